/*
 * Fills the shared number string tables with precomputed text for each index, then creates the
 * global widget factory, so the factory is built only after the tables are filled.
 */
package de.alnenor.hud_dash.loading.tasks;

import android.content.Context;

import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.widget.factory.WidgetFactory;

import java.text.DecimalFormat;

public final class FormatInitializer implements Runnable {
	private Context context;
	private final AppGlobals app;
	
	public FormatInitializer(Context context, AppGlobals app) {
		this.context = context;
		this.app = app;
	}
	
	@Override
	public final void run() {
		StringTable stringTable = AppGlobals.resourceManager.stringTable;
		DecimalFormat twoDigitFormat = new DecimalFormat("00");
		DecimalFormat threeDigitFormat = new DecimalFormat("000");
		// A DecimalFormat built from a pattern uses the default locale, so the decimal separator
		// in scaled strings follows the device locale.
		DecimalFormat oneDecimalFormat = new DecimalFormat("#0.#");
		// The loop runs to the longest of these three arrays. Each array is written only below its
		// own length, so shorter ones stop early.
		int max = Math.max(
				Math.max(stringTable.numberStrings.length,
						stringTable.scaledStrings.length),
				stringTable.threeDigitStrings.length);
		
		// Worked example for index 25: number "25", scaled 250 / 100.0 = "2.5", two-digit "25",
		// three-digit "025". Index 20 gives scaled "2", because "#0.#" drops a zero decimal.
		for (int i = 0; i < max; ++i) {
			if (i < stringTable.numberStrings.length) {
				stringTable.numberStrings[i] = 
					String.valueOf(i);
			}
			if (i < stringTable.scaledStrings.length) {
				stringTable.scaledStrings[i] = oneDecimalFormat
					.format(i * 10 / 100.0F);
			}
			if (i < stringTable.twoDigitStrings.length) {
				stringTable.twoDigitStrings[i] = twoDigitFormat
					.format(i);
			}
			if (i < stringTable.threeDigitStrings.length) {
				stringTable.threeDigitStrings[i] = threeDigitFormat
					.format(i);
			}
		}
		AppGlobals.widgetRegistry = new WidgetFactory(AppGlobals.resourceManager);
	}
}

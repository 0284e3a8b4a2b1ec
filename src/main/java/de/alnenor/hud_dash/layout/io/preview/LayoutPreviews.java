/*
 * Renders the widgets of a WidgetView into bitmaps and saves them as image files: one scaled JPEG
 * of the whole layout, or one full-size transparent PNG per widget. Both draw through
 * BaseWidget.draw with an anti-aliased paint in the view's typeface, change one widget field
 * around that call, and recycle their bitmaps once written.
 */
package de.alnenor.hud_dash.layout.io.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.ui.views.WidgetView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutPreviews {
    public static boolean saveLayoutPreview(WidgetView widgetView) {
        ArrayList<BaseWidget> widgets = widgetView.getWidgets();
        // The canvas matches the view size and is filled with the layout background first, so
        // widgets paint over it in list order.
        Bitmap bitmap = Bitmap.createBitmap(widgetView.getWidth(), widgetView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(widgetView.getLayout().background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(widgetView.getTypeface());
        // One Dispatcher is shared by every widget drawn here.
        Dispatcher dispatcher = new Dispatcher();
        Iterator<BaseWidget> it = widgets.iterator();
        while (it.hasNext()) {
            BaseWidget baseWidget = it.next();
            // Draw without the highlight so the preview shows the plain widget
            boolean highlighted = baseWidget.highlighted;
            baseWidget.highlighted = false;
            baseWidget.draw(canvas, paint, dispatcher);
            // The flag is restored only if draw returns normally.
            baseWidget.highlighted = highlighted;
        }
        // The preview is stored at a fifth of the view size
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5, true);
        boolean saved = false;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(widgetView.getLayout().getPreviewFile());
            // JPEG at quality 85; saved holds the result of compress and stays false if opening or
            // closing the stream throws.
            saved = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        scaledBitmap.recycle();
        return saved;
    }

    /**
     * Returns the compress result for the last widget only, and false for an empty widget list or
     * when that last write threw.
     */
    public static boolean saveWidgetPreviews(WidgetView widgetView, File directory) {
        boolean saved = false;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(widgetView.getTypeface());
        Iterator<BaseWidget> it = widgetView.getWidgets().iterator();
        while (it.hasNext()) {
            BaseWidget baseWidget = it.next();
            Bitmap bitmap = Bitmap.createBitmap(widgetView.getWidth(), widgetView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Clearing to zero alpha leaves only the widget's own pixels visible in the PNG.
            canvas.drawARGB(0, 0, 0, 0);
            int textColor = baseWidget.textColor;
            // The text is drawn temporarily in dark gray, and the color is restored only if
            // draw returns normally.
            baseWidget.textColor = Color.rgb(34, 34, 34);
            baseWidget.draw(canvas, paint, new Dispatcher());
            baseWidget.textColor = textColor;
            try {
                // Files are named after each widget's title, so two widgets with the same title
                // write the same file and the later one wins.
                FileOutputStream fileOutputStream = new FileOutputStream(new File(directory, String.format("widget_%s_preview.png", baseWidget.getTitle())));
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        }
        return saved;
    }
}

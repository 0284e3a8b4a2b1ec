/*
 * Shows a non-cancelable, full-screen dialog that reports an expansion file download and calls
 * back to its host after a delay once the download fails or completes. onCreateView builds an
 * ExpansionDownloaderClient around the host activity and this fragment, then runs a check; a
 * non-zero result sets up the client's downloaderService and clientStub. After that, the fragment
 * receives progress values, state codes and a Messenger through its three a overloads, which
 * update the bar and the status text. Callers must assign callback before a failure or completion
 * state arrives, because both paths invoke it.
 */
package de.alnenor.hud_dash.app.fragments.expansion;

import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.a.a.b;
import com.google.android.vending.a.a.c;
import com.google.android.vending.a.a.d;
import com.google.android.vending.a.a.f;

import de.alnenor.android.resources.expansion.ExpansionDownloaderClient;
import de.alnenor.android.resources.expansion.download.ExpansionDownloadService;
import de.alnenor.hud_dash.R;

public final class ExpansionDownloadFragment extends DialogFragment implements f {
	private ExpansionDownloaderClient downloader;
	private TextView statusText;
	private ProgressBar progressBar;
	/**
	 * Invoked on a background thread by scheduleCallback, and called without a null check.
	 */
	public Callback callback;
	/**
	 * Set to true only when state 5 arrives, so when onDelayed fires the host can tell a completed
	 * download from a failed one.
	 */
	public boolean downloadComplete;

	public interface Callback {
		void onDelayed();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		// Back presses and outside touches cannot close the dialog; it stays until the host
		// removes it.
		setCancelable(false);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final View rootView = inflater.inflate(R.layout.expansion_download_layout, container, false);
		this.statusText = (TextView) rootView.findViewById(R.id.expansion_download_status_text);
		this.progressBar = (ProgressBar) rootView.findViewById(R.id.expansion_download_progress_bar);

		this.downloader = new ExpansionDownloaderClient(ExpansionDownloadFragment.this.getActivity(), this);
		// If the lookup throws NameNotFoundException, result stays 0, the block below is skipped
		// and only the log line is written.
		int result = 0;
		try {
			result = com.google.android.vending.a.a.a.f.a(this.downloader.activity, this.downloader.notificationIntent, ExpansionDownloadService.class);
		} catch (final PackageManager.NameNotFoundException e) {
			Log.e("ExpansionDownloader", e.getMessage());
		}

		if (result != 0) {
			this.downloader.downloaderService = new c.b(this.downloader.callback, ExpansionDownloadService.class);
			this.downloader.disconnect();
			if (this.downloader.clientStub != null) {
				this.downloader.clientStub.c();
			}
		}

		return rootView;
	}

	/**
	 * Sleeps on a new thread instead of the UI thread, then fires callback.onDelayed on that same
	 * thread; if the thread is interrupted, the callback is dropped.
	 */
	private void scheduleCallback(final int millis) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(millis);
					ExpansionDownloadFragment.this.callback.onDelayed();
				} catch (final InterruptedException e) {
					// scheduler interrupted :(
				}
			}
		}).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.downloader.disconnect();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.downloader.downloaderService != null) {
			this.downloader.downloaderService.b(this.downloader.activity);
		}
	}

	@Override
	public void a(final b itemProgress) {
		// Divides in floating point before rounding, so partial progress is not truncated to zero;
		// for b = 250 and a = 1000 the bar is set to Math.round(0.25 * 100) = 25.
		this.progressBar.setProgress(Math.round(((float) itemProgress.b / (float) itemProgress.a) * 100f));
	}

	@Override
	public void a(final int newState) {
		// Updates that arrive after detach are ignored, since getString needs the fragment to be
		// attached.
		if (!isDetached()) {
			// Codes 16, 18 and 19 wait 1500 ms before the callback, while code 5 fills the bar and
			// waits only 500 ms; any code not listed falls to default and leaves the text
			// unchanged.
			switch (newState) {
				case 16:
				case 18:
				case 19:
					this.statusText.setText(getString(R.string.download_failed));
					scheduleCallback(1500);
					break;
				case 6:
				case 10:
				case 11:
					this.statusText.setText(getString(R.string.no_internet_connection));
					break;
				case 17:
					this.statusText.setText(getString(R.string.storage_full_download_stopped));
					break;
				case 5:
					this.statusText.setText(getString(R.string.download_complete));
					this.progressBar.setProgress(100);
					this.downloadComplete = true;
					scheduleCallback(500);
					break;
				case 4:
					this.statusText.setText(getString(R.string.downloading_additional_file));
					break;
				case 2:
				case 3:
					this.statusText.setText(getString(R.string.connecting));
					break;
				case 7:
					this.statusText.setText(getString(R.string.download_paused));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void a(final Messenger m) {
		// In this file downloaderService is assigned only in onCreateView when the check returned
		// non-zero, so this call depends on that path having run.
		this.downloader.clientStub = new d.a(m);
		this.downloader.clientStub.a(this.downloader.downloaderService.a());
	}
}

/*
 * Shows a dialog that back press and outside touch cannot cancel and fills a progress bar over
 * five seconds, after which its close button is enabled and recoloured. Each onResume starts a new
 * CountdownTask with the views found in onCreateView, so onCreateView must have run first, and
 * every resume starts a fresh countdown.
 */
package de.alnenor.hud_dash.app.fragments.connection;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import de.alnenor.hud_dash.R;

public final class ConnectionDialog extends DialogFragment {

    private ProgressBar progressBar;
    private Button closeButton;

    public ConnectionDialog() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_cars_connection_dialog, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.time_progress_bar);
        closeButton = (Button) view.findViewById(R.id.close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionDialog.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setTitle(R.string.pcars_connection_title);
        new CountdownTask(progressBar, closeButton).execute();

    }

    /**
     * Busy-waits on the background thread, publishing elapsed time as a fraction of the timeout;
     * the UI thread turns each fraction into a percentage.
     */
    private final class CountdownTask extends AsyncTask<Void, Float, Void> {

        private int timeoutMillis = 5000;

        private ProgressBar progressBar;
        private Button closeButton;

        public CountdownTask(ProgressBar progressBar, Button closeButton) {
            super();
            this.progressBar = progressBar;
            this.closeButton = closeButton;
        }

        @Override
        protected Void doInBackground(Void... params) {
            long totalTime = 0L;
            long timeStamp = System.currentTimeMillis();
            // The loop publishes on every pass, not at intervals, until elapsed time reaches
            // timeoutMillis.
            while (totalTime < timeoutMillis) {
                totalTime = System.currentTimeMillis() - timeStamp;
                publishProgress(totalTime / (float) timeoutMillis);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            closeButton.setEnabled(true);
            closeButton.setTextColor(Color.DKGRAY);
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Fraction to percent, rounded up: 0.5 after 2500 ms gives 50, and 0.0002 after 1 ms
            // gives 1. The last value can pass 1.0: 5001 ms gives 100.02, which rounds up to 101.
            progressBar.setProgress((int) Math.ceil(values[0] * 100f));
        }
    }
}

/*
 * Runs LayoutSaver.save for each game off the main thread and, when an activity was given, posts a
 * short toast per saved game showing its name.
 */
package de.alnenor.hud_dash.layout.io;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.common.res.Strings;

public final class SaveLayoutsTask extends AsyncTask<Game, Void, Void> {
    private final LayoutSaver layoutSaver = new LayoutSaver();
    private Activity activity;

    public SaveLayoutsTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Game... games) {
        // A null array saves nothing and shows no toast.
        if (games != null) {
            for (final Game game : games) {
                LayoutSaver.save(game);
                if (this.activity != null) {
                    // The toast is posted to the UI thread because doInBackground runs on a worker
                    // thread.
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(SaveLayoutsTask.this.activity.getApplicationContext(), SaveLayoutsTask.this.activity.getString(Strings.layouts_for_saved, game.name), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
        return null;
    }
}

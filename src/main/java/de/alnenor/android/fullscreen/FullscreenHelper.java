/*
 * Static helpers that switch an activity's system UI between two states, using the shared
 * actionBar and decorView fields, which the caller must assign first. toggleFullscreen reads the
 * fullscreen flag to pick enterFullscreen or exitFullscreen, and each of those updates the flag
 * after changing the UI.
 */
package de.alnenor.android.fullscreen;

import android.app.ActionBar;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Static helpers to switch the system UI and keep the screen on.
 */
public final class FullscreenHelper {

	public static boolean
		fullscreen = false;

	public static ActionBar
		actionBar;
	public static View
		decorView;

	final public static void refreshActionBar() {
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.getDisplayOptions();
		}
	}


	final public static void keepScreenOn(Window window) {
		if(window != null) {
			// Full Screen
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// Keep screen on
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * On API 19 and later decorView must be non-null, and on earlier versions actionBar must be,
	 * because neither is checked here.
	 */
	final public static void enterFullscreen() {
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
	else
			actionBar.hide();
		fullscreen = true;
	}

	final public static void exitFullscreen() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		else
			actionBar.show();
		fullscreen = false;
	}

	/**
	 * Toggles the screen mode (fullscreen/normal).
	 */
	final public static void toggleFullscreen() {
		// The flag only reflects the last enter or exit call made through this class, not the
		// window's actual state.
		if(fullscreen)
			exitFullscreen();
		else
			enterFullscreen();
	}

}

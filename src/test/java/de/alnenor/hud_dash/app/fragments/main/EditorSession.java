package de.alnenor.hud_dash.app.fragments.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.app.fragments.tutorial.TutorialFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

/**
 * The editor tests' part of a user: starts AppActivity as PhoneHost does, enters the editor through its menu item
 * (walking the editor tutorial the first editor click shows), touches the HUD and taps the edit panel.
 * The first start's preset layout for the first game holds a background, a gear (centre 400,288) and LEDs (400,36).
 */
abstract class EditorSession {
    ActivityController<AppActivity> controller;
    AppActivity activity;
    WidgetFragment fragment;

    @Before
    public void startApp() throws Exception {
        PhoneHost.prepare();
        controller = PhoneHost.start();
        activity = controller.get();
        PhoneHost.run(300);
        fragment = (WidgetFragment) activity.getFragmentManager().findFragmentById(R.id.ui_widget_fragment);
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
    }

    /** Taps the editor item and then each page button of the editor tutorial; returns the pages seen. */
    int enterEditor() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_editor);
        PhoneHost.run(100);
        int pages = 0;
        Fragment shown;
        while ((shown = activity.getFragmentManager().findFragmentById(R.id.test_container)) instanceof TutorialFragment) {
            shown.getView().findViewById(R.id.tutorials_hud_next_button).performClick();
            PhoneHost.run(50);
            pages++;
        }
        return pages;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tapHud(float x, float y) {
        touch(fragment.widgetView, MotionEvent.ACTION_DOWN, x, y);
        touch(fragment.widgetView, MotionEvent.ACTION_UP, x, y);
    }

    void drag(float fromX, float fromY, float toX, float toY) {
        touch(fragment.widgetView, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(fragment.widgetView, MotionEvent.ACTION_MOVE, toX, toY);
        touch(fragment.widgetView, MotionEvent.ACTION_UP, toX, toY);
    }

    void clickPanel(int id) {
        fragment.editControls.panel.findViewById(id).performClick();
    }
}

/*
 * Holds the activity and widget factory used with layout files, and offers a filter that accepts
 * regular files whose name ends in .layout, the suffix Layout.getFileName adds.
 */
package de.alnenor.hud_dash.layout.io;

import android.app.Activity;

import de.alnenor.hud_dash.widget.factory.WidgetFactory;

import java.io.File;
import java.io.FileFilter;

public final class LayoutFolder {
    public final WidgetFactory widgetFactory;
    private final Activity activity;

    public LayoutFolder(Activity activity, WidgetFactory widgetFactory) {
        this.activity = activity;
        this.widgetFactory = widgetFactory;
    }

    public final class LayoutFileFilter implements FileFilter {
        public LayoutFileFilter() {
        }

        @Override
        public final boolean accept(File file) {
            return file.isFile() && file.getName().endsWith(".layout");
        }
    }
}

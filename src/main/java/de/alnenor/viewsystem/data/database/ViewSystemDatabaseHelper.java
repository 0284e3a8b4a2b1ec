/*
 * Opens the values.db3 SQLite database at version 1 and turns cursor rows into typed setting
 * attributes through its inner reader.
 */
package de.alnenor.viewsystem.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.data.core.settings.attr.BoolAttr;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;
import de.alnenor.data.core.settings.attr.StringAttr;

import java.util.ArrayList;

/**
 * Helper to access the database which stores the settings values.
 */
public final class ViewSystemDatabaseHelper extends SQLiteOpenHelper {
    public final CursorValueReader valueReader;

    public ViewSystemDatabaseHelper(final Context context) {
        super(context, DATABASE_FILE, null, DATABASE_VERSION);
        valueReader = new CursorValueReader();
    }

    /**
     * Creates no tables and only prints a message.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        System.out.println("ViewSystemDatabaseHelper.onCreate");
    }

    /**
     * Empty, so raising DATABASE_VERSION runs no migration.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    private final static int DATABASE_VERSION = 1;
    public static final String DATABASE_FILE = "values.db3";

    public final class CursorValueReader {
        public final ViewSystemDatabaseHelper helper = ViewSystemDatabaseHelper.this;

        /**
         * Private, so only the enclosing helper creates the reader, once per helper in its
         * constructor.
         */
        private CursorValueReader() {
        }

        /**
         * Column 3 holds the value type; columns 0 to 2 are passed to the matching attribute.
         */
        public static ArrayList<SettingsBase> readValues(final Cursor cur) {
            // Starts from the first row whatever the cursor's earlier position. On an empty cursor
            // isAfterLast is true, so an empty list is returned. The cursor is not closed here.
            cur.moveToFirst();
            final ArrayList<SettingsBase> res = new ArrayList<>();
            while (!cur.isAfterLast()) {
                // Type names are matched exactly, and rows with any other type are skipped. For
                // example, the row (7, 2, "x", "float") becomes FloatAttr(7, 2, "x"). A null type
                // throws NullPointerException from the switch.
                switch (cur.getString(3)) {
                    case "float":
                        res.add(new FloatAttr(cur.getInt(0), cur.getInt(1), cur.getString(2)));
                        break;
                    case "integer":
                        res.add(new IntAttr(cur.getInt(0), cur.getInt(1), cur.getString(2)));
                        break;
                    case "string":
                        res.add(new StringAttr(cur.getInt(0), cur.getInt(1), cur.getString(2)));
                        break;
                    case "bool":
                        res.add(new BoolAttr(cur.getInt(0), cur.getInt(1), cur.getString(2)));
                        break;
                }
                // Advances for every row, including skipped ones, so the loop always reaches the
                // end.
                cur.moveToNext();
            }
            return res;
        }
    }
}

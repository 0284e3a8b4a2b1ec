/*
 * Writes a game's layouts to disk and records their order in the game's preferences. save walks
 * the layouts once: each modified one is serialized by LayoutJsonWriter into file_info,
 * layout_info and widgets sections and written to its .layout file, and every layout, modified or
 * not, gets its list position stored under its name.
 */
package de.alnenor.hud_dash.layout.io;

import android.content.SharedPreferences;

import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.json.LayoutJsonWriter;
import de.alnenor.hud_dash.core.layout.io.json.info.FileInformation;
import de.alnenor.hud_dash.core.layout.io.json.info.LayoutInformation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutSaver {
    public static void save(Game game) {
        SharedPreferences.Editor editor = game.preferences.edit();
        // The preferences are wiped first, so entries for layouts no longer in the list do not
        // survive; everything written below is the full new state.
        editor.clear();
        int position = 0;
        Set<String> layoutNames = new LinkedHashSet<>(game.getLayouts().size());
        for (Layout layout : game.getLayouts()) {
            // Only layouts with unsaved changes are written to disk
            if (layout.modified) {
                LayoutJsonWriter layoutJsonWriter = new LayoutJsonWriter();
                FileInformation fileInformation = new FileInformation();
                fileInformation.name = layout.name;
                // A missing creator is stored back on the layout as an empty string, so the
                // creator key is written with a string value.
                if (layout.creator == null) {
                    layout.creator = "";
                }
                fileInformation.creator = layout.creator;
                fileInformation.gameId = game.gameId;
                fileInformation.appVersion = layout.appVersion;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", fileInformation.name);
                    jsonObject.put("creator", fileInformation.creator);
                    jsonObject.put("game_id", fileInformation.gameId);
                    jsonObject.put("app_version", fileInformation.appVersion);
                    layoutJsonWriter.json.put("file_info", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LayoutInformation layoutInformation = new LayoutInformation();
                layoutInformation.background = layout.background;
                layoutJsonWriter.writeLayoutInfo(layoutInformation);
                layoutJsonWriter.writeWidgets(layout.widgets);
                try {
                    File file = new File(game.directory, layout.getFileName());
                    try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
                        bufferedWriter.write(layoutJsonWriter.json.toString());
                    }
                    // Cleared only after the write finishes; an IOException leaves the flag set,
                    // so the next save tries this layout again.
                    layout.modified = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Example: layouts A, B, C give A=0, B=1, C=2; if two layouts share a name, the later
            // position wins and the set holds the name once.
            editor.putInt(layout.name, position);
            layoutNames.add(layout.name);
            position++;
        }
        editor.putInt("lastUsedLayoutIndex", game.getSelectedLayoutIndex());
        editor.putStringSet("layouts", layoutNames);
        editor.commit();
    }
}

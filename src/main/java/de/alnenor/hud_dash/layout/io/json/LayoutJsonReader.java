/*
 * Parses the text of a .layout file once in the constructor and hands out its sections on demand:
 * readFileInformation for file_info, readLayoutInfo for layout_info and readWidgets for the
 * widgets array, the keys LayoutJsonWriter produces. Each reader logs JSON errors instead of
 * throwing and returns whatever it managed to fill.
 */
package de.alnenor.hud_dash.layout.io.json;

import android.util.Log;

import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.core.layout.io.json.info.FileInformation;
import de.alnenor.hud_dash.core.layout.io.json.info.LayoutInformation;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.widget.factory.WidgetFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutJsonReader {
    public JSONObject json;

    public LayoutJsonReader(String json) {
        try {
            // If the text does not parse, the error is logged and json stays null.
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JsonExtract", e.getMessage());
        }
    }

    public final FileInformation readFileInformation() {
        FileInformation fileInformation = new FileInformation();
        try {
            JSONObject j = this.json.getJSONObject("file_info");
            // The inner try reads keys in order until one fails: with creator missing, appVersion
            // is set while gameId and name keep their defaults.
            try {
                fileInformation.appVersion = j.getInt("app_version");
                fileInformation.creator = j.getString("creator");
                fileInformation.gameId = j.getInt("game_id");
                fileInformation.name = j.getString("name");
            } catch (JSONException e) {
                Log.e("JsonFileInformation", e.getMessage());
            }
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        return fileInformation;
    }

    public final LayoutInformation readLayoutInfo() {
        LayoutInformation layoutInfo = new LayoutInformation();
        try {
            JSONObject j = this.json.getJSONObject("layout_info");
            try {
                layoutInfo.background = j.getInt("background");
            } catch (JSONException e) {
                Log.e("JsonFileInformation", e.getMessage());
            }
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        return layoutInfo;
    }

    public final ArrayList<BaseWidget> readWidgets(WidgetFactory widgetFactory, Game game) {
        ArrayList<BaseWidget> widgets = new ArrayList<>();
        try {
            JSONArray jsonArray = this.json.getJSONArray("widgets");
            // Only the first three widgets are read unless the game allows all of them
            int length = game.rememberLayout ? jsonArray.length() : 3;
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int classId = jsonObject.getInt("class_id");
                int subclassId = jsonObject.getInt("subclass_id");
                int widgetId = jsonObject.getInt("widget_id");
                // Coordinates and size are stored as JSON numbers and narrowed to float; class_id,
                // subclass_id and widget_id are the values the writer takes from slot, kind and
                // type.
                BaseWidget widget = widgetFactory.createWidget(classId, subclassId, widgetId, (float) jsonObject.getDouble("x_coordinate"), (float) jsonObject.getDouble("y_coordinate"), (float) jsonObject.getDouble("size"));
                // A widget is kept only if the factory built one and the game supports its
                // widget_id; the rest are dropped without a log entry.
                if (widget != null && game.supports(widgetId)) {
                    widgets.add(widget);
                }
            }
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        return widgets;
    }
}

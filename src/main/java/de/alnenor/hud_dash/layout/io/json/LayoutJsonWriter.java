/*
 * Builds the JSON of a .layout file in one shared object: each write method stores its own
 * top-level key, so calling one twice replaces that section, and LayoutSaver adds file_info
 * directly before writing json.toString() to disk.
 */
package de.alnenor.hud_dash.layout.io.json;

import de.alnenor.hud_dash.core.layout.io.json.info.LayoutInformation;
import de.alnenor.hud_dash.widget.BaseWidget;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutJsonWriter {
    public final JSONObject json = new JSONObject();

    public final void writeLayoutInfo(LayoutInformation layoutInformation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("background", layoutInformation.background);
            JSONArray jsonArray = new JSONArray();
            // A null tag list is written as an empty array rather than left out.
            if (layoutInformation.tags != null) {
                for (String tag : layoutInformation.tags) {
                    jsonArray.put(tag);
                }
            }
            jsonObject.put("tags", jsonArray);
            this.json.put("layout_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void writeWidgets(ArrayList<BaseWidget> widgets) {
        JSONArray jsonArray = new JSONArray();
        for (BaseWidget baseWidget : widgets) {
            JSONObject jsonObject = new JSONObject();
            // If a put fails, the error is printed and the widget is still appended with the keys
            // written before the failure.
            try {
                jsonObject.put("name", baseWidget.getTitle());
                jsonObject.put("class_id", baseWidget.slot);
                jsonObject.put("subclass_id", baseWidget.kind);
                jsonObject.put("widget_id", baseWidget.type);
                jsonObject.put("x_coordinate", baseWidget.getRelX());
                jsonObject.put("y_coordinate", baseWidget.getRelY());
                jsonObject.put("size", baseWidget.scale);
                JSONArray colorArray = new JSONArray();
                // Colors are written as plain ints, and null becomes an empty array; readWidgets
                // does not read them back.
                if (baseWidget.colors != null) {
                    for (int i : baseWidget.colors) {
                        colorArray.put(i);
                    }
                }
                jsonObject.put("colors", colorArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        try {
            this.json.put("widgets", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

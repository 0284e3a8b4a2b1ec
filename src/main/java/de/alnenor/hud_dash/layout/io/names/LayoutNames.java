/*
 * Picks a layout name that no layout in the list uses, by recursing on a counter until a free
 * suffix turns up.
 */
package de.alnenor.hud_dash.layout.io.names;

import de.alnenor.hud_dash.layout.Layout;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutNames {
    // Appends " (n)" with the lowest free number until no layout uses the name
    public static String uniqueName(String layoutName, int number, ArrayList<Layout> list) {
        String name = layoutName;
        int i = number;
        Iterator<Layout> it;
        if (i == 0) {
            it = list.iterator();
            while (it.hasNext()) {
                if (it.next().name.equals(name)) {
                    return uniqueName(name, i + 1, list);
                }
            }
        } else {
            it = list.iterator();
            while (it.hasNext()) {
                if (it.next().name.equals(name.concat(" (" + i + ")"))) {
                    return uniqueName(name, i + 1, list);
                }
            }
            name = name.concat(" (" + i + ")");
        }
        return name;
    }
}

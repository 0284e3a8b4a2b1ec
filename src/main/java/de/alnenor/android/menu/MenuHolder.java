/*
 * Holds an inflater, a menu that the caller assigns, and a map from positive item ids to actions.
 * Inflating clears the menu's items and replaces them, and it does nothing until the menu is set
 * or when the id is zero or below.
 */
package de.alnenor.android.menu;

import android.view.Menu;
import android.view.MenuInflater;

import java.util.HashMap;

public class MenuHolder {

	private MenuInflater inflater;

	public HashMap<Integer, MenuHolder.MenuAction> actions;

	public Menu menu;

	public interface MenuAction {
		public boolean invoke();
	};

	public MenuHolder(MenuInflater inflater) {
		this.inflater = inflater;
		this.actions = new HashMap<Integer, MenuHolder.MenuAction>();
	}

	public final void inflateMenu(int menuId) {
		if(menuId > 0) {
			if(menu != null) {
				menu.clear();
				inflater.inflate(menuId, menu);
			}
		}
	}

	public final void addAction(int id, MenuHolder.MenuAction action) {
		if(id > 0)
			actions.put(id, action);
	}

}

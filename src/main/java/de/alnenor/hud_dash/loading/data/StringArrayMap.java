/*
 * Ordered map from string keys to string arrays; put replaces an existing key's array and keeps
 * its position.
 */
package de.alnenor.hud_dash.loading.data;

import java.util.LinkedHashMap;

public final class StringArrayMap {
	public LinkedHashMap<String, String[]> entries;
	
	public StringArrayMap() {
		this.entries = new LinkedHashMap<String, String[]>();
	}
	
	public final void put(String key, String[] values) {
		this.entries.put(key, values);
	}
}

/*
 * Abstract base that keeps the SharedPreferences passed in, for subclasses to read.
 */
package de.alnenor.android.prefs;

import android.content.SharedPreferences;

abstract public class PrefsBase {

	final public SharedPreferences
		prefs;

	public PrefsBase(SharedPreferences sharedPrefs) {
		this.prefs = sharedPrefs;
	}

}

package de.alnenor.android.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionTracker {

	private final Context
		context;
	private final String
		versionCodeKey = "prefVersionCode",
		versionNameKey = "prefVersionName";

	public int
		savedVersionCode;
	protected int
		currentVersionCode;
	protected String
		savedVersionName,
		currentVersionName;

	public boolean
		upgraded = false;
	protected boolean
		firstLaunch = false,
		unchanged = false;

	public VersionTracker(Context context) {
		this.context = context;
	}

	/**
	 * The flags are only ever set to true, so a second call keeps earlier true values.
	 */
	public final void update() {
		SharedPreferences sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Code 0 and name "000" mark that no version was saved.
		savedVersionCode = sharedPrefs.getInt(versionCodeKey, 0);
		savedVersionName = sharedPrefs.getString(versionNameKey, "000");

		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			currentVersionCode = pInfo.versionCode;
			currentVersionName = pInfo.versionName;
		} catch(PackageManager.NameNotFoundException e) {
			Log.w(getClass().getSimpleName(), "Could not fetch the current app version. Assuming it's a new installed app.");
			// With code 0 stored, the next launch counts as a first launch again.
			currentVersionCode = 0;
			currentVersionName = "000";
		}

		// Is the current version newer than the one stored?
		if(savedVersionCode < currentVersionCode && savedVersionCode != 0)
			upgraded = true;
		// Is this the first launch?
		if(savedVersionCode == 0)
			firstLaunch = true;
		// Did nothing change?
		if(savedVersionCode == currentVersionCode)
			unchanged = true;

		// The stored values are written after the comparison, so the next update compares against
		// this run. apply() writes asynchronously.
		SharedPreferences.Editor sharedPrefsEditor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
		sharedPrefsEditor.putInt(versionCodeKey, currentVersionCode);
		sharedPrefsEditor.putString(versionNameKey, currentVersionName);
		sharedPrefsEditor.apply();
	}

	/**
	 * True when no version code was saved before the last update
	 */
	public final boolean isFirstLaunch() {
		return firstLaunch;
	}

	/**
	 * True when the saved and the current version code were equal at the last update
	 */
	public final boolean isUnchanged() {
		return unchanged;
	}

	/**
	 * @return The version code of the installed app
	 */
	public final int getCurrentVersionCode() {
		return currentVersionCode;
	}

}

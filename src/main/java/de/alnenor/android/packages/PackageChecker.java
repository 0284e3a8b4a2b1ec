/*
 * Reports whether a package is installed and whether it is signed like this app. The installed
 * check uses a cache of installed packages, kept in a map keyed by package name and filtered by an
 * optional prefix.
 */
package de.alnenor.android.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;

public final class PackageChecker {

	final private PackageManager
		packageManager;
	final private String
		ownPackageName,
		prefix;

	private HashMap<String, PackageInfo>
		installedPackages;

	public PackageChecker(Context context, String packagePrefix) {
		this.packageManager = context.getPackageManager();
		this.ownPackageName = context.getPackageName();
		this.prefix = packagePrefix;
		this.installedPackages = new HashMap<String, PackageInfo>();
	}

	/**
	 * The constructor already creates an empty map, so loadInstalledPackages must run before the
	 * first check, or every package reads as not installed.
	 */
	final public PackageStatus check(String packageName) {
		if(installedPackages == null)
			loadInstalledPackages();

		// The signature comparison goes straight to the package manager, so it ignores both the
		// prefix filter and the cache.
		boolean
			installed = installedPackages.containsKey(packageName),
			signaturesMatch = (packageManager.checkSignatures(packageName, ownPackageName) == PackageManager.SIGNATURE_MATCH);

		return new PackageStatus(packageName, installed, signaturesMatch);
	}

	final public void loadInstalledPackages() {
		if(installedPackages == null)
			installedPackages = new HashMap<String, PackageInfo>();
		else
			installedPackages.clear();

		List<PackageInfo>
			packages = packageManager.getInstalledPackages(0);
		for(PackageInfo packageInfo: packages) {
			if(prefix == null || packageInfo.packageName.startsWith(prefix))
				installedPackages.put(packageInfo.packageName, packageInfo);
		}
	}

}

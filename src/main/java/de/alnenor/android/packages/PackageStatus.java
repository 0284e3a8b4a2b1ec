/*
 * Immutable result of one package check. Its constructor is package-private, so only code in this
 * package creates it, and toString renders both flags in one sentence.
 */
package de.alnenor.android.packages;

public final class PackageStatus {

	final private String
		packageName;
	final public boolean
		installed,
		signaturesMatch;

	PackageStatus(String packageName, boolean packageInstalled, boolean signaturesMatch) {
		this.packageName = packageName;
		this.installed = packageInstalled;
		this.signaturesMatch = signaturesMatch;
	}

	@Override
	final public String toString() {
		return String.format("The package %s is %s and the signatures %s.", packageName, installed ? "installed" : "not installed", signaturesMatch ? "match" : "do not match");
	}

}

/*
 * Abstract base that keeps a size passed at construction and a private flags field.
 */
package de.alnenor.android.connection;

public abstract class Settings {

	private int
		flags = 0x111,
		size;

	public Settings(int size) {
		this.size = size;
	}

}

/*
 * Immutable holder that pairs a text string with a width and a height, all fixed at construction.
 */
package de.alnenor.hud_dash.geometry;

public final class TextBox {

	public final String text;
	
	public final int width;
	public final int height;
	
	public TextBox(String text, int width, int height) {
		this.text = text;
		this.width = width;
		this.height = height;
	}
	
}

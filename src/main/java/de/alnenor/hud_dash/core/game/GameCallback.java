/*
 * A single-method callback that is handed a Game through update.
 */
package de.alnenor.hud_dash.core.game;

public interface GameCallback {
	void update(Game game);
}

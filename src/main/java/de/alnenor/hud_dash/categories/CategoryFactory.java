package de.alnenor.hud_dash.categories;

import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.module.ModuleSet;
import de.alnenor.data.chunk.ChunkParser;

public final class CategoryFactory {
    /**
     * The returned set reads game.gameId and game.handlers on every call, so later changes to
     * game show through. listeners is returned exactly as passed, and is a zero-length array when
     * no listeners are given.
     */
    public static ModuleSet create(final Game game, final ChunkParser... listeners) {
        return new ModuleSet() {
            @Override
            public final int getId() {
                return game.gameId;
            }

            @Override
            public final TelemetryHandler[] getHooks() {
                return game.handlers;
            }

            @Override
            public final ChunkParser[] getListeners() {
                return listeners;
            }
        };
    }
}

/*
 * Exposes one boolean setting through the inherited Channel accessors. setEnabled and isEnabled
 * both use key 2068, so a value written by the setter is what a later read returns.
 */
package de.alnenor.core.params.port.modules.composite.flag;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public final class FlagSetting extends Channel {

    public FlagSetting(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    public final void setEnabled(boolean enabled) {
        setBoolean(2068, enabled);
    }

    public final boolean isEnabled() {
        return getBoolean(2068, false);
    }
}

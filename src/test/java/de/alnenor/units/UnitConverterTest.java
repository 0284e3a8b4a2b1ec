/*
 * Checks unit conversion both through GeneralSettings, whose choices are pushed into the converter
 * a TelemetrySystem uses, and by calling UnitConverter directly. The first test sends raw values
 * in a datagram and reads them back converted from the store, along with the unit labels. The
 * second tries other unit codes and choices outside the known codes.
 */
package de.alnenor.units;

import static de.alnenor.telemetry.TelemetryRig.datagram;
import static de.alnenor.telemetry.TelemetryRig.entry;
import static de.alnenor.telemetry.TelemetryRig.send;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.alnenor.core.port.channel.group.ScaleGroup;
import de.alnenor.d.c.a.a.composite.detail.Meter;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.telemetry.TelemetryRig;
import de.alnenor.telemetry.TelemetrySystem;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    @Test
    public void unitChoicesConvertSpeedTemperatureAndPressureReads() {
        GeneralSettings general = new GeneralSettings(
                RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0));
        // These choices only reach the converter through the three apply calls below.
        general.speed = 1;
        general.temperature = 1;
        general.pressure = 2;
        general.applyPressureUnit();
        general.applySpeedUnit();
        general.applyTemperatureUnit();
        TelemetrySystem system = TelemetryRig.system(general.unitConverter, 657930, null);
        // Worked cases: speed 10 is expected to read 22.36936, temperatures of 100 read 212,
        // pressure 100 reads 14.503774, and the 0.85 sent under 2202 is stored unchanged.
        send(system, datagram(657930, entry(1, 2335, 10f), entry(1, 2308, 100f), entry(1, 2309, 100f),
                entry(1, 2182, 100f), entry(1, 2202, 0.85f)));
        ScaleGroup car = system.state.store.car;
        Meter oil = car.engine.detail.oil;
        assertEquals(22.36936f, car.motion.tripleGroup.getSpeed(), 1e-4f);
        assertEquals(212f, oil.getTemperature(), 1e-4f);
        assertEquals(14.503774f, oil.getPressure(), 1e-4f);
        // 2182 is converted like a temperature, 100 to 212, while the value sent under 2202 passes
        // through as 0.85.
        assertEquals(212f, car.wheels.getTire(0).primaryPart.getValue(), 1e-4f);
        assertEquals(0.85f, car.wheels.getTire(0).auxPart.getValue(), 1e-6f);
        assertEquals("mph °F psi", system.state.units.getSpeedUnitLabel() + " "
                + system.state.units.getTemperatureUnitLabel() + " "
                + system.state.units.getPressureUnitLabel());
    }

    @Test
    public void otherUnitsAndOutOfRangeChoices() {
        UnitConverter units = new UnitConverter();
        // The unit argument chooses the target, so 10 becomes 36; converting 36 back with 2560
        // gives 10 even after 2562 has been chosen.
        assertEquals(36f, units.convertSpeed(10f, 2562), 1e-4f);
        units.setSpeedUnit(2562);
        assertEquals(10f, units.convertSpeed(36f, 2560), 1e-4f);
        units.setTemperatureUnit(2818);
        // With 2818, 0 is expected to convert to 273.15.
        assertEquals(273.15f, units.convertTemperature(0f), 1e-4f);
        units.setPressureUnit(3073);
        // With 3073, 250 is expected to become 2.5, a division by 100.
        assertEquals(2.5f, units.convertPressure(250f), 1e-6f);
        // After these three choices the labels are expected to read "km/h °C kPa".
        units.setSpeedUnit(9999);
        units.setTemperatureUnit(1);
        units.setPressureUnit(0);
        assertEquals("km/h °C kPa", units.getSpeedUnitLabel() + " " + units.getTemperatureUnitLabel()
                + " " + units.getPressureUnitLabel());
    }
}

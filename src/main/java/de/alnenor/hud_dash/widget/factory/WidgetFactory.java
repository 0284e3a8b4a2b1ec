/*
 * Maps a family code and a kind code to one concrete widget, either from the arguments directly or
 * from a PlacedWidget's fields. The outer switch picks the family and, in every family except
 * backgrounds, clamps scale once through that family's base class. The inner switch picks the
 * widget and gives it type, origin, the clamped scale and the shared ResourceManager. Background
 * widgets take kind, type and resources only, so origin and scale have no effect for them. Nothing
 * is cached, so each call builds a new instance.
 */
package de.alnenor.hud_dash.widget.factory;

import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.layout.placed.PlacedWidget;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.gauge.analog.AnalogGauge;
import de.alnenor.hud_dash.gauge.analog.sensor.EngineGauge;
import de.alnenor.hud_dash.gauge.analog.sensor.OilGauge;
import de.alnenor.hud_dash.gauge.analog.sensor.WaterGauge;
import de.alnenor.hud_dash.widget.lcd.CarbonWidget;
import de.alnenor.hud_dash.widget.lcd.LcdWidget;
import de.alnenor.hud_dash.dial.DialGauge;
import de.alnenor.hud_dash.dial.widgets.GForceWidget;
import de.alnenor.hud_dash.dial.widgets.PedalInputWidget;
import de.alnenor.hud_dash.dial.widgets.RpmSpeedWidget;
import de.alnenor.hud_dash.fuel.FuelGauge;
import de.alnenor.hud_dash.fuel.stats.FuelLevelWidget;
import de.alnenor.hud_dash.fuel.stats.LapStatsWidget;
import de.alnenor.hud_dash.gauge.GaugeWidget;
import de.alnenor.hud_dash.gauge.widgets.AnalogRpmWidget;
import de.alnenor.hud_dash.gauge.widgets.GearWidget;
import de.alnenor.hud_dash.gauge.widgets.RectLedWidget;
import de.alnenor.hud_dash.gauge.widgets.RoundLedWidget;
import de.alnenor.hud_dash.gauge.widgets.RpmBarWidget;
import de.alnenor.hud_dash.widget.base.BaseIndicator;
import de.alnenor.hud_dash.widget.indicator.AeroDamageWidget;
import de.alnenor.hud_dash.widget.indicator.LimiterWidget;
import de.alnenor.hud_dash.widget.indicator.WarningLightWidget;
import de.alnenor.hud_dash.lapinfo.LapInfoBase;
import de.alnenor.hud_dash.lapinfo.widget.LapInfoWidget;
import de.alnenor.hud_dash.laptime.LapTimeBase;
import de.alnenor.hud_dash.laptime.widget.LapDeltaWidget;
import de.alnenor.hud_dash.laptime.widget.SectorWidget;
import de.alnenor.hud_dash.laptime.widget.SplitDeltaWidget;
import de.alnenor.hud_dash.suspension.SuspensionBase;
import de.alnenor.hud_dash.suspension.widget.SuspensionWidget;
import de.alnenor.hud_dash.temperature.TemperatureWidget;
import de.alnenor.hud_dash.temperature.reading.AmbientTemperatureWidget;
import de.alnenor.hud_dash.temperature.reading.TrackTemperatureWidget;
import de.alnenor.hud_dash.render.shape.ShapeElement;
import de.alnenor.hud_dash.wheel.WheelGauge;

/**
 * Builds widgets from a family code (slot), a widget class within that family (kind) and a type
 * code. BackgroundWidget passes the same slot, 17891328, that selects the background family here.
 */
public final class WidgetFactory {

	/**
	 * Handed to every widget built here; only the constructor assigns it in this class.
	 */
	private ResourceManager resources;
	
	public WidgetFactory(ResourceManager resources) {
		this.resources = resources;
	}
	
	/**
	 * Returns null when slot or kind matches no case, so callers must check the result. Each
	 * family clamps scale with its own base class's clampScale before any constructor sees it, so
	 * every family keeps its own allowed range.
	 */
	public final BaseWidget createWidget(int slot, int kind, int type, float originX, float originY, float scale) {
		// Stays null unless both the outer and inner switch hit a case; unknown codes fall through
		// with no default branch and no exception.
		BaseWidget result = null;

		// slot selects the widget family, kind the concrete widget within it
		switch (slot) {
		// Background family: scale is not clamped, and kind is passed to the constructor, which no
		// other family does.
		case 17891328:
			switch (kind) {
			case 17895680:
				result = new CarbonWidget(kind, type, resources);
				break;
			case 17900032:
				result = new LcdWidget(kind, type, resources);
				break;
			}
			break;
		case 53673984: {
			// Clamped once per family and shared by every kind in it.
			float clampedScale = AnalogGauge.clampScale(scale);
			switch(kind) {
			case 53678336:
				result = new OilGauge(type, originX, originY, clampedScale, resources);
				break;
			case 53682688:
				result = new WaterGauge(type, originX, originY, clampedScale, resources);
				break;
			case 53687040:
				result = new EngineGauge(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Indicator family: scale is clamped by BaseIndicator rather than AnalogGauge, so its
		// range is whatever BaseIndicator allows.
		case 35782656: {
			float clampedScale = BaseIndicator.clampScale(scale);
			switch(kind) {
			case 35787008:
				result = new WarningLightWidget(type, originX, originY, clampedScale, resources);
				break;
			case 35791360:
				result = new LimiterWidget(type, originX, originY, clampedScale, resources);
				break;
			case 35795712:
				result = new AeroDamageWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// All five kinds share GaugeWidget's clamped scale; case labels match by value, so their
		// listed order has no effect.
		case 71565312: {
			float clampedScale = GaugeWidget.clampScale(scale);
			switch (kind) {
			case 71569664:
				result = new AnalogRpmWidget(type, originX, originY, clampedScale, resources);
				break;
			case 71587072:
				result = new RpmBarWidget(type, originX, originY, clampedScale, resources);
				break;
			case 71578368:
				result = new RoundLedWidget(type, originX, originY, clampedScale, resources);
				break;
			case 71582720:
				result = new RectLedWidget(type, originX, originY, clampedScale, resources);
				break;
			case 71574016:
				result = new GearWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Two kinds, both given TemperatureWidget's clamped scale.
		case 214695936: {
			float clampedScale = TemperatureWidget.clampScale(scale);
			switch(kind) {
			case 214700288:
				result = new TrackTemperatureWidget(type, originX, originY, clampedScale, resources);
				break;
			case 214704640:
				result = new AmbientTemperatureWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Only one kind is accepted here; any other kind in this family yields null.
		case 107347968: {
			// Scale is clamped through ShapeElement even though the widget built is a WheelGauge.
			float clampedScale = ShapeElement.clampScale(scale);
			switch(kind) {
			case 107361024:
				result = new WheelGauge(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Single-kind family; other kinds fall through to null.
		case 178913280: {
			float clampedScale = LapInfoBase.clampScale(scale);
			switch(kind) {
			case 178917632:
				result = new LapInfoWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Three kinds share LapTimeBase's clamped scale.
		case 161021952: {
			float clampedScale = LapTimeBase.clampScale(scale);
			switch(kind) {
			case 161026304:
				result = new SplitDeltaWidget(type, originX, originY, clampedScale, resources);
				break;
			case 161030656:
				result = new SectorWidget(type, originX, originY, clampedScale, resources);
				break;
			case 161035008:
				result = new LapDeltaWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Three kinds share DialGauge's clamped scale.
		case 143130624: {
			float clampedScale = DialGauge.clampScale(scale);
			switch(kind) {
			case 143134976:
				result = new RpmSpeedWidget(type, originX, originY, clampedScale, resources);
				break;
			case 143139328:
				result = new GForceWidget(type, originX, originY, clampedScale, resources);
				break;
			case 143143680:
				result = new PedalInputWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Single-kind family clamped by SuspensionBase; any other kind yields null.
		case 125239296: {
			float clampedScale = SuspensionBase.clampScale(scale);
			switch(kind) {
			case 125243648:
				result = new SuspensionWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		// Two kinds share FuelGauge's clamped scale.
		case 89456640: {
			float clampedScale = FuelGauge.clampScale(scale);
			switch(kind) {
			case 89460992:
				result = new FuelLevelWidget(type, originX, originY, clampedScale, resources);
				break;
			case 89465344:
				result = new LapStatsWidget(type, originX, originY, clampedScale, resources);
				break;
			}
			break;
		}
		}
		
		// Example: slot 53673984 with kind 53682688 returns a WaterGauge with clamped scale, but
		// the same kind under any other slot returns null, because kinds are only looked up inside
		// their own family.
		return result;
	}
	
	/**
	 * Overload that unpacks a PlacedWidget. A null placement throws NullPointerException on the
	 * first field read, and a null result still means its codes matched no case.
	 */
	public final BaseWidget createWidget(PlacedWidget placement) {
		return createWidget(placement.slot, placement.kind, placement.type, placement.originX, placement.originY, placement.scale);
	}
	
}

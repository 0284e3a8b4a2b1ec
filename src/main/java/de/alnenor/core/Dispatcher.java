package de.alnenor.core;

import android.util.SparseArray;

import de.alnenor.counters.Stats;
import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.BoolAttr;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;
import de.alnenor.data.core.settings.attr.StringAttr;
import de.alnenor.units.UnitConverter;

/**
 * Holds the settings store and registers setting attributes in it.
 */
public final class Dispatcher {
 public SettingsStore store;
 public Stats              thresholds;
 public UnitConverter        units;

 public Dispatcher() {
  this(new UnitConverter(), new Stats());
 }

 /**
  * The converter lands in field units and in the new store.
  */
 public Dispatcher(final UnitConverter converter, final Stats thresholds) {
  this.units = converter;
  this.thresholds = thresholds;
  this.store = new SettingsStore(converter);
 }

 /**
  * Covers only settings registered through register(); index is zeroed before each reset() call.
  */
 public final void resetAll() {
  for (SettingsBase b : store.settingsByKey.values()) {
   b.index = 0;
   b.reset();
  }
 }

 public final void register(final SettingsBase setting) {
  // type picks the class: 170 int, 187 float, 221 string, 204 bool; other codes register nothing.
  // A type that mismatches the class throws ClassCastException before either map changes.
  switch (setting.type) {
   case 170: { // int
    IntAttr[] list = {(IntAttr) setting};
    SettingsStore set = store;
    for (int i = 0; i <= (list.length - 1); i++) {
     // The setting's key indexes both maps; SparseArray.put replaces an earlier setting with the
     // same key.
     SettingsBase b = list[i];
     ((SparseArray) set.ints).put(b.key, b); // put into type map
     set.settingsByKey.put(b.key, b); // put into map
    }
    break;
   }
   case 187: { // float
    FloatAttr[] list = {(FloatAttr) setting};
    SettingsStore set = store;
    for (int i = 0; i <= (list.length - 1); i++) {
     SettingsBase b = list[i];
     ((SparseArray) set.floats).put(b.key, b); // put into type map
     set.settingsByKey.put(b.key, b); // put into map
    }
    break;
   }
   case 221: { // string
    StringAttr[] list = {(StringAttr) setting};
    SettingsStore set = store;
    for (int i = 0; i <= (list.length - 1); i++) {
     SettingsBase b = list[i];
     ((SparseArray) set.strings).put(b.key, b); // put into type map
     set.settingsByKey.put(b.key, b); // put into map
    }
    break;
   }
   case 204: { // bool
    BoolAttr[] list = {(BoolAttr) setting};
    SettingsStore set = store;
    for (int i = 0; i <= (list.length - 1); i++) {
     SettingsBase b = list[i];
     ((SparseArray) set.booleans).put(b.key, b); // put into type map
     set.settingsByKey.put(b.key, b); // put into map
    }
    break;
   }
   default:
    break;
  }
 }

}

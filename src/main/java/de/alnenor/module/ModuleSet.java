package de.alnenor.module;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.data.chunk.ChunkParser;

/**
 * Bundles the hooks and listeners of a module.
 */
public interface ModuleSet {

 /**
  * Module identifier.
  * 
  * @return id
  */
 public int getId();

 /**
  * Hooks that are bound to setting values.
  * 
  * @return hooks of this module
  */
 public TelemetryHandler[] getHooks();

 /**
  * Listeners that parse incoming data.
  * 
  * @return listeners of this module
  */
 public ChunkParser[] getListeners();
}

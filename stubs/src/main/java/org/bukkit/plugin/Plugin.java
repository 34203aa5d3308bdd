// Paper API stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
  File getDataFolder();
  PluginDescriptionFile getDescription();
  Logger getLogger();
  boolean isEnabled();
}

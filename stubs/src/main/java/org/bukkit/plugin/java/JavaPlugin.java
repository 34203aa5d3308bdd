// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
  private PluginDescriptionFile description;
  private File dataFolder;
  private YamlConfiguration config;
  private boolean enabled;

  public void onEnable() {}
  public void onDisable() {}

  public final void enable(PluginDescriptionFile description, File dataFolder) {
    this.description = description;
    this.dataFolder = dataFolder;
    enabled = true;
    onEnable();
  }

  public final void disable() {
    enabled = false;
    onDisable();
  }

  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    dataFolder.mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      if (!file.exists()) { Files.copy(in, file.toPath()); }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public YamlConfiguration getConfig() {
    // Reads only the data-folder file; Bukkit's getConfig also sets defaults from the jar's
    // config.yml, which this stub never does.
    if (config == null) { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
    return config;
  }

  public File getDataFolder() { return dataFolder; }
  public PluginDescriptionFile getDescription() { return description; }
  public Logger getLogger() { return Logger.getLogger(description.getName()); }
  public boolean isEnabled() { return enabled; }
}

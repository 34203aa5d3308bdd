// Paper API stand-in: top-level keys, through snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
  private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
  private final YamlConfigurationOptions options = new YamlConfigurationOptions();

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try {
      // Bukkit logs a broken file as an error, while this stub stays silent.
      config.values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
    } catch (IOException | RuntimeException e) {
      // a missing or broken file leaves it empty
    }
    return config;
  }

  public boolean isSet(String path) { return values.containsKey(path); }
  public void addDefault(String path, Object value) { defaults.put(path, value); }
  public YamlConfigurationOptions options() { return options; }
  public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
  public String getString(String path) { return Objects.toString(get(path), null); }
  private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

  public void save(File file) throws IOException {
    if (options.copyDefaults) { defaults.forEach(values::putIfAbsent); }
    file.getParentFile().mkdirs();
    String header = options.header == null ? "" : options.header.replaceAll("(?m)^", "# ") + "\n";
    Files.writeString(file.toPath(), header + new Yaml().dump(values));
  }
}

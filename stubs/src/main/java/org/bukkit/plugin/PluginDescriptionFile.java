// Paper API stand-in.
package org.bukkit.plugin;

public record PluginDescriptionFile(String getName, String getVersion, String getMain) {}

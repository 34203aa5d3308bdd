// Paper API stand-in.
package org.bukkit;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
  /**
   * A mutable public map, absent from Paper's Server interface.
   */
  public final Map<String, Player> players = new ConcurrentHashMap<>();
  private final PluginManager pluginManager = new PluginManager();

  public PluginManager getPluginManager() { return pluginManager; }
  public Collection<Player> getOnlinePlayers() { return players.values(); }
}

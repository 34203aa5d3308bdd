// Paper API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.*;

public final class Bukkit {
  private static final Server server = new Server();

  public static Server getServer() { return server; }
  public static String getName() { return "GameServer stand-in"; }
  public static String getVersion() { return "stand-in"; }
  public static boolean getOnlineMode() { return false; }
  public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
  /**
   * Runs the task immediately; Bukkit's runTask waits one tick.
   */
  public static BukkitScheduler getScheduler() { return (plugin, task) -> { task.run(); return new BukkitTask() {}; }; }
}

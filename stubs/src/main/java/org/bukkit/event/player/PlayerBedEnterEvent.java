// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerBedEnterEvent(Player getPlayer, BedEnterResult getBedEnterResult) {
  /**
   * Lacks Bukkit's OBSTRUCTED result.
   */
  public enum BedEnterResult { OK, NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, NOT_SAFE, OTHER_PROBLEM }
}

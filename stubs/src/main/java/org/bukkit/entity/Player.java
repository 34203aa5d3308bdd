// Paper API stand-in, with the offline-mode UUID.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;

public record Player(String getName, World getWorld, Location getLocation) {
  public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName).getBytes()); }
}

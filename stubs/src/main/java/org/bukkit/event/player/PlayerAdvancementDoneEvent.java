// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

public record PlayerAdvancementDoneEvent(Player getPlayer, Advancement getAdvancement) {}

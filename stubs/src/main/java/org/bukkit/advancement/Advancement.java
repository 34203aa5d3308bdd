// Paper API stand-in.
package org.bukkit.advancement;

import net.kyori.adventure.text.Component;

import org.bukkit.NamespacedKey;

public record Advancement(NamespacedKey getKey, Component displayName) {}

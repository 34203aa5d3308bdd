// Paper API stand-in.
package org.bukkit;

public record NamespacedKey(String getKey) {}

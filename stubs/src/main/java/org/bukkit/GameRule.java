// Paper API stand-in.
package org.bukkit;

/**
 * Not generic, unlike Paper's GameRule<T>.
 */
public final class GameRule {
  public static final GameRule ANNOUNCE_ADVANCEMENTS = new GameRule(true);
  final Object defaultValue;

  private GameRule(Object defaultValue) { this.defaultValue = defaultValue; }
}

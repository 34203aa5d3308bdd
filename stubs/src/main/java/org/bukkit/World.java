// Paper API stand-in.
package org.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class World {
  private final Map<GameRule, Object> gameRules = new ConcurrentHashMap<>();

  public Object getGameRuleValue(GameRule rule) { return gameRules.getOrDefault(rule, rule.defaultValue); }
  /**
   * Returns void, where Paper's setGameRule returns a boolean.
   */
  public void setGameRule(GameRule rule, Object value) { gameRules.put(rule, value); }
}

// Paper API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import java.util.logging.*;

import org.bukkit.event.*;

public class PluginManager {
  private final List<Consumer<Object>> handlers = new ArrayList<>();

  /**
   * The plugin is ignored here; Bukkit throws when it is not enabled.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        handlers.add(event -> {
          try {
            if (method.getParameterTypes()[0].isInstance(event)) { method.invoke(listener, event); }
          } catch (ReflectiveOperationException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event, e);
          }
        });
      }
    }
  }

  public void callEvent(Object event) { handlers.forEach(handler -> handler.accept(event)); }
}

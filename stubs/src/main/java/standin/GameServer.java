// Stand-in for the game server: enables plugins/*.jar and fires each typed action as its event.
package standin;

import java.io.File;
import java.net.*;
import java.util.*;

import net.kyori.adventure.text.Component;

import org.bukkit.*;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class GameServer {
  /**
   * One world holds every player's game rules here, whereas a Paper server keeps game rules
   * separately for each world.
   */
  private static final World world = new World();

  public static JavaPlugin enable(ClassLoader loader, File plugins) throws Exception {
    Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")), (String) yml.get("main"));
    JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
    plugin.enable(description, new File(plugins, description.getName()));
    return plugin;
  }

  public static void run(String line) {
    String[] words = line.strip().split(" ", 3);
    String rest = words.length > 2 ? words[2] : "";
    String[] at = rest.split(" ", 4);
    Map<String, Player> players = Bukkit.getServer().players;
    if (words[0].equals("gamerule") && words[1].equals("announceAdvancements")) {
      world.setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, Boolean.parseBoolean(rest));
    } else if (!List.of("join", "quit", "chat", "sleep", "die", "advance").contains(words[0])) {
      System.out.println("Unknown command: " + line);
    } else if (!words[0].equals("join") && !players.containsKey(words[1])) {
      System.out.println(words[1] + " has not joined");
    } else {
      Player player = players.computeIfAbsent(words[1], name -> new Player(name, world, new Location(0, 0, 0)));
      Bukkit.getServer().getPluginManager().callEvent(switch (words[0]) {
        case "join" -> new PlayerJoinEvent(player);
        // The player leaves the map before the event fires; on a Paper server the quitting player
        // is still online during PlayerQuitEvent.
        case "quit" -> new PlayerQuitEvent(players.remove(words[1]));
        case "chat" -> new PlayerChatEvent(player, rest);
        case "sleep" -> new PlayerBedEnterEvent(player, PlayerBedEnterEvent.BedEnterResult.valueOf(rest.isEmpty() ? "OK" : rest));
        case "die" -> new PlayerDeathEvent(new Player(words[1], world, new Location(Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]))), at.length > 3 ? at[3] : null);
        default -> new PlayerAdvancementDoneEvent(player, new Advancement(new NamespacedKey(at[0]), Component.text(rest.split(" ", 2)[1])));
      });
    }
  }

  public static void main(String[] args) throws Exception {
    List<JavaPlugin> plugins = new ArrayList<>();
    for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
      plugins.add(enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, GameServer.class.getClassLoader()), new File("plugins")));
    }
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).strip().equals("stop"); ) {
      try {
        run(line);
      } catch (RuntimeException e) {
        System.out.println("Cannot run \"" + line + "\": " + e);
      }
    }
    plugins.forEach(JavaPlugin::disable);
    System.exit(0);
  }
}

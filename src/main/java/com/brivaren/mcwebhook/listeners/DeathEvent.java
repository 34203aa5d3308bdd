/*
 * Posts a webhook message for each player death, with the death message as the embed title and the
 * block coordinates of the death spot as three inline fields. It also holds the package-visible
 * JSON escaper that AdvancementEvent reuses.
 */
package com.brivaren.mcwebhook.listeners;

import com.brivaren.mcwebhook.Webhook;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathEvent implements Listener {

    public static void register(JavaPlugin plugin) {
        Bukkit.getServer().getPluginManager().registerEvents(new DeathEvent(), plugin);
    }
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getPlayer();
        String name = player.getName();
        UUID uuid = player.getUniqueId();
        Location location = player.getLocation();
        // Block coordinates are floored, so an x of -0.5 is reported as -1.
        int x = location.getBlockX();
        int y = location.getBlockY();
        int z = location.getBlockZ();
        String deathMessage = event.getDeathMessage();
        // A null death message becomes empty, so escaping cannot fail and the title is just the
        // skull prefix.
        if (deathMessage == null) { deathMessage = ""; }
        // Prevent formatting errors by escaping backslashes, double quotes and control characters
        deathMessage = escapeJson(deathMessage);
        // Color codes are stripped from the death message
        String data = "{\"username\": \"" + name + "\", \"avatar_url\": \"https://visage.surgeplay.com/head/512/" + uuid + "\", \"embeds\": [{\"title\": \":skull: " + deathMessage.replaceAll("§.", "") + "\",\"fields\": [{\"name\": \"X Position\",\"value\": \"" + x + "\",\"inline\": \"true\"},{\"name\": \"Y Position\",\"value\": \"" + y + "\",\"inline\": \"true\"},{\"name\": \"Z Position\",\"value\": \"" + z + "\",\"inline\": \"true\"}],\"color\": 0}]}";
        Webhook.sendToWebhook(data);
    }

    static String escapeJson(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c < 0x20 || c == 0x7f) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}

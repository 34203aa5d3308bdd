package com.brivaren.mcwebhook.listeners;

import com.brivaren.mcwebhook.Webhook;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Relays player chat to the webhook as plain message content rather than as an embed.
 */
public class MessageEvent implements Listener {
    public static void register(JavaPlugin plugin) {
        Bukkit.getServer().getPluginManager().registerEvents(new MessageEvent(), plugin);
    }

    @EventHandler
    public void onMessage(PlayerChatEvent event) {
        Player player = event.getPlayer();
        String name = player.getName();
        UUID uuid = player.getUniqueId();
        // Prevent formatting errors by escaping backslashes, double quotes and control characters
        String message = event.getMessage();
        // Escaping runs before the mention checks. It never changes '@' or letters, so the checks
        // below see the same mention text.
        message = escapeJson(message);

        // Prevent the end user from being notified when the message includes @everyone
        if (message.toLowerCase().contains("@everyone")) { return; }
        // Prevent the end user from being notified when the message includes @here
        if (message.toLowerCase().contains("@here")) { return; }

        // Mentions in the message text never notify anyone
        String data = "{\"username\": \"" + name + "\", \"avatar_url\": \"https://visage.surgeplay.com/head/512/" + uuid + "\", \"content\": \"" + message + "\", \"allowed_mentions\": {\"parse\": []}}";
        Webhook.sendToWebhook(data);
    }

    /**
     * Uses the same escaping rules as DeathEvent.escapeJson, so chat and death payloads are
     * escaped identically.
     */
    private static String escapeJson(String value) {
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

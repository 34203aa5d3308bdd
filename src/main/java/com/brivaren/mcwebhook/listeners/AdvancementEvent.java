/*
 * Posts a webhook message when a player completes an advancement. It skips recipe unlocks, root
 * advancements and worlds that do not announce advancements. The advancement's display name is
 * flattened to plain text and JSON-escaped with DeathEvent's helper before it goes into the embed
 * title.
 */
package com.brivaren.mcwebhook.listeners;

import com.brivaren.mcwebhook.Webhook;

import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancementEvent implements Listener {
    public static void register(JavaPlugin plugin) {
        Bukkit.getServer().getPluginManager().registerEvents(new AdvancementEvent(), plugin);
    }

    @EventHandler
    public void onAdvancement(PlayerAdvancementDoneEvent event) {
        // Don't execute for recipe unlocks
        if (event.getAdvancement().getKey().getKey().contains("recipes")) { return; }
        // Don't execute for the root advancement
        if (event.getAdvancement().getKey().getKey().contains("/root")) { return; }
        // Don't execute if advancement announcements are disabled
        Player player = event.getPlayer();
        // The rule value is compared with Boolean.FALSE rather than unboxed, so a null value lets
        // the message through instead of throwing.
        if (Boolean.FALSE.equals(player.getWorld().getGameRuleValue(GameRule.ANNOUNCE_ADVANCEMENTS))) { return; }

        String name = player.getName();
        UUID uuid = player.getUniqueId();
        Component titleComponent = event.getAdvancement().displayName();
        // Plain serialization drops styling, so a colored title component becomes just its text;
        // quotes and backslashes in that text are then escaped.
        String title = DeathEvent.escapeJson(PlainTextComponentSerializer.plainText().serialize(titleComponent));

        String data = "{\"username\": \"" + name + "\", \"avatar_url\": \"https://visage.surgeplay.com/head/512/" + uuid + "\", \"embeds\": [{\"title\": \":sparkles: " + name + " has achieved `" + title + "`\",\"color\": 0}]}";
        Webhook.sendToWebhook(data);
    }
}

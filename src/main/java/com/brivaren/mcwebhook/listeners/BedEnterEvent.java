/*
 * Posts an "is sleeping" webhook message whenever a player gets into a bed; refused attempts,
 * meaning any result other than OK, send nothing.
 */
package com.brivaren.mcwebhook.listeners;

import com.brivaren.mcwebhook.Webhook;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BedEnterEvent implements Listener {
    public static void register(JavaPlugin plugin) {
        Bukkit.getServer().getPluginManager().registerEvents(new BedEnterEvent(), plugin);
    }

    @EventHandler
    public void onPlayerBedEnter(PlayerBedEnterEvent event) {
        Player player = event.getPlayer();
        String name = player.getName();
        UUID uuid = player.getUniqueId();

        //Don't send if sleeping is denied for some reason
        if (event.getBedEnterResult() != PlayerBedEnterEvent.BedEnterResult.OK) { return; }

        // The payload sets the sender name to the player, an avatar URL built from the UUID, and
        // one embed with a title and color 0.
        String data = "{\"username\": \"" + name + "\", \"avatar_url\": \"https://visage.surgeplay.com/head/512/" + uuid + "\", \"embeds\": [{\"title\": \":zzz: " + name + " is sleeping\",\"color\": 0}]}";
        Webhook.sendToWebhook(data);
    }
}

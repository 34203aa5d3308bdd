/*
 * Posts one webhook message when a player joins and another when a player quits. Each message uses
 * the player's name as the sender, an avatar URL built from the UUID and a one-line embed title.
 * The two handlers differ only in the emoji and the wording of the title.
 */
package com.brivaren.mcwebhook.listeners;

import com.brivaren.mcwebhook.Webhook;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinLeaveEvents implements Listener {

    public static void register(JavaPlugin plugin) {
        // A fresh instance is registered on each call, so calling register twice would post every
        // join and quit twice.
        Bukkit.getServer().getPluginManager().registerEvents(new JoinLeaveEvents(), plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String name = player.getName();
        UUID uuid = player.getUniqueId();
        String data = "{\"username\": \"" + name + "\", \"avatar_url\": \"https://visage.surgeplay.com/head/512/" + uuid + "\", \"embeds\": [{\"title\": \":green_circle: " + name + " has joined the game\",\"color\": 0}]}";
        Webhook.sendToWebhook(data);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        String name = player.getName();
        UUID uuid = player.getUniqueId();
        String data = "{\"username\": \"" + name + "\", \"avatar_url\": \"https://visage.surgeplay.com/head/512/" + uuid + "\", \"embeds\": [{\"title\": \":red_circle: " + name + " has left the game\",\"color\": 0}]}";
        Webhook.sendToWebhook(data);
    }

}

/*
 * Plugin entry point that, when the server enables it, writes the default config if none exists,
 * hands the plugin instance to Webhook, registers the five listeners that turn game events into
 * webhook posts, and starts bStats metrics.
 */
package com.brivaren.mcwebhook;

import com.brivaren.mcwebhook.listeners.AdvancementEvent;
import com.brivaren.mcwebhook.listeners.BedEnterEvent;
import com.brivaren.mcwebhook.listeners.DeathEvent;
import com.brivaren.mcwebhook.listeners.JoinLeaveEvents;
import com.brivaren.mcwebhook.listeners.MessageEvent;

import org.bstats.bukkit.Metrics;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class MCWebhook extends JavaPlugin implements Listener {

    private final JavaPlugin plugin = this;

    @Override
    public void onEnable() {
        plugin.saveDefaultConfig();

        // Assigned before any listener is registered, so it is already set when the first event
        // handler runs.
        Webhook.plugin = plugin;

        // Register event listeners
        AdvancementEvent.register(plugin);
        BedEnterEvent.register(plugin);
        DeathEvent.register(plugin);
        JoinLeaveEvents.register(plugin);
        MessageEvent.register(plugin);

        // bStats metrics
        int pluginId = 26885;
        new Metrics(plugin, pluginId);
    }

    @Override
    public void onDisable() {
    }

}

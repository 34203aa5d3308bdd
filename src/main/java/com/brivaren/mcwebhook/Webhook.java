/*
 * Posts a JSON body to the configured webhook-url. Each post waits for the one before it, because
 * every call chains onto the shared last future. The plugin field must be set before the first
 * call.
 */
package com.brivaren.mcwebhook;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import org.bukkit.plugin.java.JavaPlugin;

public class Webhook {
    public static JavaPlugin plugin;
    private static final HttpClient client = HttpClient.newHttpClient();
    private static CompletableFuture<?> last = CompletableFuture.completedFuture(null);

    public static void sendToWebhook(String data) {
        String url = plugin.getConfig().getString("webhook-url");
        // Posts leave in order
        last = last.thenCompose(done -> client.sendAsync(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(data)).build(), HttpResponse.BodyHandlers.discarding()))
                .handle((response, error) -> {
                    // The error is checked first because response is null when sending fails.
                    // Mapping every outcome to null keeps the chain from failing, so later posts
                    // still go out.
                    if (error != null || response.statusCode() / 100 != 2) {
                        plugin.getLogger().warning("Could not post to the webhook: " + (error != null ? error : "HTTP " + response.statusCode()));
                    }
                    return null;
                });
    }
}

package com.brivaren.mcwebhook;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.DiscordWebhook;
import standin.GameServer;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MCWebhookTest {
    @TempDir
    static File plugins;
    static HttpServer discord;
    static Path config;

    @BeforeAll
    static void enable() throws Exception {
        discord = DiscordWebhook.start(0);
        config = Files.createDirectories(plugins.toPath().resolve("MCWebhook")).resolve("config.yml");
        Files.writeString(config, "webhook-url: http://127.0.0.1:" + discord.getAddress().getPort() + "/ # edited");
        GameServer.enable(MCWebhookTest.class.getClassLoader(), plugins);
        post("join Alex");
    }

    static Map<?, ?> post(String... lines) throws InterruptedException {
        for (String line : lines) { GameServer.run(line); }
        return Objects.requireNonNull(DiscordWebhook.posts.poll(9, TimeUnit.SECONDS));
    }

    static Map<?, ?> embed(String... lines) throws InterruptedException { return (Map<?, ?>) ((List<?>) post(lines).get("embeds")).get(0); }

    @Test
    void enableKeepsAnEditedConfigAndStartsBStats() throws Exception {
        assertTrue(Files.readString(config).endsWith("# edited"));
        assertTrue(new File(plugins, "bStats/config.yml").isFile());
    }

    @Test
    void joinAndQuitArePostedAsThePlayer() throws Exception {
        assertEquals(":red_circle: Alex has left the game", embed("quit Alex", "join Alex").get("title"));
        assertEquals(Map.of("username", "Alex", "avatar_url", "https://visage.surgeplay.com/head/512/36532b5e-c442-3dbb-a24c-c7e55d0f979a",
                "embeds", List.of(Map.of("title", ":green_circle: Alex has joined the game", "color", 0))), post());
    }

    @Test
    void chatIsRelayedIntactWithoutMentions() throws Exception {
        Map<?, ?> post = post("chat Alex hi @everyone", "chat Alex @HERE look", "chat Alex a \"quoted\" \\ back\u0001slash");
        assertEquals("a \"quoted\" \\ back\u0001slash", post.get("content"));
        assertEquals(Map.of("parse", List.of()), post.get("allowed_mentions"));
    }

    @Test
    void onlyAnAcceptedBedIsPosted() throws Exception {
        assertEquals(":zzz: Alex is sleeping", embed("sleep Alex NOT_POSSIBLE_NOW", "sleep Alex OK").get("title"));
    }

    @Test
    void deathIsPostedUncolouredAtTheFlooredBlock() throws Exception {
        Map<?, ?> embed = embed("die Alex -0.5 64 3 §cAlex was \"slain\"");
        assertEquals(":skull: Alex was \"slain\"", embed.get("title"));
        assertEquals("-1", ((Map<?, ?>) ((List<?>) embed.get("fields")).get(0)).get("value"));
        assertEquals(":skull: ", embed("die Alex 0 0 0").get("title"));
    }

    @Test
    void onlyAnnouncedAdvancementsArePosted() throws Exception {
        assertEquals(":sparkles: Alex has achieved `Stone Age`", embed("advance Alex recipes/misc/stick Stick", "advance Alex story/root Root",
                "gamerule announceAdvancements false", "advance Alex story/smelt_iron Iron", "gamerule announceAdvancements true", "advance Alex story/mine_stone Stone Age").get("title"));
    }

    @Test
    @Order(Integer.MAX_VALUE) // runs last: it stops the Discord stand-in
    void aRefusedPostLogsOneWarningAndTheListenerGoesOn() throws Exception {
        BlockingQueue<LogRecord> records = new LinkedBlockingQueue<>();
        Logger.getLogger("").addHandler(new StreamHandler() {
            public void publish(LogRecord record) { records.add(record); }
        });
        discord.stop(0);
        GameServer.run("sleep Alex");
        assertEquals(Level.WARNING, records.poll(9, TimeUnit.SECONDS).getLevel());
        assertNull(records.poll(1, TimeUnit.SECONDS));
    }
}

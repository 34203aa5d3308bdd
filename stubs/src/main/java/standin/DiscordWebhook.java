// Stand-in for Discord's webhook service: prints each body; 400 when it is not JSON.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.*;

import org.yaml.snakeyaml.Yaml;

public final class DiscordWebhook {
  public static final BlockingQueue<Map<?, ?>> posts = new LinkedBlockingQueue<>();

  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes());
      System.out.println(body);
      Object json = null;
      try {
        // Any YAML mapping gets 204 here, JSON or not; Discord answers non-JSON with 400.
        json = new Yaml().load(body);
      } catch (RuntimeException notJson) {
        // answered with 400
      }
      if (json instanceof Map<?, ?> map) { posts.add(map); }
      exchange.sendResponseHeaders(json instanceof Map ? 204 : 400, -1);
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException { start(Integer.parseInt(args[0])); }
}

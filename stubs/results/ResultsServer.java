/*
 * Stand-in for the results server, which can't be had here. It serves the two APIs that the app
 * reads and the games' pictures from a plain data file (see results.tsv beside it):
 *   GET /home/get_game_api/                 all games
 *   GET /home/get_game_result_api/<id>/<date>  that game's results on that date (dd-MM-yyyy)
 *   GET /images/<name>                      a file from images/ beside the data file
 * Run: java stubs/results/ResultsServer.java <port> <data file>. The app reaches it with the JVM's
 * http.proxyHost=127.0.0.1 and http.proxyPort=<port>, so requests come with absolute URIs.
 */
package results;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultsServer {
    static final String[] GAME_KEYS = {"gameid", "gamename", "gameresult", "nexttime", "resulttime", "gameimage", "type"};
    static final String[] RESULT_KEYS = {"gameid", "gamedate", "gameresult", "gameTime", "gametype"};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    /** Starts serving the data file on 127.0.0.1:port (0 takes a free port). */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String[]> games = new ArrayList<>();
        List<String[]> results = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            (f[0].equals("game") ? games : results).add(Arrays.copyOfRange(f, 1, f.length));
        }
        Path images = data.toAbsolutePath().getParent().resolve("images");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            if (path.length == 3 && path[1].equals("images")) {
                Path file = images.resolve(path[2]);
                if (Files.isRegularFile(file)) send(exchange, 200, "image/png", Files.readAllBytes(file));
                else send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String> records = new ArrayList<>();
            if (path.length == 3 && path[2].equals("get_game_api")) {
                for (String[] game : games) records.add(json(GAME_KEYS, game, 0));
            } else if (path.length == 5 && path[2].equals("get_game_result_api")) {
                for (String[] result : results) {
                    if (result[0].equals(path[3]) && result[1].equals(path[4])) records.add(json(RESULT_KEYS, result, 1));
                }
            }
            String body = records.isEmpty() ? "{\"error\":0}" : "{\"error\":1,\"records\":[" + String.join(",", records) + "]}";
            send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /** One JSON object of keys[from..] and their values. */
    static String json(String[] keys, String[] values, int from) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = from; i < keys.length; i++) {
            if (i > from) sb.append(',');
            String value = values[i].replace("\\", "\\\\").replace("\"", "\\\"");
            sb.append('"').append(keys[i]).append("\":\"").append(value).append('"');
        }
        return sb.append('}').toString();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

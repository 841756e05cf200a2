// Stand-in for the app's REST server and TMDB's API: answers from data.json beside it, on localhost.
// From the project's root: java -cp <a jar with org.json, such as android-all> stubs/server/StubServer.java
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
    static final Path DIR = Paths.get("stubs", "server");

    public static void main(String[] args) throws Exception {
        start();
    }

    public static HttpServer start() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), "UTF-8"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer(data, exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body == null ? new byte[0] : body);
            }
        });
        server.start();
        return server;
    }

    /** A path that data.json holds, /api/videos?cat=ID or /img/NAME; else null. */
    static byte[] answer(JSONObject data, String path, String query) {
        try {
            if (path.startsWith("/img/")) {
                return Files.readAllBytes(DIR.resolve(path.substring(1)));
            }
            Object json = data.opt(path);
            if (path.equals("/api/videos")) {
                JSONArray videos = data.getJSONArray("videos");
                JSONArray found = new JSONArray();
                for (int i = 0; i < videos.length(); i++) {
                    JSONArray cats = videos.getJSONObject(i).getJSONArray("cats");
                    for (int j = 0; j < cats.length(); j++) {
                        if (("cat=" + cats.get(j)).equals(query)) {
                            found.put(videos.get(i));
                        }
                    }
                }
                json = found;
            }
            return json == null ? null : json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}

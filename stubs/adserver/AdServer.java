/*
 * Stand-in for the ad server, an ad service that is not rebuilt here: a small HTTP server on this
 * machine answering the three requests of com.hb.net.ApiClient. See README.
 */
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POST /config answers the requested placement's config from a JSON data file (placement to
 * config), keeping only the sources whose SDK the request names in its sdkInfo; a placement with
 * no config gets an answer without one. POST /event and POST /show are kept in order and answered
 * ok. It listens on the loopback address only.
 */
public class AdServer {
    public static final String DEFAULT_DATA = "stubs/adserver/ad-configs.json";

    private final JsonObject configs;
    private final HttpServer server;
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final List<JsonObject> showRecords = Collections.synchronizedList(new ArrayList<JsonObject>());

    public AdServer(int port, File data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            configs = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> answer(exchange, config(read(exchange))));
        server.createContext("/event", exchange -> answer(exchange, keep(events, read(exchange))));
        server.createContext("/show", exchange -> answer(exchange, keep(showRecords, read(exchange))));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<JsonObject> getEvents() {
        return events;
    }

    public List<JsonObject> getShowRecords() {
        return showRecords;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject config(JsonObject request) {
        JsonObject answer = new JsonObject();
        JsonElement placement = request.get("placement");
        JsonElement found = placement == null ? null : configs.get(placement.getAsString());
        if (found == null) {
            answer.addProperty("message", "no config for placement " + placement);
            return answer;
        }
        JsonObject config = found.getAsJsonObject().deepCopy();
        JsonObject sdkInfo = request.has("sdkInfo") ? request.getAsJsonObject("sdkInfo") : new JsonObject();
        JsonArray kept = new JsonArray();
        for (JsonElement source : config.getAsJsonArray("sources")) {
            if (sdkInfo.has(source.getAsJsonObject().get("sdkName").getAsString())) {
                kept.add(source);
            }
        }
        config.add("sources", kept);
        answer.add("config", config);
        answer.addProperty("message", "ok");
        return answer;
    }

    private static JsonObject keep(List<JsonObject> list, JsonObject request) {
        list.add(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        return answer;
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Arguments: the port (8080 when none is given) and the data file.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AdServer server = new AdServer(port, new File(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("ad server stand-in on http://127.0.0.1:" + server.getPort());
    }
}

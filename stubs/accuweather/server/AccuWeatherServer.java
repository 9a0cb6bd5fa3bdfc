// Stand-in for the AccuWeather web API, the outside weather server the app asks for city search
// (SAgentClientLocationSetActivity) and that the engine side asks for location details and the 5-day
// daily forecast (AccuWeatherService). A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
// that answers those URLs from accuweather-data.json beside this file:
//   /locations/v1/cities/autocomplete.json?q=..  locations whose LocalizedName starts with q (any case)
//   /locations/v1/{key}                          the location with that key (404 when there is none)
//   /forecasts/v1/daily/5day/{key}?metric=..     its forecast; the file holds Celsius, metric=false gives
//                                                Fahrenheit (404 when there is none)
// The apikey and language parameters are not checked. In the file, location 1002's second day has no icon
// (an incomplete answer). Time offsets are written as +0900. Point the app at it as the debug settings
// screen does: DebugPreference accuweather_host_key = host(), accuweather_protocol_key = "http".
package accuweather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class AccuWeatherServer {

    private final HttpServer server;

    private final JsonObject data;

    private volatile String lastRequest;

    private AccuWeatherServer(JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this::answer);
        this.server.start();
    }

    /** Starts on a free port with the data file from the class path, else from stubs/accuweather/server/. */
    public static AccuWeatherServer start() throws IOException {
        InputStream in = AccuWeatherServer.class.getResourceAsStream("accuweather-data.json");
        if (in == null) {
            in = Files.newInputStream(new File("stubs/accuweather/server/accuweather-data.json").toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new AccuWeatherServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** "127.0.0.1:port", the value for accuweather_host_key. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Path and query of the last request, or null. */
    public String lastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String query = exchange.getRequestURI().getRawQuery();
        lastRequest = path + (query != null ? "?" + query : "");
        JsonElement body = null;
        if (path.equals("/locations/v1/cities/autocomplete.json")) {
            final String q = param(query, "q").toLowerCase(Locale.ROOT);
            final JsonArray found = new JsonArray();
            for (JsonElement location : data.getAsJsonArray("locations")) {
                if (!q.isEmpty() && name(location).toLowerCase(Locale.ROOT).startsWith(q)) {
                    found.add(location);
                }
            }
            body = found;
        } else if (path.startsWith("/locations/v1/")) {
            final String key = path.substring("/locations/v1/".length());
            for (JsonElement location : data.getAsJsonArray("locations")) {
                if (key.equals(location.getAsJsonObject().get("Key").getAsString())) {
                    body = location;
                }
            }
        } else if (path.startsWith("/forecasts/v1/daily/5day/")) {
            final JsonElement forecast = data.getAsJsonObject("forecasts").get(path.substring("/forecasts/v1/daily/5day/".length()));
            if (forecast != null) {
                body = forecast.deepCopy();
                if ("false".equals(param(query, "metric"))) {
                    toFahrenheit(body.getAsJsonObject());
                }
            }
        }
        final byte[] bytes = (body != null ? body.toString() : "{\"Message\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String name(JsonElement location) {
        return location.getAsJsonObject().get("LocalizedName").getAsString();
    }

    private static void toFahrenheit(JsonObject forecast) {
        for (JsonElement day : forecast.getAsJsonArray("DailyForecasts")) {
            for (String end : new String[] {"Minimum", "Maximum"}) {
                final JsonObject value = day.getAsJsonObject().getAsJsonObject("Temperature").getAsJsonObject(end);
                value.addProperty("Value", Math.round((value.get("Value").getAsDouble() * 9 / 5 + 32) * 10) / 10.0);
                value.addProperty("Unit", "F");
                value.addProperty("UnitType", 18);
            }
        }
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}

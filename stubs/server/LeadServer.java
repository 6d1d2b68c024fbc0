/*
 * A stand-in for the app's server, which can't be had here: a small HTTP server on loopback that
 * answers the calls of EndPointInterface from its own data (stubs/data.json, stubs/images) and
 * from what it is sent. Sign-in needs no credentials and issues a fresh session; the lead calls
 * check the app version, the session and the operator, then keep what they were sent.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LeadServer {

    /** The app version this server accepts: the system property "stub.version", else the data's. */
    public static final String VERSION_SETTING = "stub.version";

    public static final List<JsonObject> connections = new ArrayList<>();
    public static final List<JsonObject> complaints = new ArrayList<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static JsonObject data;
    private static String baseUrl;

    /** Starts the server once, on a free loopback port, and points the app's base URL at it. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            data = JsonParser.parseString(Files.readString(Path.of("stubs/data.json"))).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", LeadServer::handle);
            http.start();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            System.setProperty("geethanjalidth.baseUrl", baseUrl);
        }
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int code = 200;
        byte[] out;
        try {
            if (path.startsWith("images/")) {
                out = Files.readAllBytes(Path.of("stubs", path));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                out = answer(path, body).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
        } catch (NoSuchFileException | IllegalArgumentException e) {
            code = 404;
            out = new byte[0];
        }
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static synchronized JsonObject answer(String call, String body) {
        JsonObject reply = new JsonObject();
        if (call.equals("Login")) {
            JsonObject user = data.getAsJsonObject("user").deepCopy();
            String sessionID = String.valueOf(sessions.size() + 1);
            sessions.put(sessionID, UUID.randomUUID().toString());
            user.addProperty("sessionID", sessionID);
            user.addProperty("session", sessions.get(sessionID));
            reply.addProperty("statuscode", 1);
            reply.add("data", user);
            return reply;
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        reply.addProperty("statuscode", -1);
        reply.addProperty("versionValid", false);
        if (!System.getProperty(VERSION_SETTING, data.get("version").getAsString()).equals(text(request, "version"))) {
            reply.addProperty("msg", "App version " + text(request, "version") + " is not accepted");
            return reply;
        }
        reply.addProperty("versionValid", true);
        if (!text(request, "session").equals(sessions.get(text(request, "sessionID")))) {
            reply.addProperty("msg", "Unknown session " + text(request, "sessionID"));
            return reply;
        }
        switch (call) {
            case "NumberList":
                JsonObject operators = new JsonObject();
                operators.add("operators", data.get("operators"));
                reply.add("data", operators);
                break;
            case "GetAppOperatorBanner":
                JsonArray banners = new JsonArray();
                for (JsonElement image : data.getAsJsonArray("banners")) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("resourceUrl", baseUrl + "images/" + image.getAsString());
                    banners.add(banner);
                }
                reply.add("banners", banners);
                break;
            case "DThLeadConnectionAPP":
                return keep(request, "65", connections, "Connection request", reply);
            case "DThLeadComplainAPP":
                return keep(request, "66", complaints, "Complaint", reply);
            default:
                throw new IllegalArgumentException(call);
        }
        reply.addProperty("statuscode", 1);
        return reply;
    }

    /** Keeps a lead whose oid is one of the operators of opType, with every field it was sent. */
    private static JsonObject keep(JsonObject request, String opType, List<JsonObject> kept, String what, JsonObject reply) {
        for (JsonElement operator : data.getAsJsonArray("operators")) {
            JsonObject op = operator.getAsJsonObject();
            if (text(op, "oid").equals(text(request, "oid")) && text(op, "opType").equals(opType)) {
                kept.add(request);
                reply.addProperty("statuscode", 1);
                reply.addProperty("msg", what + " for " + text(request, "Name") + " on " + text(op, "name")
                        + " kept; " + kept.size() + " held");
                return reply;
            }
        }
        reply.addProperty("msg", "Unknown operator " + text(request, "oid"));
        return reply;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

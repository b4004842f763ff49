package pttserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web services (list.php, listmanager.php, msgmanager.php, locmanager.php under PATH on the provisioning HTTP
 * server), as the client's WebServiceTransaction sends them: a plain header (COUNT, DEVICETOKEN, TID, SEQUENCE,
 * ENCODING lines), then "HMAC=<hex>" CR LF and the JSON request, padded to 16 bytes and encrypted with the device's
 * idle key at that sequence. The device token finds the user, the signaling part's session of that user decrypts and
 * verifies; the page named by the URL answers, and the answer ("HMAC=0x<hex>" CR LF and {"auth", "success"} or
 * {"failure"}) is encrypted back at the request's sequence. Each page is registered in pages under its file name.
 */
public final class WebServices implements Closeable {
    /** The path the pages are under; the configuration's LISTURL is PATH + "list.php". */
    public static final String PATH = "/ws/";
    /** Failure code of a request the server can't read (the client's FAILURE_BAD_REQUEST_OBJECT). */
    static final int FAILURE_BAD_REQUEST = 0;

    /** One page: answers a request object ({"request": name, ...} or a list request) of a signed-in user. */
    public interface Page {
        /** The answer's "success" object (anything Gson writes); a Failure refuses the request. */
        Object answer(Accounts.User user, JsonObject request) throws Failure;
    }

    /** A refused request: the failure code and text the client reads. */
    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** The pages, by file name (e.g. "list.php"). */
    public final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final PttServer server;
    private final Gson gson = new Gson();

    public WebServices(PttServer server) {
        this.server = server;
        server.part(Provisioning.class).http.createContext(PATH, this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> header = new HashMap<>();
        int at = 0;
        for (int line = 0; line < 5; line++) {
            int end = indexOf(body, at);
            if (end < 0) {
                break;
            }
            String[] field = new String(body, at, end - at, StandardCharsets.ISO_8859_1).split("=", 2);
            header.put(field[0], field.length > 1 ? field[1] : "");
            at = end + 2;
        }
        Accounts.User user = server.accounts.byDeviceToken(header.getOrDefault("DEVICETOKEN", ""));
        ServerCrypto.Session session = user == null ? null : server.part(SignalingServer.class).session(user.id);
        int sequence = (int) Long.parseLong(header.getOrDefault("SEQUENCE", "0xffffffff").substring(2), 16);
        if (session == null || sequence == -1) {
            server.log("web service " + page + ": device " + header.get("DEVICETOKEN") + " has no session, refused");
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
            return;
        }
        Charset charset = "utf8".equals(header.get("ENCODING")) ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        JsonObject answer = new JsonObject();
        try {
            byte[] plain = session.decryptIdle(body, at, body.length - at, sequence);
            int json = indexOf(plain, 0) + 2, end = json;
            for (int i = json; i < plain.length; i++) {
                if (plain[i] == '}') end = i + 1;
            }
            byte[] request = Arrays.copyOfRange(plain, json, end);
            String mac = new String(plain, 0, Math.max(json - 2, 0), StandardCharsets.ISO_8859_1);
            if (!mac.startsWith("HMAC=") || !session.verifyTransaction(new byte[0], request, HexFormat.of().parseHex(mac.substring(5)))) {
                server.log("web service " + page + " user " + user.id + ": bad HMAC, refused");
                throw new Failure(FAILURE_BAD_REQUEST, "bad signature");
            }
            JsonObject sent = JsonParser.parseString(new String(request, charset)).getAsJsonObject();
            answer.add("auth", sent.get("auth"));
            Page handler = pages.get(page);
            if (handler == null) {
                server.log("web service " + page + " user " + user.id + ": no such page");
                throw new Failure(FAILURE_BAD_REQUEST, "no such page " + page);
            }
            answer.add("success", gson.toJsonTree(handler.answer(user, sent.getAsJsonObject("request"))));
        } catch (Failure e) {
            JsonObject failure = new JsonObject();
            failure.addProperty("code", e.code);
            failure.addProperty("details", e.getMessage());
            answer.add("failure", failure);
        } catch (GeneralSecurityException | RuntimeException e) {
            server.log("web service " + page + " user " + user.id + " failed: " + e);
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        answer(exchange, session, sequence, answer, charset);
    }

    /** Signs, pads and encrypts the answer at the request's sequence and sends it. */
    private void answer(HttpExchange exchange, ServerCrypto.Session session, int sequence, JsonElement answer,
            Charset charset) throws IOException {
        String json = gson.toJson(answer);
        byte[] out;
        try {
            String text = "HMAC=0x" + HexFormat.of().withUpperCase().formatHex(session.signTransaction(json.getBytes(StandardCharsets.UTF_8)))
                    + "\r\n" + json;
            byte[] plain = text.getBytes(charset);
            plain = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Arrays.fill(plain, text.getBytes(charset).length, plain.length, (byte) ' ');
            out = session.encryptIdle(plain, 0, plain.length, sequence);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/eschat-client-webservice-v3");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The index of the next CR LF from at; -1 if none. */
    private static int indexOf(byte[] data, int at) {
        for (int i = at; i + 1 < data.length; i++) {
            if (data[i] == '\r' && data[i + 1] == '\n') return i;
        }
        return -1;
    }

    /** The pages are served by the provisioning part's HTTP server, which stops with that part. */
    @Override
    public void close() {
    }
}

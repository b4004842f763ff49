package pttserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The provisioning server: takes the client's activation code and device public key, answers with the provisioning
 * info (configuration URL and device token), then, for that device token, with the user's configuration (client info,
 * the signaling server and the certificates). Refusals carry a failure code the client's configuration parser reads.
 */
public final class Provisioning implements Closeable {
    /** The path of the provisioning page; the app's provisioning URL names it. */
    public static final String PROVISION_PATH = "/provision/handset.php";
    public static final String CONFIG_PATH = "/provision/config.php";
    /** Where the client uploads its support email (the log zip), beside the handset page its configuration names. */
    public static final String SUPPORT_UPLOAD_PATH = "/debugUpload.php";
    /** The OAuth sign-in page and the token page an OAuth account's configuration names. */
    public static final String OAUTH_PATH = "/oauth/authorize.php", TOKEN_PATH = "/oauth/token.php";
    /** Failure codes of the configuration answer, as the client maps them to its messages. */
    static final int FAILURE_DEVICE_NOT_FOUND = 1, FAILURE_PUBLIC_KEY_REQUIRED = 3, FAILURE_PUBLIC_KEY_MISMATCH = 4,
            FAILURE_ACCESS_TOKEN_INVALID = 6, FAILURE_USER_NOT_FOUND = 7;

    private final PttServer server;
    /** The HTTP server, which also serves the web services (WebServices). */
    final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /** The access tokens and the not yet traded codes the OAuth pages gave, each with its user. */
    private final Map<String, Accounts.User> accessTokens = new ConcurrentHashMap<>(), codes = new ConcurrentHashMap<>();

    public Provisioning(PttServer server, int port) throws IOException {
        this.server = server;
        http = HttpServer.create(new InetSocketAddress(server.host, port), 0);
        http.createContext(PROVISION_PATH, exchange -> answer(exchange, provision(form(exchange))));
        http.createContext(CONFIG_PATH, exchange -> answer(exchange, configure(form(exchange))));
        http.createContext(OAUTH_PATH, exchange -> redirect(exchange, authorize(form(exchange))));
        http.createContext(TOKEN_PATH, exchange -> answer(exchange, token(form(exchange))));
        http.createContext(SUPPORT_UPLOAD_PATH, exchange -> answer(exchange, supportUpload(exchange)));
        http.start();
        server.httpPort = http.getAddress().getPort();
    }

    /** The provisioning page: a known activation code gets the device's token, an unknown one is refused. */
    private Map<String, Object> provision(Map<String, String> form) {
        String code = form.getOrDefault("ActivationCode", "");
        Accounts.User user = server.accounts.byCode(code);
        if (user == null) {
            server.log("provision: unknown activation code " + code + " refused");
            return failure(FAILURE_USER_NOT_FOUND, "unknown activation code");
        }
        if (form.get("PublicKey") == null) {
            server.log("provision: " + code + " sent no public key");
            return failure(FAILURE_PUBLIC_KEY_REQUIRED, "public key required");
        }
        byte[] token = new byte[16];
        random.nextBytes(token);
        synchronized (server.accounts) {
            user.devicePublicKey = HexFormat.of().parseHex(form.get("PublicKey"));
            user.deviceToken = HexFormat.of().formatHex(token);
            user.signedOut = false;
        }
        server.log("provision: " + code + " is user " + user.id + " (" + user.name + "), device key stored");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("configUrl", url(CONFIG_PATH));
        info.put("deviceToken", user.deviceToken);
        return Map.of("provisionInfo", info);
    }

    /** The configuration page: the user's configuration for the device token, if the device key is the stored one. */
    private Map<String, Object> configure(Map<String, String> form) {
        String token = form.get("DeviceToken");
        Accounts.User user = token == null ? null : server.accounts.byDeviceToken(token);
        if (user == null) {
            server.log("config: unknown device token " + token + " refused");
            return failure(FAILURE_DEVICE_NOT_FOUND, "unknown device");
        }
        String accessToken = form.get("access_token");
        if (accessToken != null) {
            if (accessTokens.get(accessToken) != user) {
                server.log("oauth: unknown access token " + accessToken + " for user " + user.id + " refused");
                return failure(FAILURE_ACCESS_TOKEN_INVALID, "access token invalid");
            }
            server.log("oauth: access token " + accessToken + " with the device token of user " + user.id);
            user.signedOut = false;
        } else if (user.oauth != null && user.signedOut) {
            // a signed-out OAuth account's device is sent only where the user signs in again
            server.log("oauth: user " + user.id + " signed out, the configuration names only the sign-in page");
            return Map.of("ENCODING", "iso-latin-1", "PROTOCOL_VERSION", 14, "oauthConfig", oauthConfig(user));
        }
        String key = form.get("PublicKey");
        if (key != null && !HexFormat.of().formatHex(user.devicePublicKey).equalsIgnoreCase(key)) {
            server.log("config: user " + user.id + " sent another device key, refused");
            return failure(FAILURE_PUBLIC_KEY_MISMATCH, "public key mismatch");
        }
        String[] names = user.name.split(" ", 2);
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("USERNAME", user.name);
        client.put("USERID", user.id);
        client.put("FIRSTNAME", names[0]);
        client.put("LASTNAME", names.length > 1 ? names[1] : "");
        client.put("CUSTOMERID", 1);
        client.put("CUSTOMER", server.accounts.customer);
        client.put("DEPARTMENTID", server.accounts.users.stream().map(u -> u.department).distinct().toList()
                .indexOf(user.department) + 1);
        client.put("DEPARTMENT", user.department);
        client.put("USERTOKEN", "1");
        client.put("GLOBALTOKEN", "1");
        client.put("SERVERNAME", "localhost");
        client.put("SERVERPORT", Integer.toString(server.signalingPort));
        client.put("URL", url("/handset.php"));
        client.put("LISTURL", url(WebServices.PATH + "list.php"));
        client.put("CONFIGURL", url(CONFIG_PATH));
        Map<String, Object> features = new LinkedHashMap<>();
        for (String feature : new String[] {"FK_SHOW_CONTACTS", "FK_SHOW_RECENT", "FK_SHOW_SETTINGS",
                "FK_MESSAGING", "FK_ALLOW_REFRESH", "FK_ALLOW_USER_DEACTIVATE",
                "FK_ALLOW_LM_CONTACTS", "FK_ALLOW_LM_GROUPS", "FK_ALLOW_DND", "FK_FORCE_DUTY_MODE", "FK_ALLOW_CALL_BLOCK"}) {
            features.put(feature, true);
        }
        // The groups tab, or for a channel user the channel list in its place.
        features.put(user.channels ? "FK_SHOW_CHANNELS" : "FK_SHOW_GROUPS", true);
        features.put("FK_CLIENT_SIDE_RECORDING", 1);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("ENCODING", "iso-latin-1");
        config.put("PROTOCOL_VERSION", 14);
        config.put("clientInfo", client);
        config.put("vpInfo", Map.of("CERTIFICATE", server.crypto.certificatePem, "CERTBUNDLE", server.crypto.certBundlePem));
        // Location: reported in idle and in calls, the map, and tracking (sample and report periods in seconds).
        for (String feature : new String[] {"FK_REPORT_LOCATION", "FK_SHOW_MAP", "FK_LOC_TRACKING_ENABLED"}) {
            features.put(feature, true);
        }
        features.put("FK_LOC_TRACKING_SAMPLE_PERIOD", 5);
        features.put("FK_LOC_TRACKING_REPORT_PERIOD", 10);
        config.put("featureKeys", features);
        if (user.emergencyGroup > 0) {
            // the emergency call's group, at a version above the client's default so that it is taken
            config.put("settingsInfo", Map.of("emergencyCall", Map.of("groupId", Map.of("version", 1, "show", false, "use", user.emergencyGroup)),
                    "defaultSoundProfile", Map.of(), "headsetSoundProfile", Map.of()));
        }
        if (user.oauth != null) {
            config.put("oauthConfig", oauthConfig(user));
            server.log("oauth: the configuration of user " + user.id + " names the sign-in page, " + user.oauth + " flow");
        }
        server.log("config: user " + user.id + " (" + user.name + ") configured, signaling localhost:" + server.signalingPort);
        return config;
    }

    /** Where the user signs in again once signed out; a code flow's token page beside it. */
    private Map<String, Object> oauthConfig(Accounts.User user) {
        Map<String, Object> oauth = new LinkedHashMap<>();
        oauth.put("oauthUrl", url(OAUTH_PATH));
        oauth.put("configUrl", url(CONFIG_PATH));
        if (user.oauth.equals("code")) oauth.put("accessUrl", url(TOKEN_PATH));
        return oauth;
    }

    /**
     * The OAuth sign-in page, the login (an OAuth account's activation code) sent with the page's request: redirects to
     * the client's redirect URI with a new access token or code, as the response type asks; an unknown login with an
     * error in their place.
     */
    private String authorize(Map<String, String> form) {
        Accounts.User user = server.accounts.byCode(form.getOrDefault("login", ""));
        String redirect = form.getOrDefault("redirect_uri", "") + "?";
        if (user == null || user.oauth == null) {
            server.log("oauth: sign-in page: unknown login " + form.get("login") + " refused");
            return redirect + "error=access_denied";
        }
        String secret = newSecret();
        boolean code = "code".equals(form.get("response_type"));
        (code ? codes : accessTokens).put(secret, user);
        server.log("oauth: sign-in page: user " + user.id + " signed in, " + (code ? "code " : "access token ") + secret);
        return redirect + (code ? "code=" : "access_token=") + secret;
    }

    /** The OAuth token page: trades a code the sign-in page gave, once, for a new access token; refuses another. */
    private Map<String, Object> token(Map<String, String> form) {
        Accounts.User user = form.get("code") == null ? null : codes.remove(form.get("code"));
        if (user == null || !"authorization_code".equals(form.get("grant_type"))) {
            server.log("oauth: token page: unknown code " + form.get("code") + " refused");
            return Map.of("error", "invalid_grant");
        }
        String accessToken = newSecret();
        accessTokens.put(accessToken, user);
        server.log("oauth: token page: code " + form.get("code") + " of user " + user.id + " traded for access token " + accessToken);
        return Map.of("access_token", accessToken, "token_type", "bearer");
    }

    private String newSecret() {
        byte[] secret = new byte[16];
        random.nextBytes(secret);
        return HexFormat.of().formatHex(secret);
    }

    /** A support email: the zip the client uploads (its report first), sent on to support as the query asks. */
    private Map<String, Object> supportUpload(HttpExchange exchange) throws IOException {
        byte[] zip = exchange.getRequestBody().readAllBytes();
        java.util.List<String> entries = new java.util.ArrayList<>();
        String subject = "";
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (java.util.zip.ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.add(entry.getName());
                if (entry.getName().equals("report.txt")) subject = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().findFirst().orElse("");
            }
        }
        server.log("support email (" + exchange.getRequestURI().getQuery() + "): " + subject + "; " + zip.length + " bytes of zip: "
                + String.join(", ", entries));
        return Map.of();
    }

    private static Map<String, Object> failure(int code, String details) {
        Map<String, Object> failure = new LinkedHashMap<>();
        failure.put("code", code);
        failure.put("details", details);
        return Map.of("failure", failure);
    }

    private String url(String path) {
        return "http://localhost:" + server.httpPort + path;
    }

    /** The form fields of the request's body and query. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> form = new HashMap<>();
        for (String pair : ((query != null ? query + "&" : "") + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    @Override
    public void close() {
        http.stop(0);
    }
}

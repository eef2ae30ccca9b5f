// Stand-in for the app's web service, written from the app's calls: the store and account host
// (api.vendor.example, VendorService), the community hosts (api.media-service.example and its test
// twin, CommunityService), the sign-in service, the billing service (every charge answers unpaid),
// the app store's details page (app-store.example) and the media hosts (media-cdn.example,
// media.example, videos.example, thumbnails.example) with generated placeholder images. It keeps
// all state in memory and serves HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80, so stubs/hosts
// and the build's key store let the app keep its URLs. StubServer.start() starts it once per JVM.
package com.obrirex.juicer.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StubServer {

    static final String VENDOR_HOST = "api.vendor.example";
    static final String COMMUNITY_HOST = "api.media-service.example";
    static final String TEST_COMMUNITY_HOST = "api.test.media-service.example";
    static final String APP_STORE_HOST = "app-store.example";
    static final String MEDIA_URL = "http://media-cdn.example/";
    static final long SESSION_MILLIS = 24L * 60 * 60 * 1000;
    private static final String SERVERS_KEY = "juicer.stubserver.servers";

    /** One account of the sign-in service, with what the store and the community keep for it. */
    static final class Account {
        final String id, email, password, name;
        final boolean admin, employee;
        int membership = 0;
        String photoUrl;
        final Map<Integer, Long> purchases = new LinkedHashMap<Integer, Long>();
        final Set<Integer> legacyPurchases = new LinkedHashSet<Integer>();
        final Set<Integer> liked = new LinkedHashSet<Integer>();
        final List<String> subscriptionItems = new ArrayList<String>();
        final List<VendorService.Juicer> juicers = new ArrayList<VendorService.Juicer>();
        final Set<String> profileTags = new LinkedHashSet<String>();

        Account(String id, String email, String password, String name, boolean admin, boolean employee) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            this.admin = admin;
            this.employee = employee;
            photoUrl = MEDIA_URL + "community/avatars/default_" + id + ".png";
            Media.placeholder(photoUrl, 125, 125);
        }
    }

    static final class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    /** One request: its host, endpoint name, JSON body, uploaded file and signed-in account. */
    static final class Call {
        final String host, name;
        final JSONObject body;
        final byte[] file;
        Account account;

        Call(String host, String name, JSONObject body, byte[] file) {
            this.host = host;
            this.name = name;
            this.body = body;
            this.file = file;
        }

        /** The keys of a community request, wrapped in "postedData" or flat. */
        JSONObject posted() {
            JSONObject posted = body.optJSONObject("postedData");
            return posted != null ? posted : body;
        }

        /** "postedDataForCommunity" in either spelling. */
        JSONObject community() {
            JSONObject p = posted().optJSONObject("postedDataForCommunity");
            if (p == null) {
                p = posted().optJSONObject("PostedDataForCommunity");
            }
            return p != null ? p : new JSONObject();
        }
    }

    static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    static final Map<String, Session> sessions = new HashMap<String, Session>();
    static VendorService vendor;
    static final Map<String, CommunityService> communities = new HashMap<String, CommunityService>();
    static boolean billingPaid = false;
    /** How many requests each endpoint has had since the last reset. */
    static final Map<String, Integer> calls = new HashMap<String, Integer>();
    static int newestVersionCode = 7;
    static String newestVersionName = "1.5.1";
    private static HttpServer[] running = null;

    private StubServer() {
    }

    /**
     * Starts the servers; while they run, later calls return at once. A copy started by another
     * class loader (another Robolectric sandbox) is stopped and replaced, so the running copy is
     * always the caller's.
     */
    public static synchronized void start() {
        if (running != null && System.getProperties().get(SERVERS_KEY) == running) {
            return;
        }
        try {
            stop();
            reset();
            String storeFile = System.getProperty("javax.net.ssl.trustStore", "target/stub.p12");
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(storeFile);
            try {
                keyStore.load(in, password);
            } finally {
                in.close();
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpHandler handler = new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) {
                    StubServer.handle(exchange);
                }
            };
            https.createContext("/", handler);
            http.createContext("/", handler);
            https.start();
            http.start();
            running = new HttpServer[] {https, http};
            System.getProperties().put(SERVERS_KEY, running);
        } catch (Exception e) {
            throw new IllegalStateException("The stub web service could not start", e);
        }
    }

    /**
     * Stops the servers, whichever class loader started them; does nothing when none runs. The
     * lock is let go first: a stop waits for the request being answered, which needs it.
     */
    public static void stop() {
        Object servers;
        synchronized (StubServer.class) {
            servers = System.getProperties().remove(SERVERS_KEY);
            running = null;
        }
        if (servers instanceof HttpServer[]) {
            for (HttpServer server : (HttpServer[]) servers) {
                server.stop(0);
            }
        }
    }

    /** The state the service starts with: its accounts, store, community and app version. */
    static synchronized void reset() {
        accounts.clear();
        sessions.clear();
        Media.reset();
        addAccount(new Account("1001", "demo@juicer.example", "juicer123", "Dana Demo", false, false));
        addAccount(new Account("1002", "admin@juicer.example", "admin123", "Alex Admin", true, true));
        addAccount(new Account("1003", "maya@juicer.example", "maya123", "Maya Member", false, false));
        vendor = new VendorService();
        communities.clear();
        communities.put(COMMUNITY_HOST, new CommunityService(false));
        communities.put(TEST_COMMUNITY_HOST, new CommunityService(true));
        billingPaid = false;
        calls.clear();
        newestVersionCode = 7;
        newestVersionName = "1.5.1";
    }

    private static void addAccount(Account account) {
        accounts.put(account.id, account);
        VendorService.addJuicers(account);
    }

    static Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    // Hooks for code among the tests only (see src/test/java): nothing else may pay.

    static synchronized void setBillingPaid(boolean paid) {
        billingPaid = paid;
    }

    static synchronized void setMembership(String email, int membershipType) {
        byEmail(email).membership = membershipType;
    }

    static synchronized void setNewestAppVersion(int versionCode, String versionName) {
        newestVersionCode = versionCode;
        newestVersionName = versionName;
    }

    // Dispatch

    private static void handle(HttpExchange exchange) {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).toLowerCase().replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            byte[] in = readAll(exchange.getRequestBody());
            Object reply;
            synchronized (StubServer.class) {
                reply = route(host, path, exchange.getRequestURI().getQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), in);
            }
            byte[] out;
            int status = 200;
            if (reply instanceof JSONObject) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else if (reply instanceof byte[]) {
                boolean png = path.toLowerCase().endsWith(".png");
                boolean image = png || path.toLowerCase().matches(".*\\.jpe?g$");
                exchange.getResponseHeaders().set("Content-Type", image ? (png ? "image/png" : "image/jpeg") : "application/octet-stream");
                out = (byte[]) reply;
            } else {
                status = 404;
                out = "Not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the reply had started already
            }
        } finally {
            exchange.close();
        }
    }

    /** A JSONObject, the bytes of a file, or null for 404. */
    static Object route(String host, String path, String query, String contentType, byte[] in) throws Exception {
        String lower = path.toLowerCase();
        if (host.equals(APP_STORE_HOST)) {
            return lower.equals("/details") ? appStoreDetails(query) : null;
        }
        if (host.equals(VENDOR_HOST) && lower.startsWith("/protos/")) {
            return vendor.file(path.substring(path.lastIndexOf('/') + 1));
        }
        if (host.equals(VENDOR_HOST) || host.equals(COMMUNITY_HOST) || host.equals(TEST_COMMUNITY_HOST)) {
            if (!lower.startsWith("/juicer/ver1_6/")) {
                return null;
            }
            Call call = call(host, lower.substring("/juicer/ver1_6/".length()), contentType, in);
            calls.put(call.name, calls.containsKey(call.name) ? calls.get(call.name) + 1 : 1);
            CommunityService community = communities.get(host.equals(TEST_COMMUNITY_HOST) ? TEST_COMMUNITY_HOST : COMMUNITY_HOST);
            if (call.name.equals("login")) {
                return logIn(call.body);
            }
            JSONObject keys = call.posted();
            String token = keys.optString("Token");
            if (!token.isEmpty()) {
                Session session = sessions.get(token);
                if (session == null || session.expires < System.currentTimeMillis()
                        || !session.account.id.equals(keys.optString("AccountID", session.account.id))) {
                    return reAuthenticate();
                }
                call.account = session.account;
            }
            if (community.handles(call.name)) {
                return call.account == null ? reAuthenticate() : community.reply(call);
            }
            return vendor.reply(call);
        }
        return Media.get(path);
    }

    private static Call call(String host, String name, String contentType, byte[] in) throws Exception {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            Map<String, byte[]> parts = multipart(in, boundary);
            byte[] posted = parts.get("postedData");
            JSONObject body = new JSONObject().put("postedData", new JSONObject(posted == null ? "{}" : new String(posted, StandardCharsets.UTF_8)));
            return new Call(host, name, body, parts.get("ImageBytes"));
        }
        String text = new String(in, StandardCharsets.UTF_8).trim();
        return new Call(host, name, text.isEmpty() ? new JSONObject() : new JSONObject(text), null);
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headersStart = start + marker.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, marker, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                int from = headersEnd + 4;
                int to = Math.max(from, next - 2);
                byte[] content = new byte[to - from];
                System.arraycopy(body, from, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // Replies

    static JSONObject ok() throws Exception {
        return new JSONObject().put("Message", new JSONObject().put("Type", "None")).put("HasError", false);
    }

    static JSONObject error(String message) throws Exception {
        return new JSONObject().put("Message", new JSONObject().put("Type", "Error").put("Message", message)).put("HasError", true);
    }

    static JSONObject reAuthenticate() throws Exception {
        return new JSONObject().put("Message", new JSONObject().put("Type", "ReAuthenticate")
                .put("Message", "Your session has expired. Please sign in again.")).put("HasError", true);
    }

    // Sign-in service

    /**
     * Accepts the accounts above with their passwords. An administrator may name another account
     * in "impersonate" and is then signed in as that account.
     */
    static JSONObject logIn(JSONObject body) throws Exception {
        Account account = byEmail(body.optString("emailaddress"));
        if (account == null || !account.password.equals(body.optString("password"))) {
            return error("The e-mail address or password is incorrect.");
        }
        String impersonate = body.optString("impersonate").trim();
        if (!impersonate.isEmpty() && !impersonate.equalsIgnoreCase(account.email)) {
            if (!account.admin) {
                return error("Only administrators can sign in as another user.");
            }
            account = byEmail(impersonate);
            if (account == null) {
                return error("There is no account for " + impersonate + ".");
            }
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(account, System.currentTimeMillis() + SESSION_MILLIS));
        JSONArray subscriptionItems = new JSONArray();
        for (String item : account.subscriptionItems) {
            subscriptionItems.put(item);
        }
        JSONObject data = new JSONObject().put("Token", token).put("AccountID", account.id)
                .put("JuicerID", "M" + account.id).put("JuicerName", account.name + "'s phone")
                .put("UserName", account.name).put("EmailID", account.email).put("IsAdmin", account.admin)
                .put("HasLegacyContents", !account.legacyPurchases.isEmpty())
                .put("DownloadAllotmentMB", vendor.allotmentLeftMB(account)).put("DailyPieceCount", vendor.piecesLeftToday(account))
                .put("MembershipType", account.membership).put("SubscriptionItems", subscriptionItems)
                .put("NeedsUILogin", false);
        return ok().put("Account", data);
    }

    // App store

    private static JSONObject appStoreDetails(String query) throws Exception {
        String id = query == null ? "" : java.net.URLDecoder.decode(query.replaceAll("^(.*&)?id=([^&]*).*$", "$2"), "UTF-8");
        if (!id.equals("com.obrirex.android.digitaljuicejuicer")) {
            return null;
        }
        return new JSONObject().put("package", id).put("versionCode", newestVersionCode).put("versionName", newestVersionName);
    }

    /** The files of the media hosts: uploaded images, and placeholders drawn on request. */
    static final class Media {
        private static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
        private static final Map<String, int[]> placeholders = new HashMap<String, int[]>();

        static void reset() {
            uploads.clear();
            placeholders.clear();
        }

        private static String path(String url) {
            return url.replaceFirst("^https?://[^/]+", "");
        }

        static void placeholder(String url, int width, int height) {
            placeholders.put(path(url), new int[] {width, height});
        }

        static void put(String url, byte[] image) {
            uploads.put(path(url), image);
        }

        static byte[] get(String path) throws Exception {
            byte[] upload = uploads.get(path);
            if (upload != null) {
                return upload;
            }
            int[] size = placeholders.get(path);
            return size == null ? null : solidPng(size[0], size[1], path.hashCode());
        }

        /** A plain image in one colour, picked by the seed so that different files look different. */
        static byte[] solidPng(int width, int height, int seed) throws Exception {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.45f, 0.8f);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            return encode(image, "png");
        }

        static byte[] encode(BufferedImage image, String format) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return out.toByteArray();
        }

        /** The image in the bytes, or null when they hold none. */
        static BufferedImage read(byte[] bytes) throws Exception {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        }
    }
}

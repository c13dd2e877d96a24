// Stand-in for the app's backend server (the real one can't be had here): HTTP side and test-only calls.
package com.solmezo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.solmezo.server.Db.*;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every POST endpoint of the app with the envelope {"res_code":0,"res_msg":"...","data":...},
 * GET /files/<name> for stored images and videos, and POST /upload for the publisher.
 * Auth: "Authorization: Bearer <token>", query "token", or an upload "signature"; an unknown token
 * answers res_code 500202. Billing stays unpaid unless a test calls {@link #payOrder}.
 */
public class BackendServer {
    public static final int DEFAULT_PORT = 18080;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Db db = new Db();
    private final Api api = new Api(db);
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer(int port) {
        requestedPort = port;
        db.seed();
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        s.start();
        System.out.println("BackendServer listening on " + s.baseUrl());
    }

    public synchronized void start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }

    /** The bound port (useful when constructed with port 0). */
    public int port() { return http != null ? http.getAddress().getPort() : requestedPort; }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.replaceFirst("^\\s+", "").replaceFirst("^/\\s+/", "/");
            if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
            byte[] raw = readAll(ex.getRequestBody());
            Api.Req r = new Api.Req();
            r.raw = raw;
            r.q = query(ex.getRequestURI().getRawQuery());
            r.b = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e != null && e.isJsonObject()) r.b = e.getAsJsonObject();
            } catch (RuntimeException notJson) { /* empty or binary body */ }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.q.get("token");
            String host = ex.getRequestHeaders().getFirst("Host");
            int status = 200;
            Map<String, Object> env;
            synchronized (db) {
                api.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                if (!api.has(path)) { status = 404; env = envelope(404, "接口不存在: " + path, null); }
                else {
                    try { env = envelope(0, "success", api.call(path, r, token)); }
                    catch (Api.Fail f) { env = envelope(f.code, f.getMessage(), null); }
                }
            }
            System.out.println("[BackendServer] " + ex.getRequestMethod() + " " + path + " -> " + env.get("res_code"));
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(envelope(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return Api.m("res_code", code, "res_msg", msg, "data", data);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        FileItem f;
        synchronized (db) { f = db.files.get(name); }
        if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.type, f.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            if (p.isEmpty()) continue;
            try {
                q.put(URLDecoder.decode(eq < 0 ? p : p.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) { /* skip malformed */ }
        }
        return q;
    }

    // ------------------------------------------------------------------ test-only calls

    /** The last SMS login code sent to this phone (also printed to stdout), or null. */
    public String lastSmsCode(String phone) { synchronized (db) { return db.lastCodes.get(phone); } }

    /** Marks an order paid and credits its gold (bill type 1). False if unknown or already paid. */
    public boolean payOrder(String orderNo) {
        synchronized (db) {
            Order o = db.orders.get(orderNo);
            if (o == null || o.status == 2) return false;
            o.status = 2;
            db.users.get(o.userId).gold += o.gold;
            db.addBill(o.userId, 1, o.orderNum, "+" + o.gold);
            return true;
        }
    }

    /** Adds gold (看点, the recharge balance) to a user, with a recharge bill (type 1). */
    public void addGold(int userId, long gold) {
        synchronized (db) { db.users.get(userId).gold += gold; db.addBill(userId, 1, db.no("TG"), "+" + gold); }
    }

    /** Adds withdrawable income (yuan) and 看贝 to a user, with an earnings bill (type 5). */
    public void addIncome(int userId, double yuan, long kanbei) {
        synchronized (db) {
            User u = db.users.get(userId);
            u.income += yuan; u.kanbei += kanbei;
            db.addBill(userId, 5, db.no("TI"), "+" + kanbei);
        }
    }

    /** Binds (or unbinds) Alipay for withdrawals; the app's Alipay stand-in never authorises. */
    public void setAlipayBound(int userId, boolean bound) { synchronized (db) { db.users.get(userId).alipayBound = bound; } }

    /** A fully set-up user (avatar, birthday); returns its userId. */
    public int seedUser(String phone, String nickname, int sex, boolean anchor) {
        synchronized (db) { return db.seedUser(phone, nickname, sex, anchor).userId; }
    }

    /** A video with a placeholder file and cover; returns its videoId. */
    public int seedVideo(int userId, String title) { synchronized (db) { return db.seedVideo(userId, title).videoId; } }

    /** A fresh valid token for a user (sign in without SMS). */
    public String tokenFor(int userId) {
        synchronized (db) { String t = db.randomToken(); db.tokens.put(t, userId); return t; }
    }

    // read-only views (copies; the objects are the live records, do not change them)
    public User user(int userId) { synchronized (db) { return db.users.get(userId); } }
    public User userByPhone(String phone) { synchronized (db) { return db.userByPhone(phone); } }
    /** The seeded anchor that is online at start. */
    public User onlineAnchor() { synchronized (db) { for (User u : db.users.values()) if (u.isAnchor == 1 && u.imStatus == 0) return u; return null; } }
    public List<Video> videos() { synchronized (db) { return new ArrayList<>(db.videos.values()); } }
    public List<Video> videosOf(int userId) {
        synchronized (db) { List<Video> l = new ArrayList<>(); for (Video v : db.videos.values()) if (v.userId == userId) l.add(v); return l; }
    }
    public List<Comment> comments() { synchronized (db) { return new ArrayList<>(db.comments); } }
    public boolean isLiked(int userId, int videoId) { synchronized (db) { return db.liked(userId, videoId); } }
    public boolean isFollowing(int userId, int friendId) { synchronized (db) { return db.followsOf(userId).contains(friendId); } }
    public List<Order> orders() { synchronized (db) { return new ArrayList<>(db.orders.values()); } }
    public List<Bill> bills(int userId) {
        synchronized (db) { List<Bill> l = new ArrayList<>(); for (Bill b : db.bills) if (b.userId == userId) l.add(b); return l; }
    }
    public List<Withdrawal> withdrawals() { synchronized (db) { return new ArrayList<>(db.withdrawals); } }
    public Room room(int userId) { synchronized (db) { return db.rooms.get(userId); } }
    public List<Call> calls() { synchronized (db) { return new ArrayList<>(db.calls.values()); } }
    public long gold(int userId) { synchronized (db) { return db.users.get(userId).gold; } }
    public double income(int userId) { synchronized (db) { return db.users.get(userId).income; } }
    /** Bytes stored under a "/files/<name>" path or full URL, or null. */
    public byte[] file(String pathOrUrl) {
        int i = pathOrUrl.lastIndexOf("/files/");
        String name = i < 0 ? pathOrUrl : pathOrUrl.substring(i + 7);
        synchronized (db) { FileItem f = db.files.get(name); return f == null ? null : f.bytes; }
    }
}

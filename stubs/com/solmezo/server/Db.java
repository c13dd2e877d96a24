// Stand-in for the app's backend server (the real one can't be had here): its in-memory state.
package com.solmezo.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;

/** All server state. Callers synchronize on the instance. Media are stored as "/files/name" paths. */
public class Db {
    public static class User {
        public int userId, sex, age, isAnchor, videoOn = 1, audioOn = 1, imStatus = 0, interestSex = 1, videoPrice = 10;
        public String phone, accId, yunXinToken, nickname = "", photo = "", birthday = "", autograph = "",
                constellation = "", city = "深圳市", province = "广东省", country = "中国";
        public boolean inited, alipayBound;
        public long gold, kanbei;
        public double income;
    }
    public static class Video { public int videoId, userId; public String title, playUrl, coverUrl, addTime; }
    public static class Like { public int userId, videoId; }
    public static class Comment { public int id, videoId, userId, beUserId; public String content, createTime; }
    public static class Goods { public int id; public String gold, price; }
    public static class Gift { public int id, gold; public String name, photo; }
    public static class Order { public String orderNum, productName, productPrice; public int userId, goodsId, status = 1; public long gold; }
    public static class Bill { public String businessNo, amountStr, createTime; public int userId, type; }
    public static class Room { public int id, label; public String title, introduce; }
    public static class Call { public int id, startUserId, receiveUserId; public String endTime; }
    public static class Withdrawal { public String withdrawalNo, amount; public int userId; }
    public static class FileItem { public final byte[] bytes; public final String type; FileItem(byte[] b, String t) { bytes = b; type = t; } }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>(), signatures = new HashMap<>();
    public final Map<String, String> lastCodes = new HashMap<>();
    public final Map<Integer, Video> videos = new LinkedHashMap<>();
    public final List<Like> likes = new ArrayList<>();
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Bill> bills = new ArrayList<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>(); // by owner userId
    public final Map<Integer, Call> calls = new LinkedHashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Map<String, FileItem> files = new HashMap<>();
    private int nextId = 1000;
    private final Random random = new Random();

    int id() { return ++nextId; }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    String no(String prefix) { return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id(); }
    String randomToken() { return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime()); }
    String smsCode() { return String.format("%06d", random.nextInt(1000000)); }

    User userByToken(String token) { Integer id = token == null ? null : tokens.get(token); return id == null ? null : users.get(id); }
    User userByPhone(String phone) { for (User u : users.values()) if (phone.equals(u.phone)) return u; return null; }
    Set<Integer> followsOf(int userId) { return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>()); }
    boolean liked(int userId, int videoId) { for (Like l : likes) if (l.userId == userId && l.videoId == videoId) return true; return false; }
    int likeCount(int videoId) { int n = 0; for (Like l : likes) if (l.videoId == videoId) n++; return n; }
    int commentCount(int videoId) { int n = 0; for (Comment c : comments) if (c.videoId == videoId) n++; return n; }

    User newUser(String phone) {
        User u = new User();
        u.userId = id();
        u.phone = phone;
        u.accId = "acc" + u.userId;
        u.yunXinToken = randomToken();
        u.nickname = "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : u.userId);
        users.put(u.userId, u);
        return u;
    }

    /** Birthday "yyyy-MM-dd[ HH:mm:ss]" sets age and constellation; anything unparsable is kept as text only. */
    static void setBirthday(User u, String birthday) {
        u.birthday = birthday.length() > 10 ? birthday.substring(0, 10) : birthday;
        try {
            String[] p = u.birthday.split("-");
            int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
            Calendar c = Calendar.getInstance();
            int age = c.get(Calendar.YEAR) - y;
            if (c.get(Calendar.MONTH) + 1 < m || (c.get(Calendar.MONTH) + 1 == m && c.get(Calendar.DAY_OF_MONTH) < d)) age--;
            u.constellation = constellation(m, d);
            u.age = Math.max(age, 0);
        } catch (RuntimeException e) { /* free text */ }
    }
    static String constellation(int m, int d) {
        String[] n = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] start = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return d < start[m - 1] ? n[m - 1] : n[m];
    }

    Video addVideo(int userId, String title, String playUrl, String coverUrl) {
        Video v = new Video();
        v.videoId = id(); v.userId = userId; v.title = title == null ? "" : title;
        v.playUrl = playUrl; v.coverUrl = coverUrl == null ? "" : coverUrl; v.addTime = now();
        videos.put(v.videoId, v);
        return v;
    }
    Bill addBill(int userId, int type, String businessNo, String amountStr) {
        Bill b = new Bill();
        b.userId = userId; b.type = type; b.businessNo = businessNo; b.amountStr = amountStr; b.createTime = now();
        bills.add(b);
        return b;
    }
    String putFile(String name, byte[] bytes) {
        String clean = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = id() + "_" + (clean.isEmpty() ? "file" : clean);
        files.put(stored, new FileItem(bytes, contentType(stored)));
        return "/files/" + stored;
    }
    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
    /** A plain coloured PNG, used for seed avatars, covers and gift icons. */
    String seedImage(String name, int rgb) {
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb)); g.fillRect(0, 0, 90, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
        return putFile(name + ".png", out.toByteArray());
    }

    User seedUser(String phone, String nickname, int sex, boolean anchor) {
        User u = newUser(phone);
        u.nickname = nickname; u.sex = sex; u.isAnchor = anchor ? 1 : 0; u.inited = true;
        u.photo = seedImage("avatar" + u.userId, sex == 1 ? 0x3F7FBF : 0xD0607F);
        u.autograph = "你好，我是" + nickname;
        setBirthday(u, "1998-0" + (1 + u.userId % 9) + "-1" + (u.userId % 9));
        return u;
    }
    Video seedVideo(int userId, String title) {
        String play = putFile("video" + (nextId + 1) + ".mp4", ("stand-in video: " + title).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return addVideo(userId, title, play, seedImage("cover" + (nextId + 1), 0x203040 + random.nextInt(0x606060)));
    }

    void seed() {
        String[][] g = {{"60", "6.00"}, {"300", "30.00"}, {"980", "98.00"}, {"1980", "198.00"}, {"5180", "518.00"}, {"10980", "1098.00"}};
        for (int i = 0; i < g.length; i++) { Goods x = new Goods(); x.id = i + 1; x.gold = g[i][0]; x.price = g[i][1]; goods.put(x.id, x); }
        String[] gn = {"玫瑰", "爱心", "蛋糕", "跑车"};
        int[] gg = {10, 20, 66, 520};
        for (int i = 0; i < gn.length; i++) {
            Gift x = new Gift(); x.id = i + 1; x.name = gn[i]; x.gold = gg[i]; x.photo = seedImage("gift" + x.id, 0xE04040 + i * 0x2020); gifts.put(x.id, x);
        }
        User a = seedUser("13800000001", "小美", 2, true);
        a.videoPrice = 20;
        User b = seedUser("13800000002", "阿杰", 1, false);
        User c = seedUser("13800000003", "琳琳", 2, true);
        c.imStatus = 2;
        Video v1 = seedVideo(a.userId, "今天的晚霞真好看");
        seedVideo(a.userId, "周末去爬山");
        seedVideo(b.userId, "第一次拍视频");
        seedVideo(c.userId, "唱首歌给你听");
        Like l = new Like(); l.userId = b.userId; l.videoId = v1.videoId; likes.add(l);
        Comment cm = new Comment(); cm.id = id(); cm.videoId = v1.videoId; cm.userId = b.userId; cm.beUserId = a.userId;
        cm.content = "好美啊"; cm.createTime = now(); comments.add(cm);
        followsOf(b.userId).add(a.userId);
        Room r = new Room(); r.id = id(); r.title = "来聊天吧"; r.introduce = "每晚八点在线"; rooms.put(a.userId, r);
    }
}

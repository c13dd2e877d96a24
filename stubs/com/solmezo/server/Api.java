// Stand-in for the app's backend server (the real one can't be had here): the JSON endpoints.
package com.solmezo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solmezo.server.Db.*;
import java.util.*;
import java.util.function.Function;

/**
 * Every endpoint the app posts to. A handler returns the envelope's "data" or throws {@link Fail}.
 * Numbers whose bean type differs between callers (sex, age, prices, balances) are sent as strings,
 * because the app re-serialises "data" through an untyped Gson tree (1 would come back as "1.0").
 */
class Api {
    static final int TOKEN_EXPIRED = 500202;

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(1, msg); }
    }

    /** One request: JSON body (never null), query parameters, raw body, caller (null on open paths). */
    static class Req {
        JsonObject b; Map<String, String> q; byte[] raw; User me;
        String s(String k) {
            JsonElement e = b.get(k);
            String v = e != null && !e.isJsonNull() && e.isJsonPrimitive() ? e.getAsString() : q.get(k);
            return v == null ? "" : v;
        }
        int i(String k, int def) {
            try { return (int) Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return def; }
        }
    }

    interface H { Object run(Req r); }

    private final Db db;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>(Arrays.asList("/user/sendSmsCode", "/user/phoneLogin"));
    /** "http://host:port" of the request being served; stored "/files/.." paths are made absolute with it. */
    String base = "";

    Api(Db db) { this.db = db; routes(); }

    boolean has(String path) { return routes.containsKey(path); }

    Object call(String path, Req r, String token) {
        if (!open.contains(path)) {
            r.me = db.userByToken(token);
            if (r.me == null && !r.s("signature").isEmpty()) {
                Integer id = db.signatures.get(r.s("signature"));
                r.me = id == null ? null : db.users.get(id);
            }
            if (r.me == null) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return routes.get(path).run(r);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    String abs(String p) { return p == null || p.isEmpty() || !p.startsWith("/") ? (p == null ? "" : p) : base + p; }
    String rel(String url) { return url != null && !base.isEmpty() && url.startsWith(base + "/files/") ? url.substring(base.length()) : url; }
    static String sex(int s) { return String.valueOf(s); } // "0" = not set yet
    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    /** A page of items: {list, total}. */
    static <T> Map<String, Object> page(List<T> all, Req r, int defSize, Function<T, Object> f) {
        int num = Math.max(1, r.i("pageNum", 1)), size = r.i("pageSize", defSize);
        if (size <= 0) size = Math.max(1, all.size());
        List<Object> list = new ArrayList<>();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) list.add(f.apply(all.get(i)));
        return m("list", list, "total", all.size());
    }
    static <T> List<T> newestFirst(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }

    User user(int id) { User u = db.users.get(id); if (u == null) throw new Fail("用户不存在"); return u; }

    /** The User bean fields (user module) plus the uUser fields of UserInfoBean. */
    Map<String, Object> userJson(User u, boolean self) {
        Map<String, Object> m = m("userId", u.userId, "accId", u.accId, "nickname", u.nickname, "name", u.nickname,
                "sex", sex(u.sex), "age", String.valueOf(u.age), "birthday", u.birthday, "photo", abs(u.photo),
                "autograph", u.autograph, "constellation", u.constellation, "isAnchor", u.isAnchor, "imStatus", u.imStatus,
                "videoOn", u.videoOn, "audioOn", u.audioOn, "videoPrice", String.valueOf(u.videoPrice),
                "interestSex", String.valueOf(u.interestSex),
                "locationCity", u.city, "locationProvince", u.province, "locationCountry", u.country);
        if (self) { m.put("mobilePhone", u.phone); m.put("yunXinToken", u.yunXinToken); }
        return m;
    }
    /** UserInfoBean: {uUser, userAccount, isConcerns, ...}. Balances are shown only to their owner. */
    Map<String, Object> userInfo(User u, User viewer) {
        boolean self = u == viewer;
        return m("uUser", userJson(u, self),
                "userAccount", m("id", u.userId, "userId", u.userId, "rechargeAccount", self ? String.valueOf(u.gold) : "0",
                        "withdrawAccount", self ? money(u.income) : "0.00", "withdrawKanBei", self ? String.valueOf(u.kanbei) : "0"),
                "isConcerns", db.followsOf(viewer.userId).contains(u.userId));
    }
    /** One video with the fields of TCvideobean, ShortVideoBean and homeinfo. */
    Map<String, Object> videoJson(Video v, User viewer) {
        User u = db.users.get(v.userId);
        return m("videoId", v.videoId, "userId", v.userId, "nickName", u.nickname, "photo", abs(u.photo), "title", v.title,
                "playUrl", abs(v.playUrl), "coverUrl", abs(v.coverUrl), "likeNums", db.likeCount(v.videoId),
                "commentNums", db.commentCount(v.videoId), "isLike", db.liked(viewer.userId, v.videoId),
                "isConcerns", db.followsOf(viewer.userId).contains(v.userId), "sex", sex(u.sex), "age", String.valueOf(u.age),
                "constellation", u.constellation, "locationCity", u.city, "locationProvince", u.province,
                "locationCountry", u.country, "isAnchor", u.isAnchor, "createTime", v.addTime);
    }
    Map<String, Object> commentJson(Comment c) {
        User u = db.users.get(c.userId);
        Video v = db.videos.get(c.videoId);
        return m("id", c.id, "userId", c.userId, "videoId", c.videoId, "headPhotoUrl", abs(u.photo), "nickName", u.nickname,
                "content", c.content, "createTime", c.createTime,
                "coverUrl", v == null ? "" : abs(v.coverUrl), "videoUrl", v == null ? "" : abs(v.playUrl));
    }
    Map<String, Object> anchorJson(User u) {
        return m("userId", u.userId, "accId", u.accId, "nickname", u.nickname, "nickName", u.nickname, "photo", abs(u.photo),
                "age", String.valueOf(u.age), "sex", sex(u.sex), "constellation", u.constellation, "autograph", u.autograph,
                "imStatus", u.imStatus, "price", String.valueOf(u.videoPrice));
    }
    List<User> anchors(User me, boolean onlineOnly) {
        List<User> l = new ArrayList<>();
        for (User u : db.users.values())
            if (u.isAnchor == 1 && u != me && (!onlineOnly || (u.imStatus == 0 && u.videoOn == 1))) l.add(u);
        l.sort(Comparator.comparingInt(u -> u.imStatus));
        return l;
    }
    Video videoOf(Req r) {
        Video v = db.videos.get(r.i("videoId", -1));
        if (v == null) throw new Fail("视频不存在");
        return v;
    }
    /** "data:image/jpg;base64,...." (line breaks allowed) stored as a file; returns its path. */
    String saveImage(String dataUri) {
        String ext = dataUri.startsWith("data:image/png") ? ".png" : ".jpg";
        int comma = dataUri.indexOf(',');
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(comma >= 0 ? dataUri.substring(comma + 1) : dataUri);
            if (bytes.length == 0) throw new Fail("图片为空");
            return db.putFile("img" + ext, bytes);
        } catch (IllegalArgumentException e) { throw new Fail("图片格式错误"); }
    }
    void charge(User u, long gold, int billType, String no) {
        if (u.gold < gold) throw new Fail("金币不足");
        u.gold -= gold;
        db.addBill(u.userId, billType, no, "-" + gold);
    }

    private void on(String path, H h) { routes.put(path, h); }

    private void routes() {
        // ---- user module (com.solmezo.user.net.TcApi) ----
        on("/user/sendSmsCode", r -> {
            String phone = r.s("phone").trim();
            if (!phone.matches("\\d{5,15}")) throw new Fail("请输入正确的手机号");
            String code = db.smsCode();
            db.lastCodes.put(phone, code);
            // This stub sends no SMS: the code is only kept in lastCodes and printed here, and a
            // test reads it back with lastSmsCode.
            System.out.println("[BackendServer] SMS code for " + phone + ": " + code);
            return null;
        });
        on("/user/phoneLogin", r -> {
            String phone = r.s("phone").trim(), code = r.s("code").trim();
            if (phone.isEmpty() || code.isEmpty() || !code.equals(db.lastCodes.get(phone))) throw new Fail("验证码错误");
            db.lastCodes.remove(phone);
            User u = db.userByPhone(phone);
            if (u == null) u = db.newUser(phone);
            String token = db.randomToken();
            db.tokens.put(token, u.userId);
            return m("token", token, "isNewUser", !u.inited, "user", userJson(u, true));
        });
        on("/user/refresh_token", r -> {
            String token = db.randomToken();
            db.tokens.put(token, r.me.userId);
            return m("token", token, "user", userJson(r.me, true));
        });
        on("/user/initUserInfo", r -> {
            String name = r.s("name").trim();
            int sex = r.i("sex", 0);
            if (name.isEmpty()) throw new Fail("请输入昵称");
            if (sex != 1 && sex != 2) throw new Fail("请选择性别");
            if (r.me.inited && r.me.sex != 0 && r.me.sex != sex) throw new Fail("性别选择后无法修改");
            if (!r.s("header").isEmpty()) r.me.photo = saveImage(r.s("header"));
            r.me.nickname = name; r.me.sex = sex; r.me.interestSex = r.i("interestSex", 1);
            if (!r.s("birthday").isEmpty()) Db.setBirthday(r.me, r.s("birthday"));
            r.me.inited = true;
            return userJson(r.me, true);
        });
        on("/user/updateUserInfo", r -> {
            String nick = r.s("nickname").trim(), sign = r.s("autograph").trim();
            if (nick.isEmpty()) throw new Fail("请输入昵称");
            if (sign.length() > 140) throw new Fail("签名不能超过140字");
            if (!r.s("photo").isEmpty()) r.me.photo = saveImage(r.s("photo"));
            r.me.nickname = nick; r.me.autograph = sign;
            if (!r.s("birthday").isEmpty()) Db.setBirthday(r.me, r.s("birthday"));
            return userJson(r.me, true);
        });
        on("/userConcerns/concernsList", r -> {
            List<User> l = new ArrayList<>();
            for (int id : db.followsOf(r.me.userId)) l.add(db.users.get(id));
            return page(newestFirst(l), r, 10, u -> anchorJson(u));
        });
        // The stand-in cannot verify an Alipay auth code: binding is only the test-only setAlipayBound.
        on("/user/aliSignIn", r -> { throw new Fail("绑定失败"); });
        on("/user/checkBind", r -> r.me.alipayBound ? 1 : 0);
        on("/user/addWithdrawal", r -> {
            if (!r.me.alipayBound) throw new Fail("提现需绑定支付宝");
            if (r.me.income < 100) throw new Fail("金额不足以提现");
            Withdrawal w = new Withdrawal();
            w.withdrawalNo = db.no("WD"); w.userId = r.me.userId; w.amount = money(r.me.income);
            db.withdrawals.add(w);
            db.addBill(r.me.userId, 4, w.withdrawalNo, "-" + w.amount);
            r.me.income = 0; r.me.kanbei = 0;
            return null;
        });

        // ---- profile, settings ----
        on("/user/getUserInfo", r -> userInfo(r.s("userId").isEmpty() ? r.me : user(r.i("userId", 0)), r.me));
        on("/user/UpdateCallVideoSetting", r -> { r.me.videoOn = r.i("videoOn", 1) == 0 ? 0 : 1; return null; });
        on("/user/updateCallSetting", r -> { r.me.audioOn = r.i("audioOn", 1) == 0 ? 0 : 1; return null; });

        // ---- videos ----
        on("/clipVideo/getUploadSignature", r -> {
            String sig = "sig-" + db.randomToken();
            db.signatures.put(sig, r.me.userId);
            return m("signature", sig);
        });
        on("/clipVideo/getClipVideos", r -> page(newestFirst(db.videos.values()), r, 10, v -> videoJson(v, r.me)));
        on("/clipVideo/getUserVideos", r -> {
            int uid = r.s("userId").isEmpty() ? r.me.userId : r.i("userId", 0);
            List<Video> l = new ArrayList<>();
            for (Video v : db.videos.values()) if (v.userId == uid) l.add(v);
            return page(newestFirst(l), r, 0, v -> videoJson(v, r.me));
        });
        on("/clipVideo/deleteVideo", r -> {
            Video v = videoOf(r);
            if (v.userId != r.me.userId) throw new Fail("只能删除自己的视频");
            db.videos.remove(v.videoId);
            db.likes.removeIf(l -> l.videoId == v.videoId);
            db.comments.removeIf(c -> c.videoId == v.videoId);
            return null;
        });
        on("/upload", r -> {
            if (!r.s("name").isEmpty()) { // a file: raw bytes in the body
                if (r.raw.length == 0) throw new Fail("文件为空");
                String p = db.putFile(r.s("name"), r.raw);
                return m("url", abs(p));
            }
            if (r.s("video").isEmpty()) throw new Fail("缺少视频地址");
            return videoJson(db.addVideo(r.me.userId, r.s("title"), rel(r.s("video")), rel(r.s("cover"))), r.me);
        });

        // ---- likes, follows, comments ----
        on("/like/giveVideoLike", r -> {
            Video v = videoOf(r);
            if (db.likes.removeIf(l -> l.userId == r.me.userId && l.videoId == v.videoId)) return m("status", 0, "likeNums", db.likeCount(v.videoId));
            Like l = new Like(); l.userId = r.me.userId; l.videoId = v.videoId;
            db.likes.add(l);
            return m("status", 1, "likeNums", db.likeCount(v.videoId));
        });
        on("/like/beLikeList", r -> { // videos the given user liked
            int uid = r.s("userId").isEmpty() ? r.me.userId : r.i("userId", 0);
            List<Video> l = new ArrayList<>();
            for (Like k : newestFirst(db.likes)) if (k.userId == uid && db.videos.containsKey(k.videoId)) l.add(db.videos.get(k.videoId));
            return page(l, r, 10, v -> videoJson(v, r.me));
        });
        on("/userConcerns/concerns", r -> {
            User f = user(r.i("friendId", 0));
            if (f == r.me) throw new Fail("不能关注自己");
            db.followsOf(r.me.userId).add(f.userId);
            return null;
        });
        on("/userConcerns/cancelConcerns", r -> { db.followsOf(r.me.userId).remove(r.i("friendId", 0)); return null; });
        on("/comment/leaveMessage", r -> {
            Video v = videoOf(r);
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Fail("评论内容不能为空");
            Comment c = new Comment();
            c.id = db.id(); c.videoId = v.videoId; c.userId = r.me.userId; c.beUserId = v.userId; c.content = content; c.createTime = Db.now();
            db.comments.add(c);
            return commentJson(c);
        });
        on("/comment/seeComment", r -> {
            List<Comment> l = new ArrayList<>();
            for (Comment c : newestFirst(db.comments)) if (c.videoId == r.i("videoId", -1)) l.add(c);
            return page(l, r, 10, this::commentJson);
        });
        on("/comment/videoListMessage", r -> { // comments others left on my videos
            List<Comment> l = new ArrayList<>();
            for (Comment c : newestFirst(db.comments)) if (c.beUserId == r.me.userId && c.userId != r.me.userId) l.add(c);
            return page(l, r, 10, this::commentJson);
        });

        // ---- gold, orders, bills ----
        on("/goods/lists", r -> {
            List<Object> l = new ArrayList<>();
            for (Goods g : db.goods.values()) l.add(m("id", g.id, "gold", g.gold, "price", g.price));
            return l;
        });
        on("/ali/createOrder", r -> {
            Goods g = db.goods.get(r.i("goodsId", -1));
            if (g == null) throw new Fail("商品不存在");
            Order o = new Order();
            o.orderNum = db.no("SO"); o.userId = r.me.userId; o.goodsId = g.id; o.gold = Long.parseLong(g.gold);
            o.productName = g.gold + "看点"; o.productPrice = g.price;
            db.orders.put(o.orderNum, o);
            return m("orderNum", o.orderNum, "productName", o.productName, "productPrice", o.productPrice);
        });
        on("/ali/pay", r -> {
            Order o = myOrder(r);
            // This stub builds no Alipay payment form; the page only describes the order, and this
            // handler leaves the order's status unchanged.
            String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<h3>支付宝支付</h3><p>订单号：" + o.orderNum + "</p><p>商品：" + o.productName + "</p><p>金额：¥" + o.productPrice
                    + "</p><p>本地服务器无法完成真实支付，订单保持未支付。</p></body></html>";
            return m("aliPayInfoHtml", html, "orderNo", o.orderNum, "paymentMethod", 1, "type", 1);
        });
        on("/order/status", r -> { Order o = myOrder(r); return m("orderNum", o.orderNum, "status", o.status); });
        on("/bill/list", r -> {
            int type = r.i("type", 0), tab = r.i("tab", 0);
            List<Integer> types = type == 0 ? (tab == 0 ? Arrays.asList(2, 3, 7) : Arrays.asList(1)) : (tab == 0 ? Arrays.asList(5, 6, 8) : Arrays.asList(4));
            List<Bill> l = new ArrayList<>();
            for (Bill b : newestFirst(db.bills)) if (b.userId == r.me.userId && types.contains(b.type)) l.add(b);
            return page(l, r, 10, b -> m("businessNo", b.businessNo, "createTime", b.createTime, "amountStr", b.amountStr, "type", b.type));
        });

        // ---- anchors, rooms, calls, gifts ----
        on("/im/getRecommendAnchorRoom", r -> {
            List<Object> l = new ArrayList<>();
            for (User u : anchors(r.me, false)) l.add(anchorJson(u));
            return m("list", l, "total", l.size());
        });
        on("/im/recommendAnchorsImOnline", r -> page(anchors(r.me, true), r, 10, this::anchorJson));
        on("/im/check", r -> {
            User to = user(r.i("receiveUserId", 0));
            if (to == r.me) throw new Fail("不能和自己通话");
            if (to.videoOn == 0) throw new Fail("对方已关闭视频通话");
            return m("isStartVideo", r.me.gold >= to.videoPrice ? 1 : 0, "price", String.valueOf(to.videoPrice), "gold", String.valueOf(r.me.gold));
        });
        on("/im/createIm", r -> {
            User to = user(r.i("receiveUserId", 0));
            Call c = new Call();
            c.id = db.id(); c.startUserId = r.me.userId; c.receiveUserId = to.userId;
            db.calls.put(c.id, c);
            return m("id", c.id);
        });
        on("/im/updateIm", r -> {
            Call c = db.calls.get(r.i("id", -1));
            if (c == null) throw new Fail("通话不存在");
            if (c.endTime == null) c.endTime = Db.now();
            return null;
        });
        on("/im/createAnchorRoom", r -> {
            String title = r.s("title").trim();
            int label = r.i("label", 0);
            if (title.isEmpty()) throw new Fail("请输入房间名称");
            if (label < 0 || label > 3) throw new Fail("请选择房间标签");
            Room room = db.rooms.get(r.me.userId);
            if (room == null) { room = new Room(); room.id = db.id(); db.rooms.put(r.me.userId, room); }
            room.title = title; room.introduce = r.s("introduce"); room.label = label;
            return null;
        });
        on("/im/getMyAnchorRoom", r -> {
            Room room = db.rooms.get(r.me.userId);
            if (room == null) throw new Fail("还没有创建房间");
            return m("id", room.id, "title", room.title, "introduce", room.introduce, "label", room.label);
        });
        on("/gift/listForApp", r -> {
            List<Object> l = new ArrayList<>();
            for (Gift g : db.gifts.values()) l.add(m("id", g.id, "name", g.name, "photoUrl", abs(g.photo), "gold", String.valueOf(g.gold)));
            return l;
        });
        on("/gift/giveGift", r -> {
            Gift g = db.gifts.get(r.i("giftId", -1));
            if (g == null) throw new Fail("礼物不存在");
            User to = user(r.i("receiveGiftUserId", 0));
            if (to == r.me) throw new Fail("不能给自己送礼物");
            charge(r.me, g.gold, 7, db.no("GF"));
            return m("gold", String.valueOf(r.me.gold));
        });
    }

    Order myOrder(Req r) {
        Order o = db.orders.get(r.s("orderNum"));
        if (o == null || o.userId != r.me.userId) throw new Fail("订单不存在");
        return o;
    }
}

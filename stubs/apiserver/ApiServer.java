// Stands in for the app's server (every call of net/Api.java), in memory, from stubs/apiserver/seed.json; serves its images and clips too.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Envelopes: M = {code "200", data, tips, message} (BaseMResponse), N = M with data a page of a
 * list plus hasNextPage (BaseNResponse), B = {errorCode 0, msg, data} (BaseResponse, the two
 * banquet paths). Calls of a user carry "Authorization: Bearer token" (token from login or
 * bindMobile); without a valid one the user's calls answer code "401".
 */
public final class ApiServer {

    static final long CODE_TTL_MS = 5 * 60 * 1000L, VERIFIED_TTL_MS = 10 * 60 * 1000L;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RND = new SecureRandom();
    private static HttpServer server;
    private static String base;

    // state (guarded by ApiServer.class)
    private static List<JsonObject> brands, topics, adverts, users, messages;
    private static JsonArray searchTags, areas;
    private static JsonObject dictionary, newestVersion;
    private static final Map<String, Integer> sessions = new HashMap<>();
    private static final Map<String, String[]> codes = new HashMap<>();   // phone|type -> {code, issuedAt}
    private static final Map<String, String> lastCodes = new HashMap<>(); // phone|type -> last code issued
    private static final Map<String, Long> verified = new HashMap<>();    // phone|type -> verifiedAt
    private static final Map<Integer, State> states = new HashMap<>();
    private static final List<JsonObject> feedback = new ArrayList<>(), launches = new ArrayList<>();
    private static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private static int nextId;

    /** What one user has done. Lists hold ids, most recent first. */
    public static final class State {
        public final Map<Integer, Integer> likes = new HashMap<>();
        public final LinkedList<Integer> played = new LinkedList<>(), collected = new LinkedList<>(),
                watchLater = new LinkedList<>(), follows = new LinkedList<>(), banquetCollects = new LinkedList<>();
        final Map<Integer, String> playedAt = new HashMap<>();
        /** Claimed coupons: copies of the advert's coupon (same id) with advertId, brand, status, isUsed. */
        public final List<JsonObject> coupons = new ArrayList<>();
    }

    // ---------------------------------------------------------------- test access

    /** Starts the server once (127.0.0.1, a free port or -DhalfMin.port) and answers its base URL, ending in "/". */
    public static synchronized String start() {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("halfMin.port", 0)), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", ApiServer::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        log("listening on " + base);
        return base;
    }

    /** State back to the seed: content, users, messages; sessions, codes and user state dropped. */
    public static synchronized void reset() {
        if (base == null) { start(); return; }
        String text;
        try {
            text = new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("seed: " + seedFile().getAbsolutePath(), e);
        }
        JsonObject seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        brands = list(seed, "brands");
        for (JsonObject b : brands)
            if (b.has("story") && !b.get("story").isJsonPrimitive()) b.addProperty("story", b.get("story").toString());
        topics = list(seed, "topics");
        adverts = list(seed, "adverts");
        users = list(seed, "users");
        messages = list(seed, "messages");
        searchTags = seed.getAsJsonArray("searchTags");
        areas = seed.getAsJsonArray("areas");
        dictionary = seed.getAsJsonObject("dictionary");
        newestVersion = seed.getAsJsonObject("newestVersion");
        sessions.clear(); codes.clear(); lastCodes.clear(); verified.clear(); states.clear();
        feedback.clear(); launches.clear(); uploads.clear();
        nextId = 10000;
    }

    public static synchronized String baseUrl() { return base; }

    /** The last SMS code issued for this phone and type (1001 login, 1002 reset, 1003 change phone, 1004 bind), or null. */
    public static synchronized String lastCode(String phone, int type) { return lastCodes.get(phone + "|" + type); }

    /** The stored user (a copy), or null. */
    public static synchronized JsonObject user(int id) {
        JsonObject u = userById(id);
        return u == null ? null : u.deepCopy();
    }

    public static synchronized JsonObject userByPhone(String phone) {
        JsonObject u = userByMobile(phone);
        return u == null ? null : u.deepCopy();
    }

    /** The user's likes, played/collected/watch-later advert ids, followed brand ids and claimed coupons. */
    public static synchronized State state(int userId) { return stateOf(userId); }

    /** The stored advert (a copy: likes is the total). */
    public static synchronized JsonObject advert(int id) {
        JsonObject a = byId(adverts, id);
        return a == null ? null : a.deepCopy();
    }

    /** The user's messages as stored (readStatus 0/1); deleted ones are gone. */
    public static synchronized List<JsonObject> messages(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) if (i(m, "userId") == userId) out.add(m.deepCopy());
        return out;
    }

    /** Feedback received: {userId, type, content, version}. */
    public static synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    /** App launches recorded: {originPlatform, version, deviceId, channel, userId}. */
    public static synchronized List<JsonObject> launches() { return new ArrayList<>(launches); }

    /** Uploaded files by URL. */
    public static synchronized Map<String, byte[]> uploads() { return new LinkedHashMap<>(uploads); }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                synchronized (ApiServer.class) { out = file(path); }
                if (out == null) { status = 404; out = new byte[0]; }
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            } else {
                JsonObject r;
                synchronized (ApiServer.class) { r = handle(ex, path, body); }
                if (r == null) { status = 404; r = fail("404", "no such call: " + ex.getRequestMethod() + " " + path); }
                out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) { OutputStream os = ex.getResponseBody(); os.write(out); os.close(); }
        ex.close();
    }

    private static JsonObject handle(HttpExchange ex, String path, byte[] raw) {
        String m = ex.getRequestMethod();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject b = new JsonObject();
        if (raw.length > 0 && (ctype == null || !ctype.startsWith("multipart/"))) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) b = e.getAsJsonObject();
        }
        Integer uid = null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) uid = sessions.get(auth.substring(7).trim());
        String[] p = path.split("/");
        int pageNum = Math.max(1, qi(q, "pageNum", 1)), pageSize = Math.max(1, qi(q, "pageSize", 20));

        // common
        if (path.equals("/v1/common/commDictionary")) {
            JsonArray d = dictionary.getAsJsonArray(String.valueOf(qi(q, "type", 0)));
            return ok(d == null ? new JsonArray() : d.deepCopy());
        }
        if (path.equals("/v1/common/sms/InternationalTelephoneCode")) return areaList();
        if (path.equals("/v1/common/NewestVersion")) return ok(newestVersion.deepCopy());
        if (path.equals("/v1/common/data/AppLaunch")) {
            JsonObject l = new JsonObject();
            l.addProperty("originPlatform", qi(q, "originPlatform", 0));
            l.addProperty("version", q.get("version"));
            l.addProperty("deviceId", q.get("deviceId"));
            l.addProperty("channel", qi(q, "channel", 0));
            l.addProperty("userId", uid == null ? 0 : uid);
            l.addProperty("time", now());
            launches.add(l);
            return ok(null);
        }
        if (path.equals("/v1/common/sms/SendCode")) return sendCode(b);
        if (path.equals("/v1/common/sms/verifyCode")) {
            String phone = s(b, "phoneNum").isEmpty() ? s(b, "mobile") : s(b, "phoneNum");
            String err = checkCode(phone, i(b, "type"), s(b, "code"));
            if (err != null) return fail("400", err);
            verified.put(phone + "|" + i(b, "type"), System.currentTimeMillis());
            return ok(null);
        }
        if (path.equals("/v1/common/CommFeedback")) {
            if (s(b, "content").trim().isEmpty()) return fail("400", "请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("userId", uid == null ? 0 : uid);
            f.addProperty("type", i(b, "type"));
            f.addProperty("content", s(b, "content"));
            f.addProperty("version", s(b, "version"));
            f.addProperty("time", now());
            feedback.add(f);
            return ok(null);
        }

        // sessions and the user
        if (path.equals("/v1/user/login")) return login(b);
        if (path.equals("/v1/user/modifyPwd")) return modifyPwd(b);
        if (p.length == 5 && path.startsWith("/v1/user/") && p[4].equals("bindMobile")) return bindMobile(pint(p[3]), b);
        if (path.equals(HTTPC_UPLOAD)) return upload(ctype, raw);
        // content (user optional)
        if (path.equals("/v2/content/Home")) return home(uid, pageNum, pageSize);
        if (path.equals("/v1/content/Advert")) return adverts(uid, qi(q, "type", 101), str(q, "keyword"), pageNum, pageSize);
        if (p.length == 5 && path.startsWith("/v1/content/Advert/")) {
            JsonObject a = byId(adverts, pint(p[4]));
            return a == null ? fail("404", "广告不存在") : ok(adView(a, uid));
        }
        if (path.equals("/v1/content/Brand")) {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject br : brands) if (matches(str(q, "keyword"), s(br, "chineseName"), s(br, "englishName"))) l.add(brandView(br, uid));
            return page(l, pageNum, pageSize);
        }
        if (p.length == 5 && path.startsWith("/v1/content/Brand/")) {
            JsonObject br = byId(brands, pint(p[4]));
            return br == null ? fail("404", "品牌不存在") : ok(brandView(br, uid));
        }
        if (path.equals("/v1/content/Topic")) {
            boolean industry = qi(q, "type", 0) == 401;
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject t : topics)
                if ((i(t, "type") == 401) == industry && matches(str(q, "keyword"), s(t, "title"))) l.add(t.deepCopy());
            return page(l, pageNum, pageSize);
        }
        if (path.equals("/v1/content/searchPage/Init")) {
            JsonObject g = new JsonObject();
            g.addProperty("type", 401);
            g.addProperty("title", "行业分类");
            JsonArray tl = new JsonArray();
            for (JsonObject t : topics) if (i(t, "type") == 401) tl.add(t.deepCopy());
            g.add("topicList", tl);
            JsonArray gl = new JsonArray();
            gl.add(g);
            JsonObject d = new JsonObject();
            d.add("groupList", gl);
            d.add("recommendTagList", searchTags.deepCopy());
            return ok(d);
        }
        if (path.equals("/v1/content/searchPage/Result")) return searchResult(str(q, "keyword"));

        // the user's own calls
        boolean userCall = path.startsWith("/v1/user/") || path.equals("/v1/content/CouponVerification");
        boolean banquet = path.startsWith("/api/java-banquet-offer/portal/");
        if (banquet && uid == null) return bfail(2, "登录已过期，请重新登录");
        if (userCall && uid == null) return fail("401", "请先登录");
        State st = banquet || userCall ? stateOf(uid) : null;
        if (p.length == 5 && path.startsWith("/v1/user/UserInfo/")) {
            JsonObject u = userById(uid);
            if (pint(p[4]) != uid) return fail("403", "无权访问该用户");
            if (m.equals("PUT")) {
                String err = updateUser(u, b);
                if (err != null) return fail("400", err);
            }
            return ok(userView(u));
        }
        if (path.equals("/v1/user/UserOperation")) return operation(uid, st, i(b, "targetId"), i(b, "type"));
        if (path.equals("/v1/user/UserPlayedAdvert")) return adPage(st.played, uid, pageNum, pageSize);
        if (path.equals("/v1/user/UserCollectedAdvert")) return adPage(st.collected, uid, pageNum, pageSize);
        if (path.equals("/v1/user/UserWatchLaterAdvert")) {
            if (m.equals("DELETE")) {
                List<Integer> ids = idArray(b);
                if (ids.isEmpty() && i(b, "type") == 1) st.watchLater.clear();
                else st.watchLater.removeAll(ids);
                return ok(null);
            }
            return adPage(st.watchLater, uid, pageNum, pageSize);
        }
        if (path.equals("/v1/user/UserCollectedBrand")) {
            List<JsonElement> l = new ArrayList<>();
            for (Integer id : st.follows) { JsonObject br = byId(brands, id); if (br != null) l.add(brandView(br, uid)); }
            return page(l, pageNum, pageSize);
        }
        if (path.equals("/v1/user/UserSearchCoupon")) {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : st.coupons) {
                JsonObject br = c.getAsJsonObject("brand");
                if (matches(str(q, "keyword"), s(c, "shopName"), s(c, "info"), s(br, "chineseName"), s(br, "englishName"), s(c, "advertName")))
                    l.add(couponView(c));
            }
            return page(l, pageNum, pageSize);
        }
        if (path.equals("/v1/content/CouponVerification")) {
            for (JsonObject c : st.coupons)
                if (i(c, "id") == i(b, "couponId")) {
                    if (c.get("isUsed").getAsBoolean()) return fail("400", "该卡券已使用");
                    if (expired(c)) return fail("400", "该卡券已过期");
                    c.addProperty("isUsed", true);
                    c.addProperty("usedTime", now());
                    return ok(couponView(c));
                }
            return fail("404", "未找到该卡券");
        }
        if (path.equals("/v1/user/UserMsg")) {
            List<JsonElement> l = new ArrayList<>();
            int unread = 0;
            for (JsonObject msg : messages)
                if (i(msg, "userId") == uid) { l.add(msg.deepCopy()); if (i(msg, "readStatus") == 0) unread++; }
            l.sort((x, y) -> s(y.getAsJsonObject(), "createTime").compareTo(s(x.getAsJsonObject(), "createTime")));
            JsonObject pg = page(l, pageNum, pageSize);
            JsonObject d = new JsonObject();
            d.add("msgList", pg.get("data"));
            d.addProperty("unreadNum", unread);
            pg.add("data", d);
            return pg;
        }
        if (path.equals("/v1/user/ReadUserMsg") || path.equals("/v1/user/UserMsgs")) {
            List<Integer> ids = idArray(b);
            for (Iterator<JsonObject> it = messages.iterator(); it.hasNext(); ) {
                JsonObject msg = it.next();
                if (i(msg, "userId") != uid || !ids.contains(i(msg, "id"))) continue;
                if (path.endsWith("UserMsgs")) it.remove();
                else msg.addProperty("readStatus", 1);
            }
            return ok(null);
        }
        if (path.equals("/api/java-banquet-offer/portal/banquetCase/collect")) {
            Integer id = qi(q, "id", 0);
            if (id == 0) return bfail(1, "缺少方案id");
            if (!st.banquetCollects.contains(id)) st.banquetCollects.addFirst(id);
            return bok(null, "收藏成功");
        }
        if (path.equals("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"))
            return bok(newestVersion.has("payPrice") ? newestVersion.get("payPrice") : null, "success");
        return null;
    }

    static final String HTTPC_UPLOAD = "/api/java-banquet-offer/v1/base/upload/uploadImage";

    // ---------------------------------------------------------------- sessions

    private static JsonObject sendCode(JsonObject b) {
        String phone = s(b, "phoneNum");
        int type = i(b, "type");
        if (!phone.matches("\\d{5,15}")) return fail("400", "请输入正确的手机号");
        JsonObject owner = userByMobile(phone);
        if (type == 1002 && owner == null) return fail("400", "该手机号未注册");
        if ((type == 1003 || type == 1004) && owner != null) return fail("400", "该手机号已绑定其他账号");
        String code = String.format("%04d", RND.nextInt(10000));
        codes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone + "|" + type, code);
        log("SMS code for +" + s(b, "areaCode") + " " + phone + " (type " + type + "): " + code);
        return ok(null);
    }

    /** Null when right (the code is used up), else the message. */
    private static String checkCode(String phone, int type, String code) {
        String[] c = codes.get(phone + "|" + type);
        if (c == null || code.isEmpty()) return "请先获取验证码";
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL_MS) { codes.remove(phone + "|" + type); return "验证码已过期，请重新获取"; }
        if (!c[0].equals(code)) return "验证码错误";
        codes.remove(phone + "|" + type);
        return null;
    }

    private static boolean wasVerified(String phone, int type) {
        Long t = verified.remove(phone + "|" + type);
        return t != null && System.currentTimeMillis() - t <= VERIFIED_TTL_MS;
    }

    private static JsonObject login(JsonObject b) {
        String phone = s(b, "phoneNum"), wx = s(b, "wechatCode");
        JsonObject u;
        if (!wx.isEmpty()) {
            u = null;
            for (JsonObject x : users) if (wx.equals(s(x, "wechatCode"))) u = x;
            if (u == null) { u = newUser("", s(b, "areaCode")); u.addProperty("wechatCode", wx); u.addProperty("account", "微信用户" + i(u, "id")); }
        } else if (!s(b, "loginPassword").isEmpty()) {
            u = userByMobile(phone);
            if (u == null) return fail("400", "该手机号未注册");
            if (s(u, "loginPassword").isEmpty()) return fail("400", "未设置密码，请用验证码登录");
            if (!s(u, "loginPassword").equalsIgnoreCase(s(b, "loginPassword"))) return fail("400", "密码错误");
        } else if (!s(b, "code").isEmpty()) {
            int type = i(b, "type") == 201 || i(b, "type") == 202 ? 1001 : i(b, "type");
            String err = checkCode(phone, type, s(b, "code"));
            if (err != null) return fail("400", err);
            u = userByMobile(phone);
            if (u == null) u = newUser(phone, s(b, "areaCode"));
        } else return fail("400", "请输入验证码或密码");
        return ok(loginBean(u));
    }

    private static JsonObject loginBean(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, i(u, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", i(u, "id"));
        d.add("user", userView(u));
        return d;
    }

    private static JsonObject newUser(String phone, String area) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId++);
        u.addProperty("account", phone.isEmpty() ? "" : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("mobile", phone);
        u.addProperty("areaCode", area.isEmpty() ? "86" : area);
        u.addProperty("birthday", "");
        u.addProperty("loginPassword", "");
        u.addProperty("wechatCode", "");
        u.addProperty("focusBrandPush", true);
        u.addProperty("couponExpiredPush", true);
        u.addProperty("avatar", "");
        users.add(u);
        return u;
    }

    private static JsonObject bindMobile(int userId, JsonObject b) {
        JsonObject u = userById(userId);
        if (u == null) return fail("404", "用户不存在");
        String phone = s(b, "mobile");
        JsonObject other = userByMobile(phone);
        if (other != null && other != u) return fail("400", "该手机号已绑定其他账号");
        String err = checkCode(phone, 1004, s(b, "code"));
        if (err != null) return fail("400", err);
        u.addProperty("mobile", phone);
        if (!s(b, "areaCode").isEmpty()) u.addProperty("areaCode", s(b, "areaCode"));
        return ok(loginBean(u));
    }

    private static JsonObject modifyPwd(JsonObject b) {
        String phone = s(b, "mobile").isEmpty() ? s(b, "phoneNum") : s(b, "mobile");
        JsonObject u = userByMobile(phone);
        if (u == null) return fail("400", "该手机号未注册");
        if (s(b, "loginPassword").isEmpty()) return fail("400", "请输入新密码");
        boolean ok = wasVerified(phone, 1002) || (!s(b, "code").isEmpty() && checkCode(phone, 1002, s(b, "code")) == null);
        if (!ok) return fail("400", "请先验证手机号");
        u.addProperty("loginPassword", s(b, "loginPassword"));
        return ok(userView(u));
    }

    /** PUT UserInfo: only the fields sent change; a new mobile needs its 1003 code. */
    private static String updateUser(JsonObject u, JsonObject b) {
        if (b.has("mobile")) {
            String phone = s(b, "mobile");
            JsonObject other = userByMobile(phone);
            if (other != null && other != u) return "该手机号已绑定其他账号";
            String err = checkCode(phone, 1003, s(b, "code"));
            if (err != null) return err;
            u.addProperty("mobile", phone);
        }
        if (b.has("account")) {
            String a = s(b, "account").trim();
            if (a.length() < 3 || a.length() > 15) return "昵称需3-15个字符";
            u.addProperty("account", a);
        }
        for (String k : new String[]{"areaCode", "birthday", "loginPassword"}) if (b.has(k)) u.addProperty(k, s(b, k));
        for (String k : new String[]{"focusBrandPush", "couponExpiredPush"}) if (b.has(k)) u.addProperty(k, b.get(k).getAsBoolean());
        return null;
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("wechatCode");
        return v;
    }

    // ---------------------------------------------------------------- content

    private static JsonObject home(Integer uid, int pageNum, int pageSize) {
        List<JsonElement> rows = new ArrayList<>();
        JsonArray tl = new JsonArray();
        for (JsonObject t : topics) if (i(t, "type") != 401) tl.add(t.deepCopy());
        int n = 0;
        for (JsonObject a : adverts) {
            JsonObject r = new JsonObject();
            r.addProperty("type", 101);
            r.add("advert", adView(a, uid));
            rows.add(r);
            if (++n % 3 == 0 && tl.size() > 0) rows.add(topicRow(tl)); // a topic group after every third advert
        }
        if (n % 3 != 0 && tl.size() > 0) rows.add(topicRow(tl));
        return page(rows, pageNum, pageSize);
    }

    private static JsonObject topicRow(JsonArray tl) {
        JsonObject g = new JsonObject();
        g.addProperty("title", "热门话题");
        g.add("topicList", tl.deepCopy());
        JsonObject r = new JsonObject();
        r.addProperty("type", 201);
        r.add("group", g);
        return r;
    }

    /** type 101: adverts other than the one in keyword; 301: search; 402: a brand's; 601: a topic's or industry's. */
    private static JsonObject adverts(Integer uid, int type, String kw, int pageNum, int pageSize) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject a : adverts) {
            boolean in;
            if (type == 301) in = matches(kw, advertText(a));
            else if (type == 402) in = String.valueOf(i(a, "brandId")).equals(kw);
            else if (type == 601) in = a.getAsJsonArray("topicIds").contains(new com.google.gson.JsonPrimitive(pint(kw)));
            else if (type == 101) in = !String.valueOf(i(a, "id")).equals(kw);
            else return fail("400", "未知的广告类型 " + type);
            if (in) l.add(adView(a, uid));
        }
        return page(l, pageNum, pageSize);
    }

    private static String[] advertText(JsonObject a) {
        JsonObject br = byId(brands, i(a, "brandId"));
        List<String> t = new ArrayList<>();
        t.add(s(a, "name"));
        if (br != null) { t.add(s(br, "chineseName")); t.add(s(br, "englishName")); }
        for (JsonElement id : a.getAsJsonArray("topicIds")) { JsonObject tp = byId(topics, id.getAsInt()); if (tp != null) t.add(s(tp, "title")); }
        return t.toArray(new String[0]);
    }

    /** mainType: 1 videos, 2 brands, 3 topics, 4 industries: the first that has a hit (1 when none). */
    private static JsonObject searchResult(String kw) {
        int[] count = new int[5];
        for (JsonObject a : adverts) if (matches(kw, advertText(a))) count[1]++;
        for (JsonObject br : brands) if (matches(kw, s(br, "chineseName"), s(br, "englishName"))) count[2]++;
        for (JsonObject t : topics) if (matches(kw, s(t, "title"))) count[i(t, "type") == 401 ? 4 : 3]++;
        int main = 1;
        for (int k = 4; k >= 1; k--) if (count[k] > 0) main = k;
        JsonObject d = new JsonObject();
        d.addProperty("mainType", main);
        d.addProperty("keyword", kw);
        d.addProperty("advertNum", count[1]);
        d.addProperty("brandNum", count[2]);
        d.addProperty("topicNum", count[3]);
        d.addProperty("industryNum", count[4]);
        return ok(d);
    }

    private static JsonObject adView(JsonObject a, Integer uid) {
        State st = uid == null ? null : stateOf(uid);
        int id = i(a, "id");
        JsonObject v = a.deepCopy();
        JsonObject br = byId(brands, i(a, "brandId"));
        v.add("brand", br == null ? new JsonObject() : brandView(br, uid));
        JsonObject got = st == null ? null : claimed(st, id);
        JsonObject c = v.getAsJsonObject("coupon");
        if (c != null) {
            c.addProperty("isUsed", got != null && got.get("isUsed").getAsBoolean());
            c.addProperty("advertId", id);
        }
        v.addProperty("userLikes", st == null || !st.likes.containsKey(id) ? 0 : st.likes.get(id));
        v.addProperty("isCollected", st != null && st.collected.contains(id));
        v.addProperty("isWatchLater", st != null && st.watchLater.contains(id));
        v.addProperty("isGotCoupon", got != null);
        v.addProperty("isOpen", false);
        v.addProperty("playedTime", st == null || !st.playedAt.containsKey(id) ? "" : st.playedAt.get(id));
        return v;
    }

    private static JsonObject brandView(JsonObject br, Integer uid) {
        JsonObject v = br.deepCopy();
        v.addProperty("isCollected", uid != null && stateOf(uid).follows.contains(i(br, "id")));
        int n = 0;
        for (State st : states.values()) if (st.follows.contains(i(br, "id"))) n++;
        v.addProperty("collectionNum", n);
        return v;
    }

    private static JsonObject couponView(JsonObject c) {
        JsonObject v = c.deepCopy();
        boolean used = c.get("isUsed").getAsBoolean(), exp = expired(c);
        v.addProperty("status", used || exp ? 102 : 101);
        v.addProperty("expiredInfo", used ? "已使用" : exp ? "已过期" : "");
        return v;
    }

    private static boolean expired(JsonObject c) {
        return !s(c, "end").isEmpty() && s(c, "end").compareTo(now()) < 0;
    }

    private static JsonObject claimed(State st, int advertId) {
        for (JsonObject c : st.coupons) if (i(c, "advertId") == advertId) return c;
        return null;
    }

    private static JsonObject adPage(List<Integer> ids, Integer uid, int pageNum, int pageSize) {
        List<JsonElement> l = new ArrayList<>();
        for (Integer id : ids) { JsonObject a = byId(adverts, id); if (a != null) l.add(adView(a, uid)); }
        return page(l, pageNum, pageSize);
    }

    /** UserOperation: 101 like (a 4th like takes the user's 3 back), 202 played, 203 claim the coupon, 301/302 collect, 303/304 watch later, 401/402 follow. */
    private static JsonObject operation(int uid, State st, int target, int type) {
        boolean brand = type == 401 || type == 402;
        if ((brand ? byId(brands, target) : byId(adverts, target)) == null) return fail("404", brand ? "品牌不存在" : "广告不存在");
        JsonObject a = byId(adverts, target);
        switch (type) {
            case 101: {
                int mine = st.likes.containsKey(target) ? st.likes.get(target) : 0;
                if (mine < 3) { st.likes.put(target, mine + 1); a.addProperty("likes", i(a, "likes") + 1); }
                else { st.likes.put(target, 0); a.addProperty("likes", i(a, "likes") - 3); }
                break;
            }
            case 202:
                st.played.remove((Integer) target);
                st.played.addFirst(target);
                st.playedAt.put(target, now());
                break;
            case 203: {
                if (!a.has("coupon") || a.get("coupon").isJsonNull()) return fail("400", "该广告没有卡券");
                if (claimed(st, target) != null) return fail("400", "已领取过该卡券");
                JsonObject c = a.getAsJsonObject("coupon").deepCopy();
                c.addProperty("advertId", target);
                c.addProperty("advertName", s(a, "name"));
                c.addProperty("isUsed", false);
                JsonObject br = byId(brands, i(a, "brandId"));
                JsonObject cb = new JsonObject();
                for (String k : new String[]{"id", "logoUrl", "initial", "chineseName", "englishName", "intro", "showFirst"})
                    if (br != null && br.has(k)) cb.add(k, br.get(k));
                c.add("brand", cb);
                c.addProperty("getTime", now());
                st.coupons.add(0, c);
                return ok(couponView(c));
            }
            case 301: if (!st.collected.contains(target)) st.collected.addFirst(target); break;
            case 302: st.collected.remove((Integer) target); break;
            case 303: if (!st.watchLater.contains(target)) st.watchLater.addFirst(target); break;
            case 304: st.watchLater.remove((Integer) target); break;
            case 401: if (!st.follows.contains(target)) st.follows.addFirst(target); break;
            case 402: st.follows.remove((Integer) target); break;
            default: return fail("400", "未知的操作类型 " + type);
        }
        return ok(null);
    }

    private static JsonObject areaList() {
        JsonObject d = new JsonObject();
        JsonArray usually = new JsonArray();
        d.add("usually", usually);
        for (char c = 'a'; c <= 'z'; c++) d.add(String.valueOf(c), new JsonArray());
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("name", s(a, "name"));
            v.addProperty("code", i(a, "code"));
            if (a.has("usually") && a.get("usually").getAsBoolean()) usually.add(v.deepCopy());
            d.getAsJsonArray(s(a, "initial").toLowerCase()).add(v);
        }
        return ok(d);
    }

    private static JsonObject upload(String ctype, byte[] raw) {
        int bi = ctype == null ? -1 : ctype.indexOf("boundary=");
        if (bi < 0) return fail("400", "需要 multipart 文件");
        byte[] boundary = ("--" + ctype.substring(bi + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String bs = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(bs);
        while (start >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + bs, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(start, headEnd);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                byte[] data = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                String url = base + "files/upload/" + (nextId++) + "-" + (name.isEmpty() ? "file" : name);
                uploads.put(url, data);
                JsonObject d = new JsonObject();
                d.addProperty("url", url);
                d.addProperty("size", data.length);
                return ok(d);
            }
            start = next + 2;
        }
        return fail("400", "未收到文件");
    }

    /** /files/img/NAME.png: a placeholder picture coloured after its name; /files/video/*.mp4: the clip; uploads as stored. */
    private static byte[] file(String path) throws IOException {
        if (uploads.containsKey(base + path.substring(1))) return uploads.get(base + path.substring(1));
        if (path.startsWith("/files/img/") && path.endsWith(".png")) return png(path.hashCode() & 0xffffff, 96);
        if (path.startsWith("/files/video/") && path.endsWith(".mp4"))
            return Files.readAllBytes(new File(seedFile().getParentFile(), "clip.mp4").toPath());
        return null;
    }

    static byte[] png(int rgb, int n) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            rows.write(0);
            for (int x = 0; x < n; x++) { rows.write(rgb >> 16 & 255); rows.write(rgb >> 8 & 255); rows.write(rgb & 255); }
        }
        Deflater d = new Deflater();
        d.setInput(rows.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) { return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}; }

    // ---------------------------------------------------------------- helpers

    static File seedFile() {
        String p = System.getProperty("halfMin.seed");
        return new File(p != null ? p : "stubs/apiserver/seed.json").getAbsoluteFile();
    }

    private static State stateOf(Integer uid) {
        State st = states.get(uid);
        if (st == null) states.put(uid, st = new State());
        return st;
    }

    private static JsonObject userById(Integer id) { return id == null ? null : byId(users, id); }

    private static JsonObject userByMobile(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JsonObject u : users) if (phone.equals(s(u, "mobile"))) return u;
        return null;
    }

    private static JsonObject byId(List<JsonObject> l, int id) {
        for (JsonObject o : l) if (i(o, "id") == id) return o;
        return null;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    /** idRequest.idArray (strings or numbers). */
    private static List<Integer> idArray(JsonObject b) {
        List<Integer> ids = new ArrayList<>();
        if (b.has("idRequest") && b.get("idRequest").isJsonObject() && b.getAsJsonObject("idRequest").has("idArray"))
            for (JsonElement e : b.getAsJsonObject("idRequest").getAsJsonArray("idArray")) ids.add(pint(e.getAsString()));
        return ids;
    }

    private static boolean matches(String kw, String... texts) {
        if (kw == null || kw.trim().isEmpty()) return true;
        String k = kw.trim().toLowerCase();
        for (String t : texts) if (t != null && t.toLowerCase().contains(k)) return true;
        return false;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "200");
        r.add("data", data);
        r.addProperty("tips", "");
        r.addProperty("message", "成功");
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        log("answer " + code + ": " + msg);
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("tips", msg);
        r.addProperty("message", msg);
        return r;
    }

    private static JsonObject page(List<JsonElement> all, int pageNum, int pageSize) {
        JsonArray a = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int k = from; k < Math.min(all.size(), from + pageSize); k++) a.add(all.get(k));
        JsonObject r = ok(a);
        r.addProperty("hasNextPage", from + pageSize < all.size());
        return r;
    }

    private static JsonObject bok(JsonElement data, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", 0);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static JsonObject bfail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        try { return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt(); } catch (RuntimeException e) { return 0; }
    }

    private static int pint(String v) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return -1; }
    }

    private static String str(Map<String, String> q, String k) { return q.containsKey(k) ? q.get(k) : ""; }

    private static int qi(Map<String, String> q, String k, int def) { return q.containsKey(k) ? pint(q.get(k)) : def; }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            try {
                if (e > 0) q.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            } catch (IOException ignored) { }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static void log(String s) { System.out.println("[apiserver] " + s); }

    /** Runs the stand-in alone (for the app's start command): prints its URL and keeps serving. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}

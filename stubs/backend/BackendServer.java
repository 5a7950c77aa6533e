// Stand-in for the app's backend server: serves the app's API (envelope {"code","msg","data"}), the announcement
// page and placeholder media from in-memory state seeded by seed.json. It never grants VIP by itself.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    static final int OK = 200, FAIL = 10000, UNREGISTERED = 10001, EXPIRED = 401;
    static final long DAY = 24L * 3600 * 1000;

    static final class Chapter { String token, title, subtitle; List<Section> sections = new ArrayList<>(); }
    static final class Section { String token, name, explain; }
    static final class Progress {
        boolean s1, s2, s3, collected;
        String recordUrl = "", recordSeconds = "";
        int questions, correct;
        long collectedSeq;
    }
    static final class User {
        String id, phone, nickname, avatar, unionid;
        long vipUntil;
        String vipTypeId = "", vipName = "";
        final Map<String, Progress> progress = new HashMap<>();
        Progress of(String token) { return progress.computeIfAbsent(token, k -> new Progress()); }
        Progress peek(String token) { return progress.getOrDefault(token, new Progress()); }
    }
    static final class Order { String no, phone, typeId, totalFee, body; boolean paid; }
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }
    /** One API call: its merged parameters, uploaded parts and the success message. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        Map<String, Media.Part> files = new HashMap<>();
        String msg = "success";
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int num(String k, int def) { try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) { return def; } }
    }

    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Path dataDir;
    private final List<Chapter> chapters = new ArrayList<>();
    private final Map<String, Section> sections = new LinkedHashMap<>();
    final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Integer> points = new TreeMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String payKey;
    private long seq;

    private BackendServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("backend.dir", "stubs/backend"));
        seed = new Gson().fromJson(new String(read("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        int ci = 0;
        for (JsonElement ce : seed.getAsJsonArray("chapters")) {
            JsonObject c = ce.getAsJsonObject();
            Chapter ch = new Chapter();
            ch.token = String.format("c%02d", ++ci);
            ch.title = c.get("title").getAsString();
            ch.subtitle = c.get("subtitle").getAsString();
            int si = 0;
            for (JsonElement ie : c.getAsJsonArray("idioms")) {
                Section s = new Section();
                s.token = String.format("s%02d%02d", ci, ++si);
                s.name = ie.getAsJsonObject().get("name").getAsString();
                s.explain = ie.getAsJsonObject().get("explain").getAsString();
                ch.sections.add(s);
                sections.put(s.token, s);
            }
            chapters.add(ch);
        }
        payKey = hex(16);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() { return base; }

    /** Last verification code sent to the phone, or null (test hook). */
    public synchronized String codeFor(String phone) { return codes.get(phone); }

    /** Times a point ("action", "page:PageID:PageComponentId") was counted (test hook). */
    public synchronized int pointCount(String key) { return points.getOrDefault(key, 0); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("[backend] listening on " + s.base);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString(); // getRawPath() would read "//host/..." as an authority
            String path = (raw.startsWith("/") ? raw.split("\\?", 2)[0] : ex.getRequestURI().getRawPath()).replaceAll("/{2,}", "/");
            if (path.startsWith("/v2/") || path.startsWith("/v3/") || path.equals("/v1/page/data/statistics")) {
                api(ex, path);
            } else if (path.equals("/cywg/cywx.json")) {
                JsonObject o = new JsonObject();
                o.addProperty("wxKf", seed.get("wxKf").getAsString());
                send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                byte[] b = media(path);
                if (b == null) notFound(ex);
                else send(ex, 200, type(path), b);
            } else if (path.startsWith("/files/") && uploads.containsKey(path)) {
                send(ex, 200, type(path), uploads.get(path));
            } else {
                String html = announcementPage(path);
                if (html == null) notFound(ex);
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        parse(ex, r);
        JsonObject env = new JsonObject();
        try {
            JsonObject data;
            synchronized (this) {
                data = route(path, r);
            }
            env.addProperty("code", OK);
            env.addProperty("msg", r.msg);
            env.add("data", data);
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.add("data", new JsonObject());
        }
        send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Query, form or multipart fields, then the token headers (a non-empty header wins). */
    private void parse(HttpExchange ex, Req r) throws IOException {
        decode(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (ct.startsWith("multipart/form-data") && ct.contains("boundary=")) {
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
            for (Map.Entry<String, Media.Part> e : Media.multipart(body, boundary).entrySet()) {
                if (e.getValue().filename != null) r.files.put(e.getKey(), e.getValue());
                else r.p.put(e.getKey(), new String(e.getValue().data, StandardCharsets.UTF_8));
            }
        }
        for (String h : new String[]{"client_token", "user_token"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isEmpty()) r.p.put(h, v);
        }
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Sends the bytes, honouring a single "Range: bytes=a-b" and HEAD. */
    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0, to = b.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (code == 200 && range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] ab = range.substring(6).split("-", -1);
            if (ab[0].isEmpty()) from = Math.max(0, b.length - Integer.parseInt(ab[1]));
            else {
                from = Integer.parseInt(ab[0]);
                if (!ab[1].isEmpty()) to = Math.min(to, Integer.parseInt(ab[1]));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        int len = to - from + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, len);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b, from, len);
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".wav")) return "audio/wav";
        if (path.endsWith(".aac") || path.endsWith(".m4a")) return "audio/mp4";
        return "application/octet-stream";
    }

    private byte[] read(String name) throws IOException {
        Path p = dataDir.resolve(name);
        if (Files.exists(p)) return Files.readAllBytes(p);
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing data file " + p.toAbsolutePath());
            return in.readAllBytes();
        }
    }

    // ---------------------------------------------------------------- API

    private JsonObject route(String path, Req r) {
        switch (path) {
            case "/v2/sign/code": return sendCode(r);
            case "/v3/account/sign/phone": return loginPhone(r);
            case "/v3/app/register": return register(r);
            case "/v3/account/sign/authorization": return loginWechat(r);
            case "/v3/account/flashsign": throw new Fail(FAIL, "一键登录暂不可用，请使用手机号登录");
            case "/v2/account/user/info": return obj("user_info", userInfo(user(r, true)));
            case "/v2/account/update": return updateNickname(r);
            case "/v2/chengyu/chapter/list": return chapterList(user(r, false));
            case "/v2/chengyu/section/list": return sectionList(r);
            case "/v2/chengyu/section/info": return sectionInfo(r);
            case "/v2/chengyu/task/info": return taskInfo(r);
            case "/v2/chengyu/task/update": return taskUpdate(r, r.get("type"));
            case "/v2/szj/post/sound": return taskUpdate(r, "3");
            case "/v2/chengyu/section/collect": return collectInfo(section(r));
            case "/v2/chengyu/card/list": return myCards(r);
            case "/v2/chengyu/card/info": return cardInfo(r);
            case "/v2/chengyu/story/list": return story();
            case "/v2/chengyu/sound": return sounds();
            case "/v2/chengyu/report": return report(user(r, false));
            case "/v2/chengyu/invite": return inviteShare(user(r, true));
            case "/v2/szj/share/data": return inviteShare(null);
            case "/v2/account/redeem/check": return redeem(r);
            case "/v2/business/announcement/query": return announcement();
            case "/v2/chengyu/action": return point(r, "action");
            case "/v1/page/data/statistics": return point(r, "page:" + r.get("PageID") + ":" + r.get("PageComponentId"));
            case "/v2/vip/goods": return goods(user(r, false));
            case "/v2/pay/order": return createOrder(r);
            case "/v2/pay/unifiedorder": return unifiedOrder(r);
            case "/v2/upload": return upload(r);
            default: throw new Fail(404, "接口不存在：" + path);
        }
    }

    /** The caller from user_token (else client_token); an unknown token is an expired login. */
    private User user(Req r, boolean required) {
        String t = r.get("user_token").isEmpty() ? r.get("client_token") : r.get("user_token");
        if (t.isEmpty()) {
            if (required) throw new Fail(EXPIRED, "请先登录");
            return null;
        }
        User u = sessions.get(t);
        if (u == null) throw new Fail(EXPIRED, "登录已过期，请重新登录");
        return u;
    }

    private Section section(Req r) {
        Section s = sections.get(r.get("token"));
        if (s == null) throw new Fail(FAIL, "成语不存在");
        return s;
    }

    private JsonObject sendCode(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[backend] verification code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return new JsonObject();
    }

    private void checkCode(Req r) {
        String code = r.get("code"), sent = codes.get(r.get("phone"));
        if (code.isEmpty()) throw new Fail(FAIL, "请输入验证码");
        if (!code.equals(sent)) throw new Fail(FAIL, "验证码错误");
    }

    private JsonObject loginPhone(Req r) {
        checkCode(r);
        User u = users.get(r.get("phone"));
        if (u == null) throw new Fail(UNREGISTERED, "该手机号未注册");
        codes.remove(u.phone);
        return signIn(u);
    }

    private JsonObject register(Req r) {
        String phone = r.get("phone"), unionid = r.get("unionid");
        if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号格式不正确");
        checkCode(r);
        User bound = unionid.isEmpty() ? null : byUnionid(unionid);
        User u = users.get(phone);
        if (bound != null && bound != u) throw new Fail(FAIL, "该微信已绑定其他手机号");
        codes.remove(phone);
        if (u != null) {
            if (u.unionid == null && !unionid.isEmpty()) u.unionid = unionid;
            JsonObject o = obj("registered", true, "vip_gift", false, "vip_days", "");
            r.msg = "该手机号已注册";
            return o;
        }
        u = new User();
        u.id = "u" + (users.size() + 1);
        u.phone = phone;
        u.nickname = r.get("nickname").isEmpty() ? "小勇士" + phone.substring(7) : r.get("nickname");
        u.avatar = r.get("avatar").isEmpty() ? base + "media/avatar/" + u.id + ".png" : r.get("avatar");
        u.unionid = unionid.isEmpty() ? null : unionid;
        users.put(phone, u);
        r.msg = "注册成功";
        return signIn(u);
    }

    private JsonObject loginWechat(Req r) {
        String unionid = r.get("unionid");
        if (unionid.isEmpty()) throw new Fail(FAIL, "授权信息不完整");
        User u = byUnionid(unionid);
        if (u == null) throw new Fail(UNREGISTERED, "请先绑定手机号码");
        return signIn(u);
    }

    private User byUnionid(String unionid) {
        for (User u : users.values()) if (unionid.equals(u.unionid)) return u;
        return null;
    }

    /** Issues a client_token + user_token pair for the user. */
    private JsonObject signIn(User u) {
        String client = "c" + hex(16), token = "u" + hex(16);
        sessions.put(client, u);
        sessions.put(token, u);
        return obj("client_token", client, "user_token", token, "vip_gift", false, "vip_days", "", "registered", false);
    }

    private JsonObject userInfo(User u) {
        if (u == null) return obj("user_nickname", "", "user_avatar_url", "", "user_phone", "");
        return obj("user_nickname", u.nickname, "user_avatar_url", u.avatar,
                "user_phone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
    }

    private JsonObject updateNickname(Req r) {
        User u = user(r, true);
        String nick = r.get("user_nickname");
        if (nick.isEmpty()) throw new Fail(FAIL, "昵称不能为空");
        u.nickname = nick;
        r.msg = "修改成功";
        return obj("user_info", userInfo(u));
    }

    private boolean isVip(User u) { return u != null && u.vipUntil > System.currentTimeMillis(); }

    private int collected(User u, List<Section> list) {
        int n = 0;
        if (u != null) for (Section s : list) if (u.peek(s.token).collected) n++;
        return n;
    }

    private JsonObject chapterList(User u) {
        JsonArray list = new JsonArray();
        int total = 0;
        for (int i = 0; i < chapters.size(); i++) {
            Chapter c = chapters.get(i);
            total += collected(u, c.sections);
            List<Section> prev = i == 0 ? null : chapters.get(i - 1).sections;
            boolean unlock = i == 0 || (u != null && collected(u, prev) == prev.size());
            list.add(obj("chapter_title", c.title, "chapter_subtitle", c.subtitle, "chapter_token", c.token,
                    "chapter_small_cover", base + "media/chapter/" + c.token + ".png", "unlock", unlock, "is_audition", i == 0));
        }
        return obj("user_info", userInfo(u), "finish_count", total, "bg_music", base + "media/music/bg.mp3",
                "is_vip", isVip(u), "is_buy", isVip(u), "buy_info", obj("album_token", "", "album_price_token", ""),
                "chapter_list", list);
    }

    private JsonObject card(Section s, User u) {
        return obj("token", s.token, "section_title", s.name, "section_front_cover", cover(s, "front"),
                "is_collect", u != null && u.peek(s.token).collected);
    }

    private String cover(Section s, String side) { return base + "media/cover/" + s.token + "-" + side + ".png"; }

    /** Puts page_count/page_index into o and the page's items under key. */
    private static void page(JsonObject o, Req r, String key, List<JsonObject> items) {
        int size = Math.max(1, r.num("page_size", 22)), index = Math.max(0, r.num("page_index", 0));
        JsonArray a = new JsonArray();
        for (int i = index * size; i < Math.min(items.size(), (index + 1) * size); i++) a.add(items.get(i));
        o.addProperty("page_count", (items.size() + size - 1) / size);
        o.addProperty("page_index", index);
        o.add(key, a);
    }

    private JsonObject sectionList(Req r) {
        User u = user(r, false);
        Chapter c = null;
        for (Chapter ch : chapters) if (ch.token.equals(r.get("chapter_token"))) c = ch;
        if (c == null) throw new Fail(FAIL, "关卡不存在");
        List<JsonObject> cards = new ArrayList<>();
        for (Section s : c.sections) cards.add(card(s, u));
        int done = collected(u, c.sections);
        JsonObject o = obj("finish_count", done, "section_count", c.sections.size(), "is_all_collect", done == c.sections.size());
        page(o, r, "section_list", cards);
        return o;
    }

    private JsonObject sectionInfo(Req r) {
        User u = user(r, false);
        Section s = section(r);
        return obj("token", s.token, "section_title", s.name, "section_explain", s.explain,
                "section_front_cover", cover(s, "front"), "section_behind_cover", cover(s, "back"),
                "step1_is_finish", u != null && u.peek(s.token).s1,
                "section_info", obj("course_media", obj("path", base + "media/narration/" + s.token + ".mp3")));
    }

    private JsonObject taskInfo(Req r) {
        User u = user(r, false);
        Section s = section(r);
        Progress p = u == null ? new Progress() : u.peek(s.token);
        return obj("step1_is_finish", p.s1, "step2_is_finish", p.s2, "step3_is_finish", p.s3, "is_collect", p.collected);
    }

    /** Study record types: 1 listened, 2 quiz done (question_count, correct_count), 3 recorded (url, seconds), 99 collected. */
    private JsonObject taskUpdate(Req r, String type) {
        User u = user(r, true);
        Progress p = u.of(section(r).token);
        switch (type) {
            case "1": p.s1 = true; break;
            case "2":
                p.s2 = true;
                p.questions = Math.max(0, r.num("question_count", 0));
                p.correct = Math.min(p.questions, Math.max(0, r.num("correct_count", 0)));
                break;
            case "3":
                if (r.get("url").isEmpty()) throw new Fail(FAIL, "录音地址不能为空");
                p.s3 = true;
                p.recordUrl = r.get("url");
                p.recordSeconds = r.get("seconds");
                break;
            case "99":
                if (!p.collected) p.collectedSeq = ++seq;
                p.collected = true;
                break;
            default: throw new Fail(FAIL, "未知的学习类型");
        }
        return new JsonObject();
    }

    private JsonObject share(String title, String subtitle, String url) {
        return obj("title", title, "subtitle", subtitle, "icon_app", base + "media/icon.png", "url", url);
    }

    private JsonObject cardShare(Section s) {
        return share("我收集了成语卡「" + s.name + "」", s.explain, base + "share/" + s.token);
    }

    private JsonObject collectInfo(Section s) {
        return obj("section_title", s.name, "section_front_cover", cover(s, "front"), "share_info", cardShare(s));
    }

    private JsonObject myCards(Req r) {
        User u = user(r, false);
        List<Section> mine = new ArrayList<>();
        if (u != null) for (Section s : sections.values()) if (u.peek(s.token).collected) mine.add(s);
        mine.sort(Comparator.comparingLong((Section s) -> u.peek(s.token).collectedSeq).reversed());
        List<JsonObject> cards = new ArrayList<>();
        for (Section s : mine) cards.add(card(s, u));
        JsonObject o = obj("total_record_count", cards.size());
        page(o, r, "card_list", cards);
        return o;
    }

    private JsonObject cardInfo(Req r) {
        User u = user(r, false);
        Section s = section(r);
        Progress p = u == null ? new Progress() : u.peek(s.token);
        return obj("section_title", s.name, "section_front_cover", cover(s, "front"), "record_url", p.recordUrl,
                "record_seconds", p.recordSeconds, "user_info", userInfo(u), "share_info", cardShare(s));
    }

    private JsonObject story() {
        JsonArray text = new JsonArray(), sound = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("story")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            text.add(base + "media/story/" + id + ".png");
            sound.add(base + "media/story/" + id + ".mp3");
        }
        return obj("text_list", text, "sound_list", sound, "image_list", new JsonArray());
    }

    private JsonObject sounds() {
        JsonObject o = new JsonObject();
        for (String k : seed.getAsJsonObject("sounds").keySet()) o.addProperty(k, base + "media/sound/" + k + ".wav");
        return o;
    }

    private JsonObject report(User u) {
        int learned = 0, recorded = 0, cards = 0, questions = 0, correct = 0;
        if (u != null) for (Progress p : u.progress.values()) {
            if (p.s1) learned++;
            if (p.s3) recorded++;
            if (p.collected) cards++;
            questions += p.questions;
            correct += p.correct;
        }
        int rate = questions == 0 ? 0 : Math.round(correct * 100f / questions);
        int others = 0, beaten = 0;
        for (User o : users.values()) {
            if (o == u) continue;
            others++;
            int n = 0;
            for (Progress p : o.progress.values()) if (p.s1) n++;
            if (n < learned) beaten++;
        }
        String remark = questions == 0 ? "" : rate >= 90 ? "太棒了！答题又快又准，继续保持！"
                : rate >= 60 ? "很不错！再多练习几次会更好。" : "别灰心，多听几遍故事再来挑战吧！";
        String title = questions == 0 ? "" : "我在成语王国学会了" + learned + "个成语";
        return obj("challenge_question_count", questions, "learn_section_count", learned,
                "first_correct_rate", rate + "%", "pass_rate", (others == 0 ? 0 : beaten * 100 / others) + "%",
                "star1_count", stars(learned), "star2_count", (rate + 10) / 20, "star3_count", stars(recorded),
                "star4_count", stars(cards), "remark", remark, "user_info", userInfo(u),
                "share_info", share(title, "一起来成语王国闯关吧", base + "share/report"));
    }

    private static int stars(int count) { return Math.min(5, (count + 1) / 2); }

    private JsonObject inviteShare(User u) {
        JsonObject inv = seed.getAsJsonObject("invite");
        return share(inv.get("title").getAsString(), inv.get("subtitle").getAsString(),
                base + "share/invite" + (u == null ? "" : "?from=" + u.id));
    }

    private JsonObject redeem(Req r) {
        user(r, true);
        if (r.get("token").isEmpty()) throw new Fail(FAIL, "兑换码不能为空");
        throw new Fail(FAIL, "兑换码无效");
    }

    private JsonObject announcement() {
        JsonObject a = seed.getAsJsonObject("announcement");
        if (a == null) return obj("announcement_title", "", "announcement_cover", "", "announcement_target", "", "announcement_token", "");
        String t = a.get("token").getAsString();
        return obj("announcement_title", a.get("title").getAsString(), "announcement_token", t,
                "announcement_cover", base + "media/announcement/" + t + ".png", "announcement_target", base + "announcement/" + t);
    }

    private JsonObject point(Req r, String key) {
        user(r, false);
        points.merge(key, 1, Integer::sum);
        return new JsonObject();
    }

    private JsonObject goods(User u) {
        JsonArray price = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            price.add(obj("name", g.get("name").getAsString(), "price", g.get("price").getAsString(),
                    "total_fee", g.get("price").getAsString(), "type_id", g.get("type_id").getAsString()));
        }
        boolean vip = isVip(u);
        String expire = u == null || u.vipUntil == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipUntil));
        JsonObject vipUser = obj("type", vip ? u.vipName : "", "type_id", u == null ? "" : u.vipTypeId,
                "is_expired", !vip, "expire_at", vip ? "会员有效期至" + expire : expire.isEmpty() ? "未开通会员" : "会员已于" + expire + "到期");
        return obj("vip_user", vipUser, "price", price);
    }

    private JsonObject goodsOf(String typeId) {
        for (JsonElement e : seed.getAsJsonArray("goods"))
            if (e.getAsJsonObject().get("type_id").getAsString().equals(typeId)) return e.getAsJsonObject();
        return null;
    }

    String orderNo() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq); }

    private JsonObject createOrder(Req r) {
        User u = user(r, true);
        JsonObject g = goodsOf(r.get("vip_type"));
        if (g == null) throw new Fail(FAIL, "商品不存在");
        if (!g.get("price").getAsString().equals(r.get("total_amount"))) throw new Fail(FAIL, "价格已变动，请刷新后重试");
        Order o = new Order();
        o.no = orderNo();
        o.phone = u.phone;
        o.typeId = g.get("type_id").getAsString();
        o.totalFee = g.get("price").getAsString();
        o.body = g.get("name").getAsString();
        orders.put(o.no, o);
        return obj("order_no", o.no, "total_fee", o.totalFee, "body", o.body);
    }

    /** WeChat APP-pay parameters for the order; WeChat never reports it paid here. */
    private JsonObject unifiedOrder(Req r) {
        User u = user(r, true);
        Order o = orders.get(r.get("order_no"));
        if (o == null || !o.phone.equals(u.phone)) throw new Fail(FAIL, "订单不存在");
        if (o.paid) throw new Fail(FAIL, "订单已支付");
        JsonObject pay = seed.getAsJsonObject("wechat_pay");
        Map<String, String> d = new TreeMap<>();
        d.put("appid", pay.get("appid").getAsString());
        d.put("partnerid", pay.get("partnerid").getAsString());
        d.put("prepayid", "wx" + hex(14));
        d.put("package", "Sign=WXPay");
        d.put("noncestr", hex(16));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : d.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(payKey);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : d.entrySet()) data.addProperty(e.getKey(), e.getValue());
        data.addProperty("sign", md5(sb.toString()));
        return obj("pay_data", data);
    }

    private JsonObject upload(Req r) {
        user(r, true);
        Media.Part f = r.files.get("file");
        if (f == null || f.data.length == 0) throw new Fail(FAIL, "没有上传文件");
        String dir = r.get("dir").replaceAll("[^A-Za-z0-9_/-]", "").replaceAll("^/+", "");
        if (!dir.isEmpty() && !dir.endsWith("/")) dir += "/";
        String name = f.filename == null ? "" : f.filename;
        String ext = name.matches(".*\\.[A-Za-z0-9]{1,4}") ? name.substring(name.lastIndexOf('.')) : ".mp3";
        String path = "/files/" + dir + hex(8) + ext.toLowerCase();
        uploads.put(path, f.data);
        return obj("url", base + path.substring(1));
    }

    // ---------------------------------------------------------------- pages and media

    /** The announcement's page, which the main screen opens in a web view; null for any other path. */
    private String announcementPage(String path) {
        JsonObject ann = seed.getAsJsonObject("announcement");
        if (ann == null || !path.equals("/announcement/" + ann.get("token").getAsString())) return null;
        String title = ann.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + ann.get("text").getAsString() + "</p></body></html>";
    }

    /** Generated placeholder: PNG by folder size, silent audio by folder length; null if the path is not one. */
    private byte[] media(String path) {
        return mediaCache.computeIfAbsent(path, p -> {
            String[] parts = p.substring(7).split("/");
            String dir = parts.length > 1 ? parts[0] : "";
            String file = parts[parts.length - 1];
            String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
            if (parts.length > 2) return null;
            if (file.endsWith(".png")) {
                int h = p.hashCode();
                int rgb = (0x90 + (h & 0x5f)) << 16 | (0x90 + (h >> 8 & 0x5f)) << 8 | (0x90 + (h >> 16 & 0x5f));
                switch (dir) {
                    case "cover": return Media.png(300, 375, rgb);
                    case "story": return Media.png(360, 640, rgb);
                    case "announcement": return Media.png(300, 400, rgb);
                    default: return Media.png(120, 120, rgb);
                }
            }
            double secs;
            switch (dir) {
                case "narration": secs = seed.get("narration_seconds").getAsDouble(); break;
                case "music": secs = seed.get("bg_music_seconds").getAsDouble(); break;
                case "sound": secs = seed.getAsJsonObject("sounds").has(name) ? seed.getAsJsonObject("sounds").get(name).getAsDouble() : -1; break;
                case "story": secs = -1;
                    for (JsonElement e : seed.getAsJsonArray("story"))
                        if (e.getAsJsonObject().get("id").getAsString().equals(name)) secs = e.getAsJsonObject().get("seconds").getAsDouble();
                    break;
                default: secs = -1;
            }
            if (secs < 0) return null;
            if (file.endsWith(".mp3")) return Media.mp3(secs);
            if (file.endsWith(".wav")) return Media.wav(secs);
            return null;
        });
    }

    // ---------------------------------------------------------------- small helpers

    /** JSON object from key/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

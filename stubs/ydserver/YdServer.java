/*
 * Stand-in for the Yunding online school backend (yd-interface), which can't be had here: a small HTTP server computing each answer from seed.json and the request.
 *
 * It serves by path only, whatever host the app named. GET query and POST form parameters are merged.
 * Every answer is HTTP 200 with {"code":200,"message":"ok","object":<payload>}; a failure is
 * {"code":500,"message":"<why>"} (404 for an unknown path). Lists page by `pageno` (from 1, 10 a page;
 * a page past the end is []). `categoryIds` is a comma-separated list of level-3 category ids.
 * "Today" is the date at request time: seed dates are day offsets from it.
 *
 * Endpoints (path: params -> payload)
 *  POST /yd-interface/user/login: username, password -> {id, token, username, name, headImg, sex, email}
 *  POST /yd-interface/category/category-list-v2: - -> [{id, name, icon, remark, childrens:[{id, name, fatherId}]}]
 *  POST /yd-interface/category/category-by-father-v2: fatherId (level 2), loginId ->
 *       {defaultCategoryList:[{id, name, fatherId}], categoryList:[{id, name, fatherId, selectFlag "0"|"1"}]}
 *  POST /yd-interface/category/save-member-category: loginId, categoryIds (level 3) -> [id] the user's choice, which
 *       replaces the earlier one of the same level-2 subjects (selectFlag comes from it)
 *  GET  /yd-interface/index/head-adv-v2: - -> [article] (home banners)
 *  POST /yd-interface/index/index-com-curriculum-list: categoryIds, pageno -> [course] (recommended)
 *  POST /yd-interface/index/hot-curriculum-list: categoryIds, pageno -> [course] (by buyNumber, most first)
 *  POST /yd-interface/curriculum/curriculum-list-v2: categoryIds, pageno -> [course]
 *  POST /yd-interface/mine/my-curriculum-list-v23-pt: loginId, categoryIds -> [course + expiredDate, learnMark] (bought)
 *  POST /yd-interface/mine/my-curriculum-list-v23-dh: loginId, categoryIds -> same (redeemed by code)
 *  POST /yd-interface/directBroadcast/current-date-direct-list: categoryIds, loginId, pageno -> [live] of today
 *  POST /yd-interface/directBroadcast/recent-direct-list: categoryIds, loginId, pageno, directBeginDate (yyyy-MM-dd),
 *       broadState ("0" not started, "1" ended), orderby ("0" reservations, "1" viewers) -> [live] within 7 days
 *  POST /yd-interface/directBroadcast/particulars: id, loginId -> {id, title, lookNumber, remark, teacherId, categoryId,
 *       directBeginDate, videoId, broadUrlJson (a string: [{address, defaul}]), chatRoomName, chatRoomId}
 *  POST /yd-interface/directBroadcast/addSubscribe: directId, loginId -> [live] reserved (stored; lists show it)
 *  GET  /yd-interface/strategy/head-adv-v2: categoryId, pageno -> [article] (discover banners)
 *  GET  /yd-interface/strategy/com-article-list: categoryId, pageno -> [article] (module chips)
 *  GET  /yd-interface/strategy/article-list-V2: categoryId, pageno -> [article] (newest first)
 *  GET  /yd-interface/strategy/article-detail: id -> article + content (HTML); counts one more reader (clickNum)
 *  POST /yd-interface/curriculum/curriculum-seek: categoryIds, keyword, pageno -> [course] whose name or tags hold
 *       the keyword; counts the keyword as searched once more
 *  POST /yd-interface/curriculum/hot-keyword: - -> [keyword] the 8 most searched, most first
 *  GET  /yd-interface/index/question-count: categoryId, loginId -> {questionCount, errorquestionCount}
 *  GET  /yd-interface/index/index-column: categoryId -> [{id, name, mark, freeFlag, categoryId}]
 *  GET  /interface/index/get-config: appType -> {id, appType, version, ifForce, ifUpdate, ifCheck, updateInfo,
 *       updateLink, qq, crtDate, deleted}
 * course = {productId, productName, headImg, description "tag1,tag2", price, type, buyNumber, freeFlag, categoryId}
 * live = {id, name (teacher), title, teacherId, headImg, categoryId, broadState "0".."3", videoId, subscribeStatus,
 *         subscribeNumer, lookNumber, directBeginDate, directEndDate}
 * article = {id, title, contentAbstract, bannerPath, bannerShow, clickNum, columName, linkFlag, linkPath, crtDate}
 * A category id given to strategy/index-column matches items of that id, of its level-2 father, and global ones ("").
 * The other areas' endpoints are listed at the top of their own files beside this one, each registered in routes().
 */
package ydserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YdServer {
    static final int PAGE_SIZE = 10;

    interface Handler {
        Object handle(Map<String, String> p);
    }

    /** A failed call: answered as {"code":code,"message":why}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String why) {
            super(why);
            this.code = code;
        }
    }

    private final HttpServer http;
    public final JSONObject db;                                    // this instance's copy of the seed
    final Map<String, Handler> routes = new HashMap<>();        // lower-case path -> handler
    final Map<String, JSONObject> categories = new HashMap<>(); // every level by id, with fatherId and level added

    private YdServer(JSONObject seed) throws IOException {
        db = seed;
        for (JSONObject c1 : list(db, "categories")) {
            c1.put("fatherId", "");
            c1.put("level", 1);
            categories.put(c1.getString("id"), c1);
            for (JSONObject c2 : list(c1, "childrens")) {
                c2.put("fatherId", c1.getString("id"));
                c2.put("level", 2);
                categories.put(c2.getString("id"), c2);
                for (JSONObject c3 : list(c2, "childrens")) {
                    c3.put("fatherId", c2.getString("id"));
                    c3.put("level", 3);
                    categories.put(c3.getString("id"), c3);
                }
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on a free loopback port with a fresh copy of stubs/ydserver/seed.json (or -Dyd.seed=FILE). */
    public static YdServer start() {
        Path seed = Paths.get("stubs/ydserver/seed.json");
        if (!Files.exists(seed) && System.getProperty("yd.seed") != null) {
            seed = Paths.get(System.getProperty("yd.seed"));
        }
        try {
            String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
            return new YdServer(JSON.parseObject(text, Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server with seed " + seed.toAbsolutePath(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) {
        System.out.println(start().url());
    }

    // ---------------------------------------------------------------- dispatch

    private void routes() {
        on("/yd-interface/user/login", this::login);
        on("/yd-interface/category/category-list-v2", p -> categoryTree());
        on("/yd-interface/category/category-by-father-v2", this::categoryThirdly);
        on("/yd-interface/category/save-member-category", this::saveCategories);
        on("/yd-interface/index/head-adv-v2", p -> page(articles("index-banner", null), p));
        on("/yd-interface/index/index-com-curriculum-list", p -> page(courses(p, true, false), p));
        on("/yd-interface/index/hot-curriculum-list", p -> page(courses(p, false, true), p));
        on("/yd-interface/curriculum/curriculum-list-v2", p -> page(courses(p, false, false), p));
        on("/yd-interface/mine/my-curriculum-list-v23-pt", p -> myCourses(p, "pay"));
        on("/yd-interface/mine/my-curriculum-list-v23-dh", p -> myCourses(p, "code"));
        on("/yd-interface/directBroadcast/current-date-direct-list", p -> page(lives(p, true), p));
        on("/yd-interface/directBroadcast/recent-direct-list", p -> page(lives(p, false), p));
        on("/yd-interface/directBroadcast/particulars", this::liveDetails);
        on("/yd-interface/directBroadcast/addSubscribe", this::subscribe);
        on("/yd-interface/strategy/head-adv-v2", p -> page(articles("strategy-banner", need(p, "categoryId")), p));
        on("/yd-interface/strategy/com-article-list", p -> page(articles("module", need(p, "categoryId")), p));
        on("/yd-interface/strategy/article-list-V2", p -> page(articles("list", need(p, "categoryId")), p));
        on("/yd-interface/strategy/article-detail", this::articleDetail);
        on("/yd-interface/curriculum/curriculum-seek", p -> page(seek(p), p));
        on("/yd-interface/curriculum/hot-keyword", p -> hotKeywords());
        on("/yd-interface/index/question-count", this::questionCount);
        on("/yd-interface/index/index-column", this::indexColumns);
        on("/interface/index/get-config", this::appConfig);
        QuestionBank.routes(this);
        Mine.routes(this);
        Orders.routes(this);
        Messages.routes(this);
        CourseDetails.routes(this);
        Video.routes(this);
        Downloads.routes(this);
        Live.routes(this);
    }

    void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject(true);
        byte[] raw = null;
        try {
            String path = ex.getRequestURI().getPath().trim();       // "...-pt%20" arrives as "...-pt "
            while (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            Handler h = routes.get(path.toLowerCase());
            if (h == null) throw new Fail(404, "no such path: " + path);
            Map<String, String> p = params(ex);
            Object payload = h.handle(p);
            if (payload instanceof byte[]) raw = (byte[]) payload;              // a file: sent as it is
            answer.put("code", 200);
            answer.put("message", "ok");
            answer.put("object", payload);
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("message", String.valueOf(e));
        }
        byte[] body = raw != null ? raw : JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        if (Boolean.getBoolean("yd.log")) System.err.println("[yd] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + answer.get("code"));
        ex.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, then the body's (form-urlencoded, or a JSON object), both UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) p.put(e.getKey(), String.valueOf(e.getValue()));
        } else {
            decodeForm(body, p);
        }
        return p;
    }

    private static void decodeForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- helpers

    static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static String need(Map<String, String> p, String k) {
        String v = str(p, k);
        if (v.isEmpty()) throw new Fail(500, "missing parameter: " + k);
        return v;
    }

    /** "1201, 1202" -> {"1201","1202"}; "" -> {} (which matches nothing). */
    static Set<String> ids(String csv) {
        Set<String> s = new HashSet<>();
        for (String id : csv.split(",")) if (!id.trim().isEmpty()) s.add(id.trim());
        return s;
    }

    static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    List<JSONObject> table(String key) {
        return list(db, key);
    }

    JSONObject find(String table, String key, String value) {
        for (JSONObject o : table(table)) if (value.equals(o.getString(key))) return o;
        return null;
    }

    JSONObject user(String loginId) {
        JSONObject u = find("users", "id", loginId);
        if (u == null) throw new Fail(500, "unknown user: " + loginId);
        return u;
    }

    /** Page `pageno` (from 1; missing or below 1 means 1) of PAGE_SIZE items; past the end is []. */
    static List<JSONObject> page(List<JSONObject> all, Map<String, String> p) {
        int no = 1;
        try {
            no = Math.max(1, Integer.parseInt(str(p, "pageno")));
        } catch (NumberFormatException ignored) {
        }
        int from = (no - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();               // yyyy-MM-dd
    }

    /** Copies the named fields that are present. */
    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (from.containsKey(k)) o.put(k, from.get(k));
        return o;
    }

    /** Whether an item tagged `tag` belongs to category `id`: the same id, its father, or global (""). */
    boolean inCategory(String tag, String id) {
        JSONObject c = categories.get(id);
        return tag == null || tag.isEmpty() || tag.equals(id) || (c != null && tag.equals(c.getString("fatherId")));
    }

    // ---------------------------------------------------------------- user and categories

    private Object login(Map<String, String> p) {
        JSONObject u = find("users", "username", need(p, "username"));
        if (u == null || !u.getString("password").equals(need(p, "password"))) throw new Fail(500, "用户名或密码错误");
        return pick(u, "id", "token", "username", "name", "headImg", "sex", "email");
    }

    private Object categoryTree() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c1 : table("categories")) {
            JSONObject o = pick(c1, "id", "name", "icon", "remark");
            List<JSONObject> kids = new ArrayList<>();
            for (JSONObject c2 : list(c1, "childrens")) kids.add(pick(c2, "id", "name", "fatherId"));
            o.put("childrens", kids);
            out.add(o);
        }
        return out;
    }

    /** The level-3 subjects of a level-2: compulsory ones, and optional ones flagged as the user chose them. */
    private Object categoryThirdly(Map<String, String> p) {
        JSONObject c2 = categories.get(need(p, "fatherId"));
        if (c2 == null || c2.getIntValue("level") != 2) {
            throw new Fail(500, "not a level-2 category: " + p.get("fatherId"));
        }
        JSONObject u = find("users", "id", str(p, "loginId"));
        Set<String> chosen = u == null ? new HashSet<String>() : new HashSet<>(u.getJSONArray("chosenCategoryIds").toJavaList(String.class));
        List<JSONObject> compulsory = new ArrayList<>(), optional = new ArrayList<>();
        for (JSONObject c3 : list(c2, "childrens")) {
            JSONObject o = pick(c3, "id", "name", "fatherId");
            if (c3.getBooleanValue("compulsory")) {
                compulsory.add(o);
            } else {
                o.put("selectFlag", chosen.contains(c3.getString("id")) ? "1" : "0");
                optional.add(o);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("defaultCategoryList", compulsory);
        out.put("categoryList", optional);
        return out;
    }

    /** Stores the user's level-3 choice in place of the earlier one of the same level-2 subjects. */
    private Object saveCategories(Map<String, String> p) {
        JSONArray chosen = user(need(p, "loginId")).getJSONArray("chosenCategoryIds");
        Set<String> ids = ids(need(p, "categoryIds")), fathers = new HashSet<>();
        for (String id : ids) {
            JSONObject c3 = categories.get(id);
            if (c3 == null || c3.getIntValue("level") != 3) throw new Fail(500, "not a level-3 category: " + id);
            fathers.add(c3.getString("fatherId"));
        }
        chosen.removeIf(id -> fathers.contains(categories.get(String.valueOf(id)).getString("fatherId")));
        chosen.addAll(ids);
        return chosen;
    }

    // ---------------------------------------------------------------- courses

    static JSONObject course(JSONObject c) {
        return pick(c, "productId", "productName", "headImg", "description", "price", "type", "buyNumber", "freeFlag", "categoryId");
    }

    /** Courses of the categoryIds, in seed order; only recommended ones, or sorted by buyNumber (most first). */
    List<JSONObject> courses(Map<String, String> p, boolean recommendedOnly, boolean byBuyers) {
        Set<String> cats = ids(str(p, "categoryIds"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : table("courses")) {
            if (cats.contains(c.getString("categoryId")) && (!recommendedOnly || c.getBooleanValue("recommend"))) found.add(c);
        }
        if (byBuyers) Collections.sort(found, (a, b) -> b.getIntValue("buyNumber") - a.getIntValue("buyNumber"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : found) out.add(course(c));
        return out;
    }

    /** Courses of the categoryIds whose name or tags hold the keyword; the keyword's search count goes up. */
    private List<JSONObject> seek(Map<String, String> p) {
        String keyword = need(p, "keyword");
        JSONObject searched = find("searches", "keyword", keyword);
        if (searched == null) {
            searched = new JSONObject(true);
            searched.put("keyword", keyword);
            db.getJSONArray("searches").add(searched);
        }
        searched.put("count", searched.getIntValue("count") + 1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : courses(p, false, false)) {
            if ((c.getString("productName") + c.getString("description")).contains(keyword)) out.add(c);
        }
        return out;
    }

    private Object hotKeywords() {
        List<JSONObject> all = table("searches");
        Collections.sort(all, (a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        List<String> out = new ArrayList<>();
        for (JSONObject s : all.subList(0, Math.min(8, all.size()))) out.add(s.getString("keyword"));
        return out;
    }

    /** The user's courses got by `channel` ("pay" bought, "code" redeemed) in the categoryIds, latest first. */
    private Object myCourses(Map<String, String> p, String channel) {
        String loginId = user(need(p, "loginId")).getString("id");
        Set<String> cats = ids(str(p, "categoryIds"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject b : table("purchases")) {
            if (loginId.equals(b.getString("loginId")) && channel.equals(b.getString("channel"))) mine.add(b);
        }
        Collections.sort(mine, (a, b) -> b.getIntValue("dayOffset") - a.getIntValue("dayOffset"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : mine) {
            JSONObject c = find("courses", "productId", b.getString("productId"));
            if (c == null || !cats.contains(c.getString("categoryId"))) continue;
            JSONObject o = course(c);
            int learned = b.getIntValue("learnedLessons"), total = Math.max(1, c.getIntValue("lessonCount"));
            o.put("learnMark", learned == 0 ? "未学习" : "已学习" + Math.min(100, learned * 100 / total) + "%");
            o.put("expiredDate", day(b.getIntValue("dayOffset") + b.getIntValue("validDays")));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- lives

    int subscribers(String liveId) {
        int n = 0;
        for (JSONObject s : table("subscriptions")) if (liveId.equals(s.getString("directId"))) n++;
        return n;
    }

    boolean subscribed(String loginId, String liveId) {
        for (JSONObject s : table("subscriptions")) {
            if (liveId.equals(s.getString("directId")) && loginId.equals(s.getString("loginId"))) return true;
        }
        return false;
    }

    /** A live as the lists show it; today's carry times only ("HH:mm:ss"), others their date too. */
    JSONObject liveModel(JSONObject l, String loginId, boolean today) {
        JSONObject t = find("teachers", "id", l.getString("teacherId"));
        JSONObject o = pick(l, "id", "title", "teacherId", "categoryId", "broadState", "videoId");
        o.put("name", t == null ? "" : t.getString("name"));
        o.put("headImg", t == null ? "" : t.getString("headImg"));
        o.put("subscribeStatus", subscribed(loginId, l.getString("id")) ? "1" : "0");
        o.put("subscribeNumer", String.valueOf(l.getIntValue("subscribeNumber") + subscribers(l.getString("id"))));
        o.put("lookNumber", String.valueOf(l.getIntValue("lookNumber")));
        o.put("directBeginDate", (today ? "" : day(l.getIntValue("dayOffset")) + " ") + l.getString("begin"));
        o.put("directEndDate", l.getString("end"));
        return o;
    }

    /**
     * Lives of the categoryIds. Today's: not started ("0","1") first, then live ("2"), then ended ("3"), each by time.
     * Recent (7 days either side): newest first, or by reservations / viewers; filters by date and state.
     */
    List<JSONObject> lives(Map<String, String> p, boolean today) {
        Set<String> cats = ids(str(p, "categoryIds"));
        String date = str(p, "directBeginDate"), state = str(p, "broadState"), orderby = str(p, "orderby");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : table("lives")) {
            int off = l.getIntValue("dayOffset");
            if (!cats.contains(l.getString("categoryId"))) continue;
            if (today ? off != 0 : Math.abs(off) > 7) continue;
            if (!today && !date.isEmpty() && !date.equals(day(off))) continue;
            if (!today && state.equals("0") && !Arrays.asList("0", "1").contains(l.getString("broadState"))) continue;
            if (!today && state.equals("1") && !l.getString("broadState").equals("3")) continue;
            found.add(l);
        }
        final Comparator<JSONObject> when = Comparator.comparing((JSONObject l) -> day(l.getIntValue("dayOffset")) + l.getString("begin"));
        if (today) {
            Collections.sort(found, Comparator.comparing((JSONObject l) -> l.getString("broadState").equals("1") ? "0" : l.getString("broadState")).thenComparing(when));
        } else if (orderby.equals("0")) {
            Collections.sort(found, (a, b) -> subscribers(b.getString("id")) + b.getIntValue("subscribeNumber") - subscribers(a.getString("id")) - a.getIntValue("subscribeNumber"));
        } else if (orderby.equals("1")) {
            Collections.sort(found, (a, b) -> b.getIntValue("lookNumber") - a.getIntValue("lookNumber"));
        } else {
            Collections.sort(found, when.reversed());
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : found) out.add(liveModel(l, str(p, "loginId"), today));
        return out;
    }

    JSONObject live(String id) {
        JSONObject l = find("lives", "id", id);
        if (l == null) throw new Fail(500, "no such live: " + id);
        return l;
    }

    private Object liveDetails(Map<String, String> p) {
        JSONObject l = live(need(p, "id"));
        JSONObject o = pick(l, "id", "title", "remark", "teacherId", "categoryId", "videoId", "chatRoomId");
        o.put("lookNumber", String.valueOf(l.getIntValue("lookNumber")));
        o.put("directBeginDate", day(l.getIntValue("dayOffset")) + " " + l.getString("begin"));
        o.put("chatRoomName", l.getString("title"));
        List<JSONObject> urls = new ArrayList<>();                  // the stream's two qualities, the HD one default
        for (String q : new String[]{"hd", "sd"}) {
            JSONObject u = new JSONObject(true);
            u.put("address", "rtmp://live.school.example/yd/" + l.getString("id") + "_" + q);
            u.put("defaul", q.equals("hd") ? "1" : "0");
            urls.add(u);
        }
        o.put("broadUrlJson", JSON.toJSONString(urls));
        return o;
    }

    /** Reserves a live not yet started for the user; later lists show subscribeStatus "1" and one more reservation. */
    private Object subscribe(Map<String, String> p) {
        JSONObject l = live(need(p, "directId"));
        String loginId = user(need(p, "loginId")).getString("id");
        if (!Arrays.asList("0", "1").contains(l.getString("broadState"))) throw new Fail(500, "直播已开始或已结束,无法预约");
        if (subscribed(loginId, l.getString("id"))) throw new Fail(500, "已预约");
        JSONObject s = new JSONObject(true);
        s.put("loginId", loginId);
        s.put("directId", l.getString("id"));
        db.getJSONArray("subscriptions").add(s);
        return liveModel(l, loginId, l.getIntValue("dayOffset") == 0);
    }

    // ---------------------------------------------------------------- articles, question bank, config

    /** Articles placed at `place` ("index-banner", "strategy-banner", "module", "list") of a category, newest first. */
    List<JSONObject> articles(String place, String categoryId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : table("articles")) {
            if (place.equals(a.getString("place")) && (categoryId == null || inCategory(a.getString("categoryId"), categoryId))) found.add(a);
        }
        Collections.sort(found, (a, b) -> b.getIntValue("dayOffset") - a.getIntValue("dayOffset"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : found) {
            JSONObject o = pick(a, "id", "title", "contentAbstract", "bannerPath", "clickNum", "columName", "linkFlag", "linkPath");
            o.put("bannerShow", place.endsWith("banner") ? "1" : "0");
            o.put("crtDate", day(a.getIntValue("dayOffset")));
            out.add(o);
        }
        return out;
    }

    private Object articleDetail(Map<String, String> p) {
        JSONObject a = find("articles", "id", need(p, "id"));
        if (a == null) throw new Fail(500, "no such article: " + p.get("id"));
        a.put("clickNum", a.getIntValue("clickNum") + 1);
        JSONObject o = pick(a, "id", "title", "content", "clickNum", "columName");
        o.put("crtDate", day(a.getIntValue("dayOffset")));
        return o;
    }

    /** Questions the user answered in the category; a question counts as an error when its latest answer was wrong. */
    private Object questionCount(Map<String, String> p) {
        String categoryId = need(p, "categoryId"), loginId = need(p, "loginId");
        Map<String, Boolean> latest = new HashMap<>();
        for (JSONObject a : table("answers")) {
            if (loginId.equals(a.getString("loginId")) && categoryId.equals(a.getString("categoryId"))) {
                latest.put(a.getString("questionId"), a.getBooleanValue("right"));
            }
        }
        int errors = 0;
        for (boolean right : latest.values()) if (!right) errors++;
        JSONObject o = new JSONObject(true);
        o.put("questionCount", latest.size());
        o.put("errorquestionCount", errors);
        return o;
    }

    private Object indexColumns(Map<String, String> p) {
        String categoryId = need(p, "categoryId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : table("columns")) {
            if (inCategory(c.getString("categoryId"), categoryId)) {
                out.add(pick(c, "id", "name", "mark", "freeFlag", "categoryId"));
            }
        }
        return out;
    }

    private Object appConfig(Map<String, String> p) {
        JSONObject c = find("appConfigs", "appType", need(p, "appType"));
        if (c == null) throw new Fail(500, "no config for appType " + p.get("appType"));
        return c;
    }
}

/*
 * Stand-in for the host backend (the server behind Retrofit app.network2.ApiService, base URL
 * R.string.domainFromJNI). NOT the real service: a small HTTP server that tests start on this machine.
 * It answers the host screens' calls (sign-in, profile, notifications, news, library, events, contest
 * entries and votes, Q&A, music, movies, clips, e-books) from an in-memory store seeded from seed.json
 * beside it, in the JSON shapes of com.briveren.tnvn.model.*: status 1 ok, 0 refused, -999 login needed.
 * The congress module (MainService at R.string.domain: deputy/*, account/deleteAccount, cate/getDeputyCateList,
 * content/getContenListByCongress) and its chatbot (search/* at R.string.domainChatbot) are served here too.
 * The token of authen/login2 names the user (Authorization: Bearer, or "authen"); a device without a
 * session is named by the clientId header. Uploads are served at gateway2/common/file/download?id=.
 * Start: new HostServer(18080).start(), or java stub.host.HostServer [port] [seed.json path].
 */
package stub.host;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

public class HostServer {
    static final Gson G = new Gson();

    interface H {
        JsonObject on(Req r) throws IOException;
    }

    static class NeedLogin extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    class Req {
        JsonObject q = new JsonObject(), u;
        String who;

        JsonObject user() {
            if (u == null) throw new NeedLogin();
            return u;
        }

        String s(String k) {
            return str(q, k);
        }

        String s(String a, String b) {
            return s(a).isEmpty() ? s(b) : s(a);
        }

        int i(String k, int d) {
            int v = toInt(s(k), d);
            return v > 0 || !k.startsWith("pageS") ? v : d;
        }

        /** Page of l: number in field pk (first = base), size in sk. */
        List<JsonObject> page(List<JsonObject> l, String pk, String sk, int base, int def) {
            int size = i(sk, def), from = Math.max(i(pk, base) - base, 0) * size;
            return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
        }

        JsonObject pageOf(List<JsonObject> l, String pk, int base, int def) {
            return ok("data", page(l, pk, "pageSize", base, def));
        }
    }

    private final int port;
    private final String seedPath;
    private HttpServer server;
    private final Map<String, H> routes = new HashMap<>();
    /** The store: table name -> rows. Tests may read and change it through table(name). */
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    /** Per-user marks: "vote|user|entry", "care|user|event", "read|user|notify", "like|user|book". */
    private final Set<String> marks = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>(), breakpoints = new HashMap<>(), fileTypes = new HashMap<>();
    /** The sign-in server's tokens that authen/login2 was sent, by user id: {issuer of the id token, refresh token}. */
    private final Map<String, String[]> signInTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq = 1000;

    public HostServer(int port) {
        this(port, null);
    }

    public HostServer(int port, String seedPath) {
        this.port = port;
        this.seedPath = seedPath;
        routes();
    }

    public static void main(String[] a) throws IOException {
        new HostServer(a.length > 0 ? Integer.parseInt(a[0]) : 18080, a.length > 1 ? a[1] : null).start();
    }

    public synchronized HostServer start() throws IOException {
        InputStream in = seedPath != null ? new FileInputStream(seedPath) : HostServer.class.getResourceAsStream("seed.json");
        try (Reader rd = new InputStreamReader(in != null ? in : new FileInputStream("stubs/stub/host/seed.json"), StandardCharsets.UTF_8)) {
            db.clear();
            JsonParser.parseReader(rd).getAsJsonObject().entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(o -> table(e.getKey()).add(o.getAsJsonObject())));
        }
        for (JsonObject f : table("files")) {
            files.put(str(f, "id"), str(f, "text").getBytes(StandardCharsets.UTF_8));
            fileTypes.put(str(f, "id"), str(f, "type"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() { // not synchronized: a request waiting for the store lock would block stop()
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    public synchronized List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody()), out;
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), type = "application/json; charset=utf-8";
            int code = 200;
            synchronized (this) {
                H h = routes.get(path);
                if (path.equals("gateway2/common/file/download")) {
                    out = files.get(query.get("id"));
                    type = fileTypes.get(query.get("id"));
                    code = out == null ? 404 : 200;
                } else if (h == null) {
                    out = reply(0, "not found: " + path).toString().getBytes(StandardCharsets.UTF_8);
                    code = 404;
                } else {
                    Req r = new Req();
                    query.forEach(r.q::addProperty);
                    if (ct.startsWith("multipart/")) {
                        multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r.q);
                    } else if (body.length > 0) {
                        JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (j.isJsonObject()) j.getAsJsonObject().entrySet().forEach(e -> r.q.add(e.getKey(), e.getValue()));
                    }
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : ex.getRequestHeaders().getFirst("authen");
                    r.u = find("users", "id", token == null ? null : sessions.get(token));
                    String device = ex.getRequestHeaders().getFirst("clientId");
                    r.who = r.u != null ? str(r.u, "id") : device != null ? device : r.s("userId");
                    JsonObject o;
                    try {
                        o = h.on(r);
                    } catch (NeedLogin e) {
                        o = reply(-999, "Vui lòng đăng nhập để sử dụng chức năng này");
                    }
                    out = o.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            ex.sendResponseHeaders(code, out == null || out.length == 0 ? -1 : out.length);
            if (out != null && out.length > 0) ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Text parts become parameters; each file part is stored and listed in q._files. */
    private void multipart(byte[] body, String boundary, JsonObject q) {
        JsonArray list = new JsonArray();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + java.util.regex.Pattern.quote(boundary))) {
            int cut = part.indexOf("\r\n\r\n");
            if (cut < 0) continue;
            String head = part.substring(0, cut), name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = part.substring(cut + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            if (!head.contains("filename=\"")) {
                q.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
                continue;
            }
            String id = id(), ft = head.matches("(?is).*content-type:.*") ? head.replaceAll("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim() : "application/octet-stream";
            files.put(id, bytes);
            fileTypes.put(id, ft);
            list.add(obj("part", name, "id", id, "fileName", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), "fileType", ft,
                    "url", "http://127.0.0.1:" + port() + "/gateway2/common/file/download?id=" + id));
        }
        q.add("_files", list);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int toInt(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void inc(JsonObject o, String k, long d) {
        long v = num(o, k) + d;
        if (o.get(k) != null && o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isNumber()) o.addProperty(k, v);
        else o.addProperty(k, String.valueOf(v));
    }

    List<JsonObject> where(String t, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(t)) if (p.test(o)) l.add(o);
        return l;
    }

    /** Rows whose field k equals v: all when v is empty (eq), none (eq1). */
    List<JsonObject> eq(String t, String k, String v) {
        return where(t, o -> v == null || v.isEmpty() || v.equals(str(o, k)));
    }

    List<JsonObject> eq1(String t, String k, String v) {
        return eq(t, k, v == null || v.isEmpty() ? "\0" : v);
    }

    JsonObject find(String t, String k, String v) {
        List<JsonObject> l = eq1(t, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    static boolean like(JsonObject o, String key, String... fields) {
        for (String f : fields) if (str(o, f).toLowerCase().contains(key.trim().toLowerCase())) return true;
        return false;
    }

    static List<JsonObject> desc(List<JsonObject> l, String k) {
        List<JsonObject> s = new ArrayList<>(l);
        s.sort(Comparator.comparingLong((JsonObject o) -> num(o, k)).reversed());
        return s;
    }

    /** Rows grouped by field k: [{k, the head fields, listKey: rows}]. */
    static JsonArray group(List<JsonObject> l, String k, String listKey, String... head) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject o : l) {
            JsonObject g = m.computeIfAbsent(str(o, k), v -> obj(k, v, listKey, new JsonArray()));
            for (String h : head) g.addProperty(h, str(o, h));
            g.getAsJsonArray(listKey).add(o);
        }
        JsonArray a = new JsonArray();
        m.values().forEach(a::add);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject reply(int status, String message) {
        return obj("status", status, "message", message);
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv.length % 2 == 1 ? Arrays.copyOfRange(kv, 1, kv.length) : kv);
        o.addProperty("status", 1);
        o.addProperty("message", "Thành công");
        return o;
    }

    /** Sets a field (value as JSON) and returns the object. */
    static JsonObject set(JsonObject o, String k, Object v) {
        o.add(k, v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v));
        return o;
    }

    /** The row of t whose field k is v, after adding one to its counter field; null when none. */
    JsonObject view(String t, String k, String v, String counter) {
        JsonObject o = find(t, k, v);
        if (o != null) inc(o, counter, 1);
        return o;
    }

    static JsonObject okOr(JsonObject data) {
        return data == null ? missing() : ok("data", data);
    }

    static JsonObject missing() {
        return reply(0, "Không tìm thấy dữ liệu");
    }

    /** Server time, in the form the app parses its dates (AppUtils.SERVER_DATE_FORMAT; seed.json's times likewise). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String id() {
        return String.valueOf(++seq);
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private void routes() {
        String g = "gateway1/", b = g + "api/audioBook/";
        // sign-in: the sign-in server's id_token names the user (claim "mobile", else "sub"); a new account has a gender code ("sex" 1 male,
        // 0 female: the profile screens read it, and saving the profile parses it)
        on(g + "authen/login2", r -> {
            String[] jwt = r.s("jwt").split("\\.");
            if (jwt.length < 2) return reply(0, "Token không hợp lệ");
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String phone = str(c, "mobile").isEmpty() ? str(c, "sub") : str(c, "mobile"), token = UUID.randomUUID().toString();
            JsonObject u = find("users", "MSISDN", phone);
            if (u == null) table("users").add(u = obj("id", id(), "MSISDN", phone, "phoneNumber", phone, "accountName", phone, "userName", phone,
                    "fullName", str(c, "name"), "FULL_NAME", str(c, "name"), "sex", "1", "status", "1", "yumUpdateStatus", "0", "notification", "1"));
            sessions.put(token, str(u, "id"));
            signInTokens.put(str(u, "id"), new String[]{str(c, "iss"), r.s("refreshToken")});
            return ok("data", token, "msisdn", phone);
        });
        // a session already ended (its account deleted: SettingActivity signs out after the deletion) logs out as well
        on(g + "authen/logout", r -> {
            if (r.u != null) sessions.values().remove(str(r.u, "id"));
            return ok();
        });
        // account deletion (congress MainService at R.string.domain): the signed-in user deletes only their own account
        on("account/deleteAccount", r -> {
            JsonObject u = r.user();
            if (!str(u, "id").equals(r.s("accountId"))) return reply(0, "Không thể xóa tài khoản này");
            table("users").remove(u);
            sessions.values().removeIf(str(u, "id")::equals);
            return ok();
        });

        // congress module (MainService at R.string.domain, chatbot SearchService at R.string.domainChatbot): the signed-in
        // user is a delegate when a "deputies" row carries their phone; sessions, check-ins, diary news (news rows with a
        // provinceId), documents (libCates of the asked type); chatbot replies carry errorCode 0 and "result"
        on(g + "deputy/checkDeputy", r -> {
            JsonObject d = deputy(r);
            return d == null ? reply(0, "Bạn không phải là đại biểu") : ok("data", d);
        });
        on("deputy/getListDeputyGroup", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : where("deputyGroups", o -> str(o, "provinceId").equals(r.s("provinceId")) && str(o, "daihoiId").equals(r.s("daihoiId"))))
                l.add(set(o.deepCopy(), "totalMenber", String.valueOf(eq1("deputies", "deputyGroupId", str(o, "id")).size())));
            return deputy(r) == null ? reply(0, "Bạn không phải là đại biểu") : ok("data", l);
        });
        on("deputy/getListDeputy", r -> {
            r.user();
            return ok("data", eq1("deputies", "deputyGroupId", r.s("deputyGroupId")));
        });
        on("deputy/getUrlOttDeputyGroup", r -> {
            JsonObject grp = find("deputyGroups", "id", r.s("deputyGroupId")), d = deputy(r);
            if (d == null || grp == null) return d == null ? reply(0, "Bạn không phải là đại biểu") : missing();
            return ok("data", str(grp, "ottUrl"));
        });
        on("deputy/getListSession", r -> {
            r.user();
            return ok("data", eq1("congressSessions", "daihoiId", r.s("daihoiId")));
        });
        on("deputy/checkIn", r -> {
            JsonObject d = deputy(r), s = find("congressSessions", "id", r.s("sessionId"));
            if (d == null) return reply(0, "Bạn không phải là đại biểu");
            if (s == null || !str(s, "daihoiId").equals(str(d, "daihoiId"))) return reply(0, "Mã QR không hợp lệ");
            if (r.i("distance", -1) < 0 || r.i("distance", -1) > toInt(str(s, "radius"), 500)) return reply(0, "Bạn đang ở ngoài khu vực phiên họp");
            for (JsonObject c : eq1("checkIns", "sessionId", str(s, "id"))) if (str(c, "username").equals(str(r.u, "userName"))) return ok("data", c);
            String t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject c = obj("id", id(), "sessionId", str(s, "id"), "username", str(r.u, "userName"), "userName", str(r.u, "userName"), "createTime", t,
                    "checkinTime", t, "createDay", t.substring(0, 10), "status", "1", "distance", r.s("distance"), "seat", str(d, "seat"),
                    "sessionName", str(s, "sessionName"), "address", str(s, "address"));
            table("checkIns").add(c);
            return ok("data", c);
        });
        on("deputy/getHistoryCheckIn", r -> ok("data", desc(eq1("checkIns", "username", str(r.user(), "userName")), "id")));
        on("cate/getDeputyCateList", r -> {
            List<JsonObject> l = eq1("libCates", "type", r.s("type"));
            int size = r.i("pageSize", 20);
            r.user();
            return ok("data", r.page(l, "pageIndex", "pageSize", 0, 20), "totalPage", (l.size() + size - 1) / size);
        });
        on("content/getContenListByCongress", r -> {
            List<JsonObject> l = where("news", o -> !str(o, "provinceId").isEmpty() && str(o, "provinceId").equals(r.s("provinceId"))
                    && (r.s("isPin").isEmpty() || r.s("isPin").equals(str(o, "isPin"))));
            int size = r.i("pageSize", 20);
            r.user();
            return ok("data", r.page(l, "pageIndex", "pageSize", 0, 20), "totalPage", (l.size() + size - 1) / size);
        });
        on("search/list_dm", r -> bot("result", table("botCates")));
        on("search/list_question", r -> {
            List<JsonObject> l = eq1("botQuestions", "cateId", r.s("cateId"));
            int size = r.i("pageSize", 20);
            return bot("result", r.page(l, "page", "pageSize", 0, 20), "totalPage", (l.size() + size - 1) / size, "totalSize", l.size());
        });
        on("search/question", r -> bot("result", where("botQuestions", o -> {
            for (String w : r.s("content").trim().split("\\s+")) if (!like(o, w, "question", "answer")) return false;
            return !r.s("content").trim().isEmpty();
        })));
        on("search/add_history", r -> {
            if (find("botQuestions", "id", r.s("questionId")) == null) return obj("errorCode", 1, "message", "Không tìm thấy câu hỏi");
            String uid = str(r.user(), "id");
            table("botHistory").removeIf(o -> str(o, "userId").equals(uid) && str(o, "questionId").equals(r.s("questionId")));
            table("botHistory").add(obj("userId", uid, "questionId", r.s("questionId")));
            return bot();
        });
        on("search/history", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : eq1("botHistory", "userId", str(r.user(), "id"))) l.add(0, find("botQuestions", "id", str(h, "questionId")));
            int size = r.i("pageSize", 20);
            return bot("result", r.page(l, "page", "pageSize", 0, 20), "totalPage", (l.size() + size - 1) / size, "totalSize", l.size());
        });

        // profile
        on(g + "userInfo/getUserInfo2", r -> {
            JsonObject c = r.user().deepCopy();
            for (String[] l : new String[][]{{"locationTinh", "cateTinh"}, {"locationQuan", "cateQuan"}, {"locationXa", "cateXa"}})
                if (find("locations", "id", str(c, l[1])) != null) c.add(l[0], find("locations", "id", str(c, l[1])));
            for (String[] n : NAMES) c.addProperty(n[0], str(find("dm." + n[1], "id", str(c, n[2])), "name"));
            return ok("data", new JsonObject[]{c});
        });
        on(g + "userInfo/updateUserInfo2", r -> {
            JsonObject u = r.user();
            for (String[] m : PROFILE) for (int i = 1; i < m.length && r.q.has(m[0]) && !r.q.get(m[0]).isJsonNull(); i++) u.add(m[i], r.q.get(m[0]));
            return ok();
        });
        on(g + "userInfo/logUpdateUser", r -> ok(table("userLogs").add(obj("userId", str(r.user(), "id"), "content", r.s("content"), "createTime", now()))));
        on(g + "userInfo/settingNotify2", r -> ok(set(r.user(), "notification", r.s("notification"))));
        // the avatar upload (ProfileNewActivity: uploadAvartar2; ProfileFragment, ProfileNewFragment: uploadAvartar): token in the multipart field "authen", data is [url]
        H avatar = r -> {
            if (r.u == null) r.u = find("users", "id", sessions.get(r.s("authen")));
            JsonArray f = r.q.getAsJsonArray("_files"), a = new JsonArray();
            if (f == null || f.size() == 0) return reply(0, "Thiếu tệp");
            set(set(r.user(), "avartarUrl", str(f.get(0).getAsJsonObject(), "url")), "AVATAR", str(r.u, "avartarUrl"));
            a.add(str(r.u, "avartarUrl"));
            return ok("data", a);
        };
        on("gateway2/ask/userInfo/uploadAvartar2", avatar);
        on("gateway2/ask/userInfo/uploadAvartar", avatar);
        on(g + "location/tinhthanh", r -> ok("data", eq("locations", "parentId", "0")));
        on(g + "location/quanhuyen", r -> ok("data", eq1("locations", "parentId", r.s("id"))));
        on(g + "location/phuongxa", r -> ok("data", eq1("locations", "parentId", r.s("id"))));
        H cat = r -> ok("data", where("categories", o -> (r.s("motherId").isEmpty() || r.s("motherId").equals(str(o, "motherId")))
                && (r.s("parentId").isEmpty() || r.s("parentId").equals(str(o, "parentId")))
                && (r.s("level", "cateLevel").isEmpty() || r.s("level", "cateLevel").equals(str(o, "catlevel")))));
        on(g + "category/getCategory", cat);
        on(g + "category/getCategoryByParentAndLevel", cat);
        for (String[] n : NAMES) on(g + "dmcontent/" + n[1], r -> ok("data", table("dm." + n[1])));

        // notifications: to all (userId empty) or to one user
        on(g + "firebase/updateFirebase", r -> {
            table("devices").removeIf(o -> str(o, "deviceId").equals(r.s("deviceId")));
            return ok(table("devices").add(r.q), "data", new JsonArray());
        });
        on(g + "notify/listNotify", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : r.page(notifies(r), "pageIndex", "pageSize", 0, 20))
                l.add(set(n.deepCopy(), "read", marks.contains("read|" + r.who + "|" + str(n, "notifyId"))));
            return ok("data", l);
        });
        on(g + "notify/countNotify", r -> {
            int n = 0;
            for (JsonObject o : notifies(r)) if (!marks.contains("read|" + r.who + "|" + str(o, "notifyId"))) n++;
            return ok("data", String.valueOf(n), "notifyCount", n);
        });
        on(g + "notify/readNotifyByIds", r -> {
            JsonArray ids = r.q.has("notifyIds") && r.q.get("notifyIds").isJsonArray() ? r.q.getAsJsonArray("notifyIds") : new JsonArray();
            if (ids.size() == 0) for (JsonObject o : notifies(r)) ids.add(str(o, "notifyId"));
            for (JsonElement e : ids) marks.add("read|" + r.who + "|" + e.getAsString());
            return ok();
        });

        // news, search, home
        on(g + "cate/getInformationCateListV2", r -> ok("data", table("newsCates")));
        on(g + "content/getContenListBytCateId", r -> r.pageOf(eq1("news", "cateId", r.s("cateId")), "pageIndex", 0, 10));
        on(g + "content/getContentById", r -> okOr(view("news", "id", r.s("id"), "viewCount")));
        on(g + "content/getRelateContents", r -> {
            JsonObject n = find("news", "id", r.s("contenId"));
            return ok("data", where("news", o -> n != null && o != n && str(o, "cateId").equals(str(n, "cateId"))));
        });
        on(g + "content/getContentListByHashTag", r -> search(r, where("news", o -> o.has("hashTags")
                && o.get("hashTags").toString().toLowerCase().contains("\"" + r.s("hashTag").toLowerCase() + "\"")), 0));
        on(g + "content/searchInformationContentV2", r -> search(r, where("news", o -> like(o, r.s("searchkey"), "title")), 1));
        on(g + "content/searchUtilitiesContent", r -> search(r, where("utilities", o -> like(o, r.s("searchkey"), "title")), 0));
        on(g + "file/searchLibrary", r -> search(r, where("libFiles", o -> like(o, r.s("searchkey"), "title")), 2));
        on(g + "content/getBanner", r -> ok("data", table("banners")));
        on(g + "content/getMainSubject", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : table("newsCates")) a.add(obj("cateId", str(c, "id"), "title", str(c, "title"), "contentList", eq1("news", "cateId", str(c, "id"))));
            return ok("data", a, "ames_status", str(find("settings", "key", "ames_status"), "value"));
        });
        on(g + "content/getHomeVerticalApp", r -> ok("data", obj("list", events(r, table("events")), "dataClip", table("clips"), "dataMovie", table("movies"),
                "dataNews", homeItems(table("news"), "id", "title", "image", "viewCount"), "dataMusic", homeItems(table("songs"), "id", "name", "imageLink", "viewCount"))));

        // library (also the congress documents)
        on(g + "cate/getLibraryCateList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : eq("libCates", "parentId", r.s("idParent").isEmpty() ? "0" : r.s("idParent"))) l.add(folder(c));
            return r.pageOf(l, "pageIndex", 0, 50);
        });
        H child = r -> {
            JsonObject c = find("libCates", "id", r.s("cateId"));
            JsonArray fs = new JsonArray();
            eq1("libCates", "parentId", r.s("cateId")).forEach(o -> fs.add(folder(o)));
            return c == null ? missing() : ok("data", obj("parentFolder", folder(c), "folders", fs, "files", libFiles(r)));
        };
        on(g + "cate/getContentbyCateId", child);
        on(g + "cate/getContentbyDeputyCateId", child);
        on(g + "file/getFiletBytCateId", r -> r.pageOf(libFiles(r), "pageIndex", 0, 20));

        // events (statusEvent 1 running, 2 coming, 3 ended), contest entries, votes, shares
        H list = r -> ok("data", events(r, r.page(where("events", o -> (r.s("type").isEmpty() || r.s("type").equals(str(o, "statusEvent")))
                && like(o, r.s("keyword"), "title")), "page", "pageSize", 0, 10)));
        on(g + "events/all", list);
        on(g + "events/home", list);
        on(g + "events/getDetail", r -> okOr(event(r, find("events", "id", r.s("id", "eventId")))));
        on(g + "events/care", r -> {
            // asked with no contest (Home's contest block): the running contest, followed or not
            if (r.s("id", "eventId").isEmpty()) return okOr(event(r, where("events", o -> "1".equals(str(o, "statusEvent"))).stream().findFirst().orElse(null)));
            JsonObject e = find("events", "id", r.s("id", "eventId"));
            String k = "care|" + str(r.user(), "id") + "|" + str(e, "id");
            if (e != null && (r.s("status").equals("0") ? marks.remove(k) : marks.add(k))) inc(e, "totalCare", r.s("status").equals("0") ? -1 : 1);
            return okOr(event(r, e));
        });
        on(g + "events/checkEventCare", r -> ok("data", marks.contains("care|" + str(r.user(), "id") + "|" + r.s("id", "eventId")) ? 1 : 0));
        // a contest's entries, or a search across contests (a keyword, no contest); with neither, none
        on(g + "composition/findAll", r -> {
            List<JsonObject> l = r.s("eventId", "keyword").isEmpty() ? new ArrayList<>()
                    : entries(r.s("eventId"), o -> like(o, r.s("keyword"), "fullname", "submissionCode", "username"));
            return ok("data", decorate(r, r.page(r.s("random").equals("2") ? desc(l, "point") : l, "page", "pageSize", 0, 20)));
        });
        on(g + "composition/home", r -> ok("data", decorate(r, r.page(desc(entries(r.s("eventId"), o -> true), "point"), "page", "pageSize", 0, 10))));
        on(g + "composition/findOne", r -> {
            JsonObject s = find("submissions", "id", r.s("id"));
            return okOr(s == null ? null : decorate(r, Collections.singletonList(s)).get(0));
        });
        on(g + "vote/voting", r -> {
            JsonObject s = find("submissions", "id", r.s("submissionId")), e = find("events", "id", str(s, "tblEventId"));
            if (s == null || !"1".equals(str(s, "status"))) return missing();
            if (!marks.add("vote|" + str(r.user(), "id") + "|" + str(s, "id"))) return reply(0, "Bạn đã bình chọn cho bài dự thi này");
            inc(s, "numberVoted", 1);
            score(s, "pointVote", "1", 1);
            if (e != null) inc(e, "totalVotingCount", 1);
            return ok();
        });
        H share = r -> {
            JsonObject s = find("submissions", "id", r.s("submissionId"));
            int n = r.q.has("sharedUsername") && r.q.get("sharedUsername").isJsonArray() ? Math.max(1, r.q.getAsJsonArray("sharedUsername").size()) : 1;
            if (r.user() == null || s == null && (!r.s("submissionId").isEmpty() || find("events", "id", r.s("eventId")) == null)) return missing();
            if (s == null) return ok("data", 1); // a contest shared by SMS (type 0): no entry to score
            inc(s, "shareInAppCount", n);
            score(s, "pointShare", "2", n);
            return ok("data", 1);
        };
        on(g + "vote/sharing", share);
        on(g + "composition/shareBySMS", share);
        // the user's own entry: -1 draft, 0 sent (waiting), 1 approved, 2 declined
        on(g + "OracleSubmission/getSubmissionByUser", r -> {
            JsonObject s = mine(r.s("tblEventId"), r.user());
            return ok("data", s == null ? null : set(s.deepCopy(), "url", str(s, "linkAvatar")));
        });
        on(g + "OracleSubmission/createDraftSubmission", r -> {
            JsonObject s = mine(r.s("tblEventId"), r.user());
            if (s == null) table("submissions").add(s = obj("id", id(), "tblEventId", r.s("tblEventId"), "username", str(r.u, "userName"),
                    "fullname", str(r.u, "fullName"), "status", "-1", "createTime", now(), "subContentList", new JsonArray(),
                    "numberVoted", 0, "pointVote", "0", "pointShare", "0", "point", "0", "shareInAppCount", 0));
            return ok("id", str(set(s, "submissionContent", r.s("submissionContent")), "id"));
        });
        H upload = r -> {
            JsonObject s = draft(r), f = null;
            if (s == null || r.q.getAsJsonArray("_files").size() == 0) return missing();
            for (JsonElement e : r.q.getAsJsonArray("_files")) {
                s.getAsJsonArray("subContentList").add(f = set(set(set(e.getAsJsonObject(), "tblSubmissionId", str(s, "id")), "tblEventId", str(s, "tblEventId")), "isMainAvatar", 0));
            }
            return ok("data", f);
        };
        on("gateway2/event/OracleSubmission/uploadSubmissionFile", upload);
        on("gateway2/event/OracleSubmission/uploadSubContentDataFile", upload);
        on("gateway2/event/OracleSubmission/deleteSubContentDataFile", r -> {
            for (JsonObject s : eq1("submissions", "username", str(r.user(), "userName")))
                s.getAsJsonArray("subContentList").remove(find(s, r.s("subContentId")));
            return ok();
        });
        on(g + "OracleSubmission/submitData", r -> {
            JsonObject s = draft(r), e = s == null ? null : find("events", "id", str(s, "tblEventId")), a = s == null ? null : find(s, r.s("mainAvatarId"));
            if (s == null) return missing();
            for (JsonElement f : s.getAsJsonArray("subContentList")) set(set(f.getAsJsonObject(), "isMainAvatar", f == a ? 1 : 0), "isSubmissionAvatar", f == a ? "1" : "0");
            set(s, "submissionContent", r.s("submissionContent")).addProperty("linkAvatar", str(a, "url"));
            if (!r.s("fullName").isEmpty()) s.addProperty("fullname", r.s("fullName"));
            set(s, "submissionCode", str(e, "submissionPrefix") + str(s, "id")).addProperty("status", "0");
            return ok();
        });

        // Q&A (orderType 1 all, 2 mine waiting, 3 answered)
        on(g + "category", r -> ok("data", table("qnaTopics")));
        on(g + "listQuestion", r -> {
            String uid = str(r.user(), "id"), t = r.s("orderType");
            return r.pageOf(desc(where("questions", o -> t.equals("3") ? "true".equals(str(o, "isAnswer"))
                    : !t.equals("2") || uid.equals(str(o, "accountId")) && !"true".equals(str(o, "isAnswer"))), "id"), "pageNo", 0, 10);
        });
        on(g + "detailQuestion", r -> {
            JsonObject o = find("questions", "id", r.s("questionId"));
            return o == null ? missing() : ok("data", new JsonObject[]{o});
        });
        on(g + "createQuestion", r -> {
            String c = r.s("content").trim(), id = id();
            if (c.isEmpty()) return reply(0, "Vui lòng nhập nội dung câu hỏi");
            table("questions").add(obj("id", id, "accountId", str(r.user(), "id"), "categoryId", r.s("categoryId"), "title", r.s("title"),
                    "questionContent", c, "contentShort", c.length() > 100 ? c.substring(0, 100) : c, "createTime", now(), "isAnswer", false, "attachFile", new JsonArray()));
            return ok("data", id);
        });
        on("gateway2/ask/attachFile", r -> {
            JsonObject o = find("questions", "id", r.s("questionId"));
            if (o == null || !str(o, "accountId").equals(str(r.user(), "id"))) return missing();
            for (JsonElement f : r.q.getAsJsonArray("_files")) o.getAsJsonArray("attachFile").add(str(f.getAsJsonObject(), "url"));
            return ok();
        });

        // music: songs (type 0 audio, 1 video), albums, artists
        on(g + "musiccontent/mainMusic", r -> ok("data", obj("dataPopular", desc(eq("songs", "type", "0"), "viewCount"),
                "dataMV", desc(eq("songs", "type", "1"), "viewCount"), "dataTop100", eq("albums", "top100", "1"), "dataHotArtist", table("artists"))));
        on(g + "musiccontent/popular", r -> r.pageOf(desc(eq("songs", "type", "0"), "viewCount"), "pageIndex", 1, 20));
        on(g + "musiccontent/mv", r -> r.pageOf(desc(eq("songs", "type", "1"), "viewCount"), "pageIndex", 1, 20));
        on(g + "musiccontent/homeMusic", r -> ok("data", desc(table("songs"), "viewCount")));
        on(g + "musiccontent/getHotArtist", r -> r.pageOf(table("artists"), "pageIndex", 1, 20));
        on(g + "musiccontent/getTop100Subject", r -> ok("data", eq("albums", "top100", "1")));
        on(g + "musiccontent/getAlbumOfArtist", r -> ok("data", eq1("albums", "artistId", r.s("artist_id"))));
        on(g + "musiccontent/getContentOfArtist", r -> r.pageOf(songs(r, o -> byArtist(o, r.s("artist_id"))), "pageIndex", 1, 50));
        H album = r -> {
            JsonObject a = view("albums", "item_key", r.s("album_id", "itemKey"), "view_count");
            return a == null ? missing() : ok("detail", a, "data", r.page(eq1("songs", "albumId", str(a, "item_key")), "pageIndex", "pageSize", 1, 100));
        };
        on(g + "musiccontent/getContentOfAlbum", album);
        on(g + "musiccontent/getContentTop100", album);
        on(g + "musiccontent/getRelateData", r -> ok("data", songs(r, o -> o.has("genres") && o.get("genres").toString().contains("\"" + r.s("genreKey") + "\""))));
        on(g + "musiccontent/detailArtist", r -> ok("data", obj("dataAlbum", eq1("albums", "artistId", r.s("artist_id")),
                "dataAudio", songs(r, o -> str(o, "type").equals("0") && byArtist(o, r.s("artist_id"))),
                "dataMV", songs(r, o -> str(o, "type").equals("1") && byArtist(o, r.s("artist_id"))))));

        // movies (group and content_type named as the app names them: SPECIAL, SINGLE, SERIES, REVIEW; review "1"), episodes, clips (hot "1")
        on(g + "moviecontent/mainMovie", r -> ok("data", group(table("movies"), "group", "data")));
        on(g + "moviecontent/getContentByGroup", r -> ok("data", group(eq("movies", "group", r.s("group")), "cate_id", "contents", "cate_name", "cate_img")));
        on(g + "moviecontent/getContentByCategory", r -> r.pageOf(eq1("movies", "cate_id", r.s("cate_id")), "pageIndex", 1, 20));
        on(g + "moviecontent/getListContentReview", r -> r.pageOf(eq("movies", "review", "1"), "pageIndex", 1, 20));
        H movie = r -> {
            JsonObject m = view("movies", "content_id", r.s("content_id", "movie_id"), "view_count");
            if (m == null) return missing();
            set(m = m.deepCopy(), "content_breakpoint", breakpoints.getOrDefault(r.who + "|" + str(m, "content_id"), "0"));
            return ok("data", r.s("trailer").isEmpty() ? m : set(m, "play_url", str(m, "trailer_url")));
        };
        on(g + "moviecontent/getDetailById", movie);
        on(g + "moviecontent/getReviewMovieById", movie);
        on(g + "moviecontent/getTrailerMovieById", r -> {
            r.q.addProperty("trailer", "1");
            return movie.on(r);
        });
        on(g + "moviecontent/getLinkById", r -> {
            JsonObject m = find("movies", "content_id", r.s("content_id"));
            m = m != null ? m : find("episodes", "content_id", r.s("content_id"));
            return m == null ? missing() : ok("data", str(m, "play_url"));
        });
        on(g + "moviecontent/getEpisodeById", r -> ok("data", eq1("episodes", "movie_id", r.s("content_id", "movie_id"))));
        on(g + "moviecontent/getMovieRelatedById", r -> related(r, "movies"));
        H bp = r -> ok(breakpoints.put(r.who + "|" + r.s("content_id"), r.s("breakpoint")));
        on(g + "moviecontent/getMovieSaveBreakpoint", bp);
        on(g + "clipcontent/getClipSaveBreakpoint", bp);
        on(g + "clipcontent/mainClip", r -> ok("data", obj("dataClipHot", eq("clips", "hot", "1"), "dataClipAll", table("clips"))));
        on(g + "clipcontent/getContentByAllCategory", r -> ok("data", group(table("clips"), "cate_id", "contents", "cate_name", "cate_img")));
        on(g + "clipcontent/getContentByCategory", r -> r.pageOf(eq1("clips", "cate_id", r.s("cate_id")), "pageIndex", 1, 20));
        on(g + "clipcontent/getHotList", r -> r.pageOf(desc(eq("clips", "hot", "1"), "view_count"), "pageIndex", 1, 20));
        on(g + "clipcontent/getDetailById", r -> okOr(view("clips", "content_id", r.s("content_id"), "view_count")));
        on(g + "clipcontent/getClipRelatedById", r -> related(r, "clips"));

        // e-books, chapters, likes
        on(b + "getAllCategories", r -> ok("categoryList", r.page(table("ebookCates"), "pageIndex", "pageSize", 1, 50)));
        on(b + "getAllAudiosByCategory", r -> books(r, eq("ebooks", "categoryId", r.s("categoryId"))));
        on(b + "getAllAudiosByTitle", r -> books(r, where("ebooks", o -> like(o, r.s("title"), "title", "author"))));
        on(b + "getFavoriteBooks", r -> {
            String uid = str(r.user(), "id");
            return books(r, where("ebooks", o -> marks.contains("like|" + uid + "|" + str(o, "id"))));
        });
        on(b + "actionLikeAudio", r -> {
            String k = "like|" + str(r.user(), "id") + "|" + r.s("audioId");
            if (find("ebooks", "id", r.s("audioId")) == null) return missing();
            if ("1".equals(r.s("isLiked"))) marks.add(k);
            else marks.remove(k);
            return ok("likeStatus", marks.contains(k) ? "1" : "0", "audioId", r.s("audioId"));
        });
        on(b + "getAllSubChaptersById", r -> {
            List<JsonObject> l = new ArrayList<>();
            eq1("chapters", "audioId", r.s("audioId")).forEach(o -> l.add(obj("audioId", str(o, "audioId"), "chapterId", str(o, "chapterId"),
                    "slug", str(o, "slug"), "source", str(o, "source"), "time", str(o, "time"), "title", str(o, "title"))));
            return ok("chapterList", l);
        });
        on(b + "getAudioSimpleById", r -> {
            JsonObject e = find("ebooks", "id", r.s("audioId"));
            return e == null ? missing() : ok("ebookSample", obj("sourceSimple", str(e, "sourceSimple")));
        });
        // tokens for the signed-in user: the sign-in server's (the password change: renewed there with the refresh
        // token that login2 was sent, at the id token's issuer), the learning portal's, the eKYC service's
        // (with the user's eKYC status)
        on(g + "authen/getItToken", r -> {
            String[] t = signInTokens.get(str(r.user(), "id"));
            if (t == null || t[0].isEmpty()) return reply(0, "Không có phiên đăng nhập");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(t[0] + "oauth2/token").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(("grant_type=refresh_token&refresh_token=" + java.net.URLEncoder.encode(t[1], "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) return reply(0, "Phiên đăng nhập đã hết hạn");
            JsonObject s = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return ok("data", obj("idToken", str(s, "id_token"), "refreshToken", str(s, "refresh_token"), "accessToken", str(s, "access_token")));
        });
        on(g + "authen/getTokenForVivas", r -> ok("data", "edu-" + str(r.user(), "id") + "-" + UUID.randomUUID()));
        on(b + "geteKYCByUsername", r -> ok("eKycStatus", obj("isEKyc", str(r.user(), "IS_EKYC").isEmpty() ? "0" : str(r.u, "IS_EKYC"))));
        // eKYC location codes (the card's city/district/ward codes) -> the host's location
        on(g + "userInfo/getInfoByEKycCode", r -> {
            JsonObject l = find("locations", "ekycCode", r.s("ekycCode"));
            return l == null ? reply(0, "Không tìm thấy địa danh") : ok("data", new JsonObject[]{obj("id", str(l, "id"), "unitName", str(l, "name"))});
        });
        on(g + "authen/getEkycToken", r -> ok("tokenModel", obj("accessToken", "ekyc-" + str(r.user(), "id") + "-" + UUID.randomUUID(), "tokenId", UUID.randomUUID().toString(), "tokenKey", "key-" + UUID.randomUUID())));
        on(b + "getDetailSubChaptersBySlug", r -> {
            JsonObject c = find("chapters", "slug", r.s("chapterSlug"));
            return c == null || view("ebooks", "id", str(c, "audioId"), "listens") == null ? missing() : ok("chapterLinkModel", obj("audioUrl", str(c, "audioUrl")));
        });
    }

    /** Request field of updateUserInfo2 -> the profile (UserInfo) fields it sets. */
    static final String[][] PROFILE = {{"fullName", "fullName", "FULL_NAME"}, {"sex", "sex", "GENDER"}, {"birthday", "birthday", "BIRTH_DAY"},
            {"cateTinh", "cateTinh", "CAT_TINH_ID"}, {"cateQuan", "cateQuan", "CAT_QUAN_ID"}, {"cateXa", "cateXa", "CAT_XA_ID"},
            {"cccdId", "CCCD_ID"}, {"cccdNgayCap", "CCCD_NGAY_CAP"}, {"cccdNoiCap", "CCCD_NOI_CAP"}, {"vanHoaId", "VAN_HOA_ID"},
            {"tinHocId", "TIN_HOC_ID"}, {"ngoaiNguId", "NGOAI_NGU_ID"}, {"danTocId", "DANTOC_ID"}, {"tonGiao", "TON_GIAO"},
            {"queQuanTinhId", "QUEQUAN_TINH_ID"}, {"queQuanQuanId", "QUEQUAN_QUAN_ID"}, {"queQuanXaId", "QUEQUAN_XA_ID"},
            {"chinhTriId", "CHINH_TRI_ID"}, {"chucVuDoanId", "CHUC_VU_DOAN_ID"}, {"ngayvaodoan", "NGAY_VAO_DOAN"},
            {"chuyenMonId", "CHUYEN_MON_ID"}, {"yumUpdateStatus", "yumUpdateStatus"}, {"isEKyc", "IS_EKYC"}, {"activities", "activities"}};
    /** Profile name field, the dmcontent list (seed table "dm.<name>") it is looked up in, the id field. */
    static final String[][] NAMES = {{"sChucVuDoan", "getPossionYM", "CHUC_VU_DOAN_ID"}, {"sDanToc", "getNation", "DANTOC_ID"},
            {"sTonGiao", "getReligion", "TON_GIAO"}, {"sTinHoc", "getInformaticLevel", "TIN_HOC_ID"},
            {"sChuyenMon", "getAreasOfExpertise", "CHUYEN_MON_ID"}, {"sVanHoa", "getEducationalLevel", "VAN_HOA_ID"},
            {"sNgoaiNgu", "getLanguageLevel", "NGOAI_NGU_ID"}, {"sChinhTri", "getPoliticalTheory", "CHINH_TRI_ID"}};

    /** The signed-in user's delegate row (by phone), or null. */
    private JsonObject deputy(Req r) {
        return find("deputies", "phoneNumber", str(r.user(), "MSISDN"));
    }

    /** A chatbot reply: errorCode 0 and the given fields. */
    static JsonObject bot(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("errorCode", 0);
        o.addProperty("message", "Thành công");
        return o;
    }

    private List<JsonObject> notifies(Req r) {
        return desc(where("notifies", o -> str(o, "userId").isEmpty() || str(o, "userId").equals(r.who)), "notifyId");
    }

    /** A search reply (ItemContentSearch rows of the given type, or the rows as they are for type 0). */
    private JsonObject search(Req r, List<JsonObject> l, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.page(l, "pageIndex", "pageSize", 0, 10)) {
            out.add(o = o.deepCopy());
            if (type > 0) o.addProperty("type", type);
        }
        int size = r.i("pageSize", 10);
        return ok("data", out, "searchType", r.i("searchType", 0), "totalPage", String.valueOf((l.size() + size - 1) / size));
    }

    private static JsonArray homeItems(List<JsonObject> l, String id, String name, String img, String views) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(obj("content_id", str(o, id), "content_name", str(o, name), "img", str(o, img), "view_count", str(o, views))));
        return a;
    }

    private JsonObject folder(JsonObject c) {
        JsonObject f = c.deepCopy();
        f.addProperty("fileCount", String.valueOf(eq1("libFiles", "categoryId", str(c, "id")).size()));
        return f;
    }

    private List<JsonObject> libFiles(Req r) {
        List<JsonObject> l = eq1("libFiles", "categoryId", r.s("cateId"));
        return "1".equals(r.s("sortType")) ? desc(l, "viewCount") : l;
    }

    private List<JsonObject> events(Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : l) {
            JsonObject c = e.deepCopy(), s = r.u == null ? null : mine(str(e, "id"), r.u);
            c.addProperty("isCare", marks.contains("care|" + r.who + "|" + str(e, "id")) ? "1" : "0");
            c.addProperty("statusSubmit", s == null || "-1".equals(str(s, "status")) ? "0" : "2");
            c.addProperty("totalValidatedSubmission", String.valueOf(entries(str(e, "id"), o -> true).size()));
            c.addProperty("systemTime", now());
            c.addProperty("type", String.valueOf(Integer.parseInt(str(e, "statusEvent")) - 1)); // Home reads 0 running, 1 coming, 2 ended
            out.add(c);
        }
        return out;
    }

    private JsonObject event(Req r, JsonObject e) {
        return e == null ? null : events(r, Collections.singletonList(e)).get(0);
    }

    /** Approved entries of an event (all events when empty) that pass p. */
    private List<JsonObject> entries(String event, Predicate<JsonObject> p) {
        return where("submissions", o -> "1".equals(str(o, "status")) && (event.isEmpty() || event.equals(str(o, "tblEventId"))) && p.test(o));
    }

    /** Entries with their rank by point within the event, whether this caller may still vote, and the candidate (submitInfo). */
    private List<JsonObject> decorate(Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : l) {
            JsonObject c = s.deepCopy(), u = find("users", "userName", str(s, "username"));
            c.add("submitInfo", obj("fullName", str(s, "fullname"), "phoneNumber", str(s, "username"), "locationTinh", find("locations", "id", str(u, "cateTinh"))));
            c.addProperty("vottingStatus", marks.contains("vote|" + r.who + "|" + str(s, "id")) ? "0" : "1");
            c.addProperty("rank", desc(entries(str(s, "tblEventId"), o -> true), "point").indexOf(s) + 1);
            out.add(c);
        }
        return out;
    }

    private JsonObject mine(String eventId, JsonObject u) {
        for (JsonObject s : eq1("submissions", "tblEventId", eventId)) if (str(s, "username").equals(str(u, "userName"))) return s;
        return null;
    }

    private JsonObject draft(Req r) {
        JsonObject s = find("submissions", "id", r.s("tblSubmissionId"));
        return s != null && str(s, "username").equals(str(r.user(), "userName")) ? s : null;
    }

    private static JsonObject find(JsonObject s, String id) {
        for (JsonElement f : s.getAsJsonArray("subContentList")) if (str(f.getAsJsonObject(), "id").equals(id)) return f.getAsJsonObject();
        return null;
    }

    /** Adds n times the points of an action type ("1" vote, "2" share) from the event's point settings. */
    private void score(JsonObject s, String field, String actionType, int n) {
        long pts = 1;
        JsonObject e = find("events", "id", str(s, "tblEventId"));
        for (JsonElement p : e != null && e.has("pointSettings") ? e.getAsJsonArray("pointSettings") : new JsonArray())
            if (actionType.equals(str(p.getAsJsonObject(), "actionType"))) pts = num(p.getAsJsonObject(), "point");
        inc(s, field, pts * n);
        s.addProperty("point", String.valueOf(num(s, "pointVote") + num(s, "pointShare")));
    }

    private List<JsonObject> songs(Req r, Predicate<JsonObject> p) {
        String t = r.s("contentType", "content_type");
        return where("songs", o -> p.test(o) && (!t.matches("\\d+") || t.equals(str(o, "type"))));
    }

    private static boolean byArtist(JsonObject song, String artist) {
        for (JsonElement a : song.has("artists") ? song.getAsJsonArray("artists") : new JsonArray())
            if (!artist.isEmpty() && (artist.equals(str(a.getAsJsonObject(), "id")) || artist.equals(str(a.getAsJsonObject(), "itemKey")))) return true;
        return false;
    }

    private JsonObject related(Req r, String t) {
        JsonObject m = find(t, "content_id", r.s("content_id", "movie_id"));
        return r.pageOf(where(t, o -> m != null && o != m && str(o, "cate_id").equals(str(m, "cate_id"))), "pageIndex", 1, 20);
    }

    private JsonObject books(Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : "listens".equals(r.s("sortedBy")) ? desc(l, "listens") : l) {
            out.add(o = o.deepCopy());
            o.addProperty("isLiked", marks.contains("like|" + r.who + "|" + str(o, "id")) ? "1" : "0");
        }
        int size = r.i("pageSize", 20);
        return ok("eBookList", r.page(out, "pageIndex", "pageSize", 1, 20), "totalPage", String.valueOf((l.size() + size - 1) / size));
    }
}

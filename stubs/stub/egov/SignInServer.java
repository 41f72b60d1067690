/*
 * Stand-in for the e-government sign-in and account-security server (a sign-in service outside this
 * project). It is NOT the real service: a small HTTP server that tests start on this machine, on the
 * port named by the string resource dorrinex_server_url. It keeps its own state (users, authorization
 * codes, tokens, sent codes, linked accounts, locations) and answers from it:
 *   GET/POST oauth2/authorize        sign-in page; on good credentials redirects to redirect_uri?code=..
 *   POST     oauth2/token            grant_type=authorization_code | refresh_token (JWT id_token, HS256)
 *   GET      oauth2/userinfo         claims of the bearer's user
 *   api/v1/account/...              the calls of app.dorrinex.network.AuthApi (bearer access token);
 *                                   links/check answers status "206" (confirm) for a held account,
 *                                   links (POST) "SUCCESS", a bad login "FAIL" with a message (all HTTP 200)
 *   api/v1/locations[/provinces]    province / district / ward tables (seed.json beside this file: the places,
 *                                   each list headed by the pickers' prompt of its level)
 * Codes that a real server would send by SMS or show as a captcha image go to an outbox that tests
 * read with outbox(key). Java 8, JDK classes only (com.sun.net.httpserver).
 */
package stub.egov;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignInServer {

    /** A registered user. */
    public static class User {
        public final int id;
        public final String sub;
        public String username;
        public String password;
        public String mobile;
        /** Identity attributes by name (name, gender, dateOfBirth, mobile, mail, ...), in order. */
        public final Map<String, String[]> attributes = new LinkedHashMap<>(); // name -> {label, value, type}
        public final List<Map<String, Object>> authenticators = new ArrayList<>();
        public final List<Map<String, Object>> links = new ArrayList<>();
        String pendingCaptcha;
        String pendingOtp;
        String pendingPhone;

        User(int id, String username, String password) {
            this.id = id;
            this.sub = "user-" + id;
            this.username = username;
            this.password = password;
        }

        String attr(String name) {
            String[] a = attributes.get(name);
            return a == null ? null : a[1];
        }
    }

    static class Grant {
        User user;
        String clientId;
        String redirectUri;
        long expiresAt;
    }

    public static final long ACCESS_TTL_SECONDS = 3600;
    public static final long CODE_TTL_MILLIS = 60_000;

    private final int port;
    /** This server's address as the client named it (the Host header of the current request). */
    private String issuer;
    private HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private int nextId = 1;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Grant> codes = new LinkedHashMap<>();
    private final Map<String, Grant> accessTokens = new LinkedHashMap<>();
    private final Map<String, Grant> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    /** Services an account can be linked from: code -> {name, icon}. */
    private final Map<String, String[]> services = new LinkedHashMap<>();
    /** Accounts held at those services: code + "\n" + login -> password. */
    private final Map<String, String> serviceAccounts = new LinkedHashMap<>();
    /** Locations: id -> {level, parentId, name}. */
    private final Map<Integer, Object[]> locations = new LinkedHashMap<>();
    /** The first row of each level's list (province, district, ward), which picks nothing. */
    private List<Object> prompts;

    public SignInServer(int port) {
        this.port = port;
        random.nextBytes(signingKey);
    }

    public synchronized SignInServer start() throws IOException {
        Map<String, Object> seed = cast(new JsonReader(new String(Files.readAllBytes(Paths.get("stubs/stub/egov/seed.json")), StandardCharsets.UTF_8)).value());
        prompts = (List<Object>) seed.get("prompts");
        addPlaces((List<Object>) seed.get("places"), 1, -1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() { // not synchronized: a request waiting for the store lock would block stop()
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    // ---- state set up by tests ----

    public synchronized User addUser(String username, String password, String fullName, String mobile) {
        User u = new User(nextId++, username, password);
        u.mobile = mobile;
        u.attributes.put("name", new String[]{"Họ và tên", fullName, "text"});
        u.attributes.put("mobile", new String[]{"Số điện thoại", mobile, "text"});
        Map<String, Object> pwd = new LinkedHashMap<>();
        pwd.put("id", nextId++);
        pwd.put("userId", u.id);
        pwd.put("uid", username);
        pwd.put("type", "PASSWORD");
        pwd.put("name", "Mật khẩu");
        pwd.put("loA", "1");
        pwd.put("status", "ACTIVE");
        u.authenticators.add(pwd);
        if (mobile != null) {
            addAuthenticator(u, "SMS", "SMS OTP", "2", mobile);
        }
        users.put(username, u);
        return u;
    }

    public synchronized Map<String, Object> addAuthenticator(User u, String type, String name, String loA, String phone) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", nextId++);
        a.put("userId", u.id);
        a.put("uid", u.username);
        a.put("type", type);
        a.put("name", name);
        a.put("loA", loA);
        a.put("status", "ACTIVE");
        a.put("phone", phone);
        u.authenticators.add(a);
        return a;
    }

    public synchronized void setAttribute(String username, String name, String label, String value, String type) {
        users.get(username).attributes.put(name, new String[]{label, value, type});
    }

    public synchronized User user(String username) {
        return users.get(username);
    }

    public synchronized void addService(String code, String name, String icon) {
        services.put(code, new String[]{name, icon});
    }

    public synchronized void addServiceAccount(String code, String login, String password) {
        serviceAccounts.put(code + "\n" + login, password);
    }

    public synchronized void addLocation(int id, int level, int parentId, String name) {
        locations.put(id, new Object[]{level, parentId, name});
    }

    /** Adds the places and, under each, its own (provinces, their districts, their wards). */
    private void addPlaces(List<Object> places, int level, int parentId) {
        for (Object o : places) {
            int id = locations.size() + 1;
            addLocation(id, level, parentId, str(cast(o).get("name")));
            if (cast(o).get("places") != null) {
                addPlaces((List<Object>) cast(o).get("places"), level + 1, id);
            }
        }
    }

    /** The last code "sent" to a phone number, or the captcha issued to a user name. */
    public synchronized String outbox(String key) {
        return outbox.get(key);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>(query);
            Object json = null;
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            } else if (body.length > 0 && contentType != null && contentType.contains("json")) {
                json = new JsonReader(new String(body, StandardCharsets.UTF_8)).value();
            }
            synchronized (this) {
                String host = ex.getRequestHeaders().getFirst("Host");
                issuer = "http://" + (host != null ? host : "localhost:" + port()) + "/";
                route(ex, method, path, params, json);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", "{\"status\":\"ERROR\",\"message\":" + quote(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> p, Object json) throws IOException {
        if (path.equals("oauth2/authorize")) {
            authorize(ex, method, p);
            return;
        }
        if (path.equals("oauth2/token") && method.equals("POST")) {
            token(ex, p);
            return;
        }
        Grant g = bearer(ex);
        if (g == null) {
            error(ex, 401, "invalid_token");
            return;
        }
        User u = g.user;
        Map<String, Object> body = json instanceof Map ? cast(json) : new LinkedHashMap<String, Object>();
        if (path.equals("oauth2/userinfo")) {
            send(ex, 200, toJson(claims(u, g.clientId)));
        } else if (path.equals("api/v1/account/authenticators") && method.equals("GET")) {
            send(ex, 200, toJson(data(u.authenticators)));
        } else if (path.startsWith("api/v1/account/authenticators/") && method.equals("DELETE")) {
            String type = decode(path.substring("api/v1/account/authenticators/".length()));
            boolean removed = false;
            for (Iterator<Map<String, Object>> it = u.authenticators.iterator(); it.hasNext(); ) {
                Map<String, Object> a = it.next();
                if (type.equalsIgnoreCase(String.valueOf(a.get("type"))) && !"PASSWORD".equals(a.get("type"))) {
                    it.remove();
                    removed = true;
                }
            }
            ok(ex, removed, "authenticator not found");
        } else if (path.equals("api/v1/account/password") && method.equals("PUT")) {
            String old = str(body.get("oldPassword"));
            String neu = str(body.get("newPassword"));
            if (!u.password.equals(old)) {
                error(ex, 400, "wrong password");
            } else if (neu == null || neu.isEmpty()) {
                error(ex, 400, "empty password");
            } else {
                u.password = neu;
                ok(ex, true, null);
            }
        } else if (path.equals("api/v1/account/password/verify")) {
            ok(ex, u.password.equals(p.get("password")), "wrong password");
        } else if (path.equals("api/v1/account/username") && method.equals("PUT")) {
            String name = p.get("username");
            if (name == null || name.isEmpty() || users.containsKey(name)) {
                error(ex, 400, "username not available");
            } else {
                users.remove(u.username);
                u.username = name;
                users.put(name, u);
                ok(ex, true, null);
            }
        } else if (path.equals("api/v1/account/captcha")) {
            u.pendingCaptcha = digits(6);
            outbox.put(u.username, u.pendingCaptcha);
            ok(ex, true, null);
        } else if (path.equals("api/v1/account/otp") && method.equals("POST")) {
            otp(ex, u, p.get("captcha"), p.get("phone"), p.get("action"));
        } else if (path.equals("api/v1/account/phone") && method.equals("PUT")) {
            otp(ex, u, str(body.get("otp")), str(body.get("phone")), "ChangePhone");
        } else if (path.equals("api/v1/account/attributes") && method.equals("GET")) {
            List<Object> list = new ArrayList<>();
            int i = 1;
            for (Map.Entry<String, String[]> e : u.attributes.entrySet()) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", i++);
                a.put("name", e.getKey());
                a.put("label", e.getValue()[0]);
                a.put("value", e.getValue()[1]);
                a.put("type", e.getValue()[2]);
                a.put("visible", "true");
                list.add(a);
            }
            send(ex, 200, toJson(data(list)));
        } else if (path.equals("api/v1/account/attributes") && method.equals("PUT")) {
            for (Map.Entry<String, Object> e : body.entrySet()) {
                String[] old = u.attributes.get(e.getKey());
                u.attributes.put(e.getKey(), new String[]{old != null ? old[0] : e.getKey(), str(e.getValue()), old != null ? old[2] : null});
            }
            ok(ex, true, null);
        } else if (path.equals("api/v1/locations/provinces")) {
            send(ex, 200, toJson(places(1, -1)));
        } else if (path.equals("api/v1/locations")) {
            send(ex, 200, toJson(places(Integer.parseInt(p.get("level")), Integer.parseInt(p.get("parentId")))));
        } else if (path.equals("api/v1/account/links") && method.equals("GET")) {
            send(ex, 200, toJson(data(u.links)));
        } else if (path.equals("api/v1/account/links/services")) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String[]> e : services.entrySet()) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("code", e.getKey());
                s.put("name", e.getValue()[0]);
                s.put("icon", e.getValue()[1]);
                list.add(s);
            }
            send(ex, 200, toJson(data(list)));
        } else if (path.equals("api/v1/account/links/check") || (path.equals("api/v1/account/links") && method.equals("POST"))) {
            link(ex, u, str(body.get("key")), str(body.get("login")), str(body.get("password")),
                    path.equals("api/v1/account/links"));
        } else if (path.startsWith("api/v1/account/links/") && method.equals("DELETE")) {
            String id = decode(path.substring("api/v1/account/links/".length()));
            boolean removed = false;
            for (Iterator<Map<String, Object>> it = u.links.iterator(); it.hasNext(); ) {
                if (id.equals(String.valueOf(it.next().get("id")))) {
                    it.remove();
                    removed = true;
                }
            }
            ok(ex, removed, "link not found");
        } else {
            error(ex, 404, "not found: " + method + " " + path);
        }
    }

    private void authorize(HttpExchange ex, String method, Map<String, String> p) throws IOException {
        String clientId = p.get("client_id");
        String redirect = p.get("redirect_uri");
        if (clientId == null || clientId.isEmpty() || redirect == null || redirect.isEmpty()
                || !"code".equals(p.containsKey("response_type") ? p.get("response_type") : "code")) {
            send(ex, 400, "text/plain; charset=utf-8", "invalid_request");
            return;
        }
        String message = "";
        if (method.equals("POST")) {
            User u = users.get(p.get("username"));
            if (u != null && u.password.equals(p.get("password"))) {
                Grant g = new Grant();
                g.user = u;
                g.clientId = clientId;
                g.redirectUri = redirect;
                g.expiresAt = System.currentTimeMillis() + CODE_TTL_MILLIS;
                String code = token();
                codes.put(code, g);
                String sep = redirect.contains("?") ? "&" : "?";
                ex.getResponseHeaders().set("Location", redirect + sep + "code=" + enc(code)
                        + (p.get("state") != null ? "&state=" + enc(p.get("state")) : ""));
                ex.sendResponseHeaders(302, -1);
                return;
            }
            message = "<p id=\"error\">Tên đăng nhập hoặc mật khẩu không đúng</p>";
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Đăng nhập</title></head><body>"
                + message
                + "<form method=\"post\" action=\"authorize\">"
                + hidden("response_type", "code") + hidden("client_id", clientId) + hidden("redirect_uri", redirect)
                + hidden("scope", p.get("scope")) + hidden("state", p.get("state"))
                + "<input id=\"username\" name=\"username\" placeholder=\"Tên đăng nhập\">"
                + "<input id=\"password\" name=\"password\" type=\"password\" placeholder=\"Mật khẩu\">"
                + "<button id=\"submit\" type=\"submit\">Đăng nhập</button></form></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page);
    }

    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        String grantType = p.get("grant_type");
        Grant g;
        if ("authorization_code".equals(grantType)) {
            g = codes.remove(p.get("code"));
            if (g == null || g.expiresAt < System.currentTimeMillis() || !g.clientId.equals(p.get("client_id"))
                    || !g.redirectUri.equals(p.get("redirect_uri"))) {
                error(ex, 400, "invalid_grant");
                return;
            }
        } else if ("refresh_token".equals(grantType)) {
            g = refreshTokens.get(p.get("refresh_token")); // a refresh token stays valid for reuse
            if (g == null || (p.get("client_id") != null && !g.clientId.equals(p.get("client_id")))) {
                error(ex, 400, "invalid_grant");
                return;
            }
        } else {
            error(ex, 400, "unsupported_grant_type");
            return;
        }
        Grant issued = new Grant();
        issued.user = g.user;
        issued.clientId = g.clientId;
        issued.expiresAt = System.currentTimeMillis() + ACCESS_TTL_SECONDS * 1000;
        String access = token();
        String refresh = token();
        accessTokens.put(access, issued);
        refreshTokens.put(refresh, issued);
        Map<String, Object> claims = claims(g.user, g.clientId);
        claims.put("at_hash", atHash(access));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", access);
        out.put("refresh_token", refresh);
        out.put("id_token", jwt(claims));
        out.put("token_type", "Bearer");
        out.put("expires_in", ACCESS_TTL_SECONDS);
        out.put("scope", "openid");
        // the account view of the refreshed session (AccountResponse on the client)
        out.put("status", "OK");
        out.put("profile", g.user.sub);
        out.put("level", 1);
        send(ex, 200, toJson(out));
    }

    private void otp(HttpExchange ex, User u, String code, String phone, String action) throws IOException {
        if (code != null && code.equals(u.pendingCaptcha) && phone != null && !phone.isEmpty()) {
            u.pendingCaptcha = null;
            u.pendingOtp = digits(6);
            u.pendingPhone = phone;
            outbox.put(phone, u.pendingOtp);
            ok(ex, true, null);
        } else if (code != null && code.equals(u.pendingOtp) && phone != null && phone.equals(u.pendingPhone)
                && "ChangePhone".equals(action)) {
            u.pendingOtp = null;
            u.mobile = phone;
            String[] old = u.attributes.get("mobile");
            u.attributes.put("mobile", new String[]{old != null ? old[0] : "mobile", phone, old != null ? old[2] : null});
            for (Map<String, Object> a : u.authenticators) {
                if ("SMS".equals(a.get("type"))) {
                    a.put("phone", phone);
                }
            }
            ok(ex, true, null);
        } else {
            error(ex, 400, "invalid code");
        }
    }

    private void link(HttpExchange ex, User u, String key, String login, String password, boolean add) throws IOException {
        String held = serviceAccounts.get(key + "\n" + login);
        Map<String, Object> out = new LinkedHashMap<>();
        if (!services.containsKey(key) || held == null || !held.equals(password)) {
            out.put("status", "FAIL");
            out.put("message", "account not found");
            send(ex, 200, toJson(out));
            return;
        }
        if (!add) {
            // the account exists: the app asks the user to confirm (status 206 + message), then adds it
            out.put("status", "206");
            out.put("message", "Liên kết tài khoản " + login + " (" + services.get(key)[0] + ")?");
            send(ex, 200, toJson(out));
            return;
        }
        out.put("status", "SUCCESS");
        out.put("level", 1);
        out.put("profile", login);
        List<Object> attrs = new ArrayList<>();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("name", "username");
        a.put("label", services.get(key)[0]);
        a.put("value", login);
        a.put("type", "text");
        a.put("visible", "true");
        attrs.add(a);
        out.put("attrs", attrs);
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", nextId++);
        l.put("serviceCode", key);
        l.put("serviceName", services.get(key)[0]);
        l.put("userId", u.id);
        l.put("username", login);
        l.put("icon", services.get(key)[1]);
        u.links.add(l);
        send(ex, 200, toJson(out));
    }

    private List<Object> places(int level, int parentId) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> prompt = new LinkedHashMap<>();
        prompt.put("id", 0);
        prompt.put("name", prompts.get(level - 1));
        list.add(prompt);
        for (Map.Entry<Integer, Object[]> e : locations.entrySet()) {
            Object[] l = e.getValue();
            if ((Integer) l[0] == level && (parentId < 0 || (Integer) l[1] == parentId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getKey());
                m.put("name", l[2]);
                list.add(m);
            }
        }
        return list;
    }

    private Map<String, Object> claims(User u, String clientId) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("iss", issuer);
        c.put("sub", u.sub);
        c.put("aud", clientId);
        c.put("azp", clientId);
        c.put("amr", Arrays.asList("pwd"));
        c.put("iat", now);
        c.put("nbf", now);
        c.put("exp", now + ACCESS_TTL_SECONDS);
        c.put("scimId", String.valueOf(u.id));
        c.put("mobile", u.mobile);
        for (String name : new String[]{"name", "permanentAddress", "streetPermanentAddress", "groups",
                "youthFederation", "studentsAssociation", "communistYouthUnion"}) {
            if (u.attr(name) != null) {
                c.put(name, u.attr(name));
            }
        }
        return c;
    }

    private Grant bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) {
            return null;
        }
        Grant g = accessTokens.get(h.substring(7).trim());
        if (g == null || g.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return g;
    }

    // ---- JWT ----

    private String jwt(Map<String, Object> claims) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        String head = b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b.encodeToString(toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] sig = mac.doFinal((head + "." + body).getBytes(StandardCharsets.US_ASCII));
            return head + "." + body + "." + b.encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the token was signed by this server and has not expired. */
    public boolean verifyIdToken(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] sig = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!MessageDigest.isEqual(sig, Base64.getUrlDecoder().decode(parts[2]))) {
                return false;
            }
            Map<String, Object> c = cast(new JsonReader(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).value());
            return ((Number) c.get("exp")).longValue() > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    private String atHash(String accessToken) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(accessToken.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOf(d, 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static Map<String, Object> data(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", list);
        return m;
    }

    private void ok(HttpExchange ex, boolean ok, String failure) throws IOException {
        if (ok) {
            send(ex, 200, "{\"status\":\"OK\"}");
        } else {
            error(ex, 400, failure);
        }
    }

    private void error(HttpExchange ex, int status, String message) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", status == 401 ? "invalid_token" : "invalid_request");
        m.put("status", "FAIL");
        m.put("message", message);
        send(ex, status, toJson(m));
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hidden(String name, String value) {
        return value == null ? "" : "<input type=\"hidden\" name=\"" + name + "\" value=\"" + html(value) + "\">";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(Object o) {
        return o == null ? null : o instanceof Double && (Double) o == Math.rint((Double) o)
                ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    static String toJson(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof Number || o instanceof Boolean) {
            return String.valueOf(o);
        }
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(quote(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object e : (List<?>) o) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(toJson(e));
            }
            return sb.append(']').toString();
        }
        return quote(String.valueOf(o));
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** Reads one JSON value: objects become maps, arrays lists, numbers doubles. */
    static class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String k = string();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                    if (s.charAt(i++) == '}') {
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') {
                        return l;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String w = s.substring(start, i);
            if (w.equals("null")) {
                return null;
            }
            if (w.equals("true") || w.equals("false")) {
                return Boolean.valueOf(w);
            }
            return Double.valueOf(w);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("JSON: expected " + c + " at " + (i - 1));
            }
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}

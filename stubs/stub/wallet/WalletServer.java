/*
 * Stand-in for the wallet backend (rest/wallet, rest/appgw and the push server behind the SDK's
 * clients; the app points at it with R.string.wallet_server_url). NOT the real service: a small HTTP
 * server that tests start on this machine. It keeps users, wallets, linked banks, bills and
 * transactions (seeded from seed.json beside it) and answers login/session, wallet info, history,
 * fees/limits, profile/ID/password changes, wallet-to-wallet transfer, cash-in/cash-out through a
 * linked bank, bank link list/add/link/unlink (linked = status 3, as the bank screens read it), bill inquiry, payment orders and their debit (bills, top-up) in the reply shapes the code parses
 * (errorCode "00" ok; 111 session ended; 03/04 login; 05/16 OTP; 06 balance; 53/54/55 limits).
 * Paths are matched after the prefix rest/(wallet|appgw)/vX/. Signatures (secureCode, X-Auth-Token)
 * are not checked: their keys are not known here. Key-Enc (the request's AES key, RSA-encrypted with
 * the app's wallet_rsa_public_key) is read with RSA_PRIVATE_KEY, the private half of that key pair,
 * and a refreshed session token goes back encrypted with it. A session is the token that login
 * gives (sent as token/tokenRefresh/Bearer), else the wallet named in the body, which must have a
 * live session. OTPs are made here, printed, and readable through otp(phone). An order paid from
 * the linked bank redirects to the bank's page here (paymentgw/bank), which debits the linked account
 * after the bank's OTP.
 * Start: new WalletServer(18070).start(), or java stub.wallet.WalletServer [port] [seed.json path].
 */
package stub.wallet;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WalletServer {
    interface H {
        JsonObject on(Req r);
    }

    /** A refusal: the reply carries this errorCode. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    class Req {
        final JsonObject q = new JsonObject();
        final List<String> tokens = new ArrayList<>();
        /** The AES key the app sent in Key-Enc ("" when it sent none). */
        String key = "";

        String s(String... keys) {
            for (String k : keys) if (!str(q, k).isEmpty() && !"null".equals(str(q, k))) return str(q, k);
            return "";
        }

        long n(String... keys) {
            try {
                return Math.round(Double.parseDouble(s(keys).replace(",", "")));
            } catch (NumberFormatException e) {
                throw new Fail("03", "Thông tin không hợp lệ.");
            }
        }

        /** The caller's user: by its session token, else by the wallet it names (which must be logged in). */
        JsonObject user() {
            for (String t : tokens) {
                JsonObject s = sessions.get(t);
                if (s != null) {
                    if (num(s, "exp") * 1000 < System.currentTimeMillis()) throw new Fail("111", "Phiên đăng nhập đã hết hạn.");
                    return find("users", "id", str(s, "userId"));
                }
            }
            JsonObject u = find("users", "walletId", s("walletId", "sendWalletId", "identifier"));
            if (u == null) u = find("users", "walletId", str(find("bankAccounts", "id", s("bankAccountId")), "walletId"));
            if (u == null) u = find("users", "walletId", str(orders.get(s("merchantOrderId")), "walletId"));
            if (u == null) u = find("users", "phoneNumber", s("phoneNumber", "sendPhoneNumber"));
            if (u == null) throw new Fail("111", "Vui lòng đăng nhập.");
            for (JsonObject s : sessions.values())
                if (str(s, "userId").equals(str(u, "id")) && num(s, "exp") * 1000 >= System.currentTimeMillis()) return u;
            throw new Fail("111", "Phiên đăng nhập đã hết hạn.");
        }
    }

    /** A bank account's status once linked, as the bank screens read it (0 = added, not yet linked). */
    static final int LINKED = 3;
    /** The private half (PKCS#8, base64) of the key pair whose public half is the app's wallet_rsa_public_key, made for this stand-in. */
    static final String RSA_PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDJIr34iAC09/jHtlV7n5ht0j0QOjnWr2HdgSOGr71U7HvBVMOc29bp/6sfQYFRRfqxm3Xq"
            + "yaFJblfmD4384pB7dCVDNpn4d/tebzw1OHV5ebzaRKzJ/iR5GK+YlMhq8yTxlD2y5VgSNlOm+mJlpnSgLst12Rg5XSyMbRe/AvGuHY5VvCqpua/FYkalv9EK"
            + "uuYRNvwInxI1a/A7z6SNeEJLduSg1bsQWWK2zLnA+6xqSWaNqfO67x+q9CZLajs7fzKLSCDriqcQ8pO2ocTHvF4zHv4szI8faPPYEHYro8Sc26MA/lx06MMZ"
            + "kd09fNlWk3jBsMEyKxLQi3iRJmABd+hLAgMBAAECggEADacSjwqoRaBpXiEFx2jrX1T8eRwCrgxkj7UC1NMb/mY49kQLLRwNCAAnPO1k2j/uRtz/EYtTK9lW"
            + "FRMsN6SnWwHkv522sNNwGBZj11b4PmEhjQ1JT0K1dhTTYn+C5SOQ9+bwkzKXGlFet0Baqny0gOT8QYkVaFtnOTb0fC42enN/SmA8lLD2azafu6No6ODDlqo8"
            + "B16AmxWGH8vEmiDLtLU3+kZ0tj63mIaqk9EeAkU+CJstaRI8fGlA6hptRbjWlT8tSAC5DxIZM+pmJv4Qvbr8yFUZEjQlrFFK+03rk5D8EN3m+tcL+Ac+7Epl"
            + "5Hh+yP+pxVvqbtBV15byM8yjeQKBgQDvp4fgDI6anJP2PePDVe7y2gsjkoB2mQu9+nI2lYoOY5u9x33sHBiK46NlqDckY+WLjI9eQVWiIwxyWvqT38qgClMM"
            + "cTR7xNiX3ZG1BggFR3btZKEhaXBtwxPW6M/cotm0uCDRnKMVxV1pmDFBUbSj99ZOB6r0sGcOqd2suBQiYwKBgQDW2qh7edTmIgqn3N/KltyrZnxJKYWl6CiJ"
            + "MPD8uJOakfiE4ccMZzy80jJi4y4GosooTJ9uaiscaTfvIpGzQxGUirJaIPcRf8UknpawowxENxaOVQYksck6EFPRb9Xl/fIvF3Z0ceTHMTQjVgivMH911eI7"
            + "ZraRz8MBbiihLIKS+QKBgQC5M4hndozFovcdNlrLW59bAXHWPaMVA9T1LZQR5qJX2FZE5OPFETlOK/jb2JE0iBaeLzOkLW1V7SvzO6elmy5lW1UuqlVayJZx"
            + "VgMCF/Uez0lyz29N+MOvry+nxybLZPZFGH4UPq4xZuJ3deuqhM/KXv64MmjEy4X46QCsN10n7QKBgH2QipinCfp4+JtD5XJDmrF9ErO7VYUxWcdb1+sKgBD8"
            + "sC4QuUCRcRi1C4dpV7O/HcBRj3d7Crju8SaLoHUQhEy4hiVQULRkZLXTDSQsFfYj78W9APsfAAg0FJg48NwZ/pjw8GR7T4XuRpdEJ40jHcqi9jVbAOXUcxX5"
            + "6DrRhXoZAoGBAK/M7IxG+2o7b8qj1jsb5b2j5P/4Jc87XTVp1jY/zVRR+CAsNe7tUTQM03TVCm5fiCxVGQeyA45tzY8reD0jx8I0FBK4Jct7DQQ33z17fNHT"
            + "PIN+NIxpkvFyYrJ1n9jVlDp7eeNH4lcSN6mvIcXtUMD1H4xCUDGWXApm/x3e3+y0";
    private final int port;
    private final String seedPath;
    private HttpServer server;
    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    /** token -> {userId, exp}; pending OTP steps by id; payment orders by merchantOrderId; last OTP by phone. */
    private final Map<String, JsonObject> sessions = new HashMap<>(), pending = new HashMap<>(), orders = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    public WalletServer(int port) {
        this(port, null);
    }

    public WalletServer(int port, String seedPath) {
        this.port = port;
        this.seedPath = seedPath;
        routes();
    }

    public static void main(String[] a) throws IOException {
        new WalletServer(a.length > 0 ? Integer.parseInt(a[0]) : 18070, a.length > 1 ? a[1] : null).start();
    }

    public synchronized WalletServer start() throws IOException {
        InputStream in = seedPath != null ? new FileInputStream(seedPath) : WalletServer.class.getResourceAsStream("seed.json");
        try (Reader rd = new InputStreamReader(in != null ? in : new FileInputStream("stubs/stub/wallet/seed.json"), StandardCharsets.UTF_8)) {
            db.clear();
            StringBuilder seed = new StringBuilder();
            for (int c; (c = rd.read()) >= 0; ) seed.append((char) c);
            JsonParser.parseString(days(seed.toString())).getAsJsonObject().entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(o -> table(e.getKey()).add(o.getAsJsonObject())));
        }
        db.values().forEach(rows -> rows.forEach(o -> seq = Math.max(seq, num(o, "id"))));   // new ids follow the seeded ones
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/paymentgw/", this::bankPage);
        server.start();
        return this;
    }

    /**
     * A seed value "{day+N}" is the date N days from today (yyyy-MM-dd), "{day+N:pattern}" that date in the pattern: the seed's
     * film sessions, trains and flights stay ahead of the day the server starts.
     */
    private static String days(String seed) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{day([+-][0-9]+)(?::([^}]+))?\\}").matcher(seed);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, Integer.parseInt(m.group(1)));
            m.appendReplacement(out, new SimpleDateFormat(m.group(2) == null ? "yyyy-MM-dd" : m.group(2)).format(day.getTime()));
        }
        return m.appendTail(out).toString();
    }

    public void stop() { // not synchronized: a request waiting for the store lock would block stop()
        if (server != null) server.stop(0);
        server = null;
    }

    public synchronized List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The last OTP made for this phone number (what an SMS would have carried). */
    public synchronized String otp(String phone) {
        return lastOtp.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            String path = raw.replaceFirst("^(rest/)?(wallet/|appgw/)?(v[0-9][0-9._]*/)?", "");
            byte[] body = readAll(ex.getRequestBody()), out;
            int code = 200;
            synchronized (this) {
                H h = routes.containsKey(raw) ? routes.get(raw) : routes.get(path);
                JsonObject o;
                if (h == null) {
                    o = obj("errorCode", "-3", "errorDescription", "not found: " + raw);
                    code = 404;
                } else {
                    Req r = new Req();
                    form(ex.getRequestURI().getRawQuery(), r.q);
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                    if (type.startsWith("multipart/")) multipart(body, type, r.q);
                    else if (text.startsWith("{")) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> r.q.add(e.getKey(), e.getValue()));
                    else form(text, r.q);
                    String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                    for (String t : new String[]{r.s("token"), r.s("tokenRefresh"), auth.startsWith("Bearer ") ? auth.substring(7).trim() : "",
                            ex.getRequestHeaders().getFirst("X-Auth-Token")})
                        if (t != null && sessions.containsKey(t)) r.tokens.add(t);
                    r.key = rsaDecrypt(ex.getRequestHeaders().getFirst("Key-Enc"));
                    try {
                        o = h.on(r);
                    } catch (Fail f) {
                        o = obj("errorCode", f.code, "errorDescription", f.getMessage());
                    }
                    if (!o.has("requestId") && !r.s("requestId").isEmpty()) o.addProperty("requestId", r.s("requestId"));
                }
                out = o.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /**
     * The linked bank's page of a channel-2 order (paymentgw/bank?merchantOrderId=): shown, it sends the bank's OTP to the wallet's phone
     * and asks for it; the right OTP pays the order from the wallet's linked account at the order's bank and goes on to
     * paymentgw/success.html, which the checkout's page watches for.
     */
    private void bankPage(HttpExchange ex) throws IOException {
        String page = "Giao dịch không tồn tại.", location = null;
        try {
            synchronized (this) {
                JsonObject q = new JsonObject();
                form(ex.getRequestURI().getRawQuery(), q);
                form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), q);
                String id = str(q, "merchantOrderId");
                JsonObject o = orders.get(id), u = find("users", "walletId", str(o, "walletId")), b = null;
                for (JsonObject x : table("bankAccounts"))
                    if (u != null && str(x, "walletId").equals(str(u, "walletId")) && num(x, "status") == LINKED
                            && str(find("banks", "id", str(x, "bankId")), "code").equalsIgnoreCase(str(o, "bankCode"))) b = x;
                if (ex.getRequestURI().getPath().endsWith("success.html")) page = "Giao dịch thành công.";
                else if (b != null && "NEW".equals(str(o, "state"))) {
                    page = "<form method=\"post\" action=\"bank?merchantOrderId=" + id + "\"><p>Nhập mã OTP ngân hàng gửi tới số điện thoại của bạn</p>"
                            + "<input name=\"otp\"/><button>Xác nhận</button></form>";
                    try {
                        if (!"POST".equals(ex.getRequestMethod())) o.addProperty("bankOtp", hold(u, obj("bank", str(b, "id"))));
                        else {
                            release(u, str(o, "bankOtp"), str(q, "otp"));
                            if (num(o, "amount") > num(b, "bankBalance")) throw new Fail("59", "Tài khoản ngân hàng không đủ số dư để thanh toán.");
                            b.addProperty("bankBalance", num(b, "bankBalance") - num(o, "amount"));
                            move(u, num(o, "amount")); // the bank's money goes through the wallet to the order
                            pay(u, o, b);
                            location = base() + "paymentgw/success.html?merchantOrderId=" + id;
                        }
                    } catch (Fail f) {
                        page = "<p>" + f.getMessage() + "</p>" + page;
                    }
                }
            }
            byte[] out = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            if (location != null) ex.getResponseHeaders().set("Location", location);
            ex.sendResponseHeaders(location != null ? 302 : 200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** This server's address, as the pages it hands out name it. */
    private String base() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A multipart/form-data body: a text part gives its value, a file part (no text/ type) its size in bytes. */
    private static void multipart(byte[] body, String type, JsonObject into) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            boolean text = part.substring(0, head).toLowerCase(Locale.ROOT).contains("content-type: text/");
            into.addProperty(m.group(1), text ? new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : String.valueOf(value.length()));
        }
    }

    private static void form(String s, JsonObject into) throws UnsupportedEncodingException {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            into.addProperty(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("errorCode", "00");
        o.addProperty("errorDescription", "Thành công");
        return o;
    }

    JsonObject find(String t, String k, String v) {
        if (v == null || v.isEmpty()) return null;
        for (JsonObject o : table(t)) if (v.equals(str(o, k))) return o;
        return null;
    }

    private long config(String k) {
        return num(table("config").get(0), k);
    }

    String id() {
        return String.valueOf(++seq);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that the app RSA-encrypted (base64) with the public half of RSA_PRIVATE_KEY; "" when none or unreadable. */
    private static String rsaDecrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return "";
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The text encrypted as the app's AesCipher decrypts it: AES/CBC, PKCS#7 padding, zero IV, the key's SHA-256; base64. */
    private static String aesEncrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- session, wallet info

    /** A token in JWT form (payload sub, walletId, iat, exp) that names a session of this server. */
    private String newSession(JsonObject u) {
        long iat = System.currentTimeMillis() / 1000, exp = iat + config("sessionSeconds");
        Base64.Encoder b = Base64.getEncoder().withoutPadding();
        String token = b.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(obj("sub", str(u, "phoneNumber"), "walletId", num(u, "walletId"), "iat", iat, "exp", exp).toString().getBytes(StandardCharsets.UTF_8))
                + "." + Long.toHexString(random.nextLong());
        sessions.put(token, obj("userId", str(u, "id"), "exp", exp));
        return token;
    }

    private long balance(JsonObject u) {
        return num(u, "availableBalance");
    }

    /** The balance as the replies that move money give it (WalletUtils.updateBalanceFromPayment, the cash-in/out screens): payType|amount|balance, the wallet's one account (type 1). */
    private String paidBalance(JsonObject u) {
        return "1|" + balance(u) + "|" + balance(u);
    }

    /** WalletInfor: the user, the wallet and its account with the balance (own wallet only). */
    private JsonObject walletInfo(JsonObject u, boolean own) {
        long linked = 0;
        for (JsonObject b : table("bankAccounts")) if (str(b, "walletId").equals(str(u, "walletId")) && num(b, "status") == LINKED) linked++;
        JsonObject user = obj("id", num(u, "id"), "walletId", num(u, "walletId"), "phoneNumber", str(u, "phoneNumber"), "name", str(u, "name"),
                "status", num(u, "status"), "accountType", num(u, "accountType"));
        JsonObject wallet = obj("id", num(u, "walletId"), "walletUserId", num(u, "id"), "status", num(u, "status"), "walletLevel", num(u, "walletLevel"));
        JsonObject info = obj("walletUser", user, "wallet", wallet);
        JsonArray accounts = new JsonArray();   // a payee's accounts (type, status) are given too; the balance only to the owner
        accounts.add(obj("walletId", num(u, "walletId"), "accountType", num(u, "accountType"), "status", num(u, "status")));
        info.add("listWalletAccount", accounts);
        if (!own) return info;
        for (String k : new String[]{"email", "idNumber", "address", "dateOfBirth", "avatarUrl"}) user.addProperty(k, str(u, k));
        user.addProperty("sex", num(u, "sex"));
        user.addProperty("verifyEmailStatus", num(u, "verifyEmailStatus"));
        user.addProperty("numberOfTimesLinkBank", String.valueOf(linked));
        wallet.addProperty("availableBalance", balance(u));
        accounts.get(0).getAsJsonObject().addProperty("availableBalance", balance(u));
        info.add("customerInfo", obj("id", num(u, "customerInfoId"), "fullNameVi", str(u, "name"), "idNumber", str(u, "idNumber"), "address", str(u, "address"),
                "birthDay", str(u, "dateOfBirth"), "status", num(u, "status"), "identificationLevel", num(u, "walletLevel")));
        return info;
    }

    // ---------------------------------------------------------------- money

    /** Checks the amount against the limits and (for debits) the balance and today's total. */
    private void checkAmount(JsonObject u, long amount, boolean debit) {
        if (amount < config("minAmount")) throw new Fail("53", "Số tiền giao dịch nhỏ hơn giới hạn.");
        if (amount > config("maxAmount")) throw new Fail("54", "Số tiền giao dịch vượt quá giới hạn.");
        if (!debit) return;
        if (amount > balance(u)) throw new Fail("06", "Số dư tài khoản không đủ để thực hiện giao dịch.");
        long today = 0;
        String day = now("dd/MM/yyyy");
        for (JsonObject t : table("transactions"))
            if (str(t, "sendWalletId").equals(str(u, "walletId")) && str(t, "createDate").endsWith(day)) today += num(t, "amount");
        if (today + amount > config("dailyMax")) throw new Fail("55", "Tổng số tiền trong ngày vượt quá giới hạn.");
    }

    /** A step waiting for the OTP sent to the user: the reply's id for it. */
    private String hold(JsonObject u, JsonObject step) {
        // a bank OTP is as long as the bank row's "otpLength" says (6 digits when it says nothing)
        JsonObject acct = step.has("bank") ? find("bankAccounts", "id", str(step, "bank")) : null, bank = acct == null ? null : find("banks", "id", str(acct, "bankId"));
        int len = bank != null && num(bank, "otpLength") > 0 ? (int) num(bank, "otpLength") : 6;
        String id = id(), otp = String.format("%0" + len + "d", Math.floorMod(random.nextLong(), (long) Math.pow(10, len)));
        step.addProperty("otp", otp);
        step.addProperty("userId", str(u, "id"));
        step.addProperty("until", System.currentTimeMillis() + config("otpSeconds") * 1000);
        pending.put(id, step);
        lastOtp.put(str(u, "phoneNumber"), otp);
        System.err.println("WalletServer OTP for " + str(u, "phoneNumber") + ": " + otp);
        return id;
    }

    /** The held step of this id once the OTP matches (it is then used up). */
    private JsonObject release(JsonObject u, String id, String otp) {
        JsonObject p = pending.get(id);
        if (p == null || !str(p, "userId").equals(str(u, "id"))) throw new Fail("15", "Mã OTP không tồn tại.");
        if (num(p, "until") < System.currentTimeMillis()) {
            pending.remove(id);
            throw new Fail("16", "Mã OTP đã hết thời gian hiệu lực.");
        }
        if (!str(p, "otp").equals(otp)) throw new Fail("05", "Mã xác thực OTP không chính xác.");
        pending.remove(id);
        return p;
    }

    private JsonObject record(String type, JsonObject from, JsonObject to, long amount, String desc, JsonObject bank) {
        JsonObject t = obj("id", id(), "type", type, "amount", String.valueOf(amount), "fee", "0", "finalAmount", String.valueOf(amount),
                "amountWithFee", String.valueOf(amount), "description", desc, "detail", "", "transactionStatus", "0", "createDate", now("HH:mm:ss dd/MM/yyyy"),
                "time", System.currentTimeMillis(), "sendWalletId", str(from, "walletId"), "receiveWalletId", str(to, "walletId"),
                "sentName", str(from, "name"), "receiveName", str(to, "name"), "sendWalletUser", str(from, "phoneNumber"), "receiveWalletUser", str(to, "phoneNumber"));
        if (bank != null) {
            t.addProperty("bankId", num(bank, "bankId"));
            t.addProperty("bankCode", str(find("banks", "id", str(bank, "bankId")), "code"));
        }
        t.addProperty("transactionId", str(t, "id"));
        table("transactions").add(t);
        return t;
    }

    private void move(JsonObject u, long delta) {
        u.addProperty("availableBalance", balance(u) + delta);
    }

    /** The user's linked (status LINKED) bank account named in the request. */
    private JsonObject linkedBank(Req r, JsonObject u) {
        JsonObject b = find("bankAccounts", "id", r.s("bankAccountId"));
        if (b == null || !str(b, "walletId").equals(str(u, "walletId"))) throw new Fail("18", "Ví chưa liên kết tài khoản ngân hàng này.");
        if (num(b, "status") != LINKED) throw new Fail("70", "Tài khoản ngân hàng này chưa được xác thực.");
        return b;
    }

    private JsonObject bankView(JsonObject b) {
        JsonObject v = b.deepCopy(), bank = find("banks", "id", str(b, "bankId"));
        v.remove("bankBalance");
        for (String k : new String[]{"code", "name", "logo", "swiftCode"}) v.addProperty(k, str(bank, k));
        return v;
    }

    // ---------------------------------------------------------------- routes

    private void on(H h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    private void routes() {
        // login (GET query from WalletUserController) and token refresh: Response2 {errorCode, data: WalletInfor, tokenRefresh}
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null) throw new Fail("03", "Tài khoản này không tồn tại.");
            if (!str(u, "passwordSha256").equals(sha256(r.s("password")))) throw new Fail("04", "Tên đăng nhập hoặc mật khẩu không chính xác.");
            if (num(u, "status") != 1) throw new Fail("12", "Tài khoản này đang bị khóa.");
            return ok("tokenRefresh", newSession(u), "data", walletInfo(u, true));
        }, "user/loginAndCheckMobileMoney_V4");
        // link-SDK route (LanriTiaRequestViewModel): the wallet's phone and password; a wrong password is 104 (PasswordFragment
        // shows it under the field), else an OTP is sent for the link and its id is the reply's data.otpId
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null || !str(u, "passwordSha256").equals(sha256(r.s("password")))) throw new Fail("104", "Mật khẩu không chính xác.");
            return ok("data", obj("otpId", hold(u, obj("link", "SDK"))));
        }, "user/linkSDK");
        on(r -> { // the new token goes back AES-encrypted with the key of Key-Enc, as the app decrypts it (plain when the app sent no key)
            JsonObject u = r.user();
            sessions.values().removeIf(s -> str(s, "userId").equals(str(u, "id")));
            String token = newSession(u);
            return ok("tokenRefresh", r.key.isEmpty() ? token : aesEncrypt(r.key, token), "data", walletInfo(u, true));
        }, "transaction/refreshToken_V1");

        // own profile (UIV3ActivityEditProfile), name + ID number (InputIdFragment), e-mail check, password change
        on(r -> {
            JsonObject u = r.user();
            if (!r.s("email").isEmpty() && !r.s("email").equalsIgnoreCase(str(u, "email"))) u.addProperty("verifyEmailStatus", 0);
            for (String k : new String[]{"email", "address", "dateOfBirth"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            if (r.s("sex").matches("[01]")) u.addProperty("sex", Long.parseLong(r.s("sex")));
            if (num(u, "walletLevel") < 3 && !r.s("name").isEmpty()) u.addProperty("name", r.s("name"));
            if (num(u, "walletLevel") < 3 && !r.s("identifyNumber").isEmpty()) u.addProperty("idNumber", r.s("identifyNumber"));
            return ok("tokenRefresh", newSession(u), "data", walletInfo(u, true));
        }, "user/updateUserInfo");
        on(r -> {
            JsonObject u = r.user();
            if (num(u, "walletLevel") >= 3) throw new Fail("91", "Tài khoản đã được định danh.");
            if (!r.s("personalIdNumber").matches("[0-9A-Za-z]{8,12}")) throw new Fail("03", "Số giấy tờ không hợp lệ.");
            u.addProperty("idNumber", r.s("personalIdNumber"));
            if (!r.s("name").isEmpty()) u.addProperty("name", r.s("name"));
            return ok("tokenRefresh", newSession(u), "data", walletInfo(u, true));
        }, "user/updatePersonalIdNumberWithName", "user/updatePersonalIdNumber");
        // e-mail check (VERIFY_EMAIL names the wallet user): without an OTP one is sent for the e-mail (data.otpId); that OTP back verifies it
        on(r -> {
            JsonObject named = find("users", "id", r.s("walletUserId"));
            if (named != null) r.q.addProperty("walletId", str(named, "walletId"));
            JsonObject u = r.user();
            if (r.s("otpValue").isEmpty()) return ok("data", obj("otpId", hold(u, obj("email", str(u, "email"))), "walletUserId", str(u, "id")));
            release(u, r.s("otpId"), r.s("otpValue"));
            u.addProperty("verifyEmailStatus", 1);
            return ok("data", obj("walletUserId", str(u, "id")));
        }, "user/verifyEmail");
        on(r -> {
            JsonObject u = r.user();
            if (!str(u, "passwordSha256").equals(sha256(r.s("oldPassword")))) throw new Fail("04", "Mật khẩu hiện tại không chính xác.");
            if (r.s("newPassword").length() < 6) throw new Fail("03", "Mật khẩu mới không hợp lệ.");
            u.addProperty("passwordSha256", sha256(r.s("newPassword")));
            sessions.values().removeIf(s -> str(s, "userId").equals(str(u, "id")));
            return ok();
        }, "user/changePassword");
        // forgotten password (SignupPhoneFragment, the OTP screen, the new-password screen): 138 = OTP sent (data.otpId);
        // the OTP checked for that id then allows one reset of that user's password (sessions end)
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null) throw new Fail("03", "Tài khoản này không tồn tại.");
            return obj("errorCode", "138", "errorDescription", "Mã OTP đã được gửi.", "data", obj("otpId", hold(u, obj("reset", false))));
        }, "user/checkPhoneNumberForResetPassword");
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null) throw new Fail("03", "Tài khoản này không tồn tại.");
            release(u, r.s("otpId"), r.s("otpValue"));
            pending.put(r.s("otpId"), obj("reset", true, "userId", str(u, "id"), "until", System.currentTimeMillis() + config("otpSeconds") * 1000));
            return ok("data", obj("otpId", r.s("otpId")));
        }, "user/validateOtpForResetPassword");
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber")), p = pending.get(r.s("otpId"));
            if (u == null || p == null || !"true".equals(str(p, "reset")) || !str(p, "userId").equals(str(u, "id")) || num(p, "until") < System.currentTimeMillis())
                throw new Fail("15", "Mã OTP không tồn tại.");
            if (r.s("password").length() < 6 || !r.s("password").equals(r.s("repeatPassword"))) throw new Fail("03", "Mật khẩu mới không hợp lệ.");
            pending.remove(r.s("otpId"));
            u.addProperty("passwordSha256", sha256(r.s("password")));
            sessions.values().removeIf(s -> str(s, "userId").equals(str(u, "id")));
            return ok();
        }, "user/resetPassword");
        // login's phone step (login PhoneInputFragment): "00" = a wallet of this number may log in; 03 = no wallet (sign-up offer)
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null) throw new Fail("03", "Tài khoản này không tồn tại.");
            if (num(u, "status") != 1) throw new Fail("12", "Tài khoản này đang bị khóa.");
            return ok("data", obj("otpId", ""));
        }, "user/checkPhoneNumberForLogin");

        // fees and limits per wallet level (the limits this server enforces; 164 = transfer, 165 = bank cash-in/out, and a row per bank
        // of table "banks": a linked bank's own cash-out limits, which the cash-out screen looks up by the bank's id)
        on(r -> ok("data", fees()), "transaction/getTransactionFee");
        on(r -> ok("data", obj("listTransactionLimit", fees())), "bank/getFeeLimit");

        // wallet of a phone number (own: with balance), and which of a list of phones have a wallet
        on(r -> {
            JsonObject me = r.user(), u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null) throw new Fail("03", "Tài khoản này không tồn tại.");
            return ok("data", walletInfo(u, u == me));
        }, "common/getInfoByPhoneNumber");
        on(r -> {
            r.user();
            JsonArray l = new JsonArray();
            for (String p : r.s("listPhoneNumber").split("[,;\\s]+")) {
                JsonObject u = find("users", "phoneNumber", p);
                if (u != null) l.add(obj("phoneNumber", p, "walletUserId", num(u, "id"), "walletId", num(u, "walletId"), "fullName", str(u, "name"), "status", num(u, "status")));
            }
            return ok("data", obj("transactionId", id(), "listUserInfo", l));
        }, "user/getUserInfoByListPhoneNumber");

        // history: the wallet's transactions between fromTime and toTime (yyyyMMddHHmmss)
        on(r -> {
            String w = str(r.user(), "walletId");
            long from = time(r.s("fromTime"), 0), to = time(r.s("toTime"), Long.MAX_VALUE);
            JsonArray l = new JsonArray();
            List<JsonObject> all = new ArrayList<>(table("transactions"));
            all.sort(Comparator.comparingLong((JsonObject t) -> num(t, "time")).reversed());
            for (JsonObject t : all) {
                boolean out = str(t, "sendWalletId").equals(w);
                if ((out || str(t, "receiveWalletId").equals(w)) && num(t, "time") >= from && num(t, "time") <= to) {
                    JsonObject c = t.deepCopy();
                    c.addProperty("sendMoney", out);
                    l.add(c);
                }
            }
            if (l.size() == 0) throw new Fail("49", "Chưa có lịch sử giao dịch.");
            return ok("totalRecord", l.size(), "data", obj("listTransaction", l));
        }, "transaction/getHistory");

        // transfer wallet to wallet: first call holds it and sends an OTP, the call with the OTP moves the money
        on(r -> {
            JsonObject u = r.user();
            if (!r.s("otpValue").isEmpty()) {
                JsonObject p = release(u, r.s("otpId", "referenceTransactionId"), r.s("otpValue"));
                JsonObject to = find("users", "id", str(p, "to"));
                long amount = num(p, "amount");
                checkAmount(u, amount, true);
                move(u, -amount);
                move(to, amount);
                JsonObject t = record("TRANSFER", u, to, amount, str(p, "content"), null);
                return ok("data", obj("otpId", "", "transferId", str(t, "id"), "availableBalance", paidBalance(u)));
            }
            JsonObject to = find("users", "phoneNumber", r.s("receivePhoneNumber", "receiveMsisdn"));
            if (to == null) throw new Fail("38", "Tài khoản nhận không tồn tại.");
            if (to == u) throw new Fail("32", "Bạn không thể chuyển tiền cho chính mình.");
            long amount = r.n("transferAmount");
            checkAmount(u, amount, true);
            String id = hold(u, obj("to", str(to, "id"), "amount", amount, "content", r.s("transferContent", "description")));
            return ok("data", obj("otpId", id, "transferId", id, "availableBalance", paidBalance(u)));
        }, "transaction/transfer_V10", "transaction/transfer");

        // cash-in from a linked bank (CashIn) and cash-out to it (CashOut): CHECK_OTP, then the call with the OTP
        on(r -> bankMove(r, true), "transaction/cashIn_V1", "transaction/cashIn");
        on(r -> bankMove(r, false), "transaction/cashOut", "transaction/cashOutWithOtp");
        on(r -> ok("nextStep", "CHECK_OTP", "otpId", hold(r.user(), obj("amount", r.s("amount")))), "otp/settings/check");
        // cash-out info (TransactionService.requestCashOut, before the cash-out itself): the wallet must have a linked account
        // at bankId and the amount must be within the limits and the balance; data {fee, transactionId}
        on(r -> {
            JsonObject u = r.user();
            boolean linked = false;
            for (JsonObject b : table("bankAccounts"))
                linked |= str(b, "walletId").equals(str(u, "walletId")) && str(b, "bankId").equals(r.s("bankId")) && num(b, "status") == LINKED;
            if (!linked) throw new Fail("18", "Ví chưa liên kết tài khoản ngân hàng này.");
            checkAmount(u, r.n("amount"), true);
            return ok("data", obj("fee", 0, "transactionId", id()));
        }, "transaction/getCashOutInfoRequest");
        // OTP limit settings (OtpService, the settings screen): table "otpSettings" {id, walletId, transactionType, limitAmount, status},
        // one per wallet; get (49 = none yet), create, update (limitAmount "0" = OTP for every payment switched off)
        on(r -> {
            JsonObject u = r.user(), o = find("otpSettings", "walletId", str(u, "walletId"));
            if (o == null) throw new Fail("49", "Chưa cài đặt hạn mức OTP.");
            JsonObject reply = ok();
            for (String k : o.keySet()) reply.add(k, o.get(k));
            return reply;
        }, "otp/settings/get");
        on(r -> {
            JsonObject u = r.user();
            if (find("otpSettings", "walletId", str(u, "walletId")) != null) throw new Fail("50", "Hạn mức OTP đã được cài đặt.");
            JsonObject o = obj("id", id(), "walletId", str(u, "walletId"), "transactionType", r.s("transactionType"), "limitAmount", String.valueOf(r.n("amount")), "status", "1");
            table("otpSettings").add(o);
            JsonObject reply = ok();
            for (String k : o.keySet()) reply.add(k, o.get(k));
            return reply;
        }, "otp/settings/create");
        on(r -> {
            JsonObject u = r.user(), o = find("otpSettings", "id", r.s("otpSettingId"));
            if (o == null || !str(o, "walletId").equals(str(u, "walletId"))) throw new Fail("49", "Chưa cài đặt hạn mức OTP.");
            o.addProperty("limitAmount", String.valueOf(r.n("amount")));
            o.addProperty("status", r.s("status"));
            JsonObject reply = ok();
            for (String k : o.keySet()) reply.add(k, o.get(k));
            return reply;
        }, "otp/settings/update");
        // prepaid card of a wallet (PrepaidCardService.getPrepaidCardInfo, the profile screen): table "prepaidCards" {walletId, cardToken}; 49 = none
        on(r -> {
            JsonObject c = find("prepaidCards", "walletId", str(r.user(), "walletId"));
            if (c == null) throw new Fail("49", "Ví chưa có thẻ trả trước.");
            return ok("data", obj("cardToken", str(c, "cardToken")));
        }, "prepaidCard/getPrepaidCardInfo");
        // price policies (FenbeNoApi.inquirePricePolicy, PricePolicyResponse): ERRCODE/ERRDES/DATA, the rows of table "pricePolicies"
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : table("pricePolicies")) l.add(p);
            return obj("ERRCODE", "00", "ERRDES", "Thành công", "DATA", l);
        }, "price_policy_manager/inquire_price_policy");

        // linked banks: list (status -99 = any status), add (pending), link with OTP, unlink with OTP
        on(r -> {
            JsonObject u = r.user();
            JsonArray l = new JsonArray();
            for (JsonObject b : table("bankAccounts"))
                if (str(b, "walletId").equals(str(u, "walletId")) && (r.s("bankId").isEmpty() || r.s("bankId").equals(str(b, "bankId")))
                        && (r.s("walletBankAccountId").isEmpty() || r.s("walletBankAccountId").equals(str(b, "id")))
                        && (r.s("status").isEmpty() || "-99".equals(r.s("status")) || r.s("status").equals(str(b, "status")))) l.add(bankView(b));
            return ok("listWalletBankAccount", l);
        }, "walletBankAccount/get");
        on(r -> {
            JsonObject u = r.user();
            if (find("banks", "id", r.s("bankId")) == null) throw new Fail("68", "Ngân hàng không tồn tại.");
            for (JsonObject b : table("bankAccounts"))
                if (str(b, "bankId").equals(r.s("bankId")) && str(b, "cardNumber").equals(r.s("cardNumber")) && num(b, "status") == LINKED)
                    throw new Fail("75", "Tài khoản này đã được đăng ký.");
            JsonObject b = obj("id", Long.parseLong(id()), "walletId", num(u, "walletId"), "bankId", r.n("bankId"), "cardNumber", r.s("cardNumber"),
                    "accountName", r.s("accountName"), "ownerName", r.s("ownerName"), "branch", r.s("branch"), "issueDate", r.s("issueDate"),
                    "accountType", r.s("accountType").isEmpty() ? 0 : r.n("accountType"), "status", 0, "bankBalance", 0, "createDate", now("dd/MM/yyyy HH:mm:ss"));
            table("bankAccounts").add(b);
            return ok("walletBankAccount", bankView(b), "walletUserId", str(u, "id"));
        }, "walletBankAccount/add");
        on(r -> {
            JsonObject u = r.user(), b = find("bankAccounts", "id", r.s("bankAccountId"));
            if (b == null || !str(b, "walletId").equals(str(u, "walletId"))) throw new Fail("69", "Tài khoản ngân hàng không tồn tại.");
            boolean remove = "REMOVE".equalsIgnoreCase(r.s("regType"));
            if (r.s("otpValue").isEmpty()) {
                String id = hold(u, obj("bank", str(b, "id"), "remove", remove));
                return ok("nextStep", "CHECK_OTP", "transactionIdToPartner", id, "activeId", id, "identifier", str(u, "walletId"), "fullName", str(b, "accountName"));
            }
            release(u, r.s("referenceTransactionIdToPartner", "referencePartnerTransactionId", "activeId"), r.s("otpValue"));
            if (remove) table("bankAccounts").remove(b);
            else b.addProperty("status", LINKED);
            return ok("nextStep", "", "identifier", str(u, "walletId"), "fullName", str(b, "accountName"));
        }, "bank/linkAccount", "bank/unlinkAccount");

        // bills: inquiry (InquireResponseV2: responseCode 00, 08 paid, 09 unknown customer)
        on(r -> {
            r.user();
            String cust = r.s("customerId"), svc = r.s("serviceId"), month = r.s("billMonth");
            JsonArray details = new JsonArray();
            long total = 0;
            JsonObject any = null;
            for (JsonObject b : table("bills"))
                if (str(b, "customerId").equalsIgnoreCase(cust) && (svc.isEmpty() || svc.equals(str(b, "serviceId")))) {
                    any = b;
                    if (num(b, "paid") == 0 && (month.isEmpty() || month.equals(str(b, "billMonth")))) {
                        details.add(obj("SERVICE_ID", str(b, "serviceId"), "SERVICE_NAME", str(b, "serviceName"), "BILL_MONTH", str(b, "billMonth"), "BILL_AMOUNT", str(b, "amount")));
                        total += num(b, "amount");
                    }
                }
            String code = any == null ? "09" : details.size() == 0 ? "08" : "00";
            return obj("responseCode", code, "description", code.equals("00") ? "Thành công" : code.equals("08") ? "Hóa đơn đã được thanh toán." : "Thông tin Khách hàng không tồn tại.",
                    "customerId", cust, "serviceId", svc, "serviceCode", str(any, "serviceId"), "serviceProviderCode", str(any, "provider"),
                    "customerName", str(any, "customerName"), "customerAddress", str(any, "customerAddress"), "billAmount", String.valueOf(total),
                    "billDetails", details.toString(), "inquireId", id(), "transRequestId", r.s("transRequestId"));
        }, "bill/inquireWithMnp");

        // payment orders (bills, top-up): create, then debit the wallet (OTP from otpFrom up)
        on(r -> {
            JsonObject u = r.user();
            long amount = r.n("amount");
            checkAmount(u, amount, false);
            String id = id();
            orders.put(id, obj("id", id, "walletId", str(u, "walletId"), "amount", amount, "serviceId", r.s("serviceId"), "provider", r.s("serviceProviderId"),
                    "account", r.s("partnerAccountId", "historyDetail"), "detail", r.s("transactionDetail"), "state", "NEW"));
            return ok("merchantOrderId", Long.parseLong(id), "transactionId", id, "finalAmount", String.valueOf(amount), "fee", "0", "discountAmount", "0",
                    "feeFixedValue", "0", "feePercent", "0", "serviceCode", r.s("serviceId"), "serviceProviderCode", r.s("serviceProviderId"),
                    "availableBalance", String.valueOf(balance(u)));
        }, "service/sdk/createTransaction_V10", "service/sdk/createTransactionMerchant_V10");
        on(r -> {
            JsonObject u = r.user(), o = order(r, u);
            long amount = num(o, "amount");
            checkAmount(u, amount, true);
            if (amount >= config("otpFrom")) {
                String otpId = hold(u, obj("order", r.s("merchantOrderId")));
                return ok("data", obj("otpId", otpId, "transactionId", r.s("merchantOrderId")).toString(), "availableBalance", String.valueOf(balance(u)));
            }
            pay(u, o, null);
            return ok("data", obj("otpId", "", "transactionId", r.s("merchantOrderId")).toString(), "availableBalance", paidBalance(u),
                    "transactionId", r.s("merchantOrderId"), "finalAmount", String.valueOf(amount));
        }, "wallet/sdk/debitDiscount_V13");
        on(r -> {
            JsonObject u = r.user(), o = order(r, u);
            release(u, r.s("otpId"), r.s("otpValue"));
            checkAmount(u, num(o, "amount"), true);
            pay(u, o, null);
            return ok("availableBalance", paidBalance(u), "status", "SUCCESS", "transactionId", r.s("merchantOrderId"));
        }, "wallet/sdk/debitDiscountWithOtp_V13", "wallet/sdk/debitDiscountMerchantWithOtp_V10");

        // push: the device's FCM token for a phone number
        on(r -> {
            table("devices").removeIf(d -> str(d, "token").equals(r.s("token")));
            table("devices").add(obj("phoneNumber", r.s("phoneNumber"), "token", r.s("token"), "deviceType", r.s("deviceType")));
            return obj("errorCode", "00", "message", "Thành công");
        }, "firebase/firebase-token/register");

        // promotions (voucher configs in table "vouchers"; codes/referrals applied in "voucherUses")
        on(r -> {
            JsonObject u = find("users", "id", r.s("accountId"));
            if (u == null) throw new Fail("111", "Vui lòng đăng nhập.");
            JsonArray configs = new JsonArray(), mine = new JsonArray();
            for (JsonObject v : table("vouchers")) configs.add(v);
            for (JsonObject x : table("voucherUses")) if (str(x, "userId").equals(str(u, "id"))) mine.add(x);
            return ok("data", obj("voucherConfigDetail", configs, "myVoucherDetail", mine));
        }, "promotion/getListVoucher");
        on(r -> {
            JsonObject u = r.user(), v = find("vouchers", "id", r.s("voucherConfigId"));
            if (v == null) throw new Fail("-3", "Chương trình không tồn tại.");
            String code = r.s("referencePhoneNumber"), fail = null;
            JsonObject ref = find("users", "phoneNumber", code);
            if ("REFERENCE".equalsIgnoreCase(str(v, "promotionType")) ? ref == null || ref == u : !code.equalsIgnoreCase(str(v, "promotionCode")))
                fail = "Mã không hợp lệ.";
            for (JsonObject x : table("voucherUses"))
                if (str(x, "userId").equals(str(u, "id")) && str(x, "voucherConfigId").equals(str(v, "id"))) fail = "Bạn đã nhập mã của chương trình này.";
            if (fail == null) table("voucherUses").add(obj("userId", str(u, "id"), "voucherConfigId", str(v, "id"), "code", code, "createDate", now("dd/MM/yyyy HH:mm:ss")));
            return ok("data", obj("errorCode", fail == null ? "SUCCESS" : "FAIL", "title", str(v, "title"), "content", fail == null ? str(v, "description") : fail,
                    "buttonTitle", str(v, "voucherActionTitle"), "voucherConfigId", str(v, "id"), "step", "", "stepCode", ""));
        }, "voucher/addReference");
        // partner pages (taxi: service 52 VNTAXI): the booking address for the signed-in phone; each hand-over kept in "partnerLinks"
        on(r -> {
            JsonObject u = r.user();
            if (!"52".equals(r.s("serviceCode")) || !"VNTAXI".equals(r.s("serviceProviderCode"))) throw new Fail("-99", "Dịch vụ chưa được hỗ trợ.");
            String url = "https://taxi.partner.example/booking?token=" + id();
            table("partnerLinks").add(obj("phoneNumber", str(u, "phoneNumber"), "serviceCode", r.s("serviceCode"), "url", url));
            return ok("data", obj("redirectURL", url).toString());
        }, "common/getUrl");
        // VNShop (service 235) asks bill/inquireWithMnp for its shop address (action GET_URL_VNSHOP, in "options"); other inquiries go on as before
        H bills = routes.get("bill/inquireWithMnp");
        on(r -> {
            if (!"GET_URL_VNSHOP".equals(r.s("action"))) return bills.on(r);
            JsonObject u = r.user();
            String url = "https://shop.partner.example/?session=" + id();
            table("partnerLinks").add(obj("phoneNumber", str(u, "phoneNumber"), "serviceCode", r.s("serviceId"), "url", url));
            return obj("responseCode", "00", "description", "Thành công", "options", url, "transRequestId", r.s("transRequestId"));
        }, "bill/inquireWithMnp");
        // the OTP step of a cash-in from a linked bank as OtpValidator sends it (bankAccountId, referenceTransactionIdToPartner, otpValue)
        on(r -> bankMove(r, true), "transaction/validateOtpCashIn");
        // bill-order (service 102) and consumer-finance (110) inquiries also get the partner-style fields (nameCustomer, addressCustomer, billDetail periods);
        // Vietlott (service 111) gets its game page address in options {"URL"}, each hand-over kept in "partnerLinks"
        H inquire = routes.get("bill/inquireWithMnp");
        on(r -> {
            if ("111".equals(r.s("serviceId"))) {
                JsonObject u = r.user();
                String url = "https://vietlott.partner.example/play?session=" + id();
                table("partnerLinks").add(obj("phoneNumber", str(u, "phoneNumber"), "serviceCode", "111", "url", url));
                return obj("responseCode", "00", "description", "Thành công", "options", obj("URL", url).toString(), "inquireId", id(), "transRequestId", r.s("transRequestId"));
            }
            JsonObject o = inquire.on(r);
            if (!"00".equals(str(o, "responseCode")) || !o.has("billDetails") || !Arrays.asList("102", "110").contains(r.s("serviceId"))) return o;
            JsonArray periods = new JsonArray();
            for (JsonElement e : JsonParser.parseString(str(o, "billDetails")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonArray sup = new JsonArray();
                sup.add(obj("billId", str(d, "BILL_MONTH"), "billCode", str(o, "customerId"), "title", str(d, "SERVICE_NAME"), "amount", str(d, "BILL_AMOUNT")));
                periods.add(obj("periodId", str(d, "BILL_MONTH"), "periodMonth", str(d, "BILL_MONTH"), "periodAmount", str(d, "BILL_AMOUNT"), "moreDetails", sup));
            }
            o.addProperty("nameCustomer", str(o, "customerName"));
            o.addProperty("addressCustomer", str(o, "customerAddress"));
            o.add("billDetail", periods);
            return o;
        }, "bill/inquireWithMnp");
        // V5b: the collection API's partner inquiry (K+, VTVcab, FE Credit): what PAYMENT_CODE owes in SERVICE_ID (of the provider, when named), in its upper-case keys; OPTIONS = the bill's "options"
        on(r -> {
            String cust = r.s("PAYMENT_CODE"), provider = r.s("SERVICE_PROVIDER_ID");
            long total = 0;
            JsonObject any = null;
            for (JsonObject b : table("bills"))
                if (str(b, "customerId").equalsIgnoreCase(cust) && str(b, "serviceId").equals(r.s("SERVICE_ID")) && (provider.isEmpty() || str(b, "provider").equalsIgnoreCase(provider))) {
                    any = b;
                    if (num(b, "paid") == 0) total += num(b, "amount");
                }
            return obj("RESPONSE_CODE", any == null ? "09" : "00", "DESCRIPTION", any == null ? "Thông tin Khách hàng không tồn tại." : str(any, "customerName"),
                    "SERVICE_ID", r.s("SERVICE_ID"), "PAYMENT_CODE", cust, "BILL_AMOUNT", String.valueOf(total), "OPTIONS", str(any, "options"),
                    "TRANS_REQUEST_ID", r.s("TRANS_REQUEST_ID"), "TRANS_RESPONSE_ID", id(), "SECURE_CODE", "");
        }, "collection/v1.0.6/inquire_partner");
        // V5b: bill reminders (table "reminds": walletId, serviceCode, serviceProviderCode, groupName, customerCode, ...) of the caller's wallet, grouped by service
        on(r -> {
            JsonObject u = r.user();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject m : table("reminds")) {
                if (!str(m, "walletId").equals(str(u, "walletId"))) continue;
                JsonObject g = groups.computeIfAbsent(str(m, "serviceCode") + "|" + str(m, "serviceProviderCode"), k -> obj("serviceCode", str(m, "serviceCode"),
                        "serviceProviderCode", str(m, "serviceProviderCode"), "groupName", str(m, "groupName"), "listItems", new JsonArray()));
                JsonObject item = m.deepCopy();
                item.remove("walletId");
                g.getAsJsonArray("listItems").add(item);
                g.addProperty("count", String.valueOf(g.getAsJsonArray("listItems").size()));
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return ok("remindGroupItems", list);
        }, "bill/getRemindList", "bill/getRecentInquireList"); // recent inquiries: the same saved customers (no inquiry log here)
        // a phone's push history (table "pushLog": phoneNumber, title, content, createdDate yyyy-MM-dd HH:mm:ss, rawData),
        // newest first, days fromTime..toTime (yyyy-MM-dd), pages of numPerPage from page 1
        on(r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : table("pushLog")) {
                String day = str(p, "createdDate").length() < 10 ? "" : str(p, "createdDate").substring(0, 10);
                if (str(p, "phoneNumber").equals(r.s("phoneNumber")) && (r.s("fromTime").isEmpty() || day.compareTo(r.s("fromTime")) >= 0)
                        && (r.s("toTime").isEmpty() || day.compareTo(r.s("toTime")) <= 0)) mine.add(p);
            }
            mine.sort(Comparator.comparing((JsonObject p) -> str(p, "createdDate")).reversed());
            long size = r.s("numPerPage").isEmpty() ? 15 : r.n("numPerPage"), page = r.s("page").isEmpty() ? 1 : r.n("page");
            JsonArray l = new JsonArray();
            for (long i = (page - 1) * size; i >= 0 && i < Math.min(mine.size(), page * size); i++) {
                JsonObject p = mine.get((int) i);
                l.add(obj("title", str(p, "title"), "content", str(p, "content"), "createdDate", str(p, "createdDate"), "rawData", str(p, "rawData")));
            }
            return ok("notifications", l);
        }, "firebase/firebase-push-log/history");
        // hotel partner (VnTrip, service 45): the signed-in user's page address (errorCode 101 = ok); secureCode = sha256(action|version|partnerId|serviceCode|)
        on(r -> {
            JsonObject named = find("users", "id", r.s("userId"));
            if (named != null) r.q.addProperty("walletId", str(named, "walletId"));
            JsonObject u = r.user();
            if (!sha256(r.s("action") + "|" + r.s("version") + "|" + r.s("partnerId") + "|" + r.s("serviceCode") + "|").equals(r.s("secureCode")))
                throw new Fail("102", "Chữ ký không hợp lệ.");
            if (!"45".equals(r.s("serviceCode"))) throw new Fail("-99", "Dịch vụ chưa được hỗ trợ.");
            String url = "https://hotel.partner.example/vntrip?session=" + id();
            table("partnerLinks").add(obj("phoneNumber", str(u, "phoneNumber"), "serviceCode", "45", "url", url));
            return obj("errorCode", "101", "errorDescription", "Thành công", "directUrl", url);
        }, "vntrip/getUrlRedirect");
        // VinaPhone data packages (service 220): the package list (config/getNewConfig as the package screen asks it, type "";
        // table "dataPackages": name, description, periods[period, period_code, period_type, price, product_type]) and, through
        // common/common_function, GET_PACKAGE (the packages a subscriber may take: table "dataSubscribers" phone, packages "A,B",
        // active period_code) and CHECK_PACKAGE (one period of those, not the active one: its price)
        H newConfig = routes.get("config/getNewConfig"), common = routes.get("common/common_function");
        on(r -> {
            if (!r.s("type").isEmpty() && newConfig != null) return newConfig.on(r);
            JsonArray l = new JsonArray();
            for (JsonObject p : table("dataPackages")) l.add(p);
            return ok("version", r.s("version"), "data", obj("data", l).toString());
        }, "config/getNewConfig");
        on(r -> {
            if (!"220".equals(r.s("serviceId"))) {
                if (common != null) return common.on(r);
                throw new Fail("-99", "Dịch vụ chưa được hỗ trợ.");
            }
            JsonObject in = JsonParser.parseString(r.s("dataInput").isEmpty() ? "{}" : r.s("dataInput")).getAsJsonObject();
            JsonObject sub = find("dataSubscribers", "phone", str(in, "phone"));
            String packs = str(sub, "packages").replace(" ", "");
            if ("GET_PACKAGE".equals(r.s("action"))) return ok("dataOutput", obj("errorCode", "0", "package", packs).toString());
            if (!"CHECK_PACKAGE".equals(r.s("action"))) throw new Fail("-99", "Dịch vụ chưa được hỗ trợ.");
            for (JsonObject p : table("dataPackages"))
                for (JsonElement e : p.getAsJsonArray("periods")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!str(d, "period_code").equals(str(in, "package_code"))) continue;
                    if (!("," + packs + ",").toUpperCase().contains("," + str(p, "name").toUpperCase() + ","))
                        throw new Fail("-1", "Thuê bao không được đăng ký gói cước này.");
                    if (str(d, "period_code").equals(str(sub, "active"))) throw new Fail("-2", "Thuê bao đang sử dụng gói cước này.");
                    return ok("dataOutput", obj("errorCode", "0", "result", obj("regCheck", true, "messageRaw", "", "product", obj("price", str(d, "price")))).toString());
                }
            throw new Fail("-3", "Gói cước không tồn tại.");
        }, "common/common_function");
        // top-up accounts (table "partnerAccounts": customerId, serviceId, provider, name, status 1 active / 0 not) are
        // answered as partner inquiries (options {"status"}, paymentCode); other inquiries go on as before, with paymentCode,
        // serviceCode taken from the bill row when it names one, and the partner-style fields (nameCustomer, addressCustomer, billDetail periods)
        // F3 route: a wallet's online loans (table "loans": rows of CreateLoanInfo fields, walletId names the wallet), as ActivityLoanOnlineVnpt lists them
        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : table("loans")) if (str(l, "walletId").equals(r.s("walletId"))) list.add(l);
            return ok("data", obj("phoneNumber", r.s("phoneNumber"), "walletId", r.s("walletId"), "listLoanInfos", list));
        }, "transaction/getListLoanInfo");
        // online loan detail and repayment quote routes: the caller's loan row (table "loans", by loanCaseId) carries its GetLoanInfo
        // fields (contractNumber, originLoanAmount, remainAmount, interestAmount, feeAmount, totalAmountRepaymentPeriod, ...). A quote
        // (repayType FULL/PART, amount) pays the interest and fee first and the rest off the principal, at most the remaining debt.
        on(r -> {
            JsonObject u = r.user();
            JsonObject loan = null;
            for (JsonObject l : table("loans"))
                if (str(l, "walletId").equals(str(u, "walletId")) && !r.s("loanCaseId").isEmpty() && str(l, "loanCaseId").equals(r.s("loanCaseId"))) loan = l;
            if (loan == null) throw new Fail("04", "Không tìm thấy khoản vay.");
            if (r.s("repayType").isEmpty()) return ok("data", loan);
            long remain = num(loan, "remainAmount"), charges = num(loan, "interestAmount") + num(loan, "feeAmount");
            long amount = "FULL".equalsIgnoreCase(r.s("repayType")) ? remain + charges : r.n("amount");
            if (amount <= charges) throw new Fail("03", "Số tiền trả nhỏ hơn lãi và phí.");
            JsonObject quote = loan.deepCopy();
            quote.addProperty("repaymentType", r.s("repayType").toUpperCase());
            quote.addProperty("originalAmount", Math.min(remain, amount - charges));
            quote.addProperty("totalAmount", Math.min(remain, amount - charges) + charges);
            quote.addProperty("transactionId", id());
            return ok("data", quote);
        }, "transaction/getLoanInfo", "transaction/getLoanInfoForRepayment");
        // (same block) a repayment from the wallet: without otpValue it holds the quote and sends an OTP (data.otpId); with the
        // right OTP the wallet is debited totalAmount and amount waits for the bank (pendingAmount, data.availableBalance)
        on(r -> {
            JsonObject u = r.user();
            JsonObject loan = null;
            for (JsonObject l : table("loans"))
                if (str(l, "walletId").equals(str(u, "walletId")) && !r.s("loanCaseId").isEmpty() && str(l, "loanCaseId").equals(r.s("loanCaseId"))) loan = l;
            if (loan == null) throw new Fail("04", "Không tìm thấy khoản vay.");
            if (r.s("otpValue").isEmpty()) {
                if (balance(u) < r.n("totalAmount")) throw new Fail("06", "Số dư ví không đủ.");
                return ok("data", obj("otpId", hold(u, obj("loanCaseId", str(loan, "loanCaseId"), "amount", r.n("amount"), "totalAmount", r.n("totalAmount"))),
                        "contractNumber", str(loan, "contractNumber"), "bankAccount", str(loan, "bankAccount")));
            }
            JsonObject held = release(u, r.s("otpId"), r.s("otpValue"));
            if (balance(u) < num(held, "totalAmount")) throw new Fail("06", "Số dư ví không đủ.");
            move(u, -num(held, "totalAmount"));
            loan.addProperty("pendingAmount", num(loan, "pendingAmount") + num(held, "amount"));
            JsonObject t = record("LOAN_REPAYMENT", u, new JsonObject(), num(held, "totalAmount"), "Trả nợ HĐ vay " + str(loan, "contractNumber"), null);
            return ok("data", obj("transactionId", str(t, "id"), "availableBalance", paidBalance(u), "remainAmount", num(loan, "remainAmount")));
        }, "transaction/cashOutToLoan");
        // (same block) the bank's OTP for a repayment the wallet paid (confirmOtpForRepayment, the caller's loan by seabankloanCaseId):
        // without otpValue the bank sends its OTP (data.otpId); with it the bank takes the pending amount off the loan's remainAmount
        on(r -> {
            JsonObject u = r.user(), loan = null;
            for (JsonObject l : table("loans"))
                if (str(l, "walletId").equals(str(u, "walletId")) && !r.s("seabankloanCaseId").isEmpty() && str(l, "loanCaseId").equals(r.s("seabankloanCaseId"))) loan = l;
            if (loan == null) throw new Fail("04", "Không tìm thấy khoản vay.");
            if (num(loan, "pendingAmount") <= 0) throw new Fail("10", "Khoản vay không có khoản trả nợ chờ xác nhận.");
            if (r.s("otpValue").isEmpty()) {
                loan.addProperty("repayOtpId", hold(u, obj("loanCaseId", str(loan, "loanCaseId"))));
                return ok("data", obj("otpId", str(loan, "repayOtpId"), "loanCaseId", str(loan, "loanCaseId"), "contractNumber", str(loan, "contractNumber"),
                        "availableBalance", String.valueOf(balance(u))));
            }
            release(u, str(loan, "repayOtpId"), r.s("otpValue"));
            loan.addProperty("remainAmount", Math.max(0, num(loan, "remainAmount") - num(loan, "pendingAmount")));
            loan.addProperty("pendingAmount", 0);
            return ok("data", obj("loanCaseId", str(loan, "loanCaseId"), "remainAmount", num(loan, "remainAmount"), "availableBalance", paidBalance(u)));
        }, "transaction/confirmOtpForRepayment");
        H partner = routes.get("bill/inquireWithMnp");
        on(r -> {
            JsonObject a = null;
            for (JsonObject x : table("partnerAccounts"))
                if (str(x, "customerId").equalsIgnoreCase(r.s("customerId")) && str(x, "serviceId").equals(r.s("serviceId"))) a = x;
            if (a == null) {
                JsonObject o = partner.on(r);
                if (o.has("customerId")) o.addProperty("paymentCode", str(o, "customerId"));
                if ("00".equals(str(o, "responseCode")) && o.has("billDetails") && !o.has("billDetail")) { // partner-style fields for the other services too
                    JsonArray periods = new JsonArray();
                    for (JsonElement e : JsonParser.parseString(str(o, "billDetails")).getAsJsonArray()) {
                        JsonObject d = e.getAsJsonObject();
                        JsonArray sup = new JsonArray();
                        sup.add(obj("billId", str(d, "BILL_MONTH"), "billCode", str(o, "customerId"), "title", str(d, "SERVICE_NAME"), "amount", str(d, "BILL_AMOUNT")));
                        periods.add(obj("periodId", str(d, "BILL_MONTH"), "periodMonth", str(d, "BILL_MONTH"), "periodAmount", str(d, "BILL_AMOUNT"), "moreDetails", sup));
                    }
                    o.addProperty("nameCustomer", str(o, "customerName"));
                    o.addProperty("addressCustomer", str(o, "customerAddress"));
                    o.add("billDetail", periods);
                }
                for (JsonObject b : table("bills")) // a bill row may name the service code the partner answers with (VinaPhone postpaid: "2")
                    if (str(b, "customerId").equalsIgnoreCase(r.s("customerId")) && b.has("serviceCode")) o.addProperty("serviceCode", str(b, "serviceCode"));
                return o;
            }
            r.user();
            return obj("responseCode", "00", "description", "Thành công", "nameCustomer", str(a, "name"), "paymentCode", str(a, "customerId"),
                    "serviceCode", str(a, "serviceId"), "serviceProviderCode", str(a, "provider"), "options", obj("status", str(a, "status")).toString(),
                    "inquireId", id(), "transRequestId", r.s("transRequestId"));
        }, "bill/inquireWithMnp");
        // EVN province map (EvnStepOneFragment refreshes it): table "evnProvinces" rows {companyCode, companyName, provinceCode,
        // serviceProviderCode, name}, grouped by company; a customer code starting with a province code is inquired at its provider
        on(r -> {
            Map<String, JsonObject> parents = new LinkedHashMap<>();
            for (JsonObject p : table("evnProvinces"))
                parents.computeIfAbsent(str(p, "companyCode"), k -> obj("id", k, "companyCode", k, "companyName", str(p, "companyName"), "provinces", new JsonArray()))
                        .getAsJsonArray("provinces").add(obj("id", str(p, "provinceCode"), "serviceProviderCode", str(p, "serviceProviderCode"),
                                "provinceCode", str(p, "provinceCode"), "cProvinceName", str(p, "name")));
            JsonArray data = new JsonArray();
            parents.values().forEach(data::add);
            return ok("id", r.s("version"), "data", data);
        }, "evn/getMapProvince");
        // auto top-up registrations of the signed-in phone (AutoPayListFragment): table "autopayReceivers" rows {id, phoneNumber,
        // customerCode, customerName, serviceName (33 top-up), serviceProvider, serviceProviderName, optional}
        on(r -> {
            JsonObject u = r.user();
            JsonArray l = new JsonArray();
            for (JsonObject x : table("autopayReceivers"))
                if (str(x, "phoneNumber").equals(str(u, "phoneNumber"))) {
                    JsonObject v = x.deepCopy();
                    v.remove("phoneNumber");
                    l.add(v);
                }
            return ok("data", l);
        }, "autopay/v_1_0_0/getListReceiver");
        on(r -> { // cancels one of them (JsonUtils.deleteReceiver: receiverId), only the signed-in phone's own
            JsonObject x = find("autopayReceivers", "id", r.s("receiverId"));
            if (x == null || !str(x, "phoneNumber").equals(str(r.user(), "phoneNumber"))) throw new Fail("-3", "Đăng ký không tồn tại.");
            table("autopayReceivers").remove(x);
            return ok();
        }, "autopay/v_1_0_0/deleteReceiver");
        // PVI insurance fee (JsonUtils.getFee: moneyCode, numberUser, feeType): table "pviFees" rows
        // {feeType, moneyCode, feePerPerson, maxUsers}; the fee of numberUser people on that plan
        on(r -> {
            JsonObject f = null;
            for (JsonObject x : table("pviFees")) if (str(x, "feeType").equals(r.s("feeType")) && str(x, "moneyCode").equals(r.s("moneyCode"))) f = x;
            if (f == null) throw new Fail("-3", "Gói bảo hiểm không tồn tại.");
            long n = r.n("numberUser");
            if (n < 1 || n > num(f, "maxUsers")) throw new Fail("03", "Số người tham gia không hợp lệ.");
            return ok("feeValue", n * num(f, "feePerPerson"));
        }, "pvi/getFee");
        // Vietnam Airlines: the airports config (table "vnaAreas": VietnamAirlineArea rows with their location lists; with the
        // fare rules of table "vnaFareRules", VNAConfigTicketPrice rows, and the fare classes of "vnaClasses") and the
        // flight search (table "flights": origin, destination, date yyyy-MM-dd, seats, and the ticket's sequenceNumber,
        // flightSegmentList, brandClassList): the tickets of that route and day with seats for all passengers asked
        on(r -> {
            JsonArray areas = new JsonArray(), fares = new JsonArray(), classes = new JsonArray();
            table("vnaAreas").forEach(areas::add);
            table("vnaFareRules").forEach(fares::add);
            table("vnaClasses").forEach(classes::add);
            return ok("version", "1", "data", obj("version", 1, "depart", areas, "other_data", fares, "class_type", classes).toString());
        }, "vna/getConfig");
        on(r -> {
            long people = 0;
            JsonElement types = r.q.get("passengerType");
            if (types != null && types.isJsonArray()) for (JsonElement t : types.getAsJsonArray()) people += num(t.getAsJsonObject(), "Quantity");
            String day = r.s("departureDateTime").length() >= 10 ? r.s("departureDateTime").substring(0, 10) : r.s("departureDateTime");
            JsonArray l = new JsonArray();
            for (JsonObject f : table("flights"))
                if (str(f, "origin").equals(r.s("originLocation")) && str(f, "destination").equals(r.s("destinationLocation")) && str(f, "date").equals(day)
                        && num(f, "seats") >= people) {
                    JsonObject c = f.deepCopy();
                    for (String k : new String[]{"origin", "destination", "date", "seats"}) c.remove(k);
                    l.add(c);
                }
            return ok("transactionId", r.s("transRequestId"), "flightTicketLst", l);
        }, "flightbooking/flightinfo");
        // the booking of flightLst (BOOK_PRICE): each flight (by a segment's flightNumber and departureDateTime) holds a seat for every
        // passenger, and the fare of its class (the brandClass whose bookingList names resBookDesigCode) is charged to each; the booking
        // {bookingCode, amount, passengerList, flightLst, status HELD} is kept in table "vnaBookings" until the wallet order of service 104
        // that names its code (104#trip#code#amount#...) pays it (status PAID)
        on(r -> {
            long people = r.n("quantityOfADT") + r.n("quantityOfCNN") + r.n("quantityOfINF"), fare = 0;
            Set<JsonObject> held = new LinkedHashSet<>();
            for (JsonElement e : r.q.getAsJsonArray("flightLst")) {
                JsonObject t = e.getAsJsonObject(), flight = null;
                for (JsonObject f : table("flights"))
                    for (JsonElement s : f.getAsJsonArray("flightSegmentList"))
                        if (str(s.getAsJsonObject(), "flightNumber").equals(str(t, "flightNumber")) && str(s.getAsJsonObject(), "departureDateTime").equals(str(t, "departureDateTime"))) flight = f;
                if (flight == null || num(flight, "seats") < people) throw new Fail("09", "Chuyến bay đã hết chỗ.");
                if (!held.add(flight)) continue;   // a later segment of a flight already priced
                long price = -1;
                for (JsonElement c : flight.getAsJsonArray("brandClassList"))
                    if (str(c.getAsJsonObject(), "bookingList").contains("\"bookingCode\":\"" + str(t, "resBookDesigCode") + "\"")) price = num(c.getAsJsonObject(), "price");
                if (price < 0) throw new Fail("09", "Hạng vé không còn.");
                fare += price;
            }
            if (held.isEmpty() || people == 0) throw new Fail("03", "Thông tin không hợp lệ.");
            held.forEach(f -> f.addProperty("seats", num(f, "seats") - people));
            JsonArray details = new JsonArray();
            for (String type : new String[]{"ADT", "CNN", "INF"})
                if (r.n("quantityOf" + type) > 0) details.add(obj("passengerTypeQuantity", obj("code", type, "quantity", r.s("quantityOf" + type)), "baseFare", obj("amount", String.valueOf(fare)),
                        "totalFare", obj("amount", String.valueOf(fare)), "taxes", obj("totalAmount", "0", "tax", new JsonArray())));
            JsonObject booking = obj("bookingCode", "VN" + id(), "amount", fare * people, "passengerList", r.q.get("passengerList"), "flightLst", r.q.get("flightLst"), "status", "HELD");
            table("vnaBookings").add(booking);
            return ok("transactionId", r.s("transRequestId"), "bookingRS", obj("bookingCode", str(booking, "bookingCode"), "inquireId", id(),
                    "airPriceResult", obj("totalAmount", str(booking, "amount"), "airPriceResultDetails", details)));
        }, "flightbooking/booking");
        H createBeforeFlights = routes.get("service/sdk/createTransaction_V10");
        on(r -> {
            String[] trip = r.s("partnerAccountId", "historyDetail").split("#", -1);
            JsonObject booking = trip.length > 3 ? find("vnaBookings", "bookingCode", trip[2]) : null;
            if ("104".equals(r.s("serviceId")) && (booking == null || !"HELD".equals(str(booking, "status")) || num(booking, "amount") != r.n("amount")))
                throw new Fail("-3", "Đặt chỗ không tồn tại hoặc đã được thanh toán.");
            return createBeforeFlights.on(r);
        }, "service/sdk/createTransaction_V10");
        // MyTV Net: the products (table "mytvProducts": product_id, product_name, product_type, product_mobile_logo, description,
        // package [{PACKAGE_ID, PACKAGE_NAME, PACKAGE_DAYS, PACKAGE_PRICE}]) as a member has them (table "mytvMembers": member_id,
        // product_id, expiredate: registered, status 1), and one product's packages
        on(r -> {
            String member = r.s("member_id", "memberId");
            JsonArray l = new JsonArray();
            for (JsonObject p : table("mytvProducts")) {
                JsonObject m = null;
                for (JsonObject x : table("mytvMembers")) if (str(x, "member_id").equals(member) && str(x, "product_id").equals(str(p, "product_id"))) m = x;
                JsonObject d = p.deepCopy();
                d.remove("package");
                d.remove("description");
                d.addProperty("status", m == null ? 0 : 1);
                if (m != null) d.addProperty("expiredate", str(m, "expiredate"));
                l.add(d);
            }
            return obj("errorCodeMessage", "00", "errorDescMessage", "Thành công", "getProductListResponse", obj("result", 1, "message", "", "data", l));
        }, "mytvnet/v1.0.6/get_list_product");
        on(r -> {
            JsonObject p = find("mytvProducts", "product_id", r.s("product_id", "productId"));
            if (p == null) return obj("errorCodeMessage", "-3", "errorDescMessage", "Sản phẩm không tồn tại.");
            return obj("errorCodeMessage", "00", "errorDescMessage", "Thành công", "getProductInfoResponse", obj("data", obj("product_id", str(p, "product_id"),
                    "product_name", str(p, "product_name"), "description", str(p, "description"), "package", p.get("package"))));
        }, "mytvnet/v1.0.6/get_product_info");
        // K5: a MyTV account's member id (TvServiceDetailActivity's MemberInfoTask; member_key = the account typed): the row of
        // table "mytvMembers" with that member_key; the task reads errorCodeMessage 101 as found
        on(r -> {
            JsonObject m = find("mytvMembers", "member_key", r.s("member_key"));
            if (m == null) return obj("errorCodeMessage", "-3", "errorDescMessage", "Tài khoản không tồn tại.");
            return obj("errorCodeMessage", "101", "errorDescMessage", "Thành công", "getMemberInfoResponse", obj("data", obj("id", str(m, "member_id"))));
        }, "mytvnet/v1.0.6/get_member_info");
        // K5: the subscriber type of a phone an auto top-up is for (UIV3ActivityAutoPayNapTienDinhKy, before registerMemberPackage):
        // table "phoneSubTypes" rows {msisdn, subType} (0 prepaid: may register; 1 postpaid)
        on(r -> {
            JsonObject p = find("phoneSubTypes", "msisdn", r.s("msisdn"));
            if (p == null) throw new Fail("-3", "Số thuê bao không tồn tại.");
            return ok("data", obj("subType", str(p, "subType")));
        }, "autopay/v_1_0_0/checkSubType");
        // bus partner (VEXERE, service 39) through common/common_function: VXR_GET_CITY = the cities of table "busCities" {id, name}
        H commonFunction = routes.get("common/common_function");
        on(r -> {
            if (!"VXR_GET_CITY".equals(r.s("action"))) return commonFunction.on(r);
            JsonArray l = new JsonArray();
            for (JsonObject c : table("busCities")) l.add(obj("id", str(c, "id"), "name", str(c, "name")));
            return ok("transactionId", id(), "dataOutput", obj("message", "", "data", obj("cities", l)).toString());
        }, "common/common_function");
        // rail partner (VIMO, service 54) through bill/inquireWithMnp, the call in customerId {func_name, request_content}: GetDanhMuc = the stations of
        // table "trainStations" {Id, MaGa, TenGa, SKeys}, in options {"data": "{ListGaBacNam, ListDoiTuongKH}"}
        H inquireBeforeTrains = routes.get("bill/inquireWithMnp");
        on(r -> {
            if (!"54".equals(r.s("serviceId")) || !"VIMO".equals(r.s("serviceProviderId"))) return inquireBeforeTrains.on(r);
            JsonObject call = JsonParser.parseString(r.s("customerId").isEmpty() ? "{}" : r.s("customerId")).getAsJsonObject();
            if (!"GetDanhMuc".equals(str(call, "func_name"))) throw new Fail("-99", "Dịch vụ chưa được hỗ trợ.");
            JsonArray l = new JsonArray();
            for (JsonObject st : table("trainStations")) l.add(st);
            String data = obj("ListGaBacNam", l, "ListDoiTuongKH", new JsonArray(), "DataVersion", "1").toString();
            return obj("responseCode", "00", "description", "Thành công", "options", obj("data", data).toString(), "transRequestId", r.s("transRequestId"));
        }, "bill/inquireWithMnp");
        // rail booking routes (VIMO, service 54, the call as for GetDanhMuc): SearchTrain = the trains of table "trains" (VimoTrain rows)
        // from MaGaDi to MaGaDen on NgayDi (the row's NgayDi), under a new BookingCode; SearchSeatByWagon = the seats of table "trainSeats"
        // (Seat rows) of wagon DMToaVLId, Status 2 while held; AddListTicket holds the free tickets of ListVe in table "trainHolds"
        // {TicketId, BookingCode} (Result Status 1 held, 0 taken by another booking); DeleteListTicket lets them go; SaveBookings books the
        // passengers' (HanhKhachs) held tickets of BookingPerson.BookingCode in table "trainBookings" {BookingCode, PaymentId, TongTien, tickets},
        // TongTien = the seats' GiaVe (thousands) in đồng (Status 1 booked, 0 = a ticket not held by this booking)
        H inquireBeforeTrainBookings = routes.get("bill/inquireWithMnp");
        on(r -> {
            JsonObject call = "54".equals(r.s("serviceId")) && r.s("customerId").startsWith("{") ? JsonParser.parseString(r.s("customerId")).getAsJsonObject() : null;
            String fn = call == null ? "" : str(call, "func_name");
            if (!Arrays.asList("SearchTrain", "SearchSeatByWagon", "AddListTicket", "DeleteListTicket", "SaveBookings").contains(fn)) return inquireBeforeTrainBookings.on(r);
            JsonObject in = JsonParser.parseString(str(call, "request_content")).getAsJsonObject();
            JsonArray l = new JsonArray();
            JsonObject data;
            if ("SearchTrain".equals(fn)) {
                for (JsonObject t : table("trains"))
                    if (str(t, "MaGaDi").equals(str(in, "MaGaDi")) && str(t, "MaGaDen").equals(str(in, "MaGaDen")) && str(t, "NgayDi").equals(str(in, "NgayDi"))) l.add(t);
                data = obj("BookingCode", str(in, "BookingCode").isEmpty() ? "BK" + id() : str(in, "BookingCode"), "ListTau", l);
            } else if ("SearchSeatByWagon".equals(fn)) {
                for (JsonObject seat : table("trainSeats")) {
                    if (!str(seat, "DMToaXeVatLyId").equals(str(in, "DMToaVLId"))) continue;
                    JsonObject c = seat.deepCopy();
                    if (find("trainHolds", "TicketId", str(seat, "TicketId")) != null) c.add("Status", obj("Status", 2));
                    l.add(c);
                }
                data = obj("ChoChinhs", l, "ChoPhus", new JsonArray());
            } else if ("SaveBookings".equals(fn)) {
                String code = str(in.getAsJsonObject("BookingPerson"), "BookingCode");
                long total = 0;
                for (JsonElement e : in.getAsJsonArray("HanhKhachs")) {
                    JsonObject held = find("trainHolds", "TicketId", str(e.getAsJsonObject(), "TicketId")), seat = find("trainSeats", "TicketId", str(e.getAsJsonObject(), "TicketId"));
                    if (held == null || seat == null || !str(held, "BookingCode").equals(code))
                        return obj("responseCode", "00", "description", "Thành công", "options", obj("data", obj("Status", 0, "ErrorMsg", "Vé đã hết thời gian giữ chỗ.").toString()).toString());
                    total += num(seat, "GiaVe") * 1000;
                    l.add(num(seat, "TicketId"));
                }
                String paymentId = id();
                table("trainBookings").add(obj("BookingCode", code, "PaymentId", paymentId, "TongTien", total, "tickets", l));
                data = obj("Status", 1, "PaymentId", Long.parseLong(paymentId), "TongTien", total, "Duration", 600);
            } else {
                for (JsonElement e : in.getAsJsonArray("ListVe")) {
                    JsonObject t = e.getAsJsonObject(), held = find("trainHolds", "TicketId", str(t, "TicketId"));
                    if ("DeleteListTicket".equals(fn)) {
                        if (held != null && str(held, "BookingCode").equals(str(t, "BookingCode"))) table("trainHolds").remove(held);
                        continue;
                    }
                    boolean free = held == null || str(held, "BookingCode").equals(str(t, "BookingCode"));
                    if (held == null) table("trainHolds").add(obj("TicketId", str(t, "TicketId"), "BookingCode", str(t, "BookingCode")));
                    l.add(obj("TicketId", num(t, "TicketId"), "Duration", 600, "Status", free ? 1 : 0));
                }
                data = obj("Result", l);
            }
            return obj("responseCode", "00", "description", "Thành công", "options", obj("data", data.toString()).toString(), "transRequestId", r.s("transRequestId"));
        }, "bill/inquireWithMnp");
        // film-ticket partner (service 42): get_list_film = the films of table "films" (Film fields, status_id 1 showing / 2 coming) of statusId (0 = all); errorCode 101 = ok
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject f : table("films")) if ("0".equals(r.s("statusId")) || str(f, "status_id").equals(r.s("statusId"))) l.add(f);
            return obj("errorCode", "101", "errorDescription", "Thành công", "getListFilmResponse", obj("result", l));
        }, "film_ticket_service/v1.0.6/get_list_film");
        // cinema routes (service 42): get_location = table "filmLocations" {location_id, location_name, city_name, latitude, longitude};
        // get_list_session = table "filmSessions" (SessionResult rows: session_id, film_id, location_id, session_time yyyy-MM-dd HH:mm:ss,
        // cinema_info {...}) of filmId at locationId (any when empty) on days fromDate..toDate (yyyyMMdd); get_seat_data = the seat rows of
        // table "filmSeats" {session_id, room_id, room_name, seats [[SeatFilm]]} of sessionId; errorCode 101 = ok
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : table("filmLocations")) l.add(c);
            return obj("errorCode", "101", "description", "Thành công", "locations", l);
        }, "film_ticket_service/v1.0.6/get_location");
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject s : table("filmSessions")) {
                String day = str(s, "session_time").replace("-", "");
                day = day.length() < 8 ? "" : day.substring(0, 8);
                if (str(s, "film_id").equals(r.s("filmId")) && (r.s("locationId").isEmpty() || str(s, "location_id").equals(r.s("locationId")))
                        && day.compareTo(r.s("fromDate")) >= 0 && day.compareTo(r.s("toDate")) <= 0) l.add(s);
            }
            return obj("errorCode", "101", "errorDescription", "Thành công", "getListSessionCombineResponse", obj("result", l));
        }, "film_ticket_service/v1.0.6/get_list_session");
        on(r -> {
            JsonObject m = find("filmSeats", "session_id", r.s("sessionId"));
            if (m == null) return obj("errorCode", "-1", "errorDescription", "Không tìm thấy suất chiếu.");
            return obj("errorCode", "101", "errorDescription", "Thành công", "getSeatDataResponse", obj("result", m));
        }, "film_ticket_service/v1.0.6/get_seat_data");
        // a film order (provider FILM123, its detail the order input: session_id, booking_data.seats) is confirmed with the cinema when
        // the wallet pays it: a seat already sold refuses the debit, else its seats of "filmSeats" are sold and the debit's data carries
        // the confirmation (responseData: confirmOrderResponse.result with ticket_code, payment_code), as the film checkout reads it
        H debitBeforeFilms = routes.get("wallet/sdk/debitDiscount_V13"), debitWithOtpBeforeFilms = routes.get("wallet/sdk/debitDiscountWithOtp_V13");
        on(r -> {
            JsonObject film = orders.get(r.s("merchantOrderId"));
            if (!"FILM123".equals(str(film, "provider"))) return debitBeforeFilms.on(r);
            filmSeats(film, false);
            JsonObject o = debitBeforeFilms.on(r), data = JsonParser.parseString(str(o, "data")).getAsJsonObject();
            if ("PAID".equals(str(film, "state"))) data.addProperty("responseData", filmSeats(film, true).toString());
            o.addProperty("data", data.toString());
            return o;
        }, "wallet/sdk/debitDiscount_V13");
        on(r -> {
            JsonObject film = orders.get(r.s("merchantOrderId"));
            if (!"FILM123".equals(str(film, "provider"))) return debitWithOtpBeforeFilms.on(r);
            filmSeats(film, false);
            JsonObject o = debitWithOtpBeforeFilms.on(r);
            if ("00".equals(str(o, "errorCode"))) o.addProperty("responseData", obj("transactionId", str(o, "transactionId"), "otpId", "",
                    "finalAmount", String.valueOf(num(film, "amount")), "responseData", filmSeats(film, true).toString()).toString());
            return o;
        }, "wallet/sdk/debitDiscountWithOtp_V13");
        // a travel partner's order (see partnerPage): the paid debit's data carries the partner's page of the order, which the receipt opens
        H debitBeforePartners = routes.get("wallet/sdk/debitDiscount_V13");
        on(r -> {
            JsonObject o = debitBeforePartners.on(r), data = JsonParser.parseString(str(o, "data")).getAsJsonObject();
            String page = partnerPage(r.s("merchantOrderId"));
            if (page == null) return o;
            data.addProperty("responseData", page);
            o.addProperty("data", data.toString());
            return o;
        }, "wallet/sdk/debitDiscount_V13");
        // linked-bank payment (channel 2): the inquiries are kept (table "inquiries"), so an order that names no account pays the customer
        // of the inquiry its detail names (the inquireId the checkouts send), or, a top-up's detail naming its number ("Topup di dong tra
        // truoc service,id,phone,..."), tops up that number (3#phone#carrier of its provider, the wallet checkout's form); its data gives the bank's
        // page (InitResponse redirectUrl, paymentgw/bank, see bankPage), where the bank's OTP pays it; checkTransactionStatus_V10 then
        // answers status 2 (paid), else 1
        H inquireBeforeBanks = routes.get("bill/inquireWithMnp"), createBeforeBanks = routes.get("service/sdk/createTransaction_V10");
        on(r -> {
            JsonObject o = inquireBeforeBanks.on(r);
            if (o.has("inquireId")) table("inquiries").add(obj("inquireId", str(o, "inquireId"), "customerId", str(o, "customerId").isEmpty() ? r.s("customerId") : str(o, "customerId")));
            return o;
        }, "bill/inquireWithMnp");
        on(r -> {
            JsonObject o = createBeforeBanks.on(r), order = orders.get(str(o, "transactionId")), asked = find("inquiries", "inquireId", r.s("transactionDetail"));
            String[] topup = r.s("transactionDetail").startsWith("Topup di dong tra truoc ") ? r.s("transactionDetail").split(",", -1) : new String[0];
            if (str(order, "account").isEmpty() && asked != null) order.addProperty("account", str(asked, "customerId"));
            else if (str(order, "account").isEmpty() && topup.length > 2) order.addProperty("account", "3#" + topup[2] + "#" + r.s("serviceProviderId"));
            if ("2".equals(r.s("channelId"))) {
                order.addProperty("bankCode", r.s("bankCode"));
                o.addProperty("data", obj("responseCode", "00", "paymentType", "2", "merchantOrderId", str(o, "transactionId"),
                        "redirectUrl", base() + "paymentgw/bank?merchantOrderId=" + str(o, "transactionId")).toString());
            }
            return o;
        }, "service/sdk/createTransaction_V10");
        on(r -> {
            JsonObject o = orders.get(r.s("merchantOrderId"));
            if (o == null) throw new Fail("-3", "Giao dịch không tồn tại.");
            return ok("status", "PAID".equals(str(o, "state")) ? "2" : "1", "transactionId", r.s("merchantOrderId"), "responseData", partnerPage(r.s("merchantOrderId")));
        }, "service/sdk/checkTransactionStatus_V10");
        // flight partner (FlyNow, service 38): a booking of table "flightBookings" {bookingCode, holdId, transId, price, airline, status (3 held, 113 paid, 5 failed)}
        // found by its code (get_add_info_issue_ticket), and its hold status by transactionId + holdId (get_booking_status); responseCode 101 = ok
        on(r -> {
            JsonObject b = find("flightBookings", "bookingCode", r.s("bookingCode"));
            if (b == null) return obj("responseCode", "09", "description", "Không tìm thấy mã đặt chỗ.");
            return obj("responseCode", "101", "description", "Thành công", "holdId", str(b, "holdId"), "transId", str(b, "transId"), "tranDateTime", r.s("createDate"));
        }, "flights_service/v1.0.6/get_add_info_issue_ticket");
        on(r -> {
            JsonObject b = find("flightBookings", "transId", r.s("transactionId"));
            if (b == null || !str(b, "holdId").equals(r.s("holdId"))) return obj("responseCode", "09", "description", "Không tìm thấy mã đặt chỗ.");
            return obj("responseCode", "101", "description", "Thành công", "holdBookingStatus", str(b, "status"), "price", str(b, "price"),
                    "airline", str(b, "airline"), "bookingCode", str(b, "bookingCode"), "tranDateTime", r.s("createDate"));
        }, "flights_service/v1.0.7/get_booking_status");
        // a school-fee inquiry (service 32, VNEDU; 222, CYLAZO) also gives the pupil's record (the bill row's "options": hoc_sinh_info, thanh_toan; schoolName) and paymentCode
        H inquireBeforeSchools = routes.get("bill/inquireWithMnp");
        on(r -> {
            JsonObject o = inquireBeforeSchools.on(r);
            if (!Arrays.asList("32", "222").contains(r.s("serviceId")) || !"00".equals(str(o, "responseCode"))) return o;
            for (JsonObject b : table("bills"))
                if (str(b, "customerId").equalsIgnoreCase(r.s("customerId")) && r.s("serviceId").equals(str(b, "serviceId")) && num(b, "paid") == 0) o.addProperty("options", str(b, "options"));
            o.addProperty("paymentCode", r.s("customerId"));
            return o;
        }, "bill/inquireWithMnp");
        // a debit confirmed with its OTP also answers responseData (the debit: transactionId, finalAmount), which the OTP screens read
        H debitWithOtp = routes.get("wallet/sdk/debitDiscountWithOtp_V13");
        on(r -> {
            JsonObject o = debitWithOtp.on(r);
            if ("00".equals(str(o, "errorCode")) && !o.has("responseData"))
                o.addProperty("responseData", obj("transactionId", str(o, "transactionId"), "otpId", "", "finalAmount", String.valueOf(num(orders.get(r.s("merchantOrderId")), "amount"))).toString());
            return o;
        }, "wallet/sdk/debitDiscountWithOtp_V13");
        // auto-pay check and registration (AutoPayRegisterFragment): a customer code already in "autopayReceivers" of this
        // service is refused (34 this phone, 35 another wallet); a registration becomes a row there (optional "amount|" for top-ups);
        // bill/deleteInquireById removes a reminder (table "reminds", by inquireId) of a wallet with a live session
        on(r -> {
            JsonObject u = r.user();
            for (JsonObject x : table("autopayReceivers"))
                if (str(x, "customerCode").equalsIgnoreCase(r.s("customerCode")))
                    throw str(x, "phoneNumber").equals(str(u, "phoneNumber")) ? new Fail("34", "Hóa đơn đã được đăng ký thanh toán tự động.")
                            : new Fail("35", "Hóa đơn đã được đăng ký từ ví khác.");
            return ok();
        }, "autopay/v_1_0_0/checkBill");
        on(r -> {
            JsonObject u = r.user();
            for (JsonObject x : table("autopayReceivers"))
                if (str(x, "phoneNumber").equals(str(u, "phoneNumber")) && str(x, "customerCode").equalsIgnoreCase(r.s("customerCode")))
                    throw new Fail("34", "Hóa đơn đã được đăng ký thanh toán tự động.");
            long amount = r.s("amount").isEmpty() ? 0 : r.n("amount");
            table("autopayReceivers").add(obj("id", Long.parseLong(id()), "phoneNumber", str(u, "phoneNumber"), "customerCode", r.s("customerCode"), "customerName", "",
                    "serviceName", r.s("serviceCode"), "serviceProvider", r.s("provinceId"), "serviceProviderName", r.s("providerName"), "payBy", r.s("payBy"),
                    "optional", amount > 0 ? amount + "|" : ""));
            return ok();
        }, "autopay/v_1_0_0/registerMemberPackage");
        on(r -> {
            JsonObject m = find("reminds", "inquireId", r.s("inquireId"));
            if (m == null) throw new Fail("-3", "Nhắc nợ không tồn tại.");
            r.q.addProperty("walletId", str(m, "walletId"));
            r.user();
            table("reminds").remove(m);
            return ok();
        }, "bill/deleteInquireById");
        on(r -> { // a reminder's app / e-mail switches (RemindSwitchListener), for the wallet that owns it
            JsonObject m = find("reminds", "inquireId", r.s("inquireId"));
            if (m == null || !str(m, "walletId").equals(str(r.user(), "walletId"))) throw new Fail("-3", "Nhắc nợ không tồn tại.");
            m.addProperty("isRemindApp", (int) r.n("isRemindApp"));
            m.addProperty("isRemindEmail", (int) r.n("isRemindEmail"));
            return ok();
        }, "bill/updateInquireUser");
        // relief debt (FenbeNoApi.sendReliefDebt). A card purchase (SERVICE_ID 37) for the paid order named in ADDITIONAL_INFO issues
        // order amount / BILL_AMOUNT cards (at least one) of provider PAYMENT_CODE with random PIN and serial, kept in table "cards" with the
        // order's wallet and phone (asked again: the same cards). Reply in the keys Gson reads TopupResponse/CardDetail with (field names).
        on(r -> {
            if (!"37".equals(r.s("SERVICE_ID"))) return obj("responseCode", "-99", "description", "Dịch vụ chưa được hỗ trợ.");
            String trans = r.s("ADDITIONAL_INFO");
            JsonObject o = orders.get(trans), u = find("users", "walletId", str(o, "walletId"));
            if (o == null || !"PAID".equals(str(o, "state"))) return obj("responseCode", "09", "description", "Giao dịch không tồn tại.");
            long face = r.n("BILL_AMOUNT");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : table("cards")) if (str(c, "transId").equals(trans)) mine.add(c);
            for (long i = mine.size(), n = Math.max(1, num(o, "amount") / Math.max(1, face)); i < n; i++) {
                JsonObject c = obj("transId", trans, "walletId", str(o, "walletId"), "phoneNumber", str(u, "phoneNumber"), "provider", r.s("PAYMENT_CODE"), "amount", face,
                        "pinCode", String.format("%012d", Math.floorMod(random.nextLong(), 1000000000000L)), "serial", String.format("%014d", Math.floorMod(random.nextLong(), 100000000000000L)),
                        "expiredDate", now("dd/MM/") + (Calendar.getInstance().get(Calendar.YEAR) + 2));
                table("cards").add(c);
                mine.add(c);
            }
            JsonArray l = new JsonArray();
            for (JsonObject c : mine) l.add(obj("pinCode", str(c, "pinCode"), "serial", str(c, "serial"), "expiredDate", str(c, "expiredDate"), "productCode", str(c, "provider") + face));
            return obj("responseCode", "00", "description", "Thành công", "transRequestId", r.s("TRANS_REQUEST_ID"), "transResponseId", id(), "cardDetailList", l);
        }, "collection/v1.0.6/relief_debt_partner");
        // password recovery routes (UIV3ForgetPasswordActivty): the banks to choose from, and the check of a phone's ID number
        // (none given: the wallet must hold none) and linked bank (bankId 0: none linked); each failed check counts in the
        // user's "forgetTries" (the reply's countChangePassword), the third locks the check (-5)
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject b : table("banks")) l.add(obj("id", num(b, "id"), "code", str(b, "code"), "name", str(b, "name"), "logo", str(b, "logo"), "linkViaNapasStatus", 1));
            return ok("data", l);
        }, "bank/getListBankNotToken");
        on(r -> {
            JsonObject u = find("users", "phoneNumber", r.s("phoneNumber"));
            if (u == null) throw new Fail("03", "Tài khoản này không tồn tại.");
            if (num(u, "forgetTries") >= 3) throw new Fail("-5", "Bạn đã nhập sai quá số lần cho phép.");
            Set<Long> linked = new HashSet<>();
            for (JsonObject b : table("bankAccounts")) if (str(b, "walletId").equals(str(u, "walletId")) && num(b, "status") == LINKED) linked.add(num(b, "bankId"));
            if ((linked.isEmpty() ? r.n("bankId") == 0 : linked.contains(r.n("bankId"))) && r.s("idNumber").equals(str(u, "idNumber"))) {
                u.addProperty("forgetTries", 0);
                return ok("data", obj("countChangePassword", 0, "transactionId", Long.parseLong(id())));
            }
            u.addProperty("forgetTries", num(u, "forgetTries") + 1);
            return obj("errorCode", "08", "errorDescription", "Thông tin xác thực không chính xác.", "data", obj("countChangePassword", num(u, "forgetTries")));
        }, "user/checkInfoToChangePassword_V301");
        // bank link via Napas routes: the banks (linkViaNapasStatus 1 = linkable through Napas; no mapping configs) with their link
        // state for the caller when it is known (walletLinkStatus 3 = linked by it; the app names the wallet only in its encrypted
        // headers), and the start of a Napas link with its first cash-in (at least 10,000): kept in "napasLinks" as PENDING and
        // answered with the Napas page that finishes it (errorCode 01)
        on(r -> {
            JsonObject u;
            try {
                u = r.user();
            } catch (Fail unknown) {
                u = null;
            }
            JsonArray l = new JsonArray();
            for (JsonObject b : table("banks")) {
                boolean linked = false;
                for (JsonObject a : table("bankAccounts"))
                    linked |= u != null && str(a, "walletId").equals(str(u, "walletId")) && str(a, "bankId").equals(str(b, "id")) && num(a, "status") == LINKED;
                l.add(obj("bank", obj("id", num(b, "id"), "code", str(b, "code"), "name", str(b, "name"), "logo", str(b, "logo"),
                        "walletLinkStatus", linked ? LINKED : 0, "linkViaNapasStatus", 1), "listBankMappingConfig", new JsonArray()));
            }
            return ok("data", obj("listBankMapping", l));
        }, "bank/getListBankMapping");
        on(r -> {
            JsonObject u = r.user();
            if (find("banks", "id", r.s("bankId")) == null) throw new Fail("68", "Ngân hàng không tồn tại.");
            if (r.n("amount") < 10000) throw new Fail("53", "Số tiền giao dịch nhỏ hơn giới hạn.");
            String id = id();
            table("napasLinks").add(obj("id", id, "walletId", str(u, "walletId"), "bankId", r.n("bankId"), "amount", r.n("amount"), "status", "PENDING"));
            return obj("errorCode", "01", "errorDescription", "Vui lòng hoàn tất liên kết trên trang Napas.", "data", obj("url", "http://localhost:" + port + "/napas/link?id=" + id));
        }, "transaction/cashInAndLinkViaNapas");
        // bank transfer (IBFT) routes: the banks (seabankIbftId = their code), the owner of an account at a bank (table "ibftAccounts":
        // bankCode, account, name), the check of a transfer to it (limits, balance; fee = config ibftFee), and the transfer itself:
        // held until the OTP sent for it comes back (data.otpId), then the wallet is debited and the transfer kept in "ibftTransfers"
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject b : table("banks")) l.add(obj("id", num(b, "id"), "code", str(b, "code"), "name", str(b, "name"), "logo", str(b, "logo"), "seabankIbftId", str(b, "code")));
            return ok("listBank", l);
        }, "bank/getListBankIbft");
        java.util.function.Function<Req, JsonObject> ibftAccount = r -> {
            for (JsonObject a : table("ibftAccounts")) if (str(a, "bankCode").equals(r.s("receiveBankCode")) && str(a, "account").equals(r.s("receiveAcc"))) return a;
            throw new Fail("03", "Tài khoản nhận không tồn tại.");
        };
        on(r -> {
            JsonObject to = ibftAccount.apply(r);
            return ok("data", obj("receiveFullName", str(to, "name"), "receiveBankCode", str(to, "bankCode"), "receiveBankName", str(find("banks", "code", str(to, "bankCode")), "name")));
        }, "transaction/queryInfoFundTransferIbft");
        on(r -> {
            JsonObject u = r.user(), to = ibftAccount.apply(r);
            checkAmount(u, r.n("transferAmount") + config("ibftFee"), true);
            return ok("data", obj("receiveFullName", str(to, "name"), "receiveBankCode", str(to, "bankCode"), "receiveBankName",
                    str(find("banks", "code", str(to, "bankCode")), "name"), "feeAmount", config("ibftFee")));
        }, "transaction/checkActiveFundTransferIbft_V11");
        on(r -> {
            JsonObject u = r.user(), to = ibftAccount.apply(r);
            long amount = r.n("transferAmount"), fee = config("ibftFee");
            if (r.s("otpValue").isEmpty()) {
                checkAmount(u, amount + fee, true);
                return ok("data", obj("otpId", hold(u, obj("account", str(to, "account"), "bankCode", str(to, "bankCode"), "amount", amount))));
            }
            JsonObject held = release(u, r.s("otpId"), r.s("otpValue"));
            if (!str(held, "account").equals(str(to, "account")) || num(held, "amount") != amount) throw new Fail("03", "Thông tin không hợp lệ.");
            move(u, -(amount + fee));
            JsonObject t = record("IBFT", u, null, amount, r.s("transferContent"), null);
            table("ibftTransfers").add(obj("transactionId", str(t, "id"), "walletId", str(u, "walletId"), "bankCode", str(to, "bankCode"), "account", str(to, "account"), "amount", amount, "fee", fee));
            return ok("data", obj("otpId", "", "availableBalance", paidBalance(u)));
        }, "transaction/fundTransferIbftRequest_V11");
        // IBFT bank picker routes: each listed bank also carries its transfer type (row field seabankIbftType of table "banks";
        // the picker keeps types 2 and 3)
        H ibftBanks = routes.get("bank/getListBankIbft");
        on(r -> {
            JsonObject o = ibftBanks.on(r);
            for (JsonElement b : o.getAsJsonArray("listBank"))
                ((JsonObject) b).addProperty("seabankIbftType", num(find("banks", "code", str((JsonObject) b, "code")), "seabankIbftType"));
            return o;
        }, "bank/getListBankIbft");
        // travel partner pages (common/getUrl of another provider than VNTAXI, e.g. DALLENOR service 53): table "partnerPages"
        // {serviceProviderCode, serviceCode, url} gives the page base; the signed-in phone's address, each hand-over kept in "partnerLinks"
        H partnerUrl = routes.get("common/getUrl");
        on(r -> {
            JsonObject p = find("partnerPages", "serviceProviderCode", r.s("serviceProviderCode"));
            if (p == null || !str(p, "serviceCode").equals(r.s("serviceCode"))) return partnerUrl.on(r);
            JsonObject u = r.user();
            String url = str(p, "url") + "?token=" + id();
            table("partnerLinks").add(obj("phoneNumber", str(u, "phoneNumber"), "serviceCode", r.s("serviceCode"), "url", url));
            return ok("data", obj("redirectURL", url).toString());
        }, "common/getUrl");
        // telecom bill provinces (collection inquire_province_local, as the bill screen loads them): table "vnptProvinces" {PROVINCE_ID, PROVINCE_NAME}
        on(r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : table("vnptProvinces")) l.add(obj("PROVINCE_ID", str(p, "PROVINCE_ID"), "PROVINCE_NAME", str(p, "PROVINCE_NAME")));
            return obj("RESPONSE_CODE", l.size() > 0 ? "00" : "01", "DESCRIPTION", l.size() > 0 ? "Thành công" : "Không có dữ liệu", "PROVINCES", l);
        }, "collection/v1.0.6/inquire_province_local");
        // Mobile Money registration (user/registerMobileMoney_V10): the signed-in wallet with the ID number it holds; each one kept in
        // table "mobileMoney" {phoneNumber, idNumber, fullName, channel}; a second registration of the phone is refused
        on(r -> {
            JsonObject u = r.user();
            if (!r.s("idNumber").equals(str(u, "idNumber"))) throw new Fail("03", "Thông tin giấy tờ không khớp với tài khoản.");
            if (find("mobileMoney", "phoneNumber", str(u, "phoneNumber")) != null) throw new Fail("02", "Thuê bao đã đăng ký Mobile Money.");
            table("mobileMoney").add(obj("phoneNumber", str(u, "phoneNumber"), "idNumber", r.s("idNumber"), "fullName", r.s("fullName"), "channel", r.s("channel")));
            return ok();
        }, "user/registerMobileMoney_V10");
        // online loan application routes: the reference-phone check (common/common_function action Bigdata_Refer: three numbers in
        // 84 form, all different and not the applicant's msisdn; each check kept in table "loanScorings" {sign, msisdn, errorCode "0"
        // passed}) and createLoan: without otpValue the application (5-30 million in whole millions, 12-36 months, to the caller's
        // linked SEABANK account, signRef a passed check of the caller's phone) is held and an OTP sent (data.otpId); with that OTP it
        // becomes a row of "loans" (loanCaseStatus CHO_DUYET, waiting for the bank) and the reply names its loanTransactionId/loanCaseId
        H commonBeforeLoans = routes.get("common/common_function");
        on(r -> {
            if (!"Bigdata_Refer".equals(r.s("action"))) return commonBeforeLoans.on(r);
            JsonObject in = JsonParser.parseString(r.s("dataInput").isEmpty() ? "{}" : r.s("dataInput")).getAsJsonObject();
            Set<String> phones = new HashSet<>(Arrays.asList(str(in, "ref1"), str(in, "ref2"), str(in, "ref3"), str(in, "msisdn")));
            boolean passed = phones.size() == 4;
            for (String p : phones) passed &= p.matches("84[0-9]{9}");
            String sign = id();
            table("loanScorings").add(obj("sign", sign, "msisdn", str(in, "msisdn"), "errorCode", passed ? "0" : "1"));
            return ok("dataOutput", obj("errorCode", passed ? "0" : "1", "errorDesc", passed ? "Thành công" : "Số điện thoại tham chiếu không hợp lệ.",
                    "requestId", r.s("transRequestId"), "responseId", id(), "sign", sign).toString());
        }, "common/common_function");
        on(r -> {
            JsonObject u = r.user(), in = r.q.has("loanInfo") && r.q.get("loanInfo").isJsonObject() ? r.q.getAsJsonObject("loanInfo") : new JsonObject();
            if (r.s("otpValue").isEmpty()) {
                long amount = num(in, "totalLoanAmount"), term = num(in, "loanTerm");
                if (amount < 5000000 || amount > 30000000 || amount % 1000000 != 0 || term < 12 || term > 36) throw new Fail("03", "Thông tin khoản vay không hợp lệ.");
                boolean seabank = false;
                for (JsonObject b : table("bankAccounts"))
                    seabank |= str(b, "walletId").equals(str(u, "walletId")) && num(b, "status") == LINKED && str(b, "cardNumber").equals(str(in, "bankAccount"))
                            && "SEABANK".equals(str(find("banks", "id", str(b, "bankId")), "code"));
                if (!seabank) throw new Fail("18", "Ví chưa liên kết tài khoản SeaBank này.");
                JsonObject scoring = find("loanScorings", "sign", r.s("signRef"));
                if (scoring == null || !"0".equals(str(scoring, "errorCode")) || !str(scoring, "msisdn").equals(str(u, "phoneNumber").replaceFirst("^0", "84")))
                    throw new Fail("08", "Số điện thoại tham chiếu chưa được xác thực.");
                return ok("data", obj("otpId", hold(u, obj("loanInfo", in.deepCopy())), "amount", amount, "loanTerm", term, "bankAccount", str(in, "bankAccount")));
            }
            JsonObject held = release(u, r.s("otpId"), r.s("otpValue")).getAsJsonObject("loanInfo");
            String tid = id();
            JsonObject loan = obj("walletId", str(u, "walletId"), "loanTransactionId", tid, "loanCaseId", "SB" + tid, "loanCaseStatus", "CHO_DUYET",
                    "fullName", str(held, "fullNameVi"), "totalLoanAmount", num(held, "totalLoanAmount"), "loanTerm", num(held, "loanTerm"),
                    "bankAccount", str(held, "bankAccount"), "phone1", str(held, "phone1"), "phone2", str(held, "phone2"), "phone3", str(held, "phone3"));
            table("loans").add(loan);
            return ok("data", obj("loanTransactionId", tid, "loanCaseId", "SB" + tid, "loanCaseStatus", "CHO_DUYET", "amount", num(held, "totalLoanAmount"),
                    "loanTerm", num(held, "loanTerm"), "bankAccount", str(held, "bankAccount"), "purpose", str(held, "purpose"), "moneyType", "VND"));
        }, "transaction/createLoan");
        // (same block) the bank's OTP for a kept loan (confirmOTPForCreateLoan, the caller's loan by seabankloanCaseId or loanTransactionId):
        // without seabankOtpValue the bank sends its OTP for a loan still CHO_DUYET (data.otpId); with that OTP the loan becomes DA_DINH_DANH
        on(r -> {
            JsonObject u = r.user(), loan = null;
            for (JsonObject l : table("loans"))
                if (str(l, "walletId").equals(str(u, "walletId")) && (!r.s("seabankloanCaseId").isEmpty() && str(l, "loanCaseId").equals(r.s("seabankloanCaseId"))
                        || !r.s("loanTransactionId").isEmpty() && str(l, "loanTransactionId").equals(r.s("loanTransactionId")))) loan = l;
            if (loan == null) throw new Fail("04", "Không tìm thấy khoản vay.");
            if (r.s("seabankOtpValue").isEmpty()) {
                if (!"CHO_DUYET".equals(str(loan, "loanCaseStatus"))) throw new Fail("10", "Khoản vay đã được xác nhận.");
                loan.addProperty("bankOtpId", hold(u, obj("loanCaseId", str(loan, "loanCaseId"))));
            } else {
                release(u, str(loan, "bankOtpId"), r.s("seabankOtpValue"));
                loan.addProperty("loanCaseStatus", "DA_DINH_DANH");
            }
            return ok("data", obj("loanTransactionId", str(loan, "loanTransactionId"), "loanCaseId", str(loan, "loanCaseId"),
                    "loanCaseStatus", str(loan, "loanCaseStatus"), "status", str(loan, "loanCaseStatus"), "otpId", str(loan, "bankOtpId")));
        }, "transaction/confirmOTPForCreateLoan");
        // counter cash-out cancel routes: a counter cash-out (table "transactions", type CASH_OUT_CASH, transactionStatus -2 while the
        // cash waits at the counter, cashOutCashCode the code given for it) is cancelled (confirmCashOut 3) by its wallet with that code:
        // status -1 and the amount back in the wallet; a wrong code (05) or a cash-out no longer waiting (10) is refused
        on(r -> {
            JsonObject u = r.user(), t = find("transactions", "id", r.s("referenceTransactionId"));
            if (t == null || !str(t, "sendWalletId").equals(str(u, "walletId")) || !str(t, "type").contains("CASH_OUT_CASH")) throw new Fail("-3", "Giao dịch không tồn tại.");
            if (!"-2".equals(str(t, "transactionStatus"))) throw new Fail("10", "Giao dịch đã được xử lý.");
            if (!str(t, "cashOutCashCode").equals(r.s("cashOutCashCode"))) throw new Fail("05", "Mã rút tiền không chính xác.");
            if (r.n("confirmCashOut") != 3) throw new Fail("-99", "Dịch vụ chưa được hỗ trợ.");
            t.addProperty("transactionStatus", "-1");
            move(u, num(t, "amount"));
            return ok("data", obj("transactionId", str(t, "id"), "availableBalance", paidBalance(u)));
        }, "transaction/confirmCashoutCash_V01");
        // home screen config routes (config/getConfig: the version check and the service grid): the version is the config row's
        // configVersion; the groups are table "serviceGroups" {serviceGroupId, name, priority, listService}, the home services
        // (the tab builds its grid only when there are some) table "homeServices" {id, name, config: a service code, priority, status},
        // the banners table "banners", the promotions (listVoucherConfigDetail) table "vouchers"
        on(r -> {
            JsonArray groups = new JsonArray(), home = new JsonArray(), banners = new JsonArray(), vouchers = new JsonArray();
            table("serviceGroups").forEach(groups::add);
            table("homeServices").forEach(home::add);
            table("banners").forEach(banners::add);
            table("vouchers").forEach(vouchers::add);
            return ok("configVersion", config("configVersion"), "listServiceGroup", groups, "listHomeService", home, "listBanner", banners,
                    "listVoucherConfigDetail", vouchers);
        }, "config/getConfig");
        // identity verification (eKYC) routes: the multipart upload of the portrait and ID card photos (file/uploadAvatar_V10; the
        // back side is not needed for a passport, HO_CHIEU) kept in table "kycRequests" as status 0 (waiting for review), and the
        // verification info of the caller's latest request (user/getVerifyUserInfo_V10; 49 = none sent); an identified wallet
        // (walletLevel 3 and up) or one with a request waiting is refused
        on(r -> {
            JsonObject u = r.user();
            if (num(u, "walletLevel") >= 3) throw new Fail("91", "Tài khoản đã được định danh.");
            for (JsonObject k : table("kycRequests")) if (str(k, "walletId").equals(str(u, "walletId")) && num(k, "status") == 0) throw new Fail("92", "Hồ sơ định danh đang chờ duyệt.");
            boolean passport = "HO_CHIEU".equalsIgnoreCase(r.s("idNumberType"));
            if (r.n("imgAvatar") <= 0 || r.n("imgFrontIdCard") <= 0 || !passport && r.n("imgBackIdCard") <= 0) throw new Fail("03", "Thiếu ảnh giấy tờ.");
            if (r.s("fullName").isEmpty() || !r.s("idNumber").matches("[0-9A-Za-z]{8,12}")) throw new Fail("03", "Số giấy tờ không hợp lệ.");
            String id = id(), dir = "http://localhost:" + port + "/kyc/" + id + "/";
            table("kycRequests").add(obj("id", id, "walletId", str(u, "walletId"), "walletUserId", str(u, "id"), "phoneNumber", str(u, "phoneNumber"),
                    "fullName", r.s("fullName"), "idNumber", r.s("idNumber"), "idNumberType", r.s("idNumberType"), "birthDate", r.s("birthDate"), "sex", r.s("sex"),
                    "address", r.s("address"), "avatarBytes", r.n("imgAvatar"), "frontBytes", r.n("imgFrontIdCard"), "backBytes", passport ? 0 : r.n("imgBackIdCard"), "status", 0));
            return ok("data", obj("pathAvatar", dir + "avatar.jpg", "pathImgFrontId", dir + "front.jpg", "pathImgBackId", passport ? "" : dir + "back.jpg"));
        }, "file/uploadAvatar_V10");
        on(r -> {
            JsonObject u = r.user(), k = null;
            for (JsonObject x : table("kycRequests")) if (str(x, "walletId").equals(str(u, "walletId"))) k = x;
            if (k == null) throw new Fail("49", "Chưa có hồ sơ định danh.");
            String dir = "http://localhost:" + port + "/kyc/" + str(k, "id") + "/";
            return ok("data", obj("walletId", num(u, "walletId"), "walletUserId", num(u, "id"), "phoneNumber", str(u, "phoneNumber"), "fullName", str(k, "fullName"),
                    "idNumber", str(k, "idNumber"), "birthDate", str(k, "birthDate"), "sex", num(k, "sex"), "status", num(k, "status"), "urlPathAvatar", dir + "avatar.jpg",
                    "urlPathFrontIdCard", dir + "front.jpg", "urlPathBackIdCard", num(k, "backBytes") > 0 ? dir + "back.jpg" : ""));
        }, "user/getVerifyUserInfo_V10");
        // profile photo route (multipart user/updateAvatar_V300 from the wallet home): the photo's new address becomes the user's avatarUrl
        on(r -> {
            JsonObject u = r.user();
            if (r.n("imgAvatar") <= 0) throw new Fail("03", "Thiếu ảnh đại diện.");
            u.addProperty("avatarUrl", "http://localhost:" + port + "/avatar/" + str(u, "walletId") + "/" + id() + ".jpg");
            return ok("data", obj("pathAvatar", str(u, "avatarUrl")));
        }, "user/updateAvatar_V300");
        // bank link form routes: the bank mapping list also carries each bank's link forms (table "bankMappingConfigs" {bankCode,
        // configId (1 card, 2 account, 3 CIF), data: the form's fields as a JSON text [{hint, format}]})
        H bankMapping = routes.get("bank/getListBankMapping");
        on(r -> {
            JsonObject o = bankMapping.on(r);
            for (JsonElement e : o.getAsJsonObject("data").getAsJsonArray("listBankMapping")) {
                JsonObject b = ((JsonObject) e).getAsJsonObject("bank");
                JsonArray forms = ((JsonObject) e).getAsJsonArray("listBankMappingConfig");
                for (JsonObject c : table("bankMappingConfigs"))
                    if (str(c, "bankCode").equals(str(b, "code"))) forms.add(obj("id", id(), "bankId", num(b, "id"), "configId", num(c, "configId"), "status", 1, "data", str(c, "data")));
            }
            return o;
        }, "bank/getListBankMapping");
        // sign-up (login PhoneInputFragment -> OtpInputFragment2 -> signup PasswordFragment): a new number gets an OTP (data.otpId),
        // the right OTP gives data.wUserTempId, and register_V3 with that temp id makes the wallet (level 1) and its session
        on(r -> {
            if (!r.s("phoneNumber").matches("0[0-9]{9}")) throw new Fail("03", "Số điện thoại không hợp lệ.");
            if (find("users", "phoneNumber", r.s("phoneNumber")) != null) throw new Fail("02", "Số điện thoại đã đăng ký ví.");
            return ok("data", obj("otpId", hold(obj("id", "reg:" + r.s("phoneNumber"), "phoneNumber", r.s("phoneNumber")), obj())));
        }, "user/checkPhoneNumberForRegister");
        on(r -> {
            release(obj("id", "reg:" + r.s("phoneNumber")), r.s("otpId"), r.s("otpValue"));
            String temp = id();
            pending.put(temp, obj("userId", "reg:" + r.s("phoneNumber"), "until", Long.MAX_VALUE));
            return ok("data", obj("otpId", r.s("otpId"), "wUserTempId", temp));
        }, "user/validateOtpForRegister");
        on(r -> {
            JsonObject t = pending.get(r.s("wUserTempId"));
            if (t == null || !str(t, "userId").equals("reg:" + r.s("phoneNumber"))) throw new Fail("15", "Phiên đăng ký không tồn tại.");
            if (r.s("password").length() < 8 || !r.s("password").equals(r.s("repeatPassword"))) throw new Fail("03", "Mật khẩu không hợp lệ.");
            pending.remove(r.s("wUserTempId"));
            JsonObject u = obj("id", id(), "walletId", id(), "phoneNumber", r.s("phoneNumber"), "passwordSha256", sha256(r.s("password")), "name", r.s("fullName"),
                    "idNumber", r.s("idNumber"), "status", 1, "accountType", 1, "walletLevel", 1, "availableBalance", 0);
            table("users").add(u);
            return ok("tokenRefresh", newSession(u), "data", walletInfo(u, true));
        }, "user/register_V3");
    }

    private static long time(String s, long d) {
        try {
            return s.isEmpty() ? d : new SimpleDateFormat("yyyyMMddHHmmss").parse(s).getTime();
        } catch (ParseException e) {
            return d;
        }
    }

    private JsonObject bankMove(Req r, boolean in) {
        JsonObject u = r.user();
        String ref = r.s("referenceTransactionIdToPartner", "transactionIdToPartner", "otpId");
        if (!ref.isEmpty() || !r.s("otpValue", "otp").isEmpty()) {
            JsonObject p = release(u, ref, r.s("otpValue", "otp")), b = p.has("bank") ? find("bankAccounts", "id", str(p, "bank")) : linkedBank(r, u);
            long amount = p.has("bank") ? num(p, "amount") : r.n("amount");
            if (in && amount > num(b, "bankBalance")) throw new Fail("59", "Tài khoản ngân hàng không đủ số dư để thanh toán.");
            checkAmount(u, amount, !in);
            move(u, in ? amount : -amount);
            b.addProperty("bankBalance", num(b, "bankBalance") + (in ? -amount : amount));
            JsonObject t = in ? record("CASH_IN", obj(), u, amount, "Nạp tiền từ ngân hàng", b) : record("CASH_OUT", u, obj(), amount, "Rút tiền về ngân hàng", b);
            return ok("nextStep", "", "amount", String.valueOf(amount), "availableBalance", paidBalance(u), "transactionId", str(t, "id"),
                    "partnerTransactionId", str(t, "id"), "currenCy", "VND", "accName", str(b, "accountName"));
        }
        JsonObject b = linkedBank(r, u);
        long amount = r.n("amount");
        checkAmount(u, amount, !in);
        if (in && amount > num(b, "bankBalance")) throw new Fail("59", "Tài khoản ngân hàng không đủ số dư để thanh toán.");
        String id = hold(u, obj("bank", str(b, "id"), "amount", amount));
        return ok("nextStep", "CHECK_OTP", "transactionIdToPartner", id, "partnerTransactionId", id, "otpId", id, "amount", String.valueOf(amount), "availableBalance", String.valueOf(balance(u)),
                "currenCy", "VND", "accName", str(b, "accountName"));
    }

    private JsonArray fees() {
        JsonArray l = new JsonArray();
        List<Long> banks = new ArrayList<>(List.of(164L, 165L));
        for (JsonObject b : table("banks")) banks.add(num(b, "id"));
        for (int level = 1; level <= 5; level++)
            for (long bank : banks)
                l.add(obj("id", bank * 10 + level, "bankId", bank, "walletAccountType", 1, "walletLevel", String.valueOf(level), "status", 1,
                        "cashInFee", 0, "cashOutFee", 0, "minPaymentPerTrans", config("minAmount"), "maxPaymentPerTrans", config("maxAmount"),
                        "maxPaymentPerDay", config("dailyMax"), "minCashInPerTrans", config("minAmount"), "maxCashInPerTrans", config("maxAmount"),
                        "maxCashInPerDay", config("dailyMax"), "minCashOutPerTrans", config("minAmount"), "maxCashOutPerTrans", config("maxAmount"),
                        "maxCashOutPerDay", config("dailyMax"), "minTransferPerTrans", config("minAmount"), "maxTransferPerTrans", config("maxAmount"),
                        "maxTransferPerDay", config("dailyMax"), "minTransferIbftPerTrans", config("minAmount"), "maxTransferIbftPerTrans", config("maxAmount"),
                        "maxTransferIbftPerDay", config("dailyMax")));
        return l;
    }

    /** A film order's seats: refused when one is sold already; with sell, sold (once) and the cinema's confirmation given. */
    private JsonObject filmSeats(JsonObject film, boolean sell) {
        JsonObject in = JsonParser.parseString(str(film, "detail")).getAsJsonObject(), room = find("filmSeats", "session_id", str(in, "session_id"));
        Set<String> codes = new HashSet<>();
        for (JsonElement e : in.getAsJsonObject("booking_data").getAsJsonArray("seats")) codes.add(str(e.getAsJsonObject(), "code"));
        for (JsonElement row : room == null ? new JsonArray() : room.getAsJsonArray("seats"))
            for (JsonElement e : row.getAsJsonArray())
                if (codes.contains(str(e.getAsJsonObject(), "code")) && !film.has("ticket")) {
                    if (num(e.getAsJsonObject(), "status") != 0) throw new Fail("-1", "Ghế " + str(e.getAsJsonObject(), "code") + " đã có người đặt.");
                    if (sell) e.getAsJsonObject().addProperty("status", 1);
                }
        if (sell && !film.has("ticket")) {
            String code = id();
            film.add("ticket", obj("invoice_no", "HD" + code, "ticket_code", "VE" + code, "payment_code", code, "created_at", now("yyyy-MM-dd HH:mm:ss"),
                    "confirmed_at", now("yyyy-MM-dd HH:mm:ss"), "qr_code", "VE" + code));
        }
        return obj("errorCode", "00", "confirmOrderResponse", obj("result", film.get("ticket")));
    }

    /**
     * The partner's page of a paid travel-partner order (its service in "partnerPages", e.g. DALLENOR's 53) as its receipt reads it
     * (responseData {OPTIONS: the page base with the order's id}), else null.
     */
    private String partnerPage(String id) {
        JsonObject order = orders.get(id), p = find("partnerPages", "serviceCode", str(order, "serviceId"));
        return p == null || !"PAID".equals(str(order, "state")) ? null : obj("OPTIONS", str(p, "url") + "?transactionId=" + id).toString();
    }

    private JsonObject order(Req r, JsonObject u) {
        JsonObject o = orders.get(r.s("merchantOrderId"));
        if (o == null || !str(o, "walletId").equals(str(u, "walletId"))) throw new Fail("-3", "Giao dịch không tồn tại.");
        if (!"NEW".equals(str(o, "state"))) throw new Fail("10", "Giao dịch bị lặp.");
        return o;
    }

    /**
     * Debits the order's amount; the unpaid bills of the paid account and service (its id, or the serviceCode its inquiry answers) take it in their order (a bill it covers
     * is marked paid, one it covers in part owes the rest). A MyTV package order (account 9#member#MYTV#name#price#product#
     * type#member#days#price#key) lengthens that member's product by its days from its expiry (or today, when past); a flight booking's
     * order (service 104, account 104#trip#code#...) pays that booking. Paid by the linked bank account bank (else null), it is recorded as a BANK_PAYMENT of that bank.
     */
    private void pay(JsonObject u, JsonObject o, JsonObject bank) {
        long amount = num(o, "amount"), left = amount;
        move(u, -amount);
        o.addProperty("state", "PAID");
        JsonObject t = record(bank == null ? "PAYMENT" : "BANK_PAYMENT", u, obj("name", str(o, "provider")), amount, str(o, "detail"), bank);
        t.addProperty("id", str(o, "id"));   // kept under its order's id, the transactionId that the debit, the bank page and the status answer
        t.addProperty("transactionId", str(o, "id"));
        t.addProperty("moreInfo", str(o, "serviceId") + "|" + str(o, "account"));
        // its detail as the history's detail (UIV3HistoryActivityDetail → detail2/ServiceTransactionDetailFragment) reads it: serviceCode#status#category#phone#pmc#pmcName#fee#
        // promotion#realAmount#transactionCode, fee and discount the 0 its order was answered; an account in the checkouts' history form (code#number#...) names the
        // service code that the history knows (top-up 3, school fee 22), else the order's service
        String[] a = (str(o, "serviceId") + "#" + str(o, "account")).split("#", -1);
        int k = a.length > 2 ? 1 : 0;
        t.addProperty("detail", String.join("#", a[k], "0", str(o, "provider"), a[k + 1], str(o, "bankCode"), str(find("banks", "code", str(o, "bankCode")), "name"), "0", "0", String.valueOf(amount), str(o, "id")));
        for (JsonObject b : table("bills"))
            if (left > 0 && num(b, "paid") == 0 && (str(b, "serviceId").equals(str(o, "serviceId")) || b.has("serviceCode") && str(b, "serviceCode").equals(str(o, "serviceId")))
                    && (str(o, "account") + " " + str(o, "detail")).contains(str(b, "customerId"))) {
                long due = num(b, "amount");
                if (left >= due) b.addProperty("paid", 1);
                else b.addProperty("amount", due - left);
                left -= Math.min(left, due);
            }
        String[] tv = str(o, "account").split("#", -1);
        JsonObject booking = "104".equals(str(o, "serviceId")) && tv.length > 3 ? find("vnaBookings", "bookingCode", tv[2]) : null;
        if (booking != null) booking.addProperty("status", "PAID");
        if (tv.length > 10 && "9".equals(tv[0]) && "MYTV".equals(tv[2])) {
            JsonObject m = null;
            for (JsonObject x : table("mytvMembers")) if (str(x, "member_id").equals(tv[1]) && str(x, "product_id").equals(tv[5])) m = x;
            if (m == null) table("mytvMembers").add(m = obj("member_id", tv[1], "member_key", tv[10], "product_id", tv[5]));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                if (day.parse(str(m, "expiredate")).after(c.getTime())) c.setTime(day.parse(str(m, "expiredate")));
            } catch (ParseException e) {
                // no expiry yet: from today
            }
            c.add(Calendar.DATE, (int) num(obj("d", tv[8]), "d"));
            m.addProperty("expiredate", day.format(c.getTime()));
        }
    }
}

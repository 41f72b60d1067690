/*
 * Stand-in for the eKYC service (the server behind app.service.FaceApi, base URL R.string.ekyc_server_url,
 * and the same paths of app.service.IdgServiceUtils). NOT the real service: a small HTTP server that tests
 * start on this machine, and it does no face recognition. Uploads (file-service/v1/addFile) are kept in
 * memory under the SHA-256 of their bytes, the "hash" the app sends back in the later calls. Card and face
 * liveness pass when the image decodes (3D: both captures decode and the scan data is not empty); the mask
 * check answers "no" for any decodable face; face compare, verify and search score the correlation of
 * 32x32 grey thumbnails (MATCH from 0.9). OCR reads the card's QR code (id|old id|name|birth date|gender|
 * address|issue date) from the front or back image, with the issue place of the card that carries it (the chip
 * ID card, CCCD) and the codes of the address's province, district and ward among the places of ../egov/seed.json
 * (the QR code holds one place, which stands for the hometown too), and adds the fields of a seed card whose "id" is that id
 * or whose "image" (a file path) looks like the front; with neither it refuses. Seed cards: card(...), or
 * {"cards": [...]} in a seed file. Replies: message "IDG-00000000" ok (object holds the data), else an
 * error code (00000090 no token, 00000400 bad input, 00000404 unknown). Every request is kept in calls().
 * Start: new EkycServer(18110).start(), or java stub.ekyc.EkycServer [port] [seed.json path].
 */
package stub.ekyc;

import com.google.gson.*;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

public class EkycServer {
    static final String OK = "IDG-00000000", TOKEN = "IDG-00000090", BAD = "IDG-00000400", NONE = "IDG-00000404";
    static final double MATCH = 0.9;
    static final Gson G = new Gson();

    interface H {
        JsonObject on(JsonObject q) throws IOException;
    }

    /** A refusal: the reply carries this code and no object. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final int port;
    private final String seedPath;
    private HttpServer server;
    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> cards = new ArrayList<>(), faces = new ArrayList<>(), calls = new ArrayList<>();
    private JsonArray places;

    public EkycServer(int port) {
        this(port, null);
    }

    public EkycServer(int port, String seedPath) {
        this.port = port;
        this.seedPath = seedPath;
        routes();
    }

    public static void main(String[] a) throws IOException {
        new EkycServer(a.length > 0 ? Integer.parseInt(a[0]) : 18110, a.length > 1 ? a[1] : null).start();
    }

    public synchronized EkycServer start() throws IOException {
        places = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stub/egov/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("places");
        if (seedPath != null) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement c : seed.has("cards") ? seed.getAsJsonArray("cards") : new JsonArray()) {
                JsonObject o = c.getAsJsonObject();
                if (o.has("image")) o.addProperty("image", Paths.get(seedPath).toAbsolutePath().getParent().resolve(str(o, "image")).toString());
                cards.add(o);
            }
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

    /** Adds a seed card: the OCR fields it gives, matched by "id" (the QR code's) or "image" (path of a look-alike front). */
    public synchronized EkycServer card(JsonObject fields) {
        cards.add(fields);
        return this;
    }

    /** The bytes uploaded under this hash, or null. */
    public synchronized byte[] file(String hash) {
        return files.get(hash);
    }

    /** Registered faces ({unit, customer_information}). */
    public synchronized List<JsonObject> faces() {
        return new ArrayList<>(faces);
    }

    /** Every request: {path, challenge_code, body} (a file part as its hash). */
    public synchronized List<JsonObject> calls() {
        return new ArrayList<>(calls);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            String query = ex.getRequestURI().getQuery(), challenge = query == null ? "" : query.replaceAll("(^|.*&)challenge_code=([^&]*).*|.*", "$2");
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), auth = ex.getRequestHeaders().getFirst("Authorization");
            byte[] body = readAll(ex.getRequestBody()), out;
            JsonObject q = new JsonObject(), o;
            synchronized (this) {
                if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q);
                else if (body.length > 0) {
                    JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (j.isJsonObject()) q = j.getAsJsonObject();
                }
                calls.add(obj("path", path, "challenge_code", challenge, "body", q));
                H h = routes.get(path);
                try {
                    if (h == null) throw new Fail(NONE, "not found: " + path);
                    if (auth == null || auth.trim().isEmpty()) throw new Fail(TOKEN, "no token");
                    o = reply(OK, h.on(q));
                } catch (Fail f) {
                    o = reply(f.code, null);
                    o.add("errors", G.toJsonTree(Collections.singletonList(f.getMessage())));
                }
                o.addProperty("challengeCode", challenge);
                out = o.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(routes.containsKey(path) ? 200 : 404, out.length);
            ex.getResponseBody().write(out);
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

    /** Text parts become fields; a file part is stored and named by _hash, _fileName, _fileType. */
    private void multipart(byte[] body, String boundary, JsonObject q) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + java.util.regex.Pattern.quote(boundary))) {
            int cut = part.indexOf("\r\n\r\n");
            if (cut < 0) continue;
            String head = part.substring(0, cut), name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = part.substring(cut + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            if (!head.contains("filename=\"")) {
                q.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
                continue;
            }
            String hash = sha256(bytes);
            files.put(hash, bytes);
            q.addProperty("_hash", hash);
            q.addProperty("_fileName", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            q.addProperty("_fileType", head.matches("(?is).*content-type:.*") ? head.replaceAll("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim() : "");
        }
    }

    static String sha256(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject reply(String message, JsonObject object) {
        JsonObject o = obj("message", message, "logID", UUID.randomUUID().toString(), "server_version", "stub", "statusCode", 200);
        if (object != null) {
            o.add("object", object);
            o.addProperty("dataBase64", Base64.getEncoder().encodeToString(object.toString().getBytes(StandardCharsets.UTF_8)));
        }
        return o;
    }

    /** The uploaded image named by field k: null when its bytes do not decode; refused when unknown. */
    private BufferedImage image(JsonObject q, String k) throws IOException {
        byte[] b = files.get(str(q, k));
        if (b == null) throw new Fail(NONE, "no file for " + k + ": " + str(q, k));
        return ImageIO.read(new ByteArrayInputStream(b));
    }

    private BufferedImage need(JsonObject q, String k) throws IOException {
        BufferedImage i = image(q, k);
        if (i == null) throw new Fail(BAD, k + " is not an image");
        return i;
    }

    static double[] thumb(BufferedImage img) {
        BufferedImage t = new BufferedImage(32, 32, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = t.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, 32, 32, null);
        g.dispose();
        double[] v = new double[1024];
        for (int i = 0; i < v.length; i++) v[i] = t.getRaster().getSample(i % 32, i / 32, 0);
        return v;
    }

    /** Correlation of the two images' grey thumbnails (1 same picture; flat images count equal only when alike). */
    static double sim(BufferedImage a, BufferedImage b) {
        double[] x = thumb(a), y = thumb(b);
        double mx = Arrays.stream(x).average().orElse(0), my = Arrays.stream(y).average().orElse(0), xy = 0, xx = 0, yy = 0;
        for (int i = 0; i < x.length; i++) {
            xy += (x[i] - mx) * (y[i] - my);
            xx += (x[i] - mx) * (x[i] - mx);
            yy += (y[i] - my) * (y[i] - my);
        }
        return xx == 0 || yy == 0 ? (Math.abs(mx - my) < 8 && xx == yy ? 1 : 0) : xy / Math.sqrt(xx * yy);
    }

    static JsonObject compare(double p) {
        boolean m = p >= MATCH;
        return obj("msg", m ? "MATCH" : "NOMATCH", "result", m ? "Khuôn mặt khớp" : "Khuôn mặt không khớp",
                "prob", Math.round(Math.max(p, 0) * 10000) / 100.0, "multiple_faces", false);
    }

    static JsonObject live(boolean ok, String yes, String no) {
        return obj("liveness", ok ? "success" : "failure", "liveness_msg", ok ? yes : no, "face_swapping", false, "fake_liveness", !ok);
    }

    /** Text of a QR code in the image, or null. */
    static String qr(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w)))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    static String date(String ddMMyyyy) {
        return ddMMyyyy.matches("\\d{8}") ? ddMMyyyy.substring(0, 2) + "/" + ddMMyyyy.substring(2, 4) + "/" + ddMMyyyy.substring(4) : ddMMyyyy;
    }

    /** The reply's location of the address: code and name of its province, district and ward among the places, as far as they match. */
    private JsonObject location(String type, String address) {
        JsonObject l = obj("type", type);
        String[] part = address.split(",");
        JsonArray in = places;
        for (int i = 0; i < 3 && i < part.length && in != null; i++) {
            JsonObject hit = null;
            for (JsonElement e : in) if ((" " + str(e.getAsJsonObject(), "name")).endsWith(" " + part[part.length - 1 - i].trim())) hit = e.getAsJsonObject();
            if (hit == null) break;
            l.add(new String[]{"city", "district", "ward"}[i], G.toJsonTree(new String[]{str(hit, "code"), str(hit, "name")}));
            in = hit.getAsJsonArray("places");
        }
        return l;
    }

    /** The registered face (of the unit, passing p) most like the image; its score is set under "_p". */
    private JsonObject best(JsonObject q, BufferedImage img, Predicate<JsonObject> p) throws IOException {
        JsonObject best = null;
        for (JsonObject f : faces) {
            JsonObject c = f.getAsJsonObject("customer_information");
            if (!str(f, "unit").equals(str(q, "unit")) || !p.test(c)) continue;
            double s = sim(img, need(obj("ipfs", str(c, "ipfs")), "ipfs"));
            if (best == null || s > best.get("_p").getAsDouble()) best = obj("_p", s, "customer_information", c);
        }
        if (best == null) throw new Fail(NONE, "no registered face");
        return best;
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private void routes() {
        on("file-service/v1/addFile", q -> {
            if (str(q, "_hash").isEmpty()) throw new Fail(BAD, "no file part");
            return obj("hash", str(q, "_hash"), "fileName", str(q, "_fileName"), "fileType", str(q, "_fileType"), "title", str(q, "title"),
                    "description", str(q, "description"), "uploadedDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        });
        on("ai/v1/card/liveness", q -> live(image(q, "img") != null, "Giấy tờ thật", "Ảnh giấy tờ không đọc được"));
        on("ai/v1/face/liveness", q -> live(image(q, "img") != null, "Người thật", "Ảnh khuôn mặt không đọc được"));
        on("ai/v1/face/liveness-3d", q -> live(image(q, "far_img") != null && image(q, "near_img") != null && files.containsKey(str(q, "scan3d"))
                && files.get(str(q, "scan3d")).length > 0, "Người thật", "Ảnh chụp hoặc dữ liệu 3D không đọc được"));
        on("ai/v1/face/mask", q -> {
            need(q, "img");
            return obj("masked", "no");
        });
        on("ai/v1/face/compare", q -> compare(sim(need(q, "img_front"), need(q, "img_face"))));
        H ocr = q -> {
            BufferedImage front = need(q, "img_front"), back = q.has("img_back") ? need(q, "img_back") : null;
            String text = qr(front);
            String[] p = (text != null ? text : back != null && qr(back) != null ? qr(back) : "").split("\\|", -1);
            JsonObject o = new JsonObject();
            if (p.length >= 7) {
                String[][] kv = {{"id", p[0]}, {"name", p[2]}, {"birth_day", date(p[3])}, {"birthday", date(p[3])}, {"gender", p[4]},
                        {"recent_location", p[5]}, {"issue_date", date(p[6])}, {"issueDate", date(p[6])},
                        {"issue_place", "Cục Cảnh sát QLHC về TTXH"}, {"issuePlace", "Cục Cảnh sát QLHC về TTXH"}};
                for (String[] e : kv) o.addProperty(e[0], e[1]);
                o.add("locations", G.toJsonTree(Arrays.asList(location("hometown", p[5]), location("address", p[5]))));
            }
            for (JsonObject c : cards)
                if (!str(c, "id").isEmpty() ? str(c, "id").equals(str(o, "id")) : c.has("image") && sim(front, ImageIO.read(new File(str(c, "image")))) >= MATCH)
                    c.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.remove("image");
            if (o.size() == 0) throw new Fail(BAD, "no card data found in the image");
            return o;
        };
        on("ai/v1/ocr/id", ocr);
        on("ai/v1/ocr/id/front", ocr);
        on("face-service/face/add", q -> {
            JsonObject c = q.has("customer_information") && q.get("customer_information").isJsonObject() ? q.getAsJsonObject("customer_information") : null;
            if (c == null) throw new Fail(BAD, "no customer_information");
            need(obj("ipfs", str(c, "ipfs")), "ipfs");
            faces.add(obj("unit", str(q, "unit"), "customer_information", c));
            return obj("customer_information", c, "msg", "SUCCESS", "result", "Thêm khuôn mặt thành công");
        });
        on("face-service/face/verify", q -> {
            JsonObject b = best(q, need(q, "img"), c -> c.entrySet().stream().anyMatch(e -> !str(q, "id_card").isEmpty() && str(c, e.getKey()).equals(str(q, "id_card"))));
            JsonObject o = compare(b.get("_p").getAsDouble());
            o.add("customer_information", b.get("customer_information"));
            return o;
        });
        on("face-service/face/search", q -> {
            JsonObject b = best(q, need(q, "img"), c -> true), o = compare(b.get("_p").getAsDouble());
            return obj("customer_information", "MATCH".equals(str(o, "msg")) ? b.get("customer_information") : JsonNull.INSTANCE, "result", str(o, "result"),
                    "msg", str(o, "msg"), "face_probability", o.get("prob"));
        });
    }
}

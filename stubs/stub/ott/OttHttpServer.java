/*
 * Stand-in for the OTT chat server's HTTP endpoint (the project's own backend, not in the tree).
 * NOT the real service: an HTTP server on the port of string resource ott_server_url. POST .../101
 * Authenticate (reply names OttTcpServer's host/port), 113/114/131/107 account check, OTP, register, forgot password
 * (OttStore.account), .../325 report reasons; POST .../<n> multipart uploads ("request"
 * protobuf, "uid"/"sid", files): 189 photo, 179 voice, 176 file, 110 avatar, 158 group, 152 group
 * avatar, 326 report abuse; GET /files/<name>; GET /join/<group id> the group of an invite link as JSON (GroupChat).
 * Start both transports with OttHttpServer.start(18100, 0); each server also runs a SipRelay (the SIP side of calls)
 * on a free port, named by the store's sipPort.
 */
package stub.ott;

import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class OttHttpServer {

    public final OttStore store;
    public final OttTcpServer tcp;
    public final SipRelay sip;
    final HttpServer http;

    public OttHttpServer(OttStore store, OttTcpServer tcp, int port) throws IOException {
        this.store = store;
        this.tcp = tcp;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        store.imageBaseUrl = "http://127.0.0.1:" + port() + "/files";
        store.joinBaseUrl = "http://127.0.0.1:" + port() + "/join/";
        sip = new SipRelay();
        store.sipPort = sip.port();
    }

    /** Starts both transports over a new store (port 0 = any free port). */
    public static OttHttpServer start(int httpPort, int tcpPort) throws IOException {
        OttStore store = new OttStore();
        OttHttpServer s = new OttHttpServer(store, new OttTcpServer(store, tcpPort), httpPort);
        s.tcp.start();
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        tcp.stop();
        sip.stop();
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] f;
                synchronized (store) {
                    f = store.files.get(name.endsWith("_thumb.png") ? name.substring(0, name.length() - 10) : name);
                }
                send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f);
                return;
            }
            if (path.startsWith("/join/")) {
                String json = group(id(path.substring(6).getBytes(StandardCharsets.US_ASCII)));
                send(ex, json == null ? 404 : 200, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            int op = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            CommModel.Reply reply = OttStore.error(OttStore.ERROR);
            if (op == 101) {
                reply = store.authenticate(body);
            } else if (op == 113 || op == 114 || op == 131 || op == 107) { // account check, OTP by SMS, register, forgot password
                reply = store.account(op, body);
            } else if (op == 325) { // GetListReportContent: the reasons offered
                synchronized (store) {
                    reply = OttStore.ok(vn.briveren.ott.core.protobuf.comm.CommSocial.GetListReportContent.iD,
                            vn.briveren.ott.core.protobuf.comm.CommSocial.GetListReportContent.Reply.newBuilder().addAllReportContents(store.reportReasons));
                }
            } else if (type.startsWith("multipart/form-data")) {
                Map<String, byte[]> fields = new HashMap<>();
                List<byte[]> files = new ArrayList<>();
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
                if (op == 326 && !fields.containsKey("sid")) { // SendReportAbuse names the session inside its request
                    vn.briveren.ott.core.protobuf.comm.CommSocial.SendReportAbuse.Request r =
                            vn.briveren.ott.core.protobuf.comm.CommSocial.SendReportAbuse.Request.parseFrom(fields.getOrDefault("request", new byte[0]));
                    fields.put("sid", r.getSessionId().getBytes(StandardCharsets.US_ASCII));
                    fields.put("uid", r.getUserId().getBytes(StandardCharsets.US_ASCII));
                }
                OttStore.User me = store.bySession(id(fields.get("sid")));
                reply = me == null || !me.id.equals(id(fields.get("uid"))) ? OttStore.error(OttStore.SESSION_INVALID)
                        : store.upload(me, op, fields.getOrDefault("request", new byte[0]), files, tcp);
            }
            send(ex, 200, reply.toByteArray());
        } catch (Exception e) {
            send(ex, 400, new byte[0]);
        }
    }

    /** {"id","name","avatar","members":[{"id","name","avatar","tel"}]}, ids as the client writes them; null if no such group. */
    String group(ByteString chatId) {
        synchronized (store) {
            OttStore.Room c = store.chats.get(chatId);
            if (c == null || c.type == 0) return null;
            StringBuilder b = new StringBuilder("{\"id\":").append(q(b64(c.id))).append(",\"name\":").append(q(c.name))
                    .append(",\"avatar\":").append(q(c.avatar)).append(",\"members\":[");
            for (ByteString uid : c.roles.keySet()) {
                OttStore.User u = store.users.get(uid);
                b.append(b.charAt(b.length() - 1) == '[' ? "" : ",").append("{\"id\":").append(q(b64(uid))).append(",\"name\":").append(q(u.name()))
                        .append(",\"avatar\":").append(q(u.profile.hasAvatar() ? u.profile.getAvatar() : null)).append(",\"tel\":").append(q(u.tel)).append('}');
            }
            return b.append("]}").toString();
        }
    }

    static String b64(ByteString id) {
        return Base64.getUrlEncoder().encodeToString(id.toByteArray());
    }

    static String q(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }

    /** The client's ids travel as URL-safe Base64 text. */
    static ByteString id(byte[] text) {
        return text == null ? null : ByteString.copyFrom(Base64.getUrlDecoder().decode(new String(text, StandardCharsets.US_ASCII).trim()));
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to fields. */
    static void multipart(byte[] body, String boundary, Map<String, byte[]> fields, List<byte[]> files) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (head.contains("filename=\"")) files.add(content);
            else if (head.contains("name=\"")) fields.put(head.split("name=\"")[1].split("\"")[0], content);
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }
}

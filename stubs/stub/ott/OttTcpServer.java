/*
 * Stand-in for the OTT chat server's TCP endpoint (the project's own backend, not in the tree).
 * NOT the real service: a socket server with the client's framing (core.Converter): 0xEE 0xEE,
 * 3-byte total length (header included), 2-byte type (= protocol number), flag (2 = 8-byte id
 * follows), payload. Replies keep the request's type and id; pushes have id 0. Login (103) binds
 * the session from HTTP Authenticate; before it and after Logout (104) replies are type 1001.
 */
package stub.ott;

import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class OttTcpServer implements OttStore.Pusher {

    final OttStore store;
    final ServerSocket server;
    /** Live signed-in connections by user id. */
    final Map<ByteString, List<Conn>> live = new ConcurrentHashMap<>();
    /** Pushes caused by a request wait until its reply is written (the server acknowledges first). */
    final ThreadLocal<List<Runnable>> held = new ThreadLocal<>();

    public OttTcpServer(OttStore store, int port) throws IOException {
        this.store = store;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        store.tcpPort = server.getLocalPort();
    }

    public void start() {
        daemon(() -> {
            try {
                while (true) daemon(new Conn(server.accept()));
            } catch (IOException e) {
                // closed
            }
        });
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "ott-tcp");
        t.setDaemon(true);
        t.start();
    }

    public void stop() throws IOException {
        server.close();
        for (List<Conn> l : live.values()) for (Conn c : l) c.close();
    }

    /** Cuts the user's live connections (a lost link); their session stays valid. */
    public void drop(ByteString userId) {
        for (Conn c : live.getOrDefault(userId, new CopyOnWriteArrayList<>())) c.close();
    }

    @Override
    public void push(ByteString userId, int type, CommModel.Receive receive) {
        Runnable r = () -> {
            for (Conn c : live.getOrDefault(userId, new CopyOnWriteArrayList<>())) c.send(type, 0, receive.toByteArray());
        };
        if (held.get() != null) held.get().add(r);
        else r.run();
    }

    /** One frame as Converter.protobufEncode writes it. */
    public static byte[] frame(int type, long id, byte[] data) {
        int head = id > 0 ? 16 : 8, size = data.length + head;
        byte[] b = new byte[size];
        b[0] = b[1] = (byte) 0xee;
        b[2] = (byte) (size >> 16);
        b[3] = (byte) (size >> 8);
        b[4] = (byte) size;
        b[5] = (byte) (type >> 8);
        b[6] = (byte) type;
        b[7] = (byte) (id > 0 ? 2 : 0);
        for (int i = 8; i < head; i++) b[i] = (byte) (id >> (120 - 8 * i));
        System.arraycopy(data, 0, b, head, data.length);
        return b;
    }

    /** Reads a frame header: {type, id, payload length}. */
    public static long[] readHeader(DataInputStream in) throws IOException {
        if (in.readUnsignedByte() != 0xee || in.readUnsignedByte() != 0xee) throw new IOException("magic bytes");
        int size = (in.readUnsignedByte() << 16) | in.readUnsignedShort();
        int type = in.readUnsignedShort();
        boolean hasId = (in.readUnsignedByte() & 2) == 2;
        long id = hasId ? in.readLong() : 0;
        if (size < (hasId ? 16 : 8)) throw new IOException("frame size");
        return new long[]{type, id, size - (hasId ? 16 : 8)};
    }

    class Conn implements Runnable {
        final Socket socket;
        final OutputStream out;
        OttStore.User user;
        ByteString session;

        Conn(Socket s) throws IOException {
            socket = s;
            out = s.getOutputStream();
        }

        synchronized void send(int type, long id, byte[] data) {
            try {
                out.write(frame(type, id, data));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (user != null) live.get(user.id).remove(this);
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    long[] h = readHeader(in);
                    byte[] body = new byte[(int) h[2]];
                    in.readFully(body);
                    int type = (int) h[0];
                    CommModel.Reply reply;
                    if (type == 103) {
                        CommProfile.Login.Request r = CommProfile.Login.Request.parseFrom(body);
                        OttStore.User u = store.bySession(r.getSessionId());
                        if (u == null || !u.id.equals(r.getUserId())) {
                            reply = OttStore.error(OttStore.SESSION_INVALID);
                        } else {
                            if (user != null) live.get(user.id).remove(this);
                            user = u;
                            session = r.getSessionId();
                            live.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(this);
                            reply = store.login(u);
                        }
                    } else if (user == null || store.bySession(session) != user) {
                        reply = OttStore.error(OttStore.SESSION_INVALID);
                    } else {
                        held.set(new java.util.ArrayList<>());
                        reply = type == 104 ? store.logout(session) : type >= 117 && type <= 119 ? store.devices(user, session, type, body)
                                : store.handle(user, type, body, OttTcpServer.this);
                    }
                    if (h[1] != 0) send(type, h[1], reply.toByteArray());
                    List<Runnable> pushes = held.get();
                    held.remove();
                    if (pushes != null) for (Runnable r : pushes) r.run();
                }
            } catch (IOException e) {
                close();
            }
        }
    }
}

/*
 * Stand-in for the SIP server that the OTT server names as sipHost:sipPort (not in the tree). NOT SIP and no audio:
 * a text protocol over TCP, one line per message, spoken by the pjsua stand-in (sip.stack.swig.SipStack,
 * voip.pjsua.bridge.PjsuaCalls) and by tests acting as a second phone:
 *   REGISTER <user>                 -> "REGISTERED"; the connection is that user's until it closes
 *   INVITE <call> <target user>     -> to the target as "INVITE <call> <caller user>"; nobody registered: nobody hears it
 *   RINGING <call> | ANSWER <call> | BYE <call> <status>   -> passed as is to the call's other party
 * <call> is a token the caller picks. OttHttpServer starts one on a free port and sets the store's sipPort to it.
 */
package stub.ott;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SipRelay {

    final ServerSocket server;
    final Map<String, PrintWriter> users = new HashMap<>();
    final Map<String, PrintWriter[]> calls = new HashMap<>(); // call token -> {caller, callee or null}
    final List<Socket> open = new ArrayList<>();

    public SipRelay() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "sip-relay");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        synchronized (this) {
            for (Socket s : open) s.close();
        }
    }

    void accept() {
        try {
            while (true) {
                Socket s = server.accept();
                synchronized (this) {
                    open.add(s);
                }
                Thread t = new Thread(() -> serve(s), "sip-relay-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    void serve(Socket s) {
        String me = null;
        PrintWriter out = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.split(" ");
                synchronized (this) {
                    if (w[0].equals("REGISTER")) {
                        me = w[1];
                        users.put(me, out);
                        out.println("REGISTERED");
                    } else if (w[0].equals("INVITE")) {
                        PrintWriter to = users.get(w[2]);
                        calls.put(w[1], new PrintWriter[]{out, to});
                        if (to != null) to.println("INVITE " + w[1] + " " + me);
                    } else if (calls.containsKey(w[1])) {
                        PrintWriter[] k = calls.get(w[1]);
                        PrintWriter to = k[0] == out ? k[1] : k[0];
                        if (to != null) to.println(line);
                        if (w[0].equals("BYE")) calls.remove(w[1]);
                    }
                }
            }
        } catch (IOException e) {
            // closed
        } finally {
            synchronized (this) {
                if (me != null) users.remove(me, out);
                open.remove(s);
            }
        }
    }
}

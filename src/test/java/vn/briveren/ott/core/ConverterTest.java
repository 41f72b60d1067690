package vn.briveren.ott.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;

import stub.ott.OttHttpServer;
import vn.briveren.ott.R;
import vn.briveren.ott.core.exceptions.MagicByteNotMatchException;
import vn.briveren.ott.core.exceptions.WrongPacketFormatException;

/** The 0xEE 0xEE framing the OTT TCP session rests on (core.Converter / CoreMessage against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    OttHttpServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        int port = Uri.parse(app.getString(R.string.ott_server_url)).getPort();
        server = OttHttpServer.start(port, 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void framing() throws Exception {
        byte[] payload = new byte[100];
        byte[] f = Converter.protobufEncode(payload, 173, 5);
        assertEquals(116, f.length);
        assertEquals(0x74, f[4]);
        CoreMessage m = Converter.protobufDecode(new ByteArrayInputStream(f));
        assertEquals(173, m.type);
        assertEquals(5, m.id);
        assertEquals(100, m.content.length);
        CoreMessage push = Converter.protobufDecode(new ByteArrayInputStream(Converter.protobufEncode(new byte[3], 22, 0)));
        assertEquals(0, push.id);
        assertEquals(3, push.content.length);
        f[0] = 0;
        try {
            Converter.protobufDecode(new ByteArrayInputStream(f));
            throw new AssertionError("bad magic accepted");
        } catch (MagicByteNotMatchException expected) {
        }
        try {
            Converter.protobufDecode(new ByteArrayInputStream(new byte[]{(byte) 0xee, (byte) 0xee, 0, 0, 9, 0, 1, 2}));
            throw new AssertionError("short frame accepted");
        } catch (WrongPacketFormatException expected) {
        }
        // The server reads the app's frame and answers with the same id (1001: not logged in yet).
        try (Socket s = new Socket("127.0.0.1", server.store.tcpPort)) {
            s.getOutputStream().write(Converter.protobufEncode(new byte[0], 173, 77));
            CoreMessage reply = Converter.protobufDecode(new DataInputStream(s.getInputStream()));
            assertEquals(77, reply.id);
            assertEquals(173, reply.type);
        }
    }
}

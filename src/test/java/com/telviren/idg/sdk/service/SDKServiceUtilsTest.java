package com.telviren.idg.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.R;
import com.telviren.idg.sdk.activity.VnptIdentityActivityTest;
import com.telviren.idg.sdk.model.CustomerInformation;
import stub.ekyc.EkycServer;

/** Face gallery for a caller: a picture is uploaded for its hash, the face is added under a customer, and found again. */
@RunWith(RobolectricTestRunner.class)
public class SDKServiceUtilsTest {
    private EkycServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f6");
        server = new EkycServer(Uri.parse(app.getString(R.string.ekyc_server_url)).getPort()).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadAddAndSearchFace() throws Exception {
        Bitmap face = VnptIdentityActivityTest.card("face-of-binh");
        ExecutorService io = Executors.newSingleThreadExecutor();
        String[] r = io.submit(() -> {
            String hash = SDKServiceUtils.getHashImage(app, face, "Bearer host-token", "tid", "tkey");
            CustomerInformation who = new CustomerInformation();
            who.fullname = "Trần Thị Bình";
            who.card_id = "001090012345";
            who.ipfs = hash;
            return new String[]{hash, SDKServiceUtils.callAddFace(app, who, hash, "tid", "tkey"),
                    SDKServiceUtils.callSearchFace(app, hash, "Bearer host-token", "tkey", "sub")};
        }).get();
        io.shutdown();
        assertNotNull(server.file(r[0]));
        assertEquals(1, server.faces().size());
        assertEquals("IDG-00000000", JsonParser.parseString(r[1]).getAsJsonObject().get("message").getAsString());
        JsonObject found = JsonParser.parseString(r[2]).getAsJsonObject().getAsJsonObject("object");
        assertEquals("MATCH", found.get("msg").getAsString());
        assertEquals("Trần Thị Bình", found.getAsJsonObject("customer_information").get("fullname").getAsString());
    }
}

package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AppSession;

import stub.egov.SignInServer;
import stub.host.HostServer;

/** The signed-in user's profile, as the server holds it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ProfileNewActivityTest {
    private HostServer host;
    private SignInServer egov;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        HostTests.signedIn(host);
    }

    @After
    public void tearDown() {
        host.stop();
        egov.stop();
    }

    @Test
    public void profileShowsTheServersRecord() throws Exception {
        JsonObject me = host.table("users").get(0);
        me.addProperty("fullName", "Trần Thị Bình"); // changed on the server after sign-in
        ProfileNewActivity screen = Robolectric.buildActivity(ProfileNewActivity.class).setup().get();
        assertTrue(HostTests.await(() -> "Trần Thị Bình".contentEquals(screen.tvName.getText())));
        assertTrue(HostTests.PHONE.contentEquals(screen.tvPhone.getText()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the picked file (ImageView.setImageURI decodes it)
    public void newPhotoIsStoredOnTheServer() throws Exception {
        ProfileNewActivity screen = Robolectric.buildActivity(ProfileNewActivity.class).setup().get();
        assertTrue(HostTests.await(() -> screen.userInfo != null));
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        HostTests.tap(screen.rlAvartar);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(source.getListView()).performItemClick(1); // from the gallery
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File photo = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));
        JsonObject me = host.table("users").get(0);
        assertTrue(HostTests.await(() -> me.has("avartarUrl") && me.get("avartarUrl").getAsString().equals(AppSession.currentUser.getAvartarUrl())));
    }
}

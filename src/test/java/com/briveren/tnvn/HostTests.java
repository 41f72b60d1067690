package com.briveren.tnvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import app.dialog.AppSession;

/** Shared by the host tests: ports from the app's settings, the sign-in web flow, polling. */
public final class HostTests {

    public static final String PHONE = "0912345678", PASSWORD = "matkhau1";
    /** The last signedIn()'s MainActivity, for tests that cover and uncover it as other screens do on a device. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> home;

    private HostTests() {
    }

    public static int port(int stringRes) {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(stringRes)).getPort();
    }

    /** Waits (main looper idling) until done holds; false after ~30 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            AppHarness.subscribersAsOnDevice();
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Lays the window of v out as a 480x800 screen does. */
    public static void layOut(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** A finger's tap on the middle of v where it shows on that screen (the window routes it to whatever is there). */
    public static void tap(View v) {
        layOut(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || at[0] + v.getWidth() / 2 >= 480 || at[1] + v.getHeight() / 2 >= 800)
            throw new AssertionError("not on the screen to tap: " + v);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as a finger's touch does: windows opened from now on are in touch mode
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's slow drag of dy pixels across the middle of v (released without a fling), then the screen's next layout. */
    public static void drag(View v, float dy) {
        layOut(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f - dy / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++)
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + k * 100, MotionEvent.ACTION_MOVE, x, y + dy * k / 10f, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        layOut(v);
    }

    /** What the sign-in web screen does on the sign-in server: the password form, then the code for tokens. */
    public static Intent signInResult(String user, String password) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        String base = c.getString(R.string.dorrinex_server_url), redirect = c.getString(R.string.dorrinex_redirect_uri);
        HttpURLConnection a = post(base + "oauth2/authorize", "response_type=code&client_id=app&redirect_uri="
                + enc(redirect) + "&username=" + enc(user) + "&password=" + enc(password));
        String code = Uri.parse(a.getHeaderField("Location")).getQueryParameter("code");
        JSONObject t = new JSONObject(read(post(base + "oauth2/token", "grant_type=authorization_code&client_id=app&redirect_uri="
                + enc(redirect) + "&code=" + enc(code)).getInputStream()));
        return new Intent().putExtra("GET_ID_TOKEN_RESULT", t.getString("id_token"))
                .putExtra("GET_REFRESH_TOKEN_RESULT", t.getString("refresh_token"))
                .putExtra("GET_ACCESS_TOKEN_RESULT", t.getString("access_token"));
    }

    /** Starts MainActivity as the launcher does and signs in through its login screen; returns it signed in. */
    public static MainActivity signedIn() throws Exception {
        return signedIn(null);
    }

    /**
     * As signedIn(); host (when given) first loses its news and event rows, whose Home cells (item_child_home*)
     * can't inflate in builds before the layout fix. For tests of other screens only.
     */
    public static MainActivity signedIn(stub.host.HostServer host) throws Exception {
        if (host != null) {
            host.table("news").clear();
            host.table("events").clear();
        }
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.openLoginScreen();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                signInResult(PHONE, PASSWORD));
        if (!await(() -> AppSession.loginToken.length() > 0)) throw new AssertionError("sign-in did not finish");
        shadowOf(main).clearNextStartedActivities(); // the sign-in screen's own start
        return main;
    }

    /** The host server's JSON reply to a POST of {} on path with the session token (as the app's interceptor sends it). */
    public static JSONObject host(String path, String token) throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.domainFromJNI)
                + "/" + path).openConnection();
        h.setDoOutput(true);
        h.setRequestProperty("Authorization", "Bearer " + token);
        h.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = h.getOutputStream()) {
            o.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(read(h.getInputStream()));
    }

    private static HttpURLConnection post(String url, String form) throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL(url).openConnection();
        h.setInstanceFollowRedirects(false);
        h.setDoOutput(true);
        h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = h.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        h.getResponseCode();
        return h;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }
}

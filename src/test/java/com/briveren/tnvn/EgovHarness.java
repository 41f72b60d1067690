package com.briveren.tnvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

import app.core2.IdRes;
import app.core2.R;
import p.k0.a.a.a.login.LoginWebFragment;
import stub.egov.SignInServer;

/** E-gov tests: the sign-in server on the app's address, and sign-in the way the host does it. */
public final class EgovHarness {
    public static final String USER = "an", PASSWORD = "secret123";

    private EgovHarness() {
    }

    public static SignInServer server(Application app) throws Exception {
        SignInServer server = new SignInServer(Uri.parse(app.getString(R.string.dorrinex_server_url)).getPort()).start();
        server.addUser(USER, PASSWORD, "Nguyễn Văn An", "0912000111");
        return server;
    }

    /** The user's form post on the sign-in page; the redirect address, or null when the page stays. */
    public static String submit(String authorizeUrl, String user, String password) throws Exception {
        Uri u = Uri.parse(authorizeUrl);
        StringBuilder form = new StringBuilder("username=" + user + "&password=" + password);
        for (String k : u.getQueryParameterNames()) {
            form.append('&').append(k).append('=').append(Uri.encode(u.getQueryParameter(k)));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(authorizeUrl.split("\\?")[0]).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode() == 302 ? c.getHeaderField("Location") : null;
    }

    /** Opens the SDK sign-in as MainActivity.openLoginScreen does. */
    public static DorriNexLoginWebActivity open(Application app) {
        Intent intent = new Intent(app, DorriNexLoginWebActivity.class);
        intent.putExtra("CLIENT_INFO", "tnvn-client");
        intent.putExtra("GET_ID_TOKEN", true);
        intent.putExtra("GET_REFRESH_TOKEN", true);
        intent.putExtra("GET_ACCESS_TOKEN", true);
        intent.putExtra("RELOGIN", true);
        return Robolectric.buildActivity(DorriNexLoginWebActivity.class, intent).setup().get();
    }

    public static LoginWebFragment fragment(DorriNexLoginWebActivity activity) {
        return (LoginWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_login_web);
    }

    /** Signs in through the SDK's sign-in screen; returns the finished screen. */
    public static DorriNexLoginWebActivity signIn(Application app) throws Exception {
        DorriNexLoginWebActivity activity = open(app);
        LoginWebFragment fragment = fragment(activity);
        fragment.handleRedirect(Uri.parse(submit(fragment.authorizeUrl(), USER, PASSWORD)));
        await(activity::isFinishing);
        return activity;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

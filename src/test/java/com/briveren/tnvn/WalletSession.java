package com.briveren.tnvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Wallet tests: the stand-in server on the wallet_server_url port, and sign-in through the app's own path. */
public final class WalletSession {
    public static final String PASSWORD = "Test@1234";

    private WalletSession() {
    }

    public static WalletServer startServer() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier("wallet_server_url", "string", app.getPackageName());
        return new WalletServer(Uri.parse(app.getString(id)).getPort()).start();
    }

    /** Polls (idling the main looper) until the value is non-null, up to 30 s. */
    public static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("no reply in 30 s");
    }

    /** Holds the stand-in's lock (it answers no request) for three seconds on a thread of its own; the flag turns true as it lets go. */
    public static AtomicBoolean holdServer(WalletServer server) throws InterruptedException {
        CountDownLatch held = new CountDownLatch(1);
        AtomicBoolean released = new AtomicBoolean();
        new Thread(() -> {
            synchronized (server) {
                held.countDown();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
                released.set(true);
            }
        }).start();
        held.await();
        return released;
    }

    /** Sends a request through the controller and waits for its reply: [response or null, "ok"/error code]. */
    public static Object[] call(BaseController c, Runnable send) throws Exception {
        final Object[] out = new Object[2];
        c.responseListener = new BaseController.ResponseListener() {
            @Override
            public void onSuccess(int code, ApiRequest request, Response2 response) {
                out[0] = response;
                out[1] = "ok";
            }

            @Override
            public void onFailure(int code, BaseController.ErrorCode errorCode, Response2 response) {
                out[0] = response;
                out[1] = errorCode.name();
            }
        };
        send.run();
        await(() -> out[1]);
        return out;
    }

    /** Logs in as FingerprintLoginDialog does and saves the session where it saves it. */
    public static Response2 login(Context context, String phone, String password) throws Exception {
        WalletUserController c = new WalletUserController(context);
        Object[] r = call(c, () -> c.login(phone, password));
        Response2 response = (Response2) r[0];
        if ("ok".equals(r[1])) {
            WalletInfor info = new Gson().fromJson(response.data.toString(), WalletInfor.class);
            SessionManager2.getInstance(context).saveLoginInfo(info.getWalletUser(), info, response.tokenRefresh, password);
        }
        return response;
    }
}

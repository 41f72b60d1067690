package app.wallet.api;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.util2.WalletUtils;

/**
 * The wallet's push-notification server: after a login the screens register the device's FCM
 * token for the phone number (firebase/firebase-token/register), and the inbox reads the push log
 * (postJson). The server address is the wallet_server_url setting. A failed call gives null / "".
 */
public class NotificationApi {

    private static final String TAG = "NotificationApi";

    /** Registers the FCM token of this device for the phone number. */
    public NotificationResult register(String phoneNumber, String token) {
        try {
            JSONObject body = new JSONObject();
            body.put("requestId", UUID.randomUUID().toString());
            body.put("requestDate", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
            body.put("phoneNumber", phoneNumber);
            body.put("token", token);
            body.put("deviceType", "ANDROID");
            String reply = postJson(WalletUtils.serverUrl("firebase/firebase-token/register"), body.toString());
            return reply.isEmpty() ? null : new Gson().fromJson(reply, NotificationResult.class);
        } catch (Exception e) {
            Log.e(TAG, "register failed", e);
            return null;
        }
    }

    /** POSTs a JSON body and gives the reply text; "" on failure. */
    public static String postJson(String url, String json) {
        return WalletUtils.postJson(url, json);
    }

    /** Reads a whole reply body as UTF-8 text. */
    public static String readStream(InputStream in) throws IOException {
        return CashOutApi.readStream(in);
    }
}

/*
 * Runs a background thread that keeps posting a confirmRegister request for one phone number. It
 * stops when the server answers code "00" or when the attempt limit is reached. Each pass waits
 * five seconds, then builds a JSON body with a random request id, a compact timestamp, the phone
 * number and a SHA-256 secureCode. It posts the body with JSON headers and an optional
 * X-Auth-Token, then parses the reply as a NotificationResult.
 */
package app.login.password;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.wallet.api.NotificationApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import vn.fenbeno.utils.HidingUtil;

public class NotifyRegisterThread extends Thread {
    public String phoneNumber;
    /**
     * Acts as the loop's stop flag and is also set when giving up, so true does not by itself mean
     * the server accepted.
     */
    public boolean registered = false;

    public NotifyRegisterThread(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        int count = 0;
        do {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {
            }
            // Trace: after the first wait count is 1 and a request is sent, and after the second
            // wait count is 2 and another is sent. After the third wait count is 3 and the loop
            // stops, so at most two requests go out.
            count++;
            // gives up after the third wait
            if (count >= 3) {
                registered = true;
                break;
            }

            // The local copy may be reassigned below while the field keeps the value given to the
            // constructor.
            String phoneNumber = this.phoneNumber;
            String responseString = "";
            // Stripping dashes, spaces and colons leaves a 14-digit yyyyMMddHHmmss string.
            String requestDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                    .replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
            // A new client is created on each pass and shut down in the finally block.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                final String PROD_API = WalletUtils.serverUrl("rest/appgw/v1.0.0/voucher");
                HttpPost httppost = new HttpPost(PROD_API + "/confirmRegister");

                Log.e("------API", PROD_API + "/addReference");


                String requestId = UUID.randomUUID().toString();
                SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
                String phoneID = "";
                if (session.isLoggedIn()) {
                    phoneID = session.getPhone();
                }

                // An empty number, or one equal to the session phone, becomes the session phone;
                // when logged out an empty number stays empty.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equalsIgnoreCase(phoneID))
                    phoneNumber = phoneID;

                String signature = WalletUtils.sha256Hex(phoneNumber + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKey()));

                org.json.JSONObject argument = new org.json.JSONObject();
                argument.put("requestId", (Object) requestId);
                argument.put("requestDate", (Object) requestDate);
                argument.put("phoneNumber", (Object) phoneNumber);
                argument.put("secureCode", (Object) signature);

                String json = argument.toString();
                // The logged body has the signature masked.
                Log.e("------JSON", signature != null ? json.replace(signature, "***") : json);
                StringEntity se = new StringEntity(json);

                httppost.setEntity(se);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

                // The token header is added only when a non-empty linked account is stored.
                if (SessionManager2.getInstance(WalletApplication.getAppContext()
                        .getApplicationContext()).getLinkedAccount() != null && !SessionManager2
                        .getInstance(WalletApplication.getAppContext()
                                .getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }

                HttpResponse response = null;
                response = httpclient.execute(httppost);

                HttpEntity httpEntity = response.getEntity();
                InputStream is = httpEntity.getContent();

                if (is != null) {
                    try {
                        responseString = NotificationApi.readStream(is);
                    } finally {
                        is.close();
                    }
                }
            } catch (Exception e) {
                // Any failure is logged, and responseString stays empty for the parse below.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            Log.e("------Result", responseString);
            try {
                // Gson returns null for an empty body, so the call below throws. That exception is
                // swallowed and the loop continues.
                NotificationResult notificationRegister = new Gson().fromJson(responseString, NotificationResult.class);

                if (notificationRegister.getErrorCode().equalsIgnoreCase("00")) {
                    registered = true;
                }
            } catch (Exception ignored) {
            }
        } while (!registered);
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.UUID;

import app.context.WalletApplication;
import app.payment.result.HomeRedirectCallback;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * Handles a scanned event/promotion QR code ("key:value|key:value|..." in extra "QR_CONTENT"):
 * sends its fields to the wallet gateway and shows the answer; on success the button goes back
 * home and reloads the balance.
 */
public class QrCodeEventActivity extends BaseActivity {
    /** Gateway path for event QR codes (guessed name: the tree holds no path for this call). */
    public static final String EVENT_URL = WalletUtils.serverUrl("rest/appgw/v1.0.0/voucher/scanQrEvent");

    public String qrContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrContent = getIntent().getStringExtra("QR_CONTENT");
        new PromotionTask(this, qrContent == null ? "" : qrContent).execute();
    }

    public class PromotionTask extends AsyncTask<String, Void, JSONObject> {
        public final Activity activity;
        public final String content;

        public PromotionTask(Activity activity, String content) {
            this.activity = activity;
            this.content = content;
        }

        @Override
        public void onPreExecute() {
            showProgressDialog(true);
        }

        @Override
        public JSONObject doInBackground(String... params) {
            try {
                SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
                JSONObject body = new JSONObject();
                for (String part : content.split("\\|")) {
                    int colon = part.indexOf(':');
                    if (colon > 0) {
                        body.put(part.substring(0, colon), part.substring(colon + 1));
                    }
                }
                String requestId = UUID.randomUUID().toString();
                body.put("requestId", requestId);
                body.put("phoneNumber", session.getPhoneNumber());
                body.put("qrContent", content);
                body.put("secureCode", WalletUtils.createSecureCode(session.getPhoneNumber() + "|" + content + "|" + requestId + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKey())));
                HttpPost post = new HttpPost(EVENT_URL);
                post.setEntity(new StringEntity(body.toString(), "UTF-8"));
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                if (session.getLinkedAccount() != null && !session.getLinkedAccount().equalsIgnoreCase("")) {
                    post.setHeader("X-Auth-Token", session.getLinkedAccount());
                }
                post.addHeader("Device-Info", app.common.log.WalletUtils.getDeviceInfo());
                HttpResponse response = new DefaultHttpClient().execute(post);
                InputStream is = response.getEntity().getContent();
                return is == null ? null : new JSONObject(app.common.log.WalletUtils.readStreamToString(is));
            } catch (Exception e) {
                Log.e("QrCodeEvent", "" + e.getMessage());
                return null;
            }
        }

        @Override
        public void onPostExecute(JSONObject result) {
            showProgressDialog(false);
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("");
            boolean success = result != null && "00".equals(result.optString("errorCode"));
            if (dialog.messageText != null) {
                dialog.messageText.setText(result == null ? "Hệ thống đang bận, vui lòng thử lại!" : result.optString("errorDescription", ""));
            }
            if (success) {
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new HomeRedirectCallback(this)));
            } else {
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }));
            }
            dialog.show();
        }
    }
}

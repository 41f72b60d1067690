package app.wallet.api;

import android.text.TextUtils;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * Confirms a held wallet debit with its final status ("1", "2" or "3") on the wallet server
 * (AppConstants.confirmDebitPath). Returns null when the call fails or the body is empty.
 */
public class WalletDebitClient {

    public DebitResult debit(DebitRequest request, String status, String debitType) {
        HttpClient client = new DefaultHttpClient();
        try {
            String service = AppConstants.serviceNameMap.get(AppConstants.confirmDebitPath) == null ?
                    "" : AppConstants.serviceNameMap.get(AppConstants.confirmDebitPath) + "/";
            String url = WalletUtils.serverUrl("rest/wallet/") + service + AppConstants.confirmDebitPath;
            HttpPost post = new HttpPost(url);
            Log.e("------API", url);

            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            String requestId = TextUtils.isEmpty(request.getRequestId()) ? UUID.randomUUID().toString() : request.getRequestId();
            String secureCode = WalletUtils.sha256Hex(request.getWalletId() + "|" + request.getReferenceTransactionId() + "|"
                    + status + "|" + debitType + "|" + requestDate + "|" + requestId + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

            JSONObject json = new JSONObject(new Gson().toJson(request));
            json.put("status", status);
            json.put("debitType", debitType);
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);
            json.put("secureCode", secureCode);

            post.setEntity(new StringEntity(json.toString(), "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            String token = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                post.setHeader("X-Auth-Token", token);
            }
            post.setHeader("Device-Info", WalletUtils.buildSignature());
            HttpResponse response = client.execute(post);
            InputStream is = response.getEntity().getContent();
            if (is != null) {
                try {
                    String body = app.common.log.WalletUtils.readStreamToString(is);
                    if (!TextUtils.isEmpty(body)) {
                        return new Gson().fromJson(body, DebitResult.class);
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            Log.e("WalletDebitClient", "debit: " + e.getMessage());
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }
}

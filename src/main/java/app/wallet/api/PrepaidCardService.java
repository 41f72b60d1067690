/*
 * Calls three prepaid-card endpoints on the wallet service: card info, card creation and a user's
 * verification info. Each method builds a JSON body with wallet ids, phone number, a compact
 * request date and a random UUID request id. It posts the body with a bearer token, the OTP
 * version and an optional X-Auth-Token, reads the reply with readStream and parses it into
 * PrePaidCardInfoResult with Gson. Request failures inside the try blank the reply so the method
 * returns null, while parse failures are logged and return the empty result object created at the
 * start.
 */
package app.wallet.api;

import com.google.gson.Gson;

import android.util.Log;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class PrepaidCardService {
    /**
     * Reads the stream as UTF-8 line by line and joins the lines with AppHelper.concatTwoStrings.
     * readLine strips line breaks, so they never reach the helper. The stream is closed only on
     * reaching its end; an IOException from readLine propagates to the caller without closing it.
     */
    public static String readStream(InputStream in2) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in2, "UTF-8"));
        String result = "";
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                in2.close();
                return result;
            }
            result = AppHelper.concatTwoStrings(result, line);
        }
    }

    public PrePaidCardInfoResult getPrepaidCardInfo(long wallet_id, long wallet_user_id, String phone_number) {
        String result = "";
        PrePaidCardInfoResult objResult = new PrePaidCardInfoResult();
        // The helper's result has colons removed and is trimmed, giving the compact requestDate
        // sent in the body.
        String date_time = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
        try {
            // This client keeps DefaultHttpClient's default parameters, while getVerifyUserInfo
            // sets 30-second timeouts.
            HttpClient httpclient = new DefaultHttpClient();
            // With a serviceNameMap entry X for the key, the path is
            // rest/wallet/X/prepaidCard/getPrepaidCardInfo. With no entry it is
            // rest/wallet/prepaidCard/getPrepaidCardInfo. The map is looked up twice, once for the
            // null test and once for the value.
            String url = WalletUtils.serverUrl("rest/wallet/") + (AppConstants.serviceNameMap.get("prepaidCard/getPrepaidCardInfo") == null ? "" : AppConstants.serviceNameMap.get("prepaidCard/getPrepaidCardInfo") + "/") + "prepaidCard/getPrepaidCardInfo";
            HttpPost httppost = new HttpPost(url);
            Log.e("------API", url);
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("walletId", wallet_id);
            jsonObject.put("walletUserId", wallet_user_id);
            jsonObject.put("phoneNumber", (Object) phone_number);
            jsonObject.put("requestDate", (Object) date_time);
            // A fresh UUID per call gives every request a distinct requestId.
            jsonObject.put("requestId", (Object) ("" + UUID.randomUUID().toString()));
            String json = jsonObject.toString();
            // StringEntity(String) without a charset encodes with the library default, ISO-8859-1,
            // and does not name a charset in Content-type.
            httppost.setEntity(new StringEntity(json));
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");
            httppost.setHeader("Authorization", "Bearer <WALLET_ACCESS_TOKEN>");
            httppost.setHeader("OTP-VERSION", "v2.0.0");
            // A null or empty linked account means the request goes out without X-Auth-Token.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
            }
            HttpResponse response = httpclient.execute(httppost);
            InputStream inputStream = response.getEntity().getContent();
            // A missing stream yields "Did not work!". Gson throws on it, so objResult keeps the
            // empty PrePaidCardInfoResult created at the start rather than becoming null.
            if (inputStream != null) {
                result = readStream(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Any failure in building, sending or reading resets result to "". Gson parses the
            // empty string to null, so the method returns null.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            result = "";
        }
        Gson gson = new Gson();
        try {
            // If Gson throws, objResult keeps the empty object created above, so a malformed reply
            // gives an empty result, not null.
            objResult = gson.fromJson(result, PrePaidCardInfoResult.class);
        } catch (Exception ex33) {
            AppHelper.logExceptionMessageWithSuffix(ex33, new StringBuilder(), "", "===FEE=exx");
        }
        if (objResult == null) {
            return null;
        }
        return objResult;
    }

    /**
     * Same flow as getPrepaidCardInfo, with ids and phone taken from the user and name and id
     * number added to the body.
     */
    public PrePaidCardInfoResult createPrepaidCard(WalletUser user) {
        String result = "";
        PrePaidCardInfoResult objResult = new PrePaidCardInfoResult();
        String date_time = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
        try {
            HttpClient httpclient = new DefaultHttpClient();
            String url = WalletUtils.serverUrl("rest/wallet/") + (AppConstants.serviceNameMap.get("prepaidCard/createPrepaidCard") == null ? "" : AppConstants.serviceNameMap.get("prepaidCard/createPrepaidCard") + "/") + "prepaidCard/createPrepaidCard";
            HttpPost httppost = new HttpPost(url);
            Log.e("------API", url);
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("walletId", user.getWalletId());
            jsonObject.put("walletUserId", user.getId());
            jsonObject.put("phoneNumber", (Object) user.getPhoneNumber());
            // If getName() is null, neither fullName nor idNumber is added. If only getIdNumber()
            // is null, fullName is added but idNumber is not. In both cases the exception is
            // swallowed and the request is still sent.
            try {
                // The name is trimmed and passed through WalletUtils.removeDiacritics before it is
                // put in the body.
                jsonObject.put("fullName", (Object) WalletUtils.removeDiacritics(user.getName().trim()));
                jsonObject.put("idNumber", (Object) user.getIdNumber().trim());
            } catch (Exception e) {
            }
            jsonObject.put("requestDate", (Object) date_time);
            jsonObject.put("requestId", (Object) ("" + UUID.randomUUID().toString()));
            String json = jsonObject.toString();
            httppost.setEntity(new StringEntity(json));
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");
            httppost.setHeader("Authorization", "Bearer <WALLET_ACCESS_TOKEN>");
            httppost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
            }
            HttpResponse response = httpclient.execute(httppost);
            InputStream inputStream = response.getEntity().getContent();
            if (inputStream != null) {
                result = readStream(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e2) {
            Log.d("InputStream", e2.getLocalizedMessage());
            result = "";
        }
        Gson gson = new Gson();
        try {
            // As above, an empty result parses to null and a malformed one leaves the empty object
            // in place.
            objResult = gson.fromJson(result, PrePaidCardInfoResult.class);
        } catch (Exception ex33) {
            AppHelper.logExceptionMessageWithSuffix(ex33, new StringBuilder(), "", "===FEE=exx");
        }
        if (objResult == null) {
            return null;
        }
        return objResult;
    }

    /**
     * Same request and parse flow as getPrepaidCardInfo, but it takes its ids and phone number
     * from the UploadFileRequest and sets 30-second connect and read timeouts on its client.
     */
    public PrePaidCardInfoResult getVerifyUserInfo(UploadFileRequest stringMap) {
        String result = "";
        PrePaidCardInfoResult objResult = new PrePaidCardInfoResult();
        String date_time = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            // The serviceNameMap key and the endpoint path are both user/getVerifyUserInfo_V10, so
            // a map entry for that key inserts a segment before "user/".
            String url = WalletUtils.serverUrl("rest/wallet/") + (AppConstants.serviceNameMap.get("user/getVerifyUserInfo_V10") == null ? "" : AppConstants.serviceNameMap.get("user/getVerifyUserInfo_V10") + "/") + "user/getVerifyUserInfo_V10";
            HttpPost httppost = new HttpPost(url);
            Log.e("------API", url);
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("walletId", stringMap.getWalletId());
            jsonObject.put("phoneNumber", (Object) stringMap.getPhoneNumber());
            jsonObject.put("walletUserId", (Object) stringMap.getWalletUserId());
            jsonObject.put("requestDate", (Object) date_time);
            jsonObject.put("requestId", (Object) ("" + UUID.randomUUID().toString()));
            String json = jsonObject.toString();
            httppost.setEntity(new StringEntity(json));
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");
            httppost.setHeader("Authorization", "Bearer <WALLET_ACCESS_TOKEN>");
            httppost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
            }
            HttpResponse response = httpclient.execute(httppost);
            InputStream inputStream = response.getEntity().getContent();
            if (inputStream != null) {
                result = readStream(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null".
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            result = "";
        }
        Gson gson = new Gson();
        try {
            // An empty result from a failed request parses to null, and a malformed reply leaves
            // objResult as the empty object created above.
            objResult = gson.fromJson(result, PrePaidCardInfoResult.class);
        } catch (Exception ex33) {
            AppHelper.logExceptionMessageWithSuffix(ex33, new StringBuilder(), "", "===FEE=exx");
        }
        if (objResult == null) {
            return null;
        }
        return objResult;
    }
}

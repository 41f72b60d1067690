/*
 * Requests a payment token from the app gateway. The secure code is WalletUtils.sha256Hex applied
 * to the data, a "|" and whatever AppHelper.appendDecryptedKey adds to the builder. Data and code
 * are sent as a Gson JSON body with a bearer header, plus X-Auth-Token when the session holds a
 * linked account. The reply is parsed into GetPaymentTokenResponse; an exception or an empty reply
 * gives null, and the stream and client are released on every path.
 */
package app.wallet.api;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;

import app.common.log.Logger;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import vn.fenbeno.utils.HidingUtil;

public class PaymentTokenService {
    /**
     * A new DefaultHttpClient is created for each call and shut down in the finally block, so no
     * connections are shared between calls.
     */
    public static GetPaymentTokenResponse getPaymentToken(String data) {
        String result = "";
        StringBuilder builder = AppHelper.newBuilderFromStrings(data, "|");
        String combineData = AppHelper.appendDecryptedKey(new HidingUtil(), builder);
        String secureCode = WalletUtils.sha256Hex(combineData);
        GetPaymentTokenRequest paymentKeyRequest = new GetPaymentTokenRequest(data, secureCode);
        // Declared outside the try so the finally block can release whatever was opened before a
        // failure.
        HttpClient httpclient = null;
        InputStream inputStream = null;
        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            // 30000 ms, that is 30 seconds, for both connecting and waiting on socket reads.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/paymentToken/getPaymentToken"));
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", Logger.LogCategory.UI, "------API = https://api.ewallet.example/rest/appgw/v1.0.0/paymentToken/getPaymentToken");
            ObjectWriter serviceApi = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                serviceApi.writeValueAsString(paymentKeyRequest);
            } catch (IOException ioException) {
                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", Logger.LogCategory.UI, "------EX = " + ioException.getMessage());
            }
            String json = new Gson().toJson(paymentKeyRequest);
            // The JSON is written as UTF-8, matching the charset named in the Content-type header
            // below.
            httppost.setEntity(new StringEntity(json, "UTF-8"));
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer <APPGW_ACCESS_TOKEN>");
            // The linked account is fetched from the session again for each check and for the
            // header. A null or empty value means no X-Auth-Token is sent.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
            }
            HttpResponse response = httpclient.execute(httppost);
            inputStream = response.getEntity().getContent();
            // A missing stream yields the text "Did not work!". Gson cannot read it as an object,
            // so it throws, the catch logs it, and the method returns null.
            if (inputStream != null) {
                result = WalletUtils.readStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
            // An empty reply skips parsing and falls through to the final return null.
            if (!TextUtils.isEmpty(result)) {
                return new Gson().fromJson(result, GetPaymentTokenResponse.class);
            }
        } catch (Exception e) {
            // Failures in sending, reading or Gson parsing all end here, so callers see null
            // rather than an exception.
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", Logger.LogCategory.UI);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Shutting down the connection manager frees the client's sockets. It also runs when
            // the try block has already returned a parsed result.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return null;
    }
}

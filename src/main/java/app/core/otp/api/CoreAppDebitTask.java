/*
 * Performs the merchant debit request on a background thread. It signs the request with values
 * from the current session and encrypts a token under a one-time random key. It then posts the
 * request as JSON, with that key RSA-encrypted in a header, and parses the reply into a
 * CreateTransactionResponse. onPreExecute shows a loading dialog that onPostExecute dismisses
 * before routing the result to a DebitListener. doInBackground writes the secure codes, the token
 * and the request id into the request object it was given.
 */
package app.core.otp.api;

import com.google.gson.Gson;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import app.common.log.Logger;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;
import app.res2.AppResources;

public class CoreAppDebitTask extends AsyncTask<String, Integer, CreateTransactionResponse> {
    public DebitListener listener;
    public final CoreAppDebitRequest request;
    public Context context;
    public app.common.dialog.loading.LoadingDialog progressDialog;

    public interface DebitListener {
        void onSuccess(CreateTransactionResponse response);

        void onErrorCode(String errorCode);

        void onFailure(CreateTransactionResponse response);
    }

    public CoreAppDebitTask(CoreAppDebitRequest request, Context context, DebitListener listener) {
        this.request = request;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCancelled() {
        // Both onCancelled and onPostExecute call progressDialog.dismiss(), so both depend on
        // onPreExecute having created it.
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        progressDialog = new app.common.dialog.loading.LoadingDialog(context);
        progressDialog.show();
    }

    @Override
    public CreateTransactionResponse doInBackground(String... params) {
        // Session values are read through the application context, not the task's context field.
        SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());

        // One UUID is both the nonce inside the debit hash and the request id set below, which
        // ties the two together.
        String orderID = UUID.randomUUID().toString();

        // SHA-256 hex over userId|walletId|phone|accountType|orderID|secret. The field order and
        // the "|" separator are part of the hash, so changing either gives a different
        // secureCodeDebit.
        String strCodeDebit = WalletUtils.sha256Hex(session.getUserId() + "|" + session.getWalletId() + "|"
                + session.getPhone() + "|" + session.getAccountType2() + "|"
                + orderID + "|" + WalletUtils.getSecretKey("wallet/sdk/debitDiscountMerchant_V10"));
        request.setSecureCodeDebit(strCodeDebit);
        // A fresh random key for each request. It encrypts the token below and is then sent
        // RSA-encrypted in the Key-Enc header.
        String keyEnc = new RandomStringGenerator().nextString();

        // The token is the AES-encrypted text linkedAccount#secureCodeDebit, so setSecureCodeDebit
        // must run before this line.
        String tokenRefresh = AesCipher.encrypt(keyEnc,
                AppHelper.newBuilderFromStrings(session.getLinkedAccount(), "#").append(request.getSecureCodeDebit()).toString());
        request.setTokenRefresh(tokenRefresh);

        // secureCode is SHA-256 over
        // token|deviceInfo|merchantOrderId|listGiftCard|apiVersion|clientVersion. It covers the
        // encrypted token, so the token must be fixed before this hash is taken.
        String combinedParams = AppHelper.newBuilderFromStrings(tokenRefresh,"|").append(request.getDeviceInfo()).append("|").append(request.getMerchantOrderId())
                .append("|").append(request.getListGiftCard()).append("|").append(AppConfig.instance.apiVersion).append("|").append(AppConfig.instance.clientVersion).toString();

        String secureCode = WalletUtils.sha256Hex(combinedParams);
        request.setSecureCode(secureCode);
        request.setRequestId(orderID);
        CreateTransactionResponse data = null;
        HttpClient httpClient = null;

        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Connecting and waiting on reads each time out after 30000 ms.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);

            httpClient = new DefaultHttpClient(httpParameters);
            HttpPost post = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/wallet/sdk/debitDiscountMerchant_V10"));
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService", Logger.LogCategory.UI,
                    "------API---- https://api.payment.example/rest/appgw/v1.0.0/wallet/sdk/debitDiscountMerchant_V10");

            ObjectWriter service = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String jsonBody = null;
            try {
                // Serialized after all the set calls above, so the JSON body carries the secure
                // codes, the token and the request id.
                jsonBody = service.writeValueAsString(request);
            } catch (IOException e) {
                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService", Logger.LogCategory.UI,
                        "------EX: " + e.getMessage());
            }

            String entityString = jsonBody.toString();

            StringEntity entity = new StringEntity(entityString, "UTF-8");
            post.setEntity(entity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");

            post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            post.setHeader("Feature-Code", AppConstants.sessionToken);
            post.setHeader("OTP-VERSION", "v2.0.0");
            post.setHeader("Device-Info", WalletUtils.buildSignature());
            post.setHeader("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));

            String keyEncrypt = null;
            keyEncrypt = WalletUtils.encryptRsa(keyEnc);
            // The header is left out when RSA encryption yields null or an empty string.
            if (!TextUtils.isEmpty(keyEncrypt))
                post.setHeader("Key-Enc", keyEncrypt);

            if (!TextUtils.isEmpty(tokenRefresh)) {
                post.setHeader("X-Auth-Token", tokenRefresh);
            }

            HttpResponse response = httpClient.execute(post);
            InputStream inputStream = response.getEntity().getContent();
            String result = "Did not work!";
            if (inputStream != null) {
                result = app.common.log.WalletUtils.readStreamToString(inputStream);
                inputStream.close();
            }
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService", Logger.LogCategory.UI,
                    "------CoreAppDebitDiscountTask = " + result);

            // An empty body returns null, which onPostExecute reports through onFailure.
            if (TextUtils.isEmpty(result))
                return data;
            data = new Gson().fromJson(result, CreateTransactionResponse.class);
            try {
                // For "00", a non-empty otpId in the data means an OTP step follows, and the
                // response is returned as is. Otherwise the returned available balance is applied
                // at once. Any exception in this check is swallowed, so the parsed response is
                // still returned.
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    DebitObject debitObject = new Gson().fromJson(data.getData(), DebitObject.class);
                    if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                        return data;
                    } else {
                        app.common.log.WalletUtils.updateBalanceFromPayment(data.getAvailableBalance());
                    }
                }
            } catch (Exception ignored) {
            }

        } catch (Exception ex) {
            // A failure while building, sending or reading is logged. The method then returns
            // whatever was parsed so far, which is null unless parsing already succeeded.
            AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("InputStream = "),
                    "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService", Logger.LogCategory.UI);
            return data;
        } finally {
            // Shuts down the client's connections on every path, including the early returns
            // above.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        return data;
    }

    @Override
    public void onPostExecute(CreateTransactionResponse data) {
        progressDialog.dismiss();
        if (data != null) {
            // 111, 112 and 900 go to onErrorCode; "00" goes to onSuccess and any other code,
            // including a missing one, to onFailure.
            if ("111".equals(data.getErrorCode()) || "112".equals(data.getErrorCode()) || "900".equals(data.getErrorCode())) {
                if (listener != null)
                    listener.onErrorCode(data.getErrorCode());
            } else if (listener != null) {
                if ("00".equals(data.getErrorCode()))
                    listener.onSuccess(data);
                else
                    listener.onFailure(data);
            }
        } else if (listener != null) {
            // A null response still reaches onFailure, so DebitListener implementations must
            // handle null.
            listener.onFailure(data);
        }
    }
}

/*
 * Sends wallet operations to a remote gateway over HTTP POST and turns the replies into typed
 * objects, a Result or raw text. The operations are debits with and without an OTP, transfers,
 * mobile-money registration and email updates. Each call builds a UUID request ID and SHA-256 hex
 * secure codes over pipe-joined fields that end in a secret or the app key, then sends a JSON body
 * (form-encoded for transferWithOtp) with device and SDK headers. Session values come from the
 * SessionManager2 singleton. Five of the methods also make a random key, AES-encrypt the access
 * token with it for X-Auth-Token, and RSA-encrypt the key itself for Key-Enc. The class keeps no
 * state of its own, so calls do not depend on each other's order.
 */
package app.wallet.api;

import app.session.SessionManager2;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppHelper;
import app.json.JsonConverter;
import app.common.log.Logger;
import app.context.WalletApplication;
import app.core.otp.api.Response2;
import app.util2.AesCipher;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;


import org.json.JSONObject;
import org.json.JSONTokener;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.res2.SdkInfo;

import vn.fenbeno.utils.HidingUtil;

public class WalletService {
    /**
     * Log tag passed to Logger and AppHelper so that entries from every method here can be
     * filtered together.
     */
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService";

    /**
     * Sends a debit and returns the parsed CreateTransactionResponse, or null when the body is
     * empty or any exception escapes. It mutates the caller's request: secureCodeDebit, requestId,
     * tokenRefresh and secureCode are set on it before serialization, so the caller's object still
     * holds them afterwards. The wallet balance is refreshed here only when the debit succeeds
     * without needing an OTP.
     */
    public CreateTransactionResponse coreAppDebitDiscount(CoreAppDebitRequest coreAppDebitPaymentVaoCaRequest) {
        SessionManager2 ss = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
        String requestId = "";
        // A fresh UUID per call goes into the secureCodeDebit hash, so two otherwise identical
        // debits get different codes.
        requestId = UUID.randomUUID().toString();

        // The hash input is "walletId|phone|requestId|secret". For wallet 12, phone "0900" and
        // request ID "abc", the hashed text is "12|0900|abc|" followed by the secret for this
        // endpoint path. A null phone is concatenated as the text "null".
        String combinedParams = ss.getWalletId() + "|" + ss.getPhoneNumber() + "|" + requestId + "|"
                + WalletUtils.getSecretKey("wallet/sdk/debitDiscount_V13");
        String secureCodeDebit = WalletUtils.sha256Hex(combinedParams);
        // This must be set before the token and secureCode are built, because both read it back
        // through getSecureCodeDebit.
        coreAppDebitPaymentVaoCaRequest.setSecureCodeDebit(secureCodeDebit);

        // The random key encrypts the session token; it is sent RSA-encrypted as Key-Enc
        String generateStringg = new RandomStringGenerator().nextString();
        // The token is the text "accessToken#secureCodeDebit" under AES with the one-off key. The
        // same key is RSA-encrypted later, so each request carries its own key.
        String tokenRefresh = AesCipher.encrypt(generateStringg, ss.getAccessToken() + "#" + coreAppDebitPaymentVaoCaRequest.getSecureCodeDebit());
        coreAppDebitPaymentVaoCaRequest.setRequestId(requestId);
        coreAppDebitPaymentVaoCaRequest.setTokenRefresh(tokenRefresh);
        // secureCode covers seven values in a fixed order. These are the token, device info,
        // merchant order ID, the gift-card list's string form, appId, secureCodeDebit and appKey.
        // Reordering them or changing a separator yields a different hash. Any null getter
        // contributes the text "null".
        String combineSC = tokenRefresh + "|" + coreAppDebitPaymentVaoCaRequest.getDeviceInfo() + "|" + coreAppDebitPaymentVaoCaRequest.getMerchantOrderId() + "|" + coreAppDebitPaymentVaoCaRequest.getListGiftCard() + "|" + AppConfig.instance.appId + "|" + coreAppDebitPaymentVaoCaRequest.getSecureCodeDebit() + "|" + AppConfig.instance.appKey;

        String secureCode = WalletUtils.sha256Hex(combineSC);

        // Set last, since it is derived from fields already stored on the request. Jackson then
        // writes all of them into the body.
        coreAppDebitPaymentVaoCaRequest.setSecureCode(secureCode);

        try {
            HttpClient client = new DefaultHttpClient();
            String server = WalletUtils.serverUrl("rest/appgw/v1.0.0/wallet/sdk/debitDiscount_V13");

            HttpPost post = new HttpPost(server);

            Logger.log(TAG, Logger.LogCategory.UI, "------API---- " + server);

            // Jackson serializes every readable property of the request. Any field set after the
            // next line is absent from the body.
            ObjectWriter apiService = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String jsonItems = null;
            // On an IOException only a log line is written and jsonItems stays null. The toString
            // call below then throws, and the outer catch returns null.
            try {
                jsonItems = apiService.writeValueAsString(coreAppDebitPaymentVaoCaRequest);
            } catch (IOException e) {
                Logger.log(TAG, Logger.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String postBody = jsonItems.toString();
            post.setEntity(new StringEntity(postBody, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Feature-Code is read from the static AppConstants.sessionToken at send time, so it
            // reflects whatever value was last stored there.
            post.setHeader("Feature-Code", AppConstants.sessionToken);
            post.setHeader("OTP-VERSION", "v2.0.0");
            // This debit signs the device with buildSignature. coreAppDebitWithOtp and
            // updateEmailAddress use buildDeviceInfo instead.
            String deviceInfo = WalletUtils.buildSignature();
            post.setHeader("Device-Info", deviceInfo);
            post.setHeader("Sdk-Version", String.valueOf(SdkInfo.version));

            // RSA-wraps the random AES key. Both headers below are sent only when non-empty, so a
            // failed encryption leaves the request without Key-Enc or X-Auth-Token rather than
            // with an empty value.
            String encodedString = WalletUtils.encryptRsa(generateStringg);
            coreAppDebitPaymentVaoCaRequest.setTokenRefresh(tokenRefresh);

            if (!TextUtils.isEmpty(encodedString)) {
                post.setHeader("Key-Enc", encodedString);
            }
            if (!TextUtils.isEmpty(tokenRefresh)) {
                post.setHeader("X-Auth-Token", tokenRefresh);
            }
            // Blocks the calling thread until the gateway answers or the connection fails. Any
            // exception lands in the outer catch.
            HttpResponse response = client.execute(post);

            InputStream is = response.getEntity().getContent();

            String responseString;
            // When the entity has no stream, the fallback text is non-empty. It therefore skips
            // the emptiness check below and goes on to the parser.
            if (is != null) {
                responseString = app.common.log.WalletUtils.readStreamToString(is);
            } else {
                responseString = "Did not work!";
            }

            // A null or "" body returns null without parsing, the same result as a network
            // failure.
            if (TextUtils.isEmpty(responseString))
                return null;

            JsonConverter jsonParser = new JsonConverter();
            CreateTransactionResponse res = jsonParser.parse(responseString, CreateTransactionResponse.class);
            // Any exception here is swallowed so that res is still returned. This covers a null
            // errorCode, a data field that fails to parse, or a failed balance update. The string
            // compare on a null errorCode throws, which also skips the update.
            try {
                if (res.getErrorCode().equalsIgnoreCase("00")) {
                    // The data field holds a nested JSON string and is parsed a second time to
                    // find out whether an OTP step is pending.
                    DebitObject debitObject = jsonParser.parse(res.getData(), DebitObject.class);
                    // The balance is only final when no OTP step follows
                    if (debitObject == null || debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                        // An otpId of null or "" refreshes the balance. An otpId such as "557"
                        // leaves the balance unchanged for this call.
                        app.common.log.WalletUtils.updateBalanceFromPayment(res.getAvailableBalance());
                    }
                }
            } catch (Exception esv) {

            }
            return res;
        } catch (Exception e) {
            // Logs with the "InputStream = " prefix and returns null. Callers cannot tell a
            // network error from a serialization or parse error.
            AppHelper.logExceptionMessageToSinkAlt(e, new StringBuilder("InputStream = "), TAG, Logger.LogCategory.UI);
            return null;
        }
    }

    /**
     * Confirms a merchant debit with an OTP. It returns the parsed
     * CheckTransactionStatusResponseV2, or null on an empty body or an exception. The caller's
     * request is mutated with secureCodeDebit, requestId, secureCode and tokenRefresh.
     */
    public CheckTransactionStatusResponseV2 coreAppDebitDiscountMerchantWithOtp(CoreAppDebitRequestWithOtp coreAppDebitPaymentVaoCaRequestWithOtp) {

        SessionManager2 ss = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
        String requestId = "";
        requestId = UUID.randomUUID().toString();

        // Unlike the plain debit, the hash also covers walletUserId and the stored "accounttype"
        // value. The hashed text has the form "userId|walletId|phone|type|requestId|secret", with
        // the secret looked up for this endpoint.
        String combinedParams = ss.getWalletUserId() + "|" + ss.getWalletId() + "|" + ss.getPhoneNumber() + "|" + ss.storage.getString("accounttype") + "|" + requestId + "|"
                + WalletUtils.getSecretKey("wallet/sdk/debitDiscountMerchantWithOtp_V10");

        String secureCodeDebit = WalletUtils.sha256Hex(combinedParams);
        coreAppDebitPaymentVaoCaRequestWithOtp.setSecureCodeDebit(secureCodeDebit);
        coreAppDebitPaymentVaoCaRequestWithOtp.setRequestId(requestId);

        // This secure code binds the OTP ID and value to the merchant order and includes appId.
        // The order-based OTP code in coreAppDebitWithOtp leaves appId out.
        String combineSC = coreAppDebitPaymentVaoCaRequestWithOtp.getOtpId() + "|" + coreAppDebitPaymentVaoCaRequestWithOtp.getOtpValue() + "|" +
                coreAppDebitPaymentVaoCaRequestWithOtp.getMerchantOrderId() + "|" + AppConfig.instance.appId + "|" + AppConfig.instance.appKey;
        String secureCode = WalletUtils.sha256Hex(combineSC);

        coreAppDebitPaymentVaoCaRequestWithOtp.setSecureCode(secureCode);

        String generateStringg = new RandomStringGenerator().nextString();

        // Built after setSecureCodeDebit, since it reads the code back through the getter.
        String combineTR = ss.getAccessToken() + "#" + coreAppDebitPaymentVaoCaRequestWithOtp.getSecureCodeDebit();
        String tokenRefresh = AesCipher.encrypt(generateStringg, combineTR);
        coreAppDebitPaymentVaoCaRequestWithOtp.setTokenRefresh(tokenRefresh);

        try {
            org.apache.http.client.HttpClient client = new DefaultHttpClient();
            String server = WalletUtils.serverUrl("rest/appgw/v1.0.0/wallet/sdk/debitDiscountMerchantWithOtp_V10");

            HttpPost post = new HttpPost(server);

            Logger.log(TAG, Logger.LogCategory.UI, "------API---- " + server);

            ObjectWriter apiService = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String jsonItems = null;
            try {
                jsonItems = apiService.writeValueAsString(coreAppDebitPaymentVaoCaRequestWithOtp);
            } catch (IOException e) {
                Logger.log(TAG, Logger.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String postBody = jsonItems.toString();
            post.setEntity(new StringEntity(postBody, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            post.setHeader("Feature-Code", AppConstants.sessionToken);
            post.setHeader("OTP-VERSION", "v2.0.0");

            String deviceInfo = WalletUtils.buildSignature();
            post.setHeader("Device-Info", deviceInfo);
            post.setHeader("Sdk-Version", String.valueOf(SdkInfo.version));
            // Only the encrypted token is sent as X-Auth-Token here. No plain access token is set
            // first.
            String encodedString = WalletUtils.encryptRsa(generateStringg);

            if (!TextUtils.isEmpty(encodedString)) {
                post.setHeader("Key-Enc", encodedString);
            }
            if (!TextUtils.isEmpty(tokenRefresh)) {
                post.setHeader("X-Auth-Token", tokenRefresh);
            }
            // Blocks until a reply arrives. Failures go to the outer catch, which returns null.
            HttpResponse response = client.execute(post);

            InputStream is = response.getEntity().getContent();

            String responseString;
            if (is != null) {
                responseString = app.common.log.WalletUtils.readStreamToString(is);
            } else {
                responseString = "Did not work!";
            }

            // An empty body returns null. The "Did not work!" fallback still reaches the parser.
            if (TextUtils.isEmpty(responseString))
                return null;

            JsonConverter jsonParser = new JsonConverter();
            CheckTransactionStatusResponseV2 res = jsonParser.parse(responseString, CheckTransactionStatusResponseV2.class);
            try {
                // The balance is pushed for any parsed reply, whatever its error code. If res is
                // null or the update throws, the exception is swallowed and res, possibly null, is
                // returned.
                app.common.log.WalletUtils.updateBalanceFromPayment(res.getAvailableBalance());
            } catch (Exception esv) {

            }
            // Callers must check the error code in res themselves. A non-null return does not mean
            // the OTP was accepted.
            return res;
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, new StringBuilder("InputStream = "), TAG, Logger.LogCategory.UI);
            return null;
        }
    }

    /**
     * Sends an OTP for a pending debit. It returns the parsed CheckTransactionStatusResponseV2, or
     * null on an empty body or an exception. It fills secureCodeDebit, tokenRefresh, requestId and
     * secureCode on the caller's object.
     */
    public CheckTransactionStatusResponseV2 coreAppDebitWithOtp(CoreAppDebitRequestWithOtp coreAppDebitPaymentVaoCaRequestWithOtp) {

        SessionManager2 ss = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
        String requestId = "";
        requestId = UUID.randomUUID().toString();

        // Same shape as the plain debit hash, "walletId|phone|requestId|secret", but the secret is
        // looked up under this endpoint's own path.
        String combinedParams = ss.getWalletId() + "|" + ss.getPhoneNumber() + "|" + requestId + "|"
                + WalletUtils.getSecretKey("wallet/sdk/debitDiscountWithOtp_V13");

        String secureCodeDebit = WalletUtils.sha256Hex(combinedParams);
        coreAppDebitPaymentVaoCaRequestWithOtp.setSecureCodeDebit(secureCodeDebit);

        String generateStringg = new RandomStringGenerator().nextString();

        String combineTR = ss.getAccessToken() + "#" + coreAppDebitPaymentVaoCaRequestWithOtp.getSecureCodeDebit();
        String tokenRefresh = AesCipher.encrypt(generateStringg, combineTR);
        coreAppDebitPaymentVaoCaRequestWithOtp.setTokenRefresh(tokenRefresh);

        coreAppDebitPaymentVaoCaRequestWithOtp.setRequestId(requestId);

        // Only four parts are hashed, with no appId: "otpId|otpValue|merchantOrderId|appKey". For
        // OTP ID "9", value "123456" and order "A1", the text is "9|123456|A1|" followed by the
        // app key.
        String combineSC = coreAppDebitPaymentVaoCaRequestWithOtp.getOtpId() + "|" + coreAppDebitPaymentVaoCaRequestWithOtp.getOtpValue() + "|" +
                coreAppDebitPaymentVaoCaRequestWithOtp.getMerchantOrderId() + "|" + AppConfig.instance.appKey;

        String secureCode = WalletUtils.sha256Hex(combineSC);
        coreAppDebitPaymentVaoCaRequestWithOtp.setSecureCode(secureCode);

        try {
            org.apache.http.client.HttpClient client = new DefaultHttpClient();
            String server = WalletUtils.serverUrl("rest/appgw/v1.0.0/wallet/sdk/debitDiscountWithOtp_V13");

            HttpPost post = new HttpPost(server);

            Logger.log(TAG, Logger.LogCategory.UI, "------API---- " + server);

            ObjectWriter apiService = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String jsonItems = null;
            try {
                jsonItems = apiService.writeValueAsString(coreAppDebitPaymentVaoCaRequestWithOtp);
            } catch (IOException e) {
                Logger.log(TAG, Logger.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String postBody = jsonItems.toString();
            post.setEntity(new StringEntity(postBody, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            post.setHeader("Feature-Code", AppConstants.sessionToken);
            post.setHeader("OTP-VERSION", "v2.0.0");

            // Replaced below by the encrypted token when one was built
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken() != null
                    && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken().equalsIgnoreCase("")) {
                post.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken());
            }
            // buildDeviceInfo is used here, while the merchant OTP call sends buildSignature under
            // the same header name.
            String deviceInfo = WalletUtils.buildDeviceInfo();

            post.setHeader("Device-Info", deviceInfo);
            post.setHeader("Sdk-Version", String.valueOf(SdkInfo.version));

            // Key-Enc and the encrypted X-Auth-Token are added only when non-empty. If encryption
            // yields nothing, the plain access token set above stays as X-Auth-Token.
            String encodedString = WalletUtils.encryptRsa(generateStringg);

            if (!TextUtils.isEmpty(encodedString)) {
                post.setHeader("Key-Enc", encodedString);
            }
            if (!TextUtils.isEmpty(tokenRefresh)) {
                post.setHeader("X-Auth-Token", tokenRefresh);
            }
            HttpResponse response = client.execute(post);

            InputStream is = response.getEntity().getContent();

            String responseString;
            if (is != null) {
                responseString = app.common.log.WalletUtils.readStreamToString(is);
            } else {
                responseString = "Did not work!";
            }

            if (TextUtils.isEmpty(responseString))
                return null;

            JsonConverter jsonParser = new JsonConverter();
            CheckTransactionStatusResponseV2 res = jsonParser.parse(responseString, CheckTransactionStatusResponseV2.class);
            try {
                // As in the merchant variant, the balance is updated for any parsed reply, and
                // failures here are ignored.
                app.common.log.WalletUtils.updateBalanceFromPayment(res.getAvailableBalance());
            } catch (Exception esv) {

            }
            return res;
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, new StringBuilder("InputStream = "), TAG, Logger.LogCategory.UI);
            return null;
        }
    }

    /**
     * Sends an OTP-confirmed transfer as a form-encoded body through WalletUtils.postRequest. It
     * always returns a Result object. On failure the Result keeps whatever fields were set before
     * the exception, which may be none. No secure code or encrypted token is attached in this
     * method.
     */
    public Result transferWithOtp(Transaction transaction) {
        Result result = new Result();
        String requestResult = "";
        // requestDate is 14 digits: year, month, day, then hours on a 24-hour clock, minutes and
        // seconds in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate = sdf.format(Calendar.getInstance().getTime());
        String requestId = app.common.log.WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8");
        try {
            StringBuffer postData = new StringBuffer();
            // The "" + value form turns a null getter into the text "null" and numbers into their
            // decimal text before encoding.
            postData.append("sendWalletId=" + WalletUtils.urlEncode("" + transaction.getSendWalletId(), "UTF-8"));
            postData.append("&receiveMsisdn=" + WalletUtils.urlEncode("" + transaction.getAccount(), "UTF-8"));
            postData.append("&transferAmount=" + WalletUtils.urlEncode("" + transaction.getAmount(), "UTF-8"));
            // The fee is always sent as 0, whatever the transaction object holds.
            postData.append("&feeAmount=" + WalletUtils.urlEncode("0", "UTF-8"));
            postData.append("&type=" + WalletUtils.urlEncode("" + transaction.getType(), "UTF-8"));
            postData.append("&referenceTransactionId=" + WalletUtils.urlEncode("" + transaction.getTransactionId(), "UTF-8"));
            postData.append("&otpId=" + WalletUtils.urlEncode("" + transaction.getOtpTransferId(), "UTF-8"));
            postData.append("&otpValue=" + WalletUtils.urlEncode("" + transaction.getOtpValue(), "UTF-8"));
            postData.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            postData.append("&requestId=" + WalletUtils.urlEncode("" + requestId, "UTF-8"));
            postData.append("&description=" + WalletUtils.urlEncode("" + transaction.getDescription(), "UTF-8"));

            // An optional prefix taken from AppConstants.serviceNameMap. With no entry the URL is
            // ".../rest/wallet/<path>". With an entry "v1" it becomes ".../rest/wallet/v1/<path>".
            String service = AppConstants.serviceNameMap.get(AppConstants.transferPath) == null ? "" : AppConstants.serviceNameMap.get(AppConstants.transferPath) + "/";
            String url = WalletUtils.serverUrl("rest/wallet/") + service + AppConstants.transferPath;
            // A null reply skips the parsing block, and an empty Result is returned.
            requestResult = WalletUtils.postRequest(url, postData.toString());

            if (requestResult != null) {
                JSONTokener json = new JSONTokener(requestResult);
                // The cast throws when the reply's top-level value is not a JSON object, for
                // example an array or bare text. The catch below logs it and leaves the Result
                // unfilled.
                JSONObject jsonObject = (JSONObject) json.nextValue();
                Response2 res = new Response2(jsonObject);
                result.setErrorCode(res.errorCode);
                result.setErrorDescription(res.errorDescription);
                // optString returns "" for a missing key. An absent otpId, transferId or balance
                // therefore becomes an empty string rather than null.
                result.setOtpId(res.data.optString("otpId", ""));
                result.setTransferId(res.data.optString("transferId", ""));
                // The Result's data field carries the available balance text, not the whole data
                // object.
                result.setData(res.data.optString("availableBalance", ""));
            }
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSinkAlt(ex, new StringBuilder("ex = "), TAG, Logger.LogCategory.UI);
        }
        return result;

    }

    /**
     * Sends a transfer as JSON with a secure code and an encrypted token. It always returns a
     * Result, which stays empty when anything fails, because the catch discards exceptions without
     * logging.
     */
    public Result transfer(Transaction transaction) {
        Result result = new Result();

        try {

            org.apache.http.client.HttpClient client = new DefaultHttpClient();

            // An optional service prefix for transferV10Path. No map entry gives
            // ".../rest/wallet/<path>", and an entry "v2" gives ".../rest/wallet/v2/<path>".
            String service = AppConstants.serviceNameMap.get(AppConstants.transferV10Path) == null ? "" :
                    AppConstants.serviceNameMap.get(AppConstants.transferV10Path) + "/";
            String url = WalletUtils.serverUrl("rest/wallet/") + service + AppConstants.transferV10Path;
            HttpPost post = new HttpPost(url);

            Log.e("------API", url);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            String requestDate = sdf.format(Calendar.getInstance().getTime());
            String requestId = app.common.log.WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8");
            // The hash covers sixteen parts in body order. The literal "0|0|" stands for the
            // feeAmount 0 and payFeeBy "0" written below, so changing either field in the JSON
            // without changing this string breaks the match. The secret is looked up by
            // transferV10Path.
            String combineSC = transaction.getSendWalletId() + "|" + transaction.getSendWalletUserId() + "|"
                    + transaction.getSendPhoneNumber() + "|" + transaction.getSendWalletAccountType() + "|" + transaction.getReceiveWalletAccountType() + "|"
                    + transaction.getAccount() + "|" + transaction.getAmount() + "|"
                    + "0|0|" + transaction.getTransactionId() + "|"
                    + transaction.getOtpTransferId() + "|" + transaction.getOtpValue() + "|" + transaction.getDescription() + "|" + requestDate + "|" + requestId + "|"
                    + WalletUtils.getSecretKey(AppConstants.transferV10Path);
            String secureCode = WalletUtils.sha256Hex(combineSC);

            // The body must carry exactly the values hashed above. For example, receivePhoneNumber
            // here is the same getAccount value that was hashed.
            JSONObject json = new JSONObject();
            json.put("sendWalletId", transaction.getSendWalletId());
            json.put("sendWalletUserId", transaction.getSendWalletUserId());
            json.put("sendPhoneNumber", transaction.getSendPhoneNumber());
            json.put("sendWalletAccountType", transaction.getSendWalletAccountType());
            json.put("receiveWalletAccountType", transaction.getReceiveWalletAccountType());
            json.put("receivePhoneNumber", transaction.getAccount());
            json.put("transferAmount", transaction.getAmount());
            json.put("feeAmount", 0);
            json.put("payFeeBy", "0");
            json.put("referenceTransactionId", transaction.getTransactionId());
            json.put("otpId", transaction.getOtpTransferId());
            json.put("otpValue", transaction.getOtpValue());
            json.put("transferContent", transaction.getDescription());
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);
            json.put("secureCode", secureCode);

            String stringJson = json.toString();

            post.setEntity(new StringEntity(stringJson, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("Authorization", "Bearer YOUR_WALLET_TOKEN");
            String deviceInfo = WalletUtils.buildSignature();
            post.setHeader("Device-Info", deviceInfo);
            SessionManager2 ss = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
            post.setHeader("Sdk-Version", String.valueOf(SdkInfo.version));
            // The token embeds secureCode, so it can only be built after the hash. Unlike the
            // debit methods, the token goes only into a header, not into the body.
            String generateStringg = new RandomStringGenerator().nextString();
            String first = WalletUtils.encryptRsa(generateStringg);
            String tokenRefresh = AesCipher.encrypt(generateStringg, ss.getAccessToken() + "#" + secureCode);
            if (!TextUtils.isEmpty(first)) {
                post.setHeader("Key-Enc", first);
            }
            if (!TextUtils.isEmpty(tokenRefresh)) {
                post.setHeader("X-Auth-Token", tokenRefresh);
            }

            HttpResponse response = client.execute(post);

            InputStream is = response.getEntity().getContent();

            // Starts as "" so that a missing stream still reaches parsing. org.json throws on
            // empty input, and the silent catch leaves the Result empty.
            String responseString = "";
            if (is != null) {
                responseString = app.common.log.WalletUtils.readStreamToString(is);
            }

            // Only a null string is skipped here. An empty string still goes to the tokenizer.
            if (responseString != null) {
                JSONTokener jsonn = new JSONTokener(responseString);
                JSONObject jsonObject = (JSONObject) jsonn.nextValue();
                Response2 res = new Response2(jsonObject);
                result.setErrorCode(res.errorCode);
                result.setErrorDescription(res.errorDescription);
                result.setOtpId(res.data.optString("otpId", ""));
                result.setTransferId(res.data.optString("transferId", ""));
                result.setData(res.data.optString("availableBalance", ""));
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Register Mobile Money
     *
     * @param registerMMRequest
     * @return
     */
    public String registerMM(RegisterMMRequest registerMMRequest) {
        // Returns the raw reply text. It returns "" when no stream is read, and whatever was read
        // before a later failure. Exceptions are logged with their message and never rethrown.
        String requestResult = "";
        try {

            org.apache.http.client.HttpClient client = new DefaultHttpClient();
            // Same optional prefix scheme as the transfer paths, keyed by registerMobileMoneyPath.
            String service = AppConstants.serviceNameMap.get(AppConstants.registerMobileMoneyPath) == null ?
                    "" : AppConstants.serviceNameMap.get(AppConstants.registerMobileMoneyPath) + "/";
            String url = WalletUtils.serverUrl("rest/wallet/") + service + AppConstants.registerMobileMoneyPath;
            HttpPost post = new HttpPost(url);
            Log.e("------API", url);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            String requestDate = sdf.format(Calendar.getInstance().getTime());
            String requestId = app.common.log.WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8");

            // Hashes "idNumber|channel|phone|requestDate|requestId" plus a wallet secret. The
            // secret comes from HidingUtil rather than the per-path getSecretKey used elsewhere in
            // this class.
            String combine = registerMMRequest.getIdNumber() + "|" + registerMMRequest.getChannel() + "|"
                    + registerMMRequest.getPhoneNumber() + "|" + requestDate + "|" + requestId + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
            String secureCode = WalletUtils.sha256Hex(combine);


            // Only idNumber, channel, phoneNumber, requestDate and requestId are covered by
            // secureCode. The other personal fields are sent without being hashed.
            JSONObject json = new JSONObject();
            json.put("fullName", registerMMRequest.getFullName());
            json.put("idNumber", registerMMRequest.getIdNumber());
            json.put("phoneNumber", registerMMRequest.getPhoneNumber());
            json.put("sex", registerMMRequest.getSex());
            json.put("address", registerMMRequest.getAddress());
            json.put("birthDay", registerMMRequest.getBirthDay());
            json.put("idNumberType", registerMMRequest.getIdNumberType());
            json.put("provinceCode", registerMMRequest.getProvinceCode());
            json.put("nationality", registerMMRequest.getNationality());
            json.put("channel", registerMMRequest.getChannel());
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);
            json.put("secureCode", secureCode);

            String stringJson = json.toString();

            post.setEntity(new StringEntity(stringJson, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("Authorization", "Bearer YOUR_WALLET_TOKEN");
            // The plain access token is sent as X-Auth-Token only when it is non-empty. No Key-Enc
            // or Sdk-Version header is set for this request.
            if (!TextUtils.isEmpty(SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken()) && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken().equalsIgnoreCase("")) {
                post.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAccessToken());
            }
            post.setHeader("Device-Info", WalletUtils.buildSignature());
            HttpResponse response = client.execute(post);
            InputStream is = response.getEntity().getContent();
            if (is != null) {
                requestResult = app.common.log.WalletUtils.readStreamToString(is);
            }
        } catch (Exception e) {
            Log.e("register mm exeption", String.valueOf(e.getMessage()));
        }
        return requestResult;
    }

    /**
     * Updates the wallet's email and returns the raw reply text. It returns "" when the entity has
     * no stream and null on any exception, so callers must handle both.
     */
    public String updateEmailAddress(String emailAddress) {
        String responseString = "";
        String requestDate = "";
        String phone = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");
        phone = phone.replaceAll(":", "").trim();
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // Both the connect timeout and the read timeout are 30 000 ms. These are the only
            // explicit timeouts in this class; the other clients use DefaultHttpClient defaults.
            HttpConnectionParams.setConnectionTimeout(httpParams, 1000 * 30);
            HttpConnectionParams.setSoTimeout(httpParams, 1000 * 30);
            org.apache.http.client.HttpClient client = new DefaultHttpClient(httpParams);
            String service = AppConstants.serviceNameMap.get("user/updateEmailAddress_V_3_0_0") == null ?
                    "" : AppConstants.serviceNameMap.get("user/updateEmailAddress_V_3_0_0") + "/";
            String url = WalletUtils.serverUrl("rest/wallet/") + service + "user/updateEmailAddress_V_3_0_0";

            HttpPost post = new HttpPost(url);

            Log.e("------API", url);
            String requestId = "";
            requestId = UUID.randomUUID().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            requestDate = sdf.format(Calendar.getInstance().getTime());
            SessionManager2 ss = SessionManager2.getInstance(WalletApplication.getAppContext());
            // The phone sent and hashed is the session's number. Any value computed for phone
            // earlier is replaced here.
            phone = ss.getPhoneNumber();
            long walletId = ss.getWalletId();
            String walletUserId = ss.getWalletUserId();
            // Hashes "phone|walletId|walletUserId|requestDate|requestId" plus the HidingUtil
            // wallet secret. For wallet 12 the walletId appears as "12", the same value sent as a
            // JSON number below.
            String combinePass = phone + "|" + walletId + "|" + walletUserId + "|" + requestDate + "|" + requestId + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            String secureCode = WalletUtils.sha256Hex(combinePass);

            String generateStringg = new RandomStringGenerator().nextString();

            String encodedString = WalletUtils.encryptRsa(generateStringg);
            // With no secureCodeDebit on this request, the token covers the access token followed
            // by a bare "#". An access token "t1" gives "t1#".
            String combineTR = ss.getAccessToken() + "#";
            String tokenRefresh = AesCipher.encrypt(generateStringg, combineTR);

            JSONObject json = new JSONObject();
            json.put("secureCode", secureCode);
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);
            json.put("phoneNumber", phone);
            // walletId is written as a JSON number because the local variable is a long. The other
            // identifiers go out as strings.
            json.put("walletId", walletId);
            json.put("walletUserId", walletUserId);
            json.put("email", emailAddress);

            String json2 = json.toString();


            post.setEntity(new StringEntity(json2, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("Authorization", "Bearer YOUR_WALLET_TOKEN");
            // X-Auth-Token and Key-Enc are each attached only when non-empty, in the same way as
            // the debit calls.
            post.setHeader("Device-Info", WalletUtils.buildDeviceInfo());
            if (!TextUtils.isEmpty(tokenRefresh)) {
                post.setHeader("X-Auth-Token", tokenRefresh);
            }

            if (!TextUtils.isEmpty(encodedString)) {
                post.setHeader("Key-Enc", encodedString);
            }
            post.setHeader("Sdk-Version", String.valueOf(SdkInfo.version));
            HttpResponse response = client.execute(post);

            InputStream is = response.getEntity().getContent();

            if (is != null) {
                responseString = app.common.log.WalletUtils.readStreamToString(is);
            }
        } catch (Exception e) {
            // Every failure, including timeouts, returns null here instead of a partial reply.
            return null;
        }
        return responseString;
    }
}

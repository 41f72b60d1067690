/*
 * Signs payment requests and posts them as JSON to a gateway over HTTP, one blocking call per
 * method. Each public method joins chosen request fields with "|" separators, adds app-level key
 * material, stores the SHA-256 hex of that string as the request's secure code, and only then
 * builds the body. The four transaction methods parse the reply into CreateTransactionResponse or
 * return null, while the two init methods return the raw reply text. They read shared state from
 * AppConfig.instance, AppConstants and SessionManager2, and every method builds its own HttpClient
 * and frees it in release from a finally block.
 */
package app.wallet.api;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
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
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * Holds only static methods and no fields, so calls do not share connections or per-call state;
 * shared inputs come from the global config and session objects.
 */
public class TransactionClient {
    /**
     * Signs the request, then posts it to the createTransaction_V10 path. It returns the parsed
     * reply, or null when any exception is caught or the body read is empty. As a side effect it
     * overwrites the caller's request secure code.
     */
    public static CreateTransactionResponse createTransaction(CreateTransactionRequest requests) {
        StringBuilder combinedData = new StringBuilder();
        // The field order and the "|" after each field fix the exact string that gets hashed, so
        // reordering, adding or dropping a field changes the secure code. A null field is appended
        // as the text "null". For example, amount 1000 and bank code "ABC" make the string start
        // "1000|ABC|".
        combinedData.append(requests.getAmount()).append("|")
                .append(requests.getBankCode()).append("|")
                .append(requests.getChannelId()).append("|")
                .append(requests.getCurrencyCode()).append("|")
                .append(requests.getServiceId()).append("|")
                .append(requests.getServiceProviderId()).append("|")
                .append(requests.getTransactionDetail()).append("|")
                .append(requests.getUserId()).append("|")
                .append(requests.getWalletId()).append("|")
                .append(requests.getTokenRefresh()).append("|")
                .append(requests.getDeviceInfo()).append("|")
                .append(requests.getWalletAccountType()).append("|");
        // appId also gets a trailing separator, so the key material that follows is split from it
        // by "|", just like the fields.
        combinedData.append(AppConfig.instance.appId).append("|");
        // Snapshot taken before appKey is appended, so loggedData is the signed string without the
        // key; the full string exists only in the builder.
        String loggedData = combinedData.toString();
        combinedData.append(AppConfig.instance.appKey);
        // The hash is set on the request before Gson serializes it, so the secureCode field is in
        // the JSON body. Moving this below the serialization would send the old or empty value.
        String secureCode = WalletUtils.sha256Hex(combinedData.toString());
        requests.setSecureCode(secureCode);
        // Hands the full keyed string with the "----secureCode: " label, and the key-free snapshot
        // with the "----combined Data: " label, to AppHelper.sendTwoSinkMessages under the service
        // log tag.
        AppHelper.sendTwoSinkMessages(combinedData.toString(), AppHelper.newBuilderFromString("----secureCode: "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "----combined Data: ", loggedData, "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        // Declared outside the try so the finally block can release them; they stay null if
        // failure comes before they are assigned.
        InputStream inputStream = null;
        HttpClient httpClient = null;
        try {
            // 30000 ms, that is 30 seconds, to open the connection. The read timeout below uses
            // the same value, so a stalled call can block for about twice that at most.
            int timeoutConnection = 30000;
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            // A new client per call, never reused; release shuts down its connection manager when
            // the call ends.
            httpClient = new DefaultHttpClient(httpParameters);

            // The relative gateway path is resolved through WalletUtils.serverUrl.
            // createTransactionWithToken uses the same path.
            String servicesUrl = WalletUtils.serverUrl("rest/appgw/v1.0.0/service/sdk/createTransaction_V10");
            HttpPost post = new HttpPost(servicesUrl);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------API = " + servicesUrl);
            Gson gson = new Gson();
            // Serializes the whole request object, including the secure code set above and any
            // payment action set by the caller.
            String jsonBody = gson.toJson(requests);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "====JSON: " + jsonBody);
            // The body is encoded as UTF-8, matching the charset in the Content-type header set
            // just below.
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            String keyToken = "YOUR_API_TOKEN";
            // The bearer value comes from the local keyToken constant, not from the session.
            post.setHeader("Authorization", "Bearer " + keyToken);
            // Feature-Code carries the global AppConstants.sessionToken, so it must be set before
            // this call for the header to hold a value.
            post.setHeader("Feature-Code", AppConstants.sessionToken);
            Log.e("serviceCodeSDKPayment", AppConstants.sessionToken);
            // The device signature is rebuilt for every request rather than cached.
            post.setHeader("Device-Info", WalletUtils.buildSignature());

            // X-Auth-Token is added only when the session's linked account is neither null nor
            // empty. The singleton is looked up again to read the value.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                String authBearerToken = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount();
                post.setHeader("X-Auth-Token", authBearerToken);
            }

            // Blocks until a reply arrives or a timeout fires. On Android a network call on the
            // main thread throws, and the catch below turns that into a null result, so callers
            // must run this on a background thread.
            HttpResponse response = httpClient.execute(post);

            Gson jsonheader = new Gson();
            String header = jsonheader.toJson(post.getAllHeaders());

            HttpEntity entity = response.getEntity();

            // A reply with no entity makes getEntity return null. The NullPointerException here is
            // caught and the method returns null.
            inputStream = entity.getContent();
            // When the stream is null this placeholder stays. It is not empty, so it goes on to
            // Gson, which throws on non-JSON text, and the catch yields null.
            String responseString = "Did not work!";
            if (inputStream != null) {
                responseString = WalletUtils.readStreamToString(inputStream);
            }

            // Only an empty body skips parsing and falls through to return null. The HTTP status
            // is never checked, so an error reply with a JSON body is still parsed into a
            // response.
            if (!TextUtils.isEmpty(responseString)) {
                // Convert the response JSON to a CreateTransactionResponse
                Gson parser = new Gson();
                // Returning from inside the try still runs the finally block, so the stream and
                // client are released before the caller gets the value.
                return parser.fromJson(responseString, CreateTransactionResponse.class);
            }

        } catch (Exception e) {
            // Log exception
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        } finally {
            // Runs on success, on a caught exception and on the empty-body fall-through, so no
            // path leaves the connection open.
            release(inputStream, httpClient);
        }
        // Reached only after a caught exception or an empty body.
        return null;
    }

    /**
     * Same signing, headers and result rules as createTransaction, but posts to the
     * createTransactionMerchant_V10 path. It does not log the session token or serialize the sent
     * headers.
     */
    public static CreateTransactionResponse createMerchantTransaction(CreateTransactionRequest requests) {
        StringBuilder combinedData = new StringBuilder();
        // Same twelve fields in the same order as the other transaction methods, so a given
        // request and config give the same secure code in all four.
        combinedData.append(requests.getAmount()).append("|")
                .append(requests.getBankCode()).append("|")
                .append(requests.getChannelId()).append("|")
                .append(requests.getCurrencyCode()).append("|")
                .append(requests.getServiceId()).append("|")
                .append(requests.getServiceProviderId()).append("|")
                .append(requests.getTransactionDetail()).append("|")
                .append(requests.getUserId()).append("|")
                .append(requests.getWalletId()).append("|")
                .append(requests.getTokenRefresh()).append("|")
                .append(requests.getDeviceInfo()).append("|")
                .append(requests.getWalletAccountType()).append("|");
        combinedData.append(AppConfig.instance.appId).append("|");
        // Key-free snapshot for logging; the appKey is appended to the builder only after this.
        String loggedData = combinedData.toString();
        combinedData.append(AppConfig.instance.appKey);
        // Must run before Gson serializes the request below so the body carries the hash.
        String secureCode = WalletUtils.sha256Hex(combinedData.toString());
        requests.setSecureCode(secureCode);
        AppHelper.sendTwoSinkMessages(combinedData.toString(), AppHelper.newBuilderFromString("----secureCode: "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "----combined Data: ", loggedData, "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        HttpClient httpClient = null;
        InputStream inputStream = null;
        try {
            int timeoutConnection = 30000;
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            // A fresh client per call, shut down by release in the finally block.
            httpClient = new DefaultHttpClient(httpParameters);

            // The merchant path is shared with createMerchantTransactionWithToken.
            String servicesUrl = WalletUtils.serverUrl("rest/appgw/v1.0.0/service/sdk/createTransactionMerchant_V10");
            HttpPost post = new HttpPost(servicesUrl);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------API = " + servicesUrl);

            Gson gson = new Gson();
            String jsonBody = gson.toJson(requests);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "====JSON: " + jsonBody);
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");

            String keyToken = "YOUR_API_TOKEN";
            post.setHeader("Authorization", "Bearer " + keyToken);
            // Depends on the global session token being set earlier, as in createTransaction.
            post.setHeader("Feature-Code", AppConstants.sessionToken);

            post.setHeader("Device-Info", WalletUtils.buildSignature());
            // The linked account is sent as X-Auth-Token only when it is present and non-empty.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                String authBearerToken = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount();
                post.setHeader("X-Auth-Token", authBearerToken);
            }
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            // If the stream is null, this non-JSON text reaches the parser, which throws, and the
            // method returns null.
            String responseString = "Did not work!";
            if (inputStream != null) {
                responseString = WalletUtils.readStreamToString(inputStream);
            }

            // An empty body falls through to the null return; other bodies are parsed whatever the
            // status code.
            if (!TextUtils.isEmpty(responseString)) {
                // Convert the response JSON to a CreateTransactionResponse
                Gson parser = new Gson();
                return parser.fromJson(responseString, CreateTransactionResponse.class);
            }

        } catch (Exception e) {
            // Log exception
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        } finally {
            // Releases the stream and client on every exit path, including the early return inside
            // the try.
            release(inputStream, httpClient);
        }
        return null;
    }

    /**
     * Fills in the user id and payment action, then signs and posts to the same path as
     * createTransaction. It returns the parsed reply, or null on a caught exception or an empty
     * body.
     */
    public static CreateTransactionResponse createTransactionWithToken(CreateTransactionRequest requests, boolean paymentToken) {
        // Runs outside the try, so a null user id throws a NullPointerException to the caller
        // instead of returning null. An empty id becomes "-1" and is hashed as such, for example
        // "...|-1|walletId|...".
        if (requests.getUserId().equalsIgnoreCase("")) {
            requests.setUserId("-1");
        }
        // With paymentToken true the action is "PAYMENT_TOKEN," plus the saved token, or empty if
        // no token response is stored. With it false the action is "TOKEN" for a registered user,
        // otherwise empty.
        if (paymentToken) {
            if (AppConstants.paymentTokenResponse == null) {
                requests.setPaymentAction("");
            } else {
                // For a saved token "abc" the action becomes "PAYMENT_TOKEN,abc".
                requests.setPaymentAction(AppHelper.newBuilderFromString("PAYMENT_TOKEN,").append(AppConstants.paymentTokenResponse.getToken()).toString());
            }
        } else {
            if (AppConstants.isRegistered) {
                requests.setPaymentAction("TOKEN");
            } else {
                requests.setPaymentAction("");
            }
        }
        // The payment action is not among the hashed fields; it reaches the server only through
        // the JSON body. The defaulted user id is hashed.
        StringBuilder combinedData = new StringBuilder();
        combinedData.append(requests.getAmount()).append("|")
                .append(requests.getBankCode()).append("|")
                .append(requests.getChannelId()).append("|")
                .append(requests.getCurrencyCode()).append("|")
                .append(requests.getServiceId()).append("|")
                .append(requests.getServiceProviderId()).append("|")
                .append(requests.getTransactionDetail()).append("|")
                .append(requests.getUserId()).append("|")
                .append(requests.getWalletId()).append("|")
                .append(requests.getTokenRefresh()).append("|")
                .append(requests.getDeviceInfo()).append("|")
                .append(requests.getWalletAccountType()).append("|");
        combinedData.append(AppConfig.instance.appId).append("|");
        // Key-free copy kept for the second log message.
        String loggedData = combinedData.toString();
        combinedData.append(AppConfig.instance.appKey);

        // Hash of the keyed string, stored before serialization so the body includes it.
        String secureCode = WalletUtils.sha256Hex(combinedData.toString());
        requests.setSecureCode(secureCode);
        AppHelper.sendTwoSinkMessages(combinedData.toString(), AppHelper.newBuilderFromString("----secureCode: "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "----combined Data: ", loggedData, "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        InputStream inputStream = null;
        HttpClient httpClient = null;
        try {
            int timeoutConnection = 30000;
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);

            // Same path as createTransaction; only the user id default and the payment action
            // differ.
            String servicesUrl = WalletUtils.serverUrl("rest/appgw/v1.0.0/service/sdk/createTransaction_V10");
            HttpPost post = new HttpPost(servicesUrl);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------API = " + servicesUrl);
            Gson gson = new Gson();
            // The serialized body now holds the payment action chosen above and the new secure
            // code.
            String jsonBody = gson.toJson(requests);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "====JSON: " + jsonBody);
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            String keyToken = "YOUR_API_TOKEN";
            post.setHeader("Authorization", "Bearer " + keyToken);
            post.setHeader("Feature-Code", AppConstants.sessionToken);
            post.setHeader("Device-Info", WalletUtils.buildSignature());

            // Adds the linked-account token only when one is present and non-empty.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                String authBearerToken = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount();
                post.setHeader("X-Auth-Token", authBearerToken);
            }

            HttpResponse response = httpClient.execute(post);

            Gson jsonheader = new Gson();
            String header = jsonheader.toJson(post.getAllHeaders());

            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            // A null stream leaves this text, which fails to parse, so the method returns null.
            String responseString = "Did not work!";
            if (inputStream != null) {
                responseString = WalletUtils.readStreamToString(inputStream);
            }

            if (!TextUtils.isEmpty(responseString)) {
                // Convert the response JSON to a CreateTransactionResponse
                Gson parser = new Gson();
                // Parsed whatever the status code; the finally block still releases the client
                // before the value returns.
                return parser.fromJson(responseString, CreateTransactionResponse.class);
            }

        } catch (Exception e) {
            // Log exception
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        } finally {
            release(inputStream, httpClient);
        }
        // Null after a caught exception or an empty body.
        return null;
    }

    /**
     * Sets the payment action like createTransactionWithToken but leaves the user id as it is, so
     * an empty id is signed as empty. It posts to the merchant path and returns the parsed reply
     * or null.
     */
    public static CreateTransactionResponse createMerchantTransactionWithToken(CreateTransactionRequest requests, boolean paymentToken) {
        // The choice depends on the global token response and registration flag, which must be set
        // before this call for the token path to apply.
        if (paymentToken) {
            if (AppConstants.paymentTokenResponse == null) {
                requests.setPaymentAction("");
            } else {
                requests.setPaymentAction(AppHelper.newBuilderFromString("PAYMENT_TOKEN,").append(AppConstants.paymentTokenResponse.getToken()).toString());
            }
        } else {
            if (AppConstants.isRegistered) {
                requests.setPaymentAction("TOKEN");
            } else {
                requests.setPaymentAction("");
            }
        }
        // The payment action chosen above is not hashed; only these twelve fields, appId and
        // appKey are.
        StringBuilder combinedData = new StringBuilder();
        combinedData.append(requests.getAmount()).append("|")
                .append(requests.getBankCode()).append("|")
                .append(requests.getChannelId()).append("|")
                .append(requests.getCurrencyCode()).append("|")
                .append(requests.getServiceId()).append("|")
                .append(requests.getServiceProviderId()).append("|")
                .append(requests.getTransactionDetail()).append("|")
                .append(requests.getUserId()).append("|")
                .append(requests.getWalletId()).append("|")
                .append(requests.getTokenRefresh()).append("|")
                .append(requests.getDeviceInfo()).append("|")
                .append(requests.getWalletAccountType()).append("|");
        combinedData.append(AppConfig.instance.appId).append("|");
        String loggedData = combinedData.toString();
        combinedData.append(AppConfig.instance.appKey);
        // Stored before serialization so the JSON body carries the hash.
        String secureCode = WalletUtils.sha256Hex(combinedData.toString());
        requests.setSecureCode(secureCode);
        AppHelper.sendTwoSinkMessages(combinedData.toString(), AppHelper.newBuilderFromString("----secureCode: "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "----combined Data: ", loggedData, "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        HttpClient httpClient = null;
        InputStream inputStream = null;
        try {
            int timeoutConnection = 30000;
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);

            // Same merchant path as createMerchantTransaction.
            String servicesUrl = WalletUtils.serverUrl("rest/appgw/v1.0.0/service/sdk/createTransactionMerchant_V10");
            HttpPost post = new HttpPost(servicesUrl);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------API = " + servicesUrl);

            Gson gson = new Gson();
            String jsonBody = gson.toJson(requests);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "====JSON: " + jsonBody);
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");

            String keyToken = "YOUR_API_TOKEN";
            post.setHeader("Authorization", "Bearer " + keyToken);
            post.setHeader("Feature-Code", AppConstants.sessionToken);

            post.setHeader("Device-Info", WalletUtils.buildSignature());
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                String authBearerToken = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount();
                post.setHeader("X-Auth-Token", authBearerToken);
            }
            // Blocking network call; on the Android main thread it throws, and the method returns
            // null.
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            // A null stream leaves this text, which fails to parse, so the method returns null.
            String responseString = "Did not work!";
            if (inputStream != null) {
                responseString = WalletUtils.readStreamToString(inputStream);
            }

            if (!TextUtils.isEmpty(responseString)) {
                // Convert the response JSON to a CreateTransactionResponse
                Gson parser = new Gson();
                return parser.fromJson(responseString, CreateTransactionResponse.class);
            }

        } catch (Exception e) {
            // Log exception
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        } finally {
            // Frees the stream and client on every exit path.
            release(inputStream, httpClient);
        }
        return null;
    }

    /**
     * Signs nine card fields with key material obtained through HidingUtil and posts them to the
     * initLocalWithCard path. It returns the raw reply text, the placeholder text when there is no
     * stream, or "" after a caught exception; it never parses the reply.
     */
    public static String initLocalWithCard(InitLocalWithCardRequestV2 requests) {
        StringBuilder combinedData = new StringBuilder();
        // Order and separators fix the hashed string. For example, firstTime "1" and merchant
        // order "M1" make it start "1|M1|", and null fields appear as "null".
        combinedData.append(requests.getFirstTime()).append("|")
                .append(requests.getMerchantOrderId()).append("|")
                .append(requests.getPaymentType()).append("|")
                .append(requests.getCardName()).append("|")
                .append(requests.getCardNumber()).append("|")
                .append(requests.getAccountNumber()).append("|")
                .append(requests.getIdentifier()).append("|")
                .append(requests.getExpireDate()).append("|")
                .append(requests.getCreateDate()).append("|");

        HidingUtil hidingUtil = new HidingUtil();
        // The string returned here, not the builder, is what gets hashed. It is built from the
        // field string and key material obtained through HidingUtil.
        String combinedString = AppHelper.appendDecryptedKey(hidingUtil, combinedData);

        String secureCode = WalletUtils.sha256Hex(combinedString);
        requests.setSecureCode(secureCode);
        // Unlike the transaction methods, the second log message is the merchant order id, not a
        // key-free copy of the signed string.
        AppHelper.sendTwoSinkMessages(combinedString, AppHelper.newBuilderFromString("----secureCode: "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "----merchantOrderId: ", requests.getMerchantOrderId(), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);

        // Stays "" if an exception is caught before the reply is read.
        String result = "";
        HttpClient httpClient = null;
        InputStream inputStream = null;
        try {
            int timeoutConnection = 30000;
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);

            String servicesUrl = WalletUtils.serverUrl("rest/appgw/v1.0.0/payment/initLocalWithCard");
            HttpPost post = new HttpPost(servicesUrl);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------API = " + servicesUrl);
            
            ObjectWriter service = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                service.writeValueAsString(requests);
            } catch (IOException e) {
                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------EX = " + e.getMessage());
            }
            
            // The body is built field by field with org.json. Android's JSONObject.put drops a key
            // whose value is null, so a null field is left out of the body while the signed string
            // holds "null" for it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("firstTime", requests.getFirstTime());
            jsonObject.put("merchantOrderId", requests.getMerchantOrderId());
            jsonObject.put("paymentType", requests.getPaymentType());
            jsonObject.put("cardName", requests.getCardName());
            jsonObject.put("cardNumber", requests.getCardNumber());
            jsonObject.put("accountNumber", requests.getAccountNumber());
            jsonObject.put("identifier", requests.getIdentifier());
            jsonObject.put("expireDate", requests.getExpireDate());
            jsonObject.put("createDate", requests.getCreateDate());
            // Must be set already, which happens at signing above; otherwise the key would be left
            // out of the body.
            jsonObject.put("secureCode", requests.getSecureCode());
            String jsonBody = jsonObject.toString();

            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "====merchantOrderId: " + requests.getMerchantOrderId());
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            String keyToken = "YOUR_API_TOKEN";
            // Unlike the transaction methods, this call sends no Feature-Code or X-Auth-Token
            // header.
            post.setHeader("Authorization", "Bearer " + keyToken);

            post.setHeader("Device-Info", WalletUtils.buildSignature());
            // Blocking call bounded by the 30-second timeouts; it must run off the main thread.
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            // Returned as is when the stream is null, so callers can receive this non-JSON text.
            String responseString = "Did not work!";
            if (inputStream != null) {
                responseString = WalletUtils.readStreamToString(inputStream);
            }
            // Any body is passed through whatever the HTTP status, including error replies.
            result = responseString;
        } catch (Exception e) {
            // Log exception
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        } finally {
            // Frees the stream and client whether or not the call succeeded.
            release(inputStream, httpClient);
        }
        // Callers have to handle three cases: "" after an exception, the placeholder text, or the
        // server body.
        return result;
    }

    /**
     * Signs six fields, including the OTP, with key material obtained through HidingUtil, posts
     * them to the initLocalWithOTP path and returns the raw reply. The empty-string and
     * placeholder results follow initLocalWithCard.
     */
    public static String initLocalWithOtp(InitLocalWithOtpRequestV2 requests) {
        StringBuilder combinedData = new StringBuilder();
        // Merchant order "M1" and OTP "123456" give
        // "M1|cardName|cardNumber|accountNumber|123456|createDate|" before the key material is
        // added.
        combinedData.append(requests.getMerchantOrderId()).append("|")
                .append(requests.getCardName()).append("|")
                .append(requests.getCardNumber()).append("|")
                .append(requests.getAccountNumber()).append("|")
                .append(requests.getOtp()).append("|")
                .append(requests.getCreateDate()).append("|");

        HidingUtil hidingUtil = new HidingUtil();
        // The returned string is what gets hashed, as in initLocalWithCard.
        String combinedString = AppHelper.appendDecryptedKey(hidingUtil, combinedData);

        String secureCode = WalletUtils.sha256Hex(combinedString);
        // Stored on the request so it can be copied into the JSON body below.
        requests.setSecureCode(secureCode);
        AppHelper.sendTwoSinkMessages(combinedString, AppHelper.newBuilderFromString("----secureCode: "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "----merchantOrderId: ", requests.getMerchantOrderId(), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        // Stays "" when an exception is caught before the reply is read.
        String result = "";
        HttpClient httpClient = null;
        InputStream inputStream = null;
        try {
            int timeoutConnection = 30000;
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);

            String servicesUrl = WalletUtils.serverUrl("rest/appgw/v1.0.0/payment/initLocalWithOTP");
            HttpPost post = new HttpPost(servicesUrl);
            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------API = " + servicesUrl);
            
            ObjectWriter service = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                service.writeValueAsString(requests);
            } catch (IOException e) {
                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "------EX = " + e.getMessage());
            }
            
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchantOrderId", requests.getMerchantOrderId());
            jsonObject.put("cardName", requests.getCardName());
            jsonObject.put("cardNumber", requests.getCardNumber());
            jsonObject.put("accountNumber", requests.getAccountNumber());
            jsonObject.put("otp", requests.getOtp());
            // expireDate goes into the body but not into the signed string, so the secure code
            // does not cover it.
            jsonObject.put("expireDate", requests.getExpireDate());
            jsonObject.put("createDate", requests.getCreateDate());
            // Read from the request, so it depends on the signing step above having run first.
            jsonObject.put("secureCode", requests.getSecureCode());
            String jsonBody = jsonObject.toString();

            Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI, "====merchantOrderId: " + requests.getMerchantOrderId());
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            String keyToken = "YOUR_API_TOKEN";
            post.setHeader("Authorization", "Bearer " + keyToken);

            // Like initLocalWithCard, this call sends no Feature-Code or X-Auth-Token header.
            post.setHeader("Device-Info", WalletUtils.buildSignature());

            // Blocking call; a timeout or main-thread use ends in the catch and an empty result.
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            String responseString = "Did not work!";
            if (inputStream != null) {
                responseString = WalletUtils.readStreamToString(inputStream);
            }
            // The raw body, or the placeholder text when there is no stream, is returned without
            // checking the status.
            result = responseString;
        } catch (Exception e) {
            // Log exception
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("InputStream = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2", Logger.LogCategory.UI);
        } finally {
            // Frees the stream and client on every path.
            release(inputStream, httpClient);
        }
        return result;
    }

    /**
     * Closes the reply stream first and then shuts down the client's connection manager. Either
     * argument may be null, which happens when a call fails before it is assigned, and a close
     * failure is swallowed so shutdown still runs.
     */
    private static void release(InputStream inputStream, HttpClient httpClient) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (httpClient != null) {
            // Each client is created for a single call, so shutting down its manager affects only
            // that call's connections.
            httpClient.getConnectionManager().shutdown();
        }
    }
}

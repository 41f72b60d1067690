/*
 * Sends signed requests to wallet REST endpoints for the transaction fee list, transaction
 * history, cash-out and fee limits. Each URL is serverUrl("rest/wallet/"), then a version segment
 * taken from AppConstants.apiVersions when one exists for the endpoint path, then the path itself.
 * Requests carry a yyyyMMddHHmmss request date, a random UUID request id and a secureCode derived
 * from the request fields. The fee and history calls post form-style strings through
 * WalletUtils.post. Cash-out and fee limit build JSON bodies, send them with Apache HttpClient and
 * read the reply with readStream. Failures are logged rather than thrown, so callers must handle
 * null, empty or raw results.
 */
package app.wallet.api;

import app.session.SessionManager2;
import com.google.gson.Gson;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.context.WalletApplication;
import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.IntTypeAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import com.google.gson.GsonBuilder;

import vn.fenbeno.utils.HidingUtil;

public class TransactionService {
  /**
   * Reads the stream as UTF-8, one line at a time. readLine drops line terminators, so the result
   * is only the line contents as joined by AppHelper.concat. An empty stream yields "".
   */
  public static String readStream(InputStream is) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
    String result = "";
    String line;
    while ((line = in.readLine()) != null) {
      result = AppHelper.concat(result, line);
    }
    // If readLine throws, this close is skipped and the exception reaches the caller.
    is.close();
    return result;
  }

  /**
   * Returns the parsed fee list. If the post fails, result stays "", and Gson returns null for
   * empty input. If the JSON cannot be parsed, the exception is logged and the empty
   * ListTransactionFee created here is returned.
   */
  public ListTransactionFee fetchTransactionFee() {
    ListTransactionFee transactionFee = new ListTransactionFee();

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    String currentDateandTime = AppHelper.formatNow(sdf);

    String secureCode = currentDateandTime + "|";

    // The secureCode is the hash of the 14-digit timestamp, "|" and the secret that WalletUtils
    // holds for the fee path.
    secureCode = secureCode + WalletUtils.getSecretFor(AppConstants.transactionFeePath);
    secureCode = WalletUtils.hash(secureCode);

    String result = "";
    try {
      StringBuffer sb = new StringBuffer();
      // The version segment is inserted only when apiVersions has an entry. With an entry "v1" the
      // URL ends in "rest/wallet/v1/" plus the path; with no entry it ends in "rest/wallet/" plus
      // the path.
      String url =
          WalletUtils.serverUrl("rest/wallet/")
              + (AppConstants.apiVersions.get(AppConstants.transactionFeePath) == null
                  ? ""
                  : AppConstants.apiVersions.get(AppConstants.transactionFeePath) + "/")
              + AppConstants.transactionFeePath;

      // No parameter precedes these, so the body begins with "&". All three values are URL-encoded
      // as UTF-8.
      sb.append("&requestDate=" + WalletUtils.urlEncode("" + currentDateandTime, "UTF-8"));
      sb.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
      sb.append("&requestId=" + WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8"));

      Log.e("------URLGetFee", url);

      // Any exception here is swallowed, leaving result as "".
      result = WalletUtils.post(url, sb.toString());
    } catch (Exception e) {
    }

    GsonBuilder builder = new GsonBuilder();
    // The adapter is registered for both primitive and boxed int, so every int field of either
    // kind is read through it.
    builder.registerTypeAdapter(int.class, new IntTypeAdapter());
    builder.registerTypeAdapter(Integer.class, new IntTypeAdapter());

    Gson gson = builder.create();

    if (result != null) {
      AppHelper.logConcatStrings(result, "", "===JSON=FEE");
    }
    try {
      transactionFee = gson.fromJson(result, ListTransactionFee.class);
    } catch (Exception e) {
      AppHelper.logExceptionMessageWithSuffix(e, new StringBuilder(), "", "===FEE=exx");
    }
    return transactionFee;
  }

  /**
   * Returns null when the post fails, because the empty result parses to null. It also returns
   * null when parsing throws.
   */
  public ListTransactionHistory fetchTransactionHistory(
      String walletId, String fromTime, String toTime, Context lContext) {
    ListTransactionHistory transactionFee = new ListTransactionHistory();

    String url =
        WalletUtils.serverUrl("rest/wallet/")
            + (AppConstants.apiVersions.get(AppConstants.transactionHistoryPath) == null
                ? ""
                : AppHelper.appendToString(
                    new StringBuilder(),
                    AppConstants.apiVersions.get(AppConstants.transactionHistoryPath),
                    "/"))
            + AppConstants.transactionHistoryPath;

    String result = "";

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    String requestDate = AppHelper.formatNow(sdf);

    // The signature prefix is walletId|fromTime|toTime. For walletId "W1", fromTime "A" and toTime
    // "B" it is "W1|A|B".
    StringBuilder securePrefix = AppHelper.newBuilderFromFiveStrings(walletId, "|", fromTime, "|", toTime);

    // AppHelper helpers extend the prefix with "|", requestDate and "|" and produce the secureCode
    // from it.
    String secureCode =
        AppHelper.appendSecretWalletKey(
            AppHelper.appendThreeAndCreateHidingUtil(securePrefix, "|", requestDate, "|"), securePrefix);

    new ArrayList<>();
    try {
      StringBuffer sb = new StringBuffer();

      // walletId, fromTime and toTime are appended without URL encoding, unlike the last three
      // values. They must therefore contain no "&" or "=".
      sb.append("walletId=" + walletId);

      sb.append("&fromTime=" + fromTime);

      sb.append("&toTime=" + toTime);

      sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
      sb.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
      sb.append("&requestId=" + WalletUtils.urlEncode("" + UUID.randomUUID(), "UTF-8"));

      Log.e("===URLHistory", url);

      // The same prebuilt string signed above is sent. Any failure leaves result as "".
      result = WalletUtils.post(url, sb.toString());

    } catch (Exception e) {
      Log.e("===exxtrans11", e.getMessage());
    }

    Gson gson = new Gson();
    try {
      transactionFee = gson.fromJson(result, ListTransactionHistory.class);
    } catch (Exception e) {
      Log.e("===exxtrans22", e.getMessage());
      return null;
    }

    return transactionFee == null ? null : transactionFee;
  }

  /**
   * This is the same request as fetchTransactionHistory, with walletUserId and phoneNumber added
   * to the body. The secureCode still covers only walletId, fromTime, toTime and requestDate, so
   * the two extra fields are outside the signature.
   */
  public ListTransactionHistory fetchTransactionHistoryDetailed(
      String walletId,
      String fromTime,
      String toTime,
      Context lContext,
      String walletUserID,
      String msisdn) {
    ListTransactionHistory transactionFee = new ListTransactionHistory();

    String url =
        WalletUtils.serverUrl("rest/wallet/")
            + (AppConstants.apiVersions.get(AppConstants.transactionHistoryPath) == null
                ? ""
                : AppHelper.appendToString(
                    new StringBuilder(),
                    AppConstants.apiVersions.get(AppConstants.transactionHistoryPath),
                    "/"))
            + AppConstants.transactionHistoryPath;

    String result = "";

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    String requestDate = AppHelper.formatNow(sdf);

    StringBuilder securePrefix = AppHelper.newBuilderFromFiveStrings(walletId, "|", fromTime, "|", toTime);

    String secureCode =
        AppHelper.appendSecretWalletKey(
            AppHelper.appendThreeAndCreateHidingUtil(securePrefix, "|", requestDate, "|"), securePrefix);

    new ArrayList<>();
    try {
      StringBuffer sb = new StringBuffer();

      sb.append("walletId=" + walletId);
      sb.append("&walletUserId=" + walletUserID);
      sb.append("&phoneNumber=" + msisdn);
      sb.append("&fromTime=" + fromTime);
      sb.append("&toTime=" + toTime);

      sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
      sb.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
      sb.append("&requestId=" + WalletUtils.urlEncode("" + UUID.randomUUID(), "UTF-8"));

      Log.e("===URLHistory", url);

      result = WalletUtils.post(url, sb.toString());

    } catch (Exception e) {
      Log.e("===exxtrans11", e.getMessage());
    }

    Gson gson = new Gson();
    try {
      // An empty or unparsable result makes this method return null, as in
      // fetchTransactionHistory.
      transactionFee = gson.fromJson(result, ListTransactionHistory.class);
    } catch (Exception e) {
      Log.e("===exxtrans22", e.getMessage());
      return null;
    }

    return transactionFee == null ? null : transactionFee;
  }

  /**
   * Returns the raw response body. The result is "" if an exception occurs before reading and null
   * if the entity has no content stream. The caller's request object is modified: its requestDate,
   * requestId and secureCode are set here.
   */
  public String requestCashOut(CashOutInforRequest request) {
    String result = "";

    String mac = "";
    mac = mac.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
    String requestId = UUID.randomUUID().toString();
    String createdDate = "";

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    createdDate = AppHelper.formatNow(sdf);

    HttpClient httpClient = new DefaultHttpClient();
    try {


      String strURL =
          WalletUtils.serverUrl("rest/wallet/")
              + (AppConstants.apiVersions.get(AppConstants.cashOutInfoPath) == null
                  ? ""
                  : AppConstants.apiVersions.get(AppConstants.cashOutInfoPath) + "/")
              + AppConstants.cashOutInfoPath;

      HttpPost httpPost = new HttpPost(strURL);

      Log.e("------API", strURL);

      {
        request.setRequestDate(createdDate);
        request.setRequestId(requestId);

        // The hash covers walletId, phoneNumber, walletUserId, bankId, amount, requestDate,
        // requestId and the decrypted wallet key, joined by "|" in that order. requestDate and
        // requestId must be set first, because the hash reads them back from the request.
        request.setSecureCode(
            WalletUtils.hash(
                request.getWalletId()
                    + "|"
                    + request.getPhoneNumber()
                    + "|"
                    + request.getWalletUserId()
                    + "|"
                    + request.getBankId()
                    + "|"
                    + request.getAmount()
                    + "|"
                    + request.getRequestDate()
                    + "|"
                    + request.getRequestId()
                    + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())));

        // The (Object) casts make each call use JSONObject.put(String, Object).
        org.json.JSONObject partnerPaymentMessage = new org.json.JSONObject();
        partnerPaymentMessage.put("walletId", request.getWalletId());
        partnerPaymentMessage.put("phoneNumber", (Object) request.getPhoneNumber());
        partnerPaymentMessage.put("walletUserId", (Object) request.getWalletUserId());
        partnerPaymentMessage.put("bankId", request.getBankId());
        partnerPaymentMessage.put("amount", request.getAmount());
        partnerPaymentMessage.put("secureCode", (Object) request.getSecureCode());
        partnerPaymentMessage.put("requestDate", (Object) request.getRequestDate());
        partnerPaymentMessage.put("requestId", (Object) request.getRequestId());

        String body = partnerPaymentMessage.toString();
        StringEntity stringEntity = new StringEntity(body);
        httpPost.setEntity(stringEntity);
      }
      httpPost.setHeader("Accept", "application/json");
      httpPost.setHeader("Content-type", "application/json");
      httpPost.setHeader("Authorization", "Bearer YOUR_BEARER_TOKEN");
      // X-Auth-Token is sent only when the session token is neither null nor empty.
      if (SessionManager2.getInstance(
                  WalletApplication.instance
                      .getApplicationContext())
              .getAuthToken()
              != null
          && !SessionManager2.getInstance(
                  WalletApplication.instance
                      .getApplicationContext())
              .getAuthToken()
              .equalsIgnoreCase("")) {
        httpPost.setHeader(
            "X-Auth-Token",
            SessionManager2.getInstance(WalletApplication.instance.getApplicationContext())
                .getAuthToken());
      }
      httpPost.addHeader("Device-Info", WalletUtils.getDeviceInfo());

      HttpResponse httpResponse = httpClient.execute(httpPost);

      HttpEntity httpEntity = httpResponse.getEntity();

      InputStream is = httpEntity.getContent();

      if (is != null) result = readStream(is);
      else result = null;

    } catch (Exception e) {
      Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
    } finally {
      // Runs on success and on failure. Each call creates its own client and shuts down its
      // connection manager here.
      httpClient.getConnectionManager().shutdown();
    }

    return result;
  }

  /**
   * Returns null when the request fails and result stays "", because Gson parses empty input to
   * null. A response that cannot be parsed leaves the empty TransactionFeeLimitResponse created
   * here.
   */
  public TransactionFeeLimitResponse fetchTransactionFeeLimit() {

    TransactionFeeLimitResponse response = new TransactionFeeLimitResponse();

    String mac = "";
    mac = mac.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

    String result = "";
    HttpClient httpClient = new DefaultHttpClient();
    try {


      String strURL =
          WalletUtils.serverUrl("rest/wallet/")
              + (AppConstants.apiVersions.get(AppConstants.feeLimitPath) == null
                  ? ""
                  : AppConstants.apiVersions.get(AppConstants.feeLimitPath) + "/")
              + AppConstants.feeLimitPath;

      HttpPost httpPost = new HttpPost(strURL);

      Log.e("------API", strURL);

      String requestId = UUID.randomUUID().toString();
      String createdDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
      String password = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
      // The field order differs from the other methods: the requestId comes first, then the date,
      // then the decrypted wallet key.
      String secureCode = WalletUtils.hash(requestId + "|" + createdDate + "|" + password);
      org.json.JSONObject partnerPaymentMessage = new org.json.JSONObject();
      partnerPaymentMessage.put("secureCode", (Object) secureCode);
      partnerPaymentMessage.put("requestDate", (Object) createdDate);
      partnerPaymentMessage.put("requestId", (Object) requestId);

      String body = partnerPaymentMessage.toString();
      StringEntity stringEntity = new StringEntity(body);
      httpPost.setEntity(stringEntity);
      httpPost.setHeader("Accept", "application/json");
      httpPost.setHeader("Content-type", "application/json");
      httpPost.setHeader("Authorization", "Bearer YOUR_BEARER_TOKEN");
      httpPost.setHeader("OTP-VERSION", "v2.0.0");
      // This plain token is replaced at the X-Auth-Token step below whenever the encrypted token
      // is non-empty, because setHeader overwrites.
      if (SessionManager2.getInstance(WalletApplication.instance.getApplicationContext()).getAuthToken()
                      != null
                  && !SessionManager2.getInstance(
                          WalletApplication.instance.getApplicationContext())
                      .getAuthToken()
                      .equalsIgnoreCase("")) {
        httpPost.setHeader(
            "X-Auth-Token",
            SessionManager2.getInstance(WalletApplication.instance.getApplicationContext())
                .getAuthToken());
      }

      SessionManager2 prefs =
          SessionManager2.getInstance(WalletApplication.instance.getApplicationContext());
      httpPost.setHeader("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));
      httpPost.setHeader("Device-Info", WalletUtils.getDeviceInfoV2());

      // A new random key is generated for each request, so Key-Enc and the encrypted token change
      // on every call.
      RandomStringGenerator rng = new RandomStringGenerator();

      // The raw random key encrypts the token; its encrypted form is sent as Key-Enc
      String rawKey = rng.nextString();
      String keyEnc = WalletUtils.encryptKey(rawKey);
      // "#" is appended before encryption. A null session token becomes the text "null#".
      String authToken = AesCipher.encrypt(rawKey, prefs.getAuthToken() + "#");

      if (!TextUtils.isEmpty(keyEnc)) {
        httpPost.setHeader("Key-Enc", keyEnc);
      }
      if (!TextUtils.isEmpty(authToken)) {
        httpPost.setHeader("X-Auth-Token", authToken);
      }

      HttpResponse httpResponse = httpClient.execute(httpPost);

      HttpEntity httpEntity = httpResponse.getEntity();

      InputStream is = httpEntity.getContent();

      // The "Did not work!" placeholder is not a JSON object, so the parse below throws and the
      // empty response is returned.
      if (is != null) result = readStream(is);
      else result = "Did not work!";

    } catch (Exception e) {
      Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
    } finally {
      httpClient.getConnectionManager().shutdown();
    }
    Gson gson = new Gson();
    try {
      response = gson.fromJson(result, TransactionFeeLimitResponse.class);
    } catch (Exception e) {
      AppHelper.logExceptionMessageWithSuffix(e, new StringBuilder(), "", "===FEE=exx");
    }

    return response == null ? null : response;
  }
}

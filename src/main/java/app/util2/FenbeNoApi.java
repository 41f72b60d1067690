/*
 * Builds signed JSON POST requests for a payment and bill-collection backend, sends them, and
 * returns each raw response body as a string. Most methods follow the same path. They fill a
 * request model and join selected fields with '|' plus a key string obtained through HidingUtil.
 * That string goes through AppUtils.sha256Hex to make a secure code. The model's fields are then
 * copied into a JSONObject and posted through a new DefaultHttpClient with bearer and Device-Info
 * headers. readStream turns each response stream into one string. Nothing is stored between calls;
 * the bill-inquiry methods also read the logged-in SessionManager2 session.
 */
package app.util2;



import org.json.JSONArray;
import org.json.JSONObject;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TopUpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitLocalWithCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import app.util.AppHelper;
import app.session.SessionManager2;
import app.context.WalletApplication;
import vn.fenbeno.utils.HidingUtil;

/**
 * Holds only static methods and no fields, so each call builds its own client, model and JSON and
 * shares nothing with other calls. httpclient.execute is synchronous, so every network method
 * blocks its calling thread until the body is read or an exception ends the request. On Android a
 * call from the main thread fails, and that failure lands in the catch like any other exception.
 */
public class FenbeNoApi {

    /**
     * Queries the inquireWithMnp bill endpoint with the fixed action EDU_GREENHOUSE_FINDBILL and
     * version 1.0.6. There are three possible results: the response body, "Did not work!" when the
     * entity yields no content stream, or "" when any exception is thrown, because stringResult
     * starts empty and the catch only logs. Callers must treat both fixed strings as failures
     * before parsing the result as JSON.
     */
    public static String findEduBill(String invoiceID, String serviceName, String serviceID) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        // The request id is produced by appendTimestamp from a fresh builder and an empty string,
        // then handed to the InquireRequest constructor. The JSON later reads it back through
        // getTrans_request_id, so the model is its single source.
        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest("EDU_GREENHOUSE_FINDBILL", "1.0.6", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        // currentTime is the value of normalizeAndReplaceTwice, called with '-' and ' ' each
        // paired with an empty replacement. Every ':' is then removed and the result is trimmed.
        // For example, a part such as 12:30:05 becomes 123005 after the colon removal.
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();


        // Remaps the provider name sent to the server. serviceID "1" or "2", in any letter case,
        // forces VNP. serviceID "32" with a serviceName of MBP in any case normalises it, so "mbp"
        // becomes "MBP". Any other serviceID, or a null one, keeps the caller's value. This runs
        // after the model was built, so only the serviceProviderId JSON field sees it, while the
        // model and the secure code keep the original name.
        if (serviceID != null) {
            if (!serviceID.equalsIgnoreCase("1") && !serviceID.equalsIgnoreCase("2")) {
                if (serviceID.equalsIgnoreCase("32") && serviceName != null && serviceName.equalsIgnoreCase("MBP")) {
                    serviceName = "MBP";
                }
            } else {
                serviceName = "VNP";
            }


        }

        // The signed string starts as action|version|customer id|service id, read back from the
        // model so it matches what the JSON will carry.
        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        // The builder and a '|' separator are passed to appendAndCreateHidingUtil, and
        // decryptKey's result on the returned object is appended last. Unlike the collection and
        // payment methods, currentTime is not part of this string.
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        // Both setters must run before the JSONObject is filled, because the JSON reads the
        // date-time and secure code back through the model's getters; moving them later would send
        // the model's earlier values.
        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        // The digest is computed a second time just for the log; same input, so it matches the
        // stored secure code.
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;
        try {
            // Connect and socket-read timeouts are both 30000 ms, that is 30 seconds; a timeout
            // throws into the catch below and the method returns "".
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The posted address comes from WalletUtils.serverUrl with a relative path. The
            // address in the log line is a fixed literal, so the two can differ.
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquireWithMnp"));

            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            String phone = "", email = "", walletId = "";
            // The session is read inside the try, so a failure here also ends in the catch. Phone,
            // email and wallet id stay "" when there is no session or nobody is logged in, and the
            // request is still sent with those empty values.
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            // The appgw endpoints use camelCase keys, while the collection and payment endpoints
            // further down use upper-case keys; keep the style of the endpoint when adding fields.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", (Object) inquireRequest.getAction());
            jsonObject.put("version", (Object) inquireRequest.getVersion());
            jsonObject.put("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.put("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.put("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.put("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.put("serviceId", (Object) inquireRequest.getService_id());
            // serviceProviderId takes the local serviceName after the remap above, not the model's
            // copy.
            jsonObject.put("serviceProviderId", (Object) serviceName);
            jsonObject.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.put("phoneNumber", (Object) phone);
            jsonObject.put("email", (Object) email);
            jsonObject.put("walletId", (Object) walletId);
            jsonObject.put("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            // The body is encoded as UTF-8 so non-ASCII names or emails survive; the Content-type
            // header here does not name a charset.
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_APPGW_TOKEN");
            // Device-Info is produced by AppUtils.buildSignature on every request rather than
            // cached.
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            // A non-2xx status is not treated specially: whatever body the server returns is read
            // and handed back like a success.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            // A null entity makes getContent throw a NullPointerException, which is caught, so the
            // caller receives "" rather than "Did not work!".
            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            // The null check is needed because the message is passed directly. The other methods
            // wrap it in String.valueOf, which turns a null message into the text "null".
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }


    /**
     * Posts a RELIEF request to the collection relief_debt_partner endpoint with upper-case JSON
     * keys and partner id "2380" from the constructor. Its secure-code string covers twelve model
     * fields, then currentTime, then decryptKey over getSecretKeyCollection. The result contract
     * is the same as the bill inquiries: the body, "Did not work!", or "" on any exception.
     */
    public static String sendReliefDebt(String partnerID, String serviceID, String serviceProvideID,
                                        String paymentCode, String addtionalInfo, String transRequestId) {

        TopUpRequest topUpRequest = new TopUpRequest("RELIEF",
                "1.0.6", "2380", partnerID, serviceID,
                serviceProvideID, "", "", paymentCode, "1", transRequestId,
                addtionalInfo, "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        // currentTime is computed once and reused both inside the signed string and as
        // TRANS_DATE_TIME. Because of that, the hashed value and the sent field are always the
        // same text; a second computation could give different digits.
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        //SECURE
        convertedString = topUpRequest.getAction() + "|" +
                topUpRequest.getVersion() + "|" +
                topUpRequest.getPartner_id() + "|" +
                topUpRequest.getService_id() + "|" +
                topUpRequest.getService_provider_id() + "|" +
                topUpRequest.getPayment_code() + "|" +
                topUpRequest.getOptions() + "|" +
                topUpRequest.getBillMonth() + "|" +
                topUpRequest.getBillAmount() + "|" +
                topUpRequest.getTransRequestid() + "|" +
                topUpRequest.getChannelId() + "|" +
                topUpRequest.getAdditionalInfo() + "|" +
                currentTime + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // The hash depends on the field order in the signed string, not the JSON key order. For
        // example, the string puts the transaction request id before the channel id while the JSON
        // does the reverse; reordering any piece of the string changes the secure code.
        topUpRequest.setTransDateTime(currentTime);
        topUpRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----reliefRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            // This client is created without HttpParams, so the library's default timeouts apply
            // instead of the 30 seconds used by the bill inquiries.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/collection/v1.0.6/relief_debt_partner"));
            Log.e("------API-Topup", "https://api.payment.example/rest/collection/v1.0.6/relief_debt_partner");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", (Object) topUpRequest.getAction());
            jsonObject.put("VERSION", (Object) topUpRequest.getVersion());
            jsonObject.put("PARTNER_ID", (Object) topUpRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", (Object) topUpRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", (Object) topUpRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", (Object) topUpRequest.getPayment_code());
            jsonObject.put("OPTIONS", (Object) topUpRequest.getOptions());
            jsonObject.put("BILL_MONTH", (Object) topUpRequest.getBillMonth());
            jsonObject.put("BILL_AMOUNT", (Object) topUpRequest.getBillAmount());
            jsonObject.put("CHANNEL_ID", (Object) topUpRequest.getChannelId());
            jsonObject.put("TRANS_REQUEST_ID", (Object) topUpRequest.getTransRequestid());
            jsonObject.put("ADDITIONAL_INFO", (Object) topUpRequest.getAdditionalInfo());
            jsonObject.put("TRANS_DATE_TIME", (Object) topUpRequest.getTransDateTime());
            jsonObject.put("SECURE_CODE", (Object) topUpRequest.getSecure_code());

            json = jsonObject.toString();


            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            // The charset named in the Content-type header matches the UTF-8 encoding given to the
            // StringEntity above.
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            // String.valueOf keeps Log.e from receiving a null message when the exception has
            // none.
            Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
        }
        // stringResult starts as "" and every branch assigns a non-null string, so this logs the
        // body, the fixed failure text, or an empty line.
        if (stringResult != null) Log.e("----JSON: ", stringResult);
        return stringResult;
    }

    /**
     * Starts a local card payment with OTP, using action INIT_LOCAL_WITH_OTP, version 1.0.5,
     * AppConfig.instance.appId as merchant service id, currency VND and a fixed description. The
     * caller's arguments go into the InitLocalWithCardRequest constructor by position, and the
     * JSON is filled from getters. As a result, the constructor's slot order decides which
     * argument ends up under each JSON key.
     */
    public static String initLocalPayment(String bankInfo,
                                          String merchantOrderID,
                                          String amount,
                                          String phone, String otp, String firstName, String lastName, String email, String password) {

        InitLocalWithCardRequest topUpRequest = new InitLocalWithCardRequest("INIT_LOCAL_WITH_OTP",
                "1.0.5", AppConfig.instance.appId, merchantOrderID, bankInfo, amount,
                "VND", phone, password, "Thanh toan hoa don dich vu Acme         1", lastName, otp, email, firstName, "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        // The same currentTime feeds the signed string below and CREATE_DATE, keeping the two
        // identical.
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        //SECURE
        StringBuilder builder = new StringBuilder().append(topUpRequest.getAction()).append("|").append(topUpRequest.getVersion()).append("|").append(topUpRequest.getMerchant_service_id()).append("|").append(topUpRequest.getMerchant_order_id()).append("|").append(topUpRequest.getTransaction_id()).append("|").append(topUpRequest.getAmount()).append("|").append(topUpRequest.getCurrency_code()).append("|").append(topUpRequest.getPayment_method()).append("|").append(topUpRequest.getPayment_type()).append("|").append(topUpRequest.getCustomer_code()).append("|").append(topUpRequest.getAccount_number()).append("|").append(topUpRequest.getCardDate()).append("|").append(topUpRequest.getDescription());
        // appendThreeAndCreateHidingUtil receives the builder with '|', currentTime and '|', and
        // the decryptKey result is appended last. This puts the creation time inside the hash.
        convertedString = builder.append(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", currentTime, "|").decryptKey(new HidingUtil().a())).toString();

        // Must run before the JSON is built, since CREATE_DATE and SECURE_CODE are read back from
        // the model.
        topUpRequest.setCreate_date(currentTime);
        topUpRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/payment/v1.0.5/init_local_with_otp"));
            Log.e("------API", "https://api.payment.example/rest/payment/v1.0.5/init_local_with_otp");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", (Object) topUpRequest.getAction());
            jsonObject.put("VERSION", (Object) topUpRequest.getVersion());
            // This put has no Object cast, unlike its neighbours; JSONObject still stores the
            // value as given.
            jsonObject.put("MERCHANT_SERVICE_ID", topUpRequest.getMerchant_service_id());
            jsonObject.put("MERCHANT_ORDER_ID", (Object) topUpRequest.getMerchant_order_id());
            jsonObject.put("TRANSACTION_ID", (Object) topUpRequest.getTransaction_id());
            jsonObject.put("AMOUNT", (Object) topUpRequest.getAmount());
            jsonObject.put("CURRENCY_CODE", (Object) topUpRequest.getCurrency_code());
            jsonObject.put("PAYMENT_METHOD", (Object) topUpRequest.getPayment_method());
            // The key names do not follow the getter names. OTP_VALUE carries getPayment_type(),
            // and CARD_HOLDER below carries getCustomer_code().
            jsonObject.put("OTP_VALUE", (Object) topUpRequest.getPayment_type());
            jsonObject.put("DESCRIPTION", (Object) topUpRequest.getDescription());
            jsonObject.put("CARD_HOLDER", (Object) topUpRequest.getCustomer_code());
            jsonObject.put("ACCOUNT_NUMBER", (Object) topUpRequest.getAccount_number());
            jsonObject.put("CARD_DATE", (Object) topUpRequest.getCardDate());
            jsonObject.put("CREATE_DATE", (Object) topUpRequest.getCreate_date());
            jsonObject.put("SECURE_CODE", (Object) topUpRequest.getSecure_code());


            json = jsonObject.toString();

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            // Failures are logged at debug level here, while the collection methods use Log.e.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        }
        Log.e("------Result", stringResult);

        return stringResult;
    }





    /**
     * Queries the same inquireWithMnp endpoint as findEduBill, but with the caller's action,
     * version 2.0.0 and no provider remap. serviceProviderId is therefore exactly the serviceName
     * argument. The secure-code recipe and the result contract match findEduBill.
     */
    public static String inquireBillByService(String invoiceID, String serviceName,
                                              String serviceID, String action) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        // Version 2.0.0 is hashed into the secure code below, so changing it changes the digest as
        // well as the version field.
        inquireRequest = new InquireRequest(action, "2.0.0", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        // The key comes from decryptKey over HidingUtil's a(), the same source used by findEduBill
        // and inquireBillWithMnp.
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            // A new client per call, so no connection or cookie state carries over between
            // inquiries.
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquireWithMnp"));
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", (Object) inquireRequest.getAction());
            jsonObject.put("version", (Object) inquireRequest.getVersion());
            jsonObject.put("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.put("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.put("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.put("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.put("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.put("serviceProviderId", (Object) serviceName);
            jsonObject.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.put("phoneNumber", (Object) phone);
            jsonObject.put("email", (Object) email);
            jsonObject.put("walletId", (Object) walletId);
            jsonObject.put("secureCode", (Object) inquireRequest.getSecure_code());

            // The full JSON, including phone and email, is written to the log before sending.
            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }
        // Returns "" when an exception occurs before or during the request, since the catch only
        // logs.
        return stringResult;
    }

    /**
     * Asks the collection service for provinces using action INQUIRE_PROVINCE, version 1.0.6,
     * partner id "2380" and status "1"; it takes no arguments. Its key comes from
     * getSecretKeyCollection, the same source as sendReliefDebt, and currentTime is hashed in and
     * sent as CREATE_DATE.
     */
    public static String inquireProvince() {
        ProvinceRequest provinceRequest = new ProvinceRequest("INQUIRE_PROVINCE",
                "1.0.6", "2380", "1", "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        // The signed string is action|version|partner id|status, followed by the pieces handed to
        // appendThreeAndCreateHidingUtil.
        StringBuilder builder = new StringBuilder().append(provinceRequest.getAction()).append("|")
                .append(provinceRequest.getVersion()).append("|")
                .append(provinceRequest.getPartner_id()).append("|")
                .append(provinceRequest.getStatus());
        convertedString = builder.append(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", currentTime, "|")
                .decryptKey(new HidingUtil().getSecretKeyCollection())).toString();


        // The create date gets the same currentTime that went into the digest, so both match.
        provinceRequest.setCreate_date(currentTime);
        provinceRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        // Only the digest is logged, not the signed string itself.
        Log.e("----reliefRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/collection/v1.0.6/inquire_province_local"));
            Log.e("------API-Provin", "https://api.payment.example/rest/collection/v1.0.6/inquire_province_local");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", (Object) provinceRequest.getAction());
            jsonObject.put("VERSION", (Object) provinceRequest.getVersion());
            jsonObject.put("PARTNER_ID", (Object) provinceRequest.getPartner_id());
            jsonObject.put("STATUS", (Object) provinceRequest.getStatus());
            jsonObject.put("CREATE_DATE", (Object) provinceRequest.getCreate_date());
            jsonObject.put("SECURE_CODE", (Object) provinceRequest.getSecure_code());

            json = jsonObject.toString();


            // Uses the single-argument StringEntity constructor, so the entity's default charset
            // applies instead of the explicit UTF-8 used by the bill inquiries.
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
        }

        return stringResult;
    }


    /**
     * Same flow as findEduBill, including the serviceID-based provider remap and the use of a() as
     * the key source. The one difference is that the action comes from the caller instead of a
     * fixed constant.
     */
    public static String inquireBillByServiceCode(String invoiceID, String serviceName,
                                                  String serviceID, String action) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest(action, "1.0.6", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        // The remap follows the same rules as in findEduBill and, as there, only changes the
        // serviceProviderId field, not the model or the secure code.
        if (serviceID != null) {
            if (!serviceID.equalsIgnoreCase("1") && !serviceID.equalsIgnoreCase("2")) {
                if (serviceID.equalsIgnoreCase("32") && serviceName != null && serviceName.equalsIgnoreCase("MBP")) {
                    serviceName = "MBP";
                }
            } else {
                serviceName = "VNP";
            }


        }
        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        // Changing the caller's action changes the first piece of the signed string and so the
        // secure code.
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquireWithMnp"));
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            // Without a logged-in session the request still goes out, with empty phone, email and
            // wallet id.
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", (Object) inquireRequest.getAction());
            jsonObject.put("version", (Object) inquireRequest.getVersion());
            jsonObject.put("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.put("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.put("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.put("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.put("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.put("serviceProviderId", (Object) serviceName);
            jsonObject.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.put("phoneNumber", (Object) phone);
            jsonObject.put("email", (Object) email);
            jsonObject.put("walletId", (Object) walletId);
            jsonObject.put("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization",
                    "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }

    /**
     * Bill inquiry on the inquireWithMnp endpoint with action INQUIRE and version 1.0.6, using the
     * same serviceID-based provider remap. It differs from the other inquiries in two places: the
     * key source is getSecretKeyMas, and the body is encoded without an explicit charset.
     */
    public static String inquireBillByProvince(String invoiceID, String serviceName,
                                               String serviceID, String action) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380", serviceName, invoiceID, serviceID, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        if (serviceID != null) {
            if (!serviceID.equalsIgnoreCase("1") && !serviceID.equalsIgnoreCase("2")) {
                if (serviceID.equalsIgnoreCase("32") && serviceName != null && serviceName.equalsIgnoreCase("MBP")) {
                    serviceName = "MBP";
                }
            } else {
                serviceName = "VNP";
            }


        }
        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        // Because the key comes from getSecretKeyMas, this method yields a different secure code
        // than the a()-keyed inquiries for the same fields.
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().getSecretKeyMas())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquireWithMnp"));
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", (Object) inquireRequest.getAction());
            jsonObject.put("version", (Object) inquireRequest.getVersion());
            jsonObject.put("provinceId", (Object) inquireRequest.getProvince_id());
            jsonObject.put("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.put("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.put("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.put("serviceId", (Object) inquireRequest.getService_id());
            jsonObject.put("serviceProviderId", (Object) serviceName);
            jsonObject.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.put("phoneNumber", (Object) phone);
            jsonObject.put("email", (Object) email);
            jsonObject.put("walletId", (Object) walletId);
            jsonObject.put("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            // The single-argument StringEntity applies its default charset, although the other
            // appgw calls encode as UTF-8.
            StringEntity se = new StringEntity(json);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }

    /**
     * Bill inquiry with fixed action INQUIRE and version 1.0.6. It passes serviceID to the
     * constructor where the other inquiries pass serviceName, and serviceName where they pass
     * serviceID. So the model's getService_id and the hash draw from the swapped slots, and
     * serviceProviderId carries serviceID. There is no remap, and provinceId is always sent as an
     * empty string.
     */
    public static String inquireBillWithMnp(String invoiceID, String serviceName,
                                            String serviceID) {
        InquireRequest inquireRequest;
        String invoiceNumber = "";
        String stringResult = "";

        invoiceNumber = AppHelper.appendTimestamp(new StringBuilder(), invoiceNumber);
        inquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380", serviceID, invoiceID, serviceName, "", "1", invoiceNumber, "", "");
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(inquireRequest.getAction()).append("|").append(inquireRequest.getVersion()).append("|").append(inquireRequest.getCustomer_id()).append("|").append(inquireRequest.getService_id());
        String convertedString = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a())).toString();

        inquireRequest.setTrans_date_time(currentTime);
        inquireRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));
        String json = "";
        InputStream inputStream = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquireWithMnp"));
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
            String phone = "", email = "", walletId = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                walletId = session.getWalletId() + "";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", (Object) inquireRequest.getAction());
            jsonObject.put("version", (Object) inquireRequest.getVersion());
            // provinceId is hard-coded to "" here rather than read from the model.
            jsonObject.put("provinceId", (Object) "");
            jsonObject.put("customerId", (Object) inquireRequest.getCustomer_id());
            jsonObject.put("billMonth", (Object) inquireRequest.getBill_month());
            jsonObject.put("channelId", (Object) inquireRequest.getChannel_id());
            jsonObject.put("serviceId", (Object) inquireRequest.getService_id());
            // The local serviceID argument, not the model, fills serviceProviderId.
            jsonObject.put("serviceProviderId", (Object) serviceID);
            jsonObject.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
            jsonObject.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
            jsonObject.put("phoneNumber", (Object) phone);
            jsonObject.put("email", (Object) email);
            jsonObject.put("walletId", (Object) walletId);
            jsonObject.put("secureCode", (Object) inquireRequest.getSecure_code());

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization",
                    "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }

    /**
     * Fetches the price policy with action INQUIRE_PRICE_POLICY and version 1.0.6. Every other
     * field is an empty string, and no secure code or timestamp is computed or sent. The result
     * contract is still the body, "Did not work!", or "".
     */
    public static String inquirePricePolicy() {
        PricePolicyRequest pricePolicy;
        String stringResult = "";


        pricePolicy = new PricePolicyRequest("INQUIRE_PRICE_POLICY",
                "1.0.6", "", "", "", "", "");

        String json = "";
        InputStream inputStream = null;
        try {
            // Example: if apiVersions maps the price-policy key to v2, the path becomes
            // rest/price_policy_manager/v2/inquire_price_policy; if it maps to null, the path is
            // rest/price_policy_manager/inquire_price_policy with no empty segment.
            HttpClient httpclient = new DefaultHttpClient();
            // The API version segment, when configured, is looked up by the base URL
            HttpPost httpPost = new HttpPost(new StringBuilder().append(app.util2.WalletUtils.serverUrl("rest/price_policy_manager/"))
                    .append(AppConstants.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") == null ? ""
                            : AppConstants.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") + "/")
                    .append("inquire_price_policy").toString());

            // The log rebuilds the address from a fixed host literal with the same version lookup,
            // so the logged host can differ from what serverUrl produced.
            Log.e("------API-Policy", new StringBuilder().append("https://api.payment.example/rest/price_policy_manager/")
                    .append(AppConstants.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") == null ? ""
                            : AppConstants.apiVersions.get("https://api.fenbeno.vn/rest/price_policy_manager/") + "/")
                    .append("inquire_price_policy").toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", (Object) pricePolicy.getAction());
            jsonObject.put("VERSION", (Object) pricePolicy.getVersion());
            jsonObject.put("SERVICE_ID", (Object) pricePolicy.getServiceId());
            jsonObject.put("SERVICE_PROVIDER_ID", (Object) pricePolicy.getServiceProviderId());
            jsonObject.put("SERVICE_CHANNEL", (Object) pricePolicy.getServiceChannel());
            jsonObject.put("SERVICE_SERVICE_PROVIDER_ID", (Object) pricePolicy.getServiceServiceProviderId());
            jsonObject.put("TOP_VALUES", (Object) pricePolicy.getTopValues());

            json = jsonObject.toString();

            // The default charset of the single-argument StringEntity applies; the fields are
            // empty or ASCII constants here.
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
        }

        return stringResult;
    }

    /**
     * Requests the bank list from the payment inquire_bank endpoint with action INQUIRE_BANK,
     * version 1.0.5 and status "1" set in the constructor. The merchant service id is built from
     * AppConfig.instance.appId and an empty string through buildFromTwoStrings. The signed string
     * follows the same pattern as inquireProvince, but the key comes from a().
     */
    public static String inquireBank(String status) {

        BankRequest bankRequest = new BankRequest("INQUIRE_BANK",
                "1.0.5", AppHelper.buildFromTwoStrings(new StringBuilder(), AppConfig.instance.appId, ""), "1", "", "");
        String convertedString = "";
        String stringResult = "";
        String currentTime = "";
        currentTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        StringBuilder builder = new StringBuilder().append(bankRequest.getAction()).append("|").append(bankRequest.getVersion()).append("|").append(bankRequest.getMerchant_service_id()).append("|").append(bankRequest.getStatus());
        // currentTime is appended between separators before the key, and the same value is sent as
        // CREATE_DATE below.
        convertedString = builder.append(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", currentTime, "|").decryptKey(new HidingUtil().a())).toString();


        bankRequest.setCreate_date(currentTime);
        bankRequest.setSecure_code(AppUtils.sha256Hex(convertedString));
        Log.e("----reliefRequest: ", AppUtils.sha256Hex(convertedString));

        String json = "";
        InputStream inputStream = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/payment/v1.0.5/inquire_bank"));

            Log.e("------API-Bank", "https://api.payment.example/rest/payment/v1.0.5/inquire_bank");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", (Object) bankRequest.getAction());
            jsonObject.put("VERSION", (Object) bankRequest.getVersion());
            jsonObject.put("MERCHANT_SERVICE_ID", (Object) bankRequest.getMerchant_service_id());
            jsonObject.put("STATUS", (Object) bankRequest.getStatus());
            jsonObject.put("CREATE_DATE", (Object) bankRequest.getCreate_date());
            jsonObject.put("SECURE_CODE", (Object) bankRequest.getSecure_code());

            json = jsonObject.toString();


            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_PAYMENT_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";

            // Logged only when no exception occurred, since it sits inside the try.
            Log.e("====ListBankRS", stringResult);
        } catch (Exception e) {
            Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
        }

        return stringResult;
    }


    /**
     * Searches flights through the appgw flightinfo endpoint. The secure code is built inline
     * rather than stored in a model. passList must hold at least three entries, because the
     * quantities of entries 0, 1 and 2 are hashed with the labels ADT, CNN and INF. That hashing
     * happens before the try, so a shorter list or a null entry throws straight to the caller
     * instead of returning "".
     */
    public static String searchAirShopping(String action, String flightNumber, String from, String to,
                                           String date1, String date2, ArrayList<VietNamAirlineDoiTuongKhachHang> passList) {


        String transactionID = "";
        InputStream inputStream = null;
        String json = "";
        String stringResult = "";
        // transactionID is created once and used both in the signed string and as transRequestId,
        // so the two always agree.
        transactionID = AppHelper.appendTimestamp(new StringBuilder(), transactionID);

        // In argument order, the pieces given to the AppHelper builders are:
        // ADVANCED_AIR_SHOPPING|, flightNumber, action, transactionID, 1, from, to, date1 and
        // date2, each followed by '|'.
        StringBuilder request = AppHelper.newBuilderFromFiveStrings("ADVANCED_AIR_SHOPPING|", flightNumber, "|", action, "|");
        AppHelper.appendFourStrings(request, transactionID, "|", "1", "|");
        AppHelper.appendFourStrings(request, from, "|", to, "|");
        AppHelper.appendFourStrings(request, date1, "|", date2, "|ADT|");
        // The quantities go in as positions, not codes. For example, quantities 2, 1 and 0 add
        // ADT|2|CNN|1|INF|0| to the string, and appendDecryptedKey then adds the key.
        String convertedString = AppHelper.appendDecryptedKey(new HidingUtil(), request.append(passList.get(0).getQuantity()).append("|CNN|").append(passList.get(1).getQuantity()).append("|INF|").append(passList.get(2).getQuantity()).append("|"));
        Log.e("----inquireRequest: ", AppUtils.sha256Hex(convertedString));

        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/flightbooking/flightinfo"));
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/flightbooking/flightinfo");

            JSONArray jsonArray = new JSONArray();

            // Every entry is sent with its own code and quantity. Entries beyond the third appear
            // in the JSON but not in the hash.
            for (VietNamAirlineDoiTuongKhachHang pass : passList) {
                JSONObject passObj = new JSONObject();
                passObj.put("Code", (Object) pass.getCode());
                passObj.put("Quantity", (Object) pass.getQuantity());

                jsonArray.put(passObj);
            }

            JSONObject jsonObject = new JSONObject();
            // The action is fixed here, while the action parameter is sent as serviceProviderId.
            jsonObject.put("action", (Object) "ADVANCED_AIR_SHOPPING");
            jsonObject.put("serviceProviderId", (Object) action);
            jsonObject.put("serviceId", (Object) flightNumber);
            jsonObject.put("transRequestId", (Object) transactionID);
            // channelId is sent as the number 1, although the signed string contains it as the
            // text "1".
            jsonObject.put("channelId", 1);
            // Parameters map to keys by position: from goes to transDateTime, to to
            // departureDateTime, date1 to originLocation and date2 to destinationLocation. Callers
            // must order their arguments to match these keys.
            jsonObject.put("transDateTime", (Object) from);
            jsonObject.put("departureDateTime", (Object) to);
            jsonObject.put("originLocation", (Object) date1);
            jsonObject.put("destinationLocation", (Object) date2);
            jsonObject.put("passengerType", jsonArray);
            // The digest is recomputed from the same convertedString, so it equals the logged
            // value.
            jsonObject.put("secureCode", (Object) AppUtils.sha256Hex(convertedString));

            json = jsonObject.toString();
            Log.e("JDOE", "====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization",
                    "Bearer YOUR_APPGW_TOKEN");
            httpPost.addHeader("Device-Info", AppUtils.buildSignature());
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();

            inputStream = entity.getContent();
            if (inputStream != null)
                stringResult = readStream(inputStream);
            else
                stringResult = "Did not work!";
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }


        return stringResult;
    }


    /**
     * Decodes the stream as UTF-8 and reads it line by line. readLine drops each line terminator,
     * so each line is passed to concatTwoStrings without its newline. An empty stream returns "".
     * The finally closes the given stream whether reading finishes or throws. An IOException
     * propagates, and the callers shown invoke this inside their try, so it ends up as a "" result
     * there.
     */
    public static String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is, HTTP.UTF_8));
        String line = "";
        String result = "";
        try {
            while ((line = in.readLine()) != null) {
                result = AppHelper.concatTwoStrings(result, line);
            }
        } finally {
            is.close();
        }
        return result;
    }
}

/*
 * Builds signed requests for the TV and bill-collection endpoints, POSTs them as JSON, and returns
 * the raw response body as a string; it also supplies fixed sample lists and canned JSON
 * responses. For each POST, the request fields are joined with "|" and the key from HidingUtil is
 * appended to the same string. The SHA-256 hex of that string is stored as the secure code, then
 * the request is turned into JSON (Jackson for the TV request objects, org.json for inquire and
 * relief) and posted. Each call creates its own DefaultHttpClient and shuts it down when done, so
 * no connection state is shared between calls. The secure code has to be set before serialization
 * because it travels inside the JSON body.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ReliefPartnerRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.UpdateMemberInfoRequest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.common.log.Logger;
import app.res2.DrawableResources;
import app.util.AppHelper;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * Stateless: every method is static and the only field is the log tag.
 */
public class TvServiceCommon {

    /**
     * Signs action, version, partner id and service code, posts the request and returns the body.
     * Returns "Did not work!" when the entity has no content stream, or "" when an exception is
     * thrown inside the try block.
     */
    public static String getListProducts(GetListProductRequest getListProductRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        String orderId = "" + currentTimeMillis;
        String dateTime = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // The four fields are joined with "|". The builder and the separator then go to a helper,
        // and the key returned by decryptKey on its result is appended last, so the key always
        // ends the hashed text.
        StringBuilder secureBuilder = new StringBuilder().append(getListProductRequest.getAction()).append("|").append(getListProductRequest.getVersion()).append("|").append(getListProductRequest.getPartnerId()).append("|").append(getListProductRequest.getServiceCode());
        String secureData = secureBuilder.append(AppHelper.appendAndCreateHidingUtil(secureBuilder, "|").decryptKey(new HidingUtil().getSecretKeyCollection())).toString();
        // Setting the digest here, before writeValueAsString, is what puts it in the JSON body.
        getListProductRequest.setSecureCode(WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----Sercure code: " + WalletUtils.sha256Hex(secureData));
        String result = "";
        InputStream inputStream = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // The relative endpoint path is passed to WalletUtils.serverUrl to get the address to
            // post to.
            String us = WalletUtils.serverUrl("rest/mytvnet/v1.0.6/get_list_product");
            HttpPost httpPost = new HttpPost(us);
            Logger.logMessage(TAG, Logger.LogCategory.UI, "------API" + us);
            // Jackson writes the request using its own property names; pretty-printing only adds
            // whitespace and does not change what the JSON means.
            ObjectWriter jsonWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonWriter.writeValueAsString(getListProductRequest);
            } catch (IOException ee) {
                Logger.logMessage(TAG, Logger.LogCategory.UI, "------EX" + ee.getMessage());
            }
            String jsonstring = json.toString();
            Logger.logMessage(TAG, Logger.LogCategory.UI, "====JSON: " + jsonstring);
            // With no charset given, StringEntity encodes with the library default of ISO-8859-1,
            // whereas updateMemberInfo and reliefDebtPartner pass UTF-8.
            StringEntity se = new StringEntity(jsonstring);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <API_TOKEN>");
            // execute blocks until the response arrives, so callers must run these methods off the
            // Android main thread, where network access is forbidden.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            // A missing content stream yields the fixed text "Did not work!", which callers can
            // only tell apart from a real body by its value.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            Logger.logMessage(TAG, Logger.LogCategory.UI, "InputStream =" + ex.getMessage());
        } finally {
            // Shutting down the connection manager releases this one-off client's connections; it
            // runs on success and failure alike.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Same flow as getListProducts, except that the member key is also signed, between the service
     * code and the decrypted key.
     */
    public static String getMemberInfo(GetMemberInfoRequest getMemberInfoRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        String orderId = "" + currentTimeMillis;
        String dateTime = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // For action A, version V, partner P, service S and member key M, the hashed text is
        // A|V|P|S|M| followed by the decrypted key.
        String secureData = getMemberInfoRequest.getAction() + "|"
                + getMemberInfoRequest.getVersion() + "|"
                + getMemberInfoRequest.getPartnerId() + "|"
                + getMemberInfoRequest.getServiceCode() + "|"
                + getMemberInfoRequest.getMember_key() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        getMemberInfoRequest.setSecureCode(WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----Sercure code: " + WalletUtils.sha256Hex(secureData));
        String result = "";
        InputStream inputStream = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String us = WalletUtils.serverUrl("rest/mytvnet/v1.0.6/get_member_info");
            HttpPost httpPost = new HttpPost(us);
            Logger.logMessage(TAG, Logger.LogCategory.UI, ("------API" + us));
            ObjectWriter jsonWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonWriter.writeValueAsString(getMemberInfoRequest);
            } catch (IOException ee) {
                Logger.logMessage(TAG, Logger.LogCategory.UI, "------EX" + ee.getMessage());
            }
            String jsonstring = json.toString();
            Logger.logMessage(TAG, Logger.LogCategory.UI, ("====JSON: " + jsonstring));
            StringEntity se = new StringEntity(jsonstring);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <API_TOKEN>");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            Logger.logMessage(TAG, Logger.LogCategory.UI, "InputStream" + ex.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Signs only action, version, partner id and service code plus the key; any other properties
     * of the request appear in the JSON but not in the hashed text.
     */
    public static String getPackageInfo(GetProductInfoRequest getProductInfoRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        String orderId = "" + currentTimeMillis;
        String dateTime = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        StringBuilder secureBuilder = new StringBuilder().append(getProductInfoRequest.getAction()).append("|").append(getProductInfoRequest.getVersion()).append("|").append(getProductInfoRequest.getPartnerId()).append("|").append(getProductInfoRequest.getServiceCode());
        String secureData = secureBuilder.append(AppHelper.appendAndCreateHidingUtil(secureBuilder, "|").decryptKey(new HidingUtil().getSecretKeyCollection())).toString();

        getProductInfoRequest.setSecureCode(WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----Sercure code: " + WalletUtils.sha256Hex(secureData));
        String result = "";
        InputStream inputStream = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String us = WalletUtils.serverUrl("rest/mytvnet/v1.0.6/get_product_info");
            HttpPost httpPost = new HttpPost(us);
            Logger.logMessage(TAG, Logger.LogCategory.UI, ("------API" + us));
            ObjectWriter jsonWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonWriter.writeValueAsString(getProductInfoRequest);
            } catch (IOException ee) {
                Logger.logMessage(TAG, Logger.LogCategory.UI, "------EX" + ee.getMessage());
            }
            String jsonstring = json.toString();
            Logger.logMessage(TAG, Logger.LogCategory.UI, ("====JSON: " + jsonstring));
            StringEntity se = new StringEntity(jsonstring);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <API_TOKEN>");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            Logger.logMessage(TAG, Logger.LogCategory.UI, "InputStream" + ex.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Signs the same way as getListProducts but logs through android.util.Log and encodes the body
     * as UTF-8.
     */
    public static String updateMemberInfo(UpdateMemberInfoRequest updateMemberInfoRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        String orderId = "" + currentTimeMillis;
        String dateTime = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        StringBuilder secureBuilder = new StringBuilder().append(updateMemberInfoRequest.getAction()).append("|").append(updateMemberInfoRequest.getVersion()).append("|").append(updateMemberInfoRequest.getPartnerId()).append("|").append(updateMemberInfoRequest.getServiceCode());
        String secureData = secureBuilder.append(AppHelper.appendAndCreateHidingUtil(secureBuilder, "|").decryptKey(new HidingUtil().getSecretKeyCollection())).toString();

        updateMemberInfoRequest.setSecureCode(WalletUtils.sha256Hex(secureData));
        Log.e("----inquireRequest: ", WalletUtils.sha256Hex(secureData));
        Log.e("----Sercure code: ", WalletUtils.sha256Hex(secureData));
        String result = "";
        InputStream inputStream = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String us = WalletUtils.serverUrl("rest/mytvnet/v1.0.6/update_member_info");
            HttpPost httpPost = new HttpPost(us);
            Log.e("------API", us);


            ObjectWriter jsonWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonWriter.writeValueAsString(updateMemberInfoRequest);
            } catch (IOException ee) {
                Log.e("------EX", ee.getMessage());
            }
            String jsonstring = json.toString();


            Log.e("DEVUSER", "====JSON: " + jsonstring);
            // UTF-8 turns non-Latin characters in member fields into multibyte sequences instead
            // of using the library default charset.
            StringEntity se = new StringEntity(jsonstring, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <API_TOKEN>");

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            Log.d("InputStream", String.valueOf(ex.getMessage()));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Decodes the stream as UTF-8 and reads it line by line. readLine drops each line terminator
     * before the line is passed to AppHelper.concatTwoStrings. An empty stream returns "". The
     * stream is closed even when reading fails, and an IOException reaches the caller, where the
     * senders' catch blocks log it.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result = AppHelper.concatTwoStrings(result, line);
            }
        } finally {
            inputStream.close();
        }
        return result;
    }

    /**
     * Builds an INQUIRE request from the three arguments, signs eleven values including a
     * transaction time, and posts JSON with hand-written field names. It returns the body, "Did
     * not work!", or "" just as the TV senders do.
     */
    public static String getInquirePartner(String serviceId, String providerId, String paymentCode) {
        String result = "";
        // The same transaction id goes into both the hash and TRANS_REQUEST_ID, because both read
        // it from the request object.
        String transactionId = AppHelper.appendTimestamp(new StringBuilder(), "");
        InquirePartnerRequest inquirePartnerRequest = new InquirePartnerRequest("INQUIRE", "1.0.6", "<PARTNER_ID>", serviceId, providerId, paymentCode, "1", "", transactionId, "", "");

        // The time is computed once and reused for the hash and for TRANS_DATE_TIME, so the signed
        // and sent values always match. Computing it twice could give different values across a
        // second boundary.
        String time = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");
        String time2 = time.replaceAll(":", "").trim();

        // The hash order is fixed, and changing it changes the digest. Here the channel precedes
        // the request id; in reliefDebtPartner the request id comes first.
        String secureData = new StringBuilder().append(inquirePartnerRequest.getAction()).append("|").append(inquirePartnerRequest.getVersion()).append("|").append(inquirePartnerRequest.getPartner_id()).append("|").append(inquirePartnerRequest.getService_id()).append("|").append(inquirePartnerRequest.getService_provider_id()).append("|").append(inquirePartnerRequest.getPayment_code()).append("|").append(inquirePartnerRequest.getBill_month()).append("|").append(inquirePartnerRequest.getChannel_id()).append("|").append(inquirePartnerRequest.getTrans_request_id()).append("|").append(time2).append("|").append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection())).toString();
        // This must come before the JSON is filled, because the JSON reads the date back from the
        // request.
        inquirePartnerRequest.setTrans_date_time(time2);
        inquirePartnerRequest.setSecure_code(WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureData));
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----Sercure code: " + WalletUtils.sha256Hex(secureData));
        InputStream inputStream;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String us = WalletUtils.serverUrl("rest/collection/v1.0.6/inquire_partner");
            HttpPost httpPost = new HttpPost(us);
            Logger.logMessage(TAG, Logger.LogCategory.UI, "------API" + us);
            // org.json with explicit upper-case keys is used instead of Jackson, so the field
            // names on the wire come from these literals, not from the request's getters.
            org.json.JSONObject jsonObject = new org.json.JSONObject();


            jsonObject.put("ACTION", inquirePartnerRequest.getAction());
            jsonObject.put("VERSION", inquirePartnerRequest.getVersion());
            jsonObject.put("PARTNER_ID", inquirePartnerRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", inquirePartnerRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", inquirePartnerRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", inquirePartnerRequest.getPayment_code());
            jsonObject.put("BILL_MONTH", inquirePartnerRequest.getBill_month());
            jsonObject.put("CHANNEL_ID", inquirePartnerRequest.getChannel_id());
            jsonObject.put("TRANS_REQUEST_ID", inquirePartnerRequest.getTrans_request_id());
            jsonObject.put("TRANS_DATE_TIME", inquirePartnerRequest.getTrans_date_time());
            jsonObject.put("SECURE_CODE", inquirePartnerRequest.getSecure_code());
            String jsonstring = jsonObject.toString();
            Logger.logMessage(TAG, Logger.LogCategory.UI, "====JSON: " + jsonstring);
            StringEntity se = new StringEntity(jsonstring);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <API_TOKEN>");

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            Logger.logMessage(TAG, Logger.LogCategory.UI, "InputStream" + ex.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Builds a RELIEF request from the arguments, signs fourteen values, and posts it as UTF-8
     * JSON. It returns the body, "Did not work!", or "" on an exception inside the try block.
     */
    public static String reliefDebtPartner(String providerId, String paymentCode, String serviceId, String billMonth, String billAmount, String channelId, String options, String addtionalInfo) {
        String result = "";
        // A null, empty or literal "null" value (in any case) is replaced before signing, so the
        // hash never contains an empty or "null" info. The null test runs first so that
        // equalsIgnoreCase is never called on null.
        if (addtionalInfo == null || addtionalInfo.equalsIgnoreCase("") || addtionalInfo.equalsIgnoreCase("null")) {
            addtionalInfo = "Thanh toan dich vu vien thong khac";
        }
        ReliefPartnerRequest reliefPartnerRequest = new ReliefPartnerRequest("RELIEF", "1.0.6", "<PARTNER_ID>", serviceId, providerId, paymentCode, options, billMonth, billAmount, "1", channelId, addtionalInfo, "", "");

        String time = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");
        String time2 = time.replaceAll(":", "").trim();


        // Options come before bill month and amount, the request id before the channel, and the
        // additional info before the time. Both the hash and the JSON read from the request
        // object, so they carry identical values.
        String secureData = reliefPartnerRequest.getAction() + "|"
                + reliefPartnerRequest.getVersion() + "|"
                + reliefPartnerRequest.getPartner_id() + "|"
                + reliefPartnerRequest.getService_id() + "|"
                + reliefPartnerRequest.getService_provider_id() + "|"
                + reliefPartnerRequest.getPayment_code() + "|"
                + reliefPartnerRequest.getOptions() + "|"
                + reliefPartnerRequest.getBill_month() + "|"
                + reliefPartnerRequest.getBill_amount() + "|"
                + reliefPartnerRequest.getTrans_request_id() + "|"
                + reliefPartnerRequest.getChannel_id() + "|"
                + reliefPartnerRequest.getAdditional_info() + "|"
                + time2 + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Set after the hash text is built but before the JSON is filled, since the JSON reads
        // TRANS_DATE_TIME from the request.
        reliefPartnerRequest.setTrans_date_time(time2);
        reliefPartnerRequest.setSecure_code(WalletUtils.sha256Hex(secureData));
        Log.e("----reliefPartnerReq", WalletUtils.sha256Hex(secureData));
        Log.e("----Sercure code: ", WalletUtils.sha256Hex(secureData));
        InputStream inputStream;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String reliefServiceUrl = WalletUtils.serverUrl("rest/collection/v1.0.6/relief_debt_partner");
            HttpPost httpPost = new HttpPost(reliefServiceUrl);
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            jsonObject.put("ACTION", reliefPartnerRequest.getAction());
            jsonObject.put("VERSION", reliefPartnerRequest.getVersion());
            jsonObject.put("PARTNER_ID", reliefPartnerRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", reliefPartnerRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", reliefPartnerRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", reliefPartnerRequest.getPayment_code());
            jsonObject.put("OPTIONS", reliefPartnerRequest.getOptions());
            jsonObject.put("BILL_MONTH", reliefPartnerRequest.getBill_month());
            jsonObject.put("BILL_AMOUNT", reliefPartnerRequest.getBill_amount());
            jsonObject.put("CHANNEL_ID", reliefPartnerRequest.getChannel_id());
            jsonObject.put("TRANS_REQUEST_ID", reliefPartnerRequest.getTrans_request_id());
            jsonObject.put("ADDITIONAL_INFO", reliefPartnerRequest.getAdditional_info());
            jsonObject.put("TRANS_DATE_TIME", reliefPartnerRequest.getTrans_date_time());
            jsonObject.put("SECURE_CODE", reliefPartnerRequest.getSecure_code());
            Log.e("===jsonObject", jsonObject.toString());
            String jsonstring = jsonObject.toString();
            // UTF-8 here matters because the additional info may carry non-ASCII text.
            StringEntity se = new StringEntity(jsonstring, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <API_TOKEN>");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            Log.d("InputStream", String.valueOf(ex.getLocalizedMessage()));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Returns a fresh list of four fixed sample products, with ids taken from the loop index
     * through AppHelper.concatStringInt. Only the first entry is flagged as owned and has an
     * expiry date.
     */
    public static List<ProductData> getPackageList() {
        List<ProductData> packageList = new ArrayList<>();
        String[] title = {
                "NetFlix",
                "Premier League",
                "Premier League",
                "Premier League"};

        // These arrays run parallel to title; the loop is bounded by title.length, so a shorter
        // array would throw ArrayIndexOutOfBoundsException.
        int[] hasPackage = {1, 0, 0, 0};
        String[] expDate = {"18/03/2018", "", "", ""};
        for (int i = 0; i < title.length; i++) {
            packageList.add(new ProductData(AppHelper.concatStringInt("", i), title[i], 1, hasPackage[i], expDate[i], 0));
        }
        return packageList;
    }

    /**
     * Pairs four durations with labels and charges that are kept as strings; for example, index 1
     * gives the title "30 Ngày", label "30" and charge "50000".
     */
    public static List<ProductPackage> getProductPackageList() {
        List<ProductPackage> productPackageList = new ArrayList<>();
        String[] title = {"7 Ngày", "30 Ngày", "90 Ngày", "180 Ngày"};
        String[] packageLabelId = {"7", "30", "90", "180"};
        String[] packageCharge = {"15000", "50000", "150000", "300000"};
        for (int i = 0; i < title.length; i++) {
            productPackageList.add(new ProductPackage(AppHelper.concatStringInt("", i), title[i], packageLabelId[i], packageCharge[i]));
        }
        return productPackageList;
    }

    /**
     * Returns a canned member-info JSON with response code "00", without any network call; its
     * secure code is a constant and is not checked here. OPTIONS packs package, expiry and
     * duration as key:value pairs separated by semicolons.
     */
    public static String kplusMemberInfo() {
        return "{  \n   " +
                "\"RESPONSE_CODE\":" + "\"00\",\n   " +
                "\"DESCRIPTION\":" + "\"Transaction done\",\n   " +
                "\"TRANS_REQUEST_ID\":" + "\"1530181306725\",\n   " +
                "\"TRANS_RESPONSE_ID\":" + "\"e3fbe943-e0c4-42d4-a68f-32b53910a62a\",\n   " +
                "\"OPTIONS\":" + "\"package:PREMIUM+;expired:23/12/2018;duration:3 thang\",\n   " +
                "\"SERVICE_ID\":" + "\"\",\n   " +
                "\"PAYMENT_CODE\":" + "\"135258909802\",\n   " +
                "\"BILL_AMOUNT\":" + "\"235000\",\n   " +
                "\"SECURE_CODE\":" + "\"d265206b08b3ba9e596840ecff0904e97ac7dee521a6a7876b6e0fd20b18b355\"\n}";
    }

    /**
     * Canned response of the same shape as kplusMemberInfo, written on one line and with empty
     * OPTIONS.
     */
    public static String vtvMemberInfo() {
        return "{" +
                "  \"RESPONSE_CODE\" : " + "\"00\"," +
                "  \"DESCRIPTION\" : " + "\"Transaction done\"," +
                "  \"TRANS_REQUEST_ID\" : " + "\"1530325083343\"," +
                "  \"TRANS_RESPONSE_ID\" : " + "\"90e5a151-7b0e-42da-9f78-5378db6c9dbc\"," +
                "  \"OPTIONS\" : " + "\"\"," +
                "  \"SERVICE_ID\" : " + "\"\"," +
                "  \"PAYMENT_CODE\" : " + "\"6311740\"," +
                "  \"BILL_AMOUNT\" : " + "\"300000\"," +
                "  \"SECURE_CODE\" : " + "\"b73853349aed38af4b6105d6f8b61a09419f40a6e83e424f236d22697c63e3e4\"" +
                "}";
    }

    /**
     * Builds three menu items, each pairing a title with the drawable at the same index, so mTitle
     * and mDrawable must keep the same length and order.
     */
    public static List<TvServiceItem> getValues() {
        List<TvServiceItem> ilist = new ArrayList<TvServiceItem>();
        String[] mTitle = {"Truyền hình K+", "Truyền hình MyTV Net", "Truyền hình VTVCab"};
        int[] mDrawable = new int[]{DrawableResources.kplus, DrawableResources.icon_mytvnet, DrawableResources.vtcab};

        for (int i = 0; i < mTitle.length; i++) {
            TvServiceItem recyclerItem = new TvServiceItem(mDrawable[i], mTitle[i]);
            ilist.add(recyclerItem);
        }
        return ilist;
    }

    /**
     * The class name, used as the Logger tag; the android.util.Log calls use their own literal
     * tags instead.
     */
    public static final String TAG = TvServiceCommon.class.getName();
}

/*
 * Sends JSON POST requests to the wallet gateway and returns the raw response body as a string.
 * Each static method first joins request fields with "|", appends the key from HidingUtil, hashes
 * the result with WalletUtils.sha256Hex and stores that hash on the request as its secure code.
 * Only then is the JSON body built, so the body carries the fresh code. Each call creates its own
 * HttpClient with 30-second timeouts and shuts its connection manager down in finally. Failures
 * are logged and become a null return instead of an exception.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;

import org.json.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.util2.WalletUtils;
import app.common.log.Logger;

import vn.fenbeno.utils.HidingUtil;

public class VNTaxiServiceCommon {
    public static final String TAG = VNTaxiServiceCommon.class.getName();

    /**
     * Posts an electricity bill inquiry to bill/inquire. It returns the response body, "Did not
     * work!" when the entity yields no stream, or null when any step throws. A response with no
     * entity also yields null, because the NullPointerException from getEntity().getContent() is
     * caught below. The passed request is modified: its secure code is overwritten.
     */
    public static String inquireElectric(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
        String secureCode= "";

        String _now = "";
        _now = new Timestamp(System.currentTimeMillis()).toString().replace("-", "").replace(" ", "");
        _now = _now.replaceAll(":", "");
        _now = _now.trim();
        // The secure code is a hash of the request fields and the hidden key, joined with "|"
        String requestSrcString =
                inquirePartnerElectricRequest.getAction() + "|"
                        + inquirePartnerElectricRequest.getVersion() + "|"
                        + inquirePartnerElectricRequest.getCustomerId() + "|"
                        + inquirePartnerElectricRequest.getServiceId() + "|"
                        + inquirePartnerElectricRequest.getServiceProviderId() + "|";
        // With action A, version 1, customerId C, serviceId S and providerId P, the source is
        // "A|1|C|S|P|" and the key follows the trailing "|" directly. A null getter result is
        // joined as the text "null", so it still feeds the hash.
        String secureSrcString = requestSrcString + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
        secureCode = WalletUtils.sha256Hex(secureSrcString);
        // This must happen before the JSON is built, because the "secureCode" entry below reads
        // the value back through getSecureCode.
        inquirePartnerElectricRequest.setSecureCode(secureCode);
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----inquireRequest: " + requestSrcString);
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----Sercure code: " + secureCode);
        // The client is declared outside try so that finally can reach it. It stays null if
        // creating the params or the client throws, and the null check in finally covers that
        // case.
        HttpClient httpClient = null;
        try {
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            // Both values are milliseconds: 30000 allows 30 seconds to connect and 30 seconds of
            // socket inactivity while reading.
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, 30000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 30000);
            httpClient = new DefaultHttpClient(basicHttpParams);
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquire"));
            Logger.logMessage(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/appgw/v1.0.0/bill/inquire");
            ObjectMapper builder = new ObjectMapper(null,null,null);
            try {
                builder.writeValueAsString(inquirePartnerElectricRequest);
            } catch (IOException e) {
                Logger.logMessage(TAG, Logger.LogCategory.UI, "------EX = " + e.getMessage());
            }

            // Only the fields listed here are sent. provinceId and billMonth always go out as
            // empty strings, whatever the request holds.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("action", inquirePartnerElectricRequest.getAction());
            jsonObj.put("version", inquirePartnerElectricRequest.getVersion());
            jsonObj.put("provinceId", "");
            jsonObj.put("customerId", inquirePartnerElectricRequest.getCustomerId());
            jsonObj.put("billMonth", "");
            jsonObj.put("channelId", inquirePartnerElectricRequest.getChannelId());
            jsonObj.put("serviceId", inquirePartnerElectricRequest.getServiceId());
            jsonObj.put("serviceProviderId", inquirePartnerElectricRequest.getServiceProviderId());
            jsonObj.put("transRequestId", inquirePartnerElectricRequest.getTransRequestId());
            jsonObj.put("transDateTime", inquirePartnerElectricRequest.getTransDateTime());
            jsonObj.put("phoneNumber", inquirePartnerElectricRequest.getPhoneNumber());
            jsonObj.put("email", inquirePartnerElectricRequest.getEmail());
            // The cast makes the call resolve to JSONObject.put(String, Object).
            jsonObj.put("walletId", (Object) inquirePartnerElectricRequest.getWalletId());
            jsonObj.put("secureCode", inquirePartnerElectricRequest.getSecureCode());

            String jsonString = jsonObj.toString();

            Logger.logMessage(TAG, Logger.LogCategory.UI, "====JSON: " + jsonString);
            // The body is encoded as UTF-8, which matches the charset named in the Content-type
            // header.
            final StringEntity s = new StringEntity(jsonString, "UTF-8");
            httpPost.setEntity(s);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // This blocks the calling thread until the response arrives or a timeout set above
            // ends the wait.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = null;
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                // The body is read completely here, before finally shuts the connection manager
                // down and releases the connection.
                return WalletUtils.readStreamToString(inputStream);
            } else return "Did not work!";
        } catch (Exception e) {
            // Any exception is logged with its message and reported to the caller as null rather
            // than rethrown, including a timeout, an unreachable host or a JSON error.
            Logger.logMessage(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
            return null;
        } finally {
            if (httpClient != null) {
                // This runs on every path, after the return value has been computed, so the stream
                // has already been consumed when the connections close.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Posts the service and contact fields of the given UrlRequest to common/getUrl. It follows
     * the same return rules as inquireElectric: the body, "Did not work!" or null. The request's
     * secure code is overwritten with a hash over serviceCode, serviceProviderCode, phoneNumber
     * and email.
     */
    public static String getUriRedirect(UrlRequest inquirePartnerElectricRequest) {
        String secureCode= "";

        StringBuilder secureSrcBuilder =
                new StringBuilder()
                        .append(inquirePartnerElectricRequest.getServiceCode())
                        .append("|")
                        .append(inquirePartnerElectricRequest.getServiceProviderCode())
                        .append("|")
                        .append(inquirePartnerElectricRequest.getPhoneNumber())
                        .append("|")
                        .append(inquirePartnerElectricRequest.getEmail())
                        .append("|");
        // The copy is taken before the key is appended, because append changes the builder in
        // place. This keyless string is what gets logged, while the next line extends the same
        // builder. For codes X and Y, phone P and email E, the hashed source is "X|Y|P|E|"
        // followed by the key; a null value is appended as "null".
        String requestSrcString = secureSrcBuilder.toString();
        String secureSrcString = secureSrcBuilder.append(new HidingUtil().decryptKey(new HidingUtil().getSecretKey())).toString();
        secureCode = WalletUtils.sha256Hex(secureSrcString);
        // As in inquireElectric, this is set before the JSON is built so that getSecureCode below
        // returns the new hash.
        inquirePartnerElectricRequest.setSecureCode(secureCode);
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----inquireRequest: " + requestSrcString);
        Logger.logMessage(TAG, Logger.LogCategory.UI, "----Sercure code: " + secureCode);
        HttpClient httpClient = null;
        try {
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, 30000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 30000);
            httpClient = new DefaultHttpClient(basicHttpParams);
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/common/getUrl"));
            Logger.logMessage(TAG, Logger.LogCategory.UI, "------API = https://api.wallet.example/rest/appgw/v1.0.0/common/getUrl");

            // The body holds exactly these five fields, in the same order as the hashed source
            // plus the resulting secureCode.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("serviceCode", inquirePartnerElectricRequest.getServiceCode());
            jsonObj.put("serviceProviderCode", inquirePartnerElectricRequest.getServiceProviderCode());
            jsonObj.put("phoneNumber", inquirePartnerElectricRequest.getPhoneNumber());
            jsonObj.put("email", inquirePartnerElectricRequest.getEmail());
            jsonObj.put("secureCode", inquirePartnerElectricRequest.getSecureCode());

            String jsonString = jsonObj.toString();

            Logger.logMessage(TAG, Logger.LogCategory.UI, "====JSON: " + jsonString);
            final StringEntity s = new StringEntity(jsonString, "UTF-8");
            httpPost.setEntity(s);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = null;
            inputStream = httpResponse.getEntity().getContent();
            // A non-null stream is read to a string in full before finally closes the connections.
            if (inputStream != null) {
                return WalletUtils.readStreamToString(inputStream);
            } else return "Did not work!";
        } catch (Exception e) {
            // Errors here, such as a timeout, a missing entity or a JSON failure, are likewise
            // logged and turned into null.
            Logger.logMessage(TAG, Logger.LogCategory.UI, "InputStream = " + e.getMessage());
            return null;
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}

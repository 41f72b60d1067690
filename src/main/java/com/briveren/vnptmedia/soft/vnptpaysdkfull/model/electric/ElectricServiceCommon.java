/*
 * Sends one bill inquiry to the server and returns the raw reply text. inquireElectric joins five
 * request fields and a key from HidingUtil with pipes and hashes the result with
 * WalletUtils.sha256Hex. It stores the hash in the request as its secure code, copies the request
 * into a JSON object, posts it to the inquire endpoint and reads the body into a string. The
 * caller's request object is changed by the call. Each call builds and shuts down its own HTTP
 * client, so calls share no state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import app.common.log.Logger;
import app.util2.WalletUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import vn.fenbeno.utils.HidingUtil;

public class ElectricServiceCommon {
    public static final String TAG = ElectricServiceCommon.class.getName();

    /**
     * There are three kinds of result: the response body text, the literal Did not work! when the
     * entity gives no stream, or null when building, sending or reading throws. The HTTP status is
     * not inspected, so whatever body the server sends is returned the same way. A null argument
     * throws at the first getter, before the try, so that exception reaches the caller.
     */
    public static String inquireElectric(InquirePartnerElectricRequest inquirePartnerElectricRequest){
        InputStream in;
        String jsonStr = "";
        StringBuilder sb = new StringBuilder();

        // Secure code: hash of the pipe-joined request fields followed by the hidden key
        String myString = sb.append(inquirePartnerElectricRequest.getAction()).append("|")
                .append(inquirePartnerElectricRequest.getVersion()).append("|")
                .append(inquirePartnerElectricRequest.getCustomerId()).append("|")
                .append(inquirePartnerElectricRequest.getServiceId()).append("|")
                .append(inquirePartnerElectricRequest.getServiceProviderId()).append("|")
                .append(new HidingUtil().getDecryptedKey()).toString();
        // Example: action A, version 1, customerId 123, serviceId S and serviceProviderId P give
        // A|1|123|S|P| followed by the key. A null field appends the text null, so the hash is
        // still computed. Changing the field order or the separator changes every hash.
        String secureCode = WalletUtils.sha256Hex(myString);
        // The hash is stored before the body is built, so getSecureCode at the end of the body
        // reads this new value. The caller's object keeps it afterwards.
        inquirePartnerElectricRequest.setSecureCode(secureCode);

        Logger.log(TAG, Logger.LogCategory.UI, "----Sercure code: " + secureCode);

        HttpClient httpClient = null;
        String link = WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquire");
        try {
            HttpParams params = new BasicHttpParams();
            // Both limits are in milliseconds. 30000 allows up to 30 seconds to connect and up to
            // 30 seconds without data while reading. Either expiry throws, and the method returns
            // null.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);

            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(params, timeoutSocket);

            // Each call gets a fresh client, and the finally block shuts its connection manager
            // down, so no connection is reused between inquiries.
            httpClient = new DefaultHttpClient(params);
            HttpPost httpPost = new HttpPost(link);
            Logger.log(TAG, Logger.LogCategory.UI, "------API = " + link);
            ObjectWriter apiService = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                apiService.writeValueAsString(inquirePartnerElectricRequest);
            }catch (IOException e){
                Logger.log(TAG, Logger.LogCategory.UI, "------EX = "+e.getMessage());
            }


            // The body is assembled key by key rather than by serializing the request. The names
            // written here, not the request class's annotations, therefore decide what the server
            // receives.
            JSONObject object = new JSONObject();
            object.put("action", inquirePartnerElectricRequest.getAction());
            object.put("version", inquirePartnerElectricRequest.getVersion());
            // provinceId and billMonth are always sent as empty strings, whatever the request
            // holds.
            object.put("provinceId", "");
            // JSONObject.put removes a key whose value is null. A null field is therefore left out
            // of the body, though it was hashed as the text null.
            object.put("customerId", inquirePartnerElectricRequest.getCustomerId());
            object.put("billMonth", "");
            object.put("channelId", inquirePartnerElectricRequest.getChannelId());

            object.put("serviceId", inquirePartnerElectricRequest.getServiceId());
            object.put("serviceProviderId", inquirePartnerElectricRequest.getServiceProviderId());
            object.put("transRequestId", inquirePartnerElectricRequest.getTransRequestId());
            object.put("transDateTime", inquirePartnerElectricRequest.getTransDateTime());
            object.put("phoneNumber", inquirePartnerElectricRequest.getPhoneNumber());
            object.put("email", inquirePartnerElectricRequest.getEmail());
            object.put("walletId", inquirePartnerElectricRequest.getWalletId());
            object.put("secureCode", inquirePartnerElectricRequest.getSecureCode());
            String json = object.toString();

            Logger.log(TAG, Logger.LogCategory.UI, "====JSON: " + json);
            // The UTF-8 entity encoding matches the charset named in the Content-type header, so
            // non-ASCII names or emails are sent as the header declares.
            StringEntity params0 = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(params0);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocks the calling thread until the reply arrives or a timeout fires.
            HttpResponse httpResponse = httpClient.execute(httpPost);

                // Next, retrieve the response data from the returned entity:
                in = httpResponse.getEntity().getContent();

                if (in != null) {
                    // The stream is read to the end here, before the finally block shuts down the
                    // connection manager that backs it.
                    jsonStr = WalletUtils.readStreamToString(in);
                    return jsonStr;
                } else {
                    return "Did not work!";
                }

        }catch (Exception e){
            // Any exception from this try, including timeouts and JSON errors, ends here and
            // yields null. Callers must therefore treat null apart from the Did not work! text.
            Logger.log(TAG, Logger.LogCategory.UI, "InputStream = "+e.getMessage());
            return null;
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}

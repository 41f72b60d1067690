/*
 * Sends a signed partner finance inquiry to the wallet server and returns the raw response body
 * without parsing it. inquireFinance first stamps the request with a compact timestamp. It then
 * signs a pipe-joined string of request fields plus a decrypted collection key and stores the code
 * WalletUtils derives from it in SECURE_CODE. Next it copies the fields into a JSONObject, POSTs
 * it as UTF-8 JSON with 30-second timeouts, and reads the whole body as text. The caller's request
 * object is changed in place, and exceptions thrown during the HTTP part are logged and end in a
 * null result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import app.util2.WalletUtils;
import app.common.log.Logger;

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

import vn.fenbeno.utils.HidingUtil;

public class FinanceServiceCommon {
    public static final String TAG = FinanceServiceCommon.class.getName();

    /**
     * Returns the body text, the literal Did not work! when the entity has no content stream, or
     * null when building or sending the request throws. The body is returned whatever the HTTP
     * status, so callers must judge success from its content.
     */
    public static String inquireFinance(InquirePartnerFinanceRequest inquireRequest){
        String responeResult = null;

        String link_API = WalletUtils.serverUrl("rest/collection/v1.0.6/inquire_partner");

        {
            // Tạo Date_time
            String date_time = app.util.AppHelper.formatNow(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS"));
            // Removing dashes, spaces and colons leaves the shape ddMMyyyyHHmmss.SSS, 18
            // characters with the dot kept. This one string is both signed and sent as
            // TRANS_DATE_TIME, so the two must not be produced separately.
            date_time=date_time.replace("-","").replace(" ","").replace(":","").trim();

            // Tạo secure_code
            // getKey từ HidingUtil
            HidingUtil mHidingUtil = new HidingUtil();
            // The collection key is decrypted on each call and used only in the signed string
            // below; it never goes into the JSON body.
            String secretKeyCollection = mHidingUtil.decryptKey(mHidingUtil.getSecretKeyCollection());

            // the signed data without the secret key, safe to log
            String inquire_data = inquireRequest.getACTION()+
                    "|" + inquireRequest.getVERSION() +
                    "|" + inquireRequest.getPARTNERID() +
                    "|" + inquireRequest.getSERVICEID() +
                    "|" + inquireRequest.getSERVICEPROVIDERID() +
                    "|" + inquireRequest.getPAYMENTCODE() +
                    "|" + inquireRequest.getBILLMONTH() +
                    "|" + inquireRequest.getCHANNELID() +
                    "|" + inquireRequest.getTRANSREQUESTID() +
                    "|" +date_time;
            // The signed fields are joined by pipes in a fixed order: ACTION, VERSION, PARTNER_ID,
            // SERVICE_ID, SERVICE_PROVIDER_ID, PAYMENT_CODE, BILL_MONTH, CHANNEL_ID,
            // TRANS_REQUEST_ID, the timestamp, then the key. A null field is concatenated as the
            // text null, and FINANCIAL_CODE is not part of it.
            String inquire_return;
            inquire_return = inquire_data +
                    "|"+secretKeyCollection;
            // TRANS_DATE_TIME has to be set before the body is built, because the body reads it
            // back through the getter.
            inquireRequest.setTRANSDATETIME(date_time);

            // SECURE_CODE is overwritten on the caller's object. Reusing one request for another
            // call re-signs it with a new timestamp.
            inquireRequest.setSECURECODE(WalletUtils.generateSecureCode(inquire_return));

            Logger.log(TAG, Logger.LogCategory.UI, "----inquireRequest: " + inquire_data);
            Logger.log(TAG, Logger.LogCategory.UI, "----Sercure code: " + inquireRequest.getSECURECODE());


        }

        HttpClient httpClient = null;
        try {
            //Khai báo HttpParams
            BasicHttpParams myParams = new BasicHttpParams();

            //Cài đặt ConnectionTimeOut
            HttpConnectionParams.setConnectionTimeout(myParams, 30000);

            //Cài đặt SocketTimeOut
            HttpConnectionParams.setSoTimeout(myParams, 30000);

            //Khởi tạo HttpClient
            httpClient = new DefaultHttpClient(myParams);
            HttpPost httppost = new HttpPost(link_API);

            Logger.log(TAG, Logger.LogCategory.UI,"------API = " + link_API);


            ObjectWriter serializer = new ObjectMapper().writer().withDefaultPrettyPrinter();

            try {
                serializer.writeValueAsString(inquireRequest);
            } catch (IOException e) {
                Logger.log(TAG, Logger.LogCategory.UI,"------EX = " + e.getMessage());
            }

            // The body is built by hand with literal keys, not from the Gson annotations. A field
            // added to the request class is only sent if it is also put here; FINANCIAL_CODE, for
            // one, is not sent.
            JSONObject requestBody = new JSONObject();

            requestBody.put("ACTION", (Object) inquireRequest.getACTION());
            requestBody.put("VERSION", (Object) inquireRequest.getVERSION());
            requestBody.put("PARTNER_ID", (Object) inquireRequest.getPARTNERID());
            requestBody.put("SERVICE_ID", (Object) inquireRequest.getSERVICEID());
            requestBody.put("SERVICE_PROVIDER_ID", (Object) inquireRequest.getSERVICEPROVIDERID());
            requestBody.put("PAYMENT_CODE", (Object) inquireRequest.getPAYMENTCODE());

            requestBody.put("CHANNEL_ID", (Object) inquireRequest.getCHANNELID());
            requestBody.put("BILL_MONTH", (Object) inquireRequest.getBILLMONTH());
            requestBody.put("TRANS_REQUEST_ID", (Object) inquireRequest.getTRANSREQUESTID());
            requestBody.put("TRANS_DATE_TIME", (Object) inquireRequest.getTRANSDATETIME());
            requestBody.put("SECURE_CODE", (Object) inquireRequest.getSECURECODE());


            String json = requestBody.toString();

            Logger.log(TAG, Logger.LogCategory.UI,"====JSON: " + json);


            // The entity is encoded as UTF-8 to match the charset declared in the Content-type
            // header.
            httppost.setEntity(new StringEntity(json, "UTF-8"));
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            // execute blocks the calling thread, bounded by the 30000 ms connect and socket-read
            // timeouts set above. A timeout throws, is caught below, and leaves the result null.
            HttpResponse response = httpClient.execute(httppost);

            HttpEntity entity = response.getEntity();
            // If the response carries no entity, this call throws NullPointerException and the
            // outer catch turns it into a null result.
            InputStream data = entity.getContent();
            try {
                responeResult = data != null ? WalletUtils.readString(data) : "Did not work!";
            } finally {
                // The stream is closed even when reading fails, before the exception reaches the
                // outer catch.
                if (data != null) {
                    data.close();
                }
            }

        } catch (Exception e) {
            Logger.log(TAG, Logger.LogCategory.UI,"InputStream = " + e.getMessage());
        } finally {
            // Each call creates its own DefaultHttpClient, so its connection manager is shut down
            // on every path out of the try.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return responeResult;
    }
}

/*
 * Sends a water bill inquiry to the collection server and returns the raw response body as text.
 * inquireWater builds a timestamp, signs the pipe-joined request fields plus a value decrypted by
 * HidingUtil with SHA-256, and writes both timestamp and signature back into the request. It then
 * posts the fields as JSON with 30-second timeouts and reads the body, returning null when
 * anything throws, so callers must parse and null-check the result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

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
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import app.util.AppHelper;
import app.common.log.Logger;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

public class WaterServiceCommon {
    /**
     * Class name used as the log tag for every message here.
     */
    public final static String TAG = WaterServiceCommon.class.getName();

    /**
     * Mutates the request by setting TRANSDATETIME and SECURECODE. Returns the body text, "Did not
     * work!" when the entity has no content stream, or null after any exception.
     */
    public static String inquireWater(InquirePartnerWaterRequest request) {
        HttpResponse response;

        // Colons are removed and the result is trimmed, and this single value feeds both the
        // signature and TRANS_DATE_TIME, so the two always match.
        String transDateTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");
        transDateTime = transDateTime.replaceAll(":", "");
        transDateTime = transDateTime.trim();

        // The signature covers ACTION, VERSION, PARTNERID, SERVICEID, SERVICEPROVIDERID,
        // PAYMENTCODE, BILLMONTH, CHANNELID, TRANSREQUESTID, the timestamp and the HidingUtil
        // value, in that order. This order differs from the JSON key order, and null fields join
        // as "null". The HidingUtil value is part of the hash only and is never put in the body.
        String inquireRequest = request.getACTION() + "|" + request.getVERSION() + "|" + request.getPARTNERID()
                + "|" + request.getSERVICEID() + "|" + request.getSERVICEPROVIDERID() + "|" + request.getPAYMENTCODE()
                + "|" + request.getBILLMONTH() + "|" + request.getCHANNELID() + "|" + request.getTRANSREQUESTID()
                + "|" + transDateTime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // Must precede building the JSON, which reads these two fields back through their getters.
        request.setTRANSDATETIME(transDateTime);
        request.setSECURECODE(WalletUtils.sha256Hex(inquireRequest));

        InputStream input = null;
        HttpClient httpClient = null;

        try {

            HttpParams httpParams = new BasicHttpParams();
            // The same 30000 ms limit applies to connecting and to waiting for socket data.
            int timeout = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);

            // A new client is built on every call, and its connection manager is shut down in the
            // finally block.
            httpClient = new DefaultHttpClient(httpParams);
            String api = WalletUtils.serverUrl("rest/collection/v1.0.6/inquire_partner_water");

            org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(api);

            Logger.logMessage(TAG, Logger.LogCategory.UI, new StringBuilder().append("------API = ").append(api).toString());

            ObjectWriter requestWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();

            try {

                requestWriter.writeValueAsString(request);

            } catch (IOException ex) {
                Logger.logMessage(TAG, Logger.LogCategory.UI, new StringBuilder().append("------EX = ").append(ex.getMessage()).toString());
            }

            // Body keys use underscore names, e.g. PARTNERID is sent as PARTNER_ID.
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("ACTION", (Object) request.getACTION());
            jsonObject.put("VERSION", (Object) request.getVERSION());
            jsonObject.put("PARTNER_ID", (Object) request.getPARTNERID());
            jsonObject.put("SERVICE_ID", (Object) request.getSERVICEID());
            jsonObject.put("SERVICE_PROVIDER_ID", (Object) request.getSERVICEPROVIDERID());
            jsonObject.put("PAYMENT_CODE", (Object) request.getPAYMENTCODE());
            jsonObject.put("CHANNEL_ID", (Object) request.getCHANNELID());
            jsonObject.put("BILL_MONTH", (Object) request.getBILLMONTH());
            jsonObject.put("TRANS_REQUEST_ID", (Object) request.getTRANSREQUESTID());
            jsonObject.put("TRANS_DATE_TIME", (Object) request.getTRANSDATETIME());
            jsonObject.put("SECURE_CODE", (Object) request.getSECURECODE());
            String json2String = jsonObject.toString();

            Logger.logMessage(TAG, Logger.LogCategory.UI, new StringBuilder().append("====JSON: ").append(json2String).toString());

            // The body is encoded as UTF-8 to match the declared content type.
            StringEntity sendEntity = new StringEntity(json2String, HTTP.UTF_8);
            httpPost.setEntity(sendEntity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <ACCESS_TOKEN>");
            // The body is read whatever the HTTP status, so an error page is returned like a
            // normal reply.
            response = httpClient.execute(httpPost);

            org.apache.http.HttpEntity entity = response.getEntity();

            input = entity.getContent();

            String jString = null;
            // A response without a content stream yields the fixed text instead of null.
            if (input != null) {

                jString = WalletUtils.readStreamToString(input);
            } else {
                jString = "Did not work!";
            }
            return jString;
        } catch (Exception e) {
            // Exceptions are logged and control falls through to the final null return.
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("InputStream = "), TAG, Logger.LogCategory.UI);
        } finally {
            // Runs after the return value is computed, so connections are released on both the
            // success and failure paths.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }
}

/*
 * Sends reminder-list, recent-list and delete requests to the payment server and returns each raw
 * response body as text. Each method first hashes the request fields joined with "|" plus a key
 * from HidingUtil into a SHA-256 hex secure code. It then opens a fresh Apache HttpClient with
 * 30-second timeouts, posts a JSON body with JSON, Authorization and Device-Info headers, and
 * reads the reply into a string. The two list methods write the code back into the
 * GetRemindRequest before building the JSON, and add X-Auth-Token when the session has a linked
 * account. On any exception the result is null; in every case the stream and connection manager
 * are released in finally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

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

import app.util.AppHelper;
import app.common.log.Logger;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * Stateless helper whose methods are static and share only TAG, so concurrent calls keep nothing
 * in common and each one builds and shuts down its own client.
 */
public class RemindServiceCommon {
    public static final String TAG = RemindServiceCommon.class.getName();

    /**
     * Blocking call that returns the server's response text, "Did not work!" when the entity has
     * no content stream, or null when anything throws. The request's secureCode field is
     * overwritten as a side effect. For walletId "W1", phone "090", email "a@b", service "S",
     * provider "P" and customer "C", the builder holds "W1|090|a@b|S|P|C|" before the key is
     * added. A null field is appended as the text "null", so it still takes part in the hash.
     */
    public static String getRemindList(GetRemindRequest remindList) {

        String customerCode = remindList.getCustomerCode();
        String serviceProviderCode = remindList.getServiceProviderCode();
        String serviceCode = remindList.getServiceCode();
        String phoneNumber = remindList.getPhoneNumber();
        String email = remindList.getEmail();
        String walletId = remindList.getWalletId();

        AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":","").trim();

        StringBuilder builder = new StringBuilder();
        builder.append(walletId);
        builder.append("|");
        builder.append(phoneNumber);
        builder.append("|");
        builder.append(email);
        builder.append("|");
        builder.append(serviceCode);
        builder.append("|");
        builder.append(serviceProviderCode);
        builder.append("|");
        builder.append(customerCode);
        builder.append("|");
        // The joined fields go to AppHelper together with a new HidingUtil, and the string it
        // returns is the hash input.
        String secret = AppHelper.appendDecryptedKey(new HidingUtil(), builder);

        // The code must be stored on the request before the JSON is built, because the body reads
        // it back through getSecureCode.
        String secureCode = WalletUtils.sha256Hex(secret);
        remindList.setSecureCode(secureCode);

        InputStream inputStream = null;
        HttpClient httpclient = null;
        String result = null;
        try {

            HttpParams params = new BasicHttpParams();
            // 30000 milliseconds, so both the connect wait and the wait between reads are limited
            // to 30 seconds.
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);

            // create HttpClient
            httpclient = new DefaultHttpClient(params);

            // WalletUtils.serverUrl turns the relative path into the full request URL; the logged
            // line is fixed text and is not taken from this call.
            HttpPost httpost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/getRemindList"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.payment.example/rest/appgw/v1.0.0/bill/getRemindList");

            // The JSON keys must match what the server expects; the values are read again from the
            // request rather than from the locals above.
            org.json.JSONObject holder = new org.json.JSONObject();
            holder.put("serviceCode", remindList.getServiceCode());
            holder.put("serviceProviderCode", remindList.getServiceProviderCode());
            holder.put("customerCode", remindList.getCustomerCode());
            holder.put("phoneNumber", remindList.getPhoneNumber());
            holder.put("email", remindList.getEmail());
            holder.put("walletId",remindList.getWalletId());
            holder.put("secureCode",remindList.getSecureCode());
            String json = holder.toString();
            String tag = "====JSON" + ": " + json;
            Logger.log(TAG, Logger.LogCategory.UI, tag);

            StringEntity se = new StringEntity(json, "UTF-8");

            httpost.setEntity(se);
            httpost.setHeader("Accept", "application/json");
            httpost.setHeader("Content-type", "application/json; charset=utf-8");
            httpost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Device-Info is added with addHeader, while the other headers use setHeader, which
            // replaces any earlier value of the same name.
            String signature = WalletUtils.buildSignature();
            httpost.addHeader("Device-Info", signature);
            // The token header is sent only when the linked account is neither null nor empty;
            // equalsIgnoreCase("") is true only for the empty string. SessionManager2 is looked up
            // three times, once per check and once for the value.
            if(SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount()!=null &&
                    !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase(""))
                httpost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());

            // The HTTP status is not checked, so an error reply's body comes back as the result
            // just as a success body would.
            HttpResponse response = httpclient.execute(httpost);
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();

            // convert response to string
            if (inputStream != null) {
                result = WalletUtils.readStreamToString(inputStream);
            } else
                result = "Did not work!";

        } catch (Exception e) {
            // Any failure (network, timeout, JSON or stream) is logged and turned into null; the
            // finally block still runs before the return.
            String exTag = "InputStream = ";
            AppHelper.logExceptionMessageToSink(e, new StringBuilder(exTag), TAG, Logger.LogCategory.UI);
            return null;
        } finally {
            // A failure while closing is swallowed so that it cannot replace the result already
            // read.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Shutting down the manager frees this call's connections; the client is never reused.
            if (httpclient != null)
                httpclient.getConnectionManager().shutdown();
        }

        return result;
    }

    /**
     * Same signing, headers, token rule and error handling as getRemindList, but posted to the
     * recent-inquiry endpoint; it too overwrites the request's secureCode.
     */
    public static String getRecentList(GetRemindRequest remindList) {

        String customerCode = remindList.getCustomerCode();
        String serviceProviderCode = remindList.getServiceProviderCode();
        String serviceCode = remindList.getServiceCode();
        String phoneNumber = remindList.getPhoneNumber();
        String email = remindList.getEmail();
        String walletId = remindList.getWalletId();

        AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":","").trim();

        StringBuilder builder = new StringBuilder();
        builder.append(walletId);
        builder.append("|");
        builder.append(phoneNumber);
        builder.append("|");
        builder.append(email);
        builder.append("|");
        builder.append(serviceCode);
        builder.append("|");
        builder.append(serviceProviderCode);
        builder.append("|");
        builder.append(customerCode);
        builder.append("|");
        String secret = AppHelper.appendDecryptedKey(new HidingUtil(), builder);

        String secureCode = WalletUtils.sha256Hex(secret);
        remindList.setSecureCode(secureCode);

        InputStream inputStream = null;
        HttpClient httpclient = null;
        String result = null;
        try {

            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);

            // create HttpClient
            httpclient = new DefaultHttpClient(params);

            // Only the endpoint path differs from getRemindList.
            HttpPost httpost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/getRecentInquireList"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.payment.example/rest/appgw/v1.0.0/bill/getRecentInquireList");

            org.json.JSONObject holder = new org.json.JSONObject();
            holder.put("serviceCode", remindList.getServiceCode());
            holder.put("serviceProviderCode", remindList.getServiceProviderCode());
            holder.put("customerCode", remindList.getCustomerCode());
            holder.put("phoneNumber", remindList.getPhoneNumber());
            holder.put("email", remindList.getEmail());
            holder.put("walletId",remindList.getWalletId());
            holder.put("secureCode",remindList.getSecureCode());
            String json = holder.toString();
            String tag = "====JSON" + ": " + json;
            Logger.log(TAG, Logger.LogCategory.UI, tag);

            StringEntity se = new StringEntity(json, "UTF-8");

            httpost.setEntity(se);
            httpost.setHeader("Accept", "application/json");
            httpost.setHeader("Content-type", "application/json; charset=utf-8");
            httpost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            String signature = WalletUtils.buildSignature();
            httpost.addHeader("Device-Info", signature);
            if(SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount()!=null &&
                    !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase(""))
                httpost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());

            HttpResponse response = httpclient.execute(httpost);
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();

            // convert response to string
            if (inputStream != null) {
                result = WalletUtils.readStreamToString(inputStream);
            } else
                result = "Did not work!";

        } catch (Exception e) {
            String exTag = "InputStream = ";
            AppHelper.logExceptionMessageToSink(e, new StringBuilder(exTag), TAG, Logger.LogCategory.UI);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (httpclient != null)
                httpclient.getConnectionManager().shutdown();
        }

        return result;
    }

    /**
     * Signs and posts a delete for one entry and returns the raw response, "Did not work!" or null
     * as in the list methods. The hash input is the id, "|", then the key, e.g. "42|" followed by
     * the key. No X-Auth-Token header is sent here.
     */
    public static String deleteRemindById(String remindId) {

        StringBuilder builder = new StringBuilder();
        builder.append(remindId);
        builder.append("|");
        // Here the key is fetched directly through two separate HidingUtil instances instead of
        // going through AppHelper.
        String key = new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
        builder.append(key);
        String secret = builder.toString();
        String secureCode = WalletUtils.sha256Hex(secret);

        InputStream inputStream = null;
        HttpClient httpclient = null;
        String result = null;
        try {

            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);

            // create HttpClient
            httpclient = new DefaultHttpClient(params);

            HttpPost httpost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/deleteInquireById"));
            Logger.log(TAG, Logger.LogCategory.UI, "------API = https://api.payment.example/rest/appgw/v1.0.0/bill/deleteInquireById");
            org.json.JSONObject holder = new org.json.JSONObject();
            // The id goes out under the key "inquireId", which differs from this method's
            // parameter name.
            holder.put("inquireId", remindId);
            holder.put("secureCode",secureCode);
            String json = holder.toString();
            String tag = "====JSON" + ": " + json;
            Logger.log(TAG, Logger.LogCategory.UI, tag);

            StringEntity se = new StringEntity(json, "UTF-8");

            httpost.setEntity(se);
            httpost.setHeader("Accept", "application/json");
            httpost.setHeader("Content-type", "application/json; charset=utf-8");
            httpost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            String signature = WalletUtils.buildSignature();
            httpost.addHeader("Device-Info", signature);

            HttpResponse response = httpclient.execute(httpost);
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();

            // convert response to string
            if (inputStream != null) {
                result = WalletUtils.readStreamToString(inputStream);
            } else
                result = "Did not work!";

        } catch (Exception e) {
            String exTag = "InputStream = ";
            AppHelper.logExceptionMessageToSink(e, new StringBuilder(exTag), TAG, Logger.LogCategory.UI);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (httpclient != null)
                httpclient.getConnectionManager().shutdown();
        }

        return result;
    }
}

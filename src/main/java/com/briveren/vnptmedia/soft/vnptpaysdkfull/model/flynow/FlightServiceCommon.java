/*
 * Sends signed JSON requests to a remote flight service, reads and deletes saved air-ticket rows
 * in a local SQLite table, and supplies a fixed list of airports and a constant JSON search
 * response. Each request method follows the same path. It stamps the request with a compact
 * creation time, then joins chosen request fields, that time and the string from
 * HidingUtil.decryptKey with '|'. It stores the WalletUtils.sha256Hex digest of that text as the
 * secure code, serializes the request with Jackson, POSTs it and returns the raw response body.
 * Exceptions raised while the request is sent are logged and not rethrown, so callers get an empty
 * string on those failures and must inspect the returned text themselves. The database methods
 * build a PayDatabaseHelper per call and report failure as null or -1. All members are static and
 * no field changes at run time, so nothing carries over between calls except what the server and
 * the database keep.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import app.pay.storage.PayDatabaseHelper;
import app.pay.storage.ServiceDetails;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

public class FlightServiceCommon {
    /**
     * Canonical class name, used as the log tag by the Logger calls in the request methods; the
     * database methods log under PayDatabaseHelper.TAG, and the Log.e calls pass their own literal
     * tags.
     */
    public static final String TAG = FlightServiceCommon.class.getCanonicalName();


    /**
     * Reads the whole stream as UTF-8 text and returns it with every line break removed, because
     * readLine strips each terminator and the loop appends the lines with nothing between them.
     * For JSON this changes no meaning: raw line breaks can only sit between tokens, never inside
     * a string value, so a body of the three lines '{', '  "a": 1' and '}' comes back as '{  "a":
     * 1}' and parses the same. An empty stream yields the empty string. An IOException while
     * reading propagates to the caller, and every caller in this class catches it.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // The charset is fixed to UTF-8 whatever the response headers declare, so the body is
        // always decoded as if it were UTF-8. readLine accepts a line feed, a carriage return or
        // the two together as the end of a line.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String result = "";
        String line = "";
        // readLine returns null only at end of stream; an empty line comes back as the empty
        // string and adds nothing, so blank lines vanish from the result.
        while ((line = bufferedReader.readLine())!= null){
            result = result + line;

        }
        // Closing the underlying stream is enough because the reader wrappers hold no resource of
        // their own; for an HTTP entity stream this finishes with the response content before the
        // caller's finally block shuts its client down.
        inputStream.close();
        return result;
    }

    /**
     * Posts an order request to the rest/flights_service/v1.0.6/create_order path and returns the
     * raw response text. The request object is changed in place: its createDate and secureCode are
     * overwritten before sending, so afterwards the caller's object carries the values the server
     * received. The signed text covers partnerTransId in addition to the action, version, partner
     * and service fields. Like searchFlight, and unlike the other four request methods, it sets
     * connect and read timeouts. A response with a body is returned as text whatever its HTTP
     * status, because the status line is never checked.
     */
    public static String createOrderRequestFlight(CreateOrderRequest request) {
        // Starts as the empty string and is replaced only once a response body has been read, so
        // it is what the method returns when any step in the try block throws.
        String result = "";
        long t = System.currentTimeMillis();
        long timestamp_long = t;
        String timestamp = "" + timestamp_long;
        // WalletUtils formats the current time stamp and the following lines strip its '-', ' '
        // and ':' characters to get a compact stamp; a value shaped 'YYYY-MM-DD hh:mm:ss' would
        // become 'YYYYMMDDhhmmss'. This one string is both signed into the secure code and sent as
        // createDate, so the two always agree within a call.
        String createDate = WalletUtils.formatDateTimeIso(WalletUtils.CurrentTimeStamp());
        // replaceAll takes a regular expression, but '-', ' ' and ':' have no special meaning
        // outside a character class, so each of these three calls simply deletes every copy of its
        // character.
        createDate = createDate.replaceAll("-", "");
        createDate = createDate.replaceAll(" ", "");
        createDate = createDate.replaceAll(":", "");
        // trim removes any leading or trailing whitespace left after the spaces were deleted, such
        // as a tab or a line break, so nothing invisible at the ends reaches the signed text.
        createDate = createDate.trim();

        // Builds the signed text in a fixed field order with '|' between values and the key string
        // last. With action 'A', version '1', partner 'P', service 'S', partnerTransId 'T' and
        // stamp 'D' it reads 'A|1|P|S|T|D|' followed by the key. Java concatenation writes a null
        // getter result as the four letters null, so a missing field is signed as that text
        // instead of failing. Changing the order, a field or the separator gives a completely
        // different digest.
        String secureCode = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getPartnerTransId() + "|" +
                createDate +
                "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());


        // Both values are stored on the request before the serialization further down, so the JSON
        // body carries the same stamp and digest computed here; setting them after
        // writeValueAsString would send whatever the request held before.
        request.setCreateDate(createDate);
        // The digest replaces any secure code already on the request, so a request object sent
        // twice is signed afresh with a new stamp each time.
        request.setSecureCode(WalletUtils.sha256Hex(secureCode));
        Logger.logMessage(TAG, LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureCode));

        // Declared outside the try so the finally block can reach it; it stays null if building
        // the parameters or the client throws, and the null check there then skips the shutdown.
        HttpClient httpClient = null;
        try {

            // A new client per call, with the same connect and socket timeouts as searchFlight.
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000);
            httpClient = new DefaultHttpClient(httpParameters);
            // WalletUtils.serverUrl turns the relative service path into the address that is
            // actually posted to; the address text logged on the next line is a fixed literal and
            // is not taken from that result.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/flights_service/v1.0.6/create_order"));
            Logger.logMessage(TAG, LogCategory.UI, "------API" + "https://api.service.example/rest/flights_service/v1.0.6/create_order");
            String json = null;
            // Passing null for the factory and both providers makes Jackson fall back to its
            // default ones, and the default pretty printer makes the body indented, multi-line
            // JSON. A new mapper is built on every call, so nothing the mapper caches is reused
            // between requests.
            ObjectWriter objectWriter = new ObjectMapper(null, null, null).writer().withDefaultPrettyPrinter();

            try {
                json = objectWriter.writeValueAsString(request);
            } catch (IOException e) {
                Logger.logMessage(TAG, LogCategory.UI, "------EX" + e.getMessage());
            }
            // If writeValueAsString threw, json is still null here and this call throws a
            // NullPointerException; the outer catch logs it and the method returns the empty
            // string without sending anything. On success toString returns the same text.
            json = json.toString();
            Logger.logMessage(TAG, LogCategory.UI, "====JSON: " + json);

            // The one-argument StringEntity encodes the text as ISO-8859-1 and labels itself
            // text/plain, so any character outside that set is written as '?'. getAddInfoTicket
            // and issueTicket pass UTF-8 instead.
            StringEntity se = new StringEntity(json);

            //sets the post request as the resulting string
            httpPost.setEntity(se);
            //sets a request header so the page receving the request
            //will know what to do with it
            httpPost.setHeader("Accept", "application/json");
            // Setting Content-type on the request takes the place of the entity's text/plain
            // label, because the client adds the entity's type only when the request has no such
            // header; the body bytes stay ISO-8859-1 either way.
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            //Handles what is returned from the page
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // getEntity returns null for a response without a body, and the resulting
            // NullPointerException ends in the catch below with an empty result. The status code
            // is never read, so an error reply from the server reaches the caller exactly like a
            // success body.
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The fallback text appears only when the entity hands back no stream, so a caller
            // sees the body, this fallback text or the empty string.
            result = inputStream != null ? convertInputStreamToString(inputStream) : "Did not work!";

        } catch (Exception e) {
            // Every failure, from serialization through connection and read timeouts to reading
            // the body, lands here; it is only logged, result is never assigned after a throw, and
            // the method returns the empty string.
            Logger.logMessage(TAG, LogCategory.UI, "InputStream" + e.getMessage());

        } finally {
            if (httpClient != null) {
                // Shutting the connection manager down releases the sockets of this per-call
                // client on both the success and the failure path. The body has already been read
                // inside the try, so the shutdown cannot cut it off; moving the read after the
                // finally block would read from a closed connection.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Never null. Exceptions inside the try do not escape, but a null request or a failure
        // while building the stamp or the signed text happens before the try and would still
        // propagate to the caller.
        return result;
    }


    /**
     * Posts a booking-status request to the v1.0.7 path, where the other request methods use
     * v1.0.6 paths, and returns the raw response text or the empty string on failure. Its signed
     * text adds transactionId and holdId, in that order, after the service code. It builds its
     * client without timeout parameters and logs through android.util.Log instead of Logger. Like
     * the other request methods it overwrites createDate and secureCode on the request passed in.
     */
    public static String getBookingStatus(GetBookingStatusRequest request) {
        String result = "";
        long t = System.currentTimeMillis();
        long timestamp_long = t;
        String timestamp = "" + timestamp_long;
        // The stamp steps are repeated in each of the six request methods instead of being shared,
        // so a change to the stamp format has to be made in all six copies to keep them alike.
        String createDate = WalletUtils.formatDateTimeIso(WalletUtils.CurrentTimeStamp());
        createDate = createDate.replaceAll("-", "");
        createDate = createDate.replaceAll(" ", "");
        createDate = createDate.replaceAll(":", "");
        createDate = createDate.trim();

        // Signed order: action, version, partnerId, serviceCode, transactionId, holdId, stamp,
        // key. With transaction 'X', hold 'H' and the other letters from the
        // createOrderRequestFlight example it reads 'A|1|P|S|X|H|D|' plus the key. partnerTransId
        // is not part of this text, so changing it does not alter the digest.
        String secureCode = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getTransactionId() + "|" +
                request.getHoldId() + "|" +createDate + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // Stored before serialization so the body carries exactly the stamp and digest computed
        // from this request.
        request.setCreateDate(createDate);
        request.setSecureCode(WalletUtils.sha256Hex(secureCode));
        Log.e("----inquireRequest: ", WalletUtils.sha256Hex(secureCode));

        HttpClient httpClient = null;
        try {

            // No HttpParams are passed, so neither a connect timeout nor a socket read timeout is
            // set here and the library defaults apply; searchFlight and createOrderRequestFlight
            // set 30 s and 60 s.
            httpClient = new DefaultHttpClient();
            // The version segment is part of each literal path, so every endpoint's version is set
            // separately; this one is v1.0.7.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/flights_service/v1.0.7/get_booking_status"));
            Log.e("------API", "https://api.service.example/rest/flights_service/v1.0.7/get_booking_status");
            String json = null;
            // Same default-configured, pretty-printing mapper as in the other request methods,
            // built fresh for this call.
            ObjectWriter objectWriter = new ObjectMapper(null, null, null).writer().withDefaultPrettyPrinter();

            try {
                json = objectWriter.writeValueAsString(request);
            } catch (IOException e) {
                Log.e("------EX", e.getMessage());
            }
            // A failed serialization leaves json null, so this line throws and the request is
            // never sent; the outer catch turns that into an empty result.
            json = json.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            // Built with the one-argument constructor, so the ISO-8859-1 encoding described in
            // createOrderRequestFlight applies to this body too.
            StringEntity se = new StringEntity(json);

            //sets the post request as the resulting string
            httpPost.setEntity(se);
            //sets a request header so the page receving the request
            //will know what to do with it
            httpPost.setHeader("Accept", "application/json");
            // The header set here is the one the server receives, replacing the entity's
            // text/plain label.
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            //Handles what is returned from the page
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The body is returned whatever the HTTP status; only a missing stream produces the
            // fallback text.
            result = inputStream != null ? convertInputStreamToString(inputStream) : "Did not work!";

        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null, because Log.e
            // refuses a null message and would otherwise throw from inside this catch block.
            Log.e("InputStream", String.valueOf(e.getMessage()));

        } finally {
            if (httpClient != null) {
                // Runs after the body is read or after a failure, closing this call's connections
                // either way.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returns the body text, the fallback text or the empty string, never null.
        return result;
    }

    /**
     * Posts a request for additional ticket-issue data for one booking code to the v1.0.6
     * get_add_info_issue_ticket path and returns the raw response text. Its signed text has a
     * single request-specific field, bookingCode, between the service code and the stamp. It is
     * one of the two request methods that encode the body as UTF-8 and declare that charset in the
     * Content-type header, so characters outside ISO-8859-1 in the request reach the server
     * unchanged. No timeouts are set on its client.
     */
    public static String getAddInfoTicket(GetAddInfoIssueTicketFlyNowRequest request) {
        String result = "";
        long t = System.currentTimeMillis();
        long timestamp_long = t;
        String timestamp = "" + timestamp_long;
        String createDate = WalletUtils.formatDateTimeIso(WalletUtils.CurrentTimeStamp());
        createDate = createDate.replaceAll("-", "");
        createDate = createDate.replaceAll(" ", "");
        createDate = createDate.replaceAll(":", "");
        createDate = createDate.trim();

        // Signed order: action, version, partnerId, serviceCode, bookingCode, stamp, key; with
        // booking code 'B' and the letters from the createOrderRequestFlight example it reads
        // 'A|1|P|S|B|D|' plus the key. The separator is not escaped, so a '|' inside a field value
        // becomes part of the joined text like any other character.
        String secureCode = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getBookingCode() + "|" + createDate + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // The request keeps these values after the call returns, so a caller can read the stamp
        // and digest that were sent.
        request.setCreateDate(createDate);
        request.setSecureCode(WalletUtils.sha256Hex(secureCode));
        Log.e("----inquireRequest: ", WalletUtils.sha256Hex(secureCode));

        HttpClient httpClient = null;
        try {

            // Built without parameters, so this call has no explicit connect or read timeout.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/flights_service/v1.0.6/get_add_info_issue_ticket"));
            Log.e("------API", "https://api.service.example/rest/flights_service/v1.0.6/get_add_info_issue_ticket");
            String json = null;
            ObjectWriter objectWriter = new ObjectMapper(null, null, null).writer().withDefaultPrettyPrinter();

            try {
                json = objectWriter.writeValueAsString(request);
            } catch (IOException e) {
                Log.e("------EX", e.getMessage());
            }
            // Null json after a failed serialization throws here; the exception is caught below
            // and nothing is posted.
            json = json.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            // Passing HTTP.UTF_8 encodes the body as UTF-8, so Vietnamese letters and other
            // characters outside ISO-8859-1 are written in their multi-byte forms; for example 'ă'
            // becomes two bytes instead of a '?'.
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            //sets the post request as the resulting string
            httpPost.setEntity(se);
            //sets a request header so the page receving the request
            //will know what to do with it
            httpPost.setHeader("Accept", "application/json");
            // The charset named in this header has to match the encoding chosen for the entity;
            // changing one without the other would make a server that honours the header decode
            // the bytes with the wrong charset.
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            //Handles what is returned from the page
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The reply is decoded as UTF-8 regardless of the response headers; only a missing
            // stream yields the fallback text.
            result = inputStream != null ? convertInputStreamToString(inputStream) : "Did not work!";

        } catch (Exception e) {
            // A null exception message is logged as the text null instead of being handed to
            // Log.e.
            Log.e("InputStream", String.valueOf(e.getMessage()));

        } finally {
            if (httpClient != null) {
                // Releases this call's connections whether the request succeeded or failed.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returns the body text, the fallback text or the empty string, never null.
        return result;
    }

    /**
     * Posts a request to the v1.0.6 get_addon_service path and returns the raw response text. Its
     * signed text has no request-specific field at all, only action, version, partnerId,
     * serviceCode, stamp and key, the same shape searchFlight uses. The body is built with the
     * one-argument StringEntity and the client has no timeouts. Its log lines go through Logger
     * under TAG.
     */
    public static String getAddonServiceRequestFlight(GetAddonServiceFlyNowRequest request) {
        String result = "";
        long t = System.currentTimeMillis();
        long timestamp_long = t;
        String timestamp = "" + timestamp_long;
        String createDate = WalletUtils.formatDateTimeIso(WalletUtils.CurrentTimeStamp());
        createDate = createDate.replaceAll("-", "");
        createDate = createDate.replaceAll(" ", "");
        createDate = createDate.replaceAll(":", "");
        createDate = createDate.trim();

        // With the letters from the createOrderRequestFlight example this reads 'A|1|P|S|D|' plus
        // the key, so two such requests with the same action, version, partner and service values
        // differ in digest only through the stamp.
        String secureCode = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" + createDate + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // Overwrites the request's stamp and digest in place before serialization, so the sent
        // body and the signed text agree.
        request.setCreateDate(createDate);
        request.setSecureCode(WalletUtils.sha256Hex(secureCode));
        Logger.logMessage(TAG, LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureCode));

        HttpClient httpClient = null;
        try {

            // No timeout parameters here, unlike searchFlight and createOrderRequestFlight.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/flights_service/v1.0.6/get_addon_service"));
            Logger.logMessage(TAG, LogCategory.UI, "------API" + "https://api.service.example/rest/flights_service/v1.0.6/get_addon_service");
            String json = null;
            ObjectWriter objectWriter = new ObjectMapper(null, null, null).writer().withDefaultPrettyPrinter();

            try {
                json = objectWriter.writeValueAsString(request);
            } catch (IOException e) {
                Logger.logMessage(TAG, LogCategory.UI, "------EX" + e.getMessage());
            }
            // json is null only when serialization failed; then this throws, nothing is sent and
            // the empty result is returned.
            json = json.toString();
            Logger.logMessage(TAG, LogCategory.UI, "====JSON: " + json);

            // One-argument StringEntity: ISO-8859-1 bytes and a text/plain label that the
            // Content-type header below replaces.
            StringEntity se = new StringEntity(json);

            //sets the post request as the resulting string
            httpPost.setEntity(se);
            //sets a request header so the page receving the request
            //will know what to do with it
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            //Handles what is returned from the page
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The body is returned even for an error status; the fallback text appears only if the
            // entity has no stream.
            result = inputStream != null ? convertInputStreamToString(inputStream) : "Did not work!";

        } catch (Exception e) {
            // Logged under TAG; the method then returns the empty string.
            Logger.logMessage(TAG, LogCategory.UI, "InputStream" + e.getMessage());

        } finally {
            if (httpClient != null) {
                // Shuts down this call's own connection manager after the body is read or after a
                // failure.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returns the body text, the fallback text or the empty string, never null.
        return result;
    }

    /**
     * Posts an issue-ticket request to the v1.0.6 issue_ticket path and returns the raw response
     * text. Its signed text is the longest in this class, covering transactionId, partnerTransId,
     * holdId and additionalInfo between the service code and the stamp. The body goes out as UTF-8
     * with a matching charset in the Content-type header, and the client has no timeouts. Like the
     * other request methods it writes createDate and secureCode back onto the request it was
     * given.
     */
    public static String issueTicket(IssueTicketFlyNowRequest request) {
        String result = "";
        long t = System.currentTimeMillis();
        long timestamp_long = t;
        String timestamp = "" + timestamp_long;
        String createDate = WalletUtils.formatDateTimeIso(WalletUtils.CurrentTimeStamp());
        createDate = createDate.replaceAll("-", "");
        createDate = createDate.replaceAll(" ", "");
        createDate = createDate.replaceAll(":", "");
        createDate = createDate.trim();

        // Signed order: action, version, partnerId, serviceCode, transactionId, partnerTransId,
        // holdId, additionalInfo, stamp, key. With transaction 'X', partner transaction 'T', hold
        // 'H', additional info 'I' and the other letters from the createOrderRequestFlight example
        // it reads 'A|1|P|S|X|T|H|I|D|' plus the key. Whatever getAdditionalInfo returns is joined
        // in its string form, with null written as the text null.
        String secureCode = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" +
                request.getTransactionId() + "|" +
                request.getPartnerTransId() + "|" +
                request.getHoldId() + "|" +
                request.getAdditionalInfo() + "|" +
                createDate +
                "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // Set before serialization, so the request that is sent carries the same stamp and digest
        // computed here.
        request.setCreateDate(createDate);
        request.setSecureCode(WalletUtils.sha256Hex(secureCode));
        Log.e("----inquireRequest: ", WalletUtils.sha256Hex(secureCode));

        HttpClient httpClient = null;
        try {

            // Plain client with no timeout parameters, so a stalled issue request waits as long as
            // the library defaults allow.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/flights_service/v1.0.6/issue_ticket"));
            Log.e("------API", "https://api.service.example/rest/flights_service/v1.0.6/issue_ticket");
            String json = null;
            ObjectWriter objectWriter = new ObjectMapper(null, null, null).writer().withDefaultPrettyPrinter();

            try {
                json = objectWriter.writeValueAsString(request);
            } catch (IOException e) {
                Log.e("------EX", e.getMessage());
            }
            // A failed serialization leaves json null and this throws; the catch below logs it and
            // no issue request is sent.
            json = json.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            // UTF-8 entity, as in getAddInfoTicket, so characters outside ISO-8859-1 in any
            // request field are sent unchanged.
            StringEntity se = new StringEntity(json, HTTP.UTF_8);

            //sets the post request as the resulting string
            httpPost.setEntity(se);
            //sets a request header so the page receving the request
            //will know what to do with it
            httpPost.setHeader("Accept", "application/json");
            // Keeps the declared charset in step with the UTF-8 entity.
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            //Handles what is returned from the page
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // Any body is returned, including one that comes with an error status; only a missing
            // stream gives the fallback text.
            result = inputStream != null ? convertInputStreamToString(inputStream) : "Did not work!";

        } catch (Exception e) {
            // A null exception message is logged as the text null rather than passed to Log.e.
            Log.e("InputStream", String.valueOf(e.getMessage()));

        } finally {
            if (httpClient != null) {
                // Runs on both paths, after the body is read or after a failure.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returns the body, the fallback text or the empty string; an empty reply body also comes
        // back as the empty string, so this value alone does not distinguish a failed call from an
        // empty answer.
        return result;
    }

    /**
     * Posts a flight search to the v1.0.6 search_flights path and returns the raw response text.
     * Its signed text has the same shape as getAddonServiceRequestFlight, with no request-specific
     * field. Before sending, every occurrence of the text searchFlightInput in the serialized JSON
     * is renamed to data. It is one of the two request methods that set connect and socket
     * timeouts.
     */
    public static String searchFlight(SearchFlyRequest request) {

        String result = "";
        long t = System.currentTimeMillis();
        long timestamp_long = t;
        String timestamp = "" + timestamp_long;
        // Compact stamp built the same way as in the other request methods; it is both signed and
        // sent as createDate.
        String createDate = WalletUtils.formatDateTimeIso(WalletUtils.CurrentTimeStamp());
        createDate = createDate.replaceAll("-", "");
        createDate = createDate.replaceAll(" ", "");
        createDate = createDate.replaceAll(":", "");
        createDate = createDate.trim();

        // With the letters from the createOrderRequestFlight example this reads 'A|1|P|S|D|' plus
        // the key. The search criteria are not part of the signed text, so the digest does not
        // change with them.
        String secureCode = request.getAction() + "|" +
                request.getVersion() + "|" +
                request.getPartnerId() + "|" +
                request.getServiceCode() + "|" + createDate + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // Written back onto the request before serialization, so the renamed JSON below still
        // carries this stamp and digest.
        request.setCreateDate(createDate);
        request.setSecureCode(WalletUtils.sha256Hex(secureCode));
        Logger.logMessage(TAG, LogCategory.UI, "----inquireRequest: " + WalletUtils.sha256Hex(secureCode));

        HttpClient httpClient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // 30000 ms is 30 s to establish the TCP connection. The socket timeout of 60000 ms is
            // the longest wait for more response data between reads, not a limit on the whole
            // request. A slow but steady response can take longer than 60 s in total.
            // createOrderRequestFlight sets the same limits. The others use a client built
            // without parameters.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);
            // Only getBookingStatus uses v1.0.7; this path, like the rest, is on v1.0.6.
            HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/flights_service/v1.0.6/search_flights"));
            Log.e("------API", "https://api.service.example/rest/flights_service/v1.0.6/search_flights");
            String json = null;
            // Default-configured mapper with pretty printing, so the text the rename below works
            // on is indented, multi-line JSON.
            ObjectWriter objectWriter = new ObjectMapper(null, null, null).writer().withDefaultPrettyPrinter();

            try {
                json = objectWriter.writeValueAsString(request);
            } catch (IOException e) {
                Logger.logMessage(TAG, LogCategory.UI, "------EX" + e.getMessage());
            }
            // the service expects the search input under the "data" key
            json = json.toString().replace("searchFlightInput", "data");
            Logger.logMessage(TAG, LogCategory.UI, "====JSON: " + json);

            // One-argument StringEntity, so the body bytes are ISO-8859-1 as in
            // createOrderRequestFlight.
            StringEntity se = new StringEntity(json);

            //sets the post request as the resulting string
            httpPost.setEntity(se);
            //sets a request header so the page receving the request
            //will know what to do with it
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            //Handles what is returned from the page
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The body text is returned unparsed; a read that waits longer than the 60 s socket
            // timeout between packets ends in the catch below instead.
            result = inputStream != null ? convertInputStreamToString(inputStream) : "Did not work!";

        } catch (Exception e) {
            // Every failure, including the timeouts configured above, ends here and the method
            // returns the empty string.
            Logger.log(TAG, LogCategory.UI, "InputStream" + e.getMessage());

        } finally {
            if (httpClient != null) {
                // Shuts down this call's client after the body is read or after a failure.
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Returns the body text, the fallback text or the empty string, never null.
        return result;
    }


    /**
     * Returns saved air-ticket rows whose _time falls within the last day, highest _id first, each
     * packed into a ServiceDetails. Only seven of the fifteen columns in the projection are copied
     * into each result. The list is empty when no row matches and null when any step throws,
     * including opening the database or parsing _id. A new PayDatabaseHelper is created on every
     * call, and on success the database it opened is closed before returning.
     */
    public static List<ServiceDetails> getAllAirTicket24h(Context context){

        List<ServiceDetails> serviceDetailsList = new ArrayList<ServiceDetails>();
        PayDatabaseHelper dbAirTicket = new PayDatabaseHelper(context);
        try {

            // getReadableDatabase opens the database through the helper created just before; any
            // failure to open it ends in the catch and a null result.
            SQLiteDatabase db = dbAirTicket.getReadableDatabase();
            // SQLite's strftime('%s', 'now', '-1 day') is the Unix time in seconds one day before
            // now, and a row passes when _time is at least that value. If the current time is N
            // seconds, a row with _time N − 3600 is kept and one with N − 90000 is not, since
            // 90000 s exceeds the 86400 s in a day. The cutoff is in seconds, so it selects the
            // last day only when _time is stored as seconds since the epoch.
            String selectQuerry = "_time >= strftime('%s', 'now', '-1 day') ";
// How you want the results sorted in the resulting Cursor
            String sortOrder =
                    "_id desc";


            // Queries the Airticket table with a fixed fifteen-column projection. The cursor
            // indexes 0 to 14 used in the loop follow this column order, so adding or reordering a
            // column here shifts every index below. No selection arguments are passed because the
            // WHERE text has no ? markers.
            Cursor cursor = db.query(
                    "Airticket",   // The table to query

                    new String[]{"_id", "_holdId", "_outBound", "_inBound",
                            "_transactionId", "_bookingCode", "_departTime",
                            "_arrivalTime", "_isRoundTrip", "_sumAmount", "_searchFlyRequest", "_createOrderRequest",
                            "_fromWeight", "_toWeight",
                            "_time"},                    // The columns to return
                    selectQuerry,                                // The columns for the WHERE clause
                    null,                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );
            // Logs the number of matching rows under PayDatabaseHelper.TAG before the rows are
            // walked.
            Logger.log(PayDatabaseHelper.TAG, LogCategory.UI, "===SQL:count " + cursor.getCount());
            // moveToFirst is false for an empty result, so the loop is skipped and an empty list,
            // not null, is returned.
            if (cursor.moveToFirst()) {
                do {
                    ServiceDetails serviceDetails = new ServiceDetails();
                    // _id is read as text and parsed; a null or non-numeric value throws
                    // NumberFormatException, which discards the whole list and makes the method
                    // return null.
                    int id = Integer.parseInt(cursor.getString(0));
                    String holdbooking = cursor.getString(1);
                    String outbound = cursor.getString(2);
                    String inbound = cursor.getString(3);
                    String transactionid = cursor.getString(4);
                    String bookingCode = cursor.getString(5);
                    String departTime = cursor.getString(6);
                    String arivalTime = cursor.getString(7);
                    int isIsRoundTrip = cursor.getInt(8);
                    long sumAmount = cursor.getLong(9);
                    String searchFlightRequest = cursor.getString(10);
                    String createOrderrRequest = cursor.getString(11);
                    long fromWeight = cursor.getLong(12);
                    long toWeight = cursor.getLong(13);
                    String timeSaveFlight = cursor.getString(14);
                    // Column-to-field mapping: name takes _outBound, code takes _inBound, type
                    // takes _bookingCode, value takes _departTime, provider takes _arrivalTime,
                    // label takes _searchFlyRequest and note takes _createOrderRequest. Code that
                    // reads these ServiceDetails must use this mapping, since the field names do
                    // not match the columns.
                    serviceDetails.setName(outbound);
                    serviceDetails.setCode(inbound);
                    serviceDetails.setType(bookingCode);
                    serviceDetails.setValue(departTime);
                    serviceDetails.setProvider(arivalTime);
                    serviceDetails.setLabel(searchFlightRequest);
                    serviceDetails.setNote(createOrderrRequest);
                    // Adding ticket to list
                    serviceDetailsList.add(serviceDetails);
                } while (cursor.moveToNext());
            }

            // The cursor reads through the database's connection, so it is closed before the
            // database itself.
            cursor.close();
            db.close();
        } catch (Exception e){
            // Any exception replaces the list with null and drops rows already read, so callers
            // must check for null as well as for an empty list.
            serviceDetailsList = null;
        }

        Log.e("devlog", "===========: " + serviceDetailsList);
        // Returns a list with the highest _id first, an empty list, or null after a failure.
        return serviceDetailsList;
    }

    /**
     * Returns the saved air-ticket rows whose _bookingCode equals itemid, highest _id first,
     * mapped into ServiceDetails the same way as getAllAirTicket24h. Every row with that code
     * comes back, so duplicates give a list with more than one entry. A null itemid or any
     * database failure gives null; no match gives an empty list.
     */
    public static List<ServiceDetails> getAirTicketByCode(Context context, String itemid){
        List<ServiceDetails> serviceDetailsList = new ArrayList<ServiceDetails>();
        PayDatabaseHelper dbAirTicket = new PayDatabaseHelper(context);
        try {

            SQLiteDatabase db = dbAirTicket.getReadableDatabase();
            // The ? marker is filled from the selection arguments, so itemid is compared as a
            // literal value and quotes inside it need no escaping.
            String selectQuerry = "_bookingCode = ?";
// How you want the results sorted in the resulting Cursor
            String sortOrder =
                    "_id desc";


            // Same fifteen-column projection and index order as getAllAirTicket24h, so the two
            // loops must change together. Android rejects a null bind value with
            // IllegalArgumentException, which the catch turns into a null result.
            Cursor cursor = db.query(
                    "Airticket",   // The table to query

                    new String[]{"_id", "_holdId", "_outBound", "_inBound",
                            "_transactionId", "_bookingCode", "_departTime",
                            "_arrivalTime", "_isRoundTrip", "_sumAmount", "_searchFlyRequest", "_createOrderRequest",
                            "_fromWeight", "_toWeight",
                            "_time"},                    // The columns to return
                    selectQuerry,                                // The columns for the WHERE clause
                    new String[]{itemid},                            // The values for the WHERE clause
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    sortOrder                                 // The sort order
            );
            // Logs how many rows share the requested booking code.
            Logger.log(PayDatabaseHelper.TAG, LogCategory.UI, "===SQL:count " + cursor.getCount());
            // An unknown booking code leaves the cursor empty, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    ServiceDetails serviceDetails = new ServiceDetails();
                    // A null or non-numeric _id makes parseInt throw, and the method then returns
                    // null instead of the rows read so far.
                    int id = Integer.parseInt(cursor.getString(0));
                    String holdbooking = cursor.getString(1);
                    String outbound = cursor.getString(2);
                    String inbound = cursor.getString(3);
                    String transactionid = cursor.getString(4);
                    String bookingCode = cursor.getString(5);
                    String departTime = cursor.getString(6);
                    String arivalTime = cursor.getString(7);
                    int isIsRoundTrip = cursor.getInt(8);
                    long sumAmount = cursor.getLong(9);
                    String searchFlightRequest = cursor.getString(10);
                    String createOrderrRequest = cursor.getString(11);
                    long fromWeight = cursor.getLong(12);
                    long toWeight = cursor.getLong(13);
                    String timeSaveFlight = cursor.getString(14);
                    // Fields are filled from the same columns as in getAllAirTicket24h: name from
                    // _outBound, code from _inBound, type from _bookingCode, value from
                    // _departTime, provider from _arrivalTime, label from _searchFlyRequest and
                    // note from _createOrderRequest.
                    serviceDetails.setName(outbound);
                    serviceDetails.setCode(inbound);
                    serviceDetails.setType(bookingCode);
                    serviceDetails.setValue(departTime);
                    serviceDetails.setProvider(arivalTime);
                    serviceDetails.setLabel(searchFlightRequest);
                    serviceDetails.setNote(createOrderrRequest);
                    // Adding ticket to list
                    serviceDetailsList.add(serviceDetails);
                } while (cursor.moveToNext());
            }

            // Cursor first, then the database it reads from.
            cursor.close();
            db.close();
        } catch (Exception e){
            // Any failure discards the rows read so far and returns null.
            serviceDetailsList = null;
        }

        Log.e("devlog", "===========: " + serviceDetailsList);
        // Returns the matching rows, an empty list, or null after a failure.
        return serviceDetailsList;
    }

    /**
     * Deletes every Airticket row whose _bookingCode equals transId and returns how many rows were
     * removed. Zero means no row matched; -1 means opening the database or the delete threw, which
     * includes a null transId because Android rejects a null bind value. All duplicate rows with
     * that code go in the one statement.
     */
    public static int deleteAirTicketByCode(Context context, String transId){
        // -1 survives only if the delete never completes; a completed delete replaces it with a
        // count of zero or more.
        int deletedCount = -1;
        PayDatabaseHelper dbAirTicket = new PayDatabaseHelper(context);
        try{
            // The delete runs on the database returned by getReadableDatabase; if that database
            // cannot be written to, delete throws and the result is -1.
            SQLiteDatabase db = dbAirTicket.getReadableDatabase();
// Define 'where' part of query.
            String whereClause = "_bookingCode = ?";
// Specify arguments in placeholder order.
            String[] whereArgs = { transId };
// Issue SQL statement.
            deletedCount = db.delete("Airticket", whereClause, whereArgs);
            // Logs the deleted row count under PayDatabaseHelper.TAG.
            Logger.log(PayDatabaseHelper.TAG, LogCategory.UI, "===SQL:count " + deletedCount);
            db.close();

        } catch (Exception e){
            // Any exception, even one from close after the rows were already deleted, makes the
            // method report -1.
            deletedCount = -1;
        }
        Log.e("devlog", "===========: " + deletedCount);
        // Callers tell no match (0) apart from failure (-1) by this value; a positive value is the
        // number of rows removed.
        return deletedCount;
    }

    /**
     * Builds a fresh list of airport groups on each call: three pairs whose first value is a
     * region title and whose second is that region's destinations, each made from a display name
     * and a three-letter code. The groups come out in the order of groupTitles, holding four,
     * eleven and six destinations, 21 in all. Every inner list is a resizable ArrayList, so
     * callers may add or remove entries without affecting later calls.
     */
    public static List<Pair<String, List<SearchFlightDestination>>> getListFlightDestination() {
        // groups is what the method returns; listFlightDestinations only holds the pairs by
        // position until the closing loop pairs each one again with its title.
        List<Pair<String, List<SearchFlightDestination>>> groups = new ArrayList<Pair<String, List<SearchFlightDestination>>>();
        List<Pair<String, List<SearchFlightDestination>>> listFlightDestinations = new ArrayList<Pair<String, List<SearchFlightDestination>>>();
        List<SearchFlightDestination> listNorth = new ArrayList<SearchFlightDestination>();
        // Each destination is created from a display name and a three-letter code; the order in
        // the Arrays.asList call below is the order kept inside the group.
        SearchFlightDestination hanoi = new SearchFlightDestination("Hà Nội", "HAN");
        SearchFlightDestination haiphong = new SearchFlightDestination("Hải Phòng", "HPH");
        SearchFlightDestination dienbien = new SearchFlightDestination("Điện Biên", "DIN");
        SearchFlightDestination thanhhoa = new SearchFlightDestination("Thanh Hóa", "THD");
        // Arrays.asList gives a fixed-size list backed by its arguments, which is why it is copied
        // into an ArrayList when the pair is built.
        listNorth = Arrays.asList(
                hanoi,
                haiphong,
                dienbien,
                thanhhoa);
        // The raw new ArrayList copy is cast to the typed list; the cast is unchecked, but every
        // element placed in it is a SearchFlightDestination.
        Pair<String, List<SearchFlightDestination>> airportsNorth = new Pair<String, List<SearchFlightDestination>>("Miền Bắc", (List<SearchFlightDestination>) new ArrayList(listNorth));

        List<SearchFlightDestination> listCentral = new ArrayList<SearchFlightDestination>();
        SearchFlightDestination vinh = new SearchFlightDestination("Vinh", "VII");
        SearchFlightDestination hue = new SearchFlightDestination("Huế", "HUI");
        SearchFlightDestination dongHoi = new SearchFlightDestination("Đồng Hới", "VDH");
        SearchFlightDestination danang = new SearchFlightDestination("Đà Nẵng", "DAD");
        SearchFlightDestination pleiku = new SearchFlightDestination("Pleiku", "PXU");
        SearchFlightDestination tuyHoa = new SearchFlightDestination("Tuy Hòa", "TBB");
        listCentral = Arrays.asList(
                vinh,
                hue,
                dongHoi,
                danang,
                pleiku,
                tuyHoa);
        // The central group is built here but inserted last, at position 2.
        Pair<String, List<SearchFlightDestination>> airportsCentral = new Pair<String, List<SearchFlightDestination>>("Miền Trung", (List<SearchFlightDestination>) new ArrayList(listCentral));

        List<SearchFlightDestination> listSouth = new ArrayList<SearchFlightDestination>();
        SearchFlightDestination hcm = new SearchFlightDestination("Hồ Chí Minh", "SGN");
        SearchFlightDestination nhaTrang = new SearchFlightDestination("Nha Trang", "CXR");
        SearchFlightDestination dalat = new SearchFlightDestination("Đà Lạt", "DLI");
        SearchFlightDestination phuQuoc = new SearchFlightDestination("Phú Quốc", "PQC");
        SearchFlightDestination tamKy = new SearchFlightDestination("Tam Kỳ", "VCL");
        SearchFlightDestination quiNhon = new SearchFlightDestination("Qui Nhơn", "UIH");
        SearchFlightDestination cantho = new SearchFlightDestination("Cần Thơ", "VCA");
        SearchFlightDestination condao = new SearchFlightDestination("Côn Đảo", "VCS");

        SearchFlightDestination tamMeThuot = new SearchFlightDestination("Ban Mê Thuột", "BMV");

        SearchFlightDestination rachGia = new SearchFlightDestination("Rạch Giá", "VKG");
        SearchFlightDestination caMau = new SearchFlightDestination("Cà Mau", "CAH");
        // Eleven southern destinations; their listed order is kept in the returned group.
        listSouth = Arrays.asList(
                hcm,
                nhaTrang,
                dalat,
                phuQuoc,
                tamKy,
                quiNhon,
                cantho,
                condao,
                tamMeThuot,
                rachGia,
                caMau);
        // The southern pair goes in at position 1, between north and central.
        Pair<String, List<SearchFlightDestination>> airportsSouth = new Pair<String, List<SearchFlightDestination>>("Miền Nam", (List<SearchFlightDestination>) new ArrayList(listSouth));
        // The position given to each add must match the position of the same region in
        // groupTitles; inserting at 0, 1 and 2 in turn gives north, south, central.
        listFlightDestinations.add(0, airportsNorth);
        listFlightDestinations.add(1, airportsSouth);
        listFlightDestinations.add(2, airportsCentral);

        // Titles are paired with listFlightDestinations by position: groupTitles[i] gets the
        // destinations stored at i. The title already stored in each earlier pair is not reused,
        // so reordering the add calls without this array would put the wrong title on each group.
        String[] groupTitles = {"Miền Bắc", "Miền Nam", "Miền Trung"};
        // Runs exactly three times, once per title; get(i) would throw if fewer than three pairs
        // had been added.
        for (int i = 0; i < groupTitles.length; i++) {
            String title = groupTitles[i];
            Pair<String, List<SearchFlightDestination>> items = listFlightDestinations.get(i);
            // The new pair holds the same ArrayList object as the earlier pair, so no further copy
            // is made.
            Pair<String, List<SearchFlightDestination>> group = new Pair<String, List<SearchFlightDestination>>(
                    title,
                    items.second);
            groups.add(group);
        }
        // Three groups in order: the four-entry northern list, the eleven-entry southern list and
        // the six-entry central list.
        return groups;
    }

    /**
     * A constant JSON text shaped like a search response: a response code and description, a data
     * object whose inner data array holds one result with six outbound and six inbound options,
     * each option carrying one segment with one or two price entries and a price detail, then the
     * route's departure and arrival and empty per-day price lists, and finally a secureCode field.
     * Every request method declares a local variable also named result, which hides this field
     * inside it, so none of them returns this text.
     */
    public static final String result = "{\n" +
            "    \"responseCode\": \"101\",\n" +
            "    \"description\": \"Transaction done\",\n" +
            "    \"tranDateTime\": \"20180313074731\",\n" +
            "    \"data\": {\n" +
            "        \"error\": null,\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"ruleCombine\": {},\n" +
            "                \"outbound\": [\n" +
            "                    {\n" +
            "                        \"id\": 13345026,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"V_SBoss\",\n" +
            "                                \"departureTime\": \"2018-03-13T12:10:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060553,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T13:25:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ511\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 5928500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060552,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 5928500,\n" +
            "                            \"ticketClass\": \"V_SBoss\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 2250000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 2250000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345027,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"V_SBoss\",\n" +
            "                                \"departureTime\": \"2018-03-13T15:15:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060555,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T16:30:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ513\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 5928500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060554,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 5928500,\n" +
            "                            \"ticketClass\": \"V_SBoss\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 2250000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 2250000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345028,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"M_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T16:05:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060557,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 3310500,\n" +
            "                                        \"ticketClass\": \"M_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 1060000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 1060000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060558,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T17:20:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ517\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 3310500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060556,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 3310500,\n" +
            "                            \"ticketClass\": \"M_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 1060000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 1060000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345029,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"N_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:15:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060560,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 3596500,\n" +
            "                                        \"ticketClass\": \"N_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 1190000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 1190000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060561,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T18:30:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ519\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 3596500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060559,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 3596500,\n" +
            "                            \"ticketClass\": \"N_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 1190000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 1190000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345030,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"H_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T22:10:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060563,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2628500,\n" +
            "                                        \"ticketClass\": \"H_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 750000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 750000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060564,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T23:25:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ505\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2628500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060562,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2628500,\n" +
            "                            \"ticketClass\": \"H_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 750000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 750000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345031,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"H_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T22:25:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060566,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2628500,\n" +
            "                                        \"ticketClass\": \"H_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 750000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 750000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060567,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T23:40:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ525\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2628500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060565,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2628500,\n" +
            "                            \"ticketClass\": \"H_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 750000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 750000\n" +
            "                        }\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"inbound\": [\n" +
            "                    {\n" +
            "                        \"id\": 13345032,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T10:55:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060569,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060570,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T12:10:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ510\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060568,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345033,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T12:20:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060572,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060573,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T13:35:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ512\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060571,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345034,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T14:00:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060575,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060576,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T15:15:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ514\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060574,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345035,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:05:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060578,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060579,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T18:20:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ516\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060577,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345036,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"J_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:55:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060581,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2034500,\n" +
            "                                        \"ticketClass\": \"J_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 480000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 480000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060582,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2034500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 480000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 480000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T19:10:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ518\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2034500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060580,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2034500,\n" +
            "                            \"ticketClass\": \"J_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 480000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 480000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345037,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"Z_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-14T00:00:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060584,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1416300,\n" +
            "                                        \"ticketClass\": \"Z_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 199000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 199000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060585,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1416300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 199000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 199000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-14T01:15:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ9506\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1416300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060583,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1416300,\n" +
            "                            \"ticketClass\": \"Z_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 199000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 199000\n" +
            "                        }\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"sourcePrice\": \"VJ\",\n" +
            "                \"maxTransit\": 0,\n" +
            "                \"departure\": {\n" +
            "                    \"cityCode\": \"HAN\",\n" +
            "                    \"countryCode\": \"VN\",\n" +
            "                    \"countryName\": \"\",\n" +
            "                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                    \"airportCode\": \"HAN\",\n" +
            "                    \"airportName\": \"Noibai\"\n" +
            "                },\n" +
            "                \"arrival\": {\n" +
            "                    \"cityCode\": \"DAD\",\n" +
            "                    \"countryCode\": \"VN\",\n" +
            "                    \"countryName\": \"\",\n" +
            "                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                    \"airportCode\": \"DAD\",\n" +
            "                    \"airportName\": \"Da Nang\"\n" +
            "                },\n" +
            "                \"listPriceDayOutbound\": [],\n" +
            "                \"listPriceDayInbound\": []\n" +
            "            }\n" +
            "        ],\n" +
            "        \"errorCode\": \"0\",\n" +
            "        \"isError\": false\n" +
            "    },\n" +
            "    \"secureCode\": \"508a202ddaf9efaadf98f8fca9b39a12a91271d8ca1fea593d03cb56c7a91e29\"\n" +
            "}";

}

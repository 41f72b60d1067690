/*
 * Holds one parsed API reply: error code and description, the data object, the request id and a
 * refresh token. parse reads the body of an HttpURLConnection, taking the error stream for status
 * 400 and above, turns the text into a JSONObject and hands it to the JSON constructor. toJson
 * writes the same keys back out, so a reply can be stored and rebuilt.
 */
package app.core.otp.api;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.util2.WalletUtils;

public class Response2 {
    public final String tokenRefresh;
    public final String errorCode;
    public final org.json.JSONObject data;
    public final String errorDescription;
    public final String requestId;

    public Response2(String errorCode, org.json.JSONObject data, String errorDescription, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.data = data;
        this.errorDescription = errorDescription;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }

    /**
     * Missing string keys become "", and data is null when absent or not an object;
     * {"errorCode":"00"} gives errorCode 00, errorDescription "", requestId "" and data null.
     */
    public Response2(final org.json.JSONObject object) {
        this.errorCode = object.optString("errorCode", "");
        this.data = object.optJSONObject("data");
        this.errorDescription = object.optString("errorDescription", "");
        this.requestId = object.optString("requestId", "");
        this.tokenRefresh = object.optString("tokenRefresh", "");
    }

    /**
     * Throws IOException when the status or body cannot be read or the body is not a JSON object;
     * the stream is closed before the JSON is parsed.
     */
    public static Response2 parse(HttpURLConnection connection) throws IOException {
        int statusCode;
        InputStream inputStream;
        InputStream errorStream;
        try {
            statusCode = connection.getResponseCode();
            // Error replies are still parsed: a 404 body is read from the error stream, while
            // codes below 400 use the input stream.
            if (statusCode >= 400) {
                // Both names point to the same stream; errorStream is the one closed in the
                // finally block.
                errorStream = inputStream = connection.getErrorStream();
            } else {
                errorStream = inputStream = connection.getInputStream();
            }
        } catch (IOException e) {
            throw new IOException(e);
        }

        String responseData = "";
        try {
            responseData = app.common.log.WalletUtils.readStreamToString(inputStream);
            // Only &lt; and &gt; are restored before parsing; other entities stay as they are.
            responseData = responseData.replace("&lt;", "<");
            // For example, &lt;b&gt;ok&lt;/b&gt; becomes <b>ok</b> before parsing.
            responseData = responseData.replace("&gt;", ">");
            Log.e("Response", " " + "Url(" + connection.getURL().toExternalForm() + ")"
                    + " " + ":" + " " + responseData);
        } catch (IOException e) {
            Log.e("Response", " " + e.getMessage());
            throw new IOException(e);
        } finally {
            try {
                // A failure while closing is only logged, so a body already read is still parsed.
                if (errorStream != null) {
                    errorStream.close();
                }
            } catch (IOException e) {
                Log.e("Response", " " + e.getMessage());
            }
        }

        try {
            // A reply whose top level is not a JSON object fails the cast and is reported as IOException,
            // the same as a parse error.
            org.json.JSONObject jsonObject = (org.json.JSONObject) new org.json.JSONTokener(responseData).nextValue();
            return new Response2(jsonObject);
        } catch (org.json.JSONException | ClassCastException e) {
            Log.e("Response", " " + e.getMessage());
            throw new IOException(e);
        }

    }

    /**
     * Writes the five fields under the keys the constructor reads. If any call throws JSONException, the
     * trace is printed and the partly filled object is returned.
     */
    public org.json.JSONObject toJson() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("errorCode", (Object) errorCode);
            // When data is null, org.json removes the key instead of storing null, so the
            // constructor reads it back as null again.
            json.put("data", data);
            json.put("errorDescription", (Object) errorDescription);
            json.put("requestId", (Object) requestId);
            json.put("tokenRefresh", (Object) tokenRefresh);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

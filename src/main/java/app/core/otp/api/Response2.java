package app.core.otp.api;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.common.log.WalletUtils;

/**
 * Holds the fields of one API reply; parse builds it from a connection.
 */
public class Response2 {
    public final String tokenRefresh;
    public final String errorCode;
    public final f0.e.c data;
    public final String errorDescription;
    public final String requestId;

    public Response2(String errorCode, f0.e.c data, String errorDescription, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.data = data;
        this.errorDescription = errorDescription;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }

    public Response2(final f0.e.c object) {
        this.errorCode = object.a("errorCode", "");
        this.data = object.l("data");
        this.errorDescription = object.a("errorDescription", "");
        this.requestId = object.a("requestId", "");
        this.tokenRefresh = object.a("tokenRefresh", "");
    }

    public static Response2 parse(HttpURLConnection connection) throws IOException {
        int statusCode;
        InputStream inputStream;
        InputStream errorStream;
        try {
            statusCode = connection.getResponseCode();
            // Status 400 and above read the error stream, because getInputStream throws for those
            // codes.
            if (statusCode >= 400) {
                // Both names refer to one stream; errorStream is the handle closed in finally.
                errorStream = inputStream = connection.getErrorStream();
            } else {
                errorStream = inputStream = connection.getInputStream();
            }
        } catch (IOException e) {
            throw new IOException(e);
        }

        String responseData = "";
        try {
            responseData = WalletUtils.readTextFromStream(inputStream);
            // Only &lt; and &gt; are restored before parsing; other entities stay as they are.
            responseData = responseData.replace("&lt;", "<");
            responseData = responseData.replace("&gt;", ">");
            Log.e("Response", " " + "Url(" + connection.getURL().toExternalForm() + ")"
                    + " " + ":" + " " + responseData);
        } catch (IOException e) {
            Log.e("Response", " " + e.getMessage());
            throw new IOException(e);
        } finally {
            try {
                // A close failure is only logged, so it cannot hide the text already read.
                if (errorStream != null) {
                    errorStream.close();
                }
            } catch (IOException e) {
                Log.e("Response", " " + e.getMessage());
            }
        }

        try {
            // A reply whose top level is not f0.e.c fails the cast and is reported as IOException,
            // the same as a parse error.
            f0.e.c jsonObject = (f0.e.c) new f0.e.e(responseData).d();
            return new Response2(jsonObject);
        } catch (f0.e.b | ClassCastException e) {
            Log.e("Response", " " + e.getMessage());
            throw new IOException(e);
        }

    }

    /**
     * Writes the five fields under the keys the constructor reads. If any call throws f0.e.b, the
     * trace is printed and the partly filled object is returned.
     */
    public f0.e.c toJson() {
        f0.e.c json = new f0.e.c();
        try {
            json.a("errorCode", (Object) errorCode);
            json.a("data", data);
            json.a("errorDescription", (Object) errorDescription);
            json.a("requestId", (Object) requestId);
            json.a("tokenRefresh", (Object) tokenRefresh);
        } catch (f0.e.b e) {
            e.printStackTrace();
        }
        return json;
    }
}

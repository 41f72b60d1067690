/*
 * Builds the payload and the URL query for a phone-number lookup. getPayload fills a
 * MultipartPayload with the URL-encoded phone number, the request date and a random request id.
 * toQuery reads such a payload back into an encoded query string, in the order phoneNumber,
 * requestDate, requestId. Each getPayload call draws a new UUID as its request id.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.util2.WalletUtils;
import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class PhoneQueryRequest implements PayloadProvider {

    private final String phoneNumber;
    private final String requestDate;

    public PhoneQueryRequest(String phoneNumber, String requestDate) {
        this.phoneNumber = phoneNumber;
        this.requestDate = requestDate;
    }

    /**
     * Any payload that is not a MultipartPayload gives an empty string. The requestId field is
     * read directly from fields, so it must be present, as getPayload always makes it.
     */
    public String toQuery(Payload payload) throws org.json.JSONException {
        String query = "";
        if (payload instanceof MultipartPayload) {
            // @formatter:off
            Uri.Builder builder = new Uri.Builder();
            MultipartPayload multipart = (MultipartPayload) payload;
            builder = AppHelper.appendQueryParameter(multipart.fields, "phoneNumber", builder, "phoneNumber");
            query = AppHelper.appendQueryParameter(multipart.fields, "requestDate", builder, "requestDate")
                    .appendQueryParameter("requestId", multipart.fields.get("requestId").toString())
                    .build().getEncodedQuery();
            // @formatter:on
        }
        return query;
    }

    @Override
    public Payload getPayload() {
        MultipartPayload m = new MultipartPayload();
        // The "" + prefix turns a null phone number into the text "null" instead of passing null
        // to the encoder. The same holds for the date.
        m.fields.put("phoneNumber", WalletUtils.urlEncode("" + phoneNumber, "UTF-8"));
        m.fields.put("requestDate", WalletUtils.urlEncode("" + requestDate, "UTF-8"));
        m.fields.put("requestId", WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8"));
        return m;
    }
}

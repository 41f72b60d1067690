/*
 * Holds the fields of one wallet debit and turns them into a payload and a query. getPayload
 * stores them as strings in a MultipartPayload, plus a new random requestId. toQuery reads that
 * payload back into an encoded query string in a fixed order, ending with requestDate and
 * requestId. The two methods must agree on field names, because toQuery looks up each value by the
 * key that getPayload used.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.util2.WalletUtils;
import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class WalletDebitRequest implements PayloadProvider {

    private final String action, version, referenceTransactionId, purchaseConfirmCode, purchaseDetail, requestDate;
    private final long walletId;

    public WalletDebitRequest(String action, String version, long walletId, String referenceTransactionId, String purchaseConfirmCode, String purchaseDetail, String requestDate) {
        this.action = action;
        this.version = version;
        this.walletId = walletId;
        this.referenceTransactionId = referenceTransactionId;
        this.purchaseConfirmCode = purchaseConfirmCode;
        this.purchaseDetail = purchaseDetail;
        this.requestDate = requestDate;
    }

    /**
     * Any other Payload type yields an empty query. Every field except requestId goes through
     * AppHelper.appendQueryParameter. requestId is read straight from fields, so it must be
     * present.
     */
    public String toQuery(Payload payload) throws org.json.JSONException {
        String query = "";
        if (payload instanceof MultipartPayload) {
            // @formatter:off
            Uri.Builder builder = new Uri.Builder();
            MultipartPayload multipart = (MultipartPayload) payload;
            builder = AppHelper.appendQueryParameter(multipart.fields, "action", builder, "action");
            builder = AppHelper.appendQueryParameter(multipart.fields, "version", builder, "version");
            builder = AppHelper.appendQueryParameter(multipart.fields, "walletId", builder, "walletId");
            builder = AppHelper.appendQueryParameter(multipart.fields, "referenceTransactionId", builder, "referenceTransactionId");
            builder = AppHelper.appendQueryParameter(multipart.fields, "purchaseConfirmCode", builder, "purchaseConfirmCode");
            builder = AppHelper.appendQueryParameter(multipart.fields, "purchaseDetail", builder, "purchaseDetail");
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
        // Only action, version, walletId and requestId pass through urlEncode. The other four
        // fields are built with AppHelper.appendTwoStrings instead.
        m.fields.put("action", WalletUtils.urlEncode("" + action, "UTF-8"));
        m.fields.put("version", WalletUtils.urlEncode("" + version, "UTF-8"));
        // The long id becomes decimal text before encoding, e.g. 1024 becomes "1024".
        m.fields.put("walletId", WalletUtils.urlEncode("" + walletId, "UTF-8"));
        m.fields.put("referenceTransactionId", AppHelper.appendTwoStrings(new StringBuilder(), referenceTransactionId, ""));
        m.fields.put("purchaseConfirmCode", AppHelper.appendTwoStrings(new StringBuilder(), purchaseConfirmCode, ""));
        m.fields.put("purchaseDetail", AppHelper.appendTwoStrings(new StringBuilder(), purchaseDetail, ""));
        m.fields.put("requestDate", AppHelper.appendTwoStrings(new StringBuilder(), requestDate, ""));
        // A new UUID on each call, so two getPayload calls on one request give different request
        // ids.
        m.fields.put("requestId", WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8"));
        return m;
    }
}

/*
 * Looks up a wallet by id. getPayload stores walletId, requestDate and a new random requestId, and
 * toQuery encodes them in that order as walletId=...&requestDate=...&requestId=....
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class WalletInfoRequest implements PayloadProvider {
  public final String walletId;
  public final String requestDate;

  public WalletInfoRequest(String walletId, String requestDate) {
    this.walletId = walletId;
    this.requestDate = requestDate;
  }


  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // A payload of another type yields an empty query.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "walletId", uriBuilder, "walletId");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // Throws NullPointerException if requestId is missing.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("walletId", walletId);
    multipartPayload.fields.put("requestDate", requestDate);
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

/*
 * A minimal request carrying only a timestamp and a per-payload random requestId, encoded as
 * requestDate=...&requestId=.... WalletUserController.toQuery(ApiEndpoint) sends it to whatever
 * endpoint it is given.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class RequestTimestampQuery implements PayloadProvider {
  public final String requestDate;

  public RequestTimestampQuery(String requestDate) {
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Other payload types give an empty string.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // Throws NullPointerException if the payload lacks requestId.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("requestDate", requestDate);
    // A new random id is made on each getPayload call.
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

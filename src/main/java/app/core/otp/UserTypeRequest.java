/*
 * Asks about a user's type for a phone number, encoding phoneNumber, type, requestDate and a
 * random requestId as a query, in that order. getPayload makes the id, so toQuery must be given
 * the payload whose id should be sent.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class UserTypeRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String type;
  public final String requestDate;

  public UserTypeRequest(String phoneNumber, String type, String requestDate) {
    this.phoneNumber = phoneNumber;
    this.type = type;
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Other payload types give an empty string.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "type", uriBuilder, "type");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // Throws NullPointerException if requestId is missing from the map.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("phoneNumber", phoneNumber);
    multipartPayload.fields.put("type", type);
    multipartPayload.fields.put("requestDate", requestDate);
    // A fresh UUID is made on each call.
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

/*
 * Carries a phone number with a caller-made requestId and secureCode and encodes them as a query
 * string. Like LoginRequest, it generates nothing itself, so the requestId sent equals the one
 * WalletUserController.requestSecureCode used when deriving secureCode. toQuery emits phoneNumber,
 * requestDate, requestId and then secureCode.
 */
package app.core.otp;

import android.net.Uri;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class SecureCodeRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String requestDate;
  public final String requestId;
  public final String secureCode;

  public SecureCodeRequest(String phoneNumber, String requestDate, String requestId, String secureCode) {
    this.phoneNumber = phoneNumber;
    this.requestDate = requestDate;
    this.requestId = requestId;
    this.secureCode = secureCode;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Any payload that is not multipart yields an empty query.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestId", uriBuilder, "requestId");
      // secureCode must be in the map, or toString throws NullPointerException.
      uriBuilder.appendQueryParameter("secureCode", multipartPayload.fields.get("secureCode").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("phoneNumber", phoneNumber);
    multipartPayload.fields.put("requestDate", requestDate);
    multipartPayload.fields.put("requestId", requestId);
    multipartPayload.fields.put("secureCode", secureCode);
    return multipartPayload;
  }
}

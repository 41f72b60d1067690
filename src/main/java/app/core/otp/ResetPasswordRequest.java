/*
 * Encodes a password reset, tied to an OTP id, as a query string. There is a single password
 * field, and getPayload writes it under both password and repeatPassword, so the two always match.
 * toQuery then emits phoneNumber, otpId, password, repeatPassword, requestDate and a random
 * requestId, in that order.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class ResetPasswordRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String otpId;
  public final String password;
  public final String requestDate;

  public ResetPasswordRequest(String phoneNumber, String otpId, String password, String requestDate) {
    this.phoneNumber = phoneNumber;
    this.otpId = otpId;
    this.password = password;
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Non-multipart payloads map to an empty query.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "otpId", uriBuilder, "otpId");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "password", uriBuilder, "password");
      // repeatPassword has no field of its own; it exists only in the payload map.
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "repeatPassword", uriBuilder, "repeatPassword");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // Throws NullPointerException when requestId is absent from the map.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("phoneNumber", phoneNumber);
    multipartPayload.fields.put("otpId", otpId);
    multipartPayload.fields.put("password", password);
    multipartPayload.fields.put("repeatPassword", password);
    multipartPayload.fields.put("requestDate", requestDate);
    // Each call makes a new UUID.
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

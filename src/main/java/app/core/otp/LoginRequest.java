/*
 * Holds a signed login and serializes it as a form-encoded query. Unlike most requests here, it
 * takes requestId and secureCode from the caller instead of making its own, so the requestId sent
 * is the same one WalletUserController folds into the secureCode digest. getPayload copies all
 * five values into a new MultipartPayload, and toQuery writes them back out in a fixed order that
 * ends with secureCode.
 */
package app.core.otp;

import android.net.Uri;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class LoginRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String password;
  public final String requestDate;
  public final String requestId;
  public final String secureCode;

  public LoginRequest(String phoneNumber, String password, String requestDate, String requestId, String secureCode) {
    this.phoneNumber = phoneNumber;
    this.password = password;
    this.requestDate = requestDate;
    this.requestId = requestId;
    this.secureCode = secureCode;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // A payload of any other type gives an empty query.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "password", uriBuilder, "password");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestId", uriBuilder, "requestId");
      // secureCode is read without a null check, so a payload missing it throws
      // NullPointerException here.
      uriBuilder.appendQueryParameter("secureCode", multipartPayload.fields.get("secureCode").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("phoneNumber", phoneNumber);
    multipartPayload.fields.put("password", password);
    multipartPayload.fields.put("requestDate", requestDate);
    multipartPayload.fields.put("requestId", requestId);
    multipartPayload.fields.put("secureCode", secureCode);
    return multipartPayload;
  }
}

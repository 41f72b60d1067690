/*
 * Carries a wallet profile update (phone, name, wallet user id, personal id number) and encodes it
 * as a form query. getPayload copies the fields into a fresh MultipartPayload with a random
 * requestId. toQuery emits them in field order with requestId last.
 * WalletUserController.updateWalletProfile supplies requestDate and sends the result.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class WalletProfileRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String name;
  public final String walletUserId;
  public final String personalIdNumber;
  public final String requestDate;

  public WalletProfileRequest(String phoneNumber, String name, String walletUserId, String personalIdNumber, String requestDate) {
    this.phoneNumber = phoneNumber;
    this.name = name;
    this.walletUserId = walletUserId;
    this.personalIdNumber = personalIdNumber;
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Non-multipart payloads produce an empty query rather than an exception.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "name", uriBuilder, "name");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "walletUserId", uriBuilder, "walletUserId");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "personalIdNumber", uriBuilder, "personalIdNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // requestId is read without a check, so a map lacking it throws NullPointerException.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      // The result is percent-encoded; for example, a space inside a name is sent as %20.
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("phoneNumber", phoneNumber);
    multipartPayload.fields.put("name", name);
    multipartPayload.fields.put("walletUserId", walletUserId);
    multipartPayload.fields.put("personalIdNumber", personalIdNumber);
    multipartPayload.fields.put("requestDate", requestDate);
    // A new UUID is made on each call.
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

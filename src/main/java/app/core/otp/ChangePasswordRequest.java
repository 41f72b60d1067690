/*
 * Carries a password change for one wallet user and turns it into a form-encoded query string.
 * getPayload copies the five fields into a fresh MultipartPayload and adds a random requestId.
 * toQuery then reads that payload back in a fixed key order, so the query must be built from the
 * payload object whose requestId is meant to be sent.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class ChangePasswordRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String walletUserId;
  public final String oldPassword;
  public final String newPassword;
  public final String requestDate;

  public ChangePasswordRequest(String phoneNumber, String walletUserId, String oldPassword, String newPassword, String requestDate) {
    this.phoneNumber = phoneNumber;
    this.walletUserId = walletUserId;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Any payload that is not a MultipartPayload yields an empty query rather than an error.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "walletUserId", uriBuilder, "walletUserId");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "oldPassword", uriBuilder, "oldPassword");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "newPassword", uriBuilder, "newPassword");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // requestId is read with no null check, so a MultipartPayload lacking that key makes
      // toString throw NullPointerException; only payloads from getPayload are sure to hold it.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      // Uri.Builder percent-encodes each key and value and joins the pairs with & in append order,
      // giving phoneNumber=...&walletUserId=...&...&requestId=....
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("phoneNumber", phoneNumber);
    multipartPayload.fields.put("walletUserId", walletUserId);
    multipartPayload.fields.put("oldPassword", oldPassword);
    multipartPayload.fields.put("newPassword", newPassword);
    multipartPayload.fields.put("requestDate", requestDate);
    // A new random UUID is made on each call, so two getPayload calls on the same request give
    // different requestIds.
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

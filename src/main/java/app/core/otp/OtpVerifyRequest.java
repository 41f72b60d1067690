/*
 * Builds an OTP verification for a wallet user from an Otp object and encodes it as a query
 * string. The Otp is kept whole and only split into otpId and otpValue inside getPayload. toQuery
 * then writes walletUserId, otpId, otpValue, requestDate and a random requestId, in that order.
 */
package app.core.otp;

import android.net.Uri;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;

public class OtpVerifyRequest implements PayloadProvider {
  public final String walletUserId;
  public final Otp otp;
  public final String requestDate;

  public OtpVerifyRequest(String walletUserId, Otp otp, String requestDate) {
    this.walletUserId = walletUserId;
    this.otp = otp;
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // Any other payload type yields an empty query.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "walletUserId", uriBuilder, "walletUserId");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "otpId", uriBuilder, "otpId");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "otpValue", uriBuilder, "otpValue");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // Throws NullPointerException if the map has no requestId.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    multipartPayload.fields.put("walletUserId", walletUserId);
    // otp must be non-null here; otpId comes from getId, and otpValue on the next line comes from
    // getAdditionalInfo.
    multipartPayload.fields.put("otpId", otp.getId());
    multipartPayload.fields.put("otpValue", otp.getAdditionalInfo());
    multipartPayload.fields.put("requestDate", requestDate);
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

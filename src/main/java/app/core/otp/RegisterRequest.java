/*
 * Carries a user profile registration (contact, identity, birth date, sex, address) and encodes it
 * as a query string. getPayload copies the eight fields into a new MultipartPayload and adds a
 * random requestId; the phone number is first passed through WalletUtils.urlEncode. toQuery emits
 * the keys in declaration order with requestId last. WalletUserController.registerProfile builds
 * this request and supplies requestDate.
 */
package app.core.otp;

import android.net.Uri;

import java.util.UUID;

import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class RegisterRequest implements PayloadProvider {
  public final String phoneNumber;
  public final String email;
  public final String name;
  public final String identifyNumber;
  public final String dateOfBirth;
  public final String sex;
  public final String address;
  public final String requestDate;

  public RegisterRequest(String phoneNumber, String email, String name, String identifyNumber, String dateOfBirth, String sex, String address, String requestDate) {
    this.phoneNumber = phoneNumber;
    this.email = email;
    this.name = name;
    this.identifyNumber = identifyNumber;
    this.dateOfBirth = dateOfBirth;
    this.sex = sex;
    this.address = address;
    this.requestDate = requestDate;
  }

  @Override
  public String toQuery(Payload payload) throws org.json.JSONException {
    // An empty query results for any payload that is not a MultipartPayload.
    if (payload instanceof MultipartPayload) {
      Uri.Builder uriBuilder = new Uri.Builder();
      MultipartPayload multipartPayload = (MultipartPayload) payload;
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "email", uriBuilder, "email");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "name", uriBuilder, "name");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "identifyNumber", uriBuilder, "identifyNumber");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "dateOfBirth", uriBuilder, "dateOfBirth");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "sex", uriBuilder, "sex");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "address", uriBuilder, "address");
      uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
      // A payload missing requestId makes this line throw NullPointerException.
      uriBuilder.appendQueryParameter("requestId", multipartPayload.fields.get("requestId").toString());
      return uriBuilder.build().getEncodedQuery();
    }
    return "";
  }

  @Override
  public Payload getPayload() {
    MultipartPayload multipartPayload = new MultipartPayload();
    // The "" + phoneNumber concatenation turns a null phone number into the text "null", so
    // urlEncode always receives a String, encoded as UTF-8.
    multipartPayload.fields.put("phoneNumber", WalletUtils.urlEncode("" + phoneNumber, "UTF-8"));
    multipartPayload.fields.put("email", email);
    multipartPayload.fields.put("name", name);
    multipartPayload.fields.put("identifyNumber", identifyNumber);
    multipartPayload.fields.put("dateOfBirth", dateOfBirth);
    multipartPayload.fields.put("sex", sex);
    multipartPayload.fields.put("address", address);
    multipartPayload.fields.put("requestDate", requestDate);
    // A fresh UUID is made per call; the constructor takes no request id, so the id exists only in
    // the returned payload.
    multipartPayload.fields.put("requestId", UUID.randomUUID().toString());
    return multipartPayload;
  }
}

/*
 * Entry point for wallet account calls. Each public action stamps the current time as
 * yyyyMMddHHmmss text, wraps its arguments in a PayloadProvider, builds the query with
 * toQuery(getPayload()) and hands the provider and query to the inherited sendRequest. login,
 * requestSecureCode and register also derive a secureCode from the request fields before building
 * the request, so their requestIds are generated here rather than in the payload. registerConfig
 * is instance state: register sets it from stored service config, and it persists between calls. A
 * JSONException while building the query is logged, the request is not sent, and the method still
 * returns normally.
 */
package app.core.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget.ForgetItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;

import java.text.SimpleDateFormat;
import java.util.UUID;

import android.net.Uri;

import app.common.log.Logger;
import app.core.otp.api.Response2;
import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.network.request.endpoint.ApiEndpoint;
import app.util.AppHelper;
import app.util2.AppConfig;
import app.util2.WalletUtils;
import com.google.gson.Gson;

public class WalletUserController extends BaseController {
  public WalletUserController(Context context) {
    super(context);
  }

  /**
   * Holds the config of the last REGISTER service found by register. It starts empty, keeps its
   * old value when no REGISTER service is found, and is sent as referenceCode.
   */
  public String registerConfig = "";

  /**
   * Wraps the response data in a ForgetItem, or returns null when the response or its data is
   * null.
   */
  public ForgetItem toForgetItem(Response2 value) {
    if (value != null && value.data != null) return new ForgetItem(value.data);
    return null;
  }

  /**
   * Follows the same null rule as toForgetItem, producing an OtpItem.
   */
  public OtpItem toOtpItem(Response2 value) {
    if (value != null && value.data != null) return new OtpItem(value.data);
    return null;
  }

  /**
   * Signs the login with a SHA-256 hex digest over phoneNumber|password|requestDate|requestId|
   * followed by AppConfig.instance.secretKey.
   */
  public void login(String phoneNumber, String password) {
    // A fourteen-digit local timestamp, year first; it is formatted once so the digest and the
    // request carry the same value.
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    // The id is made here rather than in LoginRequest, so the digest and the sent requestId are
    // one value.
    String requestId = UUID.randomUUID().toString();
    StringBuilder builder = AppHelper.newBuilderFromFiveStrings(phoneNumber, "|", password, "|", requestDate);
    AppHelper.appendThreeStrings(builder, "|", requestId, "|");
    String secureCode = WalletUtils.sha256Hex(builder.append(AppConfig.instance.secretKey).toString());
    LoginRequest loginRequest = new LoginRequest(phoneNumber, password, requestDate, requestId, secureCode);
    try {
      // The provider is passed along with the finished query; the payload built here is used only
      // to make that query.
      sendRequest(0, ApiEndpoint.WALLET_LOGIN, loginRequest, loginRequest.toQuery(loginRequest.getPayload()), false);
    } catch (org.json.JSONException exception) {
      // The exception is only logged at debug level, so the caller gets no signal that nothing was
      // sent.
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * oltId is sent as otpId; OtpRequest adds its own random requestId, and no digest is made for
   * this call.
   */
  public void verifyOtpCode(String phoneNumber, String oltId, String otpValue, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    OtpRequest otpRequest = new OtpRequest(phoneNumber, oltId, otpValue, requestDate);
    try {
      sendRequest(0, endpoint, otpRequest, otpRequest.toQuery(otpRequest.getPayload()), false);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  public void requestSecureCode(String phoneNumber, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    String requestId = UUID.randomUUID().toString();
    StringBuilder builder = AppHelper.newBuilderFromFiveStrings(requestDate, "|", requestId, "|", phoneNumber);
    // Java evaluates arguments left to right, so appendAndCreateHidingUtil runs on builder with
    // "|" before that same builder is passed to appendSecretWalletKey, whose result becomes
    // secureCode.
    final String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendAndCreateHidingUtil(builder, "|"), builder);
    // requestDate and requestId pass into the request unchanged, so they match the values
    // secureCode was computed from.
    SecureCodeRequest secureCodeRequest = new SecureCodeRequest(phoneNumber, requestDate, requestId, secureCode);
    try {
      sendRequest(0, endpoint, secureCodeRequest, secureCodeRequest.toQuery(secureCodeRequest.getPayload()), false);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * Passes true as the final sendRequest flag, unlike login and requestSecureCode.
   */
  public void getWalletInfo(String walletId, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    WalletInfoRequest walletInfoRequest = new WalletInfoRequest(walletId, requestDate);
    try {
      sendRequest(0, endpoint, walletInfoRequest, walletInfoRequest.toQuery(walletInfoRequest.getPayload()), true);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  public void register(String fullName, String idNumber, String phoneNumber, String password, String wUserTempId, String endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    // Declared final so the anonymous PayloadProvider below can capture it; that provider's
    // getPayload returns this id rather than a new one.
    final String requestId = UUID.randomUUID().toString();
    final ConfigServiceResponse[] configServiceResponse = {new ConfigServiceResponse()};
    SharedPreferences sharedPreferences = getPayload().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
    sharedPreferences.edit();
    // Reads the config JSON stored under configService in the private preferences reached through
    // the inherited getPayload().
    configServiceResponse[0] = (ConfigServiceResponse) AppHelper.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
    final Gson gson = new Gson();
    final java.lang.reflect.Type configServiceType = new ConfigServiceTypeToken().getType();

    // With no stored config, registerConfig keeps the value from an earlier call, or "" on the
    // first call.
    if (configServiceResponse[0] != null) {
      // setup register config
      for (ServiceGroup serviceGroup : configServiceResponse[0].getListServiceGroup()) {
        for (ServiceConfig service : serviceGroup.getListService()) {
          // Later matches overwrite earlier ones, so the last REGISTER service in group and list
          // order wins.
          if (service.getServiceCode().equalsIgnoreCase("REGISTER")) {
            registerConfig = service.getConfig();
          }
        }
      }
    }
    // A null from getConfig becomes "", so the digest and referenceCode both see an empty string,
    // not null.
    if (this.registerConfig == null){
      this.registerConfig = "";
    }
    // The digest input is
    // fullName|idNumber|phoneNumber|wUserTempId|password|password|registerConfig|requestDate|requestId|
    // followed by AppConfig.instance.secretKey. password appears twice, matching the password and repeatPassword
    // fields. Each value must equal what getPayload puts in its field.
    final StringBuilder builder = AppHelper.newBuilderFromFiveStrings(fullName, "|", idNumber, "|", phoneNumber);
    AppHelper.appendFourStrings(builder, "|", wUserTempId, "|", password);
    AppHelper.appendThreeStrings(builder, "|", password, "|");
    AppHelper.appendFourStrings(builder, registerConfig, "|", requestDate, "|");
    // The hex digest is computed once and captured, so every getPayload call on the provider below
    // returns the same secureCode.
    final String secureCode = WalletUtils.sha256Hex(builder.append(requestId).append("|").append(AppConfig.instance.secretKey).toString());
    // Its values come from this method's parameters and locals rather than from stored fields;
    // toQuery emits the keys in the order shown, ending with secureCode.
    PayloadProvider payloadProvider = new PayloadProvider() {
      @Override
      public String toQuery(Payload payload) throws org.json.JSONException {
        if (payload instanceof MultipartPayload) {
          Uri.Builder uriBuilder = new Uri.Builder();
          MultipartPayload multipartPayload = (MultipartPayload) payload;
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "fullName", uriBuilder, "fullName");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "idNumber", uriBuilder, "idNumber");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "phoneNumber", uriBuilder, "phoneNumber");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "password", uriBuilder, "password");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "repeatPassword", uriBuilder, "repeatPassword");
          // referenceCode carries registerConfig, the same value hashed into secureCode.
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "referenceCode", uriBuilder, "referenceCode");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestDate", uriBuilder, "requestDate");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "requestId", uriBuilder, "requestId");
          uriBuilder = AppHelper.appendQueryParameter(multipartPayload.fields, "wUserTempId", uriBuilder, "wUserTempId");
          // secureCode is read without a null check; it is always present in maps from this
          // provider's getPayload.
          uriBuilder.appendQueryParameter("secureCode", multipartPayload.fields.get("secureCode").toString());
          return uriBuilder.build().getEncodedQuery();
        }
        return "";
      }

      @Override
      public Payload getPayload() {
        MultipartPayload multipartPayload = new MultipartPayload();
        multipartPayload.fields.put("fullName", fullName);
        multipartPayload.fields.put("idNumber", idNumber);
        multipartPayload.fields.put("phoneNumber", phoneNumber);
        multipartPayload.fields.put("password", password);
        multipartPayload.fields.put("repeatPassword", password);
        // registerConfig is read from the controller when getPayload runs, not captured, so it
        // must not change between computing secureCode and building the payload.
        multipartPayload.fields.put("referenceCode", registerConfig);
        multipartPayload.fields.put("requestDate", requestDate);
        multipartPayload.fields.put("requestId", requestId);
        multipartPayload.fields.put("wUserTempId", wUserTempId);
        multipartPayload.fields.put("secureCode", secureCode);
        return multipartPayload;
      }
    };
    try {
      // Always goes to ApiEndpoint.REGISTER, with false as the last flag.
      sendRequest(0, ApiEndpoint.REGISTER, payloadProvider, payloadProvider.toQuery(payloadProvider.getPayload()), false);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * RegisterRequest URL-encodes the phone number itself; failures here are logged through Logger
   * with the UI category rather than through Log.d.
   */
  public void registerProfile(String phoneNumber, String email, String name, String identifyNumber, String dateOfBirth, String sex, String address, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    RegisterRequest registerRequest = new RegisterRequest(phoneNumber, email, name, identifyNumber, dateOfBirth, sex, address, requestDate);
    try {
      sendRequest(0, endpoint, registerRequest, registerRequest.toQuery(registerRequest.getPayload()), true);
    } catch (org.json.JSONException exception) {
      Logger.logWithCategory("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", Logger.LogCategory.UI, AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * Despite sharing PayloadProvider's method name, this sends a request; only requestDate and a
   * random requestId reach the given endpoint.
   */
  public void toQuery(ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    RequestTimestampQuery requestTimestampQuery = new RequestTimestampQuery(requestDate);
    try {
      sendRequest(0, endpoint, requestTimestampQuery, requestTimestampQuery.toQuery(requestTimestampQuery.getPayload()), true);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * OtpVerifyRequest unpacks otp inside getPayload, so a null otp throws NullPointerException
   * there, outside the JSONException catch, and reaches the caller.
   */
  public void verifyOtp(Otp otp, String walletUserId, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest(walletUserId, otp, requestDate);
    try {
      sendRequest(0, endpoint, otpVerifyRequest, otpVerifyRequest.toQuery(otpVerifyRequest.getPayload()), true);
    } catch (org.json.JSONException exception) {
      Logger.logWithCategory("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", Logger.LogCategory.UI, AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * No secureCode is derived for this call; both passwords go into the payload as given, and the
   * flag passed is true.
   */
  public void changePassword(String phoneNumber, String walletUserId, String oldPassword, String newPassword, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(phoneNumber, walletUserId, oldPassword, newPassword, requestDate);
    try {
      sendRequest(0, endpoint, changePasswordRequest, changePasswordRequest.toQuery(changePasswordRequest.getPayload()), true);
    } catch (org.json.JSONException exception) {
      Logger.logWithCategory("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", Logger.LogCategory.UI, AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * Follows the changePassword pattern: no digest, a random requestId added by the request, and
   * true as the flag.
   */
  public void updateWalletProfile(String phoneNumber, String name, String walletUserId, String personalIdNumber, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    WalletProfileRequest walletProfileRequest = new WalletProfileRequest(phoneNumber, name, walletUserId, personalIdNumber, requestDate);
    try {
      sendRequest(0, endpoint, walletProfileRequest, walletProfileRequest.toQuery(walletProfileRequest.getPayload()), true);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * type is passed through unchanged, and false is sent as the last flag.
   */
  public void getUserType(String phoneNumber, String type, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    UserTypeRequest userTypeRequest = new UserTypeRequest(phoneNumber, type, requestDate);
    try {
      sendRequest(0, endpoint, userTypeRequest, userTypeRequest.toQuery(userTypeRequest.getPayload()), false);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }

  /**
   * ResetPasswordRequest writes password under both password and repeatPassword; otpId is sent as
   * given, and false is sent as the last flag.
   */
  public void resetPassword(String phoneNumber, String otpId, String password, ApiEndpoint endpoint) {
    String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
    ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(phoneNumber, otpId, password, requestDate);
    try {
      sendRequest(0, endpoint, resetPasswordRequest, resetPasswordRequest.toQuery(resetPasswordRequest.getPayload()), false);
    } catch (org.json.JSONException exception) {
      Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController", AppHelper.newBuilderFromString("NETWORK - ").append(exception.getMessage()).toString());
    }
  }
}

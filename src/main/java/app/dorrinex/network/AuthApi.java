package app.dorrinex.network;

import java.util.List;

import app.auth.account.AccountLinkData;
import app.auth.account.AuthErrorResponse;
import app.auth.account.CheckAccountRequest;
import app.auth.account.EmptyAccountResult;
import app.authentication.presenter.AuthState;
import app.core.address.IdentifyConfig;
import app.core.address.IdentifyField;
import app.core.address.IdentifyResult;
import app.core.sdk.main.base.personal.address.IdentifyRequest;
import app.dorrinex.password.ChangePasswordBody;
import dorrinex.inforpersonal.newphone.ChangePhoneBody;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Account-security calls of the e-government server. Every call carries the signed-in user's access
 * token (added by NetworkModule's interceptor).
 */
public interface AuthApi {

    /** Authenticators registered for the user. */
    @GET("api/v1/account/authenticators")
    Observable<AuthState> getAuth();

    /** Removes the authenticator group with the given code. */
    @DELETE("api/v1/account/authenticators/{code}")
    Observable<IdentifyResult> confirmAuthentication(@Path("code") String code);

    @PUT("api/v1/account/password")
    Observable<IdentifyResult> updatePassword(@Body ChangePasswordBody body);

    @POST("api/v1/account/password/verify")
    Observable<IdentifyResult> verifyPassword(@Query("password") String password);

    @PUT("api/v1/account/username")
    Observable<IdentifyResult> updateUsername(@Query("username") String username);

    @GET("api/v1/account/captcha")
    Observable<IdentifyResult> getCaptcha();

    /** Sends the OTP for the given action (e.g. "ChangePhone") to the phone number. */
    @POST("api/v1/account/otp")
    Observable<IdentifyResult> verifyOtp(@Query("captcha") String captcha, @Query("phone") String phone,
                                         @Query("action") String action);

    @PUT("api/v1/account/phone")
    Observable<IdentifyResult> changePhone(@Body ChangePhoneBody body);

    /** The identity attributes of the user. */
    @GET("api/v1/account/attributes")
    Observable<IdentifyConfig> getAttributes();

    @PUT("api/v1/account/attributes")
    Observable<IdentifyResult> identify(@Body IdentifyRequest request);

    @GET("api/v1/locations/provinces")
    Observable<List<IdentifyField>> getProvinces();

    /** Districts (level 2) or wards (level 3) under parentId. */
    @GET("api/v1/locations")
    Observable<List<IdentifyField>> getLocations(@Query("level") int level, @Query("parentId") int parentId);

    /** Accounts of other services linked to this one. */
    @GET("api/v1/account/links")
    Observable<EmptyAccountResult> listFederatedAccounts();

    /** Services that an account can be linked from. */
    @GET("api/v1/account/links/services")
    Observable<AuthErrorResponse> getListLinkAccount();

    @POST("api/v1/account/links/check")
    Observable<AccountLinkData> checkAccountLink(@Body CheckAccountRequest request);

    @POST("api/v1/account/links")
    Observable<AccountLinkData> addAccountLink(@Body CheckAccountRequest request);

    @DELETE("api/v1/account/links/{id}")
    Observable<IdentifyResult> deleteAccountLink(@Path("id") String id);
}

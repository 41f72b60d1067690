package app.dorrinex.network;

import app.auth.account.AccountResponse;
import app.auth.session.TokenResponse;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Token endpoint of the e-government sign-in server (OAuth 2 / OpenID Connect).
 */
public interface TransactionApi {

    /** Exchanges the authorization code from the web sign-in for the tokens. */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<TokenResponse> getToken(@Field("grant_type") String grantType, @Field("code") String code,
                                       @Field("redirect_uri") String redirectUri,
                                       @Field("client_id") String clientId);

    /** Renews the tokens with a refresh token. */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<AccountResponse> refreshAccount(@Field("grant_type") String grantType,
                                               @Field("refresh_token") String refreshToken,
                                               @Field("client_id") String clientId);
}

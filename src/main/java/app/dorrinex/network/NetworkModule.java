package app.dorrinex.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.auth.network.DorriNexConfig;
import app.auth.session.SessionStore;
import app.auth.session.TokenResponse;
import app.core.network.TokenStore;
import app.core2.R;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP clients of the e-government server. The server address is the string resource
 * dorrinex_server_url (a setting); the access token of the signed-in user goes with every call.
 */
public class NetworkModule {

    public Retrofit provideRetrofit(Context context, final SessionStore sessionStore) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    TokenResponse tokens = sessionStore.application.getSessionListener();
                    // A session handed over as an id and a refresh token (ID_TOKEN_SUPER, REFRESH_TOKEN_SUPER)
                    // holds no access token: the token endpoint gives one for the refresh token first.
                    if (tokens != null) synchronized (tokens) {
                        if ((tokens.accessToken == null || tokens.accessToken.isEmpty())
                                && tokens.refreshToken != null && !tokens.refreshToken.isEmpty()) {
                            FormBody form = new FormBody.Builder().add("grant_type", "refresh_token")
                                    .add("refresh_token", tokens.refreshToken).build();
                            Response renewed = chain.proceed(new Request.Builder()
                                    .url(context.getString(R.string.dorrinex_server_url) + "oauth2/token").post(form).build());
                            if (renewed.isSuccessful()) {
                                TokenResponse fresh = new Gson().fromJson(renewed.body().string(), TokenResponse.class);
                                tokens.accessToken = fresh.accessToken;
                                if (fresh.refreshToken != null && !fresh.refreshToken.isEmpty()) {
                                    tokens.refreshToken = fresh.refreshToken;
                                }
                            }
                            renewed.close();
                        }
                    }
                    if (tokens != null && tokens.accessToken != null && !tokens.accessToken.isEmpty()) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + tokens.accessToken)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.dorrinex_server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public AuthApi provideAuthApi(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }

    public TransactionApi provideTransactionApi(Retrofit retrofit) {
        return retrofit.create(TransactionApi.class);
    }

    public TokenStore provideTokenStore(Retrofit retrofit) {
        return retrofit.create(TokenStore.class);
    }

    public DorriNexConfig provideConfig(TransactionApi api, SessionStore sessionStore) {
        return new DorriNexConfig(api, sessionStore);
    }
}

package app.core.network;

import io.reactivex.Observable;
import p.k0.a.a.a.login.CookieResponse;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads the sign-in server's session cookie for a path, using the tokens saved in the session.
 */
public interface TokenStore {

    @GET
    Observable<CookieResponse> loadToken(@Url String path);
}

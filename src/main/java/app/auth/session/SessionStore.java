/*
 * Gives access to session data kept in two places: values in the private DorriNexSessionTokenStore
 * preferences, and tokens held by the DorriNexApplication object. Most getters return an empty
 * string rather than null when nothing is stored.
 */
package app.auth.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.DorriNexApplication;

public class SessionStore {
    public DorriNexApplication application;
    public SharedPreferences preferences;

    /**
     * Throws ClassCastException unless the application context is a DorriNexApplication.
     */
    public SessionStore(Context appContext) {
        this.application = (DorriNexApplication) appContext.getApplicationContext();
        this.preferences =
                appContext.getApplicationContext().getSharedPreferences("DorriNexSessionTokenStore", Context.MODE_PRIVATE);
    }

    public String getClientId() {
        return preferences.getString("DorriNexClientSP", "");
    }

    /**
     * The credential sealed by the fingerprint key of this client (Base64 IV, "]", Base64
     * ciphertext), or "" while fingerprint sign-in is off.
     */
    public String getUserId() {
        // The key joins the alias prefix with the client id, so each client id has its own entry;
        // client id c1 gives the key DorriNexSDKAliasc1.
        return preferences.getString("DorriNexSDKAlias" + getClientId(), "");
    }

    public void saveCookieServer(String msg) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DorriNexCookieServerOption", msg);
        editor.apply();
    }

    public String getCookieServer() {
        return preferences.getString("DorriNexCookieServerOption", "");
    }

    public String getIdToken() {
        if (application.getSessionListener() != null) {
            // Can still be null when the stored token response has no ID token.
            return application.getSessionListener().idToken;
        }
        return "";
    }

    public void setSessionToken(String token) {
        // The token is kept as the application's base URL, which getSessionKey reads back.
        application.setBaseUrl(token);
    }

    public String getSessionKey() {

        if (application.getBaseUrl() != null) {
            String baseUrl = application.getBaseUrl();
            return baseUrl;
        }
        return "";
    }
}

package p.k0.a.a.a.login;

import java.io.Serializable;

/**
 * What the caller of the sign-in screen asked for (the extras of DorriNexLoginWebActivity).
 */
public class LoginWebOptions implements Serializable {
    public final boolean relogin;
    public final boolean getUserInfo;
    public final boolean getIdToken;
    public final boolean getAccessToken;
    public final boolean gotoSdkUserProfile;
    public final boolean getCookieOtp;
    public final boolean logoutSdk;
    public final boolean getRefreshToken;
    public final String clientInfo;
    public final String cookieOtp;
    public final String authenMethod;
    public final String mappingAccount;
    public final String idTokenSuper;
    public final String openUrlLink;

    public LoginWebOptions(boolean relogin, boolean getUserInfo, boolean getIdToken, boolean getAccessToken,
                           boolean gotoSdkUserProfile, boolean getCookieOtp, boolean logoutSdk,
                           boolean getRefreshToken, String clientInfo, String cookieOtp, String authenMethod,
                           String mappingAccount, String idTokenSuper, String openUrlLink) {
        this.relogin = relogin;
        this.getUserInfo = getUserInfo;
        this.getIdToken = getIdToken;
        this.getAccessToken = getAccessToken;
        this.gotoSdkUserProfile = gotoSdkUserProfile;
        this.getCookieOtp = getCookieOtp;
        this.logoutSdk = logoutSdk;
        this.getRefreshToken = getRefreshToken;
        this.clientInfo = clientInfo;
        this.cookieOtp = cookieOtp;
        this.authenMethod = authenMethod;
        this.mappingAccount = mappingAccount;
        this.idTokenSuper = idTokenSuper;
        this.openUrlLink = openUrlLink;
    }
}

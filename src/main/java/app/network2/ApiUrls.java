package app.network2;

/**
 * Server addresses of the host, filled once by TNVNApps.onCreate from the string resources
 * (domainFromJNI and its neighbours) and read by the screens that build URLs.
 */
public class ApiUrls {
    // Retrofit base of the main client (must end with '/').
    public static String baseUrl;
    // Base of the shared client.
    public static String secondaryBaseUrl;
    // Download of a stored file; the file id is appended.
    public static String fileDownloadUrl;
    public static String domainUrl;
    // Web page of a content item; the content id is appended.
    public static String webViewUrl;
    // Terms and guide page.
    public static String guideUrl;
    // Learning portal sign-in; the portal token is appended.
    public static String eduDomain;
    // Salts of the "sk" header of authen/createSecureKey.
    public static String secureCode1;
    public static String secureCode2;
    public static String chatbotDomain;
}

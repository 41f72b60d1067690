package app.util2;

import android.content.Context;

import java.util.List;

/**
 * The wallet SDK's configuration: one instance, made by the host application at start
 * (TNVNApps) and read by the wallet screens through {@link #instance}.
 */
public class AppConfig {

    public static AppConfig instance;

    /** FileProvider authority used when sharing files; empty means "<package>.file_provider". */
    public static String fileProviderAuthority;

    /** True while a token refresh is running (BaseActivity). */
    public static boolean tokenRefreshing;

    public Context context;
    public String orgCode;
    public String appId;
    public String secretKey;

    public String sdkName;
    public String appKey;
    public boolean enabled;
    /** Colour resource of the home header, used when useThemeColor is set. */
    public int themeColorRes;
    public boolean useThemeColor;
    /** Colour resource for UIV3Button backgrounds, used when useCustomButtonColor is set. */
    public int buttonColor;
    public boolean useCustomButtonColor;

    public String apiVersion;
    public String clientVersion;

    /** Host account data. */
    public String msisdn;
    public String ottAccount;
    public String masterAppPhone;

    /** Partner data sent with payment requests (platform, partner account and its extra info). */
    public String platform;
    public String partnerAccountId;
    public String partnerAdditionInfo;

    /** Link-SDK ("lanritia") mode data. */
    public String partnerCode;
    public String lanriTiaCode;

    /** The app went to the background (ProcessLifecycleOwner ON_STOP); cleared when it comes back. */
    public boolean backgrounded;

    /** Go back through the host's pay activity instead of the wallet home. */
    public boolean usePayActivity;

    /** Home header look. */
    public boolean isDarkTheme;
    public boolean hideSupport;
    public boolean hideSupportContainer;
    public boolean showHelloContainer = true;

    /** Preselected water companies / provinces. */
    public String defaultCompanyCode;
    public List<String> preferredCompanyCodes;
    public List<String> selectedCodes;
    public List<String> selectedIds;

    public AppConfig(Context context, String orgCode, String appId, String secretKey) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.orgCode = orgCode;
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /** Forgets the account data of the signed-in host user (called on host log-in/log-out). */
    public void reset() {
        msisdn = null;
        ottAccount = null;
        masterAppPhone = null;
        resetState();
    }

    /**
     * Opens a wallet entry screen for the signed-in host account (Home banner type 16): the
     * account name goes with the intent, and the host account becomes that account.
     */
    public void openActivity(Class<?> activityClass, String accountName) {
        ottAccount = accountName;
        android.content.Intent intent = new android.content.Intent(context, activityClass);
        intent.putExtra("accountName", accountName);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Leaves link-SDK mode: clears the partner data it set. */
    public void resetState() {
        partnerCode = null;
        lanriTiaCode = null;
    }
}

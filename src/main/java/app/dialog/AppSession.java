/*
 * Holds app-wide session state in public static fields: login tokens, the signed-in user, request
 * and response caches, the chat home list, feature flags, paging limits and a set of string codes.
 * Any class reads and writes these fields directly, with no locking, so values live for the whole
 * process and are shared across screens. clearSession is the only method; it blanks the persisted
 * token keys through JsonUtils and drops the user and both caches, but leaves chatHomeList and the
 * flags as they are.
 */
package app.dialog;

import app.data.local.prefs.JsonUtils;
import com.briveren.tnvn.model.ChatHomeModel;
import com.briveren.tnvn.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class AppSession {

    static {
        // Result is discarded.
        Boolean.valueOf(false);
    }

    public static boolean sessionActive;

    /**
     * In-memory copies of the login credentials; each starts as an empty string rather than null,
     * so callers can test them with isEmpty() until something assigns null.
     */
    public static String loginToken = "";
    public static String loginTokenOtt = "";
    public static String loginMsisdn = "";
    public static String idToken = "";
    public static String refreshToken = "";
    public static String clientKey = "YOUR_CONSUMER_KEY:YOUR_CONSUMER_SECRET:TestApp";
    public static UserInfo currentUser;
    /**
     * Both caches are created once at class load; clearSession empties them in place rather than
     * replacing them, so references held elsewhere stay valid.
     */
    public static HashMap<String, String> requestCache = new HashMap<>();
    public static HashMap<String, String> responseCache = new HashMap<>();
    public static boolean onlineStudyPermission = false;

    /**
     * Not touched by clearSession, so its items survive a logout unless a caller clears the list.
     */
    public static List<ChatHomeModel> chatHomeList = new ArrayList<>();

    public static boolean notificationsEnabled = false;
    public static boolean debugMode = false;
    public static String deviceId = "";

    public static String emptyCode = "";

    /**
     * Codes are strings, so "01" and "1" are distinct values; compare them with equals.
     */
    public static String typeCodeOne = "1";
    public static String typeCodeTwo = "2";
    public static String typeCodeThree = "3";
    public static String typeCodeFour = "4";
    public static String typeCodeFive = "5";
    public static String typeCodeSix = "6";
    public static String typeCodeSeven = "7";
    public static String typeCodeEight = "8";
    public static String typeCodeNine = "9";
    public static String typeCodeTen = "10";
    public static String typeCodeTwenty = "20";
    public static String typeCodeThirty = "30";
    public static String typeCodeThirtyOne = "31";
    public static String typeCodeThirtyTwo = "32";
    public static String typeCodeFifteen = "15";
    public static String typeCodeEleven = "11";
    public static String typeCodeZeroOne = "01";
    public static String typeCodeZeroThree = "03";
    public static String typeCodeZeroTwo = "02";

    /**
     * Null until some caller assigns it.
     */
    public static File cacheDirectory;

    /**
     * Resets the stored keys through JsonUtils.put and drops the in-memory user and caches. The static
     * token fields above are not reassigned here.
     */
    public static void clearSession() {
        JsonUtils.put("login_token", "");
        JsonUtils.put("login_token_ott", "");
        JsonUtils.put("login_msisdn", "");
        JsonUtils.put("id_token", "");
        JsonUtils.put("refresh_token", "");
        JsonUtils.put("token_result", "");
        JsonUtils.put("token_result", "");
        JsonUtils.put("boolean_permission_online_study", false);
        // After this, currentUser is null, so any reader must null-check it before use.
        currentUser = null;
        requestCache.clear();
        responseCache.clear();
    }

    // Delay before a loading dialog is dismissed, in milliseconds.
    public static long LOADING_DELAY = 350L;
    // Test switches: fill the event lists with blank items instead of asking the server.
    public static boolean isTestMode = false;
    public static boolean DEBUG_TEST = false;

    public static int maxItemCount = 250;
    public static int pageSize = 10;
    public static int retryCount = 10;
}

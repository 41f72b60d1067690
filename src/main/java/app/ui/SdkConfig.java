/*
 * Static, process-wide settings and session state shared across the SDK: credentials, feature
 * flags, thresholds, theme values, captured hashes and the click action log. Any class can read or
 * write them directly, and the enum-based defaults are taken when the class first loads.
 * IdgServiceUtils reads platform and addFaceUnit, and the click listeners append to actionLog
 * using currentStepId.
 */
package app.ui;

import com.telviren.idg.sdk.utils.SDKEnum;

public class SdkConfig {

    public static int multiFaceVersion = 0;

    public static String guidePortraitPro;

    public static String accessToken = "";
    public static String tokenId = "";
    public static String tokenKey = "";

    public static String authToken = "";

    public static boolean showResult = true;
    public static boolean trackingFace = false;

    /**
     * matchThreshold and matchThresholdFloat are separate fields; setting one leaves the other
     * unchanged.
     */
    public static double matchThreshold = 0.93;
    public static float matchThresholdFloat = 0.93f;

    public static boolean selectDocument = false;

    public static boolean livenessStandard = false;
    public static boolean isEmulator = false;
    public static boolean addFaceFlow = false;
    public static boolean verifyFaceFlow = false;
    public static boolean compareFlow = false;
    public static boolean hideTradeMark = false;
    public static boolean testAuto = false;
    public static boolean enableWatermark = false;
    public static boolean isLogEnabled = true;
    public static boolean validateBackCard = false;

    public static boolean changeLanguageInSdk = false;

    public static String qrCodeResult = "";
    public static int scanQrCcgc = 0;
    public static int typeIdentity = 0;

    public static boolean showDialogSupport = true;
    public static boolean enableAutoFocus = true;

    /**
     * Defaults to the front camera's enum value.
     */
    public static Integer cameraType = SDKEnum.CameraTypeEnum.FRONT.getValue();

    public static boolean callAddFace = true;

    public static String language = SDKEnum.LanguageEnum.VIETNAMESE.getValue();

    public static String logo = "";

    public static boolean livenessAdvanced = true;
    public static int helpColor = 0;

    public static int logoHeight = 30;
    /**
     * Prefix of the mac-address header that IdgServiceUtils sends, such as "ANDROID-" plus the
     * Android ID.
     */
    public static String platform = "ANDROID";
    /** Width in dp of the caller's logo / trade mark (WIDTH_LOGO); its height is logoHeight. */
    public static int logoWidth = 100;
    /** Package of the host app, set when an eKYC screen starts. */
    public static String packageName = "";
    /** Set when the portrait flow starts over. */
    public static boolean isReset = false;
    public static int imageQuality = 85;

    public static boolean livenessFace = true;
    public static int sdkVersion = SDKEnum.VersionSDKEnum.STANDARD.getValue();

    public static int mainColor = 0;
    public static int textColor = 0;

    public static boolean showSwitch = false;

    public static boolean enableGotIt = false;

    public static Integer documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();

    public static String verifyId = "";
    public static String challengeCode = "";

    public static String hashImageCompare = "";
    public static String titleSelect = "";
    public static String subtitleSelect = "";

    public static String hashPortraitAuto = "";
    public static String hashRearAuto = "";

    public static boolean validateFrontCard = true;
    public static boolean showGuide = true;
    public static boolean changeTheme = false;
    public static boolean onlyCheckLiveness = false;

    public static boolean useDifferentServer = false;

    public static String idType = "CARD_ID";

    static {
        SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue();
    }

    public static boolean checkMaskedFace = false;
    public static boolean checkLivenessCard = true;

    public static int cameraApi = SDKEnum.CameraEnum.CAMERA2.getValue();

    public static String addFaceTitle = "";

    public static String hashFrontAuto = "";

    public static String backIconPosition = "right";

    /**
     * Grows with one newline-terminated line per logged click and is never trimmed here;
     * StringBuilder has no locking, so appends from several threads can interleave.
     */
    public static StringBuilder actionLog = new StringBuilder();

    /**
     * Sent as "unit" by both the face add and face search requests.
     */
    public static String addFaceUnit = "test1";
    public static int sequenceIndex = 0;
    public static boolean validatePostcode = false;

    /**
     * Starts at the HELP_CARD step and prefixes each action log entry.
     */
    public static String currentStepId = SDKEnum.StepIdEnum.HELP_CARD.getValue();
    public static String clientSession = "";
    public static String lastStepName = "";

    public static String lastStep = SDKEnum.LastStepEnum.None.getValue();

    public static boolean downSizeImage = false;
    public static String androidId = "";
}

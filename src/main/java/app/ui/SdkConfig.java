package app.ui;

import com.telviren.idg.sdk.utils.SDKEnum;

/**
 * Process-wide mutable settings and flow state held in static fields. Any class can read or change
 * them, and nothing here synchronizes access.
 */
public class SdkConfig {

    public static int retryCount = 0;

    public static String sessionToken;

    public static String tokenId = "";
    public static String tokenKey = "";
    public static String deviceId = "";

    public static String authToken = "";

    public static boolean autoCapture = true;
    public static boolean isRecording = false;

    /**
     * Two copies of the same 0.93 threshold, one double and one float; nothing here keeps them in
     * step, so a change to one leaves the other as it was.
     */
    public static double matchThreshold = 0.93;
    public static float matchThresholdFloat = 0.93f;

    public static boolean debugMode = false;

    public static boolean isSdkReady = false;
    public static boolean isNetworkReady = false;
    public static boolean isCardDetected = false;
    public static boolean isFaceDetected = false;
    public static boolean isCaptured = false;
    public static boolean isTesting = false;
    public static boolean isProcessing = false;
    public static boolean isVerifying = false;
    public static boolean isLogEnabled = true;
    public static boolean isCompleted = false;

    public static boolean isCancelled = false;

    public static String stepName = "";
    public static int stepIndex = 0;
    public static int totalSteps = 0;

    public static boolean enableFlash = true;
    public static boolean enableAutoFocus = true;

    public static Integer cameraType = SDKEnum.CameraTypeEnum.FRONT.getValue();

    public static boolean enableSound = true;

    public static String language = SDKEnum.LanguageEnum.VIETNAMESE.getValue();

    public static String errorMessage = "";

    public static boolean enableLiveness = true;
    public static int retryLimit = 0;

    public static int timeoutSeconds = 30;
    /**
     * Prefix of the device tag that IdgServiceUtils sends in the mac-address header.
     */
    public static String platform = "ANDROID";
    /** Width in dp of the caller's logo / trade mark (WIDTH_LOGO); its height is timeoutSeconds. */
    public static int logoWidth = 100;
    /** Package of the host app, set when an eKYC screen starts. */
    public static String packageName = "";
    /** Set when the portrait flow starts over. */
    public static boolean isReset = false;
    public static int imageQuality = 85;

    public static boolean enableVoice = true;
    public static int sdkVersion = SDKEnum.VersionSDKEnum.STANDARD.getValue();

    public static int frameCount = 0;
    public static int fpsCount = 0;

    public static boolean enableCrop = false;

    public static boolean isRetrying = false;

    public static Integer documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();

    public static String userId = "";
    public static String sessionId = "";

    public static String customerCode = "";
    public static String customerName = "";
    public static String customerPhone = "";

    public static String lastResponse = "";
    public static String lastHashValue = "";

    public static boolean isEnabled = true;
    public static boolean showGuide = true;
    public static boolean isStarted = false;
    public static boolean isPaused = false;

    public static boolean isFlipped = false;

    public static String documentKind = "CARD_ID";

    static {
        SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue();
    }

    public static boolean isDebugLog = false;
    public static boolean showTimer = true;

    public static int cameraApi = SDKEnum.CameraEnum.CAMERA2.getValue();

    public static String imageFilePath = "";

    public static String lastImagePath = "";

    public static String textAlign = "right";

    /**
     * Click listeners append one line per logged click here, each ending in a newline.
     */
    public static StringBuilder actionLog = new StringBuilder();

    /**
     * Sent as the "unit" field by addFace and searchFace.
     */
    public static String testFlow = "test1";
    public static int sequenceIndex = 0;
    public static boolean hasNext = false;

    /**
     * Current step id; every actionLog line starts with it.
     */
    public static String currentStepId = SDKEnum.StepIdEnum.HELP_CARD.getValue();
    public static String stepHistory = "";
    public static String lastStepName = "";

    public static String lastStep = SDKEnum.LastStepEnum.None.getValue();

    public static boolean hasPendingResult = false;
    public static String pendingMessage = "";
}

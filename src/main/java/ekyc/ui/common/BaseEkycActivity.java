/*
 * Base activity for the SDK's capture screens. onCreate loads native code, copies the launch
 * Intent extras into the static SdkConfig, ViewUtils and FaceApi fields, applies an optional
 * in-app locale and inflates the subclass layout. For the advanced version it then loads face
 * detection and tracking, and finally calls setupViews and starts a background handler thread.
 * Subclasses supply getLayoutId and setupViews, which run in that order inside onCreate once the
 * configuration is filled. Screens share the loading dialog helpers, finishWithResult reports
 * SdkConfig.lastStep to the caller, and onDestroy stops and joins the background thread.
 */
package ekyc.ui.common;

import ai.icenter.face3d.native_lib.NativeLoader;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.innovation.ai.cv.Common;
import com.telviren.innovation.ai.cv.Core;
import com.telviren.innovation.ai.cv.FaceDetection;
import com.telviren.innovation.ai.cv.FaceTracking;

import ekyc.util.ViewUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.face.camera.ConfirmPresenter;
import app.face.camera.Face3DCaptureFragment;
import ekyc.identity.face.sdk.scan.FaceCameraFragment;
import app.face.camera.ImageProcessor;
import app.face.camera.PortraitOvalFragment;
import app.face.camera.ScanPresenter;
import app.service.FaceApi;
import app.ui.SdkConfig;
import ekyc.ui.BaseFragment2;
import ekyc.ui.CameraFragment2;
import ekyc.ui.CardCaptureFragment;
import ekyc.ui.CardGuideFragment;
import ekyc.ui.CardResultFragment;
import ekyc.ui.EkycResultFragment;
import ekyc.ui.HelpBasicFragment;
import ekyc.ui.PortraitFragment;
import ekyc.ui.QrScanFragment;
import ekyc.ui.RearCaptureFragment;
import ekyc.ui.ResultFragment;
import ekyc.ui.ResultFragment2;
import ekyc.ui.SelectDocumentFragment;

public abstract class BaseEkycActivity extends AppCompatActivity {

    /**
     * Handler bound to backgroundThread's looper. It is created in onCreate and set to null in
     * onDestroy once the thread has ended, so it is null after a completed destroy.
     */
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    /**
     * Created lazily by the first showLoadingDialog call and reused after that; onDestroy
     * dismisses it.
     */
    public AlertDialog loadingDialog;

    public Face3DCaptureFragment face3DCaptureFragment;
    public FaceCameraFragment faceCameraFragment;
    public CardGuideFragment cardGuideFragment;
    public CardResultFragment cardResultFragment;
    public HelpBasicFragment helpBasicFragment;
    public ConfirmPresenter confirmPresenter;
    public ScanPresenter scanPresenter;
    public PortraitOvalFragment portraitOvalFragment;
    public PortraitFragment portraitFragment;
    public EkycResultFragment ekycResultFragment;
    public ResultFragment previewController;
    public ResultFragment resultFragment;
    public SelectDocumentFragment selectDocumentFragment;
    public CardCaptureFragment cardCaptureFragment;
    public RearCaptureFragment rearCaptureFragment;
    public QrScanFragment qrScanFragment;
    public CameraFragment2 faceSession;
    public CameraFragment2 cameraFragment;
    public ImageProcessor imageProcessor;

    /**
     * Static, so every instance in the process shares them. Both are allocated once here, and
     * onCreate replaces intBuffer with a fresh zeroed 4-element array each time while doubleBuffer
     * is left alone.
     */
    public static int[] intBuffer;
    public static double[] doubleBuffer;

    static {
        intBuffer = new int[4];
        doubleBuffer = new double[2];
    }

    public BaseEkycActivity() {
        new CustomerInformation();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loads native code first, ahead of the face detection and tracking calls further down.
        NativeLoader.load();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SdkConfig.packageName = getApplicationContext().getPackageName();

        // With no launch Intent, every SdkConfig value below keeps what it held before, because
        // these static fields outlive a single activity.
        Intent intent = getIntent();
        if (intent != null) {
            SdkConfig.documentType = intent.getIntExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());

            // Token strings are overwritten only when the extra is present, so a launch without
            // them reuses values left from an earlier launch in the same process.
            String accessToken = intent.getStringExtra("ACCESS_TOKEN");
            if (accessToken != null) {
                SdkConfig.accessToken = accessToken;
            }

            String tokenId = intent.getStringExtra("TOKEN_ID");
            if (tokenId != null) {
                SdkConfig.tokenId = tokenId;
            }

            String tokenKey = intent.getStringExtra("TOKEN_KEY");
            if (tokenKey != null) { SdkConfig.tokenKey = tokenKey; }

            SdkConfig.showResult = intent.getBooleanExtra("SHOW_RESULT", false);
            SdkConfig.cameraType = intent.getIntExtra("CAMERA_FOR_PORTRAIT", SDKEnum.CameraTypeEnum.FRONT.getValue());
            SdkConfig.callAddFace = intent.getBooleanExtra("CALL_ADD_FACE", false);

            String titleSelect = intent.getStringExtra("TITLE_SELECT");
            if (titleSelect != null && !titleSelect.isEmpty()) {
                SdkConfig.titleSelect = titleSelect;
            }

            String subtitleSelect = intent.getStringExtra("SUBTITLE_SELECT");
            if (subtitleSelect != null && !subtitleSelect.isEmpty()) { SdkConfig.subtitleSelect = subtitleSelect; }

            SdkConfig.sdkVersion = intent.getIntExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue());
            // showGuide is false for STANDARD, true for ADVANCED, and unchanged for any other
            // VERSION_SDK value. SHOW_VALIDATION true then forces it on, so STANDARD with
            // SHOW_VALIDATION gives showGuide true.
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) { // standard
                SdkConfig.showGuide = false;
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                SdkConfig.showGuide = true;
            }

            if (intent.getBooleanExtra("SHOW_VALIDATION", false)) { SdkConfig.showGuide = true; }
            SdkConfig.downSizeImage = intent.getBooleanExtra("DOWN_SIZE_IMAGE", false);
            SdkConfig.multiFaceVersion = intent.getIntExtra("VERSION_MULTI_FACE",
                    SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue());
            SdkConfig.trackingFace = intent.getBooleanExtra("TRACKING_FACE", true);
            SdkConfig.selectDocument = intent.getBooleanExtra("SELECT_DOCUMENT", false);
            SdkConfig.showSwitch = intent.getBooleanExtra("SHOW_SWITCH", false);
            SdkConfig.verifyFaceFlow = intent.getBooleanExtra("VERIFY_FACE_FLOW", false);
            SdkConfig.addFaceFlow = intent.getBooleanExtra("ADD_FACE_FLOW", false);

            String challengeCode = intent.getStringExtra("CHALLENGE_CODE");
            if (challengeCode != null) {
                SdkConfig.challengeCode = challengeCode;
            }

            // VERIFY_ID and ID_TYPE are read only in the verify-face flow; otherwise the previous
            // static values stay.
            if (SdkConfig.verifyFaceFlow) {
                String verifyId = intent.getStringExtra("VERIFY_ID");
                if (verifyId != null) {
                    SdkConfig.verifyId = verifyId;
                }

                String idType = intent.getStringExtra("ID_TYPE");

                if (idType != null && !idType.isEmpty()) {
                    SdkConfig.idType = idType;
                }
            }

            // The add-face flow forces callAddFace on, whatever CALL_ADD_FACE said.
            if (SdkConfig.addFaceFlow) {
                SdkConfig.callAddFace = true;
            }

            SdkConfig.compareFlow = intent.getBooleanExtra("COMPARE_FLOW", false);
            String hashImageCompare = intent.getStringExtra("HASH_IMAGE_COMPARE");
            // Unlike the tokens, a missing or empty HASH_IMAGE_COMPARE resets the field to an
            // empty string, so an earlier hash does not carry over.
            if (!ViewUtils.isEmpty(hashImageCompare)) { SdkConfig.hashImageCompare = hashImageCompare; } else { SdkConfig.hashImageCompare = ""; }
            SdkConfig.livenessStandard = intent.getBooleanExtra("LIVENESS_STANDARD", false);
            SdkConfig.livenessAdvanced = intent.getBooleanExtra("LIVENESS_ADVANCED", false);
            SdkConfig.livenessFace = intent.getBooleanExtra("LIVENESS_FACE", false);
            // livenessFace ends up true if any of the three liveness extras is true. For example,
            // only LIVENESS_ADVANCED true still gives livenessFace true.
            SdkConfig.livenessFace = SdkConfig.livenessStandard || SdkConfig.livenessAdvanced || SdkConfig.livenessFace;
            String addFaceTitle = intent.getStringExtra("ADD_FACE_TITLE");
            if (!ViewUtils.isEmpty(addFaceTitle)) { SdkConfig.addFaceTitle = addFaceTitle; }
            SdkConfig.useDifferentServer = intent.getBooleanExtra("USE_DIFFERENT_SERVER", false);
            // Custom endpoint URLs are applied only when USE_DIFFERENT_SERVER is true, and each
            // missing one is stored as an empty string. When the flag is false the ViewUtils URLs
            // keep their existing values.
            if (SdkConfig.useDifferentServer) {
                String uploadImageUrl = intent.getStringExtra("URL_UPLOAD_IMAGE");
                if (uploadImageUrl == null) { uploadImageUrl = ""; }
                ViewUtils.uploadImageUrl = uploadImageUrl;
                String ocrUrl = intent.getStringExtra("URL_OCR");
                if (ocrUrl == null) { ocrUrl = ""; }
                ViewUtils.ocrUrl = ocrUrl;
                String compareUrl = intent.getStringExtra("URL_COMPARE");
                if (compareUrl == null) { compareUrl = ""; }
                ViewUtils.compareUrl = compareUrl;
                String livenessUrl = intent.getStringExtra("URL_LIVENESS");
                if (livenessUrl == null) { livenessUrl = ""; }
                ViewUtils.livenessUrl = livenessUrl;
                String addFaceUrl = intent.getStringExtra("URL_ADD_FACE");
                if (addFaceUrl == null) { addFaceUrl = ""; }
                ViewUtils.addFaceUrl = addFaceUrl;
                String checkMaskedFaceUrl = intent.getStringExtra("URL_CHECK_MASKED_FACE");
                if (checkMaskedFaceUrl == null) { checkMaskedFaceUrl = ""; }
                ViewUtils.checkMaskedFaceUrl = checkMaskedFaceUrl;
                String livenessCardUrl = intent.getStringExtra("URL_LIVENESS_CARD");
                if (livenessCardUrl == null) { livenessCardUrl = ""; }
                ViewUtils.livenessCardUrl = livenessCardUrl;
                intent.getStringExtra("URL_MAPPING_ADDRESS");
                String ocrFrontUrl = intent.getStringExtra("URL_OCR_FRONT");
                if (ocrFrontUrl == null) { ocrFrontUrl = ""; }
                ViewUtils.ocrFrontUrl = ocrFrontUrl;
                String verifyFaceUrl = intent.getStringExtra("URL_VERIFY_FACE");
                if (verifyFaceUrl == null) { verifyFaceUrl = ""; }
                ViewUtils.verifyFaceUrl = verifyFaceUrl;
            }

            SdkConfig.checkMaskedFace = intent.getBooleanExtra("CHECK_MASKED_FACE", false);
            SdkConfig.checkLivenessCard = intent.getBooleanExtra("CHECK_LIVENESS_CARD", false);

            // The camera API is set to CAMERA2 regardless of any extra.
            SdkConfig.cameraApi = SDKEnum.CameraEnum.CAMERA2.getValue();

            SdkConfig.showDialogSupport = intent.getBooleanExtra("SHOW_DIALOG_SUPPORT", true);
            SdkConfig.hideTradeMark = intent.getBooleanExtra("HIDE_TRADE_MARK", false);
            SdkConfig.changeTheme = intent.getBooleanExtra("CHANGE_THEME", false);
            String backIconPosition = intent.getStringExtra("POSITION_ICON_BACK");
            // A missing or empty POSITION_ICON_BACK defaults to "right".
            SdkConfig.backIconPosition = ViewUtils.isEmpty(backIconPosition) ? "right" : backIconPosition;
            SdkConfig.enableGotIt = intent.getBooleanExtra("ENABLE_GOT_IT", false);
            SdkConfig.enableWatermark = intent.getBooleanExtra("ENABLE_WATERMARK", false);
            SdkConfig.validateFrontCard = intent.getBooleanExtra("VALIDATE_FRONT_CARD", true);
            SdkConfig.validateBackCard = intent.getBooleanExtra("VALIDATE_BACK_CARD", false);

            // authToken is assigned only when the watermark is disabled; otherwise it keeps its
            // existing value.
            if (!SdkConfig.enableWatermark) { SdkConfig.authToken = "AUTH_TOKEN_PLACEHOLDER"; }
            String guidePortraitPro = intent.getStringExtra("GUIDE_PORTRAIT_PRO");
            String logo = intent.getStringExtra("LOGO");
            SdkConfig.changeLanguageInSdk = intent.getBooleanExtra("CHANGE_LANGUAGE_IN_SDK", false);
            String language = intent.getStringExtra("LANGUAGE");
            // The color extras default to 0. LivenessDialogRunnable applies mainColor only when it
            // is negative, which holds for any color with a full alpha byte.
            int mainColor = intent.getIntExtra("CHANGE_COLOR", 0);
            int textColor = intent.getIntExtra("CHANGE_TEXT_COLOR", 0);
            int helpColor = intent.getIntExtra("CHANGE_COLOR_HELP", 0);
            // Logo size defaults to the current SdkConfig values, so leaving out either extra
            // keeps that dimension.
            int width = intent.getIntExtra("WIDTH_LOGO", SdkConfig.logoWidth);
            int height = intent.getIntExtra("HEIGHT_LOGO", SdkConfig.logoHeight);
            if (!ViewUtils.isEmpty(guidePortraitPro)) { SdkConfig.guidePortraitPro = guidePortraitPro; }
            if (!ViewUtils.isEmpty(logo)) { SdkConfig.logo = logo; }
            SdkConfig.mainColor = mainColor;
            SdkConfig.textColor = textColor;
            SdkConfig.helpColor = helpColor;
            SdkConfig.logoWidth = width;
            SdkConfig.logoHeight = height;
            if (!ViewUtils.isEmpty(language)) { SdkConfig.language = language; }
            SdkConfig.validatePostcode = intent.getBooleanExtra("VALIDATE_POSTCODE", false);
            String addFaceUnit = intent.getStringExtra("UNIT_ADD_FACE");
            if (!ViewUtils.isEmpty(addFaceUnit)) { SdkConfig.addFaceUnit = addFaceUnit; }
            SdkConfig.testAuto = intent.getBooleanExtra("IS_TEST_AUTO", false);
            // The three auto-test hashes are read only when IS_TEST_AUTO is true, and a null extra
            // becomes an empty string.
            if (SdkConfig.testAuto) {
                String hashFrontAuto = intent.getStringExtra("HASH_FRONT_AUTO");
                SdkConfig.hashFrontAuto = hashFrontAuto == null ? "" : hashFrontAuto;
                String hashRearAuto = intent.getStringExtra("HASH_REAR_AUTO");
                SdkConfig.hashRearAuto = hashRearAuto == null ? "" : hashRearAuto;
                String hashPortraitAuto = intent.getStringExtra("HASH_PORTRAIT_AUTO");
                SdkConfig.hashPortraitAuto = hashPortraitAuto == null ? "" : hashPortraitAuto;
            }
            SdkConfig.scanQrCcgc = intent.getIntExtra("ENABLE_SCAN_QR_CCGC", 0);
            SdkConfig.typeIdentity = intent.getIntExtra("TYPE_IDENTITY", 0);
            String baseUrl = intent.getStringExtra("CHANGE_BASE_URL");
            // A missing or empty CHANGE_BASE_URL falls back to the ekyc_server_url string
            // resource.
            FaceApi.baseUrl = !ViewUtils.isEmpty(baseUrl) ? baseUrl : getString(R.string.ekyc_server_url);
            SdkConfig.onlyCheckLiveness = intent.getBooleanExtra("ONLY_CHECK_LIVENESS", false);
            String clientSession = intent.getStringExtra("INPUT_CLIENT_SESSION");
            // clientSession is reset to an empty string when the extra is absent.
            if (clientSession != null) {
                SdkConfig.clientSession = clientSession;
            } else {
                SdkConfig.clientSession = "";
            }
        }

        // The locale is applied to the base context's resources before setContentView, so the
        // inflated layout resolves strings in SdkConfig.language. Below API 17 no locale is set on
        // the Configuration that is applied.
        if (SdkConfig.changeLanguageInSdk) {
            Locale locale = new Locale(SdkConfig.language);
            Configuration configuration = new Configuration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            }
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        // getLayoutId is used here, while setupViews runs only later, after model loading.
        // setupViews can therefore rely on the content view and a fully filled SdkConfig.
        setContentView(getLayoutId());

        SdkConfig.androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorEkycNavigationBar));
        }

        intBuffer = new int[4];
        // Resets the shared static UI state to INIT on every creation.
        BaseFragment2.initUiState = SDKEnum.UIFragmentEnum.INIT.getValue();

        // Load the face detection model and tracking for the advanced version
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            // Only the advanced version loads the detection model and starts tracking; both
            // branches call getLibraryVersion.
            Common.getLibraryVersion();
            // Core.modelHandles gets a fresh 14-element array before openModelDetect is handed it.
            Core.modelHandles = new long[14];
            // A failed model load is only logged: tracking is still initialized and onCreate goes
            // on.
            boolean isModelDetectLoaded = FaceDetection.openModelDetect(getAssets(), Core.modelHandles);
            if (!isModelDetectLoaded) {
                Log.d("INNOVATION_AI_CV", "Cannot load face detection model!");
            }

            FaceTracking.initTracking();
        } else {
            Common.getLibraryVersion();
        }

        // lastStep starts at None on each creation, so finishWithResult reports None unless a
        // screen moves it on.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.None.getValue();
        setupViews();
        // start must come before getLooper, which returns null for a thread that is not alive.
        backgroundThread = new HandlerThread("OkHttpBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        try {
            // If ViewUtils.isEmulator throws, SdkConfig.isEmulator keeps its previous value.
            SdkConfig.isEmulator = ViewUtils.isEmulator();
            Log.d("IDG_BaseActivity", "Running on emulator --> " + SdkConfig.isEmulator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void setupViews();

    public abstract int getLayoutId();

    /**
     * The dialog is created once, on the UI thread, and reused. Each call still inflates a new
     * layout on the calling thread, but only the first one is used. It is not cancelable, so only
     * dismissLoadingDialog or onDestroy hides it.
     */
    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(LayoutInflater.from(this).inflate(R.layout.dialog_ekyc_loading, null));
        builder.setCancelable(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = builder.create();
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                loadingDialog.show();
            }
        });
    }

    /**
     * Posted to the UI thread so it can be called from any thread; it does nothing if the dialog
     * was never created.
     */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns RESULT_OK with SdkConfig.lastStep under LAST_STEP, whatever step the flow reached.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("LAST_STEP", SdkConfig.lastStep);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (backgroundThread != null) {
            // quitSafely (API 18+) lets messages that are already due run before the looper stops,
            // whereas quit drops all pending ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundThread.quitSafely();
            } else {
                backgroundThread.quit();
            }
            try {
                // join blocks the UI thread until the background thread ends. If it is
                // interrupted, both fields stay set.
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

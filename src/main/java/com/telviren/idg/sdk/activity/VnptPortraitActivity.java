/*
 * Runs the face-capture step of an identity check: it builds guide, camera and capture fragments
 * according to the SDK version (STANDARD or ADVANCED), receives either one portrait bitmap or
 * near, far and 3D scan files, and then runs backend checks on the background handler in a fixed
 * order (upload, masked face, liveness, compare, then register or verify). Each check records its
 * outcome in the success flags of customerInfo and in a result string field, and the shared
 * timedOut flag makes later checks skip their network call once one has timed out. returnResult
 * packs these strings, image paths and hashes into the result intent. Meanwhile touch, sensor,
 * network and lifecycle events are appended to SdkConfig.actionLog, which onPause writes to a
 * private file.
 */
package com.telviren.idg.sdk.activity;

import ai.icenter.face3d.native_lib.Utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.MaskedObject;
import com.telviren.idg.sdk.utils.SDKEnum;

import ekyc.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ekyc.ui.common.BaseEkycActivity;
import ekyc.ui.common.CompareFaceResultTypeK;
import ekyc.ui.common.DismissAndFinishRunnable;
import ekyc.ui.common.DismissAndFinishRunnableM;
import ekyc.ui.common.LivenessDialogRunnable;
import ekyc.ui.common.LivenessResultTypeI;
import ekyc.ui.common.MaskedFaceResultTypeN;
import app.service.FaceApi;
import app.ui.ActionCallback;
import app.ui.SdkConfig;
import ekyc.ui.BaseFragment2;
import ekyc.ui.CameraFragment2;
import ekyc.ui.HelpBasicFragment;
import ekyc.ui.PortraitFragment;
import app.face.listeners.ResultListener;
import app.face.listeners.StepListener;
import app.face.camera.ConfirmPresenter;
import ekyc.identity.face.sdk.scan.FaceCameraFragment;
import app.face.camera.PortraitOvalFragment;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback3;
import app.callbacks.StringCallback;
import ekyc.util.ImageFileSaver;
import remote.error.NetworkException;

public class VnptPortraitActivity extends BaseEkycActivity implements PortraitFragment.PortraitListener, ResultListener, StepListener,
        MessageCallback, ResultCallback3, StringCallback, ConfirmPresenter.RetryListener {
    /**
     * Portrait decoded from the saved "portrait_preview" file after capture; returnResult adds the
     * PORTRAIT_IMAGE path only when this bitmap is non-null.
     */
    private Bitmap portraitBitmap;
    private FragmentManager fragmentManager;
    private SensorManager sensorManager;
    private Sensor accelerometer, gyroscope, proximitySensor, lightSensor, rotationVectorSensor;
    private String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };
    private FrameLayout uiContainer;
    /**
     * Raw JSON strings returned by the FaceApi calls. They start empty and are passed back
     * unparsed in returnResult, so an empty value means the call was skipped or failed before
     * returning.
     */
    private String encodeResult = "";
    private String compareResult = "";
    private String livenessResult = "";
    /**
     * Set by any check whose call times out and read by every later check, so one timeout makes
     * the remaining network calls skip. returnResult clears it after reporting "timeout".
     */
    public boolean timedOut = false;
    private String registerResult = "";
    /**
     * Holds the per-check success flags that gate registerFace. A check that is switched off has
     * its flag set to true in setupViews, so it never blocks registration.
     */
    public CustomerInformation customerInfo = new CustomerInformation();
    /**
     * Hashes returned by the upload calls. Each one stays empty unless its upload succeeded, and
     * returnResult adds the matching HASH_ extra only when it is non-empty.
     */
    private String portraitHash = "";
    private String nearPortraitHash = "";
    private String farPortraitHash = "";
    private String scan3dHash = "";
    private String maskedFaceResult = "";
    /**
     * Logs the touch position in the UI container as integer pixel coordinates. For a touch at
     * (120.7, 340.2) the value part is "[120, 340]". Returning true consumes the event.
     */
    private View.OnTouchListener touchListener = (v, event) -> {
        int[] corrs = new int[2];
        corrs[0] = (int) event.getX();
        corrs[1] = (int) event.getY();
        String value = Arrays.toString(corrs);

        String touchStr = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.ON_TOUCH.getValue() + "_" + value + "\n";
        SdkConfig.actionLog.append(touchStr);
        return true;
    };

    /**
     * Logs a connectivity change as no connection, Wi-Fi or mobile. It is registered in onResume
     * and unregistered in onPause, so changes are only logged while the activity is in the
     * foreground.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // A null active network counts as not connected, and any type other than Wi-Fi or
            // mobile stays at 0 as well.
            NetworkInfo info = connMan.getActiveNetworkInfo();

            // 0 = not connected, 1 = wifi, 2 = mobile
            int cableConnected = 0;
            if (info != null) {
                if (info.getType() == (ConnectivityManager.TYPE_WIFI)) {
                    cableConnected = 1;
                } else if (info.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                    cableConnected = 2;
                }
            }
            int state = 0;
            if (cableConnected == 0) {
                state = 0;
            } else if (cableConnected == 1) {
                state = 1;
            } else if (cableConnected == 2) {
                state = 2;
            }
            // Wi-Fi state broadcasts also reach this receiver through the filter built in
            // onResume, but only the connectivity action produces a log line.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                String strNetwork = "";
                if (state == 0) {
                    strNetwork = SDKEnum.InternetEnum.NO_CONNECTED.getValue();
                } else if (state == 2) {
                    strNetwork = SDKEnum.InternetEnum.MOBILE.getValue();
                } else if (state == 1) {
                    strNetwork = SDKEnum.InternetEnum.WIFI.getValue();
                }
                String internetStr = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.INTERNET.getValue() + "_" + strNetwork + "\n";
                SdkConfig.actionLog.append(internetStr);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    /**
     * Reads the customer JSON, adjusts the SdkConfig flags and presets the success flags, checks
     * the camera permission, builds the fragments and looks up the sensors. The flag presets must
     * happen before any capture result arrives, because the result handlers read these flags.
     */
    @Override
    public void setupViews() {
        Intent intent = getIntent();
        // When the extra is missing or empty, the default CustomerInformation created with the
        // field is kept.
        String customerInfoStr = intent.getStringExtra("CUSTOMER_INFO");

        Gson gson = new Gson();
        if (!ViewUtils.isNullOrEmpty(customerInfoStr)) {
            customerInfo = gson.fromJson(customerInfoStr, CustomerInformation.class);
        }
        // A disabled compare step is marked successful up front, so the register gate later only
        // depends on the steps that actually run.
        if (!SdkConfig.compareFlow) {
            customerInfo.setCompareSuccess(true);
        }
        if (SdkConfig.addFaceFlow) {
            SdkConfig.callAddFace = true;
        }
        // onlyCheckLiveness overrides the flags above. It turns livenessFace on, and turns checkMaskedFace,
        // callAddFace, compareFlow and verifyFaceFlow off. Compare is then marked successful even if it was reset
        // earlier.
        if (SdkConfig.onlyCheckLiveness) {
            SdkConfig.livenessFace = true;
            SdkConfig.checkMaskedFace = false;
            SdkConfig.callAddFace = false;
            SdkConfig.compareFlow = false;
            SdkConfig.verifyFaceFlow = false;
            customerInfo.setCompareSuccess(true);
        }
        // These presets come after the onlyCheckLiveness block so that they see its overrides. For
        // example, with onlyCheckLiveness set, the masked flag is preset to true because
        // checkMaskedFace was just turned off.
        if (!SdkConfig.livenessFace) {
            customerInfo.setLivenessSuccess(true);
        }
        if (!SdkConfig.checkMaskedFace) {
            customerInfo.setMarkedSucess(true);
        }
        // Fragment setup continues even when the permission is missing, and the request result is
        // handled asynchronously in onRequestPermissionsResult.
        int granted = ContextCompat.checkSelfPermission(this, cameraPermissions[0]);
        if (granted != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }

        initFragments();

        // Each sensor may be missing on the device and then stays null. onResume registers only
        // the non-null ones.
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FaceApi.resetImages();

        // uiContainer is looked up inside initFragments, so this must come after that call.
        uiContainer.setOnTouchListener(touchListener);
    }

    /**
     * When Android asks for a rationale, a confirm dialog is shown first: cancelling finishes the
     * activity and confirming requests the permission. Otherwise the permission is requested
     * directly. The same request code is checked in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
            ViewUtils.showConfirmDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new ActionCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(VnptPortraitActivity.this, cameraPermissions, 20190);
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions, 20190);
        }
    }

    /**
     * Collects the denied permissions, then acts on whichever one the map iterator returns first.
     * If a rationale should be shown, a dialog offers to request again. Otherwise the dialog
     * offers the app's system settings page and finishes the activity. Cancelling either dialog
     * finishes the activity. When nothing is denied, nothing more happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20190:
                HashMap<String, Integer> perms = new HashMap<>();
                int permsYesRequest = 0;
                // Only denied results are stored, so permsYesRequest counts denials. For example,
                // one request with CAMERA denied gives a count of 1.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(permissions[i], grantResults[i]);
                        ++permsYesRequest;
                    }
                }
                if (permsYesRequest == 0) {
                    // All Permissions Granted
                } else {
                    // Permission Denied: only the first denied permission is handled
                    Iterator<Map.Entry<String, Integer>> iterator = perms.entrySet().iterator();
                    if (iterator.hasNext()) {
                        String permission = iterator.next().getKey();
                        boolean neverAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        if (neverAsk) {
                            ViewUtils.showConfirmDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new ActionCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onConfirm() {
                                    ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, 20190);
                                }
                            });
                        } else {
                            // No rationale after a denial usually means the user chose not to be
                            // asked again, so the only remaining path is the app details screen in
                            // system settings.
                            ViewUtils.showConfirmDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission_denied), new ActionCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                }
        }
    }

    /**
     * STANDARD builds the basic help fragment with a guide image picked by language: English gets
     * the English drawable, and Vietnamese, any other language and an empty language get the
     * standard one. ADVANCED builds the confirm presenter instead. Both use this activity as
     * listener, which lets their callbacks reach onStep or retry.
     */
    private void initGuide() {
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            int guideFaceId = R.drawable.guide_face_standard;
            if (!ViewUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                guideFaceId = R.drawable.guide_face_standard;
            } else if (!ViewUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                guideFaceId = R.drawable.guide_face_standard_en;
            }
            helpBasicFragment = HelpBasicFragment.newInstance(guideFaceId);
            helpBasicFragment.listener = this;
        } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            confirmPresenter = ConfirmPresenter.newInstance();
            confirmPresenter.listener = this;
        }
    }

    /**
     * Creates the UI fragment for the SDK version and the camera fragments, then adds the first
     * camera and UI fragments in one transaction. The tags "CameraFragment" and "UIFragment" are
     * later used by showUiFragment and showCameraAndUi to choose between replace and add.
     */
    private void initFragments() {
        uiContainer = findViewById(R.id.uiContainer);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        initGuide();

        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            portraitFragment = PortraitFragment.newInstance();
            portraitFragment.listener = this;
            portraitFragment.switchCameraListener = this;
        } else {
            portraitOvalFragment = PortraitOvalFragment.newInstance();
            portraitOvalFragment.supportCallback = this;
        }

        // Camera fragments are only created on API 21 and up. On older devices cameraFragment and
        // faceCameraFragment are never assigned here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraFragment = new CameraFragment2();
            // For a front camera the facing value is set to 1. Any other camera type keeps the
            // fragment's default facing.
            if (SdkConfig.cameraType == SDKEnum.CameraTypeEnum.FRONT.getValue()) {
                cameraFragment.cameraFacing = 1;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            faceCameraFragment = FaceCameraFragment.newInstance();
            faceCameraFragment.stepListener = this;
            faceCameraFragment.resultCallback = this;
            faceCameraFragment.messageCallback = this;
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.cameraContainer, cameraFragment, "CameraFragment");
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()
                    && !SdkConfig.showDialogSupport) {
                // In ADVANCED mode with showDialogSupport, no camera fragment is added yet. startFlow
                // adds faceCameraFragment later, together with portraitOvalFragment.
                transaction.add(R.id.cameraContainer, faceCameraFragment, "CameraFragment");
            }
        }
        // With showDialogSupport, the guide fragment is shown first. onStep then calls startFlow to
        // switch to capture. Without it, capture UI is shown straight away.
        if (SdkConfig.showDialogSupport) {
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.uiContainer, helpBasicFragment, "UIFragment");
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                transaction.add(R.id.uiContainer, confirmPresenter, "UIFragment");
            }
        } else {
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.uiContainer, portraitFragment, "UIFragment");
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                transaction.add(R.id.uiContainer, portraitOvalFragment, "UIFragment");
            }
        }
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the risk that the change is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Swaps the fragment in the UI container: it replaces the one tagged "UIFragment" if there is
     * one, else adds frg. The fragment manager is fetched lazily so that this also works when
     * called before initFragments.
     */
    public void showUiFragment(BaseFragment2 frg) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("UIFragment");
        if (fragment != null) {
            transaction.replace(R.id.uiContainer, frg, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, frg, "UIFragment");
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same replace-or-add rule as showUiFragment, applied to both containers in a single
     * transaction, so the camera and UI appear together.
     */
    private void showCameraAndUi(BaseFragment2 cameraFragment, BaseFragment2 uiFragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment cfragment = fragmentManager.findFragmentByTag("CameraFragment");
        Fragment fragment = fragmentManager.findFragmentByTag("UIFragment");
        if (cfragment != null) {
            transaction.replace(R.id.cameraContainer, cameraFragment, "CameraFragment");
        } else {
            transaction.add(R.id.cameraContainer, cameraFragment, "CameraFragment");
        }
        if (fragment != null) {
            transaction.replace(R.id.uiContainer, uiFragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, uiFragment, "UIFragment");
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Switches from the guide to capture. STANDARD reuses the already added camera fragment and
     * only swaps the UI. ADVANCED puts faceCameraFragment and portraitOvalFragment in place
     * together. Nothing happens below API 21.
     */
    private void startFlow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                cameraFragment.setCameraType(SdkConfig.cameraType);
                showUiFragment(portraitFragment);
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                showCameraAndUi(faceCameraFragment, portraitOvalFragment);
            }
        }
    }

    /**
     * Fresh faceCameraFragment and portraitOvalFragment instances are created, so the next startFlow starts
     * from a clean capture. Meanwhile the guide screen is shown.
     */
    private void resetFragments() {
        SdkConfig.isReset = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The old fragments are removed in two separate transactions before the new instances
            // are built, and the listeners are wired again on each new FaceCameraFragment.
            FragmentTransaction trans1 = fragmentManager.beginTransaction();
            trans1.remove(faceCameraFragment);
            trans1.commit();

            FragmentTransaction trans2 = fragmentManager.beginTransaction();
            trans2.remove(portraitOvalFragment);
            trans2.commit();

            faceCameraFragment = FaceCameraFragment.newInstance();
            faceCameraFragment.stepListener = this;
            faceCameraFragment.resultCallback = this;
            faceCameraFragment.messageCallback = this;
        }
        portraitOvalFragment = PortraitOvalFragment.newInstance();
        portraitOvalFragment.supportCallback = this;
        showUiFragment(confirmPresenter);
    }

    /**
     * Logs the pause, stops the sensor and network listeners that onResume started, and writes the
     * whole accumulated action log to "log_collect_value.txt" in the app-private "LogFile"
     * directory.
     */
    @Override
    protected void onPause() {
        super.onPause();
        logStep(SDKEnum.ValueIdEnum.ON_PAUSE.getValue());
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        unregisterReceiver(networkReceiver);

        //write log file
        String log = SdkConfig.actionLog.toString();
        ContextWrapper cw = new ContextWrapper(this);
        try {
            File directory = cw.getDir("LogFile", Context.MODE_PRIVATE);
            File myPath = new File(directory, "log_collect_value" + ".txt");
            // FileOutputStream without an append flag truncates the file, so each pause replaces
            // the file with the full log collected so far. A failure while writing is caught and
            // the activity still pauses normally.
            FileOutputStream f = new FileOutputStream(myPath);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(f);
            outputStreamWriter.write("");
            outputStreamWriter.write(log);
            outputStreamWriter.close();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * One listener serves all five sensors and dispatches on the sensor type to the matching log
     * method. Accuracy changes are ignored.
     */
    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                logAccelerometer(event);
            }
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                logGyroscope(event);
            }
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                logLight(event);
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                logProximity(event);
            }
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                logRotationVector(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Logs the three gyroscope axes as "[x, y, z]" under the current step id.
     */
    private void logGyroscope(SensorEvent event) {
        float[] values = new float[3];
        values[0] = event.values[0];
        values[1] = event.values[1];
        values[2] = event.values[2];
        String value = Arrays.toString(values);
        String logLine = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.GYROSCOPE.getValue() + "_" + value + "\n";
        SdkConfig.actionLog.append(logLine);
    }

    /**
     * Logs a bare proximity event, with no value, only when the reading is below 5.0. For example,
     * a reading of 0.0 is logged and 5.0 is not.
     */
    private void logProximity(SensorEvent event) {
        double distance = event.values[0];
        if (distance < 5.0) {
            String logLine = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.PROXIMITY.getValue() + "\n";
            SdkConfig.actionLog.append(logLine);
        }
    }

    /**
     * Logs the ambient light reading as a single float.
     */
    private void logLight(SensorEvent event) {
        float lux = event.values[0];
        String logLine = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.LIGHT.getValue() + "_" + lux + "\n";
        SdkConfig.actionLog.append(logLine);
    }

    /**
     * Logs every value in the event array, however many the device reports, not only the first
     * three.
     */
    private void logAccelerometer(SensorEvent event) {
        String value = Arrays.toString(event.values.clone());
        String logLine = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.ACCELEROMETER.getValue() + "_" + value + "\n";
        SdkConfig.actionLog.append(logLine);
    }

    /**
     * Converts the rotation vector to a 4x4 rotation matrix and remaps the Y axis to Z, the usual
     * remap for a device held upright. getOrientation then yields azimuth, pitch and roll in
     * radians, which are logged as "[a, p, r]".
     */
    private void logRotationVector(SensorEvent event) {
        float[] mRotationMatrix = new float[16];
        SensorManager.getRotationMatrixFromVector(
                mRotationMatrix,
                event.values);

        float[] remappedR = new float[16];
        SensorManager.remapCoordinateSystem(mRotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedR);
        float[] orientation = new float[3];
        SensorManager.getOrientation(remappedR, orientation);

        String value = Arrays.toString(orientation);
        String logLine = SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.ROTATION_VECTOR.getValue() + "_" + value + "\n";
        SdkConfig.actionLog.append(logLine);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Logs the resume, registers each sensor that exists at normal rate, and registers the network
     * receiver. These registrations are paired with the unregister calls in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        logStep(SDKEnum.ValueIdEnum.ON_RESUME.getValue());
        if (accelerometer != null) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (gyroscope != null) {
            sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (proximitySensor != null) {
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (lightSensor != null) {
            sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(sensorListener, rotationVectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        //register network receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Lifecycle lines use the LIFE_CIRCLE step id instead of SdkConfig.currentStepId, so they stay
     * apart from capture-step events in the log.
     */
    private void logStep(String value) {
        String stepStr = SDKEnum.StepIdEnum.LIFE_CIRCLE.getValue() + "_" + System.currentTimeMillis() + "_" + value + "\n";
        SdkConfig.actionLog.append(stepStr);
    }

    /**
     * Capture progress from the face camera is forwarded to the oval fragment, which sets its mode
     * from it.
     */
    @Override
    public void onProgress(int progress) {
        portraitOvalFragment.setMode(progress);
    }

    /**
     * Capture feedback messages from the face camera are shown by the oval fragment.
     */
    @Override
    public void onMessage(Utils.MESSAGE msg) {
        portraitOvalFragment.showFeedback(msg);
    }

    /**
     * Picks which camera takes the picture by SdkConfig.cameraApi. Any other value takes no
     * picture.
     */
    @Override
    public void onResult() {
        if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA1.getValue()) {
            faceSession.takePicture();
        } else if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA2.getValue()) {
            cameraFragment.takePicture();
        }
    }

    /**
     * Called when the guide screen finishes. Capture only starts here when showDialogSupport is
     * on, because otherwise initFragments already showed the capture UI.
     */
    @Override
    public void onStep() {
        if (SdkConfig.showDialogSupport) {
            startFlow();
        }
    }

    /**
     * Handles the STANDARD portrait result. It copies the bitmap and recycles the original, so the
     * caller must not use its bitmap afterwards. It then posts three tasks to backgroundHandler
     * and shows a loading dialog. A Handler runs posted tasks in order, so upload, masked check
     * and liveness, compare and register or verify run one after another. The later tasks rely on
     * the portrait upload and on the flags set before them.
     */
    @Override
    public void onPortraitResult(Bitmap bitmap, Bitmap near, Bitmap far) {
        if (ViewUtils.isNullBitmap(bitmap)) {
            return;
        }
        // The copy is immutable ARGB_8888 and is the only bitmap handed to the background upload.
        final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();

        SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();

        showLoadingDialog();
        // A timeout here sets timedOut, so every later check skips its network call. Other
        // failures leave portraitHash empty, and the later checks still run.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    portraitHash = FaceApi.processPortraitImage(getApplicationContext(), copy);
                    customerInfo.setIpfs(portraitHash);
                } catch (InterruptedIOException e) {
                    timedOut = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.checkMaskedFace) {
                    checkMaskedResponse();
                } else {
                    customerInfo.setMarkedSucess(true);
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.livenessFace) {
                    checkLiveness();
                }
                // With onlyCheckLiveness the flow ends here and returnResult is not called. checkLiveness
                // shows the liveness dialog in its finally block instead. setupViews forces
                // livenessFace on whenever onlyCheckLiveness is set, so checkLiveness has always run by this
                // point.
                if (SdkConfig.onlyCheckLiveness) return;
                if (SdkConfig.compareFlow) {
                    compareFace();
                } else {
                    customerInfo.setCompareSuccess(true);
                }
                // Registration needs callAddFace and all three flags. For example, compare MATCH,
                // liveness "success" and masked "no" lead to registerFace. If liveness failed and
                // verifyFaceFlow is off, returnResult runs on the UI thread instead.
                if (SdkConfig.callAddFace && customerInfo.isCompareSuccess() && customerInfo.isLivenessSuccess() && customerInfo.isMarkedSucess()) {
                    registerFace();
                } else {
                    if (!SdkConfig.verifyFaceFlow) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                returnResult();
                            }
                        });
                    }
                }
                // This runs after the register branch, so with both callAddFace and verifyFaceFlow
                // on, registerFace and fetchEncodeResult each post their own finish runnable.
                if (SdkConfig.verifyFaceFlow) {
                    fetchEncodeResult();
                }
            }
        });
        // The preview is decoded from the file that ImageFileSaver saves. This runs on the calling
        // thread right after posting and does not wait for the background tasks.
        portraitBitmap = BitmapFactory.decodeFile(ImageFileSaver.saveImage(getApplicationContext(), "portrait_preview"));
    }

    /**
     * Calls the masked-face check unless a timeout has already happened, then parses whatever
     * maskedFaceResult holds, even after a failure. The marked flag is set to true only when the
     * message is "IDG-00000000" and masked is "no". Otherwise the flag keeps its earlier value.
     */
    private void checkMaskedResponse() {
        try {
            if (!timedOut)
                maskedFaceResult = FaceApi.maskedFaceCheck();
        } catch (InterruptedIOException e) {
            timedOut = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } finally {
            // Parse errors are caught here so that a bad response cannot stop the later tasks in
            // the same chain.
            try {
                BaseResultResponse<MaskedObject> response = new Gson().fromJson(maskedFaceResult, new MaskedFaceResultTypeN().getType());
                if (null != response) {
                    if (null != response.getMessage()) {
                        if (response.getMessage().equals("IDG-00000000")) {
                            if (null != response.getObject()) {
                                if (!ViewUtils.isNullOrEmpty(response.getObject().getMasked())) {
                                    if (response.getObject().getMasked().equals("no")) {
                                        customerInfo.setMarkedSucess(true);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Calls the STANDARD or the 3D liveness check, sets livenessSuccess only for message
     * "IDG-00000000" with liveness "success", and keeps the response log id. The finally block
     * runs on success, failure and timeout alike, so in liveness-only mode the dialog always
     * appears, with an empty log id when no response was parsed.
     */
    private void checkLiveness() {
        String logId = "";
        try {
            if (!timedOut) {
                livenessResult = (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) ?
                        FaceApi.livenessCheck() : FaceApi.liveness3dCheck();
                BaseResultResponse<LivenessResult> response = new Gson().fromJson(livenessResult, new LivenessResultTypeI().getType());
                if (null != response) {
                    if (null != response.getMessage()) {
                        if (response.getMessage().equals("IDG-00000000")) {
                            if (null != response.getObject() && "success".equals(response.getObject().getLiveness())) {
                                customerInfo.setLivenessSuccess(true);
                            }
                        }
                    }
                }
                if (null != response) {
                    if (null != response.getLogID()) {
                        logId = response.getLogID();
                    }
                }
            }
        } catch (InterruptedIOException e) {
            timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (SdkConfig.onlyCheckLiveness) {
                dismissLoadingDialog();
                // The Handler is created on the thread running this task, and the dialog runnable
                // is posted there after 200 ms.
                new Handler().postDelayed(new LivenessDialogRunnable(VnptPortraitActivity.this, logId), 200);
            }
        }
    }

    /**
     * Sends customerInfo to addFace only if the masked check passed and nothing has timed out yet.
     * The early return still passes through finally, so the dismiss-and-finish runnable is posted
     * on the UI thread in every case.
     */
    private void registerFace() {
        try {
            if (!(customerInfo.isMarkedSucess() && !timedOut)) return;
            registerResult = FaceApi.addFace(customerInfo);
        } catch (InterruptedIOException e) {
            timedOut = true;
            Log.d("IDG_PortraitActivity", "timeout addFace");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } finally {
            runOnUiThread(new DismissAndFinishRunnable(VnptPortraitActivity.this));
        }
    }

    /**
     * Runs the compare call unless a timeout has already happened, then parses compareResult
     * either way. Compare succeeds only for message "IDG-00000000" with a non-null msg equal to
     * "MATCH" in any case, such as "match". Any exception leaves compareSuccess unchanged.
     */
    private void compareFace() {
        try {
            if (!timedOut)
                compareResult = FaceApi.compareFaces();

            final BaseResultResponse<CompareFaceObject> response = new Gson().fromJson(compareResult, new CompareFaceResultTypeK().getType());
            if (null != response) {
                if (null != response.getMessage()) {
                    if (response.getMessage().equals("IDG-00000000")) {
                        if (null != response.getObject() && null != response.getObject().getMsg()
                                && response.getObject().getMsg().toUpperCase().equals("MATCH")) {
                            customerInfo.setCompareSuccess(true);
                        }
                    }
                }
            }
        } catch (InterruptedIOException e) {
            timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the verify call unless a timeout has already happened, keeps the raw response in
     * encodeResult, and always posts DismissAndFinishRunnableM on the UI thread, even on failure.
     */
    private void fetchEncodeResult() {
        try {
            if (!timedOut)
                encodeResult = FaceApi.verifyFace();
        } catch (InterruptedIOException e) {
            timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } finally {
            runOnUiThread(new DismissAndFinishRunnableM(VnptPortraitActivity.this));
        }
    }

    /**
     * Packs every result into the reply intent and finishes with RESULT_OK, even when checks
     * failed, so callers must read the extras to learn the outcome. Result strings are only
     * included for the steps that are enabled. Hash and image extras are included only when their
     * value exists.
     */
    public void returnResult() {
        Intent intent = new Intent();
        if (SdkConfig.compareFlow) {
            intent.putExtra("COMPARE_RESULT", compareResult);
        }
        // The liveness result is returned only when the liveness flag matching the current SDK
        // version is set. For example, livenessStandard has no effect in ADVANCED.
        if (SdkConfig.livenessAdvanced && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            intent.putExtra("LIVENESS_RESULT", livenessResult);
        }
        if (SdkConfig.livenessStandard && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            intent.putExtra("LIVENESS_RESULT", livenessResult);
        }
        if (SdkConfig.verifyFaceFlow) {
            intent.putExtra("ENCODE_RESULT", encodeResult);
        }
        if (SdkConfig.callAddFace) {
            intent.putExtra("REGISTER_RESULT", registerResult);
        }
        // The masked result is always included, even when the check was off, in which case it is
        // the empty initial string.
        intent.putExtra("MASKED_FACE_RESULT", maskedFaceResult);
        intent.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);
        if (!ViewUtils.isNullOrEmpty(nearPortraitHash)) {
            intent.putExtra("HASH_NEAR_PORTRAIT", nearPortraitHash);
            String pathString = ImageFileSaver.saveImage(getApplicationContext(), "near_portrait_preview");
            intent.putExtra("PORTRAIT_NEAR_IMAGE", pathString);
        }

        if (!ViewUtils.isNullOrEmpty(farPortraitHash)) {
            intent.putExtra("HASH_FAR_PORTRAIT", farPortraitHash);
            String pathString = ImageFileSaver.saveImage(getApplicationContext(), "far_portrait_preview");
            intent.putExtra("PORTRAIT_FAR_IMAGE", pathString);
        }
        if (!ViewUtils.isNullOrEmpty(scan3dHash)) {
            intent.putExtra("HASH_SCAN3D_PORTRAIT", scan3dHash);
            String pathString = ImageFileSaver.saveImage(getApplicationContext(), "3DFace_portrait", "3dobj");
            intent.putExtra("PORTRAIT__SCAN3D", pathString);
        }
        // No connection takes priority over a timeout, and timedOut is cleared only when "timeout"
        // is reported.
        if (!ViewUtils.isNetworkAvailable(VnptPortraitActivity.this)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (timedOut) {
            intent.putExtra("NETWORK_PROBLEM", "timeout");
            timedOut = false;
        }
        if (!ViewUtils.isNullBitmap(portraitBitmap)) {
            String pathString = ImageFileSaver.saveImage(getApplicationContext(), "portrait_preview");
            intent.putExtra("PORTRAIT_IMAGE", pathString);
        }
        if (!ViewUtils.isNullOrEmpty(portraitHash)) {
            intent.putExtra("HASH_PORTRAIT", portraitHash);
        }
        intent.putExtra("DOCUMENT_TYPE", SdkConfig.documentType);
        // lastStep goes from Processing, set when capture arrived, to Done just before it is
        // returned.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Done.getValue();
        intent.putExtra("LAST_STEP", SdkConfig.lastStep);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The confirm presenter's retry restarts capture through the same path that onStep uses.
     */
    @Override
    public void retry() {
        startFlow();
    }

    /**
     * Shows the guide for the current SDK version again in place of the current UI fragment. The
     * capture camera stays in its container.
     */
    @Override
    public void onSupportRequested() {
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            showUiFragment(helpBasicFragment);
        } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            showUiFragment(confirmPresenter);
        }
    }

    /**
     * Asks for confirmation before leaving. The positive button ends through finishWithResult and
     * the negative one only closes the dialog, so pressing back never finishes the activity
     * directly.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder;
        // The Material alert theme exists only from API 21, so older devices use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(VnptPortraitActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(VnptPortraitActivity.this);
        }
        builder.setTitle(R.string.ekyc_notice_from_contest);
        builder.setMessage(R.string.back_pressed_guide_msg);
        // Add the buttons
        builder.setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                finishWithResult();
            }
        });
        builder.setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.cancel();
            }
        });
        // Dialog icon
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.show();
    }

    /**
     * Handles the ADVANCED capture result as three file paths. If any of them is empty, the
     * capture is reset to the guide and nothing is sent. Otherwise the same three-task chain as
     * onPortraitResult runs, except that the first task uploads all three files.
     */
    @Override
    public void onResult(final String near, final String far, final String scan3d) {
        if (ViewUtils.isNullOrEmpty(near) || ViewUtils.isNullOrEmpty(far) || ViewUtils.isNullOrEmpty(scan3d)) {
            resetFragments();
            return;
        }

        SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();

        showLoadingDialog();
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each hash is kept both in this activity and in a static field of FaceApi,
                    // and the far portrait hash becomes the customer's ipfs value. Here any
                    // IOException sets timedOut, not only an interrupted one.
                    nearPortraitHash = FaceApi.nearImage = FaceApi.uploadFileHash(near, "near_portrait");
                    farPortraitHash = FaceApi.farImage = FaceApi.uploadFileHash(far, "far_portrait");
                    scan3dHash = FaceApi.scan3dData = FaceApi.uploadFileHash(scan3d, "3d_portrait");
                    customerInfo.setIpfs(farPortraitHash);
                } catch (IOException e) {
                    timedOut = true;
                    e.printStackTrace();
                } catch (NetworkException e) {
                    e.printStackTrace();
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.checkMaskedFace) {
                    checkMaskedResponse();
                } else {
                    customerInfo.setMarkedSucess(true);
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.livenessFace) {
                    checkLiveness();
                }
                if (SdkConfig.onlyCheckLiveness) return;
                if (SdkConfig.compareFlow) {
                    compareFace();
                } else {
                    customerInfo.setCompareSuccess(true);
                }
                // Same register-or-return rule as in onPortraitResult: all three success flags
                // plus callAddFace lead to registration. Otherwise the result is returned at once
                // unless the verify flow will finish the activity instead.
                if (SdkConfig.callAddFace && customerInfo.isCompareSuccess() && customerInfo.isLivenessSuccess() && customerInfo.isMarkedSucess()) {
                    registerFace();
                } else {
                    if (!SdkConfig.verifyFaceFlow) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                returnResult();
                            }
                        });
                    }
                }
                if (SdkConfig.verifyFaceFlow) {
                    fetchEncodeResult();
                }
            }
        });
    }

    /**
     * Any string callback resets the capture, whatever its value, and shows the confirm guide
     * again.
     */
    @Override
    public void onValue(String value) {
        resetFragments();
    }
}

/*
 * Runs a document capture flow in one activity. It asks for the camera permission, builds the
 * selection, guide, QR, capture and result fragments, and swaps them into a UI container that sits
 * above a camera container. Each captured side is copied into a bitmap, then uploaded,
 * liveness-checked and sent for extraction by runnables posted to a background handler. Those
 * runnables share state through the public fields: the hashes, idInfo, networkTimeout and
 * infoExtracted. The static SdkConfig fields steer every branch, and some are written here as well
 * (documentType, lastStep, callAddFace). The flow ends in sendResult, which packs everything into
 * the result intent and finishes.
 */
package com.telviren.idg.sdk.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.utils.SDKEnum.ActiveQRCode;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.LanguageEnum;
import com.telviren.idg.sdk.utils.SDKEnum.LastStepEnum;
import com.telviren.idg.sdk.utils.SDKEnum.TypeIdentity;
import com.telviren.idg.sdk.utils.SDKEnum.UIFragmentEnum;

import remote.error.NetworkException;

import ekyc.util.ViewUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import ekyc.ui.common.BaseEkycActivity;
import ekyc.ui.common.LivenessResultTypeB;
import ekyc.ui.common.LivenessResultTypeE;
import ekyc.ui.BaseFragment2;
import ekyc.ui.CardCaptureFragment;
import ekyc.ui.CardGuideFragment;
import ekyc.ui.CameraFragment2;
import ekyc.ui.QrScanFragment;
import ekyc.ui.RearCaptureFragment;
import ekyc.ui.ResultFragment;
import ekyc.ui.SelectDocumentFragment;
import app.ui.ActionCallback;
import app.ui.SdkConfig;
import app.service.FaceApi;
import ekyc.util.ImageFileSaver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class VnptOcrActivity extends BaseEkycActivity implements SelectDocumentFragment.StepSelectListener,
        CardCaptureFragment.CaptureCallback, RearCaptureFragment.ResultListener, ResultFragment.ExitListener,
        CardGuideFragment.SeatChangeListener, QrScanFragment.QrListener {

    /**
     * Holds a single entry, and index 0 is what the permission check and the rationale check read.
     */
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Set in initFragments, and set again lazily in showFragment if it is still null.
     */
    public FragmentManager fragmentManager;
    /**
     * Used only for the first transaction in initFragments; every later swap begins its own
     * transaction in showFragment.
     */
    public FragmentTransaction fragmentTransaction;

    /**
     * Response from FaceApi.extractIdInfo. It stays empty if extraction was skipped after a
     * timeout or threw, and it is both returned as INFO_RESULT and shown by the result screen.
     */
    public String idInfo = "";
    /**
     * Copies of the captured images. The bitmaps handed to the capture callbacks are recycled
     * right after copying, so sendResult checks these copies before saving previews.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;
    /**
     * Values returned by the image uploads, which the liveness checks pass on to
     * cardLivenessCheck. An empty hash means the upload has not run yet or has failed.
     */
    public String frontHash = "";
    public String rearHash = "";
    /**
     * Raw JSON from the card liveness checks, returned to the caller unparsed.
     */
    public String frontLivenessResult = "";
    public String rearLivenessResult = "";
    /**
     * Set by any background step that catches InterruptedIOException. Later guarded network calls
     * then skip their request, and sendResult reports "timeout" and clears the flag.
     */
    public boolean networkTimeout = false;
    /**
     * Set in place of the matching liveness check when checkLivenessCard is off.
     */
    public boolean rearPending;
    public boolean frontPending;
    /**
     * Set to true once extractIdInfo has run, whether it succeeded or caught one of its handled
     * exceptions. The final posted runnable shows the result screen only when it is true.
     */
    public boolean infoExtracted = false;

    /**
     * Tells the next showFragment call to also put cameraFragment into the camera container, in
     * the same transaction. It is set before returning to card capture and cleared as soon as it
     * is used.
     */
    public boolean showCameraPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    /**
     * The permission request is started but not awaited: fragments are built and committed right
     * away, and the user's answer arrives later in onRequestPermissionsResult.
     */
    @Override
    public void setupViews() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, cameraPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }

        initFragments();

        FaceApi.resetImages();

        // callAddFace is always switched off for this screen, whatever the caller configured.
        SdkConfig.callAddFace = false;
        if (SdkConfig.documentType != DocumentTypeEnum.PASSPORT.getValue()
                && SdkConfig.documentType != DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            // Nothing further for the other document types
        }
    }

    /**
     * Puts the given fragment into the UI container under the tag "UIFragment". It replaces the
     * fragment when one with that tag exists and adds it otherwise. The selection screen from
     * initFragments is added without a tag, so the first swap after it takes the add branch.
     */
    public final void showFragment(final BaseFragment2 fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment pendingFragment = fragmentManager.findFragmentByTag("UIFragment");

        // Doing the camera replace in the same transaction makes the preview and the capture UI
        // change together.
        if (showCameraPending) {
            transaction.replace(R.id.cameraContainer, cameraFragment, "CameraFragment");
            showCameraPending = false;
        }
        if (pendingFragment != null) {
            transaction.replace(R.id.uiContainer, fragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, fragment, "UIFragment");
        }
        // commitAllowingStateLoss lets the swap go through even after instance state has been
        // saved, at the cost of losing it if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Picks the guide image for the configured document type and language; with selectDocument, or for
     * any other type or language, it stays guide_cmt.
     */
    public final void createGuideFragment() {
        int guideId = R.drawable.guide_cmt;

        if (!SdkConfig.selectDocument) {
            // The bare case values are compared directly with SdkConfig.documentType. Case 1 picks
            // the same drawables as the IDENTITY_CARD branch of onStepSelected, case 2 the
            // PASSPORT branch, case 3 the MILITARY_CARD branch and case 4 the DRIVER_LICENSE
            // branch.
            switch (SdkConfig.documentType) {
                case 1:
                    if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals((LanguageEnum.VIETNAMESE.getValue()))) {
                        guideId = R.drawable.guide_cmt;
                        if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                            guideId = R.drawable.guide_ccgc;
                        }
                        // The QR check comes last, so it wins over the CCGC choice even when
                        // typeIdentity is not CCGC. Example: Vietnamese, CCGC and scanQrCcgc YES
                        // go guide_cmt, then guide_ccgc, then guide_ccgc_qr.
                        if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                            guideId = R.drawable.guide_ccgc_qr;
                        }
                    } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        guideId = R.drawable.guide_cmt_en;
                        if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                            guideId = R.drawable.guide_ccgc_en;
                        }
                        if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                            guideId = R.drawable.guide_ccgc_qr_en;
                        }
                    }
                    break;
                case 2:
                    if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals((LanguageEnum.VIETNAMESE.getValue()))) {
                        guideId = R.drawable.guide_hochieu;
                    } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        guideId = R.drawable.guide_hochieu_en;
                    }
                    break;
                case 4:
                    if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals((LanguageEnum.VIETNAMESE.getValue()))) {
                        guideId = R.drawable.guide_bang_lai_xe;
                    } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        guideId = R.drawable.guide_bang_lai_xe_en;
                    }
                    break;
                case 3:
                    if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals((LanguageEnum.VIETNAMESE.getValue()))) {
                        guideId = R.drawable.guide_military;
                    } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        guideId = R.drawable.guide_military_en;
                    }
                    break;
            }
        }

        // The guide is only built here, not shown. initFragments adds it when showDialogSupport is
        // set, and its listener routes callbacks back to this activity.
        cardGuideFragment = CardGuideFragment.newInstance(guideId);
        cardGuideFragment.seatChangeListener = this;

    }

    /**
     * Creates each fragment once and points its listener at this activity. Later steps reuse these
     * instances through showFragment; only the guide is rebuilt, in onStepSelected.
     */
    public final void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        selectDocumentFragment = SelectDocumentFragment.newInstance();
        selectDocumentFragment.listener = this;

        cardCaptureFragment = CardCaptureFragment.newInstance();
        cardCaptureFragment.captureListener = this;

        rearCaptureFragment = RearCaptureFragment.newInstance();
        rearCaptureFragment.resultListener = this;

        resultFragment = ResultFragment.newInstance();
        resultFragment.listener = this;

        qrScanFragment = QrScanFragment.newInstance();
        qrScanFragment.listener = this;

        createGuideFragment();

        // Committed here only in the direct-capture branch. Otherwise it enters later, when
        // onProceedToCapture or onRetryRequested sets showCameraPending.
        cameraFragment = new CameraFragment2();

        // selectDocument starts on document selection; otherwise showDialogSupport shows the guide first,
        // the identity-card QR setup starts on the QR scanner, and every other setup goes straight
        // to the camera and front capture.
        if (!SdkConfig.selectDocument) {
            if (SdkConfig.showDialogSupport) {
                // The guide, the QR scanner and card capture are all tagged "UIFragment", so the
                // next showFragment replaces them.
                fragmentTransaction.add(R.id.uiContainer, cardGuideFragment, "UIFragment");
            } else if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                    && SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()
                    && SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                fragmentTransaction.add(R.id.uiContainer, qrScanFragment, "UIFragment");
            } else {
                fragmentTransaction.add(R.id.cameraContainer, cameraFragment, "CameraFragment");
                fragmentTransaction.add(R.id.uiContainer, cardCaptureFragment, "UIFragment");
            }
        } else {
            // Added with no tag, unlike the other first screens, so findFragmentByTag in
            // showFragment does not see it.
            fragmentTransaction.add(R.id.uiContainer, selectDocumentFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // On the result screen, back returns the collected result at once. On any other screen it
        // asks first, and the negative button only dismisses the dialog.
        if (BaseFragment2.initUiState == UIFragmentEnum.RESULT.getValue()) {
            sendResult();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(VnptOcrActivity.this, android.R.style.Theme_Material_Dialog_Alert);
            builder.setTitle(R.string.ekyc_notice_from_contest);
            builder.setMessage(R.string.back_pressed_guide_msg);
            builder.setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finishWithResult();
                }
            });
            builder.setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    /**
     * When the system says a rationale should be shown, an explanation dialog comes first and
     * cancelling it finishes the activity. Otherwise the system prompt is requested directly. The
     * request code 20190 is the one onRequestPermissionsResult matches.
     */
    public final void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
            ViewUtils.showConfirmDialog(this, getResources()
                    .getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new ActionCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(
                            VnptOcrActivity.this, cameraPermissions,
                            20190);
                }
            });
        } else {
            ActivityCompat.requestPermissions(
                    this, cameraPermissions,
                    20190);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20190:
                // Keys are the denied permissions and counter is their count. With the single
                // camera permission, counter is 0 or 1, and with 0 nothing happens, so the already
                // committed screens simply continue.
                Map<String, Integer> perms = new HashMap<>();
                // Collect the denied permissions
                int counter = 0;
                for(int i = 0; i < grantResults.length; i++){
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                        perms.put(permissions[i], grantResults[i]);
                        counter++;
                    }
                }

                if(counter != 0){
                    // HashMap iteration order is unspecified, so with several denied permissions
                    // it is not fixed which one picks the dialog; with the one camera permission
                    // this cannot arise.
                    for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                        // Only the first denied permission is handled
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this,
                                entry.getKey())){
                            ViewUtils.showConfirmDialog(this, getResources()
                                    .getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new ActionCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onConfirm() {
                                    // Re-requests the same permissions array that came back in
                                    // this result, under the same request code, so the answer
                                    // lands here again.
                                    ActivityCompat.requestPermissions(
                                            VnptOcrActivity.this, permissions,
                                            20190);
                                }
                            });
                        } else{
                            // A denial with no rationale to show usually means the prompt will not
                            // appear again, so this dialog leads to the app's system settings page
                            // and then finishes the activity; cancelling also finishes.
                            ViewUtils.showConfirmDialog(this, getResources()
                                    .getString(R.string.title_request_permission), getResources().getString(R.string.request_permission_denied), new ActionCallback() {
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
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Writes the chosen type into SdkConfig.documentType, so onProceedToCapture, onCaptured2 and
     * sendResult all follow the user's choice. A step matching no type leaves documentType
     * unchanged and shows guide_cmt, as does any language other than Vietnamese or English.
     */
    @Override
    public void onStepSelected(final int step) {
        int guideId = R.drawable.guide_cmt;
        if (step == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.IDENTITY_CARD.getValue();

            if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                guideId = R.drawable.guide_cmt;
                if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                    guideId = R.drawable.guide_ccgc;
                }
                // As in createGuideFragment, the QR check runs last and overrides the CCGC
                // drawable.
                if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                    guideId = R.drawable.guide_ccgc_qr;
                }
            } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                guideId = R.drawable.guide_cmt_en;
                if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                    guideId = R.drawable.guide_ccgc_en;
                }
                if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                    guideId = R.drawable.guide_ccgc_qr_en;
                }
            }

        } else if (step == DocumentTypeEnum.PASSPORT.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.PASSPORT.getValue();

            if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                guideId = R.drawable.guide_hochieu;
            } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                guideId = R.drawable.guide_hochieu_en;
            }

        } else if (step == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.MILITARY_CARD.getValue();

            if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                guideId = R.drawable.guide_military;
            } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                guideId = R.drawable.guide_military_en;
            }
        } else if (step == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.DRIVER_LICENSE.getValue();

            if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                guideId = R.drawable.guide_bang_lai_xe;
            } else if (!ViewUtils.isEmptyString(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                guideId = R.drawable.guide_bang_lai_xe_en;
            }
        }

        // A new guide is built for each selection, because the drawable is fixed when
        // CardGuideFragment.newInstance is called.
        cardGuideFragment = CardGuideFragment.newInstance(guideId);
        cardGuideFragment.seatChangeListener = this;
        showFragment(cardGuideFragment);

        if (SdkConfig.documentType != DocumentTypeEnum.PASSPORT.getValue()
                && SdkConfig.documentType != DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            // Nothing further for the other document types
        }
    }

    @Override
    public void onProceedToCapture() {
        BaseFragment2 fragment;
        // The QR path does not set showCameraPending, so the camera fragment is not added while
        // the QR scanner is shown. Example: identity card with scanQrCcgc YES and typeIdentity
        // CCGC goes to the scanner; any other combination goes to capture with the camera.
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                && SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()
                && SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
            fragment = qrScanFragment;
        } else {
            showCameraPending = true;
            fragment = cardCaptureFragment;
        }

        showFragment(fragment);
    }

    @Override
    public void onCaptured(Bitmap bitmap, Bitmap cropped) {
        // If either bitmap is null nothing is stored or posted, and the capture screen stays as it
        // is.
        if (ViewUtils.containsNull(new Bitmap[]{bitmap, cropped})) {
            return;
        }
        if (SdkConfig.enableAutoFocus) {
            // enableAutoFocus keeps the full frame, and otherwise the cropped card is kept. The
            // copy is made before recycle because recycle frees the source pixels.
            rearBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            rearBitmap = cropped.copy(Bitmap.Config.ARGB_8888, false);
        }

        bitmap.recycle();
        cropped.recycle();

        SdkConfig.lastStep = LastStepEnum.Processing.getValue();
        showLoadingDialog();

        // Four runnables are posted in this order: upload, liveness, extraction, finish. The
        // liveness check reads the rearHash the upload writes, and the last runnable reads the
        // infoExtracted that extraction sets, so they rely on the handler running them one after
        // another in posting order.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap rearBitmap = VnptOcrActivity.this.rearBitmap;
                try {
                    // Once a timeout has been recorded, the upload is skipped and rearHash keeps
                    // whatever it held before.
                    if (!networkTimeout) {
                        rearHash = FaceApi.processRearImage(getApplicationContext(), rearBitmap);
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without checkLivenessCard the check is not run here and only rearPending is set.
                if (SdkConfig.checkLivenessCard) {
                    // checkRearLiveness runs on this background thread and stores its raw response
                    // in rearLivenessResult.
                    checkRearLiveness(VnptOcrActivity.this);
                } else {
                    rearPending = true;
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                extractIdInfo(VnptOcrActivity.this);
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();

                // Without showResult the result goes straight back to the caller and no result
                // screen is shown.
                if (!SdkConfig.showResult) {
                    // With showResult off, sendResult returns everything collected so far and
                    // finishes.
                    finishActivity(VnptOcrActivity.this);
                } else if (infoExtracted) {
                    // This code runs on the background handler, so the fragment swap is sent to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFragment(VnptOcrActivity.this, resultFragment);
                            // The commit in showFragment runs later, not at once, so the result
                            // fragment's views may not exist yet when it returns. The 500 ms delay
                            // defers the calls that touch them, and the new Handler is created on
                            // the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resultFragment.hideResultLayouts();
                                    // Only the rear-capture path hides qrLayout; the front-only
                                    // path below leaves it as it is.
                                    resultFragment.qrLayout.setVisibility(View.GONE);
                                    resultFragment.showResult(idInfo);
                                }
                            }, 500L);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onCaptured2(Bitmap bitmap, Bitmap cropped) {
        // A null bitmap returns early, so no front copy is stored and the flow does not move to
        // the next screen.
        if (ViewUtils.containsNull(new Bitmap[]{bitmap, cropped})) {
            return;
        }
        if (SdkConfig.enableAutoFocus) {
            frontBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            frontBitmap = cropped.copy(Bitmap.Config.ARGB_8888, false);
        }

        bitmap.recycle();
        cropped.recycle();

        // Unlike the rear upload, this call does not check networkTimeout first, so it is
        // attempted even after an earlier timeout.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap frontBitmap = VnptOcrActivity.this.frontBitmap;
                try {
                    frontHash = FaceApi.processFrontImage(getApplicationContext(), frontBitmap);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.checkLivenessCard) {
                    checkFrontLiveness(VnptOcrActivity.this);
                } else {
                    frontPending = true;
                }
            }
        });

        // Identity and military cards continue to rear capture, and extraction then happens in
        // onCaptured. Passport and driver license finish here. Any other document type gets only
        // the uploads and stays on the capture screen.
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            showFragment(rearCaptureFragment);
        } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            SdkConfig.lastStep = LastStepEnum.Processing.getValue();
            showLoadingDialog();

            // These runnables are posted after the front upload and liveness runnables, so
            // extraction and the finish step run after them.
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    extractIdInfo(VnptOcrActivity.this);
                }
            });

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();

                    if (!SdkConfig.showResult) {
                        finishActivity(VnptOcrActivity.this);
                    } else if (infoExtracted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same delayed display as the rear path, without touching
                                // qrLayout.
                                showFragment(VnptOcrActivity.this, resultFragment);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        resultFragment.hideResultLayouts();
                                        resultFragment.showResult(idInfo);
                                    }
                                }, 500L);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onExit() {
        // Leaving from the result screen returns the result, the same as pressing back on that
        // screen.
        sendResult();
    }

    @Override
    public void onRetryRequested() {
        // Setting showCameraPending puts the camera fragment back into the camera container along
        // with the capture screen.
        showCameraPending = true;
        showFragment(cardCaptureFragment);
    }

    /**
     * Lets the anonymous runnables reach the instance showFragment through an explicit activity
     * reference.
     */
    public static void showFragment(final VnptOcrActivity activity, final BaseFragment2 fragment) {
        activity.showFragment(fragment);
    }

    /**
     * Runs on the background handler after the front upload runnable, so frontHash is already set
     * unless that upload failed. InterruptedIOException is caught before IOException, which Java
     * requires because it is a subclass.
     */
    public static void checkFrontLiveness(final VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.frontLivenessResult = FaceApi.cardLivenessCheck(activity.frontHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } finally {
            // This sits in finally, so it parses whatever frontLivenessResult holds even when the
            // call above threw or was skipped.
            if (!ViewUtils.isEmptyString(activity.frontLivenessResult)) {
                BaseResultResponse baseResultResponse = null;
                try {
                    // Parsed with the LivenessResultTypeB token; a JsonParseException leaves the
                    // response null, and the check below then fails.
                    baseResultResponse = (BaseResultResponse) new Gson().fromJson(activity.frontLivenessResult,
                            new LivenessResultTypeB().getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }

                // The object is cast to LivenessResult only after the message matches the expected
                // code, so a response with any other message never reaches the cast.
                if (baseResultResponse != null && baseResultResponse.getMessage() != null
                        && baseResultResponse.getMessage().equals("IDG-00000000")
                        && ((LivenessResult) baseResultResponse.getObject()).getLiveness() != null) {
                    // The liveness verdict is evaluated but not used
                    ((LivenessResult) baseResultResponse.getObject()).getLiveness().equals("success");
                }
            }
        }
    }

    /**
     * Mirrors checkFrontLiveness for the rear side, using rearHash, rearLivenessResult and the
     * LivenessResultTypeE token.
     */
    public static void checkRearLiveness(final VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.rearLivenessResult = FaceApi.cardLivenessCheck(activity.rearHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } finally {
            if (!ViewUtils.isEmptyString(activity.rearLivenessResult)) {
                BaseResultResponse baseResultResponse = null;
                try {
                    baseResultResponse = (BaseResultResponse) new Gson().fromJson(activity.rearLivenessResult,
                            new LivenessResultTypeE().getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }

                if (baseResultResponse != null && baseResultResponse.getMessage() != null
                        && baseResultResponse.getMessage().equals("IDG-00000000")
                        && ((LivenessResult) baseResultResponse.getObject()).getLiveness() != null) {
                    // The liveness verdict is evaluated but not used
                    ((LivenessResult) baseResultResponse.getObject()).getLiveness().equals("success");
                }
            }
        }
    }

    /**
     * Static bridge so the posted runnables can end the flow; it does exactly what sendResult
     * does.
     */
    public static void finishActivity(final VnptOcrActivity activity) {
        activity.sendResult();
    }

    /**
     * infoExtracted becomes true on success and on each caught exception, which is what lets the
     * finish runnable go ahead. Only InterruptedIOException also sets networkTimeout, and it must
     * be caught before IOException. When a timeout is already recorded, the call is skipped and
     * idInfo keeps its earlier value.
     */
    public static void extractIdInfo(final VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.idInfo = FaceApi.extractIdInfo();
            }
            activity.infoExtracted = true;
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            activity.infoExtracted = true;
            e.printStackTrace();
        } catch (NetworkException e) {
            activity.infoExtracted = true;
            e.printStackTrace();
        } catch (IOException e) {
            activity.infoExtracted = true;
            e.printStackTrace();
        }

    }

    /**
     * Always reports RESULT_OK. Problems reach the caller only through NETWORK_PROBLEM and through
     * empty or missing extras.
     */
    public final void sendResult() {
        Intent result = new Intent();

        result.putExtra("INFO_RESULT", idInfo);

        // Having no connection takes precedence, and in that case networkTimeout is left set.
        // Otherwise a recorded timeout is reported and then cleared.
        if (!ViewUtils.isNetworkAvailable(this)) {
            result.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            result.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }

        result.putExtra("LIVENESS_CARD_FRONT_RESULT", frontLivenessResult);
        result.putExtra("LIVENESS_CARD_REAR_RESULT", rearLivenessResult);

        // The preview extra holds whatever ImageFileSaver.saveImage returns for "front_preview".
        // HASH_FRONT is added whenever the front copy exists, even if the upload left the hash
        // empty.
        if (!ViewUtils.isNullBitmap(frontBitmap)) {
            result.putExtra("FRONT_IMAGE", ImageFileSaver.saveImage(getApplicationContext(),
                    "front_preview"));
            result.putExtra("HASH_FRONT", frontHash);
        }

        // The rear preview and hash are added only for the two-sided types. HASH_REAR also needs a
        // non-empty hash, unlike HASH_FRONT.
        if ((SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue())
                && !ViewUtils.isNullBitmap(rearBitmap)) {
            result.putExtra("REAR_IMAGE", ImageFileSaver.saveImage(getApplicationContext(),
                    "rear_preview"));
        }

        if ((SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue())
                && !ViewUtils.isEmptyString(rearHash)) {
            result.putExtra("HASH_REAR", rearHash);
        }

        result.putExtra("DOCUMENT_TYPE", SdkConfig.documentType);

        result.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);

        // QR_CODE_RESULT is added only when a QR scan has left a non-empty value in SdkConfig.
        if (!ViewUtils.isEmptyString(SdkConfig.qrCodeResult)) {
            result.putExtra("QR_CODE_RESULT", SdkConfig.qrCodeResult);
        }

        // lastStep is set to Done before it is written, so the caller always receives Done on this
        // path.
        SdkConfig.lastStep = LastStepEnum.Done.getValue();
        result.putExtra("LAST_STEP", SdkConfig.lastStep);

        setResult(RESULT_OK, result);

        finish();
    }

}

/*
 * Runs the rear-side card capture screen. It makes sure the camera permission is held, hosts a
 * camera fragment and a capture UI fragment, and receives captured bitmaps through the
 * RearCaptureFragment.ResultListener callback. On a capture it copies the chosen bitmap and posts
 * three tasks to backgroundHandler: one sends the image through FaceApi.processRearImage to get
 * rearHash, one may run the card liveness check on that hash, and one goes back to the UI thread
 * to close the loading dialog and finish. The fields rearHash, livenessResult, rearBitmap and
 * timeout carry state between those tasks and finishWithResult, which packs them into the result
 * Intent.
 */
package com.telviren.idg.sdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

import app.service.FaceApi;
import ekyc.ui.CameraFragment2;
import ekyc.ui.RearCaptureFragment;
import app.ui.ActionCallback;
import app.ui.SdkConfig;
import ekyc.ui.common.BaseEkycActivity;
import ekyc.ui.common.LivenessResultTypeO;

import ekyc.util.ViewUtils;

import ekyc.util.ImageFileSaver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import remote.error.NetworkException;

public class VnptRearActivity extends BaseEkycActivity implements RearCaptureFragment.ResultListener {

    /**
     * Only the camera permission is requested, and index 0 is the entry that setupViews and
     * requestCameraPermission check.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Stays empty when processRearImage is skipped or throws, and that empty value then goes to
     * cardLivenessCheck and to the HASH_REAR extra.
     */
    public String rearHash = "";
    public boolean livenessPending;
    public Bitmap rearBitmap;
    /**
     * Either background task sets this on InterruptedIOException. While it is true, later network
     * calls are skipped. finishWithResult reports it and clears it, unless the network-unavailable
     * case takes precedence.
     */
    public boolean timeout = false;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    /**
     * Raw JSON text from the liveness check. It stays empty when the check is off, skipped or
     * failed, and it is sent unchanged in LIVENESS_CARD_REAR_RESULT.
     */
    public String livenessResult = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void setupViews() {
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(
                this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
        // The permission request is asynchronous, so the fragments are added right away whether or
        // not the camera is granted yet. A denial is handled later in onRequestPermissionsResult.
        if (!hasCameraPermission) {
            requestCameraPermission();
        }
        initFragments();
        FaceApi.resetImages();
    }

    public final void requestCameraPermission() {
        // The rationale flag is true after an earlier denial, so the user sees an explanation
        // first, and cancelling it closes the activity. 20210 is the request code that
        // onRequestPermissionsResult matches.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            ViewUtils.showConfirmDialog(VnptRearActivity.this,
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.request_permission),
                    new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(VnptRearActivity.this,
                                    VnptRearActivity.this.permissions, 20210);
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
        } else {
            ActivityCompat.requestPermissions(this, permissions, 20210);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20210) {
            // Pairs grantResults[i] with permissions[i] and keeps only the denied entries. Results
            // for any other request code are ignored.
            int deniedCount = 0;
            Map<String, Integer> perms = new HashMap<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perms.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                // Because of the break at the end, only the first denied entry shows a dialog.
                // With the single-entry permissions array this is the camera.
                for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                    // A true rationale means the user can still be asked, so confirming
                    // re-requests the same array passed into this callback.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(VnptRearActivity.this,
                            entry.getKey())) {
                        ViewUtils.showConfirmDialog(VnptRearActivity.this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new ActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(VnptRearActivity.this,
                                                permissions, 20210);
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    } else {
                        // When the rationale is false after a denial, confirming opens this app's
                        // details screen in system settings through a package URI built from
                        // getPackageName, then closes the activity.
                        ViewUtils.showConfirmDialog(VnptRearActivity.this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission_denied),
                                new ActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    }
                    break;
                }
            }
        }
    }

    public final void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        rearCaptureFragment = RearCaptureFragment.newInstance();
        // rearCaptureFragment and cameraFragment are fields of BaseEkycActivity. Setting
        // resultListener here is what routes captures to onCaptured. Both fragments are added in
        // one transaction: the camera goes in cameraContainer and the capture UI in uiContainer.
        rearCaptureFragment.resultListener = this;

        cameraFragment = new CameraFragment2();

        fragmentTransaction.add(R.id.cameraContainer, cameraFragment, "CameraFragment");
        fragmentTransaction.add(R.id.uiContainer, rearCaptureFragment, "UIFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onCaptured(final Bitmap warpedBitmap, final Bitmap originalBitmap) {
        // Returns early when either bitmap of the pair is missing or recycled. No loading dialog is shown and the
        // activity stays open.
        if (ViewUtils.hasNullOrRecycled(new Bitmap[]{warpedBitmap, originalBitmap}))
            return;
        // With enableAutoFocus the warped bitmap is kept, otherwise the original. copy returns a
        // new immutable ARGB_8888 bitmap, so rearBitmap is a separate object from the one the
        // fragment passed in.
        rearBitmap = SdkConfig.enableAutoFocus ? warpedBitmap.copy(Bitmap.Config.ARGB_8888, false) : originalBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Continue processing on different thread
        showLoadingDialog();

        // Rear
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reads the copy taken above. If processRearImage throws, rearHash keeps its
                // previous value.
                final Bitmap sendingBitmap = rearBitmap;
                try {
                    if (!timeout) {
                        rearHash = FaceApi.processRearImage(getApplicationContext(), sendingBitmap);
                    }
                } catch (InterruptedIOException e) {
                    timeout = true;
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Liveness checker
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without checkLivenessCard the check is not run here. livenessPending is set and
                // livenessResult keeps its current value.
                if(SdkConfig.checkLivenessCard) {
                    // handleLivenessResult sends rearHash, so it depends on the rear task posted
                    // just before this one having already set it.
                    handleLivenessResult();
                } else livenessPending = true;
            }
        });

        // Posted last so that, if the handler runs tasks in posting order, finishing comes after
        // both network steps. Dismissing the dialog and finishing are sent through runOnUiThread
        // so they run on the main thread.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        finishWithResult();
                    }
                });
            }
        });
    }

    /**
     * Called only from the liveness task. When timeout is already set, no request is made and
     * livenessResult stays as it was. The finally block parses livenessResult into
     * BaseResultResponse<LivenessResult> using the Type from LivenessResultTypeO, and a
     * JsonParseException leaves result null. The lasting effects of this method are on
     * livenessResult and timeout.
     */
    public void handleLivenessResult() {
        try{
            if (!timeout) livenessResult = FaceApi.cardLivenessCheck(rearHash);
        }
        catch (InterruptedIOException e) {
            timeout = true;
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (NetworkException e){
            e.printStackTrace();
        }
        finally {
            if(!ViewUtils.isNullOrEmpty(livenessResult)){
                BaseResultResponse<LivenessResult> result = null;
                try {
                    result = new Gson().fromJson(livenessResult,new LivenessResultTypeO().getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if(result!=null && result.getMessage() != null && result.getMessage().equals("IDG-00000000") && result.getObject().getLiveness()!=null){
                    result.getObject().getLiveness().equals("success");
                }
            }

        }
    }

    public void finishWithResult() {
        final Intent data = new Intent();

        // The network check comes first. With no connection the extra is no_connected even if
        // timeout is also set, and timeout is then left true. Example: timeout true with the
        // network up gives "timeout" and resets the flag to false.
        if (!ViewUtils.isNetworkAvailable((Context) this)) {
            data.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (timeout) {
            data.putExtra("NETWORK_PROBLEM", "timeout");
            timeout = false;
        }

        // Always added, even when the string is empty.
        data.putExtra("LIVENESS_CARD_REAR_RESULT", livenessResult);
        // REAR_IMAGE and HASH_REAR are added only when rearBitmap is present, so a caller may find
        // neither key.
        if (!ViewUtils.isNullBitmap(rearBitmap)) {
            data.putExtra("REAR_IMAGE", ImageFileSaver.saveImage(getApplicationContext(), "rear_preview"));
            data.putExtra("HASH_REAR", rearHash);
        }
        data.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);

        // RESULT_OK is returned in every case here, including network problems. Callers tell these
        // cases apart by the NETWORK_PROBLEM extra.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Confirming calls finish without setResult, so the caller gets the default RESULT_CANCELED
     * with no data. The negative button only closes the dialog.
     */
    private void showConfirmQuit() {
        int style = android.R.style.Theme_Material_Dialog_Alert;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, style);
        builder.setTitle(R.string.ekyc_notice_from_contest);
        builder.setMessage(R.string.back_pressed_guide_msg)
                .setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It always goes through the quit confirmation.
        showConfirmQuit();
    }
}

/*
 * Runs a camera preview on a TextureView with the android.hardware.Camera API. The camera facing
 * cameraFacing opens once permission is granted and the surface exists, and the preview and
 * picture sizes are then picked by area. Each preview frame is passed to frameListener as a bare
 * signal. takePicture decodes the JPEG, rotates it upright and hands it, sometimes with a card
 * crop, to the fragment tagged "UIFragment". onResume opens the camera, or waits for
 * surfaceListener, and onPause releases it. A configuration change or a facing switch releases and
 * then reopens. The capturing flag keeps captures from overlapping.
 */
package ekyc.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telviren.idg.sdk.R;

import java.util.List;

@SuppressWarnings("All")
public class CameraFragment2 extends BaseFragment2 {
    /**
     * Holds the open camera, or null while released. openCamera does nothing while this is set.
     */
    public Camera camera;
    public CompletionCallback frameListener;

    public TextureView previewView;
    /**
     * The facing to open: 0 is back and 1 is front, as in Camera.CameraInfo.
     */
    public int cameraFacing = 0;

    /**
     * Drops the frame callback so that frameListener gets no more frames, then frees the device.
     * It clears capturing so that a capture cut short cannot block the next one. A second call
     * does nothing.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            capturing = false;
        }
    }

    /**
     * Returns the id of the first camera with the given facing, or -1 if there is none.
     */
    public final int findCameraId(int requestedFacing) {
        // Ids are scanned from 0 upward, so when two cameras share a facing the lower id wins.
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == requestedFacing)
                return i;
        }
        return -1;
    }

    public final void openCamera() {
        // Without permission nothing opens. Either the rationale dialog or the system prompt
        // appears, and a later call opens the camera after access is granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA);
            if (shouldShowRequestPermissionRationale) {
                new PermissionRationaleDialog().show(getChildFragmentManager(), "dialog");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        1);
            }
            return;
        }
        // An open camera is left alone, so releaseCamera must run first to reopen it with new
        // settings or a new facing.
        if (camera == null){
            if (findCameraId(cameraFacing) == -1) {
                showDialog(getResources().getString(R.string.notice_camera_broken));
                return;
            }
            camera = Camera.open(findCameraId(cameraFacing));;
            // A fixed quarter turn for portrait display, applied whatever the device's current
            // rotation is.
            camera.setDisplayOrientation(90); // portrait
            // The preview texture is attached and started only when the view already has a surface
            // texture.
            if (previewView.getSurfaceTexture() != null) {
                try { camera.stopPreview(); } catch (Exception ignored) { }
                try {
                    camera.setPreviewTexture(previewView.getSurfaceTexture());
                    camera.startPreview();
                } catch (Exception e) {
                    // A failed preview start is only logged. The camera stays open and the
                    // parameters below are still applied.
                    Log.d("IDG_Camera1Fragment", new StringBuilder("Error starting camera preview: ").append(e.getMessage()).toString());
                }
            }
            Parameters cshashhhhhhd = camera.getParameters();
            // Continuous picture focus is set only where the device lists it. Otherwise the
            // default focus mode stays.
            if (cshashhhhhhd.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cshashhhhhhd.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // largest preview size that does not exceed the view's area
            int desired = previewView.getWidth() * previewView.getHeight();
            // Sizes are compared by area only, so the sensor's landscape width and height need not
            // match the portrait view. Example: a 1080 x 2000 view gives 2,160,000. 1920 x 1080
            // (2,073,600) beats 1280 x 720, and 2560 x 1440 is too large.
            List<Camera.Size> sizes = cshashhhhhhd.getSupportedPreviewSizes();
            int optimal = 0;
            Camera.Size size = null;
            for (int i = 0; i < sizes.size(); i++) {
                int potential = sizes.get(i).width * sizes.get(i).height;
                if (potential <= desired && potential > optimal) {
                    optimal = potential;
                    size = sizes.get(i);
                }
            }
            cshashhhhhhd.setPreviewSize(size.width, size.height);

            // largest picture size up to 1080 x 1920 pixels
            desired = 1080 * 1920;
            optimal = 0;
            size = null;
            // The cap is 2,073,600 pixels. Because the test uses <=, 1920 x 1080 qualifies
            // exactly, while 4000 x 3000 is skipped.
            sizes = cshashhhhhhd.getSupportedPictureSizes();
            for (int i = 0; i < sizes.size(); i++) {
                int potential = sizes.get(i).width * sizes.get(i).height;
                if (potential <= desired && potential > optimal) {
                    optimal = potential;
                    size = sizes.get(i);
                }
            }
            cshashhhhhhd.setPictureSize(size.width, size.height);

            // None of the settings above take effect until the parameters are written back here.
            camera.setParameters(cshashhhhhhd);

            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (frameListener != null){
                        frameListener.onComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Releasing first is needed because openCamera skips a camera that is already open. The
        // sizes are then chosen again from the view.
        releaseCamera();
        openCamera();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The camera is freed on every pause and opened again by onResume.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 1 is this fragment's own camera request. Other codes go to the default handling.
        if (requestCode == 1) {
            // An empty result array counts as a denial too, and the denial dialog's button
            // finishes the activity. A grant does nothing here.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String permissionText = getString(R.string.request_permission);
                DialogFragment permissionDialog = new PermissionDeniedDialog();
                Bundle args = new Bundle();
                args.putString("message", permissionText);
                permissionDialog.setArguments(args);
                permissionDialog.show(getChildFragmentManager(), "dialog");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface exists now, the camera opens at once. Otherwise surfaceListener opens it
        // when the texture becomes available.
        if (previewView.isAvailable()) {
            openCamera();
        } else {
            previewView.setSurfaceTextureListener(surfaceListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // previewView must be set here, before onResume reads it.
        previewView = view.findViewById(R.id.texture);
    }

    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // maps the view's corners onto rotated corners of the preview
            Matrix bhsbbdhbdbbd = new Matrix();
            int hdhhd = previewView.getWidth();
            int dbdbbd = previewView.getHeight();
            float flarhs[] = {
                    0f, 0f,
                    hdhhd, 0f,
                    0f, dbdbbd,
                    hdhhd, dbdbbd
            };
            float blank[] = {
                    0f, dbdbbd,
                    0f, 0f,
                    hdhhd, dbdbbd,
                    hdhhd, 0f
            };
            // Four point pairs fix the map. For a 1080 x 1920 view, top-left (0,0) goes to
            // (0,1920) and top-right (1080,0) goes to (0,0): a quarter turn stretched back into
            // the same box.
            bhsbbdhbdbbd.setPolyToPoly(flarhs, 0, blank, 0, 4);
            previewView.setTransform(bhsbbdhbdbbd);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the surface texture itself. The camera
            // is freed separately in onPause.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * Switches to the facing of SDKEnum.CameraTypeEnum (FRONT 1, BACK 0); an open camera is reopened.
     */
    public void setCameraType(Integer type) {
        // The Integer is unboxed for the comparison. A null value or the current facing changes
        // nothing.
        if (type == null || type == cameraFacing) {
            return;
        }
        cameraFacing = type;
        // If the camera is closed, the new facing is simply kept for the next openCamera.
        if (camera != null) {
            releaseCamera();
            openCamera();
        }
    }

    /**
     * True from the start of a capture until its picture arrives, the capture fails or the camera
     * is released. Calls made during a capture return early.
     */
    public boolean capturing = false;

    public void takePicture() {
        takePicture(true);
    }

    /**
     * Takes a still, optionally after an auto-focus pass, and hands it to the fragment tagged
     * "UIFragment": cards get the upright frame and a card-sized centre crop, a portrait the frame.
     */
    public void takePicture(boolean focusFirst) {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        try {
            if (focusFirst) {
                // The shot is taken whether or not focusing succeeded.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera cam) {
                        shoot();
                    }
                });
            } else {
                shoot();
            }
        } catch (RuntimeException e) {
            // If starting the focus or the shot throws, clearing the flag allows a retry.
            capturing = false;
            Log.d("IDG_Camera1Fragment", "takePicture failed: " + e.getMessage());
        }
    }

    private void shoot() {
        // The camera may be released between the focus request and its callback. Clearing the flag
        // keeps the next capture from being blocked.
        if (camera == null) {
            capturing = false;
            return;
        }
        // Only the JPEG callback, the third argument, is given, so data below holds the compressed
        // image.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                capturing = false;
                // takePicture stops the preview; it runs again for a retake.
                try { cam.startPreview(); } catch (RuntimeException ignored) { }
                deliverPicture(data);
            }
        });
    }

    private void deliverPicture(byte[] data) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Undecodable data or a detached fragment drops the picture without telling any recipient.
        if (decoded == null || getActivity() == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(findCameraId(cameraFacing), info);
        Matrix matrix = new Matrix();
        // Rotating by the sensor orientation makes the frame upright. For example, a 1920 x 1080
        // shot from a 90-degree sensor becomes 1080 x 1920.
        matrix.postRotate(info.orientation);
        Bitmap full = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        // createBitmap can return its source unchanged when no rotation is needed, so decoded is
        // recycled only when a new bitmap was made.
        if (full != decoded) {
            decoded.recycle();
        }
        // A portrait recipient gets the full frame, and both card recipients also get cropCard's
        // result. Any other fragment, or none, gets nothing.
        Fragment ui = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment");
        if (ui instanceof PortraitFragment) {
            ((PortraitFragment) ui).onBitmapCaptured(full);
        } else if (ui instanceof CardCaptureFragment) {
            ((CardCaptureFragment) ui).setCapturedImages(full, cropCard(full));
        } else if (ui instanceof RearCaptureFragment) {
            ((RearCaptureFragment) ui).processCapturedImages(full, cropCard(full));
        }
    }

    /**
     * Centre crop of 90% of the width in the ID-1 card ratio (85.6 x 54 mm).
     */
    private static Bitmap cropCard(Bitmap full) {
        // Example on a 1080 x 1920 frame: width 972, height round(972 x 54 / 85.6) = 613, left and
        // top offsets 54 and 653.
        int width = full.getWidth() * 9 / 10;
        // The min keeps the crop inside frames shorter than the card shape.
        int height = Math.min(full.getHeight(), Math.round(width * 54f / 85.6f));
        return Bitmap.createBitmap(full, (full.getWidth() - width) / 2, (full.getHeight() - height) / 2, width, height);
    }

    public void switchCamera(){
        releaseCamera();
        // Flips between 0 and 1, and any other value becomes 0. Unlike setCameraType, this opens
        // the camera even if it was closed.
        cameraFacing = (cameraFacing == 0) ? 1:0;
        openCamera();
    }

    public static class PermissionDeniedDialog extends DialogFragment {

        @SuppressWarnings("deprecation")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The arguments must carry a message string, as onRequestPermissionsResult supplies.
            // OK finishes the activity captured here.
            final FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity).
                    setMessage(getArguments().getString("message")).
                    setPositiveButton(android.R.string.ok,
                            new FinishOnDeniedListener(activity)).
                    create();

        }
    }

    public static class PermissionRationaleDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Shown through getChildFragmentManager, so the parent is the camera fragment. OK
            // requests the permission through the parent, which routes the result to its
            // onRequestPermissionsResult, and Cancel finishes the activity.
            final Fragment parent = getParentFragment();
            return new AlertDialog.Builder(getActivity()).
                    setMessage(R.string.request_permission).
                    setPositiveButton(android.R.string.ok,
                            new RequestPermissionListener(parent)).
                    setNegativeButton(android.R.string.cancel,
                            new FinishActivityListener(parent)).
                    create();
        }
    }
}

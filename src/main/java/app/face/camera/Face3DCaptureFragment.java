/*
 * Runs a two-stage front-camera face capture: it sizes a 4:3 preview and the overlay bands around
 * it, opens the first front-facing camera with a 320x240 preview and requests 1280x720 stills, and
 * places far and near face boxes in the preview frame. PreviewFrameCallback crops each frame to
 * the box for captureMode and feeds it to Face3DWrapper; after four consecutive FIT results
 * CaptureRunnable takes a still, and PictureSavedCallback saves it and moves captureMode from 0
 * (far) to 1 (near) to 2 (done), then calls finishCapture. onStop releases camera and engine, and
 * onStart recreates them when the surface already exists.
 */
package app.face.camera;

import ai.icenter.face3d.native_lib.Face3DConfig;
import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.view.AutoFitTextureViewV2;
import com.telviren.innovation.ai.cv.Core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback3;
import ekyc.util.ImageFileSaver;
import ekyc.util.ViewUtils;
import app.ui.ScreenSize;
import app.ui.SdkConfig;
import ekyc.ui.BaseFragment2;
import ekyc.ui.common.BaseEkycActivity;

public class Face3DCaptureFragment extends BaseFragment2 {

    public String tag = "Face3D_" + Face3DCaptureFragment.class.getSimpleName();

    public AutoFitTextureViewV2 textureView;
    /**
     * Shared with CaptureRunnable and both camera callbacks; it is null until openCameraById
     * succeeds and again after onStop, which is how onStart tells that it must reopen.
     */
    public Camera camera;
    public int cameraId;

    /**
     * Face boxes in pixels of the unrotated 320x240 preview frame, filled by updatePreviewRects
     * before the preview callback is installed; PreviewFrameCallback crops farRect while
     * captureMode is 0 and nearRect while it is 1.
     */
    public Rect farRect;
    public Rect nearRect;
    public Rect previewRect;

    /**
     * Capture stage: 0 while waiting for the far shot, 1 for the near shot, 2 once both are taken;
     * only PictureSavedCallback advances it, after a still is saved.
     */
    public int captureMode = 0;
    /**
     * Degrees to turn preview frames upright, applied with mirrorScale's horizontal flip in
     * PreviewFrameCallback; PictureSavedCallback also passes it to ImageFileSaver.computeRotation
     * for stills.
     */
    public float rotation = 270;
    public float mirrorScale = -1;
    /**
     * Cleared by PreviewFrameCallback on each frame and set true again when that frame starts no
     * capture or when the far shot has been saved.
     */
    public boolean frameReady;
    /**
     * Count of consecutive FIT results from the engine; any other result resets it to 0, and
     * reaching 4 starts a still capture and resets it.
     */
    public int fitStreak = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Output files in order: index 0 the far JPEG, 1 the near JPEG, 2 the 3D scan file, which is
     * added only if it was written; finishCapture needs all three.
     */
    public List<String> savedPaths;
    public MessageCallback stateListener;
    public ResultCallback3 resultListener;

    /**
     * Analysis of the near image (first) and the far image (second), filled by finishCapture only
     * when watermarking is enabled.
     */
    public Core.FaceResult firstResult, secondResult;


    public Face3DCaptureFragment() {
        System.currentTimeMillis();
        savedPaths = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera1_v2, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the surface is not available yet, onSurfaceTextureAvailable opens the camera
        // instead; this branch covers coming back after onStop nulled the camera.
        if (camera == null && textureView != null && textureView.isAvailable()) {
            // onStop released the camera and the engine; both start again here.
            Face3DWrapper.createInstance(requireContext(), new Face3DConfig(120));
            openCamera(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        Face3DWrapper.deleteInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Face3DConfig config = new Face3DConfig(120);
        Face3DWrapper.createInstance(requireContext(), config);

        textureView = view.findViewById(R.id.cameraTextureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

                if (viewWidth == 0 || viewHeight == 0) {
                    viewWidth = view.getMeasuredWidth();
                    viewHeight = view.getMeasuredHeight();
                }

                // Example with a 1080x2160 view: the preview becomes 1440x1080 (its long edge
                // vertical once the display is turned 90 degrees), ratio 1.333, fullRatio 2.0,
                // margin (2.0 - 1.333) * 1080 * 0.25 = 180, so the bands are 180 top, 1440 middle
                // and 540 bottom.
                float scaleRatio = 4.f / 3;
                ScreenSize.previewWidth = (int) (viewWidth * scaleRatio);
                ScreenSize.previewHeight = viewWidth;

                textureView.setAspectRatio(ScreenSize.previewWidth, ScreenSize.previewHeight);
                float ratio = (float) ScreenSize.previewWidth / ScreenSize.previewHeight;
                float fullRatio = (float) viewHeight / viewWidth;

                int margin = (int) ((fullRatio - ratio) * viewWidth * 0.25f);
                textureView.setTopMargin(margin);
                LayoutHeights layoutSize = new LayoutHeights(0, 0, 0);
                layoutSize.topHeight = margin;
                layoutSize.middleHeight = ScreenSize.previewWidth;
                layoutSize.bottomHeight = viewHeight - ScreenSize.previewWidth - margin;
                ((BaseEkycActivity) getActivity()).portraitOvalFragment.applyLayoutHeights(layoutSize);

                // Opening is posted to the view's queue so it runs after this callback returns,
                // with the aspect ratio and top margin already applied to the texture view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        openCamera(Face3DCaptureFragment.this);
                    }
                });
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

    }

    public static void openCamera(Face3DCaptureFragment frag) {
        Context context = frag.getContext();

        // Stays -1 when the device reports no camera feature or has no front-facing camera;
        // openCameraById then shows the broken-camera dialog and leaves the camera unset, so the
        // preview setup below throws and is only logged.
        int camID = -1;

            if (frag.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, camInfo);
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camID = i;
                    break;
                }
            }
        }

        frag.cameraId = camID;

        frag.openCameraById(camID);

        if (frag.textureView.getSurfaceTexture() != null) {
            try {
                frag.camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            frag.camera.setDisplayOrientation(90);
            frag.camera.setPreviewTexture(frag.textureView
                    .getSurfaceTexture());

            Camera.Parameters parameters = frag.camera
                    .getParameters();
            parameters.setPreviewSize(320, 240);

            Log.d(frag.tag, "openCamera() preview size: 320x240");
            frag.camera.setParameters(parameters);

            // Must run before the preview callback is installed, since PreviewFrameCallback crops
            // with farRect and nearRect from its very first frame.
            frag.updatePreviewRects();

            frag.camera.setPreviewCallback(new PreviewFrameCallback(frag));
            frag.camera.startPreview();
        } catch (Exception e) {
            Log.d(frag.tag, "Error starting camera preview: " + e.getMessage());
        }

        if (frag.camera != null) {
            Camera.Parameters stillPictureParameters = frag.camera
                    .getParameters();
            stillPictureParameters.setPictureSize(
                    1280, 720); // 16 : 9

            Log.d(frag.tag, "openCamera() picture size: $STILL_READER_MAX_EDGE x $STILL_READER_MIN_EDGE");
            try {
                frag.camera.setParameters(stillPictureParameters);
            } catch (Exception e) {
                Log.d(frag.tag, "Error setting picture size: " + e.getMessage());
            }
        }
    }

    public final void openCameraById(int id) {
        if (id == -1) {
            showDialog(getResources().getString(R.string.notice_camera_broken));
            return;
        }

        try {
            camera = Camera.open(id); // attempt to get a Camera instance
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * With at least three saved paths it reports the near JPEG, far JPEG and scan file, in that
     * order; otherwise, for example after TIME_EXCEED before both shots, it clears the list and
     * reports three nulls. Does nothing without a resultListener.
     */
    public static void finishCapture(Face3DCaptureFragment frag) {

        if (frag.resultListener == null) return;

        if (frag.savedPaths != null && frag.savedPaths.size() >= 3) {
            if (frag.resultListener != null) {

                if (SdkConfig.enableWatermark) {
                    Bitmap input1 = BitmapFactory.decodeFile(frag.savedPaths.get(1));
                    Bitmap input2 = BitmapFactory.decodeFile(frag.savedPaths.get(0));

                    frag.firstResult = Core.analyze(ViewUtils.fromBitmap(input1));
                    frag.secondResult = Core.analyze(ViewUtils.fromBitmap(input2));

                    if (ViewUtils.isEmpty(SdkConfig.authToken)) {
                        if (frag.firstResult != null) {
                            SdkConfig.authToken = frag.firstResult.token;
                        }
                    }

                    // Overwrite the captured images with the processed ones
                    if (frag.firstResult != null && frag.secondResult != null) {
                        Bitmap firstImage = ViewUtils.toBitmap(frag.firstResult.image);
                        Bitmap secondImage = ViewUtils.toBitmap(frag.secondResult.image);

                        if (!ViewUtils.anyNull(new Bitmap[]{firstImage, secondImage})) {
                            ImageFileSaver.saveBitmap(frag.savedPaths.get(1), firstImage);
                            ImageFileSaver.saveBitmap(frag.savedPaths.get(0), secondImage);
                        }
                    }
                }

                frag.resultListener.onResult(frag.savedPaths.get(1),
                        frag.savedPaths.get(0), frag.savedPaths.get(2));
            }
        } else {
            if (frag.resultListener != null) {

                if (frag.savedPaths != null) {
                    frag.savedPaths.clear();
                }

                frag.resultListener.onResult(null,
                        null, null);
            }
        }
    }

    // Crops the 320x240 preview to the on-screen aspect ratio and centres the far and near face boxes in it
    public final void updatePreviewRects() {
        try {
            // With the 4:3 sizes from onSurfaceTextureAvailable, rightSide = 1.333 * 240 = 320, so
            // previewRect is the whole 0,0-320,240 frame; the far box is 208x139 at 56,50-264,189
            // and the near box 320x211 at 0,14-320,225.
            int rightSide = (int) (((float) ScreenSize.previewWidth / ScreenSize.previewHeight) * 240);
            previewRect = new Rect((320 - rightSide) / 2, 0, (rightSide + 320) / 2, 240);

            int width = (int) (previewRect.width() * 0.65f);
            int height = (int) (previewRect.height() * 0.58f);
            int widthNear = (int) (previewRect.width() * 1.0f);
            int heightNear = (int) (previewRect.height() * 0.88f);


            farRect = new Rect(
                    previewRect.left + (previewRect.width() - width) / 2,
                    previewRect.top + (previewRect.height() - height) / 2,
                    previewRect.left + (previewRect.width() + width) / 2,
                    previewRect.top + (previewRect.height() + height) / 2);
            nearRect = new Rect(
                    previewRect.left + (previewRect.width() - widthNear) / 2,
                    previewRect.top + (previewRect.height() - heightNear) / 2,
                    previewRect.left + (previewRect.width() + widthNear) / 2,
                    previewRect.top + (previewRect.height() + heightNear) / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File createOutputFile(String ext) {
        File outputFile;

        // captureMode still holds the stage of the shot being saved, because PictureSavedCallback
        // advances it only after saving; JPEGs get a far or near prefix, while any other extension
        // always gets the same 3DFace_portrait name.
        String prefix = captureMode == 0 ? "far" : "near";

        if (ext.equals("jpg"))
            outputFile = new File(ImageFileSaver.getImagePath(getContext(), prefix + "_portrait_preview"));
        else
            outputFile = new File(ImageFileSaver.getFilePath(getContext(), "3DFace_portrait", ext));

        return outputFile;
    }

}

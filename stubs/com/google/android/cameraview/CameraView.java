// Stand-in for Google's CameraView sample library (com.google.android.cameraview), not published on Maven Central.
// A camera preview (android.hardware.Camera into a SurfaceView) that takes JPEG pictures.
package com.google.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;
    public static final int FLASH_RED_EYE = 4;

    /** Camera events, delivered on the main thread. */
    public abstract static class Callback {
        /** The camera opened. */
        public void onCameraOpened(CameraView cameraView) {
        }

        /** The camera closed. */
        public void onCameraClosed(CameraView cameraView) {
        }

        /** A picture was taken (JPEG bytes). */
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final SurfaceView surface;
    private Camera camera;
    private int facing = FACING_BACK;
    private int flash = FLASH_AUTO;
    private boolean autoFocus = true;
    private boolean acceptPictures = true;
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);
    private boolean surfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public void setFacing(int facing) {
        if (this.facing == facing) return;
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void setFlash(int flash) {
        this.flash = flash;
        applyParameters();
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        applyParameters();
    }

    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
        applyParameters();
    }

    /** Whether taken pictures are delivered (false while the screen is going away). */
    public void setAcceptPictures(boolean accept) {
        acceptPictures = accept;
    }

    /** Opens the camera with the chosen facing and starts the preview. */
    public synchronized void start() {
        if (camera != null) return;
        acceptPictures = true;
        int id = cameraId();
        if (id < 0) return;
        camera = Camera.open(id);
        applyParameters();
        startPreview();
        main.post(() -> {
            for (Callback cb : callbacks) cb.onCameraOpened(CameraView.this);
        });
    }

    /** Stops the preview and releases the camera. */
    public synchronized void stop() {
        if (camera == null) return;
        try {
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // preview not running
        }
        camera.release();
        camera = null;
        main.post(() -> {
            for (Callback cb : callbacks) cb.onCameraClosed(CameraView.this);
        });
    }

    /** Takes a JPEG picture and hands it to the callbacks. */
    public synchronized void takePicture() {
        if (camera == null) return;
        try {
            camera.takePicture(null, null, (data, cam) -> {
                if (acceptPictures) {
                    main.post(() -> {
                        for (Callback cb : callbacks) cb.onPictureTaken(CameraView.this, data);
                    });
                }
                try {
                    cam.startPreview();
                } catch (RuntimeException ignored) {
                    // camera released meanwhile
                }
            });
        } catch (RuntimeException e) {
            // the camera is busy (e.g. a picture is being taken)
        }
    }

    private int cameraId() {
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) return i;
        }
        return count > 0 ? 0 : -1;
    }

    private synchronized void applyParameters() {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size s : p.getSupportedPictureSizes()) {
                if (aspectRatio.matches(s.width, s.height) && (best == null || s.width > best.width)) best = s;
            }
            if (best != null) p.setPictureSize(best.width, best.height);
            Camera.Size preview = null;
            for (Camera.Size s : p.getSupportedPreviewSizes()) {
                if (aspectRatio.matches(s.width, s.height) && (preview == null || s.width > preview.width)) preview = s;
            }
            if (preview != null) p.setPreviewSize(preview.width, preview.height);
            String focus = autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
            List<String> focusModes = p.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(focus)) p.setFocusMode(focus);
            String[] flashModes = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON,
                    Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_AUTO,
                    Camera.Parameters.FLASH_MODE_RED_EYE};
            List<String> supportedFlash = p.getSupportedFlashModes();
            if (supportedFlash != null && flash >= 0 && flash < flashModes.length
                    && supportedFlash.contains(flashModes[flash])) {
                p.setFlashMode(flashModes[flash]);
            }
            camera.setParameters(p);
            camera.setDisplayOrientation(90); // portrait screens
        } catch (RuntimeException ignored) {
            // unsupported combination: keep the camera's defaults
        }
    }

    private synchronized void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
        } catch (Exception ignored) {
            // surface gone
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}

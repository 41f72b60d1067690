/*
 * Processes every preview frame: it converts the raw YUV data to a bitmap, crops the face box for
 * the current captureMode, turns and mirrors it, and passes it to Face3DWrapper.process.
 * Consecutive FIT results are counted in fitStreak; on the UI thread the result is forwarded to
 * stateListener, four in a row start a still capture on a new thread, and TIME_EXCEED ends the
 * session through finishCapture.
 */
package app.face.camera;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class PreviewFrameCallback implements Camera.PreviewCallback {

    public final Face3DCaptureFragment fragment;

    public PreviewFrameCallback(Face3DCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        Camera.Parameters parameters = camera.getParameters();
        int width = parameters.getPreviewSize().width;
        int height = parameters.getPreviewSize().height;
        Log.d(fragment.tag, "onPreviewFrame: " + width + "x" + height);
        // Round-tripping through a quality-50 JPEG is how the YUV frame becomes a Bitmap.
        YuvImage yuv = new YuvImage(data, parameters.getPreviewFormat(),
                width, height, null);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, width, height), 50, out);

        byte[] previewArr = out.toByteArray();

        Bitmap input = BitmapFactory.decodeByteArray(previewArr, 0,
                previewArr.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(fragment.rotation);
        // Rotation by fragment.rotation comes first, then a horizontal flip, since a scale of -1
        // negates x.
        matrix.postScale(fragment.mirrorScale, 1);
        Bitmap preview = Bitmap.createBitmap(input, 0, 0,
                input.getWidth(), input.getHeight(), matrix, true);

        Bitmap frame = preview;

        switch (fragment.captureMode) {
            case 0:
                // The rects are in unrotated frame pixels, so the crop is taken from input before
                // the matrix turns it; the far box of 208x139 comes out as 139x208. In stage 2 the
                // whole transformed preview is used.
                frame = Bitmap.createBitmap(input, fragment.farRect.left, fragment.farRect.top,
                        fragment.farRect.width(), fragment.farRect.height(),
                        matrix, true);
                break;
            case 1:
                frame = Bitmap.createBitmap(input, fragment.nearRect.left, fragment.nearRect.top,
                        fragment.nearRect.width(), fragment.nearRect.height(),
                        matrix, true);
                break;
        }

        final Utils.MESSAGE result = Face3DWrapper.process(frame);
        if (result == Utils.MESSAGE.FIT) {
            fragment.fitStreak++;
        } else {
            fragment.fitStreak = 0;
        }

        fragment.frameReady = false;

        fragment.requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (result == Utils.MESSAGE.TIME_EXCEED) {
                    Face3DCaptureFragment.finishCapture(fragment);
                    return;
                }

                if (fragment.stateListener != null) {
                    fragment.stateListener.onMessage(result);
                }

                if (fragment.fitStreak >= 4) {
                    Face3DWrapper.notifyCapture();
                    fragment.fitStreak = 0;
                    Thread thread = new Thread(new CaptureRunnable(fragment));
                    thread.start();
                } else {
                    fragment.frameReady = true;
                }
            }
        });

        // The UI runnable uses only result and the fragment's fields, not these bitmaps, so they
        // can be freed before it runs.
        frame.recycle();
        preview.recycle();
    }
}

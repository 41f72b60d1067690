/*
 * Handles each still picture: it rotates and saves the JPEG under a name chosen by the current
 * captureMode, records the path in savedPaths, and for the near shot also writes the engine's 3D
 * scan beside it. On the UI thread it then either restarts the preview and moves from far to near,
 * or moves to done and calls finishCapture. A failed JPEG write shows a toast and leaves
 * captureMode unchanged.
 */
package app.face.camera;

import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import ekyc.util.ImageFileSaver;
import app.ui.SdkConfig;

public class PictureSavedCallback implements Camera.PictureCallback {

    public final Face3DCaptureFragment fragment;

    public PictureSavedCallback(Face3DCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        int deviceRotation = (int) fragment.rotation;
        boolean isFrontFace = true;

        deviceRotation = ImageFileSaver.computeRotation(deviceRotation, isFrontFace);

        // Names are chosen before the UI runnable advances captureMode, so the file still matches
        // the stage this picture was taken in.
        File image = fragment.createOutputFile("jpg");
        image = saveBitmap(data, image, deviceRotation);

        if (image != null) {
            fragment.savedPaths.add(image.getAbsolutePath());
            Log.d(fragment.tag, "Image saved: " + image.getAbsolutePath());

            if (fragment.captureMode == 1) {
                String scan = Face3DWrapper.get3DScan(SdkConfig.actionLog);
                File json = fragment.createOutputFile("3dobj");

                // The scan path is added only when writing succeeds; a failed write leaves two
                // paths, and finishCapture then reports nulls.
                boolean success = true;
                try {
                    FileWriter writer = new FileWriter(json);
                    writer.append(scan);
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }
                if (success) {
                    fragment.savedPaths.add(json.getAbsolutePath());
                    Log.d(fragment.tag, "3DObject saved: " + json.getAbsolutePath());
                }
            }

            // Without an attached activity the stage does not advance.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (fragment.captureMode) {
                            case 0:

                                // takePicture stops the preview, so it is restarted here for the
                                // near stage; the final stage leaves it stopped.
                                fragment.camera.startPreview();
                                fragment.captureMode = 1;
                                if (fragment.stateListener != null) {
                                    fragment.stateListener.onProgress(1);
                                }
                                fragment.frameReady = true;
                                break;
                            case 1:
                                fragment.captureMode = 2;
                                if (fragment.stateListener != null) {
                                    fragment.stateListener.onProgress(2);
                                }

                                Face3DCaptureFragment.finishCapture(fragment);
                                break;
                        }
                    }
                });
            }
        } else {
            Toast.makeText(fragment.getContext(), "Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the JPEG, turns it with ImageFileSaver.rotationMatrix, frees the decoded original
     * and writes the result at quality 100; returns null when opening or writing the file throws,
     * which onPictureTaken treats as failure.
     */
    private File saveBitmap(byte[] data, File file, int sensorOrientation) {
        File image = file;

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, null);

        Matrix matrix = ImageFileSaver.rotationMatrix(sensorOrientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();

        FileOutputStream outputStream;

        try {
            outputStream = new FileOutputStream(image);
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            Log.e(fragment.tag, "Unable to write JPEG image to file", e);
            e.printStackTrace();
            image = null;
        }

        return image;
    }
}

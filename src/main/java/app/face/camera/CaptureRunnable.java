/*
 * Asks the fragment's camera for a still picture and hands the JPEG to PictureSavedCallback;
 * PreviewFrameCallback runs it on a new thread.
 */
package app.face.camera;

public class CaptureRunnable implements Runnable {

    public final Face3DCaptureFragment fragment;

    public CaptureRunnable(Face3DCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.camera.takePicture(null, null, new PictureSavedCallback(fragment));
    }
}

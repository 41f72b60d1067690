package ekyc.identity.face.sdk.scan;

import android.os.Bundle;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback3;
import app.face.camera.Face3DCaptureFragment;
import app.face.listeners.StepListener;

/** Front-camera face fragment of the portrait screen: Face3DCaptureFragment, reporting to the listeners it is given. */
public class FaceCameraFragment extends Face3DCaptureFragment {
    public StepListener stepListener;
    public ResultCallback3 resultCallback;
    public MessageCallback messageCallback;

    public static FaceCameraFragment newInstance() {
        return new FaceCameraFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultListener = resultCallback;
        stateListener = messageCallback;
    }
}

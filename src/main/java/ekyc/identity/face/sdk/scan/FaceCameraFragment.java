package ekyc.identity.face.sdk.scan;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback3;
import app.face.listeners.StepListener;
import ekyc.ui.BaseFragment2;

/** Front-camera face fragment of the portrait screen; reports to the three listeners. */
public class FaceCameraFragment extends BaseFragment2 {
    public StepListener stepListener;
    public ResultCallback3 resultCallback;
    public MessageCallback messageCallback;

    public static FaceCameraFragment newInstance() {
        return new FaceCameraFragment();
    }
}

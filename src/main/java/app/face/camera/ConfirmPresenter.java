package app.face.camera;

import ekyc.ui.BaseFragment2;

/** Portrait confirm screen; its listener restarts the capture. */
public class ConfirmPresenter extends BaseFragment2 {
    public RetryListener listener;

    public interface RetryListener {
        void retry();
    }

    public static ConfirmPresenter newInstance() {
        return new ConfirmPresenter();
    }
}

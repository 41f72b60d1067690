/*
 * Touch handler that CardCaptureFragment puts on its camera focus area. On a press it checks,
 * through the fragment's callback activity, that a cameraFragment exists, and prints the stack
 * trace of any exception raised.
 */
package ekyc.ui;

import android.view.MotionEvent;
import android.view.View;

public class CameraFocusTouchListener implements View.OnTouchListener {

    /**
     * Fragment whose callback activity is looked up on each press; set once in the constructor.
     */
    public final CardCaptureFragment captureFragment;

    // Only ACTION_DOWN is consumed; a missing focus listener is logged.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // Any other action returns false, so moves and releases of the gesture go unhandled here.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (this.captureFragment.getCallbackActivity() != null) {
                event.getX();
                event.getY();
                if (this.captureFragment.getCallbackActivity().cameraFragment == null) {
                    throw new NullPointerException();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The press is reported as handled even when the check failed or there is no callback
        // activity.
        return true;
    }

    public CameraFocusTouchListener(CardCaptureFragment fragment) {
        super();
        this.captureFragment = fragment;
    }
}

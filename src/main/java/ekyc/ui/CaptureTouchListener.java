/*
 * Handles touches on a RearCaptureFragment view and consumes only ACTION_DOWN (masked action 0).
 * On a down event it checks that the callback activity has a camera fragment, and if it does not,
 * it prints the exception instead of failing.
 */
package ekyc.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of RearCaptureFragment; consumes touch-down events only.
 */
public class CaptureTouchListener implements View.OnTouchListener {

    public final RearCaptureFragment owner;

    public CaptureTouchListener(RearCaptureFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions return false, so the event is not consumed.
        if (event.getActionMasked() != 0) {
            return false;
        }
        try {
            if (owner.getCallbackActivity() != null) {
                CameraFragment2 fragment3 = owner.getCallbackActivity().cameraFragment;
                float x = event.getX(), y = event.getY();
                if (fragment3 == null) {
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

/*
 * Watches every layout pass of step four's root view to tell when the soft keyboard opens or
 * closes. It measures how far the visible window frame stops above the bottom of the root view,
 * stores that gap in keyboardHeight, and calls adjustForKeyboard only when the shown state flips.
 * isScrolled remembers the last state between passes.
 */
package app.loan.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepFour;

public class KeypadLayoutListenerStepFour implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ActivityLoanOnlineRegisterStepFour stepFourActivity;

    public KeypadLayoutListenerStepFour(ActivityLoanOnlineRegisterStepFour activity) {

        this.stepFourActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r receives the part of the window that is still visible
        stepFourActivity.rootView.getWindowVisibleDisplayFrame(r);
        int height = stepFourActivity.rootView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is above the
        // 300 threshold, so the keyboard counts as shown.
        int heightDiff = height - r.bottom;
        stepFourActivity.keyboardHeight = heightDiff;
        AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), stepFourActivity.keyboardHeight, "Cashin");
        // the keyboard counts as shown once it covers more than 15% of the root view
        if (stepFourActivity.keyboardHeight > height*0.15) {
            // Layout passes repeat, so these early returns stop adjustForKeyboard from running
            // twice for the same state.
            if (stepFourActivity.isScrolled) return;
            stepFourActivity.isScrolled = true;
            stepFourActivity.adjustForKeyboard(true);
        } else {
            if (!stepFourActivity.isScrolled) return;
            stepFourActivity.isScrolled = false;
            stepFourActivity.adjustForKeyboard(false);
        }
    }
}

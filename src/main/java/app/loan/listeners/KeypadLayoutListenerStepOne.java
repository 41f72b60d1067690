/*
 * Watches every layout pass of step one's root view to tell when the soft keyboard opens or
 * closes. It measures how far the visible window frame stops above the bottom of the root view,
 * stores that gap in extraOffset, and calls onKeyboardToggled only when the shown state flips.
 * keyboardVisible remembers the last state between passes.
 */
package app.loan.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepOne;

public class KeypadLayoutListenerStepOne implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ActivityLoanOnlineRegisterStepOne stepOneActivity;

    public KeypadLayoutListenerStepOne(ActivityLoanOnlineRegisterStepOne activity) {

        this.stepOneActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r receives the part of the window that is still visible
        stepOneActivity.rootView.getWindowVisibleDisplayFrame(r);
        int height = stepOneActivity.rootView.getRootView().getHeight();
        // Example: a root height of 1800 and a visible bottom of 1700 give 100, which is under the
        // 270 threshold, so the keyboard counts as hidden.
        int heightDiff = height - r.bottom;
        stepOneActivity.extraOffset = heightDiff;
        AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), stepOneActivity.extraOffset, "Cashin");
        // the keyboard counts as shown once it covers more than 15% of the root view
        if (stepOneActivity.extraOffset > height*0.15) {
            // Layout passes repeat, so these early returns stop onKeyboardToggled from running
            // twice for the same state.
            if (stepOneActivity.keyboardVisible) return;
            stepOneActivity.keyboardVisible = true;
            stepOneActivity.onKeyboardToggled(true);
        } else {
            if (!stepOneActivity.keyboardVisible) return;
            stepOneActivity.keyboardVisible = false;
            stepOneActivity.onKeyboardToggled(false);
        }
    }
}

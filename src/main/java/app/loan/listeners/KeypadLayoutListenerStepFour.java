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
        int heightDiff = height - r.bottom;
        stepFourActivity.extraOffset = heightDiff;
        AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), stepFourActivity.extraOffset, "Cashin");
        // the keyboard counts as shown once it covers more than 15% of the root view
        if (stepFourActivity.extraOffset > height*0.15) {
            if (stepFourActivity.keyboardVisible) return;
            stepFourActivity.keyboardVisible = true;
            stepFourActivity.onKeyboardToggled(true);
        } else {
            if (!stepFourActivity.keyboardVisible) return;
            stepFourActivity.keyboardVisible = false;
            stepFourActivity.onKeyboardToggled(false);
        }
    }
}

/*
 * Routes a click to a screen action chosen by the step code in a checked-code response, calling
 * static helpers on UIV3ActivityEnterCode with the task's activity.
 */
package app.gift;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;

public class StepCodeClickListener implements android.view.View.OnClickListener {
    public final UIV3ActivityEnterCode.CheckCodeTask activityListener;
    public final CheckCodeResponseData data;
    public StepCodeClickListener(UIV3ActivityEnterCode.CheckCodeTask activityListener, CheckCodeResponseData data) {
        this.activityListener = activityListener;
        this.data = data;
    }
    @Override
    public void onClick(android.view.View v) {
        // A null step code, or one matching none of the four values, makes the click do nothing.
        if (data.getStepCode() != null) {
            // Codes compare case-insensitively, so "naptien" launches cash-in just as "NAPTIEN"
            // does.
            if (data.getStepCode().equalsIgnoreCase("NAPTIEN")) {
                UIV3ActivityEnterCode.launchCashIn(activityListener.activity);
            } else if (data.getStepCode().equalsIgnoreCase("LIENKET")) {
                UIV3ActivityEnterCode.launchChooseBank(activityListener.activity);
            } else if (data.getStepCode().equalsIgnoreCase("QUATANG")) {
                UIV3ActivityEnterCode.deliverResult(activityListener.activity);
            } else if (data.getStepCode().equalsIgnoreCase("HOME")) {
                UIV3ActivityEnterCode.launchHome(activityListener.activity);
            }
        }
    }
}

/*
 * Action callback that opens the auto-pay activity from the check task's remind fragment and then
 * finishes the current activity; the fragment must still be attached, since getActivity() is used
 * for both steps.
 */
package app.electric.payment.step;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayFromDetailCallback implements app.callback.ActionCallback {
    public final ElectricBillFragment.CheckBillTask parent;

    public OpenAutoPayFromDetailCallback(ElectricBillFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(parent.remindFragment.getActivity(), UIV3AutoPayActivity.class);
        parent.remindFragment.startActivity(intent);
        parent.remindFragment.getActivity().finish();
    }
}

/*
 * Click handler that starts the auto-pay activity from the activity hosting the register task's
 * owner fragment. It then finishes that host activity, so pressing Back does not return to it.
 */
package app.electric.payment;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {
    public final WaterBillFragment.RegisterPackageTask task;

    public AutoPayClickListener(WaterBillFragment.RegisterPackageTask registerPackageTask) {
        task = registerPackageTask;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(task.owner.getActivity(), UIV3AutoPayActivity.class);
        task.owner.startActivity(intent);
        task.owner.getActivity().finish();
    }
}

/*
 * Click handler that opens UIV3AutoPayActivity from the task's owner fragment and then finishes
 * the owner's activity, so Back does not return to it; the owner must still be attached because
 * getActivity() is used for both steps.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener22 implements View.OnClickListener {
    public final BillIdFragment.RegisterTask task;

    public OpenAutoPayClickListener22(final BillIdFragment.RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(task.owner.getActivity(), UIV3AutoPayActivity.class);
        task.owner.startActivity(intent);
        task.owner.getActivity().finish();
    }
}

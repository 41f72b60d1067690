/*
 * On click, opens the auto-pay screen from the task's outer fragment and then finishes that
 * fragment's host activity, so pressing back does not return to it.
 */
package app.electric.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener implements View.OnClickListener {
    public final RecentRemindFragment.RegisterMemberTask task;

    public OpenAutoPayClickListener(RecentRemindFragment.RegisterMemberTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.task.outer.getActivity(), UIV3AutoPayActivity.class);
        this.task.outer.startActivity(intent);
        this.task.outer.getActivity().finish();
    }
}

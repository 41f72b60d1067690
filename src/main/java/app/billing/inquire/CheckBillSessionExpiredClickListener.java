package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

/**
 * The session ended while the CheckBillTask ran: the button opens the wallet home with the timeout flag.
 */
public class CheckBillSessionExpiredClickListener implements app.callback.ActionCallback {
    public final InquireFragment4.CheckBillTask task;

    public CheckBillSessionExpiredClickListener(InquireFragment4.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(task.outer.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        task.outer.getActivity().startActivity(intent);
    }
}

package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

/**
 * The session ended while the RegisterPackageTask ran: the button opens the wallet home with the timeout flag.
 */
public class RegisterSessionExpiredClickListener implements app.callback.ActionCallback {
    public final InquireFragment4.RegisterPackageTask task;

    public RegisterSessionExpiredClickListener(InquireFragment4.RegisterPackageTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(task.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        task.fragment.getActivity().startActivity(intent);
    }
}

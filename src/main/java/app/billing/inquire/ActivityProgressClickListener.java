package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Session expiry while loading the reminds: asks the host activity for a new login (as
 * ActivityProgressCallback does for the auto-pay services).
 */
public class ActivityProgressClickListener implements View.OnClickListener {
    public final RemindFragment.RemindTask parent;

    public ActivityProgressClickListener(RemindFragment.RemindTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) parent.fragment.getActivity()).requestLogin(100, false);
    }
}

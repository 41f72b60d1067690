/*
 * Action callback for the check-bill task that, when fired, casts the host activity of the task's
 * fragment to BaseActivity and calls requestLogin(100, false) on it.
 */
package app.billing.inquire;

import app.autopay.ui.AutoPayRegisterFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityProgressCallback implements app.callback.ActionCallback {
    public final AutoPayRegisterFragment.CheckBillTask parent;

    public ActivityProgressCallback(AutoPayRegisterFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        ((BaseActivity) parent.fragment.getActivity()).requestLogin(100, false);
    }
}

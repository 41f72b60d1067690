package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityProgressCallback implements app.callback.ActionCallback {
    public final AutoPayServiceFragment.CheckBillTask parent;

    public ActivityProgressCallback(AutoPayServiceFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        ((BaseActivity) parent.fragment.getActivity()).requestLogin(100, false);
    }
}

package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.callback.ActionCallback;

public class ShowBaseActivityCallback2 implements ActionCallback {
    public final WaterInquiryFragment.RegisterAutoPayTask owner;

    public ShowBaseActivityCallback2(WaterInquiryFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        ((BaseActivity) this.owner.fragment.getActivity()).requestLogin(100, false);
    }

}

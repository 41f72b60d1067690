package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.callback.ActionCallback;

public class ShowBaseActivityCallback implements ActionCallback {
    public final WaterBillFragment.CheckBillTask owner;

    public ShowBaseActivityCallback(WaterBillFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        ((BaseActivity) this.owner.fragment.getActivity()).requestLogin(100, false);
    }

}

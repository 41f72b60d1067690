package app.electric.payment;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowBaseActivityClickListener implements View.OnClickListener {
    public final WaterBillFragment.GetRemindTask owner;

    public ShowBaseActivityClickListener(WaterBillFragment.GetRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) this.owner.fragment.getActivity()).requestLogin(100, false);
    }
}

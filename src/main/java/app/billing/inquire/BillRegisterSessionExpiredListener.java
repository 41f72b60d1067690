package app.billing.inquire;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

/** The session ended while a bill screen checked or registered auto-pay: the button asks for a new login. */
public class BillRegisterSessionExpiredListener implements ActionCallback {
    public final Fragment fragment;

    public BillRegisterSessionExpiredListener(BillPaymentFragment.RegisterPackageTask holder) {
        this.fragment = holder.fragment;
    }

    public BillRegisterSessionExpiredListener(BillIdFragment.RegisterTask holder) {
        this.fragment = holder.owner;
    }

    public BillRegisterSessionExpiredListener(BillIdFragment.CheckBillTask holder) {
        this.fragment = holder.owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requestLogin(100, false);
    }
}

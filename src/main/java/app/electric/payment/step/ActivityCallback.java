package app.electric.payment.step;
import app.electric.payment.WaterInquiryFragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

/**
 * Action callback that asks the fragment's activity, which must be a BaseActivity, to start login.
 */
public class ActivityCallback implements ActionCallback {
    public final WaterInquiryFragment.RegisterAutoPayTask host;
    public ActivityCallback(WaterInquiryFragment.RegisterAutoPayTask host) { this.host = host; }

    /**
     * Requests login through the parent activity.
     */
    @Override
    public void onAction() {
        ((BaseActivity) host.fragment.getActivity()).requestLogin(100, false);
    }
}

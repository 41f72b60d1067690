/*
 * On action, calls requestLogin(100, false) on the activity hosting the CheckBillTask's fragment,
 * which must be a BaseActivity for the cast to succeed.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowLoadingCallback implements app.callback.ActionCallback {
    public final RecentBillFragment.CheckBillTask host;

    public ShowLoadingCallback(RecentBillFragment.CheckBillTask parentFragmentHolder) {
        host = parentFragmentHolder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) host.fragment.getActivity()).requestLogin(100, false);
    }
}

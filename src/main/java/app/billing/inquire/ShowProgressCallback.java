/*
 * On action, calls requestLogin(100, false) on the activity hosting the RecentListTask's fragment,
 * which must be a BaseActivity for the cast to succeed.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallback implements app.callback.ActionCallback {
    public final RecentRemindFragment.RecentListTask host;

    public ShowProgressCallback(RecentRemindFragment.RecentListTask progressHostHolder) {
        host = progressHostHolder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) host.fragment.getActivity()).requestLogin(100, false);
    }
}

package app.pay.sdk.core.base.ui.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;

/**
 * OK on the session-expired message of the Shinhan screen: the user signs in again.
 */
public class SessionExpiredClickListener implements View.OnClickListener {
    public final UIV3ShinhanActivity.GetRemindTask owner;

    public SessionExpiredClickListener(UIV3ShinhanActivity.GetRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.requestLogin(100, false);
    }
}

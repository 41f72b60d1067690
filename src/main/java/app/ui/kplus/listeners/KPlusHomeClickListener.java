package app.ui.kplus.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

/**
 * Button of the session-expired dialog of the K+ home screen: goes back to the wallet home, which
 * asks for a new login.
 */
public class KPlusHomeClickListener implements View.OnClickListener {

    public final UIV3KPlusHomeActivity.RemindLoadTask task;

    public KPlusHomeClickListener(UIV3KPlusHomeActivity.RemindLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        v.getContext().startActivity(intent);
    }
}

/*
 * Opens ActivityHome with the NEED_REFRESH_MONEY extra set to true, then closes the host task's
 * activity.
 */
package app.payment.result;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeEventActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

public class HomeRedirectCallback implements ActionCallback {
    public final QrCodeEventActivity.PromotionTask host;

    public HomeRedirectCallback(QrCodeEventActivity.PromotionTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent i = new Intent(host.activity, ActivityHome.class);
        // NEW_TASK combined with CLEAR_TASK clears the task before ActivityHome starts, so Back
        // cannot return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("NEED_REFRESH_MONEY", true);
        host.activity.startActivity(i);
        host.activity.finish();
    }
}

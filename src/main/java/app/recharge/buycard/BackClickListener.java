/*
 * Click listener tied to a RegisterPackageTask: a click calls onBackPressed on the task's
 * activity, which runs that activity's normal back handling.
 */
package app.recharge.buycard;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy.RegisterPackageTask;

public class BackClickListener implements View.OnClickListener {
    public final RegisterPackageTask owner;

    public BackClickListener(RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.onBackPressed();
    }
}

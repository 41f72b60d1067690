/*
 * Click-listener version of ProceedActionCallback for a RegisterPackageTask: a click calls
 * requestLogin(100, false) on the task's activity.
 */
package app.recharge.buycard;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy.RegisterPackageTask;

public class ProceedClickListener implements View.OnClickListener {
    public final RegisterPackageTask owner;

    public ProceedClickListener(RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.requestLogin(100, false);
    }
}

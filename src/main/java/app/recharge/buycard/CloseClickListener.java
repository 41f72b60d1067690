/*
 * Click listener tied to a RegisterByIdTask: a click finishes the task's activity directly and
 * skips back handling, unlike BackClickListener.
 */
package app.recharge.buycard;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy.RegisterByIdTask;

public class CloseClickListener implements View.OnClickListener {
    public final RegisterByIdTask owner;

    public CloseClickListener(RegisterByIdTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }
}

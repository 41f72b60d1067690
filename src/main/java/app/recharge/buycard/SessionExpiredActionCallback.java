package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy.RegisterByIdTask;

import app.callback.ActionCallback;

/**
 * The session ran out while registering the automatic top-up: the user signs in again.
 */
public class SessionExpiredActionCallback implements ActionCallback {
    public final RegisterByIdTask owner;

    public SessionExpiredActionCallback(RegisterByIdTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.requestLogin(100, false);
    }
}

package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy.RegisterByIdTask;

import app.callback.ActionCallback;

public class ProceedActionCallback implements ActionCallback {
    public final RegisterByIdTask owner;

    public ProceedActionCallback(RegisterByIdTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.requestLogin(100, false);
    }
}

/*
 * Action callback tied to a CheckSubTypeTask: firing it calls requestLogin(100, false) on the
 * task's activity field directly, with no cast.
 */
package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy.CheckSubTypeTask;

import app.callback.ActionCallback;

public class ProceedActionCallback implements ActionCallback {
    public final CheckSubTypeTask owner;

    public ProceedActionCallback(CheckSubTypeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.requestLogin(100, false);
    }
}

/*
 * ActionCallback that, when its action fires, has the activity held by the given CheckSubTypeTask
 * call requestLogin with code 100 and the flag false.
 */
package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

public class AutoPayProgressCallback implements app.callback.ActionCallback {
    public final UIV3ActivityAutoPayNapTienDinhKy.CheckSubTypeTask progressHandler;

    public AutoPayProgressCallback(UIV3ActivityAutoPayNapTienDinhKy.CheckSubTypeTask checkSubTypeTask) {
        this.progressHandler = checkSubTypeTask;
    }

    @Override
    public void onAction() {
        this.progressHandler.activity.requestLogin(100, false);
    }
}

/*
 * Dialog action that calls AutoPayRegisterFragment.sendRegisterRequest with the fragment held by
 * the given CheckBillTask.
 */
package app.autopay.ui;

import app.callback.ActionCallback;
public class OuterRefreshCallback implements ActionCallback {

    public final AutoPayRegisterFragment.CheckBillTask owner;

    public OuterRefreshCallback(AutoPayRegisterFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        AutoPayRegisterFragment.sendRegisterRequest(this.owner.fragment);
    }
}

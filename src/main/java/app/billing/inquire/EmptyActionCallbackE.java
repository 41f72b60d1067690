/*
 * ActionCallback with an empty onConfirm, used where confirmation needs no action.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallbackE implements ActionCallback {
    @Override
    public void onConfirm() {

    }
}

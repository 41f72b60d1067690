/*
 * ActionCallback whose onConfirm has no body, so confirming has no effect.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallbackD implements ActionCallback {
    @Override
    public void onConfirm() {

    }
}

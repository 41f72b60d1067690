/*
 * ActionCallback whose onConfirm is empty, so confirming does nothing further.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallback2 implements ActionCallback {
    @Override
    public void onConfirm() {

    }
}

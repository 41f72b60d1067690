/*
 * No-op ActionCallback: onAction returns immediately without any side effect.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class EmptyDialogActionZ implements ActionCallback {
    @Override
    public void onAction() {

    }

}

/*
 * ActionCallback implementation whose onAction body is empty, so nothing happens.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class EmptyDialogActionUSecond implements ActionCallback {
    @Override
    public void onAction() {

    }

}

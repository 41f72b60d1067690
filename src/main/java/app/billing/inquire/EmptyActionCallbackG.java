/*
 * ActionCallback implementation with an empty onConfirm, so nothing runs on confirm.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallbackG implements ActionCallback {
        @Override
        public void onConfirm() {

        }
}

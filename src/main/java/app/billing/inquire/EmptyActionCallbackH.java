/*
 * ActionCallback whose onConfirm does nothing when the user confirms.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallbackH implements ActionCallback {
        @Override
        public void onConfirm() {

        }
}

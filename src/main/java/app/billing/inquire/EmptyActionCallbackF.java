/*
 * ActionCallback whose onConfirm is empty; confirming changes no state anywhere.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallbackF implements ActionCallback {
        @Override
        public void onConfirm() {

        }
}

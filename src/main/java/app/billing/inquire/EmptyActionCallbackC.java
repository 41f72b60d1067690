/*
 * ActionCallback implementation whose onConfirm deliberately runs no code at all.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

    public class EmptyActionCallbackC implements ActionCallback {
        @Override
        public void onConfirm() {

        }
    }

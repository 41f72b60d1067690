/*
 * ActionCallback with an empty onConfirm; a confirm triggers no follow-up work.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

public class EmptyActionCallbackB implements ActionCallback {
        @Override
        public void onConfirm() {

        }
}

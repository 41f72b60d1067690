/*
 * An ActionCallback whose onAction is empty, used as the low-balance dialog's close action.
 */
package app.pay.wallet;

import app.callback.ActionCallback;
public class DismissActionListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}

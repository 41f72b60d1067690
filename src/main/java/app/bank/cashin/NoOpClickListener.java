/*
 * An ActionCallback whose onAction does nothing, passed where a button needs no follow-up.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class NoOpClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}

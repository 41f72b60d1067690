/*
 * ActionCallback whose onAction does nothing, for dialog buttons that need no follow-up action.
 */
package app.buycard.fragment;

import app.callback.ActionCallback;

public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}

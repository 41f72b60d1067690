/*
 * ActionCallback whose onAction does nothing when the callback is run.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class  NoOpAction27
        implements ActionCallback {
    @Override
    public void onAction()
    {
    }
}

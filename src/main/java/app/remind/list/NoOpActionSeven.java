/*
 * Empty ActionCallback: onAction runs no code and changes nothing.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionSeven implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}

/*
 * ActionCallback that ignores invocation; its onAction body is empty.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionOne implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}

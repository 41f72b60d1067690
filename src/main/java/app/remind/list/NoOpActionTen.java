/*
 * Empty ActionCallback; onAction returns immediately with no side effects.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpActionTen implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}

/*
 * An ActionCallback whose onAction returns at once without doing anything.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpCallbackC implements ActionCallback {
    @Override public void onAction() { /* Do nothing */ }
}

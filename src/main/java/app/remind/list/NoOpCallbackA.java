/*
 * An ActionCallback whose onAction returns at once without doing anything.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpCallbackA implements ActionCallback {
    @Override public void onAction() { /* Do nothing */ }
}

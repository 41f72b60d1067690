/*
 * An ActionCallback whose onAction returns at once without doing anything.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class NoOpCallbackB implements ActionCallback {
    @Override public void onAction() { /* Do nothing */ }
}

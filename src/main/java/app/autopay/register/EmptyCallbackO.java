/*
 * An ActionCallback that does nothing when its action fires.
 */
package app.autopay.register;

import app.callback.ActionCallback;

public class EmptyCallbackO implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

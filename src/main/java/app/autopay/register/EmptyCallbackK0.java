/*
 * An ActionCallback that does nothing when its action fires.
 */
package app.autopay.register;

import app.callback.ActionCallback;

public class EmptyCallbackK0 implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

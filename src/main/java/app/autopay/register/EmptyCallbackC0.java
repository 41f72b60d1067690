/*
 * An ActionCallback that does nothing when its action fires.
 */
package app.autopay.register;

import app.callback.ActionCallback;

public class EmptyCallbackC0 implements ActionCallback {
        @Override
        public void onAction() {
            // Empty callback
        }
    }

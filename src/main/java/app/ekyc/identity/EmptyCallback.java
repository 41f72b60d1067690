package app.ekyc.identity;

import app.callback.ActionCallback;

/**
 * A dialog button action with an empty body, so invoking this callback has no effect.
 */
public class EmptyCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}

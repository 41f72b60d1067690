/*
 * An ActionCallback whose onAction does nothing, for callers that need one.
 */
package app.api.listener;

public class EmptyCallback2 implements app.callback.ActionCallback {

    @Override
    public void onAction() {
    }

}

/*
 * Action callback whose onAction is empty, so invoking it has no effect.
 */
package app.avatar.crop;

import app.callback.ActionCallback;
public class ErrorDismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}

/*
 * Gives callers an ActionCallback whose onAction returns without any effect.
 */
package app.avatar.crop;

import app.callback.ActionCallback;
/**
 * No-op ActionCallback implementation
 */
public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}

package app.avatar.crop;

import p.f.a.a.k.ActionCallback;

/**
 * No-op ActionCallback implementation
 */
public class NoOpCallback implements ActionCallback {

    /**
     * Empty body: invoking this callback never changes any state.
     */
    @Override
    public void onAction() {
    }
}

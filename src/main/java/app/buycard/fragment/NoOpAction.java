package app.buycard.fragment;

import app.dialog.callback.ActionCallback;

public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}

package app.buycard.fragment;

import app.dialog.callback.ActionCallback;

public class NoOpDialogAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}

package app.cashin.ui;

import app.dialog.callback.ActionCallback;

public class NoOpAction implements ActionCallback {
    public NoOpAction() {
    }

    @Override
    public void onAction() {
    }
}

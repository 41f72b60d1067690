package app.mytv.payment;

import app.widget.dialog.core.callback.ActionCallback;

public class NoOpButtonAction
implements ActionCallback {
    public NoOpButtonAction() {
    }

    @Override
    public void onAction() {
    }
}

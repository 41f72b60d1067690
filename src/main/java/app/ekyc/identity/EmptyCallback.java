package app.ekyc.identity;

import app.alert.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}

package app.mydata.ui;

import lib.view.dialog.alert.callback.ActionCallback;

public class DismissHandler implements ActionCallback {

    @Override
    public void onDismiss() {

    }
}

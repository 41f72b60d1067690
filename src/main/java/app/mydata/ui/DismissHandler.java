/*
 * Implements ActionCallback with an empty onAction, so invoking it does nothing.
 */
package app.mydata.ui;

import app.callback.ActionCallback;

public class DismissHandler implements ActionCallback {

    @Override
    public void onAction() {

    }
}

/*
 * Action callback whose onAction does nothing when it is triggered.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class MyTvMemberCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}

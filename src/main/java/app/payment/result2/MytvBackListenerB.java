/*
 * Dialog button action that presses back on the payment fragment's activity; MytvResultCallback's
 * onFailure binds it when a response is present.
 */
package app.payment.result2;

import app.dialog.listener.ActionCallback;

public class MytvBackListenerB implements ActionCallback {

    public final MytvResultCallback mytvResultCallback;

    public MytvBackListenerB(MytvResultCallback mytvResultCallback) {
        this.mytvResultCallback = mytvResultCallback;
    }
    @Override
    public void goBack() {
        mytvResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}

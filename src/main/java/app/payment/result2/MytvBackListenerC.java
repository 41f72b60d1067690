/*
 * Dialog button action that presses back on the payment fragment's activity; MytvResultCallback's
 * onFailure binds it when the response is null.
 */
package app.payment.result2;

import app.dialog.listener.ActionCallback;

public class MytvBackListenerC implements ActionCallback {

    public final MytvResultCallback mytvResultCallback;

    public MytvBackListenerC(MytvResultCallback mytvResultCallback) {
        this.mytvResultCallback = mytvResultCallback;
    }

    @Override
    public void goBack() {
        mytvResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}

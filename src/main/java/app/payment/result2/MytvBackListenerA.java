/*
 * Dialog button action that presses back on the payment fragment's activity; MytvResultCallback's
 * onSuccess binds it when parsing or navigation throws.
 */
package app.payment.result2;

import app.dialog.listener.ActionCallback;

public class MytvBackListenerA implements ActionCallback {

    public final MytvResultCallback mytvResultCallback;

    public MytvBackListenerA(MytvResultCallback mytvResultCallback) {
        this.mytvResultCallback = mytvResultCallback;
    }
    @Override
    public void goBack() {
        mytvResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}

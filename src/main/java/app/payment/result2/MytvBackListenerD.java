/*
 * Dialog button action that presses back on the payment fragment's activity; MytvResultCallback
 * binds it when building its failure dialog throws.
 */
package app.payment.result2;

import app.dialog.listener.ActionCallback;

public class MytvBackListenerD implements ActionCallback {

    public final MytvResultCallback mytvResultCallback;

    public MytvBackListenerD(MytvResultCallback mytvResultCallback) {
        this.mytvResultCallback = mytvResultCallback;
    }

    @Override
    public void goBack() {
        mytvResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}

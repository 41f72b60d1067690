package app.payment.result2;

import p.f.a.a.k.ActionCallback;

/**
 * Dialog button action for TransferResultHandler that dispatches a back press to the host
 * activity.
 */
class BackPressListenerD implements ActionCallback {
    private final TransferResultHandler handler;

    public BackPressListenerD(TransferResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick() {
        handler.listener.paymentFragment.getActivity().onBackPressed();
    }
}

package app.payment.result2;

import p.f.a.a.k.ActionCallback;

/**
 * Dialog button action for TopupResponseHandler2 that dispatches a back press to the host
 * activity.
 */
class BackPressListenerG implements ActionCallback {
    private final TopupResponseHandler2 handler;

    public BackPressListenerG(TopupResponseHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick() {
        handler.listener.paymentFragment.getActivity().onBackPressed();
    }
}

/*
 * Dialog button action bound to a TopupResponseHandler2. Clicking it calls onBackPressed on the
 * activity that hosts the handler's payment fragment.
 */
package app.payment.result2;

import app.dialog.MessageDialog.OnButtonClickListener;

class BackPressListenerG implements OnButtonClickListener {
    private final TopupResponseHandler2 handler;

    public BackPressListenerG(TopupResponseHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick() {
        handler.listener.paymentFragment.getActivity().onBackPressed();
    }
}

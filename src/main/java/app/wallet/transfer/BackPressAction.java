package app.wallet.transfer;

import app.callback.ActionCallback;

/**
 * Dialog callback that presses back on the fragment's activity. getActivity() is called only when
 * a() runs, so the fragment must still be attached then.
 */
public class BackPressAction implements ActionCallback {

    public final WalletTransferFragment fragment;


    public BackPressAction(WalletTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}

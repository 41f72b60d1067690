/*
 * Clickable text span that first dismisses the dialog it was built with, then builds the
 * fragment's PrePaidInfoTask from the session's wallet id, user id and phone. It stores that task
 * in the fragment's prePaidTask field and executes it, so the identification flow starts from a
 * tap inside the dialog text.
 */
package app.wallet.transfer;

import android.text.style.ClickableSpan;
import android.view.View;

import app.session.SessionManager2;

public class OnlineVerifySpan extends ClickableSpan {

    public final WalletTransferFragment fragment;
    public final app.ui.dialog4.MessageDialog dialog;

    public OnlineVerifySpan(WalletTransferFragment fragment, app.ui.dialog4.MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        dialog.dismiss();
        fragment.prePaidTask = fragment.new PrePaidInfoTask(SessionManager2.getInstance(fragment.getActivity()).getWalletId(),
                SessionManager2.getInstance(fragment.getActivity()).getUserId(), SessionManager2.getInstance(fragment.getActivity()).getPhone());
        fragment.prePaidTask.execute();
    }
}

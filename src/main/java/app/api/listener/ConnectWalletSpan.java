/*
 * Clickable text span that closes the owning fragment's result dialog. It then builds a new
 * PrepaidInfoTask from the session's wallet id, user id and phone, stores it in the fragment's
 * prepaidTask and executes it with no arguments.
 */
package app.api.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import app.session.SessionManager2;

public class ConnectWalletSpan extends ClickableSpan {
    public final TransferConfirmFragment.TransactionTask owner;

    public ConnectWalletSpan(TransferConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.fragment.resultDialog.dismiss();
        owner.fragment.prepaidTask = owner.fragment.new PrepaidInfoTask(SessionManager2.getInstance(owner.fragment.getActivity()).getWalletId(), SessionManager2.getInstance(owner.fragment.getActivity()).getUserId(), SessionManager2.getInstance(owner.fragment.getActivity()).getPhone());
        owner.fragment.prepaidTask.execute(new String[0]);
    }
}

/*
 * Click handler that makes the host activity of the transaction task's fragment perform a back
 * press, as the system back button would.
 */
package app.api.listener;

import android.view.View;

public class BackPressClickListener implements View.OnClickListener {
    public final TransferConfirmFragment.TransactionTask host;

    public BackPressClickListener(TransferConfirmFragment.TransactionTask transactionTask) {
        this.host = transactionTask;
    }

    @Override
    public void onClick(View view) {
        this.host.fragment.getActivity().onBackPressed();
    }
}

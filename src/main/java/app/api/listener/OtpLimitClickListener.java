package app.api.listener;

import android.view.View;

/**
 * Button of the dialog shown when the transfer can take no more OTP codes: the transfer cannot go
 * on, so the transfer screen closes.
 */
public class OtpLimitClickListener implements View.OnClickListener {
    public final TransferConfirmFragment.TransactionTask owner;

    public OtpLimitClickListener(TransferConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }
}

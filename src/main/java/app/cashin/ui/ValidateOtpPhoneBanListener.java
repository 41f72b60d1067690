package app.cashin.ui;

import app.callback.ActionCallback;

/**
 * The skip button of the phone-ban dialog (code 181): closes the cash-in screen.
 */
public class ValidateOtpPhoneBanListener implements ActionCallback {
    public final CashInOtpFragment.ValidateOtpTask owner;

    public ValidateOtpPhoneBanListener(CashInOtpFragment.ValidateOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.getActivity().finish();
    }
}

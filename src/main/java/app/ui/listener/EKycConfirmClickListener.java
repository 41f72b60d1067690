package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.DebouncedClickListener;

/**
 * "Xác thực eKYC": asks for an eKYC token; the token reply opens the ID card type choice.
 */
public class EKycConfirmClickListener extends DebouncedClickListener {
    public final ConfirmProfileActivity activity;

    public EKycConfirmClickListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.userInfoViewModel.fetchToken();
    }
}

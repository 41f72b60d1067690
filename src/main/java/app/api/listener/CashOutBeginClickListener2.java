/*
 * Decides what happens when the cash-out start control is tapped, based on session and account
 * state. If the session reports that the eKYC failure limit has been reached, or the account
 * status is anything other than 0, it opens the identification screen. Otherwise it builds a
 * one-button image dialog, shows it and returns without navigating.
 */
package app.api.listener;

import android.content.Intent;
import android.view.View;

import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.ImageDialogClickListener;
import app.ui.dialog4.ImageOneButtonDialog;
import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;

public class CashOutBeginClickListener2 implements View.OnClickListener {

    public final ActivityCashOutBegin activity;

    public CashOutBeginClickListener2(ActivityCashOutBegin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        SessionManager2 sessionManager = SessionManager2.getInstance(activity);

        // This check runs first, so reaching the limit opens identification whatever the account
        // status is.
        if (sessionManager.isEkycFailLimitReached()) {
            intent = new Intent(activity, UIV3IdentifiAccount.class);
        } else if (activity.userAccount.getStatus() != 0) {
            intent = new Intent(activity, UIV3IdentifiAccount.class);
        } else {
            // Status 0 shows a notice dialog instead of opening the identification screen
            BaseDialog<ImageOneButtonDialog> loader = new ImageOneButtonDialog(activity);

            loader.setTitle("");

            BaseDialog<ImageOneButtonDialog> dialog = loader;
            if (dialog.messageText != null)
                dialog.messageText.setText("");

            // The cast gives access to positiveButton and logoView on the concrete one-button
            // dialog type.
            ImageOneButtonDialog oneButtonDialog = (ImageOneButtonDialog)loader;
            oneButtonDialog.positiveButton.setText(app.text.StringUtils.a(""));
            oneButtonDialog.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_blue);
            oneButtonDialog.logoView.setBackgroundResource(AppResources.DrawableResources.fly);

            View.OnClickListener emptyListener = new CashOutEmptyClickListener();
            // The positive button goes through ImageDialogClickListener, paired with a listener
            // whose onClick does nothing.
            View.OnClickListener dismissDialogListener = new ImageDialogClickListener(oneButtonDialog, emptyListener);

            oneButtonDialog.positiveButton.setOnClickListener(dismissDialogListener);

            oneButtonDialog.show();

            // Returning here skips startActivity, which would otherwise receive the null intent.
            return;
        }
        // Only the first two branches reach this line, so intent is non-null here.
        activity.startActivity(intent);
    }
}

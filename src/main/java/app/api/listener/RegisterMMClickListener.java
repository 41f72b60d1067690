/*
 * Click handler for a Mobile Money registration prompt in a bottom sheet. It closes the sheet,
 * then checks the session's KYC status. A status of 0 shows a one-button notice that identity
 * verification is still pending. Any other value opens the online registration screen.
 */
package app.api.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;

public final class RegisterMMClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final SessionManager2 status;
    public final Context context;

    public RegisterMMClickListener(BottomSheetDialog dialog, SessionManager2 status, Context context) {
        this.dialog = dialog;
        this.status = status;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Only the exact value 0 counts as pending; every other code, negative ones included, goes
        // straight to registration.
        if (status.getKycStatus() == 0) {
            final OneButtonDialog pendingDialog = new OneButtonDialog(context);
            pendingDialog.setTitle("Thông tin đang được xác thực");
            TextView messageText = pendingDialog.messageText;
            if (messageText != null) {
                messageText.setText("Hồ sơ định danh của bạn đã được gửi thành công. Bạn vui lòng đăng ký lại Mobile Money sau khi nhận được phản hồi về thông tin được xác thực.");
            }
            pendingDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
            NoOpClickListenerRegister emptyListener = new NoOpClickListenerRegister();
            // The confirm button pairs this dialog with a do-nothing listener, so pressing it runs
            // no extra action of its own.
            pendingDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(pendingDialog, emptyListener));
            pendingDialog.show();
        } else {
            Intent intent = new Intent(context, ActivityRegisterMMOnline.class);
            context.startActivity(intent);
        }
    }
}

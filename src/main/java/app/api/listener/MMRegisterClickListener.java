/*
 * Click handler for a Mobile Money prompt in a bottom sheet. It closes the sheet, then routes by
 * WalletUtils.isUpdateDue, checked against the shared AppConstants.mmCcbsResponse. When an update
 * is due, it opens the subscriber-info update screen. Otherwise it shows a one-button notice that
 * registration is waiting for the subscriber information to be confirmed.
 */
package app.api.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util2.WalletUtils;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

public final class MMRegisterClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Context context;

    public MMRegisterClickListener(BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before either branch, so neither the new screen nor the notice
        // opens over it.
        dialog.dismiss();
        if (WalletUtils.isUpdateDue(context, AppConstants.mmCcbsResponse)) {
            Intent intent = new Intent(context, ActivityUpdateMMInfor.class);
            context.startActivity(intent);
        } else {
            final OneButtonDialog pendingDialog = new OneButtonDialog(context);
            pendingDialog.setTitle("");
            TextView messageText = pendingDialog.messageText;
            if (messageText != null) {
                messageText.setText("Quá trình đăng ký Mobile Money của bạn đang trong quá trình đợi 6h để xác nhận cập nhật thông tin thuê bao.");
            }
            pendingDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
            NoOpClickListenerMM emptyListener = new NoOpClickListenerMM();
            // The confirm button pairs this dialog with a do-nothing listener, so pressing it runs
            // no extra action of its own.
            pendingDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(pendingDialog, emptyListener));
            pendingDialog.show();
        }
    }
}

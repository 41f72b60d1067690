package app.api.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogDismissClickListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.ImageTwoButtonDialog;
import app.res2.AppResources;

/**
 * Closes a bottom sheet and shows a two-button image dialog saying that the recipient has not
 * supplied full personal details. The negative button goes through DialogDismissClickListener with
 * a listener that does nothing. The positive button goes through DialogDismissClickListenerAlt
 * with a listener that opens a plain-text share chooser from the stored context. The dialog is
 * shown only after both buttons are wired.
 */
public final class ShowRecipientInfoListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Context context;

    public ShowRecipientInfoListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The bottom sheet is dismissed before the new dialog is built, so the two are not shown
        // together.
        dialog.dismiss();
        BaseDialog<ImageTwoButtonDialog> baseDialog = new ImageTwoButtonDialog(context);
        // The message view may be null, so its text is set only when it exists, while the title is
        // always set.
        if (baseDialog.messageText != null)
            baseDialog.messageText.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên ExamplePay nhé.");
        baseDialog.setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");
        // From here on this local dialog hides the bottom-sheet field, so later calls act on the
        // two-button dialog.
        ImageTwoButtonDialog dialog = (ImageTwoButtonDialog) baseDialog;
        dialog.negativeButton.setText(app.text.StringUtils.a(""));
        dialog.applyNegativeButtonStyle();
        final int imageRes = AppResources.DrawableResources.ic_uiv3_no_wallet_found;
        dialog.image.setImageResource(imageRes);
        dialog.positiveButton.setText(app.text.StringUtils.a(""));
        View.OnClickListener noOpListener = new RecipientEmptyClickListener();
        DialogDismissClickListener dismissDialogListener = new DialogDismissClickListener(dialog, noOpListener);
        dialog.negativeButton.setOnClickListener(dismissDialogListener);
        // This anonymous listener captures the context field and uses it to launch the share
        // chooser.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                context.startActivity(Intent.createChooser(intent, ""));
            }
        };
        dialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(dialog, shareListener));
        dialog.show();
    }
}

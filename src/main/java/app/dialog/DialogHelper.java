/*
 * Builds and shows plain Android Dialogs: a non-cancelable transparent progress dialog tracked
 * through a static queue, and a downgrade confirmation with an optional cancel button.
 * showProgressDialog adds a dialog only when the queue is empty, so at most one progress dialog is
 * tracked at a time, and dismissProgressDialog dismisses and removes that head entry.
 * createProgressDialog only builds the dialog; callers hand it to showProgressDialog to display
 * it. showDowngradeConfirm creates, wires and shows its dialog in one call and reports clicks
 * through ConfirmCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.tnvn.R;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public class DialogHelper {

    public interface ConfirmCallback {
        void onAccept();

        void onDismiss();
    }

    /**
     * Shared by every caller in the process; holds zero or one dialog because showProgressDialog
     * refuses to add while it is non-empty.
     */
    public static LinkedBlockingQueue<Dialog> dialogQueue = new LinkedBlockingQueue<>();

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);

        if (dialog.getWindow() != null) {
            // requestWindowFeature has to come before setContentView; Android throws if a feature
            // is requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Not cancelable, so back presses and outside touches don't close it; it stays until
            // code dismisses it, normally through dismissProgressDialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_progress_dialog);
        }

        return dialog;
    }

    public static void dismissProgressDialog() {
        if (dialogQueue == null) {
            return;
        }

        // Acts only when the head dialog is currently showing; an empty queue or a hidden head
        // leaves the queue unchanged.
        if (!dialogQueue.isEmpty() && dialogQueue.peek() != null && dialogQueue.peek().isShowing()) {
            try {
                dialogQueue.peek().dismiss();
            } finally {
                // The finally removes the entry even if dismiss throws, freeing the queue for the
                // next showProgressDialog.
                dialogQueue.remove(dialogQueue.peek());
            }
        }
    }

    public static void showProgressDialog(Dialog dialog) {
        // A null dialog, or any call while a dialog is already tracked, returns without showing,
        // so a second progress dialog is ignored.
        if (dialog == null || !dialogQueue.isEmpty()) {
            return;
        }

        dialogQueue.offer(dialog);
        // Clears the dim so content behind the spinner stays at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

    /**
     * showCancel is unboxed, so passing null throws NullPointerException; a null or empty text
     * keeps the layout's message and a null or empty button leaves the label blank.
     */
    public static void showDowngradeConfirm(Context context, String text, Boolean showCancel, String button, ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm_downgrade_package);
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // dimAmount 0.6 takes effect together with FLAG_DIM_BEHIND added below, darkening the
        // screen behind the popup by that fraction.
        lp.dimAmount = 0.6f;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup_menu));
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvXacNhan = dialog.findViewById(R.id.tvXacNhan);
        TextView tvTitle = dialog.findViewById(R.id.idPackName);

        // Cleared first so the confirm label stays blank when no button text is given.
        tvXacNhan.setText("");
        tvTitle.setText("Thông báo");

        TextView tvMessage = dialog.findViewById(R.id.tvMessage);

        RelativeLayout rlCancel = dialog.findViewById(R.id.rlCancel);
        // GONE, unlike INVISIBLE, also removes the cancel area's space from the layout.
        if (showCancel) {
            rlCancel.setVisibility(View.VISIBLE);
        } else {
            rlCancel.setVisibility(View.GONE);
        }

        if (text != null && !text.equalsIgnoreCase("")) {
            tvMessage.setText(text);
        }

        if (button != null && !button.equalsIgnoreCase("")) {
            tvXacNhan.setText(button);
        }

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel click reports onDismiss and then closes the dialog.
                if (callback != null)
                    callback.onDismiss();

                dialog.dismiss();
            }
        });

        // The accept click only calls onAccept; this handler does not dismiss the dialog.
        tvXacNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.onAccept();
            }
        });

        dialog.show();
    }
}

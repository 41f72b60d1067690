package app.client.main.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * One-button notices of the main screen (e.g. "a new version is out" with a store button).
 */
public class DialogUtils {

    public interface ConfirmCallback {
        void onAccept();

        void onDismiss();
    }

    public static void showConfirm(Context context, String message, Boolean cancelable, String buttonText,
                                   final ConfirmCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("Thông báo")
                .setMessage(message)
                .setCancelable(cancelable != null && cancelable)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (callback != null) callback.onAccept();
                })
                .setOnDismissListener(dialog -> {
                    if (callback != null) callback.onDismiss();
                })
                .show();
    }
}

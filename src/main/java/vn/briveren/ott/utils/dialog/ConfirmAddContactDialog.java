/*
 * Shows a confirmation alert whose message comes from the arguments and whose accept label comes
 * from the arguments or falls back to the ok string. Accept and cancel taps are forwarded to an
 * OnConfirmDialogAction when one is set. Accept taps are debounced: a tap within
 * MIN_CLICK_INTERVAL milliseconds of the previous tap is ignored. The dialog must be created
 * through one of the init factories, because onCreateDialog reads the arguments without a null
 * check.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import vn.briveren.ott.R;

public class ConfirmAddContactDialog extends DialogFragment {

    public static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Uptime of the last accept tap. It starts at 0, so the first tap passes unless the device
     * uptime is still at most 500 ms.
     */
    public long mLastClickTime;

    public static ConfirmAddContactDialog init(String message,
                                      String acceptButtonName,
                                      OnConfirmDialogAction listener) {
        ConfirmAddContactDialog dialog = new ConfirmAddContactDialog();
        dialog.setOnConfirmDialogAction(listener);
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("accept_button_name", acceptButtonName);
        dialog.setArguments(args);
        return dialog;
    }

    public static ConfirmAddContactDialog init(String message,
                                      OnConfirmDialogAction listener) {
        ConfirmAddContactDialog dialog = new ConfirmAddContactDialog();
        dialog.setOnConfirmDialogAction(listener);
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmAddContactDialog() {}

    public OnConfirmDialogAction listener;

    public void setOnConfirmDialogAction(OnConfirmDialogAction listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message = getArguments().getString("message");
        // The one-argument init never stores the key, so its dialogs always use the ok string.
        String acceptButtonName = getString(R.string.ok);
        if (getArguments().containsKey("accept_button_name"))
            acceptButtonName = getArguments().getString("accept_button_name");

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.confirm)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(acceptButtonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long currentClickTime = SystemClock.uptimeMillis();
                        long elapsedTime = currentClickTime - mLastClickTime;
                        // Updated even when the tap is ignored, so a burst keeps being rejected.
                        // Example: taps at 10000, 10300 and 10700 give gaps of 300 and 400, so
                        // only the first tap reaches onAccept.
                        mLastClickTime = currentClickTime;

                        // If click too fast
                        if (elapsedTime <= MIN_CLICK_INTERVAL)
                            return;

                        if (listener != null)
                            listener.onAccept();

                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onCancel();
                    }
                }).show();
        // Taps outside the dialog do not dismiss it, even though the builder marks it cancelable.
        dialog.setCanceledOnTouchOutside(false);

        try {
            // Centers the message text vertically, assuming the message view's grandparent is a
            // LinearLayout. Any failure, such as a missing view or a different parent type, is
            // swallowed and the dialog is returned unchanged.
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            LinearLayout layout = (LinearLayout) textView.getParent().getParent();
            layout.setGravity(Gravity.CENTER_VERTICAL);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
        }
        return dialog;
    }
}

/*
 * Alert that cannot be cancelled, showing a message with one close button; the listener's onAccept
 * runs before the dialog closes. Create it through init so the message argument exists.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import vn.briveren.ott.R;

public class NotificationDialog extends DialogFragment {

    public OnNotificationDialogAction listener;

    public NotificationDialog() {

    }

    public static NotificationDialog init(String message, OnNotificationDialogAction listener) {
        NotificationDialog confirmDialog = new NotificationDialog();
        confirmDialog.setOnConfirmDialogAction(listener);
        Bundle data = new Bundle();
        data.putString("message", message);
        confirmDialog.setArguments(data);

        return confirmDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() is read without a null check, so the dialog must be created through init.
        String message = getArguments().getString("message");

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.notification))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener runs while the dialog is still open, and the dialog closes
                        // afterwards whether or not a listener is set.
                        if (listener != null) {
                            listener.onAccept();
                        }

                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }
                })
                .create();

        // Cancelling is turned off on the dialog and on the fragment, so back presses and outside
        // taps cannot close it and only the button can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied again once the dialog exists, so the button stays the only way to close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setOnConfirmDialogAction(OnNotificationDialogAction listener) {
        this.listener = listener;
    }
}

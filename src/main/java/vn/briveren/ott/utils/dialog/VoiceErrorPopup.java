/*
 * Shows a message in an AlertDialog that cannot be cancelled, with buttons that depend on the
 * popup type passed to init. INFORM gives one OK button that calls onAccept. Any other type, such
 * as ASK_EWALLET, gives an e-wallet button that calls onAccept and an OK button that calls
 * onCancel. The text and type are kept in the arguments bundle and the listener in a field, so the
 * fragment must be created through init.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import vn.briveren.ott.R;

public class VoiceErrorPopup extends DialogFragment {
    public static final int INFORM = 0;
    public static final int ASK_EWALLET = 1;
    public OnConfirmDialogAction listener;

    /**
     * Any int is accepted, and only 0 selects the single-button form, so a value such as 5 also
     * gives the two-button form.
     */
    public static VoiceErrorPopup init(String errText, int popupType, final OnConfirmDialogAction listener) {
        VoiceErrorPopup dialog = new VoiceErrorPopup();
        Bundle args = new Bundle();
        args.putString("message", errText);
        args.putInt("popup-type", popupType);
        dialog.setListener(listener);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog alertDialog;
        // A missing popup-type key reads as 0, which also picks this branch.
        if (args.getInt("popup-type") == INFORM) {
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(args.getString("message"))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (listener != null) {
                                        listener.onAccept();
                                    }
                                }
                            })
                    .create();
        } else {
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(args.getString("message"))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.e_wallet),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (listener != null) {
                                        listener.onAccept();
                                    }
                                }
                            })
                    .setNegativeButton(getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (listener != null) {
                                        listener.onCancel();
                                    }
                                }
                            })
                    .create();
        }

        // Cancelling is turned off on the dialog and on the fragment. The fragment call matters
        // because DialogFragment applies its own cancelable flag to the dialog after
        // onCreateDialog returns. As a result back presses and outside taps do nothing, and only
        // the buttons close the popup.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return alertDialog;
    }

    public void setListener(OnConfirmDialogAction listener) {
        this.listener = listener;
    }
}

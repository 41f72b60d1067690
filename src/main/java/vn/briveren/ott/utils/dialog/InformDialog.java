/*
 * Shows a message with a single OK button that calls the listener's onAccept and then closes. Back
 * presses and outside taps are blocked at several levels: the builder, the dialog, the fragment,
 * and again in onCreateView.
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

public class InformDialog extends DialogFragment {
    public OnConfirmDialogAction listener;
    
    public static InformDialog init(String message, OnConfirmDialogAction listener) {
    
        InformDialog dialog = new InformDialog();
        dialog.setOnConfirmDialogAction(listener);
    
        Bundle args = new Bundle();
        args.putString("message", message);
    
        dialog.setArguments(args);
        return dialog;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    
        String message = getArguments().getString("message");
    
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onAccept();
                        // Dismissal comes after the callback, so onAccept runs while the dialog is
                        // still open.
                        if (getDialog() != null) getDialog().dismiss();
                    }
                }).create();
        
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // DialogFragment applies its own cancelable flag to the dialog when showing it. Without
        // this line, that flag would override the dialog-level settings above with true.
        setCancelable(false);
        return dialog;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null here because DialogFragment creates the dialog before building
        // the view. The call to super returns no view, so the AlertDialog keeps its own content.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    public void setOnConfirmDialogAction(OnConfirmDialogAction listener) {
        this.listener = listener;
    }
}

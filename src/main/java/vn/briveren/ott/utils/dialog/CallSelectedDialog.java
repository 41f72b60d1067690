/*
 * Shows a list dialog that lets the user choose between a free call and a call out, and reports
 * the choice to a CallSelectedListener. isVT comes from the "isVT" argument and is false when no
 * arguments exist, as with the one-argument init. isVina is true when the profile's telco equals
 * 2. With isVina true and isVT false the free-call item is dropped, with isVina false and isVT
 * true the call-out item is dropped, and any other combination shows all three items.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;

public class CallSelectedDialog extends DialogFragment {

    /**
     * No arguments are set, so isVT reads as false in onCreateDialog.
     */
    public static CallSelectedDialog init(CallSelectedListener callListener) {
        CallSelectedDialog dialog = new CallSelectedDialog();
        dialog.setListener(callListener);
        return dialog;
    }

    public static CallSelectedDialog init(boolean isVinaTelcoMsisdn, CallSelectedListener callListener) {
        CallSelectedDialog dialog = new CallSelectedDialog();
        dialog.setListener(callListener);
        Bundle args = new Bundle();
        args.putBoolean("isVT", isVinaTelcoMsisdn);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Held only in this field, set through init or setListener; it is not saved in the arguments.
     */
    public CallSelectedListener listener;

    public interface CallSelectedListener {
        public void onFreeCall();
        public void onCallOut();

        void onCancel();
    }
    // For selected call out
    public boolean isVina = true, isVT;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence[] itemList = {getString(R.string.call_sip), getString(R.string.call_out), getString(R.string.cancel)};
        isVT = getArguments() != null && getArguments().getBoolean("isVT");
        // Both flags are recomputed each time the dialog is built, so the defaults declared above
        // are always overwritten before use.
        isVina = SessionManager.getInstance().getProfile().getTelco() == 2;

        if (isVina) {
            if (!isVT)
                itemList = new CharSequence[]{getString(R.string.call_out), getString(R.string.cancel)};
        } else {
            if (isVT)
                itemList = new CharSequence[]{getString(R.string.call_sip), getString(R.string.cancel)};
        }

        return new AlertDialog.Builder(getActivity()).setItems(itemList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the position in the list actually shown. Index 0 is call out only in
                // the list without free call. Index 1 is call out only in the full list of three. In
                // every other list, index 1 just dismisses.
                switch (which) {
                    case 0:
                        // With no listener the tap returns early without any action.
                        if (listener == null) return;
                        if (isVina && !isVT){
                            listener.onCallOut();
                        }else {
                            listener.onFreeCall();
                        }
                        break;
                    case 1:
                        if (listener == null) return;
                        // Example: with isVina true and isVT true the full list shows, so index 1
                        // fires onCallOut. With isVina false and isVT true the list is free call
                        // then cancel, so index 1 dismisses.
                        if (isVina == isVT){
                            listener.onCallOut();
                        }else {
                            getDialog().dismiss();
                        }
                        break;
                    default:
                        getDialog().dismiss();
                        break;
                }
            }
        }).create();
    }

    public void setListener(CallSelectedListener listener) {
        this.listener = listener;
    }
}

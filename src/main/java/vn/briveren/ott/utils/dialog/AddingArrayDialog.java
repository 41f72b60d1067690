package vn.briveren.ott.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;

import android.app.AlertDialog;
import android.app.DialogFragment;

/**
 * A list of choices; tapping one tells the listener its position and text and closes the dialog.
 */
public class AddingArrayDialog extends DialogFragment {

    public interface AddingArrayDialogListener {
        void onAddingArrayDialogClick(int which, String item);
    }

    public String[] items;
    public AddingArrayDialogListener listener;

    public static AddingArrayDialog init(String[] items, AddingArrayDialogListener listener) {
        AddingArrayDialog dialog = new AddingArrayDialog();
        dialog.items = items;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog, which) -> {
                    if (listener != null) listener.onAddingArrayDialogClick(which, items[which]);
                })
                .create();
    }
}

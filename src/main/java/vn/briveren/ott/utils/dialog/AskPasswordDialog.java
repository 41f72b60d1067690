package vn.briveren.ott.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import vn.briveren.ott.R;

/**
 * The text dialog used to ask a private chat's password: the field hides what is typed.
 */
public class AskPasswordDialog extends EditTextDialog {

    public static AskPasswordDialog init(String title, String message, OnEditDialogAction onEditDialogAction) {
        AskPasswordDialog dialog = new AskPasswordDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.setOnEditDialogAction(onEditDialogAction);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> {
            EditText editText = dialog.findViewById(R.id.dialog_edit_text);
            if (editText != null) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        return dialog;
    }
}

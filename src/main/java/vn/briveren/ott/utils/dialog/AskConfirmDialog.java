package vn.briveren.ott.utils.dialog;

import android.os.Bundle;

import vn.briveren.ott.Constants;

/**
 * A yes/no question with the default buttons: ConfirmDialog with only a message.
 */
public class AskConfirmDialog extends ConfirmDialog {

    public static AskConfirmDialog init(String message, OnConfirmDialogAction listener) {
        AskConfirmDialog dialog = new AskConfirmDialog();
        dialog.setOnConfirmDialogAction(listener);

        Bundle args = new Bundle();
        args.putString(Constants.ConfirmDialog.MESSAGE, message);

        dialog.setArguments(args);
        return dialog;
    }

    public static AskConfirmDialog init(String message, String acceptButtonName, OnConfirmDialogAction listener) {
        AskConfirmDialog dialog = init(message, listener);
        dialog.getArguments().putString(Constants.ConfirmDialog.ACCEPT_BUTTON_NAME, acceptButtonName);
        return dialog;
    }
}

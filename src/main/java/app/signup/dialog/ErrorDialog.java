package app.signup.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.res2.DrawableResources;
import app.res2.StringIds;
import app.ui.dialog5.BaseDialogFragment;
import app.ui.dialog5.TwoButtonDialogBuilder;

/**
 * One-button error notice (so far only "no network"): its button closes the dialog. The callback
 * given to newInstance tags where the error came from; when it is a View.OnClickListener it also
 * runs on the button. The int argument is a message string id; 0 keeps the type's own message.
 */
public class ErrorDialog extends BaseDialogFragment implements View.OnClickListener {

    public enum ErrorType {
        NETWORK_ERROR
    }

    public ErrorType errorType = ErrorType.NETWORK_ERROR;
    public int messageRes;
    public Object callback;
    public DialogInterface.OnCancelListener cancelListener;

    public ErrorDialog() {
        // Empty constructor is required for DialogFragment
    }

    public static ErrorDialog newInstance(ErrorType type, int messageRes, Object callback) {
        ErrorDialog dialog = new ErrorDialog();
        dialog.errorType = type;
        dialog.messageRes = messageRes;
        dialog.callback = callback;
        // BaseDialogFragment.onStart reads the paddings from the arguments.
        Bundle args = new Bundle();
        args.putInt("paddingLeft", 0);
        args.putInt("paddingTop", 0);
        dialog.setArguments(args);
        return dialog;
    }

    public static ErrorDialog newInstance(ErrorType type, int messageRes, Object callback,
                                          DialogInterface.OnCancelListener cancelListener) {
        ErrorDialog dialog = newInstance(type, messageRes, callback);
        dialog.cancelListener = cancelListener;
        return dialog;
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
    }

    @Override
    public TwoButtonDialogBuilder createBuilder() {
        TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(getActivity(), 1);
        builder.setTitle(getString(messageRes != 0 ? messageRes : StringIds.str_network));
        builder.setNegativeButton(android.R.string.ok, this, DrawableResources.ripple_effect_button_share);
        return builder;
    }

    @Override
    public void onClick(View view) {
        dismissDialog();
        if (callback instanceof View.OnClickListener) {
            ((View.OnClickListener) callback).onClick(view);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}

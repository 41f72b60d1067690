package app.dialog;

import android.content.Context;
import android.widget.Button;

import app.callback.ActionCallback;

/**
 * The confirm dialog variant whose confirm button some screens name contactButton or callButton
 * (call the hotline / contact support) and whose listeners are ConfirmPositiveListener and
 * ConfirmNegativeListener. It behaves as ConfirmDialog2.
 */
public class ConfirmDialog3 extends ConfirmDialog2 {

    public final Button contactButton;
    public final Button callButton;

    public ConfirmDialog3(Context context) {
        super(context);
        contactButton = okButton;
        callButton = okButton;
    }

    public ConfirmDialog3 setHeaderText(CharSequence text) {
        setTitle(text);
        return this;
    }

    public ConfirmDialog3 setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        dialog.setCanceledOnTouchOutside(dismissible);
        return this;
    }

    public static class ConfirmPositiveListener extends DialogButtonListener {
        public ConfirmPositiveListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class ConfirmNegativeListener extends DialogButtonListener {
        public ConfirmNegativeListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }
}

package app.dialog;

import android.content.Context;
import android.view.View;

import app.callback.ActionCallback;

/**
 * A confirm dialog that starts with one button (acceptButton) and shows its second one
 * (cancelButton) only after showCancelButton(). The button listeners close the dialog, then run the
 * given action or click listener.
 */
public class OneAndTwoButtonDialog extends ConfirmDialog2 {

    public OneAndTwoButtonDialog(Context context) {
        super(context);
        cancelButton.setVisibility(View.GONE);
    }

    public OneAndTwoButtonDialog showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Gives the accept button a background drawable and a text colour. */
    public OneAndTwoButtonDialog setAcceptButtonStyle(int backgroundResId, int textColor) {
        acceptButton.setBackgroundResource(backgroundResId);
        acceptButton.setTextColor(textColor);
        return this;
    }

    public static class NegativeClickListener extends DialogButtonListener {
        public NegativeClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }

        public NegativeClickListener(MessageDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class PositiveClickListener extends DialogButtonListener {
        public PositiveClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }

        public PositiveClickListener(MessageDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }
}

package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ActionCallback;

/**
 * The wallet's two-button confirm dialog: the message dialog's button (okButton, named also
 * positiveButton, confirmButton, actionButton, acceptButton, rightButton) confirms, and a second
 * button (cancelButton, named also negativeButton, leftButton, skipButton, neutralButton) cancels.
 * Each button closes the dialog, then runs the action given through one of the listener classes.
 */
public class ConfirmDialog2 extends MessageDialog {

    public final Button cancelButton;
    public final Button negativeButton;
    public final Button leftButton;
    public final Button neutralButton;
    public final Button rightButton;
    public final TextView titleTextView;

    public ConfirmDialog2(Context context) {
        super(context);
        cancelButton = skipButton;
        cancelButton.setText("Hủy");
        cancelButton.setVisibility(View.VISIBLE);
        negativeButton = cancelButton;
        leftButton = cancelButton;
        neutralButton = cancelButton;
        rightButton = okButton;
        titleTextView = titleView;
    }

    public ConfirmDialog2 setNegativeText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelButton.setText(text);
        }
        return this;
    }

    public ConfirmDialog2 setCancelText(CharSequence text) {
        return setNegativeText(text);
    }

    public ConfirmDialog2 setLeftButtonText(CharSequence text) {
        return setNegativeText(text);
    }

    public ConfirmDialog2 setRightButtonText(CharSequence text) {
        setButtonText(text);
        return this;
    }

    public ConfirmDialog2 setActionButtonText(CharSequence text) {
        setButtonText(text);
        return this;
    }

    public ConfirmDialog2 setAcceptText(CharSequence text) {
        setButtonText(text);
        return this;
    }

    public ConfirmDialog2 setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The confirm button closes the dialog, then runs the action. */
    public ConfirmDialog2 setPositiveListener(ActionCallback action) {
        okButton.setOnClickListener(new DialogButtonListener(this, action));
        return this;
    }

    /** The cancel button closes the dialog, then runs the action. */
    public ConfirmDialog2 setNegativeListener(ActionCallback action) {
        cancelButton.setOnClickListener(new DialogButtonListener(this, action));
        return this;
    }

    public static class ConfirmCancelListener extends DialogButtonListener {
        public ConfirmCancelListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class CancelClickListener extends DialogButtonListener {
        public CancelClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class NegativeListener extends DialogButtonListener {
        public NegativeListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class NegativeButtonListener extends DialogButtonListener {
        public NegativeButtonListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class NegativeClickListener extends DialogButtonListener {
        public NegativeClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class ActionClickListener extends DialogButtonListener {
        public ActionClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class PositiveListener extends DialogButtonListener {
        public PositiveListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class PositiveButtonListener extends DialogButtonListener {
        public PositiveButtonListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class ConfirmAcceptListener extends DialogButtonListener {
        public ConfirmAcceptListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }
}

package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ActionCallback;

/**
 * The wallet's one-button message dialog: an optional icon, a title, a message and a button
 * (okButton). The callers name that one button okButton, positiveButton, confirmButton,
 * actionButton, button or acceptButton, and its texts setButtonText, setOkText, setPositiveText
 * ...: all of them are the same view. A second button (skipButton) shows only when a caller makes
 * it visible. The button's action is given through one of the listener classes below, which close
 * the dialog and then run the action.
 */
public class MessageDialog extends BaseDialog<MessageDialog> {

    public final Context context;
    public final Dialog dialog;
    public final LinearLayout view;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView titleText;
    public final TextView title;
    public final TextView messageText;
    public final TextView messageView;
    public final TextView promotionCodeText;
    public final Button okButton;
    public final Button positiveButton;
    public final Button confirmButton;
    public final Button actionButton;
    public final Button button;
    public final Button acceptButton;
    public final Button skipButton;

    public MessageDialog(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(Color.WHITE);

        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        view.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        view.addView(titleView, wide());
        titleText = titleView;
        title = titleView;

        messageText = new TextView(context);
        messageText.setTextSize(15);
        messageText.setTextColor(Color.DKGRAY);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(0, pad / 2, 0, pad);
        view.addView(messageText, wide());
        messageView = messageText;

        promotionCodeText = new TextView(context);
        promotionCodeText.setGravity(Gravity.CENTER);
        promotionCodeText.setVisibility(View.GONE);
        view.addView(promotionCodeText, wide());

        okButton = new Button(context);
        okButton.setText("Đồng ý");
        view.addView(okButton, wide());
        positiveButton = okButton;
        confirmButton = okButton;
        actionButton = okButton;
        button = okButton;
        acceptButton = okButton;
        // With no listener set, the button just closes the dialog.
        okButton.setOnClickListener(new DialogButtonListener(this, (ActionCallback) null));

        skipButton = new Button(context);
        skipButton.setText("Bỏ qua");
        skipButton.setVisibility(View.GONE);
        skipButton.setOnClickListener(new DialogButtonListener(this, (ActionCallback) null));
        view.addView(skipButton, wide());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static LinearLayout.LayoutParams wide() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static CharSequence text(CharSequence value) {
        return value == null ? "" : value;
    }

    public MessageDialog setTitle(CharSequence text) {
        titleView.setText(text(text));
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setTitleText(CharSequence text) {
        return setTitle(text);
    }

    public MessageDialog setHeader(CharSequence text) {
        return setTitle(text);
    }

    public MessageDialog setMessage(CharSequence text) {
        messageText.setText(text(text));
        return this;
    }

    public MessageDialog setMessageText(CharSequence text) {
        return setMessage(text);
    }

    public MessageDialog setContent(CharSequence text) {
        return setMessage(text);
    }

    public MessageDialog setContentText(CharSequence text) {
        return setMessage(text);
    }

    public MessageDialog setBodyText(CharSequence text) {
        return setMessage(text);
    }

    /** Sets the button's text; an empty text keeps the current one. */
    public MessageDialog setButtonText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            okButton.setText(text);
        }
        return this;
    }

    public MessageDialog setOkText(CharSequence text) {
        return setButtonText(text);
    }

    public MessageDialog setPositiveText(CharSequence text) {
        return setButtonText(text);
    }

    public MessageDialog setPositiveButton(CharSequence text) {
        return setButtonText(text);
    }

    public MessageDialog setPositiveButtonText(CharSequence text) {
        return setButtonText(text);
    }

    public MessageDialog setConfirmText(CharSequence text) {
        return setButtonText(text);
    }

    public MessageDialog setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setImage(Drawable icon) {
        return setIcon(icon);
    }

    public MessageDialog setImageDrawable(Drawable icon) {
        return setIcon(icon);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Shows the dialog unless its activity is already finishing. */
    public MessageDialog show() {
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return this;
        }
        dialog.show();
        return this;
    }

    public MessageDialog showDialog() {
        return show();
    }

    public MessageDialog display() {
        return show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** An action given as its own callback type: onButtonClick. */
    public interface DialogActionCallback extends ActionCallback {
        void onButtonClick();

        @Override
        default void onAction() {
            onButtonClick();
        }
    }

    /** A button action that needs nothing: onClick. */
    public interface OnButtonClickListener extends ActionCallback {
        void onClick();

        @Override
        default void onAction() {
            onClick();
        }
    }

    /**
     * Closes the dialog, then runs the action (if any) and onDialogConfirmButtonClicked, which a
     * caller may override instead of giving an action.
     */
    public static class DialogButtonListener implements View.OnClickListener {
        public final MessageDialog dialog;
        public final ActionCallback action;
        public final View.OnClickListener clickListener;

        public DialogButtonListener() {
            this(null, (ActionCallback) null);
        }

        public DialogButtonListener(MessageDialog dialog, ActionCallback action) {
            this.dialog = dialog;
            this.action = action;
            this.clickListener = null;
        }

        public DialogButtonListener(MessageDialog dialog, View.OnClickListener clickListener) {
            this.dialog = dialog;
            this.action = null;
            this.clickListener = clickListener;
        }

        /** Runs after the dialog is closed; does nothing unless overridden. */
        public void onDialogConfirmButtonClicked(MessageDialog dialog) {
        }

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (action != null) {
                action.onAction();
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            onDialogConfirmButtonClicked(dialog);
        }
    }

    public static class ButtonListener extends DialogButtonListener {
        public ButtonListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class ButtonClickListener extends DialogButtonListener {
        public ButtonClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class ButtonClick extends DialogButtonListener {
        public ButtonClick(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class OkClickListener extends DialogButtonListener {
        public OkClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    public static class PositiveClickListener extends DialogButtonListener {
        public PositiveClickListener(MessageDialog dialog, ActionCallback action) {
            super(dialog, action);
        }
    }

    /** Closes the dialog, then hands it to the given listener's onDialogConfirmButtonClicked. */
    public static class ConfirmClickHandler implements View.OnClickListener {
        public final MessageDialog dialog;
        public final DialogButtonListener listener;

        public ConfirmClickHandler(MessageDialog dialog, DialogButtonListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (listener != null) {
                listener.onDialogConfirmButtonClicked(dialog);
            }
        }
    }
}

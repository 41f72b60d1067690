package app.ui.dialog4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.callback.ActionCallback;
import app.res2.AppResources;
import app.res2.ViewIds;
import app.text.StringUtils;

/**
 * Message dialog with one button (title, message, OK). Only the button closes it; its listener
 * dismisses the dialog first and then runs the caller's ActionCallback.
 */
public class MessageDialog extends BaseDialog<MessageDialog> {

    public UIV3Button okButton;
    /** The same button under the names other screens use. */
    public UIV3Button confirmButton;
    public UIV3Button positiveButton;
    public UIV3Button actionButton;
    public UIV3TextView titleText;

    public MessageDialog(Context context) {
        super(context);
        okButton = (UIV3Button) findViewById(ViewIds.button_positive);
        okButton.updateState(true, true);
        confirmButton = okButton;
        positiveButton = okButton;
        actionButton = okButton;
        titleText = (UIV3TextView) findViewById(ViewIds.text_tittle);
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutResId() {
        return AppResources.LayoutRes.uiv3_layout_alertdialog_one_button;
    }

    public MessageDialog setButtonText(String text) {
        okButton.setText(StringUtils.orEmpty(text));
        return this;
    }

    public MessageDialog setOkButtonText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setPositiveText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setPositiveButtonText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setConfirmButtonText(String text) {
        return setButtonText(text);
    }

    /** Shows the picture above the title. */
    public MessageDialog setIcon(Drawable icon) {
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        return this;
    }

    public MessageDialog setPositiveButtonStyle(@DrawableRes int backgroundResId, @ColorInt int textColor) {
        okButton.setBackgroundResource(backgroundResId);
        okButton.setTextColor(textColor);
        return this;
    }

    /** Dismisses the dialog, then runs the action. */
    public static class DialogButtonListener implements View.OnClickListener {
        public final MessageDialog dialog;
        public final ActionCallback callback;

        public DialogButtonListener(MessageDialog dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    // Names under which callers reach the same listener.

    public static class ButtonClickListener extends DialogButtonListener {
        public ButtonClickListener(MessageDialog dialog, ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class ActionClickListener extends DialogButtonListener {
        public ActionClickListener(MessageDialog dialog, ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class ButtonClick extends DialogButtonListener {
        public ButtonClick(MessageDialog dialog, ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class CallbackClickListener extends DialogButtonListener {
        public CallbackClickListener(MessageDialog dialog, ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class DismissClickListener extends DialogButtonListener {
        public DismissClickListener(MessageDialog dialog, ActionCallback callback) {
            super(dialog, callback);
        }
    }
}

/*
 * Single-button alert dialog that cannot be cancelled. The positive button is looked up once and
 * stored under several field names, which all refer to the same view. setOnConfirmListener wraps
 * the caller's listener so that a click dismisses the dialog before forwarding. The nested classes
 * are differently named subclasses of the package's DialogButtonListener that add no behaviour.
 */
package app.ui.dialog4;

import android.content.Context;
import android.view.View;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class OneButtonDialog extends BaseDialog<OneButtonDialog> {

    public UIV3Button confirmButton;
    /** The confirm button under the names other screens use. */
    public UIV3Button button;
    /**
     * okButton, actionButton and buttonView also hold the same view, so a listener or style set
     * through any alias applies to the one button.
     */
    public UIV3Button okButton;
    public UIV3Button actionButton;
    public UIV3Button buttonView;
    public UIV3TextView titleText;

    public OneButtonDialog(Context context) {
        super(context);
        confirmButton = (UIV3Button) findViewById(AppResources.ViewIds.button_positive);
        confirmButton.updateState(true, true);
        button = confirmButton;
        okButton = confirmButton;
        actionButton = confirmButton;
        buttonView = confirmButton;
        titleText = (UIV3TextView) findViewById(AppResources.ViewIds.text_tittle);
        // The back key and outside touches do not dismiss it; only the wrapped button listener
        // does.
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutResId() {
        return AppResources.LayoutRes.uiv3_layout_alertdialog_one_button;
    }

    /**
     * This replaces any listener set earlier on the button, including one set through an alias
     * field.
     */
    public OneButtonDialog setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(new DialogButtonListener(this, listener));
        return this;
    }

    public OneButtonDialog setButtonText(String content) {
        // The text passes through StringUtils.a before it is set on the button.
        confirmButton.setText(app.text.StringUtils.a(content));
        return this;
    }

    // Names under which callers reach the button wrapper (dismiss, then forward the click).

    public static class DialogButtonListener extends app.ui.dialog4.DialogButtonListener {
        /**
         * Inside this class the simple name means this nested class, not the package-level one, so
         * setOnConfirmListener creates an instance of it.
         */
        public DialogButtonListener(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }

        /**
         * Only this class and ButtonClickHandler also accept an ActionCallback in place of a
         * listener.
         */
        public DialogButtonListener(OneButtonDialog dialog, app.callback.ActionCallback callback) {
            super(dialog, callback);
        }
    }

    /**
     * Like every nested class below, it only forwards its constructor arguments, so a click still
     * dismisses and then forwards.
     */
    public static class ButtonClickListener extends app.ui.dialog4.DialogButtonListener {
        public ButtonClickListener(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class ConfirmClickListener extends app.ui.dialog4.DialogButtonListener {
        public ConfirmClickListener(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class ButtonClick extends app.ui.dialog4.DialogButtonListener {
        public ButtonClick(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class ButtonClickHandler extends app.ui.dialog4.DialogButtonListener {
        public ButtonClickHandler(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }

        public ButtonClickHandler(OneButtonDialog dialog, app.callback.ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class DismissClickListener extends app.ui.dialog4.DialogButtonListener {
        public DismissClickListener(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class ButtonListener extends app.ui.dialog4.DialogButtonListener {
        public ButtonListener(OneButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }
}

package app.ui.dialog4;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;

/**
 * Dialog cảnh báo (nút button dạng 2 button)
 */
public class AlertTwoButtonDialog extends BaseDialog<AlertTwoButtonDialog> {

    public UIV3Button negativeButton;
    public UIV3Button positiveButton;
    public UIV3TextView titleView;
    public UIV3TextView noteView;

    /**
     * Contructor
     * @param context : context
     */
    public AlertTwoButtonDialog(Context context) {
        super(context);
        // The three ids must exist in the layout returned by getLayoutId(), since the base
        // constructor runs first and these lookups are cast and used at once.
        this.negativeButton = (UIV3Button) this.findViewById(ViewIds.button_negative);
        this.positiveButton = (UIV3Button) this.findViewById(ViewIds.button_positive);
        this.titleView = (UIV3TextView) this.findViewById(ViewIds.text_tittle);
        this.noteView = (UIV3TextView) this.findViewById(ViewIds.tvNote);
        this.positiveButton.updateState(true,true);
        this.negativeButton.updateState(true,true);
        // This sets the default negative look. A later setNegativeStyle call overrides it, and
        // calling applyNegativeStyle again restores the default.
        this.applyNegativeStyle();
        // Back press and outside taps do not close the dialog, so closing is left to the button
        // listeners, which dismiss before calling back.
        this.dialog.setCancelable(false);
    }

    /**
     * Set text cho button dương tính
     * @param text : text
     */
    public AlertTwoButtonDialog setPositiveText(String text) {
        this.positiveButton.setText(StringUtils.normalize(text));
        return this;
    }

    /**
     * Set text cho button âm tính
     * @param text : text
     */
    public AlertTwoButtonDialog setNegativeText(String text) {
        this.negativeButton.setText(StringUtils.normalize(text));
        return this;
    }

    /**
     * Thiết lập style cho button âm tính (custom)
     * @param backgroundResId : resId drawable cho background button âm tính
     * @param textColor : màu cho text button âm tính
     * @return AlertTwoButtonDialog
     */
    public AlertTwoButtonDialog setNegativeStyle(@DrawableRes int backgroundResId, @ColorInt int textColor) {
        this.negativeButton.setBackgroundResource(backgroundResId);
        this.negativeButton.setTextColor(textColor);
        return this;
    }

    /**
     * Apply style cho button âm tính
     * @return AlertTwoButtonDialog
     */
    public AlertTwoButtonDialog applyNegativeStyle() {
        this.negativeButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_white);
        this.negativeButton.setTextColor(ContextCompat.getColor(this.context, ColorResources.neural_700));
        return this;
    }

    /**
     * Set sự kiện khi click button dương tính
     * @param listener : su kien click
     * @return AlertTwoButtonDialog
     */
    public AlertTwoButtonDialog setPositiveClickListener(View.OnClickListener listener){
        // The wrapper dismisses the dialog before the caller's listener runs. The listener must be
        // non-null, because the wrapper calls it unconditionally.
        this.positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    /**
     * Set sự kiện khi click button âm tính
     * @param listener : su kien click
     * @return AlertTwoButtonDialog
     */
    public AlertTwoButtonDialog setNegativeClickListener(View.OnClickListener listener){
        this.negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.uiv3_layout_alerttwodialog;
    }

    // Names under which callers reach the button wrappers (dismiss, then forward the click).

    public static class PositiveClickListener extends app.ui.dialog4.PositiveClickListener {
        public PositiveClickListener(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }

        public PositiveClickListener(AlertTwoButtonDialog dialog, app.callback.ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class NegativeClickListener extends app.ui.dialog4.NegativeClickListener {
        public NegativeClickListener(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }

        public NegativeClickListener(AlertTwoButtonDialog dialog, app.callback.ActionCallback callback) {
            super(dialog, callback);
        }
    }

    public static class PositiveClickWrapper extends app.ui.dialog4.PositiveClickListener {
        public PositiveClickWrapper(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class NegativeClickWrapper extends app.ui.dialog4.NegativeClickListener {
        public NegativeClickWrapper(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class PositiveClick extends app.ui.dialog4.PositiveClickListener {
        public PositiveClick(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }

    public static class NegativeClick extends app.ui.dialog4.NegativeClickListener {
        public NegativeClick(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
            super(dialog, listener);
        }
    }
}

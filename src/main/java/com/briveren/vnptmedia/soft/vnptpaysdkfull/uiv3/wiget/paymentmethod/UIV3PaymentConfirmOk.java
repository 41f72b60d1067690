/*
 * Builds a payment-result card. Construction inflates a fixed layout and caches the header icon,
 * header text, header container, row container and the fail and success sections. It then hides
 * the fail section and paints the header with the failure icon, text and background. Callers
 * switch the header with setStatus or setPaymentResult and fill the body with the add... methods.
 * Each add method builds one new row and appends it to containerContentView, so rows appear in
 * call order, repeated calls add duplicate rows, and no method removes rows.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentConfirmOk extends RelativeLayout {

    /**
     * Both sections are looked up in initViews. After construction, only setPaymentResult(false,
     * ...) changes their visibility: it shows failLayout and hides successLayout.
     */
    public View failLayout, successLayout;

    public ImageView icon;

    public RelativeLayout top_view_container;
    public LinearLayout containerContentView;

    public UIV3TextView textSuccess;
    /**
     * Gets its text only in setPaymentResult, and only when the result is false.
     */
    public UIV3TextView tvReason;

    /**
     * All three constructors call initViews, so the public fields are set whether the view is
     * built in code or inflated from XML, provided the inflated layout contains every looked-up
     * id.
     */
    public UIV3PaymentConfirmOk(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentConfirmOk(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentConfirmOk(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // Inflating with this view as root attaches the layout's children here and returns this
        // view itself, so findViewById searches the new children.
        View layoutView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_payment_confirm_ok, this);
        textSuccess = layoutView.findViewById(ViewIds.text_success);
        icon = layoutView.findViewById(ViewIds.icon_ok);
        top_view_container = layoutView.findViewById(ViewIds.top_content_container);
        containerContentView = layoutView.findViewById(ViewIds.container_content);
        failLayout = layoutView.findViewById(ViewIds.llFail);
        successLayout = layoutView.findViewById(ViewIds.viewSuccess);
        tvReason = layoutView.findViewById(ViewIds.tvReason);
        // The fail section starts hidden; setPaymentResult is the only method here that shows it.
        failLayout.setVisibility(GONE);

        // The header defaults to the failure icon, text and background, so a caller that wants a
        // success header must call setStatus after construction.
        setStatus(DrawableResources.ic_uiv3_confirm_failed, "Thanh toán thất bại", DrawableResources.uiv3_payment_faile_top_background);
    }

    /**
     * Replaces the header icon, text and background in one call. It leaves the fail and success
     * sections and the rows untouched.
     */
    public void setStatus(@DrawableRes int iconId, String text, @DrawableRes int backgroundResId) {
        icon.setImageResource(iconId);
        textSuccess.setText(text);
        top_view_container.setBackgroundResource(backgroundResId);
    }

    /**
     * Appends a horizontal row of an optional leading icon followed by text; pass -1 as iconId for
     * no image.
     */
    public void addIconTextRow(SpannableString text, @DrawableRes int iconId) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParamsIcon = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins here and in every other row are raw pixels, not density-scaled.
        layoutParamsIcon.setMargins(0, 0, 10, 0);
        ImageView iconImg = new ImageView(getContext());
        // With -1 the ImageView is still added, with no drawable but with its 10-pixel end margin,
        // so the text stays indented by that margin.
        if (iconId != -1)
            iconImg.setImageResource(iconId);
        iconImg.setLayoutParams(layoutParamsIcon);
        layout.addView(iconImg);

        // The text is the only weighted child, so it takes whatever width the icon leaves.
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        UIV3TextView tv = new UIV3TextView(getContext());
        tv.setText(text);
        tv.setLayoutParams(layoutParamsText);
        tv.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(tv);

        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Each row gets 10 pixels above and below. LinearLayout does not merge these margins, so
        // neighbouring rows end up 20 pixels apart.
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        containerContentView.addView(layout);
    }

    public void addContentView(View view) {
        containerContentView.addView(view);
    }

    /**
     * Lays two caller-supplied text views side by side in a LinearLayout, which is horizontal by
     * default. The caller keeps their text and style. Neither view may already have a parent, or
     * addView throws IllegalStateException.
     */
    public void addSplitRow(UIV3TextView leftText, UIV3TextView rightText) {
        LinearLayout layout = new LinearLayout(getContext());

        // Both children ask for match_parent with weights 3 and 2, so LinearLayout shrinks each by
        // its weight share of the overflow. In a 500-pixel row the overflow is 510 (500 + 500 + 10
        // margin − 500). The left gets 500 − 306 = 194 and the right 500 − 204 = 296, about two
        // fifths and three fifths.
        LinearLayout.LayoutParams layoutParamsLeftText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        leftText.setLayoutParams(layoutParamsLeftText);
        layout.addView(leftText);

        LinearLayout.LayoutParams layoutParamsRightText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsRightText.setMargins(10, 0, 0, 0);
        rightText.setLayoutParams(layoutParamsRightText);
        // END gravity pushes the text to the end edge of its share, so short values line up
        // against the row's end.
        rightText.setGravity(Gravity.END);
        layout.addView(rightText);

        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        containerContentView.addView(layout);
    }

    /**
     * Builds a tappable row: a label that fills the width and a trailing icon. The listener is set
     * on the row container, not on the icon.
     */
    public void addClickableRow(String labelText, @DrawableRes int iconId, OnClickListener clickListener) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParamsLeftText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        UIV3TextView tvLeftText = new UIV3TextView(getContext());
        tvLeftText.setText(labelText);
        tvLeftText.setLayoutParams(layoutParamsLeftText);
        tvLeftText.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(tvLeftText);

        LinearLayout.LayoutParams layoutParamsIcon = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsIcon.setMargins(10, 0, 0, 0);
        ImageView iconImg = new ImageView(getContext());
        // -1 leaves the icon empty, as in addIconTextRow.
        if (iconId != -1)
            iconImg.setImageResource(iconId);
        iconImg.setLayoutParams(layoutParamsIcon);
        layout.addView(iconImg);


        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        layout.setOnClickListener(clickListener);

        containerContentView.addView(layout);
    }


    //text , view
    public void addLabelWithView(String label, UIV3TextView view) {
        // Places a label with the fixed style at the start edge and the caller's view at the end
        // edge of a RelativeLayout row. The caller's view keeps its own styling and must not
        // already have a parent.
        RelativeLayout layout = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        UIV3TextView labelTextView = new UIV3TextView(getContext());
        labelTextView.setText(label);
        labelTextView.setLayoutParams(labelParams);
        labelTextView.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(labelTextView);

        RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        editTextParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        view.setLayoutParams(editTextParams);

        layout.addView(view);

        // The row carries LinearLayout params because containerContentView is a LinearLayout and
        // reads them when the row is added.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParams);

        containerContentView.addView(layout);
    }

    /**
     * Uses the same start/end placement as addLabelWithView, but both texts are built here: the
     * label in neural_600 and the value in neural_900.
     */
    public void addLabelValueRow(String label, String value) {
        RelativeLayout layout = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        UIV3TextView labelTextView = new UIV3TextView(getContext());
        labelTextView.setText(label);
        labelTextView.setLayoutParams(labelParams);
        labelTextView.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(labelTextView);

        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        UIV3TextView valueTextView = new UIV3TextView(getContext());
        valueTextView.setText(value);
        valueTextView.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_900);
        valueTextView.setLayoutParams(valueParams);

        layout.addView(valueTextView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParams);
        containerContentView.addView(layout);
    }

    //status view,
    public void setPaymentResult(boolean result, String lyDo) {
        // Only a false result changes anything: the icon becomes the error drawable, the fail
        // section shows with lyDo as its text, and the success section is hidden. A true result
        // leaves the view as it was, so a success header has to come from setStatus.
        if (!result) {
            icon.setImageResource(DrawableResources.ic_payment_error);
            failLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            top_view_container.setBackgroundResource(app.res2.DrawableResources.uiv3_payment_faile_top_background);
            tvReason.setText(lyDo);
        }
    }


    // add 1 textview, 1 child view
    public void addTextWithView(String normalText, UIV3TextView childView) {
        // Same horizontal row and 3:2 weight split as addSplitRow. The left label is built here
        // and the caller's view goes on the right, end-aligned. That view must not already have a
        // parent.
        LinearLayout layout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParamsLeftText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(normalText);
        textView.setLayoutParams(layoutParamsLeftText);
        textView.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(textView);

        LinearLayout.LayoutParams layoutParamsRightText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsRightText.setMargins(10, 0, 0, 0);

        childView.setLayoutParams(layoutParamsRightText);
        childView.setGravity(Gravity.END);
        layout.addView(childView);

        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        containerContentView.addView(layout);
    }

    /**
     * Same 3:2 row as addSplitRow, with both texts built here: the label in neural_600 on the left
     * and the value in neural_900, end-aligned, on the right.
     */
    public void addTwoTextRow(String normalText, String blackText) {
        LinearLayout layout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParamsLeftText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(normalText);
        textView.setLayoutParams(layoutParamsLeftText);
        textView.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(textView);

        LinearLayout.LayoutParams layoutParamsRightText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsRightText.setMargins(10, 0, 0, 0);
        UIV3TextView tvRightText = new UIV3TextView(getContext());
        tvRightText.setText(blackText);
        tvRightText.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_900);
        tvRightText.setLayoutParams(layoutParamsRightText);

        tvRightText.setGravity(Gravity.END);
        layout.addView(tvRightText);

        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        containerContentView.addView(layout);
    }
}

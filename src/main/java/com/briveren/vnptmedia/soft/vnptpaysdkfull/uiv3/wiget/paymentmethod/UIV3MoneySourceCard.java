/*
 * Card showing a payment money source with a title, an icon, a styled content line, a change
 * button, and a bottom row with text, a switch and a divider. initViews runs in every constructor
 * and binds the children, which the setters then fill. setMoneySource and setMoneySourceSimple
 * apply the normal background and colour the amount. setErrorState applies the error background,
 * hides the bottom row and colours the whole message. Clicks on the change text reach a
 * ConfirmCallback through ChangeClickListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.util.AppHelper;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3MoneySourceCard extends RelativeLayout {

    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public ImageView bankIcon;
    public View root;
    public UIV3TextView changeText;
    public RelativeLayout bottomContainer;
    public UIV3TextView bottomText;
    public SwitchButton switchButton;
    public View line;

    public UIV3MoneySourceCard(Context context) {
        super(context);
        initViews();
    }

    public UIV3MoneySourceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3MoneySourceCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void hideChangeButton() {
        this.changeText.setVisibility(GONE);
    }

    public void showChangeButton() {
        this.changeText.setVisibility(VISIBLE);
    }

    /**
     * Each call replaces the previous listener. The callback is wrapped, so it never receives the
     * view.
     */
    public void setChangeOnClick(ActivityPaymentConfirm.ConfirmCallback callback) {
        this.changeText.setOnClickListener(new ChangeClickListener(callback));
    }

    public void initViews() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated into this view, so view is this card and both lookups search the
        // same children.
        View view = inflater.inflate(LayoutRes.uiv3_layout_source_money_card, this);
        root = view.findViewById(ViewIds.root);
        titleText = (UIV3TextView) view.findViewById(ViewIds.text_tittle);
        contentText = (UIV3TextView) view.findViewById(ViewIds.text_content);
        bankIcon = (ImageView) view.findViewById(ViewIds.image_bank_icon);
        changeText = (UIV3TextView) findViewById(ViewIds.text_change);
        bottomContainer = (RelativeLayout) findViewById(ViewIds.bottom_container);
        bottomText = (UIV3TextView) findViewById(ViewIds.bottom_text);
        switchButton = (SwitchButton) findViewById(ViewIds.switch_button);
        line = findViewById(ViewIds.line);
    }

    /**
     * Passing -1 as resourceIcon keeps whatever icon was loaded before. message must be non-null
     * because its length sets the span end. The span covers the whole message; for example, a
     * 12-character message is coloured from 0 to 12.
     */
    public void setErrorState(String sourceName, String message, int resourceIcon) {
        // Hides the whole bottom row. setBottom is the only method here that shows it again.
        bottomContainer.setVisibility(GONE);
        root.setBackgroundResource(DrawableResources.uiv3_money_source_background_error);
        titleText.setText(sourceName);
        if (resourceIcon != -1)
            Glide.with(getContext()).load(resourceIcon).into(bankIcon);
        SpannableString spannablePromoString = new SpannableString(message);
        spannablePromoString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.sematic_error_500)),
                0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannablePromoString);
    }

    /**
     * accoutName and money must be non-null, because accoutName.length() and
     * money.equalsIgnoreCase are called on them.
     */
    public void setMoneySource(String sourceName, String accoutName, String money, String iconUrl, int defaultIcon) {
        titleText.setText(sourceName);
        root.setBackgroundResource(DrawableResources.uiv3_money_source_background);
        // When both a URL and a resource id are given, the resource request starts last and Glide
        // lets it replace the URL request on the same ImageView, so the resource icon is shown.
        // Passing -1 leaves the URL icon in place.
        if (iconUrl != null) {
            Glide.with(getContext()).asBitmap().load(iconUrl).into(bankIcon);
        }
        if (defaultIcon != -1) {
            Glide.with(getContext()).load(defaultIcon).into(bankIcon);
        }

        // The spans below run from offset accoutName.length() to the end of the combined text.
        SpannableStringBuilder styledText = new SpannableStringBuilder(AppHelper.concatTwoStrings(accoutName, money));

        // phí "Miễn phí" hiển thị màu xanh
        ForegroundColorSpan foregroundColorSpan = money.equalsIgnoreCase("Miễn phí")
                ? new ForegroundColorSpan(getResources().getColor(ColorResources.green))
                : new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        styledText.setSpan(foregroundColorSpan, accoutName.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(styleSpan, accoutName.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(styledText);
    }

    /**
     * Same flow as setMoneySource, but the amount always takes primary_500 with no free-fee check,
     * and the icon's background is cleared to transparent.
     */
    public void setMoneySourceSimple(String moneySourceName, String account, String totalMoney, String iconUrl, int resourceId) {

        titleText.setText(moneySourceName);
        root.setBackgroundResource(DrawableResources.uiv3_money_source_background);
        if (iconUrl != null) {
            Glide.with(getContext()).asBitmap().load(iconUrl).into(bankIcon);
        }
        if (resourceId != -1) {
            Glide.with(getContext()).load(resourceId).into(bankIcon);
        }
        // The background is cleared right after the Glide requests start; it does not wait for the
        // image to load.
        bankIcon.setBackgroundResource(android.R.color.transparent);
        SpannableStringBuilder styledText = new SpannableStringBuilder(AppHelper.concatTwoStrings(account, totalMoney));

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        styledText.setSpan(foregroundColorSpan, account.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(styleSpan, account.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(styledText);
    }

    /**
     * Hides the switch, bottom text and divider one by one, leaving bottomContainer's own
     * visibility unchanged.
     */
    public void hideExtras() {
        switchButton.setVisibility(GONE);
        bottomText.setVisibility(GONE);
        line.setVisibility(GONE);
    }

    /**
     * Shows the container but not the bottomText or switch that hideExtras hid, so after
     * hideExtras the new text stays hidden.
     */
    public void setBottom(String bottom) {
        bottomText.setText(bottom);
        bottomContainer.setVisibility(VISIBLE);
    }

    /**
     * Sets only the switch's checked state; no listener is installed.
     */
    public void setcheck(boolean checked) {
        switchButton.setChecked(checked);
    }
}

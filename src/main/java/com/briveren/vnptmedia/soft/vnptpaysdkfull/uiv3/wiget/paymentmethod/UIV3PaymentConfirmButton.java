/*
 * Bottom bar combining a payment button with an amount row made of a title, a value and a divider.
 * initViews runs in every constructor and binds the children. The setters then set the amount text
 * and the button's label, listener and enabled state. The button has a platform enabled flag and
 * its own enable state, and some methods change only one of them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentConfirmButton extends RelativeLayout {

    public UIV3IconButton button;
    public UIV3TextView moneyText;
    public UIV3TextView moneyTitleText;
    public RelativeLayout moneyContainer;
    public View divider;

    public UIV3PaymentConfirmButton(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Sets both the platform enabled flag, which governs clicks, and the button's own enable
     * state. Clickable is left unchanged.
     */
    public void setEnable(boolean enabled) {

        this.button.setEnabled(enabled);
        this.button.setEnableState(enabled);
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.uiv3layout_button_payment_confirm, this);
        button = view.findViewById(ViewIds.button);
        moneyText = (UIV3TextView) view.findViewById(ViewIds.text_money);
        moneyTitleText = (UIV3TextView) view.findViewById(ViewIds.text_money_tittle);
        moneyContainer = view.findViewById(ViewIds.text_money_container);
        divider = view.findViewById(ViewIds.vDivide);
    }

    /**
     * Only the divider is hidden; the amount row stays as it is.
     */
    public void hideDivider(){
        divider.setVisibility(GONE);
    }

    public UIV3IconButton getButton() {
        return button;
    }


    /**
     * set text và trạng thái enable của button
     *
     * @param buttonString :String : hiển thị trên button
     * @param moneyString  : String : hiển thị trên moneyText
     * @param isClick      : boolean : xác định button có enable không
     */
    public void setMoneyAndButtonEnabled(String buttonString, String moneyString, boolean isClick, OnClickListener onClickListener) {

        // Clickable, the custom enable state and enabled are all set from isClick, so false blocks
        // clicks even though a listener is attached below. The listener replaces any earlier one.
        button.setClickable(isClick);
        button.setEnableState(isClick);
        button.setEnabled(isClick);
        setMoney(moneyString);
        this.button.setOnClickListener(onClickListener);
        this.button.setText(buttonString);
    }

    /**
     * dùng để set layout ẩn hoặc hiện
     * @param controlState      : boolean : true thì ẩn moneyContainer và disable button
     */
    public void setMoneyVisible(boolean controlState) {

        // true hides the amount row and clears only the custom enable state. false shows the row
        // again but does not restore the button's state.
        if(controlState){
            moneyContainer.setVisibility(GONE);
            button.setEnableState(false);
        }
        else moneyContainer.setVisibility(VISIBLE);
    }

    /**
     * Unlike setMoneyAndButtonEnabled, this leaves the button's enabled and clickable state alone
     * and also calls hideIconWithBackground on it.
     */
    public void setMoneyAndButton(String buttonName, String moneyString, OnClickListener onClickListener) {
        setMoney(moneyString);
        this.button.setOnClickListener(onClickListener);
        this.button.setText(buttonName);
        this.button.hideIconWithBackground();
    }

    /**
     * Replaces any listener set by setMoneyAndButton or setMoneyAndButtonEnabled.
     */
    public void setClickListenner(OnClickListener onClickListener) {
        this.button.setOnClickListener(onClickListener);
    }

    public void setMoney(String money) {
        this.moneyText.setText(money);
    }

    public void setMoneyTitle(String moneyTitle){
        this.moneyTitleText.setText(moneyTitle);
    }


}

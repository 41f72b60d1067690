/*
 * Shows one bank account as an icon, a bank name and an account number, with an optional lock
 * label. Glide loads the icon from a URL. showBank shows the account at full opacity, while
 * showBankLocked also sets the lock label's visibility and dims everything when the account is
 * locked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BankAccountIcon extends RelativeLayout {
    public UIV3TextView bankNameView;
    public UIV3TextView accountNumberView;
    public UIV3TextView lockView;
    public ImageView bankIconView;

    //region Hiển thị icon ngân hàng
    public void showBank(String icoUrl, String bankName, String accountNumber) {
        // Alpha is reset to 1 on all four views so that a view dimmed by an earlier showBankLocked
        // call is restored. The lock label's visibility is left as it was.
        bankNameView.setText(bankName);
        accountNumberView.setText(accountNumber);
        // Glide loads the image asynchronously, so the icon can appear after the texts.
        Glide.with(getContext()).asBitmap().load(icoUrl).into(bankIconView);
        bankNameView.setAlpha(1f);
        lockView.setAlpha(1f);
        accountNumberView.setAlpha(1f);
        bankIconView.setAlpha(1f);
    }

    /**
     * When isLocked is true, the lock label is shown and all four views are dimmed to 0.5 alpha.
     * When false, the lock label is hidden and all four views are restored to full alpha.
     */
    public void showBankLocked(String icoUrl, String bankName, String accountNumber, boolean isLocked) {
        bankNameView.setText(bankName);
        accountNumberView.setText(accountNumber);
        Glide.with(getContext()).asBitmap().load(icoUrl).into(bankIconView);
        if (isLocked) {
            lockView.setVisibility(VISIBLE);
            bankNameView.setAlpha(0.5f);
            lockView.setAlpha(0.5f);
            accountNumberView.setAlpha(0.5f);
            bankIconView.setAlpha(0.5f);
        } else {
            lockView.setVisibility(GONE);
            bankNameView.setAlpha(1f);
            lockView.setAlpha(1f);
            accountNumberView.setAlpha(1f);
            bankIconView.setAlpha(1f);
        }
    }
    //endregion Hiển thị icon ngân hàng

    //region contructor
    public UIV3BankAccountIcon(Context context) {
        super(context);
        initView();
    }

    public UIV3BankAccountIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3BankAccountIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // inflate with this view as root attaches the layout and returns this view, so the lookups
        // search the box's own children.
        View rootView = inflater.inflate(LayoutRes.uiv3_bank_account_icon, this);
        bankNameView = rootView.findViewById(ViewIds.text_bank);
        lockView = rootView.findViewById(ViewIds.text_lock);
        accountNumberView = rootView.findViewById(ViewIds.text_account_number);
        bankIconView = rootView.findViewById(ViewIds.image_bank_icon);
    }
    //endregion contructor
}

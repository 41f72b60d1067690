package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BankIcon extends RelativeLayout {
    public UIV3TextView bankNameView;
    public UIV3TextView lockView;
    public ImageView bankIconView;

    //region Hiển thị icon ngân hàng
    public void showBank(String icoUrl, String bankName) {
        bankNameView.setText(bankName);
        Glide.with(getContext()).asBitmap().load(icoUrl).into(bankIconView);
    }

    /**
     * The bank is dimmed when its name equals any entry in bankShowLockList, ignoring case. A null
     * or empty list skips that check. A bankStatus of 4 also shows the lock label, and any other
     * value hides it. Alpha is reset to 1 first, so a reused view is not left dimmed.
     */
    public void showBankWithStatus(String icoUrl, String bankName, ArrayList<String> bankShowLockList, int bankStatus) {
        bankNameView.setText(bankName);
        Glide.with(getContext()).asBitmap().load(icoUrl).into(bankIconView);
        boolean addLabelFailed = false;
        if (bankShowLockList != null && bankShowLockList.size() > 0) {
            for (int i = 0; i < bankShowLockList.size(); i++) {
                // bankName must be non-null whenever the list has entries, or this call throws.
                if (bankName.equalsIgnoreCase(bankShowLockList.get(i))) {
                    addLabelFailed = true;
                    break;
                }
            }
        }
        bankNameView.setAlpha(1f);
        bankIconView.setAlpha(1f);
        if (addLabelFailed) {
            bankNameView.setAlpha(0.5f);
            bankIconView.setAlpha(0.5f);
        }
        if (bankStatus == 4) {
            lockView.setVisibility(VISIBLE);
            bankNameView.setAlpha(0.5f);
            lockView.setAlpha(0.5f);
            bankIconView.setAlpha(0.5f);
        } else lockView.setVisibility(GONE);
    }
    //endregion Hiển thị icon ngân hàng

    //region contructor
    public UIV3BankIcon(Context context) {
        super(context);
        initView();
    }

    public UIV3BankIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3BankIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout. The ids must exist in
        // uiv3_bank_icon.
        View rootView = inflater.inflate(LayoutRes.uiv3_bank_icon, this);
        bankNameView = rootView.findViewById(ViewIds.text_bank);
        lockView = rootView.findViewById(ViewIds.text_lock);
        bankIconView = rootView.findViewById(ViewIds.image_bank_icon);
    }
    //endregion contructor
}

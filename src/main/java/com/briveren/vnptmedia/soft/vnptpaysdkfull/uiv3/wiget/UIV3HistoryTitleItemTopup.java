/*
 * Shows a top-up history section header with a title, a money caption and an amount. init inflates
 * the layout and binds the views. setTitleMoneyValues hides the filter row and fills all three
 * texts, while setDataMoney rewrites only the amount. The filter title view is looked up in init
 * but kept only as a local, so nothing here sets its text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3HistoryTitleItemTopup extends LinearLayout {
    public UIV3TextView titleView;
    public UIV3TextView moneyTitleView;
    public UIV3TextView moneyOutView;
    public interface ItemListener{
    }
    public ItemListener itemListener;
    public View filterLayout;

    public UIV3HistoryTitleItemTopup(Context context) {
        super(context);
        init();
    }

    public UIV3HistoryTitleItemTopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3HistoryTitleItemTopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIV3HistoryTitleItemTopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_history_item_topup_title_uiv3, this);
        titleView = view.findViewById(ViewIds.tvTitle);
        UIV3TextView filterTitleView = view.findViewById(ViewIds.tvTitleFilter);
        moneyTitleView = view.findViewById(ViewIds.tvMoneyTitle);
        moneyOutView = view.findViewById(ViewIds.tvMoneyOut);
        filterLayout = view.findViewById(ViewIds.llFilter);
        View ivClear = view.findViewById(ViewIds.ivClear);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){

                }
            }
        });
    }

    /**
     * The parameter order is title, amount, then caption: the second argument goes to moneyOutView
     * and the third to moneyTitleView, so swapping them puts the caption in the amount slot.
     */
    public void setTitleMoneyValues(String title , String out,String moneyTitle) {
        filterLayout.setVisibility(GONE);
        this.titleView.setText(title);
        this.moneyTitleView.setText(moneyTitle);
        this.moneyOutView.setText(out);
    }

    /**
     * Leaves the title, caption and filter row as they are.
     */
    public void setDataMoney(String out) {
        this.moneyOutView.setText(out);
    }
}

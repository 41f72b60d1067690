/*
 * Shows a history section header with money-in and money-out totals that can switch to a filter
 * row. init inflates the layout and binds the views. showFilter shows the filter row with its
 * text, hides the title and stores a ClearListener, which the clear icon calls when tapped.
 * setTitleAndMoney switches back to the title, while setMoneyValues updates only the two amounts
 * and leaves the visible row as it is.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3HistoryTitleItem extends LinearLayout {
    public UIV3TextView titleView;
    public UIV3TextView moneyInView;
    public UIV3TextView moneyOutView;
    /**
     * Callback for a tap on the clear icon; it is the only event this header reports.
     */
    public interface ClearListener{
        void onClear();
    }
    public ClearListener clearListener;
    public View filterLayout;
    public UIV3TextView filterTitleView;

    public UIV3HistoryTitleItem(Context context) {
        super(context);
        init();
    }

    public UIV3HistoryTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3HistoryTitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIV3HistoryTitleItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_history_item_title_uiv3, this);
        titleView = view.findViewById(ViewIds.tvTitle);
        filterTitleView = view.findViewById(ViewIds.tvTitleFilter);
        moneyInView = view.findViewById(ViewIds.tvMoneyIn);
        moneyOutView = view.findViewById(ViewIds.tvMoneyOut);
        filterLayout = view.findViewById(ViewIds.llFilter);
        View ivClear = view.findViewById(ViewIds.ivClear);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any showFilter call do nothing, since the listener is still null.
                if(clearListener != null){
                    clearListener.onClear();
                }
            }
        });
    }

    public void showFilter(String textFilter, ClearListener clearListener){
        filterLayout.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        filterTitleView.setText(textFilter);
        // The listener is replaced on each call and stays set after setTitleAndMoney, which does
        // not reset it.
        this.clearListener = clearListener;
    }

    public void setMoneyValues(String in, String out) {
        this.moneyInView.setText(in);
        this.moneyOutView.setText(out);
    }

    /**
     * Hides the filter row and shows the title.
     */
    public void setTitleAndMoney(String title, String in, String out) {
        filterLayout.setVisibility(GONE);
        this.titleView.setVisibility(VISIBLE);
        this.titleView.setText(title);
        this.moneyInView.setText(in);
        this.moneyOutView.setText(out);
    }
}

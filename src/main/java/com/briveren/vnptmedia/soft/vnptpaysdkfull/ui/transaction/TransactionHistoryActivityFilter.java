/*
 * Lets the user pick a month of the current year, or open a custom date-range screen, and returns
 * the chosen range to the caller as activity result extras. onCreate builds one item per month
 * from month 1 up to the current month, checks the one matching the incoming monthSelected extra,
 * and appends a sentinel item with month number -1. setMonthItems binds these items to the list.
 * Tapping a month returns its bounds directly. The sentinel starts
 * TransactionHistoryActivitySearchOption with request code 1, and onActivityResult relays that
 * screen's range back with optional set to true.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.MonthItem;

import java.util.ArrayList;

import app.bill.history.adapter.MonthAdapter;
import app.util.AppHelper;
import app.util2.WalletUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class TransactionHistoryActivityFilter extends BaseActivity {

    /**
     * Month to show as checked; the default 0 matches no item because months start at 1.
     */
    public int selectedMonth = 0;

    public ListView listView;

    /**
     * Show month selection screen
     *
     * @param monthItems : Month item list
     */
    public void setMonthItems(final ArrayList<MonthItem> monthItems) {
        MonthAdapter adapter = new MonthAdapter(this, monthItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                MonthItem monthItem = monthItems.get(position);

                if (monthItem.getMonthNo() != -1) {
                    String fromTime = "";
                    String toTime = "";
                    // Months below 10 get a leading zero so the bounds are yyyyMM prefixes. For
                    // example, month 3 of year Y gives fromTime "Y03" and toTime "Y03" followed by
                    // getDaysInMonth("03/Y").
                    if (monthItem.getMonthNo() < 10) {
                        toTime = monthItem.getYearNo() + "0" + monthItem.getMonthNo() + WalletUtils.getDaysInMonth("0" + monthItem.getMonthNo() + "/" + monthItem.getYearNo()) + "";
                        fromTime = monthItem.getYearNo() + "0" + monthItem.getMonthNo() + "";
                    } else {
                        toTime = "" + monthItem.getYearNo() + monthItem.getMonthNo() + WalletUtils.getDaysInMonth(monthItem.getMonthNo() + "/" + monthItem.getYearNo()) + "";
                        fromTime = monthItem.getYearNo() + "" + monthItem.getMonthNo() + "";
                    }

                    Intent intent = new Intent();
                    intent.putExtra("fromTime", fromTime);
                    intent.putExtra("toTime", toTime);
                    intent.putExtra("monthSelected", monthItem.getMonthNo());
                    // false marks a plain month pick; the custom-range path sends true.
                    intent.putExtra("optional", false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The -1 sentinel has no bounds of its own, so the range comes back later
                    // through onActivityResult with request code 1.
                    Intent intent = new Intent(TransactionHistoryActivityFilter.this, TransactionHistoryActivitySearchOption.class);
                    startActivityForResult(intent, 1);
                }


            }
        });
    }

    /**
     * @param requestCode : The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  : The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        : An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Any other result code, such as a cancelled search screen, leaves this screen open
            // with nothing returned.
            if (resultCode == RESULT_OK) {
                // The search screen stores Strings and an int, so getSerializable yields a String
                // and an Integer. The int cast unboxes monthSelected, which that screen always
                // sets to -1.
                String fromTime = (String) data.getExtras().getSerializable("fromTime");
                String toTime = (String) data.getExtras().getSerializable("toTime");
                int monthSelected = (int) data.getExtras().getSerializable("monthSelected");

                Intent intent = new Intent();
                intent.putExtra("fromTime", fromTime);
                intent.putExtra("toTime", toTime);
                intent.putExtra("monthSelected", monthSelected);
                intent.putExtra("optional", true);
                setResult(RESULT_OK, intent);
                finish();

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.transaction_history_filter_activity);

        try {
            // A missing extra leaves the default 0, so no month starts checked.
            selectedMonth = getIntent().getIntExtra("monthSelected", 0);
        } catch (Exception e) {

        }

        ImageView ivBack = findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = findViewById(ViewIds.listView);
        ArrayList<MonthItem> monthItems = new ArrayList<MonthItem>();
        // Only months up to the current one are listed; for example, in month 4 the list holds
        // months 1 to 4 plus the sentinel.
        int maxMonth = WalletUtils.getMonth(WalletUtils.currentTimestamp());
        int curYear = WalletUtils.getYear(WalletUtils.currentTimestamp());
        for (int i = 1; i <= maxMonth; i++) {
            int checked = (i == selectedMonth) ? 1 : 0;
            monthItems.add(new MonthItem(i, curYear, AppHelper.concatMixedFour("Tháng ", i, "/", curYear), checked));
        }
        // Sentinel entry: month -1 with an empty label stands for the custom-range choice handled
        // in the click listener.
        monthItems.add(new MonthItem(-1, 0, "", 0));

        setMonthItems(monthItems);
    }
}

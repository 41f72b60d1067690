/*
 * Lets the user pick a top-up amount from a searchable list and hands the choice back to the
 * calling activity as a result. The intent's "packageType" extra decides which CardsValue list is
 * shown. Typing in the search box filters the adapter, and tapping an item returns both the
 * package type and the chosen CardValue before the screen closes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import app.bill.history.adapter.CardValueSearchAdapter;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

import java.util.List;

public class AutoPayTopupPriceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public List<CardValue> cardValues;
    public WinsetSearch searchView;
    public CardValueSearchAdapter adapter;
    public String packageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bill_payment_search_province_activity);

        //Define header bar
        TextView textViewTitle = (TextView) findViewById(ViewIds.tvTitle);
        textViewTitle.setText("Chọn mệnh giá");

        listView = (ListView) findViewById(ViewIds.listView);
        packageType = getIntent().getStringExtra("packageType");

        // Matching is case-insensitive, so "golden" and "GOLDEN" both take the first list; a
        // missing extra (null) or any other value gets the low-balance list.
        if (packageType != null && packageType.equalsIgnoreCase("GOLDEN")) {
            cardValues = CardsValue.getValuesAutoPay();
        } else {
            cardValues = CardsValue.getLowBalanceAutoPay();
        }

        adapter = new CardValueSearchAdapter(cardValues, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchView = (WinsetSearch) findViewById(ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");

        searchView.getTextView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Filtering runs on every text change rather than on submit; returning false from
                // both callbacks leaves the search view's default handling in place.
                if (adapter != null) {
                    adapter.getFilter();
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        ImageView imgBack = (ImageView) findViewById(ViewIds.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back icon sets no result, so the caller receives RESULT_CANCELED
                // and no extras.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The item is whatever the list view's adapter returns for the tapped position at that
        // moment.
        CardValue value = (CardValue) listView.getItemAtPosition(position);

        Intent intent = new Intent();
        // The packageType received in the intent is sent back unchanged beside the chosen value.
        intent.putExtra("packageType", packageType);
        intent.putExtra("cardValue", value);
        setResult(RESULT_OK, intent);
        finish();
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;

import java.util.ArrayList;
import java.util.List;

import app.flight.filter.BookingFlightFilterAdapter;

/**
 * Flight filter of one category (airline or seat class): a "select all" box over the options of
 * BookingFlightFilterAdapter. The options come in "filterItems", the category in "filterType";
 * "Apply" returns the ticked options in "selectedItems".
 */
public class BookingFlightFilterOtherActivity extends BaseActivity {

    public CheckBox selectAllCheckBox;
    public List<BookingFlightFilterObject> filterItems = new ArrayList<>();
    public ArrayList<BookingFlightFilterObject> selectedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public BookingFlightFilterAdapter adapter;

    /** The adapter reports each tick here, so the select-all box follows the rows. */
    public static class FilterListener implements BookingFlightFilterAdapter.FilterSelectionListener {
        public final BookingFlightFilterOtherActivity activity;

        public FilterListener(BookingFlightFilterOtherActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("filterType");
        if (type == null) {
            type = "";
        }
        if (getIntent().getSerializableExtra("filterItems") != null) {
            filterItems = (List<BookingFlightFilterObject>) getIntent().getSerializableExtra("filterItems");
        }
        for (BookingFlightFilterObject item : filterItems) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(type);
        root.addView(title);
        selectAllCheckBox = new CheckBox(this);
        selectAllCheckBox.setChecked(!filterItems.isEmpty() && selectedItems.size() == filterItems.size());
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItems.clear();
                for (BookingFlightFilterObject item : filterItems) {
                    item.setIsSelected(selectAllCheckBox.isChecked());
                    if (selectAllCheckBox.isChecked()) {
                        selectedItems.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(selectAllCheckBox);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookingFlightFilterAdapter(this, filterItems, type, recyclerView, selectedItems, new FilterListener(this));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button apply = new Button(this);
        apply.setText("Áp dụng");
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("selectedItems", selectedItems);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(apply);
        setContentView(root);
    }
}

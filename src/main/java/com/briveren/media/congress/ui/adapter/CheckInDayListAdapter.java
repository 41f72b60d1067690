/*
 * Binds one row per check-in day: the day text as title and a nested vertical list of that day's
 * entries, each shown through a new CheckInTimeListAdapter.
 */
package com.briveren.media.congress.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.congress.module.core.R;
import app.ui.binding.AdapterDayHistoryBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveren.media.congress.model.entities.HistoryCheckInDayModel;

import java.util.List;

public class CheckInDayListAdapter extends BaseQuickAdapter<HistoryCheckInDayModel, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it holds only the adapter of the most recently bound row, not
     * that of any particular day.
     */
    public CheckInTimeListAdapter timeListAdapter;

    public CheckInDayListAdapter(List<HistoryCheckInDayModel> data) {
        super(R.layout.adapter_day_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryCheckInDayModel item) {
        AdapterDayHistoryBinding binding = AdapterDayHistoryBinding.bind(helper.itemView);

        // Rows whose item or day is null are not rebound, so a recycled holder keeps the views of
        // the row it showed before.
        if (item != null && item.getDay() != null) {

            // the first day hides this view; recycled holders must show it again
            if (helper.getAdapterPosition() == 0) {
                binding.rootView.setVisibility(View.INVISIBLE);
            } else {
                binding.rootView.setVisibility(View.VISIBLE);
            }

            binding.title.setText(item.getDay());
            // A fresh inner adapter and layout manager are made on each bind, so the nested list
            // always matches this item's entries.
            timeListAdapter = new CheckInTimeListAdapter(item.getArrayList());
            binding.list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            binding.list.setAdapter(timeListAdapter);

        }
    }
}

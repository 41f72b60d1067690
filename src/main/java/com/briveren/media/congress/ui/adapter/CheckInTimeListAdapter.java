/*
 * Binds one check-in entry: the create time in historyText, falling back to empty text, and the
 * session name, address and seat filled into format_check_in_list in timeText.
 */
package com.briveren.media.congress.ui.adapter;

import app.congress.module.core.R;
import app.ui.binding.TimeHistoryItemBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveren.media.congress.model.entities.HistoryCheckInModel;

import java.util.List;

public class CheckInTimeListAdapter extends BaseQuickAdapter<HistoryCheckInModel, BaseViewHolder> {

    public CheckInTimeListAdapter(List<HistoryCheckInModel> data) {
        super(R.layout.adapter_time_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryCheckInModel item) {
        TimeHistoryItemBinding binding = TimeHistoryItemBinding.bind(helper.itemView);

        // A null item leaves the holder's previous texts in place.
        if (item != null) {
            binding.historyText.setText(item.getCreateTime() != null
                    ? item.getCreateTime()
                    : "");
            // When the session name or address is null, timeText is set as empty text so a recycled
            // holder drops the previous row's text.
            if (item.getSessionName() != null && item.getAddress() != null) {
                // String.format fills the resource's placeholders in the order session name,
                // address, seat. A null seat prints as the text null.
                binding.timeText.setText(String.format(mContext.getString(R.string.format_check_in_list),
                        item.getSessionName(),
                        item.getAddress(),
                        item.getSeat())
                );
            } else {
                binding.timeText.setText("");
            }
        }
    }
}

/*
 * Diff rules for call rows: two calls are the same row when their ids are equal, and unchanged
 * when Call.equals holds.
 */
package vn.briveren.ott.newcomponent.presenter.calllist;

import androidx.recyclerview.widget.DiffUtil;

import vn.briveren.ott.model.Call;

public class CallComparator extends DiffUtil.ItemCallback<Call> {
    @Override
    public boolean areItemsTheSame(Call oldItem, Call newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Call oldItem, Call newItem) {
        return oldItem.equals(newItem);
    }
}

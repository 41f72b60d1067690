/*
 * Base class for paging list adapters; it takes a DiffUtil callback to compare items and makes the
 * adapter's protected getItem available as a public lookup.
 */
package vn.briveren.ott.newcomponent.presenter.base;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

public abstract class BasePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {

    public BasePagingAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public T getItemData(int position) {
        return getItem(position);
    }
}

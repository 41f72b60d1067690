/*
 * Grid adapter for one group's children, using BaseFilterAdapter's toggle selection. It starts
 * with null items; FilterPopupWindow.onItemSelected fills items and parentIndex when a group is
 * shown. Each click ends in onSelectionChanged, which passes the group index, the clicked child
 * and the live selection list to the FilterSecondaryListener.
 */
package filter.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import filter.base.BaseFilterAdapter;
import filter.listener.FilterClickListener;
import filter.listener.FilterSecondaryListener;

/**
 * 二级筛选适配器类，用于在RecyclerView中显示二级筛选项。
 * 继承自 {@link BaseFilterAdapter} 抽象类。
 */
public class SecondaryFilterAdapter extends BaseFilterAdapter {

    /**
     * Index of the group whose children are in items; it is 0 until a group is shown.
     */
    public int parentIndex;


    /**
     * 构造函数用于传入回调方法。
     *
     * @param listener 用于接收选择结果的监听器。
     */
    public SecondaryFilterAdapter(FilterSecondaryListener listener, int selectionMode) {
        // The adapter has no items until a group is chosen, so getItemCount returns 0.
        super(null, listener, selectionMode);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_common_second_filter, parent, false);
        // The inherited ItemViewHolder makes the whole cell clickable and forwards taps to this
        // adapter's onItemClick.
        return new SecondaryViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items != null && position < items.size()) {
            SecondaryViewHolder viewHolder = (SecondaryViewHolder) holder;
            viewHolder.checkedText.setText(items.get(position).getName());
            //单选或者多选选中项标记。
            boolean isSelected = selectedPositions.contains(position);
            // The checked state is set on every bind, true or false, because recycled cells keep
            // their old state.
            viewHolder.checkedText.setChecked(isSelected);
        }
    }



    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * ViewHolder类，用于持有RecyclerView中每个项的视图。
     */
    public static class SecondaryViewHolder extends ItemViewHolder{
        /**
         * 该项的复选文本视图。
         */
        public CheckedTextView checkedText;

        /**
         * 构造函数，初始化复选文本视图。
         *
         * @param itemView 项的视图。
         * @param listener 项点击监听器。
         */
        public SecondaryViewHolder(View itemView, FilterClickListener listener) {
            super(itemView, listener);
            checkedText = (CheckedTextView) itemView.findViewById(ViewIds.tv_filter);
        }
    }


    /**
     * The listener cast holds because the constructor only accepts a FilterSecondaryListener. The
     * ArrayList cast holds because the base creates selectedPositions as an ArrayList and only
     * clears or adds to it. The list passed is live, so the receiver must copy it, as
     * FilterPopupWindow does with clone.
     */
    @Override
    public void onSelectionChanged(int position) {
        ((FilterSecondaryListener) listener).onSecondaryItemSelected(parentIndex, items.get(position), (ArrayList<Integer>) selectedPositions);
    }
}

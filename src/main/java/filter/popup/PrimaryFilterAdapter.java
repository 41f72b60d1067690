/*
 * Single-choice list of top-level groups. selectedIndex marks the highlighted row, which is drawn
 * checked with an arrow drawable. A tap on a row's text view goes through PrimaryViewHolder to
 * onItemClick. That updates selectedIndex, tells the listener and redraws. items is assigned from
 * outside by FilterPopupWindow.refreshLists, and while it is null the list is empty.
 */
package filter.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import filter.base.FilterItem;
import filter.listener.FilterClickListener;

/**
 * 一级筛选项适配器类，负责在RecyclerView中显示一级筛选项列表。
 * 实现了 {@link FilterClickListener} 接口，以便处理项点击事件。
 */
public class PrimaryFilterAdapter extends RecyclerView.Adapter implements FilterClickListener {
    /**
     * 一级筛选项列表。
     */
    public List<FilterItem> items;
    /**
     * 当前选中的位置。
     */
    public int selectedIndex = 0;
    /**
     * 一级筛选项选中监听器。
     */
    public OnPrimaryItemSelectedListener listener;

    /**
     * 构造函数，接收一个一级筛选项选中监听器。
     *
     * @param listener 一级筛选项选中监听器，用于处理项的选中事件。
     */
    public PrimaryFilterAdapter(OnPrimaryItemSelectedListener listener) {
        // items is not set here; the owner must assign it before rows can show.
        this.listener = listener;
    }

    /**
     * 项点击事件处理方法。
     *
     * @param position 点击的项的位置。
     */
    @Override
    public void onItemClick(int position) {
        // Positions at or past the end of items are ignored.
        if (position < items.size()) {
            selectedIndex = position;
            // The listener runs before the redraw. In FilterPopupWindow it swaps the grid contents
            // to the clicked group.
            listener.onItemSelected(position, items.get(position));
            notifyDataSetChanged();
        }
    }

    /**
     * 获取项的数量。
     *
     * @return 项的数量。
     */
    @Override
    public int getItemCount() {
        // Null items give an empty list.
        return items == null ? 0 : items.size();
    }

    /**
     * 绑定数据到ViewHolder。
     *
     * @param holder   ViewHolder实例。
     * @param position 当前项的位置。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the current items are left unbound.
        if (items != null && position < items.size()) {
            PrimaryViewHolder viewHolder = (PrimaryViewHolder) holder;
            viewHolder.checkedText.setText(items.get(position).getName());
            // Only the selectedIndex row is checked. The other rows get the check and the arrow
            // cleared because their recycled views can still hold an earlier state.
            if (selectedIndex == position) {
                viewHolder.checkedText.setChecked(true);
                viewHolder.checkedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.arrow_left, 0);
            } else {
                viewHolder.checkedText.setChecked(false);
                viewHolder.checkedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * 创建ViewHolder实例。
     *
     * @param parent   父ViewGroup。
     * @param viewType 视图类型。
     * @return 新的ViewHolder实例。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_filter_primary, parent, false);
        return new PrimaryViewHolder(view, this);
    }

    /**
     * ViewHolder类，用于持有项的布局。
     */
    public static class PrimaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * 项的可选中文本视图。
         */
        public CheckedTextView checkedText;
        /**
         * 项点击监听器。
         */
        public FilterClickListener listener;

        /**
         * 构造函数，创建一个新的ViewHolder实例。
         *
         * @param itemView 项的布局视图。
         * @param listener 项点击监听器。
         */
        public PrimaryViewHolder(View itemView, FilterClickListener listener) {
            // Only checkedText takes the click, so parts of the row outside it do not select the
            // group.
            super(itemView);
            // 找到可选中的文本视图。
            checkedText = (CheckedTextView) itemView.findViewById(ViewIds.tv_filter);
            // 设置项点击事件。
            checkedText.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * 项点击事件处理方法。
         *
         * @param v 点击的视图。
         */
        @Override
        public void onClick(View v) {
            // The click listener is set only on checkedText, so the instanceof test passes for
            // real taps. Clicks with NO_POSITION during a layout change are dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && v instanceof CheckedTextView) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * 一级筛选项选中监听器接口。
     * 用于处理项的选中事件。
     */
    public interface OnPrimaryItemSelectedListener {
        /**
         * 项选中事件处理方法。
         *
         * @param index 选中项的位置。
         * @param item  选中的项。
         */
        void onItemSelected(int index, FilterItem item);
    }
}

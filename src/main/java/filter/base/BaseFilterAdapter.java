/*
 * Keeps an item list and a list of selected positions for a RecyclerView, and toggles positions as
 * rows are clicked. ItemViewHolder sends each tap on a row to onItemClick with the adapter
 * position. In mode 1 a new pick replaces the earlier ones, and in other modes the picks add up.
 * Every change redraws the whole list and then calls the subclass hook onSelectionChanged.
 */
package filter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import filter.listener.FilterClickListener;

/**
 * 多种选择类型选择框抽象基类。
 * - 基于{@link RecyclerView.Adapter}最终监听的是{@link FilterClickListener}，可自定义中转{@link FilterSelection}。
 * - 作用对象仍然是{@link ItemViewHolder}。
 */
public abstract class BaseFilterAdapter extends RecyclerView.Adapter implements FilterClickListener{

    //选择项列表。
    public List<FilterItem> items;

    /**
     * 选择模式（由父popup控制）：
     * 1.单选。
     * 2.多选。
     */
    public int selectionMode;

    public BaseFilterAdapter(List<FilterItem> items, FilterSelection listener,int selectionMode) {
        this.items = items;
        this.listener=listener;
        this.selectionMode=selectionMode;
    }

    //选择结果监听器。
    public FilterSelection listener;

    /**
     * 当前选中的位置列表。
     */
    public List<Integer> selectedPositions=new ArrayList<>();



    //外界直接选中方法。
    public void setSelected(List list) {
        // The given positions are copied in, so later changes to the caller's list do not reach
        // this adapter. A null or empty list leaves nothing selected.
        selectedPositions.clear();
        if (list == null || list.isEmpty()) {
            selectedPositions.clear();
        }else {
            selectedPositions.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null items count as zero rows, because SecondaryFilterAdapter starts with null items.
        return items == null ? 0 : items.size();
    }
    /**
     * 选中序号监听方法
     *
     * @param position 点击的position。
     */
    @Override
    public void onItemClick(int position) {
        // Clicking a selected position deselects it in any mode. The Integer cast on the next line
        // removes by value: with [3, 7] and a click on 7, the result is [3], whereas remove(7)
        // would take index 7.
        if (selectedPositions.contains(position)) {
            //取消选中。
            selectedPositions.remove((Integer) position);
        } else {
            // In single mode, [2] followed by a click on 4 gives [4]; in other modes it gives [2,
            // 4].
            if (selectionMode == 1) {
                //如果是单选模式，清除之前的所有选中项
                selectedPositions.clear();
            }
            //否则，添加到选中列表。
            selectedPositions.add(position);
        }
        // The redraw comes before the hook, and the hook sees selectedPositions already updated.
        notifyDataSetChanged();
        onSelectionChanged(position);
    }

    /**
     * 选择项被选中时调用的方法。
     *
     * @param position 选择项的位置。
     */
    public abstract void onSelectionChanged(int position);



    /**
     * ViewHolder类用于持有RecyclerView中每个项的视图。
     * implements OnClickListener为每个选项注册点击事件。
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FilterClickListener listener;

        /**
         * The whole row view takes the click, not only a child view.
         */
        public ItemViewHolder(View itemView, FilterClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // While a layout change is pending the position can be NO_POSITION; those clicks are
            // dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}

/*
 * Two-pane filter popup: a list of groups on one side and a grid with the chosen group's children
 * on the other. A group click calls onItemSelected, which loads that group's children into the
 * secondary adapter and restores its stored picks from selectedMap. Child clicks come back through
 * onSecondaryItemSelected, which updates selectedMap keyed by group index. In mode 1 the clicked
 * child is reported at once and the popup closes. In mode 2 a bottom bar appears: confirm gathers
 * every stored pick through getSelectedItems, and reset clears them.
 */
package filter.popup;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import filter.base.BaseFilterAdapter;
import filter.base.BaseFilterPopup;
import filter.base.FilterItem;
import filter.listener.FilterResultListener;
import filter.listener.FilterSecondaryListener;

/**
 * FilterPopupWindow 类是用于显示二级菜单的弹窗。
 * 它实现了 {@link BaseFilterPopup} 抽象类，并扩展了其功能以支持二级菜单。
 */
public class FilterPopupWindow extends BaseFilterPopup implements PrimaryFilterAdapter.OnPrimaryItemSelectedListener, FilterSecondaryListener {

    /**
     * These fields are assigned by createContentView and bindAdapter while the base constructor
     * runs. Java runs field initializers after super() returns, so giving these fields an
     * initializer would overwrite the values.
     */
    public RecyclerView primaryList;
    public RecyclerView secondaryList;
    public PrimaryFilterAdapter primaryAdapter;
    public LinearLayoutManager primaryLayoutManager;
    /**
     * The initializer sets this to 0 after the base constructor; nothing in the hooks reads it
     * earlier.
     */
    public int primaryIndex=0;
    public LinearLayout bottomBar;
    public ImageView collapseButton;
    public TextView resetButton;
    public TextView confirmButton;
    /**
     * 然后通过点击事件监听器来执行相应的操作，每次点击二级选项，都会向这个Map中存储一条记录。
     * 用于存储所有选中的筛选项，key为一级菜单项的位置，value为对应的选中筛选项的位置集合。
     * HashMap(Integer一级菜单项索引, List<Integer>二级菜单项索引集合)
     */
    public HashMap<Integer, List<Integer>> selectedMap;

    // 调用父类的构造函数
    public FilterPopupWindow(Context context, List<FilterItem> items,
                             FilterResultListener callback, int columnCount,int selectionMode) {
        // The base constructor calls createContentView, createAdapter, bindAdapter and initState
        // before this body runs.
        super(context, items, callback, columnCount,selectionMode);
    }

    /**
     * 绑定数据到二级筛选项列表。
     *
     * @param adapter 二级筛选项列表的适配器。
     */
    @Override
    public void bindAdapter(BaseFilterAdapter adapter) {
        // 创建一级筛选项列表的布局管理器和适配器
        primaryLayoutManager = new LinearLayoutManager(getContext());
        // The primary adapter's items stay null until refreshLists, so the group list is empty
        // until showAtAnchor.
        primaryAdapter = new PrimaryFilterAdapter(this);

        // 设置一级筛选项列表的布局管理器和适配器
        primaryList.setLayoutManager(primaryLayoutManager);
        primaryList.setAdapter(primaryAdapter);

        // 创建二级筛选项列表的布局管理器
        GridLayoutManager secondaryLayoutManager = new GridLayoutManager(getContext(), 2);

        // 设置二级筛选项列表的布局管理器和适配器
        secondaryList.setLayoutManager(secondaryLayoutManager);
        // The grid is fixed at two columns rather than taken from columnCount.
        secondaryList.setAdapter(adapter);
    }

    /**
     * 初始化弹窗的状态。
     */
    @Override
    public void initState() {
        // 初始化存储已选择筛选项的集合
        selectedMap = new HashMap<>();
    }

    /**
     * 创建弹窗的内容视图。
     *
     */
    @Override
    public View createContentView() {
        // 加载弹窗布局文件
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.popup_filter_link, null);

        // 获取一级和二级筛选项列表。
        primaryList = (RecyclerView) contentView.findViewById(ViewIds.rv_primary);
        secondaryList = (RecyclerView) contentView.findViewById(ViewIds.rv_secondary);

        // The bottom bar is looked up and shown only in mode 2. In other modes these button fields
        // stay null.
        if (getSelectionMode()==2) {
            //底部操作栏。
            bottomBar = (LinearLayout) contentView.findViewById(ViewIds.ll_bottom);
            //收起按钮。
            collapseButton = (ImageView) contentView.findViewById(ViewIds.iv_collapse);
            //底部操作栏的重置按钮。
            resetButton = (TextView) contentView.findViewById(ViewIds.tv_reset);
            //底部操作栏的确认按钮。
            confirmButton = (TextView) contentView.findViewById(ViewIds.tv_confirm);
            bottomBar.setVisibility(View.VISIBLE);
            collapseButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            resetButton.setOnClickListener(this);
        }

        return contentView;
    }

    /**
     * 创建适配器实例。
     *
     * @return 新创建的适配器。
     */
    @Override
    public BaseFilterAdapter createAdapter() {
        // The popup itself receives the secondary adapter's results through
        // FilterSecondaryListener.
        return new SecondaryFilterAdapter(this,getSelectionMode());
    }

    /**
     * 点击一级筛选项的事件处理方法。
     *
     * @param index 点击项的索引。
     * @param item  点击的筛选项实体。
     */
    @Override
    public void onItemSelected(int index, FilterItem item) {
        // The range check uses primaryIndex, which now equals index. An index past the end keeps
        // the old grid, but updateButtons still runs.
        primaryIndex = index;
        // Out-of-range indices leave the secondary list as it was.
        // A group without children shows an empty secondary list.
        if (getItems() != null && getItems().size() > primaryIndex) {
            if (getItems().get(index) != null) {
                SecondaryFilterAdapter adapter = (SecondaryFilterAdapter) getAdapter();
                List children = getItems().get(index).getChildren();
                ((SecondaryFilterAdapter) getAdapter()).parentIndex = index;
                // The adapter gets its own new list filled with the group's children, so it does
                // not share the group's children list.
                adapter.items = new ArrayList();
                adapter.notifyDataSetChanged();
                if (children != null) {
                    adapter.items.addAll(children);
                }
                adapter.notifyDataSetChanged();

                // 更新二级筛选项列表的选中状态
                List<Integer> selected = selectedMap.get(index);
                if (selected != null && !selected.isEmpty()) {
                    // setSelected copies the stored positions, so later clicks in the grid do not
                    // change the lists held in selectedMap.
                    getAdapter().setSelected(selected);
                } else {
                    getAdapter().setSelected(null);
                }
            }
        }
        // In mode 2 this refreshes the bottom bar for the current map. In mode 1 it does nothing.
        updateButtons();
    }

    /**
     * 因为每次显示Popup都会重新写入primaryList,并且primaryList会移动到顶部。因此需要每次显示Popup都要更新primaryList.
     * 此外需要记录primaryList的状态。并在下次重新打开时，进行状态恢复。
     */
    @Override
    public void showAtAnchor(View anchor, int columnCount) {
        // The popup is shown first; refreshLists then reloads the groups, restores the last group
        // and its picks, and scrolls the group list to the top.
        showAsDropDown(anchor);
        refreshLists();

    }

    /**
     * 点击二级筛选项的事件处理方法。
     *
     * @param position      所属一级菜单项的索引。
     * @param item          点击的二级筛选项实体。
     * @param selected position集合。
     */
    @Override
    public void onSecondaryItemSelected(int position, FilterItem item,ArrayList<Integer> selected) {
        // selected is the adapter's live selectedPositions, which later clicks and setSelected
        // keep changing, so a clone is stored. Mode 1 clears the map so only one group holds
        // picks. A pick in group 2 followed by one in group 0 leaves only key 0.
        if (getSelectionMode()==1){
            //存储已选中的筛选项。
            selectedMap.clear();
            selectedMap.put(position, (List<Integer>) selected.clone());
            //直接将所有选中筛选项发送到回调中，返回选中的筛选项对象。
            List<FilterItem> items=new ArrayList<>();
            // Only the clicked child is reported, together with the group index currently shown.
            items.add(item);
            getCallback().onFilterResult(primaryIndex, items);
            dismiss();

        }else {
            // Deselecting everything in a group removes its key, so updateButtons only sees
            // groups that still have a selection.
            if (selected.isEmpty()) {
                selectedMap.remove(position);
            } else {
                selectedMap.put(position, (List<Integer>) selected.clone());
            }
            updateButtons();
        }
    }

    /**
     * 获取所有选中的筛选项实体列表。
     *
     * @return 选中的筛选项实体列表。
     */
    public List<FilterItem> getSelectedItems() {
        // Each stored group key is mapped back through that group's children. For example, {1: [0,
        // 2]} yields children 0 and 2 of group 1. Results follow HashMap iteration order, not
        // group order. This assumes the items list has not changed since the picks were stored.
        List<FilterItem> selectedItems = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> entry : selectedMap.entrySet()) {
            //判断存储的HashMap是否为空。
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    int selectedItem = entry.getValue().get(i);
                    FilterItem item = (FilterItem) getItems().get(entry.getKey()).getChildren().get(selectedItem);
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    /**
     * 单选模式此方法不做任何处理。
     */
    public final void updateButtons() {
        if (getSelectionMode()==1){

        }else {
            // Reset is enabled only while at least one group has picks, because
            // onSecondaryItemSelected removes the keys of groups left empty.
            resetButton.setEnabled(!selectedMap.isEmpty());

            if (!selectedMap.isEmpty()) {
                confirmButton.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.product_color));
                confirmButton.setTextColor(ContextCompat.getColor(getContext(),android.R.color.white));
            } else {
                confirmButton.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.coloreee));
                confirmButton.setTextColor(ContextCompat.getColor(getContext(),ColorResources.color666));

            }
        }
    }

    /**
     * 更新列表并滚动到初始状态：第一项。
     */
    public final void refreshLists() {
        // The adapter gets the popup's own list, not a copy.
        primaryAdapter.items = getItems();
        primaryAdapter.notifyDataSetChanged();
        //重新展示时恢复之前记录的一级选中位置。
        if (getItems() != null && getItems().size() > primaryIndex) {
            primaryAdapter.selectedIndex = primaryIndex;
            primaryAdapter.notifyDataSetChanged();
            // This reloads the children and stored picks of the restored group.
            onItemSelected(primaryIndex,getItems().get(primaryIndex));
        }

        primaryList.scrollToPosition(0);
    }


    @Override
    public void onClick(View v) {
        // This handles the bottom-bar buttons and also taps on the content view background
        // registered in setupPopup.
        int viewId = v.getId();// 获取点击的视图ID。
        if (viewId == ViewIds.iv_collapse) {
            // 收起弹窗。
            getCallback().onCollapse();
            dismiss();
            return;
        } else if (viewId == ViewIds.tv_confirm) {// 确认按钮。
            List<FilterItem> selectedItems = getSelectedItems();
            // The index passed is the group currently shown, even when the picks come from several
            // groups.
            getCallback().onFilterResult(primaryIndex, selectedItems);
            dismiss();

        } else if (viewId == ViewIds.tv_reset) { // 重置按钮。
            // After clearing, refreshLists reloads the current group with nothing picked; the
            // popup stays open.
            selectedMap.clear();
            refreshLists();

        } else {// 默认情况：收起弹窗。
            getCallback().onCollapse();
            dismiss();
        }
        // The collapse button returns early. The other branches fall through to refresh the bar.
        updateButtons();
    }
}

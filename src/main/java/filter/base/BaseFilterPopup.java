/*
 * Base for full-screen filter popups. The constructor stores its arguments and then runs the
 * subclass hooks in a fixed order: createContentView, createAdapter, bindAdapter, then setupPopup
 * and initState. Views built in createContentView therefore exist when bindAdapter runs. State
 * created in initState does not exist yet during the earlier hooks. showAsDropDown shrinks the
 * height to the space below the anchor, so the popup fills the screen from the anchor down.
 */
package filter.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import filter.listener.FilterResultListener;

/**
 * 分类筛选弹窗抽象基类，用于定义所有弹窗的通用结构和行为。
 */
public abstract class BaseFilterPopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    public List<FilterItem> items=new ArrayList<>();

    public int columnCount;
    public FilterResultListener callback;
    public View contentView;
    public BaseFilterAdapter adapter;
    public int selectionMode;

    public Context getContext() {
        return context;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public FilterResultListener getCallback() {
        return callback;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public BaseFilterPopup(Context context, List<FilterItem> items, FilterResultListener callback, int columnCount,int selectionMode) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.columnCount = columnCount;
        this.selectionMode = selectionMode;
        this.contentView = createContentView();
        this.adapter = createAdapter();
        this.bindAdapter(this.adapter);
        setContentView(contentView);
        // setupPopup must follow setContentView and createContentView because it attaches this
        // popup's click listener to contentView.
        setupPopup();
        initState();
    }

    /**
     * 初始化状态。
     */
    public abstract void initState();

    /**
     * 创建content view的抽象方法，由子类实现。
     */
    public abstract View createContentView();

    /**
     * 创建content List Adapter的抽象方法，由子类实现。
     */
    public abstract BaseFilterAdapter createAdapter();

    /**
     * 绑定adapter的抽象方法，由子类实现。
     */
    public abstract void bindAdapter(BaseFilterAdapter adapter);

    public BaseFilterAdapter getAdapter() {
        return adapter;
    }

    /**
     * 依次对列表中的每个位置触发adapter的点击处理。
     *
     * @param list 位置列表。
     */
    public void selectPositions(List list) {
        // Each position goes through onItemClick, so the usual toggling applies: a position that
        // is already selected gets deselected, and in mode 1 only the last one in the list stays
        // selected. Elements must be Integer or the cast throws. A null or empty list does
        // nothing.
        BaseFilterAdapter adapter = this.adapter;
        if (adapter == null) {
            throw new NullPointerException("请实例化adapter");
        }
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                adapter.onItemClick((Integer) list.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置popup窗口的一些属性。
     */
    public void setupPopup() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        // Taps on the content view itself, outside children that take the click, reach this
        // popup's onClick.
        contentView.setOnClickListener(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // With a 2000-pixel display and an anchor whose visible bottom is at 300, the height
            // becomes 1700. Below API 24 the height stays MATCH_PARENT.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 显示PopupWindow的方法。
     *
     * @param anchor 锚点视图。
     * @param columnCount 未使用。
     */
    public  void showAtAnchor(View anchor, int columnCount) {
        // The columnCount argument is not read here.
        showAsDropDown(anchor);
    }


}

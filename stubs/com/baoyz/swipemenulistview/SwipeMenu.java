// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// The buttons of one row's swipe menu; made by a SwipeMenuCreator for the row's view type.
// Public fields, used directly by the app: menuItems the items, viewType the view type.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context context;
    public final List<SwipeMenuItem> menuItems = new ArrayList<>();
    public final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getViewType() {
        return viewType;
    }
}

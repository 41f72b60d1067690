// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// The buttons of one row's swipe menu; made by a SwipeMenuCreator for the row's view type.
// Public fields with the library's shrunk names, used directly by the app: b the items, c the view type.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context context;
    public final List<SwipeMenuItem> b = new ArrayList<>();
    public final int c;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.c = viewType;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        b.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return b;
    }

    public int getViewType() {
        return c;
    }
}

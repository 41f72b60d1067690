/*
 * Supplies each list row's swipe menu with a single red delete item 70 dp wide. Because that item
 * is the only one added, the click listener sees it as index 0.
 */
package app.remind.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.context.WalletApplication;
import app.res2.AppResources;

/**
 * Builds per-row swipe menus containing the delete ("Xóa") action.
 */
public class SwipeDeleteMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {

    public final RemindListFragment fragment;

    public SwipeDeleteMenuCreator(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds and attaches the delete menu item to a swipe menu.
     */
    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
        // The item is built with the application context, while its width comes from the
        // fragment's resources.
        com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(WalletApplication.getAppContext());
        deleteItem.background = new ColorDrawable(Color.rgb(249, 63, 37));
        deleteItem.title = "Xóa";
        deleteItem.titleSize = 13;
        deleteItem.titleColor = Color.WHITE;
        // The width is converted from 70 dp to pixels with the fragment's display density.
        deleteItem.width = RemindListFragment.dpToPx(fragment, 70);
        deleteItem.setIcon(AppResources.DrawableResources.delete);

        // This is the first and only item in the menu, so the click handler's case 0 refers to it.
        menu.menuItems.add(deleteItem);
    }
}

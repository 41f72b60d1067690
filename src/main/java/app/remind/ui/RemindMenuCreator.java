/*
 * Builds the swipe menu for a reminder row: one delete item with a red background, an empty white
 * title, a delete icon and a width of 70 dp. The fragment is held only to turn that width into
 * pixels, so it must be attached whenever the list creates menus.
 */
package app.remind.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;

import app.context.WalletApplication;

public class RemindMenuCreator implements SwipeMenuCreator {
    public final RemindListFragment fragment;

    public RemindMenuCreator(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is built with the application context rather than the fragment's, so it doesn't
        // depend on the current activity.
        SwipeMenuItem deleteItem = new SwipeMenuItem(WalletApplication.getAppContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        deleteItem.setTitle("");
        deleteItem.setTitleSize(13);
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setWidth(RemindListFragment.dpToPx(fragment, 70));
        deleteItem.setIcon(R.drawable.delete);
        menu.addMenuItem(deleteItem);
    }
}

package app.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;

/** One red "delete" item behind each saved-card row, as the remind list has. */
public class DeleteMenuItemCreator implements SwipeMenuCreator {
    public final Context context;

    public DeleteMenuItemCreator(Context context) {
        this.context = context;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        deleteItem.setTitleSize(13);
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setWidth((int) (70 * context.getResources().getDisplayMetrics().density));
        deleteItem.setIcon(R.drawable.delete);
        menu.addMenuItem(deleteItem);
    }
}

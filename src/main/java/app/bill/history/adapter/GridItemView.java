/*
 * Grid cell view inflated from item_grid with a title and a second text line that starts hidden.
 * applyState picks the background: forSell always gives the main background, otherwise selection
 * chooses blue over main, and the title color is reset to neural_800 each time.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class GridItemView extends FrameLayout {

    public TextView titleView;
    public TextView discountView;
    public LinearLayout container;

    public GridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.item_grid, this);
        titleView = getRootView().findViewById(ViewIds.text);
        discountView = getRootView().findViewById(ViewIds.textDiscount);
        // Callers that want the second line must make it visible themselves.
        discountView.setVisibility(GONE);
        container = getRootView().findViewById(ViewIds.lnGridItem);
    }

    public void applyState(boolean selected, boolean forSell) {
        if (forSell) {
            container.setBackgroundResource(DrawableResources.custom_bg_main);
        } else {
            container.setBackgroundResource(selected ? DrawableResources.custom_bg_blue : DrawableResources.custom_bg_main);
        }
        titleView.setTextColor(getResources().getColor(ColorResources.neural_800));
    }
}

/*
 * Grid cell for a supplier that inflates its layout into itself and keeps its icon and background
 * views. updateBackground picks a background drawable from the selected and disabled flags.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res2.AppResources;

public class SupplierGridItemView extends FrameLayout {

    public ImageView iconView;
    public LinearLayout backgroundLayout;
    public SupplierGridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_supplier_grid, this);
        // Before the view is attached, getRootView returns this view itself, so these lookups
        // search the children just inflated.
        iconView = getRootView().findViewById(AppResources.ViewIds.ivSupplier);
        backgroundLayout = getRootView().findViewById(AppResources.ViewIds.lnGridItem);

    }

    /**
     * Disable takes precedence: (true, false) gives blue, while (true, true) and (false, false)
     * both give the main background.
     */
    public void updateBackground(boolean highlight, boolean disable) {
        if(disable){
            backgroundLayout.setBackgroundResource(AppResources.DrawableResources.custom_bg_main);
        } else{
            backgroundLayout.setBackgroundResource(highlight ? AppResources.DrawableResources.custom_bg_blue : AppResources.DrawableResources.custom_bg_main);
        }
    }
}

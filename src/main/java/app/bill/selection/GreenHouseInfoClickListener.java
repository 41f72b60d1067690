/*
 * Handles a click on a green-house bill row's info area by passing that row's bill to
 * GreenHouseBillClickListener.showInfo; the row's listener must be that type or the cast throws.
 */
package app.bill.selection;

import android.view.View;

import app.greenhouse.inquire.GreenHouseBillClickListener;

public class GreenHouseInfoClickListener implements View.OnClickListener {
    public final GreenHouseBillView itemView;

    public GreenHouseInfoClickListener(GreenHouseBillView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        ((GreenHouseBillClickListener) itemView.listener).showInfo(itemView.bill);
    }
}

/*
 * Passes a bill row's period to BillItemClickListener.showInfo when its more area is clicked; the
 * row's listener must be that type or the cast throws.
 */
package app.bill.selection;

import android.view.View;

import cylazo.ui.BillItemClickListener;

public class InfoClickListener implements View.OnClickListener {
    public final BillItemView itemView;

    public InfoClickListener(BillItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        ((BillItemClickListener) itemView.listener).showInfo(itemView.billDetail);
    }
}

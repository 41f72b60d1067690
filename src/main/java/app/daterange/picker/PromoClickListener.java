/*
 * On click, opens the promotion dialog for one row of a PassengerAdapter's backPromoList, passing
 * the adapter itself as the dialog's third argument.
 */
package app.daterange.picker;

import android.view.View;

import p.o.c.w.JsonUtils;

public class PromoClickListener implements View.OnClickListener {
    public final PassengerAdapter owner;
    public final int position;
    public PromoClickListener(PassengerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        // Nothing happens when the entry is null or its getCalcListKhuyenMai list is null or
        // empty.
        if (owner.backPromoList.get(position) != null && owner.backPromoList.get(position).getCalcListKhuyenMai() != null && owner.backPromoList.get(position).getCalcListKhuyenMai().size() > 0) {
            JsonUtils.showPromotionDialog(owner.context, owner.backPromoList.get(position), owner);
        }
    }
}

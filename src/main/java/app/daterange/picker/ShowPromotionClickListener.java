/*
 * Click listener for one passenger row that opens the adapter's promotion dialog for that row's
 * goPromoList entry, passing the adapter along with it.
 */
package app.daterange.picker;

import android.view.View;

import p.o.c.w.JsonUtils;

public class ShowPromotionClickListener implements View.OnClickListener {
    public final PassengerAdapter adapter;
    public final int position;

    public ShowPromotionClickListener(PassengerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing is shown when the entry at this position is null, or when its
        // getCalcListKhuyenMai() list is null or empty.
        if (adapter.goPromoList.get(position) != null) {
            if (adapter.goPromoList.get(position).getCalcListKhuyenMai() != null && adapter.goPromoList.get(position).getCalcListKhuyenMai().size() > 0) {
                JsonUtils.showPromotionDialog(adapter.context, adapter.goPromoList.get(position), adapter);
            }
        }
    }
}

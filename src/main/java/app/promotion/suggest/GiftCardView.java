/*
 * A row for one applied gift card. It inflates a title and value layout into itself and wires the
 * remove icon to a GiftCardRemoveListener. That listener reads this view's giftCard and callback
 * fields, which the caller fills in after construction.
 */
package app.promotion.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class GiftCardView extends LinearLayout {

    /**
     * Declares no methods; the remove listener casts it to a concrete type to reach the payment
     * fragment.
     */
    public interface GiftCardRemoveCallback {

    }

    public GiftCard giftCard;
    public GiftCardRemoveCallback callback;
    /**
     * Groups thousands, so 1234567 formats as 1,234,567 with the locale's grouping separator.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public UIV3TextView titleView;
    public UIV3TextView valueView;

    public GiftCardView(Context context) {
        super(context);
        View v = LayoutInflater.from(getContext()).inflate(LayoutRes.view_promotion_item_payment_detail, this);
        v.findViewById(ViewIds.ivRemove).setOnClickListener(new GiftCardRemoveListener(this));
        titleView = (UIV3TextView) v.findViewById(ViewIds.tvTitle);
        valueView = (UIV3TextView) v.findViewById(ViewIds.tvValue);
    }
}

/*
 * Grid cell view inflated from item_grid_suggest that shows a grouped price without a currency
 * suffix and, for forSell cells with a positive discount, a "Giá: " line. bind changes only the
 * price text, its weight and the discount line.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

public class SuggestGridItemView extends FrameLayout {
    public UIV3TextView discountView;
    public UIV3TextView priceView;

    public SuggestGridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.item_grid_suggest, this);
        this.priceView = getRootView().findViewById(ViewIds.text);
        this.discountView = getRootView().findViewById(ViewIds.textDiscount);
        LinearLayout container = (LinearLayout) getRootView().findViewById(ViewIds.lnGridItem);
        this.discountView.setVisibility(GONE);
    }

    public void bind(int priceValue, int discountValue, boolean selected, boolean forSell) {
        DecimalFormat formatter = new DecimalFormat("###,###");
        // For example, 1500000 prints as 1,500,000 in a comma-grouping locale, since the pattern
        // groups digits by threes.
        this.priceView.setText(formatter.format(priceValue));
        UIV3TextView uIV3TextView = this.priceView;
        Typeface typeface = uIV3TextView.getTypeface();
        if (forSell) {
            uIV3TextView.setTypeface(typeface, Typeface.BOLD);
        } else {
            uIV3TextView.setTypeface(typeface, Typeface.NORMAL);
        }
        // Both forSell and a positive discountValue are needed to show the line; unlike
        // PriceGridItemView, no " đ" suffix is added.
        if (discountValue <= 0 || !forSell) {
            this.discountView.setVisibility(GONE);
        } else {
            this.discountView.setVisibility(VISIBLE);
            this.discountView.setText(AppHelper.newBuilderFromString("Giá: ").append(formatter.format(discountValue)).toString());
        }
    }
}

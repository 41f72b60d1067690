/*
 * Grid cell view that renders a price with an " đ" suffix and an optional "Giá: " discount line,
 * then paints its background from the selection state. bind resets text, typeface, discount
 * visibility and background on every call, which lets recycled views show fresh data.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

public class PriceGridItemView extends FrameLayout {
    public LinearLayout container;
    public UIV3TextView discountView;
    public UIV3TextView priceView;

    public PriceGridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.item_grid, this);
        this.priceView = getRootView().findViewById(ViewIds.text);
        this.discountView = getRootView().findViewById(ViewIds.textDiscount);
        this.container = (LinearLayout) getRootView().findViewById(ViewIds.lnGridItem);
        this.discountView.setVisibility(GONE);
    }

    public void bind(int priceValue, int discountValue, boolean selected, boolean forSell, boolean hasDiscount) {
        DecimalFormat formatter = new DecimalFormat("###,###");
        this.priceView.setText(AppHelper.appendFormattedNumberToString(formatter, priceValue, new StringBuilder(), " đ"));
        UIV3TextView uIV3TextView = this.priceView;
        Typeface typeface = uIV3TextView.getTypeface();
        // hasDiscount alone decides bold, so a zero discount with hasDiscount true still gives a
        // bold price without a discount line.
        if (hasDiscount) {
            uIV3TextView.setTypeface(typeface, Typeface.BOLD);
        } else {
            // Typeface.create builds a normal-style face from the current one, so a recycled view
            // that was bold returns to regular weight.
            uIV3TextView.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        }
        // The discount line needs both a positive discountValue and hasDiscount; for example 0 or
        // any negative value hides it.
        if (discountValue <= 0 || !hasDiscount) {
            this.discountView.setVisibility(GONE);
        } else {
            this.discountView.setVisibility(VISIBLE);
            this.discountView.setText(AppHelper.appendFormattedNumberToString(formatter, discountValue, AppHelper.newBuilderFromString("Giá: "), " đ"));
        }
        applyState(selected, forSell);
    }

    public void applyState(boolean selected, boolean forSell) {
        // forSell overrides selected: such cells keep the main background.
        if (forSell) {
            this.container.setBackgroundResource(DrawableResources.custom_bg_main);
        } else {
            this.container.setBackgroundResource(selected ? DrawableResources.custom_bg_blue : DrawableResources.custom_bg_main);
        }
        this.priceView.setTextColor(getResources().getColor(ColorResources.neural_800));
    }
}

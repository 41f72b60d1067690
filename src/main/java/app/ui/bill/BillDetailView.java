/*
 * Renders one bill period as a list row: the label "Tháng " plus the period month, the period
 * amount with digit grouping and a " đ" suffix, a pick icon and an optional "more" area. The
 * constructor inflates the layout into this view, attaches a ToggleClickListener to the root and a
 * MoreClickListener to the more area. Both listeners read this view's public fields when a tap
 * arrives, so bind must run before the row can be tapped. Toggling reports through
 * BillDetailListener.onPickDetailChanged, and the more area through onPickDetail.
 */
package app.ui.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class BillDetailView extends LinearLayout {
    public boolean checked;
    public BillDetail billDetail;
    public BillDetailListener listener;
    public int index;
    public UIV3TextView nameText;
    public UIV3TextView moneyText;
    public DecimalFormat formatter;
    public View moreView;
    public ImageView checkImage;
    public boolean selectable;

    public BillDetailView(Context context) {
        super(context);
        View v = LayoutInflater.from(getContext()).inflate(LayoutRes.view_bill_detail_uiv3, this);
        ((LinearLayout) v.findViewById(ViewIds.root)).setOnClickListener(new ToggleClickListener(this));
        this.checkImage = v.findViewById(ViewIds.ivPick);
        this.nameText = v.findViewById(ViewIds.tvName);
        this.moneyText = v.findViewById(ViewIds.tvMoney);
        this.moreView = v.findViewById(ViewIds.llMore);
        this.moreView.setOnClickListener(new MoreClickListener(this));
        // Groups thousands with the default locale's separator and drops decimals, so 1500000
        // shows as 1,500,000 where that separator is a comma.
        this.formatter = new DecimalFormat("###,###");
    }

    public void bind(int position, BillDetail detail, BillDetailListener listener, boolean showMore, boolean selectable, boolean checked) {
        this.index = position;
        this.billDetail = detail;
        this.listener = listener;
        this.checked = checked;
        this.selectable = selectable;
        this.moreView.setVisibility(showMore ? View.VISIBLE : GONE);
        // A checked selectable row gets the checked icon, a checked non-selectable row gets the
        // not-change icon, and any unchecked row gets the uncheck icon.
        if (selectable) {
            if (checked) {
                // Clears any foreground bitmap so the background icon is what shows.
                this.checkImage.setImageBitmap(null);
                this.checkImage.setBackgroundResource(DrawableResources.ic_history_checked);
            } else {
                this.checkImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
            }
        } else {
            if (checked) {
                this.checkImage.setBackgroundResource(DrawableResources.ic_check_not_change);
            } else {
                this.checkImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
            }
        }
        int money = Integer.valueOf(detail.getPeriodAmount());
        nameText.setText(AppHelper.newBuilderFromString("Tháng ").append(detail.getPeriodMonth()).toString());
        moneyText.setText(AppHelper.appendFormattedNumberToString(formatter, money, new StringBuilder(), " đ"));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the checked state and icon without calling the listener and regardless of selectable,
     * unlike a tap.
     */
    public void check() {
        this.checked = true;
        this.checkImage.setImageBitmap(null);
        this.checkImage.setBackgroundResource(DrawableResources.ic_history_checked);
    }

    public BillDetail getBillDetail() {
        return billDetail;
    }

    /**
     * Same silent update as check, but it can also uncheck; the listener is not told either way.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.checkImage.setImageBitmap(null);
            this.checkImage.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            this.checkImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public interface BillDetailListener {
        void onPickDetail(BillDetail billDetail);

        void onPickDetailChanged(BillDetail billDetail, boolean checked, int pos);
    }
}

/*
 * A bill-period row that knows its index in a list. bind stores the index, period, listener and
 * flags, and SelectClickListener and InfoClickListener read them when the row or its more area is
 * clicked. SelectClickListener uses the index to check every row up to this one or uncheck every
 * row from it onward, calling setCheck on each. markChecked and setCheck change the flag and the
 * pick icon together, so the two stay in step.
 */
package app.bill.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import app.res2.AppResources;
import app.util.AppHelper;

public class BillItemView extends LinearLayout {
    public DecimalFormat format;
    public ImageView pickIcon;
    public UIV3TextView nameText;
    public UIV3TextView moneyText;
    public View moreView;
    /**
     * The click listeners cast this to BillItemClickListener, so it must hold that type or a click
     * throws ClassCastException.
     */
    public ItemListener listener;
    public BillDetail billDetail;
    public boolean checked;
    public boolean selectable;
    /**
     * Index of this row in the owner's bills and itemViews lists; SelectClickListener uses it as
     * the bound of the range it checks or unchecks.
     */
    public int position;

    public BillItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_bill_detail_uiv3, this);
        LinearLayout root = view.findViewById(AppResources.ViewIds.root);
        root.setOnClickListener(new SelectClickListener(this));
        pickIcon = view.findViewById(AppResources.ViewIds.ivPick);
        nameText = view.findViewById(AppResources.ViewIds.tvName);
        moneyText = view.findViewById(AppResources.ViewIds.tvMoney);
        moreView = view.findViewById(AppResources.ViewIds.llMore);
        moreView.setOnClickListener(new InfoClickListener(this));
        format = new DecimalFormat("###,###");
    }

    /**
     * Same icon rules as BillDetailView.bindPeriod; the label always gets the month prefix, with
     * no special case for an "Others" period.
     */
    public void bind(int position, BillDetail billDetail, ItemListener listener, boolean more, boolean selectable, boolean checked) {
        this.position = position;
        this.billDetail = billDetail;
        this.listener = listener;
        this.checked = checked;
        this.selectable = selectable;
        moreView.setVisibility(more ? VISIBLE : GONE);

        if (selectable) {
            if (checked) {
                pickIcon.setImageBitmap(null);
                pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
            } else {
                pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
            }
        } else {
            if (checked) {
                pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_check_not_change);
            } else {
                pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
            }
        }
        // Throws NumberFormatException if the period amount string is null or not a plain integer.
        int amount = Integer.valueOf(billDetail.getPeriodAmount());
        nameText.setText(AppHelper.newBuilderFromString("Tháng ").append(billDetail.getPeriodMonth()).toString());
        moneyText.setText(AppHelper.appendFormattedNumberToString(format, amount, new StringBuilder(), ""));
    }

    /**
     * Kiểm tra item đã được chọn chưa
     *
     * @return true nếu item đã được chọn
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Đánh dấu item đã được chọn
     */
    public void markChecked() {
        checked = true;
        pickIcon.setImageBitmap(null);
        pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
    }

    /**
     * Set check or uncheck
     */
    public void setCheck(boolean ischeck) {
        // Sets the flag before choosing the icon, so isChecked matches what the row shows
        // afterwards.
        this.checked = ischeck;
        if (checked) {
            pickIcon.setImageBitmap(null);
            pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
        } else {
            pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
        }
    }

    /**
     * Has no methods and serves only as the field type; callers cast it to the concrete listener.
     */
    public interface ItemListener {
    }
}

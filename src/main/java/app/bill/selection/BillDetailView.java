/*
 * A list row that shows one bill period or bill as a month label, an amount grouped by thousands,
 * a pick icon and an optional more area. The constructor inflates the shared row layout, sends row
 * clicks to PickClickListener and more-area clicks to MoreClickListener. bindPeriod, bindSimple
 * and bindSelectable store the bill, the callback and the checked/selectable flags, and those
 * listeners read these fields when a click happens, so one of them must run before the row can be
 * clicked. bindSelectable swaps the row listener for a CheckedClickListener, and setToChecked
 * redraws the icon from outside.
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

public class BillDetailView extends LinearLayout {
    /**
     * Pattern "###,###" groups digits in threes with the default locale's grouping separator, e.g.
     * 1500000 becomes 1,500,000; one instance is reused by every bind call.
     */
    public DecimalFormat format;
    public LinearLayout root;
    public ImageView pickIcon;
    public UIV3TextView nameText;
    public UIV3TextView moneyText;
    public View moreView;
    /**
     * Read by PickClickListener and MoreClickListener at click time; it is null until a bind
     * method that assigns it has run.
     */
    public BillDetailCallback callback;


    public BillDetail billDetail;
    /**
     * Drives which pick icon is drawn; PickClickListener redraws from it without changing it.
     */
    public boolean checked;
    public boolean selectable;

    public BillDetailView(Context context) {
        super(context);
        // Passing this as the parent attaches the inflated layout to this view, so the returned
        // view is this layout and the lookups below find its children.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_bill_detail_uiv3, this);
        root = view.findViewById(AppResources.ViewIds.root);
        // Default row handler; bindSelectable replaces it with a CheckedClickListener.
        root.setOnClickListener(new PickClickListener(this));
        pickIcon = view.findViewById(AppResources.ViewIds.ivPick);
        nameText = view.findViewById(AppResources.ViewIds.tvName);
        moneyText = view.findViewById(AppResources.ViewIds.tvMoney);
        moreView = view.findViewById(AppResources.ViewIds.llMore);
        moreView.setOnClickListener(new MoreClickListener(this));
        format = new DecimalFormat("###,###");
    }

    /**
     * Binds an electric bill period: stores the period, callback and flags, picks the icon, and
     * labels the row with the month unless the period is the "Others" bucket.
     */
    public void bindPeriod(BillDetail billDetail, BillDetailCallback callback, boolean more, boolean selectable, boolean checked) {
        this.billDetail = billDetail;
        this.callback = callback;
        this.checked = checked;
        this.selectable = selectable;
        moreView.setVisibility(more ? VISIBLE : GONE);

        // Icon rules: selectable and checked gives the checked icon, not selectable but checked
        // gives the fixed check icon that cannot be toggled, and unchecked gives the uncheck icon
        // in both cases.
        if (selectable) {
            if (checked) {
                // The bitmap is cleared so only the background drawable shows as the check mark.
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
        // The amount arrives as a string; Integer.valueOf throws NumberFormatException for null or
        // non-integer text, e.g. "150000" parses but "150,000" does not.
        int amount = Integer.valueOf(billDetail.getPeriodAmount());
        String month = "";
        // The comparison ignores case, so "others" or "OTHERS" also gives an empty label; a null
        // month throws NullPointerException here.
        if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
            month = "";
        } else {
            // The month text is appended to the prefix as is, e.g. month "5" gives "Tháng 5".
            month = AppHelper.newBuilderFromString("Tháng ").append(billDetail.getPeriodMonth()).toString();
        }
        nameText.setText(month);
        moneyText.setText(AppHelper.appendFormattedNumberToString(format, amount, new StringBuilder(), ""));
    }

    /**
     * Binds a bill from the billpayment model, whose amount and month come from getBillAmount and
     * getBillMonth.
     */
    public void bindBill(String serviceCode, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail bill, BillDetailCallback callback, boolean more, boolean selectable, boolean checked) {
        this.checked = checked;
        this.selectable = selectable;
        moreView.setVisibility(more ? VISIBLE : GONE);

        // A row that is not selectable always shows the fixed check icon here, whatever the
        // checked flag says.
        if (selectable) {
            if (checked) {
                pickIcon.setImageBitmap(null);
                pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
            } else {
                pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
            }
        } else {
            pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_check_not_change);
        }
        int amount = Integer.valueOf(bill.getBillAmount());
        String name = "";
        // A null or blank month gives an empty label; otherwise the month is trimmed before the
        // prefix is added, e.g. " 7 " gives "Tháng 7".
        if (bill.getBillMonth() == null || bill.getBillMonth().trim().equalsIgnoreCase("")) {
            if (serviceCode.equalsIgnoreCase("2")) {
                name = "";
            } else {
                name = "";
            }
        } else {
            name = AppHelper.newBuilderFromString("Tháng ").append(bill.getBillMonth().trim()).toString();
        }
        nameText.setText(name);
        moneyText.setText(AppHelper.appendFormattedNumberToString(format, amount, new StringBuilder(), ""));

    }


    /**
     * Same icon rules as bindPeriod, but the label is the raw period month with no prefix and no
     * special "Others" case.
     */
    public void bindSimple(BillDetail billDetail, BillDetailView.BillDetailCallback callback, boolean more, boolean selectable, boolean checked) {
        this.billDetail = billDetail;
        this.callback = callback;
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
        int amount = Integer.valueOf(billDetail.getPeriodAmount());
        nameText.setText(AppHelper.newBuilderFromString("").append(billDetail.getPeriodMonth()).toString());
        moneyText.setText(AppHelper.appendFormattedNumberToString(format, amount, new StringBuilder(), ""));
    }

    /**
     * Labels the row with the period id instead of the month and leaves the pick icon as it was
     * drawn before.
     */
    public void bindSelectable(BillDetail billDetail, BillDetailView.BillDetailCallback callback, boolean more, boolean selectable, boolean checked) {
        this.billDetail = billDetail;
        this.callback = callback;
        this.checked = checked;
        this.selectable = selectable;
        moreView.setVisibility(more ? VISIBLE : GONE);

        int amount = Integer.valueOf(billDetail.getPeriodAmount());
        nameText.setText(AppHelper.newBuilderFromString("").append(billDetail.getPeriodId()).toString());
        moneyText.setText(AppHelper.appendFormattedNumberToString(format, amount, new StringBuilder(), ""));

        // The label colour is set explicitly, and it stays on this view until something else
        // changes it.
        nameText.setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));

        // The new listener captures selectable and callback now, so a later bind must install its
        // own listener to change them.
        root.setOnClickListener(new CheckedClickListener(selectable, callback));
    }

    /**
     * Passing true only redraws the checked icon and leaves the checked field unchanged; passing
     * false clears the field and draws the uncheck icon.
     */
    public void setToChecked(boolean checked) {
        if (checked) {
            pickIcon.setImageBitmap(null);
            pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
        } else {
            this.checked = false;
            pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
        }
    }


    /**
     * Receiver for row events: onDetailSelected gets the bound period from the more area, and
     * onMore is called from row clicks.
     */
    public interface BillDetailCallback {
        void onDetailSelected(BillDetail billDetail);

        void onMore();
    }
}

/*
 * Feeds a list of bill details into list rows, each showing a month label and a formatted amount.
 * getCount, getItem and getItemId index straight into the list given to the constructor, and
 * getView fills the row for one position, reusing a recycled row through the BillViewHolder stored
 * as its tag. The service type passed in matters only for bills with no month, where it picks the
 * label.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.text.DecimalFormat;
import java.util.List;

public class BillAdapter extends BaseAdapter {
    public Activity activity;
    public List<BillDetail> bills;
    /**
     * Replaced by the constructor argument; getView compares it case-insensitively against the
     * codes 2, 7 and 8.
     */
    public String serviceType = "1";

    public BillAdapter(Activity activity, List<BillDetail> list, String serviceType) {
        this.activity = activity;
        this.bills = list;
        this.serviceType = serviceType;
    }

    @Override
    public int getCount() {
        return this.bills.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BillViewHolder billViewHolder;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // The pattern groups digits by thousands with the default locale's separator, so an amount
        // string of 1500000 becomes 1,500,000 in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        if (view == null) {
            view = layoutInflater.inflate(LayoutRes.list_bill_payment_row, (ViewGroup) null);
            billViewHolder = new BillViewHolder();
            // Runs only when a new row is inflated, so recycled rows keep the font set here; the
            // font file must be packaged in the app's assets.
            Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), "OpenSans-Regular.ttf");
            billViewHolder.monthText = (TextView) view.findViewById(ViewIds.tvMonth);
            billViewHolder.amountText = (TextView) view.findViewById(ViewIds.tvAmount);
            billViewHolder.monthText.setTypeface(typeface);
            billViewHolder.amountText.setTypeface(typeface);
            view.setTag(billViewHolder);
        } else {
            billViewHolder = (BillViewHolder) view.getTag();
        }
        BillDetail billDetail = this.bills.get(position);
        String monthLabel;
        // Without a bill month, the label depends on the service type.
        if (billDetail.getBillMonth() == null || billDetail.getBillMonth().trim().equalsIgnoreCase("")) {
            // Code 2 and any unknown code get an empty label, code 7 gets a fixed label and code 8
            // the text Internet.
            if (this.serviceType.equalsIgnoreCase("2")) {
                monthLabel = "";
            } else if (this.serviceType.equalsIgnoreCase("7")) {
                monthLabel = "\u0110i\u1ec7n tho\u1ea1i c\u1ed1 \u0111\u1ecbnh";
            } else if (this.serviceType.equalsIgnoreCase("8")) {
                monthLabel = "Internet";
            } else {
                monthLabel = "";
            }
        } else {
            // A month value such as " 05 " is trimmed to 05 and appended after a fixed prefix.
            monthLabel = AppHelper.newBuilderFromString("Th\u00e1ng ").append(billDetail.getBillMonth().trim()).toString();
        }
        billViewHolder.monthText.setText(monthLabel);
        // The amount must be a whole-number string, since null or non-numeric text makes
        // Long.parseLong throw.
        billViewHolder.amountText.setText(decimalFormat.format(Long.parseLong(billDetail.getBillAmount())) + "");
        return view;
    }

    public class BillViewHolder {
        public TextView amountText;
        public TextView monthText;

        public BillViewHolder() {
        }
    }
}

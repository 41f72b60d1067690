/*
 * Builds one row of the electric-bill list. It inflates its layout into itself and wires the row
 * root to an ElectricBillClickListener. On bind it shows a bill's id, month and formatted amount.
 * The bill, listener, position and checked fields are public state that the click listener reads
 * and writes, and other rows' listeners clear checked to keep a single selection. bind resets the
 * pick icon to unchecked but leaves checked as it was.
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

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.res2.AppResources.DrawableResources;
import app.util.AppHelper;

public class ElectricBillItemView extends LinearLayout {

    public UIV3TextView idText;
    public UIV3TextView dateText;
    public UIV3TextView amountText;

    public ImageView pickImage;

    public ElectricSelectListener listener;
    public BillDetail bill;
    public int position;
    /**
     * Set to true by this row's click listener and back to false by another row's click listener
     * when that row is picked.
     */
    public boolean checked;

    public interface ElectricSelectListener {
        void selected(BillDetail billDetail, int position);
    }

    public DecimalFormat formatter;

    public ElectricBillItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_mafc_bill_detail_uiv3, this);
        LinearLayout root = view.findViewById(ViewIds.root);
        root.setOnClickListener(new ElectricBillClickListener(this));

        // Select
        pickImage = view.findViewById(ViewIds.ivPick);
        idText = view.findViewById(ViewIds.tvId);
        dateText = view.findViewById(ViewIds.tvDate);
        amountText = view.findViewById(ViewIds.tvMoney);

        // The pattern groups digits in threes. For example, 1234567 becomes 1,234,567 where the
        // locale's grouping separator is a comma.
        this.formatter = new DecimalFormat("###,###");

    }

    public void bind(BillDetail bill, ElectricSelectListener listener, int position) {
        this.bill = bill;
        this.listener = listener;

        pickImage.setBackgroundResource(DrawableResources.ic_history_uncheck);

        // Set content
        int amount = Integer.valueOf(bill.getPeriodAmount());

        amountText.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), ""));
        idText.setText(bill.getPeriodId());
        dateText.setText(bill.getPeriodMonth());

        // The click listener compares this index with the fragment's detailItems list to decide
        // which rows to uncheck.
        this.position = position;
    }

}

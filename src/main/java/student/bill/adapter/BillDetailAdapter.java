/*
 * RecyclerView adapter that shows a list of StudentBillDetail items, one row each, with the item's
 * ten in the name view and its tong_tien as a grouped number in the amount view.
 */
package student.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBillDetail;

import java.text.DecimalFormat;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports 0 and no row is bound.
     */
    public List<StudentBillDetail> bills;

    /**
     * Groups digits in thousands using the default locale's separator, so 1500000 formats as
     * 1,500,000 in an English locale.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");


    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, amountView;

        public BillDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.tvName);
            amountView = itemView.findViewById(ViewIds.tvAmount);
        }
    }


    /**
     * Stores the given list reference as is, so later changes to it show after the adapter is
     * notified.
     */
    public BillDetailAdapter(List bills) {
        this.bills = bills;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_bill_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BillDetailViewHolder billDetailViewHolder = (BillDetailViewHolder) holder;
        StudentBillDetail item = bills.get(position);

        billDetailViewHolder.nameView.setText(item.ten);

        StringBuilder sb = new StringBuilder();
        // tong_tien must parse as an int; text that is not a number, or a value past the int
        // range, throws NumberFormatException during binding.
        billDetailViewHolder.amountView.setText(AppHelper.appendFormattedNumberToString(formatter, Integer.parseInt(item.tong_tien), sb, ""));
    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }
}

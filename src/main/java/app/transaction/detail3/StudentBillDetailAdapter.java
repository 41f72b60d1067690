/*
 * RecyclerView adapter for the lines of a student bill. Each row shows its 1-based position, the
 * line name, and the amount string parsed as an int and formatted with thousands grouping plus a
 * "đ" suffix. The holder looks up its three text views once, and onBindViewHolder fills them for
 * each position.
 */
package app.transaction.detail3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBillDetail;

import java.text.DecimalFormat;
import java.util.List;

public class StudentBillDetailAdapter extends RecyclerView.Adapter {

    public List<StudentBillDetail> details;

    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * The raw list is stored as given, not copied, so later changes to it show up after the next
     * notify or rebind.
     */
    public StudentBillDetailAdapter(List details) {
        this.details = details;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentBillDetailHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.view_student_bill_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentBillDetailHolder detailHolder = (StudentBillDetailHolder) holder;
        StudentBillDetail current = this.details.get(position);
        // Rows are numbered from 1, so position 0 shows "1".
        detailHolder.indexView.setText(String.valueOf(position + 1));
        detailHolder.nameView.setText(current.ten);
        // The amount must be a plain integer string, or parseInt throws. For example, "1500000"
        // becomes "1,500,000đ", with the grouping separator taken from the default locale.
        int amoutCheck = Integer.parseInt(current.tong_tien);
        detailHolder.amountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, amoutCheck, new StringBuilder(), "đ"));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return details == null ? 0 : details.size();
    }

    /**
     * Inner, non-static holder that keeps the index, name and amount views of one inflated row.
     */
    public class StudentBillDetailHolder extends RecyclerView.ViewHolder {

        public TextView indexView;
        public TextView nameView;
        public TextView amountView;

        public StudentBillDetailHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(AppResources.ViewIds.tvStt);
            nameView = itemView.findViewById(AppResources.ViewIds.tvName);
            amountView = itemView.findViewById(AppResources.ViewIds.tvAmount);
        }
    }

}

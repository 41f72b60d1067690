/*
 * Shows the detail lines of a bill as rows of a title and a money amount, with the amount parsed
 * from text, formatted with digit grouping and followed by a " đ" suffix. A null detail list is
 * treated as empty.
 */
package app.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillSupDetail;

import java.text.DecimalFormat;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillDetailViewHolder> {
    public List<BillSupDetail> details;
    /**
     * The pattern groups digits in threes, so 1500000 becomes 1,500,000 with the default locale's
     * grouping separator; one instance serves every row.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public BillDetailAdapter(List<BillSupDetail> details) {
        this.details = details;
    }

    @Override
    public BillDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_bill_detail_item,
                parent, false);
        return new BillDetailViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BillDetailViewHolder holder, int position) {
        BillSupDetail billSupDetail = details.get(position);
        holder.titleView.setText(billSupDetail.getTitle());
        // The amount must be a plain integer string within int range, since Integer.parseInt
        // throws NumberFormatException otherwise, including for decimals or text that already has
        // separators.
        holder.amountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(billSupDetail.getAmount()), new StringBuilder(), " đ"));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so an adapter built with null shows nothing instead of
        // failing.
        if (details == null) {
            return 0;
        } else {
            return details.size();
        }
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;

        public BillDetailViewHolder(View v) {
            super(v);
            titleView = v.findViewById(ViewIds.tvName);
            amountView = v.findViewById(ViewIds.tvAmount);
        }
    }
}

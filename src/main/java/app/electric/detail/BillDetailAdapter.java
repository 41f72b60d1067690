/*
 * Binds a list of bill sub-details to RecyclerView rows. Each row shows a 1-based row number, the
 * item title and its amount with a "đ" suffix. onCreateViewHolder inflates the row layout and
 * caches its three text views in the holder. onBindViewHolder then fills them from the list entry
 * at the bound position.
 */
package app.electric.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillSupDetail;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import java.text.DecimalFormat;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero rows, so no bind reads from it.
     */
    public List<BillSupDetail> details;
    /**
     * Groups digits with the default locale's separator and drops any fraction, so 1500000 formats
     * as 1,500,000 where that separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public BillDetailAdapter(List<BillSupDetail> details) {
        this.details = details;
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView sttView;
        public TextView nameView;
        public TextView amountView;

        public BillDetailViewHolder(View itemView) {
            super(itemView);

            sttView = (TextView) itemView.findViewById(ViewIds.tvStt);
            nameView = (TextView) itemView.findViewById(ViewIds.tvName);
            amountView = (TextView) itemView.findViewById(ViewIds.tvAmount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.view_evn_bill_detail_item, parent, false);
        return new BillDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillDetailViewHolder itemHolder = (BillDetailViewHolder) holder;

        BillSupDetail detail = details.get(position);

        // Row numbers start at 1, so position 0 shows "1".
        itemHolder.sttView.setText((position + 1) + "");
        itemHolder.nameView.setText(detail.getTitle());

        StringBuilder sb = new StringBuilder();

        // The amount arrives as a string and must be a plain integer within int range, because
        // Integer.parseInt throws NumberFormatException otherwise. A fresh builder is passed on
        // each bind.
        itemHolder.amountView.setText(
                AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(detail.getAmount()), sb, "đ"));
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }
}

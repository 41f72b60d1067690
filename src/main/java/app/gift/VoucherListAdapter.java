package app.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions the user can apply on the enter-code screen: title and description per row. A
 * tap selects the row and tells the listener its position; VoucherFilter narrows the rows to the
 * promotions whose code or title holds the typed text, and keeps the referral programmes for a
 * typed number (their code is the referrer's phone number, as the screen's selection keeps it);
 * the selected promotion stays selected at its place in the narrowed rows (none if filtered out).
 */
public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherHolder> {

    public interface SelectionListener {
        void onPositionSelected(int position);
    }

    public final Context context;
    /** Every promotion given to the adapter. */
    public final List<VoucherConfigDetail> allVouchers;
    /** The promotions shown. */
    public List<VoucherConfigDetail> vouchers;
    public final SelectionListener listener;
    public int selectedPosition;
    public int lastSelectedPosition = -1;

    public VoucherListAdapter(Context context, List<VoucherConfigDetail> vouchers, SelectionListener listener, int selectedPosition) {
        this.context = context;
        this.allVouchers = vouchers;
        this.vouchers = vouchers;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    public VoucherConfigDetail getVoucherAt(int position) {
        return vouchers.get(position);
    }

    @Override
    public VoucherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new VoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(VoucherHolder holder, int position) {
        VoucherConfigDetail voucher = vouchers.get(position);
        holder.titleView.setText(voucher.getTitle());
        holder.descriptionView.setText(voucher.getDescription());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            lastSelectedPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onPositionSelected(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }

    public static class VoucherHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;

        public VoucherHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(android.R.id.text1);
            descriptionView = itemView.findViewById(android.R.id.text2);
        }
    }

    public static class VoucherFilter extends Filter {
        public final VoucherListAdapter adapter;

        public VoucherFilter(VoucherListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            List<VoucherConfigDetail> result = new ArrayList<>();
            for (VoucherConfigDetail voucher : adapter.allVouchers) {
                String code = voucher.getPromotionCode() == null ? "" : voucher.getPromotionCode().toLowerCase();
                String title = voucher.getTitle() == null ? "" : voucher.getTitle().toLowerCase();
                boolean referral = "REFERENCE".equalsIgnoreCase(voucher.getPromotionType()) && query.matches("[0-9]+(\\.[0-9]+)?");
                if (query.isEmpty() || referral || code.contains(query) || title.contains(query)) {
                    result.add(voucher);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            VoucherConfigDetail selected = adapter.selectedPosition >= 0 ? adapter.vouchers.get(adapter.selectedPosition) : null;
            adapter.vouchers = (List<VoucherConfigDetail>) results.values;
            adapter.selectedPosition = adapter.vouchers.indexOf(selected);
            adapter.notifyDataSetChanged();
        }
    }
}

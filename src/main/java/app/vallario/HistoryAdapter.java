/*
 * Feeds a RecyclerView with a list of package entries, inflating one row layout per view holder
 * and filling in its name, price and description. Each bind stores the row position in the tags of
 * the register and more views and attaches new click listeners that receive this adapter. Those
 * listeners read items and listener back from its public fields to find the entry and the owning
 * fragment. The list is kept by reference, not copied, so later changes to it only appear after
 * the usual notify calls.
 */
package app.vallario;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import app.res2.AppResources;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public LayoutInflater inflater;
    public List<GetJalriLorHstConfigDataDetail> items;
    public ItemSelectListener listener;

    /**
     * Empty marker type; the click listeners cast it to VallaRioStepTwoItemListener to reach the
     * fragment.
     */
    public interface ItemSelectListener {

    }

    public HistoryAdapter(
            final Context context,
            final List<GetJalriLorHstConfigDataDetail> items,
            final ItemSelectListener listener) {
        // The inflater is taken from the context once and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        View view = inflater.inflate(AppResources.LayoutRes.view_vallario_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        GetJalriLorHstConfigDataDetail item = items.get(position);
        // Name and period are joined by a dash, e.g. name "Basic" and period "30" show "Basic -
        // 30".
        holder.nameText.setText(item.getPeriod_name() + " - " + item.getPeriod());

        String price = item.getPrice();
        // Only the text before the first slash is kept, so "50000/month" shows "50000".
        if (price.contains("/")) {
            price = price.split("/")[0];
        }
        holder.priceText.setText(price);

        holder.contentText.setText(item.getPeriod_description());
        // The tag is rewritten on every bind, so a recycled holder always points the listeners at
        // its current row.
        holder.registerText.setTag(position);
        holder.registerText.setOnClickListener(new SelectItemClickListener(this));

        holder.moreText.setTag(position);
        holder.moreText.setOnClickListener(new DetailClickListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five text views once per row view so binding does not search the hierarchy
     * again.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView nameText;
        public UIV3TextView priceText;
        public UIV3TextView contentText;
        public UIV3TextView registerText;
        public UIV3TextView moreText;

        public HistoryViewHolder(final View itemView) {
            super(itemView);

            nameText = itemView.findViewById(AppResources.ViewIds.tvName);
            priceText = itemView.findViewById(AppResources.ViewIds.tvPrice);
            registerText = itemView.findViewById(AppResources.ViewIds.tvRegister);
            contentText = itemView.findViewById(AppResources.ViewIds.tvContent);
            moreText = itemView.findViewById(AppResources.ViewIds.tvMore);
        }
    }
}

/*
 * Outer RecyclerView adapter for promotion sections; each row shows a section title above a
 * horizontal nested list of that section's vouchers. onBindViewHolder builds a PromotionAdapter
 * from the section's items and passes it the shared VoucherSelectListener, so voucher taps in
 * every section reach the same listener.
 */
package app.promotion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.util.ArrayList;

import app.gift.VoucherSelectListener;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    /**
     * Each element supplies a header title and its voucher items; a null list yields zero rows.
     */
    public ArrayList<SectionDataModel> sections;
    public Context context;
    public Activity activity;
    public VoucherSelectListener listener;


    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public RecyclerView list;


        public SectionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.itemTitle);
            TextView btnMore = (TextView) itemView.findViewById(ViewIds.btnMore);
            list = (RecyclerView) itemView.findViewById(ViewIds.recycler_view_list);
        }
    }

    public SectionAdapter(Context context, Activity activity, ArrayList sections, VoucherSelectListener listener) {
        this.sections = sections;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {

        // Inflated against the parent without attaching, so the root layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.list_item, parent, false);

        SectionViewHolder rcv = new SectionViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {

        String sectionTitle = sections.get(position).getHeaderTitle();
        ArrayList<VoucherConfigDetail> singleSectionItems = sections.get(position).getAllItemsInSection();

        holder.title.setText(sectionTitle);

        // A new inner adapter is made on every bind, so a recycled row never keeps items from the
        // section it showed before.
        PromotionAdapter itemListDataAdapter = new PromotionAdapter(context, singleSectionItems, listener);

        holder.list.setHasFixedSize(true);
        holder.list.setLayoutManager(new   LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setAdapter(itemListDataAdapter);
        // Holders are recycled and RecyclerView adds up the offsets of every decoration, so adding
        // one on each bind would stack spacing: two binds would give a 40 gap instead of 20.
        if (holder.list.getItemDecorationCount() == 0) {
            holder.list.addItemDecoration(new SpaceItemDecoration(20));
        }
        // Nested scrolling is turned off for the inner list, so it does not take part in the
        // parent's nested scrolling.
        holder.list.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        return (null != sections ? sections.size() : 0);
    }
}

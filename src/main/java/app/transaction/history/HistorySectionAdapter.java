/*
 * Lists transaction history in titled sections, each row holding a title and a nested RecyclerView
 * of that section's entries. Binding a section gives the nested list a fresh adapter over the
 * section's entries, while the layout manager and spacing are attached only once per view holder.
 * Clicks from the nested lists go to a ListenerBridge that holds this adapter, and getListener
 * exposes the SectionListener it carries.
 */
package app.transaction.history;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promotion.home.BottomSpacingDecoration;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistorySectionAdapter extends RecyclerView.Adapter {
    /**
     * Each pair is a section title and its entries; list order is the display order and adapter
     * positions map straight onto it.
     */
    public List<Pair<String, List<TransactionHistory>>> sections;
    public Map<Integer, Boolean> expandedStates;
    public Context context;
    public SectionListener listener;

    public HistorySectionAdapter(List<Pair<String, List<TransactionHistory>>> sections, Context context,
                          SectionListener listener) {
        this.sections = sections;
        this.context = context;
        this.listener = listener;
        this.expandedStates = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.layout_all_history_uiv3_item,
                parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        Pair<String, List<TransactionHistory>> group = sections.get(position);
        List<TransactionHistory> histories = group.second;
        String title = group.first;

        sectionHolder.titleView.setText(title);
        // Fully qualified because a different class with the same simple name lives in this
        // package; a new instance is built on every bind, so a recycled holder always shows the
        // entries of its current position.
        app.wallet.history.TransactionHistoryAdapter adapter =new app.wallet.history.TransactionHistoryAdapter(context, histories, new ListenerBridge(this));

        // Set up the nested list only the first time this view holder is bound
        if (sectionHolder.recyclerView.getItemDecorationCount() == 0) {
            expandedStates.put(position, true);
            RecyclerView.LayoutManager linearLayoutManager = new AutoMeasureSectionLayoutManager(context);
            linearLayoutManager.setAutoMeasureEnabled(true);
            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(context,
                    DimenResources.dimen_10dp, DimenResources.dimen_6dp);
            // Runs only on a view holder's first bind, so spacing decorations do not pile up on the
            // nested list.
            sectionHolder.recyclerView.addItemDecoration(bottomSpacingDecoration);
            sectionHolder.recyclerView.setLayoutManager(linearLayoutManager);
            sectionHolder.recyclerView.setNestedScrollingEnabled(false);
        }
        // Kept outside the first-bind block so it runs on every bind, including when a reused
        // holder is rebound to another section.
        sectionHolder.recyclerView.setAdapter(adapter);
    }

    /**
     * Static accessor that hands out the listener this adapter was built with, for code that holds
     * only the adapter.
     */
    public static SectionListener getListener(HistorySectionAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public interface SectionListener {
        void onItemClick(TransactionHistory history);
    }

    /**
     * Holds the section's title view and nested list, looked up once when the row is inflated.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public UIV3TextView titleView;
        public RecyclerView recyclerView;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.text_all_service_header);
            recyclerView = itemView.findViewById(ViewIds.recycler_all_service);
        }
    }
}

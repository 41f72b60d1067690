/*
 * Shows transaction history as titled groups, each row holding a header with the group's incoming
 * and outgoing totals and a nested RecyclerView of the group's entries. The adapter keeps the full
 * group list and a separate visible list; counting and binding read only the visible one, and
 * HistoryFilter rebuilds it from the full list. Filtering runs off the main thread, then
 * publishResults swaps in the visible groups, toggles the owning fragment's empty-state and list
 * views through the listener, and refreshes the whole adapter. Header totals are recomputed from
 * the entries on every bind.
 */
package app.transaction.history;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promotion.home.BottomSpacingDecoration;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.wallet.history.WalletHistoryAdapter2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TransactionHistoryAdapter extends RecyclerView.Adapter implements Filterable {
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Full unfiltered data that every filter pass reads from; nothing here modifies it.
     */
    public List<Pair<String, List<TransactionHistory>>> allGroups;
    /**
     * Groups currently displayed; starts as a copy of allGroups and is replaced on each published
     * filter result.
     */
    public List<Pair<String, List<TransactionHistory>>> visibleGroups;
    public Map<Integer, Boolean> decoratedPositions;
    public Context context;
    public HistoryListener listener;
    /**
     * When false, the title and totals header is hidden on every row, leaving only the nested
     * entries.
     */
    public boolean showHeader;

    public TransactionHistoryAdapter(List<Pair<String, List<TransactionHistory>>> allGroups, Context context,
                              HistoryListener listener, boolean showHeader) {
        this.allGroups = allGroups;
        visibleGroups = new ArrayList<>();
        // Copying rather than sharing matters: publishResults clears this list before refilling
        // it, and with empty filter text it refills it from allGroups itself, which would already
        // be emptied if both fields pointed at one list.
        visibleGroups.addAll(this.allGroups);
        this.context = context;
        this.listener = listener;
        this.decoratedPositions = new HashMap<>();
        this.showHeader = showHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.layout_all_history_uiv3_item_new,
                parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        Pair<String, List<TransactionHistory>> group = visibleGroups.get(position);
        List<TransactionHistory> histories = group.second;
        String title = group.first;
        // A fresh nested adapter per bind, so a recycled holder shows the entries of its current
        // position; clicks come back through a CallbackAdapter holding this adapter.
        WalletHistoryAdapter2 adapter = new WalletHistoryAdapter2(context, histories, new CallbackAdapter(this));
        // Set up the nested list only the first time this holder is bound
        if (headerViewHolder.recyclerView.getItemDecorationCount() == 0) {
            decoratedPositions.put(position, true );
            RecyclerView.LayoutManager linearLayoutManager = new AutoMeasureLayoutManager(context);
            linearLayoutManager.setAutoMeasureEnabled(true);
            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(context,
                    DimenResources.dimen_10dp, DimenResources.dimen_6dp);
            headerViewHolder.recyclerView.addItemDecoration(bottomSpacingDecoration);
            headerViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            headerViewHolder.recyclerView.setNestedScrollingEnabled(false);
        }
        headerViewHolder.recyclerView.setAdapter(adapter);
        // Totals cover this group only and are rebuilt on each bind, so after filtering they
        // follow the entries currently shown.
        long totalOut = 0;
        long totalIn = 0;
        for (TransactionHistory history : histories) {
            // Outgoing entries count toward totalOut only with one of the listed status codes, and
            // incoming entries toward totalIn only with status 0 or 1; any other status is left
            // out of both totals.
            if (history.getSendMoney()) {
                if (history.getTransactionStatus().equalsIgnoreCase("0")
                        || history.getTransactionStatus().equalsIgnoreCase("1")
                        || history.getTransactionStatus().equalsIgnoreCase("-2")
                        || history.getTransactionStatus().equalsIgnoreCase("-45")
                        || history.getTransactionStatus().equalsIgnoreCase("-65")
                        || history.getTransactionStatus().equalsIgnoreCase("-85")) {
                    // Transfers from the user's own wallet to itself are not counted
                    boolean flag = true;
                    // The self-transfer check applies only when the type contains TRANSFER, and
                    // needs the session phone to match the sender and the sender to match the
                    // receiver, ignoring case.
                    if (history.getType() != null
                            && history.getType().indexOf("TRANSFER") >= 0) {
                        String phoneUser = SessionManager2.getInstance(
                                context).getPhone();
                        if (phoneUser.equalsIgnoreCase(history
                                .getSendWalletUser())
                                && history.getSendWalletUser()
                                .equalsIgnoreCase(
                                        history.getReceiveWalletUser())) {
                            flag = false;
                        }
                    }
                    // BANK_PAYMENT entries ignore the self-transfer flag and count only when their
                    // status is exactly 0, so one with status 1 is skipped; every other type
                    // counts unless flag was cleared above.
                    if ((history.getType() != null && history
                                    .getType().equalsIgnoreCase(
                                            "BANK_PAYMENT"))
                                    ? history.getTransactionStatus()
                                    .equalsIgnoreCase("0")
                                    : flag) {
                        totalOut = AppHelper.addFinalAmount(history, totalOut);
                    }
                }
            } else {
                if (history.getTransactionStatus().equalsIgnoreCase("0")
                        || history.getTransactionStatus().equalsIgnoreCase("1")) {
                    totalIn = AppHelper.addFinalAmount(history, totalIn);
                }
            }
        }
        // Both totals get a sign prefix and a spaced đ suffix; with a comma locale, totalIn 250000
        // and totalOut 1200000 read +250,000 đ and -1,200,000 đ.
        headerViewHolder.titleView.setTitleAndMoney(title, AppHelper.appendFormattedNumberToString(amountFormat, totalIn, AppHelper.newBuilderFromString("+"), " đ")
                , AppHelper.appendFormattedNumberToString(amountFormat, totalOut, AppHelper.newBuilderFromString("-"), " đ"));
        if (showHeader) {
            headerViewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter object on each call; each one writes back into this adapter's
        // visibleGroups.
        return new HistoryFilter(this);
    }

    @Override
    public int getItemCount() {
        return visibleGroups.size();
    }

    public class HistoryFilter extends Filter {
        public final TransactionHistoryAdapter adapter;

        public HistoryFilter(TransactionHistoryAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override public FilterResults performFiltering(CharSequence constraint) {
            // Calling toString means the constraint must not be null; an empty one restores all
            // groups.
            final String filterPattern = constraint.toString();
            FilterResults results = new FilterResults();
            int count = 0;
            if (filterPattern.isEmpty()) {
                results.values = allGroups;
                count = allGroups.size();
            } else {
                List<Pair<String, List<TransactionHistory>>> visibleRildGroups =new ArrayList<>();
                Map<String, List<TransactionHistory>> groupTemp = new HashMap<>();
                try {
                    for (Pair<String, List<TransactionHistory>> group : allGroups) {
                        for (TransactionHistory history :
                                group.second ) {
                            // An entry matches if its title contains the pattern ignoring case, or
                            // does so once both have diacritics removed, or its final amount's
                            // decimal digits contain the pattern; so 500 matches an amount of
                            // 1500000 and a plain-letter query matches an accented title.
                            if (history.getTiltle().toLowerCase().contains(filterPattern.toLowerCase())
                            || WalletUtils.removeDiacritics(history.getTiltle()).toLowerCase().contains(WalletUtils.removeDiacritics(filterPattern).toLowerCase())
                            || String.valueOf(history.getFinalAmount()).contains(filterPattern.toLowerCase())) {
                                List<TransactionHistory> list;
                                // Groups are keyed by title, so matching entries from two groups
                                // that share a title are merged into the first one's list; groups
                                // keep allGroups order, and a group with no matches is never
                                // created.
                                if (groupTemp.get(group.first) == null) {
                                    list = new ArrayList<>();
                                    groupTemp.put(group.first, list);
                                    visibleRildGroups.add(new Pair<>(group.first, list));
                                } else {
                                    list = groupTemp.get(group.first);
                                }
                                list.add(history);
                            }
                        }
                    }
                    // remove item that have empty list
                    ListIterator<Pair<String, List<TransactionHistory>>> iter = visibleRildGroups.listIterator();
                    while (iter.hasNext()) {
                        if (iter.next().second.isEmpty())
                            iter.remove();
                    }
                }catch (Exception ignored) {
                }
                // If an exception stops the loop, the groups gathered up to that point are still
                // returned.
                results.values = visibleRildGroups;
                count = visibleRildGroups.size();
            }
            results.count = count;
            return results;
        }

        /**
         * Runs on the main thread after performFiltering finishes, so views can be touched here.
         */
        @Override public void publishResults(CharSequence constraint, FilterResults results) {
            adapter.visibleGroups.clear();
            adapter.visibleGroups.addAll((List<Pair<String, List<TransactionHistory>>>) results.values);
            HistoryListener historyListener = adapter.listener;
            int visiableGroupSize = adapter.visibleGroups.size();
            // The listener must be a TransactionHistoryFragment2.ItemClickListener. Any other
            // HistoryListener fails this cast.
            TransactionHistoryFragment2.ItemClickListener itemClickListener = (TransactionHistoryFragment2.ItemClickListener) historyListener;
            // An empty result shows the fragment's no-history view in place of its list.
            if (visiableGroupSize > 0){
                itemClickListener.fragment.noHistoryView.setVisibility(View.GONE);
                TransactionHistoryFragment2.getRecyclerView(itemClickListener.fragment).setVisibility(View.VISIBLE);
            } else{
                itemClickListener.fragment.noHistoryView.setVisibility(View.VISIBLE);
                TransactionHistoryFragment2.getRecyclerView(itemClickListener.fragment).setVisibility(View.GONE);
            }
            // Refreshes every row, since group positions and counts can change arbitrarily between
            // filter passes.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the header with title and totals and the nested entry list, looked up once per
     * inflated row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public UIV3HistoryTitleItem titleView;
        public RecyclerView recyclerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.text_all_service_header);
            recyclerView = itemView.findViewById(ViewIds.recycler_all_service);
        }
    }

    public interface HistoryListener {
        void onHistoryClick(TransactionHistory history);
    }
}

/*
 * Shows transaction histories grouped under titles, one row per group. Each row holds a header
 * with a summed amount and a nested RecyclerView, filled by TopUpHistoryAdapter when isTopup is
 * set and by BuyCardHistoryAdapter otherwise. The caller's list is kept in groups, and rows bind
 * from filteredGroups. The Filter searches groups, and its publishResults rewrites filteredGroups,
 * switches the fragment's empty view and list, and then asks for a full rebind.
 */
package app.history.topup.ui;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promotion.home.BottomSpacingDecoration;
import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItemTopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TransactionHistoryAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The adapter only stores this callback; publishResults casts it to
     * TransactionHistoryFragment.HistoryCallback to reach the fragment's views.
     */
    public interface AdapterCallback {
        void openDetail(TransactionHistory history);

        void sendInfo(TransactionHistory history);

        void cashNow(TransactionHistory history);
    }

    /**
     * One group row: a title header with the group total, and the inner list of that group's
     * histories.
     */
    public class TopupHistoryViewHolder extends RecyclerView.ViewHolder {
        public UIV3HistoryTitleItemTopup titleView;
        public RecyclerView itemsRecycler;


        public TopupHistoryViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(AppResources.ViewIds.text_all_service_header);
            this.itemsRecycler = view.findViewById(AppResources.ViewIds.recycler_all_service);
        }
    }

    /**
     * The groups the rows display, indexed by adapter position. It starts as a separate copy, so
     * publishResults can clear it without emptying groups.
     */
    public List<Pair<String, List<TransactionHistory>>> filteredGroups;
    /**
     * The unfiltered source that every search scans. It is the caller's list itself, assigned and
     * not copied.
     */
    public List<Pair<String, List<TransactionHistory>>> groups;
    /**
     * The pattern groups digits in threes, so a total of 1500000 is written with a separator every
     * three digits; the separator comes from the default locale.
     */
    public DecimalFormat amountFormat;
    public AdapterCallback callback;
    public Context context;
    /**
     * Chooses the inner adapter type and the header label for every row.
     */
    public boolean isTopup;
    /**
     * Keyed by adapter position. A true value means a bind of that position has set up a
     * holder's inner list layout manager and decoration.
     */
    public Map<Integer, Boolean> expandedPositions;

    public boolean showHeader;

    public TransactionHistoryAdapter(List<Pair<String, List<TransactionHistory>>> allHistories, Context context, AdapterCallback callback, boolean showHeader, boolean isTopup) {
        this.amountFormat = new DecimalFormat("###,###");

        this.groups = allHistories;
        this.filteredGroups = new ArrayList<>();
        this.filteredGroups.addAll(allHistories);

        this.context = context;
        this.callback = callback;

        this.expandedPositions = new HashMap<>();
        this.showHeader = showHeader;
        this.isTopup = isTopup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params, while RecyclerView does the attaching itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.layout_all_history_topup_uiv3_item_new, parent, false);
        return new TopupHistoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LinearLayoutManager linearLayoutManager;
        BottomSpacingDecoration itemDecoration;
        TopupHistoryViewHolder holder =
                (TopupHistoryViewHolder) viewHolder;
        // The position indexes filteredGroups, so after a search the rows follow the matched
        // groups and not the full list.
        Pair<String, List<TransactionHistory>> pair =
                (Pair) this.filteredGroups.get(position);
        List<TransactionHistory> transactionHistories = (List) pair.second;
        String title = pair.first;


        RecyclerView.Adapter adapter;
        // A new inner adapter is built on every bind, so a recycled holder never keeps the
        // previous group's items.
        if (isTopup) {
            adapter =
                    new TopUpHistoryAdapter(this.context, transactionHistories, new NestedListenerHolder(this));

            // The nested list is configured only once per holder
            if (holder.itemsRecycler.getLayoutManager() == null) {
                // Only the first bind of a holder records its position. A recycled holder bound at
                // another position records nothing, because its layout manager is already set.
                // Running this setup again would stack a second spacing decoration on the inner
                // list.
                expandedPositions.put(position, true);
                linearLayoutManager = new NestedLayoutManager(this.context);
                linearLayoutManager.setAutoMeasureEnabled(true);

                itemDecoration = new BottomSpacingDecoration(context, AppResources.DimenResources.dimen_10dp, AppResources.DimenResources.dimen_6dp);
                holder.itemsRecycler.addItemDecoration(itemDecoration);
                holder.itemsRecycler.setLayoutManager(linearLayoutManager);
                // The inner list does not scroll by itself, so scroll gestures go to the outer
                // history list.
                holder.itemsRecycler.setNestedScrollingEnabled(false);
            }


        } else {
            // The non-top-up branch uses the same one-time setup, with FlatLayoutManager instead.
            adapter = new BuyCardHistoryAdapter(context, transactionHistories, new FlatListenerHolder(this));

            if (holder.itemsRecycler.getLayoutManager() == null) {
                expandedPositions.put(position, true);
                linearLayoutManager = new FlatLayoutManager(this.context);
                linearLayoutManager.setAutoMeasureEnabled(true);

                itemDecoration = new BottomSpacingDecoration(context, AppResources.DimenResources.dimen_10dp, AppResources.DimenResources.dimen_6dp);
                holder.itemsRecycler.addItemDecoration(itemDecoration);
                holder.itemsRecycler.setLayoutManager(linearLayoutManager);
                holder.itemsRecycler.setNestedScrollingEnabled(false);
            }
        }
        // Setting the adapter after the layout manager is in place lets the inner list lay out
        // this group's items at once.
        holder.itemsRecycler.setAdapter(adapter);

        // Total of the sent amounts with the listed statuses; bank payments count only with status "0"
        long j = 0;
        // The total j starts at 0 and passes through AppHelper.addFinalAmount once for each
        // qualifying item. For example, a sent item with status "-45" is added, a sent
        // BANK_PAYMENT with status "1" is skipped, and an item with getSendMoney false is skipped
        // whatever its status.
        for (TransactionHistory transactionHistory : transactionHistories) {
            if (transactionHistory.getSendMoney()) {


                if (transactionHistory.getTransactionStatus()
                        .equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1")
                        || transactionHistory.getTransactionStatus().equalsIgnoreCase("-2")
                        || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")
                        || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {


                    // A null type counts as not being a bank payment, so such an item is added for
                    // any of the listed statuses.
                    if (transactionHistory.getType() == null || !transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT") || transactionHistory.getTransactionStatus()
                            .equalsIgnoreCase("0")) {
                        j = AppHelper.addFinalAmount(transactionHistory, j);
                    }

                }
            }
        }


        // The header amount is built on a builder that starts with this sign, followed by the
        // total formatted with amountFormat and the " đ" suffix.
        String minusSign = "-";
        if (isTopup) {
            // Both branches pass the same amount text and differ only in the label: "Nạp:" for
            // top-up rows and "Chi:" for the others.
            holder.titleView.setTitleMoneyValues(title, AppHelper.appendFormattedNumberToString(amountFormat, j, AppHelper.newBuilderFromString(minusSign), " đ"), "Nạp:");
        } else {
            holder.titleView.setTitleMoneyValues(title, AppHelper.appendFormattedNumberToString(amountFormat, j, AppHelper.newBuilderFromString(minusSign), " đ"), "Chi:");
        }

        // When the header is hidden, the total is still computed and set, just not shown.
        if (this.showHeader) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so an empty search result gives zero rows.
        return this.filteredGroups.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. It reads groups when filtering and writes
        // filteredGroups only in publishResults.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                FilterResults filterResults = new FilterResults();
                int i = 0;
                // An empty query returns the groups list itself. publishResults copies its
                // contents into filteredGroups, so no search result shares a list with the source.
                if (charString.isEmpty()) {
                    filterResults.values = TransactionHistoryAdapter.this.groups;
                    i = TransactionHistoryAdapter.this.groups.size();
                } else {
                    Iterator it;
                    ArrayList matchedGroups = new ArrayList();
                    Map groupsByTitle = new HashMap<String, List<TransactionHistory>>();
                    try {
                        it = TransactionHistoryAdapter.this.groups.iterator();
                        while (it.hasNext()) {
                            Pair pair = (Pair) it.next();
                            Iterator historyIterator = ((List) pair.second).iterator();
                            while (historyIterator.hasNext()) {
                                TransactionHistory transactionHistory = (TransactionHistory) historyIterator.next();
                                // An item matches in three ways: its lower-cased title contains
                                // the lower-cased query; the same test holds after
                                // WalletUtils.removeDiacritics is applied to both sides; or the
                                // text of its final amount contains the query. For example, an
                                // amount of 1500000 matches the query "500".
                                if (!(transactionHistory.getTiltle().toLowerCase().contains(charString.toLowerCase())
                                        || WalletUtils.removeDiacritics(transactionHistory.getTiltle()).toLowerCase().contains(WalletUtils.removeDiacritics(charString).toLowerCase())
                                        || String.valueOf(transactionHistory.getFinalAmount()).contains(charString.toLowerCase()))) {
                                    continue;
                                }
                                // A group is created only when its first match is found, so the
                                // original group order is kept. Groups with the same title are
                                // merged into the first one's list, because groupsByTitle is keyed by
                                // title.
                                if (groupsByTitle.get(pair.first) == null) {
                                    List matches = new ArrayList();
                                    groupsByTitle.put((String) pair.first, (List<TransactionHistory>)matches);
                                    matchedGroups.add(new Pair(pair.first, matches));
                                }
                                ((List) groupsByTitle.get(pair.first)).add(transactionHistory);
                            }
                        }

                        // Groups are created only on a match, so each group placed in
                        // matchedGroups already holds at least one item when this pass runs.
                        for (ListIterator listIterator = matchedGroups.listIterator(); listIterator.hasNext(); ) {
                            if (((List) ((Pair) listIterator.next()).second).isEmpty()) {
                                listIterator.remove();
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // If any step above throws, the exception is swallowed and the groups matched
                    // up to that point are still returned.
                    filterResults.values = matchedGroups;
                    i = matchedGroups.size();
                }

                // The count is the number of groups, not the number of matched transactions.
                filterResults.count = i;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Filter calls publishResults on the UI thread. The list is cleared and refilled
                // in place, so the same list object keeps backing the rows.
                TransactionHistoryAdapter.this.filteredGroups.clear();
                TransactionHistoryAdapter.this.filteredGroups.addAll((Collection) filterResults.values);

                TransactionHistoryAdapter adapter = TransactionHistoryAdapter.this;
                // callback must be a TransactionHistoryFragment.HistoryCallback, or this cast throws.
                TransactionHistoryFragment.HistoryCallback cb = (TransactionHistoryFragment.HistoryCallback) adapter.callback;
                // An empty result hides the history list and shows the empty view; any match does
                // the reverse.
                if (adapter.filteredGroups.size() > 0) {
                    cb.fragment.emptyView.setVisibility(View.GONE);
                    cb.fragment.historyList.setVisibility(View.VISIBLE);

                } else {
                    cb.fragment.emptyView.setVisibility(View.VISIBLE);
                    cb.fragment.historyList.setVisibility(View.GONE);
                }

                // A full rebind is needed because the filter can change both the group positions
                // and the group contents. expandedPositions is not cleared here.
                notifyDataSetChanged();
            }
        };
    }

}

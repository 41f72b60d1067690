/*
 * Narrows a bank list by a typed query and hands the result back to one of two adapters; Filter
 * runs performFiltering on a worker thread and publishResults on the UI thread. The constructor
 * used decides which adapter field is set, and the other stays null. performFiltering reads that
 * adapter's lists to build the result. publishResults writes the result into the same adapter's
 * filteredBanks and asks it to redraw.
 */
package app.api.listener;

import android.text.TextUtils;
import android.widget.Filter;

import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for BankSearchAdapter whose results replace the adapter's filteredBanks. It also serves
 * BankListAdapter2, which matches the query against its banks list.
 */
public class BankFilter extends Filter {
    public final BankSearchAdapter adapter;
    public final BankListAdapter2 listAdapter;

    public BankFilter(BankSearchAdapter adapter) {
        this.adapter = adapter;
        this.listAdapter = null;
    }

    public BankFilter(BankListAdapter2 listAdapter) {
        this.adapter = null;
        this.listAdapter = listAdapter;
    }


    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();
        List<Bank> allBanks = adapter != null ? adapter.allBanks : listAdapter.allBanks;

        // A null or zero-length query returns the allBanks list object itself, not a copy, so
        // filteredBanks ends up referencing the same list as allBanks.
        if (constraint == null || constraint.length() == 0) {
            result.values = allBanks;
            result.count = allBanks.size();
        } else {

            // A bank matches on its code, name or ASCII name
            List<Bank> filterSet = new ArrayList<>();
            for (Bank bank : adapter != null ? adapter.allBanks : listAdapter.banks) {
                boolean match = false;

                // Fields are tried in the order code, name, nameAscii, and the match flag skips
                // the later checks, so a bank is added at most once. Each field is stripped of
                // diacritics and lowercased before AppHelper.containsNormalized sees it, while the
                // query is passed unchanged.
                if (!TextUtils.isEmpty(bank.code)) {
                    String code = WalletUtils.removeDiacritics(bank.code).toLowerCase();
                    if (AppHelper.containsNormalized(constraint, code)) {
                        match = true;
                    }
                }

                if (!match && !TextUtils.isEmpty(bank.name)) {
                    String name = WalletUtils.removeDiacritics(bank.name).toLowerCase();
                    if (AppHelper.containsNormalized(constraint, name)) {
                        match = true;
                    }
                }

                if (!match && !TextUtils.isEmpty(bank.nameAscii)) {
                    String nameAscii = WalletUtils.removeDiacritics(bank.nameAscii).toLowerCase();
                    if (AppHelper.containsNormalized(constraint, nameAscii)) {
                        match = true;
                    }
                }

                if (match) {
                    filterSet.add(bank);
                }
            }

            // Matching banks keep their original order; a query that matches nothing gives an
            // empty list with count 0, not null.
            result.values = filterSet;
            result.count = filterSet.size();
        }

        return result;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (adapter != null) {
            // The unchecked cast holds because both branches of performFiltering store a
            // List<Bank> in values.
            adapter.filteredBanks = (List<Bank>) results.values;
            adapter.notifyDataSetChanged();
        } else {
            listAdapter.filteredBanks = (List<Bank>) results.values;
            listAdapter.notifyDataSetChanged();
        }
    }
}

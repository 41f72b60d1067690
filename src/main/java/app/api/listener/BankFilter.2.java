package app.api.listener;

import android.text.TextUtils;
import android.widget.Filter;

import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;

import java.util.ArrayList;
import java.util.List;

public class BankFilter extends Filter {
    public final BankListAdapter2 adapter;

    /**
     * Constructor
     */
    public BankFilter(BankListAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Null or empty
        if (constraint == null || constraint.length() == 0) {
            results.values = adapter.allBanks;
            results.count = adapter.allBanks.size();
        } else {

            List<Bank> filtered = new ArrayList<>();


            for (Bank bank : adapter.banks) {
                boolean matched = false;
                if (!TextUtils.isEmpty(bank.code)) {
                    matched = AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(bank.code).toLowerCase());
                }
                if (!matched && !TextUtils.isEmpty(bank.name)) {
                    matched = AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(bank.name).toLowerCase());
                }

                if (!matched && !TextUtils.isEmpty(bank.nameAscii)) {
                    matched = AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(bank.nameAscii).toLowerCase());
                }

                if (matched) {
                    filtered.add(bank);
                }
            }
            results.values = filtered;

            results.count = filtered.size();
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

        // Now we have to inform the adapter that the data has changed

        adapter.filteredBanks = (List<Bank>) results.values;
        adapter.notifyDataSetChanged();
    }

}

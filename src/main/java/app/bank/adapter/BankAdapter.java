/*
 * Backs a list of bank tiles, keeping the full list in banks and the shown subset in
 * filteredBanks; both refer to the same list object until a filter run publishes a new one.
 * getView inflates a tile per position, loads the bank's thumbnail by its code with Glide, and
 * dims tiles whose code differs from selectedCode. The Filter from getFilter matches typed text
 * against each bank's code, name and ASCII name, then swaps filteredBanks and asks the view to
 * redraw. getCount, getItem and getView therefore read whichever subset was last published, and
 * taps report the bank from that subset.
 */
package app.bank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util2.WalletUtils;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class BankAdapter extends BaseAdapter implements Filterable {
    /**
     * Assigned only in the constructor within this class; every filter run searches this list
     * rather than the currently shown subset.
     */
    public List<Bank> banks;
    /**
     * Starts as the same list object as banks and is replaced only by publishResults; every
     * position-based lookup in this adapter indexes this list.
     */
    public List<Bank> filteredBanks;
    public BankAdapter.OnBankSelectedListener listener;
    public Context context;
    /**
     * When non-null and non-empty, every tile whose code differs is drawn at half opacity; null or
     * an empty string leaves all tiles fully opaque.
     */
    public String selectedCode;

    public BankAdapter(Context context, List<Bank> data, BankAdapter.OnBankSelectedListener listener) {
        this.context = context;
        this.banks = data;
        this.filteredBanks = data;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        // A null subset counts as zero rows, so the view shows nothing rather than failing.
        if (filteredBanks != null)
            return filteredBanks.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Negative, too-large or missing-data positions return null instead of throwing.
        if (filteredBanks == null || position >= filteredBanks.size() || position < 0) {
            return null;
        }
        if (filteredBanks.get(position) instanceof Bank) {
            return filteredBanks.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        LayoutInflater vi = LayoutInflater.from(context);
        // A fresh view is inflated on every call, so half opacity set for one position never
        // carries over to another and needs no reset.
        convertView = vi.inflate(LayoutRes.item_bank_v2_layout, null);
        ImageView image = (ImageView) convertView.findViewById(ViewIds.iconService);
        SquareRelativeLayout imageLayout = (SquareRelativeLayout) convertView.findViewById(ViewIds.itemServiceLayout);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time indexes filteredBanks when the tap
                    // happens, so the bank comes from whatever subset is current then.
                    listener.onBankSelected(filteredBanks.get(position));
                }
            }
        });
        // The thumbnail address is built from the bank code, with a generic bank icon as the
        // placeholder while it loads.
        String url = "https://wallet.example/img_app/thumbnail_bank/" + filteredBanks.get(position).code + ".png";
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(url).placeholder(DrawableResources.icon_bank_noname)).into(image);
        // The comparison ignores case: with selectedCode "abc", a bank coded "ABC" stays opaque
        // while one coded "XYZ" drops to 0.5.
        if (selectedCode != null && !selectedCode.equalsIgnoreCase("") && !selectedCode.equalsIgnoreCase(filteredBanks.get(position).code)) {
            imageLayout.setAlpha(0.5f);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Null or empty text restores the whole unfiltered list.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.values = banks;
                    filterResults.count = banks.size();
                } else {
                    List<Bank> filterList = new ArrayList<Bank>();
                    for (Bank object : banks) {
                        boolean isExisted = false;
                        // Each field has diacritics removed and is lowercased before
                        // AppHelper.containsNormalized compares it with the constraint. Later
                        // fields are checked only while nothing has matched, so a bank is added at
                        // most once.
                        if (!TextUtils.isEmpty(object.code) && AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(object.code).toLowerCase())) {
                            isExisted = true;
                        }
                        if (!isExisted && !TextUtils.isEmpty(object.name) && AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(object.name).toLowerCase())) {
                            isExisted = true;
                        }
                        if (!isExisted && !TextUtils.isEmpty(object.nameAscii) && AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(object.nameAscii).toLowerCase())) {
                            isExisted = true;
                        }
                        if (isExisted) {
                            filterList.add(object);
                        }

                    }
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();

                }
                return filterResults;

            }

            @Override
            public void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
                // Replacing the reference and then notifying makes getCount and getView read the
                // new subset on the next layout pass.
                filteredBanks = (List<Bank>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnBankSelectedListener {
        void onBankSelected(Bank bank);
    }
}

/*
 * List adapter for a searchable list of autopay packages, showing each package's name in a row.
 * The full list stays as given, while filteredPackages is the list that count, item and row
 * lookups read. The Filter from getFilter keeps the packages whose name starts with the typed
 * text, comparing both sides after WalletUtils.removeDiacritics and lowercasing. publishResults
 * swaps that result in and refreshes the list. A null or empty query restores the full list.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.res2.AppResources;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;

import java.util.ArrayList;
import java.util.List;

public class ApPackageSearchAdapter extends BaseAdapter implements Filterable {

	/**
	 * Holds packages despite its name. Both fields start as the same list reference, so all
	 * packages show before any filtering.
	 */
	public List<ApPackage> provinces;
	public List<ApPackage> filteredPackages;
	public BaseActivity activity;
	public LayoutInflater inflater;

	public ApPackageSearchAdapter(final List<ApPackage> apPackages, final BaseActivity activity) {
		this.provinces = apPackages;
		this.activity = activity;
		filteredPackages = apPackages;
	}

	@Override
	public int getCount() {
		return filteredPackages.size();
	}

	@Override
	public Object getItem(final int position) {
		return filteredPackages.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id is the position in the current filtered list, so it changes after each filter
		// pass.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		// The inflater is fetched from the activity on the first getView and reused afterwards.
		if (inflater == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// A view handed back by the list is reused; only a null one is inflated, with no parent.
		if (view == null) {
			view = inflater.inflate(AppResources.LayoutRes.item_list_search_province, null);
		}
		final TextView tvName = (TextView) view.findViewById(AppResources.ViewIds.tvProvinceName);
		tvName.setText(filteredPackages.get(position).getName());
		return view;
	}

	@Override
	public Filter getFilter() {
		// Each call returns a new Filter. Android runs performFiltering off the UI thread and
		// publishResults on it.
		Filter filter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			public void publishResults(final CharSequence constraint, final FilterResults results) {
				filteredPackages = (List<ApPackage>) results.values;
				notifyDataSetChanged();
			}

			@Override
			public FilterResults performFiltering(final CharSequence constraint) {

				FilterResults results = new FilterResults();
				int count = 0;
				List<ApPackage> listFilter = new ArrayList<>();
				if (constraint != null && constraint.length() != 0) {
					for (ApPackage promotion : provinces) {
						// Prefix match only: query "ba" keeps "Basic" but not "Abacus".
						if (WalletUtils.removeDiacritics(promotion.getName()).toLowerCase()
								.startsWith(WalletUtils.removeDiacritics(constraint.toString()).toLowerCase())) {
							listFilter.add(promotion);
						}
					}

					results.values = listFilter;
					count = listFilter.size();
				} else {
					// An empty query puts the full list reference itself back, not a copy.
					results.values = provinces;
					count = provinces.size();
				}

				results.count = count;
				return results;
			}
		};

		return filter;
	}

}

/*
 * List adapter for a searchable province list. Each row shows a fixed prefix followed by the
 * province name. The full list stays as given, while filteredProvinces is the list that count,
 * item and row lookups read. The Filter from getFilter keeps the provinces whose bare name starts
 * with the typed text, comparing both sides after WalletUtils.removeDiacritics and lowercasing.
 * publishResults swaps the result in and refreshes the list, and a null or empty query restores
 * the full list.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListAdapter extends BaseAdapter implements Filterable {

	public List<Province> provinces;
	public List<Province> filteredProvinces;
	public BaseActivity activity;
	public LayoutInflater inflater;

	/**
	 * Both fields start as the same list reference, so every province shows before any filtering.
	 */
	public ProvinceListAdapter(final List<Province> provinces, final BaseActivity activity) {
		this.provinces = provinces;
		this.activity = activity;
		filteredProvinces = provinces;
	}

	@Override
	public int getCount() {
		return filteredProvinces.size();
	}

	@Override
	public Object getItem(final int position) {
		return filteredProvinces.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id is the position in the current filtered list, so it changes after filtering.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (inflater == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// A view handed back by the list is reused; only a null one is inflated, with no parent.
		if (view == null) {
			view = inflater.inflate(AppResources.LayoutRes.item_list_search_province, null);
		}
		final TextView tvName = (TextView) view.findViewById(AppResources.ViewIds.tvProvinceName);
		// The prefix is for display only. Filtering compares the bare name, so typing the prefix
		// matches nothing unless a province name itself starts with it.
		tvName.setText(new StringBuilder("VNPT ").append(filteredProvinces.get(position).getProvinceName()).toString());
		return view;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			public void publishResults(final CharSequence constraint, final FilterResults results) {
				filteredProvinces = (List<Province>) results.values;
				notifyDataSetChanged();
			}

			@Override
			public FilterResults performFiltering(final CharSequence constraint) {

				FilterResults results = new FilterResults();
				int count = 0;
				List<Province> listFilter = new ArrayList<>();
				if (constraint != null && constraint.length() != 0) {
					for (Province province : provinces) {
						// Prefix match only: query "ha" keeps "Ha Nam" but not "Khanh Hoa".
						if (WalletUtils.removeDiacritics(province.getProvinceName()).toLowerCase()
								.startsWith(WalletUtils.removeDiacritics(constraint.toString()).toLowerCase())) {
							listFilter.add(province);
						}
					}

					results.values = listFilter;
					count = listFilter.size();
				} else {
					// An empty query puts the full list reference back.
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

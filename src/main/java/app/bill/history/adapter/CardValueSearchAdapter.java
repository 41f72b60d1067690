/*
 * List adapter for a searchable list of card values. Each row shows the value formatted with
 * thousands grouping plus a one-character suffix, next to the same icon for every row. The full
 * list stays as given, while filteredCards is the list that count, item and row lookups read. The
 * Filter from getFilter matches the typed text against the start of the value's plain decimal
 * digits. publishResults swaps the result in and refreshes the list, and a null or empty query
 * restores the full list.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardValueSearchAdapter extends BaseAdapter implements Filterable {

	public List<CardValue> cards;
	public List<CardValue> filteredCards;
	public BaseActivity activity;
	public LayoutInflater inflater;
	/**
	 * Groups digits in threes using the default locale's separator; for example, 100000 becomes
	 * "100,000" in an English locale.
	 */
	public DecimalFormat numberFormat = new DecimalFormat("###,###");

	public CardValueSearchAdapter(final List<CardValue> cares, final BaseActivity activity) {
		this.cards = cares;
		this.activity = activity;
		filteredCards = cares;
	}

	@Override
	public int getCount() {
		return filteredCards.size();
	}

	@Override
	public Object getItem(final int position) {
		return filteredCards.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id is the position in the current filtered list, so it shifts after filtering.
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
		final ImageView icLogo = (ImageView) view.findViewById(AppResources.ViewIds.ivProvinceLogo);
		// Every row gets the same icon resource as its background.
		icLogo.setBackground(activity.getDrawable(AppResources.DrawableResources.icon_topup));
		StringBuilder stringBuilder = new StringBuilder();
		// A fresh StringBuilder per row keeps text from earlier rows out. The value, numberFormat
		// and the suffix are combined by AppHelper.
		tvName.setText(AppHelper.appendFormattedNumberToString(numberFormat, filteredCards.get(position).getValue(), stringBuilder, "\u0110"));
		return view;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			public void publishResults(final CharSequence constraint, final FilterResults results) {
				filteredCards = (List<CardValue>) results.values;
				notifyDataSetChanged();
			}

			@Override
			public FilterResults performFiltering(final CharSequence constraint) {

				FilterResults results = new FilterResults();
				int count = 0;
				List<CardValue> listFilter = new ArrayList<>();
				if (constraint != null && constraint.length() != 0) {
					for (CardValue card : cards) {
						// Matching uses the unformatted value. Query "10" keeps 10000 and 100000,
						// but "10,000" keeps nothing because the digits carry no separators.
						if (WalletUtils.removeDiacritics("" + card.getValue()).toLowerCase()
								.startsWith(WalletUtils.removeDiacritics(constraint.toString()).toLowerCase())) {
							listFilter.add(card);
						}
					}

					results.values = listFilter;
					count = listFilter.size();
				} else {
					// An empty query puts the full list reference back.
					results.values = cards;
					count = cards.size();
				}

				results.count = count;
				return results;
			}
		};

		return filter;
	}

}

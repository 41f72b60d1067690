/*
 * Shows a RecyclerView list of ToaXe items; each row shows its getToaSo text, with a green icon
 * for the selected row and blue for the rest. Rows are bound from filteredItems, which starts as
 * the full items list and is replaced by each filter result, and each result resets the selection
 * to row 0. Row clicks go through ItemClickListener to the SelectionListener. The adapter never
 * moves selectedIndex on a click, so the caller must set it and refresh.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;

import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ToaXeAdapter extends RecyclerView.Adapter implements Filterable {
	public Context context;
	public List<ToaXe> items;
	/**
	 * These are the rows actually shown, and positions passed to the listener index this list, not
	 * items.
	 */
	public List<ToaXe> filteredItems;
	public SelectionListener listener;
	/**
	 * Index of the row drawn green; it is set by the constructor and reset to 0 after every filter
	 * result.
	 */
	public int selectedIndex = 0;
	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults=new FilterResults();
				// A non-empty constraint keeps items whose getNhomChoWeb matches it ignoring case,
				// so "a" keeps an item with "A" and drops one with null. A null or empty
				// constraint returns the full items list itself.
				if(constraint!=null && constraint.length()!=0) {
					ArrayList<ToaXe> suggestions = new ArrayList<>();
					for (ToaXe value : items) {
						if (constraint.toString().isEmpty() || (value.getNhomChoWeb() != null && value.getNhomChoWeb().equalsIgnoreCase(constraint.toString()))) {
							suggestions.add(value);
						}
					}
					filterResults.values = suggestions;
					filterResults.count = suggestions.size();
				}else{
					filterResults.values = items;
					filterResults.count = items.size();
				}

				return filterResults;
			}
			@Override
			public void publishResults(CharSequence constraint, FilterResults filterResults) {
				// This runs on the UI thread. The old selection index may point past the new list,
				// so it goes back to the first row.
				selectedIndex = 0;
				filteredItems = (List<ToaXe>) filterResults.values;

				notifyDataSetChanged();
				// The listener must be non-null, because it is called after every publish.
				listener.onListFiltered();
			}
		};
	}


	public ToaXeAdapter(Context context, ArrayList<ToaXe> items, int selectedIndex, SelectionListener listener) {
		this.context = context;
		this.items = items;
		this.filteredItems = items;
		this.selectedIndex = selectedIndex;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflatedView = LayoutInflater.from(context).inflate(LayoutRes.layout_draw_train_item, parent, false);
		return new ToaXeViewHolder(inflatedView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ToaXeAdapter.ToaXeViewHolder itemHolder = (ToaXeAdapter.ToaXeViewHolder) holder;

		itemHolder.numberText.setText(filteredItems.get(position).getToaSo());


		if (selectedIndex == position) {
			itemHolder.iconView.setImageResource(DrawableResources.src_assets_images_ic_train_block_green);

		} else {
			itemHolder.iconView.setImageResource(DrawableResources.src_assets_images_ic_train_block_blue);
		}
		itemHolder.container.setOnClickListener(new ItemClickListener(
													this, position
		));
	}

	@Override
	public int getItemCount() {
		return filteredItems.size();
	}

	public class ToaXeViewHolder extends RecyclerView.ViewHolder {
		public ImageView iconView;
		public CustomTextView numberText;
		public RelativeLayout container;

		public ToaXeViewHolder(View v) {
			super(v);
			iconView = (ImageView) v.findViewById(ViewIds.image_draw_train_recycle_item);
			numberText = (CustomTextView) v.findViewById(ViewIds.text_train_draw_number);
			container = (RelativeLayout) v.findViewById(ViewIds.rele_search_seat_item);
		}
	}

	public interface SelectionListener {
		public void onItemSelected(int index);

		public void onListFiltered();
	}
}

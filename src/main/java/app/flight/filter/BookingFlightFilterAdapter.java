/*
 * Shows a list of BookingFlightFilterObject options as check-box rows. A category string decides
 * whether each row shows a brand image or the option's text. The category lives in a static field
 * that the constructor sets and that the holder constructor also reads, so the adapter must be
 * built before any holder is created, and all instances share the last category set. A click finds
 * its row through the position stored in the check box tag, flips the object's selected flag, adds
 * it to or removes it from the shared selected list, and then updates the host activity's
 * select-all box.
 */
package app.flight.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightFilterOtherActivity;

import java.util.ArrayList;
import java.util.List;

import app.res2.AppResources;

/**
 * Adapter cho danh sách filter booking flight
 */
public class BookingFlightFilterAdapter extends RecyclerView.Adapter<BookingFlightFilterAdapter.FilterViewHolder> {

    /**
     * Rows to show; a null list gives zero rows in getItemCount.
     */
    public List<BookingFlightFilterObject> filterItems;
    public Context context;
    /**
     * Static, so it is read both when binding and when each FilterViewHolder is constructed.
     */
    public static String filterCategory;
    /**
     * Used only to check that an adapter is attached before a click is handled.
     */
    public RecyclerView recyclerView;

    /**
     * The raw-typed lists are stored by reference, so clicks change the caller's selected list
     * directly.
     */
    public BookingFlightFilterAdapter(Context context, List values, String type, RecyclerView recyclerView, ArrayList bookingFlightFilterObjects, FilterSelectionListener listener) {
        this.filterItems = values;
        this.context = context;
        // Writing through this still sets the static field, which changes the category for every
        // existing adapter and any holder created later.
        this.filterCategory = type;
        this.recyclerView = recyclerView;
        this.selectedItems = bookingFlightFilterObjects;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        if (filterItems == null) {
            return 0;
        }

        return filterItems.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.booking_flight_filter_other_item_layout, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {

        BookingFlightFilterObject filterItem = filterItems.get(position);
        // Both categories are matched ignoring case. Holders are recycled, so each branch sets
        // visibility itself: value "BL" or "JQ" shows the same drawable, and an unmatched value
        // such as "XY" falls to the final else and hides the image.
        if (filterCategory.equalsIgnoreCase("chọn hãng hàng không")) {
            if (filterItem.getValue().equalsIgnoreCase("VJ")) {
                holder.brandImage.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableResources.vj));
                holder.brandImage.setVisibility(View.VISIBLE);
            } else if (filterItem.getValue().equalsIgnoreCase("VN")) {
                holder.brandImage.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableResources.vietnamairlines));
                holder.brandImage.setVisibility(View.VISIBLE);
            } else if (filterItem.getValue().equalsIgnoreCase("BL") || filterItem.getValue().equalsIgnoreCase("JQ")) {
                holder.brandImage.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableResources.jesstar));
                holder.brandImage.setVisibility(View.VISIBLE);
            } else if (filterItem.getValue().equalsIgnoreCase("QH")) {
                // QH keeps the image view as it is
            } else {
                holder.brandImage.setVisibility(View.GONE);
            }
        } else if (filterCategory.equalsIgnoreCase("chọn hạng ghế ngồi")) {
            // For any category other than these two, neither the image nor the text is touched.
            holder.contentTextView.setText(filterItem.getValue());
        }

        //bindings
        holder.checkBox.setTag(position);
        // The drawable is chosen from the object's flag, not from the view's state, because a
        // recycled holder may still show the previous row's state.
        holder.checkBox.setChecked(filterItem.isSelected());

        if (filterItem.isSelected()) {
            holder.checkBox.setButtonDrawable(context.getResources().getDrawable(AppResources.DrawableResources.selector_check));
        } else {
            holder.checkBox.setButtonDrawable(context.getResources().getDrawable(AppResources.DrawableResources.selector_uncheck));
        }

        //click listener
        holder.checkBox.setOnClickListener(checkListener);

        holder.itemView.setTag(holder);
    }

    /**
     * This is the caller's list. Checking appends the object, and unchecking removes entries that
     * have the same value.
     */
    public ArrayList<BookingFlightFilterObject> selectedItems;
    /**
     * When non-null, this must be a BookingFlightFilterOtherActivity.FilterListener, because the
     * click handler casts it to that type.
     */
    public FilterSelectionListener listener;

    /**
     * The interface declares no methods and serves only as the listener's type.
     */
    public interface FilterSelectionListener {
    };

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView contentTextView;
        public CheckBox checkBox;
        public ImageView brandImage;

        public FilterViewHolder(View itemView) {
            super(itemView);
            contentTextView = (CustomTextView) itemView.findViewById(AppResources.ViewIds.contentTextview);
            checkBox = (CheckBox) itemView.findViewById(AppResources.ViewIds.checkBox);
            brandImage = (ImageView) itemView.findViewById(AppResources.ViewIds.brandImage);

            // The category is read once, when the holder is created. For other categories, both
            // views keep their inflated visibility.
            if (filterCategory.equalsIgnoreCase("chọn hãng hàng không")) {
                contentTextView.setVisibility(View.GONE);
                brandImage.setVisibility(View.VISIBLE);
            } else if (filterCategory.equalsIgnoreCase("chọn hạng ghế ngồi")) {
                brandImage.setVisibility(View.GONE);
                contentTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A single instance serves every row; the row is known only through the tag set at bind time.
     */
    public final View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox) {
                int position = (int) v.getTag();
                // Nothing changes if no adapter is attached, or if the stored position no longer
                // fits the list, for example after the list shrinks.
                if (recyclerView.getAdapter() == null || position < 0 || position >= getItemCount()) {
                    return;
                }
                BookingFlightFilterObject bookingFlightFilterObject = filterItems.get(position);
                CheckBox check = (CheckBox) v;
                // CheckBox toggles before calling onClick, so isChecked is already the new state.
                if (check.isChecked()) {
                    selectedItems.add(bookingFlightFilterObject);
                    bookingFlightFilterObject.setIsSelected(true);
                    check.setButtonDrawable(context.getResources().getDrawable(AppResources.DrawableResources.selector_check));
                } else {
                    // Entries are matched by getValue with case-sensitive equals, unlike the
                    // case-insensitive checks used when binding. For example, with selected [A,
                    // B], unchecking B matches at i = 1 and removes it.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (bookingFlightFilterObject.getValue().equals(selectedItems.get(i).getValue())) {
                            selectedItems.remove(i);
                            bookingFlightFilterObject.setIsSelected(false);
                            check.setButtonDrawable(context.getResources().getDrawable(AppResources.DrawableResources.selector_uncheck));
                        }
                    }
                }

                //notify listener
                if (listener != null) {
                    // The select-all box ends up checked only when the count is above zero and
                    // equal to the activity's filterItems size. With 3 of 3 selected it is
                    // checked; with 2 of 3, or 0 of 0, it is unchecked.
                    BookingFlightFilterOtherActivity.FilterListener filterListener = (BookingFlightFilterOtherActivity.FilterListener) listener;
                    // tick "select all" once every option is selected
                    filterListener.activity.selectAllCheckBox.setChecked(selectedItems != null
                            && selectedItems.size() > 0
                            && selectedItems.size() == filterListener.activity.filterItems.size());
                }
            }
        }
    };
}

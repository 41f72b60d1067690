/*
 * Lists city locations as single-line rows, each with an icon shown only for the selected one. The
 * adapter works on the caller's list directly, so selection flags set on a tap are visible to the
 * owner. A tap on an unselected row clears every flag, selects that row and reports it to the
 * listener; rows other than the tapped one are redrawn only when the owner refreshes the adapter.
 */
package app.payment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;

import java.util.ArrayList;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class FilmLocationAdapter extends RecyclerView.Adapter<FilmLocationAdapter.LocationViewHolder> {

    public ArrayList<FilmLocation> locations;
    /**
     * Index of the selected location, updated both when a selected row is bound and when a row is
     * tapped.
     */
    public int selectedPosition = 0;
    public LocationClickListener listener;

    public FilmLocationAdapter(ArrayList<FilmLocation> locations, LocationClickListener listener) {
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public FilmLocationAdapter.LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilmLocationAdapter.LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_list_bottom_sheet_flight, parent, false));
    }

    @Override
    public void onBindViewHolder(FilmLocationAdapter.LocationViewHolder holder, int position) {
        if (locations.get(position).isSelected()) {
            selectedPosition = position;
        }
        holder.bind(locations.get(position));

    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        public TextView cityText;
        public ImageView selectIcon;
        public FilmLocation location;
        /**
         * The layout's second text line is hidden, so each row shows the city name alone.
         */
        public LocationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            selectIcon = (ImageView) itemView.findViewById(ViewIds.select);
            cityText = (TextView) itemView.findViewById(ViewIds.textView1);
            ((TextView) itemView.findViewById(ViewIds.textView2)).setVisibility(View.GONE);
        }

        public void bind(FilmLocation location) {
            this.location = location;
            selectIcon.setVisibility(location.isSelected() ? View.VISIBLE : View.GONE);
            cityText.setText(location.getCityName());
        }

        @Override
        public void onClick(View v) {
            // Tapping the already selected row does nothing and notifies no one.
            if (location.isSelected()) {
                return;
            }
            for (FilmLocation item : locations) {
                item.setSelected(false);
            }
            selectedPosition = locations.indexOf(location);

            // The flag is false after the loop above, so this toggle always sets it to true.
            location.setSelected(!location.isSelected());
            selectIcon.setVisibility(location.isSelected() ? View.VISIBLE : View.GONE);
            // Only the tapped row is notified; the row that was selected before keeps its icon
            // until it is rebound.
            notifyItemChanged(selectedPosition);

            if (listener != null) {
                listener.onLocationClick(location);
            }
        }
    }

    public interface LocationClickListener {
        void onLocationClick(FilmLocation location);
    }

}

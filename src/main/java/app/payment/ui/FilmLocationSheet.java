/*
 * Bottom sheet that lists film locations through FilmLocationAdapter and passes a tapped one to a
 * listener. The list, listener and context are static fields that must be assigned before the
 * sheet creates its view, and every instance shares them.
 */
package app.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;

import java.util.ArrayList;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class FilmLocationSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    /**
     * Static, so it outlives any one sheet and is shared by all instances.
     */
    public static LocationPickListener listener;
    public static ArrayList<FilmLocation> locations;
    public FilmLocationAdapter adapter;
    public static Context context;

    public interface LocationPickListener {
        void onLocationPicked(FilmLocation location);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.film_location_bottom_sheet_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getActivity();
        adapter = new FilmLocationAdapter(locations, new FilmLocationAdapter.LocationClickListener() {
            @Override
            public void onLocationClick(FilmLocation location) {
                // After the listener runs, the whole list is redrawn so the previously selected
                // row loses its icon.
                if (listener != null) {
                    listener.onLocationPicked(location);
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // Orientation 1 is DividerItemDecoration.VERTICAL, a divider between stacked rows; it uses
        // the static context, not the sheet's own.
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(context, 1);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.winset_list_divider));
        recyclerView.addItemDecoration(itemDecoration);

        return v;
    }


}

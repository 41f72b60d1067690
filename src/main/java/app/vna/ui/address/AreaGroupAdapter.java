/*
 * Builds a two-level list: each area row holds a nested RecyclerView of that area's locations. One
 * LocationAdapter per row position is kept in a cache and reused across binds. Every bind applies
 * the shared filterText to the row's adapter. An expanded/collapsed flag per position decides
 * whether the nested list is shown. ExpandToggleListener flips that flag and asks for the row to
 * be rebound, and location clicks are passed on to the listener given at construction.
 */
package app.vna.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.flight.ticket.widget.DividerItemDecoration;
import app.res2.DrawableResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGroupAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<VietnamAirlineArea> areas;

    public LocationAdapter.OnLocationSelectedListener locationListener;
    /**
     * Cache of nested adapters, keyed by row position rather than by area. The cached adapter for
     * a position is reused, so it keeps the area it was built with.
     */
    public Map<Integer, LocationAdapter> locationAdapters;
    /**
     * Search text applied to every nested list on bind. An empty string makes each LocationAdapter
     * show all of its locations.
     */
    public String filterText = "";

    /**
     * Expanded flag per row position, read in onBindViewHolder and flipped by
     * ExpandToggleListener.
     */
    public Map<Integer, Boolean> expandedStates;

    public AreaGroupAdapter(Context context,
                            List<VietnamAirlineArea> areas,
                            LocationAdapter.OnLocationSelectedListener locationListener) {

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.areas = areas;

        expandedStates = new HashMap<>();
        // Only the first area starts expanded. For example, three areas give {0: true, 1: false,
        // 2: false}. The map is filled once here, based on the list size at construction.
        for (int i = 0; i < areas.size(); i++) {
            expandedStates.put(i, (i == 0));
        }

        this.locationListener = locationListener;
        locationAdapters = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(app.res2.R.layout.view_vna_address_group_item, parent, false);
        return new AreaGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {

        AreaGroupViewHolder holder = (AreaGroupViewHolder) baseHolder;

        VietnamAirlineArea area = areas.get(position);

        holder.areaName.setText(area.getName_area());

        // A fresh auto-measuring manager on every bind lets the nested list wrap its content
        // inside the outer row.
        AutoMeasureLinearLayoutManager layoutManager = new AutoMeasureLinearLayoutManager(context);
        holder.locationList.setLayoutManager(layoutManager);

        holder.locationList.setHasFixedSize(true);

        // Reuse LocationAdapter cache
        LocationAdapter locationAdapter;
        // The adapter is created the first time a position is bound and reused later. This keeps
        // its filtered list between rebinds.
        if (null == locationAdapters.get(position)) {
            locationAdapter = new LocationAdapter(context, area, area.getLocation(), locationListener);
            locationAdapters.put(position, locationAdapter);
        } else {
            locationAdapter = locationAdapters.get(position);
        }

        holder.locationList.setAdapter(locationAdapter);

        // Android's Filter runs filtering off the main thread and publishes on it. Because of
        // that, the nested list may briefly show the previous results before the new ones arrive.
        locationAdapter.getFilter().filter(filterText); // apply the current search text

        // The list is hidden first so each branch below starts from a known state, whatever the
        // recycled holder showed before.
        holder.locationList.setVisibility(View.GONE);

        // An expanded row replays the slide-down animation on every bind, including the rebind
        // that follows a toggle. A collapsed row just stays hidden.
        if (expandedStates.get(position)) {
            holder.collapseIcon.setImageResource(DrawableResources.sort_up);
            Animation expandAni = AnimationUtils.loadAnimation(context, app.res2.R.anim.slide_down_ani);
            holder.locationList.setVisibility(View.VISIBLE);
            holder.locationList.startAnimation(expandAni);
        } else {
            holder.collapseIcon.setImageResource(DrawableResources.sort_down);
            holder.locationList.setVisibility(View.GONE);
        }

        // With nested scrolling off, the inner list does not take scroll gestures from the outer
        // list. Because it is auto-measured, it shows all of its rows at full height.
        holder.locationList.setNestedScrollingEnabled(false);

        // Recycled holders keep their decorations, so this check stops a second divider from being
        // added on each rebind.
        if (holder.locationList.getItemDecorationCount() == 0) {
            holder.locationList.addItemDecoration(new DividerItemDecoration(context));
        }

        // The position stored as a tag is what ExpandToggleListener reads. It is refreshed on each
        // bind so a recycled icon never keeps a stale position.
        holder.collapseIcon.setTag(position);
        holder.collapseIcon.setOnClickListener(new ExpandToggleListener(this));
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow position and not the area data.
        return position;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Holds the three views looked up in each group row layout, once per inflated row.
     */
    public class AreaGroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView collapseIcon;
        public TextView areaName;
        public RecyclerView locationList;

        public AreaGroupViewHolder(View view) {
            super(view);

            collapseIcon = (ImageView) view.findViewById(app.res2.ViewIds.ivCollapse);
            areaName = (TextView) view.findViewById(app.res2.ViewIds.tvArea);
            locationList = (RecyclerView) view.findViewById(app.res2.ViewIds.rvList);
        }
    }
}

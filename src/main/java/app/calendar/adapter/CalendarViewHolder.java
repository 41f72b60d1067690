/*
 * Holds the six subviews of one calendar cell. They are looked up by id once, in the constructor,
 * so adapters can set text, colors and visibility without searching the view tree again.
 */
package app.calendar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

/**
 * A custom {@link RecyclerView.ViewHolder} for the horizontal calendar.
 */
public class CalendarViewHolder extends RecyclerView.ViewHolder {

    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    public View contentLayout;
    public View selectorView;
    public RecyclerView eventsRecyclerView;

    public CalendarViewHolder(View itemView) {
        super(itemView);
        topText = itemView.findViewById(ViewIds.hc_text_top);
        middleText = itemView.findViewById(ViewIds.hc_text_middle);
        bottomText = itemView.findViewById(ViewIds.hc_text_bottom);
        contentLayout = itemView.findViewById(ViewIds.hc_layoutContent);
        selectorView = itemView.findViewById(ViewIds.hc_selector);
        // The inflated layout must contain this view, because BaseCalendarAdapter hides it right
        // after creating every holder.
        eventsRecyclerView = itemView.findViewById(ViewIds.hc_events_recyclerView);
    }
}

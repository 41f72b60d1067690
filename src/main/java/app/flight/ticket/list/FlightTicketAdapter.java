/*
 * Backs the flight result list: it inflates one flight-info row per ticket and hands each row a
 * TicketSelectListener that opens the price-choice screen. getFilter reads keywords from the
 * filter query to keep only direct flights and sort by price, departure or arrival. The filter
 * always builds a new list from the full ticket list and then swaps it into filteredTickets, which
 * the binding and count methods read. After each filter pass, ResultListener learns whether
 * anything is left.
 */
package app.flight.ticket.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAFlightInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class FlightTicketAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * tickets is the full source list and is never reordered here. filteredTickets is what the
     * RecyclerView shows. Both start as the same list object and diverge after the first filter
     * pass.
     */
    public ArrayList<VietnamAirlineFlightTicket> tickets, filteredTickets;
    public Context context;
    public View.OnClickListener itemClickListener;
    public VietNamAirlineData airlineData;
    /**
     * Copied into the intent that TicketSelectListener starts.
     */
    public int bookingNumber;
    /**
     * Must be non-null before filtering, because publishResults calls it without a check.
     */
    public ResultListener resultListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.vna_flight_info_list_item, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TicketViewHolder holder = (TicketViewHolder) viewHolder;
        // Positions index into filteredTickets, not tickets, so they match getItemCount.
        final VietnamAirlineFlightTicket ticket = filteredTickets.get(position);

        FlightTicketAdapter adapter = this;
        // A new listener is made for each bind. It reads context, bookingNumber and airlineData
        // from this adapter at click time.
        TicketSelectListener selectListener = new TicketSelectListener(adapter);

        holder.flightInfoView.bind(ticket, selectListener);
        holder.flightInfoView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return filteredTickets.size();
    }

    public FlightTicketAdapter(Context context, ArrayList<VietnamAirlineFlightTicket> tickets, VietNamAirlineData airlineData, int bookingNumber, ResultListener callback) {
        this.context = context;
        this.tickets = tickets;
        this.filteredTickets = tickets;
        this.airlineData = airlineData;
        this.bookingNumber = bookingNumber;
        this.resultListener = callback;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();
                // Working on a fresh copy keeps tickets in its original order, so a later query
                // with no keywords restores it.
                ArrayList<VietnamAirlineFlightTicket> sortedTickets = new ArrayList<>();

                // An empty or null query returns every ticket, unsorted.
                if (query == null || query.length() == 0) {
                    sortedTickets.addAll(tickets);
                } else {
                    if (query.toString().contains("straight")) {
                        for (VietnamAirlineFlightTicket ticket : tickets) {
                            // A ticket with exactly one segment has no stopover.
                            if (ticket.getFlightSegmentList().size() == 1) {
                                sortedTickets.add(ticket);
                            }
                        }
                    } else {
                        sortedTickets.addAll(tickets);
                    }

                    // At most one sort is applied, checked in this order: price, then departure,
                    // then arrival. A query holding several sort keywords uses the first that
                    // matches.
                    if (query.toString().contains("sort_price")) {
                        Comparator comparator = new PriceComparator();
                        Collections.sort(sortedTickets, comparator);
                        results.values = sortedTickets;
                        results.count = sortedTickets.size();
                    } else if (query.toString().contains("sort_start")) {
                        Comparator comparator = new DepartureTimeComparator();
                        Collections.sort(sortedTickets, comparator);
                        results.values = sortedTickets;
                        results.count = sortedTickets.size();
                    } else if (query.toString().contains("sort_arrived")) {
                        Collections.sort(sortedTickets, new ArrivalTimeComparator());
                    }
                }

                // The final list and its count are set here for every branch, including arrival
                // sort and no-sort queries.
                results.values = sortedTickets;
                results.count = sortedTickets.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                filteredTickets = (ArrayList<VietnamAirlineFlightTicket>) results.values;
                // hasResult is false for an empty result, such as "straight" when every ticket has
                // two or more segments.
                boolean hasResult = filteredTickets != null && filteredTickets.size() != 0;
                resultListener.onResultChanged(hasResult);
                // A full refresh is used because the list may be both shorter and reordered.
                notifyDataSetChanged();
            }
        };
    }

    // ViewHolder
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public UIV3VNAFlightInfoListComponent flightInfoView;

        public TicketViewHolder(View view) {
            super(view);
            // The row layout must contain a flight-info component with this id.
            flightInfoView = view.findViewById(ViewIds.flight_info_item);
        }
    }

    public interface ResultListener {
        void onResultChanged(boolean hasResults);
    }



}

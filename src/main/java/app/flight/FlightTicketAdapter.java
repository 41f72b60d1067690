/*
 * Lists the user's saved flight tickets. Each ticket is a ServiceDetails whose value field holds
 * the outbound flight as JSON and whose value2 field holds a yyyy-MM-dd date. getView decodes that
 * JSON with Gson and fills a row from the first segment: city names looked up by city code, seat
 * class, flight number, airline logo, and a date-plus-time label. The checkout button starts a
 * ticket task on the fragment reached through the listener.
 */
package app.flight;


import com.google.gson.Gson;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SegmentsObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.flight.filter.BookingFlightFragment.TicketClickHandler;
import app.common.log.LogCategory;
import app.pay.storage.ServiceDetails;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class FlightTicketAdapter extends ArrayAdapter {
    public static final String TAG = FlightTicketAdapter.class.getName();

    public static class ViewHolder {
        public TextView departurePlace;
        public TextView arrivalPlace;
        public CustomTextView ticketCode;
        public TextView time;

        public ImageView airlineLogo;
        public TextView seatType;
        public TextView flightNo;

    }

    public List<ServiceDetails> tickets;
    public Context context;
    /**
     * Map from city code to display name, loaded when each adapter is created; a code missing from
     * the map leaves its label empty.
     */
    public LinkedHashMap<String, String> cityNames = p.o.c.w.JsonUtils.getCityNames();

    public FlightTicketAdapter(Context context, List<ServiceDetails> tickets,
                               FlightTicketAdapter.OnTicketClickListener listener) {
        // The superclass also receives the list, but getItem and getCount here read the tickets
        // field directly.
        super(context, LayoutRes.flight_air_ticket_item, tickets);
        this.tickets = tickets;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null; for a non-null list the position goes straight to List.get.
        return tickets != null ? tickets.get(position) : null;
    }

    @Override
    public int getCount() {
        if (tickets != null) {
            return tickets.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Declares no methods; the click handler casts the listener to TicketClickHandler to reach its
     * fragment.
     */
    public interface OnTicketClickListener {

    }

    public OnTicketClickListener listener;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        FlightTicketAdapter.ViewHolder holder;
        ServiceDetails ticket = null;
        if (tickets != null) {
            ticket = tickets.get(position);
        }
        // Views are looked up once, when a row is inflated, and kept in a ViewHolder stored as the
        // row's tag; recycled rows read the holder back instead of searching again.
        if (convertView == null) {
            holder = new FlightTicketAdapter.ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.flight_air_ticket_item, parent, false);

            holder.departurePlace = (TextView) convertView.findViewById(ViewIds.departurePlace);
            holder.arrivalPlace = (TextView) convertView.findViewById(ViewIds.arrivalPlace);
            holder.airlineLogo = (ImageView) convertView.findViewById(ViewIds.flightCompany);

            holder.ticketCode = (CustomTextView) convertView.findViewById(ViewIds.busTicketCode);
            holder.time = (TextView) convertView.findViewById(ViewIds.time);

            holder.seatType = (TextView) convertView.findViewById(ViewIds.seatType);
            holder.flightNo = (TextView) convertView.findViewById(ViewIds.flightNo);

            // The button handler is attached only when the row view is first inflated, and it
            // reads the current ticket from the button's tag.
            Button checkOutButton = (Button) convertView.findViewById(ViewIds.checkoutButton);
            checkOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        // The listener must be a TicketClickHandler; any other
                        // OnTicketClickListener implementation makes this cast throw
                        // ClassCastException.
                        TicketClickHandler cbImpl = (TicketClickHandler) listener;
                        ServiceDetails serviceDetails = (ServiceDetails) view.getTag();
                        // The fragment stores the chosen ticket in flightData. A new
                        // BookingTicketTask, kept on the fragment, then runs an add-info request
                        // built from fixed arguments and the ticket's type.
                        cbImpl.fragment.flightData = serviceDetails;
                        GetAddInfoIssueTicketFlyNowRequest addInfoRequest = new GetAddInfoIssueTicketFlyNowRequest("get_add_info",
                                "1.0.6", "2380", "38", serviceDetails.type, "", "");
                        cbImpl.fragment.ticketTask = cbImpl.fragment.new BookingTicketTask(addInfoRequest);
                        cbImpl.fragment.ticketTask.execute();

                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (FlightTicketAdapter.ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only on inflate, so the button on a recycled row hands over the
        // ticket now shown rather than the one the row was first built for.
        convertView.findViewById(ViewIds.checkoutButton).setTag(ticket);

        // The JSON is parsed again on each bind, and every label below reads segment 0 of the
        // outbound flight.
        OutboundObject outboundObject = new Gson().fromJson(ticket.value, OutboundObject.class);

        try {
            // The label joins the formatted date with the part of the departure time between the T
            // and the last colon, so a time part of 08:30:00 shows as 08:30. Parse or index errors
            // are logged, and the time label is not updated.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(ticket.value2);
            holder.time.setText(WalletUtils.formatDate(WalletUtils.toTimestamp(date)) + " "
                    + outboundObject.getSegments().get(0).getDepartureTime()
                    .substring(outboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1,
                            outboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString(" - exception = "), TAG, LogCategory.UI);
        }

        holder.departurePlace.setText(cityNames.get(outboundObject.getSegments().get(0).getDeparture().getCityCode()));
        holder.arrivalPlace.setText(cityNames.get(outboundObject.getSegments().get(0).getArrive().getCityCode()));
        holder.ticketCode.setText(ticket.type);

        holder.seatType.setText(outboundObject.getSegments().get(0).getTicketClass());
        holder.flightNo.setText(outboundObject.getSegments().get(0).getFlightNo());

        // Airline codes are matched ignoring case. BL and JQ share one logo, and a code with no
        // branch here leaves the ImageView as it was.
        if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
            holder.airlineLogo.setImageDrawable(context.getResources().getDrawable(DrawableResources.vj));
        } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
            holder.airlineLogo.setImageDrawable(context.getResources().getDrawable(DrawableResources.vietnamairlines));
        } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") ||
                                                    outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
            holder.airlineLogo.setImageDrawable(context.getResources().getDrawable(DrawableResources.jesstar));
        } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
            // no logo is set for QH
        }

        return convertView;
    }
}

/*
 * Lists bus route search results, one row per SearchRouteData, with company, departure and
 * computed arrival time, price, places and vehicle type. Each schedule-dependent field reads the
 * route's first schedule. Tapping a row's buy button hands that row's route to the
 * RouteSelectListener supplied at construction. The list is kept by reference in routes and also
 * passed to the ArrayAdapter base.
 */
package app.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;

import java.text.DecimalFormat;
import java.util.List;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;

public class BusRouteAdapter extends ArrayAdapter<SearchRouteData> {

    public static final String TAG = BusRouteAdapter.class.getName();

    /**
     * Holds the row's child views, and getView stores it as the row's tag.
     */
    public static class BusRouteViewHolder {
        public TextView companyName;
        public TextView departureTime;
        public TextView arriveTime;
        public TextView fromToPlace;
        public TextView priceText;
        public TextView busType;
        public ImageView buyNowButton;
    }

    public interface RouteSelectListener {
        void onRouteSelected(SearchRouteData datum);
    }

    public Context context;
    public RouteSelectListener listener;
    /**
     * Overwritten on every getView call, so it only refers to the most recently built row.
     */
    public BusRouteViewHolder holder;

    public List<SearchRouteData> routes;

    public BusRouteAdapter(Context c, List<SearchRouteData> list, RouteSelectListener listener) {
        super(c, LayoutRes.booking_bus_route_item, list);

        routes = list;
        context = c;
        this.listener = listener;
    }

    @Override
    public int getCount() {

        // The count comes from routes rather than from the base adapter, and a null list yields
        // zero rows.
        if (routes != null) {
            return routes.size();
        }

        return 0;
    }

    @Override
    public SearchRouteData getItem(int position) {

        if (routes != null) {
            return routes.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {

        SearchRouteData item = getItem(position);
        holder = new BusRouteViewHolder();
        // A fresh row is inflated on every call, so the supplied view is not reused and no data
        // from another route can carry over.
        v = LayoutInflater.from(getContext()).inflate(LayoutRes.booking_bus_route_item, vg, false);

        holder.companyName = (TextView) v.findViewById(ViewIds.busCompanyName);
        holder.departureTime = (TextView) v.findViewById(ViewIds.departureTime);
        holder.arriveTime = (TextView) v.findViewById(ViewIds.arriveTime);
        holder.fromToPlace = (TextView) v.findViewById(ViewIds.fromAndToPlace);
        holder.priceText = (TextView) v.findViewById(ViewIds.busPriceTicket);
        holder.busType = (TextView) v.findViewById(ViewIds.busType);
        holder.buyNowButton = (ImageView) v.findViewById(ViewIds.buyItNow);

        holder.companyName.setText(item.getCompany().getName());
        holder.departureTime.setText(item.getRoute().getDepartureTime());
        // Arrival is computed by WalletUtils.formatTime from the departure time, the first
        // schedule's hour and minute parsed as integers, and the route duration. Integer.parseInt
        // throws NumberFormatException if the hour or minute is not a plain number.
        String arrivedAt = WalletUtils.formatTime(item.getRoute().getDepartureTime(), Integer.parseInt(((Schedule) AppHelper.getScheduleAt(item,0)).getHour()), Integer.parseInt(((Schedule) AppHelper.getScheduleAt(item,0)).getMinute()), item.getRoute().getDuration());
        holder.arriveTime.setText(arrivedAt);
        // The pattern groups digits in threes using the default locale's separator; for example, a
        // fare of 250000 shows as "250,000đ" in an English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");
        // Any exception thrown while reading this fare chain drops to the catch, which reads the
        // original fare through AppHelper.getScheduleAt instead.
        try {
            // Show the discounted fare when one is set, otherwise the original fare
            if (item.getRoute().getSchedules().get(0).getFare().getDiscount() == null
                    || item.getRoute().getSchedules().get(0).getFare().getDiscount() == -1) {
                // A discount of -1 counts as no discount; for example, discount -1 with an
                // original fare of 300000 shows "300,000đ".
                holder.priceText.setText(formatter.format(item.getRoute().getSchedules().get(0).getFare().getOriginal()) + "đ");
            } else {
                holder.priceText.setText(formatter.format(item.getRoute().getSchedules().get(0).getFare().getDiscount()) + "đ");
            }

        }catch (Exception e){
            holder.priceText.setText(formatter.format(((Schedule) AppHelper.getScheduleAt(item,0)).getFare().getOriginal()) + "đ");
        }

        // The two place names fill the placeholders of the from_and_to_bus_place resource in
        // order, origin first.
        holder.fromToPlace.setText(context.getResources().getString(StringIds.from_and_to_bus_place, item.getRoute().getFrom().getName(), item.getRoute().getTo().getName()));
        holder.busType.setText(context.getResources().getString(StringIds.bus_type, ((Schedule) AppHelper.getScheduleAt(item,0)).getVehicleType()));

        v.setTag(holder);

        // The anonymous listener captures this row's item, so each button reports its own route
        // even though the holder field moves on.
        holder.buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route of this row is passed on to the listener.
                if (listener != null) {
                    listener.onRouteSelected(item);
                }

                // The tap is logged whether or not a listener is set.
                Logger.log(TAG, Logger.LogCategory.UI, " - buyItNow");
            }
        });

        return v;
    }
}

/*
 * Orders routes by the original fare of the first schedule, from lowest to highest, and orders
 * equal fares by the route's departure time in ascending compareTo order. Example: fares of 150
 * and 200 put the 150 route first, and equal fares fall back to which route departs first.
 */
package app.booking.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;

import java.util.Comparator;

import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;

public class RouteTimeUpComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        SearchRouteData p1 = ((SearchRouteData) o1);
        SearchRouteData p2 = ((SearchRouteData) o2);

        int firstCompare = ((Schedule) AppHelper.getScheduleAt(p1, 0)).getFare().getOriginal().compareTo(((Schedule) AppHelper.getScheduleAt(p2, 0)).getFare().getOriginal());
        if (firstCompare == 0) {
            return p1.getRoute().getDepartureTime().compareTo(p2.getRoute().getDepartureTime());
        } else {
            return p1.getRoute().getSchedules().get(0).getFare().getOriginal().compareTo(((Schedule) AppHelper.getScheduleAt(p2, 0)).getFare().getOriginal());
        }

    }
}

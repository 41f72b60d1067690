/*
 * Orders flight tickets by their minimum price, cheapest first.
 */
package app.flight.ticket.list;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;

import java.util.Comparator;

public class PriceComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        VietnamAirlineFlightTicket ticket1 = (VietnamAirlineFlightTicket) o1;
        VietnamAirlineFlightTicket ticket2 = (VietnamAirlineFlightTicket) o2;
        // Returns -1 when the first ticket is cheaper and 0 when the prices are equal. Otherwise
        // the chained conditions end at 1, so a pricier first ticket sorts later.
        return ticket1.getMinPrice() < ticket2.getMinPrice()
                ? -1
                : (ticket1.getMinPrice() == ticket2.getMinPrice()
                ? 0
                : (ticket1.getMinPrice() <= ticket2.getMinPrice()
                ? 0
                :
                1));
    }

}

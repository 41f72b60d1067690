/*
 * Orders flight tickets by when they land: it reads each ticket's arrived-segment arrival
 * timestamp, parses it with SimpleDateFormat and compares the resulting dates.
 */
package app.flight.ticket.list;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class ArrivalTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // If either timestamp fails to parse, this stays 0, so the pair counts as equal and keeps
        // its existing order under the stable Collections.sort.
        int compareInt = 0;
        VietnamAirlineFlightTicket ticket1 = (VietnamAirlineFlightTicket) o1;
        VietnamAirlineFlightTicket ticket2 = (VietnamAirlineFlightTicket) o2;
        // The pattern expects a local timestamp such as 2024-05-01T14:30:00, with no zone part. A
        // new formatter is built on each call.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date1;
        Date date2;
        try {
            date1 = fm.parse(ticket1.getArrivedSegment().getArrivalDateTime());
            date2 = fm.parse(ticket2.getArrivedSegment().getArrivalDateTime());
            compareInt = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compareInt;
    }
}

/*
 * Describes one bus trip offered for booking, with a numeric id and price beside display strings
 * and the Datum the trip came from. It also supplies four static comparators for sorting lists of
 * trips. Two comparators order by the long price field and two by the fromTime string. None of
 * them reads sumAmount, so price alone drives the price-based orders.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.Comparator;

public class BusTicketInfo implements Serializable {
    public long id;
    public String fromTime;
    public String busName;
    /**
     * sumAmount is a String kept separately from the long price, so changing one does not update
     * the other.
     */
    public String sumAmount;
    public String trip;
    public String busType;
    public Datum datum;
    public long price;

    public BusTicketInfo(){}

    public BusTicketInfo(long id, String fromTime,
                         String busName, String sumAmount,
                         String trip, String busType, Datum datum,
                         long price) {
        this.id = id;
        this.fromTime = fromTime;
        this.busName = busName;
        this.sumAmount = sumAmount;
        this.trip = trip;
        this.busType = busType;
        this.datum = datum;
        this.price = price;
    }

    public String getBusName() {
        return busName;
    }

    public String getBusType() {
        return busType;
    }

    public Datum getDatum() {
        return datum;
    }

    public String getFromTime() {
        return fromTime;
    }

    public long getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getTrip() {
        return trip;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setDatum(Datum datum) {
        this.datum = datum;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    /**
     * Puts the higher price first. With o1.price 500 and o2.price 200, o2.price < o1.price gives
     * -1, so o1 sorts ahead.
     */
    public static Comparator<BusTicketInfo> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<BusTicketInfo>() {
        @Override
        public int compare(BusTicketInfo o1, BusTicketInfo o2) {
            // Uses comparisons instead of subtracting the prices, so no long difference has to be
            // fitted into the int result.
            return  o2.price <  o1.price ? -1 :
                    o2.price == o1.price ?  0 :
                            1;
        }


    };
    /**
     * Compares fromTime as text, so the order is chronological only when every value has the same
     * zero-padded layout. For example, "09:30" sorts before "10:15", but "9:30" sorts after
     * "10:15".
     */
    public static Comparator<BusTicketInfo> COMPARE_BY_FROMTIME_ASC = new Comparator<BusTicketInfo>() {
        @Override
        public int compare(BusTicketInfo o1, BusTicketInfo o2) {
            // A null fromTime on either side throws NullPointerException.
            return  o1.fromTime.compareTo(o2.fromTime);
        }
        
    };

    /**
     * Puts the lower price first. With o1.price 200 and o2.price 500, o1.price < o2.price gives
     * -1, so o1 sorts ahead.
     */
    public static Comparator<BusTicketInfo> COMPARE_BY_SUMAMOUNT_DESC = new Comparator<BusTicketInfo>() {
        @Override
        public int compare(BusTicketInfo o1, BusTicketInfo o2) {
            return  o1.price <  o2.price ? -1 :
                    o1.price == o2.price ?  0 :
                            1;
        }
    };

    public static Comparator<BusTicketInfo> COMPARE_BY_FROMTIME_DESC = new Comparator<BusTicketInfo>() {
        @Override
        public int compare(BusTicketInfo o1, BusTicketInfo o2) {
            // Swapping o2 and o1 reverses the text order of the comparator above, with the same
            // limits on null values and layout.
            return o2.fromTime.compareTo(o1.fromTime);
        }
    };
}

/*
 * Describes one flight offer for listing and sorting: departure and arrival times, airline code,
 * flight number, fare strings, numeric prices and an inbound or outbound leg object. Which leg
 * object is set depends on which constructor is used. The public static comparators sort a list of
 * offers by arrival time, departure time, flight duration, fee-free price, airline code or flight
 * number. A Parcel constructor rebuilds part of an instance from a parcel whose values must come
 * in a fixed order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Chuyến bay
 *
 */
public class AirTicketInfo implements Serializable {

    public String fromTime; // Giờ khởi hành
    public String toTime; // Giờ hạ cánh
    public String airCode; // Tên hãng hàng không
    public String sumAmount; // Giá vé cuối cùng
    public String sumFlyTime; // Tồng thời gian bay
    public String flightNo; // Số hiệu chuyến bay
    //đoạn khứ hồi
    public InboundObject inboundObject;
    /**
     * Each of the two leg constructors sets only one of inboundObject and outboundObject and
     * leaves the other null; the setters can fill both. Serializing an instance with either set
     * requires that object's type to be Serializable as well.
     */
    public OutboundObject outboundObject;
    public String ticketClass;
    /**
     * Defaults to 0; only the Parcel constructor and setId assign it.
     */
    public long id;
    public long price; // giá vé đúng
    /**
     * No constructor sets it, so it stays 0 until setPriceNotFee is called; the SUMAMOUNT
     * comparators sort on it, so offers whose value was never set all compare equal at 0.
     */
    public long priceNotFee; // giá vé (ko có phí dịch vụ)

    public AirTicketInfo() {
    }

    /**
     * Inbound-leg variant: id and priceNotFee remain 0 and outboundObject stays null.
     */
    public AirTicketInfo(String fromTime, String toTime, String airCode, String sumAmount, String sumFlyTime, String flightNo, InboundObject inboundObject, String ticketClass, long price) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.airCode = airCode;
        this.sumAmount = sumAmount;
        this.sumFlyTime = sumFlyTime;
        this.flightNo = flightNo;
        this.inboundObject = inboundObject;
        this.ticketClass = ticketClass;
        this.price = price;
    }

    /**
     * Outbound-leg variant; Java picks between the two overloads by the static type of the seventh
     * argument, so a bare null literal in that position is ambiguous and does not compile.
     */
    public AirTicketInfo(String fromTime, String toTime, String airCode, String sumAmount, String sumFlyTime, String flightNo, OutboundObject outboundObject, String ticketClass, long price) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.airCode = airCode;
        this.sumAmount = sumAmount;
        this.sumFlyTime = sumFlyTime;
        this.flightNo = flightNo;
        this.outboundObject = outboundObject;
        this.ticketClass = ticketClass;
        this.price = price;
    }

    /**
     * Reads in a fixed order (id, six strings, ticketClass, price), which must match the order in
     * which the parcel was written, or fields receive each other's values; priceNotFee,
     * inboundObject and outboundObject are not read and keep 0 and null.
     */
    public AirTicketInfo(Parcel in) {
        id = in.readLong();
        fromTime = in.readString();
        toTime = in.readString();
        airCode = in.readString();
        sumAmount = in.readString();
        sumFlyTime = in.readString();
        flightNo = in.readString();
        ticketClass = in.readString();
        price = in.readLong();
    }

    public String getAirCode() {
        return airCode;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFromTime() {
        return fromTime;
    }

    public long getId() {
        return id;
    }

    public InboundObject getInboundObject() {
        return inboundObject;
    }

    public OutboundObject getOutboundObject() {
        return outboundObject;
    }

    public long getPrice() {
        return price;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getSumFlyTime() {
        return sumFlyTime;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public String getToTime() {
        return toTime;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInboundObject(InboundObject inboundObject) {
        this.inboundObject = inboundObject;
    }

    public void setOutboundObject(OutboundObject outboundObject) {
        this.outboundObject = outboundObject;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumFlyTime(String sumFlyTime) {
        this.sumFlyTime = sumFlyTime;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * The string comparators use String.compareTo, which orders by character codes rather than by
     * clock value: "08:15" sorts before "10:40", but "9:05" sorts after "10:40" because '9' > '1'.
     * The compared field must be non-null on both sides, or compare throws NullPointerException.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_TOTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.toTime.compareTo(rhs.toTime);
        }
    };

    /**
     * Swaps the operands instead of negating the ascending result, which puts the latest arrival
     * first.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_TOTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.toTime.compareTo(lhs.toTime);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.fromTime.compareTo(rhs.fromTime);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.fromTime.compareTo(lhs.fromTime);
        }
    };

    /**
     * Durations are compared as text too, so they order by length of time only when written at
     * equal width, e.g. "01:45" before "12:10".
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMFLYTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.sumFlyTime.compareTo(rhs.sumFlyTime);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_SUMFLYTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.sumFlyTime.compareTo(lhs.sumFlyTime);
        }
    };

    /**
     * Orders by the numeric priceNotFee, not by the sumAmount string. For example, with lhs
     * 1200000 and rhs 950000, rhs < lhs gives -1, so the 1200000 offer comes first. The explicit
     * three-way test avoids casting a long difference to int.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.priceNotFee < lhs.priceNotFee ? -1 : (rhs.priceNotFee == lhs.priceNotFee ? 0 : 1);
        }
    };

    /**
     * Uses the same three-way test with the operands in natural order, so 950000 comes before
     * 1200000; equal fees return 0, and a stable sort such as Collections.sort keeps such offers
     * in their input order.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.priceNotFee < rhs.priceNotFee ? -1 : (lhs.priceNotFee == rhs.priceNotFee ? 0 : 1);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.airCode.compareTo(rhs.airCode);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.airCode.compareTo(lhs.airCode);
        }
    };

    /**
     * The only comparator without a descending counterpart; it orders flight numbers as text, so
     * "VN123" precedes "VN21".
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_FLIGHT_NO = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.flightNo.compareTo(rhs.flightNo);
        }
    };
}

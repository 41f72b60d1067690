/*
 * Carries the price breakdown of one fare option as doubles. Base price, fee, airport fee and
 * service fee each come in Adult, Child and Inf variants, alongside Discount, TotalTaxPrice and
 * TotalPrice. Values enter all at once through the seventeen-argument constructor, or one at a
 * time through setters after the empty constructor. They are read back through matching getters or
 * directly from the public fields. Nothing here computes totals from the parts: TotalTaxPrice and
 * TotalPrice are stored exactly as supplied.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PriceDetailSearchFlyObject implements Serializable {
    /**
     * Field names start with a capital letter while the getters and setters use camel case; any
     * code that reads or writes fields by name sees TicketClass, Id and so on.
     */
    public String TicketClass;
    public long Id;
    /**
     * PricesObject holds the same fare components as long values. Copying from that class into
     * this one widens long to double, but copying back needs an explicit cast that drops any
     * fraction.
     */
    public double BasePriceAdult;
    public double BasePriceChild;
    public double BasePriceInf;
    public double FeeAdult;
    public double FeeChild;
    public double FeeInf;
    public double AirportFeeAdult;
    public double AirportFeeChild;
    public double AirportFeeInf;
    public double ServiceFeeAdult;
    public double ServiceFeeChild;
    public double ServiceFeeInf;
    public double Discount;
    public double TotalTaxPrice;
    public double TotalPrice;

    /**
     * Leaves every numeric field at 0 and TicketClass null until setters are called.
     */
    public PriceDetailSearchFlyObject() {
    }

    /**
     * The argument order differs from the field declaration order: id comes before ticketClass
     * here, while the fields declare TicketClass first, so positional callers must follow this
     * signature.
     */
    public PriceDetailSearchFlyObject(long id, String ticketClass, double basePriceAdult, double basePriceChild, double basePriceInf, double feeAdult, double feeChild, double feeInf, double airportFeeAdult, double airportFeeChild, double airportFeeInf, double serviceFeeAdult, double serviceFeeChild, double serviceFeeInf, double discount, double totalTaxPrice, double totalPrice) {
        Id = id;
        TicketClass = ticketClass;
        BasePriceAdult = basePriceAdult;
        BasePriceChild = basePriceChild;
        BasePriceInf = basePriceInf;
        FeeAdult = feeAdult;
        FeeChild = feeChild;
        FeeInf = feeInf;
        AirportFeeAdult = airportFeeAdult;
        AirportFeeChild = airportFeeChild;
        AirportFeeInf = airportFeeInf;
        ServiceFeeAdult = serviceFeeAdult;
        ServiceFeeChild = serviceFeeChild;
        ServiceFeeInf = serviceFeeInf;
        Discount = discount;
        TotalTaxPrice = totalTaxPrice;
        TotalPrice = totalPrice;
    }

    public double getAirportFeeAdult() {
        return AirportFeeAdult;
    }

    public double getAirportFeeChild() {
        return AirportFeeChild;
    }

    public double getAirportFeeInf() {
        return AirportFeeInf;
    }

    public double getBasePriceAdult() {
        return BasePriceAdult;
    }

    public double getBasePriceChild() {
        return BasePriceChild;
    }

    public double getBasePriceInf() {
        return BasePriceInf;
    }

    public double getDiscount() {
        return Discount;
    }

    public double getFeeAdult() {
        return FeeAdult;
    }

    public double getFeeChild() {
        return FeeChild;
    }

    public double getFeeInf() {
        return FeeInf;
    }

    public long getId() {
        return Id;
    }

    public double getServiceFeeAdult() {
        return ServiceFeeAdult;
    }

    public double getServiceFeeChild() {
        return ServiceFeeChild;
    }

    public double getServiceFeeInf() {
        return ServiceFeeInf;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public double getTotalTaxPrice() {
        return TotalTaxPrice;
    }

    public void setAirportFeeAdult(double airportFeeAdult) {
        AirportFeeAdult = airportFeeAdult;
    }

    public void setAirportFeeChild(double airportFeeChild) {
        AirportFeeChild = airportFeeChild;
    }

    public void setAirportFeeInf(double airportFeeInf) {
        AirportFeeInf = airportFeeInf;
    }

    public void setBasePriceAdult(double basePriceAdult) {
        BasePriceAdult = basePriceAdult;
    }

    public void setBasePriceChild(double basePriceChild) {
        BasePriceChild = basePriceChild;
    }

    public void setBasePriceInf(double basePriceInf) {
        BasePriceInf = basePriceInf;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public void setFeeAdult(double feeAdult) {
        FeeAdult = feeAdult;
    }

    public void setFeeChild(double feeChild) {
        FeeChild = feeChild;
    }

    public void setFeeInf(double feeInf) {
        FeeInf = feeInf;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setServiceFeeAdult(double serviceFeeAdult) {
        ServiceFeeAdult = serviceFeeAdult;
    }

    public void setServiceFeeChild(double serviceFeeChild) {
        ServiceFeeChild = serviceFeeChild;
    }

    public void setServiceFeeInf(double serviceFeeInf) {
        ServiceFeeInf = serviceFeeInf;
    }

    public void setTicketClass(String ticketClass) {
        TicketClass = ticketClass;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalTaxPrice(double totalTaxPrice) {
        TotalTaxPrice = totalTaxPrice;
    }

    @Override
    public String toString() {
        // Prints only TicketClass, Id, TotalTaxPrice and TotalPrice, under the label PriceDetail,
        // so the per-passenger components never appear in logs built from this string.
        final StringBuilder sb = new StringBuilder("PriceDetail{");
        sb.append("TicketClass=").append(TicketClass);
        sb.append(", Id=").append(Id);
        sb.append(", TotalTaxPrice=").append(TotalTaxPrice);
        // Doubles are appended in Java's default form: 1500000.0 prints as 1500000.0, but values
        // of ten million or more switch to exponent notation, so 15000000.0 prints as 1.5E7.
        sb.append(", TotalPrice=").append(TotalPrice);
        sb.append('}');
        return sb.toString();
    }
}

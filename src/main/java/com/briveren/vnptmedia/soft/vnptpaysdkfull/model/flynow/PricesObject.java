/*
 * Holds one fare option's price breakdown as long values, using the same seventeen field names as
 * PriceDetailSearchFlyObject. Instances come only from the implicit no-argument constructor and
 * are filled through setters or the public fields. SegmentsObject keeps a list of them for each
 * flight segment. Like its double-valued counterpart, this class derives nothing from its parts,
 * but its toString prints every field, so logging one instance shows the full breakdown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PricesObject implements Serializable {
    /**
     * Id is declared first here, and toString prints the fields in this same order.
     */
    public long Id;
    public String TicketClass;
    /**
     * Only whole-number amounts fit. Assigning from a double needs an explicit cast, which
     * truncates toward zero, so 99.9 becomes 99.
     */
    public long BasePriceAdult;
    public long BasePriceChild;
    public long BasePriceInf;
    public long FeeAdult;
    public long FeeChild;
    public long FeeInf;
    public long AirportFeeAdult;
    public long AirportFeeChild;
    public long AirportFeeInf;
    public long ServiceFeeAdult;
    public long ServiceFeeChild;
    public long ServiceFeeInf;
    /**
     * Discount is kept as its own value; this class never subtracts it from TotalPrice or any
     * other field.
     */
    public long Discount;
    public long TotalTaxPrice;
    /**
     * TotalTaxPrice and TotalPrice are independent stored values; changing a component through its
     * setter updates neither total.
     */
    public long TotalPrice;

    public long getAirportFeeAdult() {
        return AirportFeeAdult;
    }

    public long getAirportFeeChild() {
        return AirportFeeChild;
    }

    public long getAirportFeeInf() {
        return AirportFeeInf;
    }

    public long getBasePriceAdult() {
        return BasePriceAdult;
    }

    public long getBasePriceChild() {
        return BasePriceChild;
    }

    public long getBasePriceInf() {
        return BasePriceInf;
    }

    public long getDiscount() {
        return Discount;
    }

    public long getFeeAdult() {
        return FeeAdult;
    }

    public long getFeeChild() {
        return FeeChild;
    }

    public long getFeeInf() {
        return FeeInf;
    }

    public long getId() {
        return Id;
    }

    public long getServiceFeeAdult() {
        return ServiceFeeAdult;
    }

    public long getServiceFeeChild() {
        return ServiceFeeChild;
    }

    public long getServiceFeeInf() {
        return ServiceFeeInf;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public long getTotalPrice() {
        return TotalPrice;
    }

    public long getTotalTaxPrice() {
        return TotalTaxPrice;
    }

    public void setAirportFeeAdult(long airportFeeAdult) {
        AirportFeeAdult = airportFeeAdult;
    }

    public void setAirportFeeChild(long airportFeeChild) {
        AirportFeeChild = airportFeeChild;
    }

    public void setAirportFeeInf(long airportFeeInf) {
        AirportFeeInf = airportFeeInf;
    }

    public void setBasePriceAdult(long basePriceAdult) {
        BasePriceAdult = basePriceAdult;
    }

    public void setBasePriceChild(long basePriceChild) {
        BasePriceChild = basePriceChild;
    }

    public void setBasePriceInf(long basePriceInf) {
        BasePriceInf = basePriceInf;
    }

    public void setDiscount(long discount) {
        Discount = discount;
    }

    public void setFeeAdult(long feeAdult) {
        FeeAdult = feeAdult;
    }

    public void setFeeChild(long feeChild) {
        FeeChild = feeChild;
    }

    public void setFeeInf(long feeInf) {
        FeeInf = feeInf;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setServiceFeeAdult(long serviceFeeAdult) {
        ServiceFeeAdult = serviceFeeAdult;
    }

    public void setServiceFeeChild(long serviceFeeChild) {
        ServiceFeeChild = serviceFeeChild;
    }

    public void setServiceFeeInf(long serviceFeeInf) {
        ServiceFeeInf = serviceFeeInf;
    }

    public void setTicketClass(String ticketClass) {
        TicketClass = ticketClass;
    }

    public void setTotalPrice(long totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalTaxPrice(long totalTaxPrice) {
        TotalTaxPrice = totalTaxPrice;
    }

    @Override
    public String toString() {
        // Builds the full dump in declaration order. A newly added field needs its own append
        // here, or it will be missing from the output.
        StringBuilder stringBuilder = new StringBuilder("PricesObject{");
        stringBuilder.append("Id=").append(Id);
        // Only TicketClass is wrapped in single quotes, so a null value prints as 'null'.
        stringBuilder.append(", TicketClass='").append(TicketClass).append('\'');
        stringBuilder.append(", BasePriceAdult=").append(BasePriceAdult);
        stringBuilder.append(", BasePriceChild=").append(BasePriceChild);
        stringBuilder.append(", BasePriceInf=").append(BasePriceInf);
        stringBuilder.append(", FeeAdult=").append(FeeAdult);
        stringBuilder.append(", FeeChild=").append(FeeChild);
        stringBuilder.append(", FeeInf=").append(FeeInf);
        stringBuilder.append(", AirportFeeAdult=").append(AirportFeeAdult);
        stringBuilder.append(", AirportFeeChild=").append(AirportFeeChild);
        stringBuilder.append(", AirportFeeInf=").append(AirportFeeInf);
        stringBuilder.append(", ServiceFeeAdult=").append(ServiceFeeAdult);
        stringBuilder.append(", ServiceFeeChild=").append(ServiceFeeChild);
        stringBuilder.append(", ServiceFeeInf=").append(ServiceFeeInf);
        stringBuilder.append(", Discount=").append(Discount);
        stringBuilder.append(", TotalTaxPrice=").append(TotalTaxPrice);
        stringBuilder.append(", TotalPrice=").append(TotalPrice);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

/*
 * Holds one tax entry as four Strings with plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VNATaxDetail implements Serializable {

    /**
     * amount is text, not a number, so it needs parsing before any sum. taxCode and
     * ticketingTaxCode are separate fields, and neither is derived from the other.
     */
    public String amount;
    public String taxName;
    public String taxCode;
    public String ticketingTaxCode;

    public String getAmount() {
        return amount;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public String getTicketingTaxCode() {
        return ticketingTaxCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public void setTicketingTaxCode(String ticketingTaxCode) {
        this.ticketingTaxCode = ticketingTaxCode;
    }
}

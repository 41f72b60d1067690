/*
 * Input block of a confirm-order call, nested under "confirmOrderInput" in
 * ConfirmOrderFilmRequest. It carries the invoice number and payment code as Strings under keys
 * that match the field names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderFilmInputRequest implements Serializable {
    /**
     * Mã giao dịch để nhận hóa đơn
     */
    @SerializedName("invoice_no")
    @Expose
    public String invoice_no;
    /**
     * ConfirmOrderFilmResult reads a field under the same "payment_code" key.
     */
    @SerializedName("payment_code")
    @Expose
    public String payment_code;

    public ConfirmOrderFilmInputRequest() {
    }

    /**
     * Both parameters are Strings, so invoice_no must come first; swapped arguments still compile.
     */
    public ConfirmOrderFilmInputRequest(String invoice_no, String payment_code) {
        this.invoice_no = invoice_no;
        this.payment_code = payment_code;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }
}

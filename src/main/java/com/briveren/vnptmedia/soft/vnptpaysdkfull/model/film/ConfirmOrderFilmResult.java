/*
 * Holds the outcome of a confirmed film order: invoice number, ticket code, payment code, two
 * timestamps and a QR code, all Strings under snake_case keys. invoice_no and payment_code use the
 * same keys as the fields sent in ConfirmOrderFilmInputRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Kết quả của xác_nhận_đặt_vé_nội_dung_phim
 */
public class ConfirmOrderFilmResult implements Serializable {
    @SerializedName("invoice_no")
    @Expose
    public String invoice_no;
    @SerializedName("ticket_code")
    @Expose
    public String ticket_code;
    @SerializedName("payment_code")
    @Expose
    public String payment_code;
    /**
     * created_at and confirmed_at are kept as raw Strings. No date format is parsed or checked
     * here, so callers that need real times must parse them.
     */
    @SerializedName("created_at")
    @Expose
    public String created_at;
    @SerializedName("confirmed_at")
    @Expose
    public String confirmed_at;
    /**
     * Stored exactly as received; this class does not render or decode it.
     */
    @SerializedName("qr_code")
    @Expose
    public String qr_code;

    public ConfirmOrderFilmResult() {
    }

    /**
     * All six parameters are Strings, so their order matters: invoice_no, ticket_code,
     * payment_code, created_at, confirmed_at, qr_code. Swapped values still compile.
     */
    public ConfirmOrderFilmResult(String invoice_no, String ticket_code, String payment_code,
                                  String created_at, String confirmed_at, String qr_code) {
        this.invoice_no = invoice_no;
        this.ticket_code = ticket_code;
        this.payment_code = payment_code;
        this.created_at = created_at;
        this.confirmed_at = confirmed_at;
        this.qr_code = qr_code;
    }

    public String getConfirmed_at() {
        return confirmed_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setConfirmed_at(String confirmed_at) {
        this.confirmed_at = confirmed_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }
}

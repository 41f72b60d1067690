package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

/**
 * One item of a QR payment request: the item code read from the QR, its quantity and a note.
 */
public class QrItem implements Serializable {
    public String itemCode;
    public String quantity;
    public String note;

    public QrItem(String itemCode, String quantity, String note) {
        this.itemCode = itemCode;
        this.quantity = quantity;
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}

/*
 * Serializable TransactionHistory row: purchase text and its stored timestamp.
 */
package app.pay.storage;

import java.io.Serializable;

public class TransactionItem implements Serializable {
    public String purchaseDetail;
    public String time;
}

/*
 * Serializable row of the Customer table, filled by CustomerDao from a cursor or set directly by
 * callers.
 */
package app.pay.storage;

import java.io.Serializable;

public class Customer2 implements Serializable {
    public int id;
    public String service;
    public String customerId;
    public String customerName;
    public String type;
    public String provinceId;

    public Customer2() {

    }

    /**
     * Leaves customerName and provinceId null; the lookup methods build results with this
     * constructor.
     */
    public Customer2(int id, String service, String customerId, String type) {
        this.id = id;
        this.service = service;
        this.customerId = customerId;
        this.type = type;
    }

}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * The sale state of one seat as the rail partner sends it. The wagon views paint by Status:
 * 1, 2 and 5 are taken or held, 3 is free to choose.
 */
public class SeatStatus implements Serializable {
    public int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}

/*
 * Describes one added ticket by an id, a duration, a status and a LockBD string, all public fields
 * with plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoAddedTicket implements Serializable {
    /**
     * All three ints start at 0. This class gives no meaning to any status value and fixes no unit
     * for Duration.
     */
    public int TicketId;
    public int Duration;
    public int Status;
    public String LockBD;

    public int getDuration() {
        return Duration;
    }

    public String getLockBD() {
        return LockBD;
    }

    public int getStatus() {
        return Status;
    }

    public int getTicketId() {
        return TicketId;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setLockBD(String lockBD) {
        LockBD = lockBD;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }
}

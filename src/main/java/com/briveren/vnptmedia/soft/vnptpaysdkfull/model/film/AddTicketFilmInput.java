/*
 * Carries the input block of an add-ticket call: a session number, the tickets to add and two
 * flags that ask for seat data and concessions in the reply. It sits under the "addTicketInput"
 * key of AddTicketFilmRequest, and its field names match the JSON keys exactly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTicketFilmInput implements Serializable {
    @SerializedName("tickets")
    @Expose
    public List<TicketFilm> tickets = null;
    /**
     * Because the field is a primitive, a missing "session_id" reads back as 0 rather than null.
     */
    @SerializedName("session_id")
    @Expose
    public int session_id;
    /**
     * Like return_concessions, reads back as false when the key is absent from the JSON.
     */
    @SerializedName("return_seatdata")
    @Expose
    public boolean return_seatdata;
    @SerializedName("return_concessions")
    @Expose
    public boolean return_concessions;

    public AddTicketFilmInput() {
    }

    /**
     * The argument order differs from the field order: session_id comes first here, although
     * tickets is declared first.
     */
    public AddTicketFilmInput(int session_id, List<TicketFilm> tickets,
                              boolean return_seatdata, boolean return_concessions) {
        this.session_id = session_id;
        this.tickets = tickets;
        this.return_seatdata = return_seatdata;
        this.return_concessions = return_concessions;
    }

    public int getSession_id() {
        return session_id;
    }

    public List<TicketFilm> getTickets() {
        return tickets;
    }

    public boolean isReturn_concessions() {
        return return_concessions;
    }

    public boolean isReturn_seatdata() {
        return return_seatdata;
    }

    public void setReturn_concessions(boolean return_concessions) {
        this.return_concessions = return_concessions;
    }

    public void setReturn_seatdata(boolean return_seatdata) {
        this.return_seatdata = return_seatdata;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setTickets(List<TicketFilm> tickets) {
        this.tickets = tickets;
    }
}

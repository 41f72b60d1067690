/*
 * Opens the fare selection screen for a chosen flight ticket. It sends the ticket, the booking
 * count and the adapter's airline data, all serialized to JSON with Gson.
 */
package app.flight.ticket.list;

import com.google.gson.Gson;
import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChooseTicketPriceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;


public class TicketSelectListener implements UIV3VNAFlightInfoListComponent.FlightTicketListener {

    public final FlightTicketAdapter adapter;

    /**
     * Writes to the adapter's shared airlineData object, so the chosen ticket stays recorded there
     * after the new screen starts.
     */
    public void onTicketSelected(VietnamAirlineFlightTicket ticket) {
        Intent mIntent = new Intent(adapter.context, UIV3VNAChooseTicketPriceActivity.class);
        mIntent.putExtra("ticket", new Gson().toJson(ticket));
        mIntent.putExtra("number_booking", adapter.bookingNumber);
        // Must run before airlineData is serialized, so the "data" extra already carries this
        // ticket as its temporary flight ticket.
        adapter.airlineData.setFlightTicketTemp(ticket);
        mIntent.putExtra("data", new Gson().toJson(adapter.airlineData));
        adapter.context.startActivity(mIntent);
    }

    public TicketSelectListener(FlightTicketAdapter adapter) {
        this.adapter = adapter;
    }
}

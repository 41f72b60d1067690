/*
 * Fills one flight-result row from a VietnamAirlineFlightTicket: departure and arrival date, time
 * and airport, a stop count, one line per segment with flight number and aircraft, the total
 * duration and the lowest price. bind does all the work and can be called again on the same row,
 * since it clears the segment container before adding to it and replaces every click listener.
 * Taps on the price or the info area hand the ticket to the listener, which must also implement
 * TicketSelectListener. Taps on the ticket container pass the ticket to
 * JsonUtils.openTicketDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.flight.ticket.list.TicketSelectListener;
import app.flight.ticket.widget.AirplaneView;

import p.o.c.w.JsonUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VNAFlightInfoListComponent extends RelativeLayout {

    public UIV3TextView startDateView;
    public UIV3TextView startTimeView;
    public UIV3TextView startFlightCodeView;
    public UIV3TextView endDateView;
    public UIV3TextView endTimeView;
    public UIV3TextView endFlightCodeView;
    public UIV3TextView durationView;
    public UIV3TextView transitView;
    public UIV3TextView priceView;
    public LinearLayout transitContainer;
    public UIV3VNAFlightNumberText flightNumberText;
    public LinearLayout ticketContainer;
    public RelativeLayout infoContainer;

    /**
     * Declared as FlightTicketListener but only ever used after a cast to TicketSelectListener.
     */
    public FlightTicketListener flightListener;

    public UIV3VNAFlightInfoListComponent(Context context) {
        super(context);
        initView();
    }

    public UIV3VNAFlightInfoListComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3VNAFlightInfoListComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_ticket_info,this);
        startDateView = view.findViewById(ViewIds.text_start_date);
        startTimeView = view.findViewById(ViewIds.text_start_time);
        startFlightCodeView = view.findViewById(ViewIds.text_start_flight_code);
        endDateView = view.findViewById(ViewIds.text_end_date);
        endTimeView = view.findViewById(ViewIds.text_end_time);
        endFlightCodeView = view.findViewById(ViewIds.text_end_flight_code);
        durationView = view.findViewById(ViewIds.text_time_flight);
        transitView = view.findViewById(ViewIds.text_transit);
        UIV3TextView priceTitle = view.findViewById(ViewIds.text_chose_price_tittle);
        priceView = view.findViewById(ViewIds.text_chose_price_content);
        transitContainer = view.findViewById(ViewIds.ll_transit_container);
        flightNumberText = view.findViewById(ViewIds.flight_number_text);
        ticketContainer = view.findViewById(ViewIds.choseTicketContainer);
        infoContainer = view.findViewById(ViewIds.info_container);
    }

    /**
     * Needs at least one segment, since the first one is read without a size check; the first
     * segment supplies the departure side and getArrivedSegment the arrival side.
     */
    public void bind(VietnamAirlineFlightTicket flightTicket, FlightTicketListener listener){
        this.flightListener = listener;
        VietnamAirlineFlightSegment segmentStart = flightTicket.getFlightSegmentList().get(0);

        // Timestamps come as date-time text without a zone; parsing and formatting both use the
        // device's default zone, so the wall-clock time in the text is what shows, e.g.
        // "...T08:15:00" displays "08:15".
        SimpleDateFormat sdFullDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdTime = new SimpleDateFormat("HH:mm");

        // Stops are segments minus one: three segments give "2 Điểm dừng", and a single segment
        // gives "Bay thẳng".
        if(flightTicket.getFlightSegmentList().size() == 1) transitView.setText("Bay thẳng");
        else transitView.setText((flightTicket.getFlightSegmentList().size() - 1)+ " Điểm dừng");

        // On a parse failure the rest of this block is skipped and the views not yet reached keep
        // whatever text they had.
        try{
            Date date = sdFullDate.parse(segmentStart.getDepartureDateTime());
            String formatDate = sdDate.format(date);
            String formatTime = sdTime.format(date);
            startDateView.setText(formatDate);
            startTimeView.setText(formatTime);
            startFlightCodeView.setText(segmentStart.getDepartureAirport());

            Date arrivalDate = sdFullDate.parse(flightTicket.getArrivedSegment().getArrivalDateTime());
            String formatArrivalDate = sdDate.format(arrivalDate);
            String formatArrivalTime = sdTime.format(arrivalDate);
            endDateView.setText(formatArrivalDate);
            endTimeView.setText(formatArrivalTime);
            endFlightCodeView.setText(flightTicket.getArrivedSegment().getArrivalAirport());
        }catch (ParseException pe){
            pe.printStackTrace();
        }

        // Cleared first so that rebinding a reused row does not stack segment lines from the
        // previous ticket.
        transitContainer.removeAllViews();
        String flightNumberTxt = "";
        for(int i = 0 ; i < flightTicket.getFlightSegmentList().size();i++) {
            TextView text = new UIV3TextView(getContext());
            AirplaneView airplaneView = new AirplaneView(getContext());

            String type = flightTicket.getFlightSegmentList().get(i).getAirEquipType();
            String airType = "";
            // Aircraft label from the equipment code: "321" gives "Airbus A321", "787" gives
            // "Boeing B787", a code containing "AT7" gives "ART 72", and any other code an empty
            // label.
            if(type.startsWith("3")) {
                airType = "Airbus A" + type;
            }else if(type.startsWith("7")) {
                airType = "Boeing B" + type;
            }else if(type.contains("AT7")) {
                airType = "ART 72";
            }

            if (i != 0) {
                String separated = flightNumberTxt + " | ";
            }

            // Operating code 0V is shown under the VN code
            if(flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("0V")){
                flightNumberTxt = "VN"+flightTicket.getFlightSegmentList().get(i).getFlightNumber();
            }else {
                flightNumberTxt = flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode()+flightTicket.getFlightSegmentList().get(i).getFlightNumber();
            }
            // Each pass overwrites flightNumberTxt, so after the loop it holds the last segment's
            // code; e.g. operating code "XY" and number "123" give "XY123", and raw becomes
            // "XY123/Airbus A321".
            String raw = flightNumberTxt + "/" + airType;
            text.setText(airType);

            // With several segments each one gets a single line, drawn with the icon and a "Hãng
            // khai thác" suffix when its operating code is "BL". A lone segment instead gets a
            // plain line, plus a separate icon line for "BL".
            if(flightTicket.getFlightSegmentList().size()>1) {
                if(flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("BL")) {
                    airplaneView.setTextWithIconVisible(raw + "," + "Hãng khai thác", true);
                }else {
                    airplaneView.setTextWithIconVisible(raw, false);
                }
                transitContainer.addView(airplaneView);
            }else {
                airplaneView.setTextWithIconVisible(raw, false);
                transitContainer.addView(airplaneView);
                if(flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("BL")) {
                    AirplaneView airplaneView2 = new AirplaneView(getContext());
                    airplaneView2.setTextWithIconVisible("Hãng khai thác", true);
                    transitContainer.addView(airplaneView2);
                }
            }
        }

        // Shows the flight number built in the last loop pass.
        flightNumberText.setText(flightNumberTxt);

        // Flight duration shown as hours and minutes
        try{
            // Measured from the start segment's departure to the arrived segment's arrival, so
            // time spent at stops is included.
            Date dateSegmentStart = sdFullDate.parse(flightTicket.getStartSegment().getDepartureDateTime());
            Date dateSegmentEnd = sdFullDate.parse(flightTicket.getArrivedSegment().getArrivalDateTime());
            long diff = dateSegmentEnd.getTime() - dateSegmentStart.getTime();
            long diffDays = diff / (24 * 60 * 60 * 1000);
            // Total hours rather than hours within a day, so a 26-hour trip shows 26.
            long diffHours = diff / (60 * 60 * 1000);
            long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
            long diffSeconds = diff % (60 * 1000) / 1000;
            String result = "";
            result += (diffHours + " tiếng ");
            // Traced for 2 h 5 min (7,500,000 ms): hours 2 and minutes 5, so the text becomes "02
            // tiếng 05 phút".
            if(diffHours < 10) result = "0" + result;
            if(diffMinutes < 10) result += "0";
            result += (diffMinutes + " phút");
            durationView.setText(result);
        }catch (ParseException pe){
            pe.printStackTrace();
        }

        // Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000"
        // in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        priceView.setText("Từ " + decimalFormat.format(flightTicket.getMinPrice()) + " VND");
        // The click casts the listener to TicketSelectListener; a listener that does not implement
        // it throws ClassCastException when tapped.
        priceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TicketSelectListener) flightListener).onTicketSelected(flightTicket);
            }
        });
        infoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TicketSelectListener) flightListener).onTicketSelected(flightTicket);
            }
        });

        ticketContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonUtils.openTicketDetail(getContext(), flightTicket);
            }
        });
    }

    /**
     * Has no methods; it only types the listener passed to bind.
     */
    public interface FlightTicketListener{
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

/**
 * One leg (outbound or return) of the booked flight on the payment information screen: route,
 * flight number and times; a tap asks for the ticket's detail.
 */
public class UIV3VNAPaymentFlightDetailView extends LinearLayout {

    public interface OnTicketClickListener {
        void onTicketClick(VietnamAirlineFlightTicket vietnamAirlineFlightTicket);
    }

    public UIV3TextView titleView;
    public UIV3TextView routeView;
    public UIV3TextView flightView;

    public UIV3VNAPaymentFlightDetailView(Context context) {
        super(context);
        initViews();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new UIV3TextView(getContext());
        routeView = new UIV3TextView(getContext());
        flightView = new UIV3TextView(getContext());
        addView(titleView);
        addView(routeView);
        addView(flightView);
    }

    /** isGo selects the outbound leg (true) or the return leg (false). */
    public void bind(VietNamAirlineData data, boolean isGo, final OnTicketClickListener listener) {
        final VietnamAirlineFlightTicket ticket = isGo ? data.getTicketGo() : data.getTicketBack();
        VietnamAirlineLocation from = isGo ? data.getLocationGO() : data.getLocationBack();
        VietnamAirlineLocation to = isGo ? data.getLocationBack() : data.getLocationGO();
        titleView.setText(isGo ? "Chiều đi" : "Chiều về");
        routeView.setText((from == null ? "" : from.getName_location() + " (" + from.getCode_location() + ")")
                + " - " + (to == null ? "" : to.getName_location() + " (" + to.getCode_location() + ")"));
        if (ticket != null && ticket.getStartSegment() != null) {
            VietnamAirlineFlightSegment start = ticket.getStartSegment();
            VietnamAirlineFlightSegment end = ticket.getArrivedSegment() == null ? start : ticket.getArrivedSegment();
            flightView.setText(start.getMarketingAirlineCode() + start.getFlightNumber() + "  "
                    + start.getDepartureDateTime() + " - " + end.getArrivalDateTime());
        } else {
            flightView.setText("");
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null && ticket != null) {
                    listener.onTicketClick(ticket);
                }
            }
        });
    }
}

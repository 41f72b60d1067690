/*
 * Shows a bottom sheet that summarises one bus route passed in as the "datum" argument. It fills
 * in the operator, ticket price, departure and arrival times, endpoints with full addresses, and
 * vehicle type. Most schedule-specific values come from the route's first schedule through
 * AppHelper.getScheduleAt(datum, 0). Some labels are built from text already placed in earlier
 * labels, so the order of the steps matters.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.WalletUtils;
import app.res2.AppResources;
import app.util.AppHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;

import java.text.DecimalFormat;

public class BusTicketSelectionSheet extends BottomSheetDialogFragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.bottom_sheet_bus_ticket_selection, container, false);
        // The arguments must hold a SearchRouteData under "datum". Every following step
        // dereferences it without a null check.
        SearchRouteData datum = (SearchRouteData) getArguments().getSerializable("datum");
        //tvCompanyName
        TextView tvCompanyName = rootView.findViewById(AppResources.ViewIds.busCompanyName);
        tvCompanyName.setText(datum.getCompany().getName());
        //tvBusPriceTicket
        TextView tvBusPriceTicket = rootView.findViewById(AppResources.ViewIds.busPriceTicket);
        // Groups digits by thousands using the default locale's separator. For example, 250000 is
        // shown as "250,000đ" under an English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");
        try {
            // A discount of null or -1 on the route fare means no discount, and the first
            // schedule's original fare is shown. Otherwise the first schedule's discount fare is
            // shown.
            if (datum.getRoute().getFare().getDiscount() == null || datum.getRoute().getFare().getDiscount() == -1) {
                tvBusPriceTicket.setText(formatter.format(datum.getRoute().getSchedules().get(0).getFare().getOriginal()) + "đ");
            } else {
                tvBusPriceTicket.setText(formatter.format(datum.getRoute().getSchedules().get(0).getFare().getDiscount()) + "đ");
            }
        } catch (Exception e) {
            // Any exception in the lookup above, such as a missing fare or an empty schedule list,
            // falls back to the original fare of the schedule returned by AppHelper.getScheduleAt.
            tvBusPriceTicket.setText(formatter.format(((Schedule) AppHelper.getScheduleAt(datum, 0)).getFare().getOriginal()) + "đ");
        }
        //departureTime
        TextView departureTime = rootView.findViewById(AppResources.ViewIds.departureTime);
        departureTime.setText(datum.getRoute().getDepartureTime());
        //tvArrivePlace
        TextView tvArrivePlace = rootView.findViewById(AppResources.ViewIds.arriveTime);
        // The arrival time is computed by WalletUtils.formatTime from the departure time, the
        // first schedule's hour and minute, and the route duration. The hour and minute strings go
        // through Integer.parseInt outside any try, so non-numeric values throw here.
        tvArrivePlace.setText(WalletUtils.formatTime(datum.getRoute().getDepartureTime(), Integer.parseInt(((Schedule) AppHelper.getScheduleAt(datum, 0)).getHour()), Integer.parseInt(((Schedule) AppHelper.getScheduleAt(datum, 0)).getMinute()), datum.getRoute().getDuration()));
        //tvFromToPlace
        TextView tvFromToPlace = rootView.findViewById(AppResources.ViewIds.fromAndToPlace);
        tvFromToPlace.setText(getResources().getString(AppResources.StringIds.from_and_to_bus_place, datum.getRoute().getFrom().getName(), datum.getRoute().getTo().getName()));
        //tvBusType
        TextView tvBusType = rootView.findViewById(AppResources.ViewIds.busType);
        tvBusType.setText(getResources().getString(AppResources.StringIds.bus_type, ((Schedule) AppHelper.getScheduleAt(datum, 0)).getVehicleType()));
        //tvDepartTimeAndPlace
        TextView tvDepartTimeAndPlace = rootView.findViewById(AppResources.ViewIds.departTimeAndPlace);
        // This reuses the text already set on departureTime, so it must run after that label is
        // filled.
        tvDepartTimeAndPlace.setText(departureTime.getText() + " - " + datum.getRoute().getFrom().getName());
        //fromPlaceDetailAddress
        TextView fromPlaceDetailAddress = rootView.findViewById(AppResources.ViewIds.fromAddress);

        // The address is shown as street, district and city, joined by ", ".
        fromPlaceDetailAddress.setText(datum.getRoute().getFrom().getAddress() + ", " + datum.getRoute().getFrom().getDistrictName() + ", " + datum.getRoute().getFrom().getCityName());
        //tvArrivePlaceAndTime
        TextView tvArrivePlaceAndTime = rootView.findViewById(AppResources.ViewIds.toAndArrivePlace);
        // This reuses the computed arrival text from tvArrivePlace, so it must follow the
        // formatTime step above.
        tvArrivePlaceAndTime.setText(tvArrivePlace.getText() + " - " + datum.getRoute().getTo().getName());
        //toPlaceDetailAddress
        TextView toPlaceDetailAddress = rootView.findViewById(AppResources.ViewIds.toAddress);
        toPlaceDetailAddress.setText(datum.getRoute().getTo().getAddress() + ", " + datum.getRoute().getTo().getDistrictName() + ", " + datum.getRoute().getTo().getCityName());
        //tvBusTypeDetail
        TextView tvBusTypeDetail = rootView.findViewById(AppResources.ViewIds.busTypeDetail);
        tvBusTypeDetail.setText(((Schedule) AppHelper.getScheduleAt(datum, 0)).getVehicleType());
        GetSeatMapRequest getSeatMapRequestQuoteTicket = new GetSeatMapRequest("get_seat_map", "1.0.6", "2380", "", "", "39", "", ((Schedule) AppHelper.getScheduleAt(datum, 0)).getTripCode(), "");

        return rootView;
    }
}

/*
 * Displays one flight segment: departure and arrival date and time, airports, a formatted flight
 * duration, the flight code with aircraft type and an optional stopover row. Place names come from
 * a province map stored as JSON in SharedPreferences. bindSegment fills every field from a
 * segment. If a timestamp cannot be parsed, it stops early and leaves later fields as they were.
 */
package app.flight.ticket.widget;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;

public class FlightInfoView extends RelativeLayout {

    public UIV3TextView flightTimeText, startPlaceText, flightPlaceInfoText, durationText, flightCodeText, endDateText, endPlaceText, endPlaceInfoText, transitText, transitTimeText;
    /**
     * pacificContainer is shown only for segments operated under code "BL".
     */
    public RelativeLayout transitContainer, pacificContainer;

    /**
     * The inflated layout must contain every id looked up below, or those fields stay null and
     * bindSegment fails on them.
     */
    public FlightInfoView(Context context) {
        super(context);
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_flight_info_component, this);
        flightTimeText = root.findViewById(ViewIds.text_flight_time);
        startPlaceText = root.findViewById(ViewIds.text_start_place);
        flightPlaceInfoText = root.findViewById(ViewIds.text_flight_place_info);
        durationText = root.findViewById(ViewIds.text_time_flight);
        flightCodeText = root.findViewById(ViewIds.text_flight_code);
        endDateText = root.findViewById(ViewIds.text_end_date);
        endPlaceText = root.findViewById(ViewIds.text_end_place);
        endPlaceInfoText = root.findViewById(ViewIds.text_end_place_info);
        transitContainer = root.findViewById(ViewIds.transit_container);
        transitText = root.findViewById(ViewIds.text_transit);
        transitTimeText = root.findViewById(ViewIds.text_transit_time);
        pacificContainer = root.findViewById(ViewIds.rela_pacific);
    }

    /**
     * stop is the stopover text. When it is null or empty, the transit row is hidden and its
     * caption is not set.
     */
    public void bindSegment(VietnamAirlineFlightSegment segment, String stop) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat fm = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat fm2 = new SimpleDateFormat("HH:mm");

        if(stop != null && !stop.isEmpty()) transitTimeText.setText(stop);
        else transitContainer.setVisibility(GONE);

        try {
            Date date1 = format.parse(segment.getDepartureDateTime());
            Date date2 = format.parse(segment.getArrivalDateTime());


            Calendar c = Calendar.getInstance();
            c.setTime(date1);

            // Both strings have the shape "<day name>, dd/MM/yyyy HH:mm". The day name comes from
            // WalletUtils using the parsed date's timestamp.
            String startString = "" + WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(date1)))
                    + ", " + fm.format(date1)
                    + " " + fm2.format(date1);
            String endString = WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(date2)))
                    + ", " + fm.format(date2)
                    + " " + fm2.format(date2);
            flightTimeText.setText(startString);
            startPlaceText.setText(segment.getDepartureAirport());

            // Elapsed time is read as whole minutes and split into hours and minutes. For example,
            // 135 gives "02 tiếng 15 phút", 600 gives "10 tiếng 00 phút" and 0 gives "00 tiếng 00
            // phút".
            int duration = Integer.parseInt(segment.getElapsedTime());
            String dur_h = duration / 60 + "";
            String dur_m = duration % 60 + "";

            String dur_result = "";
            // Hours under 10 are padded to two digits. Hours of 100 or more are written in full.
            if (duration / 60 > 0) {
                dur_result = dur_h + " tiếng ";
                if (duration / 60 < 10) {
                    dur_result = "0" + dur_result;
                }
            } else {
                dur_result = "" + "00 tiếng ";
            }

            if (duration % 60 > 0) {
                if (duration % 60 < 10) {
                    dur_result = dur_result + "0" + dur_m + " phút";
                } else {
                    dur_result = dur_result + dur_m + " phút";
                }
            } else {
                dur_result = dur_result + "00 phút";
            }
            durationText.setText(dur_result);

            String type_plane = segment.getAirEquipType();
            // Aircraft codes are mapped by prefix: "321" becomes "Airbus A321" and "787" becomes
            // "Boeing B787". A code containing "AT7" becomes "ART 72", and any other code gives an
            // empty type after the slash.
            if (type_plane.startsWith("3")) {
                type_plane = "" + "Airbus A" + type_plane;
            } else if (type_plane.startsWith("7")) {
                type_plane = "" + "Boeing B" + type_plane;
            } else if (type_plane.contains("AT7")) {
                type_plane = "" + "ART 72";
            } else {
                type_plane = "";
            }


            if (segment.getOperatingAirlineCode().equalsIgnoreCase("BL")) {
                pacificContainer.setVisibility(VISIBLE);
            } else {
                pacificContainer.setVisibility(GONE);
            }
            // Marketing code "0V" is shown as "VN". For example, flight 123 on a "321" reads
            // "VN123/Airbus A321".
            if (segment.getMarketingAirlineCode().equalsIgnoreCase("0V")) {
                flightCodeText.setText("VN" + segment.getFlightNumber() + "/" + type_plane);
            } else {
                flightCodeText.setText(segment.getMarketingAirlineCode() + segment.getFlightNumber() + "/" + type_plane);
            }
            endDateText.setText(endString);
            endPlaceText.setText(segment.getArrivalAirport());

            SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // A missing key yields an empty string, which Gson turns into null. The early return
            // below then leaves the place-info texts unchanged.
            String map_province = preferences.getString("keyVnaMapProvince", "");
            VientNamAirlineNewConfig vietnamAirlineNewConfig = new Gson().fromJson(map_province, VientNamAirlineNewConfig.class);
            if (vietnamAirlineNewConfig == null) return;
            // The stored config holds a second JSON payload in its data field, which is parsed
            // again here.
            VietNamAirLineConfigData vietNamAirLineConfigData = new Gson().fromJson(vietnamAirlineNewConfig.getData(), VietNamAirLineConfigData.class);
            for (int i = 0; i < vietNamAirLineConfigData.getDepart().size(); i++) {
                for (int j = 0; j < vietNamAirLineConfigData.getDepart().get(i).getLocation().size(); j++) {
                    // Codes are matched case-insensitively against every location in every
                    // departure group. If several entries match, the last one wins.
                    if (vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getCode_location().equalsIgnoreCase(segment.getDepartureAirport())) {
                        flightPlaceInfoText.setText(vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getName_location() + ", " + vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getCountry_location());
                    }
                    if (vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getCode_location().equalsIgnoreCase(segment.getArrivalAirport())) {
                        endPlaceInfoText.setText(vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getName_location() + ", " + vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getCountry_location());
                        // The stopover caption names the arrival place of this segment, and only
                        // when a stop text was given.
                        if(stop != null && !stop.isEmpty()) transitText.setText("Thời gian dừng tại " + vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getName_location() + ", " + vietNamAirLineConfigData.getDepart().get(i).getLocation().get(j).getCountry_location());
                    }
                }
            }

        } catch (ParseException e) {
            // Only date parsing errors are caught. Fields set before the failure keep their new
            // values, and those after it keep their old ones.
            e.printStackTrace();
        }
    }

}

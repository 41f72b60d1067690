/*
 * Shows a read-only detail screen for a past airline booking, rebuilt from one string passed in
 * the launching Intent under "historyDetail". onCreate splits that string on '#', reads field 1 as
 * the trip type and field 4 as a '|'-separated record, and from it fills airlineData with
 * passengers, outbound and return flight segments, and departure and arrival location names looked
 * up in a JSON config kept in shared preferences. It then adds one PersonDetailView per passenger
 * to personContainer and binds the outbound view, plus the return view for round trips, to
 * airlineData. The purchase controls of the shared payment layout are hidden.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentFlightDetailView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentMoneyDetailView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;
import java.util.Date;

import p.o.c.w.JsonUtils;
import app.json.JsonParser;
import app.util.AppHelper;
import app.flight.ticket.widget.PersonDetailView;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VNAHistoryDetailActivity extends BaseActivity {


    /**
     * Both views are bound to airlineData at the end of onCreate; the return view is hidden for
     * one-way trips.
     */
    public UIV3VNAPaymentFlightDetailView goFlightDetailView;
    public UIV3VNAPaymentFlightDetailView backFlightDetailView;
    /**
     * Passed to both flight views; tapping a ticket opens its detail through
     * JsonUtils.openTicketDetail with this activity as the context.
     */
    public UIV3VNAPaymentFlightDetailView.OnTicketClickListener flightDetailListener;
    /**
     * Filled step by step by the parsing in onCreate, then read by the passenger loop and by both
     * flight views.
     */
    public VietNamAirlineData airlineData = new VietNamAirlineData();

    public UIV3Button continueButton;

    public LinearLayout personContainer;

    /**
     * Raw '#'-separated booking record. It must be non-null, because the parse calls isEmpty on it
     * directly.
     */
    public String historyDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a light status bar, so the system draws dark status bar icons over the screen's
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_payment_information_vna);

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Thông Tin Chuyến Bay");

        historyDetail = getIntent().getStringExtra("historyDetail");


        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flightDetailListener = new UIV3VNAPaymentFlightDetailView.OnTicketClickListener() {
            @Override
            public void onTicketClick(VietnamAirlineFlightTicket flightTicket) {
                JsonUtils.openTicketDetail(UIV3VNAHistoryDetailActivity.this, flightTicket);

            }
        };

        UIV3TextView txtWarning = (UIV3TextView) findViewById(ViewIds.text_warning);
        // The warning text starts hidden in the shared layout and is shown on this history screen.
        txtWarning.setVisibility(View.VISIBLE);

        goFlightDetailView = (UIV3VNAPaymentFlightDetailView) findViewById(ViewIds.pvGo);
        backFlightDetailView = (UIV3VNAPaymentFlightDetailView) findViewById(ViewIds.pvBack);


        continueButton = (UIV3Button) findViewById(ViewIds.btnContinue);
        // The continue button is hidden and given a listener that does nothing, so this screen
        // offers no purchase action.
        continueButton.updateState(false, false);
        continueButton.setVisibility(View.GONE);

        continueButton.setOnClickListener(new NoOpClickListener());



        // The confirmation check icon and its text belong to the purchase flow, so both are hidden
        // here.
        ImageView ivCheck = (ImageView) findViewById(ViewIds.ivCheck);
        ivCheck.setVisibility(View.GONE);
        UIV3TextView tvConfirm = (UIV3TextView) findViewById(ViewIds.tvConfirm);
        tvConfirm.setVisibility(View.GONE);

        personContainer = (LinearLayout) findViewById(ViewIds.llPerson);

        String[] detailArray;

        if(!historyDetail.isEmpty()){
            // The limit of -1 keeps trailing empty fields, so positions stay fixed. For example,
            // "a#b##" gives four elements, where the default limit would drop the trailing empties
            // and give two.
            detailArray = historyDetail.split("#", -1);

            // At least five fields are needed because index 4 holds the flight record; shorter
            // records leave airlineData unfilled.
            if(detailArray.length > 4) {
                String ololength = detailArray[4];
                // The pipe is escaped because split takes a regular expression, and limit -1 again
                // keeps empty trailing fields in place.
                String[] filghtArray = ololength.split("\\|", -1);

                // one-way unless the trip type field says otherwise
                boolean oneWay = true;
                // A parsed value of 1 keeps the trip one-way and any other number makes it a round
                // trip. A value that does not parse leaves it one-way.
                try {
                    int tripType = Integer.parseInt(detailArray[1]);
                    if (tripType != 1){
                        oneWay = false;
                    }
                }catch (Exception e){

                }
                airlineData.setOneWay(oneWay);

                if(filghtArray.length > 0) {
                    // Fields 6, 7 and 8 are three counts summed into TotalPassenger. A record with
                    // fewer than nine fields, or a non-numeric count, throws here.
                    int soluongnl = Integer.parseInt(filghtArray[6]);
                    int soluongtre = Integer.parseInt(filghtArray[7]);
                    int soluongembe = Integer.parseInt(filghtArray[8]);

                    int TotalPassenger = soluongnl + soluongtre + soluongembe;
                    ArrayList<VietnamAirlinePassenger> passengers = new ArrayList<>();
                    // segment count is taken from the last passenger record
                    int soluongchuyenbay = 0;
                    // Each passenger takes nine consecutive fields starting at index 9, so
                    // passenger i uses indexes 9+9i to 9+9i+8. For example, i=1 reads fields 18 to
                    // 26, and its last field is the segment count.
                    for (int i = 0; i < TotalPassenger; i++) {
                        VietnamAirlinePassenger vietnamAirlinePassenger = new VietnamAirlinePassenger();
                        vietnamAirlinePassenger.setDateOfBirth(filghtArray[9 + 9 * i + 0]);
                        vietnamAirlinePassenger.setGender(filghtArray[9 + 9 * i + 1]);
                        vietnamAirlinePassenger.setEmailAddress(filghtArray[9 + 9 * i + 2]);
                        vietnamAirlinePassenger.setPassengerType(filghtArray[9 + 9 * i + 3]);
                        vietnamAirlinePassenger.setGivenName(filghtArray[9 + 9 * i + 4]);
                        vietnamAirlinePassenger.setSurname(filghtArray[9 + 9 * i + 5]);
                        vietnamAirlinePassenger.setPhoneNumber(filghtArray[9 + 9 * i + 6]);
                        vietnamAirlinePassenger.setMembershipID(filghtArray[9 + 9 * i + 7]);
                        soluongchuyenbay = Integer.parseInt(filghtArray[9 + 9 * i + 8]);

                        // The title depends on type and gender. ADT gets "Ông" or "Bà", while CNN
                        // and INF get "Bé trai" or "Bé gái". Only "M" (any case) picks the first
                        // form, and any other type gets no title.
                        if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("ADT")) {
                            String gioitinh = vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Ông" : "Bà";
                            vietnamAirlinePassenger.setTittle(gioitinh);
                        } else if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("CNN")) {
                            String gioitinh = vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Bé trai" : "Bé gái";
                            vietnamAirlinePassenger.setTittle(gioitinh);
                        } else if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("INF")) {
                            String gioitinh = vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Bé trai" : "Bé gái";
                            vietnamAirlinePassenger.setTittle(gioitinh);
                        }
                        passengers.add(vietnamAirlinePassenger);
                    }
                    airlineData.setPassengerArrayList(passengers);

                    VietnamAirlineFlightTicket goflightTicket = new VietnamAirlineFlightTicket();
                    VietnamAirlineFlightTicket backflightTicket = new VietnamAirlineFlightTicket();
                    ArrayList<VietnamAirlineFlightSegment> goVietnamAirlineFlightSegment = new ArrayList<>();
                    ArrayList<VietnamAirlineFlightSegment> backVietnamAirlineFlightSegment = new ArrayList<>();

                    // Segments follow the passenger block at 9 + 9*TotalPassenger, with ten fields
                    // each. For example, with 2 passengers, segment 1 starts at 9+18+10 = 37.
                    // Offsets 3 and 4 of each segment are not read, and offset 9 is the departure
                    // airport.
                    for (int j = 0; j < soluongchuyenbay; j++) {
                        VietnamAirlineFlightSegment vietnamAirlineFlightSegment = new VietnamAirlineFlightSegment();

                        vietnamAirlineFlightSegment.setDepartureDateTime(filghtArray[9 + TotalPassenger * 9 + 10 * j + 0]);
                        vietnamAirlineFlightSegment.setArrivalDateTime(filghtArray[9 + TotalPassenger * 9 + 10 * j + 1]);
                        vietnamAirlineFlightSegment.setFlightNumber(filghtArray[9 + TotalPassenger * 9 + 10 * j + 2]);
                        vietnamAirlineFlightSegment.setArrivalAirport(filghtArray[9 + TotalPassenger * 9 + 10 * j + 5]);
                        vietnamAirlineFlightSegment.setAirEquipType(filghtArray[9 + TotalPassenger * 9 + 10 * j + 6]);
                        vietnamAirlineFlightSegment.setMarketingAirlineCode(filghtArray[9 + TotalPassenger * 9 + 10 * j + 7]);
                        vietnamAirlineFlightSegment.setOperatingAirlineCode(filghtArray[9 + TotalPassenger * 9 + 10 * j + 8]);
                        vietnamAirlineFlightSegment.setDepartureAirport(filghtArray[9 + TotalPassenger * 9 + 10 * j + 9]);

                        try {
                            // Before parsing, each '-' becomes '/' and each 'T' becomes a space,
                            // so a value shaped like yyyy-MM-ddTHH:mm becomes yyyy/MM/dd HH:mm.
                            String startDateString = vietnamAirlineFlightSegment.getDepartureDateTime().replaceAll("-", "/").replaceAll("T", " ");
                            String stopDateString = vietnamAirlineFlightSegment.getArrivalDateTime();

                            Date startDate = WalletUtils.parseDateTime(startDateString);
                            Date stopDate = WalletUtils.parseDateTime(stopDateString.replaceAll("-", "/").replaceAll("T", " "));
                            long different = stopDate.getTime() - startDate.getTime();

                            // The elapsed time is the difference in milliseconds divided by 60000,
                            // truncated to whole minutes and stored as text. For example,
                            // 5,400,000 ms gives "90". Any parse failure leaves the elapsed time
                            // unset and keeps the segment.
                            vietnamAirlineFlightSegment.setElapsedTime(different / (60 * 1000) + "");

                        } catch (Exception e) {

                        }

                        // For a round trip, the first half of the segments (integer division) go
                        // outbound and the rest return. For example, 4 segments give 2 and 2,
                        // while 3 segments give 1 outbound and 2 return.
                        if (airlineData.isOneWay()) {
                            goVietnamAirlineFlightSegment.add(vietnamAirlineFlightSegment);
                        } else {
                            if (j < soluongchuyenbay / 2) {
                                goVietnamAirlineFlightSegment.add(vietnamAirlineFlightSegment);
                            } else {
                                backVietnamAirlineFlightSegment.add(vietnamAirlineFlightSegment);
                            }
                        }
                    }

                    boolean isOneway = airlineData.isOneWay();
                    goflightTicket.setFlightSegmentList(goVietnamAirlineFlightSegment);

                    // A return ticket is attached only for round trips; a one-way trip leaves the
                    // ticketBack field unset.
                    if (isOneway) {
                        airlineData.setTicketGo(goflightTicket);
                    } else {
                        airlineData.setTicketGo(goflightTicket);
                        backflightTicket.setFlightSegmentList(backVietnamAirlineFlightSegment);
                        airlineData.setTicketBack(backflightTicket);
                    }

                    try {
                        // The config is read from the "SDK_VnptWallet" preferences under
                        // "keyVnaMapProvince" and parsed twice, because the outer object's getData
                        // is itself JSON. Any failure here, such as a missing key or bad JSON,
                        // skips both location names.
                        SharedPreferences sharePre = getSharedPreferences("SDK_VnptWallet",
                                Context.MODE_PRIVATE);
                        sharePre.edit();

                        String strProvinces = sharePre.getString("keyVnaMapProvince", "");
                        VientNamAirlineNewConfig viethhremAirlineNewConfig = new JsonParser().fromJson(strProvinces, VientNamAirlineNewConfig.class);
                        VietNamAirLineConfigData vietNamAirLineConfigData = new JsonParser().fromJson(viethhremAirlineNewConfig.getData(), VietNamAirLineConfigData.class);

                        String nameDepLocation = "";
                        // Only the getDepart() areas are searched. The break exits the inner loop
                        // alone, so if a code appears in several areas, the match in the last area
                        // wins.
                        for (VietnamAirlineArea vietnamAirlineArea : vietNamAirLineConfigData.getDepart()
                        ) {
                            for (VietnamAirlineLocation vietnamAirlineLocation : vietnamAirlineArea.getLocation()
                            ) {
                                // Codes are compared ignoring case against the departure airport
                                // of the outbound ticket's start segment; no match leaves the name
                                // empty.
                                if (vietnamAirlineLocation.getCode_location().equalsIgnoreCase(goflightTicket.getStartSegment().getDepartureAirport())) {
                                    nameDepLocation = vietnamAirlineLocation.getName_location();
                                    break;
                                }
                            }
                        }

                        String nameArrLocation = "";
                        for (VietnamAirlineArea vietnamAirlineArea : vietNamAirLineConfigData.getDepart()
                        ) {
                            for (VietnamAirlineLocation vietnamAirlineLocation : vietnamAirlineArea.getLocation()
                            ) {
                                // The arrival name also comes from the outbound ticket's start
                                // segment, not from the return ticket.
                                if (vietnamAirlineLocation.getCode_location().equalsIgnoreCase(goflightTicket.getStartSegment().getArrivalAirport())) {
                                    nameArrLocation = vietnamAirlineLocation.getName_location();
                                    break;
                                }
                            }
                        }
                        vietNamAirLineConfigData.getDepart().get(0).getLocation().get(0).getName_location();


                        // Both locations describe the outbound start segment: LocationGO holds its
                        // departure and LocationBack holds its arrival, even for round trips.
                        VietnamAirlineLocation vietnamAirlineLocation1 = new VietnamAirlineLocation();
                        vietnamAirlineLocation1.setName_location(nameDepLocation);
                        vietnamAirlineLocation1.setCode_location(goflightTicket.getStartSegment().getDepartureAirport());
                        airlineData.setLocationGO(vietnamAirlineLocation1);

                        VietnamAirlineLocation vietnamAirlineLocationBack = new VietnamAirlineLocation();
                        vietnamAirlineLocationBack.setName_location(nameArrLocation);
                        vietnamAirlineLocationBack.setCode_location(goflightTicket.getStartSegment().getArrivalAirport());
                        airlineData.setLocationBack(vietnamAirlineLocationBack);
                    }catch (Exception e){

                    }

                }
            }
        }



        int countAdult = 0, countChild = 0, countInfant = 0;
        // This loop runs even when parsing was skipped, so it relies on the passenger list that
        // airlineData already holds.
        for (int i = 0; i < airlineData.getPassengerArrayList().size(); i++) {
            VietnamAirlinePassenger vietnamAirlinePassenger = airlineData.getPassengerArrayList().get(i);

            // Adults are shown with full details including phone and email, while children and
            // infants get only count, name, gender and date of birth.
            if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("ADT")) {

                PersonDetailView personDetailView = new PersonDetailView(this);
                // The count shown is the passenger's position among passengers of the same type.
                String strCount = AppHelper.concatStringInt("Người lớn ", ++countAdult);

                // The displayed name is title, surname and given name joined by single spaces; an
                // untitled passenger's line starts with the value of getTittle().
                String strInfo = vietnamAirlinePassenger.getTittle() + " " + vietnamAirlinePassenger.getSurname() + " " + vietnamAirlinePassenger.getGivenName();
                String strDob = vietnamAirlinePassenger.getDateOfBirth();
                // A gender of "M" (any case) shows as "Nam"; anything else shows as "Nữ".
                String strGender = vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ";
                String phone = vietnamAirlinePassenger.getPhoneNumber();
                String email = vietnamAirlinePassenger.getEmailAddress();

                personDetailView.setFullInfo(strCount, strInfo, strGender, strDob, phone, email);
                personContainer.addView(personDetailView);

            }

            // Passengers whose type is not ADT, CNN or INF get no view at all.
            if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("CNN")) {

                PersonDetailView personDetailView = new PersonDetailView(this);
                String strCount = AppHelper.concatStringInt("Trẻ em ", ++countChild);

                String strInfo = vietnamAirlinePassenger.getTittle() + " " + vietnamAirlinePassenger.getSurname() + " " + vietnamAirlinePassenger.getGivenName();
                String strDob = vietnamAirlinePassenger.getDateOfBirth();
                String strGender = vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ";

                personDetailView.setBasicInfo(strCount, strInfo, strGender, strDob);
                personContainer.addView(personDetailView);
            }

            if (vietnamAirlinePassenger.getPassengerType().equalsIgnoreCase("INF")) {

                PersonDetailView personDetailView = new PersonDetailView(this);
                // Infants have their own counter, so their numbering starts again from 1 and is
                // separate from the children's.
                String strCount = AppHelper.concatStringInt("Trẻ em (dưới 2 tuổi) ", ++countInfant);

                String strInfo = vietnamAirlinePassenger.getTittle() + " " + vietnamAirlinePassenger.getSurname() + " " + vietnamAirlinePassenger.getGivenName();
                String strDob = vietnamAirlinePassenger.getDateOfBirth();
                String strGender = vietnamAirlinePassenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ";

                personDetailView.setBasicInfo(strCount, strInfo, strGender, strDob);
                personContainer.addView(personDetailView);
            }


        }

        // outbound flight
        goFlightDetailView.bind(airlineData, true, flightDetailListener);
        // return flight
        if (airlineData.isOneWay()) {
            backFlightDetailView.setVisibility(View.GONE);
        } else {
            backFlightDetailView.setVisibility(View.VISIBLE);
            // The return view is bound with false, so it renders the return ticket set only for
            // round trips.
            backFlightDetailView.bind(airlineData, false, flightDetailListener);
        }
        UIV3VNAPaymentMoneyDetailView view = (UIV3VNAPaymentMoneyDetailView) findViewById(ViewIds.money_detail_view);

        // The price breakdown view of the payment layout is hidden because this screen only shows
        // a past booking.
        view.setVisibility(View.GONE);
    }

}

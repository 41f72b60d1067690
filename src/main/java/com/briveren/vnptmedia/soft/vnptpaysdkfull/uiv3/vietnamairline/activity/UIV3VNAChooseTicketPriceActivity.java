/*
 * Shows a fare-comparison screen for one flight ticket and turns the fare the user taps into
 * booking data for the next step. onCreate decodes the ticket and the shared trip data from the
 * intent, and a fare config from shared preferences. It then hides every fare column and reveals
 * and fills only the columns whose brand-class ID or config code matches, tracking the cheapest
 * price per group for the group headers. Tapping a price cell runs TicketSelectListener, which
 * copies the chosen fare's booking codes into the trip data. For the first leg of a round trip it
 * starts FlightSearchTask to fetch return flights; for a one-way trip, or after checking
 * return-leg timing, it opens the passenger-information screen with the trip data as Gson JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import com.google.gson.Gson;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VNAConfigTicketPrice;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineBookingTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineBooking;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineBrandClass;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineClassType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineSubClassType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.flight.ticket.widget.CenteredImageSpan;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.text.StringUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class UIV3VNAChooseTicketPriceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Trip-wide state decoded from the "data" extra. TicketSelectListener and FlightSearchTask
     * change it and then serialize it again into the next screen's intent, so this object carries
     * the choices made so far across screens.
     */
    public VietNamAirlineData airlineData;
    /**
     * The single ticket whose fares are compared here, decoded from the "ticket" extra. Its
     * brand-class list decides which columns are shown, and its flight segments become the booking
     * entries when a fare is chosen.
     */
    public VietnamAirlineFlightTicket flightTicket;

    /**
     * Per-family rows taken from the stored config's other_data. onCreate's first loop copies
     * their benefit texts into the column cells.
     */
    public ArrayList<VNAConfigTicketPrice> ticketPriceConfigs;

    /**
     * Header rows for the three fare groups. onCreate shows one only when its group got at least
     * one matching brand class, and gives it the selected or normal background from the check
     * flags.
     */
    public View layoutTitleFirst;
    public View layoutTitleSecond;
    public View layoutTitleThird;

    /**
     * Bodies of the three fare groups. The first is made visible early in onCreate, and the second
     * and third are hidden there. The first is hidden again only when no brand class fell into it.
     */
    public View layoutFirst;
    public View layoutSecond;
    public View layoutThird;

    /**
     * Header price labels, each set to its group's cheapest price after the brand-class loop.
     */
    public UIV3TextView titlePriceFirst;
    public UIV3TextView titlePriceSecond;
    public UIV3TextView titlePriceThird;

    public View layoutPriceFirst;
    public View layoutPriceSecond;
    public View layoutPriceThird;

    /**
     * Tappable price cells of the first group's four columns. All start hidden, are revealed per
     * matched brand class, and share one TicketSelectListener with the other groups' price cells.
     */
    public View layoutPriceFirst1;
    public View layoutPriceFirst2;
    public View layoutPriceFirst3;
    public View layoutPriceFirst4;

    /**
     * Price-and-booking-code labels for the first group's columns 1 to 4, filled inside the
     * brand-class loop.
     */
    public UIV3TextView textFirstPrice1;
    public UIV3TextView textFirstPrice2;
    public UIV3TextView textFirstPrice3;
    public UIV3TextView textFirstPrice4;

    public UIV3TextView textPriceSecond1;
    public UIV3TextView textPriceSecond2;

    public UIV3TextView textPriceThird1;
    public UIV3TextView textPriceThird2;

    /**
     * Column captions of the first group. They are hidden with their column, and their text comes
     * from the sub-item names in the class_type config at the end of onCreate.
     */
    public UIV3TextView textFirst1;
    public UIV3TextView textFirst2;
    public UIV3TextView textFirst3;
    public UIV3TextView textFirst4;

    /**
     * Separator views of the first group. There are only three for four columns, and column 4's
     * block in the brand-class loop reveals none.
     */
    public View viewFirst1;
    public View viewFirst2;
    public View viewFirst3;

    /**
     * Per-row cells of the first group, one set per benefit row and one cell per column (suffix 1
     * to 4). Every set is hidden first and revealed column by column when a brand class matches.
     */
    public View layoutFirstCashBack1;
    public View layoutFirstCashBack2;
    public View layoutFirstCashBack3;
    public View layoutFirstCashBack4;

    public View viewFirstCashBack1;
    public View viewFirstCashBack2;
    public View viewFirstCashBack3;

    public View layoutFirstChange1;
    public View layoutFirstChange2;
    public View layoutFirstChange3;
    public View layoutFirstChange4;

    public View viewFirstChange1;
    public View viewFirstChange2;
    public View viewFirstChange3;

    public View layoutFirstLuggage1;
    public View layoutFirstLuggage2;
    public View layoutFirstLuggage3;
    public View layoutFirstLuggage4;

    public View viewFirstLuggage1;
    public View viewFirstLuggage2;
    public View viewFirstLuggage3;

    public View layoutFirstSignedLuggage1;
    public View layoutFirstSignedLuggage2;
    public View layoutFirstSignedLuggage3;
    public View layoutFirstSignedLuggage4;

    public View viewFirstSignedLuggage1;
    public View viewFirstSignedLuggage2;
    public View viewFirstSignedLuggage3;

    public View layoutFirstChooseSeat1;
    public View layoutFirstChooseSeat2;
    public View layoutFirstChooseSeat3;
    public View layoutFirstChooseSeat4;

    public View viewFirstChooseSeat1;
    public View viewFirstChooseSeat2;
    public View viewFirstChooseSeat3;

    public View layoutFirstPriority1;
    public View layoutFirstPriority2;
    public View layoutFirstPriority3;
    public View layoutFirstPriority4;

    public View viewFirstPriority1;
    public View viewFirstPriority2;
    public View viewFirstPriority3;

    public View layoutFirstRoom1;
    public View layoutFirstRoom2;
    public View layoutFirstRoom3;
    public View layoutFirstRoom4;

    public View viewFirstRoom1;
    public View viewFirstRoom2;
    public View viewFirstRoom3;

    public View layoutFirstFrequency1;
    public View layoutFirstFrequency2;
    public View layoutFirstFrequency3;
    public View layoutFirstFrequency4;

    public View viewFirstFrequency1;
    public View viewFirstFrequency2;
    public View viewFirstFrequency3;

    /**
     * The second and third groups mirror the first group's fields with two columns each, so most
     * of their rows have cell suffixes 1 and 2 and a single separator.
     */
    public UIV3TextView textSecond1;
    public UIV3TextView textSecond2;

    public View viewSecond1;

    public View layoutSecondCashBack1;
    public View layoutSecondCashBack2;

    public View viewSecondCashBack1;

    public View layoutSecondChange1;
    public View layoutSecondChange2;

    public View viewSecondChange1;

    public View layoutSecondLuggage1;
    public View layoutSecondLuggage2;

    public View viewSecondLuggage1;

    public View layoutSecondSignedLuggage1;
    public View layoutSecondSignedLuggage2;

    public View viewSecondSignedLuggage1;
    public View layoutSecondChooseSeat1;
    public View layoutSecondChooseSeat2;

    public View viewSecondChooseSeat1;

    public View layoutSecondPriority1;
    public View layoutSecondPriority2;

    public View viewSecondPriority1;

    public View layoutSecondRoom1;
    public View layoutSecondRoom2;

    public View viewSecondRoom1;

    public View layoutSecondFrequency1;
    public View layoutSecondFrequency2;

    public View viewSecondFrequency1;

    public View layoutPriceSecond1;
    public View layoutPriceSecond2;


    public UIV3TextView textThird1;
    public UIV3TextView textThird2;

    public View viewThird1;

    public View layoutThirdCashBack1;
    public View layoutThirdCashBack2;

    public View viewThirdCashBack1;

    public View layoutThirdChange1;
    public View layoutThirdChange2;

    public View viewThirdChange1;

    public View layoutThirdLuggage1;
    public View layoutThirdLuggage2;

    public View viewThirdLuggage1;

    public View layoutThirdSignedLuggage1;
    public View layoutThirdSignedLuggage2;

    public View viewThirdSignedLuggage1;

    public View layoutThirdChooseSeat1;
    public View layoutThirdChooseSeat2;

    public View viewThirdChooseSeat1;

    public View layoutThirdPriority1;
    public View layoutThirdPriority2;

    public View viewThirdPriority1;

    public View layoutThirdRoom1;
    public View layoutThirdRoom2;

    public View viewThirdRoom1;

    public View layoutThirdFrequency1;
    public View layoutThirdFrequency2;

    public View viewThirdFrequency1;

    public View layoutPriceThird1;
    public View layoutPriceThird2;

    /**
     * Three containers that onCreate hides unless some flight segment's operating-airline code
     * matches the code it checks.
     */
    public RelativeLayout containerPacific;
    public RelativeLayout containerPacific1;
    public RelativeLayout containerPacific2;

    /**
     * Go-show and no-show row views and texts. The text suffix pairs group and column (11 to 14
     * for the first group, 21/22 and 31/32 for the others), matching the config-copy loop in
     * onCreate.
     */
    public View viewGoShow11;
    public View viewGoShow12;
    public View viewGoShow13;

    public View viewNoShow11;
    public View viewNoShow12;
    public View viewNoShow13;
    public UIV3TextView textGoShow11;
    public UIV3TextView textGoShow12;
    public UIV3TextView textGoShow13;
    public UIV3TextView textGoSho14;

    public UIV3TextView textGoShow21;
    public UIV3TextView textGoShow22;
    public UIV3TextView textGoShow31;
    public UIV3TextView textGoShow32;

    public UIV3TextView textNoShow11;
    public UIV3TextView textNoShow12;
    public UIV3TextView textNoShow13;
    public UIV3TextView textNoShow14;

    public UIV3TextView textNoShow21;
    public UIV3TextView textNoShow22;
    public UIV3TextView textNoShow31;
    public UIV3TextView textNoShow32;

    public UIV3TextView textTittle1;
    public UIV3TextView textTittle2;
    public UIV3TextView textTittle3;

    public LinearLayout layoutGoShow1;
    public LinearLayout layoutGoShow2;
    public LinearLayout layoutGoShow3;
    public LinearLayout layoutGoShow4;

    public LinearLayout layoutNoShow1;
    public LinearLayout layoutNoShow2;
    public LinearLayout layoutNoShow3;
    public LinearLayout layoutNoShow4;

    public LinearLayout layoutGoShowSecond1;
    public LinearLayout layoutGoShowSecond2;

    public LinearLayout layoutNoShowSecond1;
    public LinearLayout layoutNoShowSecond2;

    public LinearLayout layoutGoShowThird1;
    public LinearLayout layoutNoShowThird1;
    public LinearLayout layoutGoShowThird2;
    public LinearLayout layoutNoShowThird2;

    public View viewGoShowSecond1;
    public View viewNoShowSecond1;
    public View viewGoShowThird1;
    public View viewNoShowThird1;

    /**
     * Benefit text cells filled through toIconText from the config rows. The two-digit suffix is
     * group then column, the same scheme as the go-show texts.
     */
    public UIV3TextView textHoanve11;
    public UIV3TextView textHoanve12;
    public UIV3TextView textHoanve13;
    public UIV3TextView textHoanve14;
    public UIV3TextView textHoanve21;
    public UIV3TextView textHoanve22;
    public UIV3TextView textHoanve31;
    public UIV3TextView textHoanve32;

    public UIV3TextView textThaydoive11;
    public UIV3TextView textThaydoive12;
    public UIV3TextView textThaydoive13;
    public UIV3TextView textThaydoive14;
    public UIV3TextView textThaydoive21;
    public UIV3TextView textThaydoive22;
    public UIV3TextView textThaydoive31;
    public UIV3TextView textThaydoive32;

    public UIV3TextView textHanhlyxachtay11;
    public UIV3TextView textHanhlyxachtay12;
    public UIV3TextView textHanhlyxachtay13;
    public UIV3TextView textHanhlyxachtay14;
    public UIV3TextView textHanhlyxachtay21;
    public UIV3TextView textHanhlyxachtay22;
    public UIV3TextView textHanhlyxachtay31;
    public UIV3TextView textHanhlyxachtay32;

    public UIV3TextView textHanhlikygui11;
    public UIV3TextView textHanhlikygui12;
    public UIV3TextView textHanhlikygui13;
    public UIV3TextView textHanhlikygui14;
    public UIV3TextView textHanhlykygui21;
    public UIV3TextView textHanhlykygui22;
    public UIV3TextView textHanhlykygui31;
    public UIV3TextView textHanhlykygui32;

    public UIV3TextView textChontruocchongoi11;
    public UIV3TextView textChontruocchongoi12;
    public UIV3TextView textChontruocchongoi13;
    public UIV3TextView textChontruocchongoi14;
    public UIV3TextView textChontruocchongoi21;
    public UIV3TextView textChontruocchongoi22;
    public UIV3TextView textChontruocchongoi31;
    public UIV3TextView textChontruocchongoi32;

    public UIV3TextView textThutucuutien11;
    public UIV3TextView textThutucuutien12;
    public UIV3TextView textThutucuutien13;
    public UIV3TextView textThutucuutien14;
    public UIV3TextView textThutucuutien21;
    public UIV3TextView textThutucuutien22;
    public UIV3TextView textThutucuutien31;
    public UIV3TextView textThutucuutien32;

    public UIV3TextView textPhongkhachbongsen11;
    public UIV3TextView textPhongkhachbongsen12;
    public UIV3TextView textPhongkhachbongsen13;
    public UIV3TextView textPhongkhachbongsen14;
    public UIV3TextView textPhongkhachbongsen21;
    public UIV3TextView textPhongkhachbongsen22;
    public UIV3TextView textPhongkhachbongsen31;
    public UIV3TextView textPhongkhachbongsen32;

    public UIV3TextView textHesobongsenvang11;
    public UIV3TextView textHesobongsenvang12;
    public UIV3TextView textHesobongsenvang13;
    public UIV3TextView textHesobongsenvang14;
    public UIV3TextView textHesobongsenvang21;
    public UIV3TextView textHesobongsenvang22;
    public UIV3TextView textHesobongsenvang31;
    public UIV3TextView textHesobongsenvang32;

    /**
     * Which leg is being chosen, read from the "number_booking" extra. TicketSelectListener treats
     * 1 as the first leg and 2 as the return leg; any other value makes a tap do nothing.
     */
    public int numberBooking;
    /**
     * Cheapest price seen per group. Integer.MAX_VALUE marks "no brand class matched this group"
     * until the brand-class loop lowers it; the header code after the loop relies on that value to
     * hide an empty group.
     */
    public int minPriceFirstValue = Integer.MAX_VALUE;
    public int minPriceSecondValue = Integer.MAX_VALUE;
    public int minPriceThirdValue = Integer.MAX_VALUE;

    /**
     * Groups digits in threes using the default locale's separator. For example, 1234567 prints as
     * 1,234,567 in an English locale, and a value under 1000 prints with no separator.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must set up first, and setContentView must run before any findViewById
        // below, because every view is looked up in this layout.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_choose_ticker_price_dynamically);
        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        // The navigation bar gets a blank title; the group headers and captions carry the labels
        // instead.
        navigationBar.setTittle("");

        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing, which sends a tap down the first-leg branch of
        // TicketSelectListener.
        numberBooking = intent.getIntExtra("number_booking", 1);
        String ticketJson = getIntent().getStringExtra("ticket");
        String data = getIntent().getStringExtra("data");
        // Trip data must be present as JSON here. The listener reads and writes it, and it is
        // forwarded as JSON to whichever screen opens next.
        airlineData = new Gson().fromJson(data, VietNamAirlineData.class);
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        // The editor returned here is not kept or committed, so this call leaves the stored
        // preferences unchanged.
        sharedPreferences.edit();
        // onCreate expects this preference to hold the config JSON saved earlier; the next lines
        // call methods on the decoded object without checking it.
        String newConfig = sharedPreferences.getString("keyVnaMapProvince", "");
        VientNamAirlineNewConfig mapConfig = new Gson().fromJson(newConfig, VientNamAirlineNewConfig.class);
        Gson jsonParser = new Gson();
        // The config is decoded in two steps. The outer object's getData() returns a string that
        // is itself JSON, and that string is parsed into the config data. The config data supplies
        // other_data for benefit rows and class_type for captions.
        String configJsonData = mapConfig.getData();
        VietNamAirLineConfigData configData = jsonParser.fromJson(configJsonData, VietNamAirLineConfigData.class);
        ticketPriceConfigs = configData.getOther_data();
        flightTicket = new Gson().fromJson(ticketJson, VietnamAirlineFlightTicket.class);
        // The brand classes drive the big visibility loop further down; each one can reveal one or
        // more columns.
        ArrayList<VietnamAirlineBrandClass> brandClasses = flightTicket.getBrandClassList();

        // Back closes this screen without changing the trip data.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutTitleFirst = findViewById(ViewIds.llTitleFirst);
        layoutTitleSecond = findViewById(ViewIds.llTitleSecond);
        layoutTitleThird = findViewById(ViewIds.llTitleThird);

        layoutFirst = findViewById(ViewIds.llFirst);
        layoutSecond = findViewById(ViewIds.llSecond);
        layoutThird = findViewById(ViewIds.llThird);

        titlePriceFirst = findViewById(ViewIds.tittle_price_first);
        titlePriceSecond = findViewById(ViewIds.tittle_price_second);
        titlePriceThird = findViewById(ViewIds.tittle_price_third);

        layoutPriceFirst = findViewById(ViewIds.llPriceFirst);
        layoutPriceSecond = findViewById(ViewIds.llPriceSecond);
        layoutPriceThird = findViewById(ViewIds.llPriceThird);

        textFirstPrice1 = findViewById(ViewIds.textFirstPrice1);
        textFirstPrice2 = findViewById(ViewIds.textFirstPrice2);
        textFirstPrice3 = findViewById(ViewIds.textFirstPrice3);
        textFirstPrice4 = findViewById(ViewIds.textFirstPrice4);
        // The first group starts visible; the second and third are hidden after the config loop,
        // so until a tab is chosen only the first group's body shows.
        layoutFirst.setVisibility(View.VISIBLE);
        layoutPriceFirst.setVisibility(View.VISIBLE);

        textPriceSecond1 = findViewById(ViewIds.textPriceSecond1);
        textPriceSecond2 = findViewById(ViewIds.textPriceSecond2);

        layoutGoShow1 = findViewById(ViewIds.llGoShow1);
        layoutGoShow2 = findViewById(ViewIds.llGoShow2);
        layoutGoShow3 = findViewById(ViewIds.llGoShow3);
        layoutGoShow4 = findViewById(ViewIds.llGoShow4);
        // Go-show and no-show rows start hidden in every column. The brand-class loop reveals only
        // those of matched columns, so rows of absent fares never show.
        layoutGoShow1.setVisibility(View.GONE);
        layoutGoShow2.setVisibility(View.GONE);
        layoutGoShow3.setVisibility(View.GONE);
        layoutGoShow4.setVisibility(View.GONE);
        layoutNoShow1 = findViewById(ViewIds.llNoShow1);
        layoutNoShow2 = findViewById(ViewIds.llNoShow2);
        layoutNoShow3 = findViewById(ViewIds.llNoSHow3);
        layoutNoShow4 = findViewById(ViewIds.llNoShow4);
        layoutNoShow1.setVisibility(View.GONE);
        layoutNoShow2.setVisibility(View.GONE);
        layoutNoShow3.setVisibility(View.GONE);
        layoutNoShow4.setVisibility(View.GONE);
        layoutGoShowSecond1 = findViewById(ViewIds.llGoShowSecond1);
        layoutGoShowSecond2 = findViewById(ViewIds.llGoShowSecond2);
        layoutNoShowSecond1 = findViewById(ViewIds.llNoShowSecond1);
        layoutNoShowSecond2 = findViewById(ViewIds.llNoShowSecond2);
        layoutGoShowThird1 = findViewById(ViewIds.llGoShowThird1);
        layoutNoShowThird1 = findViewById(ViewIds.llNoShowThird1);
        layoutGoShowThird2 = findViewById(ViewIds.llGoShowThird2);
        layoutNoShowThird2 = findViewById(ViewIds.llNoShowThird2);
        layoutGoShowSecond1.setVisibility(View.GONE);
        layoutGoShowSecond2.setVisibility(View.GONE);
        layoutNoShowSecond1.setVisibility(View.GONE);
        layoutNoShowSecond2.setVisibility(View.GONE);
        layoutGoShowThird1.setVisibility(View.GONE);
        layoutGoShowThird2.setVisibility(View.GONE);
        layoutNoShowThird1.setVisibility(View.GONE);
        layoutNoShowThird2.setVisibility(View.GONE);
        // The binding order here does not matter to the logic. What matters is that every view is
        // bound before the visibility and text passes below use it.
        textPriceThird1 = findViewById(ViewIds.textPriceThird1);
        textPriceThird2 = findViewById(ViewIds.textPriceThird2);
        textHoanve11 = findViewById(ViewIds.text_hoanve_1_1);
        textHoanve12 = findViewById(ViewIds.text_hoanve_1_2);
        textHoanve13 = findViewById(ViewIds.text_hoanve_1_3);
        textHoanve14 = findViewById(ViewIds.text_hoanve_1_4);
        textHoanve21 = findViewById(ViewIds.text_hoanve_2_1);
        textHoanve22 = findViewById(ViewIds.text_hoanve_2_2);
        textHoanve31 = findViewById(ViewIds.text_hoanve_3_1);
        textHoanve32 = findViewById(ViewIds.text_hoanve_3_2);
        textThaydoive11 = findViewById(ViewIds.text_thaydoive_1_1);
        textThaydoive12 = findViewById(ViewIds.text_thaydoive_1_2);
        textThaydoive13 = findViewById(ViewIds.text_thaydoive_1_3);
        textThaydoive14 = findViewById(ViewIds.text_thaydoive_1_4);
        textThaydoive21 = findViewById(ViewIds.text_thaydoive_2_1);
        textThaydoive22 = findViewById(ViewIds.text_thaydoive_2_2);
        textThaydoive31 = findViewById(ViewIds.text_thaydoive_3_1);
        textThaydoive32 = findViewById(ViewIds.text_thaydoive_3_2);
        textHanhlyxachtay11 = findViewById(ViewIds.text_hanhlyxachtay_1_1);
        textHanhlyxachtay12 = findViewById(ViewIds.text_hanhlyxachtay_1_2);
        textHanhlyxachtay13 = findViewById(ViewIds.text_hanhlyxachtay_1_3);
        textHanhlyxachtay14 = findViewById(ViewIds.text_hanhlyxachtay_1_4);
        textHanhlyxachtay21 = findViewById(ViewIds.text_hanhlyxachtay_2_1);
        textHanhlyxachtay22 = findViewById(ViewIds.text_hanhlyxachtay_2_2);
        textHanhlyxachtay31 = findViewById(ViewIds.text_hanhlyxachtay_3_1);
        textHanhlyxachtay32 = findViewById(ViewIds.text_hanhlyxachtay_3_2);
        textHanhlikygui11 = findViewById(ViewIds.text_hanhlikygui_1_1);
        textHanhlikygui12 = findViewById(ViewIds.text_hanhlikygui_1_2);
        textHanhlikygui13 = findViewById(ViewIds.text_hanhlikygui_1_3);
        textHanhlikygui14 = findViewById(ViewIds.text_hanhlikygui_1_4);
        textHanhlykygui21 = findViewById(ViewIds.text_hanhlykygui_2_1);
        textHanhlykygui22 = findViewById(ViewIds.text_hanhlykygui_2_2);
        textHanhlykygui31 = findViewById(ViewIds.text_hanhlykygui_3_1);
        textHanhlykygui32 = findViewById(ViewIds.text_hanhlykygui_3_2);
        textChontruocchongoi11 = findViewById(ViewIds.text_chontruocchongoi_1_1);
        textChontruocchongoi12 = findViewById(ViewIds.text_chontruocchongoi_1_2);
        textChontruocchongoi13 = findViewById(ViewIds.text_chontruocchongoi_1_3);
        textChontruocchongoi14 = findViewById(ViewIds.text_chontruocchongoi_1_4);
        textChontruocchongoi21 = findViewById(ViewIds.text_chontruocchongoi_2_1);
        textChontruocchongoi22 = findViewById(ViewIds.text_chontruocchongoi_2_2);
        textChontruocchongoi31 = findViewById(ViewIds.text_chontruocchongoi_3_1);
        textChontruocchongoi32 = findViewById(ViewIds.text_chontruocchongoi_3_2);
        textThutucuutien11 = findViewById(ViewIds.text_thutucuutien_1_1);
        textThutucuutien12 = findViewById(ViewIds.text_thutucuutien_1_2);
        textThutucuutien13 = findViewById(ViewIds.text_thutucuutien_1_3);
        textThutucuutien14 = findViewById(ViewIds.text_thutucuutien_1_4);
        textThutucuutien21 = findViewById(ViewIds.text_thutucuutien_2_1);
        textThutucuutien22 = findViewById(ViewIds.text_thutucuutien_2_2);
        textThutucuutien31 = findViewById(ViewIds.text_thutucuutien_3_1);
        textThutucuutien32 = findViewById(ViewIds.text_thutucuutien_3_2);
        textPhongkhachbongsen11 = findViewById(ViewIds.text_phongkhachbongsen_1_1);
        textPhongkhachbongsen12 = findViewById(ViewIds.text_phongkhachbongsen_1_2);
        textPhongkhachbongsen13 = findViewById(ViewIds.text_phongkhachbongsen_1_3);
        textPhongkhachbongsen14 = findViewById(ViewIds.text_phongkhachbongsen_1_4);
        textPhongkhachbongsen21 = findViewById(ViewIds.text_phongkhachbongsen_2_1);
        textPhongkhachbongsen22 = findViewById(ViewIds.text_phongkhachbongsen_2_2);
        textPhongkhachbongsen31 = findViewById(ViewIds.text_phongkhachbongsen_3_1);
        textPhongkhachbongsen32 = findViewById(ViewIds.text_phongkhachbongsen_3_2);
        textHesobongsenvang11 = findViewById(ViewIds.text_hesobongsenvang_1_1);
        textHesobongsenvang12 = findViewById(ViewIds.text_hesobongsenvang_1_2);
        textHesobongsenvang13 = findViewById(ViewIds.text_hesobongsenvang_1_3);
        textHesobongsenvang14 = findViewById(ViewIds.text_hesobongsenvang_1_4);
        textHesobongsenvang21 = findViewById(ViewIds.text_hesobongsenvang_2_1);
        textHesobongsenvang22 = findViewById(ViewIds.text_hesobongsenvang_2_2);
        textHesobongsenvang31 = findViewById(ViewIds.text_hesobongsenvang_3_1);
        textHesobongsenvang32 = findViewById(ViewIds.text_hesobongsenvang_3_2);

        // The per-column separators of the go-show and no-show rows start hidden like the rows
        // themselves; columns 1 to 3 of the first group reveal theirs when matched.
        viewGoShow11 = findViewById(ViewIds.vGoShow1);
        viewGoShow12 = findViewById(ViewIds.vGoShow2);
        viewGoShow13 = findViewById(ViewIds.vGoShow3);
        viewGoShow11.setVisibility(View.GONE);
        viewGoShow12.setVisibility(View.GONE);
        viewGoShow13.setVisibility(View.GONE);
        viewNoShow11 = findViewById(ViewIds.vNoSHow1);
        viewNoShow12 = findViewById(ViewIds.vNoSHow2);
        viewNoShow13 = findViewById(ViewIds.vNoShow3);
        viewNoShow11.setVisibility(View.GONE);
        viewNoShow12.setVisibility(View.GONE);
        viewNoShow13.setVisibility(View.GONE);

        textGoShow11 = findViewById(ViewIds.textGoShow11);
        textGoShow12 = findViewById(ViewIds.textGoShow12);
        textGoShow13 = findViewById(ViewIds.textGoShow13);
        textGoSho14 = findViewById(ViewIds.textGoSho14);
        textGoShow21 = findViewById(ViewIds.textGoShow21);
        textGoShow22 = findViewById(ViewIds.textGoShow22);
        textGoShow31 = findViewById(ViewIds.textGoShow31);
        textGoShow32 = findViewById(ViewIds.textGoShow32);

        textNoShow11 = findViewById(ViewIds.textNoShow11);
        textNoShow12 = findViewById(ViewIds.textNoShow12);
        textNoShow13 = findViewById(ViewIds.textNoShow13);
        textNoShow14 = findViewById(ViewIds.textNoShow14);
        textNoShow21 = findViewById(ViewIds.textNoShow21);
        textNoShow22 = findViewById(ViewIds.textNoShow22);
        textNoShow31 = findViewById(ViewIds.textNoShow31);
        textNoShow32 = findViewById(ViewIds.textNoShow32);

        // Group captions are set from the class_type config in the last loop of onCreate.
        textTittle1 = findViewById(ViewIds.text_tittle1);
        textTittle2 = findViewById(ViewIds.text_tittle2);
        textTittle3 = findViewById(ViewIds.text_tittle3);

        viewGoShowSecond1 = findViewById(ViewIds.vGoShowSecond1);
        viewNoShowSecond1 = findViewById(ViewIds.vNoSHowSecond1);

        viewGoShowThird1 = findViewById(ViewIds.vGoShowThird1);
        viewNoShowThird1 = findViewById(ViewIds.vNoSHowThird1);
        viewGoShowSecond1.setVisibility(View.GONE);
        viewNoShowSecond1.setVisibility(View.GONE);
        viewGoShowThird1.setVisibility(View.GONE);
        viewNoShowThird1.setVisibility(View.GONE);
        // Copies each config row's benefit texts into the columns whose family code it matches.
        // The ten ifs are independent, so one row can fill several columns, and a later row whose
        // family name also matches overwrites an earlier row's text in that column. Every row
        // needs a non-null family name, because equalsIgnoreCase is called on it directly.
        for (int i = 0; i < ticketPriceConfigs.size(); i++) {
            // Column 1 of the first group: return, change, carry-on, checked baggage, seat choice,
            // priority counter, lounge, mileage factor, go-show and no-show texts, each passed
            // through toIconText so marker characters become icons.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve11.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive11.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay11.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlikygui11.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi11.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien11.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen11.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang11.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow11.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow11.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Same ten texts for the first group's column 2, chosen by this block's family code.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve12.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive12.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay12.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlikygui12.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi12.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien12.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen12.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang12.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow12.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow12.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Same ten texts for the first group's column 3.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve13.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive13.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay13.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlikygui13.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi13.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien13.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen13.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang13.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow13.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow13.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Same ten texts for the first group's column 4; its go-show text view is the field
            // named textGoSho14.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve14.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive14.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay14.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlikygui14.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi14.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien14.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen14.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang14.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoSho14.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow14.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Second group, column 1. This group and the third use the hanhlykygui-spelled fields
            // for checked baggage.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve21.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive21.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay21.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlykygui21.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi21.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien21.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen21.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang21.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow21.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow21.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Second group, column 2.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve22.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive22.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay22.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlykygui22.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi22.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien22.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen22.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang22.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow22.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow22.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Third group, column 1.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve31.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive31.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay31.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlykygui31.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi31.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien31.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen31.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang31.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow31.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow31.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
            // Third group, column 2.
            if (ticketPriceConfigs.get(i).getFamilyName().equalsIgnoreCase("")) {
                textHoanve32.setText(toIconText(ticketPriceConfigs.get(i).getReturnTheTicket()));
                textThaydoive32.setText(toIconText(ticketPriceConfigs.get(i).getChangeOfTickets()));
                textHanhlyxachtay32.setText(toIconText(ticketPriceConfigs.get(i).getLuggage()));
                textHanhlykygui32.setText(toIconText(ticketPriceConfigs.get(i).getCheckedBaggage()));
                textChontruocchongoi32.setText(toIconText(ticketPriceConfigs.get(i).getPickASeatFirst()));
                textThutucuutien32.setText(toIconText(ticketPriceConfigs.get(i).getPriorityCounters()));
                textPhongkhachbongsen32.setText(toIconText(ticketPriceConfigs.get(i).getBongSenLivingRoom()));
                textHesobongsenvang32.setText(toIconText(ticketPriceConfigs.get(i).getPlusTheLotusmilesMileageFactor()));
                textGoShow32.setText(toIconText(ticketPriceConfigs.get(i).getGoShow()));
                textNoShow32.setText(toIconText(ticketPriceConfigs.get(i).getNoShow()));
            }
        }

        // Only the first group's body and price row remain visible by default. The header
        // visibility for all three groups is decided after the brand-class loop.
        layoutSecond.setVisibility(View.GONE);
        layoutPriceSecond.setVisibility(View.GONE);
        layoutThird.setVisibility(View.GONE);
        layoutPriceThird.setVisibility(View.GONE);
        containerPacific = findViewById(ViewIds.pacific_container);
        containerPacific1 = findViewById(ViewIds.pacific_container1);
        containerPacific2 = findViewById(ViewIds.pacific_container2);

        // The containers stay visible only if some segment matches the operating airline
        boolean pacificFlight = false;
        // The search stops at the first segment whose operating-airline code matches. A ticket
        // with no segments leaves the flag false and hides all three containers.
        for (int i = 0; i < flightTicket.getFlightSegmentList().size(); i++) {
            if (flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("")) {
                pacificFlight = true;
                break;
            }
        }
        // The containers are never made visible here, so they show only if the layout has them
        // visible and a segment matched.
        if (!pacificFlight) {
            containerPacific.setVisibility(View.GONE);
            containerPacific1.setVisibility(View.GONE);
            containerPacific2.setVisibility(View.GONE);
        }
        // The first group's column captions, indexed 1 to 4 like its cells.
        textFirst1 = findViewById(ViewIds.tvFirst1);
        textFirst2 = findViewById(ViewIds.tvFirst2);
        textFirst3 = findViewById(ViewIds.tvFirst3);
        textFirst4 = findViewById(ViewIds.tvFirst4);

        viewFirst1 = findViewById(ViewIds.vFirst1);
        viewFirst2 = findViewById(ViewIds.vFirst2);
        viewFirst3 = findViewById(ViewIds.vFirst3);

        layoutFirstCashBack1 = findViewById(ViewIds.llFirstCashBack1);
        layoutFirstCashBack2 = findViewById(ViewIds.llFirstCashBack2);
        layoutFirstCashBack3 = findViewById(ViewIds.llFirstCashBack3);
        layoutFirstCashBack4 = findViewById(ViewIds.llFirstCashBack4);

        viewFirstCashBack1 = findViewById(ViewIds.vFirstCashBack1);
        viewFirstCashBack2 = findViewById(ViewIds.vFirstCashBack2);
        viewFirstCashBack3 = findViewById(ViewIds.vFirstCashBack3);

        layoutFirstLuggage1 = findViewById(ViewIds.llFirstLuggage1);
        layoutFirstLuggage2 = findViewById(ViewIds.llFirstLuggage2);
        layoutFirstLuggage3 = findViewById(ViewIds.llFirstLuggage3);
        layoutFirstLuggage4 = findViewById(ViewIds.llFirstLuggage4);

        viewFirstLuggage1 = findViewById(ViewIds.vFirstLuggage1);
        viewFirstLuggage2 = findViewById(ViewIds.vFirstLuggage2);
        viewFirstLuggage3 = findViewById(ViewIds.vFirstLuggage3);
        layoutFirstSignedLuggage1 = findViewById(ViewIds.llFirstSignedLuggage1);
        layoutFirstSignedLuggage2 = findViewById(ViewIds.llFirstSignedLuggage2);
        layoutFirstSignedLuggage3 = findViewById(ViewIds.llFirstSignedLuggage3);
        layoutFirstSignedLuggage4 = findViewById(ViewIds.llFirstSignedLuggage4);

        viewFirstSignedLuggage1 = findViewById(ViewIds.vFirstSignedLuggage1);
        viewFirstSignedLuggage2 = findViewById(ViewIds.vFirstSignedLuggage2);
        viewFirstSignedLuggage3 = findViewById(ViewIds.vFirstSignedLuggage3);
        layoutFirstChooseSeat1 = findViewById(ViewIds.llFirstChooseSeat1);
        layoutFirstChooseSeat2 = findViewById(ViewIds.llFirstChooseSeat2);
        layoutFirstChooseSeat3 = findViewById(ViewIds.llFirstChooseSeat3);
        layoutFirstChooseSeat4 = findViewById(ViewIds.llFirstChooseSeat4);

        viewFirstChooseSeat1 = findViewById(ViewIds.vFirstChooseSeat1);
        viewFirstChooseSeat2 = findViewById(ViewIds.vFirstChooseSeat2);
        viewFirstChooseSeat3 = findViewById(ViewIds.vFirstChooseSeat3);
        layoutFirstPriority1 = findViewById(ViewIds.llFirstPriority1);
        layoutFirstPriority2 = findViewById(ViewIds.llFirstPriority2);
        layoutFirstPriority3 = findViewById(ViewIds.llFirstPriority3);
        layoutFirstPriority4 = findViewById(ViewIds.llFirstPriority4);

        viewFirstPriority1 = findViewById(ViewIds.vFirstPriority1);
        viewFirstPriority2 = findViewById(ViewIds.vFirstPriority2);
        viewFirstPriority3 = findViewById(ViewIds.vFirstPriority3);
        layoutFirstRoom1 = findViewById(ViewIds.llFirstRoom1);
        layoutFirstRoom2 = findViewById(ViewIds.llFirstRoom2);
        layoutFirstRoom3 = findViewById(ViewIds.llFirstRoom3);
        layoutFirstRoom4 = findViewById(ViewIds.llFirstRoom4);

        viewFirstRoom1 = findViewById(ViewIds.vFirstRoom1);
        viewFirstRoom2 = findViewById(ViewIds.vFirstRoom2);
        viewFirstRoom3 = findViewById(ViewIds.vFirstRoom3);

        layoutFirstFrequency1 = findViewById(ViewIds.llFirstFrequency1);
        layoutFirstFrequency2 = findViewById(ViewIds.llFirstFrequency2);
        layoutFirstFrequency3 = findViewById(ViewIds.llFirstFrequency3);
        layoutFirstFrequency4 = findViewById(ViewIds.llFirstFrequency4);

        viewFirstFrequency1 = findViewById(ViewIds.vFirstFrequency1);
        viewFirstFrequency2 = findViewById(ViewIds.vFirstFrequency2);
        viewFirstFrequency3 = findViewById(ViewIds.vFirstFrequency3);

        // The second and third groups have two captions and one separator each, matching their two
        // columns.
        textSecond1 = findViewById(ViewIds.tvSecond1);
        textSecond2 = findViewById(ViewIds.tvSecond2);


        viewSecond1 = findViewById(ViewIds.vSecond1);

        layoutSecondCashBack1 = findViewById(ViewIds.llSecondCashBack1);
        layoutSecondCashBack2 = findViewById(ViewIds.llSecondCashBack2);

        viewSecondCashBack1 = findViewById(ViewIds.vSecondCashBack1);

        layoutSecondChange1 = findViewById(ViewIds.llSecondChange1);
        layoutSecondChange2 = findViewById(ViewIds.llSecondChange2);

        viewSecondChange1 = findViewById(ViewIds.vSecondChange1);

        layoutSecondLuggage1 = findViewById(ViewIds.llSecondLuggage1);
        layoutSecondLuggage2 = findViewById(ViewIds.llSecondLuggage2);

        viewSecondLuggage1 = findViewById(ViewIds.vSecondLuggage1);

        layoutSecondSignedLuggage1 = findViewById(ViewIds.llSecondSignedLuggage1);
        layoutSecondSignedLuggage2 = findViewById(ViewIds.llSecondSignedLuggage2);
        // This field is bound to a view ID from the first group's seat-choice row rather than one
        // of the second group's own IDs. The second group's column 1 block shows it together with
        // its other separators.
        viewSecondSignedLuggage1 = findViewById(ViewIds.llFirstChooseSeat3);
        layoutSecondChooseSeat1 = findViewById(ViewIds.llSecondChooseSeat1);
        layoutSecondChooseSeat2 = findViewById(ViewIds.llSecondChooseSeat2);

        viewSecondChooseSeat1 = findViewById(ViewIds.vSecondChooseSeat1);

        layoutSecondPriority1 = findViewById(ViewIds.llSecondPriority1);
        layoutSecondPriority2 = findViewById(ViewIds.llSecondPriority2);

        viewSecondPriority1 = findViewById(ViewIds.vSecondPriority1);

        layoutSecondRoom1 = findViewById(ViewIds.llSecondRoom1);
        layoutSecondRoom2 = findViewById(ViewIds.llSecondRoom2);

        viewSecondRoom1 = findViewById(ViewIds.vSecondRoom1);

        layoutSecondFrequency1 = findViewById(ViewIds.llSecondFrequency1);
        layoutSecondFrequency2 = findViewById(ViewIds.llSecondFrequency2);

        viewSecondFrequency1 = findViewById(ViewIds.vSecondFrequency1);

        textThird1 = findViewById(ViewIds.tvThird1);
        textThird2 = findViewById(ViewIds.tvThird2);

        viewThird1 = findViewById(ViewIds.vThird1);

        layoutThirdCashBack1 = findViewById(ViewIds.llThirdCashBack1);
        layoutThirdCashBack2 = findViewById(ViewIds.llThirdCashBack2);

        viewThirdCashBack1 = findViewById(ViewIds.vThirdCashBack1);

        layoutThirdChange1 = findViewById(ViewIds.llThirdChange1);
        layoutThirdChange2 = findViewById(ViewIds.llThirdChange2);

        viewThirdChange1 = findViewById(ViewIds.vThirdChange1);

        layoutThirdLuggage1 = findViewById(ViewIds.llThirdLuggage1);
        layoutThirdLuggage2 = findViewById(ViewIds.llThirdLuggage2);

        viewThirdLuggage1 = findViewById(ViewIds.vThirdLuggage1);

        layoutThirdSignedLuggage1 = findViewById(ViewIds.llThirdSignedLuggage1);
        layoutThirdSignedLuggage2 = findViewById(ViewIds.llThirdSignedLuggage2);
        // Bound to the same view ID as the field above, so the second and third group blocks
        // reveal the same view.
        viewThirdSignedLuggage1 = findViewById(ViewIds.llFirstChooseSeat3);
        layoutThirdChooseSeat1 = findViewById(ViewIds.llThirdChooseSeat1);
        layoutThirdChooseSeat2 = findViewById(ViewIds.llThirdChooseSeat2);

        viewThirdChooseSeat1 = findViewById(ViewIds.vThirdChooseSeat1);

        layoutThirdPriority1 = findViewById(ViewIds.llThirdPriority1);
        layoutThirdPriority2 = findViewById(ViewIds.llThirdPriority2);

        viewThirdPriority1 = findViewById(ViewIds.vThirdPriority1);

        layoutThirdRoom1 = findViewById(ViewIds.llThirdRoom1);
        layoutThirdRoom2 = findViewById(ViewIds.llThirdRoom2);

        viewThirdRoom1 = findViewById(ViewIds.vThirdRoom1);

        layoutThirdFrequency1 = findViewById(ViewIds.llThirdFrequency1);
        layoutThirdFrequency2 = findViewById(ViewIds.llThirdFrequency2);

        viewThirdFrequency1 = findViewById(ViewIds.vThirdFrequency1);

        layoutTitleFirst.setOnClickListener(this);
        layoutTitleSecond.setOnClickListener(this);
        layoutTitleThird.setOnClickListener(this);

        // From here every first-group cell, separator, caption and price cell is hidden. The
        // brand-class loop then reveals only matched columns, so a column with no brand class on
        // this ticket stays hidden throughout.
        layoutFirstCashBack1.setVisibility(View.GONE);
        layoutFirstCashBack2.setVisibility(View.GONE);
        layoutFirstCashBack3.setVisibility(View.GONE);
        layoutFirstCashBack4.setVisibility(View.GONE);

        viewFirstCashBack1.setVisibility(View.GONE);
        viewFirstCashBack2.setVisibility(View.GONE);
        viewFirstCashBack3.setVisibility(View.GONE);

        layoutFirstChange1 = findViewById(ViewIds.llFirstChange1);
        layoutFirstChange2 = findViewById(ViewIds.llFirstChange2);
        layoutFirstChange3 = findViewById(ViewIds.llFirstChange3);
        layoutFirstChange4 = findViewById(ViewIds.llFirstChange4);

        viewFirstChange1 = findViewById(ViewIds.vFirstChange1);
        viewFirstChange2 = findViewById(ViewIds.vFirstChange2);
        viewFirstChange3 = findViewById(ViewIds.vFirstChange3);

        // Change-row cells are bound only here, just before they are hidden, unlike the other rows
        // bound earlier; they are still bound before the loop that reveals them.
        viewFirstChange1.setVisibility(View.GONE);
        viewFirstChange2.setVisibility(View.GONE);
        viewFirstChange3.setVisibility(View.GONE);

        layoutFirstChange1.setVisibility(View.GONE);
        layoutFirstChange2.setVisibility(View.GONE);
        layoutFirstChange3.setVisibility(View.GONE);
        layoutFirstChange4.setVisibility(View.GONE);

        layoutFirstLuggage1.setVisibility(View.GONE);
        layoutFirstLuggage2.setVisibility(View.GONE);
        layoutFirstLuggage3.setVisibility(View.GONE);
        layoutFirstLuggage4.setVisibility(View.GONE);

        viewFirstLuggage1.setVisibility(View.GONE);
        viewFirstLuggage2.setVisibility(View.GONE);
        viewFirstLuggage3.setVisibility(View.GONE);
        layoutFirstSignedLuggage1.setVisibility(View.GONE);
        layoutFirstSignedLuggage2.setVisibility(View.GONE);
        layoutFirstSignedLuggage3.setVisibility(View.GONE);
        layoutFirstSignedLuggage4.setVisibility(View.GONE);

        viewFirstSignedLuggage1.setVisibility(View.GONE);
        viewFirstSignedLuggage2.setVisibility(View.GONE);
        viewFirstSignedLuggage3.setVisibility(View.GONE);

        layoutFirstChooseSeat1.setVisibility(View.GONE);
        layoutFirstChooseSeat2.setVisibility(View.GONE);
        layoutFirstChooseSeat3.setVisibility(View.GONE);
        layoutFirstChooseSeat4.setVisibility(View.GONE);

        viewFirstChooseSeat1.setVisibility(View.GONE);
        viewFirstChooseSeat2.setVisibility(View.GONE);
        viewFirstChooseSeat3.setVisibility(View.GONE);

        layoutFirstPriority1.setVisibility(View.GONE);
        layoutFirstPriority2.setVisibility(View.GONE);
        layoutFirstPriority3.setVisibility(View.GONE);
        layoutFirstPriority4.setVisibility(View.GONE);

        viewFirstPriority1.setVisibility(View.GONE);
        viewFirstPriority2.setVisibility(View.GONE);
        viewFirstPriority3.setVisibility(View.GONE);

        layoutFirstRoom1.setVisibility(View.GONE);
        layoutFirstRoom2.setVisibility(View.GONE);
        layoutFirstRoom3.setVisibility(View.GONE);
        layoutFirstRoom4.setVisibility(View.GONE);

        viewFirstRoom1.setVisibility(View.GONE);
        viewFirstRoom2.setVisibility(View.GONE);
        viewFirstRoom3.setVisibility(View.GONE);

        layoutFirstFrequency1.setVisibility(View.GONE);
        layoutFirstFrequency2.setVisibility(View.GONE);
        layoutFirstFrequency3.setVisibility(View.GONE);
        layoutFirstFrequency4.setVisibility(View.GONE);

        viewFirstFrequency1.setVisibility(View.GONE);
        viewFirstFrequency2.setVisibility(View.GONE);
        viewFirstFrequency3.setVisibility(View.GONE);

        textFirst1.setVisibility(View.GONE);
        textFirst2.setVisibility(View.GONE);
        textFirst3.setVisibility(View.GONE);
        textFirst4.setVisibility(View.GONE);

        viewFirst1 = findViewById(ViewIds.vFirst1);
        viewFirst2 = findViewById(ViewIds.vFirst2);
        viewFirst3 = findViewById(ViewIds.vFirst3);

        viewFirst1.setVisibility(View.GONE);
        viewFirst2.setVisibility(View.GONE);
        viewFirst3.setVisibility(View.GONE);

        // Price cells are bound and hidden before any listener is attached, and the brand-class
        // loop re-shows only the ones with a fare.
        layoutPriceFirst1 = findViewById(ViewIds.llPriceFirst1);
        layoutPriceFirst2 = findViewById(ViewIds.llPriceFirst2);
        layoutPriceFirst3 = findViewById(ViewIds.llPriceFirst3);
        layoutPriceFirst4 = findViewById(ViewIds.llPriceFirst4);

        layoutPriceFirst1.setVisibility(View.GONE);
        layoutPriceFirst2.setVisibility(View.GONE);
        layoutPriceFirst3.setVisibility(View.GONE);
        layoutPriceFirst4.setVisibility(View.GONE);

        // The second group's cells are hidden with the same scheme, column 1 with its separator
        // and column 2 with none.
        textSecond1.setVisibility(View.GONE);
        textSecond2.setVisibility(View.GONE);

        viewSecond1.setVisibility(View.GONE);
        textSecond2.setVisibility(View.GONE);

        layoutSecondCashBack1.setVisibility(View.GONE);
        layoutSecondCashBack2.setVisibility(View.GONE);

        viewSecondCashBack1.setVisibility(View.GONE);

        layoutSecondChange1.setVisibility(View.GONE);
        layoutSecondChange2.setVisibility(View.GONE);

        viewSecondChange1.setVisibility(View.GONE);

        layoutSecondLuggage1.setVisibility(View.GONE);
        layoutSecondLuggage2.setVisibility(View.GONE);

        viewSecondLuggage1.setVisibility(View.GONE);

        layoutSecondSignedLuggage1.setVisibility(View.GONE);
        layoutSecondSignedLuggage2.setVisibility(View.GONE);
        viewSecondSignedLuggage1.setVisibility(View.GONE);
        layoutSecondChooseSeat1.setVisibility(View.GONE);
        layoutSecondChooseSeat2.setVisibility(View.GONE);

        viewSecondChooseSeat1.setVisibility(View.GONE);

        layoutSecondPriority1.setVisibility(View.GONE);
        layoutSecondPriority2.setVisibility(View.GONE);

        viewSecondPriority1.setVisibility(View.GONE);

        layoutSecondRoom1.setVisibility(View.GONE);
        layoutSecondRoom2.setVisibility(View.GONE);

        viewSecondRoom1.setVisibility(View.GONE);

        layoutSecondFrequency1.setVisibility(View.GONE);
        layoutSecondFrequency2.setVisibility(View.GONE);

        viewSecondFrequency1.setVisibility(View.GONE);

        layoutPriceSecond1 = findViewById(ViewIds.llPriceSecond1);
        layoutPriceSecond2 = findViewById(ViewIds.llPriceSecond2);

        layoutPriceSecond1.setVisibility(View.GONE);
        layoutPriceSecond2.setVisibility(View.GONE);

        // The third group's cells are hidden the same way as the second's.
        textThird1.setVisibility(View.GONE);
        textThird2.setVisibility(View.GONE);

        viewThird1.setVisibility(View.GONE);

        layoutThirdCashBack1.setVisibility(View.GONE);
        layoutThirdCashBack2.setVisibility(View.GONE);

        viewThirdCashBack1.setVisibility(View.GONE);

        layoutThirdChange1.setVisibility(View.GONE);
        layoutThirdChange2.setVisibility(View.GONE);

        viewThirdChange1.setVisibility(View.GONE);

        layoutThirdLuggage1.setVisibility(View.GONE);
        layoutThirdLuggage2.setVisibility(View.GONE);

        viewThirdLuggage1.setVisibility(View.GONE);

        layoutThirdSignedLuggage1.setVisibility(View.GONE);
        layoutThirdSignedLuggage2.setVisibility(View.GONE);

        viewThirdLuggage1.setVisibility(View.GONE);

        layoutThirdChooseSeat1.setVisibility(View.GONE);
        layoutThirdChooseSeat2.setVisibility(View.GONE);

        viewThirdChooseSeat1.setVisibility(View.GONE);

        layoutThirdPriority1.setVisibility(View.GONE);
        layoutThirdPriority2.setVisibility(View.GONE);

        viewThirdPriority1.setVisibility(View.GONE);

        layoutThirdRoom1.setVisibility(View.GONE);
        layoutThirdRoom2.setVisibility(View.GONE);

        viewThirdRoom1.setVisibility(View.GONE);

        layoutThirdFrequency1.setVisibility(View.GONE);
        layoutThirdFrequency2.setVisibility(View.GONE);

        viewThirdFrequency1.setVisibility(View.GONE);

        layoutPriceThird1 = findViewById(ViewIds.llPriceThird1);
        layoutPriceThird2 = findViewById(ViewIds.llPriceThird2);

        layoutPriceThird1.setVisibility(View.GONE);
        layoutPriceThird2.setVisibility(View.GONE);

        // One listener instance serves all eight price cells. Its onClick does not read the tapped
        // view; it selects by walking the ticket's brand classes and matching IDs.
        TicketSelectListener listener = new TicketSelectListener();
        layoutPriceFirst1.setOnClickListener(listener);
        layoutPriceFirst2.setOnClickListener(listener);
        layoutPriceFirst3.setOnClickListener(listener);
        layoutPriceFirst4.setOnClickListener(listener);
        layoutPriceSecond1.setOnClickListener(listener);
        layoutPriceSecond2.setOnClickListener(listener);
        layoutPriceThird1.setOnClickListener(listener);
        layoutPriceThird2.setOnClickListener(listener);



        // check records that some brand class fell into the first group. check2 records that a
        // second-group class matched while check was still false at that point in the loop.
        // Together they choose which header gets the selected background.
        boolean check = false;
        boolean check2 = false;
        // Each brand class is tested against every column's ID in turn. The ifs are independent,
        // so one class could fill several columns, and a later class with the same ID overwrites
        // that column's price text.
        for (int i = 0; i < brandClasses.size(); i++) {
            VietnamAirlineBrandClass brandClass = brandClasses.get(i);
            // A match for the first group's column 1 reveals its caption, separator, every benefit
            // row, the go-show and no-show rows with their separators, and its price cell.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textFirst1.setVisibility(View.VISIBLE);
                viewFirst1.setVisibility(View.VISIBLE);

                layoutFirstCashBack1.setVisibility(View.VISIBLE);
                layoutFirstChange1.setVisibility(View.VISIBLE);
                layoutFirstLuggage1.setVisibility(View.VISIBLE);
                layoutFirstSignedLuggage1.setVisibility(View.VISIBLE);
                layoutFirstChooseSeat1.setVisibility(View.VISIBLE);
                layoutFirstPriority1.setVisibility(View.VISIBLE);
                layoutFirstRoom1.setVisibility(View.VISIBLE);
                layoutFirstFrequency1.setVisibility(View.VISIBLE);
                layoutPriceFirst1.setVisibility(View.VISIBLE);

                viewFirstCashBack1.setVisibility(View.VISIBLE);
                viewFirstChange1.setVisibility(View.VISIBLE);
                viewFirstLuggage1.setVisibility(View.VISIBLE);
                viewFirstSignedLuggage1.setVisibility(View.VISIBLE);
                viewFirstChooseSeat1.setVisibility(View.VISIBLE);
                viewFirstPriority1.setVisibility(View.VISIBLE);
                viewFirstRoom1.setVisibility(View.VISIBLE);
                viewFirstFrequency1.setVisibility(View.VISIBLE);
                viewGoShow11.setVisibility(View.VISIBLE);
                viewNoShow11.setVisibility(View.VISIBLE);
                layoutGoShow1.setVisibility(View.VISIBLE);
                layoutNoShow1.setVisibility(View.VISIBLE);
                // Prices arrive as strings and must parse as decimal integers; parseInt throws
                // NumberFormatException otherwise. Example: prices "1500000" then "1200000" leave
                // the minimum at 1200000.
                if (Integer.parseInt(brandClass.getPrice()) < minPriceFirstValue) {
                    minPriceFirstValue = Integer.parseInt(brandClass.getPrice());
                }
                check = true;
                // Joins the booking codes of this fare's segments with "-" between entries.
                // Example: codes ["Y","M"] give "Y" after the first step, then "Y-", then "Y-M". A
                // code already contained as a substring is not appended again, but the separator
                // is still added for every entry except the last.
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                // The label is the grouped price, a literal, the joined booking codes and a
                // closing parenthesis. For price 1200000 and codes "Y-M" the price part reads
                // 1,200,000 in an English locale.
                textFirstPrice1.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
            }
            // First group, column 2: same reveal, minimum-price and label steps as column 1,
            // writing into textFirstPrice2.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textFirst2.setVisibility(View.VISIBLE);
                viewFirst2.setVisibility(View.VISIBLE);

                layoutFirstCashBack2.setVisibility(View.VISIBLE);
                layoutFirstChange2.setVisibility(View.VISIBLE);
                layoutFirstLuggage2.setVisibility(View.VISIBLE);
                layoutFirstSignedLuggage2.setVisibility(View.VISIBLE);
                layoutFirstChooseSeat2.setVisibility(View.VISIBLE);
                layoutFirstPriority2.setVisibility(View.VISIBLE);
                layoutFirstRoom2.setVisibility(View.VISIBLE);
                layoutFirstFrequency2.setVisibility(View.VISIBLE);
                layoutPriceFirst2.setVisibility(View.VISIBLE);

                viewFirstCashBack2.setVisibility(View.VISIBLE);
                viewFirstChange2.setVisibility(View.VISIBLE);
                viewFirstLuggage2.setVisibility(View.VISIBLE);
                viewFirstSignedLuggage2.setVisibility(View.VISIBLE);
                viewFirstChooseSeat2.setVisibility(View.VISIBLE);
                viewFirstPriority2.setVisibility(View.VISIBLE);
                viewFirstRoom2.setVisibility(View.VISIBLE);
                viewFirstFrequency2.setVisibility(View.VISIBLE);
                viewGoShow12.setVisibility(View.VISIBLE);
                viewNoShow12.setVisibility(View.VISIBLE);
                layoutGoShow2.setVisibility(View.VISIBLE);
                layoutNoShow2.setVisibility(View.VISIBLE);
                if (Integer.parseInt(brandClass.getPrice()) < minPriceFirstValue) {
                    minPriceFirstValue = Integer.parseInt(brandClass.getPrice());
                }
                check = true;
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textFirstPrice2.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
            }
            // First group, column 3: same steps as columns 1 and 2, with its own separators and
            // textFirstPrice3.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textFirst3.setVisibility(View.VISIBLE);
                viewFirst3.setVisibility(View.VISIBLE);

                layoutFirstCashBack3.setVisibility(View.VISIBLE);
                layoutFirstChange3.setVisibility(View.VISIBLE);
                layoutFirstLuggage3.setVisibility(View.VISIBLE);
                layoutFirstSignedLuggage3.setVisibility(View.VISIBLE);
                layoutFirstChooseSeat3.setVisibility(View.VISIBLE);
                layoutFirstPriority3.setVisibility(View.VISIBLE);
                layoutFirstRoom3.setVisibility(View.VISIBLE);
                layoutFirstFrequency3.setVisibility(View.VISIBLE);
                layoutPriceFirst3.setVisibility(View.VISIBLE);

                viewFirstCashBack3.setVisibility(View.VISIBLE);
                viewFirstChange3.setVisibility(View.VISIBLE);
                viewFirstLuggage3.setVisibility(View.VISIBLE);
                viewFirstSignedLuggage3.setVisibility(View.VISIBLE);
                viewFirstChooseSeat3.setVisibility(View.VISIBLE);
                viewFirstPriority3.setVisibility(View.VISIBLE);
                viewFirstRoom3.setVisibility(View.VISIBLE);
                viewFirstFrequency3.setVisibility(View.VISIBLE);
                viewGoShow13.setVisibility(View.VISIBLE);
                viewNoShow13.setVisibility(View.VISIBLE);
                layoutGoShow3.setVisibility(View.VISIBLE);
                layoutNoShow3.setVisibility(View.VISIBLE);
                if (Integer.parseInt(brandClass.getPrice()) < minPriceFirstValue) {
                    minPriceFirstValue = Integer.parseInt(brandClass.getPrice());
                }
                check = true;
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textFirstPrice3.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
            }
            // First group, column 4 is the last column and reveals no separator views, only its
            // caption, row cells, go-show/no-show rows and price cell.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textFirst4.setVisibility(View.VISIBLE);
                layoutFirstCashBack4.setVisibility(View.VISIBLE);
                layoutFirstChange4.setVisibility(View.VISIBLE);
                layoutFirstLuggage4.setVisibility(View.VISIBLE);
                layoutFirstSignedLuggage4.setVisibility(View.VISIBLE);
                layoutFirstChooseSeat4.setVisibility(View.VISIBLE);
                layoutFirstPriority4.setVisibility(View.VISIBLE);
                layoutFirstRoom4.setVisibility(View.VISIBLE);
                layoutFirstFrequency4.setVisibility(View.VISIBLE);
                layoutPriceFirst4.setVisibility(View.VISIBLE);

                layoutGoShow4.setVisibility(View.VISIBLE);
                layoutNoShow4.setVisibility(View.VISIBLE);
                if (Integer.parseInt(brandClass.getPrice()) < minPriceFirstValue) {
                    minPriceFirstValue = Integer.parseInt(brandClass.getPrice());
                }
                check = true;
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textFirstPrice4.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
            }
            // Second group, column 1. It lowers minPriceSecondValue instead of the first group's
            // minimum and does not set check.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textSecond1.setVisibility(View.VISIBLE);
                viewSecond1.setVisibility(View.VISIBLE);

                layoutSecondCashBack1.setVisibility(View.VISIBLE);
                layoutSecondChange1.setVisibility(View.VISIBLE);
                layoutSecondLuggage1.setVisibility(View.VISIBLE);
                layoutSecondSignedLuggage1.setVisibility(View.VISIBLE);
                layoutSecondChooseSeat1.setVisibility(View.VISIBLE);
                layoutSecondPriority1.setVisibility(View.VISIBLE);
                layoutSecondRoom1.setVisibility(View.VISIBLE);
                layoutSecondFrequency1.setVisibility(View.VISIBLE);
                layoutPriceSecond1.setVisibility(View.VISIBLE);

                viewSecondCashBack1.setVisibility(View.VISIBLE);
                viewSecondChange1.setVisibility(View.VISIBLE);
                viewSecondLuggage1.setVisibility(View.VISIBLE);
                viewSecondSignedLuggage1.setVisibility(View.VISIBLE);
                viewSecondChooseSeat1.setVisibility(View.VISIBLE);
                viewSecondPriority1.setVisibility(View.VISIBLE);
                viewSecondRoom1.setVisibility(View.VISIBLE);
                viewSecondFrequency1.setVisibility(View.VISIBLE);
                viewGoShowSecond1.setVisibility(View.VISIBLE);
                viewNoShowSecond1.setVisibility(View.VISIBLE);
                layoutGoShowSecond1.setVisibility(View.VISIBLE);
                layoutNoShowSecond1.setVisibility(View.VISIBLE);
                if (Integer.parseInt(brandClass.getPrice()) < minPriceSecondValue) {
                    minPriceSecondValue = Integer.parseInt(brandClass.getPrice());
                }
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textPriceSecond1.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
                // check2 is set only if no first-group class has matched so far in the loop.
                // Example: brand classes in the order [second-group class, first-group class] set
                // check2 at index 0 and check at index 1, and both flags end true.
                if (!check) {
                    check2 = true;
                }
            }
            // Second group, column 2: no separators are revealed, only the row cells, price cell
            // and go-show/no-show rows.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textSecond2.setVisibility(View.VISIBLE);

                layoutSecondCashBack2.setVisibility(View.VISIBLE);
                layoutSecondChange2.setVisibility(View.VISIBLE);
                layoutSecondLuggage2.setVisibility(View.VISIBLE);
                layoutSecondSignedLuggage2.setVisibility(View.VISIBLE);
                layoutSecondChooseSeat2.setVisibility(View.VISIBLE);
                layoutSecondPriority2.setVisibility(View.VISIBLE);
                layoutSecondRoom2.setVisibility(View.VISIBLE);
                layoutSecondFrequency2.setVisibility(View.VISIBLE);
                layoutPriceSecond2.setVisibility(View.VISIBLE);
                layoutGoShowSecond2.setVisibility(View.VISIBLE);
                layoutNoShowSecond2.setVisibility(View.VISIBLE);
                if (Integer.parseInt(brandClass.getPrice()) < minPriceSecondValue) {
                    minPriceSecondValue = Integer.parseInt(brandClass.getPrice());
                }
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textPriceSecond2.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
                // Same ordering rule as column 1: this can set check2 only while check is still
                // false.
                if (!check) {
                    check2 = true;
                }
            }
            // Third group, column 1. It feeds minPriceThirdValue and sets neither flag, so the
            // third header never gets the selected background from this code.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textThird1.setVisibility(View.VISIBLE);
                viewThird1.setVisibility(View.VISIBLE);

                layoutThirdCashBack1.setVisibility(View.VISIBLE);
                layoutThirdChange1.setVisibility(View.VISIBLE);
                layoutThirdLuggage1.setVisibility(View.VISIBLE);
                layoutThirdSignedLuggage1.setVisibility(View.VISIBLE);
                layoutThirdChooseSeat1.setVisibility(View.VISIBLE);
                layoutThirdPriority1.setVisibility(View.VISIBLE);
                layoutThirdRoom1.setVisibility(View.VISIBLE);
                layoutThirdFrequency1.setVisibility(View.VISIBLE);
                layoutPriceThird1.setVisibility(View.VISIBLE);

                viewThirdCashBack1.setVisibility(View.VISIBLE);
                viewThirdChange1.setVisibility(View.VISIBLE);
                viewThirdLuggage1.setVisibility(View.VISIBLE);
                // This field shares its view ID with the second group's signed-luggage separator,
                // so a match here also reveals that view.
                viewThirdSignedLuggage1.setVisibility(View.VISIBLE);
                viewThirdChooseSeat1.setVisibility(View.VISIBLE);
                viewThirdPriority1.setVisibility(View.VISIBLE);
                viewThirdRoom1.setVisibility(View.VISIBLE);
                viewThirdFrequency1.setVisibility(View.VISIBLE);
                viewGoShowThird1.setVisibility(View.VISIBLE);
                viewNoShowThird1.setVisibility(View.VISIBLE);
                layoutGoShowThird1.setVisibility(View.VISIBLE);
                layoutNoShowThird1.setVisibility(View.VISIBLE);
                if (Integer.parseInt(brandClass.getPrice()) < minPriceThirdValue) {
                    minPriceThirdValue = Integer.parseInt(brandClass.getPrice());
                }
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textPriceThird1.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
            }
            // Third group, column 2: row cells, price cell and go-show/no-show rows, without
            // separators.
            if (brandClass.getBrandClassId().equalsIgnoreCase("")) {
                textThird2.setVisibility(View.VISIBLE);

                layoutThirdCashBack2.setVisibility(View.VISIBLE);
                layoutThirdChange2.setVisibility(View.VISIBLE);
                layoutThirdLuggage2.setVisibility(View.VISIBLE);
                layoutThirdSignedLuggage2.setVisibility(View.VISIBLE);
                layoutThirdChooseSeat2.setVisibility(View.VISIBLE);
                layoutThirdPriority2.setVisibility(View.VISIBLE);
                layoutThirdRoom2.setVisibility(View.VISIBLE);
                layoutThirdFrequency2.setVisibility(View.VISIBLE);
                layoutPriceThird2.setVisibility(View.VISIBLE);

                layoutGoShowThird2.setVisibility(View.VISIBLE);
                layoutNoShowThird2.setVisibility(View.VISIBLE);

                if (Integer.parseInt(brandClass.getPrice()) < minPriceThirdValue) {
                    minPriceThirdValue = Integer.parseInt(brandClass.getPrice());
                }
                String bookingCodes = "";
                for (int j = 0; j < brandClass.getBookingList().size(); j++) {
                    if (!bookingCodes.contains(brandClass.getBookingList().get(j).getBookingCode())) {
                        bookingCodes = new StringBuilder().append(bookingCodes).append(brandClass.getBookingList().get(j).getBookingCode()).toString();
                    }
                    if (j + 1 < brandClass.getBookingList().size()) {
                        bookingCodes = bookingCodes + "-";
                    }
                }
                textPriceThird2.setText(new StringBuilder()
                        .append(priceFormat.format(Integer.parseInt(brandClass.getPrice())))
                        .append("")
                        .append(bookingCodes)
                        .append(")").toString());
            }
        }
        // A minimum still at Integer.MAX_VALUE means no brand class matched this group. Its header
        // and body are then hidden; otherwise the header shows the cheapest price. Example:
        // matched prices 1500000 and 1200000 give a header built around 1,200,000 in an English
        // locale.
        if (minPriceFirstValue != Integer.MAX_VALUE) {
            layoutTitleFirst.setVisibility(View.VISIBLE);
            titlePriceFirst.setText(new StringBuilder().append("").append(priceFormat.format(minPriceFirstValue)).append("").toString());
        } else {
            layoutTitleFirst.setVisibility(View.GONE);
            layoutFirst.setVisibility(View.GONE);
        }
        // The second group's header follows the same rule. Its body was hidden earlier, so a
        // matched group shows only its header until the body is made visible elsewhere.
        if (minPriceSecondValue != Integer.MAX_VALUE) {
            layoutTitleSecond.setVisibility(View.VISIBLE);
            titlePriceSecond.setText(new StringBuilder().append("").append(priceFormat.format(minPriceSecondValue)).append("").toString());
        } else {
            layoutTitleSecond.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.GONE);
        }
        // The third group follows the same rule as the second.
        if (minPriceThirdValue != Integer.MAX_VALUE) {
            layoutTitleThird.setVisibility(View.VISIBLE);
            titlePriceThird.setText(new StringBuilder().append("").append(priceFormat.format(minPriceThirdValue)).append("").toString());
        } else {
            layoutTitleThird.setVisibility(View.GONE);
            layoutThird.setVisibility(View.GONE);
        }

        // The first header gets the selected background when any first-group fare matched.
        if (check) {
            layoutTitleFirst.setBackgroundResource(DrawableResources.bkg_vna_title_level_1_selected);
            layoutTitleSecond.setBackgroundResource(DrawableResources.bkg_vna_title_level_1_normal);
            layoutTitleThird.setBackgroundResource(DrawableResources.bkg_vna_title_level_1_normal);
        }
        // This runs after the check block, so when both flags are true the second header ends up
        // selected and the first normal.
        if (check2) {
            layoutTitleFirst.setBackgroundResource(DrawableResources.bkg_vna_title_level_1_normal);
            layoutTitleSecond.setBackgroundResource(DrawableResources.bkg_vna_title_level_1_selected);
            layoutTitleThird.setBackgroundResource(DrawableResources.bkg_vna_title_level_1_normal);
        }
        // Fills captions from the class_type config. Each class code that matches sets a group
        // header, and each matching sub-item code sets a column caption; later matches overwrite
        // earlier ones. Captions of hidden columns are still set, but they stay hidden.
        for (int i = 0; i < configData.getClass_type().size(); i++) {
            VietnamAirlineClassType aClass = configData.getClass_type().get(i);
            if (aClass.getCode_class().equalsIgnoreCase("")) {
                textTittle1.setText(aClass.getName_class());
            }

            if (aClass.getCode_class().equalsIgnoreCase("")) {
                textTittle2.setText(aClass.getName_class());
            }

            if (aClass.getCode_class().equalsIgnoreCase("")) {
                textTittle3.setText(aClass.getName_class());
            }
            // Each class's sub-items are checked against all eight column codes, not only the
            // columns of that class's group.
            for (VietnamAirlineSubClassType classType : aClass.getClass_type()) {
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textFirst1.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textFirst2.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textFirst3.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textFirst4.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textSecond1.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textSecond2.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textThird1.setText(classType.getName_item());
                }
                if (classType.getCode_item().equalsIgnoreCase("")) {
                    textThird2.setText(classType.getName_item());
                }
            }
        }
    }

    /**
     * Returns true for this screen through the hook BaseActivity declares.
     */
    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Returns the text as a SpannableString in which each occurrence of three marker strings is
     * drawn as an icon (allowed, fee or not-allowed), with the whole text centred. The config-copy
     * loop in onCreate passes every benefit text through here.
     */
    public SpannableString toIconText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Both bounds use the same 16 dp conversion, so every icon is square; the names say
        // padding, but the values are the icon's width and height.
        int horizontalPadding = (int) WalletUtils.dpToPixels(this, 16.0F);
        int verticalPadding = (int) WalletUtils.dpToPixels(this, 16.0F);

        // Each drawable is loaded once per call and shared by all spans of its kind in this
        // string; setBounds must run before the span is built so the icon has a size to draw.
        Drawable imgAllow = getResources().getDrawable(DrawableResources.ic_vna_allow);
        imgAllow.setBounds(0, 0, horizontalPadding, verticalPadding);

        Drawable imgNotAllow = getResources().getDrawable(DrawableResources.ic_vna_not_allow);
        imgNotAllow.setBounds(0, 0, horizontalPadding, verticalPadding);

        Drawable imgFee = getResources().getDrawable(DrawableResources.ic_vna_fee);
        imgFee.setBounds(0, 0, horizontalPadding, verticalPadding);
        // The search restarts at index + 1 after each hit, so overlapping occurrences are also
        // found. Each span covers two characters starting at the hit, so every hit needs at least
        // two characters left before the end of the text for setSpan to accept it.
        for (int index = text.indexOf("");
             index >= 0;
             index = text.indexOf("", index + 1)) {
            spannableString.setSpan(new CenteredImageSpan(imgAllow), index, index + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Fee markers are replaced the same way, after the allowed markers and before the
        // not-allowed ones. Where two kinds overlap, both spans stay attached to the text.
        for (int index = text.indexOf("");
             index >= 0;
             index = text.indexOf("", index + 1)) {
            spannableString.setSpan(new CenteredImageSpan(imgFee), index, index + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Not-allowed markers are replaced the same way with the third icon.
        for (int index = text.indexOf("");
             index >= 0;
             index = text.indexOf("", index + 1)) {
            spannableString.setSpan(new CenteredImageSpan(imgNotAllow), index, index + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Centres the whole text as one paragraph alignment. EXCLUSIVE_EXCLUSIVE means the span
        // does not grow if text is later inserted at either end.
        spannableString.setSpan(
                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles a tap on any price cell. It finds the brand classes whose ID matches, records their
     * per-segment booking codes in airlineData, then either moves on to the return-leg search or
     * checks the return timing and opens the passenger-information screen.
     */
    public class TicketSelectListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Each brand class with a matching ID runs the whole selection. If none matches, the
            // tap has no effect; if several match, each one overwrites the booking list and may
            // start another screen or search.
            for(int i = 0;i < flightTicket.getBrandClassList().size();i++){
                if(flightTicket.getBrandClassList().get(i).getBrandClassId().equalsIgnoreCase("")){
                    // First-leg selection: this ticket becomes the outbound ticket, and its
                    // bookings replace any earlier outbound bookings.
                    if(numberBooking == 1){
                        airlineData.setTicketGo(flightTicket);
                        //fill to booking
                        ArrayList<VietNamAirlineBookingTicket> bookings = airlineData.getBookingTicketGoArrayList();
                        // The existing list is cleared and reused rather than appended to, so
                        // tapping again after returning to this screen replaces the earlier choice
                        // instead of adding to it.
                        if(bookings == null){
                            bookings = new ArrayList<>();
                        }else {
                            bookings.clear();
                        }
                        // Builds one booking entry per flight segment. The j-th segment is paired
                        // with the j-th booking of the chosen brand class, so that booking list
                        // must have at least as many entries as the ticket has segments. The entry
                        // copies times, flight number, party size, airports, equipment and airline
                        // codes, plus that booking's code.
                        for (int j = 0;j < flightTicket.getFlightSegmentList().size();j++){
                            VietNamAirlineBookingTicket bookingTicket = new VietNamAirlineBookingTicket();
                            VietnamAirlineFlightSegment segment = flightTicket.getFlightSegmentList().get(j);
                            bookingTicket.setDepartureDateTime(segment.getDepartureDateTime());
                            bookingTicket.setArrivalDateTime(segment.getArrivalDateTime());
                            bookingTicket.setFlightNumber(segment.getFlightNumber());
                            bookingTicket.setNumberInParty(segment.getNumberInParty());
                            VietnamAirlineBooking booking = flightTicket.getBrandClassList().get(i).getBookingList().get(j);
                            bookingTicket.setResBookDesigCode(booking.getBookingCode());
                            bookingTicket.setDestinationLocation(segment.getArrivalAirport());
                            bookingTicket.setAirEquipType(segment.getAirEquipType());
                            bookingTicket.setMarketingAirline(segment.getMarketingAirlineCode());
                            bookingTicket.setOperatingAirline(segment.getOperatingAirlineCode());
                            bookingTicket.setOriginLocation(segment.getDepartureAirport());
                            bookings.add(bookingTicket);
                        }
                        // Stores the list again, which covers the case where a new list was
                        // created above.
                        airlineData.setBookingTicketGoArrayList(bookings);
                        // One-way trips go straight to passenger details. Otherwise the return
                        // flights must be fetched first.
                        if(airlineData.isOneWay()){
                            Intent intent = new Intent(UIV3VNAChooseTicketPriceActivity.this,UIV3VNAEnterInformationPersonalActivity.class);
                            intent.putExtra("data",(new Gson().toJson(airlineData)));
                            startActivity(intent);
                        }else {
                            // The current time, formatted with this pattern, becomes the search's
                            // dateTime argument.
                            SimpleDateFormat format = new SimpleDateFormat("");
                            Date date = new Date();
                            date.setTime(System.currentTimeMillis());
                            String dateTime = format.format(date);
                            // Starts the return-leg search with the airline code, service code
                            // "104", the current time, the trip's arrival time, then the back and
                            // go location codes in the constructor's parameter order, and the
                            // passenger list. The execute argument array is empty because
                            // doInBackground reads only the task's fields.
                            new FlightSearchTask("", "104",dateTime,airlineData.getArrivedTime(),airlineData.getLocationBack().getCode_location(),airlineData.getLocationGO().getCode_location(),airlineData.getDoiTuongKhachHangArrayList()).execute(new String[0]);
                        }
                    }else if(numberBooking == 2){
                        //check time go and back
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        // Return-leg selection: the return ticket must depart no earlier than two
                        // hours after the outbound ticket arrives. Both strings are parsed with
                        // the same pattern in the default time zone, so the comparison is
                        // consistent.
                        try {
                            // dateTimeGo is this (return) ticket's first departure; dateTimeBack
                            // is the saved outbound ticket's final arrival, despite the names.
                            Date dateTimeGo = format.parse(flightTicket.getStartSegment().getDepartureDateTime());
                            Date dateTimeBack = format.parse(airlineData.getTicketGo().getArrivedSegment().getArrivalDateTime());
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(dateTimeGo);
                            Calendar minDeparture = Calendar.getInstance();
                            minDeparture.setTime(dateTimeBack);
                            // Example: outbound arrives at 10:00, so minDeparture is 12:00. A
                            // return departing at 11:30 passes the first check but fails the
                            // second. One departing at 12:00 passes both, because before() is
                            // strict.
                            minDeparture.add(Calendar.HOUR,2);

                            // A return departing before the outbound arrival shows a dialog whose
                            // button closes this screen. The return leaves onClick before any
                            // return-leg data is saved.
                            if (dateTimeGo.before(dateTimeBack)){
                                OneButtonDialog dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                                dialog.setTitle("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("");
                                }
                                dialog.confirmButton.setText(StringUtils.orEmpty(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }));
                                dialog.show();
                                return;
                            }else if (calendar.before(minDeparture)){
                                // A departure inside the two-hour window shows the timing message.
                                // Its button also finishes this screen, and nothing is stored.
                                OneButtonDialog dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                                dialog.setTitle("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Thời gian đi/đến của chiều về phải lớn hơn ít nhất 2 tiếng so với thời gian đi/đến của chiều đi.Quý khách vui lòng chọn chuyến bay khác");
                                }
                                dialog.confirmButton.setText(StringUtils.orEmpty(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }));
                                dialog.show();
                                return;
                            }
                        } catch (ParseException e) {
                            // If either date fails to parse, both timing checks are skipped and
                            // the selection continues as if they had passed.
                            e.printStackTrace();
                        }

                        // The return ticket and its bookings are stored the same way as the
                        // outbound leg, reusing and clearing any earlier return list.
                        airlineData.setTicketBack(flightTicket);
                        ArrayList<VietNamAirlineBookingTicket> bookings = airlineData.getBookingTicketBackArrayList();
                        if(bookings == null){
                            bookings = new ArrayList<>();
                        }else {
                            bookings.clear();
                        }
                        // The same segment-to-booking pairing as the outbound leg, so the same
                        // length requirement applies to the chosen fare's booking list.
                        for (int j = 0;j < flightTicket.getFlightSegmentList().size();j++){
                            VietNamAirlineBookingTicket bookingTicket = new VietNamAirlineBookingTicket();
                            VietnamAirlineFlightSegment segment = flightTicket.getFlightSegmentList().get(j);
                            bookingTicket.setDepartureDateTime(segment.getDepartureDateTime());
                            bookingTicket.setArrivalDateTime(segment.getArrivalDateTime());
                            bookingTicket.setFlightNumber(segment.getFlightNumber());
                            bookingTicket.setNumberInParty(segment.getNumberInParty());
                            VietnamAirlineBooking booking = flightTicket.getBrandClassList().get(i).getBookingList().get(j);
                            bookingTicket.setResBookDesigCode(booking.getBookingCode());
                            bookingTicket.setDestinationLocation(segment.getArrivalAirport());
                            bookingTicket.setAirEquipType(segment.getAirEquipType());
                            bookingTicket.setMarketingAirline(segment.getMarketingAirlineCode());
                            bookingTicket.setOperatingAirline(segment.getOperatingAirlineCode());
                            bookingTicket.setOriginLocation(segment.getDepartureAirport());
                            bookings.add(bookingTicket);
                        }
                        airlineData.setBookingTicketBackArrayList(bookings);
                        // Both legs are now in airlineData, and the passenger screen receives them
                        // as JSON under "data".
                        Intent intent = new Intent(UIV3VNAChooseTicketPriceActivity.this,UIV3VNAEnterInformationPersonalActivity.class);
                        intent.putExtra("data",(new Gson().toJson(airlineData)));
                        startActivity(intent);
                    }
                }
            }


        }
    }

    /**
     * Fetches return-leg flights off the main thread and opens the flight list screen when any are
     * found; on any failure it shows a one-button error dialog and stays here.
     */
    public class FlightSearchTask extends AsyncTask<String, Void, String> {
        /**
         * The loading dialog is created when the task is constructed, which happens on the main
         * thread inside the click handler, so it can be shown from onPreExecute.
         */
        public LoadingDialog progressDialog = new LoadingDialog(UIV3VNAChooseTicketPriceActivity.this);
        public String airlineCode,serviceCode, dateTime, arrivalTime, backLocation, goLocation;
        public ArrayList<VietNamAirlineDoiTuongKhachHang> passengers;
        /**
         * Stores the search arguments for doInBackground; passengers is kept by reference, the
         * same list airlineData holds.
         */
        public FlightSearchTask(String airlineCode, String serviceCode, String dateTime, String arrivalTime, String backLocation, String goLocation, ArrayList<VietNamAirlineDoiTuongKhachHang> passengers) {
            this.airlineCode = airlineCode;
            this.serviceCode = serviceCode;
            this.dateTime = dateTime;
            this.arrivalTime = arrivalTime;
            this.backLocation = backLocation;
            this.goLocation = goLocation;
            this.passengers = passengers;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the loading dialog on the main thread before the request starts; onPostExecute
            // dismisses it first thing in every outcome.
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs on a background thread and hands the raw response string, possibly null, to
            // onPostExecute.
            return FenbeNoApi.searchAirShopping(airlineCode,serviceCode, dateTime, arrivalTime, backLocation, goLocation, passengers);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            // Dismissed before inspecting the response, so every branch below starts with the
            // loading dialog gone.
            progressDialog.dismiss();
            OneButtonDialog dialog;
            // A null or empty response skips parsing and goes to the system-error dialog at the
            // end.
            if (response != null && !response.isEmpty()) {
                try {
                    Gson parser = new Gson();
                    // The response is parsed as the flight-result type. A parse failure, or a null
                    // result that makes getErrorCode throw, lands in the catch block.
                    Object data = parser.fromJson(response, (Type) VietNameAirlineFlightInfoResult.class);
                    VietNameAirlineFlightInfoResult result = VietNameAirlineFlightInfoResult.class.cast(data);
                    String errorCode = result.getErrorCode();

                    // Error code "00" (compared ignoring case) marks success; any other non-null
                    // code is looked up as an error message, and a null code is treated as a
                    // system error.
                    if (errorCode != null && errorCode.equalsIgnoreCase("00")) {
                        // Success with at least one flight opens the flight list with the raw
                        // response. number_booking is 2, the value TicketSelectListener treats as
                        // the return leg, and the trip is marked with setGoing(true) before being
                        // serialized into the intent.
                        if(result.getFlightTicketLst() != null && !result.getFlightTicketLst().isEmpty()){
                            Intent intent = new Intent(UIV3VNAChooseTicketPriceActivity.this,UIV3VNAFlightInfo.class);
                            intent.putExtra("flight_data",response);
                            airlineData.setGoing(true);
                            intent.putExtra("number_booking",2);
                            intent.putExtra("data",new Gson().toJson(airlineData));
                            startActivity(intent);
                        }else {
                            // Success with no flights shows a dialog with the no-flights message;
                            // its button listener wraps an empty click body, and this screen stays
                            // open.
                            dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                            dialog.setTitle("");
                            String msg = "Ngày Quý khách chọn không có chuyến bay hoặc đã hết chỗ. Vui lòng chọn ngày bay khác";
                            if (dialog.messageText != null) {
                                dialog.messageText.setText(msg);
                            }
                            dialog.confirmButton.setText(StringUtils.orEmpty(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        }

                    } else if (errorCode != null) {
                        // Maps the server's error code to a message from
                        // AppConstants.errorMessages; an unknown code falls back to the generic
                        // system-error string.
                        String errorCodeFromServer = AppConstants.errorMessages.get(errorCode);
                        if (errorCodeFromServer == null) {
                            errorCodeFromServer = UIV3VNAChooseTicketPriceActivity.this.getString(StringIds.text_alert_system_error);
                        } else {
                            errorCodeFromServer = AppConstants.errorMessages.get(errorCode);
                        }
                        dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                        dialog.setTitle("");
                        dialog.setMessage(errorCodeFromServer);
                        dialog.confirmButton.setText(StringUtils.orEmpty(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    } else {
                        // A response without an error code gets the generic system-error message.
                        dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                        dialog.setTitle("");
                        dialog.setMessage(UIV3VNAChooseTicketPriceActivity.this.getString(StringIds.text_alert_system_error));
                        dialog.confirmButton.setText(StringUtils.orEmpty(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or handling the response, including one thrown
                    // by startActivity, ends in the generic system-error dialog.
                    dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                    dialog.setTitle("");
                    dialog.setMessage(UIV3VNAChooseTicketPriceActivity.this.getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.orEmpty(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dialog.show();
                }
            } else {
                // Handles a null or empty response from the API call with the same generic
                // system-error dialog.
                dialog = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                dialog.setTitle("");
                dialog.setMessage(UIV3VNAChooseTicketPriceActivity.this.getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.orEmpty(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }
    }
}

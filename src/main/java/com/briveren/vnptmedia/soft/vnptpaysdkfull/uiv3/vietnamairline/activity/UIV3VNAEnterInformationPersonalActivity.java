/*
 * Collects passenger details for a flight booking and submits them to the booking service.
 * onCreate decodes the booking state from the intent's "data" extra and builds one input card per
 * adult, child and baby, keeping each category's cards in its own list. On Continue, the cards are
 * validated; if all pass, their passengers are copied into airlineData and a pipe-delimited
 * summary is built, stored as history detail and handed to BookingTask. BookingTask hashes that
 * summary into a secure code and posts a JSON request on a background thread. Back on the main
 * thread it either opens the payment screen with the updated data or shows an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineBookingTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineBookingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.util.AppHelper;
import app.util2.WalletUtils;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import lib.wallet.sdk.app.core.ui.flight.passenger.OnUpdateInformationListener;
import app.flight.ticket.widget.PassengerInfoView;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.common.dialog.loading.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import p.o.c.w.JsonUtils;
import app.json.JsonParser;

import app.text.StringUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * Screen state is built once in onCreate; the three card lists and airlineData are read again each
 * time Continue is pressed.
 */
public class UIV3VNAEnterInformationPersonalActivity extends BaseActivity {

  /**
   * Decoded from the launching intent. The Continue handler fills in its passengers and history
   * detail, BookingTask adds the booking result, and the whole object is re-serialized for the
   * next screen.
   */
  public VietNamAirlineData airlineData;

  /**
   * Cards in on-screen order within each category. This order fixes both the passenger order sent
   * to the server and the numbers used in validation messages.
   */
  public ArrayList<PassengerInfoView> adultPassengers;
  public ArrayList<PassengerInfoView> childPassengers;
  public ArrayList<PassengerInfoView> babyPassengers;
  public UIV3Button continueButton;
  /**
   * A single handler instance is shared by every card created in onCreate.
   */
  public OnUpdateInformationListener informationListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutRes.activity_enter_information_person_vna);
    UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
    navigationBar.setTittle("Th\u00f4ng Tin H\u00e0nh Kh\u00e1ch");
    navigationBar.setBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UIV3VNAEnterInformationPersonalActivity.this.finish();
      }
    });

    adultPassengers = new ArrayList<>();
    childPassengers = new ArrayList<>();
    babyPassengers = new ArrayList<>();

    Intent intent = getIntent();
    // Every passenger count and the departure time below come from this decoded object, so the
    // extra must hold VietNamAirlineData JSON.
    String jsonString = intent.getStringExtra("data");
    airlineData = (VietNamAirlineData) AppHelper.fromJson(jsonString, VietNamAirlineData.class);

    LinearLayout llContent = this.findViewById(ViewIds.llContent);

    // Leading spacer whose height is the margin_2_dp dimension in pixels. setMargins takes raw
    // pixels, so its 10 px top margin is not scaled by density.
    View space = new View(this);
    int height = this.getResources().getDimensionPixelOffset(DimenResources.margin_2_dp);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    layoutParams.setMargins(0, 10, 0, 0);
    space.setLayoutParams(layoutParams);
    llContent.addView(space);

    informationListener = new PassengerChangeHandler();

    // Each category loop builds a card, binds it and adds it to the layout, followed by a spacer.
    // The first bind argument is 1 here, 2 for children and 3 for babies; the second is the
    // 1-based position as text. For example, 2 adults and 1 child give cards "1" and "2" with code
    // 1, then "1" with code 2.
    if (airlineData.getNumberOfAdult() > 0) {
      for (int i = 0; i < airlineData.getNumberOfAdult(); i++) {
        PassengerInfoView passengerInfoView = new PassengerInfoView(this);
        passengerInfoView.setOnUpdateInformationListener(informationListener);
        passengerInfoView.bind(1, (i + 1) + "", null, null, null, airlineData.getDepatureTime());
        LinearLayout.LayoutParams dataLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixel values, as setMargins expects pixels, not dp.
        dataLayoutParam.setMargins(16, 0, 16, 0);

        passengerInfoView.setLayoutParams(dataLayoutParam);

        llContent.addView(passengerInfoView);

        // A spacer follows every card, including the last one in each category.
        View margin = new View(this);
        int padding = this.getResources().getDimensionPixelOffset(DimenResources.margin_2_dp);
        LinearLayout.LayoutParams marginParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
        marginParam.setMargins(16, 10, 16, 10);
        margin.setLayoutParams(marginParam);
        llContent.addView(margin);

        // The card is added to its list in loop order, so list index i is the card bound with
        // position i + 1. getFirstPassengerErrorMessage relies on this when it numbers its
        // messages.
        adultPassengers.add(passengerInfoView);

      }
    }

    // Same card-and-spacer pattern as the adults, using category code 2.
    if (airlineData.getNumberOfChild() > 0) {
      for (int i = 0; i < airlineData.getNumberOfChild(); i++) {
        PassengerInfoView passengerInfoView = new PassengerInfoView(this);
        passengerInfoView.setOnUpdateInformationListener(informationListener);
        passengerInfoView.bind(2, (i + 1) + "", null, null, null, airlineData.getDepatureTime());

        LinearLayout.LayoutParams dataLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dataLayoutParam.setMargins(16, 0, 16, 0);

        passengerInfoView.setLayoutParams(dataLayoutParam);

        llContent.addView(passengerInfoView);

        View margin = new View(this);
        int padding = this.getResources().getDimensionPixelOffset(DimenResources.margin_2_dp);
        LinearLayout.LayoutParams marginParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
        marginParam.setMargins(16, 10, 16, 10);
        margin.setLayoutParams(marginParam);
        llContent.addView(margin);
        childPassengers.add(passengerInfoView);
      }
    }

    // Same pattern again, using category code 3.
    if (airlineData.getNumberOfBaby() > 0) {
      for (int i = 0; i < airlineData.getNumberOfBaby(); i++) {
        PassengerInfoView passengerInfoView = new PassengerInfoView(this);
        passengerInfoView.setOnUpdateInformationListener(informationListener);
        passengerInfoView.bind(3, (i + 1) + "", null, null, null, airlineData.getDepatureTime());

        LinearLayout.LayoutParams dataLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dataLayoutParam.setMargins(16, 0, 16, 0);

        passengerInfoView.setLayoutParams(dataLayoutParam);

        llContent.addView(passengerInfoView);

        View margin = new View(this);
        int padding = this.getResources().getDimensionPixelOffset(DimenResources.margin_2_dp);
        LinearLayout.LayoutParams marginParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
        marginParam.setMargins(16, 10, 16, 10);
        margin.setLayoutParams(marginParam);
        llContent.addView(margin);
        babyPassengers.add(passengerInfoView);
      }
    }
    continueButton = this.findViewById(ViewIds.btnContinue);
    continueButton.updateState(true, true);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Validation runs on every click. Any non-empty message blocks the booking and is shown in
        // a one-button dialog instead.
        String errorMessage = getFirstPassengerErrorMessage();
        if (errorMessage != null && !errorMessage.isEmpty()) {
          OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
          dialog.setTitleText("");
          TextView tvDialogContent = dialog.messageView;
          if (tvDialogContent != null) {
            tvDialogContent.setText(errorMessage);
          }
          dialog.confirmButton.setText(StringUtils.toDisplayText(""));
          dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
          dialog.showDialog();
        } else {
          // The passenger list is created if the decoded data had none, otherwise emptied.
          // Rebuilding it from the cards on each click means pressing Continue again does not
          // duplicate passengers.
          if (airlineData.getPassengerArrayList() == null) {
            airlineData.setPassengerArrayList(new ArrayList<VietnamAirlinePassenger>());
          } else
            airlineData.getPassengerArrayList().clear();
          // Passengers are appended as adults, then children, then babies. Each one's
          // booked-flight count is set to the number of booking tickets, so two tickets put 2 on
          // every passenger. The ticket list must therefore be non-null here.
          for (int i = 0; i < adultPassengers.size(); i++) {
            adultPassengers.get(i).getPassenger().setNumberOfBookedFlight(airlineData.getBookingTicketArrayList().size());
            airlineData.getPassengerArrayList().add(adultPassengers.get(i).getPassenger());
          }
          for (int i = 0; i < childPassengers.size(); i++) {
            childPassengers.get(i).getPassenger().setNumberOfBookedFlight(airlineData.getBookingTicketArrayList().size());
            airlineData.getPassengerArrayList().add(childPassengers.get(i).getPassenger());
          }
          for (int i = 0; i < babyPassengers.size(); i++) {
            babyPassengers.get(i).getPassenger().setNumberOfBookedFlight(airlineData.getBookingTicketArrayList().size());
            airlineData.getPassengerArrayList().add(babyPassengers.get(i).getPassenger());
          }
          // The millisecond timestamp serves as the request id. It goes into the pipe string as a
          // number and into BookingTask as its string form.
          long transRequestId = System.currentTimeMillis();
          SimpleDateFormat formatter = new SimpleDateFormat("");
          Date date = new Date();
          date.setTime(System.currentTimeMillis());
          String transDateTime = formatter.format(date);
          // Each ticket contributes ten fields, each followed by "|", so the string ends with a
          // separator. Two tickets give 20 pipe-terminated fields, in the same order as the JSON
          // keys in doInBackground.
          String bookingTicket = "";
          for (int i = 0; i < airlineData.getBookingTicketArrayList().size(); i++) {
            VietNamAirlineBookingTicket ticket = airlineData.getBookingTicketArrayList().get(i);
            bookingTicket = AppHelper.newBuilderFromString(bookingTicket)
                .append(ticket.getDepartureDateTime()).append("|")
                .append(ticket.getArrivalDateTime()).append("|")
                .append(ticket.getFlightNumber()).append("|")
                .append(ticket.getNumberInParty()).append("|")
                .append(ticket.getResBookDesigCode()).append("|")
                .append(ticket.getDestinationLocation()).append("|")
                .append(ticket.getAirEquipType()).append("|")
                .append(ticket.getMarketingAirline()).append("|")
                .append(ticket.getOperatingAirline()).append("|")
                .append(ticket.getOriginLocation()).append("|").toString();
          }
          // Each passenger contributes nine pipe-terminated fields, in the order later used for
          // the JSON passenger objects.
          String passenger = "";
          for (int i = 0; i < airlineData.getPassengerArrayList().size(); i++) {
            VietnamAirlinePassenger p = airlineData.getPassengerArrayList().get(i);
            passenger = AppHelper.newBuilderFromString(passenger)
                .append(p.getDateOfBirth()).append("|")
                .append(p.getGender()).append("|")
                .append(p.getEmailAddress()).append("|")
                .append(p.getPassengerType()).append("|")
                .append(p.getGivenName()).append("|")
                .append(p.getSurname()).append("|")
                .append(p.getPhoneNumber()).append("|")
                .append(p.getMembershipID()).append("|")
                .append(p.getNumberOfBookedFlight()).append("|").toString();
          }
          // The summary is: action, service id, airline code, request id, channel, date-time, the
          // three counts, then every passenger's fields, then every ticket's fields. It is stored
          // as history detail and becomes the input to the secure-code hash in BookingTask, so
          // changing its order or content changes that code.
          String requestBody = AppHelper.newBuilderFromString("BOOK_PRICE|")
              .append("104").append("|")
              .append("VNA").append("|")
              .append(transRequestId).append("|")
              .append("1").append("|")
              .append(transDateTime).append("|")
              .append(airlineData.getNumberOfAdult()).append("|")
              .append(airlineData.getNumberOfChild()).append("|")
              .append(airlineData.getNumberOfBaby()).append("|")
              .append(passenger)
              .append(bookingTicket).toString();
          airlineData.setHistoryDetail(requestBody);
          // The task is given the same airlineData object, not a copy, so its passenger and ticket
          // lists are read on the background thread.
          new BookingTask(airlineData, requestBody, transDateTime, transRequestId + "").execute(new String[0]);
        }
      }
    });
  }

  /**
   * Raw AsyncTask: it shows a loading dialog, posts the booking in the background and returns the
   * response body text (or "" on failure). On the main thread it then hides the dialog and either
   * opens the payment screen or shows an error dialog.
   */
  public class BookingTask extends AsyncTask {
    public LoadingDialog progressDialog;
    public VietNamAirlineData airlineData;
    public String requestBody;
    public String transDateTime;
    public String transRequestId;

    public BookingTask(VietNamAirlineData airlineData, String requestBody, String transDateTime, String transRequestId) {
      // Created in the constructor, which runs inside the click handler on the main thread, before
      // execute is called.
      progressDialog = new LoadingDialog(UIV3VNAEnterInformationPersonalActivity.this);
      this.airlineData = airlineData;
      this.requestBody = requestBody;
      this.transDateTime = transDateTime;
      this.transRequestId = transRequestId;
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      progressDialog.showLoading();
    }

    @Override
    public Object doInBackground(Object[] objects) {
      // execute was called with a String[], which becomes this varargs array, so the cast
      // succeeds.
      String[] params = (String[]) objects;
      String result = "";
      HttpClient another_client;
      int ADT = airlineData.getNumberOfAdult();
      int CNN = airlineData.getNumberOfChild();
      int INF = airlineData.getNumberOfBaby();


      ArrayList<VietnamAirlinePassenger> passengers = airlineData.getPassengerArrayList();
      ArrayList<VietNamAirlineBookingTicket> flightList = airlineData.getBookingTicketArrayList();
      String outsideData = this.requestBody;
      String transDateTime = this.transDateTime;
      String transRequestId = this.transRequestId;
      // The secure data starts from the pipe string built by the click handler, the same text
      // stored as history detail.
      StringBuilder stringBuilder = AppHelper.newBuilderFromString(outsideData);
      // The secure code is computed over the request data with the hidden part appended
      String secureData = AppHelper.appendSecretWalletKey(new HidingUtil(), stringBuilder);

      String charset = "UTF-8";
      // Sent as the "secureCode" field of the JSON body.
      String secureCode = WalletUtils.hash(secureData);

      String inquireRequest = WalletUtils.hash(secureData);

      try {
        // Connect and read timeouts are both 30000 ms. A stalled connection throws into the catch
        // below, leaving result as "".
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
        HttpConnectionParams.setSoTimeout(httpParams, 30000);
        another_client = new DefaultHttpClient(httpParams);

        // The booking endpoint path is passed to WalletUtils.serverUrl to form the request
        // address.
        HttpPost request = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/flightbooking/booking"));

        Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/flightbooking/booking");
        // The JSON arrays carry the same ticket and passenger fields as the pipe string, in the
        // same order.
        JSONArray flightLstJsonArray = new JSONArray();
        for (VietNamAirlineBookingTicket ticket : flightList) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("departureDateTime", ticket.getDepartureDateTime());
          jsonObject.put("arrivalDateTime", ticket.getArrivalDateTime());
          jsonObject.put("flightNumber", ticket.getFlightNumber());
          jsonObject.put("numberInParty", ticket.getNumberInParty());
          jsonObject.put("resBookDesigCode", ticket.getResBookDesigCode());
          jsonObject.put("destinationLocation", ticket.getDestinationLocation());
          jsonObject.put("airEquipType", ticket.getAirEquipType());
          jsonObject.put("marketingAirline", ticket.getMarketingAirline());
          jsonObject.put("operatingAirline", ticket.getOperatingAirline());
          jsonObject.put("originLocation", ticket.getOriginLocation());
          flightLstJsonArray.put(jsonObject);
        }
        JSONArray passengerJsonArray = new JSONArray();
        for (VietnamAirlinePassenger p : passengers) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("dateOfBirth", p.getDateOfBirth());
          jsonObject.put("gender", p.getGender());
          jsonObject.put("emailAddress", p.getEmailAddress());
          jsonObject.put("passengerType", p.getPassengerType());
          jsonObject.put("givenName", p.getGivenName());
          jsonObject.put("surname", p.getSurname());
          jsonObject.put("phoneNumber", p.getPhoneNumber());
          jsonObject.put("membershipID", p.getMembershipID());
          jsonObject.put("numberOfBookedFlight", p.getNumberOfBookedFlight());
          passengerJsonArray.put(jsonObject);
        }

        // channelId is sent as the number 1, while the pipe string carries the text "1".
        // transRequestId is the string form of the timestamp.
        JSONObject params1 = new JSONObject();
        params1.put("action", "BOOK_PRICE");
        params1.put("serviceProviderId", "");
        params1.put("serviceId", "104");
        params1.put("transRequestId", transRequestId);
        params1.put("channelId", 1);
        params1.put("passengerList", passengerJsonArray);
        params1.put("flightLst", flightLstJsonArray);
        params1.put("quantityOfADT", ADT);
        params1.put("quantityOfCNN", CNN);
        params1.put("quantityOfINF", INF);
        params1.put("transDateTime", transDateTime);
        params1.put("secureCode", secureCode);

        String jsonString = params1.toString();
        // The body is encoded as UTF-8, so names with non-ASCII letters keep their characters.
        StringEntity body = new StringEntity(jsonString, charset);
        request.setEntity(body);

        request.setHeader("Accept", "application/json");
        request.setHeader("Content-type", "application/json");
        request.setHeader("Authorization", "");
        request.addHeader("Device-Info", WalletUtils.getDeviceInfo());
        // The HTTP status is not checked. Whatever body comes back is returned and judged only by
        // its errorCode in onPostExecute.
        HttpResponse another_response = another_client.execute(request);
        String res = "";
        InputStream inputStream = another_response.getEntity().getContent();
        // A null stream yields the literal "Did not work!". Being non-empty, it goes on to JSON
        // parsing rather than the empty-response branch.
        if (inputStream != null) {
          res = JsonUtils.readStream(inputStream);
        } else
          res = "Did not work!";
        result = res;
      } catch (Exception e) {
        if (e.getMessage() != null)
          Log.d("InputStream", e.getMessage());
      }
      return result;
    }

    @Override
    public void onPostExecute(Object result) {
      // Runs on the main thread. The loading dialog is hidden first, so it is hidden on every
      // outcome below.
      String response = (String) result;
      super.onPostExecute(response);
      if (progressDialog != null) {
        progressDialog.hideLoading();
      }

      // An empty string means the request failed in doInBackground, so the generic system error
      // text is shown.
      if (response == null || response.isEmpty()) {
        OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
        dialog.setTitleText("");
        dialog.setMessageText(getString(StringIds.text_alert_system_error));
        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
        dialog.showDialog();
      } else {
        try {
          // A body that is not valid JSON for the result type, such as "Did not work!", throws
          // here and reaches the catch dialog.
          Object parsed = new JsonParser().fromJson(response, (Type) VietnamAirlineBookingResult.class);
          VietnamAirlineBookingResult bookingResult = JsonUtils.wrap(VietnamAirlineBookingResult.class).cast(parsed);
          String errorCode = bookingResult.getErrorCode();
          // Only "00", compared case-insensitively, counts as success. The result is stored on the
          // activity's airlineData, the same object the task holds, and the whole object is
          // re-serialized into the payment screen's "data" extra.
          if (errorCode != null && errorCode.equalsIgnoreCase("00")) {
            Intent intent = new Intent(UIV3VNAEnterInformationPersonalActivity.this, UIV3VNAPaymentInformationActivity.class);
            UIV3VNAEnterInformationPersonalActivity.this.airlineData.setBookingResult(bookingResult);
            intent.putExtra("data", new JsonParser().toJson(UIV3VNAEnterInformationPersonalActivity.this.airlineData));
            startActivity(intent);
          } else {
            // On any other code, or a missing one, the server's description is shown when present;
            // otherwise the generic system error text is shown.
            String errorDescription = bookingResult.getErrorDescription();
            if (errorDescription != null) {
              OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
              dialog.setTitleText("");
              TextView tvDialogContent = dialog.messageView;
              if (tvDialogContent != null) {
                tvDialogContent.setText(errorDescription);
              }
              dialog.confirmButton.setText(StringUtils.toDisplayText(""));
              dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
              dialog.showDialog();
            } else {
              OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
              dialog.setTitleText("");
              dialog.setMessageText(getString(StringIds.text_alert_system_error));
              dialog.confirmButton.setText(StringUtils.toDisplayText(""));
              dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
              dialog.showDialog();
            }
          }
        } catch (Exception e) {
          // Parse or cast failures of the response end here with the generic system error dialog.
          OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
          dialog.setTitleText("");
          dialog.setMessageText(getString(StringIds.text_alert_system_error));
          dialog.confirmButton.setText(StringUtils.toDisplayText(""));
          dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
          dialog.showDialog();
        }
      }
    }
  }

  /**
   * Checks adults, then children, then babies, each in card order, and returns the first failure.
   * The message is the 1-based position within that category, then " :", then the card's text. For
   * example, if adult 1 passes and adult 2 reports X, the result is "2 :X". Returns "" when every
   * card passes, never null.
   */
  public String getFirstPassengerErrorMessage() {
    if (this.adultPassengers.size() > 0) {
      for (int i = 0; i < this.adultPassengers.size(); i++)
        if (this.adultPassengers.get(i).validate() != null && !this.adultPassengers.get(i).validate().isEmpty()) {
          String errorMessage = AppHelper.newBuilderFromString("")
              .append((i + 1)).append(" :").append(this.adultPassengers.get(i).validate()).toString();
          return errorMessage;
        }
    }

    if (this.childPassengers.size() > 0) {
      for (int i = 0; i < this.childPassengers.size(); i++)
        if (this.childPassengers.get(i).validate() != null && !this.childPassengers.get(i).validate().isEmpty()) {
          String errorMessage = AppHelper.newBuilderFromString("")
              .append((i + 1)).append(" :").append(this.childPassengers.get(i).validate()).toString();

          return errorMessage;
        }
    }
    if (this.babyPassengers.size() > 0) {
      for (int i = 0; i < this.babyPassengers.size(); i++)
        if (this.babyPassengers.get(i).validate() != null && !this.babyPassengers.get(i).validate().isEmpty()) {
          String errorMessage = AppHelper.newBuilderFromString("")
              .append((i + 1)).append(" :").append(this.babyPassengers.get(i).validate()).toString();
          return errorMessage;
        }
    }
    return "";
  }

  @Override
  public boolean shouldHideStatusBar() {
    return true;
  }


  /** Checks the first passenger's card again whenever a card reports a change. */
  public class PassengerChangeHandler implements OnUpdateInformationListener, app.flight.ticket.widget.OnPassengerChangedListener {
      /**
       * Both callbacks forward to onPassengerChanged, so card updates and passenger changes take
       * one path.
       */
      @Override
      public void onUpdateInformation() {
        onPassengerChanged();
      }

      @Override
      public void onPassengerChanged() {
        // Runs the same full check that the Continue button uses, across every card in all three
        // categories.
        String firstPassengerErrorMessage = UIV3VNAEnterInformationPersonalActivity.this.getFirstPassengerErrorMessage();
        if (firstPassengerErrorMessage != null) {
          firstPassengerErrorMessage.isEmpty();
        }
      }
  }

}

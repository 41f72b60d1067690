/*
 * Shows a searchable, sectioned list of card schemes for a payment prepared on an earlier screen,
 * then opens a transaction for the row the user taps. onCreateView reads the payment context from
 * the arguments, totals the amount, picks a fee label from the shared price policies and starts
 * BankListTask, whose result fills allBanks and filteredBanks and installs BankListAdapter with
 * the click handler. A tap builds a description and a '#'-separated wallet string for the current
 * paymentType and sends them through PaymentTask. On success, a Bundle goes to the next screen
 * chosen by paymentType. Both tasks share progressDialog and dialog, and onDestroyView cancels
 * them.
 */
package app.bank.cashin;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.R;
import app.payment.result2.PaymentFragment;
import app.common.log.Logger;
import app.flight.filter.FlightPaymentFragment;
import app.qr.fragments.QrContent2;
import app.route.adapter.SectionedBaseAdapter;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.payment.detail.PaymentDetailFragment;
import app.wallet.api.TransactionClient;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

/**
 * Lists the card banks for a payment and creates the transaction for the chosen bank.
 */
public class BankListPaymentFragment extends Fragment {
  /**
   * Used as the log tag when PaymentTask logs the data of a successful transaction.
   */
  public static final String TAG = BankListPaymentFragment.class.getSimpleName();

  /**
   * Bill inquiry from the arguments; when it is present, its bill amounts become amount instead of
   * the sumAmount argument.
   */
  public InquireResponse inquireResponse = null;
  public InquirePartnerResponse inquirePartnerResponse = null;
  /**
   * Total sent as text in the transaction request and passed to the next screen as an int; it
   * comes from inquireResponse or the sumAmount argument.
   */
  public long amount = 0;
  public String historyDetail = "";
  public String dataSearchTrain = "";
  /**
   * Set from the transaction response when the response carries a non-empty fee; otherwise it is
   * reset to 0.
   */
  public int fee = 0;
  /**
   * Channel number compared with each price policy's channel when the fee label is picked, and
   * sent as text in the transaction request.
   */
  public int paymentChannel = 3;
  /**
   * Read from the arguments and passed on unchanged; two payment types use it as the request
   * description, and it always goes into the next screen's bundle.
   */
  public String billingInquireResponse = "";

  public String paymentSelected = "";
  public String paymentType = "";
  public String provinceName = "";
  /**
   * Read only for some payment types; forwarded in the bundle for WATER and QRCODE_TYPE1.
   */
  public String customerId = "";
  public String serviceType = "";
  public String provinceId = "";
  public String receivePhone = "";

  /**
   * One shared dialog shows every busy or bank error message; it is created near the end of
   * onCreateView.
   */
  public MessageDialog dialog;

  /**
   * Two-letter supplier code from the arguments; it is mapped to a three-letter provider code, and
   * for TOPUP it is replaced from the transaction response.
   */
  public String supplierValue = "";
  public String supplierName = "";
  /**
   * Code of the last tapped row, copied into the transaction request.
   */
  public String bankCode = "";

  public AutoCompleteTextView searchTextView;
  public WinsetSearch searchView;
  public CheckBox checkBox;
  /**
   * Shown by each task before it works, hidden when the task finishes or is cancelled, and
   * dismissed in onDestroyView.
   */
  public LoadingDialog progressDialog = null;
  /**
   * Wallet id from the session, cast to int. It stays 0 when logged out and is sent as text as the
   * first request argument.
   */
  public int appMode = 0;
  /**
   * Reset to 0 on each successful transaction, then parsed from the response when the response
   * carries a discount.
   */
  public int discountAmount;

  public MyTvNetIntent mytvnetIntent = null;

  public BookingBusSuccess bookingBusSuccess = null;
  public BusTransactionDetail busTransactionDetail = null;
  public String departTime = "";
  public String returnTime = "";
  public SearchFlyRequest searchFlyRequest = null;
  public CreateOrderRequest createOrderRequest = null;
  public CreateOrderResponse createOrderResponse = null;

  public CreateOrderFilmRequest createOrderFilmRequest = null;
  public VnTripGetUrlRedirectResponse urlRedirectResponse;
  public BillDetail billDetail;
  public InquirePartnerElectricResponse inquirePartnerElectricResponse;
  public CheckQrCodeHccResponse checkQrCodeResponse;
  public QrContent2 qrContent;
  public Student student;
  /**
   * Groups digits in threes using the default locale's separator, so 1500000 becomes 1,500,000 in
   * an English locale; used for amount and price text inside wallet strings.
   */
  public DecimalFormat decimalFormat = new DecimalFormat("###,###");
  /**
   * Holds the user id when logged in; otherwise the text 0 goes into the transaction request.
   */
  public String deviceId = "0";
  public OutboundObject outboundObject;
  public InboundObject inboundObject;
  /**
   * Read only for the flight order type and forwarded to the flight payment screen.
   */
  public boolean paidByCookingCode;
  public SessionManager2 appSettings;
  /**
   * Kept as a field, so the last tapped request stays reachable after PaymentTask is started.
   */
  public CreateTransactionRequest transactionRequest;

  /**
   * Provider code sent in the request. onCreateView seeds it from the supplier mapping or
   * provinceId, and several types overwrite it on each tap, so it holds whatever the last tap set.
   */
  public String serviceProviderCode = "";
  /**
   * May be absent from the arguments; a WATER tap then looks it up in AppConstants.waterCompanies
   * by the response's provider code.
   */
  public WaterCompany waterCompany;
  public InquirePartnerElectricResponse inquirePartnerWaterResponse;

  /**
   * Replaced on every tap and cancelled in onDestroyView.
   */
  public PaymentTask paymentTask = null;
  /**
   * The task sets this to null itself when it finishes or is cancelled, so a non-null value means
   * the bank load is still running.
   */
  public BankListTask bankTask;
  public DallenorData dallenorData;
  /**
   * Label shown on every bank row. It defaults to the free label and becomes percentage text when
   * a price policy matches.
   */
  public String feeText = "Miễn phí";
  public SearchTrain searchTrain;


  /**
   * Sectioned list that also pins the current section header at the top.
   */
  public BusSectionListView listView;
  public SectionedBaseAdapter bankAdapter;
  /**
   * What the adapter shows; filterBanks replaces it with a new list on each search.
   */
  public List<Pair<String, List<Bank>>> filteredBanks;
  /**
   * Full grouped list, filled once by BankListTask; filterBanks reads it and never changes it.
   */
  public List<Pair<String, List<Bank>>> allBanks;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept so onCreateView and later code can read login state without looking the session up
    // again.
    appSettings = SessionManager2.getInstance(getActivity());

    // Session values are read only when logged in; otherwise deviceId stays 0 and appMode stays 0.
    if (appSettings.isLoggedIn()) {
      deviceId = SessionManager2.getInstance(getActivity()).getUserId();
      appSettings.getUsername();
      appSettings.getEmail();
      appSettings.getPhone();
      appSettings.getAvailableBalance2();
      // Narrowed to int before it is sent as text in the request.
      appMode = (int) appSettings.getWalletId();
      appSettings.getLinkedAccount();

      // The WifiManager is taken from the application context, and its connection info supplies
      // the MAC address used below.
      WifiManager wifiMan = (WifiManager) getActivity().getApplicationContext().getSystemService(
          Context.WIFI_SERVICE);
      WifiInfo wifiInf = wifiMan.getConnectionInfo();
      String macAddress = wifiInf.getMacAddress();

      // Builds a pipe-joined device string in this order: uuid, uuid, hardware serial, OS release,
      // MAC address, the digit 1, uuid.
      StringBuilder deviceInfoBuilder = new StringBuilder();
      deviceInfoBuilder.append(WalletUtils.getUuid(getActivity()));
      deviceInfoBuilder.append("|");
      deviceInfoBuilder.append(WalletUtils.getUuid(getActivity()));
      deviceInfoBuilder.append("|");
      deviceInfoBuilder.append(Build.SERIAL);
      deviceInfoBuilder.append("|");
      deviceInfoBuilder.append(Build.VERSION.RELEASE);
      deviceInfoBuilder.append("|");
      deviceInfoBuilder.append(macAddress);
      deviceInfoBuilder.append("|");
      deviceInfoBuilder.append("1");
      deviceInfoBuilder.append("|");
      deviceInfoBuilder.append(WalletUtils.getUuid(getActivity()));
      String deviceInfo = deviceInfoBuilder.toString();

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflates without attaching to container, because the fragment manager attaches the returned
    // view itself.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.bank_list_fragment_payment, container, false);


    // Applies the font to the inflated view tree, so it has to run after inflation.
    final Calligrapher calligrapher = new Calligrapher(getActivity());
    calligrapher.setFont(view, "OpenSans-Regular.ttf");

    // Created before the bank task starts, because the task's onPreExecute shows it.
    progressDialog = new LoadingDialog(getActivity());

    // All argument reads share one try. The first exception, such as equals on a missing
    // paymentType, skips every read after it and leaves those fields at their defaults.
    try {
      paymentType = getArguments().getString("paymentType");
      receivePhone = getArguments().getString("receivePhone");
      paymentSelected = getArguments().getString("paymentSelected");
      supplierValue = getArguments().getString("supplierValue");
      supplierName = getArguments().getString("supplierName");
      inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
      inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
      provinceName = getArguments().getString("provinceName");
      serviceType = getArguments().getString("serviceType");
      provinceId = getArguments().getString("provinceId");
      mytvnetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
      bookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
      // Each branch reads only the extras its type uses later, in the request or in the next
      // screen's bundle. The first branches compare case-sensitively with equals, and the later
      // ones use equalsIgnoreCase.
      if (paymentType.equals("FLYNOW")) {
        departTime = getArguments().getString("departTime");
        returnTime = getArguments().getString("returnTime");
        outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
        inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");

        searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
        createOrderRequest =
            (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
        createOrderResponse =
            (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
        paidByCookingCode = getArguments().getBoolean("paidByCookingCode");
      } else if (paymentType.equals("WATER")) {

        waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
        customerId = getArguments().getString("customerId");
        inquirePartnerWaterResponse =
            (InquirePartnerElectricResponse) getArguments().getSerializable(
                "inquirePartnerWaterResponse");
      } else if (paymentType.equals("BUS")) {
        busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
      } else if (paymentType.equals("ELECTRIC")) {
        customerId = getArguments().getString("customerId");
        inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments()
            .getSerializable("inquirePartnerElectricResponse");
      } else if (paymentType.equals("ELECTRIC_V2")) {
        customerId = getArguments().getString("customerId");
        inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments()
            .getSerializable("inquirePartnerElectricResponse");
      } else if (paymentType.equals("BILLORDER")){
        customerId = getArguments().getString("customerId");
        inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments()
            .getSerializable("inquirePartnerElectricResponse");
      } else if (paymentType.equals("QRCODE_TYPE1")) {
        qrContent = (QrContent2) getArguments().getSerializable("qrContent");
        checkQrCodeResponse =
            (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
      }  else if (paymentType.equalsIgnoreCase("VNEDU")){
        historyDetail = getArguments().getString("historyDetail");
        inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        student = (Student) getArguments().getSerializable("student");
        serviceProviderCode = "VNEDU";
      }else if (paymentType.equalsIgnoreCase("DALLENOR")){
        dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
      }else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")){
        inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments()
            .getSerializable("inquirePartnerElectricResponse");
        qrContent = (QrContent2) getArguments().getSerializable("qrContent");
      }else if (paymentType.equalsIgnoreCase("VIMO")){
        historyDetail = getArguments().getString("historyDetail");
        // This key matches the one written into the next screen's bundle, so change both together.
        dataSearchTrain = getArguments().getString("dataSeachTrain");
        // Only non-empty text is parsed into SearchTrain with Gson; otherwise searchTrain stays
        // null, and a tap falls back to payment id 0.
        if (dataSearchTrain != null && !dataSearchTrain.equalsIgnoreCase(""))
          searchTrain = new Gson().fromJson(dataSearchTrain, SearchTrain.class);

      }

      // Sits outside the chain above, so every payment type is checked against it, ignoring case.
      if (paymentType.equalsIgnoreCase("FILM123")) {
        createOrderFilmRequest =
            (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
      }
      // Read for any payment type whenever the key is present.
      if (getArguments().getSerializable("urlRedirectResponse") != null) {
        urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
      }
      billingInquireResponse = getArguments().getString("billingInquireResponse");
    } catch (Exception ex) {
      Log.e("====ex", ex.getMessage());
    }

    // Example: two bill details of 100000 and 50000 give an amount of 150000. With no detail list,
    // the single bill amount is parsed instead. Non-numeric amount text throws
    // NumberFormatException, which this block does not catch.
    long sum = 0;
    if (inquireResponse != null) {
      if (inquireResponse.getBillDetailList() != null
          && inquireResponse.getBillDetailList().size() > 0) {
        for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
          sum = sum + Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
        }
      } else {
        sum = Long.parseLong(inquireResponse.getBillAmount());
      }
      amount = sum;
    } else {
      // Bundle.getInt returns 0 when the key is absent; the catch covers a missing arguments
      // bundle.
      try {
        amount = getArguments().getInt("sumAmount");
      } catch (Exception ex) {

      }
    }

    view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
    // A policy matches when its service code equals serviceType parsed as int, its provider code
    // equals provinceId ignoring case, its fee percentage is non-zero and its channel equals
    // paymentChannel. A later match overwrites an earlier one, so the last matching policy wins.
    if (AppConstants.pricePolicies != null && AppConstants.pricePolicies.size() > 0) {
      int pos = -1;
      for (int i = 0; i < AppConstants.pricePolicies.size(); i++) {
        PricePolicy pricePolicy = AppConstants.pricePolicies.get(i);
        Log.e("==TDD", pricePolicy.getServiceCode()
            + "--"
            + pricePolicy.getServiceProviderCode()
            + "--"
            + pricePolicy.getChannel()
            + "--"
            + pricePolicy.getDiscountValue());
        // A non-numeric or null serviceType throws inside this test and is swallowed, so that
        // policy simply does not match. The serviceType here is the one from the arguments,
        // because the TOPUP and BUYCARD overrides come later.
        try {
          if (pricePolicy.getServiceCode() == Integer.parseInt(serviceType)
              && pricePolicy.getServiceProviderCode().equalsIgnoreCase(provinceId)
              && pricePolicy.getFeePercentageValue() != 0
              && pricePolicy.getChannel() == paymentChannel) {
            pos = i;
          }
        } catch (Exception ex) {

        }
      }

      // Example: a matching policy with fee percentage 2 gives the label "Phí giao dịch: 2%"; with
      // no match, the free label is kept.
      if (pos >= 0) {
        feeText = new StringBuilder("Phí giao dịch: ")
            .append(AppConstants.pricePolicies.get(pos).getFeePercentageValue())
            .append("%")
            .toString();
      } else {
        feeText = "Miễn phí";
      }
    } else {
      feeText = "Miễn phí";
    }

    // Both lists must exist before the task starts, because its onPostExecute appends to them.
    filteredBanks = new ArrayList<>();
    allBanks = new ArrayList<>();
    listView = (BusSectionListView) view.findViewById(R.id.listView);
    checkBox = (CheckBox) view.findViewById(R.id.checkBox);

    // Logged-in users see the checkbox; the 80 dp bottom padding keeps the last rows clear of it.
    if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
      int dp80 = (int) WalletUtils.dpToPixels(getContext(), 80);
      listView.setPadding(0, 0, 0, dp80);
      checkBox.setVisibility(View.VISIBLE);
    } else {
      checkBox.setVisibility(View.GONE);
    }

    // Passes -99 as the bank type. The task is stored in bankTask, and it installs the adapter
    // and click handler when it finishes.
    bankTask = new BankListTask(-99);
    bankTask.execute();

    searchView = (WinsetSearch) view.findViewById(R.id.custom_search);
    searchView.setHintText("Tìm kiếm");
    searchTextView = searchView.getTextView();
    // Every text change refilters the list. Returning false leaves the search view's default
    // handling in place.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        filterBanks(newText);
        return false;
      }
    });

    // These two types override serviceType with fixed codes before any request is built; the same
    // codes appear in their description texts.
    try {
      if (paymentType.equalsIgnoreCase("TOPUP")) {
        serviceType = "33";
      } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
        serviceType = "37";
      }

      // Maps the two-letter supplier code to a three-letter provider code. An unknown code leaves
      // serviceProviderCode unchanged, and no supplier falls back to provinceId. The tap handler
      // repeats this mapping into a local variable for the description text.
      if (supplierValue != null && !supplierValue.equals("")) {
        // Then will change service provider from supplier info,
        // such as VP => serviceProvider is VNP
        if (supplierValue.equalsIgnoreCase("VP")) {
          serviceProviderCode = "VNP";
        } else if (supplierValue.equalsIgnoreCase("MB")) {
          serviceProviderCode = "MBP";
        } else if (supplierValue.equalsIgnoreCase("VT")) {
          serviceProviderCode = "VTL";
        } else if (supplierValue.equalsIgnoreCase("BL")) {
          serviceProviderCode = "BLE";
        } else if (supplierValue.equalsIgnoreCase("VG")) {
          serviceProviderCode = "VNG";
        } else if (supplierValue.equalsIgnoreCase("VC")) {
          serviceProviderCode = "VCN";
        } else if (supplierValue.equalsIgnoreCase("OC")) {
          serviceProviderCode = "OCH";
        } else if (supplierValue.equalsIgnoreCase("GC")) {
          serviceProviderCode = "GCD";
        } else if (supplierValue.equalsIgnoreCase("GA")) {
          serviceProviderCode = "GAC";
        } else if (supplierValue.equalsIgnoreCase("VNM")) {
          serviceProviderCode = "VNM";
        }
      } else {
        serviceProviderCode = provinceId;
      }
    } catch (Exception ex) {

    }

    // Created after the bank task starts. The task's onPostExecute runs on the main thread, which
    // is busy until onCreateView returns, so dialog is set by the time the task needs it.
    dialog = new MessageDialog(getActivity());
    if (dialog.skipButton != null) {
      dialog.skipButton.setText("Bỏ qua");
      dialog.skipButton.setVisibility(View.VISIBLE);
    }
    dialog.setTitle(getString(R.string.app_name));

    // The skip button is routed through MessageDialog.DialogButtonListener with this
    // DismissCallback.
    DismissCallback dismissCallback = new DismissCallback();

    dialog.skipButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, dismissCallback));

    return (view);
  }


  @Override
  public void onResume() {
    super.onResume();
    try {
      // Clears the search text each time the screen resumes, for example when the user comes back
      // from the next payment screen.
      searchTextView.setText("");
    } catch (Exception e) {}
    // Only BaseActivity hosts record the step, keyed by this class's simple name.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).trackStep(
          BankListPaymentFragment.class.getSimpleName());
    }
  }

  @Override
  public void onDestroyView() {
    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so neither task updates
    // this view once it is gone; passing true also allows the running background thread to be
    // interrupted.
    if (bankTask != null) {
      bankTask.cancel(true);
    }
    if (paymentTask != null) {
      paymentTask.cancel(true);
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onDestroyView();
  }

  /**
   * Filters the bank lists against the searchText
   *
   * @param inSearchText the text to be searched
   */
  public final void filterBanks(String inSearchText) {
    // start a new filtered list
    filteredBanks = new ArrayList<>();

    // trim the search text
    if (inSearchText != null) {
      inSearchText = inSearchText.trim();
    }

    // if no searchText, just show the whole list
    if (inSearchText == null || inSearchText.length() == 0) {
      for (int i = 0; i < allBanks.size(); i++) {
        filteredBanks.add(allBanks.get(i));
      }
    }
    // have some text, check our list entries
    else {
      for (int i = 0; i < allBanks.size(); i++) {
        List<Bank> fBanks = new ArrayList<>();

        for (Bank bank : allBanks.get(i).second) {
          // A case-insensitive prefix test on the bank code after WalletUtils.removeDiacritics.
          // Example: "vi" keeps VISA, while "sa" keeps nothing because it is not a prefix. A group
          // with no matching bank is dropped.
          if (WalletUtils.removeDiacritics(bank.getBankCode())
              .toLowerCase()
              .startsWith(WalletUtils.removeDiacritics(inSearchText)
                  .toLowerCase())) {
            fBanks.add(bank);
          }
        }

        // if a relevant entry, add it to the filtered list
        if (fBanks.size() > 0) {
          filteredBanks.add(new Pair<String, List<Bank>>(allBanks.get(i).first, fBanks));
        }
      }
    }
    // Until the bank task finishes, bankAdapter is null. The exception is swallowed, and the new
    // list appears once the adapter is installed.
    try {
      bankAdapter.notifyDataSetChanged();
    } catch (Exception ex) {

    }
  }

  /**
   * The adapter reads the fragment's filteredBanks field on every call, so the lists that
   * filterBanks assigns later are picked up by notifyDataSetChanged.
   */
  public void showBankList(List<Pair<String, List<Bank>>> filteredBanks) {

    // Create an adapter for the list view.
    bankAdapter = new BankListAdapter();
    listView.setAdapter(bankAdapter);
    // The pinned header is inflated against listView for layout parameters, but it is not
    // attached.
    listView.setPinnedHeaderView(LayoutInflater.from(getContext())
        .inflate(R.layout.item_list_bank_header, listView, false));
    // Install the list view click handler.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // BankListAdapter.getItem returns a Bank, so the cast holds for any row that has an item.
        Bank bank = (Bank) listView.getItemAtPosition(position);
        bankCode = bank.getBankCode();
        // This local provider code feeds only the TOPUP and BUYCARD description texts; the field
        // serviceProviderCode is set separately.
        String serviceProviderCodeTmp = "";
        try {
          if (supplierValue == null || supplierValue.equals("")) {
            // Without a supplier, the province id is used as service provider
            serviceProviderCodeTmp = provinceId;
          } else {
            // Then will change service provider from supplier info,
            // such as VP => serviceProvider is VNP
            if (supplierValue.equalsIgnoreCase("VP")) {
              serviceProviderCodeTmp = "VNP";
            } else if (supplierValue.equalsIgnoreCase("MB")) {
              serviceProviderCodeTmp = "MBP";
            } else if (supplierValue.equalsIgnoreCase("VT")) {
              serviceProviderCodeTmp = "VTL";
            } else if (supplierValue.equalsIgnoreCase("BL")) {
              serviceProviderCodeTmp = "BLE";
            } else if (supplierValue.equalsIgnoreCase("VG")) {
              serviceProviderCodeTmp = "VNG";
            } else if (supplierValue.equalsIgnoreCase("VC")) {
              serviceProviderCodeTmp = "VCN";
            } else if (supplierValue.equalsIgnoreCase("OC")) {
              serviceProviderCodeTmp = "OCH";
            } else if (supplierValue.equalsIgnoreCase("GC")) {
              serviceProviderCodeTmp = "GCD";
            } else if (supplierValue.equalsIgnoreCase("GA")) {
              serviceProviderCodeTmp = "GAC";
            } else if (supplierValue.equalsIgnoreCase("VNM")) {
              serviceProviderCodeTmp = "VNM";
            }
          }
        } catch (Exception ex) {

        }

        // Each branch sets the description and, for some types, serviceProviderCode. The wallet
        // blocks further down may replace the description again.
        String description = "";
        try {
          // For the bill type that reads inquireResponse, serviceType 32 selects one provider code
          // and any other value selects the other.
          if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            description = billingInquireResponse;
            if (serviceType.equalsIgnoreCase("32")) {
              serviceProviderCode = "MBP";
            } else {
              serviceProviderCode = "VNP";
            }
          } else if (paymentType.equalsIgnoreCase("TOPUP")) {
            // Example: provider VNP and phone P give "Topup di dong tra truoc 33,VNP,P,Android
            // DemoWallet".
            description =
                "Topup di dong tra truoc 33,"
                    + serviceProviderCodeTmp
                    + ","
                    + receivePhone
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            description =
                "Mua ma the di dong 37,"
                    + serviceProviderCodeTmp
                    + ","
                    + supplierValue
                    + ","
                    + receivePhone
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
            // The four partner-bill types and the flight type need a non-null
            // inquirePartnerResponse here; otherwise the NullPointerException lands in the catch
            // below. The partner-bill wallet block later replaces this description.
            description =
                "Thanh toan FE Credit "
                    + serviceType
                    + ","
                    + provinceId
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("KPLUS")) {
            description =
                "Gia han truyen hinh K+ "
                    + serviceType
                    + ","
                    + provinceId
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
            description =
                "Gia han cuoc VTVCab "
                    + serviceType
                    + ","
                    + provinceId
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            description =
                "Bao hiem Prudential "
                    + serviceType
                    + ","
                    + provinceId
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
            description =
                "Mua ve may bay "
                    + serviceType
                    + ","
                    + provinceId
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("BUS")) {
            description =
                "Mua ve xe re "
                    + serviceType
                    + ","
                    + "VEXERE"
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // This type also needs mytvnetIntent and adds its bill number as a fifth field.
            description =
                "Thanh toan dich vu "
                    + serviceType
                    + ","
                    + provinceId
                    + ","
                    + inquirePartnerResponse.getPaymentCode()
                    + ","
                    + mytvnetIntent.getBillNumber()
                    + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("FILM123")) {
            // The film order type sends the Gson JSON of its order input and a fixed provider
            // code.
            Gson gson = new Gson();
            description = gson.toJson(createOrderFilmRequest.getCreateOrderInput());
            serviceProviderCode = "FILM123";
          } else if (paymentType.equalsIgnoreCase("WATER")) {
            // For WATER, the wallet block replaces this text with the inquiry id whenever
            // inquirePartnerWaterResponse is present.
            description = "Thanh toan dien nuoc "
                + serviceType
                + ","
                + provinceId
                + ","
                + inquirePartnerResponse.getPaymentCode()
                + ",Android DemoWallet";
          } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
            // Produces "transId#orderNumber#Android DemoWallet"; with no redirect response, the
            // description stays empty.
            if (urlRedirectResponse != null) {
              description = urlRedirectResponse.getTransId()
                  + "#"
                  + urlRedirectResponse.getOrderNumber()
                  + "#Android DemoWallet";
            }
          } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            // The electric, bill-order and QR types set only the provider code here; their
            // descriptions come from the wallet blocks below.
            serviceProviderCode = "EVN";
          } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
          } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
          } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            serviceProviderCode = checkQrCodeResponse.getCollectionProviderCode();
          } else if (paymentType.equalsIgnoreCase("VNEDU")) {
            description = billingInquireResponse;
          } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
            serviceProviderCode = "DALLENOR";
          } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
          } else if (paymentType.equalsIgnoreCase("VIMO")) {
            // The train type takes its payment id from searchTrain, or 0 when nothing was parsed.
            serviceProviderCode = "VIMO";
            int paymentId = 0;
            if(searchTrain != null)
              paymentId = searchTrain.getVimoSaveBookingResult().getPaymentId();
            description = "Thanh toan dich vu ve tau 54,VIMO,"+ paymentId+",Android DemoWallet";
          }

        } catch (Exception ex) {
          // Any exception while building the description, such as a null response object, replaces
          // it with this fixed text and keeps whatever provider code was already set.
          description = "Thanh toan hoa don DemoTel QRCode";
        }

        // Each branch joins type-specific fields with '#' into the wallet string; an empty field
        // shows up as two separators next to each other.
        String walletId;
        if (paymentType.equalsIgnoreCase("WATER")) {

          // For WATER, the description becomes the inquiry id, and billDetail becomes the first
          // bill detail when there is one.
          if (inquirePartnerWaterResponse != null) {
            try {
              Gson gson = new Gson();
              description = inquirePartnerWaterResponse.getInquireId();
              if (inquirePartnerWaterResponse.getBillDetails() != null) {
                if (inquirePartnerWaterResponse.getBillDetails().size() > 0) {
                  billDetail = inquirePartnerWaterResponse.getBillDetails().get(0);
                }
              }
            } catch (Exception ex) {
            }
          }
          // Fallback when the arguments carried no company: the first company whose code matches
          // the response's provider code, ignoring case, is used.
          if (waterCompany == null && inquirePartnerWaterResponse != null) {
            for (WaterCompany company : AppConstants.waterCompanies) {
              if (company.getCompanyCode()
                  .equalsIgnoreCase(inquirePartnerWaterResponse.getServiceProviderCode())) {
                waterCompany = company;
                break;
              }
            }
          }
          // If either value is still missing, the tap stops with the busy message and no request
          // is sent.
          if (waterCompany == null || inquirePartnerWaterResponse == null) {
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            dialog.show();
            return;
          }
          String periodMonth = "";

          // Company type 2 joins every bill period with '|', so periods P1 and P2 give "P1|P2".
          // Other types use only the first bill's period, or an empty string when there is none.
          if (waterCompany != null
              && waterCompany.getCompanyType() != null
              && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
            StringBuilder multiPeriodMonth = new StringBuilder();
            if (inquirePartnerWaterResponse.getBillDetails() != null) {
              for (int i = 0; i < inquirePartnerWaterResponse.getBillDetails().size(); i++) {
                multiPeriodMonth.append(inquirePartnerWaterResponse.getBillDetails()
                    .get(i)
                    .getPeriodMonth());

                if (i < inquirePartnerWaterResponse.getBillDetails().size() - 1) {
                  multiPeriodMonth.append("|");
                }
              }
            }

            periodMonth = multiPeriodMonth.toString();
          } else {
            if (billDetail != null) {
              periodMonth = billDetail.getPeriodMonth();
            }
          }

          // Example: payment code PC, company code WC, company name N, customer C and period P1
          // give "14#PC#WC##N#C#P1"; the double separator leaves an empty field.
          StringBuilder walletIdBuilder = new StringBuilder("14#");
          walletIdBuilder.append(inquirePartnerWaterResponse.getPaymentCode());
          walletIdBuilder.append("#");
          walletIdBuilder.append(waterCompany.getCompanyCode());
          walletIdBuilder.append("##");
          walletIdBuilder.append(waterCompany.getCompanyName());
          walletIdBuilder.append("#");
          walletIdBuilder.append(inquirePartnerWaterResponse.getNameCustomer());
          walletIdBuilder.append("#");
          walletIdBuilder.append(periodMonth);


          walletId = walletIdBuilder.toString();
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
          // Each field starts empty, so an exception below leaves any field it had not reached as
          // an empty segment in the wallet string.
          String tinh = "";
          String providerName = "";
          String customerName = "";
          String type = "";
          try {
            // serviceType 32 fills only the code, the type text and the provider name. Other
            // values take the province name from AppConstants.provinces, the customer from
            // inquireResponse, and the type text from AppConstants.paymentServiceNames keyed by
            // the inquiry description.
            if (serviceType.equalsIgnoreCase("32")) {
              tinh = inquirePartnerResponse.getPaymentCode();
              type = "Thanh toán cước viễn thông";
              providerName = "Mobifone";
            } else {
              for (int i = 0; i < AppConstants.provinces.size(); i++) {
                if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                  providerName = "DemoTel " + AppConstants.provinces.get(i).getProvinceName();
                  break;
                }
              }

              customerName = inquireResponse.getCustomerName();
              tinh = inquireResponse.getCustomerId();
              type = AppConstants.paymentServiceNames.get(inquireResponse.getDescription());
            }
          } catch (Exception ex) {

          }

          // Field order: serviceType, code, type, an empty field, provider, customer, a fixed
          // label, the formatted amount followed by đ, then provinceId. For example, 150000 is
          // written as 150,000đ in an English locale.
          StringBuilder walletIdBuilder = new StringBuilder();
          walletIdBuilder.append(serviceType);
          walletIdBuilder.append("#");
          walletIdBuilder.append(tinh);
          walletIdBuilder.append("#");
          walletIdBuilder.append(type);
          walletIdBuilder.append("#");
          walletIdBuilder.append("#");
          walletIdBuilder.append(providerName);
          walletIdBuilder.append("#");
          walletIdBuilder.append(customerName);
          walletIdBuilder.append("#");
          walletIdBuilder.append("Tiền cước");
          walletIdBuilder.append("#");
          walletIdBuilder.append(decimalFormat.format(amount))
              .append("đ")
              .append("#")
              .append(provinceId);
          walletId = walletIdBuilder.toString();
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
          // The member id appears twice, and the price appears both formatted and raw. getPrice
          // must be numeric text, or parseLong throws an uncaught exception and the tap ends.
          StringBuilder walletIdBuilder = new StringBuilder();
          walletIdBuilder.append("9");
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getMemberId());
          walletIdBuilder.append("#");
          walletIdBuilder.append("MYTV");
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getProductName());
          walletIdBuilder.append("#");
          walletIdBuilder.append(decimalFormat.format(Long.parseLong(mytvnetIntent.getPrice())));
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getProductId());
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getProductType());
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getMemberId());
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getDayOfUse());
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getPrice());
          walletIdBuilder.append("#");
          walletIdBuilder.append(mytvnetIntent.getMemberKey());

          walletId = walletIdBuilder.toString();
        } else if (paymentType.equalsIgnoreCase("FECREDIT")
            || paymentType.equalsIgnoreCase("KPLUS")
            || paymentType.equalsIgnoreCase("VTVCAB")
            || paymentType.equalsIgnoreCase("PRUDENTIAL")) {

          // Each partner-bill type gets a biller code and a numeric provider prefix; two of them
          // use the type name itself as the biller code.
          String billerCode = "";
          String providerTmp = "";
          if (paymentType.equalsIgnoreCase("FECREDIT")) {
            billerCode = "FEC";
            providerTmp = "20";
          } else if (paymentType.equalsIgnoreCase("KPLUS")) {
            billerCode = paymentType;
            providerTmp = "4";
          } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
            billerCode = paymentType;
            providerTmp = "5";
          } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            billerCode = "PFE";
            providerTmp = "6";
          }
          if (inquirePartnerResponse != null) {
            try {
              // For this type the description is JSON built by hand in which only BILL_AMOUNT and
              // PAYMENT_CODE carry values and every other key holds an empty string. The other
              // three types use the response's toString.
              if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                builder.append("\"TRANS_RESPONSE_ID\":");
                builder.append("\"");
                builder.append("");
                builder.append("\"");
                builder.append(",");

                builder.append("\"RESPONSE_CODE\":");
                builder.append("\"");
                builder.append("");
                builder.append("\"");
                builder.append(",");

                builder.append("\"OPTIONS\":");
                builder.append("\"");
                builder.append("");
                builder.append("\"");
                builder.append(",");

                builder.append("\"BILL_AMOUNT\":");
                builder.append("\"");
                builder.append(inquirePartnerResponse.getBillAmount());
                builder.append("\"");
                builder.append(",");

                builder.append("\"PAYMENT_CODE\":");
                builder.append("\"");
                builder.append(inquirePartnerResponse.getPaymentCode());
                builder.append("\"");
                builder.append(",");

                builder.append("\"TRANS_REQUEST_ID\":");
                builder.append("\"");
                builder.append("");
                builder.append("\"");
                builder.append(",");

                builder.append("\"SERVICE_ID\":");
                builder.append("\"");
                builder.append("");
                builder.append("\"");
                builder.append(",");

                builder.append("\"DESCRIPTION\":");
                builder.append("\"");
                builder.append("");
                builder.append("\"");

                builder.append("}");
                description = builder.toString();
              } else {
                description = inquirePartnerResponse.toString();
              }
            } catch (Exception ex) {

            }
          }

          // A missing partner response stops the tap with the busy message, after the description
          // attempts above.
          if (inquirePartnerResponse == null) {
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            dialog.show();
            return;
          }
          // Example: prefix T, payment code PC and biller B give "T#PC#B#", which ends with a
          // separator.
          StringBuilder walletIdBuilder = new StringBuilder(providerTmp).append("#");
          walletIdBuilder.append(inquirePartnerResponse.getPaymentCode());
          walletIdBuilder.append("#");
          walletIdBuilder.append(billerCode);
          walletIdBuilder.append("#");
          walletId = walletIdBuilder.toString();
        } else if (paymentType.equalsIgnoreCase("BUS")) {
          // For BUS, the description becomes the Gson JSON of busTransactionDetail when it is
          // present, otherwise it stays as built above; the wallet string is fixed.
          if (busTransactionDetail != null) {
            try {
              Gson gson = new Gson();
              description = gson.toJson(busTransactionDetail);
            } catch (Exception ex) {
            }
          }
          walletId = "12#VEXERE#";
        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
          // The flight type likewise sends its order response as Gson JSON, with a fixed wallet
          // string.
          if (createOrderResponse != null) {
            try {
              Gson gson = new Gson();
              description = gson.toJson(createOrderResponse);
            } catch (Exception ex) {
            }
          }
          walletId = "11#FLYNOW#";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
          // For ELECTRIC the wallet string is "21#", the payment code, a fixed provider literal,
          // the customer name and the bill details as Gson JSON. Without a response it is empty,
          // but the provider code is still set.
          if (inquirePartnerElectricResponse != null) {
            description = inquirePartnerElectricResponse.getInquireId();
            Gson gson = new Gson();
            String billDetailsJson =
                gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            StringBuilder walletIdBuilder = new StringBuilder("21#");
            walletIdBuilder.append(inquirePartnerElectricResponse.getPaymentCode());
            walletIdBuilder.append("#");
            walletIdBuilder.append("EVN");
            walletIdBuilder.append("#");
            walletIdBuilder.append(inquirePartnerElectricResponse.getNameCustomer());
            walletIdBuilder.append("#");
            walletIdBuilder.append(billDetailsJson);

            walletId = walletIdBuilder.toString();
          } else {
            walletId = "";
          }

          serviceProviderCode = "EVN";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
          // Same layout with prefix 100. The connection code comes from getPartnerConnection when
          // it is non-empty, otherwise from a default literal.
          if (inquirePartnerElectricResponse != null) {
            description = inquirePartnerElectricResponse.getInquireId();
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
            Gson gson = new Gson();
            String billDetailsJson =
                gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            String serviceProviderConnectCode = "EVN";
            if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())) {
              serviceProviderConnectCode = inquirePartnerElectricResponse.getPartnerConnection();
            }
            StringBuilder walletIdBuilder = new StringBuilder("100#");
            walletIdBuilder.append(inquirePartnerElectricResponse.getPaymentCode());
            walletIdBuilder.append("#");
            walletIdBuilder.append(serviceProviderConnectCode);
            walletIdBuilder.append("#");
            walletIdBuilder.append(inquirePartnerElectricResponse.getNameCustomer());
            walletIdBuilder.append("#");
            walletIdBuilder.append(billDetailsJson);

            walletId = walletIdBuilder.toString();
          } else {
            walletId = "";
          }
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
          // Same layout as ELECTRIC_V2, but with prefix 102 and a different default connection
          // code.
          if (inquirePartnerElectricResponse != null) {
            description = inquirePartnerElectricResponse.getInquireId();
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
            Gson gson = new Gson();
            String billDetailsJson =
                gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            String serviceProviderConnectCode = "VNP";
            if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())) {
              serviceProviderConnectCode = inquirePartnerElectricResponse.getPartnerConnection();
            }
            StringBuilder walletIdBuilder = new StringBuilder("102#");
            walletIdBuilder.append(inquirePartnerElectricResponse.getPaymentCode());
            walletIdBuilder.append("#");
            walletIdBuilder.append(serviceProviderConnectCode);
            walletIdBuilder.append("#");
            walletIdBuilder.append(inquirePartnerElectricResponse.getNameCustomer());
            walletIdBuilder.append("#");
            walletIdBuilder.append(billDetailsJson);

            walletId = walletIdBuilder.toString();
          } else {
            walletId = "";
          }
        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
          // qrContent is read without a null check, so it must be set whenever checkQrCodeResponse
          // is. Three empty fields sit before the purpose.
          if (checkQrCodeResponse != null) {
            description = checkQrCodeResponse.getInquireId();
            StringBuilder walletIdBuilder = new StringBuilder("56#QR Code#");
            walletIdBuilder.append(qrContent.getMerchantId());
            walletIdBuilder.append("#");
            walletIdBuilder.append(qrContent.getMerchantName());
            walletIdBuilder.append("#");
            walletIdBuilder.append(qrContent.getMerchantCity());
            walletIdBuilder.append("#");
            walletIdBuilder.append(qrContent.getAmount());
            walletIdBuilder.append("#");
            walletIdBuilder.append(qrContent.getTerminalId());
            walletIdBuilder.append("#");
            walletIdBuilder.append(qrContent.getBillNumber());
            walletIdBuilder.append("#");
            walletIdBuilder.append("");
            walletIdBuilder.append("#");
            walletIdBuilder.append("");
            walletIdBuilder.append("#");
            walletIdBuilder.append("");
            walletIdBuilder.append("#");
            walletIdBuilder.append(qrContent.getPurpose());

            walletId = walletIdBuilder.toString();
          } else {
            walletId = "";
          }

          if (checkQrCodeResponse != null) {
            serviceProviderCode = checkQrCodeResponse.getCollectionProviderCode();
          }
        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
          // The student type passes historyDetail through unchanged as its wallet string.
          description = billingInquireResponse;
          walletId = historyDetail;
          serviceProviderCode = "VNEDU";
        }else if (paymentType.equalsIgnoreCase("DALLENOR")) {
          // dallenorData must be non-null. The wallet string is "53#" followed by billcode,
          // merchantCode, orderId and transAmount joined by '|', for example "53#B|M|O|T".
          description = "Mua ve may bay 53,DALLENOR," + dallenorData.billcode + ",Android DemoWallet";
          walletId = new StringBuilder("53#")
              .append(dallenorData.billcode)
              .append("|")
              .append(dallenorData.merchantCode)
              .append("|")
              .append(dallenorData.orderId)
              .append("|")
              .append(dallenorData.transAmount)
              .toString();
          serviceProviderCode = "DALLENOR";
        }else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
          description = inquirePartnerElectricResponse.getInquireId();
          serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
          String amountStr = "";
          // Splits qrContent's additional data on '#'. Parts 1 to 4 are copied in order, and part
          // 5 is the amount when present. Example: "a#b#c#d#e#f" with merchant M and service S
          // gives "55#M#S#b#c#d#e#f#". With fewer than five parts, arr[4] throws and the tap ends.
          String[] arr = qrContent.getAdditionalData().split("#");
          if(arr.length > 5) amountStr = arr[5];
          StringBuilder walletIdBuilder = new StringBuilder("55#");
          walletIdBuilder.append(qrContent.getMerchantId());
          walletIdBuilder.append("#");
          walletIdBuilder.append(qrContent.getServiceCode());
          walletIdBuilder.append("#");
          walletIdBuilder.append(arr[1]);
          walletIdBuilder.append("#");
          walletIdBuilder.append(arr[2]);
          walletIdBuilder.append("#");
          walletIdBuilder.append(arr[3]);
          walletIdBuilder.append("#");
          walletIdBuilder.append(arr[4]);
          walletIdBuilder.append("#");
          walletIdBuilder.append(amountStr);
          walletIdBuilder.append("#");
          walletId = walletIdBuilder.toString();
        } else if (paymentType.equalsIgnoreCase("VIMO")) {
          // getVimoSaveBookingResult must be non-null whenever searchTrain is; historyDetail is
          // passed through as the wallet string.
          int paymentId = 0;
          if(searchTrain != null)
            paymentId = searchTrain.getVimoSaveBookingResult().getPaymentId();
          description = "Thanh toan dich vu ve tau 54,VIMO,"+ paymentId+",Android DemoWallet";
          walletId = historyDetail;
        }
        else {
          // Types without a wallet block, such as TOPUP, BUYCARD and the film and redirect types,
          // send an empty wallet string.
          walletId = "";
        }

        String username = "";
        // Writes the checkbox state into the shared AppConstants.isRegistered; logged-out users
        // always get false. Exceptions leave username empty.
        try {
          if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            AppConstants.isRegistered = checkBox.isChecked();
          } else {
            AppConstants.isRegistered = false;
          }

          if (SessionManager2.getInstance(getActivity()).getLinkedAccount() != null) {
            username = SessionManager2.getInstance(getActivity()).getLinkedAccount();
          }
        } catch (Exception ex) {

        }
        // The arguments in order are: appMode as text, the currency, the description, the amount
        // as text, deviceId, bankCode, serviceType, serviceProviderCode, the channel as text,
        // walletId, username and two empty strings.
        transactionRequest = new CreateTransactionRequest("" + appMode,
            "VND",
            description,
            amount + "",
            deviceId,
            bankCode,
            serviceType,
            serviceProviderCode,
            paymentChannel + "",
            walletId, username, "", "");
        // Every tap starts its own task from the request just built.
        paymentTask = new PaymentTask(transactionRequest);
        paymentTask.execute();
      }
    });
  }

  // Loads the international card list in the background
  public class BankListTask extends AsyncTask<String, Integer, List<Bank>> {
    /**
     * Sent to FenbeNoApi.inquireBank as its decimal text.
     */
    public long bankType;

    public BankListTask(long inBankType) {
      bankType = inBankType;
    }

    @Override
    protected void onPreExecute() {
      // Runs on the main thread before doInBackground; onCreateView creates the dialog before it
      // calls execute.
      progressDialog.show();
    }

    @Override
    protected void onCancelled() {
      // Clearing the field here and in onPostExecute keeps bankTask null whenever no load is
      // running.
      bankTask = null;
      progressDialog.hide();
    }

    @Override
    protected List<Bank> doInBackground(String... params) {
      List<Bank> banks = new ArrayList<>();
      BankResponse bankResponse = null;
      // Runs on the background thread; a bankType of -99 is sent as the text "-99".
      String data = FenbeNoApi.inquireBank(bankType + "");
      ObjectMapper objectMapper = new ObjectMapper(null, null, null);
      try {
        // A read failure returns null, which onPostExecute reports with the busy message.
        bankResponse = objectMapper.readValue(data, BankResponse.class);
      } catch (IOException ex) {
        Log.e("-----LOI: ", ex.getMessage());
        return null;
      }
      // Only response code 00 is accepted. Any other code yields an empty list rather than null,
      // so no message appears and the list stays empty. Only the four card scheme codes are kept,
      // matched ignoring case.
      if (bankResponse!= null && bankResponse.getResponseCode().equalsIgnoreCase("00")) {
          for (Bank bank : bankResponse.getBankList()) {
            if (bank.getBankCode().equalsIgnoreCase("JCB")
                || bank.getBankCode().equalsIgnoreCase("VISA")
                || bank.getBankCode().equalsIgnoreCase("MASTERCARD")
                || bank.getBankCode().equalsIgnoreCase("AMEX")) {
              banks.add(bank);
            }

          }
      }

      return banks;
    }

    @Override
    protected void onPostExecute(List<Bank> inBanks) {
      bankTask = null;
      progressDialog.hide();
      // A null result shows the busy message and then still goes on, leaving both lists empty and
      // installing an empty adapter.
      if (inBanks == null) {
        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
        dialog.show();
      }

      // At most one section is built, holding the international cards; each bank is copied with
      // only its code, name and logo.
      List<List<Bank>> listBankGroup = new ArrayList<>();
      String[] sections = new String[2];
      int count = 0;

      if (inBanks != null && inBanks.size() > 0) {
        List<Bank> otherBanks = new ArrayList<>();
        for (Bank bank : inBanks) {
          Bank otherBank = new Bank();
          otherBank.setBankCode(bank.getBankCode());
          otherBank.setBankName(bank.getBankName());
          otherBank.setBanklogo(bank.getBanklogo());
          otherBanks.add(otherBank);
        }
        listBankGroup.add(0, otherBanks);
        sections[count] = "Thẻ quốc tế";
        count++;

      }

      // Each list gets its own Pair, but both Pairs share the same inner bank list. filterBanks
      // builds new inner lists, so that shared list is never changed through filteredBanks.
      for (int i = 0; i < count; i++) {
        filteredBanks.add(new Pair<String, List<Bank>>(sections[i],
            listBankGroup.get(i)));
        allBanks.add(new Pair<String, List<Bank>>(sections[i],
            listBankGroup.get(i)));
      }
      // Installs the adapter and the click handler only now, so rows become tappable only after
      // the load.
      showBankList(filteredBanks);
    }
  }

  // Creates the transaction for the chosen bank and opens the next payment screen
  public class PaymentTask extends AsyncTask<String, Integer, CreateTransactionResponse> {
    public CreateTransactionRequest request;

    public PaymentTask(CreateTransactionRequest request) {
      this.request = request;
    }


    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressDialog.show();
    }

    @Override
    protected CreateTransactionResponse doInBackground(String... values) {
      // Called on the background thread; a null result is reported as busy in onPostExecute.
      return TransactionClient.createTransactionWithToken(request, false);
    }

    @Override
    protected void onPostExecute(CreateTransactionResponse res) {
      progressDialog.hide();

      // A null response or missing error code shows busy. A code other than 00 looks up
      // bankResponseMessages with busy as the fallback. Code 00 goes on to parse the data.
      if (res != null && res.getErrorCode() != null) {
        if (res.getErrorCode().equalsIgnoreCase("00")) {
          Logger.log(TAG,
              Logger.LogCategory.UI,
              "data = " + res.getData());

          // Reset first, so a response without a fee or discount leaves 0 instead of an earlier
          // tap's value. Non-integer text throws NumberFormatException, which this method does not
          // catch.
          fee = 0;
          discountAmount = 0;
          if (!TextUtils.isEmpty(res.getFee())) {
            fee = Integer.parseInt(res.getFee());
          }
          if (!TextUtils.isEmpty(res.getDiscountAmount())) {
            discountAmount = Integer.parseInt(res.getDiscountAmount());
          }

          // A payload that fails to parse is logged, and the busy text is shown.
          ObjectMapper objectMapper = new ObjectMapper();
          try {
            // The data field holds JSON of its own, which is parsed again into InitResponse.
            InitResponse initResponse = objectMapper.readValue(res.getData(), InitResponse.class);
            if (initResponse == null) {
              final MessageDialog dialog = BankListPaymentFragment.this.dialog;
              dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
              dialog.show();
            } else {
              // Only an inner response code of 00 opens the next screen; other codes go to the
              // message lookup below.
              if (initResponse.getResponseCode().equalsIgnoreCase("00")) {
                Log.e(TAG, "===OK ROI!");
                try {
                  // For TOPUP, supplierValue and supplierName are replaced with values WalletUtils
                  // derives from the response's provider code before the bundle is filled.
                  if (paymentType.equalsIgnoreCase("TOPUP")) {
                    supplierValue = WalletUtils.toLegacyCarrierCode(res.getServiceProviderCode());
                    supplierName = WalletUtils.getCarrierName(supplierValue);
                  }
                } catch (Exception ex) {

                }

                // Keys shared by every next screen; the type branches below add their own extras.
                Bundle bundle = new Bundle();
                bundle.putString("bankConnectType", initResponse.getPaymentType());
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("provinceId", provinceId);
                bundle.putString("provinceName", provinceName);
                // The cast to int wraps amounts above Integer.MAX_VALUE.
                bundle.putInt("sumAmount", (int) amount);
                // A fixed 3, equal to paymentChannel's default value.
                bundle.putInt("channelId", 3);
                // String concatenation turns a null order id into the text "null".
                bundle.putString("merchantOrderId", "" + res.getMerchantOrderId());
                bundle.putString("transactionId", res.getTransactionId());
                bundle.putString("bank", request.getBankCode());
                bundle.putSerializable("initResponse", initResponse);
                bundle.putInt("fee", fee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", res);
                bundle.putString("billingInquireResponse", billingInquireResponse);
                // Each branch replaces the R.id.fragment container and adds the change to the back
                // stack, so Back returns to this list. A type with no branch here stays on this
                // screen after a successful transaction.
                if (paymentType.equalsIgnoreCase("VNTRIP")) {
                  bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                  Fragment fragment = new PaymentDetailFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {

                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("TOPUP")) {

                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  bundle.putSerializable("waterCompany", waterCompany);
                  // The customerId string is stored with putSerializable, so the next screen has
                  // to read it with the same key.
                  bundle.putSerializable("customerId", customerId);
                  bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("FILM123")) {
                  bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                  // The film type opens app.payment.ui.FlightPaymentFragment, while the flight
                  // type below opens the imported FlightPaymentFragment.
                  Fragment fragment = new app.payment.ui.FlightPaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                  bundle.putSerializable("inquireResponse", inquireResponse);
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("MYTV")) {

                  bundle.putSerializable("mytvnetIntent", mytvnetIntent);
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  bundle.putString("provinceId", provinceId);
                  // The first partner-bill type opens the finance detail screen; the other three
                  // share the detail screen in the next branch.
                  Fragment fragment = new app.finance.service.ui.PaymentDetailFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("KPLUS")
                    || paymentType.equalsIgnoreCase("VTVCAB")
                    || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  bundle.putString("provinceId", provinceId);
                  Fragment fragment = new app.mytv.payment.PaymentDetailFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("BUS")) {
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                  bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                  bundle.putString("provinceId", provinceId);
                  Fragment fragment = new app.booking.ui.BusPaymentDetailFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                  bundle.putString("departTime", departTime);
                  bundle.putString("returnTime", returnTime);
                  bundle.putSerializable("createOrderRequest", createOrderRequest);
                  bundle.putSerializable("createOrderResponse", createOrderResponse);
                  bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                  bundle.putSerializable("outboundObject", outboundObject);
                  bundle.putSerializable("inboundObject", inboundObject);
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                  Fragment fragment = new FlightPaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                  bundle.putSerializable("inquirePartnerElectricResponse",
                      inquirePartnerElectricResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                  bundle.putSerializable("inquirePartnerElectricResponse",
                      inquirePartnerElectricResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                  bundle.putSerializable("inquirePartnerElectricResponse",
                      inquirePartnerElectricResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                  bundle.putSerializable("qrContent", qrContent);
                  bundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                  bundle.putSerializable("customerId", customerId);
                  Fragment fragment = new app.payment.detail.fragments.PaymentDetailFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                  bundle.putSerializable("historyDetail", historyDetail);
                  bundle.putSerializable("student", student);
                  bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                  bundle.putSerializable("dallenor", dallenorData);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                  bundle.putSerializable("qrContent", qrContent);
                  bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                  bundle.putSerializable("historyDetail", historyDetail);
                  // Forwarded under the same key that onCreateView reads.
                  bundle.putSerializable("dataSeachTrain", dataSearchTrain);
                  Fragment fragment = new PaymentFragment();
                  fragment.setArguments(bundle);
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  transaction.addToBackStack(null);
                  transaction.replace(R.id.fragment, fragment);
                  transaction.commit();
                }

              } else {

                final MessageDialog dialog = BankListPaymentFragment.this.dialog;
                // Shows the message mapped to the inner response code, or the busy message when no
                // mapping exists.
                dialog.setMessage(AppConstants.bankResponseMessages.get(initResponse.getResponseCode()) != null
                    ? AppConstants.bankResponseMessages.get(initResponse.getResponseCode())
                    : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.show();
              }
            }
          } catch (IOException ex) {
            // Parse failure of the data field; the busy message is set on the fragment's shared
            // dialog.
            Log.e("-----LOI: ", ex.getMessage());
            BankListPaymentFragment.this.dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            BankListPaymentFragment.this.dialog.show();
          }
        } else {
          final MessageDialog dialog = BankListPaymentFragment.this.dialog;
          dialog.setMessage(AppConstants.bankResponseMessages.get(res.getErrorCode()) != null
              ? AppConstants.bankResponseMessages.get(res.getErrorCode())
              : "Hệ thống đang bận, vui lòng thử lại!");
          dialog.show();
        }
      } else {
        final MessageDialog dialog = BankListPaymentFragment.this.dialog;
        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
        dialog.show();
      }
    }
  }

  /**
   * Maps flat list positions across the sections of filteredBanks. Every method recomputes from
   * the current field, so a new filter needs only notifyDataSetChanged.
   */
  public class BankListAdapter extends SectionedBaseAdapter {

    @Override
    public Bank getItem(int position) {
      // Example with section sizes 4 and 3: position 5 skips the first four rows and returns index
      // 1 of the second section. Position 7 or beyond returns null.
      int c = 0;
      for (int i = 0; i < filteredBanks.size(); i++) {
        if (position >= c && position < c + filteredBanks.get(i).second.size()){
          return filteredBanks.get(i).second.get(position - c);
        }

        c += filteredBanks.get(i).second.size();
      }
      return null;
    }

    @Override
    public int getSectionForPosition(int position) {
      // Uses the same walk as getItem but returns the section index, or -1 for a position past the
      // last row.
      int distance = 0;
      for (int j = 0; j < filteredBanks.size(); j++) {
        if (position >= distance && position < distance + filteredBanks.get(j).second.size()) {
          return j;
        }
        distance += filteredBanks.get(j).second.size();
      }
      return -1;
    }

    @Override
    public int getCount() {
      int count = 0;
      for (int j = 0; j < filteredBanks.size(); j++) {
        count += filteredBanks.get(j).second.size();
      }

      return count;
    }

    @Override
    public int getPositionForSection(int section) {
      // Clamps section into range and returns the flat offset of its first row. With sizes 4 and
      // 3, section 1 gives 4, and section 9 is clamped to 1 and also gives 4. With no sections,
      // clamping gives -1, nothing matches and 0 is returned.
      if (section < 0) {
        section = 0;
      }
      if (section >= filteredBanks.size()) {
        section = filteredBanks.size() - 1;
      }
      int c = 0;
      for (int i = 0; i < filteredBanks.size(); i++) {
        if (section == i) {
          return c;
        }
        c = c + filteredBanks.get(i).second.size();
      }
      return 0;
    }

    @Override
    public long getItemId(int position) {
      // The id is just the flat position, so ids shift whenever the filter changes.
      return position;
    }

    @Override
    public String[] getSections() {
      // Labels come in section order, so each index matches the one getSectionForPosition returns.
      String[] s = new String[filteredBanks.size()];
      for (int i = 0; i < filteredBanks.size(); i++) {
        s[i] = filteredBanks.get(i).first;
      }
      return s;
    }

    @Override
    public void bindSectionView(View view, int section, int position) {
      LinearLayout v1 = (LinearLayout) view;
      TextView t = (TextView) view.findViewById(R.id.tv_title);
      ImageView ivNoname = (ImageView) view.findViewById(R.id.tvbankNoname);
      // The label "Ngân hàng khác" gets a purple tint and every other label a blue one; the same
      // text becomes the header title.
      if (getSections()[getSectionForPosition(section)].equalsIgnoreCase("Ngân hàng khác")) {
        ivNoname.setBackgroundTintList(
            ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
      } else {
        ivNoname.setBackgroundTintList(
            ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
      }
      t.setText(getSections()[getSectionForPosition(section)]);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        // Inflated only when there is no view to reuse; recycled rows are updated in place below.
        convertView = getActivity().getLayoutInflater().inflate(R.layout.item_list_bank, null);
      }
      TextView v = (TextView) convertView.findViewById(R.id.tvBankName);
      // find the image view in the grid item template
      TextView textViewConnect = (TextView) convertView.findViewById(R.id.tvConnected);
      // Every row shows the same fee label, because feeText is worked out once for the whole
      // payment.
      textViewConnect.setText(feeText);
      ImageView bankLogo = (ImageView) convertView.findViewById(R.id.ivBankLogo);
      final Bank bank = getItem(position);

      // The logo path is a fixed base plus the bank's logo name. Glide shows the placeholder while
      // loading, crops to fill the view and skips the fade.
      String imgUrl =
          new StringBuilder("https://wallet.example/img_app/bank/")
              .append(bank.getBanklogo())
              .toString();
      ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(imgUrl)
          .placeholder(R.drawable.icon_bank_noname)).centerCrop()).dontAnimate()).into(bankLogo);
      // The row shows the bank code, not the bank name.
      v.setText(bank.getBankCode());
      return convertView;
    }

    @Override
    public void bindItemView(View view, int section, boolean position) {
      // The boolean says whether this row starts a section; only then is its inline header shown,
      // titled and tinted the same way as in bindSectionView.
      if (position) {
        view.findViewById(R.id.header).setVisibility(View.VISIBLE);
        TextView t = (TextView) view.findViewById(R.id.tv_title);
        t.setText(getSections()[getSectionForPosition(section)]);
        ImageView ivNoname = (ImageView) view.findViewById(R.id.tvbankNoname);
        if (getSections()[getSectionForPosition(section)].equalsIgnoreCase("Ngân hàng khác")) {
          ivNoname.setBackgroundTintList(
              ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
        } else {
          ivNoname.setBackgroundTintList(
              ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
        }
      } else {
        view.findViewById(R.id.header).setVisibility(View.GONE);
      }
    }
  }
}

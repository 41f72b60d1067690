/*
 * Android screen where the user picks a domestic bank to pay a pending order with. onCreate runs
 * readIntentExtras to copy the order's intent extras into fields, shows recently used banks from
 * shared preferences in a horizontal row, and fills a three-column grid from a remote bank
 * configuration request; filterBanks narrows that grid as the user types. Tapping a bank runs
 * selectBank, which turns the stored fields into a merchant order code, an order supplier code and
 * a '#'-separated extra-data string chosen by paymentType, then sends them through
 * CreateTransactionTask on a background thread. A successful reply is bundled with the same fields
 * and opens ActivityPaymentDetail, in three types after also swapping in a fragment; failed
 * replies show a one-button dialog that finishes the screen. All steps share state through the
 * public fields, so readIntentExtras must have run before selectBank reads them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankDataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import api.callback.ConfigBankCallback;
import app.util2.WalletUtils;
import app.flight.filter.FlightPaymentFragment;
import p.o.c.w.JsonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import app.payment.detail.PaymentDetailFragment;
import app.qr.fragments.QrContent2;
import app.remind.adapter.BankAdapter;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import app.util2.AppConstants;
import app.wallet.api.TransactionClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityChoseLocalBankList extends BaseActivity {

  public RecyclerView historyRecycler;
  public UIV3TextView title;
  public UIV3SearchView searchView;
  public RelativeLayout topContentContainer;
  public RelativeLayout searchFailedContainer;

  /**
   * Groups thousands for amounts written into extra data: 1500000 becomes 1,500,000, with the
   * grouping symbol taken from the default locale.
   */
  public DecimalFormat moneyFormat = new DecimalFormat("###,###");
  /**
   * Sent as wallet and user identifiers in the request; selectBank overwrites both from the
   * session on every pick and resets them to "0" when nobody is logged in.
   */
  public String userId = "0", walletId = "0";

  public InquireResponse inquireResponse = null;
  public InquirePartnerResponse inquirePartnerResponse = null;
  /**
   * '#'-separated detail string from the caller; several types pass it unchanged as extra data,
   * and one type takes the phone from field 1 and a student code from field 7.
   */
  public String historyDetail = "";
  /**
   * Raw JSON of a train search for one type; readIntentExtras parses it into searchTrain, and the
   * success bundle forwards this raw string rather than the parsed object.
   */
  public String dataSeachTrain = "";

  /**
   * Order total, taken from inquireResponse's bill amount when that extra exists, otherwise from
   * the int extra sumAmount, which defaults to 0.
   */
  public long sumAmount = 0;
  /**
   * Filled from a successful create-transaction reply by parsing its fee and discount strings,
   * then forwarded in the success bundle.
   */
  public int fee = 0;
  public int discountAmount = 0;
  public String paymentSelected = "";
  /**
   * Selects every per-type branch in readIntentExtras, selectBank and onPostExecute; selectBank
   * dereferences it outside any try, so the caller is expected to supply it.
   */
  public String paymentType = "";
  public String receivePhone = "";
  public String supplierValue = "";
  public String supplierName = "";
  public String serviceType = "";
  public String provinceId = "";
  public String provinceName = "";
  /**
   * Code of the bank last tapped; selectBank sets it before building the request, and the success
   * bundle reads it back through the request.
   */
  public String bankCode = "";

  public LoadingDialog loadingDialog = null;
  public MyTvNetIntent myTvNetIntent = null;
  public BookingBusSuccess bookingBusSuccess = null;
  public BusTransactionDetail busTransactionDetail = null;
  public String departTime = "";
  public String returnTime = "";
  public OutboundObject outboundObject;
  public InboundObject inboundObject;
  public SearchFlyRequest searchFlyRequest = null;
  public CreateOrderRequest createOrderRequest = null;
  public CreateOrderResponse createOrderResponse = null;
  public boolean paidByCookingCode;
  public CreateOrderFilmRequest createOrderFilmRequest = null;
  public String customerId = "";
  public CylaZoStudent cylaZoStudent;
  public Student student;
  public GetJalriLorConfigDataDetail buyJalriLor;
  public QrContent2 qrContent;
  public VnTripGetUrlRedirectResponse vnTripRedirect;
  public String lstMonth;
  public CheckQrCodeRequest checkQrRequest;
  public List<Bank> historyBanks;
  public GreenHouseStudent greenHouseStudent;
  public VietNamAirlineData vietNamAirlineData;
  public WaterCompany waterCompany;
  public DallenorData dallenorData;
  public VbiData vbiData;
  public SearchTrain searchTrain;
  public HomeItem homeItem;
  public InquirePartnerElectricResponse electricResponse;
  public CheckQrCodeHccResponse qrCodeResponse;
  public BillDetail selectedBillDetail;
  public BillDetail waterBillDetail;
  public InquirePartnerElectricResponse inquirePartnerWaterResponse;
  /**
   * Caller-supplied inquiry string used as the merchant order code by many types and forwarded in
   * every success bundle.
   */
  public String billingInquireResponse = "";

  /**
   * Full bank list from the config reply; it starts empty, is only appended to, and is the very
   * list object the grid adapter holds whenever no filter is active.
   */
  public List<Bank> allBanks;
  /**
   * Reused result list for filterBanks, cleared and refilled in place, so while the adapter holds
   * it the grid shows whatever it contains after the next notify.
   */
  public List<Bank> filteredBanks;

  public BankAdapter bankAdapter; // Adapter cho danh sách ngân hàng chính
  public BankAdapter historyAdapter; // Adapter cho danh sách ngân hàng sử dụng gần đây
  /**
   * Three-column grid that shows allBanks or filteredBanks through bankAdapter.
   */
  public RecyclerView bankRecycler;

  /**
   * Matches the query as a case-insensitive substring of each bank code only, never the name: with
   * codes ABC and XYZ, typing "bc" keeps just ABC. A null or empty query restores the full list
   * and the recent-bank section. When nothing matches only the failure message is shown; the
   * adapter keeps its previous list and the top section keeps its visibility.
   */
  public void filterBanks(String query) {
    // Cleared before the branch so the search path starts from an empty result; the empty-query
    // path does not use it.
    filteredBanks.clear();
    if (query == null || query.isEmpty()) {
      searchFailedContainer.setVisibility(View.GONE);
      topContentContainer.setVisibility(View.VISIBLE);
      // Points the adapter back at the full list object rather than a copy, then redraws.
      bankAdapter.banks = allBanks;
      bankAdapter.notifyDataSetChanged();
    } else {
      // Linear scan in allBanks order, so hits keep the server's order; lower-casing both sides
      // makes "AbC" and "abc" equal.
      for (int i = 0; i < allBanks.size(); i++) {
        if (allBanks.get(i).getBankCode().toLowerCase().contains(query.toLowerCase())) {
          filteredBanks.add(allBanks.get(i));
        }
      }
      // No hits: only the message appears, and the grid keeps showing whatever list it had before
      // this keystroke.
      if (filteredBanks.size() <= 0) {
        searchFailedContainer.setVisibility(View.VISIBLE);
      } else {
        searchFailedContainer.setVisibility(View.GONE);
        // While a non-empty query has hits the recent-bank section is hidden so the grid takes the
        // space.
        topContentContainer.setVisibility(View.GONE);
        bankAdapter.banks = filteredBanks;
        bankAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The light-status-bar flag requests dark status bar icons suited to a light background.
    setContentView(LayoutRes.activity_chose_local_bank_list);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    // Created before the bank list exists so selectBank and CreateTransactionTask can show and
    // dismiss the same instance.
    loadingDialog = new LoadingDialog(this);

    // Must precede any bank tap: selectBank and the task work only from the fields this call
    // fills.
    readIntentExtras();
    historyRecycler = (RecyclerView) findViewById(ViewIds.recycle_history);
    title = (UIV3TextView) findViewById(ViewIds.tittle);

    searchView = (UIV3SearchView) findViewById(ViewIds.search_view);
    topContentContainer = (RelativeLayout) findViewById(ViewIds.top_content_container);
    searchFailedContainer = (RelativeLayout) findViewById(ViewIds.search_failed_container);

    // The clear icon serves as the close control and behaves like the system back key.
    ImageView imageClear = (ImageView) findViewById(ViewIds.image_clear);
    //bat su kien cho btn close
    imageClear.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onBackPressed();
          }
        });

    // Created before the watcher is attached because filterBanks clears it on every keystroke;
    // filterBanks also needs allBanks and bankAdapter, which are built further down in this
    // method, before the user can type.
    filteredBanks = new ArrayList<>();
    // Lắng nghe sự thay đổi trong ô tìm kiếm
    searchView.setTextWatcher(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Không cần xử lý
          }

          // Runs on each edit, so the grid follows every keystroke rather than waiting for
          // afterTextChanged.
          @Override
          public void onTextChanged(CharSequence query, int start, int before, int count) {
            // Lọc ngay khi người dùng bắt đầu gõ
            filterBanks(query.toString());
          }

          @Override
          public void afterTextChanged(Editable s) {
            // Không cần xử lý
          }
        });

    // lấy dữ liệu hiển thị trong recycler history
    List<Bank> savedBanks = null;
    try {
      // Recent banks live as ListBank JSON under the listBankPayment key in this private
      // preferences file; this screen only reads it and never writes it back.
      SharedPreferences settings = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
      settings.edit();

      // Default holder kept when the key is missing or empty, so no JSON parsing happens in those
      // cases.
      ListBank savedBank = new ListBank();

      // Both a missing key and an empty string skip parsing; malformed JSON throws, and the catch
      // below leaves savedBanks null, which hides the recent section.
      if (settings.getString("listBankPayment", null) != null
          && !settings.getString("listBankPayment", null).equalsIgnoreCase("")) {
        savedBank = new Gson().fromJson(settings.getString("listBankPayment", null), ListBank.class);
      }

      savedBanks = savedBank.getListBank();

    } catch (Exception ignored) {
    }
    // The recent adapter is given this same list object.
    historyBanks = savedBanks;

    // kiểm tra dữ liệu còn trống hay không để hiển thị title và recycler
    if (savedBanks != null && savedBanks.size() > 0) {
      title.setVisibility(View.VISIBLE);
      historyRecycler.setVisibility(View.VISIBLE);

      // Both adapters share one click path: hide the keyboard for the search view, then start the
      // payment for the tapped bank.
      historyAdapter =
          new BankAdapter(
              this,
              historyBanks,
              bank -> {
                // Any exception from selectBank is swallowed here, including one thrown after its
                // loading dialog has appeared, so the tap then simply ends.
                try {
                  WalletUtils.hideKeyboard(ActivityChoseLocalBankList.this, searchView);
                  selectBank(bank);
                } catch (Exception ignored) {
                }
              });
    } else {
      title.setVisibility(View.GONE);
      historyRecycler.setVisibility(View.GONE);
    } // End kiểm tra hiển thị

    // Starts empty and is filled by the config callback; the grid adapter is bound to this object,
    // so the callback only has to notify.
    allBanks = new ArrayList<>();

    // The cast to ArrayList holds because allBanks was assigned an ArrayList on the line above.
    bankAdapter =
        new BankAdapter(
            this,
            (ArrayList<Bank>) allBanks,
            bank -> {
              // Same handling as the recent row: exceptions from selectBank are swallowed.
              try {
                WalletUtils.hideKeyboard(ActivityChoseLocalBankList.this, searchView);
                selectBank(bank);
              } catch (Exception ignored) {
              }
            });

    // Recent banks scroll horizontally in a single row.
    LinearLayoutManager mLayoutManager1 =
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    historyRecycler.setAdapter(historyAdapter);
    historyRecycler.setLayoutManager(mLayoutManager1);

    // recyler ngan hang chinh
    bankRecycler = (RecyclerView) findViewById(ViewIds.recycle_chose_bank);
    // The full bank list is laid out three banks per row.
    GridLayoutManager bankLayoutManager = new GridLayoutManager(this, 3);
    bankRecycler.setLayoutManager(bankLayoutManager);
    bankRecycler.setAdapter(bankAdapter);

    // The second call wins, so nested scrolling stays disabled for the grid.
    bankRecycler.setNestedScrollingEnabled(true);
    bankRecycler.setNestedScrollingEnabled(false);

    // thuc hien goi config bank
    JsonUtils.sendRequest(
        new ConfigBankRequestNew("BANK_CONFIG", "1.0.5", ""),
        ActivityChoseLocalBankList.this,
        new ConfigBankCallback() {

          // Receives the reply to the bank config request sent just above, the only source of
          // allBanks. The reply's data is itself a JSON string parsed into BankDataResponse; an
          // exception in the parse or the loop is swallowed, leaving any banks added before it in
          // allBanks without a redraw.
          @Override
          public void onSuccess(ConfigBankResponseNew cbrn) {
            try {
              if (cbrn != null && cbrn.getData() != null) {
                BankDataResponse bankList = null;
                List<BankData> mListBank = new ArrayList<>();

                // get data
                bankList = new Gson().fromJson(cbrn.getData(), BankDataResponse.class);
                // A reply without a bank list leaves mListBank empty and the grid unchanged.
                if (bankList != null && bankList.getBANK_LIST() != null) {
                  for (BankData bd : bankList.getBANK_LIST()) {
                    // Drops entries whose code is empty or equals, ignoring case, one of the four
                    // excluded codes listed in this condition.
                    if (!bd.getBANK_CODE().equalsIgnoreCase("")
                        && !bd.getBANK_CODE().equalsIgnoreCase("VISA")
                        && !bd.getBANK_CODE().equalsIgnoreCase("VNPTWALLET")
                        && !bd.getBANK_CODE().equalsIgnoreCase("MASTERCARD")
                        && !bd.getBANK_CODE().equalsIgnoreCase("AMEX")) {
                      mListBank.add(bd);
                    }
                  }
                }

                // Each kept entry becomes a Bank with code, name and logo, appended to allBanks
                // rather than replacing it, so a second successful reply would add the same banks
                // again.
                if (mListBank.size() > 0) {
                  for (BankData temp : mListBank) {
                    Bank bank =
                        new Bank(temp.getBANK_CODE(), temp.getBANK_NAME(), temp.getBANK_LOGO());
                    allBanks.add(bank);
                  }
                }

                // Re-points the adapter at the full list and redraws, which also discards any
                // filter the user applied while the request was pending.
                if (allBanks != null && allBanks.size() > 0) {
                  bankAdapter.banks = allBanks;
                  bankAdapter.notifyDataSetChanged();
                }
              }
            } catch (Exception ignored) {
            }
          }

          @Override
          public void onFailure(ConfigBankResponseNew cbrn) {
            // Fixed fallback text, used when neither the code table nor the reply supplies a
            // message.
            String message = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
            try {
              // Message priority: text mapped in AppConstants.mainResponseMessages for the error
              // code, else the reply's own description when an error code is present, else the
              // fallback. A code with no mapping shows the description; a null reply throws on
              // getErrorCode and the catch below shows the fallback.
              if (TextUtils.isEmpty(
                  AppConstants.mainResponseMessages.get(cbrn.getErrorCode()))) {
                if (!TextUtils.isEmpty(cbrn.getErrorCode())) {
                  message = cbrn.getErrorDescription();
                }
              } else {
                message =
                    AppConstants.mainResponseMessages.get(cbrn.getErrorCode());
              }

              // Confirming finishes the activity, returning to the previous screen without a bank
              // list.
              OneButtonDialog dialog = new OneButtonDialog(ActivityChoseLocalBankList.this);
              dialog.setTitle("");
              dialog.setMessage(message);
              dialog.confirmButton.setText(StringUtils.toDisplayText(""));
              dialog.confirmButton.setBackgroundResource(
                  DrawableResources.bkg_uiv3_one_button_red);
              dialog.confirmButton.setOnClickListener(
                  new OneButtonDialog.DialogButtonListener(
                      dialog,
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View param2View) {
                          finish();
                        }
                      }));
              dialog.show();
            } catch (Exception e) {
              // Builds the same dialog with whatever message was set before the exception, so a
              // failure during the first attempt still gives the user a way to close the screen.
              OneButtonDialog dialog = new OneButtonDialog(ActivityChoseLocalBankList.this);
              dialog.setTitle("");
              dialog.setMessage(message);
              dialog.confirmButton.setText(StringUtils.toDisplayText(""));
              dialog.confirmButton.setBackgroundResource(
                  DrawableResources.bkg_uiv3_one_button_red);
              dialog.confirmButton.setOnClickListener(
                  new OneButtonDialog.DialogButtonListener(
                      dialog,
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View param2View) {
                          finish();
                        }
                      }));
              dialog.show();
            }
          }

          // Error codes delivered this way are ignored: no dialog appears and the list stays as it
          // is.
          @Override
          public void onErrorCode(String errorCode) {
          }
        });
  }


  /**
   * Builds and sends the create-transaction request for the tapped bank in passes over
   * paymentType: a supplier code, then the merchant order code with the supplier code sent for the
   * order, then a default extra-data string, then a second pass that overrides order code,
   * supplier code and extra data for most types. Water bills take their own final branches.
   * Missing per-type data usually throws inside a try and leaves the affected value empty; the
   * request is then sent by CreateTransactionTask.
   */
  public void selectBank(Bank item) {
    // Fallback partner connection for BILLORDER bills that carry none.
    String defaultPartnerConnection = "";
    // Kept in the field as well as in the request, which the success handler reads back.
    bankCode = item.getBankCode();

    // Stays up until onPostExecute dismisses it; the task's onPreExecute shows it again.
    loadingDialog.show();

    // Begin Payment
    // ======================================
    // Get Supplier Code
    String supplierCode = "";
    // Any exception here, such as missing inquiry data for the chosen type, leaves supplierCode
    // empty.
    try {

      // WATER uses the company code; ELECTRIC_V2, BILLORDER and several other types use the
      // inquiry's service provider code; QRCODE_TYPE1 uses the collection provider code.
      if (paymentType.equalsIgnoreCase("WATER")) {
        supplierCode = waterCompany.getCompanyCode();
      } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
        supplierCode = "";
      } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")
          || paymentType.equalsIgnoreCase("BILLORDER")) {
        supplierCode = electricResponse.getServiceProviderCode();
      } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
        supplierCode = "DALLENOR";
      } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
        supplierCode = qrCodeResponse.getCollectionProviderCode();
      } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")
          || paymentType.equalsIgnoreCase("FINANCE_CREDIT")
          || paymentType.equalsIgnoreCase("")
          || paymentType.equalsIgnoreCase("MAFC")
          || paymentType.equalsIgnoreCase("VETC")) {
        supplierCode = electricResponse.getServiceProviderCode();
      } else if (paymentType.equalsIgnoreCase("")) {
        supplierCode = "";
      } else {
        // Remaining types, such as TOPUP and BUYCARD, convert supplierValue with
        // WalletUtils.toSdkCarrierCode; for TOPUP the success handler converts the server's value
        // back.
        supplierCode = app.util2.WalletUtils.toSdkCarrierCode(supplierValue);
      }
    } catch (Exception ignored) {
    }

    // ======================================
    // Get merchantOrderCode and the supplier code sent with the transaction;
    // on any failure the order code is left empty
    String orderSupplierCode = supplierCode;
    // Definitely assigned on every path: each branch sets it and the catch resets it to empty.
    String merchantOrderCode;
    try {
      if (paymentType.equalsIgnoreCase("")) {
        merchantOrderCode = billingInquireResponse;
        orderSupplierCode = serviceType.equalsIgnoreCase("32") ? "" : "";
      } else if (paymentType.equalsIgnoreCase("TOPUP")) {
        // With supplier code ABC and phone 0900000000 this yields "ABC,0900000000," followed by
        // the fixed suffix; the leading empty string only starts a string concatenation.
        merchantOrderCode = "" + supplierCode + "," + receivePhone + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
        // Comma-joined: a fixed label, supplier code, card value, phone and the same fixed suffix
        // as TOPUP.
        merchantOrderCode =
            "Mua ma the di dong 37,"
                + supplierCode
                + ","
                + supplierValue
                + ","
                + receivePhone
                + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
        // Reads the payment code from inquirePartnerResponse; without that extra the call throws
        // and the catch empties the order code, and the second pass replaces it for this type
        // anyway.
        merchantOrderCode =
            "Thanh toan FE Credit "
                + serviceType
                + ","
                + provinceId
                + ","
                + inquirePartnerResponse.getPaymentCode()
                + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("KPLUS")) {
        merchantOrderCode =
            "" + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("")) {
        merchantOrderCode =
            "" + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
        merchantOrderCode =
            "Bao hiem Prudential "
                + serviceType
                + ","
                + provinceId
                + ","
                + inquirePartnerResponse.getPaymentCode()
                + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
        merchantOrderCode =
            "" + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
        orderSupplierCode = "FLYNOW";
      } else if (paymentType.equalsIgnoreCase("BUS")) {
        // Fixed supplier name for BUS; the order code built here is replaced by
        // billingInquireResponse in the second pass.
        orderSupplierCode = "VEXERE";
        merchantOrderCode = "" + serviceType + "," + "VEXERE" + ",,Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("")) {
        merchantOrderCode =
            "Thanh toan dich vu "
                + serviceType
                + ","
                + provinceId
                + ","
                + inquirePartnerResponse.getPaymentCode()
                + ","
                + myTvNetIntent.getBillNumber()
                + ",Android FenbeNo";
        orderSupplierCode = "";
      } else if (paymentType.equalsIgnoreCase("FILM123")) {
        // The film order input is serialized to JSON by Gson and sent as the order code, with a
        // fixed supplier code.
        merchantOrderCode = new Gson().toJson(createOrderFilmRequest.getCreateOrderInput());
        orderSupplierCode = "FILM123";
      } else if (paymentType.equalsIgnoreCase("WATER")) {
        // Water company types 3 and 4 use the caller's inquiry string; every other company uses
        // the inquiry id of the water response.
        if (waterCompany.getCompanyType() != null
            && (waterCompany.getCompanyType().equalsIgnoreCase("3")
                || waterCompany.getCompanyType().equalsIgnoreCase("4"))) {
          merchantOrderCode = billingInquireResponse;
        } else {
          merchantOrderCode = inquirePartnerWaterResponse.getInquireId();
        }
      } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
        orderSupplierCode = "VNTRIP";
        // Transaction id and order number joined with '#' plus the suffix; no later pass changes
        // the order code for this type.
        merchantOrderCode =
            vnTripRedirect.getTransId() + "#" + vnTripRedirect.getOrderNumber() + "#Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
        orderSupplierCode = "";
        merchantOrderCode = electricResponse.getInquireId();
      } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")
          || paymentType.equalsIgnoreCase("BILLORDER")) {
        orderSupplierCode = electricResponse.getServiceProviderCode();
        merchantOrderCode = electricResponse.getInquireId();
      } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
        orderSupplierCode = qrCodeResponse.getCollectionProviderCode();
        merchantOrderCode = qrCodeResponse.getInquireId();
      } else if (paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = "";
        merchantOrderCode = billingInquireResponse;
      } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
        orderSupplierCode = "GREENHOUSE";
        String studentCode;
        try {
          // historyDetail split on '#': field 1 replaces receivePhone and field 7, spaces removed,
          // is the student code. "a#0900000000#b#c#d#e#f#S 01" gives phone 0900000000 and order
          // code billingInquireResponse + "#S01". Fewer than eight fields makes the index throw
          // and the code empty, though receivePhone may already have changed.
          if (historyDetail.contains("#")) {
            String[] details = historyDetail.split("#");
            receivePhone = details[1];
            studentCode = details[7];
          } else {
            studentCode = "";
          }
        } catch (Exception e) {
          studentCode = "";
        }
        // Java concatenation writes a null billingInquireResponse as the text null.
        merchantOrderCode = billingInquireResponse + "#" + studentCode.trim().replaceAll(" ", "");
      } else if (paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = "";
        String detailCode;
        try {
          if (historyDetail.contains("#")) {
            detailCode = historyDetail.split("#")[2];
          } else {
            detailCode = "";
          }
        } catch (Exception e) {
          detailCode = "";
        }
        merchantOrderCode = detailCode.trim().replaceAll(" ", "");
      } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
        orderSupplierCode = "DALLENOR";
        merchantOrderCode = "" + dallenorData.billcode + ",Android FenbeNo";
      } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
        orderSupplierCode = electricResponse.getServiceProviderCode();
        merchantOrderCode = electricResponse.getInquireId();
      } else if (paymentType.equalsIgnoreCase("VIMO")) {
        orderSupplierCode = "VIMO";
        if (searchTrain != null) {
          searchTrain.getVimoSaveBookingResult().getPaymentId();
        }
        merchantOrderCode = "";
      } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")
          || paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = electricResponse.getServiceProviderCode();
        merchantOrderCode = electricResponse.getInquireId();
      } else if (paymentType.equalsIgnoreCase("MAFC")) {
        orderSupplierCode = electricResponse.getServiceProviderCode();
        // The selected bill's amount, period month and period id plus the customer name, joined by
        // '#'; selectedBillDetail comes from the billDetailMafc extra.
        merchantOrderCode =
            selectedBillDetail.getMoneyPay()
                + "#"
                + selectedBillDetail.getPeriodMonth()
                + "#"
                + selectedBillDetail.getPeriodId()
                + "#"
                + electricResponse.getNameCustomer();
      } else if (paymentType.equalsIgnoreCase("VETC")) {
        orderSupplierCode = electricResponse.getServiceProviderCode();
        // This type sends the payment code itself as the order code.
        merchantOrderCode = electricResponse.getPaymentCode();
      } else if (paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = "";
        merchantOrderCode =
            buyJalriLor.getPeriod_code()
                + ","
                + buyJalriLor.getProduct_type()
                + ","
                + buyJalriLor.getPhone()
                + ","
                + buyJalriLor.getName();
      } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
        orderSupplierCode = "CYLAZO";
        merchantOrderCode = billingInquireResponse;
      } else if (paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = "";
        merchantOrderCode = billingInquireResponse;
      } else if (paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = "";
        merchantOrderCode = billingInquireResponse;
      } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
        orderSupplierCode = "VNSHOP";
        merchantOrderCode = billingInquireResponse;
      } else if (paymentType.equalsIgnoreCase("")) {
        orderSupplierCode = electricResponse.getServiceProviderCode();
        merchantOrderCode = billingInquireResponse;
      } else {
        // Types with no case above, such as MYDATA, keep the computed supplier code and send an
        // empty order code.
        orderSupplierCode = supplierCode;
        merchantOrderCode = "";
      }
    } catch (Exception e) {
      // orderSupplierCode keeps whatever was assigned before the exception.
      merchantOrderCode = "";
    }

    // ======================================
    // Get Extra Data, its format depends on the payment type
    String extraData;
    // Default extra data: a numeric prefix, the phone and a value joined by '#'. TOPUP with phone
    // 0900000000 and value 50000 gives "3#0900000000#50000"; BUYCARD uses prefix 10. Other types
    // start empty and may be overwritten below.
    if (paymentType.equalsIgnoreCase("TOPUP")) {
      extraData = "3#" + receivePhone + "#" + supplierValue;
    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
      extraData = "10#" + receivePhone + "#" + supplierValue;
    } else if (paymentType.equalsIgnoreCase("MYDATA")) {
      String cardName = "";
      // Takes the name of the first entry in AppConstants.cardValues whose value equals sumAmount
      // exactly, spaces removed; no match or no table leaves it empty, giving "16#<phone>#".
      List<CardValue> cardValues = AppConstants.cardValues;
      if (cardValues != null && cardValues.size() > 0) {
        for (CardValue value : AppConstants.cardValues) {
          if (value.getValue() == sumAmount) {
            cardName = value.getName();
            break;
          }
        }
      }
      extraData = "16#" + receivePhone + "#" + cardName.trim().replaceAll(" ", "");
    } else {
      extraData = "";
    }

    // Second pass: every type except WATER is handled in this chain, and WATER takes the two
    // branches at the end.
    if (!paymentType.equalsIgnoreCase("WATER")) {
      // An empty paymentType builds its record from serviceType, customer code, description, an
      // empty field, province text, then customer name, formatted amount and provinceId appended
      // with no separators between them.
      if (paymentType.equalsIgnoreCase("")) {
        String provinceText = "";
        String customerNameText = "";
        String customerCodeText = "";
        String descriptionText = "";
        try {
          // Service type 32 uses fixed description and provider text and leaves the customer
          // fields empty.
          if (serviceType.equalsIgnoreCase("32")) {
            descriptionText = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng";
            provinceText = "Mobifone";
          } else {
            // Linear search for provinceId ignoring case; when nothing matches the index ends at
            // the list size and provinceText stays empty. An exception anywhere in this block
            // keeps the texts assigned so far.
            int index = 0;
            while (index < AppConstants.provinces.size()
                && !AppConstants.provinces.get(index).getProvinceId().equalsIgnoreCase(provinceId)) {
              index++;
            }
            if (index < AppConstants.provinces.size()) {
              try {
                provinceText = "" + AppConstants.provinces.get(index).getProvinceName();
              } catch (Exception e) {
                provinceText = "";
              }
            }
            customerNameText = inquireResponse.getCustomerName();
            customerCodeText = inquireResponse.getCustomerId();
            // The inquiry's description is used as a key into AppConstants.serviceCodes to obtain
            // the description text.
            descriptionText = AppConstants.serviceCodes.get(inquireResponse.getDescription());
          }
        } catch (Exception ignored) {
        }
        // With serviceType 32, amount 1500000 and provinceId 01 the result is "32##" + description
        // + "##" + provider text + "#1,500,00001", since name, amount and id are appended
        // directly.
        extraData =
            serviceType
                + "#"
                + customerCodeText
                + "#"
                + descriptionText
                + "##"
                + provinceText
                + "#"
                + customerNameText
                + ""
                + moneyFormat.format(sumAmount)
                + ""
                + provinceId;
      } else if (paymentType.equalsIgnoreCase("")) {
        extraData =
            "9#"
                + myTvNetIntent.getMemberId()
                + ""
                + myTvNetIntent.getProductName()
                + "#"
                + moneyFormat.format(Long.parseLong(myTvNetIntent.getPrice()))
                + "#"
                + myTvNetIntent.getProductId()
                + "#"
                + myTvNetIntent.getProductType()
                + "#"
                + myTvNetIntent.getMemberId()
                + "#"
                + myTvNetIntent.getDayOfUse()
                + "#"
                + myTvNetIntent.getPrice()
                + "#"
                + myTvNetIntent.getMemberKey();
      } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
        // Replaces the order code with inquirePartnerResponse.toString() and clears the supplier
        // code, giving extra data "20#<payment code>##"; the payment code is read outside the null
        // check, so this type needs the inquirePartnerResponse extra.
        if (inquirePartnerResponse != null) {
          try {
            merchantOrderCode = inquirePartnerResponse.toString();
          } catch (Exception ignored) {
          }
        }
        orderSupplierCode = "";
        extraData =
            "20" + "#" + inquirePartnerResponse.getPaymentCode() + "#" + orderSupplierCode + "#";
      } else if (paymentType.equalsIgnoreCase("KPLUS")
          || paymentType.equalsIgnoreCase("")
          || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
        // The supplier code starts as paymentType exactly as passed, keeping its casing, and the
        // matched type picks service number 4, 5 or 6. The first type's extra data is "4#<payment
        // code>#<paymentType>#"; the third clears the supplier code, giving "6#<payment code>##".
        orderSupplierCode = paymentType;
        String serviceCode;
        if (orderSupplierCode.equalsIgnoreCase("KPLUS")) {
          serviceCode = "4";
        } else if (paymentType.equalsIgnoreCase("")) {
          serviceCode = "5";
        } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
          serviceCode = "6";
          orderSupplierCode = "";
        } else {
          serviceCode = "";
        }
        if (inquirePartnerResponse != null) {
          try {
            // For the third type the order code is a hand-built JSON object in which only bill
            // amount and payment code are filled: amount 150000 and code P1 give
            // "BILL_AMOUNT":"150000","PAYMENT_CODE":"P1" with every other key empty. The other
            // types send inquirePartnerResponse.toString().
            merchantOrderCode =
                paymentType.equalsIgnoreCase("PRUDENTIAL")
                    ? "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                        + inquirePartnerResponse.getBillAmount()
                        + "\",\"PAYMENT_CODE\":\""
                        + inquirePartnerResponse.getPaymentCode()
                        + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}"
                    : inquirePartnerResponse.toString();
          } catch (Exception ignored) {
          }
        }
        // Read without a null check, so these types need the inquirePartnerResponse extra.
        extraData =
            serviceCode + "#" + inquirePartnerResponse.getPaymentCode() + "#" + orderSupplierCode + "#";
      } else if (paymentType.equalsIgnoreCase("BUS")) {
        // BUS sends the caller's inquiry string as order code and no extra data.
        merchantOrderCode = billingInquireResponse;
        extraData = "";
      } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
        // With an order response the order code is that response serialized to JSON; without one
        // the first pass's code stays.
        if (createOrderResponse != null) {
          try {
            merchantOrderCode = new Gson().toJson(createOrderResponse);
          } catch (Exception ignored) {
          }
        }
        extraData = "";
      } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
        // ELECTRIC extra data is "21#", then payment code and customer name, then '#' and the bill
        // details list as JSON. Without electricResponse both values keep their earlier content.
        if (electricResponse != null) {
          merchantOrderCode = electricResponse.getInquireId();
          String billJson = new Gson().toJson(electricResponse.getBillDetails());
          extraData =
              "21#"
                  + electricResponse.getPaymentCode()
                  + ""
                  + electricResponse.getNameCustomer()
                  + "#"
                  + billJson;
        }
      } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
        // Same shape as BILLORDER but with prefix 100: payment code, partner connection, customer
        // name and bill JSON joined by '#'. An empty connection leaves an empty field, as in
        // "100#P1##Name#[...]".
        if (electricResponse != null) {
          merchantOrderCode = electricResponse.getInquireId();
          String billJson = new Gson().toJson(electricResponse.getBillDetails());
          String partnerConnection =
              !TextUtils.isEmpty(electricResponse.getPartnerConnection())
                  ? electricResponse.getPartnerConnection()
                  : "";
          extraData =
              "100#"
                  + electricResponse.getPaymentCode()
                  + "#"
                  + partnerConnection
                  + "#"
                  + electricResponse.getNameCustomer()
                  + "#"
                  + billJson;
        }
      } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
        if (electricResponse != null) {
          merchantOrderCode = electricResponse.getInquireId();
          String billJson = new Gson().toJson(electricResponse.getBillDetails());
          // Falls back to defaultPartnerConnection when the response carries none.
          String partnerConnection =
              !TextUtils.isEmpty(electricResponse.getPartnerConnection())
                  ? electricResponse.getPartnerConnection()
                  : defaultPartnerConnection;
          extraData =
              "102#"
                  + electricResponse.getPaymentCode()
                  + "#"
                  + partnerConnection
                  + "#"
                  + electricResponse.getNameCustomer()
                  + "#"
                  + billJson;
        }
      } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
        // qrContent is read whenever qrCodeResponse exists; readIntentExtras loads both for
        // QRCODE_TYPE1. The terminal id fills the account slot, and "####" before the purpose
        // leaves three empty fields.
        if (qrCodeResponse != null) {
          merchantOrderCode = qrCodeResponse.getInquireId();
          String accountText =
              qrContent.getTerminalId();
          extraData =
              "56#QR Code#"
                  + qrContent.getMerchantId()
                  + "#"
                  + qrContent.getMerchantName()
                  + "#"
                  + qrContent.getServiceCode()
                  + "#"
                  + qrContent.getAmount()
                  + "#"
                  + accountText
                  + "#"
                  + qrContent.getBillNumber()
                  + "####"
                  + qrContent.getPurpose();
        }
      } else if (paymentType.equalsIgnoreCase("")) {
        merchantOrderCode = billingInquireResponse;
        extraData = historyDetail;
      } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
        String studentCode;
        try {
          if (historyDetail.contains("#")) {
            String[] details = historyDetail.split("#");
            receivePhone = details[1];
            studentCode = details[7];
          } else {
            studentCode = "";
          }
        } catch (Exception e) {
          studentCode = "";
        }
        merchantOrderCode = billingInquireResponse + "#" + studentCode.trim().replaceAll(" ", "");
        extraData = historyDetail;
      } else if (paymentType.equalsIgnoreCase("")) {
        String detailCode;
        try {
          if (historyDetail.contains("#")) {
            detailCode = historyDetail.split("#")[2];
          } else {
            detailCode = "";
          }
        } catch (Exception e) {
          detailCode = "";
        }
        merchantOrderCode = detailCode.trim().replaceAll(" ", "");
        extraData = historyDetail;
      } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
        // Billcode, merchant code, order id and amount joined by '|': B1, M1, O1 and 50000 give
        // "53#B1|M1|O1|50000", while the order code becomes "B1," plus the suffix.
        merchantOrderCode = "" + dallenorData.billcode + ",Android FenbeNo";
        extraData =
            "53#"
                + dallenorData.billcode
                + "|"
                + dallenorData.merchantCode
                + "|"
                + dallenorData.orderId
                + "|"
                + dallenorData.transAmount;
      } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
        // The QR additional data split on '#', with fields 1 to 4 copied and field 5 optional.
        // "x#a#b#c#d#e" gives "55#<merchant>#<service>#a#b#c#d#e#"; "x#a#b#c#d" gives
        // "...#a#b#c#d##". Java's split drops trailing empty fields, and fewer than five fields
        // throws here, outside any try.
        String[] dataParts = qrContent.getAdditionalData().split("#");
        String lastPart = dataParts.length > 5 ? dataParts[5] : "";
        extraData =
            "55#"
                + qrContent.getMerchantId()
                + "#"
                + qrContent.getServiceCode()
                + "#"
                + dataParts[1]
                + "#"
                + dataParts[2]
                + "#"
                + dataParts[3]
                + "#"
                + dataParts[4]
                + "#"
                + lastPart
                + "#";
        // The inquiry id of electricResponse, read without a null check.
        merchantOrderCode = electricResponse.getInquireId();
      } else if (paymentType.equalsIgnoreCase("VIMO")) {
        // Uses the saved booking's payment id, or 0 when no train search was passed; extra data is
        // historyDetail as given.
        merchantOrderCode =
            "Thanh toan dich vu ve tau 54,VIMO,"
                + (searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0)
                + ",Android FenbeNo";
        extraData = historyDetail;
      } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
        // FINANCE_CREDIT extra data adds homeItem's name as the fourth field: "110#<payment
        // code>#<provider>#<item name>#<customer>#<bill JSON>"; homeItem comes from the homeItem
        // extra.
        if (electricResponse != null) {
          merchantOrderCode = electricResponse.getInquireId();
          String billJson = new Gson().toJson(electricResponse.getBillDetails());
          extraData =
              "110#"
                  + electricResponse.getPaymentCode()
                  + "#"
                  + electricResponse.getServiceProviderCode()
                  + "#"
                  + homeItem.getName()
                  + "#"
                  + electricResponse.getNameCustomer()
                  + "#"
                  + billJson;
        }
      } else if (paymentType.equalsIgnoreCase("")) {
        if (electricResponse != null) {
          merchantOrderCode = electricResponse.getInquireId();
          new Gson();
          String periods;
          if (electricResponse.getBillDetails() != null
              && electricResponse.getBillDetails().size() > 0) {
            StringBuilder periodBuilder = new StringBuilder();
            for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
              if (!TextUtils.isEmpty(
                  electricResponse.getBillDetails().get(i).getPeriodMonth())) {
                periodBuilder.append(
                    electricResponse.getBillDetails().get(i).getPeriodMonth());
              }
              if (i < electricResponse.getBillDetails().size() - 1) {
                periodBuilder.append("; ");
              }
            }
            periods = periodBuilder.toString();
          } else {
            periods = "";
          }
          extraData =
              "112#"
                  + electricResponse.getPaymentCode()
                  + ""
                  + electricResponse.getNameCustomer()
                  + "#"
                  + periods;
        }
      } else if (paymentType.equalsIgnoreCase("MAFC")) {
        // Shares prefix 110 with FINANCE_CREDIT but puts the bill's period id in the second field,
        // leaves the fourth empty and ends with the period month; the order code repeats the first
        // pass's value.
        if (electricResponse != null) {
          merchantOrderCode =
              selectedBillDetail.getMoneyPay()
                  + "#"
                  + selectedBillDetail.getPeriodMonth()
                  + "#"
                  + selectedBillDetail.getPeriodId()
                  + "#"
                  + electricResponse.getNameCustomer();
          new Gson();
          String periodMonth = selectedBillDetail.getPeriodMonth();
          extraData =
              "110#"
                  + selectedBillDetail.getPeriodId()
                  + "#"
                  + electricResponse.getServiceProviderCode()
                  + "##"
                  + electricResponse.getNameCustomer()
                  + "#"
                  + periodMonth;
        }
      } else if (paymentType.equalsIgnoreCase("VETC")) {
        // Prefix 118, payment code, provider code, the fixed type name and customer name; the
        // order code becomes the payment code.
        if (electricResponse != null) {
          merchantOrderCode = electricResponse.getPaymentCode();
          new Gson();
          extraData =
              "118#"
                  + electricResponse.getPaymentCode()
                  + "#"
                  + electricResponse.getServiceProviderCode()
                  + "#VETC#"
                  + electricResponse.getNameCustomer()
                  + "";
        }
      } else if (paymentType.equalsIgnoreCase("")) {
        merchantOrderCode =
            buyJalriLor.getPeriod_code()
                + ","
                + buyJalriLor.getProduct_type()
                + ","
                + buyJalriLor.getPhone()
                + ","
                + buyJalriLor.getName();
        extraData =
            "220#"
                + buyJalriLor.getPhone()
                + ""
                + buyJalriLor.getName()
                + "#"
                + buyJalriLor.getPeriod_kind()
                + "#"
                + buyJalriLor.getPeriod_code()
                + "#"
                + buyJalriLor.getPeriod();
      } else if (paymentType.equalsIgnoreCase("CYLAZO")
          || paymentType.equalsIgnoreCase("")
          || paymentType.equalsIgnoreCase("")
          || paymentType.equalsIgnoreCase("VNSHOP")
          || paymentType.equalsIgnoreCase("")) {
        // These types send the caller's inquiry string as order code and historyDetail unchanged
        // as extra data.
        merchantOrderCode = billingInquireResponse;
        extraData = historyDetail;
      }
    } else if (waterCompany.getCompanyType() != null
        && (waterCompany.getCompanyType().equalsIgnoreCase("3")
            || waterCompany.getCompanyType().equalsIgnoreCase("4"))) {
      extraData = historyDetail;
    } else {
      // Other water companies: the order code becomes the inquiry id, and waterBillDetail the
      // first bill when the list has one.
      if (inquirePartnerWaterResponse != null) {
        try {
          merchantOrderCode = inquirePartnerWaterResponse.getInquireId();
          try {
            if (inquirePartnerWaterResponse.getBillDetails() != null
                && inquirePartnerWaterResponse.getBillDetails().size() > 0) {
              waterBillDetail = inquirePartnerWaterResponse.getBillDetails().get(0);
            }
          } catch (Exception ignored) {
          }
        } catch (Exception ignored) {
        }
      }
      if (waterCompany == null) {
        for (WaterCompany company : AppConstants.waterCompanies) {
          if (company
              .getCompanyCode()
              .equalsIgnoreCase(inquirePartnerWaterResponse.getServiceProviderCode())) {
            waterCompany = company;
            break;
          }
        }
      }
      String periodMonths;
      // Type 2 companies list every bill's period month joined by '|', so months M1 and M2 give
      // "M1|M2"; others send only the first bill's month, or empty when there is no bill.
      if (waterCompany != null
          && waterCompany.getCompanyType() != null
          && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
        StringBuilder monthsBuilder = new StringBuilder();
        if (inquirePartnerWaterResponse.getBillDetails() != null) {
          for (int i = 0; i < inquirePartnerWaterResponse.getBillDetails().size(); i++) {
            monthsBuilder.append(
                inquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
            if (i < inquirePartnerWaterResponse.getBillDetails().size() - 1) {
              monthsBuilder.append("|");
            }
          }
        }
        periodMonths = monthsBuilder.toString();
      } else {
        periodMonths = waterBillDetail != null ? waterBillDetail.getPeriodMonth() : "";
      }
      // Yields "14#<payment code>#<company code>##<company name>#<customer>#<months>".
      extraData =
          "14#"
              + inquirePartnerWaterResponse.getPaymentCode()
              + "#"
              + waterCompany.getCompanyCode()
              + "##"
              + waterCompany.getCompanyName()
              + "#"
              + inquirePartnerWaterResponse.getNameCustomer()
              + "#"
              + periodMonths;
    }

    // Only logged-in QRCODE_TYPE1 payments send the session phone number; every other case, and
    // any session error, sends empty.
    String qrHcc;
    try {
      if (SessionManager2.getInstance(this).isLoggedIn()
          && paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
        qrHcc = SessionManager2.getInstance(this).getPhoneNumber();
      } else {
        qrHcc = "";
      }
    } catch (Exception ignored) {
      qrHcc = "";
    }

    // Read again on every pick, outside a try, so a login change between taps is reflected in the
    // next request.
    if (SessionManager2.getInstance(this).isLoggedIn()) {
      userId = SessionManager2.getInstance(this).getUserId();
      walletId = "" + SessionManager2.getInstance(this).getWalletId();
      SessionManager2.getInstance(this).getToken();
    } else {
      userId = "0";
      walletId = "0";
    }

    // sumAmount is sent as a decimal string, 1500000 as "1500000"; the literal 2 matches the
    // channelId 2 the success handler puts in the bundle.
    CreateTransactionRequest mrequest =
        new CreateTransactionRequest(
            walletId,
            "",
            merchantOrderCode,
            "" + sumAmount,
            userId,
            bankCode,
            serviceType,
            orderSupplierCode,
            "2",
            extraData,
            qrHcc,
            "",
            app.common.log.WalletUtils.getDeviceInfo());

    // The network call runs off the main thread and its result returns to onPostExecute on the
    // main thread.
    new CreateTransactionTask(mrequest).execute();
  }

  /**
   * Copies the launching intent's extras into fields: common ones first, then a type-specific set
   * chosen by paymentType in two chains, then three strings read for every type. The first chain
   * compares with equals, so those type names must arrive in upper case exactly as written, while
   * the second chain and selectBank ignore case. Any exception, such as a null paymentType or an
   * extra of another class, stops the remaining reads and is logged; sumAmount is derived
   * afterwards either way.
   */
  public void readIntentExtras() {
    try {
      paymentType = getIntent().getStringExtra("paymentType");
      receivePhone = getIntent().getStringExtra("receivePhone");
      paymentSelected = getIntent().getStringExtra("paymentSelected");
      supplierValue = getIntent().getStringExtra("supplierValue");
      supplierName = getIntent().getStringExtra("supplierName");
      // A missing extra gives null; an extra of another class throws ClassCastException on this
      // cast.
      inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");

      // Read in its own try so a failing cast leaves this field null without skipping the reads
      // that follow.
      try {
        inquirePartnerResponse =
            (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
      } catch (Exception ignored) {
      }

      provinceName = getIntent().getStringExtra("provinceName");
      serviceType = getIntent().getStringExtra("serviceType");
      provinceId = getIntent().getStringExtra("provinceId");
      myTvNetIntent = (MyTvNetIntent) getIntent().getSerializableExtra("");
      bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");

      // Flight payments carry the times, outbound and inbound segments, search and order objects
      // and the booking-code flag, all forwarded unchanged in the success bundle.
      if (paymentType.equals("FLYNOW")) {
        departTime = getIntent().getStringExtra("departTime");
        returnTime = getIntent().getStringExtra("returnTime");
        outboundObject = (OutboundObject) getIntent().getSerializableExtra("outboundObject");
        inboundObject = (InboundObject) getIntent().getSerializableExtra("inboundObject");
        searchFlyRequest =
            (SearchFlyRequest) getIntent().getSerializableExtra("searchFlyRequest");
        createOrderRequest =
            (CreateOrderRequest) getIntent().getSerializableExtra("createOrderRequest");
        createOrderResponse =
            (CreateOrderResponse) getIntent().getSerializableExtra("createOrderResponse");
        paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);

      } else if (paymentType.equals("WATER")) {
        // WATER loads the company, customer id and the water inquiry, which is stored as the
        // electric response class.
        waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
        customerId = getIntent().getStringExtra("customerId");
        inquirePartnerWaterResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerWaterResponse");
      } else if (paymentType.equals("BUS")) {
        busTransactionDetail =
            (BusTransactionDetail) getIntent().getSerializableExtra("busTransactionDetail");
      } else if (paymentType.equals("ELECTRIC")) {
        // ELECTRIC, ELECTRIC_V2, BILLORDER and VETC all load customerId and read the same
        // inquirePartnerElectricResponse extra into electricResponse.
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
      } else if (paymentType.equals("ELECTRIC_V2")) {
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
      } else if (paymentType.equals("BILLORDER")) {
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
      } else if (paymentType.equals("QRCODE_TYPE1")) {
        // QR payments load the check response, the parsed QR content and the original check
        // request; the success handler forwards all three.
        customerId = getIntent().getStringExtra("customerId");
        qrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
        qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
        checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
      } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
        // Compared ignoring case, unlike the other branches of this chain.
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
      } else if (paymentType.equals("FINANCE_CREDIT")) {
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
      } else if (paymentType.equals("")) {
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
      } else if (paymentType.equals("MAFC")) {
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
        // The selected bill arrives under the billDetailMafc key and feeds this type's order code
        // and extra data.
        selectedBillDetail =
            (BillDetail) getIntent().getSerializableExtra("billDetailMafc");
      } else if (paymentType.equals("VETC")) {
        customerId = getIntent().getStringExtra("customerId");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
      } else if (paymentType.equals("")) {
        buyJalriLor = (GetJalriLorConfigDataDetail) getIntent().getSerializableExtra("buyJalriLor");
      }

      // Second chain, compared ignoring case; it runs after the first, so one type may take a
      // branch in each.
      if (paymentType.equalsIgnoreCase("FILM123")) {
        createOrderFilmRequest =
            (CreateOrderFilmRequest) getIntent().getSerializableExtra("createOrderFilmRequest");
      } else if (paymentType.equalsIgnoreCase("QRCODE")) {
        qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
        checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
        qrCodeResponse =
            (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
      } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
        vnTripRedirect =
            (VnTripGetUrlRedirectResponse) getIntent().getSerializableExtra("urlRedirectResponse");
      } else if (paymentType.equalsIgnoreCase("")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        inquirePartnerResponse =
            (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
        student = (Student) getIntent().getSerializableExtra("student");
      } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        inquirePartnerResponse =
            (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
        greenHouseStudent =
            (GreenHouseStudent) getIntent().getSerializableExtra("greenHouseStudent");
      } else if (paymentType.equalsIgnoreCase("")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        vietNamAirlineData =
            (VietNamAirlineData) getIntent().getSerializableExtra("vietNamAirlineData");
      } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
        dallenorData = (DallenorData) getIntent().getSerializableExtra("dallenor");
      } else if (paymentType.equalsIgnoreCase("VIMO")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
        // Parses the train search only when the string is non-empty; the raw string is kept for
        // the success bundle.
        if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
          searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
        }
      } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        cylaZoStudent = (CylaZoStudent) getIntent().getSerializableExtra("studentVina");
        // This dereference throws when the response extra is missing, and the catch then skips the
        // three common reads below.
        electricResponse.getServiceProviderCode();
      } else if (paymentType.equalsIgnoreCase("")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        vbiData = (VbiData) getIntent().getSerializableExtra("");
      } else if (paymentType.equalsIgnoreCase("")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        electricResponse.getServiceProviderCode();
      } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        electricResponse.getServiceProviderCode();
      } else if (paymentType.equalsIgnoreCase("")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        electricResponse =
            (InquirePartnerElectricResponse)
                getIntent().getSerializableExtra("inquirePartnerElectricResponse");
        waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
        electricResponse.getServiceProviderCode();
      }

      // Read for every type after the per-type reads of the same key, so this value wins whenever
      // the line is reached.
      historyDetail = getIntent().getStringExtra("historyDetail");
      lstMonth = getIntent().getStringExtra("lstMonth");
      billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
    } catch (Exception ex) {
      Log.e("", ex.getMessage());
    }

    // Get amount
    if (inquireResponse != null) {
      if (inquireResponse.getBillDetailList() != null) {
        inquireResponse.getBillDetailList().size();
      }
      // Outside any try: the inquiry's bill amount must be a decimal integer string, and its value
      // takes precedence over the sumAmount extra.
      sumAmount = Long.parseLong(inquireResponse.getBillAmount());
    } else {
      try {
        // The int extra widens into the long field; when the extra is absent the default 0 is
        // used.
        sumAmount = getIntent().getIntExtra("sumAmount", 0);
      } catch (Exception ex) {
      }
    }
  }

  /**
   * One-shot background task that sends the prepared request and turns the reply into either the
   * payment detail screen or a dialog that finishes this screen. onPostExecute runs on the main
   * thread and writes the activity's fee, discountAmount, supplierValue and supplierName fields.
   */
  public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
    public CreateTransactionRequest request;

    public CreateTransactionTask(CreateTransactionRequest request) {
      this.request = request;
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      // Shows the dialog selectBank already showed; onPostExecute dismisses it first.
      loadingDialog.show();
    }

    @Override
    public CreateTransactionResponse doInBackground(String... strings) {
      // QRCODE_TYPE1 uses the merchant transaction call; every other type uses the general create
      // call.
      if (paymentType != null && paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
        return TransactionClient.createMerchantTransaction(request);
      }
      return TransactionClient.createTransaction(request);
    }

    @Override
    public void onPostExecute(CreateTransactionResponse response) {
      // Dismissed before any branch, so no outcome below leaves it on screen.
      loadingDialog.dismiss();
      CharSequence busyMessage = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";

      // Three outcomes: error code 00 continues to the detail screen, any other code shows its
      // mapped message or the fallback, and a null reply or code shows the fallback; each dialog
      // finishes the screen on confirm.
      if (response != null && response.getErrorCode() != null) {

        // Create transaction success
        if (response.getErrorCode().equalsIgnoreCase("00")) {
          // Fee and discount must be integer strings; empty or null values keep the previous
          // values, which start at 0.
          if (!TextUtils.isEmpty(response.getFee())) {
            fee = Integer.parseInt(response.getFee());
          }
          if (!TextUtils.isEmpty(response.getDiscountAmount())) {
            discountAmount = Integer.parseInt(response.getDiscountAmount());
          }

          new ObjectMapper();
          InitResponse mResponse = null;

          // The reply's data field holds the init response as a JSON string; a null parse result
          // shows the fallback dialog.
          try {
            // get data
            mResponse = new Gson().fromJson(response.getData(), InitResponse.class);

            if (mResponse == null) {
              OneButtonDialog dialog = new OneButtonDialog(ActivityChoseLocalBankList.this);
              dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
              dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
              dialog.setButtonText(getString(StringIds.dialog_ok_button));
              dialog.setOnConfirmListener(new BankItemClickFirst());
              dialog.show();
            } else {
              // begin detail
              // ======================================
              if (mResponse.getResponseCode().equalsIgnoreCase("00")) {
                try {
                  // TOPUP takes the carrier the server used: its provider code goes through
                  // WalletUtils.toLegacyCarrierCode into supplierValue, and getCarrierName
                  // supplies supplierName.
                  if (paymentType.equalsIgnoreCase("TOPUP")) {
                    supplierValue = app.util2.WalletUtils.toLegacyCarrierCode(response.getServiceProviderCode());
                    supplierName = app.util2.WalletUtils.getCarrierName(supplierValue);
                  }
                } catch (Exception ex) {
                }

                // Reached only when the init response code is also 00; a null code throws and the
                // catch below only logs it. These keys are common to every type.
                Bundle mBundle = new Bundle();

                mBundle.putString("bankConnectType", mResponse.getPaymentType());
                mBundle.putString("serviceType", serviceType);
                mBundle.putString("paymentType", paymentType);
                mBundle.putString("paymentSelected", paymentSelected);
                mBundle.putString("receivePhone", receivePhone);
                mBundle.putString("supplierValue", supplierValue);
                mBundle.putString("supplierName", supplierName);
                mBundle.putString("provinceId", provinceId);
                mBundle.putString("provinceName", provinceName);

                // Narrowed to int, so totals above 2147483647 wrap to a negative value.
                mBundle.putInt("sumAmount", (int) sumAmount);
                mBundle.putInt("", fee);
                mBundle.putInt("discountAmount", discountAmount);
                // Same channel value as the literal 2 sent in the request.
                mBundle.putInt("channelId", 2);
                // Concatenation writes a null order id as the text null.
                mBundle.putString("merchantOrderId", "" + response.getMerchantOrderId());
                mBundle.putString("transactionId", response.getTransactionId());
                mBundle.putString("bank", request.getBankCode());
                mBundle.putString("billingInquireResponse", billingInquireResponse);
                mBundle.putSerializable("createTransactionResponse", response);
                mBundle.putSerializable("initResponse", mResponse);

                // Fragment-based types replace the fragment container and add the change to the
                // back stack, so back returns to the bank list.
                if (paymentType.equalsIgnoreCase("VNTRIP")) {
                  mBundle.putSerializable("urlRedirectResponse", vnTripRedirect);

                  Fragment fragment = new PaymentDetailFragment();
                  fragment.setArguments(mBundle);

                  FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                  ft.addToBackStack(null);
                  ft.replace(ViewIds.fragment, fragment);
                  ft.commit();

                } else if (paymentType.equalsIgnoreCase("WATER")) {
                  // WATER forwards the company, customer id, both inquiry objects and the history,
                  // inquiry and month strings.
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  mBundle.putSerializable("waterCompany", waterCompany);
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                  mBundle.putString("historyDetail", historyDetail);
                  mBundle.putString("billingInquireResponse", billingInquireResponse);
                  mBundle.putString("lstMonth", lstMonth);
                } else if (paymentType.equalsIgnoreCase("FILM123")) {
                  mBundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);

                  Fragment fragment = new app.payment.ui.FlightPaymentFragment();
                  fragment.setArguments(mBundle);

                  FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                  ft.addToBackStack(null);
                  ft.replace(ViewIds.fragment, fragment);
                  ft.commit();

                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("inquireResponse", inquireResponse);
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("", myTvNetIntent);
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                  // Fecredit
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  mBundle.putString("provinceId", provinceId);
                } else if (paymentType.equalsIgnoreCase("KPLUS")
                    || paymentType.equalsIgnoreCase("")
                    || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  mBundle.putString("provinceId", provinceId);
                } else if (paymentType.equalsIgnoreCase("BUS")) {
                  // Bus payment
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  mBundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                  mBundle.putSerializable("busTransactionDetail", busTransactionDetail);
                  mBundle.putString("provinceId", provinceId);

                  Intent intent = new Intent(ActivityChoseLocalBankList.this, ActivityPaymentDetail.class);
                  intent.putExtras(mBundle);
                  startActivity(intent);
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                  // FLY NOW
                  mBundle.putString("departTime", departTime);
                  mBundle.putString("returnTime", returnTime);
                  mBundle.putSerializable("createOrderRequest", createOrderRequest);
                  mBundle.putSerializable("createOrderResponse", createOrderResponse);
                  mBundle.putSerializable("searchFlyRequest", searchFlyRequest);
                  mBundle.putSerializable("outboundObject", outboundObject);
                  mBundle.putSerializable("inboundObject", inboundObject);
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                  mBundle.putBoolean("paidByCookingCode", paidByCookingCode);

                  Fragment fragment = new FlightPaymentFragment();
                  fragment.setArguments(mBundle);

                  FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                  ft2.addToBackStack(null);
                  ft2.replace(ViewIds.fragment, fragment);
                  ft2.commit();
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                  mBundle.putSerializable("checkQrCodeResponse", qrCodeResponse);
                  mBundle.putSerializable("qrContent", qrContent);
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("checkQrRequest", checkQrRequest);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("student", student);
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("greenHouseStudent", greenHouseStudent);
                  mBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("vietNamAirlineData", vietNamAirlineData);
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                  mBundle.putSerializable("dallenor", dallenorData);
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                  mBundle.putSerializable("qrContent", qrContent);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("dataSeachTrain", dataSeachTrain);
                } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                  mBundle.putSerializable("homeItem", homeItem);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                  mBundle.putSerializable("homeItem", homeItem);
                } else if (paymentType.equalsIgnoreCase("MAFC")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                  mBundle.putSerializable("homeItem", homeItem);
                  mBundle.putSerializable("billDetailMafc", selectedBillDetail);
                } else if (paymentType.equalsIgnoreCase("VETC")) {
                  mBundle.putSerializable("customerId", customerId);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("buyJalriLor", buyJalriLor);
                } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("studentVina", cylaZoStudent);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("", vbiData);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                } else if (paymentType.equalsIgnoreCase("")) {
                  mBundle.putSerializable("historyDetail", historyDetail);
                  mBundle.putSerializable("waterCompany", waterCompany);
                  mBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                }
                // Runs after every branch of the chain above, including those that committed a
                // fragment or already started this activity.
                Intent intent =
                    new Intent(ActivityChoseLocalBankList.this, ActivityPaymentDetail.class);
                intent.putExtras(mBundle);
                startActivity(intent);
              } else {
                // Init response code other than 00: the message comes from the code table keyed by
                // the reply's error code, else the fallback.
                OneButtonDialog dialog = new OneButtonDialog(ActivityChoseLocalBankList.this);
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(
                    AppConstants.mainResponseMessages.get(response.getErrorCode()) != null
                        ? AppConstants.mainResponseMessages.get(response.getErrorCode())
                        : busyMessage);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setOnConfirmListener(new BankItemClickSecond());
                dialog.show();
              }
              // end detail
            }
          } catch (Exception ex) {
            // Parsing or bundling failures are only logged; the loading dialog is already gone and
            // no dialog appears.
            Log.e("", ex.getMessage());
          }
        } else // else errorcode error
        {
          // Server error code other than 00: mapped message when the table has one, otherwise the
          // fallback.
          OneButtonDialog dialog = new OneButtonDialog(ActivityChoseLocalBankList.this);
          dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
          dialog.setMessage(
              AppConstants.mainResponseMessages.get(response.getErrorCode()) != null
                  ? AppConstants.mainResponseMessages.get(response.getErrorCode())
                  : busyMessage);
          dialog.setButtonText(getString(StringIds.dialog_ok_button));
          dialog.setOnConfirmListener(new BankItemClickThird());
          dialog.show();
        }
        // end errorcode error
      } else {
        // No reply or no error code: fixed fallback message.
        OneButtonDialog dialog = new OneButtonDialog(ActivityChoseLocalBankList.this);
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        dialog.setOnConfirmListener(new BankItemClickFourth());
        dialog.show();
      }
    }
  }

  /**
   * Confirm listener for the dialog shown when the init response fails to parse; it finishes the
   * activity, returning to the previous screen.
   */
  private class BankItemClickFirst implements View.OnClickListener {
    BankItemClickFirst() {
    }

    @Override
    public void onClick(View view) {
      finish();
    }
  }

  /**
   * Confirm listener for the dialog shown when the init response code is not 00; it finishes the
   * activity.
   */
  private class BankItemClickSecond implements View.OnClickListener {
    BankItemClickSecond() {
    }

    @Override
    public void onClick(View view) {
      finish();
    }
  }

  /**
   * Confirm listener for the dialog shown when the server error code is not 00; it finishes the
   * activity.
   */
  private class BankItemClickThird implements View.OnClickListener {
    BankItemClickThird() {
    }

    @Override
    public void onClick(View view) {
      finish();
    }
  }

  /**
   * Confirm listener for the dialog shown when no reply or no error code arrives; it finishes the
   * activity.
   */
  private class BankItemClickFourth implements View.OnClickListener {
    BankItemClickFourth() {
    }

    @Override
    public void onClick(View view) {
      finish();
    }
  }
}

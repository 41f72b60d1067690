/*
 * Shows the screen a wallet user sees before linking the bank passed in the intent, and starts the
 * linking flow when Continue is pressed. onCreate reads the session and intent extras, loads the
 * bank icon and fills three styled requirement texts through showBankInfo. For the LINKNAPAS
 * action the button sends a signed cash-in-and-link request, and when the response carries a URL
 * it opens WebviewBankActivity. For other actions it hands off to WebviewBankActivity or
 * BankAccountAddActivity and finishes. Results come back through onActivityResult, which shows a
 * dialog and may run LoadWalletBanksTask to send the user to a bank screen chosen from the
 * accounts the wallet now has.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;
import app.common.dialog.loading.LoadingDialog;
import app.context.WalletApplication;
import app.session.SessionManager2;
import api.wallet.LinkViaNapasListener;
import api.wallet.LinkViaNapasObserver;
import api.wallet.PaymentApi;
import api.wallet.WalletClientFactory;
import app.wallet.api.WalletBankCustomService;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

public class ActivityStartConnectBank extends BaseActivity {

  /**
   * View references bound by findViewById in onCreate. They stay null until then, so showBankInfo
   * only works after the binding steps have run.
   */
  public UIV3NavigationBar navigationBar;
  public ImageView bankIcon;
  public UIV3TextView bankDescription;
  public UIV3TextView bankStatusText;
  public UIV3TextView phoneRequiredText;
  public UIV3TextView cardVerifyText;
  public UIV3TextView napasNoteText;
  public UIV3Button continueButton;

  /**
   * Copied from intent extras in onCreate and forwarded unchanged to the next activity. bank must
   * hold a nested bank with a code and an id, because the icon URL, the texts and the Napas
   * request all read them.
   */
  public TempBankObject bank;
  public String redirectUrl = "";
  public String action = "";
  /**
   * When true, a successful link finishes this screen instead of reloading the bank list, and
   * BankAccountAddActivity is started for a result rather than plainly.
   */
  public boolean processingPayment = false;
  public boolean useWebView = false;
  public boolean fromListBank = false;

  /**
   * Session values read once in onCreate. walletUserId stays as text and is parsed to a long only
   * when the Napas request is built.
   */
  public String walletUserId = "";
  public String phoneNumber = "";
  public long walletId = 0;

  /**
   * Holds the bank-list task started after a successful link; onCancelled resets it to null.
   */
  public ActivityStartConnectBank.LoadWalletBanksTask loadBanksTask = null;

  /**
   * Replaced in onCreate by the listBankMapping extra, which is null when the caller did not
   * supply it.
   */
  public ListBankMapping bankMapping = new ListBankMapping();

  /**
   * Groups thousands; for example 50000 formats as 50,000 in a locale whose grouping separator is
   * a comma.
   */
  public DecimalFormat amountFormat = new DecimalFormat("###,###");

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      // isSuccess defaults to false, so a result without it shows the failure dialog unless
      // errorType is PENDING.
      boolean isSuccess = data.getBooleanExtra("isSuccess", false);
      String errorType = data.getStringExtra("errorType");
      // A missing bankCode becomes empty text, so the concat in the success message never receives
      // null.
      String bankCode = data.getStringExtra("bankCode") == null ? "" : data.getStringExtra("bankCode");
      if (data.getStringExtra("action") != null) {
        if (data.getStringExtra("action").equalsIgnoreCase("CONNECTBANK")) {
          OneButtonDialog dialog;
          if (isSuccess) {
            dialog = new OneButtonDialog(this);
            dialog.setTitleText("");
            dialog.setMessageText("".concat("Chúc mừng bạn đã liên kết thành công với thẻ ghi nợ nội địa ngân hàng ")
                .concat(bankCode));
            dialog.confirmButton.setText(StringUtils.format(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new OnClickListener() {
              public void onClick(View v) {
                // During a payment this screen just closes. Otherwise LoadWalletBanksTask fetches
                // the linked accounts and opens the next screen based on them.
                if (processingPayment) {
                  ActivityStartConnectBank.this.finish();
                } else {
                  loadBanksTask = new ActivityStartConnectBank.LoadWalletBanksTask();
                  loadBanksTask.execute(new String[0]);
                }

              }
            }));
            dialog.showDialog();
          } else if (errorType != null && errorType.equalsIgnoreCase("PENDING")) {
            dialog = new OneButtonDialog(this);
            dialog.setTitleText("");
            if (dialog.messageView != null) {
              dialog.messageView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.format(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new OnClickListener() {
              public void onClick(View v) {
                ActivityStartConnectBank.this.finish();
              }
            }));
            dialog.showDialog();
          } else {
            dialog = new OneButtonDialog(this);
            dialog.setTitleText("");
            if (dialog.messageView != null) {
              dialog.messageView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.format(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new OnClickListener() {
              public void onClick(View v) {
                ActivityStartConnectBank.this.finish();
              }
            }));
            dialog.showDialog();
          }
        } else if (data.getStringExtra("action").equalsIgnoreCase("CONNECTBANK")) {
          if (!isSuccess) {
            this.finish();
          } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitleText("");
            dialog.setMessageText("" + bank.getBank().getCode());
            dialog.confirmButton.setText(StringUtils.format(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new OnClickListener() {
              public void onClick(View v) {
                ActivityStartConnectBank.this.finish();
              }
            }));
            dialog.showDialog();
          }
        }
      }
    }

  }

  /**
   * Fills bankDescription and the three requirement texts from a bank code, an amount given as a
   * digit string and a phone number. amount goes through Long.parseLong, so a non-numeric value
   * throws NumberFormatException. Each text is a SpannableStringBuilder whose highlighted part
   * gets the primary_500 color and a normal style span. The span start offsets are character
   * positions counted into the fixed sentence prefix.
   */
  public void showBankInfo(String bankCode, String amount, String phone) {
    String bankName = "";
    // LINKNAPAS shows the verification amount with a leading space. Every other action shows a
    // minimum amount with a >= prefix and the phone number the bank must have on record.
    if (action != null && action.equalsIgnoreCase("LINKNAPAS")) {
      bankName = "" + bankCode + "";
      bankDescription.setText(bankName);
      amount = " ".concat(this.amountFormat.format(Long.parseLong(amount))).concat("");
      String preLinkNapas = "";
      bankName = preLinkNapas + bankCode + " phát hành";
      SpannableStringBuilder builder = new SpannableStringBuilder(bankName);
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.getResources().getColor(ColorResources.primary_500));
      StyleSpan sbs = new StyleSpan(Typeface.NORMAL);
      builder.setSpan(foregroundColorSpan, 32, 32 + bankCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(sbs, 32, 32 + bankCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      bankStatusText.setText(builder);
      bankName = "Đã bật chức năng thanh toán trực tuyến của ngân hàng " + bankCode;
      builder = new SpannableStringBuilder(bankName);
      // 53 is the length of the fixed sentence before the bank code, so the span covers exactly
      // the appended code; for a three-letter code it runs from 53 to 56.
      builder.setSpan(foregroundColorSpan, 53, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(sbs, 53, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      phoneRequiredText.setText(builder);
      bankName = "".concat(amount).concat(" để xác thực thẻ đang hoạt động");
      builder = new SpannableStringBuilder(bankName);
      builder.setSpan(foregroundColorSpan, 4, amount.length() + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(sbs, 4, amount.length() + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      cardVerifyText.setText(builder);
    } else {
      bankName = "Để liên kết ngân hàng " + bankCode + "";
      bankDescription.setText(bankName);
      // For the 50000 passed by onCreate this yields >= 50,000 in a comma-grouping locale.
      amount = ">= ".concat(this.amountFormat.format(Long.parseLong(amount))).concat("");
      bankName = "Đã bật chức năng thanh toán trực tuyến của ngân hàng " + bankCode;
      SpannableStringBuilder builder = new SpannableStringBuilder(bankName);
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.getResources().getColor(ColorResources.primary_500));
      StyleSpan sbs = new StyleSpan(Typeface.NORMAL);
      // The prefix is the same 53-character sentence as in the LINKNAPAS branch, so only the bank
      // code is highlighted.
      builder.setSpan(foregroundColorSpan, 53, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(sbs, 53, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      bankStatusText.setText(builder);
      bankName = "Số điện thoại đăng ký ngân hàng phải là " + phone;
      builder = new SpannableStringBuilder(bankName);
      // The span starts at offset 40 and runs to the end of the text, so it covers the phone
      // number appended to the fixed prefix.
      builder.setSpan(foregroundColorSpan, 40, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(sbs, 40, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      phoneRequiredText.setText(builder);
      bankName = "".concat(amount).concat("");
      builder = new SpannableStringBuilder(bankName);
      builder.setSpan(foregroundColorSpan, 27, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(sbs, 27, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      cardVerifyText.setText(builder);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    this.setContentView(LayoutRes.activity_webview_bank_connect);

    this.walletId = SessionManager2.getInstance(this).getWalletId();
    this.walletUserId = SessionManager2.getInstance(this).getUserId();
    this.phoneNumber = SessionManager2.getInstance(this).getPhone();
    SessionManager2.getInstance(this).getUsername();
    SessionManager2.getInstance(this).getIdNumber();
    this.bank = (TempBankObject) this.getIntent().getSerializableExtra("bank");
    this.bankMapping = (ListBankMapping) this.getIntent().getSerializableExtra("listBankMapping");
    this.processingPayment = this.getIntent().getBooleanExtra("processingPayment", false);
    this.redirectUrl = this.getIntent().getStringExtra("urlRedirect");
    this.action = this.getIntent().getStringExtra("action");
    this.useWebView = this.getIntent().getBooleanExtra("", false);
    this.fromListBank = this.getIntent().getBooleanExtra("isFromListBank", false);
    this.navigationBar = this.findViewById(ViewIds.navigation);
    this.navigationBar.setTittle("");
    this.navigationBar.setBackClickListener(new OnClickListener() {
      public void onClick(View v) {
        ActivityStartConnectBank.this.onBackPressed();
      }
    });
    this.bankIcon = this.findViewById(ViewIds.image_bank_icon);
    this.bankDescription = this.findViewById(ViewIds.text_bank_description);
    this.bankStatusText = this.findViewById(ViewIds.text1);
    this.phoneRequiredText = this.findViewById(ViewIds.text2);
    this.cardVerifyText = this.findViewById(ViewIds.text3);
    this.napasNoteText = this.findViewById(ViewIds.text_note_bank_napas);

    // Any exception in this block, such as a null bank, stops the rest of it and leaves the icon
    // and texts as laid out. The Continue button is still wired below.
    try {
      String transCarrierUrl = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
      // The BANK_CODE placeholder in the template is replaced with the bank's code. The drawable
      // bank resource is shown while Glide loads the image.
      transCarrierUrl = transCarrierUrl.replaceAll("BANK_CODE", this.bank.getBank().getCode());
      ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(transCarrierUrl).placeholder(DrawableResources.bank)).into(this.bankIcon);

      String amount;
      // The shown amount is 10000 for LINKNAPAS, which matches the amount set on the request
      // below, and 50000 otherwise. The Napas note appears only for LINKNAPAS.
      if (action != null && action.equalsIgnoreCase("LINKNAPAS")) {
        this.napasNoteText.setVisibility(View.VISIBLE);
        amount = "10000";
      } else {
        amount = "50000";
      }

      showBankInfo(this.bank.getBank().getCode(), amount, this.phoneNumber);
    } catch (Exception e) {
    }

    this.continueButton = this.findViewById(ViewIds.button_continue);
    this.continueButton.updateState(true, true);
    this.continueButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        // LINKNAPAS sends a signed request from this screen. Every other action delegates to
        // another activity and finishes this one.
        if (action != null && action.equalsIgnoreCase("LINKNAPAS")) {
          LinkViaNapasRequest request = new LinkViaNapasRequest();
          request.setWalletId(walletId);
          // A null or non-numeric user id is sent as 0.
          long walletUserId = 0L;
          if (ActivityStartConnectBank.this.walletUserId != null) {
            try {
              walletUserId = Long.parseLong(ActivityStartConnectBank.this.walletUserId);
            } catch (Exception e) {
              walletUserId = 0L;
            }
          }

          request.setPhoneNumber(ActivityStartConnectBank.this.phoneNumber);
          request.setWalletUserId(walletUserId);
          request.setAmount(10000L);
          request.setBankId(bank.getBank().getId());
          // onSuccess only shows a message dialog. The text mapped to errorCode in
          // mainResponseMessages wins, then a non-empty errorDescription, then the default busy
          // message. If building that dialog throws, the catch shows the same dialog with whatever
          // mess holds at that point.
          LinkViaNapasListener linkViaNapasListener = new LinkViaNapasListener() {
            @Override
            public void onSuccess(LinkViaNapasResponse model) {
              String mess = "Hệ thống đang bận, vui lòng thử lại!";

              try {
                if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(model.errorCode))) {
                  if (!TextUtils.isEmpty(model.errorDescription)) {
                    mess = model.errorDescription;
                  }
                } else {
                  mess = AppConstants.mainResponseMessages.get(model.errorCode);
                }

                OneButtonDialog dialog = new OneButtonDialog(ActivityStartConnectBank.this);
                dialog.setTitleText("");
                dialog.setMessageText(mess);
                dialog.confirmButton.setText(StringUtils.format(""));
                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyClickListenerA()));
                dialog.showDialog();
              } catch (Exception e) {
                OneButtonDialog dialog = new OneButtonDialog(ActivityStartConnectBank.this);
                dialog.setTitleText("");
                dialog.setMessageText(mess);
                dialog.confirmButton.setText(StringUtils.format(""));
                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyClickListenerB()));
                dialog.showDialog();
              }

            }

            @Override
            public void onFailure(LinkViaNapasResponse model) {
              // A non-empty URL in the response data opens WebviewBankActivity with request code
              // 1, carrying the same bank context plus isLinkNapas. Its result returns to
              // onActivityResult. Without a URL nothing is shown.
              LinkViaNapasResponseData urlData = model.getData();
              if (urlData != null && urlData.getUrl() != null && !"".equalsIgnoreCase(urlData.getUrl())) {
                Intent go = new Intent(ActivityStartConnectBank.this, WebviewBankActivity.class);
                go.putExtra("action", "CONNECTBANK");
                go.putExtra("processingPayment", processingPayment);
                go.putExtra("bank", bank);
                go.putExtra("listBankMapping", bankMapping);
                go.putExtra("urlRedirect", urlData.getUrl());
                go.putExtra("isFromListBank", fromListBank);
                go.putExtra("isLinkNapas", true);
                ActivityStartConnectBank.this.startActivityForResult(go, 1);
              }

            }
          };

          // Any exception while signing or starting the call is caught, and the button press then
          // has no further effect.
          try {
            // The request date and a random UUID request id are set before hashing, because both
            // are part of the signed message.
            String requestDate = (new SimpleDateFormat("")).format(Calendar.getInstance().getTime());
            String requestId = UUID.randomUUID().toString();
            request.setRequestDate(requestDate);
            request.setRequestId(requestId);
            // Phone, user id, wallet id, amount, bank id, request id and date are joined with | in
            // this order, followed by the key from HidingUtil. The SHA-256 hex digest becomes
            // secureCode, so changing any field or the order changes the digest.
            String message = request.getPhoneNumber() + '|' + request.getWalletUserId() + '|' + request.getWalletId() + '|' + request.getAmount() + '|' + request.getBankId() + '|' + request.getRequestId() + '|' + request.getRequestDate() + '|' + (new HidingUtil()).decryptKey((new HidingUtil()).getSecretKeyWallet());
            message = WalletUtils.sha256Hex(message);
            request.setSecureCode(message);
            LoadingDialog progressDialog = new LoadingDialog(ActivityStartConnectBank.this);
            String linkViaNapasUrl;

            // A missing service entry yields an empty base URL rather than null.
            linkViaNapasUrl = AppConstants.serviceNameMap.get("transaction/cashInAndLinkViaNapas") == null ? "" : AppConstants.serviceNameMap.get("transaction/cashInAndLinkViaNapas");
            SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
            // A fresh random key encrypts the auth token; its encoded form is sent along with the request
            String randomKey = new RandomStringGenerator().nextString();
            String encodedKey = WalletUtils.encodeKey(randomKey);

            // The client is built from the service URL, the encoded key, and the linked account
            // plus secureCode joined by # and AES-encrypted with randomKey.
            PaymentApi api = WalletClientFactory.createAuthClient(linkViaNapasUrl, AesCipher.encrypt(randomKey, sessionManager.getLinkedAccount() + "#" + message), encodedKey).create(PaymentApi.class);
            // The call runs on the io scheduler and its result is delivered on the main thread to
            // LinkViaNapasObserver, which receives progressDialog and the listener.
            api.cashInAndLinkViaNapas(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new LinkViaNapasObserver(progressDialog, linkViaNapasListener));
          } catch (Exception e) {
          }
        } else {
          Intent intent;
          // useWebView opens the bank page at redirectUrl. Otherwise BankAccountAddActivity
          // collects the details, and it is started for a result only during a payment.
          if (useWebView) {
            intent = new Intent(ActivityStartConnectBank.this, WebviewBankActivity.class);
            intent.putExtra("action", "CONNECTBANK");
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("bank", bank);
            intent.putExtra("urlRedirect", redirectUrl);
            intent.putExtra("isFromListBank", fromListBank);
            ActivityStartConnectBank.this.startActivityForResult(intent, 1);
          } else {
            intent = new Intent(ActivityStartConnectBank.this, BankAccountAddActivity.class);
            intent.putExtra("action", "CONNECTBANK");
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("bank", bank);

            if (ActivityStartConnectBank.this.processingPayment) {
              ActivityStartConnectBank.this.startActivityForResult(intent, 1);
            } else {
              ActivityStartConnectBank.this.startActivity(intent);
            }
          }

          // Both non-Napas paths close this screen right after starting the next one.
          ActivityStartConnectBank.this.finish();
        }

      }
    });
  }

  /**
   * Fetches all bank accounts of the session wallet off the main thread and opens the screen that
   * matches them. A loading dialog is shown from onPreExecute until onPostExecute or onCancelled
   * dismisses it.
   */
  public class LoadWalletBanksTask extends AsyncTask {
    public LoadingDialog progressDialog = new LoadingDialog(ActivityStartConnectBank.this);

    @Override
    public Object doInBackground(Object[] params) {
      WalletBankCustomService requestService = new WalletBankCustomService();
      ListWalletBankCustom result = requestService.listBankAccountsFull(SessionManager2.getInstance(ActivityStartConnectBank.this).getWalletId(), 0L, "", -99);
      // A null result and the error codes 112, 111 and 900 are all treated as having no accounts,
      // so the method returns null.
      return result != null && !result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900") ? result.getListWalletBankAccount() : null;
    }

    @Override
    public void onCancelled() {
      ActivityStartConnectBank.this.loadBanksTask = null;
      this.progressDialog.dismissLoading();
    }

    @Override
    public void onPostExecute(Object data) {
      List<WalletBankCustom> listData = (List) data;
      this.progressDialog.dismissLoading();
      Intent intent;
      if (listData != null && listData.size() > 0) {
        List<WalletBankCustom> listDirectAccount = new ArrayList();
        List<WalletBankCustom> listNapasAccount = new ArrayList();

        for (WalletBankCustom bankAccount : listData) {
          // Status 3 accounts are kept as direct links and status 6 accounts as Napas links;
          // accounts with any other status are ignored.
          if (bankAccount.getStatus() == 3) {
            listDirectAccount.add(bankAccount);
          } else if (bankAccount.getStatus() == 6) {
            listNapasAccount.add(bankAccount);
          }
        }

        // With neither kind of account the user goes to ActivityChoseBankToConnect to pick a bank,
        // the same as for an empty or null list.
        if (listDirectAccount.size() <= 0 && listNapasAccount.size() <= 0) {
          intent = new Intent(ActivityStartConnectBank.this, ActivityChoseBankToConnect.class);
        } else {
          intent = new Intent(ActivityStartConnectBank.this, ActivityChoseConnectedBank.class);
          intent.putExtra("action", "CONNECTBANK");
          intent.putExtra("processingPayment", processingPayment);
          intent.putExtra("", false);
          if (listDirectAccount.size() > 0) {
            // Only the first direct account is passed, as a single object under listBankAccount,
            // while the Napas accounts go as a whole list wrapped in ListWalletBankCustom.
            intent.putExtra("listBankAccount", (Serializable) listDirectAccount.get(0));
          }

          if (listNapasAccount.size() > 0) {
            ListWalletBankCustom listCustom = new ListWalletBankCustom();
            listCustom.setListWalletBankAccount(listNapasAccount);
            intent.putExtra("listBankAccountNapas", listCustom);
          }

          intent.putExtra("isFromListBank", false);
          // NEW_TASK together with CLEAR_TASK removes the task's existing activities, this screen
          // included, before ActivityChoseConnectedBank starts.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
      } else {
        intent = new Intent(ActivityStartConnectBank.this, ActivityChoseBankToConnect.class);
      }

      ActivityStartConnectBank.this.startActivity(intent);
    }

    @Override
    public void onPreExecute() {
      this.progressDialog.showLoading();
    }
  }
}

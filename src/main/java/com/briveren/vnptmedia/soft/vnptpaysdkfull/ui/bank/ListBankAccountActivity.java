/*
 * Shows the bank account linked to the wallet: the logo and up to four label/value rows are filled
 * in onCreate. The rows come first from the Input hints and card extras in the launching Intent,
 * then from the WalletBankCustom extra, whose values overwrite rows one to three. For a connected
 * account whose first-connect preference is unset, it checks a static gift-card cache and may show
 * a promotion dialog; it fetches the cache through WalletBankController when needed, and the reply
 * arrives in onSuccess. The bottom button either returns a result to the caller during a payment
 * or starts unlinking, through a bank web page or ConnectBankTask. Three AsyncTasks run network
 * calls off the main thread and report back through dialogs and the activity's fields;
 * LoadBankListTask runs from onResume only while no account is known.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.callback.ActionCallback;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.bank.cashin.NoOpAction3;
import app.bank.cashin.NoOpAction6;
import app.session.SessionManager2;
import app.core.otp.WalletBankController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletBankCustomService;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.PositiveClickListener;
import app.ui.dialog4.NegativeClickListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.DialogDismissClickListener;

/**
 * Implements ResponseListener so that WalletBankController, once its listener is set to this
 * activity, delivers the gift-card query reply to onSuccess or onFailure.
 */
public class ListBankAccountActivity extends BaseActivity implements ResponseListener {

    /**
     * Tag passed to the logger for messages from this screen.
     */
    public static final String TAG3 = ListBankAccountActivity.class.getName();
    /**
     * Created only when the gift-card cache has to be fetched in onCreate; it stays null
     * otherwise.
     */
    public WalletBankController presenter;
    public LoadBankListTask bankListTask;
    /**
     * Set to null by LoadUserInfoTask when it finishes or is cancelled.
     */
    public LoadUserInfoTask userInfoTask;
    public SessionManager2 walletSession;
    /**
     * Card details from the launching Intent; cardId is masked before display, and expireDate is
     * shown only if it parses as yyyy-MM-dd.
     */
    public String cardId, cardName, logo, expireDate;
    /**
     * The linked account, taken from the listBankAccount extra or, when that is absent, from the
     * first entry loaded by LoadBankListTask. Its code selects the unlink path, and the code SHB
     * hides the issue-date row.
     */
    public WalletBankCustom bankCustom;
    /**
     * Row containers for the four detail rows; index i refers to the views whose names end in i +
     * 1.
     */
    public RelativeLayout[] resultLayouts;
    public CustomTextView[] values;
    public CustomTextView[] labels;
    /**
     * Holds the running unlink task and is reset to null when that task finishes or is cancelled.
     */
    public ConnectBankTask connectBankTask = null;
    /**
     * Field descriptions whose hints become the row labels; the text of each label decides which
     * card detail fills its value.
     */
    public Input[] inputList;
    /**
     * Shared message dialog built near the end of onCreate and reused by LoadUserInfoTask for its
     * error messages.
     */
    public MessageDialog dialog;
    /**
     * True sends the back key through normal navigation; false starts the home activity instead.
     */
    public boolean isFromListBank;
    /**
     * Enables the gift-card check in onCreate, together with the first-connect preference.
     */
    public boolean isConnected;
    /**
     * When true, the bottom button becomes a continue button that returns to the caller instead of
     * offering to unlink.
     */
    public boolean processingPayment = false;
    public Button otherBankButton;
    public ImageView logoImage;


    /**
     * Builds the whole screen in one pass. It reads the Intent, loads the logo and fills the
     * detail rows, may start the gift-card check, wires the bottom button, prepares the shared
     * dialog and may start the user-info load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.list_bank_account_activity);

        walletSession = SessionManager2.getInstance(ListBankAccountActivity.this);
        String phone = walletSession.getPhone();

        // Each extra is optional; missing strings and serializables come back as null and missing
        // booleans as false.
        if (getIntent() != null) {
            inputList = (Input[]) getIntent().getExtras().getSerializable("inputList");
            cardId = getIntent().getStringExtra("cardId");
            cardName = getIntent().getStringExtra("cardName");
            expireDate = getIntent().getStringExtra("expireDate");
            logo = getIntent().getStringExtra("logo");
            bankCustom = (WalletBankCustom)getIntent().getExtras().getSerializable("listBankAccount");
            isFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
            isConnected = getIntent().getBooleanExtra("isConnected", false);
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        }

        logoImage = findViewById(ViewIds.ivLogoBank);
        // The URL starts as the bank image path plus the logo extra. When an account object
        // exists, the thumbnail path with its bank code and .png replaces it.
        String imageUrl = AppHelper.newBuilderFromString("https://pay.example/img_app/bank/").append(logo).toString();
        if (bankCustom != null) {
            StringBuilder urlBuilder = AppHelper.newBuilderFromString("https://pay.example/img_app/thumbnail_bank/");
            imageUrl = AppHelper.appendBankCode(bankCustom, urlBuilder, ".png");
        }
        // Glide loads the image asynchronously, showing the no-name bank icon meanwhile,
        // center-cropped and without a fade animation.
        com.bumptech.glide.Glide.with(this)
                .load(imageUrl)
                .placeholder(DrawableResources.icon_bank_noname)
                .centerCrop()
                .dontAnimate()
                .into(logoImage);

        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Four slots. Rows are looked up by name, so input i uses resultLayout(i+1), textView(i+1)
        // and value(i+1).
        resultLayouts = new RelativeLayout[4];
        labels = new CustomTextView[4];
        values = new CustomTextView[4];
        if (inputList != null) {
            // Masked once before the loop; a null or empty cardId gives an empty string.
            String maskedCardId = cardId != null && cardId.length() > 0 ? WalletUtils.maskLastDigits(cardId) : "";
            for (int i = 0; i < inputList.length; i++) {
                // getIdentifier resolves the view id from its name at run time; for example, i = 0
                // reads resultLayout1, textView1 and value1 and makes that row visible.
                int layoutId = getResources().getIdentifier("resultLayout" + (i + 1), "id", getPackageName());
                resultLayouts[i] = (RelativeLayout)findViewById(layoutId);
                resultLayouts[i].setVisibility(View.VISIBLE);

                int labelId = getResources().getIdentifier("textView" + (i + 1), "id", getPackageName());
                labels[i] = (CustomTextView)findViewById(labelId);
                labels[i].setText(inputList[i].getHint());

                int valueId = getResources().getIdentifier("value" + (i + 1), "id", getPackageName());
                values[i] = (CustomTextView)findViewById(valueId);
                // The label text, just set from the hint, chooses the value: the first three texts
                // get the masked id and the next three get cardName. Matching is case-insensitive
                // equality, except the last name text, which is matched with a case-sensitive
                // contains.
                if (labels[i].getText().toString().equalsIgnoreCase("Số thẻ")
                        || labels[i].getText().toString().equalsIgnoreCase("Số tài khoản")
                        || labels[i].getText().toString().equalsIgnoreCase("Tên đăng nhập")) {
                    values[i].setText(maskedCardId);
                } else if (labels[i].getText().toString().equalsIgnoreCase("Tên chủ thẻ")
                        || labels[i].getText().toString().equalsIgnoreCase("Tên chủ tài khoản")
                        || labels[i].getText().toString().contains("Họ và tên")) {
                    values[i].setText(cardName);
                } else if (labels[i].getText().toString().equalsIgnoreCase("Ngày phát hành")) {
                    try {
                        if (bankCustom.getCode().equalsIgnoreCase("SHB")) {
                            resultLayouts[i].setVisibility(View.GONE);
                        } else {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date expireDateTemp = formatter.parse(expireDate);
                            values[i].setText(WalletUtils.formatDate(WalletUtils.toTimestamp(expireDateTemp)));
                        }
                    } catch (Exception e) {
                        AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" - exception = "), TAG3, Logger.LogCategory.UI);
                    }
                } else if (labels[i].getText().toString().equalsIgnoreCase("cmnd/HC/CCCD")
                        || labels[i].getText().toString().equalsIgnoreCase("Số cmnd/HC/CCCD")) {
                    try {
                      resultLayouts[i].setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Account data overrides the Intent-based rows: row 1 gets the number, row 2 the holder
        // name and row 3 the issue date. Each row changes only when its field is present.
        if (bankCustom != null) {
            // A null, empty or "0" card number leaves row 1 as the loop set it.
            if (bankCustom.getCardNumber() != null && !bankCustom.getCardNumber().equalsIgnoreCase("0") && bankCustom.getCardNumber().length() > 0) {
                // Shows five stars followed by the second half of the number: "12345678" (length
                // 8) keeps substring(4), "5678", giving "*****5678". An odd length 7 keeps from
                // index 3, so four digits remain.
                String cardNumber = AppHelper.newBuilderFromString("*****").append(bankCustom.getCardNumber().substring(bankCustom.getCardNumber().length() / 2)).toString();
                findViewById(ViewIds.resultLayout1).setVisibility(View.VISIBLE);
                labels[0] = findViewById(ViewIds.textView1);
                labels[0].setText("Số thẻ/tài khoản");
                values[0] = findViewById(ViewIds.value1);
                values[0].setText(cardNumber);
            }
            if (bankCustom.getAccountName() != null && !bankCustom.getAccountName().equals("")) {
                findViewById(ViewIds.resultLayout2).setVisibility(View.VISIBLE);
                labels[1] = findViewById(ViewIds.textView2);
                labels[1].setText("Tên chủ thẻ/tài khoản");
                values[1] = findViewById(ViewIds.value2);
                values[1].setText(bankCustom.getAccountName());
            }
            // SHB hides row 3 even if the Input loop made it visible.
            if(bankCustom.getIssueDate() != null && !bankCustom.getIssueDate().equals("")){
                if (bankCustom.getCode().equalsIgnoreCase("SHB")) {
                    findViewById(ViewIds.resultLayout3).setVisibility(View.GONE);
                } else {
                    findViewById(ViewIds.resultLayout3).setVisibility(View.VISIBLE);
                    labels[2] = findViewById(ViewIds.textView3);
                    labels[2].setText("Ngày phát hành");
                    values[2] = findViewById(ViewIds.value3);

                    if(!TextUtils.isEmpty(bankCustom.getIssueDate())){
                        // Issue date is "year-month"; shown as month/two-digit year
                        String[] dateArray =  bankCustom.getIssueDate().split("-",-1);
                        // split with limit -1 keeps empty parts, so "2023-" yields ["2023", ""]
                        // and still takes the else branch, with an empty month.
                        if(dateArray == null || dateArray.length < 2) {
                            values[2].setText("");
                        } else {
                            String year = dateArray[0];
                            String month = dateArray[1];
                            // Example: "2023-07" gives year 2023 % 2000 = 23, shown as "07/23".
                            // There is no zero padding, so "2005-03" shows "03/5", and a year
                            // below 2000 such as 1999 stays 1999.
                            values[2].setText(AppHelper.newBuilderFromStrings(month, "/").append(Integer.parseInt(year) % 2000).toString());
                        }

                    }
                }
            }

            // The gift-card offer runs only for a connected account whose first_time_connect
            // preference is false; both promotion-dialog paths call setFirstTimeConnect(true)
            // after showing it.
            boolean firstTime = walletSession.preferences.getBoolean("first_time_connect");
            if (isConnected && !firstTime) {
                // AppConstants.giftCards is a static cache that outlives this activity. When it is
                // null the list is fetched, and onSuccess repeats the check below on the reply.
                if (AppConstants.giftCards == null) {
                    presenter = new WalletBankController(ListBankAccountActivity.this);
                    presenter.listener = ListBankAccountActivity.this;
                    if(NetworkUtils.isConnected(this) && AppConstants.giftCards == null) {
                        // The progress dialog stays up until onSuccess or onFailure hides it.
                        showProgressDialog(true);
                        presenter.queryWallet(phone, ApiEndpoint.GET_GIFT_CARD_LIST);
                    } else {
                        // Offline, a notice is shown and nothing is fetched, so the cache stays
                        // null and a later onCreate that reaches this point tries again.
                        MessageDialog messageDialog = new MessageDialog(ListBankAccountActivity.this);
                        messageDialog.setTitle(getResources().getString(StringIds.phone_ban_dialog_title));
                        messageDialog.setMessage((CharSequence) getResources().getString(StringIds.str_network));
                        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new ListBankAccountCancelAction()));
                        messageDialog.setButtonText(getResources().getString(StringIds.dialog_ok_button));
                        messageDialog.show();
                    }
                } else {
                    // The dialog needs exactly two cached cards, both with status 0. For example,
                    // statuses [0, 0] show it, while [0, 1] or three cards do not.
                    if (AppConstants.giftCards.size() == 2) {
                        boolean allGiftsNew = true;
                        for (int i = 0; i < AppConstants.giftCards.size(); i++) {
                            GiftCard giftCard = AppConstants.giftCards.get(i);
                            if (giftCard.getStatus() != 0) {
                                allGiftsNew = false;
                                break;
                            }
                        }
                        if (allGiftsNew) {
                            app.ui.dialog4.ImageTwoButtonDialog congratulationDialog = new app.ui.dialog4.ImageTwoButtonDialog(this);
                            congratulationDialog.image.setImageDrawable(getResources().getDrawable(DrawableResources.promotion));
                            congratulationDialog.setTitle(getResources().getString(StringIds.gift_code_congratulation_title));
                            congratulationDialog.setMessage((CharSequence) "gift code congratulation");
                            if (congratulationDialog.negativeButton != null) {
                                congratulationDialog.negativeButton.setText("Chi tiết");
                            }
                            if (congratulationDialog.positiveButton != null) {
                                congratulationDialog.positiveButton.setText("Nạp tiền");
                                congratulationDialog.positiveButton.setVisibility(View.VISIBLE);
                            }
                            // Each lambda builds an ActionCallback and runs it at once, so each
                            // click creates a fresh callback: the negative button opens
                            // PromotionActivity and the positive button opens CashInActivity, both
                            // wrapped by dismiss listeners.
                            congratulationDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(congratulationDialog, v -> new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(ListBankAccountActivity.this, PromotionActivity.class);
                                    startActivity(intent);
                                }
                            }.onAction()));
                            congratulationDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(congratulationDialog, v -> new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(ListBankAccountActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            }.onAction()));
                            congratulationDialog.show();
                            walletSession.setFirstTimeConnect(true);
                        }
                    }
                }
            }
        }

        // One button with two roles chosen by processingPayment, both for its style and for its
        // click handler below.
        otherBankButton = (Button) findViewById(ViewIds.otherBankButton);
        if (processingPayment) {
            otherBankButton.setBackground(getDrawable(DrawableResources.ripple_effect_button_share));
            otherBankButton.setTextColor(getResources().getColor(ColorResources.white));
            otherBankButton.setText("Tiếp tục");
        }
        otherBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a payment, returns RESULT_OK with processingPayment=true to the caller
                // and closes this screen.
                if (processingPayment) {
                    Intent data = new Intent();
                    data.putExtra("processingPayment", processingPayment);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // Otherwise the click only opens a confirmation dialog; nothing is sent until
                    // its positive button is pressed.
                    app.ui.dialog4.AlertTwoButtonDialog unlinkDialog = new app.ui.dialog4.AlertTwoButtonDialog(ListBankAccountActivity.this);
                    unlinkDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    unlinkDialog.setMessage((CharSequence) "Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                    if (unlinkDialog.negativeButton != null) {
                        unlinkDialog.negativeButton.setText("Quay lại");
                    }
                    if (unlinkDialog.positiveButton != null) {
                        unlinkDialog.positiveButton.setText("Đồng Ý");
                        unlinkDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    unlinkDialog.positiveButton.setOnClickListener(new PositiveClickListener(unlinkDialog, v1 -> new ActionCallback() {
                        @Override
                        public void onAction() {
                            // Unlinking needs network. VIETCOMBANK and EXIMBANK unlink through
                            // their banking site in WebviewBankActivity with request code 1,
                            // handled in onActivityResult; any other bank goes through
                            // ConnectBankTask. With no account loaded, nothing happens.
                            if (WalletUtils.isNetworkAvailable(ListBankAccountActivity.this)) {
                                if (bankCustom != null) {
                                    if (bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                        Intent intent = new Intent(ListBankAccountActivity.this, WebviewBankActivity.class);
                                        intent.putExtra("action", "UNCONNECTBANK");
                                        intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                        startActivityForResult(intent, 1);
                                    } else if (bankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                                        Intent intent = new Intent(ListBankAccountActivity.this, WebviewBankActivity.class);
                                        intent.putExtra("action", "UNCONNECTBANK");
                                        intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                        startActivityForResult(intent, 1);
                                    } else {
                                        connectBankTask = new ConnectBankTask(bankCustom);
                                        connectBankTask.execute();
                                    }
                                }
                            } else {
                                // Without network a notice is shown instead, and its OK button
                                // runs UnlinkNetworkRetryAction.
                                app.ui.dialog4.MessageDialog alertDialog = new app.ui.dialog4.MessageDialog(ListBankAccountActivity.this);
                                alertDialog.setTitle(getString(StringIds.app_name));
                                alertDialog.setMessage((CharSequence) getString(StringIds.str_network));
                                alertDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alertDialog, new UnlinkNetworkRetryAction()));
                                alertDialog.setButtonText(getString(StringIds.dialog_ok_button));
                                alertDialog.show();
                            }
                        }
                    }.onAction()));
                    // The negative button runs UnlinkCancelAction, whose onAction body is empty.
                    unlinkDialog.negativeButton.setOnClickListener(new NegativeClickListener(unlinkDialog, v1 -> (new UnlinkCancelAction()).onAction()));
                    unlinkDialog.show();
                }
            }
        });

        // Created before LoadUserInfoTask starts below, because its onPostExecute puts messages in
        // this dialog; the OK button runs ListBankAccountOkAction.
        dialog = new MessageDialog(ListBankAccountActivity.this);
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new ListBankAccountOkAction()));
        dialog.setButtonText(getString(StringIds.dialog_ok_button));

        // User details are reloaded only while the session's verify number is not 1; a successful
        // reply stores the new value.
        if (walletSession.getVerifyIdNumber() != 1) {
            new LoadUserInfoTask(walletSession.getPhone()).execute();
        }
    }

    /**
     * Handles the controller's reply. The progress dialog is hidden for every request, but only
     * GET_GIFT_CARD_LIST is processed.
     */
    @Override
    public void onSuccess(int transId, ApiRequest request, Response2 response) {
        showProgressDialog(false);

        if (request.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
            Gson gson = new Gson();
            ListGiftCard listGiftCard = null;

            if (response.data != null) {
                // response.data is turned into a string and parsed by Gson into ListGiftCard.
                listGiftCard = gson.fromJson(response.data.toString(), ListGiftCard.class);
                if (listGiftCard != null && listGiftCard.getListGiftCard() != null && listGiftCard.getListGiftCard().size() > 0) {
                    Logger.log(TAG3, Logger.LogCategory.UI, AppHelper.newBuilderFromString("===").append(listGiftCard.toString()).toString());
                    // The cache is replaced only when the server list is non-empty, and only cards
                    // with status 0 or 1 are kept. Statuses [0, 2, 0] leave [0, 0] and show the
                    // dialog; a list of only status-2 cards leaves an empty, non-null cache that
                    // onCreate will not fetch again.
                    AppConstants.giftCards = new ArrayList<>();
                    for (GiftCard giftCard : listGiftCard.getListGiftCard()) {
                        if (giftCard.getStatus() == 0 || giftCard.getStatus() == 1) {
                            AppConstants.giftCards.add(giftCard);
                        }
                    }
                    // Same rule as in onCreate: exactly two cards, all with status 0.
                    if (AppConstants.giftCards.size() == 2) {
                        boolean allGiftsNew = true;
                        for (int i = 0; i < AppConstants.giftCards.size(); i++) {
                            GiftCard giftCard = AppConstants.giftCards.get(i);
                            if (giftCard.getStatus() != 0) {
                                allGiftsNew = false;
                                break;
                            }
                        }
                        if (allGiftsNew) {
                            app.ui.dialog4.ImageTwoButtonDialog congratulationDialog = new app.ui.dialog4.ImageTwoButtonDialog(this);
                            congratulationDialog.image.setImageDrawable(getResources().getDrawable(DrawableResources.promotion));
                            congratulationDialog.setTitle(getResources().getString(StringIds.gift_code_congratulation_title));
                            congratulationDialog.setMessage((CharSequence) "gift code congratulation");
                            if (congratulationDialog.negativeButton != null) {
                                congratulationDialog.negativeButton.setText("Chi tiết");
                            }
                            if (congratulationDialog.positiveButton != null) {
                                congratulationDialog.positiveButton.setText("Nạp tiền");
                                congratulationDialog.positiveButton.setVisibility(View.VISIBLE);
                            }
                            congratulationDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(congratulationDialog, v -> new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(ListBankAccountActivity.this, PromotionActivity.class);
                                    startActivity(intent);
                                }
                            }.onAction()));
                            congratulationDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(congratulationDialog, v -> new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(ListBankAccountActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            }.onAction()));
                            congratulationDialog.show();
                            walletSession.setFirstTimeConnect(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only hides the progress dialog; the cache stays null, so a later onCreate that meets the
     * conditions fetches again.
     */
    @Override
    public void onFailure(int transId, ErrorCode errorCode, Response2 response) {
        showProgressDialog(false);
    }

    /**
     * Any request code with RESULT_OK is checked, but only VIETCOMBANK or EXIMBANK accounts then
     * pass RESULT_OK up and close. Results for other banks, such as the OTP screen's, leave this
     * screen open, and any exception, such as a null bankCustom, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            try {
                if (bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK") || bankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * When opened from the bank list, normal back navigation applies; otherwise the home activity
     * starts and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (isFromListBank) {
            super.onBackPressed();
        } else {
            WalletUtils.startHomeActivity(ListBankAccountActivity.this);
            finish();
        }
    }

    /**
     * Runs on every resume while no account is known; once LoadBankListTask sets bankCustom from a
     * non-empty reply, later resumes skip it. The rows were filled in onCreate, so an account
     * loaded here only updates the logo.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (bankCustom == null) {
            new LoadBankListTask().execute();
        }
    }

    /**
     * Fetches the wallet user for one phone number off the main thread, then either stores the
     * result in the session or shows why it failed.
     */
    public class LoadUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        public final String phone;

        public LoadUserInfoTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public WalletUserResponse doInBackground(String[] parameters) {
            WalletApiClient resp = new WalletApiClient();
            return resp.getWalletUser(phone);
        }

        @Override
        public void onCancelled() {
            userInfoTask = null;

        }

        @Override
        public void onPostExecute(final WalletUserResponse info) {
            userInfoTask = null;

            CharSequence errDefine = "Hệ thống đang bận, vui lòng thử lại!";
            if (info != null) {
                // A refreshed token is saved whenever it is present, even when the error code is
                // not 00.
                if (!TextUtils.isEmpty(info.getTokenRefresh())) {
                    walletSession.saveTokenByPhone(info.getTokenRefresh());
                }
                // Code 00 with a wallet user saves its verify number and login details, keeping
                // the stored password; without a wallet user, a not-found message is shown.
                if (info.getErrorCode().equalsIgnoreCase("00")) {

                    if (info.getData().getWalletUser() != null) {
                        walletSession.setVerifyIdNumber(info.getData().getWalletUser().getVerifyIdNumber());
                        walletSession.saveLoginInfo(info.getData().getWalletUser(), info.getData(),info.getTokenRefresh(),walletSession.getPassword());
                    } else {
                        errDefine = "Không tìm thấy thông tin người dùng. Vui lòng thử lại.";
                        dialog.setMessage(errDefine);
                        dialog.show();
                    }
                } else if (info.getErrorCode().equalsIgnoreCase("112")
                        || info.getErrorCode().equalsIgnoreCase("111")
                        || info.getErrorCode().equalsIgnoreCase("900")) {
                    app.common.log.WalletUtils.showSessionExpiredDialog(ListBankAccountActivity.this, info.getErrorCode());
                } else {
                    // Other codes use the message mapped in AppConstants.mainResponseMessages and
                    // fall back to the busy text.
                    if (AppConstants.mainResponseMessages.get(info.getErrorCode()) != null) {
                        errDefine = AppConstants.mainResponseMessages.get(info.getErrorCode());
                    }
                    dialog.setMessage(errDefine);
                    dialog.show();
                }
            } else {
                dialog.setMessage(errDefine);
                dialog.show();
            }
        }
    }

    /**
     * Loads the wallet's bank accounts and adopts the first one as bankCustom, with a loading
     * dialog shown for the whole call.
     */
    public class LoadBankListTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        public app.common.dialog.loading.LoadingDialog loadingDialog;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes background writes
         * visible to onPostExecute.
         */
        public String sessionErrorCode;

        public LoadBankListTask() {
            // Created with the task so that onPreExecute, onCancelled and onPostExecute all use
            // the same dialog.
            this.loadingDialog = new app.common.dialog.loading.LoadingDialog(ListBankAccountActivity.this);
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String[] parameters) {
            SessionManager2 walletSession = SessionManager2.getInstance(ListBankAccountActivity.this);
            WalletBankCustomService service = new WalletBankCustomService();
            // Codes 112, 111 and 900 return null, the same as no response. The code is kept so
            // that onPostExecute can show the session dialog.
            ListWalletBankCustom response = service.listBankAccountsFull(walletSession.getWalletId(), 0L, "", 3);

            if (response != null) {
                if ((response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900"))) {
                    sessionErrorCode = response.getErrorCode();
                    return null;
                } else {
                    return response.getListWalletBankAccount();
                }
            } else {
                return null;
            }
        }

        @Override
        public void onCancelled() {
            bankListTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final List<WalletBankCustom> results) {
            loadingDialog.dismiss();

            // A session error logs the user out and shows the session-expired dialog, and no
            // account is adopted.
            if (sessionErrorCode != null) {
                SessionManager2.getInstance(ListBankAccountActivity.this).setLoggedIn(false);
                app.common.log.WalletUtils.showSessionExpiredDialog(ListBankAccountActivity.this, sessionErrorCode);
                return;
            }

            // Otherwise a null or empty list changes nothing except closing the loading dialog.
            if (results != null && results.size() > 0) {
                // Only the first account is used; later entries are ignored.
                bankCustom = results.get(0);

                logoImage = (ImageView) findViewById(ViewIds.ivLogoBank);
                // For a non-null first entry, the thumbnail URL built from its bank code replaces
                // this logo-extra URL.
                String imageUrl = AppHelper.newBuilderFromString("https://pay.example/img_app/bank/").append(logo).toString();
                if (bankCustom != null) {
                    StringBuilder urlBuilder = AppHelper.newBuilderFromString("https://pay.example/img_app/thumbnail_bank/");
                    imageUrl = AppHelper.appendBankCode(bankCustom, urlBuilder, ".png");
                }
                com.bumptech.glide.Glide.with(ListBankAccountActivity.this)
                        .load(imageUrl)
                        .placeholder(DrawableResources.icon_bank_noname)
                        .centerCrop()
                        .dontAnimate()
                        .into(logoImage);
            }
        }
    }

    /**
     * Sends the unlink request for one account and routes the reply to OTP confirmation, the bank
     * list, the session-expired dialog or an error message.
     */
    public class ConnectBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        /**
         * The task's own account, fixed at construction; inside this task it shadows the
         * activity's bankCustom.
         */
        public final WalletBankCustom bankCustom;
        public final app.common.dialog.loading.LoadingDialog loadingDialog;

        public ConnectBankTask(WalletBankCustom bankCustom) {
            this.bankCustom = bankCustom;
            loadingDialog = new app.common.dialog.loading.LoadingDialog(ListBankAccountActivity.this);
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String[] parameters) {
            WalletBankCustomService service = new WalletBankCustomService();
            SessionManager2 walletSession = SessionManager2.getInstance(ListBankAccountActivity.this);
            // Calls unregisterBankAccount with the account and the session phone off the main
            // thread.
            return service.unregisterBankAccount(bankCustom, walletSession.getPhone());
        }

        @Override
        public void onCancelled() {
            connectBankTask = null;
            loadingDialog.dismiss();

        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result) {
            // Each branch below dismisses the loading dialog before opening the next screen or
            // message.
            connectBankTask = null;
            CharSequence errDefine = "Hệ thống đang bận, vui lòng thử lại!";

            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    // A CHECK_OTP next step opens ConfirmOtpConnectBankActivity with request code
                    // 1, and VIETBANK and MB also receive the result, type REMOVE and
                    // linkOther=true. These comparisons are case-sensitive, unlike the error-code
                    // checks.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ListBankAccountActivity.this, ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager2.getInstance(ListBankAccountActivity.this).getPhone());
                        intent.putExtra("walletBankCustom", bankCustom);
                        if (bankCustom.getCode().equals("VIETBANK") || bankCustom.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("linkOther", true);
                        }
                        startActivityForResult(intent, 1);
                    } else {
                        // Without an OTP step, the bank list opens with isBackHome=true, and this
                        // screen stays in place without finishing.
                        Intent intent = new Intent(ListBankAccountActivity.this, ListBankWalletActivity.class);
                        intent.putExtra("isBackHome", true);
                        startActivity(intent);
                    }
                } else {
                    loadingDialog.dismiss();
                    // Session codes 112, 111 and 900 log the user out and show the session-expired
                    // dialog.
                    if (result.getErrorCode().equalsIgnoreCase("112")|| result.getErrorCode().equalsIgnoreCase("111")|| result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(ListBankAccountActivity.this).setLoggedIn(false);
                        app.common.log.WalletUtils.showSessionExpiredDialog(ListBankAccountActivity.this, result.getErrorCode());
                    } else {
                        MessageDialog dialog = new MessageDialog(ListBankAccountActivity.this);
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialog.setTitle(getString(StringIds.error_dialog_title));
                        // The message mapped to the code replaces the default busy text when one
                        // exists.
                        if (AppConstants.mainResponseMessages.get(result.getErrorCode()) != null) {
                            errDefine = AppConstants.mainResponseMessages.get(result.getErrorCode());
                        }
                        dialog.setMessage(errDefine);
                        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpAction3()));
                        dialog.show();
                    }
                }
            } else {
                // A null reply shows the default busy message under the error title.
                loadingDialog.dismiss();
                MessageDialog dialog = new MessageDialog(ListBankAccountActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.error_dialog_title));
                dialog.setMessage(errDefine);
                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpAction6()));
                dialog.show();
            }
        }
    }
}

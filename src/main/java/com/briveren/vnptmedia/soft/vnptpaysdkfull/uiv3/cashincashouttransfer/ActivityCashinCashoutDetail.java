/*
 * Shows the confirmation screen for moving money into or out of the wallet, works out the fee,
 * checks whether the balance covers the total, and holds the background tasks that submit the
 * operation and route each response. Intent extras and session values fill the activity's fields
 * in onCreate, the fee is computed from the fee table, and rows, the card and the total on the
 * confirm button are built from those fields. The tasks later read the same fields to build their
 * requests, then send the user to an OTP screen, a result screen, a session-expired dialog or an
 * error dialog. The otpAttempts counter caps OTP launches across tasks, and processingPayment
 * decides whether some success screens replace the task stack or report back through
 * onActivityResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutCashRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutCashResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.util.AppHelper;
import org.json.JSONObject;
import app.text.StringUtils;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.resources.R;
import app.wallet.api.CashInService;
import app.wallet.api.CashOutApi;
import app.wallet.api.WalletService;
import app.ui.dialog4.OneButtonDialog;
import app.api.listener.BackPressClickListener2;
import app.api.listener.CashOutSubmitClickListener;
import app.api.listener.DetailBackClickListener;
import app.api.listener.DetailBackClickListenerB;
import app.api.listener.DetailBackHandler;
import app.api.listener.EmptyAsyncCallbackI;
import app.api.listener.EmptyAsyncCallbackJ;
import app.api.listener.EmptyAsyncCallbackK;
import app.api.listener.EmptyCallback2;
import app.api.listener.IdleClickListener2;
import app.api.listener.NoOpClickListener3;
import app.api.listener.NoOpClickListenerA;
import app.api.listener.NoOpClickListenerB;
import app.api.listener.NoopClickListenerFive;
import app.api.listener.NoopClickListenerFour;
import app.api.listener.NoopClickListenerTwo;
import app.api.listener.TransferSubmitClickListener;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * State lives in public fields that onCreate fills. The inner tasks read those fields when they
 * run instead of copying them at construction, except the Transaction, the cash-out amount string
 * and the CashOutCashRequest, which come in through their constructors.
 */
public class ActivityCashinCashoutDetail extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3MoneySourceCard cardView;
    public UIV3PaymentConfirmButton menuCash;
    /**
     * The linked bank from the walletBankConnected extra. It may be null; then no card details are
     * shown and the request builders send requests with none of the bank fields set.
     */
    public WalletBankCustom walletBankCustom;
    public LinearLayout lnInput;
    public UIV3GuideWarningWith2Button bannerNoPay;
    public UIV3TextView infoNameTitle;
    public Typeface typeface;
    /**
     * Held as a long but filled from an int extra, so its range in practice is that of an int. The
     * request builders send it as a plain decimal string with no grouping.
     */
    public long sumAmount = 0;
    /**
     * Compared case-insensitively everywhere except the fee-extra check in onCreate, which uses
     * equals and so needs the exact upper-case CASHOUT.
     */
    public String paymentType = ""; // CASHIN, CASHOUT
    /**
     * When true, the success screens opened by TransactionTask and CashInTask are started for
     * result with request code 1, so onActivityResult can pass the flag back; when false those
     * screens start in a cleared new task.
     */
    public boolean processingPayment = false;
    /**
     * Whole-currency fee added to sumAmount for the button total, the balance check and the
     * amountWithFee request field.
     */
    public int feeAmount = 0;
    /**
     * Percentage rate taken from the matched fee entry; a rate of 0 means the entry's minimum
     * value is charged as a fixed fee.
     */
    public Double feeValue = 0.0;
    /**
     * Floor for the percentage fee; it is applied only when it is greater than zero.
     */
    public int feeMinValue;
    /**
     * Defaults to "0" so WalletCashInTask can still parse it to a long when the session has no
     * user id.
     */
    public String userId = "0";
    /**
     * The session's wallet id narrowed from long to int; WalletCashInTask sends it through
     * getWalletIdW.
     */
    public int walletIdW;
    public String phoneNumber = "";
    /**
     * Formats whole amounts with grouping and no decimals, e.g. 2010000 becomes "2,010,000" in a
     * locale whose grouping separator is a comma.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    /**
     * Filled from the bankType extra. The code branches on WALLET, BANKCONNECTED, BANKOTHER,
     * BANKNAPAS and POINT.
     */
    public String tabSelect = "";
    /**
     * MOBILEMONEY is the only value compared against, case-sensitively, in the row-building code.
     */
    public String cashinType = "";
    /**
     * MOBILEMONEY is the only value given special handling; it picks the mobile money balance,
     * rows and top-up type.
     */
    public String cashoutType = "";

    /**
     * Runs its steps in a fixed order: session values, intent extras, views, fee, detail rows,
     * confirm button, balance gate. The rows, the button total and the balance gate all read
     * feeAmount, so the fee step must finish first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashin_cashout_payment_detail);
        // Asks for dark status bar icons on a light background. This call replaces any other
        // system UI flags set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The session's user id, wallet id and phone are read before the extras; the phone later
        // goes into the requests as the customer code.
        userId = SessionManager2.getInstance(this).getUserId();
        walletIdW = (int) SessionManager2.getInstance(this).getWalletId();
        phoneNumber = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getAvailableBalance2();
        // Keeps userId numeric so the later Long.parseLong in WalletCashInTask does not fall back
        // to leaving the user id unset.
        if(userId == null) {
            userId = "0";
        }
        // Any exception while reading extras is swallowed, leaving the remaining fields at their
        // declared defaults.
        try {
            // Read with getIntExtra, so the caller must put an int; a value of another type, such
            // as a long, yields the default 0.
            sumAmount = getIntent().getIntExtra("sumAmount", 0);
            walletBankCustom = (WalletBankCustom)(getIntent().getSerializableExtra("walletBankConnected"));
            tabSelect = getIntent().getStringExtra("bankType");
            cashinType =  getIntent().getStringExtra("cashinType");
            cashoutType =  getIntent().getStringExtra("cashoutType");
            paymentType = getIntent().getStringExtra("paymentType");
            // The current value, false, is the default when the extra is missing.
            processingPayment = getIntent().getBooleanExtra("processingPayment", processingPayment);
            // For a cash-out the fee comes from the intent and no fee-table lookup runs; a cash-in
            // fee is computed from the table further down.
            if(paymentType != null && paymentType.equals("CASHOUT")) {
                feeAmount = getIntent().getIntExtra("", feeAmount);
            }
        }
        catch (Exception ex) {}
        infoNameTitle = (UIV3TextView)findViewById(R.id.text_info_tittle);
        menuCash = (UIV3PaymentConfirmButton) findViewById(R.id.button_continue);
        bannerNoPay = (UIV3GuideWarningWith2Button)findViewById(R.id.bottom_guide);
        // The banner's first button leads to the top-up screen when the balance is short; setTexts
        // receives the listener at the same time as the texts.
        bannerNoPay.setTexts("", "", "", new UIV3GuideWarningWith2Button.ButtonActionListener() {
            @Override
            public void onFirstButtonClick() {
                Intent intent;
                // For a cash-in, only the WALLET tab gets a top-up path; any other tab returns
                // without navigating.
                if(paymentType.equalsIgnoreCase("CASHIN")) {
                    if(tabSelect != null && tabSelect.equalsIgnoreCase("WALLET")) {
                        intent = new Intent(ActivityCashinCashoutDetail.this, CashInActivity.class);
                        intent.putExtra("processingPayment", true);
                        intent.putExtra("CASHIN_TYPE", "WALLET");
                    }
                    else {
                        return;
                    }
                }
                else {
                    // A mobile money cash-out tops up mobile money; any other cash-out tops up the
                    // wallet. The check uses equalsIgnoreCase directly on cashoutType.
                    if(cashoutType.equalsIgnoreCase("MOBILEMONEY")) {
                        intent = new Intent(ActivityCashinCashoutDetail.this, CashInActivity.class);
                        intent.putExtra("processingPayment", true);
                        intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                    }
                    else {
                        intent = new Intent(ActivityCashinCashoutDetail.this, CashInActivity.class);
                        intent.putExtra("processingPayment", true);
                        intent.putExtra("CASHIN_TYPE", "WALLET");
                    }
                }
                // Android delivers no result for a negative request code, so onActivityResult is
                // not called when the top-up screen closes.
                startActivityForResult(intent, -1);
            }

            // The second banner button has no action.
            @Override
            public void onSecondButtonClick() {

            }
        });
        // The banner's own buttons are hidden right after being configured.
        bannerNoPay.hideButtons();
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        // The bar's back arrow runs the same path as the system back key.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCashinCashoutDetail.this.onBackPressed();
            }
        });
        cardView = (UIV3MoneySourceCard)findViewById(R.id.money_source_card);
        // The money source cannot be changed from this screen.
        cardView.hideChangeButton();
        lnInput = (LinearLayout)findViewById(R.id.lnInput);
        // Fee lookup for a cash-in. An exception inside, such as a null tabSelect or a null
        // walletBankCustom, ends the block and leaves feeAmount at whatever was set so far.
        try {
            if(paymentType.equalsIgnoreCase("CASHIN")) {
                // The WALLET tab gets no fee lookup, so its cash-in fee stays at 0.
                if(!tabSelect.equalsIgnoreCase("WALLET")) {
                    if(tabSelect.equalsIgnoreCase("BANKCONNECTED")) {
                        // Entries are scanned in list order and the first match wins through the
                        // break. An entry with a different level or an account type other than 1
                        // is skipped unless it has no level at all.
                        if (AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                            for (TransactionFee itemFee : AppConstants.transactionFeesA) {
                                Log.e("==BANKID", "" + itemFee.getBankId());
                                // a fee for the user's wallet level, or a fee without a level, for the linked bank
                                if ((walletBankCustom.getBankId() == itemFee.getBankId() && itemFee.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && itemFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2()) && itemFee.getWalletAccountType() == 1)
                                        || (itemFee.getWalletLevel() == null && walletBankCustom.getBankId() == itemFee.getBankId())
                                ) {
                                    // The rate and its floor are copied from the first matching
                                    // entry.
                                    feeValue = itemFee.getCashInFee();
                                    feeMinValue = itemFee.getMinCashInFeeValue();
                                    // A zero rate charges the entry's minimum as a fixed fee; the
                                    // next two checks then leave it unchanged.
                                    if (feeValue == 0) {
                                        feeAmount = itemFee.getMinCashInFeeValue();
                                    }
                                    break;
                                }
                            }
                        }
                        // Percentage fee truncated to an int: a 2000000 amount at rate 0.5 gives
                        // 2000000 × 0.5 / 100 = 10000.
                        if (feeValue > 0) {
                            feeAmount = (int) ((sumAmount * feeValue) / 100.0);
                        }
                        // The floor raises small fees: a 500000 amount at rate 0.5 gives 2500, and
                        // a floor of 3300 lifts it to 3300.
                        if (feeAmount < feeMinValue && feeMinValue > 0) {
                            feeAmount = feeMinValue;
                        }

                    }
                    else if (tabSelect.equalsIgnoreCase("BANKOTHER")) {
                        if (AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                            for (TransactionFee itemFee : AppConstants.transactionFeesA) {
                                Log.e("==BANKID", "" + itemFee.getBankId());
                                // Uses the same matching rule as the linked-bank case: the user's
                                // level with account type 1, or an entry without a level.
                                if (((165 == itemFee.getBankId() && itemFee.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && itemFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2()) && itemFee.getWalletAccountType() == 1)
                                        || (itemFee.getWalletLevel() == null && 165 == itemFee.getBankId()))
                                ) {
                                    // Rate plus fixed extra, with no floor: an amount of 1000000
                                    // at rate 1 with extra 1100 gives 10000 + 1100 = 11100.
                                    feeAmount = (int) ((sumAmount * itemFee.getCashInFeeWithoutLink()) / 100.0) + itemFee.getExtraCashInFeeWithoutLink();
                                    break;
                                }
                            }
                        }
                    }
                    else if (tabSelect.equalsIgnoreCase("BANKNAPAS")) {
                        if (AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                            for (TransactionFee itemFee : AppConstants.transactionFeesA) {
                                Log.e("==BANKID", "" + itemFee.getBankId());
                                if ((189 == itemFee.getBankId() && itemFee.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && itemFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2()) && itemFee.getWalletAccountType() == 1)
                                        || (itemFee.getWalletLevel() == null && 189 == itemFee.getBankId())
                                ) {
                                    feeValue = itemFee.getCashInFee();
                                    feeMinValue = itemFee.getMinCashInFeeValue();
                                    if(feeValue == 0) {
                                        feeAmount = itemFee.getMinCashInFeeValue();
                                    }
                                    break;
                                }
                            }
                        }
                        // Identical to the linked-bank computation; if no entry matched, feeValue
                        // and feeMinValue keep their defaults and feeAmount stays 0.
                        if (feeValue > 0) {
                            feeAmount = (int) ((sumAmount * feeValue) / 100.0);
                        }
                        if (feeAmount < feeMinValue && feeMinValue > 0) {
                            feeAmount = feeMinValue;
                        }
                    }
                }
            }
        }
        catch (Exception aex){

        }

        // Builds the card and the detail rows. An exception stops the remaining rows from being
        // added, but the button and balance steps after the catch still run.
        try {
            // Loading the font from assets fails when the asset is absent; the throw skips every
            // row below.
            this.typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
            String imgUrl = "";
            String moneyTile = "";
            String codeBank = "";
            // Without a linked bank, imgUrl, moneyTile and codeBank stay empty and the card keeps
            // its layout defaults.
            if (walletBankCustom != null) {
                // The logo address comes from putting the bank code in place of the BANK_CODE
                // placeholder. replaceAll treats the code as a replacement string, where "$" and
                // backslash have special meaning.
                imgUrl = "https://payment.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", walletBankCustom.getCode());
                // The card title is the bank code followed by the card number passed through
                // maskLastDigits.
                moneyTile = walletBankCustom.getCode() + " " + WalletUtils.maskLastDigits(walletBankCustom.getCardNumber());
                codeBank = walletBankCustom.getCode();
                cardView.setMoneySource(moneyTile, "", "Ngân hàng đã liên kết", imgUrl, -1);
            }
            // Cash-in rows are added in order: type, source, amount; the fee row is appended after
            // the branch.
            if (paymentType.equalsIgnoreCase("CASHIN")) {
                infoNameTitle.setText("Thông Tin Nạp Tiền");
                // The exact text MOBILEMONEY selects the mobile money row; any other value,
                // including null, gets the default type row.
                if(cashinType !=null && cashinType.equals("MOBILEMONEY")) {
                    lnInput.addView(
                            WalletUtils.createLabelValueRow(
                                    this,
                                    "",
                                    "Nạp vào Mobile Money",
                                    R.color.colorTextPrimary,
                                    typeface
                            )
                    );
                }
                else {
                    lnInput.addView(
                            WalletUtils.createLabelValueRow(
                                    this,
                                    "",
                                    "",
                                    R.color.colorTextPrimary,
                                    typeface
                            )
                    );
                }
                // The WALLET source row has an empty value. Other tabs show the bank code, which
                // needs a linked bank; a null walletBankCustom throws there and ends the block.
                if(tabSelect.equalsIgnoreCase("WALLET")) {
                    lnInput.addView(
                            WalletUtils.createLabelValueRow(
                                    this,
                                    "Nguồn tiền",
                                    "",
                                    R.color.colorTextPrimary,
                                    typeface
                            )
                    );
                }
                else {
                    lnInput.addView(
                            WalletUtils.createLabelValueRow(
                                    this,
                                    "Nguồn tiền",
                                    walletBankCustom.getCode(),
                                    R.color.colorTextPrimary,
                                    typeface
                            )
                    );
                }
                // The amount row is shown in blue, formatted by df.
                lnInput.addView(
                        WalletUtils.createLabelValueRow(
                                this,
                                "",
                                df.format(sumAmount) + "",
                                R.color.colorBlue,
                                typeface
                        )
                );
                cardView.setBottom("");
                // BANKNAPAS redraws the card with empty subtitle text and setcheck(false); every
                // other cash-in tab calls setcheck(true).
                if (tabSelect.equalsIgnoreCase("BANKNAPAS")) {
                    cardView.setMoneySource(moneyTile, "", "", imgUrl, -1);
                    cardView.setcheck(false);
                } else {
                    cardView.setcheck(true);
                }
            }
            else if(paymentType.equalsIgnoreCase("CASHOUT")){
                // Cash-out rows depend on cashoutType and tabSelect; the fee row is appended after
                // the branch, as for cash-in.
                infoNameTitle.setText("Thông Tin Rút Tiền");
                // a mobile money cash-out from another source shows no source card details
                boolean sourceShown = true;
                // A null cashoutType is guarded here and takes the bank branch.
                if(cashoutType != null && cashoutType.equalsIgnoreCase("MOBILEMONEY")) {
                    // POINT and WALLET add the same two rows; equalsIgnoreCase on a null tabSelect
                    // throws and ends the block.
                    if(tabSelect.equalsIgnoreCase("POINT")) {
                        lnInput.addView(
                                WalletUtils.createLabelValueRow(
                                        this,
                                        "Nguồn tiền",
                                        "Mobile Money",
                                        R.color.colorTextPrimary,
                                        typeface
                                )
                        );
                        lnInput.addView(
                                WalletUtils.createLabelValueRow(
                                        this,
                                        "",
                                        df.format(sumAmount) + "",
                                        R.color.colorBlue,
                                        typeface
                                )
                        );
                    }
                    else if(tabSelect.equalsIgnoreCase("WALLET")) {
                        lnInput.addView(
                                WalletUtils.createLabelValueRow(
                                        this,
                                        "Nguồn tiền",
                                        "Mobile Money",
                                        R.color.colorTextPrimary,
                                        typeface
                                )
                        );
                        lnInput.addView(
                                WalletUtils.createLabelValueRow(
                                        this,
                                        "",
                                        df.format(sumAmount) + "",
                                        R.color.colorBlue,
                                        typeface
                                )
                        );
                    }
                    else {
                        sourceShown = false;
                    }
                }
                else {
                    // Non mobile money cash-outs show the bank code, which is empty when no bank
                    // is linked, then the amount.
                    lnInput.addView(
                            WalletUtils.createLabelValueRow(
                                    this,
                                    "",
                                    codeBank,
                                    R.color.colorTextPrimary,
                                    typeface
                            )
                    );
                    lnInput.addView(
                            WalletUtils.createLabelValueRow(
                                    this,
                                    "",
                                    df.format(sumAmount) + "",
                                    R.color.colorBlue,
                                    typeface
                            )
                    );
                }

                // When sourceShown is false, the card's bottom text and check mark keep their
                // layout defaults.
                if (sourceShown) {
                    cardView.setBottom("");
                    cardView.setcheck(true);
                }
            }
            // A positive fee shows its formatted amount in the primary colour; a zero or negative
            // fee gets a green row with empty text.
            if(feeAmount > 0) {
                lnInput.addView(
                    WalletUtils.createLabelValueRow(
                        this,
                        "",
                        df.format(feeAmount) + "",
                        R.color.primary_500,
                        typeface
                    )
                );
            }
            else {
                lnInput.addView(
                        WalletUtils.createLabelValueRow(
                                this,
                                "",
                                "",
                                R.color.green,
                                typeface
                        )
                );
            }
        }
        catch (Exception ex){}

        // The button shows sumAmount + feeAmount, e.g. 2000000 + 10000 as "2,010,000". Each
        // payment type gets its own submit listener built with this activity; a type other than
        // CASHIN or CASHOUT leaves the button untouched.
        if(paymentType.equalsIgnoreCase("CASHIN")) {
            menuCash.setMoneyAndButtonEnabled("", df.format(sumAmount+feeAmount) + "", true, new TransferSubmitClickListener(this));
            menuCash.setMoneyTitle("");
            navigationBar.setTittle("");
        }
        else if(paymentType.equalsIgnoreCase("CASHOUT")) {
            menuCash.setMoneyAndButtonEnabled("", df.format(sumAmount+feeAmount) + "", true, new CashOutSubmitClickListener(this));
            navigationBar.setTittle("");
            menuCash.setMoneyTitle("");
        }

        // Gates the confirm button on the balance. A parse failure or other exception is
        // swallowed, leaving the button enabled and the banner as the layout set it.
        try {
            if(paymentType.equalsIgnoreCase("CASHIN")) {
                // Only wallet-funded cash-ins are checked; bank tabs return here with the button
                // enabled. This is the last step of onCreate, so the return skips nothing else.
                if(tabSelect == null || !tabSelect.equalsIgnoreCase("WALLET")) {
                    return;
                }
                // The prepaid balance string is parsed as an int and compared with the total: a
                // balance of "2000000" against 2000000 + 10000 disables the button and shows the
                // top-up banner.
                if(Integer.parseInt(SessionManager2.getInstance(this).getAvailableBalancePrepaid()) >= sumAmount+feeAmount) {
                    menuCash.setEnable(true);
                    bannerNoPay.setVisibility(View.GONE);
                }
                else {
                    menuCash.setEnable(false);
                    bannerNoPay.setVisibility(View.VISIBLE);
                }
            }
            else if(paymentType.equalsIgnoreCase("CASHOUT")) {
                // A null cashoutType throws on the next line, and the catch leaves the button
                // enabled.
                boolean checkCashOutMMA = false;
                if(cashoutType.equalsIgnoreCase("MOBILEMONEY")) {
                    // Mobile money cash-outs are checked against the mobile money balance, others
                    // against getAvailableBalance2; the total includes the fee.
                    checkCashOutMMA = Integer.parseInt(SessionManager2.getInstance(this).getAvailableBalanceMM()) >= sumAmount+feeAmount;
                }
                else {
                    checkCashOutMMA = Integer.parseInt(SessionManager2.getInstance(this).getAvailableBalance2()) >= sumAmount+feeAmount;
                }
                if(checkCashOutMMA) {
                    menuCash.setEnable(true);
                    bannerNoPay.setVisibility(View.GONE);
                }
                else {
                    menuCash.setEnable(false);
                    bannerNoPay.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception ex){}

    }

    /**
     * Post-increment, so the returned value is the count before this attempt; the callers shown
     * ignore it.
     */
    public static int incrementOtpAttempts(ActivityCashinCashoutDetail detail) {
        return detail.otpAttempts++;
    }

    /**
     * Static accessor used by WalletCashInTask to read walletIdW.
     */
    public static int getWalletIdW(ActivityCashinCashoutDetail detail) {
        return detail.walletIdW;
    }

    /**
     * Submits a prepared Transaction through WalletService and routes the response for both
     * payment types. A success may need an OTP step, limited by otpAttempts, before the result
     * screen.
     */
    public class TransactionTask extends AsyncTask<String, Void, Result> {
        public final ActivityCashinCashoutDetail outer = ActivityCashinCashoutDetail.this;
        public LoadingDialog dialog;
        public final Transaction transaction;

        public TransactionTask(Transaction transaction) {
            this.transaction = transaction;
        }

        /**
         * Runs on a worker thread; the transfer call blocks there, and its Result, possibly null,
         * is handed to onPostExecute on the UI thread.
         */
        @Override
        public Result doInBackground(String... params) {
            return new WalletService().transfer(transaction);
        }

        /**
         * The loading dialog is created and shown on the UI thread before the background call
         * starts.
         */
        @Override
        public void onPreExecute() {
            dialog = new LoadingDialog(ActivityCashinCashoutDetail.this);
            dialog.show();
        }

        /**
         * Routing order: success with OTP, success without OTP, session codes, codes with a mapped
         * message, then the three support codes. A null result or null code skips all of these and
         * gets the busy dialog.
         */
        @Override
        public void onPostExecute(Result result) {
            dialog.dismiss();
            CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            MessageDialog messageDialog;
            if (result != null && result.getErrorCode() != null) {
                // "00" is the only code the code treats as success.
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    Intent intent;
                    if (paymentType.equalsIgnoreCase("CASHIN")) {
                        // An OTP id counts as present only when it is non-null, non-empty and not
                        // the literal text null.
                        if (result.getOtpId() != null && !"".equalsIgnoreCase(result.getOtpId()) && !result.getOtpId().equals("null")) {
                            // After three OTP screens from this activity, a dialog is shown
                            // instead, and its button runs DetailBackClickListener.
                            if (otpAttempts >= 3) {
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                                oneButtonDialog.setTitle("");
                                if (oneButtonDialog.messageText != null) {
                                    oneButtonDialog.messageText.setText("");
                                }
                                oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                                oneButtonDialog.okButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new DetailBackClickListener(this)));
                                oneButtonDialog.show();
                                return;
                            }
                            // The counter is raised before the OTP screen opens, so three launches
                            // bring it to 3 and the next success hits the cap.
                            ActivityCashinCashoutDetail.incrementOtpAttempts(ActivityCashinCashoutDetail.this);
                            // The OTP screen receives the same transaction, amount, bank and tab;
                            // the cash-in type passed is fixed to MOBILEMONEY here, whatever
                            // cashinType holds.
                            Intent otpIntent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashinOtpConfirm.class);
                            otpIntent.putExtra("", feeAmount);
                            otpIntent.putExtra("sumAmount", sumAmount);
                            otpIntent.putExtra("walletBankConnected", walletBankCustom);
                            otpIntent.putExtra("", result.getOtpId());
                            otpIntent.putExtra("transaction", transaction);
                            otpIntent.putExtra("bankType", tabSelect);
                            otpIntent.putExtra("cashinType", "MOBILEMONEY");
                            startActivity(otpIntent);
                            return;
                        }
                        // A failing balance update is ignored; the result screen still opens.
                        try {
                            app.common.log.WalletUtils.updateBalanceFromPayment(result.getData());
                        }
                        catch (Exception ex){}
                        intent = new Intent(ActivityCashinCashoutDetail.this, ActivityPaymentResult.class);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("cashinType", cashinType);
                        intent.putExtra("sumAmount", (int)sumAmount);
                        intent.putExtra("", feeAmount);
                        intent.putExtra("walletBankConnected", walletBankCustom);
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("paymentType", "CASHIN");
                        intent.putExtra("bankType", tabSelect);
                        // Without processingPayment the result screen starts in a fresh task that
                        // clears the back stack, removing this activity.
                        if (!processingPayment) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                    } else {
                        // A success whose paymentType is neither CASHIN nor CASHOUT ends here with
                        // no navigation.
                        if (!paymentType.equalsIgnoreCase("CASHOUT")) {
                            return;
                        }
                        // Same OTP rule as cash-in, but it opens the cash-out OTP screen, and the
                        // capped dialog runs BackPressClickListener2.
                        if (result.getOtpId() != null && !"".equalsIgnoreCase(result.getOtpId()) && !result.getOtpId().equals("null")) {
                            if (otpAttempts >= 3) {
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                                oneButtonDialog.setTitle("");
                                if (oneButtonDialog.messageText != null) {
                                    oneButtonDialog.messageText.setText("");
                                }
                                oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                                oneButtonDialog.okButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new BackPressClickListener2(this)));
                                oneButtonDialog.show();
                                return;
                            }
                            ActivityCashinCashoutDetail.incrementOtpAttempts(ActivityCashinCashoutDetail.this);
                            Intent otpIntent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashoutOtpConfirm.class);
                            otpIntent.putExtra("", feeAmount);
                            otpIntent.putExtra("sumAmount", sumAmount);
                            otpIntent.putExtra("walletBankConnected", walletBankCustom);
                            otpIntent.putExtra("", result.getOtpId());
                            otpIntent.putExtra("transaction", transaction);
                            otpIntent.putExtra("bankType", tabSelect);
                            otpIntent.putExtra("cashoutType", "MOBILEMONEY");
                            startActivity(otpIntent);
                            return;
                        }
                        try {
                            app.common.log.WalletUtils.updateBalanceFromPayment(result.getData());
                        }
                        catch (Exception ex){}
                        intent = new Intent(ActivityCashinCashoutDetail.this, ActivityPaymentResult.class);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("cashinType", cashinType);
                        intent.putExtra("sumAmount", (int)sumAmount);
                        intent.putExtra("", feeAmount);
                        intent.putExtra("walletBankConnected", walletBankCustom);
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("paymentType", "CASHOUT");
                        // The result screen receives MOBILEMONEY as the cash-out type on this
                        // path.
                        intent.putExtra("cashoutType", "MOBILEMONEY");
                        intent.putExtra("bankType", tabSelect);
                        if (!processingPayment) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                    }
                    // Reached only with processingPayment true, from either branch; request code 1
                    // makes onActivityResult handle the screen's reply.
                    startActivityForResult(intent, 1);
                    return;
                }
                // Codes 112, 111 and 900 mark the session as logged out and show the
                // session-expired dialog with the code.
                if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(ActivityCashinCashoutDetail.this).setLoggedIn(false);
                    app.common.log.WalletUtils.showSessionExpiredDialog(ActivityCashinCashoutDetail.this, result.getErrorCode());
                    return;
                }
                // With && binding tighter than ||, this reads as null code, or a code that is none
                // of 51, 93 and 98; those three fall through to the support message.
                if (result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("51") && !result.getErrorCode().equalsIgnoreCase("93") && !result.getErrorCode().equalsIgnoreCase("98")) {
                    MessageDialog errorDialog = new MessageDialog(ActivityCashinCashoutDetail.this);
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    if (errorDialog.messageText != null) {
                        errorDialog.messageText.setText("");
                    }
                    // The message is looked up by error code in mainResponseMessages, with the
                    // busy text as fallback when the code has no entry.
                    errorDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);
                    errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new EmptyAsyncCallbackJ()));
                    errorDialog.show();
                    return;
                }
                // Codes 51, 93 and 98 get an app-titled dialog with the text_alert_cskh_error
                // string, shown by the shared call below.
                messageDialog = new MessageDialog(ActivityCashinCashoutDetail.this);
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage(getString(R.string.text_alert_cskh_error));
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyAsyncCallbackI()));
            } else {
                // A null result or a null error code shows the fixed busy message.
                messageDialog = new MessageDialog(ActivityCashinCashoutDetail.this);
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyAsyncCallbackK()));
            }
            // Shared show call for the two branches above that build messageDialog without
            // returning.
            messageDialog.show();
        }

        /**
         * A cancelled task still dismisses the loading dialog so it does not stay on screen.
         */
        @Override
        public void onCancelled() {
            dialog.dismiss();
        }
    }

    /**
     * Sends a bank-card cash-in built from the linked bank and routes the reply, sending the user
     * to an OTP screen when the server names a next step.
     */
    public class CashInTask extends AsyncTask<String, Void, CashIn> {
        public final ActivityCashinCashoutDetail outer = ActivityCashinCashoutDetail.this;
        /**
         * The loading dialog is built together with the task, so the task must be created on the
         * UI thread with the activity alive.
         */
        public LoadingDialog dialog = new LoadingDialog(ActivityCashinCashoutDetail.this);
        @Override
        public CashIn doInBackground(String... params) {
            // Without a linked bank the request goes out with none of its fields set.
            CashInRequest cashInRequest = new CashInRequest();
            if (walletBankCustom != null) {
                cashInRequest.setAccountId(walletBankCustom.getCardNumber());
                cashInRequest.setActiveId(walletBankCustom.getActiveId());
                cashInRequest.setAmount("" + sumAmount);
                // The bank id comes from getId here; WalletCashInTask uses getBankId instead.
                cashInRequest.setBankId(walletBankCustom.getId());
                cashInRequest.setBankName(walletBankCustom.getCode());
                if(walletBankCustom.getIssueDate() != null) {
                    // The issue date is parsed as "yyyy-MM-dd HH:mm:ss" text and sent as
                    // month/year.
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = formatDate.parse(walletBankCustom.getIssueDate() + "");
                        String thang = "";
                        // Months below 10 are zero-padded: a month of 3 becomes "03", so the card
                        // date reads "03/" followed by WalletUtils.getYear.
                        if (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10) {
                            thang = "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                        } else {
                            thang = "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                        }
                        cashInRequest.setCardDate("" + thang + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)));
                    } catch (Exception ex) {}
                }
                else {
                    cashInRequest.setCardDate("");
                }
                cashInRequest.setCardName(walletBankCustom.getAccountName());
                cashInRequest.setCode("");
                cashInRequest.setCurencyCode("");
                cashInRequest.setCusCode(phoneNumber);
                // Deposit is "1" for cash-in; CashOutTask sends "0".
                cashInRequest.setDeposit("1");
                cashInRequest.setDescription("");
                cashInRequest.setMerchantId("1102");
                cashInRequest.setPmtType("1");
                cashInRequest.setWalletId(walletBankCustom.getWalletId());
            }
            CashInService cashInService = new CashInService();
            CashIn cashIn = cashInService.cashIn(cashInRequest);
            return cashIn;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        /**
         * Clears the activity's cashInTask reference before routing the reply, so it is already
         * null when a dialog or the next screen appears.
         */
        @Override
        public void onPostExecute(CashIn result) {
            ActivityCashinCashoutDetail.this.cashInTask = null;
            dialog.dismiss();
            CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            // A null reply gets a one-button dialog with the busy text whose button runs
            // IdleClickListener2.
            if (result == null) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                oneButtonDialog.setTitle("");
                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new IdleClickListener2()));
                oneButtonDialog.show();
                return;
            }
            // Any code other than "00" is either a session code (112, 111, 900), which logs the
            // user out, or an error shown with its mapped message.
            if (!result.getErrorCode().equalsIgnoreCase("00")) {
                if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900")) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);
                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                    oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoOpClickListener3()));
                    oneButtonDialog.show();
                    return;
                }
                SessionManager2.getInstance(ActivityCashinCashoutDetail.this).setLoggedIn(false);
                app.common.log.WalletUtils.showSessionExpiredDialog(ActivityCashinCashoutDetail.this, result.getErrorCode());
                return;
            }
            // No next step means the cash-in finished; the result screen opens directly.
            if (result.getNextStep() == null || "".equalsIgnoreCase(result.getNextStep())) {
                Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityPaymentResult.class);
                intent.putExtra("paymentResult", true);
                intent.putExtra("cashinType", cashinType);
                intent.putExtra("sumAmount", (int)sumAmount);
                intent.putExtra("", feeAmount);
                intent.putExtra("walletBankConnected", walletBankCustom);
                intent.putExtra("processingPayment", processingPayment);
                intent.putExtra("paymentType", "CASHIN");
                // As in TransactionTask, processingPayment decides between a cleared new task and
                // a launch for result with request code 1.
                if (!processingPayment) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return;
                }
                startActivityForResult(intent, 1);
                return;
            }
            // A named next step opens the cash-in OTP screen with the whole CashIn reply, unless
            // three OTP screens were already opened.
            if (otpAttempts < 3) {
                ActivityCashinCashoutDetail.incrementOtpAttempts(ActivityCashinCashoutDetail.this);
                Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashinOtpConfirm.class);
                intent.putExtra("", feeAmount);
                intent.putExtra("sumAmount", sumAmount);
                intent.putExtra("cashinType", cashinType);
                intent.putExtra("walletBankConnected", walletBankCustom);
                intent.putExtra("processingPayment", processingPayment);
                intent.putExtra("cashInResponse", result);
                startActivity(intent);
                return;
            }
            // too many OTP attempts
            OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
            oneButtonDialog.setTitle("");
            if (oneButtonDialog.messageText != null) {
                oneButtonDialog.messageText.setText("");
            }
            oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
            // The capped dialog's button runs DetailBackClickListenerB with this activity.
            oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new DetailBackClickListenerB(this)));
            oneButtonDialog.show();
        }


        /**
         * Cancellation clears the task reference and dismisses the loading dialog, as
         * onPostExecute does.
         */
        @Override
        public void onCancelled() {
            ActivityCashinCashoutDetail.this.cashInTask = null;
            dialog.dismiss();
        }
    }

    /**
     * Sends a bank cash-out for the amount given at construction instead of sumAmount, then either
     * opens the OTP screen or updates stored balances and shows the result.
     */
    public class CashOutTask extends AsyncTask<String, Void, CashOut> {
        public final ActivityCashinCashoutDetail activity = ActivityCashinCashoutDetail.this;
            public final String amount;

        public CashOutTask(String amount) {
            this.amount = amount;
        }

        @Override
            public CashOut doInBackground(String... params) {

                CashOutRequest cashOutRequest = new CashOutRequest();
                if (walletBankCustom != null) {
                    cashOutRequest.setAccountId(walletBankCustom.getCardNumber());
                    // A missing active id is sent as an empty string rather than null.
                    cashOutRequest.setActiveId(walletBankCustom.getActiveId() == null ? "" : walletBankCustom.getActiveId());
                    cashOutRequest.setAmount(amount);
                    cashOutRequest.setBankId(walletBankCustom.getId());
                    cashOutRequest.setBankName(walletBankCustom.getCode());
                    if(walletBankCustom.getIssueDate() != null) {
                        // Card date is built as in CashInTask: parse, zero-pad the month, append
                        // the year; a parse failure leaves it unset.
                        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date = formatDate.parse(walletBankCustom.getIssueDate() + "");
                            String thang = "";
                            if (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10) {
                                thang = "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                            } else {
                                thang = "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                            }
                            cashOutRequest.setCardDate("" + thang + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)));
                        } catch (Exception ex) {}
                    }
                    else {
                        cashOutRequest.setCardDate("");
                    }
                    cashOutRequest.setCardName(walletBankCustom.getAccountName());
                    cashOutRequest.setCode("");
                    cashOutRequest.setCurencyCode("");
                    cashOutRequest.setCusCode(phoneNumber);
                    // Deposit "0" marks this request as a cash-out, against "1" in the cash-in
                    // requests.
                    cashOutRequest.setDeposit("0");
                    cashOutRequest.setDescription("");
                    cashOutRequest.setMerchantId("1102");
                    cashOutRequest.setPmtType("1");
                    cashOutRequest.setWalletId(walletBankCustom.getWalletId());
                }
                CashOutApi cashOutApi = new CashOutApi();
                CashOut cashOut = cashOutApi.cashOut(cashOutRequest);
                return cashOut;
            }

            @Override
            public void onPreExecute() {
                dialog.show();
            }

            /**
             * Routing order: null reply, success with OTP, success without OTP, session codes,
             * other errors.
             */
            @Override
            public void onPostExecute(CashOut result) {
                ActivityCashinCashoutDetail.this.cashOutTask = null;
                dialog.dismiss();
                CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
                if (result == null) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                    oneButtonDialog.setTitle("");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                    oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListenerFive()));
                    oneButtonDialog.show();
                } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // An OTP step applies only when the bank code matches one specific code or is
                    // empty, ignoring case, and the reply names a non-empty next step; other banks
                    // go straight to the result screen.
                    if( (walletBankCustom.getCode().equalsIgnoreCase("VIETBANK") || walletBankCustom.getCode().equalsIgnoreCase("")) && result.getNextStep() != null && !"".equalsIgnoreCase(result.getNextStep())) {
                        // After three OTP screens from this activity, a dialog whose button runs
                        // DetailBackHandler is shown instead.
                        if (otpAttempts >= 3) {
                            MessageDialog messageDialog = new MessageDialog(ActivityCashinCashoutDetail.this);
                            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                            messageDialog.setTitle(getString(R.string.app_name));
                            messageDialog.setMessage("");
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new DetailBackHandler(this)));
                            messageDialog.show();
                        } else {
                            // The OTP screen receives the whole CashOut reply as cashOutResponse,
                            // together with the amount, the fee and the bank.
                            ActivityCashinCashoutDetail.incrementOtpAttempts(ActivityCashinCashoutDetail.this);
                            Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashoutOtpConfirm.class);
                            intent.putExtra("", feeAmount);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("walletBankConnected", walletBankCustom);
                            intent.putExtra("cashOutResponse", result);
                            startActivity(intent);
                        }
                    }
                    else {
                        // Balance text like "A|100#B|250" stores "100", the first account's last
                        // field, as the prepaid balance and 350, the sum of all last fields, as
                        // the available balance.
                        try {
                            // accounts are separated by '#', fields by '|', the balance is the last field
                            String dataStr = result.getAvailableBalance();
                            if (!TextUtils.isEmpty(dataStr)) {
                                if (dataStr.contains("#")) {
                                    // Only the first account feeds the prepaid balance; a first
                                    // account without "|" leaves it unchanged.
                                    String[] arrStr = dataStr.split("#");
                                    if (arrStr != null && arrStr.length > 0) {
                                        try {
                                            String rawAcc = arrStr[0];
                                            if (rawAcc.contains("|")) {
                                                String[] arrAcc = rawAcc.split("\\|");
                                                if (arrAcc.length >= 2) {
                                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + arrAcc[arrAcc.length - 1]);
                                                }
                                            }
                                        } catch (Exception aex) {}

                                        // Accounts without "|", or whose last field is not a long,
                                        // are skipped, so "A|100#B|x" sums to 100.
                                        long blanceSum = 0;
                                        for (String raw : arrStr) {
                                            if (raw.contains("|")) {
                                                String[] arrAcc = raw.split("\\|");
                                                if (arrAcc.length >= 2) {
                                                    try {
                                                        blanceSum += Long.parseLong(arrAcc[arrAcc.length - 1]);
                                                    } catch (Exception bex) {}
                                                }
                                            }
                                        }
                                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance("" + blanceSum);
                                    }
                                } else {
                                    // A single account like "A|100" sets both balances to "100";
                                    // text without "|" changes neither.
                                    if (dataStr.contains("|")) {
                                        String[] arrStr = dataStr.split("\\|");
                                        if (arrStr.length >= 2) {
                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(arrStr[arrStr.length - 1]);
                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + arrStr[arrStr.length - 1]);
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception ex){}
                        // The result screen starts in a cleared new task whatever
                        // processingPayment holds.
                        Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityPaymentResult.class);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("", feeAmount);
                        intent.putExtra("sumAmount", (int)sumAmount);
                        intent.putExtra("walletBankConnected", walletBankCustom);
                        intent.putExtra("paymentType", "CASHOUT");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(ActivityCashinCashoutDetail.this).setLoggedIn(false);
                    app.common.log.WalletUtils.showSessionExpiredDialog(ActivityCashinCashoutDetail.this, result.getErrorCode());
                } else {
                    // Other error replies still pass their balance text to
                    // updateBalanceFromPayment before showing the mapped or busy message.
                    try {
                        app.common.log.WalletUtils.updateBalanceFromPayment(result.getAvailableBalance());
                    }
                    catch (Exception ex){}
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);

                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                    oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListenerFour()));
                    oneButtonDialog.show();
                }
            }


            /**
             * Cancellation clears the activity's cashOutTask reference and dismisses the dialog.
             */
            @Override
            public void onCancelled() {
                ActivityCashinCashoutDetail.this.cashOutTask = null;
                dialog.dismiss();
            }
        }

    /**
     * Posts a signed JSON cash-out-to-cash request built from the given CashOutCashRequest and
     * parses the reply with Gson; any failure on the network or parse side yields null.
     */
    public class CashOutCashTask extends AsyncTask<String, Void, CashOutCashResponse> {
            public final CashOutCashRequest cashOutCashRequest;

            public CashOutCashTask(CashOutCashRequest cashOutCashRequest) {
                this.cashOutCashRequest = cashOutCashRequest;
            }

            @Override
            public CashOutCashResponse doInBackground(String... params) {
                CashOutCashRequest request = this.cashOutCashRequest;
                String result = "";
                // A fresh request id is made for every execution and goes into both the digest and
                // the body.
                String requestId = UUID.randomUUID().toString();
                String requestDate = AppHelper.formatNow(new SimpleDateFormat(""));
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    // When serviceNameMap has an entry for the path, that name and a slash go
                    // between the wallet base and the path; otherwise nothing is inserted.
                    String serviceName = AppConstants.serviceNameMap.get(AppConstants.cashOutCashPath) == null ? "" : AppConstants.serviceNameMap.get(AppConstants.cashOutCashPath) + "/";
                    String urlString = WalletUtils.serverUrl("rest/wallet/")
                            + serviceName
                            + AppConstants.cashOutCashPath;
                    HttpPost httppost = new HttpPost(urlString);
                    Log.e("------API", urlString);
                    // The digest is SHA-256 hex over the pipe-joined fields followed by a key from
                    // HidingUtil; any change to a field, its order or the separator changes the
                    // digest.
                    String secureCode = WalletUtils.sha256Hex(request.getPartnerId()
                            + "|" + request.getWalletId()
                            + "|" + request.getWalletUserId()
                            + "|" + request.getPhoneNumber()
                            + "|" + request.getAmount()
                            + "|" + request.getPartnerTransactionId()
                            + "|" + request.getFeeAmount()
                            + "|" + request.getTotalAmount()
                            + "|" + requestDate
                            + "|" + requestId
                            + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
                    // The body repeats the signed fields and adds moreInfo, cashOutContent and
                    // walletAccountType, which are not part of the digest.
                    JSONObject data = new JSONObject();
                    data.put("requestDate", requestDate);
                    data.put("requestId", requestId);
                    data.put("secureCode", secureCode);
                    data.put("partnerId", request.getPartnerId());
                    data.put("walletId", request.getWalletId());
                    data.put("walletUserId", request.getWalletUserId());
                    data.put("phoneNumber", request.getPhoneNumber());
                    data.put("amount", request.getAmount());
                    data.put("moreInfo", request.getMoreInfo());
                    data.put("cashOutContent", request.getCashOutContent());
                    data.put("partnerTransactionId", request.getPartnerTransactionId());
                    data.put("feeAmount", request.getFeeAmount());
                    data.put("totalAmount", request.getTotalAmount());
                    data.put("walletAccountType", request.getWalletAccountType());
                    String json = data.toString();
                    Log.e("------JSON", json);
                    StringEntity se = new StringEntity(json);
                    httppost.setEntity(se);
                    httppost.setHeader("Accept", "application/json");
                    httppost.setHeader("Content-type", "application/json");
                    // Authorization is sent empty; X-Auth-Token is added only when the session's
                    // linked account is non-empty.
                    httppost.setHeader("Authorization", "");
                    if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                        httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                    }
                    // Device-Info carries the value built by WalletUtils.buildSignature.
                    httppost.setHeader("Device-Info", WalletUtils.buildSignature());
                    // The body is read whatever the HTTP status; a null content stream sets result
                    // to null.
                    InputStream in = httpclient.execute(httppost).getEntity().getContent();
                    if (in != null) {
                        result = CashOutApi.readStream(in);
                    } else {
                        result = null;
                    }
                } catch (Exception e) {
                    Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
                }
                Log.e("------Result", result);
                if (result != null) {
                    try {
                        // Gson returns null for empty text, so a failed call ends as null;
                        // Primitives.wrap leaves a non-primitive class unchanged, so the cast is a
                        // plain Class.cast.
                        Object parsed = new Gson().fromJson(result, (Type) CashOutCashResponse.class);
                        return Primitives.wrap(CashOutCashResponse.class).cast(parsed);
                    } catch (Exception e) {
                    }
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                dialog.show();
            }

            /**
             * The balance update runs before the code is checked, so a failed reply that carries a
             * balance still updates it.
             */
            @Override
            public void onPostExecute(CashOutCashResponse result) {
                ActivityCashinCashoutDetail.this.cashOutTask = null;
                dialog.dismiss();
                CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
                if (result != null) {
                    try {
                        if(result.getData() != null && !TextUtils.isEmpty(result.getData().getAvailableBalance())) {
                            app.common.log.WalletUtils.updateBalanceFromPayment(result.getData().getAvailableBalance());
                        }
                    }
                    catch (Exception ex){}
                    // Success opens the result screen in a cleared new task, passing the cash-out
                    // type and the tab.
                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                        Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityPaymentResult.class);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("", feeAmount);
                        intent.putExtra("cashoutType", cashoutType);
                        intent.putExtra("sumAmount", (int)sumAmount);
                        intent.putExtra("walletBankConnected", walletBankCustom);
                        intent.putExtra("paymentType", "CASHOUT");
                        intent.putExtra("bankType", tabSelect);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("102") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900")) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);

                        oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                        oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoOpClickListenerB()));
                        oneButtonDialog.show();
                    } else {
                        SessionManager2.getInstance(ActivityCashinCashoutDetail.this).setLoggedIn(false);
                        app.common.log.WalletUtils.showSessionExpiredDialog(ActivityCashinCashoutDetail.this, result.getErrorCode());
                    }
                } else {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                    oneButtonDialog.setTitle("");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                    oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListenerTwo()));
                    oneButtonDialog.show();
                }
            }

            @Override
            public void onCancelled() {
                ActivityCashinCashoutDetail.this.cashOutTask = null;
                dialog.dismiss();
            }
        }

        /**
         * Starts a wallet-side cash-in from the linked bank; a successful reply carries a redirect
         * address that a web view opens to finish the payment.
         */
        public class WalletCashInTask extends AsyncTask<String, Void, CashIn> {
            public LoadingDialog dialog = new LoadingDialog(ActivityCashinCashoutDetail.this);
            @Override
            public CashIn doInBackground(String... params) {
                CashInRequest cashInRequest = new CashInRequest();
                if (walletBankCustom != null) {
                    cashInRequest.setAccountId(walletBankCustom.getCardNumber());
                    cashInRequest.setActiveId(walletBankCustom.getActiveId());
                    cashInRequest.setAmount("" + sumAmount);
                    // Sends the amount with the fee added as plain digits: 2000000 + 10000 is sent
                    // as "2010000".
                    cashInRequest.setAmountWithFee("" + (sumAmount + feeAmount));
                    // Uses getBankId, the bank's id, where CashInTask sends the record's own
                    // getId.
                    cashInRequest.setBankId(walletBankCustom.getBankId());
                    cashInRequest.setBankName(walletBankCustom.getCode());
                    if(walletBankCustom.getIssueDate() != null) {
                        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date = formatDate.parse(walletBankCustom.getIssueDate() + "");
                            String thang = "";
                            if (WalletUtils.getMonth(WalletUtils.toTimestamp(date))  < 10) {
                                thang = "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                            } else {
                                thang = "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                            }
                            cashInRequest.setCardDate("" + thang + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)));
                        } catch (Exception ex) {}
                    }
                    else {
                        cashInRequest.setCardDate("");
                    }
                    cashInRequest.setCardName(walletBankCustom.getAccountName());
                    cashInRequest.setCode("");
                    cashInRequest.setCurencyCode("");
                    cashInRequest.setCusCode(phoneNumber);
                    cashInRequest.setDeposit("1");
                    cashInRequest.setDescription("");
                    cashInRequest.setMerchantId("1102");
                    cashInRequest.setPmtType("1");
                    // The wallet id comes from the session through getWalletIdW, not from the bank
                    // record.
                    cashInRequest.setWalletId(ActivityCashinCashoutDetail.getWalletIdW(ActivityCashinCashoutDetail.this));
                    // The account type is derived from cashinType by toPaymentTypeCode and is left
                    // unset when cashinType is null.
                    if(cashinType != null) {
                        cashInRequest.setWalletAccountType(app.common.log.WalletUtils.toPaymentTypeCode(cashinType));
                    }
                    try {
                        // A userId that is not a number leaves the wallet user id unset; the
                        // request is still sent.
                        cashInRequest.setWalletUserId(Long.parseLong(userId));
                    }
                    catch (Exception ex) {}
                }
                CashInService cashInService = new CashInService();
                CashIn cashIn = cashInService.cashInWallet(cashInRequest);
                return cashIn;
            }

            @Override
            public void onPreExecute() {
                dialog.show();
            }

            /**
             * Routing order: null reply, success, session codes (112, 111, 900), then other
             * errors.
             */
            @Override
            public void onPostExecute(CashIn result) {
                ActivityCashinCashoutDetail.this.walletCashInTask = null;
                dialog.dismiss();
                CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
                if (result == null) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashinCashoutDetail.this);
                    oneButtonDialog.setTitle("");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(""));
                    oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoOpClickListenerA()));
                    oneButtonDialog.show();
                } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // Success opens the bank web view with the redirect address, amount, fee,
                    // bank, processingPayment and cash-in type; this activity stays on the back
                    // stack.
                    Intent intent = new Intent(ActivityCashinCashoutDetail.this, com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity.class);
                    intent.putExtra("urlRedirect", result.getRedirectUrl());
                    intent.putExtra("sumAmount", (int)sumAmount);
                    intent.putExtra("", feeAmount);
                    intent.putExtra("walletBankConnected", walletBankCustom);
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("cashinType", cashinType);
                    startActivity(intent);
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(ActivityCashinCashoutDetail.this).setLoggedIn(false);
                    app.common.log.WalletUtils.showSessionExpiredDialog(ActivityCashinCashoutDetail.this, result.getErrorCode());
                } else {
                    // Other errors show an app-titled dialog with the mapped message, or the busy
                    // text when unmapped.
                    MessageDialog messageDialog = new MessageDialog(ActivityCashinCashoutDetail.this);
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallback2()));

                    messageDialog.show();
                }


            }


            /**
             * Cancellation clears the walletCashInTask reference and dismisses the dialog.
             */
            @Override
            public void onCancelled() {
                ActivityCashinCashoutDetail.this.walletCashInTask = null;
                dialog.dismiss();
            }
        }

    /**
     * Each task's onPostExecute and onCancelled set its own reference back to null.
     */
    public CashInTask cashInTask = null;
    public WalletCashInTask walletCashInTask = null;

    public LoadingDialog dialog = null;

    /**
     * Shared by TransactionTask, CashInTask and CashOutTask; each checks it before incrementing,
     * so together they open an OTP screen at most three times per activity instance.
     */
    public int otpAttempts = 0;
    public ActivityCashinCashoutDetail.CashOutTask cashOutTask = null;
    public ActivityCashinCashoutDetail.CashOutCashTask cashOutCashTask = null;

    /**
     * Handles replies from result screens started with request code 1. When a screen returns OK
     * with processingPayment true, this activity returns OK with its own processingPayment value
     * to its caller and finishes; any other reply leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                boolean hasPayment = data.getBooleanExtra("processingPayment", false);
                if (hasPayment) {
                    Intent intent = new Intent();
                    intent.putExtra("processingPayment", processingPayment);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


}

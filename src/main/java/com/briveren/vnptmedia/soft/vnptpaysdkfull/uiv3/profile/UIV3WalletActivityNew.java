/*
 * Shows the wallet's transaction-limit screen. onCreate picks a layout from the session's wallet
 * status and builds a two-page view pager. It then draws limit progress bars from two static fee
 * lists kept on AppConstants. If either list is null or empty, a chained pair of AsyncTasks
 * fetches them first, and the second task dismisses the loading dialog and calls updateLimitViews.
 * updateLimitViews copies the list rows into per-level fields (level 2, levels 3/4, level 5),
 * turns them into whole-million blocks and passes those to the bars. On the inactive layout, the
 * two tab headers flip isDisTabSelected, and updateTabView restyles the inactive bars to match.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBarNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wallet.api.TransactionService;
import app.util2.AppConstants;
import app.session.SessionManager2;
import app.wallet.history.WalletPagerAdapter2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;
import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;

/**
 * All work runs on the main thread except the two doInBackground fetches. The nested task classes
 * are inner classes, so their callbacks write this activity's dialog and fields directly.
 */
public class UIV3WalletActivityNew extends BaseActivity {

    // Màn hình
    public int screenWidth;
    // Tab không hoạt động
    public UIV3TextView disTitleView;
    /**
     * These title views and the two dividers form the tab header. updateTabView swaps their
     * colours and divider visibility, so both titles and both dividers must be looked up before it
     * runs.
     */
    public UIV3TextView actTitleView;
    public View disDivider;
    public View actDivider;
    public ViewPager viewPager;
    public SessionManager2 userSession;
    /**
     * The active-layout bars are looked up only when the session status is 1 and stay null
     * otherwise. updateLimitViews therefore touches them only inside its status-1 branch.
     */
    public UIV3IndentifiProgressBarNew cashinPaymentBar;
    public UIV3IndentifiProgressBarNew cashoutPaymentBar;
    public UIV3IndentifiProgressBarNew transferPaymentBar;
    public UIV3IndentifiProgressBarNew receivedPaymentBar;
    public UIV3IndentifiProgressBarNew maxPaymentBar;
    public UIV3IndentifiProgressBarNew totalPaymentBar;
    /**
     * The inactive-layout bars are looked up in onCreate whatever the status. updateTabView calls
     * them, and updateLimitViews updates them when the status is not 1.
     */
    public UIV3IndentifiProgressBarNew maxPaymentDisBar;
    public UIV3IndentifiProgressBarNew receivedPaymentDisBar;
    public UIV3IndentifiProgressBarNew transferPaymentDisBar;
    public UIV3IndentifiProgressBarNew cashoutPaymentDisBar;
    public UIV3IndentifiProgressBarNew cashinPaymentDisBar;
    /**
     * Shown just before the fetch chain starts and dismissed by LoadTransactionFeeTask, on both
     * normal completion and cancel.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * These hold the raw limits for the user's own wallet level, chosen in updateLimitViews. They
     * stay 0 until a matching level branch runs, and are divided by 1,000,000 when passed to the
     * bars.
     */
    public int selectedCashInLimit;
    public int selectedTransferLimit;
    public int selectedReceiveLimit;
    public int selectedPaymentLimit;
    public int selectedCashOutLimit;
    /**
     * Defaults are used when the fee lists hold no row for a level. Level 2 starts at 0, levels
     * 3/4 at 30,000,000 (30 blocks) and level 5 at 15,000,000 (15 blocks). Each updateLimitViews
     * call may overwrite them.
     */
    public int maxPaymentLevel2 = 0;
    public int maxPaymentLevel34 = 30000000;
    public int maxPaymentLevel5 = 15000000;
    public int maxTransferLevel2 = 0;
    public int maxTransferLevel34 = 30000000;
    public int maxTransferLevel5 = 15000000;
    public int maxReceiveLevel2 = 0;
    public int maxReceiveLevel34 = 30000000;
    public int maxReceiveLevel5 = 15000000;
    public int maxCashInLevel2 = 0;
    public int maxCashInLevel34 = 30000000;
    public int maxCashInLevel5 = 15000000;
    public int maxCashOutLevel2 = 0;
    public int maxCashOutLevel34 = 30000000;
    public int maxCashOutLevel5 = 15000000;

    /**
     * Outer keys 1, 2 and 3 hold the block maps for level 2, levels 3/4 and level 5. Inner keys 0
     * to 4 are payment, cash-in, cash-out, transfer and receive. Each updateLimitViews call
     * replaces all three entries.
     */
    public Map<Integer, Map<Integer, Integer>> limitsByType = new HashMap<>();

    /**
     * Starts true, so the inactive bars use the showLow style until the other header is tapped.
     */
    public boolean isDisTabSelected = true;

    public UIV3WalletActivityNew() {
        // Định dạng tiền Việt
        new DecimalFormat("###,###");
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_wallet_user_uiv3_new);
        // The dialog is created before any path that may call show() further down in this method.
        loadingDialog = new LoadingDialog(this);
        userSession = SessionManager2.getInstance(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Only the pixel width is kept. updateLimitViews derives every bar width from it, so it
        // must be set before that method runs.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes this activity; nothing is saved first.
                finish();
            }
        });
        viewPager = findViewById(ViewIds.viewPager);
        // stateMap maps each tab id to whether that tab is the user's current state. tabIdList
        // fixes the page order passed to the adapter, which always ends up as id 1 and then id 5.
        Map<Integer, Boolean> stateMap = new HashMap<>();
        List<Integer> tabIdList = new ArrayList<>();
        // Tab không hoạt động
        View llInactive = findViewById(ViewIds.llInactive);
        // Tab đang hoạt động
        View llActive = findViewById(ViewIds.llActive);
        UIV3TextView cashinTitle = findViewById(ViewIds.tvCashinTitle);
        UIV3TextView cashoutTitle = findViewById(ViewIds.tvCashoutTitle);
        UIV3TextView transferTitle = findViewById(ViewIds.tvTransferTitle);
        UIV3TextView receiveTitle = findViewById(ViewIds.tvReceiveTitle);
        UIV3TextView paymentDisTitle = findViewById(ViewIds.tvPaymentDis);
        receivedPaymentDisBar = findViewById(ViewIds.progressReceivedPaymentDis);
        transferPaymentDisBar = findViewById(ViewIds.progressTransferPaymentDis);
        cashoutPaymentDisBar = findViewById(ViewIds.progressCashoutPaymentDis);
        cashinPaymentDisBar = findViewById(ViewIds.progressCashinPaymentDis);
        maxPaymentDisBar = findViewById(ViewIds.progressMaxPaymentDis);
        disTitleView = findViewById(ViewIds.tvDisTextTitle);
        disDivider = findViewById(ViewIds.vDivideDis);
        actTitleView = findViewById(ViewIds.tvActTextTitle);
        actDivider = findViewById(ViewIds.vDivideAct);
        // The header handlers only change the flag and restyle the inactive bars; they do not move
        // the view pager.
        findViewById(ViewIds.rlDis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisTabSelected = true;
                updateTabView();
            }
        });
        findViewById(ViewIds.rlActive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisTabSelected = false;
                updateTabView();
            }
        });
        // Nếu ví đã kích hoạt
        if (userSession.getStatus() == 1) {
            // Tab đang hoạt động
            stateMap.put(1, true);
            // Status 1 marks tab 1 as current and shows the active layout. The active bars are
            // found here and nowhere else.
            tabIdList.add(1);
            llActive.setVisibility(View.VISIBLE);
            llInactive.setVisibility(View.GONE);
            cashinPaymentBar = findViewById(ViewIds.progressCashinPayment);
            cashoutPaymentBar = findViewById(ViewIds.progressCashoutPayment);
            transferPaymentBar = findViewById(ViewIds.progressTransferPayment);
            receivedPaymentBar = findViewById(ViewIds.progressReceivedPayment);
            maxPaymentBar = findViewById(ViewIds.progressMaxPayment);
            totalPaymentBar = findViewById(ViewIds.progressTotalPayment);
        } else {
            // Tab không hoạt động
            stateMap.put(1, false);
            // Any status other than 1 marks tab 1 as not current and shows the inactive layout
            // with its two-step checklist (identity, bank link).
            tabIdList.add(1);
            llActive.setVisibility(View.GONE);
            llInactive.setVisibility(View.VISIBLE);
            UIV3TextViewCheckPassWord checkPassWord = findViewById(ViewIds.text_check1);
            // The state is set twice; the second call also sets empty text.
            checkPassWord.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            checkPassWord.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "");
            // Xác thực hoặc liên kết ngân hàng
            Button btnCall = (UIV3Button) findViewById(ViewIds.btnDo);
            // Progress bar hiện tại
            ProgressBar prg = findViewById(ViewIds.progressBar);
            TextView tvPercent = (UIV3TextView) findViewById(ViewIds.tvPercent);
            ImageView imvIden = findViewById(ViewIds.ivIden);
            TextView tvIden = findViewById(ViewIds.tvIden);
            ImageView imvBank = findViewById(ViewIds.ivBank);
            TextView tvBank = findViewById(ViewIds.tvBank);
            // statusIdentifi 1 means identity is still pending. It is set only when the customer
            // info id is <= 0 and eKYC has not succeeded, and then reset to 0 if the KYC status is
            // 1. For example, id 0, eKYC false and KYC status 1 give 0, counted as done.
            int statusIdentifi = 0;
            // Nếu chưa xác thực tài khoản
            if (userSession.getCustomerInforId() <= 0 && !userSession.isEkycSuccess()) {
                statusIdentifi = 1;
            }
            if (statusIdentifi != 0) {
                if (userSession.getKycStatus() == 1) {
                    statusIdentifi = 0;
                }
            }
            // statusBank 1 means no bank is linked, which is a link count of 0 or below.
            int statusBank = 0;
            // Nếu chưa liên kết ngân hàng
            if (userSession.getNumberLinkBank() <= 0) {
                statusBank = 1;
            }
            // Màu chữ =================================================================================================
            int tvIdenColorId = 0;
            // Nếu chưa xác thực tài khoản
            if (statusIdentifi != 0) {
                // A pending step shows the radio-off icon in the neural_900 colour; a done step
                // shows the success icon in the success colour.
                imvIden.setImageResource(DrawableResources.ic_radio_off);
                tvIdenColorId = ColorResources.neural_900;
            } else {
                tvIdenColorId = ColorResources.sematic_success_500;
                imvIden.setImageResource(DrawableResources.icon_success);
            }
            // The colour id is resolved through ContextCompat, so the value passed is the colour
            // itself rather than the resource id.
            tvIden.setTextColor(ContextCompat.getColor(this, tvIdenColorId));
            int tvBankColorId = 0;
            // Nếu chưa liên kết ngân hàng
            if (statusBank != 0) {
                imvBank.setImageResource(DrawableResources.ic_radio_off);
                tvBankColorId = ColorResources.neural_900;
            } else {
                tvBankColorId = ColorResources.sematic_success_500;
                imvBank.setImageResource(DrawableResources.icon_success);
            }
            // The bank row follows the same pending/done styling as the identity row.
            tvBank.setTextColor(ContextCompat.getColor(this, tvBankColorId));
            // Phần trăm xác thực =====================================================================================
            if (statusIdentifi != 0 && statusBank != 0) {
                // Two pending steps give 0% and one gives 50%. When both steps are done, neither
                // the bar nor the label is set here, so they keep their layout values.
                prg.setProgress(0);
                tvPercent.setText("0%");
            } else if (statusIdentifi != 0 || statusBank != 0) {
                prg.setProgress(50);
                tvPercent.setText("50%");
            }
            // Xử lý button ============================================================================================
            // Nếu chưa xác thực tài khoản
            if (statusIdentifi != 0) {
                // Identity takes priority: the button handles the bank link only when identity is
                // done. When both steps are done, the button gets no text or listener here.
                btnCall.setText("X\u00e1c th\u1ef1c ngay");
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SessionManager2 userSession = SessionManager2.getInstance(UIV3WalletActivityNew.this);
                        // The KYC status is read again at click time from a fresh session lookup,
                        // because it may have changed since onCreate. Status 0 shows an info
                        // dialog whose button callback does nothing; any other status opens the
                        // identification screen.
                        if (userSession.getKycStatus() == 0) {
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3WalletActivityNew.this);
                            dialog.setTitleText("Th\u00f4ng Tin \u0110ang X\u1eed L\u00fd");
                            // The cast is needed because messageView and actionButton are reached
                            // through OneButtonDialog, not through BaseDialog.
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            // Nội dung
                            if (oneButtonDialog.messageView != null) oneButtonDialog.messageView.setText("");
                            // Button
                            oneButtonDialog.actionButton.setText(StringUtils.toDisplayText(""));
                            oneButtonDialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            oneButtonDialog.actionButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            oneButtonDialog.showDialog();
                        } else {
                            Intent intent = new Intent(UIV3WalletActivityNew.this, UIV3IdentifiAccount.class);
                            startActivity(intent);
                        }
                    }
                });
            } else if (statusBank != 0) {
                // This branch is reached only when identity is done and no bank is linked. It
                // opens the bank-selection screen.
                btnCall.setText("Li\u00ean k\u1ebft ngay");
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(UIV3WalletActivityNew.this, ActivityChoseBankToConnect.class);
                        startActivity(intent);
                    }
                });
            }
        }
        // Tab không hoạt động
        stateMap.put(5, false);
        // Tab 5 is added as not current in both branches, so the adapter always gets two pages: id
        // 1 with the status-based flag, then id 5 with false.
        tabIdList.add(5);
        // The 15 dp value is converted to pixels with the current context before being used as the
        // gap between pages.
        viewPager.setPageMargin(JsonUtils.dpToPx(15.0f, this));
        WalletPagerAdapter2 walletPagerAdapter = new WalletPagerAdapter2(UIV3WalletActivityNew.this, stateMap, tabIdList);
        viewPager.setAdapter(walletPagerAdapter);

        // Nội dung hạn mức
        String disTextLimit1 = "";
        String disTextLimit2 = "";
        String spanLimit = disTextLimit1 + "" + disTextLimit2;
        SpannableString spannableString = new SpannableString(spanLimit);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900)),
                spanLimit.indexOf(""), spanLimit.indexOf("") + 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                spanLimit.indexOf(""), spanLimit.indexOf("") + 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((UIV3TextView) findViewById(ViewIds.tvDisLimitTitle)).setText(spannableString);
        ((UIV3TextView) findViewById(ViewIds.tvTitlePaymentActive)).setText(spannableString);
        // Total
        String titlePaymentLevel = "T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng";
        String levelPayment = titlePaymentLevel + "";
        SpannableString spannablePayment = new SpannableString(levelPayment);
        // levelPayment equals the title text, so indexOf returns 0 and the end index equals its
        // length. The colour and bold spans therefore cover the whole string.
        spannablePayment.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900)),
                levelPayment.indexOf("T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng"), levelPayment.indexOf("T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng") + "T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePayment.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                levelPayment.indexOf("T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng"), levelPayment.indexOf("T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng") + "T\u1ed5ng h\u1ea1n m\u1ee9c / th\u00e1ng".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((UIV3TextView) findViewById(ViewIds.tvTitleTotalActive)).setText(spannablePayment);
        // Lấy dữ liệu ====================
        if (AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.isEmpty() || AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.isEmpty()) {

            // The lists are fetched only when either static list is null or empty. Otherwise the
            // cached lists, shared by every instance through AppConstants, are drawn at once
            // without a network call.
            loadingDialog.show();
            // Only the limit task is started here; it starts the fee task itself when it finishes
            // or is cancelled.
            new LoadTransactionLimitTask().execute();

        } else {
            // Hiển thị hạn mức -----------------
            updateLimitViews();
        }

    }

    /**
     * This method only restyles the header and the five inactive bars. The selected header gets
     * primary_500 and its divider, and the bars switch between showLow (inactive tab selected) and
     * showNormal.
     */
    public final void updateTabView() {
        if (isDisTabSelected) {
            disTitleView.setTextColor(ContextCompat.getColor(UIV3WalletActivityNew.this, ColorResources.primary_500));
            actTitleView.setTextColor(ContextCompat.getColor(UIV3WalletActivityNew.this, ColorResources.neural_900));
            disDivider.setVisibility(View.VISIBLE);
            actDivider.setVisibility(View.GONE);
            maxPaymentDisBar.showLow();
            cashinPaymentDisBar.showLow();
            cashoutPaymentDisBar.showLow();
            transferPaymentDisBar.showLow();
            receivedPaymentDisBar.showLow();
        } else {
            disTitleView.setTextColor(ContextCompat.getColor(UIV3WalletActivityNew.this, ColorResources.neural_900));
            actTitleView.setTextColor(ContextCompat.getColor(UIV3WalletActivityNew.this, ColorResources.primary_500));
            disDivider.setVisibility(View.GONE);
            actDivider.setVisibility(View.VISIBLE);
            maxPaymentDisBar.showNormal();
            cashinPaymentDisBar.showNormal();
            cashoutPaymentDisBar.showNormal();
            transferPaymentDisBar.showNormal();
            receivedPaymentDisBar.showNormal();
        }
    }

    /**
     * Reads both static lists into the per-level fields, builds limitsByType, then draws whichever
     * bar set matches the session status. Fields with no matching row keep their current values,
     * so empty lists fall back to the defaults.
     */
    public final void updateLimitViews() {
        // Lưu lại
        List<TransactionFee> transactionFeesC = AppConstants.transactionFeesB;
        if (transactionFeesC != null && transactionFeesC.size() > 0) {
            for (TransactionFee fee : AppConstants.transactionFeesB) {
                if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                    // Payment
                    maxPaymentLevel2 = fee.getMaxPaymentPerDay();
                    maxTransferLevel2 = fee.getMaxTransferPerDay();
                    maxReceiveLevel2 = fee.getMaxTransferPerDay();
                } else if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                    maxPaymentLevel34 = fee.getMaxPaymentPerDay();
                    maxTransferLevel34 = fee.getMaxTransferPerDay();
                    maxReceiveLevel34 = fee.getMaxTransferPerDay();

                } else if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                    // Payment
                    maxPaymentLevel5 = fee.getMaxPaymentPerDay();
                    maxTransferLevel5 = fee.getMaxTransferPerDay();
                    maxReceiveLevel5 = fee.getMaxTransferPerDay();
                }
            }
        }

        // Cash-in and cash-out limits come only from rows whose bank id equals 165; all other rows
        // are skipped.
        List<TransactionFee> transactionFeesD = AppConstants.transactionFeesA;
        if (transactionFeesD != null && transactionFeesD.size() > 0) {
            for (TransactionFee fee : AppConstants.transactionFeesA) {
                if (fee.getBankId() == 165) {
                    if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                        // Payment
                        maxCashInLevel2 = fee.getMaxCashInPerDay();
                        maxCashOutLevel2 = fee.getMaxCashOutPerDay();
                    } else if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                        // Payment
                        maxCashInLevel34 = fee.getMaxCashInPerDay();
                        maxCashOutLevel34 = fee.getMaxCashOutPerDay();
                    } else if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                        // Payment
                        maxCashInLevel5 = fee.getMaxCashInPerDay();
                        maxCashOutLevel5 = fee.getMaxCashOutPerDay();
                    }
                }
            }
        }
        // Tạo mốc ++++
        // Map cho loại 1
        int maxPaymentLevel2Block = maxPaymentLevel2 / 1000000;
        int cashinLimit = maxCashInLevel2 / 1000000;
        // Level 2 fills only payment and cash-in from data; keys 2 to 4 are fixed at 0.
        Map<Integer, Integer> map1 = new HashMap<>();
        map1.put(0, maxPaymentLevel2Block);
        map1.put(1, cashinLimit); // Tiền nạp
        map1.put(2, 0); // Tiền rút
        map1.put(3, 0); // Tiền chuyển
        map1.put(4, 0);
        // Map cho loại 2
        Map<Integer, Integer> map2 = new HashMap<>();
        int maxPaymentLevel34Block = maxPaymentLevel34 / 1000000;
        int maxCashInLevel34Block = maxCashInLevel34 / 1000000;
        int maxCashoutLevel34Block = maxCashOutLevel34 / 1000000;
        int maxTransferLevel34Block = maxTransferLevel34 / 1000000;
        int maxReceiveLevel34Block = maxReceiveLevel34 / 1000000;
        map2.put(0, maxPaymentLevel34Block); // số mốc 1
        map2.put(1, maxCashInLevel34Block); // số mốc 2
        map2.put(2, maxCashoutLevel34Block); // số mốc 3
        map2.put(3, maxTransferLevel34Block); // số mốc 4
        map2.put(4, maxReceiveLevel34Block); // số mốc 5

        // Map cho loại 3
        int maxPaymentLevel5Block = maxPaymentLevel5 / 1000000;
        int maxCashInLevel5Block = maxCashInLevel5 / 1000000;
        int maxCashoutLevel5Block = maxCashOutLevel5 / 1000000;
        int maxTransferLevel5Block = maxTransferLevel5 / 1000000;
        int maxReceiveLevel5Block = maxReceiveLevel5 / 1000000;
        Map<Integer, Integer> map3 = new HashMap<>();
        map3.put(0, maxPaymentLevel5Block); // số mốc 1
        map3.put(1, maxCashInLevel5Block); // số mốc 2
        map3.put(2, maxCashoutLevel5Block); // số mốc 3
        map3.put(3, maxTransferLevel5Block); // số mốc 4
        map3.put(4, maxReceiveLevel5Block); // số mốc 5
        // put replaces any maps from an earlier call, so limitsByType always reflects the latest
        // lists.
        limitsByType.put(1, map1);
        limitsByType.put(2, map2);
        limitsByType.put(3, map3);
        // Bar width is the screen width minus twice the dimen_16dp offset and one dimen_80dp
        // offset. With 48 px and 240 px offsets on a 1080 px screen, that is 1080 - 96 - 240 =
        // 744.
        int paddingStartEnd = getResources().getDimensionPixelOffset(DimenResources.dimen_16dp);
        int widthProgress = screenWidth - paddingStartEnd * 2;
        int separateWidth = getResources().getDimensionPixelOffset(DimenResources.dimen_80dp);
        widthProgress = widthProgress - separateWidth;
        // The status is read again here rather than taken from onCreate. It must still be 1 for
        // the active bars, which are non-null only in that case.
        if (userSession.getStatus() == 1) {
            String walletLeve = userSession.getWalletLevel2();
            // An empty level, "1" or "2" selects the level-2 limits, and "3" or "4" selects the
            // level-3/4 limits. Any other value, such as "5", leaves the selected fields as they
            // were, which is 0 on the first call.
            if (!TextUtils.isEmpty(walletLeve) && !walletLeve.equalsIgnoreCase("1") && !walletLeve.equalsIgnoreCase("2")) {
                if (walletLeve.equalsIgnoreCase("3") || walletLeve.equalsIgnoreCase("4")) {
                    selectedPaymentLimit = maxPaymentLevel34;
                    selectedCashInLimit = maxCashInLevel34;
                    selectedCashOutLimit = maxCashOutLevel34;
                    selectedTransferLimit = maxTransferLevel34;
                    selectedReceiveLimit = maxReceiveLevel34;
                }
            } else {
                selectedPaymentLimit = maxPaymentLevel2;
                selectedCashInLimit = maxCashInLevel2;
                selectedCashOutLimit = maxCashOutLevel2;
                selectedTransferLimit = maxTransferLevel2;
                selectedReceiveLimit = maxReceiveLevel2;
            }
            // Each active bar gets the width, 0, the level-3/4 block, the level-5 block and the
            // user's own block. With the defaults and level "3", payment passes 744, 0, 30, 15 and
            // 30 in the example above.
            maxPaymentBar.addIndicator(widthProgress, 0, maxPaymentLevel34 / 1000000, maxPaymentLevel5 / 1000000, selectedPaymentLimit / 1000000);
            cashinPaymentBar.addIndicator(widthProgress, 0, maxCashInLevel34 / 1000000, maxCashInLevel5 / 1000000, selectedCashInLimit / 1000000);
            cashoutPaymentBar.addIndicator(widthProgress, 0, maxCashOutLevel34 / 1000000, maxCashOutLevel5 / 1000000, selectedCashOutLimit / 1000000);
            transferPaymentBar.addIndicator(widthProgress, 0, maxTransferLevel34 / 1000000, maxTransferLevel5 / 1000000, selectedTransferLimit / 1000000);
            receivedPaymentBar.addIndicator(widthProgress, 0, maxReceiveLevel34 / 1000000, maxReceiveLevel5 / 1000000, selectedReceiveLimit / 1000000);
            // The total bar is narrowed by one more dimen_16dp and dimen_80dp offset, so 744
            // becomes 744 - 48 - 240 = 456 in the example. It always gets the fixed values 0, 100,
            // 100 and 100.
            widthProgress = widthProgress - getResources().getDimensionPixelOffset(DimenResources.dimen_16dp);
            widthProgress = widthProgress - getResources().getDimensionPixelOffset(DimenResources.dimen_80dp);
            totalPaymentBar.showSingleIndicator(widthProgress, 0, 100, 100, 100);
        } else {
            // Inactive bars get the same width and level blocks but no user block.
            maxPaymentDisBar.updateProgress(widthProgress, 0, maxPaymentLevel34 / 1000000, maxPaymentLevel5 / 1000000);
            cashinPaymentDisBar.updateProgress(widthProgress, 0, maxCashInLevel34 / 1000000, maxCashInLevel5 / 1000000);
            cashoutPaymentDisBar.updateProgress(widthProgress, 0, maxCashOutLevel34 / 1000000, maxCashOutLevel5 / 1000000);
            transferPaymentDisBar.updateProgress(widthProgress, 0, maxTransferLevel34 / 1000000, maxTransferLevel5 / 1000000);
            receivedPaymentDisBar.updateProgress(widthProgress, 0, maxReceiveLevel34 / 1000000, maxReceiveLevel5 / 1000000);
            // updateTabView is then called to apply the showLow or showNormal style for the
            // current tab.
            updateTabView();
        }

    }

    /**
     * First step of the fetch chain. It fetches the limit list on a background thread, replaces
     * transactionFeesB on the main thread when the response holds at least one row, and always
     * starts LoadTransactionFeeTask.
     */
    public class LoadTransactionLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            // The result may be null; onPostExecute checks every level of the response before
            // reading it.
            return (new TransactionService()).fetchTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse transactionFeeLimitResponse) {
            if (transactionFeeLimitResponse != null && transactionFeeLimitResponse.getData() != null && transactionFeeLimitResponse.getData().getListTransactionLimit() != null && transactionFeeLimitResponse.getData().getListTransactionLimit().size() > 0) {

                // The new list is assigned before the copy loop. If copying throws, the exception
                // is swallowed and the list keeps only the rows copied so far. A null or empty
                // response leaves the previous list in place.
                AppConstants.transactionFeesB = new ArrayList<>();
                try {
                    for (int i = 0; i < transactionFeeLimitResponse.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee transactionFee = transactionFeeLimitResponse.getData().getListTransactionLimit().get(i);
                        AppConstants.transactionFeesB.add(transactionFee);
                    }
                } catch (Exception e) {
                }
            }
            // Chaining here runs the fee fetch only after this task ends, so the two fetches never
            // run at the same time.
            new LoadTransactionFeeTask().execute();

        }

        @Override
        protected void onCancelled() {
            // Cancelling still starts the fee task, so the loading dialog is dismissed and the
            // bars drawn with whatever data exists.
            new LoadTransactionFeeTask().execute();
        }
    }

    /**
     * Second and last step of the chain. It fetches the fee list, replaces transactionFeesA when
     * it is non-empty, then dismisses the dialog and redraws the bars.
     */
    public class LoadTransactionFeeTask extends AsyncTask<String, String, ListTransactionFee> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ListTransactionFee doInBackground(String... strings) {
            return (new TransactionService()).fetchTransactionFee();
        }

        @Override
        protected void onPostExecute(ListTransactionFee listTransactionFee) {
            if (listTransactionFee != null && listTransactionFee.getData() != null && listTransactionFee.getData().size() > 0) {

                // As with the limit list, a failing copy keeps the rows copied so far, and an
                // empty response keeps the old list.
                AppConstants.transactionFeesA = new ArrayList<>();
                try {
                    TransactionFee transactionFee;
                    for (int i = 0; i < listTransactionFee.getData().size(); i++) {
                        transactionFee = listTransactionFee.getData().get(i);
                        AppConstants.transactionFeesA.add(transactionFee);
                    }
                } catch (Exception e) {
                }
            }
            // The dismiss comes before the redraw; updateLimitViews uses the field defaults for
            // any level that either list still lacks.
            loadingDialog.dismiss();
            updateLimitViews();
        }

        @Override
        protected void onCancelled() {
            // Cancelling ends the same way as normal completion, so the dialog never stays on
            // screen.
            loadingDialog.dismiss();
            updateLimitViews();
        }
    }
}

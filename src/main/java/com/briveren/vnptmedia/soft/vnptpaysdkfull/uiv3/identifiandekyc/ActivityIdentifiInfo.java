/*
 * Shows the wallet's verification tier and its per-day limits for payment, cash-in, cash-out,
 * transfer and receive, using tier images, connector bars and progress bars. onCreate binds the
 * views and picks layout and icon variants from the session's wallet level. If both static lists
 * in AppConstants are already filled, it calls refreshLimitViews at once. Otherwise it shows a
 * loading dialog and runs TransactionLimitTask, which chains FeeListTask, which dismisses the
 * dialog and calls refreshLimitViews. refreshLimitViews lays server values over the default limit
 * fields, groups them by tier and feeds the wallet's tier into the progress bars.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.graphics.Typeface;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInfoWithTextButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.wallet.api.TransactionService;
import app.common.dialog.loading.LoadingDialog;
import com.bumptech.glide.Glide;

/**
 * The activity is the click listener for the three tier images and the upgrade row; the back
 * button and the guide use their own anonymous listeners.
 */
public class ActivityIdentifiInfo extends BaseActivity implements View.OnClickListener {

    public SessionManager2 sessionManager;
    /**
     * Read once in onCreate. Null, empty, "1" and "2" count as the first tier, "3" and "4" as the
     * second, and "5" as the third; any other value matches no tier branch in refreshLimitViews.
     */
    public String walletLevel;

    public View upLayout;

    public View levelOneBar;
    public View levelTwoBar;

    public ImageView levelOneImage;
    public ImageView levelTwoImage;
    public ImageView levelThreeImage;

    public View levelOneTwoLayout;
    public View level3NoteLayout;

    public UIV3TextView progressTitleView;
    public View paymentMaxLayout;
    public View paymentMaxDivider;
    public UIV3IndentifiProgressBar lowPaymentProgress;
    public UIV3IndentifiProgressBar maxPaymentProgress;

    public UIV3IndentifiProgressBar cashInProgress;
    public UIV3IndentifiProgressBar cashOutProgress;
    public UIV3IndentifiProgressBar transferProgress;
    public UIV3IndentifiProgressBar receivedProgress;

    /**
     * Full display width in pixels, captured in onCreate so refreshLimitViews can derive the
     * progress bar width from it.
     */
    public int screenWidth;

    public LoadingDialog loadingDialog;

    /**
     * Limits of the wallet's own tier, copied from one tier group by refreshLimitViews; they stay
     * 0 when the wallet level matches no tier.
     */
    public int selectedPaymentLimit;
    public int selectedTransferLimit;
    public int selectedReceiveLimit;
    public int selectedCashInLimit;
    public int selectedCashOutLimit;

    /**
     * Default per-day limits, kept until refreshLimitViews finds matching server entries. The
     * Level2 fields serve levels "1" and "2", Level34 serves "3" and "4", and Level5 serves "5".
     * Each value is divided by 1,000,000 before display, so 10000000 becomes 10.
     */
    public int paymentLimitLevel2 = 2000000;
    public int paymentLimitLevel34 = 10000000;
    public int paymentLimitLevel5 = 15000000;

    /**
     * The first tier defaults to 0 in every category except payment.
     */
    public int transferLimitLevel2 = 0;
    public int transferLimitLevel34 = 10000000;
    public int transferLimitLevel5 = 15000000;

    public int receiveLimitLevel2 = 0;
    public int receiveLimitLevel34 = 10000000;
    public int receiveLimitLevel5 = 15000000;

    public int cashInLimitLevel2 = 0;
    public int cashInLimitLevel34 = 10000000;
    public int cashInLimitLevel5 = 15000000;

    public int cashOutLimitLevel2 = 0;
    public int cashOutLimitLevel34 = 10000000;
    public int cashOutLimitLevel5 = 15000000;

    /**
     * Maps tier number 1, 2 or 3 to a map keyed by category, rebuilt on every refreshLimitViews
     * call.
     */
    public Map<Integer, Map<Integer, Integer>> limitsByLevel = new HashMap<>();

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_identifi_info);

        // These session values are read only here, so a level change made elsewhere is seen only
        // when the activity is created again.
        sessionManager = SessionManager2.getInstance(this);
        walletLevel = sessionManager.getWalletLevel2();
        loadingDialog = new LoadingDialog(this);

        // Measured before any refresh can run, because refreshLimitViews depends on screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        levelOneBar = findViewById(ViewIds.v1);
        levelTwoBar = findViewById(ViewIds.v2);
        levelOneImage = findViewById(ViewIds.ivOne);
        levelOneImage.setOnClickListener(this);
        levelTwoImage = findViewById(ViewIds.ivTwo);
        levelTwoImage.setOnClickListener(this);
        levelThreeImage = findViewById(ViewIds.ivThree);
        levelThreeImage.setOnClickListener(this);

        levelOneTwoLayout = findViewById(ViewIds.llLevelOneTwo);
        level3NoteLayout = findViewById(ViewIds.llLevel3Note);

        UIV3GuideInfoWithTextButton guideInfoWithTextButton = findViewById(ViewIds.guideIden);
        guideInfoWithTextButton.setTextContent("");
        guideInfoWithTextButton.setTextButton("");

        guideInfoWithTextButton.setClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // KYC status 0 gets a one-button notice dialog instead of the identification
                // screen; any other status opens UIV3IdentifiAccount.
                if (sessionManager.getKycStatus() == 0) {
                    // Built through its base type, then cast back to reach the message and button
                    // views.
                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(ActivityIdentifiInfo.this);
                    baseDialog.setTitle("Thông Tin Đang Xử Lý");
                    OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("");
                    }
                    oneButtonDialog.buttonView.setText(app.text.StringUtils.a(""));
                    oneButtonDialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    // The button gets a DialogButtonListener wrapped around a NoOpClickListener,
                    // whose own onClick does nothing.
                    oneButtonDialog.buttonView.setOnClickListener(new DialogButtonListener(oneButtonDialog, new NoOpClickListener()));
                    oneButtonDialog.show();
                } else {
                    Intent intent = new Intent(ActivityIdentifiInfo.this, UIV3IdentifiAccount.class);
                    startActivity(intent);
                }
            }
        });

        // The guide is hidden as soon as any one of three session signals holds: a positive
        // customer info id, a successful eKYC, or KYC status 1.
        if (sessionManager.getCustomerInforId() > 0 || sessionManager.isEkycSuccess() || sessionManager.getKycStatus() == 1) {
            guideInfoWithTextButton.setVisibility(View.GONE);
        } else {
            guideInfoWithTextButton.setVisibility(View.VISIBLE);
        }

        UIV3TextView tvPaymentTitle = findViewById(ViewIds.tvPaymentTitle);
        SpannableString content = new SpannableString(AppHelper.concatTwoStrings("Hạn mức thanh toán / ngày", ""));
        // The span runs from the title's index to 25 characters past it, the title's own length,
        // so the colour and bold cover just that title.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900)), content.toString().indexOf("Hạn mức thanh toán / ngày"), content.toString().indexOf("Hạn mức thanh toán / ngày") + 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(Typeface.BOLD), content.toString().indexOf("Hạn mức thanh toán / ngày"), content.toString().indexOf("Hạn mức thanh toán / ngày") + 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPaymentTitle.setText(content);

        UIV3TextView tvTitleLimit = findViewById(ViewIds.tvTitleLimit);
        content = new SpannableString(AppHelper.concatTwoStrings("", ""));
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900)), content.toString().indexOf(""), content.toString().indexOf("") + 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(Typeface.BOLD), content.toString().indexOf(""), content.toString().indexOf("") + 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitleLimit.setText(content);

        progressTitleView = findViewById(ViewIds.tvTitleProgress);

        paymentMaxLayout = findViewById(ViewIds.llPaymentMax);
        paymentMaxDivider = findViewById(ViewIds.vPaymentMax);

        ImageView ivCashIn = findViewById(ViewIds.ivCashin);
        cashInProgress = findViewById(ViewIds.progressCashinPayment);

        ImageView ivCashOut = findViewById(ViewIds.ivCashout);
        cashOutProgress = findViewById(ViewIds.progressCashoutPayment);

        ImageView ivTransfer = findViewById(ViewIds.ivTransfer);
        transferProgress = findViewById(ViewIds.progressTransferPayment);

        ImageView ivReceived = findViewById(ViewIds.ivReceived);
        receivedProgress = findViewById(ViewIds.progressReceivedPayment);

        maxPaymentProgress = findViewById(ViewIds.progressMaxPayment);

        UIV3TextView tvLevel3Note = findViewById(ViewIds.tvLevel3Note);
        tvLevel3Note.setText("");

        lowPaymentProgress = findViewById(ViewIds.progressLowPayment);

        // Only level "5" shows the third-tier note and the max payment row. Every other value,
        // null included, shows the first/second-tier layout instead.
        if (walletLevel != null && walletLevel.equalsIgnoreCase("5")) {
            level3NoteLayout.setVisibility(View.VISIBLE);
            levelOneTwoLayout.setVisibility(View.GONE);

            content = new SpannableString(new StringBuilder().append("").append("").toString());
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900)), content.toString().indexOf(""), content.toString().indexOf("") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), content.toString().indexOf(""), content.toString().indexOf("") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            progressTitleView.setText(content);

            paymentMaxLayout.setVisibility(View.VISIBLE);
            paymentMaxDivider.setVisibility(View.VISIBLE);
        } else {
            level3NoteLayout.setVisibility(View.GONE);
            levelOneTwoLayout.setVisibility(View.VISIBLE);

            content = new SpannableString(new StringBuilder().append("").append("").toString());
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900)), content.toString().indexOf(""), content.toString().indexOf("") + 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), content.toString().indexOf(""), content.toString().indexOf("") + 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            progressTitleView.setText(content);

            paymentMaxLayout.setVisibility(View.GONE);
            paymentMaxDivider.setVisibility(View.GONE);
        }

        TextView tvCashOut = findViewById(ViewIds.tvCashoutTitle);
        TextView tvTransfer = findViewById(ViewIds.tvTransferTitle);
        TextView tvReceived = findViewById(ViewIds.tvReceiveTitle);

        // Cash-in always looks active. Clearing the bitmap leaves only the background drawable
        // visible.
        ivCashIn.setImageBitmap(null);
        ivCashIn.setBackgroundResource(DrawableResources.ic_wallet_cashin);

        // Holds a colour resource id inside the branch and is then overwritten with the resolved
        // colour int.
        int grayColor;

        // Cash-out, transfer and receive look active only for levels other than empty, "1" and
        // "2", the same split refreshLimitViews uses for the first tier.
        if (!TextUtils.isEmpty(walletLevel) && !walletLevel.equalsIgnoreCase("1") && !walletLevel.equalsIgnoreCase("2")) {
            ivCashOut.setImageBitmap(null);
            ivCashOut.setBackgroundResource(DrawableResources.ic_wallet_cashout);
            ivTransfer.setImageBitmap(null);
            ivTransfer.setBackgroundResource(DrawableResources.ic_wallet_transfer);
            ivReceived.setImageBitmap(null);
            ivReceived.setBackgroundResource(DrawableResources.ic_wallet_received);
            grayColor = ColorResources.neural_900;
        } else {
            ivCashOut.setImageBitmap(null);
            ivCashOut.setBackgroundResource(DrawableResources.ic_wallet_cashout_inactive);
            ivTransfer.setImageBitmap(null);
            ivTransfer.setBackgroundResource(DrawableResources.ic_wallet_transfer_inactive);
            ivReceived.setImageBitmap(null);
            ivReceived.setBackgroundResource(DrawableResources.ic_wallet_received_inactive);
            grayColor = ColorResources.neural_500;
        }

        grayColor = ContextCompat.getColor(this, grayColor);
        tvCashOut.setTextColor(grayColor);
        tvTransfer.setTextColor(grayColor);
        tvReceived.setTextColor(grayColor);

        // The upgrade row starts hidden and gets this activity as its click listener.
        upLayout = findViewById(ViewIds.llUp);
        upLayout.setVisibility(View.GONE);
        upLayout.setOnClickListener(this);

        UIV3TextView tvUp = findViewById(ViewIds.tvUp);

        // Both cached lists must be non-empty to skip the network. If either one is missing, both
        // are fetched again in sequence, and the dialog stays up until FeeListTask finishes.
        if (AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.isEmpty() || AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.isEmpty()) {
            loadingDialog.show();
            new TransactionLimitTask().execute();
        } else {
            refreshLimitViews();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Fetches the per-level transaction limits off the main thread. Both its result handler and
     * its cancel handler start FeeListTask, so the dialog shown in onCreate is dismissed either
     * way.
     */
    public class TransactionLimitTask extends AsyncTask<String, Object, Object> {

        @Override
        public Object doInBackground(String... params) {
            return new TransactionService().fetchTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(Object responseObject) {
            if (responseObject != null) {
                // A non-null result is treated as a TransactionFeeLimitResponse. The cache is
                // replaced only when the response holds at least one limit entry, so an empty
                // reply leaves the earlier list in place.
                TransactionFeeLimitResponse response = (TransactionFeeLimitResponse) responseObject;
                if (!(response.getData() == null || response.getData().getListTransactionLimit() == null || response.getData().getListTransactionLimit().size() <= 0)) {
                    // The new list is assigned before copying starts, so an exception midway
                    // leaves only the entries copied so far in the cache.
                    AppConstants.transactionFeesA = new ArrayList();
                    try {
                        for (int i = 0; i < response.getData().getListTransactionLimit().size(); i++) {
                            AppConstants.transactionFeesA.add(response.getData().getListTransactionLimit().get(i));
                        }
                    } catch (Exception ex) {
                        // keep the entries read so far
                    }
                }
            }
            // Runs whether or not the response had data, so the fee fetch and the view refresh
            // never depend on the limit fetch succeeding.
            new FeeListTask().execute();
        }

        @Override
        public void onCancelled() {
            new FeeListTask().execute();
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Fetches the per-bank fee list and stores it in AppConstants.transactionFeesB under the same
     * keep-on-empty rule. Then, from either onPostExecute or onCancelled, it dismisses the loading
     * dialog and refreshes the views.
     */
    public class FeeListTask extends AsyncTask<String, Object, Object> {

        @Override
        public Object doInBackground(String... params) {
            return new TransactionService().fetchTransactionFee();
        }

        @Override
        public void onPostExecute(Object response) {
            if (response != null) {
                ListTransactionFee listTransactionFee = (ListTransactionFee) response;
                if (!(listTransactionFee.getData() == null || listTransactionFee.getData().size() <= 0)) {
                    AppConstants.transactionFeesB = new ArrayList();
                    try {
                        for (int i = 0; i < listTransactionFee.getData().size(); i++) {
                            AppConstants.transactionFeesB.add(listTransactionFee.getData().get(i));
                        }
                    } catch (Exception ex) {
                        // keep the entries read so far
                    }
                }
            }
            // AsyncTask runs this on the main thread, so views may be touched here. The refresh
            // happens even after a failed fetch, using older cached values or the defaults.
            loadingDialog.dismiss();
            refreshLimitViews();
        }

        @Override
        public void onCancelled() {
            // A cancelled fetch still closes the dialog and draws the views from the cache or the
            // defaults.
            loadingDialog.dismiss();
            refreshLimitViews();
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Called either directly from onCreate, when both caches are filled, or at the end of
     * FeeListTask. It recomputes the limits, then redraws the tier images, connector bars and
     * progress bars.
     */
    public final void refreshLimitViews() {
        // Entries for levels "2", "3"/"4" and "5" overwrite the matching fields; other levels,
        // such as "1", are skipped. If entries for both "3" and "4" appear, the later one in list
        // order wins, because they share the Level34 fields.
        if (!(AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() <= 0)) {
            for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                if (transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                    paymentLimitLevel2 = transactionFee.getMaxPaymentPerDay();
                    transferLimitLevel2 = transactionFee.getMaxTransferPerDay();
                    receiveLimitLevel2 = transactionFee.getMaxTransferPerDay();
                } else if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                    paymentLimitLevel34 = transactionFee.getMaxPaymentPerDay();
                    transferLimitLevel34 = transactionFee.getMaxTransferPerDay();
                    receiveLimitLevel34 = transactionFee.getMaxTransferPerDay();
                } else if (transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                    //LEVEL 5
                    paymentLimitLevel5 = transactionFee.getMaxPaymentPerDay();
                    transferLimitLevel5 = transactionFee.getMaxTransferPerDay();
                    receiveLimitLevel5 = transactionFee.getMaxTransferPerDay();
                }
            }
        }

        if (!(AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.size() <= 0)) {
            for (TransactionFee transactionFee2 : AppConstants.transactionFeesB) {
                // Only fee entries whose bank id is 165 feed the cash-in and cash-out limits;
                // every other entry is ignored, so with no match the defaults remain.
                if (transactionFee2.getBankId() == 165) {
                    if (transactionFee2.getWalletLevel().equalsIgnoreCase("2")) {
                        cashInLimitLevel2 = transactionFee2.getMaxCashInPerDay();
                        cashOutLimitLevel2 = transactionFee2.getMaxCashOutPerDay();
                    } else if (transactionFee2.getWalletLevel().equalsIgnoreCase("3") || transactionFee2.getWalletLevel().equalsIgnoreCase("4")) {
                        cashInLimitLevel34 = transactionFee2.getMaxCashInPerDay();
                        cashOutLimitLevel34 = transactionFee2.getMaxCashOutPerDay();
                    } else if (transactionFee2.getWalletLevel().equalsIgnoreCase("5")) {
                        cashInLimitLevel5 = transactionFee2.getMaxCashInPerDay();
                        cashOutLimitLevel5 = transactionFee2.getMaxCashOutPerDay();
                    }
                }
            }
        }


        // Each tier group is keyed 1 to 4 by category. The value returned by putQuotientEntry is
        // passed as num into the next call, so each call receives the previous call's result.
        HashMap<Integer, Integer> mapLevel1 = new HashMap();
        Integer num = 0;
        num = AppHelper.putQuotientEntry(paymentLimitLevel2, 1000000, mapLevel1, num, 1);
        mapLevel1.put(AppHelper.putQuotientEntry(cashInLimitLevel2, 1000000, mapLevel1, num, 2), 0);
        // Tier 1 gets fixed 0 entries at keys 3 and 4 rather than any computed value.
        mapLevel1.put(3, 0);
        mapLevel1.put(4, 0);
        HashMap<Integer, Integer> mapLevel2 = new HashMap();
        num = 0;
        num = AppHelper.putQuotientEntry(paymentLimitLevel34, 1000000, mapLevel2, num, 1);
        num = AppHelper.putQuotientEntry(cashInLimitLevel34, 1000000, mapLevel2, num, 2);
        num = AppHelper.putQuotientEntry(cashOutLimitLevel34, 1000000, mapLevel2, num, 3);
        // The last call's return value becomes a key whose value is the receive limit in millions;
        // for example, 10000000 gives 10.
        mapLevel2.put(AppHelper.putQuotientEntry(transferLimitLevel34, 1000000, mapLevel2, num, 4), receiveLimitLevel34 / 1000000);

        //LEVEL 5
        HashMap<Integer, Integer> mapLevel5 = new HashMap();
        num = 0;
        num = AppHelper.putQuotientEntry(paymentLimitLevel5, 1000000, mapLevel5, num, 1);
        num = AppHelper.putQuotientEntry(cashInLimitLevel5, 1000000, mapLevel5, num, 2);
        num = AppHelper.putQuotientEntry(cashOutLimitLevel5, 1000000, mapLevel5, num, 3);
        mapLevel5.put(AppHelper.putQuotientEntry(transferLimitLevel5, 1000000, mapLevel5, num, 4), receiveLimitLevel5 / 1000000);

        // Keys 1 and 2 hold the level-2 and level-3/4 groups; key 3 holds the level "5" group.
        limitsByLevel.put(1, mapLevel1);
        limitsByLevel.put(2, mapLevel2);

        //LEVEL 5
        limitsByLevel.put(3, mapLevel5);

        // Null, empty, "1" and "2" all select the level-2 limits. A level such as "6" matches no
        // branch and leaves the selected limits and tier images as they were.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            selectedPaymentLimit = paymentLimitLevel2;
            selectedTransferLimit = transferLimitLevel2;
            selectedReceiveLimit = receiveLimitLevel2;
            selectedCashInLimit = cashInLimitLevel2;
            selectedCashOutLimit = cashOutLimitLevel2;

            // Glide loads the drawable ids. The wallet's tier image uses the selected variant,
            // lower tiers the default variant, and higher tiers the lock.
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_1_selected)).into(levelOneImage);
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_2_lock)).into(levelTwoImage);
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_3_lock)).into(levelThreeImage);

            // A connector bar becomes primary_500 once the tier after it is reached; otherwise it
            // stays neural_300.
            levelOneBar.setBackgroundResource(ColorResources.neural_300);
            levelTwoBar.setBackgroundResource(ColorResources.neural_300);
        } else if (walletLevel.equalsIgnoreCase("3") || walletLevel.equalsIgnoreCase("4")) {
            selectedPaymentLimit = paymentLimitLevel34;
            selectedTransferLimit = transferLimitLevel34;
            selectedReceiveLimit = receiveLimitLevel34;
            selectedCashInLimit = cashInLimitLevel34;
            selectedCashOutLimit = cashOutLimitLevel34;

            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_1_default)).into(levelOneImage);
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_2_selected)).into(levelTwoImage);
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_3_lock)).into(levelThreeImage);

            levelOneBar.setBackgroundResource(ColorResources.primary_500);
            levelTwoBar.setBackgroundResource(ColorResources.neural_300);
        } else if (walletLevel.equalsIgnoreCase("5")) {

            //LEVEL 5
            selectedPaymentLimit = paymentLimitLevel5;
            selectedTransferLimit = transferLimitLevel5;
            selectedReceiveLimit = receiveLimitLevel5;
            selectedCashInLimit = cashInLimitLevel5;
            selectedCashOutLimit = cashOutLimitLevel5;

            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_1_default)).into(levelOneImage);
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_2_default)).into(levelTwoImage);
            Glide.with(this).load(Integer.valueOf(DrawableResources.img_level_3_selected)).into(levelThreeImage);

            levelOneBar.setBackgroundResource(ColorResources.primary_500);
            levelTwoBar.setBackgroundResource(ColorResources.primary_500);
        }

        // The bar width is the screen width minus two 16dp margins and an 80dp column. For
        // example, on a 1080 px screen at density 3: 1080 - 96 - 240 = 744 px.
        int progressWidth = (screenWidth - (getResources().getDimensionPixelOffset(DimenResources.dimen_16dp) * 2)) - getResources().getDimensionPixelOffset(DimenResources.dimen_80dp);
        // Each bar receives the width, the three tier thresholds and the selected limit, all in
        // millions by integer division, so 2,500,000 becomes 2.
        lowPaymentProgress.updateProgress(progressWidth, paymentLimitLevel2 / 1000000, paymentLimitLevel34 / 1000000, paymentLimitLevel5 / 1000000, selectedPaymentLimit / 1000000);
        maxPaymentProgress.updateProgress(progressWidth, paymentLimitLevel2 / 1000000, paymentLimitLevel34 / 1000000, paymentLimitLevel5 / 1000000, selectedPaymentLimit / 1000000);
        cashInProgress.updateProgress(progressWidth, cashInLimitLevel2 / 1000000, cashInLimitLevel34 / 1000000, cashInLimitLevel5 / 1000000, selectedCashInLimit / 1000000);

        // For first-tier wallets these three bars get 0 as the selected value whatever the fields
        // hold; their first-tier threshold is 0 in both branches.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            cashOutProgress.updateProgress(progressWidth, 0, cashOutLimitLevel34 / 1000000, cashOutLimitLevel5 / 1000000, 0);
            transferProgress.updateProgress(progressWidth, 0, transferLimitLevel34 / 1000000, transferLimitLevel5 / 1000000, 0);
            receivedProgress.updateProgress(progressWidth, 0, receiveLimitLevel34 / 1000000, receiveLimitLevel5 / 1000000, 0);
        } else {
            cashOutProgress.updateProgress(progressWidth, 0, cashOutLimitLevel34 / 1000000, cashOutLimitLevel5 / 1000000, selectedCashOutLimit / 1000000);
            transferProgress.updateProgress(progressWidth, 0, transferLimitLevel34 / 1000000, transferLimitLevel5 / 1000000, selectedTransferLimit / 1000000);
            receivedProgress.updateProgress(progressWidth, 0, receiveLimitLevel34 / 1000000, receiveLimitLevel5 / 1000000, selectedReceiveLimit / 1000000);
        }

        // When the GOTO_MAX extra is set, the activity's onClick is called with the level-three
        // image after every view has its values; this repeats on each refresh.
        if (getIntent() != null && getIntent().getBooleanExtra("GOTO_MAX", false)) {
            onClick(levelThreeImage);
        }
    }
}

/*
 * Shows the account information screen as two ViewPagers kept on the same page: a top pager of
 * wallet types and a bottom pager of detail fragments. onCreate decides whether type 1 appears
 * from the session status. It then either builds the pagers at once, when the session already has
 * MM, or first runs WalletInfoTask to fetch and store a CheckMMCCBSResponse. initPagerAndFees adds
 * type 5 and reuses the fee lists cached in AppConstants; when either list is empty it chains
 * TransactionFeeLimitTask into TransactionFeeTask. Every path ends in setupSecondPager, which
 * builds its fragment list by the same rules as walletTypes so page indexes line up.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionService;
import app.wallet.history.WalletDetailFragment;
import app.wallet.history.WalletDetailFragment2;
import app.wallet.history.WalletPagerAdapter;
import app.wallet.history.WalletPagerAdapter2;

import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3WalletActivityNewV2 extends BaseActivity {
    /**
     * Top pager, driven by WalletPagerAdapter2 over walletTypes; its touches and page changes are
     * mirrored onto secondPager.
     */
    public ViewPager firstPager;
    public ViewPager secondPager;
    public SessionManager2 sessionManager;
    /**
     * Display width in pixels, read in onCreate and passed to each detail fragment as the "WIDTH"
     * argument.
     */
    public int screenWidth;

    //Key = 5 là ví điện tử
    public Map<Integer, Boolean> activeByType;


    //Danh sách chứa các giá trị trả về cho page đầu tiên
    public List<Integer> walletTypes;
    /**
     * Stays null unless WalletInfoTask accepts a server reply, so on the path where the session
     * already has MM the detail fragment receives null.
     */
    public CheckMMCCBSResponse ccbsResponse;

    public LoadingDialog loadingDialog = null;
    /**
     * Read from the "GO_HOME" intent extra; when true, going back opens the home screen before
     * this one finishes.
     */
    public boolean goHome = false;
    /**
     * Decides both whether type 5 is added to the top pager and whether the MM detail fragment is
     * added to the bottom one.
     */
    public boolean showMmDetail = false;

    public UIV3WalletActivityNewV2() {
        new DecimalFormat("###,###");
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Exposes the stored CheckMMCCBSResponse, which is null until WalletInfoTask accepts a reply.
     */
    public CheckMMCCBSResponse getCheckResponse() {
        return ccbsResponse;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_wallet_user_uiv3_new_v2);

        loadingDialog = new LoadingDialog(this);
        sessionManager = SessionManager2.getInstance(this);

        if (getIntent() != null) {
            goHome = getIntent().getBooleanExtra("GO_HOME", false);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;

        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("Thông Tin Tài Khoản");
        nbTitle.hideDivider();
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        firstPager = (ViewPager) findViewById(ViewIds.viewPager);
        secondPager = (ViewPager) findViewById(ViewIds.viewPager2);

        // Each pager forwards its touch events to the other so a swipe drags both together.
        // Returning false lets the touched pager still handle its own event.
        firstPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                secondPager.onTouchEvent(event);

                return false;
            }
        });

        secondPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstPager.onTouchEvent(event);

                return false;
            }
        });

        activeByType = new HashMap<>();
        // key 5 eMoney
        walletTypes = new ArrayList<>();

        // Status 1 adds type 1 as active, status 9 leaves it out entirely, and any other value
        // adds it as inactive. For example, status 3 gives walletTypes [1] and activeByType
        // {1=false}.
        if (sessionManager.getStatus() == 1) {
            activeByType.put(1, true);
            walletTypes.add(1);
        }
        else if(sessionManager.getStatus() != 9){
            activeByType.put(1, false);
            walletTypes.add(1);
        }

        // Selecting a page in either pager moves the other to the same index, which relies on both
        // adapters listing pages in the same order.
        firstPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                secondPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        secondPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                firstPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With MM already in the session, the pagers are built at once; otherwise the loading
        // dialog covers the check that WalletInfoTask runs first.
        if (sessionManager.hasMM()) {
            showMmDetail = true;

            initPagerAndFees();
        } else {
            loadingDialog.show();

            //Thực hiện kiểm tra xem người dùng có thể MM k để hiển thị thông tin
            new WalletInfoTask(sessionManager.getPhone()).execute();
        }
    }

    public class WalletInfoTask extends AsyncTask<String, Void, String> {
        public String phone;

        public WalletInfoTask(String phone) {
            this.phone = phone;
        }

        @Override
        public String doInBackground(String... strings) {
            return "result";
        }

        @Override
        public void onPostExecute(String json) {
            // An empty result, a reply that fails to parse, an error code other than "00" or
            // "257", or missing data all leave showMmDetail false, so the MM page is not shown.
            if (!TextUtils.isEmpty(json)) {
                try {
                    CheckMMCCBSResponse response = CheckMMCCBSResponse.class.cast(new Gson().fromJson(json, (Type) CheckMMCCBSResponse.class));

                    if (response.getErrorCode() != null
                            && (response.getErrorCode().equalsIgnoreCase("00")
                            || response.getErrorCode().equalsIgnoreCase("257"))
                            && response.getData() != null) {
                        // An accepted reply is kept both in the shared AppConstants.mmCcbsResponse
                        // and in this activity, and it turns on the MM page.
                        AppConstants.mmCcbsResponse = response;
                        ccbsResponse = response;
                        showMmDetail = true;

                        if (response.getData().getIsRegistered() == 1) {
                            try {
                                // The reply's last-update text is parsed with pattern
                                // day-month-year and 24-hour time into epoch milliseconds. If
                                // parsing throws, neither this value nor the session timestamp
                                // below is written.
                                AppConstants.pendingRequestId = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                                        .parse(response.getData().getLastUpdate()).getTime();

                                sessionManager.setTimeUpdateMM(sessionManager.getPhone(), System.currentTimeMillis());
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        showMmDetail = false;
                    }
                } catch (Exception e) {
                    showMmDetail = false;
                }
            } else {
                showMmDetail = false;
            }

            // This flag is set on every onPostExecute path, whatever the reply was.
            AppConstants.isPromotionActive = true;

            initPagerAndFees();
        }

        /**
         * A cancelled check still builds the pagers, keeping whatever showMmDetail already holds.
         */
        @Override
        public void onCancelled() {
            initPagerAndFees();
        }
    }

    /**
     * Runs after the MM check. Type 5 is added active when the session has MM and its MM status is
     * not 9. It is added inactive when the check above accepted a reply. Otherwise it is left out.
     */
    public final void initPagerAndFees() {
        if (sessionManager.hasMM()) {
            if (sessionManager.getStatusMM() != 9) {
                showMmDetail = true;
                activeByType.put(5, true);
                walletTypes.add(5);
            } else {
                showMmDetail = false;
            }
        } else if (showMmDetail) {
            activeByType.put(5, false);
            walletTypes.add(5);
        }

        // setup first pager
        firstPager.setPageMargin(JsonUtils.dpToPx(15.0f, this));
        WalletPagerAdapter2 walletAdapter = new WalletPagerAdapter2(this, activeByType, walletTypes);

        firstPager.setAdapter(walletAdapter);
        // The off-screen limit equals the page count, so every wallet card stays built while
        // swiping.
        firstPager.setOffscreenPageLimit(walletTypes.size());

        // The network is skipped only when both cached fee lists, B then A, are non-empty.
        // Otherwise the dialog is shown and both lists are fetched in sequence.
        List<TransactionFee> fees = AppConstants.transactionFeesB;
        if (fees != null && !fees.isEmpty()) {
            fees = AppConstants.transactionFeesA;
            if (fees != null && !fees.isEmpty()) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                setupSecondPager();

                return;
            }
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();

        new TransactionFeeLimitTask().execute();
    }

    public class TransactionFeeLimitTask extends AsyncTask<String, Integer, TransactionFeeLimitResponse> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public TransactionFeeLimitResponse doInBackground(String... strings) {
            return new TransactionService().fetchTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse listTransactionFee) {
            // transactionFeesB is replaced only when the reply holds at least one limit entry; an
            // empty or null reply leaves the previous cache untouched.
            if (listTransactionFee != null && listTransactionFee.getData() != null
                    && listTransactionFee.getData().getListTransactionLimit() != null
                    && listTransactionFee.getData().getListTransactionLimit().size() > 0) {
                AppConstants.transactionFeesB = new ArrayList<>();

                try {
                    for (int i = 0; i < listTransactionFee.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee transactionFee = listTransactionFee.getData().getListTransactionLimit().get(i);

                        AppConstants.transactionFeesB.add(transactionFee);
                    }
                } catch (Exception e) {
                }
            }

            // The fee fetch always follows, whether or not the limits arrived, because it is the
            // step that closes the dialog and builds the second pager.
            new TransactionFeeTask().execute();
        }

        @Override
        public void onCancelled() {
            new TransactionFeeTask().execute();
        }
    }

    public class TransactionFeeTask extends AsyncTask<String, Integer, ListTransactionFee> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public ListTransactionFee doInBackground(String... strings) {
            return new TransactionService().fetchTransactionFee();
        }

        @Override
        public void onPostExecute(ListTransactionFee listTransactionFee) {
            // The same rule applies to transactionFeesA: only a non-empty reply replaces the
            // cached list.
            if (listTransactionFee != null && listTransactionFee.getData() != null && listTransactionFee.getData().size() > 0) {
                AppConstants.transactionFeesA = new ArrayList<>();

                try {
                    for (int i = 0; i < listTransactionFee.getData().size(); i++) {
                        TransactionFee transactionFee = listTransactionFee.getData().get(i);

                        AppConstants.transactionFeesA.add(transactionFee);
                    }
                } catch (Exception e) {
                }
            }

            // This is the single place where the loading chain ends, so the dialog is dismissed
            // before the detail pages are added.
            loadingDialog.dismiss();

            setupSecondPager();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();

            setupSecondPager();
        }
    }

    @Override
    public void onBackPressed() {
        // The home screen is started before finishing, so leaving this screen lands on home
        // instead of the previous screen.
        if (goHome) {
            WalletUtils.startHomeActivity(this);
        }

        finish();
    }

    /**
     * Builds the detail fragments in walletTypes order, type 1 first and then type 5, using the
     * same conditions, so page N here describes card N on top.
     */
    public final void setupSecondPager() {
        List<Fragment> fragments = new ArrayList<>();

        // This is the same status-9 rule that keeps type 1 out of walletTypes.
        if (sessionManager.getStatus() != 9) {
            WalletDetailFragment2 fragment = new WalletDetailFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("WIDTH", screenWidth);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        if (showMmDetail) {
            WalletDetailFragment fragment = new WalletDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("WIDTH", screenWidth);
            // Hands the stored reply to the MM detail page; it is null when the session already
            // had MM.
            bundle.putSerializable("response", ccbsResponse);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        WalletPagerAdapter walletAdapter = new WalletPagerAdapter(getSupportFragmentManager(), fragments);

        secondPager.setAdapter(walletAdapter);
        // The off-screen limit is set to the fragment count so both detail pages stay alive
        // alongside the top cards.
        secondPager.setOffscreenPageLimit(fragments.size());
    }
}

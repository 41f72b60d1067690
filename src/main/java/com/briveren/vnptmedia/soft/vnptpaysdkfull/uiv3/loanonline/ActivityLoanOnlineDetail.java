/*
 * Shows one loan application that arrives through the "createLoanInfo" intent extra. onCreate
 * fills the text views with its transaction id, formatted total amount, term in months,
 * registration date, status and more-info text. The status code then decides which action buttons
 * are visible and what listeners they get. Everything happens once in onCreate: onResume and
 * onBackPressed only delegate to the base class. The back arrow in the navigation bar goes through
 * onBackPressed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.session.SessionManager2;
import app.loan.listeners.BackClickListener;
import app.loan.listeners.DetailSeaBankClickListener;
import app.loan.listeners.EmptyClickListenerF;
import app.util2.WalletUtils;

public class ActivityLoanOnlineDetail extends BaseActivity {

    public UIV3TextView tvLoanId, tvLoanAmount, tvMonthAmount, tvRegisterDate, tvStatus, tvDescription;
    public UIV3Button buttonDetail, buttonHistory, buttonBack;
    public String phoneNumber = "";
    /**
     * Groups thousands with the default locale's separator and prints no fraction digits. For
     * example, 1500000 becomes "1,500,000" under an English locale, and 1234.6 rounds to "1,235".
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    public UIV3NavigationBar toolbar;
    public CreateLoanInfo createLoanInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_detail);

        View view = getWindow().getDecorView();
        // setSystemUiVisibility replaces any flags already on the decor view rather than adding to
        // them, so the light-status-bar flag is the only one left set.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        toolbar = (UIV3NavigationBar) findViewById(ViewIds.navigation);

       toolbar.setTittle("");
// The arrow calls onBackPressed rather than finish, so the arrow and the system back key share one
// exit path.
toolbar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            }

        );

        // The caller must put a CreateLoanInfo under this key. Every field read below dereferences
        // it without a null check.
        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");

        SessionManager2.getInstance(this).getUserId();
        phoneNumber = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        ScrollView scroll = (ScrollView) findViewById(ViewIds.scroll);

        tvLoanId = (UIV3TextView) findViewById(ViewIds.tvLoanId);
        tvLoanAmount = (UIV3TextView) findViewById(ViewIds.tvLoanAmount);
        tvMonthAmount = (UIV3TextView) findViewById(ViewIds.tvMonthAmount);
        tvRegisterDate = (UIV3TextView) findViewById(ViewIds.tvRegisterDate);
        tvStatus = (UIV3TextView) findViewById(ViewIds.tvStatus);
        tvDescription = (UIV3TextView) findViewById(ViewIds.tvDescription);

        tvLoanId.setText(createLoanInfo.getLoanTransactionId());
        tvLoanAmount.setText(priceFormat.format(createLoanInfo.getTotalLoanAmount())+"");
        // Appends the Vietnamese word for "month" after the loan term number.
        tvMonthAmount.setText(createLoanInfo.getLoanTerm()+" tháng");


        // The date stays empty when the created date is null or cannot be parsed.
        String stringDate = "";
        if (createLoanInfo.getCreatedDate() != null) {
            try {
                // Locale.UK makes the parser expect English month abbreviations whatever the
                // device language is. The input must be an abbreviated month, a two-digit day, a
                // comma and a four-digit year.
                SimpleDateFormat month_date = new SimpleDateFormat("MMM dd, yyyy", Locale.UK);
                Date resultDate = month_date.parse(createLoanInfo.getCreatedDate());
                // The parsed Date is turned into a timestamp, then back into epoch millis, so that
                // WalletUtils.formatDate can produce the display form.
                long inputTime = WalletUtils.toTimestamp(resultDate).getTime();
                stringDate = WalletUtils.formatDate(inputTime);
            } catch (Exception e) {
                // Any failure in parsing or formatting falls back to a blank date instead of
                // ending onCreate.
                stringDate = "";
            }
        }
        tvRegisterDate.setText(stringDate);
        // The raw code is shown first, and a matching branch below overwrites it. Matching ignores
        // case, and a null status would throw at the first comparison.
        tvStatus.setText(createLoanInfo.getLoanCaseStatus());

        // Replace the raw status code with its display text
        if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("VAY_THANH_CONG")) {
            tvStatus.setText("Hồ sơ giải ngân thành công");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_DINH_DANH")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {
            tvStatus.setText("");

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("TU_CHOI")) {
            tvStatus.setText("");

        }

        // The free-text description comes straight from moreInfo with no formatting.
        tvDescription.setText(createLoanInfo.getMoreInfo());

        buttonDetail = (UIV3Button) findViewById(ViewIds.button_detail);
        buttonHistory = (UIV3Button) findViewById(ViewIds.button_history);
        buttonBack = (UIV3Button) findViewById(ViewIds.button_back);

        // The back button is drawn red for every status. Its click goes to BackClickListener,
        // which receives this activity.
        buttonBack.setBackground(getDrawable(DrawableResources.bkg_uiv3_one_button_red));
        buttonBack.setOnClickListener(new BackClickListener(this));

        // VAY_THANH_CONG shows only the detail button, wired to DetailSeaBankClickListener. The
        // history button is hidden, and its listener is an EmptyClickListenerF.
        if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("VAY_THANH_CONG")) {
            buttonDetail.setVisibility(View.VISIBLE);
            buttonHistory.setVisibility(View.GONE);

            buttonDetail.setOnClickListener(new DetailSeaBankClickListener(this));
            buttonHistory.setOnClickListener(new EmptyClickListenerF());

        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_DINH_DANH") ||
                createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("") ||
                createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")
        ) {
            // For DA_DINH_DANH both buttons are shown. The detail button gets a green background,
            // and the history button is wired to the same BackClickListener type as the back
            // button.
            buttonDetail.setVisibility(View.VISIBLE);
            buttonHistory.setVisibility(View.VISIBLE);

            if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_DINH_DANH")) {


            } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {

            } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("")) {

            }
            // These settings come after the inner branches, so they apply to every status in this
            // group.
            buttonDetail.setText("");
            buttonDetail.setBackground(getResources().getDrawable(DrawableResources.bkg_uiv3_one_button_green));
            buttonHistory.setText("");
            buttonHistory.setOnClickListener(new
                    BackClickListener(this));
            buttonDetail.setOnClickListener(new
                    DetailSeaBankClickListener(this));
        } else if (createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("TU_CHOI")) {
            // TU_CHOI hides both action buttons, and only the back button remains.
            buttonDetail.setVisibility(View.GONE);
            buttonHistory.setVisibility(View.GONE);

        } else {
            // Any status not matched above gets the same layout as TU_CHOI.
            buttonDetail.setVisibility(View.GONE);
            buttonHistory.setVisibility(View.GONE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

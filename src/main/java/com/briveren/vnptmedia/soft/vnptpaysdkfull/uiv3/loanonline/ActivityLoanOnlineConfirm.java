/*
 * Shows a read-only summary of a loan application carried in a LoanDataInfo extra, then on
 * confirmation builds and sends a create-loan request from it. onCreate fills the labels, loads
 * the three identity photos with Glide and hands this activity to a ConfirmLoanClickListener on
 * the continue button, while submitLoan forwards to submitLoanRequest. submitLoanRequest copies
 * loanDataInfo and session wallet values into a CreateLoanRequest with a nested CreateLoanInfo,
 * reformatting the ID dates, and sends it through JsonUtils.sendRequest. A response with data
 * opens the OTP screen with that data and the same loanDataInfo, and a failure opens the result
 * screen with a chosen message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.Date;

import p.o.c.w.JsonUtils;
import app.session.SessionManager2;
import api.wallet.CreateLoanCallback;
import app.loan.listeners.ConfirmLoanClickListener;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import res.app.sdk.ui.main.R;

/**
 * loanDataInfo is kept in a field because submitLoanRequest and its callbacks read it after
 * onCreate has returned, so onCreate must run before any submit.
 */
public class ActivityLoanOnlineConfirm extends BaseActivity {
    /**
     * Groups the integer part in threes with the default locale's separator, e.g. 15000000 becomes
     * 15,000,000 in an English locale; the labels then append the currency sign.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3TextView policyText;
    public LoanDataInfo loanDataInfo;
    public ImageView frontImage, backImage, faceImage;
    public LinearLayout backImageLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_confirm);

        // Asks for dark status bar icons; this call replaces any other system UI flags set on the
        // decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Thông Tin Hồ Sơ Vay");
        // The back arrow goes through onBackPressed so the bar and the system back key behave
        // alike.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        policyText = findViewById(R.id.text_policy);
        // policyText must be assigned before this call, since setupPolicyText writes straight into
        // that field.
        setupPolicyText();

        String strDataInfo = getIntent().getStringExtra("strDataInfo");
        int chooseButtonId = getIntent().getIntExtra("chooseButtonId", 0);
        UpdateEkycResponse registerEkycResponse = (UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse");
        // Required extra: every label below and submitLoanRequest dereference it, so opening this
        // screen without it fails at the first amount format.
        loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");

        String userId = SessionManager2.getInstance(this).getUserId();
        String phoneE = SessionManager2.getInstance(this).getPhone();
        String fullname = SessionManager2.getInstance(this).getUsername();
        String idCard = SessionManager2.getInstance(this).getIdNumber();

        ScrollView scrollView = findViewById(R.id.scroll);
        backImageLayout = findViewById(R.id.llBackImg);

        UIV3TextView tvSumAmount = findViewById(R.id.tvSumAmount);
        // Sum, active and loan amounts go through amountFormat, while the term further down is
        // shown raw with a month suffix.
        tvSumAmount.setText(amountFormat.format(loanDataInfo.getSumAmount()) + " đ");

        UIV3TextView tvActiveAmount = findViewById(R.id.tvActiveAmount);
        tvActiveAmount.setText(amountFormat.format(loanDataInfo.getActiveAmount()) + " đ");

        UIV3TextView tvLoanAmount = findViewById(R.id.tvLoanAmount);
        tvLoanAmount.setText(amountFormat.format(loanDataInfo.getLoanAmount()) + " đ");

        UIV3TextView tvMonthAmount = findViewById(R.id.tvMonthAmount);
        tvMonthAmount.setText(loanDataInfo.getMountAmount() +" Tháng");

        UIV3TextView tvBankAccount = findViewById(R.id.tvBankAccount);
        tvBankAccount.setText(loanDataInfo.getBankAccount());

        // The wallet phone label and the contact phone label both show getPhoneNumber.
        UIV3TextView tvPhoneWallet = findViewById(R.id.tvPhoneWallet);
        tvPhoneWallet.setText(loanDataInfo.getPhoneNumber());

        UIV3TextView tvName = findViewById(R.id.tvName);
        tvName.setText(loanDataInfo.getFullName());

        UIV3TextView tvBirthday = findViewById(R.id.tvBirthday);
        tvBirthday.setText(loanDataInfo.getBirthDay());

        UIV3TextView tvSex = findViewById(R.id.tvSex);
        tvSex.setText(loanDataInfo.getSex());

        UIV3TextView tvTypeId = findViewById(R.id.tvTypeId);
        tvTypeId.setText(loanDataInfo.getIdNumberType());

        UIV3TextView tvIdNumber = findViewById(R.id.tvIdNumber);
        tvIdNumber.setText(loanDataInfo.getIdNumber());

        UIV3TextView tvIdAddress = findViewById(R.id.tvIdAddress);
        tvIdAddress.setText(loanDataInfo.getIdNumberAddress());

        UIV3TextView tvIssueDate = findViewById(R.id.tvIssueDate);
        tvIssueDate.setText(loanDataInfo.getIdNumberIssueDate());

        UIV3TextView tvExpireDate = findViewById(R.id.tvExpireDate);
        tvExpireDate.setText(loanDataInfo.getIdNumberExpireDate());

        UIV3TextView tvPhone = findViewById(R.id.tvPhone);
        tvPhone.setText(loanDataInfo.getPhoneNumber());

        UIV3TextView tvEmail = findViewById(R.id.tvEmail);
        tvEmail.setText(loanDataInfo.getEmail());

        UIV3TextView tvAddress = findViewById(R.id.tvAddress);
        tvAddress.setText(loanDataInfo.getAddress());

        UIV3TextView tvAddressCurrent = findViewById(R.id.tvAddressCurrent);
        tvAddressCurrent.setText(loanDataInfo.getCurrentAddress());

        UIV3TextView tvPhone1 = findViewById(R.id.tvPhone1);
        tvPhone1.setText(loanDataInfo.getContactPhone1());

        UIV3TextView tvPhone2 = findViewById(R.id.tvPhone2);
        tvPhone2.setText(loanDataInfo.getContactPhone2());

        UIV3TextView tvPhone3 = findViewById(R.id.tvPhone3);
        tvPhone3.setText(loanDataInfo.getContactPhone3());

        UIV3TextView tvProvince = findViewById(R.id.tvProvince);
        tvProvince.setText(loanDataInfo.getProvinceName());

        UIV3TextView tvDistrict = findViewById(R.id.tvDistrict);
        tvDistrict.setText(loanDataInfo.getDistrictName());


        frontImage      = findViewById(R.id.img1);
        backImage       = findViewById(R.id.img2);
        faceImage       = findViewById(R.id.img3);
        // Corner radius in pixels from an 8dp resource, shared by the front and back photos.
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // Both branches turn off Glide's memory and disk cache, so every opening of this screen
        // fetches the photos again, and any failed load shows the same error drawable.
        if(loanDataInfo.getStartFlow() == 1) {
            // image values are file names under the server's upload path
            Glide.with(this)
                    .load("https://api.wallet.example/upload/img-live/loan/" + loanDataInfo.getFrontImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(frontImage);

            // The back photo is center-cropped before rounding so it fills its view; the front
            // photo is only rounded and the face photo is circle-cropped.
            Glide.with(this)
                    .load("https://api.wallet.example/upload/img-live/loan/"+ loanDataInfo.getBackImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(backImage);

            Glide.with(this)
                    .load("https://api.wallet.example/upload/img-live/loan/"+ loanDataInfo.getFaceImage())
                    .error(R.drawable.custom_bg_cashin)
                    .apply(RequestOptions.circleCropTransform())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(faceImage);
        } else {
            // image values are loaded as they are
            Glide.with(this)
                    .load(loanDataInfo.getFrontImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(frontImage);

            Glide.with(this)
                    .load(loanDataInfo.getBackImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(backImage);

            Glide.with(this)
                    .load(loanDataInfo.getFaceImage())
                    .error(R.drawable.custom_bg_cashin)
                    .apply(RequestOptions.circleCropTransform())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(faceImage);
        }

        // An ID type whose label equals "Hộ chiếu", ignoring case, has no back side, so the
        // back-photo row is hidden; a null type would throw here.
        if(loanDataInfo.getIdNumberType().equalsIgnoreCase("Hộ chiếu"))
            backImageLayout.setVisibility(View.GONE);

        continueButton = findViewById(R.id.button_continue);
        // The button is put in state (false, false) while its listener is attached and switched to
        // (true, true) right after; a click runs ConfirmLoanClickListener, built with this
        // activity.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new ConfirmLoanClickListener(this));
        continueButton.updateState(true, true);
    }

    /**
     * Static entry point that forwards to the instance method, for code that holds only a
     * reference to this activity.
     */
    public static void submitLoan(ActivityLoanOnlineConfirm activity) {
        activity.submitLoanRequest();
    }

    /**
     * Builds the request in two layers: the outer CreateLoanRequest carries wallet identity,
     * phone, empty OTP fields and the scoring sign and error values, while CreateLoanInfo carries
     * the applicant and loan details. Any exception while building or sending is caught, and then
     * nothing is shown to the user.
     */
    public final void submitLoanRequest() {
        try {
            CreateLoanRequest createLoanRequest = new CreateLoanRequest();
            // The wallet id is turned into a string by appending an empty string; the nested info
            // does the same.
            createLoanRequest.setWalletId(SessionManager2.getInstance(this).getWalletId() + "");
            createLoanRequest.setWalletUserId(SessionManager2.getInstance(this).getUserId());
            createLoanRequest.setPhoneNumber(loanDataInfo.getPhoneNumber());
            createLoanRequest.setOtpId("");
            createLoanRequest.setOtpValue("");

            createLoanRequest.setSignAddress(loanDataInfo.getSignScoringAddress());
            createLoanRequest.setSignRef(loanDataInfo.getSignScoringPhone());
            createLoanRequest.setErrorCodeForAddress(loanDataInfo.getErrorCodeScoringAddress());
            createLoanRequest.setErrorCodeForRef(loanDataInfo.getErrorCodeScoringPhone());

            CreateLoanInfo loanInfo = new CreateLoanInfo();
            loanInfo.setLoanTransactionId(loanDataInfo.getLoanTransactionId());
            loanInfo.setSeabankTraceId("");
            loanInfo.setWalletId(SessionManager2.getInstance(this).getWalletId() + "");
            loanInfo.setWalletUserId(SessionManager2.getInstance(this).getUserId() + "");
            loanInfo.setPhoneNumber(loanDataInfo.getPhoneNumber());
            // Loan type, customer type and ID type are fixed codes here; the ID type code is "1"
            // whatever type label the screen shows.
            loanInfo.setLoanType("68");
            loanInfo.setCustomerType("1");
            loanInfo.setFullNameVi(loanDataInfo.getFullName());
            loanInfo.setIdNumberType("1");
            loanInfo.setIdNumber(loanDataInfo.getIdNumber());
            loanInfo.setIdNumberIssuedPlace(loanDataInfo.getIdNumberAddress());
            // Provisional value: a null expiry falls back to the raw issue date, but the setter
            // call after the expiry block below replaces it on every path that gets there.
            String expireDate = loanDataInfo.getIdNumberExpireDate() == null ? loanDataInfo.getIdNumberIssueDate() : loanDataInfo.getIdNumberExpireDate();
            loanInfo.setIdNumberExpiredDate(expireDate);
            String issueDate = "";
            // The issue date gets a midnight time appended, is parsed, formatted by formatIsoDate
            // and stripped of dashes, so a formatted 2020-03-15 is sent as 20200315. A parse
            // failure leaves the empty string, and an empty issue date leaves the field unset.
            if (!TextUtils.isEmpty(loanDataInfo.getIdNumberIssueDate())) {
                try {
                    Date parse = WalletUtils.parseDateTimeSlash(loanDataInfo.getIdNumberIssueDate() + " 00:00:00");
                    issueDate = WalletUtils.formatIsoDate(parse);
                    issueDate = issueDate.replaceAll("\\-", "");
                } catch (Exception e) {
                    // keep the value reached so far
                }
                loanInfo.setIdNumberIssuedDate(issueDate);
            }

            // An empty expiry or a single dash counts as no expiry; any other value is converted
            // the same way as the issue date and becomes an empty string if parsing fails.
            if (!TextUtils.isEmpty(loanDataInfo.getIdNumberExpireDate()) && !"-".equalsIgnoreCase(loanDataInfo.getIdNumberExpireDate())) {
                expireDate = "";
                try {
                    Date parse = WalletUtils.parseDateTimeSlash(loanDataInfo.getIdNumberExpireDate() + " 00:00:00");
                    expireDate = WalletUtils.formatIsoDate(parse);
                    expireDate = expireDate.replaceAll("-", "");
                } catch (Exception e) {
                    // keep the value reached so far
                }
            } else {
                // without an expiry date the issue date value is sent
                expireDate = issueDate;
            }
            // This is the expiry value that is sent: the converted expiry, or the converted issue
            // date, possibly empty, when there is no expiry.
            loanInfo.setIdNumberExpiredDate(expireDate);

            loanInfo.setIdNumberAddress(loanDataInfo.getAddress());
            loanInfo.setBirthDay(loanDataInfo.getBirthDay());
            loanInfo.setSex(loanDataInfo.getSex());
            // The loan amount maps to totalLoanAmount and the sum amount to totalCapital; the term
            // comes from getMountAmount.
            loanInfo.setTotalLoanAmount(loanDataInfo.getLoanAmount());
            loanInfo.setTotalCapital(loanDataInfo.getSumAmount());
            loanInfo.setBankAccount(loanDataInfo.getBankAccount());
            loanInfo.setContactAddress(loanDataInfo.getCurrentAddress());
            loanInfo.setBankCode(loanDataInfo.getBankCode());
            loanInfo.setProvinceCode(loanDataInfo.getProvinceCode());
            loanInfo.setBankBranch("abc");
            loanInfo.setLoanTerm(loanDataInfo.getMountAmount());
            loanInfo.setPurpose("Vay tiêu dùng phục vụ đời sống");
            loanInfo.setNationality("Việt Nam");
            // The linked wallet account reuses the chosen bank account number.
            loanInfo.setWalletLinkedAccount(loanDataInfo.getBankAccount());
            loanInfo.setCapitalUsePlan("Vay tiêu dùng phục vụ đời sống");
            loanInfo.setDistrictId(loanDataInfo.getDistrictId());
            loanInfo.setEmail(loanDataInfo.getEmail());
            loanInfo.setPhone1(loanDataInfo.getContactPhone1());
            loanInfo.setPhone2(loanDataInfo.getContactPhone2());
            loanInfo.setPhone3(loanDataInfo.getContactPhone3());
            createLoanRequest.setLoanInfo(loanInfo);
            // sendRequest gets this activity along with the callback; both callbacks start a new
            // activity without finishing this one, so back returns here.
            JsonUtils.sendRequest(createLoanRequest, this, new CreateLoanCallback() {
                @Override
                public void onSuccess(CreateLoanResponse response) {
                    CreateLoanResponseData responseData = response.getData();
                    // A success without a data object does nothing, leaving the user on this
                    // screen.
                    if (responseData != null) {
                        Intent intent = new Intent(ActivityLoanOnlineConfirm.this, ActivityLoanOnlineWalletConfirmOtp.class);
                        intent.putExtra("createLoanResponseData", responseData);
                        intent.putExtra("loanDataInfo", loanDataInfo);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(CreateLoanResponse response) {
                    // The message is the text mapped to the error code in mainResponseMessages,
                    // else the server's errorDescription, else a fixed busy text; any exception
                    // during these lookups also gives the busy text. The result screen always gets
                    // loanResult false here.
                    String message;
                    try {
                        if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                            message = AppConstants.mainResponseMessages.get(response.errorCode);
                        } else if (!TextUtils.isEmpty(response.errorDescription)) {
                            message = response.errorDescription;
                        } else {
                            message = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                    } catch (Exception e) {
                        message = "Hệ thống đang bận, vui lòng thử lại!";
                    }
                    Intent intent = new Intent(ActivityLoanOnlineConfirm.this, ActivityLoanOnlineResult.class);
                    intent.putExtra("loanResult", false);
                    intent.putExtra("message", message);
                    startActivity(intent);
                }
            });
        } catch (Exception ex) {
            // the request is not sent
        }
    }

    /**
     * Turns part of the consent sentence into a link to ActivityPolicyView, opened with no extras.
     * The span runs from offset 35 up to 58 exclusive, counted in UTF-16 units of this exact
     * string, so rewording the sentence moves the link.
     */
    public void setupPolicyText(){
        SpannableString policyTextString = new SpannableString("Khi chọn xác nhận bạn đã đồng ý với Điều khoản & Điều kiện của dịch vụ");
        policyTextString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ActivityLoanOnlineConfirm.this, ActivityPolicyView.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 35, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(policyTextString);
        // LinkMovementMethod lets the span receive taps, and the transparent highlight hides the
        // flash when it is pressed.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Reached from both the navigation bar arrow and the system back key; it only defers to the
     * base class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds nothing on resume beyond the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

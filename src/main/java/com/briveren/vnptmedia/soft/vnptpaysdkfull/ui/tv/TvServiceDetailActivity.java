/*
 * Collects a customer identifier for the TV service passed in the tvServiceItem extra and starts
 * TvServiceTransactionDetailActivity with it. The service name decides the behaviour. Names
 * containing MyTV get email-style input and a member lookup. Names containing VTVCab get
 * account-style input and a partner inquiry, and any other name gets digits only and the KPLUS
 * inquiry. A text watcher enables the continue button once the input is non-empty, and failures
 * from either task are shown in invalidInfoText.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.WalletUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;

import java.util.regex.Pattern;

import app.tv.task.InquiryTask;
import app.tv.task.MemberInfoTask;
import app.util.AppHelper;

public class TvServiceDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Also used as the log tag by BottomSheetStateListener.
     */
    public static final String TAG1 = TvServiceDetailActivity.class.getName();
    public TvServiceItem tvServiceItem;
    /**
     * Stays empty when no item is passed, which selects the digits-only input and the KPLUS path.
     */
    public String serviceName = "";

    public ImageView serviceImage;
    public TextView serviceNameView;

    public EditText customerInput;
    public TextView invalidInfoText;
    public TextView mobileWarningText;
    public Button continueButton;

    public LinearLayout customerInputLayout;

    public BottomSheetBehavior bottomSheet;
    public LinearLayout guideLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tv_service_detail_fragment);
        customerInput = findViewById(ViewIds.customerInput);
        mobileWarningText = findViewById(ViewIds.tvWarningMobilePhone);
        invalidInfoText = findViewById(ViewIds.invalidCustomerInfo);
        customerInput.addTextChangedListener(inputWatcher);
        customerInputLayout = findViewById(ViewIds.customerInputLayout);
        continueButton = findViewById(ViewIds.continueButton);
        continueButton.setOnClickListener(this);
        // Clickable only with non-empty text that, for a MyTV name containing @, is also a valid
        // email; the text watcher later sets clickability from the length alone.
        continueButton.setClickable(!TextUtils.isEmpty(customerInput==null?"":customerInput.getText().toString()) && (serviceName==null || !serviceName.contains("MyTV") || !customerInput.getText().toString().contains("@") || WalletUtils.isValidEmail(customerInput.getText().toString())==true ));
        serviceImage = findViewById(ViewIds.tvServiceImage);
        serviceNameView = findViewById(ViewIds.tvServiceName);
        if(getIntent()!=null){
            tvServiceItem = (TvServiceItem)getIntent().getSerializableExtra("tvServiceItem");
            if(tvServiceItem!=null){
                serviceName = tvServiceItem.getName();
                serviceNameView.setText(serviceName);
                serviceImage.setImageDrawable(this.getResources().getDrawable(tvServiceItem.getDrawable()));
                // Hint and error text come in two sets: one for MyTV, and one shared by VTVCab and
                // every other service.
                if(serviceName.contains("MyTV")){
                    invalidInfoText.setText(this.getResources().getString(StringIds.text_invalid_tv_service_mytv));
                    customerInput.setHint(this.getResources().getString(StringIds.text_hint_tv_service_mytv_detail));
                }
                else{
                    invalidInfoText.setText(this.getResources().getString(StringIds.text_invalid_tv_service_vtvcab));
                    customerInput.setHint(this.getResources().getString(StringIds.text_hint_tv_service_detail));
                }
            }
        }
        customerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus only swaps the field background; on losing focus, an empty field also
                // shows a prompt in invalidInfoText.
                if(hasFocus){
                    customerInputLayout.setBackground(getDrawable(DrawableResources.custom_bg_blue));
                }
                else{
                    customerInputLayout.setBackground(getDrawable(DrawableResources.custom_bg_main));
                    if(customerInput!=null && customerInput.getText().toString().equals("")) {
                        invalidInfoText.setText("Vui lòng nhập thông tin.");
                        invalidInfoText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Other services take digits only, at most 12 characters. VTVCab and MyTV instead get a
        // character filter with no length cap, because setFilters replaces the whole filter list.
        if(!serviceName.contains("VTVCab") && !serviceName.contains("MyTV"))
        {
            customerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            customerInput.setFilters(new
                    InputFilter[] {new
                    InputFilter.LengthFilter(12)});
        }
        else{
            customerInput.setFilters(new
                    InputFilter[] {new
                    InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // This filter is installed only for VTVCab or MyTV names, and one of the
                    // branches below picks the allowed characters. VTVCab allows letters, digits,
                    // slash and dash; MyTV allows letters, digits, @ and dot.
                    Pattern ps = Pattern.compile("0123456789");
                    if(serviceName.contains("VTVCab"))
                    {
                        ps = Pattern.compile("^[a-zA-Z0-9\\/\\-]+$");
                    }
                    else if(serviceName.contains("MyTV"))
                    {
                        ps = Pattern.compile("^[a-zA-Z0-9\\@\\.]+$");
                    }
                    // The inserted chunk is checked as a whole, so a paste with one disallowed
                    // character goes to AppHelper.subSequenceTrimmed instead of being accepted.
                    // Returning null accepts the insertion unchanged, and an empty source such as
                    // a deletion is always accepted.
                    if (!TextUtils.isEmpty(source.toString()) && !ps.matcher(source).matches()) {
                        return AppHelper.subSequenceTrimmed(source, end, 0);
                    }
                    return null;
                }
            }});
        }
        ImageView ivBack = findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Collapsed with a zero peek height, the guide sheet stays fully out of view until onClick
        // expands it.
        bottomSheet = BottomSheetBehavior.from(findViewById(ViewIds.bottom_sheet));
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.setPeekHeight(0);
        bottomSheet.setBottomSheetCallback(new BottomSheetStateListener());
        guideLayout = findViewById(ViewIds.guide);
        guideLayout.setOnClickListener(this);
        // MyTV has no guide, so the row that opens the sheet is hidden.
        if(serviceName.contains("MyTV"))
        {
            guideLayout.setVisibility(View.GONE);
        }
    }

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptying the field disables the button and hides the mobile warning; any text
            // enables it again and hides the invalid-info message.
            if(s.length()==0) {
                continueButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), app.res2.DrawableResources.ripple_effect_button_disable));
                continueButton.setClickable(false);
                mobileWarningText.setVisibility(View.GONE);
            }
            else{
                continueButton.setClickable(true);
                invalidInfoText.setVisibility(View.GONE);
                continueButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), app.res2.DrawableResources.ripple_effect_button_share));
                if(invalidInfoText!=null && invalidInfoText.isShown()){
                    invalidInfoText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void onClick(View v) {
        // The guide row only expands the sheet; every other click, which here means the continue
        // button, starts a lookup.
        if (v == guideLayout) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        // The text is sent as typed, without trimming; the same Intent is completed by whichever
        // callback succeeds.
        final String customerId = customerInput.getText().toString();
        final Intent next = new Intent(this, TvServiceTransactionDetailActivity.class).putExtra("serviceItem", tvServiceItem).putExtra("customerId", customerId);
        if (serviceName.contains("MyTV")) {
            // as v3 MyTvMemberCallback: the member found goes to the product list with its id and key
            new MemberInfoTask(customerId, "", new GetMemberInfoRequest("get_member_info", "1.0.6", "2380", "40", customerId, ""), this, new MemberInfoTask.MemberInfoListener() {
                @Override
                public void onMemberFound(String id) {
                    startActivity(next.putExtra("memberId", id).putExtra("memberKey", customerId));
                }

                @Override
                public void onMemberInfoFailed(String message) {
                    // On failure the user stays on this screen and sees the message under the
                    // field, as on the inquiry path.
                    invalidInfoText.setText(message);
                    invalidInfoText.setVisibility(View.VISIBLE);
                }
            }).execute();
            return;
        }
        // as v3 UIV3KPlusHomeActivity / UIV3VTVCabHomePage: the partner inquiry, then the bill to pay
        final String provider = serviceName.contains("VTVCab") ? "" : "KPLUS";
        new InquiryTask("32", provider, customerId, this, new InquiryTask.InquiryListener() {
            @Override
            public void onInquirySuccess(InquirePartnerResponse result) {
                startActivity(next.putExtra("inquirePartnerResponse", result).putExtra("paymentType", serviceName.contains("VTVCab") ? "VTVCAB" : "KPLUS")
                        .putExtra("provinceId", provider).putExtra("serviceType", "32"));
            }

            @Override
            public void onInquiryFailed(String message) {
                invalidInfoText.setText(message);
                invalidInfoText.setVisibility(View.VISIBLE);
            }
        }).execute();
    }
}

/*
 * Entry screen where the user types a customer code; the continue button runs an InquireTask that
 * looks up bills off the main thread and then either opens the contract list or shows a one-button
 * dialog. The code field passes through CustomerCodeFilter, and a text watcher enables the button
 * only while the field is non-empty. A floating guide button opens a GuideDialog. The DATA home
 * item from the intent supplies the header icon and is forwarded to the contract list, so the
 * intent must carry it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.lang.reflect.Type;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.ui.dialog4.GuideDialog;
import app.ui.dialog4.OneButtonDialog;
import app.guide.floating.FloatingGuideView;
import app.electric.inquire.NoopClickListener1;
import app.electric.inquire.NoopClickListener2;
import app.electric.inquire.NoopClickListener3;
import app.electric.inquire.NoopClickListener4;
import app.electric.inquire.NoopClickListener5;
import app.electric.inquire.PlaceholderClickListener;
import app.electric.inquire.SpareClickListener;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.util.AppHelper;
import com.bumptech.glide.Glide;


public class UIV3HTVCHomePage extends BaseActivity {
    /**
     * Log tag built from the fully qualified class name.
     */
    public static final String TAG22 = UIV3HTVCHomePage.class.getName();
    public UIV3NavigationBar navigationBar;
    public UIV3EditTextBox customerCodeInput;
    public UIV3Button continueButton;
    public app.common.dialog.loading.LoadingDialog loadingDialog;
    /**
     * Set from the parsed response only when a "00" lookup reports a non-zero bill, just before
     * the contract list opens.
     */
    public String inquireId;
    public ViewGroup rootView;
    public GuideDialog guideFragment;
    public HomeItem homeItem;
    public ImageView iconView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_htvc_home_page);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Truyền Hình HVTC");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation bar's back button only finishes this screen.
                UIV3HTVCHomePage.this.finish();
            }
        });
        // The intent's extras must be non-null and hold a DATA HomeItem; otherwise onCreate fails
        // here or when the image URL is read below.
        homeItem = (HomeItem)getIntent().getExtras().getSerializable("DATA");
        continueButton = findViewById(ViewIds.button_continue);
        // Disabled until the text watcher sees at least one character.
        continueButton.updateState(false, false);
        customerCodeInput = findViewById(ViewIds.edit_text_box);
        iconView = findViewById(ViewIds.image_icon);
        Glide.with(this).load(homeItem.getImgUrl()).into(iconView);
        customerCodeInput.setTextTittle("");
        customerCodeInput.setHint("Nhập mã khách hàng/mã thẻ");
        loadingDialog = new app.common.dialog.loading.LoadingDialog(this);
        customerCodeInput.setTittleColor(ColorResources.neural_900);
        customerCodeInput.resetStyle();
        customerCodeInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Every edit passes through CustomerCodeFilter before the watcher below sees the text.
        customerCodeInput.setFilter(new InputFilter[]{new CustomerCodeFilter()});
        customerCodeInput.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length above zero enables the button; clearing the field disables it again.
                if (s.toString().length() > 0) {
                    continueButton.updateState(true, true);
                } else {
                    continueButton.updateState(false, false);

                }
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created per click because an AsyncTask instance can be executed
                // only once; service type "223" matches the serviceType that startPayment on the
                // contract list puts in its bundle.
                new InquireTask(customerCodeInput.getText().toString(), "223", "").execute(new String[0]);
            }
        });
        rootView = (ViewGroup) findViewById(ViewIds.root);
        new FloatingGuideView(this).show(this.rootView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity activity = UIV3HTVCHomePage.this;
                // Hides the keyboard from the focused view, then shows a new GuideDialog on each
                // tap under the tag "guideFragment".
                WalletUtils.hideKeyboard(activity, activity.getCurrentFocus());
                UIV3HTVCHomePage.this.guideFragment = new GuideDialog();
                Bundle bundle = AppHelper.createBundleWithPair("service", "Truyền hình K+");
                UIV3HTVCHomePage.this.guideFragment.setArguments(bundle);
                UIV3HTVCHomePage.this.guideFragment.show(UIV3HTVCHomePage.this.getSupportFragmentManager(), "guideFragment");
            }
        });
    }

    // Looks up the customer's bills and opens the contract list when there is a debt to pay.
    public class InquireTask extends AsyncTask<String, Integer, Object> {
        public String customerCode;
        public String serviceType;
        public String extraParam;

        public InquireTask(String customerCode, String serviceType, String extraParam) {
            this.customerCode = customerCode;
            this.serviceType = serviceType;
            this.extraParam = extraParam;
        }

        /**
         * Runs on the main thread before the lookup and shows the loading dialog, which
         * onPostExecute dismisses before choosing any outcome.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        /**
         * Runs off the main thread; the raw string from FenbeNoApi.inquireBillByProvince, possibly
         * null, is logged and passed unchanged to onPostExecute.
         */
        @Override
        public Object doInBackground(String... strings) {
            String xx =  FenbeNoApi.inquireBillByProvince(customerCode, extraParam, serviceType, "");
            Logger.debug(TAG22, Logger.LogCategory.UI, "------OUT = " + xx);
            return xx;
        }

        @Override
        public void onPostExecute(Object object) {
            String result = (String) object;
            // Dismissed first, so every outcome below runs with the loading dialog closed.
            loadingDialog.dismiss();
            boolean hasResult = result != null;
            // Non-short-circuit &: both sides are evaluated, which is harmless because
            // "".equalsIgnoreCase(null) is false. Only a non-null, non-empty result reaches
            // parsing; anything else gets the system error dialog.
            if (!"".equalsIgnoreCase(result) & hasResult) {
                try {
                    // Gson yields null for a literal null document, and malformed JSON throws,
                    // which lands in the catch below.
                    Object parsed = new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerKPlus = InquirePartnerElectricResponse.class.cast(parsed);
                    // A null parse result shows a dialog with an empty title and message and
                    // returns early.
                    if (inquirePartnerKPlus == null) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                        oneButtonDialog.setTitleText("");
                        TextView messageView = oneButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("");
                        }
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new PlaceholderClickListener()));
                        oneButtonDialog.showDialog();
                        return;
                    }
                    // Only code "00" can open the contract list; a null response code throws here
                    // and ends in the system error dialog.
                    if (inquirePartnerKPlus.getResponseCode().equalsIgnoreCase("00")) {
                        if (inquirePartnerKPlus.getBillAmount() != null) {
                            // The amount is compared as text, so only the exact string "0" counts
                            // as no debt; any other non-null value, such as "150000", opens the
                            // list.
                            if (!inquirePartnerKPlus.getBillAmount().equalsIgnoreCase("0")) {
                                loadingDialog.dismiss();
                                inquireId = inquirePartnerKPlus.getInquireId();
                                // Passes the typed code, the whole parsed response, its inquire id
                                // and the home item; the contract list reads customerId, response
                                // and DATA.
                                Intent intent = new Intent(UIV3HTVCHomePage.this, UIV3HTVCConstractList.class);
                                intent.putExtra("customerId", customerCode);
                                intent.putExtra("response", inquirePartnerKPlus);
                                intent.putExtra("billingInquireResponse", inquireId);
                                intent.putExtra("DATA", homeItem);
                                startActivity(intent);
                            } else {
                                // A zero amount shows the same no-debt message that code "08"
                                // shows.
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                                oneButtonDialog.setTitleText("");
                                TextView messageView = oneButtonDialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                                }
                                oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new SpareClickListener()));
                                oneButtonDialog.showDialog();
                            }
                        } else {
                            // A "00" response with no bill amount gets a dialog with empty message
                            // text.
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                            oneButtonDialog.setTitleText("");
                            TextView messageView = oneButtonDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("");
                            }
                            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListener1()));
                            oneButtonDialog.showDialog();
                        }
                    } else if (inquirePartnerKPlus.getResponseCode().equalsIgnoreCase("08")) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                        oneButtonDialog.setTitleText("");
                        TextView messageView = oneButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                        }
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListener2()));
                        oneButtonDialog.showDialog();
                    } else {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                        oneButtonDialog.setTitleText("");
                        // Any other code is looked up in AppConstants.partnerResponseMessages; a
                        // code missing from the map gives an empty message.
                        oneButtonDialog.setMessageText((AppConstants.partnerResponseMessages.get(inquirePartnerKPlus.getResponseCode()) != null
                                ? AppConstants.partnerResponseMessages.get(inquirePartnerKPlus.getResponseCode())
                                : ""));
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        oneButtonDialog.confirmButton.setOnClickListener(
                                new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListener3()));
                        oneButtonDialog.showDialog();
                    }
                } catch (Exception e) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                    oneButtonDialog.setTitleText("");
                    oneButtonDialog.setMessageText(getString(StringIds.text_alert_system_error));
                    oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListener4()));
                    oneButtonDialog.showDialog();
                }
            } else {
                // Reached for a null or empty service result.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                oneButtonDialog.setTitleText("");
                oneButtonDialog.setMessageText(getString(StringIds.text_alert_system_error));
                oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                oneButtonDialog.confirmButton.setOnClickListener(
                        new OneButtonDialog.DialogButtonListener(oneButtonDialog, new NoopClickListener5()));
                oneButtonDialog.showDialog();
            }
        }
    }
}

/*
 * Drives the first step of a water-bill inquiry: the user picks a water company, types a customer
 * ID and taps next. The chosen company is held in waterCompany and companyCode. Three places write
 * them: onCreateView, which takes the first entry of AppConstants.waterCompaniesFiltered;
 * onResume, which takes the host activity's company; and ServiceDialogListener, when the user
 * picks from the search dialog. Tapping next runs InquireWaterTask off the main thread. Its result
 * either adds VsmtStepTwoFragment, opens an autopay confirmation, or shows an error dialog.
 * CheckBillTask chains into AutoPayHolder through the shared registerTask field, and AutoPayHolder
 * clears that field when it finishes or is cancelled.
 */
package app.electric.payment.step;
import app.util2.NoOpClickListener01;



import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import app.common.log.LogCategory;
import app.resources.R;
import app.session.SessionManager2;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Acts as the click listener for both the guide text and the next button, so onClick tells them
 * apart by view id.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener {
    /**
     * Prefix handed to the log sinks through getLogTag by InquireWaterTask.
     */
    public static String TAG = PaymentFragment.class.getName();

    public View contentLayout;
    /**
     * Read from the "AUTOPAY" argument in onCreateView and false when absent. When true, a
     * successful inquiry opens the autopay confirmation instead of moving to step two.
     */
    public boolean autoPay = false;
    /**
     * Read from the "FROM_REMIND" argument, defaulting to false.
     */
    public boolean fromRemind = false;
    public ScrollView scrollView;
    public  UIV3EditTextWithTittleNew   customerIdInput;
    public ImageView avatarImage;
    public UIV3ChoseServiceBox serviceBox;
    /**
     * Stays empty until a company with a non-empty code is selected. Both updateSubmitButton and
     * the next-button check require it to be non-empty.
     */
    public String companyCode = "";
    public UIV3Button submitButton;
    public View rootLayout;
    /**
     * Written by adjustForKeyboard and the global layout listener. keyboardVisible makes
     * adjustForKeyboard run only when the keyboard state flips, not on every layout pass.
     */
    public int buttonHeight = 0;
    public int keyboardHeight = 0;
    public  boolean keyboardVisible = false;

    /**
     * Currently selected company. While it is null the guide link does nothing and the next button
     * shows the fallback message instead of inquiring.
     */
    public WaterCompany waterCompany;
    public LoadingDialog loadingDialog;
    /**
     * Cached root view, so inflation and all listener wiring happen only the first time
     * onCreateView runs; later calls return the same view.
     */
    public View fragmentView;

    /**
     * Starts at 1 and is replaced by loadServiceConfig when the cached config JSON has a "version"
     * key. It is then sent, as a string, in the GetJalriLorConfig request.
     */
    public int version = 1; // Phiên bản cấu hình dịch vụ


    /**
     * Enables the button only when a company code is set and the ID field has text; the same flag
     * is passed for both updateState arguments. Unlike the next-button handler, it does not check
     * that waterCompany is non-null.
     */
    public static void updateSubmitButton(PaymentFragment vsmtStepOneNewInquire) {
        boolean isEnable = false;
        if(!TextUtils.isEmpty(vsmtStepOneNewInquire   .companyCode)
                && !AppHelper.isTitledEditTextEmpty(vsmtStepOneNewInquire.customerIdInput)){
            isEnable = true;
        }
        vsmtStepOneNewInquire.submitButton.updateState(isEnable, isEnable);
    }
    /**
     * Parses the "configService" JSON cached in the "SDK_VnptWallet" preferences with Gson, then
     * walks every group and service. Matching services supply a "version" from their own config
     * JSON. There is no break, so the last match that has a version wins. A missing preference or
     * malformed JSON throws inside the try, the exception is swallowed and version keeps its
     * previous value.
     */
    public final void loadServiceConfig() {
        try {
            SharedPreferences pref = getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            String strCompany = pref.getString("configService", null);
            ConfigServiceResponse configServiceResponse = new Gson().fromJson(strCompany, ConfigServiceResponse.class);
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                            String jsonData = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(jsonData)) {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                if( jsonObject.has("version")) {
                                    version = jsonObject.getInt("version");
                                }
                          }
                        }
                    }
                }
            }
        }catch (Exception ignored){

        }


        // Sent whatever the parsing above did, so with no usable config it carries the default
        // "1". WaterCompanyListCallback receives this fragment to handle the reply.
        JsonUtils.sendRequest(new GetJalriLorConfig("", version+"",""),  getActivity(), new WaterCompanyListCallback(this));
    }

    /**
     * The corner radius is the dimen_8dp resource in pixels. Glide shows the water placeholder
     * until the image loads. avatarImage must already be bound, so this only works after
     * onCreateView.
     */
    public final void  loadLogo(String url){
        int radius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        com.bumptech.glide.Glide.with(getContext()).asBitmap().load(url).transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)).placeholder(R.drawable.icon_nuoc).into(avatarImage);
    }

    /**
     * The two id checks are separate ifs, not an if/else chain; each click runs at most one branch
     * only because a view has one id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvGuide && waterCompany != null) {
            // A company without district locations triggers a WATER_DISTRICT_CONFIG request for
            // its code, and WaterPresenter handles the reply. A company that already has locations
            // opens the info sheet at once.
            if(waterCompany.getLocations() == null || waterCompany.getLocations().isEmpty()) {
                JsonUtils.sendRequest(new ConfigBankRequestNew("WATER_DISTRICT_CONFIG", waterCompany.getCompanyCode(), ""), getContext(), new WaterPresenter(this)); // Lấy thông tin quận hỗ trợ cho đối tác
            } else {
                WaterCompanyInfoSheet sheet = WaterCompanyInfoSheet.newInstance(waterCompany);
                sheet.show(getActivity().getSupportFragmentManager(), "WATER");
            }
        }
        if (v.getId() == R.id.btnNext) {
            // Step one
            if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setButtonText("");
                dialog.setMessageText(getString(R.string.str_network));
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
                dialog.showDialog();
                return;
            }
            // Repeats the updateSubmitButton test and also requires waterCompany, because the
            // request reads waterCompany.getCompanyCode() rather than the companyCode field.
            if(!TextUtils.isEmpty(companyCode) && !AppHelper.isTitledEditTextEmpty(customerIdInput) && waterCompany != null) {
                // Of the values packed here, InquireWaterTask.doInBackground reads only the
                // payment code, service provider id and service id getters.
                InquirePartnerWaterRequest inquirePartnerElectricRequest = new InquirePartnerWaterRequest(
                        "INQUIRE",
                        "1.0.6",
                        "2380",
                        "230",
                        waterCompany.getCompanyCode(),
                        customerIdInput.getText().toString(),
                        "1",
                        "",
                        AppHelper.appendTimestamp(new StringBuilder(), ""),
                        AppHelper.appendTimestamp(new StringBuilder(), ""),
                        "");

                // A fresh task is built per tap because an AsyncTask instance can execute only
                // once.
                new InquireWaterTask(inquirePartnerElectricRequest).execute();

            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setButtonText("");
                // The message ends with the company's search query, or with the literal "thông
                // tin" when no company is selected, followed by a period.
                dialog.setMessageText(AppHelper.newBuilderFromString("").append(waterCompany != null ? waterCompany.getCompanySearchQuery() : "thông tin").append(".").toString());
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new DismissClickListener()));
                dialog.showDialog();
            }
        }
    }

    /**
     * loadServiceConfig runs on every call, before the cached-view check, so the company-list
     * request goes out each time the view is recreated. The outer catch also covers failures in
     * sendRequest, which sits outside loadServiceConfig's own try.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // prefs
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        try {
         loadServiceConfig();
        }catch (Exception e){

        }
        if (this.fragmentView == null) {

            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view itself.
            this.fragmentView = inflater.inflate(R.layout.fragment_vsmt_step_one_new_inquire_uiv3, container, false);
            this.contentLayout = this.fragmentView.findViewById(R.id.llContent);
            this.scrollView = (ScrollView) this.fragmentView.findViewById(R.id.scrollView);
            this.avatarImage = (ImageView) this.fragmentView.findViewById(R.id.ivAvatar);
            this.customerIdInput = this.fragmentView.findViewById(R.id.edtId);
            this.serviceBox = this.fragmentView.findViewById(R.id.vcsBox);
            this.submitButton = this.fragmentView.findViewById(R.id.btnNext);
            this.submitButton.setOnClickListener(this);

            UIV3TextViewCheckPassWord tvAlert = this.fragmentView.findViewById(R.id.tvAlert);
            tvAlert.setVisibility(View.GONE);
            this.fragmentView.findViewById(R.id.tvGuide).setOnClickListener(this);

            customerIdInput.setBackgrounds(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Android applies filters in array order: alphanumericFilter first drops anything that
            // is not a letter or digit, LengthFilter caps the text at 20 characters, and AllCaps
            // uppercases it. For example, pasting "ab-12 c" becomes "ab12c" and then "AB12C".
            customerIdInput.getEditText().setFilters(new InputFilter[] { alphanumericFilter,new InputFilter.LengthFilter(20),new InputFilter.AllCaps() });
            // Re-evaluates the submit button after every edit, so clearing the field disables it
            // again.
            customerIdInput.setData(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitButton(PaymentFragment.this);
                }
            });

            this.loadingDialog = new LoadingDialog(getActivity());

            try {
                // Missing keys fall back to false. Any exception while reading is ignored and
                // leaves both flags false.
                if (getArguments() != null) {
                    this.autoPay = getArguments().getBoolean("AUTOPAY");
                    this.fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception e) {
            }



            ImageView  imgIcon = fragmentView.findViewById(R.id.imgIcon);
            SharedPreferences shSerice = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorSer = shSerice.edit();
            String strConfigService = shSerice.getString("configService", null);
            // Unlike loadServiceConfig, a missing or unparseable config yields null here and is
            // skipped rather than throwing.
            ConfigServiceResponse response = AppHelper.newConfigServiceHelper().fromJson(strConfigService, ConfigServiceResponse.class);
            if (response != null) {
                for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                                String url = serviceConfig.getImgUrl();

                                StringBuilder stringBuilder = new StringBuilder();
                                // The URL is split at its last dot into stem and extension. The
                                // stem goes through AppHelper.appendFourStrings with "@" and "3",
                                // and the extension is appended afterwards. A URL without a dot is
                                // appended unchanged.
                                if (url.contains(".")) {
                                    int index = url.lastIndexOf(".");
                                    String[] url2 = new String[]{url.substring(0, index), url.substring(index + 1)};
                                    AppHelper.appendFourStrings(stringBuilder, url2[0], "@", "3", "");
                                    url = url2[1];
                                }
                                stringBuilder.append(url);
                                com.bumptech.glide.Glide.with(getContext()).load(stringBuilder.toString()).placeholder(R.drawable.ic_profile_service).into(imgIcon);


                                // This break leaves only the inner service loop, so later groups
                                // are still scanned and can load the icon again.
                                break;
                            }
                        }
                    }
                }
            }


            // Starts disabled even when a company is preselected, because the ID field is still
            // empty.
            submitButton.updateState(false, false);
            List<WaterCompany> companiesFiltered = AppConstants.waterCompaniesFiltered;
            if (companiesFiltered != null && companiesFiltered.size() > 0 ){
                // Picks the first filtered company only if none was set before the view was built.
                // companyCode is normalized so a null code becomes an empty string.
                if(waterCompany == null) {
                    waterCompany =  AppConstants.waterCompaniesFiltered.get(0);
                }
                if(waterCompany != null){
                    serviceBox.setChosen(waterCompany.getCompanyName(), true);
                    customerIdInput.setTittleAndHint(waterCompany.getCompanySearchQuery(), waterCompany.getCompanySearchQuery()   );
                    companyCode = TextUtils.isEmpty(waterCompany.getCompanyCode())? "" :  waterCompany.getCompanyCode();
                    loadLogo(waterCompany.getCompanyLogo());
                }
            }
            // Taps on the box open the company search dialog; the chosen company flows back
            // through ServiceDialogListener into this fragment's fields.
            serviceBox.setOnClickListener(new ServiceBoxClickListener(PaymentFragment.this));


            rootLayout = fragmentView.findViewById(R.id.root);
            // Estimates the keyboard as root view height minus the bottom of the visible frame,
            // and counts it as open above 15% of the screen. For example, on a 2000px screen a
            // frame bottom of 1200 gives 800 > 300, so it is open; a frame bottom of 1900 gives
            // 100, so it is closed.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    keyboardHeight = screenHeight - visibleFrame.bottom;
                    if (keyboardHeight > screenHeight * 0.15) { // keyboard is visible

                        if (!keyboardVisible) {
                            keyboardVisible = true;
                            adjustForKeyboard(true);
                        }
                    } else {

                        if (keyboardVisible) {
                            keyboardVisible = false;
                            adjustForKeyboard( false);
                        }
                    }

                }
            });


        }
        return this.fragmentView;
    }


    /**
     * Initialized at construction, so it exists before onCreateView installs it even though it is
     * declared later. Following the InputFilter contract, returning null keeps the input
     * unchanged. Otherwise only the allowed characters are returned, with spans copied when the
     * source is Spanned.
     */
    public final InputFilter alphanumericFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder builder = new StringBuilder(end - start);

            boolean allAllowed = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isCharAllowed(PaymentFragment.this, c)) {
                    builder.append(c);
                }
                else{
                    allAllowed = false;
                }
            }

            if(allAllowed) {
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                    return sp;
                } else {
                    return builder;
                }
            }
        }

    };


    /**
     * On open, it acts only if the ID field has focus. It pads the bottom of the content by the
     * keyboard height plus the submit button height plus 84 passed through JsonUtils.dpToPx, then
     * scrolls to the field. For example, keyboard 800 plus button 150 plus a converted 252 gives
     * 1202. On close, the padding resets to 0 whatever has focus.
     */
    public void adjustForKeyboard(boolean open) {
        RectF rect = JsonUtils.getViewBounds(this.submitButton);
        buttonHeight = (int) Math.abs(rect.top - rect.bottom);
        if (open) {
            if(customerIdInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84, getContext()));
                scrollView.smoothScrollTo(0, customerIdInput.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Static wrapper so the anonymous filter can call isAlphanumeric through an explicit fragment
     * reference.
     */
    public static boolean isCharAllowed(PaymentFragment paymentFragment, char c) {
        return paymentFragment.isAlphanumeric(c);
    }



    /**
     * Character.isLetter accepts any Unicode letter, so accented letters pass along with ASCII
     * ones; digits follow Character.isDigit.
     */
    public final boolean isAlphanumeric(final char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }
    /**
     * Shows the fragment's shared loadingDialog on the main thread, runs the inquiry off it, then
     * handles the reply back on the main thread, reading the fragment's waterCompany,
     * customerIdInput and autoPay.
     */
    public class InquireWaterTask extends AsyncTask<String, String, String> {
        public final PaymentFragment paymentFragment = PaymentFragment.this;

        public InquirePartnerWaterRequest request;

        public InquireWaterTask(InquirePartnerWaterRequest inquirePartnerElectricRequest) {
            request = inquirePartnerElectricRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(String... params) {
            // Only the payment code, provider id and service id go to the API. The raw reply is
            // logged with an "------OUT = " prefix under this class's tag.
            String result = FenbeNoApi.inquireBillByProvince(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", result, getLogTag(), LogCategory.UI);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.hideLoading();
            // A null or empty reply skips parsing and shows the busy dialog in the final else.
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    // Any parse or handling exception is caught below and only logged. The loading
                    // dialog is already hidden, so the user sees no dialog in that case.
                    InquirePartnerElectricResponse response = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class));

                    if (response == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setButtonText("");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListenerG()));
                        dialog.showDialog();

                        return;
                    }
                    // A reply without a response code ends silently.
                    if (response.getResponseCode() == null) {
                        return;
                    }
                    if (response.getResponseCode().equalsIgnoreCase("00")) {
                        if (autoPay) {
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), waterCompany.getCompanyName(),
                                    customerIdInput.getText(), response.getNameCustomer(), waterCompany.getCompanySearchQuery(), new ElectricInquiryCallback(this, response));
                        } else {
                            // The amount is compared as a string, so only exactly "0" shows the
                            // no-charge dialog. A null amount, or a value such as "0.0" or "00",
                            // moves on to step two.
                            if(response.getBillAmount() == null || !response.getBillAmount().equals("0")) {
                                Fragment fragment = new VsmtStepTwoFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("response", response);
                                args.putSerializable("waterCompany", waterCompany);
                                if(customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                    args.putString("customerId", customerIdInput.getText().toString());
                                }

                                fragment.setArguments(args);
                                // Uses add, not replace, with a back-stack entry, so this fragment
                                // stays underneath and back returns to it.
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.addToBackStack((String) null);
                                ft.add(R.id.fragment, fragment, null);
                                ft.commit();
                            }else {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setButtonText("");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new CloseFragmentClickListener(this)));
                                dialog.showDialog();

                            }
                        }
                    } else {
                        // In autopay mode the codes "08" and "19" also lead to the confirmation
                        // dialog, but with WaterInquiryCallback instead of
                        // ElectricInquiryCallback.
                        if (autoPay && (response.getResponseCode().equalsIgnoreCase("08") || response.getResponseCode().equalsIgnoreCase("19"))) {
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), waterCompany.getCompanyName(),
                                    customerIdInput.getText(), response.getNameCustomer(), waterCompany.getCompanySearchQuery(), new WaterInquiryCallback(this, response));
                        } else {
                            // "23" maps to a fixed literal and "-99" to the server's description.
                            // Any other code is looked up in AppConstants.partnerResponseMessages,
                            // falling back to the company's search query when the code has no
                            // entry. The "08" branch below shows its own fixed text instead of
                            // this value.
                            String err = response.getResponseCode().equals("23") ? "" : response.getResponseCode().equals("-99") ? response.getDescription() : AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? waterCompany.getCompanySearchQuery() + "" : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                            if (response.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setButtonText("");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new CloseFragmentOnClickListener(this)));
                                dialog.showDialog();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setButtonText("");
                                dialog.setMessage(err);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new CloseFragmentOnClickListener(this)));
                                dialog.showDialog();
                            }
                        }
                    }
                } catch (Exception exception) {
                    AppHelper.logExceptionMessageToSinkAlt(exception, AppHelper.newBuilderFromString(" exception = "), getLogTag(), LogCategory.UI);
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setButtonText("");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener01()));
                dialog.showDialog();

            }
        }

    }

    /**
     * Static accessors that take the fragment explicitly, giving callers outside this class access
     * to the tag, the loading dialog and the autopay flag.
     */
    public static String getLogTag() {
        return TAG;
    }

    public static LoadingDialog getLoadingDialog(PaymentFragment paymentFragment) {
        return paymentFragment.loadingDialog;
    }

    public static boolean isAutoPay(PaymentFragment paymentFragment){
        return paymentFragment.autoPay;
    }

    /**
     * Holds the pending registration task. CheckBillTask sets it just before execution, and
     * AutoPayHolder resets it to null on completion or cancellation.
     */
    public   AutoPayHolder registerTask;
    /**
     * Raw AsyncTask that registers the autopay package. It owns its own LoadingDialog, separate
     * from the fragment's, and hides it in both onCancelled and onPostExecute.
     */
    public  class AutoPayHolder extends AsyncTask {
        public final PaymentFragment paymentFragment = PaymentFragment.this;
        public RegisterMemberListPackageRequest request;
        public LoadingDialog loadingDialog;

        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.hideLoading();
        }

        public  AutoPayHolder(RegisterMemberListPackageRequest request) {
            loadingDialog = new LoadingDialog(getActivity());
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object... params) {
            // A JSON parse failure leaves the response null, which onPostExecute treats like an
            // empty reply.
            RegisterMemberPackageResponse response = null;
            String result = JsonUtils.registerMemberPackage(request);
            try {
                response = new Gson().fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }
        @Override
        public void onPostExecute(Object o) {
            RegisterMemberPackageResponse respone = ((RegisterMemberPackageResponse) o);
            registerTask = null;
            loadingDialog.hideLoading();
            // A null response or a null error code gets the generic busy dialog, with an OK button
            // from resources.
            if (respone == null || respone.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback()));
                dialog.showDialog();

            } else if (respone.getErrorCode().equalsIgnoreCase("00")) {

                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setButtonText("");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new AutoPayClickListener(this)));
                dialog.showDialog();

            } else if (respone.getErrorCode().equalsIgnoreCase("112") || respone.getErrorCode().equalsIgnoreCase("111") || respone.getErrorCode().equalsIgnoreCase("102") || respone.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActivityCallback(this)));

                dialog.showDialog();

            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                if(dialog.positiveButton != null) {
                    dialog.positiveButton.setText("");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(R.string.app_name));
                // Any other code shows the server's error description, or the busy text when there
                // is none.
                dialog.setMessageText(respone.getErrorDescription() != null ? respone.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                dialog.showDialog();
            }
        }
    }



    /**
     * Checks a bill with the wallet id from SessionManager2, using its own LoadingDialog. "00"
     * continues into autopay registration; "35", "34", the session-expiry group and other codes
     * each get their own dialog.
     */
    public class CheckBillTask extends AsyncTask {


        public final PaymentFragment paymentFragment = PaymentFragment.this;
        public long billId;
        public String paymentCode;
        public String paymentSign;
        public String serviceProviderId;
        public LoadingDialog loadingDialog;

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }

        public CheckBillTask(long billId, String serviceProviderId, String paymentCode, String paymentSign) {
            loadingDialog = new LoadingDialog(getActivity());
            this.billId = billId;
            this.serviceProviderId = serviceProviderId;
            this.paymentCode = paymentCode;
            this.paymentSign = paymentSign;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object... params) {
            CheckBillResponse response = null;
            String result = JsonUtils.checkBill(this.billId, this.serviceProviderId, SessionManager2.getInstance(getActivity()).getWalletId());
            try {
                response = new Gson().fromJson(result, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(Object o) {
            CheckBillResponse respone = ((CheckBillResponse) o);
            loadingDialog.hideLoading();
            if (respone == null || respone.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackF()));
                dialog.showDialog();
            } else if (respone.getErrorCode().equalsIgnoreCase("00")) {
                // Combines a random UUID, the session phone and wallet id, this task's provider
                // id, payment code and payment sign, and the current waterCompany's code. It
                // therefore needs a non-null waterCompany.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "10", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, this.serviceProviderId, "APP", 0, 0, this.paymentCode, waterCompany.getCompanyCode(), this.paymentSign);
                // Assigned to the field before execute, so AutoPayHolder can clear it when done.
                // The empty String array is ignored by doInBackground.
                registerTask = new  AutoPayHolder (request);
                getRegisterTask(PaymentFragment.this).execute(new String[0]);
            } else if (respone.getErrorCode().equalsIgnoreCase("35")) {
                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                if (dialog.messageView != null) {
                    dialog.messageView.setText("");
                }
                AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                // Negative and positive buttons get separate callbacks, both built around this
                // task.
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new AutoPayOpenClickListener(this)));
                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new AutoPayRegisterClickListener(this)));
                dialog.showDialog();
            } else if (respone.getErrorCode().equalsIgnoreCase("112") || respone.getErrorCode().equalsIgnoreCase("111") || respone.getErrorCode().equalsIgnoreCase("102") || respone.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BaseActivityProgressCallback(this)));
                dialog.showDialog();
            } else if (respone.getErrorCode().equalsIgnoreCase("34")) {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(R.string.app_name));
                dialog.setMessageText(respone.getErrorDescription() != null ? respone.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OpenAutoPayCallback(this)));
                dialog.showDialog();

            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(R.string.app_name));
                dialog.setMessageText(respone.getErrorDescription() != null ? respone.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackE()));
                dialog.showDialog();

            }
        }
    }
    /**
     * Returns null when no registration is pending.
     */
    public static AutoPayHolder getRegisterTask(PaymentFragment paymentFragment) {
        return paymentFragment.registerTask;

    }

    /**
     * Runs after onCreateView on each resume, so a company held by the host activity replaces any
     * earlier choice. Unlike the other setters, companyCode is copied as-is, without converting a
     * null code to an empty string.
     */
    @Override
    public void onResume() {
        super.onResume();
        UIV3VsmtActivity activity = (UIV3VsmtActivity)getActivity();
        if(activity != null && activity.getWaterCompany() != null){
            waterCompany = activity.getWaterCompany();
            serviceBox.setChosen( waterCompany.getCompanyName(), true);
            customerIdInput.setTittleAndHint(waterCompany.getCompanySearchQuery(), waterCompany.getCompanySearchQuery()   );
            companyCode =  waterCompany.getCompanyCode();
            loadLogo(waterCompany.getCompanyLogo());
        }
    }
}

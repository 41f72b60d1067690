/*
 * Lets the user pick a water company and type a customer ID, then inquires the bill and either
 * opens the payment step or, in auto-pay mode, offers auto-pay registration. onCreateView builds
 * the view once, fills the shared AppConstants.waterCompanies list from cached configuration when
 * it is empty, and picks a starting company. onResume may then switch to a reminder's company,
 * which also starts an inquiry, or to the activity's company. selectedCompany and companyCode hold
 * the choice that button checks, requests and dialogs read. Network calls run in AsyncTasks whose
 * post-execute steps show dialogs, and a passed bill check starts registration.
 */
package app.electric.payment;
import app.electric.payment.WaterCompanyDetailSheet;


import androidx.fragment.app.FragmentTransaction;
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

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import p.o.c.w.JsonUtils;
import app.res2.R;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
public class WaterInquiryFragment extends Fragment implements View.OnClickListener {

    /**
     * Class name used as the log tag for inquiry output and exceptions, and returned by getLogTag.
     */
    private static String TAG = WaterInquiryFragment.class.getName();

    /**
     * Set when CheckBillTask starts a registration and set back to null by that task's
     * onPostExecute or onCancelled, so it is non-null only while a registration runs.
     */
    public RegisterAutoPayTask registerTask;
    /**
     * Latest inquiry task, started from the Next button or from a reminder in onResume;
     * onDestroyView cancels it and dismisses the shared loading dialog.
     */
    public InquireWaterTask inquireTask;

    /**
     * Taken from the "AUTOPAY" argument; when true, a successful inquiry, or a code "08" or "19"
     * reply, leads to a registration confirm dialog instead of the payment step.
     */
    private boolean autoPay = false;
    /**
     * Taken from the "FROM_REMIND" argument, defaulting to false when the key is absent.
     */
    public boolean fromRemind = false;

    private ImageView logoIV;
    private AppPreferences apiHelper;
    public UIV3EditTextWithTittleNew customerIdView;
    private UIV3Button nextButton;
    /**
     * Only InquireWaterTask uses this dialog; RegisterAutoPayTask and CheckBillTask each make
     * their own.
     */
    private LoadingDialog loadingDialog;
    View contentView;
    View rootView;
    private ScrollView svScrollView;
    UIV3ChoseServiceBox vcsBox;

    private View root;
    UIV3TextViewCheckPassWord tvAlert;

    public WaterCompany selectedCompany;
    /**
     * Empty until a company is applied; refreshNextButton keeps the Next button disabled while it
     * is empty.
     */
    String companyCode = "";


    private int buttonHeight = 0;
    /**
     * Keyboard height in pixels, recomputed on every global layout pass and added to the content
     * padding when the keyboard opens.
     */
    private int kbH = 0;
    /**
     * Last keyboard state seen, so onKeyboardToggled runs only when the state flips rather than on
     * every layout pass.
     */
    private boolean willBeCollapsed = false;

    /**
     * Enables the Next button only when both a company code and a customer ID are present; the
     * text watcher calls it after each edit.
     */
    void refreshNextButton() {
        if (TextUtils.isEmpty(companyCode) || AppHelper.isTitledEditTextEmpty(customerIdView)) {
            nextButton.updateState(false, false);
        } else {
            nextButton.updateState(true, true);
        }
    }

    /**
     * Loads the logo URL through Glide as a bitmap with corners rounded by the 8dp dimension
     * resource in pixels, showing the water icon placeholder until the image arrives.
     */
    void loadLogo(String url) {
        final int size = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        com.bumptech.glide.Glide.with(getContext()).asBitmap().load(url)
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(size))
                .placeholder(R.drawable.icon_nuoc)
                .into(logoIV);
    }

    private LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public void onClick(View v) {
        // Two views route here: the guide text and the Next button.
        int id = v.getId();
        if (id == R.id.tvGuide) {
            // With locations on the selected company, its details open in a sheet; otherwise a
            // WATER_DISTRICT_CONFIG request for the company code goes out and ConfigResultHandler
            // gets the result.
            if (selectedCompany.getLocations() != null && !selectedCompany.getLocations().isEmpty()) {
                WaterCompanyDetailSheet dialog = new WaterCompanyDetailSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("company", selectedCompany);
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "WATER");
            } else {
                ConfigBankRequestNew request = new ConfigBankRequestNew("WATER_DISTRICT_CONFIG", selectedCompany.getCompanyCode(), "");
                JsonUtils.sendRequest(request, getContext(), new ConfigResultHandler(this));
            }

        } else if (id == R.id.btnNext) {

            // Connectivity is checked before any validation, so without a network only the network
            // dialog appears.
            if (NetworkUtils.isConnected(getActivity())) {
                // Repeats the enablement check and also needs a selected company; the message
                // falls back to "thông tin" when no company is chosen, else uses its search query
                // text.
                if (TextUtils.isEmpty(companyCode) || AppHelper.isTitledEditTextEmpty(customerIdView) || selectedCompany == null) {

                    final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    dialog.setMessage("" + (selectedCompany == null ? "thông tin" : selectedCompany.getCompanySearchQuery()) + ".");
                    dialog.confirmButton.setText(StringUtils.safeString(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));
                    dialog.show();
                } else {
                    // Carries the selected company code and the typed customer ID, with fixed
                    // literals and two values from appendTimestamp in the other positions.
                    InquirePartnerWaterRequest inquire = new InquirePartnerWaterRequest(
                            "INQUIRE", "1.0.6", "2380",
                            "32", selectedCompany.getCompanyCode(),
                            customerIdView.getText().toString(), "1", "",
                            AppHelper.appendTimestamp(new StringBuilder(), ""),
                            AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                    // Kept in the field so onDestroyView can cancel it if the view goes away
                    // mid-request.
                    inquireTask = new InquireWaterTask(inquire);
                    inquireTask.execute();
                }
            } else {

                // Shown when isConnected reports no connection; its button closes the dialog
                // through NetworkErrorClickListener.
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                dialog.setMessage(getString(R.string.str_network));
                dialog.confirmButton.setText(StringUtils.safeString(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NetworkErrorClickListener()));
                dialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Recreated on every call, outside the cached-view check; onCreateView reads the stored
        // service configuration JSON through it.
        apiHelper = new AppPreferences(getContext());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_step_one_new_inquire_uiv3, container, false);
            contentView = rootView.findViewById(R.id.llContent);
            svScrollView = rootView.findViewById(R.id.scrollView);
            logoIV = rootView.findViewById(R.id.ivAvatar);
            customerIdView = rootView.findViewById(R.id.edtId);
            vcsBox = rootView.findViewById(R.id.vcsBox);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
            tvAlert = rootView.findViewById(R.id.tvAlert);
            rootView.findViewById(R.id.tvGuide).setOnClickListener(this);

            customerIdView.setBackgrounds(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            customerIdView.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order: idFilter drops disallowed characters, the length filter
            // caps the ID at 20 characters, and AllCaps uppercases; typing "ab#1" leaves "AB1".
            customerIdView.getEditText().setFilters(new InputFilter[]{idFilter, new InputFilter.LengthFilter(20), new InputFilter.AllCaps()});

            // Only afterTextChanged does work, re-checking the Next button after every edit,
            // including edits trimmed by the filters.
            customerIdView.setData(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshNextButton();
                }
            });

            loadingDialog = new LoadingDialog(getActivity());

            // Any exception while reading arguments is swallowed, leaving autoPay and fromRemind
            // at false.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                    fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception ignored) {
            }

            // Starts disabled because no customer ID has been typed yet.
            nextButton.updateState(false, false);

            // The company list is shared, so it is built from configuration only when it is null
            // or empty; a filled list from an earlier screen is reused as is.
            if ((AppConstants.waterCompanies == null || AppConstants.waterCompanies.isEmpty())) {
                List<ServiceDetail> serviceList = new ArrayList<>();
                String data = apiHelper.getConfigService();
                // The stored configuration string is parsed into service groups; a null response
                // or empty group list leaves serviceList empty.
                ConfigServiceResponse response = AppHelper.newConfigServiceHelper().fromJson(data, ConfigServiceResponse.class);
                if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                    // Searches every group for a service whose code is "WATER"; the break ends
                    // only the inner loop, so a WATER entry in a later group replaces an earlier
                    // one's list.
                    for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                        if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                    try {
                                        if (serviceConfig.getConfig() != null) {
                                            // The service's config holds a JSON array of
                                            // ServiceDetail read through WaterServiceListType; a
                                            // parse failure is swallowed, keeping whatever list
                                            // was there before.
                                            Type listType = new WaterServiceListType().getType();
                                            serviceList = new Gson().fromJson(serviceConfig.getConfig(), listType);
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                //Init list

                if (serviceList != null && serviceList.size() > 0) {
                    AppConstants.waterCompanies.clear();
                    for (ServiceDetail waterService : serviceList) {
                        // Only status "1" entries become companies; statuses "0", "3" and any
                        // other value are skipped, so statuses 1, 0, 1 give two companies.
                        if (waterService.getStatus().equalsIgnoreCase("1")) {
                            WaterCompany company = new WaterCompany(waterService.getCode(),
                                    waterService.getName(), waterService.getIdName(), waterService.getLogo(),
                                    waterService.getBill(), waterService.getType(), waterService.getCode_name());
                            company.setRegion(waterService.getRegion());
                            AppConstants.waterCompanies.add(company);
                        } else if (waterService.getStatus().equalsIgnoreCase("0")) {

                        } else if (waterService.getStatus().equalsIgnoreCase("3")) {

                        }
                    }

                }
            }

            // Choice order: a match for the first preferred code, then a match for the default
            // code, which overrides it, then the first company; with preferred "A", default "B"
            // and list A, B the result is B.
            if (AppConstants.waterCompanies != null && AppConstants.waterCompanies.size() > 0) {
                // Pick the company matching the first preferred company code
                if (AppConfig.instance.preferredCompanyCodes != null && AppConfig.instance.preferredCompanyCodes.size() > 0) {
                    // No break, so if several companies match, the last one in list order is kept.
                    for (int i = 0; i < AppConstants.waterCompanies.size(); i++) {
                        if (AppConstants.waterCompanies.get(i).getCompanyCode().equalsIgnoreCase(AppConfig.instance.preferredCompanyCodes.get(0))) {
                            selectedCompany = AppConstants.waterCompanies.get(i);
                        }
                    }
                }

                // A default company code, when set, takes precedence
                if (!TextUtils.isEmpty(AppConfig.instance.defaultCompanyCode)) {
                    for (int i = 0; i < AppConstants.waterCompanies.size(); i++) {
                        if (AppConstants.waterCompanies.get(i).getCompanyCode().equalsIgnoreCase(AppConfig.instance.defaultCompanyCode)) {
                            selectedCompany = AppConstants.waterCompanies.get(i);
                        }
                    }
                }

                // Use the first water company in the list
                if (selectedCompany == null) {
                    selectedCompany = AppConstants.waterCompanies.get(0);
                }


                if (selectedCompany != null) {
                    vcsBox.setChosen(selectedCompany.getCompanyName(), true);
                    // The company's search query text becomes both the field's title and its hint.
                    customerIdView.setTittleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
                    companyCode = TextUtils.isEmpty(selectedCompany.getCompanyCode()) ? "" : selectedCompany.getCompanyCode();
                    loadLogo(selectedCompany.getCompanyLogo());
                    // The DIWACO code shows a fixed payment-window notice, the NIWACO code and
                    // type "2" companies hide the alert, and all others show the
                    // warning_water_checkout string.
                    if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                        tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi Công ty Mẫu.");
                        tvAlert.setVisibility(View.VISIBLE);
                    } else if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")) {
                        tvAlert.setVisibility(View.GONE);
                    } else if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                        tvAlert.setVisibility(View.GONE);
                    } else {
                        tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, getString(R.string.warning_water_checkout));
                        tvAlert.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Tapping the company box opens the company search sheet.
            vcsBox.setOnClickListener(new AutoPayButtonListener(this));

            final View activityRootView = rootView.findViewById(R.id.root);
            root = activityRootView;
            ViewTreeObserver treeObserver = root.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();
                    root.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = root.getRootView().getHeight();

                    // The keyboard is taken to be open when the hidden part of the screen exceeds
                    // 15 percent: a 2000 px screen with visible bottom at 1200 gives kbH 800,
                    // above 300, so open.
                    kbH = screenHeight - visibleFrame.bottom;
                    boolean isOpen = kbH > screenHeight * 0.15;
                    // Returning when the state matches the last one keeps padding and scrolling
                    // from repeating on each layout pass.
                    if (isOpen == willBeCollapsed) {
                        return;
                    }
                    willBeCollapsed = isOpen;
                    onKeyboardToggled(isOpen);
                }
            });
        }
        return rootView;
    }

    /**
     * When opened with the ID field focused, pads the content bottom by button height plus
     * keyboard height plus 84 dp so the scroll view can lift the field above the keyboard; closing
     * clears the padding. With a 150 px button, 800 px keyboard and 84 dp of 252 px, padding is
     * 1202 px.
     */
    public void onKeyboardToggled(boolean opened) {
        RectF bounds = JsonUtils.getViewBounds(nextButton);
        // Button height is measured on each toggle from its current bounds.
        buttonHeight = (int) Math.abs(bounds.top - bounds.bottom);
        if (opened) {
            if (customerIdView.getEditText().isFocused()) {
                int bottomHeight = JsonUtils.dpToPx(84f, getContext());
                contentView.setPadding(0, 0, 0, buttonHeight + kbH + bottomHeight);
                // Scrolls to the field's top after the padding makes room below it.
                svScrollView.smoothScrollTo(0, customerIdView.getTop());
            }
        } else {
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Shows the shared loading dialog, runs the inquiry on a background thread, and handles the
     * JSON reply on the UI thread.
     */
    public class InquireWaterTask extends AsyncTask<String, Void, String> {
        public final WaterInquiryFragment fragment = WaterInquiryFragment.this;

        private InquirePartnerWaterRequest request;

        public InquireWaterTask(InquirePartnerWaterRequest iq) {
            this.request = iq;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only three of the request's fields plus an empty string reach the API call; the raw
            // reply is logged before it is returned.
            String output = FenbeNoApi.inquireBillByProvince(
                    request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(),
                    request.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", output, TAG, Logger.LogCategory.UI);
            return output;
        }

        @Override
        protected void onPostExecute(final String result) {
            // The dialog is dismissed first so every branch below, including early returns, leaves
            // it closed.
            getLoadingDialog().dismiss();
            boolean resultOk = result != null;

            // The non-short-circuit & still works because "".equalsIgnoreCase(null) is false; the
            // branch runs only for a non-null, non-empty reply, and the else shows the busy
            // dialog.
            if (!"".equalsIgnoreCase(result) & resultOk) {
                try {
                    // The reply is read into the electric inquiry response type; a null parse
                    // result shows the busy dialog and stops.
                    InquirePartnerElectricResponse inquireResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (inquireResponse == null) {
                        final OneButtonDialog inquireErrorDialog = new OneButtonDialog(getActivity());
                        inquireErrorDialog.setTitle("");
                        if (inquireErrorDialog.messageText != null) {
                            inquireErrorDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        inquireErrorDialog.confirmButton.setText(StringUtils.safeString(""));
                        inquireErrorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(inquireErrorDialog, new app.billing.inquire.EmptyActionCallback()));
                        inquireErrorDialog.show();
                        return;
                    }

                    // A reply without a response code returns with no dialog, leaving the form as
                    // it was.
                    if (inquireResponse.getResponseCode() == null) {
                        return;
                    }
                    if (inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // Auto-pay mode skips the payment step and asks for registration through
                        // InquireWaterCallback with the reply.
                        if (isAutoPay()) {
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(), selectedCompany.getCompanyName(),
                                    customerIdView.getText(), inquireResponse.getNameCustomer(),
                                    selectedCompany.getCompanySearchQuery(), new InquireWaterCallback(this, inquireResponse));
                        } else {
                            // A bill amount of exactly the string "0" shows the no-bill message
                            // instead of opening the payment step.
                            if(inquireResponse.getBillAmount() != null && inquireResponse.getBillAmount().equals("0")) {
                                final OneButtonDialog inquireErrorDialog = new OneButtonDialog(getActivity());
                                inquireErrorDialog.setTitle("");
                                if (inquireErrorDialog.messageText != null) {
                                    inquireErrorDialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                inquireErrorDialog.confirmButton.setText(StringUtils.safeString(""));
                                inquireErrorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(inquireErrorDialog, new app.electric.payment.step.ConditionalFinishClickListener(this)));
                                inquireErrorDialog.show();
                            } else {
                                // The reply, the selected company and a non-empty customer ID go
                                // to the payment step fragment.
                                Fragment waterPaymentStepTwoFragment = new WaterPaymentStepTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireResponse);
                                bundle.putSerializable("waterCompany", selectedCompany);
                                if (customerIdView != null && !TextUtils.isEmpty(customerIdView.getText().toString())) {
                                    bundle.putString("customerId", customerIdView.getText().toString());
                                }
                                waterPaymentStepTwoFragment.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // Added over this fragment with a back-stack entry, so Back
                                // returns to this form.
                                transaction.addToBackStack((String) null);
                                transaction.add(R.id.fragment, waterPaymentStepTwoFragment, null);
                                transaction.commit();
                            }
                        }
                    } else {

                        if (isAutoPay()) {
                            // In auto-pay mode codes "08" and "19" still lead to the registration
                            // confirm dialog and return before any error dialog.
                            if (inquireResponse.getResponseCode().equalsIgnoreCase("08") || inquireResponse.getResponseCode().equalsIgnoreCase("19")) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        inquireResponse.getServiceCode(), selectedCompany.getCompanyName(),
                                        customerIdView.getText(), inquireResponse.getNameCustomer(),
                                        selectedCompany.getCompanySearchQuery(), new InquireWaterCallback2(this, inquireResponse));
                                return;
                            }
                        }

                        // Code "23" gives an empty message, "-99" uses the reply's description,
                        // and other codes look up partnerResponseMessages, falling back to the
                        // company's search query text when the map has no entry.
                        String error = inquireResponse.getResponseCode().equals("23") ? "" : (
                                inquireResponse.getResponseCode().equals("-99") ? inquireResponse.getDescription()
                                        : (AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) == null ? selectedCompany.getCompanySearchQuery() + "" : AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode())));
                        // Code "08" shows the fixed no-bill text instead of the computed message;
                        // both paths close through ConditionalFinishClickListener.
                        if (inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            final OneButtonDialog inquireErrorDialog = new OneButtonDialog(getActivity());
                            inquireErrorDialog.setTitle("");
                            if (inquireErrorDialog.messageText != null) {
                                inquireErrorDialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                            }
                            inquireErrorDialog.confirmButton.setText(StringUtils.safeString(""));
                            inquireErrorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(inquireErrorDialog, new app.electric.payment.step.ConditionalFinishClickListener(this)));
                            inquireErrorDialog.show();
                        } else {
                            final OneButtonDialog inquireErrorDialog = new OneButtonDialog(getActivity());
                            inquireErrorDialog.setTitle("");
                            inquireErrorDialog.setMessage(error);
                            inquireErrorDialog.confirmButton.setText(StringUtils.safeString(""));
                            inquireErrorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(inquireErrorDialog, new app.electric.payment.step.ConditionalFinishClickListener(this)));
                            inquireErrorDialog.show();
                        }

                    }

                } catch (Exception e) {
                    // Any exception while parsing or handling the reply is logged and turned into
                    // the busy dialog.
                    AppHelper.logExceptionMessageToSinkAlt(e, new StringBuilder(" exception = "), TAG, Logger.LogCategory.UI);
                    final OneButtonDialog busyDialog = new OneButtonDialog(getActivity());
                    busyDialog.setTitle("");
                    if (busyDialog.messageText != null) {
                        busyDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    busyDialog.confirmButton.setText(StringUtils.safeString(""));
                    busyDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(busyDialog, new app.billing.inquire.EmptyActionCallback()));
                    busyDialog.show();
                }

            } else {
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(StringUtils.safeString(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }


        }
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    /**
     * Sends the registration on a background thread and parses it there; a parse failure is logged
     * and yields null, which shows the busy dialog.
     */
    public class RegisterAutoPayTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final WaterInquiryFragment fragment = WaterInquiryFragment.this;

        private RegisterMemberListPackageRequest request;
        /**
         * Created with the task, so each task shows its own loading dialog.
         */
        private LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterAutoPayTask(RegisterMemberListPackageRequest filter) {
            this.request = filter;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }


        @Override
        protected RegisterMemberPackageResponse doInBackground(String... strings) {
            String output = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(output, RegisterMemberPackageResponse.class);
            } catch (Exception ignored) {
                Log.e("", ignored.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            // Cleared first, so getRegisterTask returns null once the task has finished.
            registerTask = null;
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                // Error code "00" shows the success dialog with a green button that continues
                // through OpenAutoPayClickListener2.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.confirmButton.setText(StringUtils.safeString(""));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new OpenAutoPayClickListener2(this)));
                    dialog.show();
                } else {
                    // Codes "112", "111", "102" and "900" mark the session logged out and show a
                    // re-login message that continues through ShowBaseActivityCallback2.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        final MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                        dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                        dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ShowBaseActivityCallback2(this)));
                        dialog.show();
                    } else {
                        final MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.actionButton != null) {
                            dialog.actionButton.setText("");
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(R.string.app_name));
                        // Other codes show the server's error description, or the busy text when
                        // it is null.
                        dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                        dialog.show();
                    }

                }
            } else {
                // A null response or missing error code gets the generic busy message.
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled registration also clears the field and closes its dialog.
            registerTask = null;
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels with interruption and closes the shared dialog; a finished inquiry is still in
        // the field and is cancelled the same way.
        if (inquireTask != null) {
            inquireTask.cancel(true);
            inquireTask = null;
            getLoadingDialog().dismiss();
        }
        if (rootView != null) {
            // Detaches the cached rootView so the next onCreateView can attach it again without a
            // parent conflict.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
    }

    /**
     * Checks a bill for the stored customer against the session wallet, then on code "00" starts a
     * RegisterAutoPayTask with the provider and bank codes kept here.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final WaterInquiryFragment fragment = WaterInquiryFragment.this;

        private long billId;
        public String customerId;
        public String providerCode;
        public String bankCode;
        private LoadingDialog loadingDialog = new LoadingDialog(getActivity());


        public CheckBillTask(long billId, String customerId, String proverCode, String bankCode) {
            this.billId = billId;
            this.customerId = customerId;
            this.providerCode = proverCode;
            this.bankCode = bankCode;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }


        protected CheckBillResponse doInBackground(String... strings) {
            // The wallet ID is read from the session on the background thread with the billId and
            // customerId given to the constructor.
            String output = JsonUtils.checkBill(billId, customerId, SessionManager2.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                response = new Gson().fromJson(output, CheckBillResponse.class);
            } catch (Exception ignored) {
                Log.e("", ignored.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final CheckBillResponse response) {
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // The registration request is built from a random UUID, session phone and
                    // wallet ID, this task's customer, provider and bank codes, and the selected
                    // company's code, with fixed literals elsewhere.
                    RegisterMemberListPackageRequest requestObj = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager2.getInstance(getActivity()).getPhone(),
                            "8", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, customerId, "APP", 0, 0, providerCode,
                            selectedCompany.getCompanyCode(), bankCode);
                    registerTask = new RegisterAutoPayTask(requestObj);
                    // Stored before execute so the running registration can be reached through
                    // getRegisterTask.
                    getRegisterTask().execute();

                } else if (response.getErrorCode().equalsIgnoreCase("35")) {

                    // Code "35" offers two choices: the negative button runs
                    // AutoPayOpenClickListener and the positive one AutoPayRegisterClickListener.
                    final AlertTwoButtonDialog dialogAlert = new AlertTwoButtonDialog(getContext());
                    dialogAlert.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (dialogAlert.messageText != null) {
                        dialogAlert.messageText.setText("");
                    }
                    AppHelper.setButtonDecodedText("", dialogAlert.negativeButton, dialogAlert);
                    dialogAlert.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialogAlert.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialogAlert, new AutoPayOpenClickListener(this)));
                    dialogAlert.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialogAlert, new AutoPayRegisterClickListener(this)));
                    dialogAlert.show();

                } else {


                    // Same session-ending codes as registration; here the dialog continues through
                    // BaseActivityCallback.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        final MessageDialog dialogAlert = new MessageDialog(getActivity());
                        dialogAlert.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                        dialogAlert.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                        dialogAlert.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        dialogAlert.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogAlert, new BaseActivityCallback(this)));
                        dialogAlert.show();
                    } else {

                        // Code "34" shows the server description and continues through
                        // OpenAutoPayCallback; other codes only close the dialog.
                        if (response.getErrorCode().equalsIgnoreCase("34")) {
                            final MessageDialog dialog = new MessageDialog(getActivity());
                            if (dialog.actionButton != null) {
                                dialog.actionButton.setText("");
                                dialog.actionButton.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(R.string.app_name));
                            dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OpenAutoPayCallback(this)));
                            dialog.show();
                        } else {
                            final MessageDialog dialog = new MessageDialog(getActivity());
                            if (dialog.actionButton != null) {
                                dialog.actionButton.setText("");
                                dialog.actionButton.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(R.string.app_name));
                            dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                            dialog.show();
                        }
                    }
                }
            } else {
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            // Cancellation only closes this task's loading dialog.
            loadingDialog.dismiss();
        }
    }

    public RegisterAutoPayTask getRegisterTask() {
        return registerTask;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * True for any letter or digit, including non-Latin letters, and for '-', '/', '_' and '.';
     * the ternary returns false only when the character is none of these.
     */
    private boolean isValidIdChar(char idChar) {
        return (!Character.isLetter(idChar)) && (!Character.isDigit(idChar))
                && Character.toString(idChar).equalsIgnoreCase("-") == false &&
                Character.toString(idChar).equalsIgnoreCase("/") == false &&
                Character.toString(idChar).equalsIgnoreCase("_") == false &&
                Character.toString(idChar).equalsIgnoreCase(".") == false ? false : true;
    }

    private boolean isAllowedChar(char idChar) {
        return isValidIdChar(idChar);
    }

    // Drops every character that is not a letter, digit, '-', '/', '_' or '.'
    private final InputFilter idFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char curChar = source.charAt(i);
                if (isAllowedChar(curChar)) {
                    sb.append(curChar);
                } else {
                    keepOriginal = false;
                }
            }
            if (keepOriginal) return null;
            else {
                // Styled input keeps its spans by copying them onto the filtered text.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        String message = "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi Công ty Mẫu.";
        // The cast requires the host to be a UIV3WaterActivity and throws otherwise.
        UIV3WaterActivity activity = (UIV3WaterActivity) getActivity();
        NotificationRemind data = activity != null ? activity.getNotificationRemind() : null;

        if (data != null) {
            String customer = data.customerId;
            customerIdView.setContent(customer);
            String provider = data.serviceProviderId;
            boolean matched = false;
            // Provider codes match case-insensitively, and the search stops at the first match.
            for (WaterCompany company : AppConstants.waterCompanies) {
                if (company.getCompanyCode().equalsIgnoreCase(provider)) {
                    matched = true;
                    selectedCompany = company;
                    vcsBox.setChosen(selectedCompany.getCompanyName(), true);
                    customerIdView.setTittleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
                    companyCode = selectedCompany.getCompanyCode();
                    loadLogo(selectedCompany.getCompanyLogo());
                    if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                        tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, message);
                        tvAlert.setVisibility(View.VISIBLE);
                    } else if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")) {
                        tvAlert.setVisibility(View.GONE);
                    } else if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                        tvAlert.setVisibility(View.GONE);
                    } else {
                        tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, getString(R.string.warning_water_checkout));
                        tvAlert.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }

            // Only a listed company is inquired, so the company shown and handed on is the reminder's.
            if (matched) {
                InquirePartnerWaterRequest inquire = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", data.serviceProviderId, customer, "1", "",
                        AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                inquireTask = new InquireWaterTask(inquire);
                inquireTask.execute();
            }
            // The reminder is cleared whether or not a company matched.
            activity.clearNotificationRemind();
        } else if (activity != null && activity.getWaterCompany() != null) {
            // Applied on each resume that has no reminder, overriding the company picked in
            // onCreateView.
            selectedCompany = activity.getWaterCompany();
            vcsBox.setChosen(selectedCompany.getCompanyName(), true);
            customerIdView.setTittleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
            companyCode = selectedCompany.getCompanyCode();
            loadLogo(selectedCompany.getCompanyLogo());
            if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi Công ty Mẫu.");
            } else if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")) {
                tvAlert.setVisibility(View.GONE);
                // NIWACO and type "2" companies hide the alert and return early; the other two
                // branches only set text and reach the shared make-visible line.
                return;
            } else if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                tvAlert.setVisibility(View.GONE);
                return;
            } else {
                tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, getString(R.string.warning_water_checkout));
            }
            tvAlert.setVisibility(View.VISIBLE);
        }
    }
}

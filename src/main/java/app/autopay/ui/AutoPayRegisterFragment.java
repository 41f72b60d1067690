/*
 * Shows a summary of either a mobile top-up or a bill before the user enrols it in automatic
 * payment, then submits the enrolment. onCreateView reads the fragment arguments into fields and
 * picks the top-up or bill layout. On continue it either sends a package registration at once
 * (service "33") or first runs CheckBillTask, whose success path calls sendRegisterRequest. Both
 * background tasks and the static method read the same fields, and later steps expect them to be
 * filled in this order: onCreate sets the session values, onCreateView sets the arguments, and the
 * click starts the tasks.
 */
package app.autopay.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;
import p.o.c.w.JsonUtils;
import app.json.JsonParser;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;

/**
 * The precedence electricResponse, then billResponse, then inquireResponse decides the displayed
 * data, the check request and the registration request, and the same order is repeated in each
 * place.
 */
public class AutoPayRegisterFragment extends Fragment {
    /**
     * The view is cached, so onCreateView inflates it only once. When the fragment returns from
     * the back stack it reuses the views and does not read the arguments again.
     */
    public View rootView;
    public LinearLayout topupInfoLayout, billInfoLayout, nameLayout;
    public String sessionToken = "";
    public int channelId;
    public TextView amountView, phoneNumberView, customerCodeView, customerNameView, companyNameView;
    /**
     * Groups digits by thousands using the default locale's separator. For example, in an English
     * locale 150000 formats as "150,000".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Filled only from the "amount" argument and used only on the top-up path. It stays 0 when
     * that argument is absent.
     */
    public int amount = 0;
    /**
     * At most one of these three responses is expected to matter. When more than one is non-null,
     * the first in declaration order wins everywhere.
     */
    public InquirePartnerElectricResponse electricResponse = null;
    public InquireResponseV2 billResponse = null;
    public InquireResponse inquireResponse = null;
    public WaterCompany waterCompany = null;
    /**
     * The empty defaults can become null, because Bundle.getString returns null for a missing key.
     * This is why later checks test for null before comparing.
     */
    public String customerId = "", providerName = "", serviceId = "", phoneNumber = "", listPackage = "";
    /**
     * Read from the argument key "provinId". It selects providerName and is sent as-is in bill
     * registrations.
     */
    public String provinceId;
    public TextView agreementView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallet id is narrowed to int. It is later sent both as a string in register requests
        // and directly to the bill check.
        channelId = (int) SessionManager2.getInstance(getActivity()).getWalletId();

        SessionManager2.getInstance(getActivity()).getUserId();
        // The phone value from the session is what every register request sends in its token
        // position.
        sessionToken = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything inside this block runs only on the first creation of the view.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.autopay_register_fragment_v2, container, false);

            if (getArguments() != null) {
                try {
                    // A missing "amount" key gives null, and unboxing it throws. The catch keeps
                    // amount at 0 in that case.
                    amount = (Integer) getArguments().getSerializable("amount");
                } catch (Exception e) {
                }
                listPackage = getArguments().getString("listPackage");
                phoneNumber = getArguments().getString("phoneNumber");
                try {
                    customerId = getArguments().getString("customerId");
                } catch (Exception e) {
                }
                provinceId = getArguments().getString("provinId");
                serviceId = getArguments().getString("serviceId");
                // Each cast yields null when its key is absent, which leaves that response out of
                // the precedence chain.
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                billResponse = (InquireResponseV2) getArguments().getSerializable("billResponse");
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            }
            // Chooses providerName. "MBP" maps to one fixed name. Any other non-empty provinceId
            // with serviceId "2" maps to a second fixed name. Otherwise the provinces list is
            // searched. If nothing matches, or provinceId is null or empty, providerName stays "".
            if (provinceId != null && provinceId.equalsIgnoreCase("MBP"))
                providerName = "Mobifone";
            else {
                if (provinceId != null && !provinceId.equalsIgnoreCase("")) {
                    if (serviceId != null && serviceId.equalsIgnoreCase("2"))
                        providerName = "Acme Mobile";
                    else {
                        // Linear, case-insensitive search that stops at the first matching
                        // province. The found name gets a fixed prefix.
                        for (int i = 0; i < AppConstants.provinces.size(); i++) {
                            if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                try {
                                    providerName = "Acme "+AppConstants.provinces.get(i).getProvinceName();
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                    }
                }
            }

            ImageView ivBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // These views are bound before the display block below, which writes into them.
            topupInfoLayout = (LinearLayout) rootView.findViewById(ViewIds.lnTopupInfo);
            billInfoLayout = (LinearLayout) rootView.findViewById(ViewIds.lnBillInfo);
            nameLayout = (LinearLayout) rootView.findViewById(ViewIds.llName);
            amountView = (TextView) rootView.findViewById(ViewIds.tvAmount);
            phoneNumberView = (TextView) rootView.findViewById(ViewIds.tvPhoneNumber);
            customerCodeView = (TextView) rootView.findViewById(ViewIds.tvCustomerCode);
            customerNameView = (TextView) rootView.findViewById(ViewIds.tvCustomerName);
            companyNameView = (TextView) rootView.findViewById(ViewIds.tvNCC);

            // Any exception here is swallowed, so the views may be left partly filled rather than
            // crashing the screen.
            try {
                // Service "33" is the top-up case: it shows the phone number and amount and hides
                // the bill rows.
                if (serviceId != null && serviceId.equalsIgnoreCase("33")) {
                    billInfoLayout.setVisibility(View.GONE);
                    topupInfoLayout.setVisibility(View.VISIBLE);
                    phoneNumberView.setText(phoneNumber);
                    // For example, amount 50000 displays as "50,000đ" in an English locale.
                    amountView.setText(amountFormat.format(amount) + "đ");

                } else {
                    billInfoLayout.setVisibility(View.VISIBLE);
                    topupInfoLayout.setVisibility(View.GONE);
                    // For electric bills, the company row shows the water company's name when one
                    // was passed and a fixed text otherwise.
                    if (electricResponse != null) {
                        customerCodeView.setText(electricResponse.getPaymentCode());
                        customerNameView.setText(electricResponse.getNameCustomer());
                        if (waterCompany == null)
                            companyNameView.setText("Tổng công ty điện lực");
                        else
                            companyNameView.setText(waterCompany.getCompanyName());
                    } else if (billResponse != null) {
                        customerCodeView.setText(billResponse.getPaymentCode());
                        customerNameView.setText(billResponse.getNameCustomer());
                        companyNameView.setText(providerName);
                    } else if (inquireResponse != null) {
                        customerCodeView.setText(inquireResponse.getCustomerId());
                        customerNameView.setText(inquireResponse.getCustomerName());
                        companyNameView.setText(providerName);
                    }
                    // The name row is hidden whenever no customer name was set, including when
                    // none of the three responses is present.
                    if (TextUtils.isEmpty(customerNameView.getText())) {
                        nameLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }

            agreementView = (TextView) rootView.findViewById(ViewIds.agreementTextview);

            // Agreement text with links to the terms of service and the privacy policy
            Spanned agreementText;
            // Both branches build the same two anchor pieces. They differ only in the helper that
            // turns them into a Spanned: the N-and-later branch passes an explicit flag of 0.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // LinkMovementMethod makes the anchors in the text respond to taps. Without it
                // they would render but do nothing.
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                StringBuilder builder = new StringBuilder();
                String agreement = getResources().getString(StringIds.agreement_register);
                // Two anchor pieces are passed with the agreement template to the helper, terms of
                // service first and privacy policy second.
                Object[] links = new Object[2];
                StringBuilder termsBuilder = AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/dieukhoan'>");
                // The terms piece gets its closing tags here. The policy piece gets none, and the
                // closing string given to the final helper call begins with those same tags.
                links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, termsBuilder, "</a></font>");
                StringBuilder policyBuilder = AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/chinhsachquyenriengtu'>");
                links[1] = AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, policyBuilder);
                agreementText = AppHelper.formatHtmlWithFlags(agreement, links, builder, "</a></font> của Acme Wallet", 0);
            } else {
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                StringBuilder builder = new StringBuilder();
                String agreement = getResources().getString(StringIds.agreement_register);
                Object[] links = new Object[2];
                StringBuilder termsBuilder = AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/dieukhoan'>");
                links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, termsBuilder, "</a></font>");
                StringBuilder policyBuilder = AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/chinhsachquyenriengtu'>");
                links[1] = AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, policyBuilder);
                agreementText = AppHelper.formatHtml(agreement, links, builder, "</a></font> của Acme Wallet");
            }
            agreementView.setText(agreementText);

            Button continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login state is checked before any request. A logged-out user gets a
                    // dialog whose button opens the home screen with the sessionTimeOut extra.
                    if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                        if (serviceId != null && serviceId.equalsIgnoreCase("33")) {
                            // When listPackage is null or empty, the package codes default to
                            // "2,3".
                            String packageCodes = (listPackage != null && (!listPackage.equalsIgnoreCase(""))) ? listPackage : "2,3";
                            // The request carries a generated request id, a timestamp with colons
                            // stripped, the session token, the package codes, the channel id as
                            // text, the phone number and the top-up amount.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.buildRequestId(new StringBuilder(), ""),
                                    AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(),
                                    sessionToken, packageCodes, AppHelper.intToString(new StringBuilder(), channelId, ""), 1, phoneNumber,
                                    "APP", amount, 5000L, "33", "VNP", "Acme Mobile");
                            // Kept in registerTask so the task can clear the field when it
                            // finishes or is cancelled.
                            registerTask = new RegisterPackageTask(request);
                            registerTask.execute();
                        } else {
                            // Bill paths never register directly. They run CheckBillTask first,
                            // using service code 8 for an electric bill with a water company, 7
                            // for one without, and 6 otherwise.
                            if (electricResponse != null) {

                                if (waterCompany != null) {
                                    new CheckBillTask(8, electricResponse.getPaymentCode()).execute();
                                } else {
                                    new CheckBillTask(7, electricResponse.getPaymentCode()).execute();

                                }
                            } else if (billResponse != null || inquireResponse != null) {
                                if (billResponse != null) {
                                    // The bill and inquiry cases both check with customerId from
                                    // the arguments, not with a code taken from the response.
                                    new CheckBillTask(6, customerId).execute();
                                } else if (inquireResponse != null) {
                                    new CheckBillTask(6, customerId).execute();
                                }
                            }
                        }
                    } else {
                        // The session flag is set to false explicitly before prompting, so other
                        // screens also see the user as logged out.
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                        messageDialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                        messageDialog.setMessageText("Vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        ActionCallback ActionCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), ActivityHome.class);
                                intent.putExtra("sessionTimeOut", true);
                                getActivity().startActivity(intent);
                            }
                        };
                        messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, ActionCallback));
                        messageDialog.showDialog();
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Register package task
     */
    public RegisterPackageTask registerTask;

    /**
     * Sends one RegisterMemberListPackageRequest off the main thread and turns the parsed reply
     * into navigation or a dialog. The request is fixed at construction.
     */
    public class RegisterPackageTask extends AsyncTask {
        public final AutoPayRegisterFragment fragment = AutoPayRegisterFragment.this;

        /**
         * The loading dialog is built with the activity at construction time, so the task must be
         * created while the fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(
                getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] params) {
            RegisterMemberPackageResponse response = null;
            // Runs on the background thread and returns the raw JSON reply as a string.
            String data = JsonUtils.registerMemberPackage(request);
            // If parsing fails the exception is logged and null is returned. onPostExecute then
            // shows the generic busy message.
            try {
                response = new JsonParser().fromJson(data,
                        RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(final Object result) {
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) result;
            // The field is cleared before any UI work, so a new registration can be started once
            // this one has ended.
            registerTask = null;
            progressDialog.hideLoading();
            MessageDialog messageDialog;
            Button buttonClient;
            // Routes on the error code. "00" opens AutoPayActivity and finishes the host. "112",
            // "111", "102" and "900" log the user out. Any other code shows the server's
            // description, or a busy message when the description is null. A null response or null
            // code shows the busy message.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Intent intent = new Intent(getActivity(), AutoPayActivity.class);
                    startActivity(intent);
                    // The return skips the shared showDialog call at the end, which needs a dialog
                    // that this branch never builds.
                    getActivity().finish();
                    return;
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The session-ending codes clear the login flag. The dialog button then sends
                    // the user home with the sessionTimeOut extra.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                    messageDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    ActionCallback ActionCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            getActivity().startActivity(intent);
                        }
                    };
                    buttonClient = messageDialog.actionButton;
                    buttonClient.setOnClickListener(new DialogButtonListener(messageDialog, ActionCallback));
                } else {
                    messageDialog = new MessageDialog(getActivity());
                    buttonClient = messageDialog.actionButton;
                    if (buttonClient != null) {
                        messageDialog.actionButton.setText("Đồng Ý");
                        messageDialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitleText(getString(StringIds.app_name));
                    messageDialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    ActionCallback ActionCallback = new ActionCallback() {
                        @Override
                        public void onAction() {

                        }
                    };
                    buttonClient = messageDialog.actionButton;
                    buttonClient.setOnClickListener(new DialogButtonListener(messageDialog, ActionCallback));
                }
            } else {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                messageDialog.setTitleText(getString(StringIds.app_name));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback ActionCallback = new ActionCallback() {
                    @Override
                    public void onAction() {

                    }
                };
                buttonClient = messageDialog.actionButton;
                buttonClient.setOnClickListener(new DialogButtonListener(messageDialog, ActionCallback));
            }
            // One showDialog call covers every non-success branch, each of which has assigned
            // messageDialog above.
            messageDialog.showDialog();
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.hideLoading();
        }
    }

    /**
     * Check bill task
     */
    public CheckBillTask checkBillTask;

    /**
     * Checks a bill with the server before registration. serviceCode is 6, 7 or 8 as chosen by the
     * continue handler, and paymentCode identifies the bill or customer.
     */
    public class CheckBillTask extends AsyncTask {
        public final AutoPayRegisterFragment fragment = AutoPayRegisterFragment.this;

        public LoadingDialog progressDialog = new LoadingDialog(
                getActivity());
        public long serviceCode;
        public String paymentCode;

        public CheckBillTask(long serviceCode, String paymentCode) {
            this.serviceCode = serviceCode;
            this.paymentCode = paymentCode;
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] params) {

            CheckBillResponse response = null;
            // channelId comes from the enclosing fragment and is read at run time, not copied into
            // the task.
            String data = JsonUtils.checkBill(serviceCode, paymentCode, channelId);
            try {
                response = new JsonParser().fromJson(data,
                        CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(final Object result) {
            CheckBillResponse response = (CheckBillResponse) result;

            checkBillTask = null;
            progressDialog.hideLoading();
            // Routes on the error code. "00" goes on to registration. "35" asks for confirmation.
            // The four session codes log the user out. "34" and all other codes show the server's
            // description. A null response or null code shows the busy message.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // The enclosing fragment is passed in because the static method reads its
                    // response and identity fields to build the request.
                    sendRegisterRequest(AutoPayRegisterFragment.this);
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    // The confirm and cancel buttons each get their own callback built around this
                    // task, so their effects are defined by those callback classes.
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());
                    confirmDialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                    confirmDialog.setMessageText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví Acme Wallet khác. Bạn có muốn tiếp tục không?");
                    Button cancelBtn = confirmDialog.cancelButton;
                    if (cancelBtn != null) {
                        cancelBtn.setText("Hủy bỏ");
                    }
                    confirmDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
                    ActionCallback actionCallback = new AutoPayOpenAndFinishAction(this);
                    confirmDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(confirmDialog, actionCallback));
                    ActionCallback confirmCallback = new  OuterRefreshCallback(this);
                    confirmDialog.confirmButton.setOnClickListener(new ActionClickListener(confirmDialog, confirmCallback));
                    confirmDialog.showDialog();

                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Handles the same session-ending codes as RegisterPackageTask, with the
                    // home-screen action supplied by SessionTimeoutHomeAction.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                    messageDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    ActionCallback actionCallback = new SessionTimeoutHomeAction(this);
                    Button button = messageDialog.actionButton;
                    button.setOnClickListener(new DialogButtonListener(messageDialog, actionCallback));
                    messageDialog.showDialog();
                } else {
                    MessageDialog messageDialog;

                    Button buttonClient;

                    // "34" differs from the other unhandled codes only in its button label and in
                    // using a callback that receives this task instead of an empty one.
                    if (!response.getErrorCode().equalsIgnoreCase("34")) {
                        messageDialog = new MessageDialog(getActivity());
                        buttonClient = messageDialog.actionButton;
                        if (buttonClient != null) {
                            messageDialog.actionButton.setText("Đóng");
                            messageDialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitleText(getString(StringIds.app_name));
                        messageDialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        ActionCallback actionCallback = new EmptyActionOne();
                        messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, actionCallback));

                    } else {
                        messageDialog = new MessageDialog(getActivity());
                        if (messageDialog.actionButton != null) {
                            messageDialog.actionButton.setText("Đồng Ý");
                            messageDialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitleText(getString(StringIds.app_name));
                        messageDialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        ActionCallback actionCallback = new AutoPayOpenAndFinishSecondAction(this);
                        messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, actionCallback));

                    }
                    messageDialog.showDialog();
                }
            } else {
                MessageDialog messageDialog;

                messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                messageDialog.setTitleText(getString(StringIds.app_name));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback actionCallback = new EmptyActionTwo();
                messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, actionCallback));
                messageDialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the field and hides the loading dialog, matching onPostExecute.
            checkBillTask = null;
            progressDialog.hideLoading();
        }
    }

    /**
     * Sends the auto-pay registration for the bill that passed the check.
     */
    public static void sendRegisterRequest(AutoPayRegisterFragment fragment) {
        // Repeats the continue handler's precedence. An electric bill with a water company sends
        // package code "8" and that company's code and name. An electric bill without one sends
        // "7" with fixed values. A bill or inquiry sends "6" with serviceId, provinceId and
        // providerName. If all three responses are null, nothing is sent.
        if (fragment.electricResponse != null) {
            if (fragment.waterCompany != null) {
                // Bill registrations send 0 for both amount fields and service "32", unlike the
                // top-up request, which sends the entered amount and a fixed 5000.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.buildRequestId(new StringBuilder(), ""),
                        AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(), fragment.sessionToken, "8",
                        AppHelper.intToString(new StringBuilder(), fragment.channelId, ""), 1,
                        fragment.electricResponse.getPaymentCode(), "APP", 0, 0, "32", fragment.waterCompany.getCompanyCode(), fragment.waterCompany.getCompanyName());
                // The inner task needs an enclosing instance, hence the fragment.new form. Storing
                // it in registerTask lets the task clear the field itself.
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute();
            } else {
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.buildRequestId(new StringBuilder(), ""),
                        AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(), fragment.sessionToken, "7",
                        AppHelper.intToString(new StringBuilder(), fragment.channelId, ""), 1,
                        fragment.electricResponse.getPaymentCode(), "APP", 0, 0, "32", "EVN", "Tổng công ty điện lực");
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute();
            }
        } else if (fragment.billResponse != null || fragment.inquireResponse != null) {
            if (fragment.billResponse != null) {
                // The bill and inquiry branches build identical requests. Both use customerId from
                // the arguments rather than data from either response.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.buildRequestId(new StringBuilder(), ""),
                        AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(), fragment.sessionToken, "6",
                        AppHelper.intToString(new StringBuilder(), fragment.channelId, ""), 1, fragment.customerId, "APP", 0, 0, fragment.serviceId, fragment.provinceId, fragment.providerName);
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute();

            } else if (fragment.inquireResponse != null) {
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.buildRequestId(new StringBuilder(), ""),
                        AppHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(), fragment.sessionToken, "6",
                        AppHelper.intToString(new StringBuilder(), fragment.channelId, ""), 1, fragment.customerId, "APP", 0, 0, fragment.serviceId, fragment.provinceId, fragment.providerName);
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute();
            }
        }
    }


}

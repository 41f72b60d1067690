/*
 * Lets the user type an electricity customer id, runs a bill inquiry in the background and turns
 * the result into a bill screen, an autopay confirmation or an error dialog. A click on the next
 * button, or a pending reminder found in onResume, builds an InquirePartnerElectricRequest and
 * passes it to sendInquiry. sendInquiry may rewrite the request's routing fields from the cached
 * province map, then InquireElectricTask runs it. On success that task records the customer
 * through SaveInquiryTask and saveRecord. CheckBillTask and RegisterPackageTask form a second
 * chain in which a successful bill check starts the package registration. The fragment keeps its
 * inflated view across view recreations and pads its content while the soft keyboard is open.
 */
package app.electric.ui;
import app.electric.inquire.ElectricBillFragment;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import app.pay.storage.CustomerDao;
import app.res.R;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
public class EvnInquiryFragment extends Fragment implements View.OnClickListener {
    /**
     * Fully qualified class name, used as the log tag when an inquiry reply cannot be handled.
     */
    public static String TAG = EvnInquiryFragment.class.getName();
    /**
     * Inflated once and reused by onCreateView while it is non-null; onDestroyView detaches it
     * from its parent so it can be attached to a new container.
     */
    public View rootView;
    public UIV3EditTextWithTittleNew customerIdInput;
    public UIV3Button nextButton;
    public InquireElectricTask inquireTask;
    public LoadingDialog loadingDialog;
    /**
     * Province routing data parsed from preferences in onResume; it stays null when nothing is
     * stored or parsing fails, and then sendInquiry leaves requests unchanged.
     */
    public EVNMapProvince provinceMap;
    public AppPreferences localStore;
    public ScrollView scrollView;
    public View contentLayout;
    /**
     * Read from the AUTOPAY argument; when true, a successful inquiry leads to the autopay
     * confirmation instead of the bill screen, and code 08 gets its own confirmation.
     */
    public boolean isAutopay = false;
    public boolean fromRemind = false;
    public View rootLayout;
    /**
     * Guards onResume so the province map is parsed only on the first resume of this fragment
     * instance.
     */
    public boolean loaded = false;
    /**
     * Measured height of the next button in pixels, refreshed on each adjustForKeyboard call.
     */
    public int nextButtonHeight = 0;
    /**
     * Height of the window hidden below the visible frame, recomputed on every global layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * Set during autopay handling to either an empty value or a fixed label chosen from the
     * provider code, and passed to the confirmation dialog; it does not hold the typed id.
     */
    public String lastCustomerId;
    /**
     * Last keyboard state seen by the layout listener, so adjustForKeyboard runs only when that
     * state flips.
     */
    public boolean keyboardShown           = false;
    /**
     * Running registration task; CheckBillTask sets it when it starts one, and it is reset to null
     * when that task finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * Handles the guide link, which opens EvnSupportSheet, and the next button, which builds an
     * inquiry from the typed id and session data when the device is online and shows a network
     * dialog otherwise.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvGuide) {
            EvnSupportSheet bottomSheetDialogFragment = new EvnSupportSheet();

            bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
        if (view.getId() == R.id.btnNext) {
            if (NetworkUtils.isOnline(getActivity())) {
                // An empty id sends nothing; the text watcher normally keeps the button disabled
                // in that case anyway.
                if (AppHelper.isTitledEditTextEmpty(customerIdInput)) {
                    return;
                }
                String walletId = "";
                String phone    = "";
                String email    = "";
                SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
                // Contact fields and the wallet id are filled only for a logged-in session; a
                // guest inquiry sends them empty.
                if(sessionManager != null && sessionManager.isLoggedIn()){
                    phone     = sessionManager.getPhone();
                    email     = sessionManager.getEmail();
                    walletId  = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                }
                // Only the customer id comes from user input and the other positional values are
                // fixed; sendInquiry may later replace the customer id, service id and provider
                // id.
                InquirePartnerElectricRequest requestInquiry = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        customerIdInput.getText().toString(),
                        "",
                        "1",
                        "32",
                        "",
                        AppHelper.appendText(new StringBuilder(), ""),
                        AppHelper.appendText(new StringBuilder(), ""),
                        phone,
                        email,
                        walletId,
                        "");
                // Province routing and sending are shared with onResume through sendInquiry.
                sendInquiry(requestInquiry);
            } else {
                // When offline, a one-button dialog shows the network message, its button runs
                // EmptyClickListener, and no inquiry is sent.
                final OneButtonDialog customDialog = new OneButtonDialog(getActivity());
                customDialog.setTitle("");
                customDialog.setMessage(getString(R.string.str_network));
                customDialog.confirmButton.setText(StringUtils.toText(""));
                customDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(customDialog, new EmptyClickListener()));
                customDialog.show();
            }
        }
    }

    /**
     * Passes the same flag for both state arguments of updateState.
     */
    private void setNextButtonEnabled(boolean enabled) {
        nextButton.updateState(enabled, enabled);
    }

    /**
     * Builds the view hierarchy only on the first call and later returns the cached rootView with
     * its listeners still attached; the preferences helper is recreated on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        localStore = new AppPreferences(getContext());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_inquire_uiv3, container, false);
            contentLayout = rootView.findViewById(R.id.llContent);
            scrollView = rootView.findViewById(R.id.scrollView);
            customerIdInput = rootView.findViewById(R.id.edtId);
            UIV3ChoseServiceBox service = rootView.findViewById(R.id.vcsBox);
            service.setChosen("", false);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
            rootView.findViewById(R.id.tvGuide).setOnClickListener(this);

            customerIdInput.setBackgrounds(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // The visible-password input type gives a text keyboard without suggestions, and the
            // filter below is applied to each edit.
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            customerIdInput.getEditText().setFilters(new InputFilter[]{new CustomerIdInputFilter()});
            customerIdInput.setTittleHintAndWatcher("", getString(R.string.evn_text_hint_tv_service_detail), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: typing one character enables the button, and deleting the last
                    // character disables it again.
                    if (s.toString().length() > 0) {
                        setNextButtonEnabled(true);
                    } else {
                        setNextButtonEnabled(false);
                    }
                }
            });
            // Starts disabled because the field is empty until the watcher first fires.
            nextButton.updateState(false, false);
            loadingDialog = new LoadingDialog(getActivity());
            // Missing arguments or a failed read leave both flags false.
            try {
                if (getArguments() != null) {
                    isAutopay = getArguments().getBoolean("AUTOPAY");
                    fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception e) {

            }
            rootLayout = rootView.findViewById(R.id.root);
            // Detects the soft keyboard by comparing the window's visible frame with the root view
            // height. Example: a root height of 2000 px and a visible bottom of 1200 px give
            // keyboardHeight 800, above the 15 percent threshold of 300 px, so the keyboard counts
            // as shown.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    keyboardHeight = screenHeight - visibleFrame.bottom;
                    if (keyboardHeight > screenHeight * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                        // Returning while the state is unchanged stops repeated layout passes from
                        // padding and scrolling again.
                        if (keyboardShown) {
                            return;
                        }
                        keyboardShown = true;
                        adjustForKeyboard(true);
                    } else {
                        if (!keyboardShown) {
                            return;
                        }
                        // Clears the flag and passes false in one step, which removes the padding.
                        adjustForKeyboard(keyboardShown = false);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Loads the province map once. Then, if the hosting activity carries a notification reminder,
     * it fills in the reminder's customer id and sends an inquiry without waiting for a click.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            try {
                Gson parser = new Gson();
                // Parse errors are swallowed, which leaves provinceMap null.
                provinceMap = parser.fromJson(localStore.getKeyEvnMapProvince(), EVNMapProvince.class);
            } catch (Exception e) {

            }
        }
        // The host is cast to UIV3EVNActivity; a null activity or a missing reminder ends the
        // method here.
        UIV3EVNActivity activity = (UIV3EVNActivity) getActivity();
        if (activity == null || activity.getNotificationRemind() == null) {
            return;
        }
        String code = activity.getNotificationRemind().customerId;
        customerIdInput.setContent(code);
        String walletId = "";
        String phone    = "";
        String email    = "";
        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
        if (sessionManager != null && sessionManager.isLoggedIn()){
            phone     = sessionManager.getPhone();
            email     = sessionManager.getEmail();
            walletId  = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
        }
        // Same fixed request as in onClick, with the reminder's id as the customer id.
        InquirePartnerElectricRequest requestInquiry = new InquirePartnerElectricRequest(
                "INQUIRE",
                "1.0.6",
                "",
                customerIdInput.getText().toString(),
                "",
                "1",
                "32",
                "",
                AppHelper.appendText(new StringBuilder(), ""),
                AppHelper.appendText(new StringBuilder(), ""),
                phone,
                email,
                walletId,
                "");
        sendInquiry(requestInquiry);
        // Clearing the reminder after sending keeps the next onResume from sending the same
        // inquiry again.
        activity.clearRemindObject();
    }

    /**
     * Scans every province of every parent group for a code that prefixes the customer id,
     * ignoring case. A match uppercases the id, sets service id 100 and sets the province's
     * provider code. Example: id pa01234 and province code PA give customer id PA01234. Without a
     * map, or without a match, the request goes out unchanged, and InquireElectricTask then runs
     * it.
     */
    public final void sendInquiry(InquirePartnerElectricRequest requestInquiry) {
        if (provinceMap != null && provinceMap.data != null && !provinceMap.data.isEmpty()) {
            String customerId = requestInquiry.getCustomerId();
            // A customer id starting with a province code is routed to that province's provider
            for (EVNParentProvince parentProvince : provinceMap.data) {
                if (parentProvince.provinces == null || parentProvince.provinces.isEmpty()) {
                    continue;
                }
                for (EVNProvince province : parentProvince.provinces) {
                    if (TextUtils.isEmpty(province.provinceCode)) {
                        continue;
                    }
                    // Compares against the id as first passed in, so later provinces are tested
                    // the same way even after the request's id has been uppercased.
                    if (customerId.toUpperCase().startsWith(province.provinceCode.toUpperCase())) {
                        requestInquiry.setCustomerId(customerId.toUpperCase());
                        requestInquiry.setServiceId("100");
                        requestInquiry.setServiceProviderId(province.serviceProviderCode + "");
                        // The break leaves only the inner loop; a matching code in a later parent
                        // group is still checked and overwrites the provider set earlier.
                        break;
                    }
                }
            }
        }
        new InquireElectricTask(requestInquiry).execute();
    }

    /**
     * Pads the bottom of the content by keyboard height plus button height plus 84 dp, and scrolls
     * the id field to the top, but only while the id field has focus. Hiding the keyboard always
     * resets the padding to zero.
     */
    public void adjustForKeyboard(boolean adjust) {
        RectF nextRect = JsonUtils.getViewBounds(nextButton);
        // Height is the absolute difference of the bounds' top and bottom, so it does not depend
        // on which value is larger.
        nextButtonHeight = (int) Math.abs(nextRect.top - nextRect.bottom);
        if (adjust) {
            if (customerIdInput.getEditText().isFocused()) {
                // Example: an 800 px keyboard, a 150 px button and 84 dp taken as 252 px on a 3x
                // screen give 1202 px of bottom padding, room to scroll the field above the
                // keyboard.
                contentLayout.setPadding(0, 0, 0, keyboardHeight + nextButtonHeight + JsonUtils.dpToPx(84, getContext()));
                scrollView.smoothScrollTo(0, customerIdInput.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Returns -1 without writing when a customer with the same two ids already exists; otherwise
     * it inserts one and returns the id given by insertCustomerWithName.
     */
    public long saveRecord(String id1, String id2, String serviceCode, String description) {
        long id = -1;
        CustomerDao dao = new CustomerDao(getContext());
        if (dao.findCustomer(id1, id2) != null) {
            return id;
        } else {
            id = dao.insertCustomerWithName(id1, id2, serviceCode, "", description);
            return id;
        }
    }

    /**
     * Click handler with an empty body, used where a dialog button needs no extra action.
     */
    public static class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Filters each edit to the id field. Non-empty inserted text that fails
     * AppHelper.matchesPattern is replaced by the result of AppHelper.subSequenceTrimmed, and
     * returning null keeps the edit as typed.
     */
    public static class CustomerIdInputFilter implements InputFilter {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                if (!AppHelper.matchesPattern("", source)) {
                    return AppHelper.subSequenceTrimmed(source,end, 0);
                }
            }
            return null;
        }
    }

    /**
     * Runs one bill inquiry off the main thread. It shows the loading dialog, calls
     * FenbeNoApi.inquireBillByProvince with the request's customer, provider and service ids, and
     * branches on the response code in onPostExecute.
     */
    public class InquireElectricTask extends AsyncTask<String, String, String> {
        public final EvnInquiryFragment fragment = EvnInquiryFragment.this;

        public InquirePartnerElectricRequest request;

        public InquireElectricTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        /**
         * Shows the fragment's shared loadingDialog, which onPostExecute dismisses.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        /**
         * Runs on a worker thread and returns the raw reply string; a null or empty reply is
         * handled as a busy system.
         */
        @Override
        public String doInBackground(String... strings) {
            return FenbeNoApi.inquireBillByProvince(
                    request.getCustomerId(),
                    request.getServiceProviderId(),
                    request.getServiceId(), ""
            );
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            inquireTask = null;
            // A null or empty reply shows the busy-system dialog and stops there.
            if (result == null || "".equalsIgnoreCase(result)) {
                final OneButtonDialog customDialog = new OneButtonDialog(getContext());
                customDialog.setTitle("");
                if (customDialog.messageText != null) {
                    customDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                customDialog.confirmButton.setText(StringUtils.toText(""));
                customDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(customDialog, new app.billing.inquire.EmptyActionCallback()));
                customDialog.show();
            } else {
                try {
                    // Gson parses the reply into InquirePartnerElectricResponse; malformed JSON
                    // throws and lands in the catch, which only logs it.
                    Object tempResult = new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(tempResult);
                    if (response != null) {
                        // A response without a code ends handling with the loading dialog already
                        // closed and no message shown.
                        if (response.getResponseCode() == null) {
                            return;
                        }
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            // Every successful reply stores the customer in the background, with
                            // the typed id and the returned customer name, before the next screen
                            // is chosen.
                            new SaveInquiryTask("", request.getCustomerId(), "32", response.getNameCustomer()).execute();
                            if (isAutopay) {
                                lastCustomerId = "";
                                // If either the provider code or the partner connection contains
                                // the fixed marker, lastCustomerId becomes the fixed label shown
                                // in the confirmation.
                                if ((response.getServiceProviderCode() != null && response.getServiceProviderCode().contains("POWACO"))
                                        || (response.getPartnerConnection() != null && response.getPartnerConnection().contains("POWACO"))) {
                                    lastCustomerId = "Example Water & Power Co.";
                                }
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",  response.getServiceCode(), lastCustomerId, request.getCustomerId(), response.getNameCustomer(), new ElectricInquiryAction(this, response));
                            } else {
                                // A missing amount also opens the bill screen; only the exact
                                // string 0 leads to the dialog below. Example: an amount of 125000
                                // opens the bill, and 0 does not.
                                if (response.getBillAmount() == null || !response.getBillAmount().equals("0")) {
                                    // The response and, when non-empty, the typed id are passed to
                                    // the bill screen as arguments.
                                    Fragment fragment = new ElectricBillFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("response", response);
                                    if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                        bundle.putString("customerId", customerIdInput.getText().toString());
                                    }
                                    fragment.setArguments(bundle);
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    // The bill screen is added on top of this one in R.id.fragment
                                    // and put on the back stack, so Back returns to this inquiry.
                                    ft.addToBackStack((String) null);
                                    ft.add(R.id.fragment, fragment, null);
                                    ft.commit();
                                } else {
                                    final OneButtonDialog customDialog = new OneButtonDialog(getContext());
                                    customDialog.setTitle("");
                                    if (customDialog.messageText != null) {
                                        customDialog.messageText.setText("");
                                    }
                                    customDialog.confirmButton.setText(StringUtils.toText(""));
                                    customDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(customDialog, new CloseActivityClickListenerOne(this)));
                                    customDialog.show();
                                }
                            }
                        } else if (isAutopay && response.getResponseCode().equalsIgnoreCase("08")) {
                            // With autopay on, code 08 still leads to a confirmation, using
                            // ElectricInquiryNoFallbackAction and an empty label.
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), "", request.getCustomerId(), response.getNameCustomer(), new ElectricInquiryNoFallbackAction(this, response));

                        } else {
                            // Message rule: code -99 shows the server's description, other codes
                            // use the partnerResponseMessages text, and a code missing from that
                            // map gives an empty message.
                            String responseDescription = "";
                            if (response.getResponseCode().equals("-99")) {
                                responseDescription = response.getDescription();
                            } else {
                                if (AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null) {
                                    responseDescription = "";
                                } else {
                                    responseDescription = AppConstants.partnerResponseMessages.get(response.getResponseCode());
                                }
                            }

                            // Code 08 reaches this point only when autopay is off, and its dialog
                            // uses CloseActivityClickListenerTwo; other codes get
                            // NoOpClickListenerThree.
                            if (response.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog customDialog = new OneButtonDialog(getContext());
                                customDialog.setTitle("");
                                customDialog.setMessage(responseDescription);
                                customDialog.confirmButton.setText(StringUtils.toText(""));
                                customDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(customDialog, new CloseActivityClickListenerTwo(this)));
                                customDialog.show();

                            } else {
                                OneButtonDialog customDialog = new OneButtonDialog(getContext());
                                customDialog.setTitle("");
                                customDialog.setMessage(responseDescription);
                                customDialog.confirmButton.setText(StringUtils.toText(""));
                                customDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(customDialog, new NoOpClickListenerThree()));
                                customDialog.show();
                            }

                        }

                    } else {
                        // Gson returns null for a reply holding the JSON literal null, and that
                        // case gets the same busy dialog as an empty reply.
                        final OneButtonDialog customDialog = new OneButtonDialog(getContext());
                        customDialog.setTitle("");
                        if (customDialog.messageText != null) {
                            customDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        customDialog.confirmButton.setText(StringUtils.toText(""));
                        customDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(customDialog, new NoOpClickListenerTwo()));
                        customDialog.show();
                    }
                } catch (Exception e) {
                    // Any exception during parsing or dialog building is only logged under TAG, so
                    // the user sees no message.
                    AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" exception = "), TAG, Logger.LogCategory.UI);
                }
            }
        }
    }

    /**
     * Saves a successful inquiry in the background; saveRecord's result is returned, and the pre-
     * and post-execute hooks do nothing with it.
     */
    public class SaveInquiryTask extends AsyncTask<String, String, Long> {
        public final String idPrimary;
        public final String idSecondary;
        public final String serviceCode;
        public final String extraCode;

        /**
         * Takes two ids, a service code and a value that is stored as the record's description;
         * InquireElectricTask passes the customer name in that last position.
         */
        public SaveInquiryTask(String idPrimary, String idSecondary, String serviceCode, String extraCode) {
            this.idPrimary = idPrimary;
            this.idSecondary = idSecondary;
            this.extraCode = extraCode;
            this.serviceCode = serviceCode;
        }

        @Override
        public Long doInBackground(String... strings) {
            // Any exception from the DAO leaves the result at -1, the same value returned for an
            // existing customer.
            long d = -1;
            try {
                d = saveRecord(idPrimary, idSecondary, serviceCode, extraCode);
            } catch (Exception e) {
            }
            return d;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(Long result) {

        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Checks a bill for a customer using the wallet id from the session. On success it builds a
     * package registration and starts RegisterPackageTask; each other error code gets its own
     * dialog.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        public final EvnInquiryFragment fragment = EvnInquiryFragment.this;
        public final EvnInquiryFragment outer = EvnInquiryFragment.this;
        public long billNumber;
        /**
         * Has its own loading dialog, created when the task object is built, so getActivity must
         * be non-null at that point.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public String customerCode;

        public CheckBillTask(long billNumber, String customerCode) {
            this.billNumber = billNumber;
            this.customerCode = customerCode;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * A Gson failure is logged and yields null, which onPostExecute treats like a missing
         * error code.
         */
        @Override
        public CheckBillResponse doInBackground(String... strings) {
            String result = JsonUtils.checkBill(billNumber, customerCode, SessionManager2.getInstance(getActivity()).getWalletId());
            CheckBillResponse response;
            try {
                Gson parser = new Gson();
                response = parser.fromJson(result, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        public void onPostExecute(CheckBillResponse response) {
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // The registration body carries a generated UUID-based value, the session
                    // phone and wallet id, and this task's customer code; the remaining positional
                    // values are fixed.
                    RegisterMemberListPackageRequest body = new RegisterMemberListPackageRequest(
                            AppHelper.appendRandomUuid(new StringBuilder(), ""),
                            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager2.getInstance(getActivity()).getPhone(),
                            "7",
                            "" + SessionManager2.getInstance(getActivity()).getWalletId(),
                            1,
                            customerCode,
                            "APP",
                            0,
                            0,
                            "32",
                            "",
                            "");
                    // Kept in registerTask so the fragment holds the running registration until it
                    // finishes.
                    registerTask = new RegisterPackageTask(body);
                    registerTask.execute();

                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    // Code 35 asks the user to choose: the negative button does nothing extra, and
                    // the positive one runs RegisterPackageClickListener2.
                    AlertTwoButtonDialog alertDialog = new AlertTwoButtonDialog(getContext());
                    alertDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (alertDialog.messageText != null) {
                        alertDialog.messageText.setText("");
                    }
                    AppHelper.setButtonDecodedText("", alertDialog.negativeButton, alertDialog);
                    alertDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    alertDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertDialog,new IdleClickListener()));
                    alertDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertDialog, new RegisterPackageClickListener2(this)));
                    alertDialog.show();

                }
                else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111, 102 and 900 mark the session as logged out before the
                    // session-expired dialog is shown.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LoadingCallback(this)));
                    messageDialog.show();
                }

                else if (response.getErrorCode().equalsIgnoreCase("34")) {
                    // Code 34 shows the server description, or a busy message when there is none,
                    // and its button runs AutoPayNavigator.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    if (response.getErrorDescription() != null) {
                        messageDialog.setMessage(response.getErrorDescription());
                    } else {
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new AutoPayNavigator(this)));
                    messageDialog.show();

                } else {
                    // Any other code shows the same kind of message with a no-op action.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    if (response.getErrorDescription() != null) {
                        messageDialog.setMessage(response.getErrorDescription());
                    } else {
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionOne()));
                    messageDialog.show();
                }
            } else {
                // A null response, or one without an error code, gets a fixed busy dialog.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionTwo()));
                messageDialog.show();
            }
        }

        /**
         * Cancelling only closes this task's loading dialog.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a package registration built by CheckBillTask and reports success, session expiry or
     * another error in a dialog.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final EvnInquiryFragment fragment = EvnInquiryFragment.this;

        public RegisterMemberListPackageRequest registerRequest;
        /**
         * Has its own loading dialog, separate from the fragment's shared one.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest registerRequest) {
            this.registerRequest = registerRequest;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * Sends the request and parses the reply; a parse failure is logged and returns null.
         */
        @Override
        public RegisterMemberPackageResponse doInBackground(String... strings) {
            String result = JsonUtils.registerMemberPackage(registerRequest);
            RegisterMemberPackageResponse response;
            try {
                Gson parser = new Gson();
                response = parser.fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            // Cleared before any dialog is shown, so the field no longer points at this finished
            // task.
            registerTask = null;
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                // Success uses a green confirm button that runs AutoPayClickListener.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    oneButtonDialog.confirmButton.setText(StringUtils.toText(""));
                    oneButtonDialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new AutoPayClickListener(this)));
                    oneButtonDialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The same four codes as in CheckBillTask log the session out.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActivityMessageActionTwo(this)));
                    messageDialog.show();
                } else {
                    // Other codes show the server description, or the busy message when the
                    // description is absent.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    if (response.getErrorDescription() != null) {
                        messageDialog.setMessage(response.getErrorDescription());
                    } else {
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionFive()));
                    messageDialog.show();
                }
            } else {
                // Null or code-less responses, including Gson failures caught in doInBackground,
                // get the busy dialog.
                MessageDialog notifyMessageDialog = new MessageDialog(getActivity());
                notifyMessageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                notifyMessageDialog.setTitle(getString(R.string.app_name));
                notifyMessageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                notifyMessageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(notifyMessageDialog, new NoOpActionSix()));
                notifyMessageDialog.show();
            }
        }

        /**
         * Cancelling clears the task field in the same way completion does.
         */
        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Because rootView survives between onCreateView calls, it is detached here; a view that still
     * has a parent cannot be added to a new container, and removeAllViews also removes any
     * siblings in that parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parentViewGroup = ((ViewGroup) rootView.getParent());
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }
}

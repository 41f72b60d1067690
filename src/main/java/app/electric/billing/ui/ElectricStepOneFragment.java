/*
 * Runs the first screen of a bill payment flow: the user types a customer id, and the Next button
 * sends an inquiry on a background task. The reply either opens ElectricBillDetailFragment, asks
 * to register automatic payment, or shows a message dialog. onCreateView builds the view once,
 * reads the AUTOPAY flag, and uses homeItem as already set or else builds it from service config
 * cached in SharedPreferences. For a logged-in session it also starts RecentListTask to list
 * matching recent entries. The inner AsyncTask classes share the fragment's public fields, and
 * CheckBillTask, on code 00, starts RegisterPackageTask and stores it in registerTask.
 */
package app.electric.billing.ui;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.log.NetworkUtils;
import app.common.log.LogCategory;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import app.remind.adapter.RemindAdapter2;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AutoPayClickListener;
import app.ui.dialog4.AutoPayDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.NegativeClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.PositiveClickListener;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public class ElectricStepOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Used as the log tag when InquireElectricTask logs a parsing or handling exception.
     */
    public static String TAG = ElectricStepOneFragment.class.getName();

    public View rootView;
    /**
     * Set by CheckBillTask just before it starts a registration, and reset to null by
     * RegisterPackageTask when that task finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;
    public UIV3Button nextButton;
    public UIV3EditTextWithTittleNew idInput;
    public TextView errorText;
    /**
     * Holds the inquiry started from onClick until its onPostExecute clears it again.
     */
    public InquireElectricTask inquireTask;
    public UIV3NavigationBar navBar;
    /**
     * Created in onCreateView and shared by InquireElectricTask and RecentListTask, so both rely
     * on onCreateView having run first; RegisterPackageTask and CheckBillTask each create their
     * own dialog instead.
     */
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public View recentLayout;
    /**
     * Assigned in onCreateView before any task starts. It is passed into the inquiry request and
     * used as the substring that recent items' provider codes must contain.
     */
    public String providerFilter;
    /**
     * Filled only by RecentListTask and then handed to the adapter; nothing in this class removes
     * entries.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    /**
     * May already be assigned before the view is created; otherwise onCreateView builds it from
     * cached config. It supplies the avatar and name and is forwarded to the bill detail screen.
     */
    public HomeItem homeItem;
    public boolean isLoaded = false;

    /**
     * Read from the AUTOPAY argument. When true, a successful inquiry leads to a registration
     * confirmation instead of the bill screen, and the recent list adapter gets a callback.
     */
    public boolean isAutoPay = false;

    /**
     * Reacts only to the Next button. With a network connection and a non-empty id it starts an
     * inquiry; with an empty id it does nothing; offline it shows a one-button dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.btnNext) {

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!AppHelper.isTitledEditTextEmpty(idInput)) {
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(getContext());
                    // These stay empty strings when there is no session manager or the user is not
                    // logged in, so the request is still built and sent.
                    String phone = "";
                    String email = "";
                    String cms = "";
                    if (sessionManager2 != null) {
                        if (sessionManager2.isLoggedIn()) {
                            phone = sessionManager2.getPhone();
                            email = sessionManager2.getEmail();

                            cms = AppHelper.appendServiceValue(sessionManager2, new StringBuilder(), "");
                        }
                    }

                    // The id is upper-cased here as well as by the caps input flag, because pasted
                    // or typed lower-case text can still reach the field.
                    String customerId = idInput.getText().toUpperCase();
                    // Many arguments are constants or timestamps; of this request, doInBackground
                    // reads only the customer id, service provider id and service id.
                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", customerId, "", "1",
                            "112", providerFilter, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, cms, "");
                    inquireTask = new InquireElectricTask(request);
                    // The network call runs off the main thread, and the reply is handled in
                    // onPostExecute back on the main thread.
                    inquireTask.execute();

                }
            } else {
                // The offline dialog's button is wired through DialogButtonListener with a
                // listener whose own onClick is empty.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                dialog.setMessage(getString(AppResources.StringIds.str_network));
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                NoOpClickListener itemClick = new NoOpClickListener();
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                dialog.show();

            }
        }
    }

    /**
     * Shows the shared loading dialog, fetches the raw inquiry reply as a string in the
     * background, then parses it and picks the next screen or dialog from the response code and
     * the AUTOPAY mode.
     */
    public class InquireElectricTask extends AsyncTask {

        /**
         * Explicit handle on the enclosing fragment for code that receives the task rather than
         * the fragment.
         */
        public final ElectricStepOneFragment fragment = ElectricStepOneFragment.this;

        public InquirePartnerElectricRequest request;

        public InquireElectricTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            String response = "";
            // The reply is returned unparsed; it may be null or empty, which onPostExecute checks
            // before any parsing.
            response = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            String response = (String) result;
            loadingDialog.dismiss();
            // Cleared as soon as the reply arrives, before any branch below can return early.
            inquireTask = null;

            OneButtonDialog dialog = null;
            // A null or empty reply shows a fixed message and stops, so nothing is parsed.
            if (response == null || "".equalsIgnoreCase(response)) {
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                NoOpClickListenerE itemClick = new NoOpClickListenerE();
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                dialog.show();
                return;
            }

            try {
                // Gson parses the JSON into the response type and JsonUtils.wrap casts it.
                // Malformed JSON throws into the catch at the end, which only logs and shows no
                // dialog.
                Object parsed = new Gson().fromJson(response, (Type) InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse responseObj = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(parsed);

                // Gson returns null for input such as whitespace only, which gets the same message
                // as an empty reply.
                if (responseObj == null) {
                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    NoOpClickListenerC itemClick = new NoOpClickListenerC();
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                    dialog.show();
                    return;
                }


                // A reply without a response code shows nothing at all and leaves the screen as it
                // is.
                if (responseObj.getResponseCode() != null) {
                    if (responseObj.getResponseCode().equalsIgnoreCase("00")) {

                        // In auto-pay mode a code 00 reply goes to a confirmation dialog built
                        // from the reply's service code and customer name and the typed id.
                        // InquiryAction keeps this task and the parsed reply for whatever the
                        // confirmation triggers.
                        if (isAutoPay) {

                            String serviceName = responseObj.getServiceCode();
                            String customerId = request.getCustomerId();
                            String customerName = responseObj.getNameCustomer();
                            String providerName = "Công ty viễn thông VNTT";
                            String providerNote = "Mã hóa đơn/khách hàng";

                            JsonUtils.showConfirmDialog(ElectricStepOneFragment.this.getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    serviceName, providerName, customerId, customerName, providerNote, new InquiryAction(this, responseObj));
                            return;

                        }


                        // A missing amount or any value other than the exact string "0" opens the
                        // detail screen. For example, null or "150000" navigate, while "0" shows
                        // the dialog in the else branch.
                        if (responseObj.getBillAmount() == null || !responseObj.getBillAmount().equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", responseObj);
                            bundle.putSerializable("homeItem", homeItem);

                            // The typed id is forwarded only when the field is non-empty,
                            // upper-cased like the id sent in the inquiry.
                            if(idInput != null && !TextUtils.isEmpty(idInput.getText().toString())){
                                bundle.putString("customerId", idInput.getText().toUpperCase());
                            }
                            Fragment fragment = new ElectricBillDetailFragment();
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The detail fragment is added on top and pushed on the back stack, so
                            // pressing back returns to this screen. Its cached rootView is reused
                            // there without reloading.
                            fragmentTransaction.addToBackStack((String) null);
                            fragmentTransaction.add(AppResources.ViewIds.fragment, fragment, null);
                            fragmentTransaction.commit();
                        } else {

                            // Zero amount: the dialog's button uses CloseActivityClickListenerA,
                            // built with this task.
                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("");
                            }
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            CloseActivityClickListenerA itemClick = new CloseActivityClickListenerA(this);
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                            dialog.show();
                        }
                    } else {

                        // In auto-pay mode, codes 08 and 19 also lead to the registration
                        // confirmation, with UpperCaseInquiryAction instead of InquiryAction.
                        // Outside auto-pay, these codes fall through to the message handling
                        // below.
                        if (isAutoPay && (responseObj.getResponseCode().equalsIgnoreCase("08") || responseObj.getResponseCode().equalsIgnoreCase("19"))) {
                            String serviceName = responseObj.getServiceCode();
                            String customerId = request.getCustomerId();
                            String customerName = responseObj.getNameCustomer();
                            String providerName = "Công ty viễn thông VNTT";
                            String providerNote = "Mã hóa đơn/khách hàng";

                            JsonUtils.showConfirmDialog(ElectricStepOneFragment.this.getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    serviceName, providerName, customerId, customerName, providerNote, new UpperCaseInquiryAction(this, responseObj));

                            return;
                        }

                        String messageText = "";

                        // Message choice: -99 shows the reply's own description; other codes use
                        // the text mapped in partnerResponseMessages, or the generic system error
                        // string when the code has no entry. For example, a code with no map entry
                        // gets text_alert_system_error.
                        if (responseObj.getResponseCode().equals("-99")) {
                            messageText = responseObj.getDescription();
                        } else {
                            if (AppConstants.partnerResponseMessages.get(responseObj.getResponseCode()) == null) {
                                messageText = getString(AppResources.StringIds.text_alert_system_error);
                            } else {
                                messageText = AppConstants.partnerResponseMessages.get(responseObj.getResponseCode());
                            }
                        }

                        // Code 08 gets a button listener built with this task,
                        // CloseActivityClickListenerB; every other code gets a listener with no
                        // action of its own.
                        if (responseObj.getResponseCode().equalsIgnoreCase("08")) {

                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(messageText);
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            CloseActivityClickListenerB itemClick = new CloseActivityClickListenerB(this);
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                            dialog.show();

                        } else {

                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(messageText);
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            NoOpClickListenerD itemClick = new NoOpClickListenerD();
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                            dialog.show();

                        }

                    }
                }
            } catch (Exception e) {

                // Any exception from parsing or from building the dialogs ends up here; it is
                // logged with TAG and the user sees no message.
                AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" exception = "), TAG, LogCategory.UI);

            }
        }

    }

    /**
     * All setup sits inside the rootView null check, so when the fragment's view is recreated, for
     * example on returning from the back stack, the same view is returned. No listeners are wired
     * again and the recent list is not reloaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences pre = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();

        // First creation only: inflate the layout, then set up the navigation bar, homeItem, the
        // AUTOPAY flag, the input field and the recent list, in that order.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_vntt_step_one_uiv3, container, false);
            ViewGroup root = (ViewGroup) rootView.findViewById(AppResources.ViewIds.root);
            navBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navBar.setTittle("Cước viễn thông VNTT");
            navBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow delegates to the activity's normal back handling, which also
                    // pops this fragment's back stack entries.
                    getActivity().onBackPressed();
                }
            });

            // Fallback when no homeItem was provided. If the configService key is missing, Gson
            // returns null for the null string and the next call throws; the empty catch swallows
            // that and leaves homeItem null.
            if (homeItem == null) {
                try {
                    SharedPreferences pre1 = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pre1.edit();


                    Gson jsonParser = new Gson();
                    ConfigServiceResponse configServiceResponse = jsonParser.fromJson(pre1.getString("configService", null), ConfigServiceResponse.class);

                    List<ServiceGroup> serviceGroupList = configServiceResponse.getListServiceGroup();
                    for (ServiceGroup serviceGroup : serviceGroupList) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {

                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {

                                // Each matching service config replaces homeItem, so the last
                                // match across all groups wins.
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                                    homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    homeItem.setConfig(serviceConfig.getConfig());
                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }

                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            try {


                // Bundle.getBoolean gives false when the key is absent, so missing arguments or a
                // missing AUTOPAY key both mean normal mode.
                if (getArguments() != null) {
                    isAutoPay = getArguments().getBoolean("AUTOPAY");
                    if (isAutoPay) {
                        navBar.setTittle("");
                        // In auto-pay mode an information icon is added. It opens an AutoPayDialog
                        // whose positive button uses a green background and a listener with no
                        // action of its own.
                        navBar.addRightIcon(AppResources.DrawableResources.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseDialog<AutoPayDialog> dialog = new AutoPayDialog(getActivity());
                                dialog.setTitle("");
                                AutoPayDialog autoPayDialog = (AutoPayDialog) dialog;

                                autoPayDialog.positiveButton.setText("");
                                autoPayDialog.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);

                                NoOpDialogClickListener itemClick = new NoOpDialogClickListener();
                                autoPayDialog.positiveButton.setOnClickListener(new AutoPayClickListener(autoPayDialog, itemClick));
                                autoPayDialog.show();

                            }
                        });
                    }
                }
            } catch (Exception e) {

            }

            // The avatar and name come from homeItem, so this needs homeItem to be non-null by
            // this point; an exception here is not caught.
            com.bumptech.glide.Glide.with(getContext()).load(homeItem.getImgUrl()).into((ImageView) rootView.findViewById(AppResources.ViewIds.ivAvatar));
            // Set before RecentListTask starts and before Next can be tapped, because both read
            // this value.
            providerFilter = "";
            ((UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvName)).setText(homeItem.getName());


            idInput = (UIV3EditTextWithTittleNew) rootView.findViewById(AppResources.ViewIds.edtId);
            errorText = (TextView) rootView.findViewById(AppResources.ViewIds.tvIDError);
            errorText.setVisibility(View.GONE);
            nextButton = (UIV3Button) rootView.findViewById(AppResources.ViewIds.btnNext);
            nextButton.setOnClickListener(this);

            // Combines the caps-characters flag with the visible-password variation, which
            // keyboards commonly treat as plain text without suggestions.
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            idInput.setTittleHintAndWatcher("", getString(AppResources.StringIds.evn_text_hint_tv_service_detail), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The button state follows the text length: typing "A" (length 1) enables
                    // Next, and clearing the field disables it. The error label is hidden in both
                    // cases.
                    if (s.toString().length() > 0) {
                        errorText.setVisibility(View.GONE);
                        setNextEnabled(ElectricStepOneFragment.this, true);
                    } else {
                        setNextEnabled(ElectricStepOneFragment.this, false);
                        errorText.setVisibility(View.GONE);
                    }
                }
            });

            // Next starts disabled, because the watcher only runs once text changes.
            nextButton.updateState(false, false);
            // Must exist before RecentListTask.onPreExecute below and before any inquiry, since
            // both call show on it.
            loadingDialog = new LoadingDialog(getActivity());

            //remind
            recyclerView = rootView.findViewById(AppResources.ViewIds.rvRecent);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            divider.setDrawable(getResources().getDrawable(AppResources.DrawableResources.bkg_divide, null));
            recyclerView.addItemDecoration(divider);

            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recentLayout = rootView.findViewById(AppResources.ViewIds.llRecent);
            recentLayout.setVisibility(View.GONE);
            // Lets the list scroll together with its parent instead of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);

            SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
            // Recent entries are requested only for a logged-in session; otherwise the recent
            // section stays hidden.
            if (sessionManager2.isLoggedIn()) {
                String phone = sessionManager2.getPhone();
                String email = sessionManager2.getEmail();
                String app_id = AppHelper.appendServiceValue(sessionManager2, new StringBuilder(), "");
                GetRemindRequest request = new GetRemindRequest("", "", phone, email, app_id, "");

                RecentListTask recentListTask = new RecentListTask(request);
                recentListTask.execute();
            }

        }

        return rootView;
    }

    /**
     * Loads the user's recent entries, keeps those matching this service, and shows them in the
     * recycler view. Session codes log the user out and show a message.
     */
    public class RecentListTask extends AsyncTask {

        public final ElectricStepOneFragment fragment = ElectricStepOneFragment.this;

        public GetRemindRequest request;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            // Dismisses first, in case the dialog is already showing, then shows it for this load.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            String response = "";
            response = RemindServiceCommon.getRecentList(request);
            return response;
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object result) {
            String response = (String) result;
            loadingDialog.dismiss();

            OneButtonDialog dialog = null;
            // An empty or null reply shows a fixed message through a listener with no action of
            // its own.
            if (TextUtils.isEmpty(response)) {
                dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                NoOpClickListenerA itemClick = new NoOpClickListenerA();
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                dialog.show();
            } else {
                try {
                    Gson jsonParser = new Gson();
                    Object parsed = jsonParser.fromJson(response, (Type) GetRemindResponse.class);

                    GetRemindResponse responseObj = JsonUtils.wrap(GetRemindResponse.class).cast(parsed);

                    // A reply that parses to null returns silently, so the recent section stays
                    // hidden.
                    if (responseObj == null) {
                        return;
                    }

                    if (responseObj.getErrorCode() != null) {
                        if (responseObj.getErrorCode().equalsIgnoreCase("00")) {


                            List<RemindGroupItems> remindGroupItems = responseObj.getRemindGroupItems();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                for (RemindGroupItems remindGroup : remindGroupItems) {
                                    // The count string decides whether a group is read. For
                                    // example, "3" parses to 3 and the group's items are
                                    // processed, while "0" skips the group. A non-numeric value
                                    // such as "x" throws NumberFormatException, which the inner
                                    // catch absorbs, skipping that group.
                                    String countS = remindGroup.getCount();

                                    if (!TextUtils.isEmpty(countS)) {
                                        try {
                                            int count = Integer.valueOf(countS);
                                            if (count > 0) {
                                                List<RemindItem> remindItems = remindGroup.getListItems();
                                                if (remindItems != null && remindItems.size() > 0) {
                                                    for (RemindItem ri : remindItems) {
                                                        // The group's service code, provider code and name
                                                        // are copied onto each item, because the filter
                                                        // below and the adapter read them per item.
                                                        ri.setServiceCode(remindGroup.getServiceCode());
                                                        ri.setServiceProviderCode(remindGroup.getServiceProviderCode());
                                                        ri.setGroupName(remindGroup.getGroupName());

                                                        boolean isValid = false;
                                                        // An item is kept when its service code equals 112
                                                        // ignoring case and its provider code contains
                                                        // providerFilter. A null code throws here, and the
                                                        // inner catch then skips the rest of that group.
                                                        isValid = ri.getServiceCode().equalsIgnoreCase("112") && ri.getServiceProviderCode().contains(providerFilter);
                                                        if (isValid) {
                                                            recentItems.add(ri);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                }

                                // The section is shown, and an adapter set, only when at least one
                                // item passed the filter.
                                if (recentItems != null && recentItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    RemindAdapter2 adapter;

                                    // Auto-pay mode uses the adapter form that takes a
                                    // RemindItemCallback bound to this task and the auto-pay flag.
                                    if (isAutoPay) {
                                        adapter = new RemindAdapter2(getContext(), recentItems, new RemindItemCallback(this), isAutoPay);
                                    } else {
                                        adapter = new RemindAdapter2(getContext(), recentItems);
                                    }

                                    recyclerView.setAdapter(adapter);
                                    return;
                                }
                            }

                            // Reached when there are no groups or no item passed the filter.
                            recentLayout.setVisibility(View.GONE);
                        } else if (responseObj.getErrorCode().equalsIgnoreCase("112") || responseObj.getErrorCode().equalsIgnoreCase("102") || responseObj.getErrorCode().equalsIgnoreCase("111") || responseObj.getErrorCode().equalsIgnoreCase("900")) {

                            // Codes 112, 102, 111 and 900 mark the session logged out first, then
                            // show a message whose button uses ErrorDialogClickListener.
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));

                            ErrorDialogClickListener itemClick = new ErrorDialogClickListener(this);
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, itemClick));
                            dialog.show();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Sends a registration request off the main thread and parses it there too, so onPostExecute
     * receives a parsed response or null. It shows a success dialog, a session-expired dialog or
     * an error message.
     */
    public class RegisterPackageTask extends AsyncTask {


        public final ElectricStepOneFragment fragment = ElectricStepOneFragment.this;

        public RegisterMemberListPackageRequest request;
        /**
         * The field initializer runs when the task is constructed, so getActivity must be non-null
         * at that moment.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            String response = "";
            response = JsonUtils.registerMemberPackage(request);

            RegisterMemberPackageResponse responseObj = null;
            try {
                Gson jsonParser = new Gson();
                // A parse failure is logged and null is returned, which onPostExecute treats like
                // a missing reply.
                responseObj = jsonParser.fromJson(response, RegisterMemberPackageResponse.class);
            } catch (Exception e) {

                Log.e("", e.getMessage());
            }

            return responseObj;
        }

        @Override
        protected void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object result) {
            RegisterMemberPackageResponse responseObj = (RegisterMemberPackageResponse) result;
            // Cleared before any dialog is built, so the field is null whichever branch follows.
            registerTask = null;
            loadingDialog.dismiss();

            MessageDialog messageDialog = null;
            if (responseObj != null && responseObj.getErrorCode() != null) {
                // Code 00 shows a success dialog with a green button whose listener is
                // AutoPayOpenClickListenerB, then returns without reaching the shared show call at
                // the end.
                if (responseObj.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog successDialog = new OneButtonDialog(getContext());
                    successDialog.setTitle("");
                    if (successDialog.messageText != null) {
                        successDialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    successDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    successDialog.confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                    AutoPayOpenClickListenerB itemClick = new AutoPayOpenClickListenerB(this);
                    successDialog.confirmButton.setOnClickListener(new DialogButtonListener(successDialog, itemClick));
                    successDialog.show();
                    return;

                } else if (responseObj.getErrorCode().equalsIgnoreCase("112") || responseObj.getErrorCode().equalsIgnoreCase("111") || responseObj.getErrorCode().equalsIgnoreCase("102") || responseObj.getErrorCode().equalsIgnoreCase("900")) {
                    // Session codes reset the login flag before the dialog is built; its button
                    // runs ErrorDialogCallbackB.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    messageDialog = new MessageDialog(getActivity());

                    messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                    ErrorDialogCallbackB callback = new ErrorDialogCallbackB(this);
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
                } else {

                    // Any other code shows the server description, or a fixed fallback text when
                    // the description is null.
                    messageDialog = new MessageDialog(getActivity());

                    if (messageDialog.actionButton != null) {
                        messageDialog.actionButton.setText("");
                        messageDialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(AppResources.StringIds.app_name));
                    messageDialog.setMessage(responseObj.getErrorDescription() != null ? responseObj.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");

                    NoOpCallbackC callback = new NoOpCallbackC();
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));

                }
            } else {

                // Reached for a null response or a null error code.
                messageDialog = new MessageDialog(getActivity());

                messageDialog.setTitle(getString(AppResources.StringIds.app_name));
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                NoOpCallbackD callback = new NoOpCallbackD();
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
            }

            // Each non-success branch only builds a MessageDialog, and this single call shows it.
            if (messageDialog != null) {
                messageDialog.show();

            }


        }
    }


    /**
     * Checks a bill for a customer number, service code and wallet id in the background. Code 00
     * chains into RegisterPackageTask; 35 offers a two-button choice; 34 and the session codes
     * show message dialogs; any other result shows the error text.
     */
    public class CheckBillTask extends AsyncTask {


        public final ElectricStepOneFragment fragment = ElectricStepOneFragment.this;

        public long customerNumber = 0;
        public String serviceCode = "";
        public String customerName = "";
        public String providerCode = "";

        public CheckBillTask(long customerNumber, String serviceCode, String customerName, String providerCode) {
            this.customerNumber = customerNumber;
            this.serviceCode = serviceCode;
            this.customerName = customerName;
            this.providerCode = providerCode;
        }

        /**
         * Java runs field initializers before the constructor body whatever their position in the
         * class, so this dialog exists before the constructor and onPreExecute run.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            String response = "";

            // The wallet id comes from the session at the moment the background work runs.
            response = JsonUtils.checkBill(customerNumber, serviceCode, SessionManager2.getInstance(getActivity()).getWalletId());

            CheckBillResponse responseObj = null;
            try {
                Gson jsonParser = new Gson();
                responseObj = jsonParser.fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {

                // Parse failures return null, which onPostExecute shows as the fallback message.
                Log.e("", e.getMessage());
            }

            return responseObj;
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object result) {
            loadingDialog.dismiss();

            CheckBillResponse responseObj = (CheckBillResponse) result;

            MessageDialog messageDialog = null;
            if (responseObj != null && responseObj.getErrorCode() != null) {
                if (responseObj.getErrorCode().equalsIgnoreCase("00")) {

                    SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());

                    // The registration request carries a fresh random id, the session phone and
                    // wallet id, and the task's service code, customer name and provider code. The
                    // remaining values are passed as they stand.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            sessionManager2.getPhone(), "9", "" + sessionManager2.getWalletId(), 1, serviceCode, "APP", 0L, 0L, customerName, "", providerCode);

                    // Stored in the fragment field so the running registration can be reached and
                    // cleared later; this path returns before the shared show call.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();


                    return;

                } else if (responseObj.getErrorCode().equalsIgnoreCase("35")) {

                    // Code 35 shows a two-button dialog: the negative button leads to
                    // AutoPayOpenClickListener, and the positive button to
                    // RegisterPackageClickListener, both built with this task.
                    AlertTwoButtonDialog registerDialog = new AlertTwoButtonDialog(getContext());
                    registerDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                    if (registerDialog.messageText != null) {
                        registerDialog.messageText.setText("");
                    }


                    AppHelper.setButtonDecodedText("", registerDialog.negativeButton, registerDialog);
                    registerDialog.setPositiveText(getString(AppResources.StringIds.bus_exceed_choose_accept));
                    NegativeClickListener negativeListener = new NegativeClickListener(registerDialog, new AutoPayOpenClickListener(this));
                    registerDialog.negativeButton.setOnClickListener(negativeListener);

                    PositiveClickListener positiveListener = new PositiveClickListener(registerDialog, new RegisterPackageClickListener(this));
                    registerDialog.positiveButton.setOnClickListener(positiveListener);
                    registerDialog.show();
                    return;

                } else if (responseObj.getErrorCode().equalsIgnoreCase("112") || responseObj.getErrorCode().equalsIgnoreCase("111") || responseObj.getErrorCode().equalsIgnoreCase("102") || responseObj.getErrorCode().equalsIgnoreCase("900")) {
                    // Same session handling as in RegisterPackageTask, but the button callback is
                    // ErrorDialogCallback bound to this task.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    messageDialog = new MessageDialog(getActivity());

                    messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                    ErrorDialogCallback callback = new ErrorDialogCallback(this);
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));


                } else if (responseObj.getErrorCode().equalsIgnoreCase("34")) {

                    // Code 34 shows the server description, or the fallback text, with
                    // AutoPayOpenCallback on its button instead of a callback with no action of
                    // its own.
                    messageDialog = new MessageDialog(getActivity());

                    if (messageDialog.actionButton != null) {
                        messageDialog.actionButton.setText("");
                        messageDialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(AppResources.StringIds.app_name));
                    messageDialog.setMessage(responseObj.getErrorDescription() != null ? responseObj.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");

                    AutoPayOpenCallback callback = new AutoPayOpenCallback(this);
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));

                } else {

                    // Any other code shows the description, or the fallback text, with a callback
                    // that has no action of its own.
                    messageDialog = new MessageDialog(getActivity());

                    if (messageDialog.actionButton != null) {
                        messageDialog.actionButton.setText("");
                        messageDialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(AppResources.StringIds.app_name));
                    messageDialog.setMessage(responseObj.getErrorDescription() != null ? responseObj.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");

                    NoOpCallbackA callback = new NoOpCallbackA();
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
                }
            } else {

                // Reached for a null response or a null error code; it shows the fixed fallback
                // message with the OK button text.
                messageDialog = new MessageDialog(getActivity());


                messageDialog.setTitle(getString(AppResources.StringIds.app_name));
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                NoOpCallbackB callback = new NoOpCallbackB();
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
            }

            if (messageDialog != null) {
                messageDialog.show();

            }

        }
    }

    /**
     * Called from the input's TextWatcher; the same value is passed as both arguments of
     * updateState.
     */
    public static void setNextEnabled(ElectricStepOneFragment instance, boolean isEnabled) {

        instance.nextButton.updateState(isEnabled, isEnabled);

    }


    /**
     * Assigns the given task to the fragment's field and returns that same task.
     */
    public static InquireElectricTask setInquireTask(ElectricStepOneFragment instance, InquireElectricTask task) {
        return instance.inquireTask = task;
    }

    public static RecyclerView getRecyclerView(ElectricStepOneFragment instance) {
        return instance.recyclerView;
    }

    public static RegisterPackageTask getRegisterTask(ElectricStepOneFragment instance) {
        return instance.registerTask;
    }

    /**
     * Adds nothing beyond the superclass; the recent list is loaded once in onCreateView, not on
     * each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

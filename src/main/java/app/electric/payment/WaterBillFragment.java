/*
 * Shows the logged-in user's recent water-bill reminders and runs the bill inquiry and auto-pay
 * registration flows that start from them. Each time the fragment resumes, loadRemindData either
 * sets up a login prompt or starts GetRemindTask, which fetches reminders on a background thread,
 * keeps only items whose province id is WATER, and binds them to the recycler view.
 * InquireWaterTask looks up one bill and then opens the second payment step, asks the user to
 * confirm auto-pay, or shows an error dialog. CheckBillTask checks a bill and, on success, creates
 * and runs a RegisterPackageTask that registers the auto-pay package. The tasks share the
 * fragment's autoPay flag, waterCompany, the registerTask field and, for two of them, the
 * fragment's loader; error codes 102, 111, 112 and 900 mark the session as logged out.
 */
package app.electric.payment;


import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.session.SessionManager2;
import app.common.log.Logger;
import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.text.StringUtils;

public class WaterBillFragment extends Fragment {

    /**
     * Read from the AUTOPAY argument only when the view is first created. When true, a successful
     * inquiry opens a registration confirmation instead of the payment step, and the reminder
     * adapter gets a click listener.
     */
    public boolean autoPay = false;
    /**
     * InquireWaterTask and CheckBillTask read this in their result handlers for the company name,
     * search query and code, so it must be non-null before either task finishes.
     */
    public WaterCompany waterCompany;
    public boolean busy = false;
    /**
     * Used as the log tag passed to AppHelper by InquireWaterTask, through getClassName.
     */
    public static String className = WaterBillFragment.class.getName();

    /**
     * Set back to null when an inquiry finishes.
     */
    public AbstractTaskStub pendingTask;
    /**
     * Holds the registration that is running. CheckBillTask assigns it just before executing it,
     * and RegisterPackageTask clears it when it finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * Created in onResume and shared by GetRemindTask and InquireWaterTask, so those tasks must
     * start after the first onResume. RegisterPackageTask and CheckBillTask build their own
     * loaders instead.
     */
    public LoadingDialog loader;
    public View rootView;
    public RecyclerView recyclerView;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    public View recentLayout;
    public View emptyView;
    /**
     * The same list instance is kept for the fragment's lifetime and handed to each new adapter.
     * Its contents are replaced only when a fetch yields at least one water item.
     */
    public List<RemindItem> remindItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The editor returned here is not used further in this method.
        getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        // The view hierarchy is inflated once and kept in rootView, so a later call after
        // onDestroyView returns the same views and field references. The AUTOPAY argument is also
        // read only on this first pass.
        if (rootView == null) {
            rootView = inflater.inflate(com.briveren.tnvn.R.layout.fragment_water_step_one_new_history_uiv3, container, false);
            recyclerView = rootView.findViewById(ViewIds.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recentLayout = rootView.findViewById(ViewIds.llRecent);
            emptyView = rootView.findViewById(ViewIds.rlEmpty);
            // Both the list area and the empty state stay hidden until the reminder fetch decides
            // which one to show.
            recentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            noteText = rootView.findViewById(ViewIds.tvNote);
            actionButton = rootView.findViewById(ViewIds.button);
            actionButton.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
            actionButton.applyPrimaryColor();

            // Any exception while reading the arguments is ignored, which leaves autoPay at false.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    /**
     * Fetches the user's reminder list off the main thread, filters it down to water bills and
     * fills the recycler view. On a session-expiry code it logs the user out instead.
     */
    public class GetRemindTask extends AsyncTask<String, String, String> {
        public final WaterBillFragment fragment = WaterBillFragment.this;
        public GetRemindRequest remindRequest;

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread and returns the raw JSON text. onPostExecute treats a
            // null or empty result as a busy-system failure.
            String result = RemindServiceCommon.getRecentList(remindRequest);
            return result;
        }

        @Override
        protected void onCancelled() {
            // Unlike onPreExecute, this call is not wrapped in a try block, so the fragment's
            // loader must already exist.
            loader.dismiss();
        }

        @Override
        protected void onPreExecute() {
            try {

                // A loader that is still showing is dismissed before show is called again. Any
                // exception here, such as one from a window that no longer exists, is ignored so
                // the fetch still runs.
                if (loader.isShowing()) {
                    loader.dismiss();
                }
                loader.show();
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // The loader is dismissed before any result handling, so it also closes on every
                // failure path below.
                loader.dismiss();
            } catch (Exception e) {

            }
            // A null or empty response shows a one-button busy message. The existing list and
            // visibility are left unchanged.
            if (TextUtils.isEmpty(result)) {

                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null)
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setText(StringUtils.toText(""));
                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            } else {
                try {

                    // A malformed body throws and lands in the outer catch at the end of this
                    // method, which shows nothing.
                    GetRemindResponse response = JsonUtils.wrap(GetRemindResponse.class).cast(new Gson().fromJson(result, (Type) GetRemindResponse.class));

                    // A response with no error code, or with a code not handled below, leaves the
                    // screen as it was.
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> items = response.getRemindGroupItems();
                            List<RemindItem> listResult = new ArrayList<>();
                            // Flattens every group into one list. For example, a group with count
                            // "2" holding three items, two with province WATER and one without,
                            // adds those two. A group whose count is empty, "0" or not a number is
                            // skipped; the try block sits inside the loop, so a bad count affects
                            // only that group.
                            if (items != null && items.size() > 0) {
                                for (RemindGroupItems groupItems : items) {
                                    String count = groupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> itemsTemp = groupItems.getListItems();
                                                if (itemsTemp != null && itemsTemp.size() > 0) {

                                                    for (RemindItem item : itemsTemp) {
                                                        // Copies the group's service code, provider code and
                                                        // group name onto each item, so every item carries
                                                        // them once the groups are discarded.
                                                        item.setServiceCode(groupItems.getServiceCode());
                                                        item.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                        item.setGroupName(groupItems.getGroupName());
                                                        // only water bills are listed here
                                                        boolean isAdd = item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER");
                                                        if (isAdd) {
                                                            listResult.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }

                                // The shared list is replaced only when the new result holds at
                                // least one item. A successful fetch with no water bills keeps the
                                // previous items on screen.
                                if (remindItems != null && listResult.size() > 0) {
                                    remindItems.clear();
                                    remindItems.addAll(listResult);
                                }

                                if (remindItems != null && remindItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    // In auto-pay mode the adapter gets a RemindItemClickListener
                                    // bound to this task. Otherwise the two-argument adapter is
                                    // used.
                                    RemindAdapter remindAdapter = autoPay ?
                                            new RemindAdapter(getContext(), remindItems, new RemindItemClickListener(this), autoPay)
                                            : new RemindAdapter(getContext(), remindItems);
                                    // A new adapter is created on every successful fetch rather
                                    // than notifying the existing one.
                                    getRecyclerView(WaterBillFragment.this).setAdapter(remindAdapter);
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A success code with no groups at all shows the empty state,
                                // whatever remindItems still holds.
                                recentLayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            // These four codes mark the session as logged out before the dialog
                            // appears. The dialog's button then runs
                            // ShowBaseActivityClickListener.
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageText != null)
                                dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            dialog.okButton.setText(StringUtils.toText(""));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ShowBaseActivityClickListener(this)));
                            dialog.show();
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

        public GetRemindTask(GetRemindRequest remindRequest) {
            this.remindRequest = remindRequest;
        }
    }

    /**
     * Looks up one water bill for waterRequest and routes the result. It opens
     * WaterPaymentStepTwoFragment for a normal payment, opens an auto-pay confirmation when
     * autoPay is set, or shows a one-button dialog for every other outcome.
     */
    public class InquireWaterTask extends AsyncTask<String, String, String> {
        public final WaterBillFragment fragment = WaterBillFragment.this;
        public final WaterBillFragment owner = WaterBillFragment.this;
        public InquirePartnerWaterRequest waterRequest;

        @Override
        protected String doInBackground(String... params) {
            String result;
            // Passes the payment code, service provider id and service id, with an empty final
            // argument. The raw output is logged before being returned.
            result = FenbeNoApi.inquireBillByProvince(waterRequest.getPAYMENTCODE(), waterRequest.getSERVICEPROVIDERID(), waterRequest.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", result, WaterBillFragment.getClassName(), Logger.LogCategory.UI);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Relies on the fragment's loader having been created in onResume; it is not
            // null-checked here.
            loader.show();
        }

        @Override
        protected void onPostExecute(String result) {
            boolean isGood = true;

            loader.dismiss();
            pendingTask = null;
            // A null or empty response counts as failure and goes straight to the busy dialog.
            isGood = result != null;
            isGood = isGood & (!"".equalsIgnoreCase(result));

            if (isGood) {
                try {

                    // The body is read as an InquirePartnerElectricResponse. A parse exception is
                    // logged in the catch below and no dialog is shown.
                    InquirePartnerElectricResponse execute = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class));
                    if (execute != null) {
                        // A parsed response without a response code returns silently, with no
                        // dialog.
                        if(execute.getResponseCode() == null)
                            return;
                        if (execute.getResponseCode().equalsIgnoreCase("00")) {

                            // In auto-pay mode a successful lookup only asks the user to confirm
                            // registration. ElectricPaymentAction receives the parsed response,
                            // and the payment step is never opened.
                            if (autoPay) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", execute.getServiceCode(),
                                        waterCompany.getCompanyName(), waterRequest.getPAYMENTCODE(), execute.getNameCustomer(),
                                        waterCompany.getCompanySearchQuery(),
                                        new ElectricPaymentAction(this, execute));

                                return;
                            } else if (execute.getBillAmount() != null && execute.getBillAmount().equals("0")) {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("");
                                if (dialog.messageText != null)
                                    dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                dialog.okButton.setText(StringUtils.toText(""));
                                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new FinishActivityClickListener4(this)));
                                dialog.show();
                                return;
                            }

                            // The step-two fragment receives the parsed response, the company and
                            // the payment code from the response. It is added on top of this
                            // fragment, not replacing it, and the back stack entry means Back
                            // returns here.
                            Fragment waterStep2Fragment = new WaterPaymentStepTwoFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("response", execute);
                            args.putSerializable("waterCompany", waterCompany);
                            args.putString("customerId", execute.getPaymentCode());
                            waterStep2Fragment.setArguments(args);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack((String) null);
                            transaction.add(ViewIds.fragment, waterStep2Fragment, null);
                            transaction.commit();
                        } else {
                            // In auto-pay mode, codes 08 and 19 also lead to the registration
                            // confirmation instead of an error.
                            if (autoPay && (execute.getResponseCode().equalsIgnoreCase("08") || execute.getResponseCode().equalsIgnoreCase("19"))) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", execute.getServiceCode(),
                                        waterCompany.getCompanyName(), waterRequest.getPAYMENTCODE(), execute.getNameCustomer(),
                                        waterCompany.getCompanySearchQuery(),
                                        new ElectricPaymentAction(this, execute));
                                return;
                            }

                            String message;
                            // Picks the error text. "23" gives an empty message and "-99" uses the
                            // server's description. Any other code is looked up in
                            // partnerResponseMessages, falling back to the company search query;
                            // for example, a code missing from that map shows the search query
                            // string.
                            message = execute.getResponseCode().equals("23") ? "" : execute.getResponseCode().equals("-99") ? execute.getDescription() :
                                    AppConstants.partnerResponseMessages.get(execute.getResponseCode()) == null ? waterCompany.getCompanySearchQuery() + "" : AppConstants.partnerResponseMessages.get(execute.getResponseCode());

                            // Code 08 outside auto-pay shows the fixed no-charge text instead of
                            // the chosen message. Both branches close with FinishClickListener.
                            if (execute.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("");
                                if (dialog.messageText != null)
                                    dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                dialog.okButton.setText(StringUtils.toText(""));
                                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new FinishClickListener(this)));
                                dialog.show();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("");
                                dialog.setMessage((CharSequence) message);
                                dialog.okButton.setText(StringUtils.toText(""));
                                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new FinishClickListener(this)));
                                dialog.show();
                            }
                        }
                    } else {
                        // A body that parses to null shows the busy message with a no-op button.
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.okButton.setText(StringUtils.toText(""));
                        dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                        dialog.show();
                    }
                } catch (Exception ex) {
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), getClassName(), Logger.LogCategory.UI);
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null)
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                dialog.okButton.setText(StringUtils.toText(""));
                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }
        }

        public InquireWaterTask(InquirePartnerWaterRequest waterRequest) {
            this.waterRequest = waterRequest;
        }
    }

    /**
     * Sends the auto-pay registration request off the main thread and reports the result in a
     * dialog. It uses its own loader and clears the fragment's registerTask when it ends.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final WaterBillFragment owner = WaterBillFragment.this;
        /**
         * This field shadows the fragment's loader inside this task. It is built in the
         * constructor from getActivity, so the task must be created while the fragment is
         * attached.
         */
        public LoadingDialog loader;
        public RegisterMemberListPackageRequest request;

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            RegisterMemberPackageResponse execute;
            execute = null;
            // A response that cannot be parsed is logged and turned into null, which onPostExecute
            // reports as a busy-system failure.
            String output = JsonUtils.registerMemberPackage(request);
            try {
                execute = new Gson().fromJson(output, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }
            return execute;

        }

        @Override
        protected void onPreExecute() {

            loader.show();
        }

        @Override
        protected void onCancelled() {

            // Clearing registerTask here as well as in onPostExecute means the field never keeps a
            // finished or cancelled task.
            registerTask = null;
            loader.dismiss();

        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse result) {

            registerTask = null;
            loader.dismiss();
            if (result != null && result.getErrorCode() != null) {
                // Success shows a green-button dialog whose button runs AutoPayClickListener.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null)
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    dialog.okButton.setText(StringUtils.toText(""));
                    dialog.okButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new AutoPayClickListener(this)));
                    dialog.show();
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new LoadingCallback(this)));
                    dialog.show();
                    return;
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    // Any other code shows the server's error description, or the busy text when
                    // there is none.
                    dialog.setMessage(result.getErrorDescription() != null ? (CharSequence) result.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                    dialog.show();
                }
            } else {
                // A null response, or one without an error code, shows the busy message.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallbackTwo()));
                dialog.show();
            }
        }

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.loader = new LoadingDialog(getActivity());
            this.request = request;
        }
    }

    /**
     * Checks one bill for the current wallet before auto-pay registration. Its result decides
     * whether to register at once, ask the user first, log out, or show the server's message.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        public final WaterBillFragment fragment = WaterBillFragment.this;

        public long billId;
        public String paymentCode;
        public String companyCode;
        public String serviceCode;
        public LoadingDialog loader;


        @Override
        protected CheckBillResponse doInBackground(String... params) {

            CheckBillResponse execute;
            execute = null;

            // The wallet id comes from the session at the moment the request runs, not when the
            // task was built.
            String output = JsonUtils.checkBill(billId, paymentCode, SessionManager2.getInstance(getActivity()).getWalletId());
            try {
                // A body that cannot be parsed is logged and turned into null, which onPostExecute
                // reports as a busy-system failure.
                execute = new Gson().fromJson(output, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }
            return execute;

        }

        @Override
        protected void onPreExecute() {

            // Uses the task's own loader from the constructor, so this works even before the
            // fragment's loader exists.
            loader.show();
        }

        @Override
        protected void onCancelled() {
            loader.dismiss();
        }

        @Override
        protected void onPostExecute(final CheckBillResponse result) {
            loader.dismiss();

            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // Builds the registration from a random UUID-based id, a normalized string,
                    // the session phone and wallet id, the payment and service codes, the company
                    // code from waterCompany and the company code given to this task, plus fixed
                    // values. registerTask is assigned first because the next line reads it back
                    // through the static accessor.
                    RegisterMemberListPackageRequest pendingRequest = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "8", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, paymentCode, "APP", 0L, 0L, serviceCode, waterCompany.getCompanyCode(), companyCode);
                    registerTask = new RegisterPackageTask(pendingRequest);
                    getRegisterTask(WaterBillFragment.this).execute();
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("35")) {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    if (dialog.messageText != null)
                        dialog.messageText.setText("");
                    AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new OpenAutoPayClickListener(this)));
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new RegisterPackageClickListener(this)));
                    dialog.show();
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // The session-expiry codes log the user out. The dialog's button runs
                    // ShowBaseActivityCallback.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ShowBaseActivityCallback(this)));
                    dialog.show();
                    return;

                } else if (result.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(result.getErrorDescription() != null ? (CharSequence) result.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OpenAutoPayCallback2(this)));
                    dialog.show();
                    return;
                } else {
                    // Any other code shows the description with a no-op callback.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(result.getErrorDescription() != null ? (CharSequence) result.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback3()));
                    dialog.show();
                }
            } else {
                // A null response, or one without an error code, shows the busy message.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback4()));
                dialog.show();
            }
        }

        /**
         * Builds the task's loader from getActivity, so the task must be created while the
         * fragment is attached.
         */
        public CheckBillTask(final long billId, final String paymentCode, final String serviceCode, final String companyCode) {
            this.loader = new LoadingDialog(getActivity());
            this.billId = billId;
            this.paymentCode = paymentCode;
            this.serviceCode = serviceCode;
            this.companyCode = companyCode;
        }
    }

    public class AbstractTaskStub extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Returns the log tag used by InquireWaterTask.
     */
    public static String getClassName() {
        return className;
    }

    /**
     * Static access to the recycler view, used by GetRemindTask when it sets the adapter.
     */
    public static RecyclerView getRecyclerView(WaterBillFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * Static access to registerTask, used by CheckBillTask right after it assigns the field.
     */
    public static RegisterPackageTask getRegisterTask(WaterBillFragment fragment) {
        return fragment.registerTask;
    }

    /**
     * Sets the note and button for the current login state. A logged-in user's reminders are then
     * fetched; a logged-out user sees the empty state and a login prompt.
     */
    public void loadRemindData() {
        SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            noteText.setText("");
            actionButton.setText("");
            // The button acts only when this fragment sits inside a WaterStepFragment, and then
            // switches that parent to its first page.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof WaterStepFragment) {
                        ((WaterStepFragment) getParentFragment()).setCurrentPage(0);
                    }
                }
            });
            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            // The token is built from session data through AppHelper and sent along with the phone
            // and email in the remind request.
            String token = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
            GetRemindRequest remindRequest = new GetRemindRequest("", "", phone, email, token, "");
            // A fresh fetch starts on every call, and onResume makes this call, so the list
            // refreshes each time the fragment returns to the foreground.
            new GetRemindTask(remindRequest).execute(new String[0]);
        } else {
            // Logged-out users see the empty state right away. The button asks the host
            // BaseActivity for a login with request code 100, so the host must be a BaseActivity.
            recentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            noteText.setText("");
            actionButton.setText("");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // rootView survives view destruction and is returned again by onCreateView. It is detached
        // from its old parent here so it can be added to a new container, which Android would
        // refuse for a view that still has a parent. Every child of that parent is removed, not
        // only rootView.
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared loader is created once, before loadRemindData starts a GetRemindTask that
        // shows it.
        if (loader == null) {
            loader = new LoadingDialog(getContext());
        }

        loadRemindData();
    }

}

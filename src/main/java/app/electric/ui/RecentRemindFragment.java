/*
 * Loads the signed-in user's recent reminder items, keeps those that pass a service and
 * provider-code test, and shows them in a list or an empty layout. Most work runs in AsyncTask
 * subclasses: GetRemindTask fills the list and, in auto-pay mode, a tap starts
 * InquireElectricTask. That task saves the customer locally through RegisterAutoPayTask, then
 * shows a confirm dialog, opens ElectricBillFragment, or offers registration through
 * RegisterMemberTask. CheckBillTask ends in the same registration task. The tasks share the
 * fragment's views, loadingDialog, autoPay flag and task fields, so onCreateView must run before
 * onResume starts a load.
 */
package app.electric.ui;
import app.electric.inquire.ElectricBillFragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.common.log.LogCategory;
import app.core.notify.store.AppPreferences;
import app.pay.storage.CustomerDao;
import app.remind.adapter.RemindAdapter;
import app.electric.ui.RemindItemClickHandler;
import app.res2.R;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.common.SingleActionListener;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

/**
 * The inflated view is cached in rootView and handed back on later onCreateView calls, so the view
 * fields and autoPay keep the values set on first inflation.
 */
public class RecentRemindFragment extends Fragment {
    /**
     * Used as the log tag when InquireElectricTask's result handling throws.
     */
    public static String TAG = RecentRemindFragment.class.getName();
    public View recentLayout;
    public View emptyLayout;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    /**
     * Backs the RemindAdapter. GetRemindTask clears and refills it only when a load yields at
     * least one item, so otherwise the earlier contents stay.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Read from the "AUTOPAY" argument on first inflation. It decides whether list rows respond to
     * taps, and whether a successful inquiry shows the confirm dialog instead of the bill screen.
     */
    public boolean autoPay = false; // co phai khai bao tu dong k
    /**
     * Holds the running RegisterMemberTask. Its onPostExecute and onCancelled set it back to null.
     */
    public RegisterMemberTask registerTask;
    /**
     * Reset to "" on each successful auto-pay inquiry before being passed to the confirm dialog.
     */
    public String providerName;

    public RecyclerView recentList;
    /**
     * Recreated on every onCreateView call, even when the cached view is reused. onResume reads
     * the stored province JSON from it.
     */
    public AppPreferences localStore;
    /**
     * Parsed in onResume from stored JSON. It keeps its earlier value when nothing is stored or
     * the JSON fails to parse.
     */
    public EVNMapProvince provinceInfo; // thong tin tinh cai tiep nhan

    //region Properties
    public boolean pending = false;

    /**
     * Set when a list row is tapped and cleared at the start of InquireElectricTask.onPostExecute.
     */
    public InquireElectricTask electricTask;

    /**
     * Shared spinner, created lazily in onResume and used by GetRemindTask, InquireElectricTask
     * and the row-tap handler. CheckBillTask and RegisterMemberTask use their own dialogs instead.
     */
    public LoadingDialog loadingDialog;

    /**
     * Cached so that returning to this fragment reuses the same view tree. onDestroyView detaches
     * it from its old parent so it can be attached again.
     */
    public View rootView;
    //endregion

    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        public final RecentRemindFragment fragment = RecentRemindFragment.this;

        public long billId;
        public String providerCode;
        /**
         * Built from getActivity() when the task object is created, so the task must be
         * constructed while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        /**
         * Checks a bill before auto-pay registration. The id and provider code go to the
         * background call, and the provider code is reused in the registration requests.
         */
        public CheckBillTask(long billId, String providerCode) {
            this.billId = billId;
            this.providerCode = providerCode;
        }

        @Override
        public void onPreExecute() {
            // Shown before the blocking call. onPostExecute or onCancelled dismisses it.
            loadingDialog.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... params) {
            // Runs off the main thread. It sends the bill id, the provider code and the session's
            // wallet id, and gets back raw JSON.
            String json = JsonUtils.checkBill(billId, providerCode, SessionManager2.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                // A parse failure leaves response null, which onPostExecute handles as the generic
                // busy case.
                response = new Gson().fromJson(json, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(final CheckBillResponse response) {
            // Dismissed first so that every branch below runs with the spinner gone.
            loadingDialog.dismiss();
            // Branches on the error code: "00" registers straight away, "35" asks first,
            // "112"/"111"/"102"/"900" end the session, "34" asks for login, and anything else
            // shows the server's description.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    // Request fields: a fresh id from the random-UUID helper, the helper's date
                    // text with colons stripped and trimmed, the session phone and wallet id, and
                    // the fixed pay-by and service values below.
                    String command = "";
                    String transId = AppHelper.appendRandomUuid(new StringBuilder(), "");
                    String walletId = "" + SessionManager2.getInstance(getActivity()).getWalletId();
                    String date = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
                    String phone = SessionManager2.getInstance(getActivity()).getPhone();
                    String payby = "7";
                    // Registration starts at once with no user prompt. Its own task shows and
                    // dismisses its own spinner.
                    registerTask = new RegisterMemberTask(new RegisterMemberListPackageRequest(transId,
                            date,
                            phone,
                            payby, // payby
                            "" + walletId,
                            1,
                            providerCode,
                            "APP",
                            0, //manual
                            0, //ktdd
                            "32", //electric
                            "", //province
                            command
                    ));
                    registerTask.execute();

                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    // For this code the user must confirm first, and only the positive button
                    // starts registration.
                    final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    TextView dialogMessage = dialog.messageText;

                    if (dialogMessage != null) {
                        dialogMessage.setText("");
                    }

                    // The negative callback is empty, so declining starts nothing.
                    AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {

                        }
                    }));

                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            // Builds the same request as the "00" branch in one expression, with
                            // long literals for the two zero fields.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "7", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, providerCode, "APP", 0L, 0L, "32", "", "");
                            registerTask = new RegisterMemberTask(request);
                            registerTask.execute();
                        }
                    }));
                    dialog.show();
                } else if(response.getErrorCode().equalsIgnoreCase("112")||
                        response.getErrorCode().equalsIgnoreCase("111")||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("900")){

                    // The session is marked logged out before the dialog shows, so the next
                    // loadRemindList (on resume) takes its logged-out branch. Confirming navigates
                    // back.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }));

                    dialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                    // For this code, confirming asks the host to request login with code 100.
                    // Nothing happens if the host is not a BaseActivity.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    // Falls back to the fixed busy message when the server sends no description.
                    if (response.getErrorDescription() != null)
                        dialog.setMessage(response.getErrorDescription());
                    else
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).requestLogin(100, false);
                            }
                        }
                    }));
                    dialog.show();

                } else {
                    // Any other code shows the server description or the busy message, and
                    // confirming does nothing more.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    if (response.getErrorDescription() != null)
                        dialog.setMessage(response.getErrorDescription());
                    else
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {

                        }
                    }));
                    dialog.show();

                }
            } else {

                // Reached when the body failed to parse or carried no error code.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Only this task's own dialog is dismissed, because the shared loadingDialog was never
            // shown by it.
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a RegisterMemberListPackageRequest and reports success, session expiry or failure in a
     * dialog. It is started by CheckBillTask and by the zero-amount dialog in InquireElectricTask.
     */
    public class RegisterMemberTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final RecentRemindFragment outer = RecentRemindFragment.this;
        public RegisterMemberListPackageRequest request;
        /**
         * A separate spinner from the fragment's loadingDialog, created when the task is
         * constructed.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterMemberTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // Blocking call on the background thread. It returns the raw JSON for the request
            // built by the caller.
            String json = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse packageResponse = null;
            try {
                // A parse exception leaves the result null, handled below as the busy case.
                packageResponse = new Gson().fromJson(json, RegisterMemberPackageResponse.class);

            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return packageResponse;
        }

        @Override
        public void onPostExecute(final RegisterMemberPackageResponse response) {
            // Cleared before any dialog shows, so a later registration can replace it without this
            // one being treated as still running.
            registerTask = null;
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {

                // On "00" a success dialog is shown. Its confirm callback is empty.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    TextView dialogMessage = dialog.messageText;
                    if (dialogMessage != null) {
                        dialogMessage.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.confirmButton.setText(StringUtils.format(""));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    dialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("900")){

                    // Same session-expiry handling as in CheckBillTask, except that the back press
                    // goes through a cast to BaseActivity.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            if (getActivity() != null) {
                                ((BaseActivity)getActivity()).onBackPressed();
                            }
                        }
                    }));

                    dialog.show();
                }else {
                    // Other codes show the server description, or the busy text when the
                    // description is absent.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    if (response.getErrorDescription() != null)
                        dialog.setMessage(response.getErrorDescription());
                    else
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    dialog.show();
                }
            } else {
                // A null response or null error code gets the generic busy dialog.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Clears the field on cancel too, so a cancelled registration does not linger in
            // registerTask.
            registerTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores a customer locally unless one with the same prefix and id already exists. A duplicate
     * returns -1 with no insert; otherwise the DAO's insert result is returned. It does database
     * work and is called from RegisterAutoPayTask's background thread.
     */
    public long registerAutoPay(String prefix, String customerId, String serviceId, String customerName) {
        CustomerDao customerDao = new CustomerDao(getContext());
        if (customerDao.findCustomer(prefix, customerId) != null)
            return -1;
        // The fourth argument is passed as an empty string.
        return customerDao.insertCustomerWithName(prefix, customerId, serviceId, "", customerName);
    }

    /**
     * Runs registerAutoPay off the main thread. InquireElectricTask starts it on every "00"
     * inquiry, whatever the auto-pay mode, and onPostExecute does nothing with the returned id.
     */
    public class RegisterAutoPayTask extends AsyncTask<String, String, Long> {
        public final String prefix;
        public final String customerId;
        public final String customerName;
        public final String serviceId;

        /**
         * The parameter order is prefix, customerId, serviceId, customerName. For example, the
         * inquiry passes ("", its customer id, "32", the name from the response).
         */
        public RegisterAutoPayTask(final String prefix, final String customerId, final String serviceId, final String customerName) {
            this.prefix = prefix;
            this.customerId = customerId;
            this.customerName = customerName;
            this.serviceId = serviceId;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Long doInBackground(String... params) {
            // Stays -1 when registerAutoPay throws, because the catch below swallows the
            // exception.
            long customerIdReturn = -1;

            try {
                customerIdReturn = registerAutoPay(prefix, customerId, serviceId, customerName);
            } catch (Exception e) {
            }
            return customerIdReturn;
        }

        @Override
        public void onPostExecute(final Long response) {

        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Needs the views from onCreateView. When signed in, it points the action button at the
     * parent's first page and fetches reminders; when signed out, it shows the empty layout with a
     * login button.
     */
    public void loadRemindList() {

        SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());

        if (sessionManager.isLoggedIn()) {
            noteText.setText("");
            actionButton.setText("");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click only switches page when the parent is an EvnStepOneFragment. With
                    // any other parent it does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof EvnStepOneFragment) {
                        ((EvnStepOneFragment) getParentFragment()).selectPage(0);
                    }
                }
            });

            String customerPhone = sessionManager.getPhone();
            String email = sessionManager.getEmail();

            String serviceCode = "";
            // The service code is whatever the helper appends from the session into an empty
            // builder.
            serviceCode = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
            String partnerCode = "";
            // The request carries two empty leading fields, the session phone and email, the
            // service code and an empty partner code.
            final GetRemindRequest getRemindRequest = new GetRemindRequest("", "", customerPhone, email, serviceCode, partnerCode);
            // Layout visibility is not touched here. GetRemindTask chooses between the list and
            // the empty layout once the result arrives.
            new GetRemindTask(getRemindRequest).execute();
        } else {

            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            noteText.setText("");
            actionButton.setText("");

            // The handler casts the host to BaseActivity and requests login with code 100.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).requestLogin(100, false);
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created on every call, even when the cached view is returned below.
        localStore = new AppPreferences(getContext());
        // Inflates and wires the views only once per fragment instance. On later calls, the cached
        // tree is returned unchanged and the arguments are not read again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_history_uiv3, container, false);

            recentList = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(mLayoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both layouts start hidden until a load decides which one to show.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            actionButton = (UIV3TextTransparentButton) rootView.findViewById(R.id.button);

            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.applyPrimaryColor();

            try {
                if (getArguments() != null) {
                    // A missing key yields false, and any exception is ignored, leaving autoPay
                    // false.
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }

            } catch (Exception e) {
            }

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Detaches the cached view from its previous container. Without this, returning the
            // same view from onCreateView would fail because a view with a parent cannot be added
            // again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // dialog
        if (loadingDialog == null) {
            // Created once, here rather than at field initialisation, so it exists before
            // loadRemindList starts GetRemindTask below.
            loadingDialog = new LoadingDialog(getContext());
        }

        //Lay thong tin tinh
        if (!TextUtils.isEmpty(localStore.getKeyEvnMapProvince())) {
            try {
                provinceInfo = new Gson().fromJson(localStore.getKeyEvnMapProvince(), EVNMapProvince.class);
            } catch (Exception e) {
            }
        }
        // The list reloads on every resume, so coming back from login or from the bill screen
        // refreshes it.
        loadRemindList();

    }

    /**
     * Fetches the reminder JSON, flattens its groups into RemindItem objects with group fields
     * copied onto each item, and binds the adapter or shows the empty layout.
     */
    public class GetRemindTask extends AsyncTask<String, String, String> {
        public final RecentRemindFragment fragment = RecentRemindFragment.this;

        public GetRemindRequest request;


        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Guards against a null dialog. It dismisses before showing so that repeated loads do
            // not stack spinners.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the raw string. A null or empty result is handled in onPostExecute as the
            // busy case.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(final String s) {

            try {
                // Any exception from dismissing is ignored so that result handling still runs.
                loadingDialog.dismiss();
            } catch (Exception e) {

            }

            // TextUtils.isEmpty covers both null and "".
            if (TextUtils.isEmpty(s)) {
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                TextView dialogMessage = dialog.messageText;
                if (dialogMessage != null) {
                    dialogMessage.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.confirmButton.setText(StringUtils.format(""));

                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                dialog.show();
            } else {
                try {
                    // Any exception while parsing or binding lands in the outer empty catch,
                    // leaving the screen as it was.
                    GetRemindResponse response = JsonUtils.wrap(GetRemindResponse.class).cast(new Gson()
                            .fromJson(s, (Type) GetRemindResponse.class));

                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {

                            // Each group carries a count string, shared service and provider
                            // fields, and its own item list.
                            List<RemindGroupItems> list = response.getRemindGroupItems();
                            List<RemindItem> availableList = new ArrayList<RemindItem>();
                            if (list != null && list.size() > 0) {

                                for (RemindGroupItems item : list) {
                                    String count = item.getCount();

                                    // The count must parse as an integer greater than zero. For
                                    // example, "0" skips the group, and "abc" throws and is
                                    // caught, so that group is skipped too.
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> listItem = item.getListItems();
                                                if (listItem != null && listItem.size() > 0) {

                                                    for (RemindItem remindItem : listItem) {
                                                        // The group's service code, provider code and name
                                                        // are copied onto each item, because the filter
                                                        // below, the adapter and the tap handler read them
                                                        // from the item.
                                                        remindItem.setServiceCode(item.getServiceCode());
                                                        remindItem.setServiceProviderCode(item.getServiceProviderCode());
                                                        remindItem.setGroupName(item.getGroupName());
                                                        // An item is kept when it has a provider code
                                                        // passing the first test, or when its service code
                                                        // is "100" and its provider code contains the fixed
                                                        // marker. A null code reaching the second test
                                                        // throws, and the catch below then drops the rest of
                                                        // that group.
                                                        if ((remindItem.getServiceProviderCode() != null && remindItem.getServiceProviderCode().toUpperCase().contains("")) ||
                                                                (remindItem.getServiceCode().equalsIgnoreCase("100") && remindItem.getServiceProviderCode().contains("POWACO"))) {
                                                            availableList.add(remindItem);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                // The shared list is replaced only when something passed. For
                                // example, if an earlier load kept 3 items and this one keeps 0,
                                // the 3 earlier items are shown again.
                                if (remindItems != null && availableList.size() > 0) {
                                    remindItems.clear();
                                    remindItems.addAll(availableList);
                                }
                                // The list shows whenever remindItems is non-empty; otherwise the
                                // empty layout shows.
                                if (remindItems != null && remindItems.size() > 0) {
                                    RemindAdapter adapter;
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);

                                    // Only in auto-pay mode does the adapter get a tap listener.
                                    // Otherwise a plain adapter is used with no tap handling here.
                                    if (autoPay)
                                        adapter = new RemindAdapter(getContext(), remindItems, new RemindAdapter.OnRemindClickListener() {
                                            @Override
                                            public void onRemindClick(final RemindItem remindItem) {
                                                // Clears the note and button text, then shows the
                                                // shared spinner. InquireElectricTask's onPreExecute
                                                // shows it again before the call.
                                                noteText.setText("");
                                                actionButton.setText("");
                                                if (loadingDialog != null) {
                                                    if (loadingDialog.isShowing()) {
                                                        loadingDialog.dismiss();
                                                    }
                                                    loadingDialog.show();
                                                }
                                                String serviceCode = "";

                                                String customerId = "";
                                                customerId = remindItem.getCustomerCode();
                                                String serviceProviderCode = remindItem.getServiceProviderCode();
                                                serviceCode = remindItem.getServiceCode();

                                                // Null service and provider codes become "" so the
                                                // inquiry request never carries null for them.
                                                if (TextUtils.isEmpty(serviceCode)) {
                                                    serviceCode = "";
                                                }

                                                if (TextUtils.isEmpty(serviceProviderCode)) {
                                                    serviceProviderCode = "";
                                                }
                                                SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
                                                // Builds an inquiry request from the tapped item's
                                                // customer code, service code and provider code,
                                                // plus a random-UUID transaction id and the session
                                                // phone, email and service value.
                                                // InquireElectricTask reads only the customer,
                                                // provider and service ids from it.
                                                InquirePartnerElectricRequest inquiryRequest = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", customerId, "", "1", serviceCode, serviceProviderCode,
                                                        AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.appendText(new StringBuilder(), ""),
                                                        sessionManager.getPhone(), sessionManager.getEmail(), AppHelper.appendServiceValue(sessionManager, new StringBuilder(), ""), "");
                                                electricTask = new InquireElectricTask(inquiryRequest);
                                                electricTask.execute();

                                            }
                                        }, autoPay);
                                    else
                                        adapter = new RemindAdapter(getContext(), remindItems);
                                    // A new adapter is set on each successful load, bound to the
                                    // same shared remindItems list.
                                    recentList.setAdapter(adapter);

                                } else {

                                    // Reached when groups came back but remindItems is still
                                    // empty, meaning no item has ever passed the filter.
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // No groups at all also shows the empty layout.
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                                response.getErrorCode().equalsIgnoreCase("102") ||
                                response.getErrorCode().equalsIgnoreCase("111") ||
                                response.getErrorCode().equalsIgnoreCase("900")) {
                            //Logout
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                            // Session codes log the user out and send them back on confirm. Any
                            // other non-"00" code falls through and shows nothing.
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            TextView dialogMessage = dialog.messageText;
                            if (dialogMessage != null) {
                                dialogMessage.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.confirmButton.setText(StringUtils.format(""));

                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                                @Override
                                public void onAction() {
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                }
                            }));

                            dialog.show();
                        }
                    }
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * Inquires a bill for a tapped reminder. On "00" it saves the customer locally, then,
     * depending on autoPay and the amount, shows a confirm dialog, offers registration, or opens
     * the bill screen. Failures are mapped to messages in dialogs.
     */
    public class InquireElectricTask extends AsyncTask<String, String, String> {
        public final RecentRemindFragment fragment = RecentRemindFragment.this;
        public final RecentRemindFragment outer = RecentRemindFragment.this;

        public InquirePartnerElectricRequest request;

        public InquireElectricTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Relies on onResume having created loadingDialog.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            // Only the customer id, service provider id and service id are sent, with an empty
            // fourth argument.
            String ret = FenbeNoApi.inquireBillByProvince(request.getCustomerId(),
                    request.getServiceProviderId(), request.getServiceId(), "");
            return ret;
        }

        @Override
        public void onPostExecute(final String s) {

            // The spinner is dismissed and the field cleared before any branch, including the
            // early returns below.
            loadingDialog.dismiss();
            electricTask = null;

            // A null or empty body shows the busy dialog and stops.
            if (s == null || "".equalsIgnoreCase(s)) {
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                TextView dialogMessage = dialog.messageText;
                if (dialogMessage != null) {
                    dialogMessage.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(StringUtils.format(""));

                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoopClickListener()));

                dialog.show();
                return;
            }

            try {
                // Parses the response, then casts it through the JsonUtils wrapper. An exception
                // anywhere below is logged through AppHelper under the UI category.
                final InquirePartnerElectricResponse response = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(s, (Type) InquirePartnerElectricResponse.class));
                if (response != null) {
                    // A response without a code ends silently, with no dialog.
                    if (response.getResponseCode() == null) {
                        return;
                    }
                    // On success, the customer is first stored locally under service "32" with the
                    // returned name. This happens in both modes.
                    if (response.getResponseCode().equalsIgnoreCase("00")) {

                        new RegisterAutoPayTask("", request.getCustomerId(), "32", response.getNameCustomer()).execute();
                        // In auto-pay mode, the flow ends at the confirm dialog and the bill
                        // amount is not checked.
                        if (autoPay) {
                            providerName = "";
                            // The display name is set only when the provider code or partner
                            // connection contains the fixed marker; otherwise it stays "".
                            if ((response.getServiceProviderCode() != null && response.getServiceProviderCode().contains("POWACO")) ||
                                    (response.getPartnerConnection() != null && response.getPartnerConnection().contains("POWACO"))) {
                                providerName = "Công ty CP Điện nước An Giang";
                            }
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    response.getServiceCode(), providerName, request.getCustomerId(), response.getNameCustomer(), new SingleActionListener() {
                                        @Override
                                        public void action() {
                                        }
                                    });
                            return;
                        }
                        // A bill amount of exactly the string "0" offers registration instead of
                        // opening the bill screen. Confirming builds a request like
                        // CheckBillTask's, but uses the response's provider code.
                        if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {

                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            TextView dialogMessage = dialog.messageText;
                            if (dialogMessage != null) {
                                dialogMessage.setText("");
                            }
                            dialog.confirmButton.setText(StringUtils.format(""));

                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                                @Override
                                public void onAction() {
                                    String command = "";
                                    String transId = AppHelper.appendRandomUuid(new StringBuilder(), "");
                                    String walletId = "" + SessionManager2.getInstance(getActivity()).getWalletId();
                                    String date = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "");
                                    String phone = SessionManager2.getInstance(getActivity()).getPhone();
                                    String payby = "7";
                                    registerTask = new RegisterMemberTask(new RegisterMemberListPackageRequest(transId,
                                            date,
                                            phone,
                                            payby, // payby
                                            "" + walletId,
                                            1,
                                            response.getServiceProviderCode(),
                                            "APP",
                                            0, //manual
                                            0, //ktdd
                                            "32", //electric
                                            "", //province
                                            command
                                    ));
                                    registerTask.execute();

                                }
                            }));

                            dialog.show();


                        } else {
                            // Opens ElectricBillFragment with the whole response serialised and
                            // its payment code stored under "customerId".
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", response);
                            bundle.putString("customerId", response.getPaymentCode());
                            Fragment fragment = new ElectricBillFragment();
                            fragment.setArguments(bundle);
                            // Replaces the R.id.fragment container and adds the change to the back
                            // stack, so pressing back returns here and onResume reloads the list.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commit();

                        }

                    } else {
                        // In auto-pay mode, code "08" still leads to the confirm dialog, with this
                        // task and the response handed to PartnerInquiryCallback.
                        if (autoPay && response.getResponseCode().equalsIgnoreCase("08")) {

                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    response.getServiceCode(), "", request.getCustomerId(), response.getNameCustomer(), new PartnerInquiryCallback(this, response));

                            return;
                        }
                        String messegeNotify = "";
                        // Code "-99" shows the server's description. Other codes are looked up in
                        // AppConstants.partnerResponseMessages, and the message stays "" when
                        // neither applies.
                        if (response.getResponseCode().equals("-99")) {
                            messegeNotify = response.getDescription();
                        } else if (AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null) {
                            messegeNotify = AppConstants.partnerResponseMessages.get(response.getResponseCode());
                        }
                        // Outside auto-pay mode, code "08" shows its message, and confirming
                        // navigates back.
                        if (response.getResponseCode().equalsIgnoreCase("08")) {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(messegeNotify);
                            dialog.confirmButton.setText(StringUtils.format(""));

                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                                @Override
                                public void onAction() {
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                }
                            }));

                            dialog.show();
                        } else {

                            // All remaining codes show the mapped message in a dialog.
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(messegeNotify);
                            dialog.confirmButton.setText(StringUtils.format(""));

                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));

                            dialog.show();
                        }

                    }
                } else {

                    // Reached when the body parsed to null. It shows the busy message.
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    TextView dialogMessage = dialog.messageText;
                    if (dialogMessage != null) {
                        dialogMessage.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    dialog.confirmButton.setText(StringUtils.format(""));

                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));

                    dialog.show();
                }
            } catch (Exception e) {
                // Logs the exception text with the TAG and the UI log category. No dialog is shown
                // in this case.
                AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" exception = "), RecentRemindFragment.TAG, LogCategory.UI);
            }
        }
    }
}

/*
 * Shows the logged-in user's recent reminder items and lets a tap on one start a bill inquiry.
 * Depending on auto-pay mode, the inquiry then either opens a payment screen or walks through
 * confirmation, a bill check and automatic-payment registration. onResume calls refreshRemindList,
 * which runs RecentListTask; its result fills remindItems and binds a RemindAdapter whose click
 * starts an InquireTask. In auto-pay mode, confirming the dialog runs CheckBillTask, whose "00"
 * result builds a registration request and runs RegisterPackageTask. Each step is an AsyncTask
 * that does its network call in doInBackground and all dialog and view work in onPostExecute,
 * sharing the fragment's autoPay, province, registerTask and inquireId fields.
 */
package app.billing.inquire;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.content.Intent;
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

import p.o.c.w.JsonUtils;
import app.session.SessionManager2;
import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.common.SingleActionListener;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.text.StringUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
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

/**
 * Fragment that lists reminder items and drives the inquiry, bill-check and registration tasks
 * declared inside it; the inner task classes are non-static so they can reach its views, dialogs
 * and fields.
 */
public class RecentRemindFragment extends Fragment
{

    /**
     * rootView is inflated once and reused: onCreateView returns the cached view on later calls,
     * which is why onDestroyView detaches it from its old parent.
     */
    public View rootView, recentLayout, emptyLayout;
    public RecyclerView recyclerView;
    public LoadingDialog loadingDialog;
    /**
     * Backing list handed to RemindAdapter; it is replaced only when a fetch yields at least one
     * displayable item, so a later fetch with no matching items leaves the earlier items in place.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Read from the "AUTOPAY" argument; it picks between the auto-pay confirmation path and the
     * payment-screen path after an inquiry, and is also passed to the adapter.
     */
    public boolean autoPay = false;

    /**
     * Set by CheckBillTask just before the registration task is executed, and set back to null
     * when that task finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * Cleared by InquireTask in both onPostExecute and onCancelled.
     */
    public InquireTask inquireTask = null;
    public boolean loaded = false;
    public boolean paymentPending = false;
    /**
     * noteText and button are reset on every refresh, and the button's click action is rewired
     * according to login state.
     */
    public UIV3TextView noteText;
    public UIV3TextTransparentButton button;

    @Override
    public View onCreateView(LayoutInflater inflanter, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflanter.inflate(LayoutRes.fragment_billvnpt_step_one_new_history_uiv3, container, false);

            // A missing arguments bundle, or any exception while reading it, leaves autoPay at its
            // default of false.
            try
            {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            }
            catch (Exception ex) {}

            recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The default LinearLayoutManager gives a vertical, one-column list.
            recyclerView.setLayoutManager(layoutManager);
            recentLayout = rootView.findViewById(ViewIds.llRecent);
            emptyLayout = rootView.findViewById(ViewIds.rlEmpty);
            // Both layouts start hidden, so neither the list nor the empty state appears until
            // RecentListTask's result or the logged-out branch chooses one.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteText = (UIV3TextView) rootView.findViewById(ViewIds.tvNote);
            button = rootView.findViewById(ViewIds.button);
            // The button gets a dashed outline background and the primary colour once, when the
            // view is first built.
            button.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
            button.applyPrimaryColor();
        }

        return rootView;
    }

    /**
     * Because rootView outlives the view lifecycle, it must leave its old parent before
     * onCreateView hands it out again; removeAllViews on that parent achieves this, and also
     * clears any sibling views in the same parent.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (rootView != null)
        {
            ViewGroup parentViewGroup = (ViewGroup)rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    /**
     * Runs on every resume, so returning from login or from an added payment screen triggers a new
     * fetch of the list.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // The shared loading dialog is created lazily once and reused by RecentListTask on each
        // refresh.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        refreshRemindList();
    }

    /**
     * When logged in, clears the note and button text, makes the button switch a parent
     * PaymentTabsFragment to tab 0, and starts a RecentListTask. Otherwise it shows the empty
     * layout and makes the button request login. This uses noteText and button directly, so it
     * must run only after onCreateView has built the view.
     */
    public void refreshRemindList()
    {
        SessionManager2 session = SessionManager2.getInstance(getActivity());
        if (session.isLoggedIn())
        {
            noteText.setText("");
            button.setText("");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tab switch happens only when this fragment sits inside a
                    // PaymentTabsFragment; under any other parent the click does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof PaymentTabsFragment) {
                        ((PaymentTabsFragment) getParentFragment()).selectTab(0);
                    }
                }
            });

            String phone = session.getPhone();
            String email = session.getEmail();

            StringBuilder serviceVal = new StringBuilder();
            // AppHelper builds the service value from the session, using the StringBuilder passed
            // in.
            String serviceValue = AppHelper.appendServiceValue(session, serviceVal, "");

            // Only the phone, email and service value are filled in; the other request fields are
            // sent as empty strings.
            GetRemindRequest getRemindRequest = new GetRemindRequest("", "", phone, email, serviceValue, "");
            // A fresh task is created for each refresh, because an AsyncTask instance can be
            // executed only once.
            new RecentListTask(getRemindRequest).execute();
        }
        else {
            // Logged-out state: the list is hidden and the empty layout is shown at once, with no
            // network call.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("");
            button.setText("");
            // The button asks the host activity to start login with request code 100; the host
            // must be a BaseActivity for this cast to succeed.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity)getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    /**
     * Fetches the reminder JSON off the main thread, then parses it into GetRemindResponse,
     * flattens its groups into remindItems, and shows either the list or the empty layout.
     */
    public class RecentListTask extends AsyncTask<String, String, String>
    {
        public final RecentRemindFragment fragment = RecentRemindFragment.this;
        public GetRemindRequest request;

        public RecentListTask(GetRemindRequest request)
        {
            this.request = request;
        }

        @Override
        public void onPreExecute()
        {
            try
            {
                if (loadingDialog != null)
                {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog.show();
                }
            }
            catch (Exception ex) { }
        }

        @Override
        public String doInBackground(String... params)
        {
            // Returns the raw JSON string; a null or empty reply is handled in onPostExecute
            // rather than here.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled()
        {
            // Uses the fragment's shared loading dialog, which onResume creates before any refresh
            // can start.
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String json)
        {
            try
            {
                // The spinner is dismissed first, so it disappears on every path below, including
                // the early returns.
                loadingDialog.dismiss();
            }
            catch (Exception ex) { }

            try
            {
                // TextUtils.isEmpty is true for both null and "", so a failed call shows the
                // one-button busy message, whose button only dismisses the dialog.
                if (TextUtils.isEmpty(json))
                {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                    oneButtonDialog.setTitle("");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                    oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction()
                        {
                            oneButtonDialog.dismiss();
                        }
                    }));
                    oneButtonDialog.show();
                    return;
                }

                Gson parser = new Gson();
                // A malformed body throws here and is swallowed by the outer catch, leaving both
                // layouts exactly as they were.
                GetRemindResponse remindResponse = JsonUtils.wrap(GetRemindResponse.class).cast(parser.fromJson(json, (Type) GetRemindResponse.class));
                // A null response or a missing error code returns silently, again without changing
                // either layout.
                if (remindResponse == null || remindResponse.getErrorCode() == null) {
                    return;
                }

                // Only "00" and the four codes of the session branch below are handled; any other
                // code leaves the screen unchanged and shows no message.
                if (remindResponse.getErrorCode().equalsIgnoreCase("00"))
                {
                    List<RemindGroupItems> listGroups = remindResponse.getRemindGroupItems();
                    List<RemindItem> listRets = new ArrayList<>();
                    // A null or empty group list goes to the else branch, which shows the empty
                    // layout.
                    if (listGroups != null && listGroups.size() > 0)
                    {
                        for (RemindGroupItems group : listGroups)
                        {
                            // Each group has its own try block, so a group that throws is skipped
                            // without losing the groups already collected. For example, a count of
                            // "3" is kept, "0" is skipped, and "x" makes Integer.valueOf throw and
                            // is also skipped.
                            try
                            {
                                String countS = group.getCount();
                                if (TextUtils.isEmpty(countS)) {
                                    continue;
                                }

                                int count = Integer.valueOf(countS);
                                if (count <= 0) {
                                    continue;
                                }

                                // A group whose count is positive but whose item list is null or
                                // empty still contributes nothing.
                                List<RemindItem> items = group.getListItems();
                                if (items == null || items.size() <= 0) {
                                    continue;
                                }

                                for (RemindItem item : items)
                                {
                                    // The group's codes and name are copied onto each item,
                                    // because the tap handler reads the service provider code from
                                    // the item itself.
                                    item.setServiceCode(group.getServiceCode());
                                    item.setServiceProviderCode(group.getServiceProviderCode());
                                    // After this copy, a group with a null service code makes the
                                    // equalsIgnoreCase check below throw; the group's catch then
                                    // drops that item and the rest of the group.
                                    item.setGroupName(group.getGroupName());

                                    // only items of service code "1" are shown
                                    if (item.getServiceCode().equalsIgnoreCase("1"))
                                    {
                                        listRets.add(item);
                                    }
                                }
                            }
                            catch (Exception ex) {}
                        }

                        // An empty listRets keeps the previous contents. For example, a first
                        // fetch that kept 2 items followed by a fetch that keeps 0 still shows
                        // those 2 items.
                        if (remindItems != null && listRets.size() > 0)
                        {
                            remindItems.clear();
                            remindItems.addAll(listRets);
                        }

                        // A new adapter is built on every successful fetch and bound to the same
                        // remindItems list, with autoPay passed through.
                        if (remindItems != null && remindItems.size() > 0)
                        {
                            recentLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            RemindAdapter remindAdapter = new RemindAdapter(
                                    getContext(),
                                    remindItems,
                                    new RemindAdapter.OnRemindClickListener() {
                                        @Override
                                        public void onRemindClick(RemindItem item) {
                                            // The arguments map to InquireTask(providerCode,
                                            // customerId, serviceType, reserve1) as province id,
                                            // customer code, service provider code and "". The
                                            // constructor trims each value, so these item fields
                                            // must be non-null.
                                            new InquireTask(item.getProvinceId(), item.getCustomerCode(), item.getServiceProviderCode(), "").execute();
                                        }
                                    },
                                    autoPay
                            );
                            recyclerView.setAdapter(remindAdapter);
                        }
                        else
                        {
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        recentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                // session expired
                else if (remindResponse.getErrorCode().equalsIgnoreCase("112") ||
                    remindResponse.getErrorCode().equalsIgnoreCase("102") ||
                    remindResponse.getErrorCode().equalsIgnoreCase("111") ||
                    remindResponse.getErrorCode().equalsIgnoreCase("900"))
                {
                    // The session flag is cleared before the dialog is shown; the dialog's button
                    // then finishes the host activity.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    }
                    dialog.actionButton.setText(StringUtils.normalize(""));
                    dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }));
                    dialog.show();
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Runs the bill inquiry for one tapped reminder and, from the InquireResponseV2 code, shows a
     * message, opens the auto-pay confirmation, or adds a payment fragment built from the bill
     * details.
     */
    public class InquireTask extends AsyncTask<String, String, String>
    {
        public final RecentRemindFragment fragment = RecentRemindFragment.this;
        public final RecentRemindFragment owner = RecentRemindFragment.this;
        /**
         * Holds the item's province id, as passed by the tap handler.
         */
        public String providerCode;
        public final String customerId;
        public final String serviceType;
        /**
         * Each inquiry creates its own loading dialog, separate from the fragment's shared one,
         * which this field hides inside the task.
         */
        public final LoadingDialog loadingDialog;

        /**
         * The constructor runs on the main thread during the click, so building the dialog with
         * getContext() here is valid. Any null argument throws at trim().
         */
        public InquireTask(String providerCode, String customerId, String serviceType, String reserve1)
        {
            loadingDialog = new LoadingDialog(getContext());
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            reserve1 = reserve1.trim();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings)
        {
            // Note the argument order: customer id first, then the province value held in
            // providerCode, then the service type, then an empty string.
            String result = FenbeNoApi.inquireBillByProvince(customerId, providerCode, serviceType, "");
            Log.e("------OUT", result);
            return result;
        }

        @Override
        public void onPostExecute(String result)
        {
            // The task reference and spinner are cleared before any branch, so every dialog below
            // appears after the spinner is gone.
            inquireTask = null;
            loadingDialog.dismiss();

            InquireResponseV2 inquireResponse = null;
            // Both operands are evaluated because & does not short-circuit.
            // "".equalsIgnoreCase(null) returns false, so a null result still skips this block and
            // reaches the generic dialog at the end.
            if (result != null & !"".equalsIgnoreCase(result))
            {
                // A parse failure is logged and leaves inquireResponse null, which leads to the
                // generic empty-message dialog below.
                try {
                    Gson parser = new Gson();
                    inquireResponse = JsonUtils.wrap(InquireResponseV2.class).cast(parser.fromJson(result, (Type) InquireResponseV2.class));

                } catch (Exception err) {
                    Log.e("", err.getMessage());
                }

                if (inquireResponse != null)
                {
                    // This block handles every code except "00", including a null code; "08" is
                    // split out from the other codes inside it.
                    if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("00"))
                    {
                        // With "08", auto-pay mode offers registration, while the normal mode
                        // shows the already-paid message.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08"))
                        {
                            if (autoPay) {
                                // The payment code falls back to the customer id. For example, an
                                // empty payment code in the response means the customer id is
                                // used, while a non-empty payment code replaces it.
                                String billCode_ = customerId;
                                try {
                                    if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                        billCode_ = inquireResponse.getPaymentCode();
                                    }
                                }
                                catch (Exception ex) {}
                                final String paymentCode = billCode_;
                                // The confirm dialog shows the service code, the fragment's
                                // province id, the payment code and the customer name; confirming
                                // runs CheckBillTask with service id 0 and the payment code as the
                                // customer code.
                                JsonUtils.showConfirmDialog(
                                        getContext(),
                                        "Đăng Ký Thanh Toán Tự Động ",
                                        inquireResponse.getServiceCode(),
                                        province.getProvinceId(),
                                        paymentCode,
                                        inquireResponse.getNameCustomer(),
                                        new SingleActionListener() {
                                            @Override
                                            public void action() {
                                                new CheckBillTask(0L, serviceType, paymentCode, "").execute();
                                            }
                                        }
                                );
                            } else {
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("");
                                if (oneButtonDialog.messageText != null) {
                                    oneButtonDialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                }
                                oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                                oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        oneButtonDialog.dismiss();
                                    }
                                }));
                                oneButtonDialog.show();
                            }
                        }
                        else
                        {
                            // For other codes, the message comes from
                            // AppConstants.bankResponseMessages keyed by the response code; when
                            // the map has no entry for that code, the fixed customer-not-found
                            // text is shown instead.
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("");
                            if (AppConstants.bankResponseMessages.get(inquireResponse.getResponseCode()) == null) {
                                oneButtonDialog.setMessage("Không tìm thấy thông tin khách hàng");
                            } else {
                                oneButtonDialog.setMessage((CharSequence) AppConstants.bankResponseMessages.get(inquireResponse.getResponseCode()));
                            }
                            oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                            oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                                @Override
                                public void onAction()
                                {
                                    oneButtonDialog.dismiss();
                                }
                            }));
                            oneButtonDialog.show();
                            return;
                        }
                    }
                    else
                    {
                        // Reached only for code "00". Auto-pay mode repeats the confirmation flow
                        // used for "08"; otherwise the bill details are converted and the payment
                        // screen is opened.
                        if (inquireResponse.getResponseCode().equalsIgnoreCase("00"))
                        {
                            loadingDialog.dismiss();
                            if (autoPay) {
                                // The same payment-code fallback applies as in the "08" branch.
                                String billCode_ = customerId;
                                try {
                                    if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                        billCode_ = inquireResponse.getPaymentCode();
                                    }
                                }
                                catch (Exception ex) {}
                                final String paymentCode = billCode_;
                                JsonUtils.showConfirmDialog(
                                    getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(),
                                    province.getProvinceId(),
                                    paymentCode,
                                    inquireResponse.getNameCustomer(),
                                    new SingleActionListener() {
                                        @Override
                                        public void action() {
                                            new CheckBillTask(0L, serviceType, paymentCode, "").execute();
                                        }
                                    }
                                );
                            } else {
                                // Without a bill amount, no payment screen is built; the else
                                // branch shows a one-button dialog whose callback does nothing
                                // itself.
                                if (inquireResponse.getBillAmount() != null) {
                                    // The Type from BillDetailListToken22 tells Gson to parse the
                                    // billDetails JSON text as a list of BillDetailV2.
                                    Type responseType = new BillDetailListToken22().getType();

                                    Gson jsonParser = new Gson();
                                    // Each parsed BillDetailV2 is passed to
                                    // AppHelper.fillBillDetailAndAdd together with a new
                                    // BillDetail and the output list. A null parse result leaves
                                    // the list empty, which then leads to the already-paid dialog.
                                    List<BillDetailV2> billDetailV2s = (List<BillDetailV2>) jsonParser.fromJson(inquireResponse.billDetails, responseType);
                                    ArrayList<BillDetail> billDetails = new ArrayList<>();
                                    if (billDetailV2s != null) {
                                        for (BillDetailV2 billDetailV2 : billDetailV2s) {
                                            BillDetail billDetail = new BillDetail();
                                            AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetails, billDetail);
                                        }
                                    }
                                    // The converted list replaces the response's bill details.
                                    // Only a non-empty list opens the payment screen; an empty or
                                    // null list shows the already-paid dialog, which finishes the
                                    // activity.
                                    inquireResponse.setBillDetails(billDetails);
                                    if (inquireResponse.getBillDetails() != null) {
                                        if (inquireResponse.getBillDetails().size() > 0) {
                                            // The inquire id is kept on the fragment and sent to
                                            // the payment screen under "billingInquireResponse".
                                            inquireId = inquireResponse.getInquireId();
                                            // A plain InquireResponse carrying the bill amount is
                                            // built for the payment screen;
                                            // AppHelper.fillInquireResponse takes it with the
                                            // customer id and the V2 response and returns the
                                            // fragment to show.
                                            InquireResponse inquireResponse1 = new InquireResponse();
                                            inquireResponse1.setBillAmount(inquireResponse.getBillAmount());
                                            Fragment fragmentPayment = AppHelper.fillInquireResponse(inquireResponse1, customerId, inquireResponse, inquireResponse);
                                            // The payment fragment reads these bundle keys: the
                                            // province name from the fragment's province,
                                            // "provinceId" holding the tapped item's province
                                            // value, the service type, a fixed service name, the
                                            // customer id, the serialized response and the inquire
                                            // id.
                                            Bundle data = new Bundle();
                                            StringBuilder provinceNamebuild = AppHelper.newBuilderFromString("");
                                            AppHelper.putProvinceName(province, provinceNamebuild, data, "provinceName");
                                            data.putString("provinceId", providerCode);
                                            data.putString("serviceType", serviceType);
                                            data.putString("serviceName", "Thanh toán cước viễn thông");
                                            data.putString("customerId", customerId);
                                            data.putSerializable("inquireResponse", inquireResponse1);
                                            data.putString("billingInquireResponse", inquireId);
                                            fragmentPayment.setArguments(data);
                                            // The payment fragment is added on top in
                                            // ViewIds.fragment and put on the back stack, so
                                            // pressing back removes it and shows this list again.
                                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                            ft.addToBackStack((String) null);
                                            ft.add(ViewIds.fragment, fragmentPayment, null);
                                            ft.commit();
                                        } else {
                                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                            oneButtonDialog.setTitle("");
                                            if (oneButtonDialog.messageText != null) {
                                                oneButtonDialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                            }
                                            oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                                            oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    oneButtonDialog.dismiss();
                                                    // Here, dismissing the already-paid message also
                                                    // finishes the host activity, unlike the same
                                                    // message in the "08" branch.
                                                    getActivity().finish();
                                                }
                                            }));
                                            oneButtonDialog.show();
                                        }
                                    } else {
                                        OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                        oneButtonDialog.setTitle("");
                                        if (oneButtonDialog.messageText != null) {
                                            oneButtonDialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                        }
                                        oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                                        oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                oneButtonDialog.dismiss();
                                                getActivity().finish();
                                            }
                                        }));
                                        oneButtonDialog.show();
                                    }
                                } else {
                                    // Missing bill amount: a dialog with empty text whose callback
                                    // performs no action.
                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                    oneButtonDialog.setTitle("");
                                    if (oneButtonDialog.messageText != null) {
                                        oneButtonDialog.messageText.setText("");
                                    }
                                    oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                                    oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                        }
                                    }));
                                    oneButtonDialog.show();
                                }
                            }
                            return;
                        }
                    }
                }
                else
                {
                    // Reached when the non-empty result could not be parsed into a response.
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("");
                    }
                    oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                    oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            oneButtonDialog.dismiss();
                        }
                    }));
                    oneButtonDialog.show();
                }
            }
            else
            {
                // Reached when the inquiry returned null or an empty string.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("");
                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("");
                }
                oneButtonDialog.actionButton.setText(StringUtils.normalize(""));
                oneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(oneButtonDialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                        oneButtonDialog.dismiss();
                    }
                }));
                oneButtonDialog.show();
            }
        }

        /**
         * Cleans up the same way as onPostExecute, so a cancelled inquiry leaves no spinner
         * behind.
         */
        @Override
        public void onCancelled()
        {
            inquireTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Built with its default constructor; InquireTask and CheckBillTask read its province id and
     * name for the confirm dialog, the payment bundle and the registration request.
     */
    public Province province = new Province();

    /**
     * Checks the bill with the session wallet id before registration. "00" builds and runs a
     * RegisterPackageTask; "35", the session codes, "34" and any other code each show their own
     * dialog.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse>
    {
        public final RecentRemindFragment fragment = RecentRemindFragment.this;
        public String customerCode;
        public String customerName;
        public long serviceId;
        public String serviceType;
        /**
         * The dialog is created when the task object is built, which happens in the confirm
         * callback while the fragment is attached to its activity.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public CheckBillTask(long serviceId, String serviceType, String customerCode, String customerName)
        {
            this.serviceId = serviceId;
            this.serviceType = serviceType;
            this.customerCode = customerCode;
            this.customerName = customerName;
        }

        @Override
        public void onPreExecute()
        {
            loadingDialog.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... params)
        {
            // Runs on the background thread; the wallet id is read from the session at call time.
            String json_ = JsonUtils.checkBill(
                    serviceId,
                    serviceType,
                    SessionManager2.getInstance(getActivity()).getWalletId()
            );
            // Gson returns null for a null JSON string, and a parse exception is logged and also
            // yields null; either way onPostExecute shows the busy dialog.
            CheckBillResponse response;
            try
            {
                response = new Gson().fromJson(json_, CheckBillResponse.class);
            }
            catch (Exception ex) {
                Log.e("", ex.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(CheckBillResponse response)
        {
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null)
            {
                if (response.getErrorCode().equalsIgnoreCase("00"))
                {
                    // The request gets a random UUID from AppHelper, a string from
                    // AppHelper.normalizeAndReplaceTwice with colons removed and trimmed, the
                    // session phone, "6", the wallet id as text, 1, the service type, "APP", two
                    // zero longs, the payment code, and the fragment's province id and name.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            AppHelper.appendRandomUuid(new StringBuilder(), ""),
                                                            AppHelper
                                                                .normalizeAndReplaceTwice("-","", " ", "")
                                                                .replaceAll(":", "")
                                                                .trim(),
                            SessionManager2.getInstance(getActivity()).getPhone(),
                            "6",
                            String.valueOf(SessionManager2.getInstance(getActivity()).getWalletId()),
                            1,
                            serviceType,
                            "APP",
                            0L,
                            0L,
                            customerCode,
                            province.getProvinceId(),
                            province.getProvinceName()
                    );
                    // The field is assigned first and then read back through getRegisterTask, so
                    // registerTask points to the running task until that task clears it.
                    registerTask = new RegisterPackageTask(request);
                    getRegisterTask(RecentRemindFragment.this).execute();
                }
                else if (response.getErrorCode().equalsIgnoreCase("35"))
                {
                    // For "35" a two-button alert is shown; both buttons only dismiss it.
                    final AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(getContext());

                    alertTwoButtonDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    if (alertTwoButtonDialog.messageText != null) {
                        alertTwoButtonDialog.messageText.setText("");
                    }
                    // The negative button's text is set through AppHelper.setButtonDecodedText
                    // from an empty string.
                    AppHelper.setButtonDecodedText("", alertTwoButtonDialog.negativeButton, alertTwoButtonDialog);
                    alertTwoButtonDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            alertTwoButtonDialog.dismiss();
                        }
                    }));
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            alertTwoButtonDialog.dismiss();
                        }
                    }));
                    alertTwoButtonDialog.show();
                }
                // session expired
                else if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("900"))
                {
                    // The session is marked logged out, and confirming the dialog finishes the
                    // host activity.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ConfirmClickHandler(messageDialog, new MessageDialog.DialogButtonListener()
                    {
                        @Override
                        public void onDialogConfirmButtonClicked(MessageDialog dialog)
                        {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }));
                    messageDialog.show();
                }
                else if (response.getErrorCode().equalsIgnoreCase("34"))
                {
                    // The "34" branch shows the server's error description, or the busy text when
                    // the description is null, exactly like the default branch.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            dialog.dismiss();
                        }
                    }));
                    dialog.show();
                }
                else
                {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            dialog.dismiss();
                        }
                    }));
                    dialog.show();
                }
            }
            else
            {
                // Reached for a null response, a failed parse, or a response without an error
                // code.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                        dialog.dismiss();
                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * Sends the auto-pay registration request. On "00" it shows a success dialog that returns
     * RESULT_OK to the caller; on session codes it marks the user logged out; otherwise it shows
     * the server's description.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        public RegisterMemberListPackageRequest request;
        /**
         * Created when CheckBillTask constructs this task, while the fragment is still attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // The request is built entirely by CheckBillTask; this task only posts it and parses
            // the reply.
            String json_ = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse response;
            try
            {
                // As in CheckBillTask, a null body gives a null response and a parse error is
                // logged and mapped to null.
                response = new Gson().fromJson(json_, RegisterMemberPackageResponse.class);
            }
            catch (Exception ex) {
                Log.e("", ex.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        public void onCancelled() {
            // Clearing the field in both onCancelled and onPostExecute means it is non-null only
            // while a registration is in flight.
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            registerTask = null;
            loadingDialog.dismiss();

            if (response != null && response.getErrorCode() != null)
            {
                if (response.getErrorCode().equalsIgnoreCase("00"))
                {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null)
                    {
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.actionButton.setText(StringUtils.normalize(""));
                    // The success button gets the green one-button background.
                    dialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            dialog.dismiss();
                            // The activity is checked for null because the user may click after
                            // the fragment has detached.
                            if (getActivity() != null) {
                                Intent intent = new Intent();
                                // RESULT_OK with an empty intent tells the activity that launched
                                // this screen that registration succeeded, and finish() closes the
                                // screen.
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }
                    }));
                    dialog.show();
                }
                // session expired
                else if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("900"))
                {
                    // Unlike CheckBillTask's session branch, confirming this dialog only dismisses
                    // it and keeps the activity open.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            messageDialog.dismiss();
                        }
                    }));
                    messageDialog.show();
                }
                else
                {
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(StringIds.app_name));
                    // A null server description falls back to the busy text.
                    messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            messageDialog.dismiss();
                        }
                    }));
                    messageDialog.show();
                }
            }
            else
            {
                // Reached for a null response, a failed parse, or a missing error code.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(getString(StringIds.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                        messageDialog.dismiss();
                    }
                }));
                messageDialog.show();
            }
        }
    }

    /**
     * Holds the inquire id from the most recent "00" inquiry that had bill details; it stays ""
     * until such an inquiry occurs.
     */
    public String inquireId = "";

    /**
     * Static accessor for the given fragment's registerTask; it returns null when no registration
     * has been set up or the last one has finished.
     */
    public static RegisterPackageTask getRegisterTask(RecentRemindFragment recentRemindFragment) {
        return recentRemindFragment.registerTask;
    }

}

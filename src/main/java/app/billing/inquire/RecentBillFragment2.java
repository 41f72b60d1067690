/*
 * Shows the signed-in user's recent telecom bills as a list, and from there drives bill lookup and
 * automatic-payment registration. Each onResume calls refreshRecent, which either wires a login
 * prompt or starts RemindTask. RemindTask fetches remind groups, keeps the items whose service
 * code is "1", and switches between the list and an empty layout. InquireBillTask looks up a bill
 * by province and customer id, then opens an auto-pay confirm dialog or pushes a payment fragment,
 * depending on autoPayMode and the response code. CheckBillTask checks a billing id against the
 * wallet and, on success, hands a registration request to RegisterPackageTask; the tasks share the
 * fragment's province, inquireId, autoPayMode and task fields.
 */
package app.billing.inquire;


import androidx.fragment.app.FragmentTransaction;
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

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.session.SessionManager2;
import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util.AppHelper;
import app.res2.AppResources;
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
 * Hosts the recent-bill list. All network work runs in the AsyncTask inner classes, whose
 * onPreExecute and onPostExecute run on the main thread and touch this fragment's views directly.
 */
public class RecentBillFragment2 extends Fragment {
    /**
     * Inflated once and reused across view recreations; onDestroyView detaches it so it can be
     * returned again.
     */
    public View rootView;
    /**
     * Backing list handed to RemindAdapter. It is cleared and refilled only when a fetch yields at
     * least one telecom item, so older items survive an empty response.
     */
    public List<RemindItem> remindItems;
    public RecyclerView recentList;
    public View recentLayout, emptyLayout;
    /**
     * Shared loading dialog, created lazily in onResume and used only by RemindTask; the other
     * tasks each build their own.
     */
    public LoadingDialog progressDialog;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    /**
     * Read from the "AUTOPAY" argument. When true, a successful inquiry leads to auto-pay
     * registration instead of opening the payment screen.
     */
    public boolean autoPayMode;
    /**
     * Set by CheckBillTask when it starts a registration, and reset to null when that task
     * finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;
    /**
     * Reset to null by InquireBillTask when it completes or is cancelled.
     */
    public InquireBillTask inquireTask;
    /**
     * Last inquiry id from a successful lookup; copied into the next screen's arguments under
     * "billingInquireResponse".
     */
    public String inquireId;
    /**
     * Province used for provinceName, provinceId and auto-pay requests. Starts as an empty
     * Province, so these reads run against a non-null object even if nothing sets it.
     */
    public Province province;

    /**
     * Rebinds the note text and action button for the current session state, then either fetches
     * the recent list or shows the empty layout with a login action. It runs on every resume, so
     * returning from login reloads the list.
     */
    public void refreshRecent() {
        SessionManager2 session = SessionManager2.getInstance(this.getActivity());
        // Logged-in users get a fetch. The layouts are left as they are here; RemindTask's result
        // decides which one becomes visible.
        if (session.isLoggedIn()) {
            this.noteText.setText("");
            this.actionButton.setText("");
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button only has an effect when this fragment is nested inside
                    // TelecomPaymentFragment, where it switches the parent to its first page;
                    // under any other parent a click does nothing.
                    if (RecentBillFragment2.this.getParentFragment() != null && RecentBillFragment2.this.getParentFragment() instanceof TelecomPaymentFragment) {
                        ((TelecomPaymentFragment)RecentBillFragment2.this.getParentFragment()).selectPage(0);
                    }

                }
            });
            String phone = session.getPhone();
            String email = session.getEmail();
            // Builds the remind query from the session phone, the email and a service value
            // appended by AppHelper. The empty varargs array is fine because doInBackground
            // ignores its params.
            new RecentBillFragment2.RemindTask(new GetRemindRequest("", "", phone, email, AppHelper.appendServiceValue(session, new StringBuilder(), ""), "")).execute(new String[0]);
        } else {
            // Logged-out state: the list is hidden and the empty layout is shown with a button
            // that asks the host activity to log in.
            this.recentLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.noteText.setText("");
            this.actionButton.setText("");
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity)RecentBillFragment2.this.getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    /**
     * Sets defaults before any lifecycle call, so remindItems and province are non-null by the
     * time a task reads them.
     */
    public RecentBillFragment2() {
        this.remindItems = new ArrayList();
        this.autoPayMode = false;
        this.inquireTask = null;
        this.inquireId = "";
        this.province = new Province();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view lookup happen only on the first call; later calls return the cached
        // rootView with its bindings and adapter intact.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(com.briveren.tnvn.R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            // Requires arguments to be set before the view is created; getBoolean yields false
            // when the key is missing.
            this.autoPayMode = this.getArguments().getBoolean("AUTOPAY");
            this.recentList = (RecyclerView)this.rootView.findViewById(AppResources.ViewIds.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            this.recentList.setLayoutManager(layoutManager);
            this.recentLayout = this.rootView.findViewById(AppResources.ViewIds.llRecent);
            this.emptyLayout = this.rootView.findViewById(AppResources.ViewIds.rlEmpty);
            // Both layouts start hidden, so nothing flashes before refreshRecent or RemindTask
            // picks one.
            this.recentLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.GONE);
            this.noteText = (UIV3TextView)this.rootView.findViewById(AppResources.ViewIds.tvNote);
            this.actionButton = (UIV3TextTransparentButton)this.rootView.findViewById(AppResources.ViewIds.button);
            this.actionButton.setButtonOutlineBackground(AppResources.DrawableResources.uiv3_button_dash_background);
            this.actionButton.applyPrimaryColor();
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached root lets the next onCreateView return it again; Android throws
        // IllegalStateException when a view that still has a parent is added elsewhere. Note that
        // removeAllViews also removes any siblings in that parent.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup)this.rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Created before refreshRecent so that RemindTask.onPreExecute finds a dialog to show; it
        // is kept for the fragment's lifetime.
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this.getContext());
        }

        this.refreshRecent();
    }

    /**
     * Fetches the user's remind groups in the background and fills the list. Only a "00" response
     * changes the layouts; session-error codes log the user out, and any other code or a parse
     * failure leaves the screen as it was.
     */
    public class RemindTask extends AsyncTask<String, Void, String> {
        public final RecentBillFragment2 owner = RecentBillFragment2.this;
        public GetRemindRequest request;

        public RemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the raw JSON string; all parsing happens on the main thread in
            // onPostExecute.
            return RemindServiceCommon.getRecentList(this.request);
        }

        @Override
        public void onPreExecute() {
            // Hides a loading indicator that is already showing before showing it again, so
            // back-to-back refreshes leave a single indicator.
            if (RecentBillFragment2.this.progressDialog != null) {
                if (RecentBillFragment2.this.progressDialog.isLoading()) {
                    RecentBillFragment2.this.progressDialog.hideLoading();
                }

                RecentBillFragment2.this.progressDialog.showLoading();
            }

        }

        @Override
        public void onCancelled() {
            RecentBillFragment2.this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(String result) {
            RecentBillFragment2.this.progressDialog.hideLoading();
            // A null or empty body is treated as a service failure and shown as a fixed message
            // with a dismiss-only button.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getActivity());
                dialog.setTitle("");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("H\u1EC7 th\u1ED1ng \u0111ang b\u1EADn, vui l\u00F2ng th\u1EED l\u1EA1i!");
                }

                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.showDialog();
            } else {
                try {
                    Gson parser = new Gson();
                    // Gson parses into GetRemindResponse, and JsonUtils then casts the result to
                    // that type. Any exception from here down is swallowed by the outer catch,
                    // with no dialog and no layout change.
                    Object parsed = parser.fromJson(result, (Type)GetRemindResponse.class);
                    GetRemindResponse response = JsonUtils.wrap(GetRemindResponse.class).cast(parsed);
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> groups = response.getRemindGroupItems();
                            List<RemindItem> telecomItems = new ArrayList<>();
                            // A null or empty group list skips straight to the empty layout below.
                            if (groups != null && groups.size() > 0) {
                                for (RemindGroupItems group : groups) {
                                    String count = group.getCount();
                                    // Groups whose count is empty, non-numeric or zero are
                                    // skipped. Integer.valueOf throws on a value like "abc", and
                                    // the inner catch drops only that group.
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> listItems = group.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem item : listItems) {
                                                        // Copies the group's service and provider codes and
                                                        // its name down into each item, because the adapter
                                                        // and click handlers work from single items.
                                                        item.setServiceCode(group.getServiceCode());
                                                        item.setServiceProviderCode(group.getServiceProviderCode());
                                                        item.setGroupName(group.getGroupName());
                                                        // Keeps only items whose service code is "1". A null
                                                        // service code throws here; the inner catch then
                                                        // abandons the rest of that group, but items already
                                                        // added stay.
                                                        if (item.getServiceCode().equalsIgnoreCase("1")) {
                                                            telecomItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                // Replaces the shown list only when this fetch found telecom
                                // items. Example: 3 items on screen and a response with only
                                // service "2" items gives telecomItems size 0, so the old 3 stay
                                // and are shown again.
                                if (RecentBillFragment2.this.remindItems != null && telecomItems.size() > 0) {
                                    RecentBillFragment2.this.remindItems.clear();
                                    RecentBillFragment2.this.remindItems.addAll(telecomItems);
                                }

                                if (RecentBillFragment2.this.remindItems != null && RecentBillFragment2.this.remindItems.size() > 0) {
                                    RecentBillFragment2.this.recentLayout.setVisibility(View.VISIBLE);
                                    RecentBillFragment2.this.emptyLayout.setVisibility(View.GONE);
                                    // A new adapter is built on every successful fetch, with
                                    // RemindItemHandler wrapping this task for item clicks and
                                    // autoPayMode passed through.
                                    RemindAdapter adapter = new RemindAdapter(RecentBillFragment2.this.getContext(), RecentBillFragment2.this.remindItems, new RemindItemHandler(this), RecentBillFragment2.this.autoPayMode);
                                    RecentBillFragment2.this.recentList.setAdapter(adapter);
                                    return;
                                }
                            }

                            // Reached when the group list is null or empty, or when no items are
                            // kept, either fetched or left from before.
                            RecentBillFragment2.this.recentLayout.setVisibility(View.GONE);
                            RecentBillFragment2.this.emptyLayout.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Codes 112, 102, 111 and 900 are handled as an ended session. The session
                        // is flagged logged out and ActivityResultClickListenerB runs when the
                        // dialog is confirmed; other codes show nothing.
                        if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            SessionManager2.getInstance(RecentBillFragment2.this.getActivity()).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getContext());
                            dialog.setTitle("");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("H\u1EBFt phi\u00EAn l\u00E0m vi\u1EC7c, vui l\u00F2ng \u0111\u0103ng nh\u1EADp l\u1EA1i \u0111\u1EC3 s\u1EED d\u1EE5ng d\u1ECBch v\u1EE5.");
                            }

                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ActivityResultClickListenerB(this)));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception ignored) {
                }
            }

        }
    }

    /**
     * Looks up a bill by customer id, province and service type, then either starts auto-pay
     * registration or opens the payment fragment. Its loading dialog is built at construction from
     * the fragment's context, so it must be created while the fragment is attached.
     */
    public class InquireBillTask extends AsyncTask<String, Void, String> {
        public final RecentBillFragment2 owner = RecentBillFragment2.this;
        public final String customerId;
        public final String serviceType;
        public final LoadingDialog progressDialog = new LoadingDialog(RecentBillFragment2.this.getContext());
        public String provinceId;

        /**
         * All four arguments are trimmed, so a null for any of them throws NullPointerException in
         * the constructor.
         */
        public InquireBillTask(String provinceId, String customerId, String serviceType, String extra) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            extra.trim();
        }

        @Override
        public String doInBackground(String... params) {
            // Passes an empty string as the fourth argument. The raw result is logged at error
            // level under a fixed tag before it is returned.
            String result = FenbeNoApi.inquireBillByProvince(this.customerId, this.provinceId, this.serviceType, "");
            Log.e("------OUT", result);
            return result;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public void onCancelled() {
            RecentBillFragment2.this.inquireTask = null;
            this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(String result) {
            RecentBillFragment2.this.inquireTask = null;
            this.progressDialog.hideLoading();
            // Both operands of the non-short-circuit | are evaluated; "".equalsIgnoreCase(null)
            // returns false, so a null result still reaches the dialog branch without throwing.
            if ("".equalsIgnoreCase(result) | result == null) {
                OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getContext());
                dialog.setTitle("");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("");
                }

                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.showDialog();
            } else {
                InquireResponseV2 inquire = null;

                // Any parse failure is logged and leaves inquire null, which the next branch
                // reports in a dialog.
                try {
                    Gson parser = new Gson();
                    Object parsed = parser.fromJson(result, (Type)InquireResponseV2.class);
                    inquire = JsonUtils.wrap(InquireResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }

                if (inquire == null) {
                    OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("");
                    }

                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                    dialog.showDialog();
                } else if (inquire.getResponseCode() != null && inquire.getResponseCode().equalsIgnoreCase("00")) {
                    this.progressDialog.hideLoading();
                    // In auto-pay mode the payment code defaults to the customer id and is
                    // replaced by the server's paymentCode only when that is non-empty. Example:
                    // customerId "A1" with an empty paymentCode confirms with "A1".
                    if (RecentBillFragment2.this.autoPayMode) {
                        String paymentCode = this.customerId;

                        try {
                            if (inquire.getPaymentCode() != null && !TextUtils.isEmpty(inquire.getPaymentCode())) {
                                paymentCode = inquire.getPaymentCode();
                            }
                        } catch (Exception ignored) {
                        }

                        // The confirm dialog shows the service code, the fragment's province id,
                        // the chosen payment code and the customer name; InquireAutoPayAction runs
                        // on confirm with this task, the code and the response.
                        JsonUtils.showConfirmDialog(RecentBillFragment2.this.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquire.getServiceCode(), RecentBillFragment2.this.province.getProvinceId(), paymentCode, inquire.getNameCustomer(), new InquireAutoPayAction(this, paymentCode, inquire));
                    } else if (inquire.getBillAmount() == null) {
                        OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("");
                        }

                        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                        dialog.showDialog();
                    } else {
                        // billDetails arrives as a JSON string. It is decoded into BillDetailV2
                        // entries through a type token, and AppHelper converts each one into a
                        // BillDetail and appends it; a null decode leaves the list empty.
                        Type listType = (new BillDetailListTypeToken2()).getType();
                        List<BillDetailV2> detailsV2 = (List<BillDetailV2>)(new Gson()).fromJson(inquire.billDetails, listType);
                        ArrayList<BillDetail> details = new ArrayList<>();
                        if (detailsV2 != null) {
                            for (BillDetailV2 detailV2 : detailsV2) {
                                BillDetail detail = new BillDetail();
                                AppHelper.fillBillDetailAndAdd(detailV2, detail, details, detail);
                            }
                        }

                        inquire.setBillDetails(details);
                        // Stored on the fragment before the bundle is built, because the bundle
                        // reads it back from there.
                        RecentBillFragment2.this.inquireId = inquire.getInquireId();
                        InquireResponse response = new InquireResponse();
                        response.setBillAmount(inquire.getBillAmount());
                        // AppHelper fills the new InquireResponse from the lookup result and
                        // customer id, and returns the fragment to display; only the amount is set
                        // directly beforehand.
                        Fragment fragment = AppHelper.fillInquireResponse(response, this.customerId, inquire, inquire);
                        Bundle bundle = new Bundle();
                        StringBuilder builder = new StringBuilder();
                        StringBuilder appended = builder.append("");
                        // AppHelper writes the province name under "provinceName"; the remaining
                        // keys are the inquiry inputs and results that the next screen reads.
                        AppHelper.putProvinceName(RecentBillFragment2.this.province, appended, bundle, "provinceName");
                        bundle.putString("provinceId", this.provinceId);
                        bundle.putString("serviceType", this.serviceType);
                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                        bundle.putString("customerId", this.customerId);
                        bundle.putSerializable("inquireResponse", response);
                        bundle.putString("billingInquireResponse", RecentBillFragment2.this.inquireId);
                        fragment.setArguments(bundle);
                        // The next screen is added on top of this one, not replaced, and pushed to
                        // the back stack, so Back returns here with this view intact.
                        FragmentTransaction transaction = RecentBillFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.addToBackStack((String)null);
                        transaction.add(AppResources.ViewIds.fragment, fragment, (String)null);
                        transaction.commit();
                    }
                } else if (inquire.getResponseCode() != null && inquire.getResponseCode().equalsIgnoreCase("08")) {
                    if (RecentBillFragment2.this.autoPayMode) {
                        String paymentCode = this.customerId;

                        try {
                            if (inquire.getPaymentCode() != null && !TextUtils.isEmpty(inquire.getPaymentCode())) {
                                paymentCode = inquire.getPaymentCode();
                            }
                        } catch (Exception ignored) {
                        }

                        JsonUtils.showConfirmDialog(RecentBillFragment2.this.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquire.getServiceCode(), RecentBillFragment2.this.province.getProvinceId(), paymentCode, inquire.getNameCustomer(), new SecondaryInquireAutoPayAction(this, paymentCode, inquire));
                        // In auto-pay mode the flow ends at the confirm dialog, which uses
                        // SecondaryInquireAutoPayAction.
                        return;
                    }

                    RecentBillFragment2.this.inquireId = inquire.getInquireId();
                    InquireResponse response = new InquireResponse();
                    response.setBillAmount(inquire.getBillAmount());
                    Fragment fragment = AppHelper.fillInquireResponse(response, this.customerId, inquire, inquire);
                    Bundle bundle = new Bundle();
                    StringBuilder builder = new StringBuilder();
                    StringBuilder appended = builder.append("");
                    AppHelper.putProvinceName(RecentBillFragment2.this.province, appended, bundle, "provinceName");
                    bundle.putString("provinceId", this.provinceId);
                    bundle.putString("serviceType", this.serviceType);
                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                    bundle.putString("customerId", this.customerId);
                    bundle.putSerializable("inquireResponse", response);
                    bundle.putString("billingInquireResponse", RecentBillFragment2.this.inquireId);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = RecentBillFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String)null);
                    transaction.add(AppResources.ViewIds.fragment, fragment, (String)null);
                    transaction.commit();
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getContext());
                    dialog.setTitle("");
                    dialog.setMessage(AppConstants.bankResponseMessages.get(inquire.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : (CharSequence)AppConstants.bankResponseMessages.get(inquire.getResponseCode()));
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                    dialog.showDialog();
                }
            }

        }
    }

    /**
     * Sends an auto-pay package registration built by CheckBillTask and reports the outcome in a
     * dialog. Parsing is done in the background, so onPostExecute receives a typed response or
     * null.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final RecentBillFragment2 owner = RecentBillFragment2.this;
        public LoadingDialog progressDialog = new LoadingDialog(RecentBillFragment2.this.getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // Any exception while parsing the JSON is logged and turned into null, which
            // onPostExecute reports as a generic failure.
            String json = JsonUtils.registerMemberPackage(this.request);

            try {
                Gson parser = new Gson();
                RegisterMemberPackageResponse response = parser.fromJson(json, RegisterMemberPackageResponse.class);
                return response;
            } catch (Exception e) {
                Log.e("", e.getMessage());
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public void onCancelled() {
            RecentBillFragment2.this.registerTask = null;
            this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            // Clears the fragment's reference first, whatever the outcome.
            RecentBillFragment2.this.registerTask = null;
            this.progressDialog.hideLoading();
            if (response != null && response.getErrorCode() != null) {
                // Success shows a confirmation with a green button, and RegisterSuccessAction runs
                // when it is pressed.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(RecentBillFragment2.this.getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("B\u1EA1n \u0111\u00E3 \u0111\u0103ng k\u00FD thanh to\u00E1n t\u1EF1 \u0111\u1ED9ng th\u00E0nh c\u00F4ng.");
                    }

                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new RegisterSuccessAction(this)));
                    dialog.showDialog();
                } else if (!response.getErrorCode().equalsIgnoreCase("112") && !response.getErrorCode().equalsIgnoreCase("111") && !response.getErrorCode().equalsIgnoreCase("102") && !response.getErrorCode().equalsIgnoreCase("900")) {
                    MessageDialog dialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitle(RecentBillFragment2.this.getString(AppResources.StringIds.app_name));
                    dialog.setMessage(response.getErrorDescription() != null ? (CharSequence)response.getErrorDescription() : (CharSequence)"Hệ thống đang bận, vui lòng thử lại!");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                    dialog.showDialog();
                } else {
                    SessionManager2.getInstance(RecentBillFragment2.this.getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                    dialog.setButtonText(RecentBillFragment2.this.getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(RecentBillFragment2.this.getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessage((CharSequence)"Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RegisterSessionExpiredAction(this)));
                    dialog.showDialog();
                }
            } else {
                MessageDialog dialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                dialog.setButtonText(RecentBillFragment2.this.getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(RecentBillFragment2.this.getString(AppResources.StringIds.app_name));
                dialog.setMessage((CharSequence)"Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.showDialog();
            }

        }
    }

    /**
     * Checks a billing id against the user's wallet before registering auto-pay. Success chains
     * straight into RegisterPackageTask, and code 35 first asks the user to confirm.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final RecentBillFragment2 fragment = RecentBillFragment2.this;
        public final RecentBillFragment2 outer = RecentBillFragment2.this;
        public LoadingDialog progressDialog = new LoadingDialog(RecentBillFragment2.this.getActivity());
        public long billingId;
        public String serviceCode;
        public String phoneNumber;
        public String providerCode;

        public CheckBillTask(long billingId, String serviceCode, String phoneNumber, String providerCode) {
            this.billingId = billingId;
            this.serviceCode = serviceCode;
            this.phoneNumber = phoneNumber;
            this.providerCode = providerCode;
        }

        @Override
        public CheckBillResponse doInBackground(String... params) {
            // The wallet id is read from the session on the background thread and sent with the
            // billing id and service code.
            SessionManager2 session = SessionManager2.getInstance(RecentBillFragment2.this.getActivity());
            String json = JsonUtils.checkBill(this.billingId, this.serviceCode, session.getWalletId());

            try {
                CheckBillResponse response = (new Gson()).fromJson(json, CheckBillResponse.class);
                return response;
            } catch (Exception e) {
                Log.e("", e.getMessage());
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public void onCancelled() {
            this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(CheckBillResponse response) {
            // Shared by the code-34 branch, the other-error branch and the null-response branch
            // below.
            MessageDialog messageDialog;
            this.progressDialog.hideLoading();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Builds the registration from an id produced by AppHelper.appendRandomUuid, a
                    // second AppHelper value with colons removed, the session phone, "6", the
                    // wallet id as text, 1, this task's service code, "APP", two zero longs, the
                    // phone number given to this task, and the fragment's province id and name.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(RecentBillFragment2.this.getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(RecentBillFragment2.this.getActivity()).getWalletId(), 1, this.serviceCode, "APP", 0L, 0L, this.phoneNumber, RecentBillFragment2.this.province.getProvinceId(), RecentBillFragment2.this.province.getProvinceName());
                    // Kept on the fragment so that RegisterPackageTask can reset it to null when
                    // it finishes or is cancelled.
                    RecentBillFragment2.this.registerTask = RecentBillFragment2.this.new RegisterPackageTask(request);
                    RecentBillFragment2.this.registerTask.execute(new String[0]);
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(RecentBillFragment2.this.getContext());
                    dialog.setTitle(RecentBillFragment2.this.getString(AppResources.StringIds.phone_ban_dialog_title));
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("");
                    }

                    AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                    dialog.setPositiveText(RecentBillFragment2.this.getString(AppResources.StringIds.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new app.remind.adapter.EmptyClickListener()));
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new CheckBillConfirmAction(this)));
                    dialog.showDialog();
                } else if (!response.getErrorCode().equalsIgnoreCase("112") && !response.getErrorCode().equalsIgnoreCase("111") && !response.getErrorCode().equalsIgnoreCase("102") && !response.getErrorCode().equalsIgnoreCase("900")) {
                    // Code 34 and any other non-session code show the same dialog: the server's
                    // description, or a fixed fallback when it is null.
                    if (response.getErrorCode().equalsIgnoreCase("34")) {
                        messageDialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                        if (messageDialog.okButton != null) {
                            messageDialog.okButton.setText("");
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }

                        messageDialog.setTitle(RecentBillFragment2.this.getString(AppResources.StringIds.app_name));
                        messageDialog.setMessage(response.getErrorDescription() != null ? (CharSequence)response.getErrorDescription() : (CharSequence)"Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                        messageDialog.showDialog();
                    } else {
                        messageDialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                        if (messageDialog.okButton != null) {
                            messageDialog.okButton.setText("");
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }

                        messageDialog.setTitle(RecentBillFragment2.this.getString(AppResources.StringIds.app_name));
                        messageDialog.setMessage(response.getErrorDescription() != null ? (CharSequence)response.getErrorDescription() : (CharSequence)"Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                        messageDialog.showDialog();
                    }
                } else {
                    SessionManager2.getInstance(RecentBillFragment2.this.getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                    dialog.setButtonText(RecentBillFragment2.this.getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(RecentBillFragment2.this.getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessage((CharSequence)"Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RecentBill2RetryCallback(this)));
                    dialog.showDialog();
                }
            } else {
                messageDialog = new MessageDialog(RecentBillFragment2.this.getActivity());
                messageDialog.setButtonText(RecentBillFragment2.this.getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitle(RecentBillFragment2.this.getString(AppResources.StringIds.app_name));
                messageDialog.setMessage((CharSequence)"Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                messageDialog.showDialog();
            }

        }
    }
}

/*
 * Shows the signed-in user's recent telecom bill reminders and turns a tap on one into a bill
 * inquiry. After the inquiry the fragment either opens a bill detail screen or, in auto-pay mode,
 * runs a confirmation, a bill check and a package registration. onResume calls loadRecentList,
 * which starts RecentListTask. That task's result fills recentItems and a RemindAdapter whose
 * click listener starts InquireTask; in auto-pay mode the confirmation callback starts
 * CheckBillTask, and its success starts RegisterPackageTask. Each AsyncTask does its network call
 * in doInBackground and handles the result on the UI thread, and several result codes clear the
 * session flag and lead to the activity's login request.
 */
package app.billing.inquire;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import p.o.c.w.JsonUtils;
import app.res2.R;
import app.session.SessionManager2;
import app.remind.adapter.RemindAdapter;
import app.text.StringUtils;
import app.ui.common.SingleActionListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class RecentBillFragment extends Fragment
{
    /**
     * Inflated once and kept across view re-creation, so the view references, adapter and list
     * survive; onDestroyView detaches it from its old parent so it can be returned again.
     */
    View rootView;
    /**
     * Created lazily in onResume and used only by RecentListTask; the other tasks build their own
     * LoadingDialog, and InquireTask's private field of the same name hides this one inside that
     * class.
     */
    LoadingDialog loadingHelper;
    RecyclerView recentRecyclerView;
    /**
     * Backing list handed to every RemindAdapter built here. It is cleared and refilled only when
     * a fetch yields at least one matching item, so an empty or failed response keeps the previous
     * entries.
     */
    List<RemindItem> recentItems = new ArrayList<>();
    View emptyLayout;
    View recentLayout;
    UIV3TextView noteText;
    UIV3TextTransparentButton actionButton;
    /**
     * Read from the "AUTOPAY" argument on first inflation. It picks the registration path instead
     * of the bill detail screen after an inquiry, and it is also passed to RemindAdapter.
     */
    boolean autoPay = false;
    /**
     * Non-null while an inquiry runs; the item click listener ignores taps while it is set, so at
     * most one InquireTask started from the list runs at a time. Both onPostExecute and
     * onCancelled reset it.
     */
    InquireTask inquireTask = null;

    /**
     * Starts as a fresh Province and is not assigned anywhere in this class; its id and name are
     * read for the confirmation dialog, the registration request and the detail bundle.
     */
    Province selectedProvince = new Province();
    /**
     * Holds the inquire id of the latest successful inquiry and is copied into the detail screen's
     * arguments under the same key name.
     */
    private String billingInquireResponse = "";
    /**
     * Set by CheckBillTask when it starts a registration, and reset to null in every branch of
     * RegisterPackageTask.onPostExecute and in its onCancelled.
     */
    private RegisterPackageTask registerTask;

    /**
     * Builds the views only on the first call; later calls return the cached rootView unchanged.
     * getArguments() must be non-null here or the "AUTOPAY" read throws, so the fragment has to be
     * created with a Bundle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            autoPay = getArguments().getBoolean("AUTOPAY");
            recentRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recentRecyclerView.setLayoutManager(linearLayoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both the list and the empty state start hidden, so neither shows until the first
            // loadRecentList result decides which one to display.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteText = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.applyPrimaryColor();
        }
        return rootView;
    }

    /**
     * Because rootView outlives the view lifecycle, it must be removed from its old container;
     * otherwise adding the same view to a new parent in the next onCreateView would throw the
     * usual "child already has a parent" error. removeAllViews clears every child of that parent,
     * not only rootView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * The list is reloaded on every resume, for example after returning from login or from the
     * detail screen. The loading dialog is created once and reused by each RecentListTask.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog(getContext());
        }
        loadRecentList();
    }

    /**
     * Branches on the session's login flag. When signed in, it wires the action button to switch
     * the parent's page 0 and starts a RecentListTask with the user's phone, email and a service
     * code from AppHelper. When signed out, it shows the empty state and makes the button ask the
     * activity for a login.
     */
    public void loadRecentList() {
        String serviceCode;
        SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            noteText.setText("");
            actionButton.setText("");
            // The tap does nothing unless this fragment is nested inside a TelecomInvoiceFragment.
            actionButton.setOnClickListener(
                v -> {
                    if (getParentFragment() != null && getParentFragment() instanceof TelecomInvoiceFragment) {
                        ((TelecomInvoiceFragment) getParentFragment()).selectPage(0);
                    }
                });
            String phone = sessionManager.getPhone();
            String mail = sessionManager.getEmail();

            // The service code string is assembled by AppHelper from the session, starting from an
            // empty builder and an empty suffix.
            serviceCode = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");

            // Only phone, mail and serviceCode carry values; the other three request fields are
            // sent as empty strings.
            GetRemindRequest request = new GetRemindRequest("", "", phone, mail, serviceCode, "");
            RecentListTask getRecentListTask = new RecentListTask(request);
            getRecentListTask.execute();
        } else {
            // Signing out hides the list but leaves recentItems and the adapter untouched, so
            // signing back in can still show the old entries if the next fetch returns nothing.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("");
            actionButton.setText("");
            actionButton.setOnClickListener(
                v -> {
                    // The host activity must be a BaseActivity; any other host makes this cast
                    // throw when the button is tapped.
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.requestLogin(100, false);
                });
        }
    }

    /**
     * Fetches the recent reminder list as raw JSON on a background thread, then parses, flattens
     * and filters it on the UI thread. Both public fields refer to the enclosing fragment.
     */
    public class RecentListTask extends AsyncTask
    {
        public final RecentBillFragment fragment = RecentBillFragment.this;
        public final RecentBillFragment owner = RecentBillFragment.this;
        GetRemindRequest request;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        /**
         * A dialog still showing from an earlier load is dismissed first so only one show is
         * active. Nothing is shown if onResume has not yet created the dialog.
         */
        @Override
        protected void onPreExecute() {
            if (loadingHelper != null) {
                if (loadingHelper.isShowing()) {
                    loadingHelper.dismiss();
                }
                loadingHelper.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The raw response string is returned unparsed; null or empty output is handled by
            // onPostExecute as a busy-system error.
            String out = RemindServiceCommon.getRecentList(request);
            return out;
        }

        @Override
        protected void onCancelled() {
            // Cancelling only hides the spinner; the layouts and recentItems stay as they were.
            loadingHelper.dismiss();
        }

        @Override
        protected void onPostExecute(final Object result) {

            // TextUtils.isEmpty treats null and "" alike, so both show the one-button busy dialog
            // and leave the list unchanged.
            String out = (String) result;
            loadingHelper.dismiss();
            if (TextUtils.isEmpty(out)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog,
                    () -> {
                    }));
                dialog.show();
            } else {
                // any malformed response or item leaves the current list as it is
                try {
                    Gson gson = new Gson();
                    // A JSON syntax error here throws and is swallowed by the outer catch, so
                    // nothing on screen changes.
                    GetRemindResponse getRemindResponse = gson.fromJson(out, GetRemindResponse.class);
                    getRemindResponse = GetRemindResponse.class.cast(getRemindResponse);
                    // A null response or a null error code falls through silently; any error code
                    // other than "00" or the four session codes also shows nothing.
                    if (getRemindResponse != null && getRemindResponse.getErrorCode() != null) {
                        if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = getRemindResponse.getRemindGroupItems();
                            List<RemindItem> remindItems = new ArrayList<>();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                for (RemindGroupItems remindGroup : remindGroupItems) {
                                    // Groups whose count is empty are skipped. A count that is not
                                    // a number throws NumberFormatException, and the inner catch
                                    // skips just that group. Zero or negative counts are skipped
                                    // as well, so a group with count "0" contributes nothing even
                                    // if it lists items.
                                    String strCount = remindGroup.getCount();
                                    if (!TextUtils.isEmpty(strCount)) {
                                        try {
                                            if (Integer.valueOf(strCount) > 0) {
                                                List<RemindItem> items = remindGroup.getListItems();
                                                if (items != null && items.size() > 0) {
                                                    for (RemindItem item : items) {
                                                        // Each item inherits its group's service code,
                                                        // provider code and group name, because the adapter
                                                        // and the inquiry read them from the item. A group
                                                        // with a null service code makes the
                                                        // equalsIgnoreCase call below throw, and the inner
                                                        // catch drops the rest of that group's items.
                                                        item.setServiceCode(remindGroup.getServiceCode());
                                                        item.setServiceProviderCode(
                                                            remindGroup.getServiceProviderCode());
                                                        item.setGroupName(remindGroup.getGroupName());
                                                        // The test reads the group code just copied in, so
                                                        // only whole groups with service code "1" survive.
                                                        // For example, group A (code "1", count "2", two
                                                        // items) adds both items, and group B (code "2")
                                                        // adds none.
                                                        if (item.getServiceCode().equalsIgnoreCase("1")) {
                                                            remindItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                // The old list is replaced only by a non-empty result. For
                                // example, three items shown before followed by a response with no
                                // matching items leaves those three in recentItems, and the next
                                // check still shows them.
                                if (recentItems != null && remindItems.size() > 0) {
                                    recentItems.clear();
                                    recentItems.addAll(remindItems);
                                }
                                if (recentItems != null && recentItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    // A new adapter is built on each successful load. Its click
                                    // starts InquireTask with the item's provider code as the
                                    // province id, its customer code and its service code, unless
                                    // an inquiry is already running.
                                    RemindAdapter reAdapter = new RemindAdapter(getContext(), recentItems, new RemindAdapter.OnRemindClickListener() {
                                        @Override
                                        public void onRemindClick(RemindItem remindItem) {
                                            if (remindItem != null && inquireTask == null) {
                                                inquireTask = new InquireTask(remindItem.getServiceProviderCode(),
                                                    remindItem.getCustomerCode(), remindItem.getServiceCode(), "");
                                                inquireTask.execute();
                                            }
                                        }
                                    }, autoPay);
                                    recentRecyclerView.setAdapter(reAdapter);
                                    // Returning here skips the fall-through below that would
                                    // otherwise switch to the empty state.
                                    return;
                                }
                            }
                            // Reached when the response has no groups, or when neither this fetch
                            // nor an earlier one left any item in recentItems.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("112") ||
                            getRemindResponse.getErrorCode().equalsIgnoreCase("102") ||
                            getRemindResponse.getErrorCode().equalsIgnoreCase("111") ||
                            getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                            // session expired: log out and ask the user to sign in again
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                            // The session flag is cleared before the dialog appears, so the next
                            // loadRecentList takes the signed-out branch even if the dialog is
                            // dismissed without tapping confirm.
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog,
                                () -> {
                                    BaseActivity baseActiviy = (BaseActivity) getActivity();
                                    baseActiviy.requestLogin(100, false);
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
     * Inquires one bill for a tapped reminder. The constructor trims every argument, so a null
     * provider code, customer code or service code throws before the click listener can assign
     * inquireTask, and the field stays null. The task uses its own LoadingDialog rather than the
     * fragment's.
     */
    public class InquireTask
        extends AsyncTask
    {
        public final RecentBillFragment owner = RecentBillFragment.this;
        private final LoadingDialog loadingHelper;
        private final String serviceType;
        private final String customerId;
        private String provinceId;

        public InquireTask(String provinceId, String customerId, String serviceType, String jnl) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            jnl.trim();
            // A dialog per task, built with the fragment's context at construction time.
            this.loadingHelper = new LoadingDialog(getContext());
        }

        @Override
        public void onPreExecute()
        {
            loadingHelper.show();
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects)
        {
            // The last argument is always empty; customerId, provinceId and serviceType are the
            // trimmed values from the constructor.
            String out = FenbeNoApi.inquireBillByProvince(customerId, provinceId,
                serviceType, "");
            Log.e("------OUT", out);

            return out;
        }

        @Override
        protected void onCancelled()
        {
            inquireTask = null;
            loadingHelper.dismiss();
        }

        @Override
        protected void onPostExecute(final Object result)
        {
            String out = (String) result;
            // inquireTask is cleared before any branch runs, so the next tap on the list is
            // accepted whatever the outcome.
            inquireTask = null;
            loadingHelper.dismiss();
            InquireResponseV2 InquireResponseV2 = null;
            // No inquiry output produces a one-button dialog with an empty message; nothing else
            // changes.
            if (TextUtils.isEmpty(out) | out == null) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("");
                }
                dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                dialog.confirmButton.setOnClickListener(
                    new OneButtonDialog.DialogButtonListener(dialog,
                        () -> {
                        }));
                dialog.show();
            } else {
                // A parse failure is logged and leaves the response null, which leads to the final
                // empty-message dialog.
                try {
                    Gson gson = new Gson();
                    InquireResponseV2 = gson.fromJson(out, InquireResponseV2.class);
                    InquireResponseV2 = InquireResponseV2.class.cast(InquireResponseV2);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
                if (InquireResponseV2 != null) {
                    // Response code "00" is a usable bill. Auto-pay mode goes to registration, and
                    // the normal mode requires a bill amount and converts the bill details before
                    // opening the detail screen.
                    if (InquireResponseV2.getResponseCode() != null && InquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                        loadingHelper.dismiss();


                        // The payment code defaults to the customer id and is replaced only by a
                        // non-empty code from the response. For example, customerId "ABC" with a
                        // response payment code "" registers with "ABC".
                        if (autoPay) {
                            String paymentCode = customerId;
                            try {
                                if (InquireResponseV2.getPaymentCode() != null && !TextUtils.isEmpty(InquireResponseV2.getPaymentCode())) {
                                    paymentCode = InquireResponseV2.getPaymentCode();
                                }
                            } catch (Exception e) {
                            }
                            // Final copies are needed because the anonymous listener captures
                            // them. CheckBillTask receives 0 as accountNumber, the response's
                            // service code, this payment code in its provinceCode slot and the
                            // customer name in its phoneNumber slot.
                            final String registerCode = paymentCode;
                            final InquireResponseV2 registerResponse = InquireResponseV2;
                            // once the user confirms, the bill is checked before registering automatic payment
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", InquireResponseV2.getServiceCode(), selectedProvince.getProvinceId(), paymentCode, InquireResponseV2.getNameCustomer(), new SingleActionListener() {
                                @Override
                                public void action() {
                                    new CheckBillTask(0L, registerResponse.getServiceCode(), registerCode,
                                        registerResponse.getNameCustomer()).execute();
                                }
                            });

                        } else {
                            // A successful code without a bill amount shows an empty-message
                            // dialog and stops before any navigation.
                            if (InquireResponseV2.getBillAmount() == null) {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("");
                                }
                                dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                                dialog.confirmButton.setOnClickListener(
                                    new OneButtonDialog.DialogButtonListener(dialog,
                                        () -> {
                                        }));
                                dialog.show();
                                return;
                            }
                            // A TypeToken keeps the generic List element type that erasure would
                            // lose, so Gson builds BillDetailV2 objects.
                            // AppHelper.fillBillDetailAndAdd converts each one into a new
                            // BillDetail collected in lstBillDetail; if fromJson yields null, an
                            // empty list is stored.
                            Type type = new TypeToken<List<BillDetailV2>>() {
                            }.getType();
                            List<BillDetailV2> lst = new Gson().fromJson(InquireResponseV2.billDetails, type);
                            List<BillDetail> lstBillDetail = new ArrayList<>();
                            if (lst != null) {
                                BillDetail temp;
                                for (BillDetailV2 billDetail : lst) {
                                    temp = new BillDetail();
                                    AppHelper.fillBillDetailAndAdd(billDetail, temp, lstBillDetail, temp);
                                }
                            }
                            InquireResponseV2.setBillDetails(lstBillDetail);
                            // The inquire id is remembered in the fragment field and also passed
                            // in the bundle below.
                            billingInquireResponse = InquireResponseV2.getInquireId();

                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(InquireResponseV2.getBillAmount());
                            // AppHelper fills the InquireResponse from the V2 response and the
                            // customer id and returns the fragment to open; the bundle carries the
                            // inquiry context to it.
                            Fragment fragment = AppHelper.fillInquireResponse(inquireResponse, customerId, InquireResponseV2, InquireResponseV2);
                            Bundle bundle = new Bundle();
                            AppHelper.putProvinceName(selectedProvince, new StringBuilder().append(""), bundle, "provinceName");
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(bundle);


                            // The detail fragment is added over the activity's R.id.fragment
                            // container rather than replacing it, so this list stays underneath.
                            // The back-stack entry lets Back return to it.
                            FragmentManager fragmentManager =
                                getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.add(R.id.fragment, fragment, null);
                            transaction.commit();
                        }
                    } else if (InquireResponseV2.getResponseCode() != null && InquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {

                        // Response code "08" follows the same two paths as "00", but the normal
                        // path skips the bill amount check and the bill detail conversion. It
                        // opens the detail screen even when the amount is null and leaves
                        // billDetails as parsed.
                        if (autoPay) {
                            String paymentCode = customerId;
                            try {
                                if (InquireResponseV2.getPaymentCode() != null && !TextUtils.isEmpty(InquireResponseV2.getPaymentCode())) {
                                    paymentCode = InquireResponseV2.getPaymentCode();
                                }
                            } catch (Exception e) {
                            }
                            final String registerCode = paymentCode;
                            final InquireResponseV2 registerResponse = InquireResponseV2;
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", InquireResponseV2.getServiceCode(), selectedProvince.getProvinceId(), paymentCode, InquireResponseV2.getNameCustomer(), new SingleActionListener() {
                                @Override
                                public void action() {
                                    new CheckBillTask(0L, registerResponse.getServiceCode(), registerCode,
                                        registerResponse.getNameCustomer()).execute();
                                }
                            });
                        } else {
                            // Only the inquire id and amount are taken here; bill details are
                            // passed to AppHelper.fillInquireResponse without the BillDetailV2
                            // conversion.
                            billingInquireResponse = InquireResponseV2.getInquireId();

                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(InquireResponseV2.getBillAmount());
                            Fragment fragment = AppHelper.fillInquireResponse(inquireResponse, customerId, InquireResponseV2, InquireResponseV2);
                            Bundle bundle = new Bundle();
                            AppHelper.putProvinceName(selectedProvince, new StringBuilder().append(""), bundle, "provinceName");
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(bundle);

                            FragmentManager childFrag =
                                getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = childFrag.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.add(R.id.fragment, fragment, null);
                            transaction.commit();
                        }
                    } else {
                        // Any other response code is looked up in
                        // AppConstants.bankResponseMessages, and a code with no entry shows a
                        // fixed fallback message.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (AppConstants.bankResponseMessages.get(
                            InquireResponseV2.getResponseCode()) == null) {
                            dialog.setMessage("Không tìm thấy thông tin khách hàng");
                        } else {
                            dialog.setMessage(AppConstants.bankResponseMessages.get(
                                InquireResponseV2.getResponseCode()));
                        }
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                        dialog.confirmButton.setOnClickListener(
                            new OneButtonDialog.DialogButtonListener(dialog,
                                () -> {
                                }));
                        dialog.show();
                    }
                } else {
                    // Reached when the output was not empty but could not be parsed into a
                    // response.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("");
                    }
                    dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                    dialog.confirmButton.setOnClickListener(
                        new OneButtonDialog.DialogButtonListener(dialog,
                            () -> {
                            }));
                    dialog.show();
                }
            }
        }
    }

    /**
     * Sends the auto-pay registration request and parses the reply on the background thread,
     * returning the response or null. Every branch of onPostExecute resets registerTask and
     * dismisses this task's own dialog.
     */
    public class RegisterPackageTask
        extends AsyncTask
    {
        RegisterMemberListPackageRequest request;
        LoadingDialog loadingHelper;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            loadingHelper = new LoadingDialog(getActivity());
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            loadingHelper.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Parse failures are logged and return null, which onPostExecute treats like a missing
            // reply and answers with the busy-system dialog.
            String out = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse getRegisterPackageResponse = null;
            try {
                Gson gson = new Gson();
                getRegisterPackageResponse = gson.fromJson(out, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return getRegisterPackageResponse;
        }

        @Override
        protected void onCancelled() {
            registerTask = null;
            loadingHelper.dismiss();
        }

        @Override
        protected void onPostExecute(final Object result) {
            RegisterMemberPackageResponse registerResponse = (RegisterMemberPackageResponse) result;
            if (registerResponse != null && registerResponse.getErrorCode() != null) {
                // On success the green confirm button switches a parent TelecomInvoiceFragment to
                // page 1; under any other parent the tap only closes the dialog.
                if (registerResponse.getErrorCode().equalsIgnoreCase("00")) {
                    registerTask = null;
                    loadingHelper.dismiss();
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                        @Override
                        public void action() {
                            if (getParentFragment() instanceof TelecomInvoiceFragment) {
                                ((TelecomInvoiceFragment) getParentFragment()).selectPage(1);
                            }
                        }
                    }));
                    dialog.show();
                } else if (registerResponse.getErrorCode().equalsIgnoreCase("112") ||
                    registerResponse.getErrorCode().equalsIgnoreCase("111") ||
                    registerResponse.getErrorCode().equalsIgnoreCase("102") ||
                    registerResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes clear the session flag and show a MessageDialog whose
                    // confirm button asks the activity for a login, the same handling as in
                    // RecentListTask and CheckBillTask.
                    registerTask = null;
                    loadingHelper.dismiss();
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    String message = getActivity().getString(R.string.bus_exceed_choose_accept);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(message);
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(
                        "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(messageDialog,
                            () -> {
                                BaseActivity activity = (BaseActivity) getActivity();
                                activity.requestLogin(100, false);
                            }));
                    messageDialog.show();
                } else {
                    // Other codes show the server's error description, or the fixed busy message
                    // when the description is null.
                    registerTask = null;
                    loadingHelper.dismiss();
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    if (registerResponse.getErrorDescription() != null) {
                        messageDialog.setMessage(registerResponse.getErrorDescription());
                    } else {
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(messageDialog, () -> {
                        }));
                    messageDialog.show();
                }
            } else {
                // A null response or a null error code shows the busy message with the OK button
                // text.
                registerTask = null;
                loadingHelper.dismiss();
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(
                    new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    }));
                messageDialog.show();
            }
        }
    }

    /**
     * Checks the bill through JsonUtils.checkBill before registration. When the result code is
     * "00" it builds the registration request and starts RegisterPackageTask; the other codes show
     * dialogs, and some of them route to login or to the parent's page 1.
     */
    public class CheckBillTask extends AsyncTask {
        public final RecentBillFragment fragment = RecentBillFragment.this;
        LoadingDialog loadingHelper;
        long accountNumber;
        String serviceCode;
        String provinceCode;
        String phoneNumber;

        public CheckBillTask(long accountNumber, String serviceCode, String provinceCode, String phoneNumber) {
            // Each check creates its own LoadingDialog from the activity.
            loadingHelper = new LoadingDialog(getActivity());
            this.accountNumber = accountNumber;
            this.serviceCode = serviceCode;
            this.provinceCode = provinceCode;
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            loadingHelper.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Only accountNumber, serviceCode and the session's wallet id go into the check;
            // provinceCode is kept for the registration request built afterwards.
            String out = JsonUtils.checkBill(accountNumber, serviceCode, SessionManager2.getInstance(getActivity()).getWalletId());

            CheckBillResponse checkBillResponse = null;
            try {
                Gson gson = new Gson();
                checkBillResponse = gson.fromJson(out, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return checkBillResponse;
        }

        @Override
        protected void onCancelled() {
            loadingHelper.dismiss();
        }

        @Override
        protected void onPostExecute(final Object result) {
            CheckBillResponse checkBillResponse = (CheckBillResponse) result;
            // The spinner is dismissed before branching, so a following dialog or the
            // RegisterPackageTask spinner never overlaps it.
            loadingHelper.dismiss();
            if (checkBillResponse != null && checkBillResponse.getErrorCode() != null) {
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // The request is built from a value from AppHelper.appendRandomUuid; the
                    // AppHelper.normalizeAndReplaceTwice result with colons removed and trimmed;
                    // the session phone; "6"; the wallet id as text; 1; the service code; "APP";
                    // two zero longs; provinceCode, which holds the payment code here; and
                    // selectedProvince's id and name.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                        AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                        SessionManager2.getInstance(getActivity()).getPhone(),
                        "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(),
                        1, serviceCode, "APP", 0L, 0L,
                        provinceCode,
                        selectedProvince.getProvinceId(), selectedProvince.getProvinceName());
                    // Kept in registerTask so the registration task can clear it when it finishes
                    // or is cancelled.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                }
                else if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {
                    // Code "35" shows a two-button dialog whose positive button requests a login;
                    // unlike the four session codes it leaves the logged-in flag as it is. The
                    // negative button text comes from AppHelper.setButtonDecodedText, and the
                    // negative button only closes the dialog.
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("");
                    }

                    AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(
                        new AlertTwoButtonDialog.NegativeClickListener(dialog,
                            () -> {
                            }));
                    dialog.positiveButton.setOnClickListener(
                        new AlertTwoButtonDialog.PositiveClickListener(dialog,
                            () -> {
                                BaseActivity activity = (BaseActivity) getActivity();
                                activity.requestLogin(100, false);
                            }));
                    dialog.show();
                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("112") ||
                    checkBillResponse.getErrorCode().equalsIgnoreCase("111") ||
                    checkBillResponse.getErrorCode().equalsIgnoreCase("102") ||
                    checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // The session flag is cleared immediately, so the list falls back to the
                    // signed-out state on the next resume even without tapping confirm.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(
                        "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(messageDialog,
                            () -> {
                                BaseActivity activity = (BaseActivity) getActivity();
                                activity.requestLogin(100, false);
                            }));
                    messageDialog.show();
                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                    // Code "34" shows the server description, or the busy message, and its confirm
                    // button moves a parent TelecomInvoiceFragment to page 1, the same page the
                    // successful registration leads to.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    if (checkBillResponse.getErrorDescription() != null) {
                        messageDialog.setMessage(checkBillResponse.getErrorDescription());
                    } else {
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(messageDialog,
                            () -> {
                                if (getParentFragment() instanceof TelecomInvoiceFragment) {
                                    ((TelecomInvoiceFragment) getParentFragment()).selectPage(1);
                                }
                            }));
                    messageDialog.show();
                } else {
                    // Any other code shows the server description, or the busy message when the
                    // description is null, and the confirm button only closes the dialog.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.app_name));
                    if (checkBillResponse.getErrorDescription() != null) {
                        messageDialog.setMessage(checkBillResponse.getErrorDescription());
                    } else {
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(messageDialog,
                            () -> {
                            }));
                    messageDialog.show();
                }
            } else {
                // A null check response, from an empty reply or a parse failure, or a null error
                // code shows the busy message and starts no registration.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(
                    new MessageDialog.DialogButtonListener(messageDialog,
                        () -> {
                        }));
                messageDialog.show();
            }
        }
    }
}

/*
 * Shows the logged-in user's recent telecom bill reminders and runs bill inquiry and autopay
 * registration, each network call in an AsyncTask inner class that updates this fragment's views
 * and fields when it completes. onCreateView builds the view once, and onResume calls
 * refreshRecent, which either starts GetRemindTask or shows the empty layout with a login button.
 * InquireBillTask turns a bill lookup into one of three outcomes, chosen by the response code and
 * the autopay flag: an error dialog, an autopay confirmation, or a payment fragment added on the
 * back stack. CheckBillTask checks a customer code and, on code 00, starts RegisterPackageTask,
 * which is kept in registerTask until it ends. The tasks share the autopay flag, province,
 * inquireId, remindItems and the task references.
 */
package app.billing.inquire;


import androidx.fragment.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.remind.adapter.RemindAdapter;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.text.StringUtils;
import app.util2.BillDetailListType;

/**
 * Each task class is an inner class, so it reads and writes this fragment's fields and calls
 * getContext or getActivity when its result arrives on the main thread.
 */
public class RecentBillFragment3 extends Fragment {
    /**
     * Inflated only on the first onCreateView and returned again on later calls; onDestroyView
     * detaches it from its container so the same instance can be reused.
     */
    public View rootView;
    /**
     * Loading dialog used only by GetRemindTask. It is created lazily in onResume, so it stays
     * null until the first resume.
     */
    public LoadingDialog progressDialog;
    public View recentLayout;
    public RecyclerView recyclerView;
    public UIV3TextTransparentButton button2;
    public UIV3TextView noteText;
    public View emptyLayout;
    /**
     * Backing list handed to RemindAdapter. GetRemindTask replaces its contents in place only when
     * a response yields at least one item, so a response with no qualifying item keeps the earlier
     * entries.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Read from the AUTOPAY argument. When true, an inquiry with code 00 or 08 opens the autopay
     * confirmation instead of the payment screen, and the flag is also passed to RemindAdapter.
     */
    public boolean autopay = false;
    /**
     * Assigned by CheckBillTask before it starts the registration; RegisterPackageTask sets it
     * back to null when it finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;
    /**
     * Set to null by InquireBillTask on completion and on cancel.
     */
    public InquireBillTask inquireTask = null;
    /**
     * Inquiry id from the last response that opened the payment screen; it is forwarded to the
     * payment fragment under the key billingInquireResponse.
     */
    public String inquireId = "";
    /**
     * Starts as an empty Province. Its id and name feed the autopay confirmation and the
     * registration request, and its name goes into the payment bundle, while the bundle's
     * provinceId key takes InquireBillTask's own provinceId instead.
     */
    public Province province = new Province();

    /**
     * Needs onCreateView to have run, because it touches noteText, button2 and both layouts. When
     * logged in, the layouts stay as they are until GetRemindTask's result picks one; when logged
     * out, the empty layout shows at once and no request is sent.
     */
    public void refreshRecent() {
        SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
        if(sessionManager.isLoggedIn()){
            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            String serviceInfo = "";
            // serviceInfo starts empty and is replaced by whatever AppHelper builds from the
            // session.
            serviceInfo = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), serviceInfo);
            noteText.setText("");
            button2.setText("");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when hosted inside a TelecomCheckFragment. The instanceof test is
                    // false for a null parent, so in any other host the tap does nothing.
                    if(RecentBillFragment3.this.getParentFragment() != null && RecentBillFragment3.this.getParentFragment() instanceof TelecomCheckFragment) {
                        ((TelecomCheckFragment)RecentBillFragment3.this.getParentFragment()).selectPage(0);
                    }
                }
            });
            // Only phone, email and serviceInfo carry values; the other three request fields are
            // empty strings.
            GetRemindRequest request = new GetRemindRequest("", "", phone, email, serviceInfo, "");
            new GetRemindTask(request).execute();
        } else {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("");
            button2.setText("");
            // The logged-out button asks the hosting activity for login; the cast needs the
            // activity to be a BaseActivity, or a ClassCastException is thrown on tap.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and wired only on the first call. Later calls return the cached
        // rootView with its adapter intact, so any setup added inside this block does not rerun
        // when the view is re-created.
        if(rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            // getArguments must be non-null here, so the fragment has to be created with an
            // arguments Bundle; a missing AUTOPAY key reads as false.
            autopay = getArguments().getBoolean("AUTOPAY");
            recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rvRecent);
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(llm);
            recentLayout = rootView.findViewById(ViewIds.llRecent);
            emptyLayout = rootView.findViewById(ViewIds.rlEmpty);
            // Both layouts start hidden so nothing shows until refreshRecent or GetRemindTask
            // picks one.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteText = (UIV3TextView)rootView.findViewById(ViewIds.tvNote);
            button2 = (UIV3TextTransparentButton)rootView.findViewById(ViewIds.button);
            button2.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
            button2.applyPrimaryColor();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the container that still holds the cached rootView, because a View can have only
        // one parent. Without this, returning the same view from onCreateView into a new container
        // would throw IllegalStateException. removeAllViews removes every child of that container,
        // not only rootView.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created before refreshRecent starts GetRemindTask, which shows and dismisses this
        // dialog.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        // Runs on every resume, so the reminder list is requested again each time the fragment
        // comes back to the foreground.
        refreshRecent();
    }

    /**
     * Fetches a bill by customer, province and service type off the main thread, then routes the
     * raw response in onPostExecute. It uses its own LoadingDialog, separate from the fragment's,
     * and clears inquireTask on cancel or completion.
     */
    public class InquireBillTask extends AsyncTask<String, Void, String> {
        public final RecentBillFragment3 owner = RecentBillFragment3.this;
        public final LoadingDialog progressDialog = new LoadingDialog(getContext());
        public String provinceId;
        public final String customerId;
        public final String serviceType;

        /**
         * All four arguments must be non-null, since trim is called on each.
         */
        public InquireBillTask(String pId, String cId, String sType, String subProductType) {
            provinceId = pId.trim();
            serviceType = sType.trim();
            customerId = cId.trim();
            subProductType.trim();
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Any params passed to execute are ignored; the request is built only from the trimmed
            // constructor values, with an empty string as the last argument.
            String s = FenbeNoApi.inquireBillByProvince(customerId, provinceId, serviceType, "");
            Log.e("------OUT", s);
            return s;
        }

        @Override
        public void onCancelled() {
            inquireTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final String s) {
            inquireTask = null;
            progressDialog.dismiss();
            boolean isChuaNop = true;
            InquireResponseV2 inquireResponseV2 = null;

            // A null response clears isChuaNop, so the check below shows the same error dialog for
            // both null and an empty string. equalsIgnoreCase returns false for null, and the flag
            // covers that case.
            if (s == null) {
                isChuaNop = false;
            }

            if ("".equalsIgnoreCase(s) | !isChuaNop) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("");
                }
                dialog.confirmButton.setText(StringUtils.normalize(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
                return;
            }
            // A parse exception is logged and treated like a null result, so it falls into the
            // first dialog branch below.
            try {
                Type t = InquireResponseV2.class;
                inquireResponseV2 = JsonUtils.wrap(InquireResponseV2.class).cast(new Gson().fromJson(s, t));

            } catch (Exception e) {
                Log.e("", e.getMessage());
                inquireResponseV2 = null;
            }
            if (inquireResponseV2 == null) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("");
                }
                dialog.confirmButton.setText(StringUtils.normalize(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {

                    }
                }));
                dialog.show();
            } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                // Code 00 branch. With autopay on, it only opens the confirmation and returns;
                // otherwise it needs a non-null bill amount before it builds the payment screen.
                progressDialog.dismiss();
                if (autopay) {
                    // bill_code falls back to customerId. A paymentCode of null or an empty string
                    // keeps the customer id, while a non-empty one replaces it; the result is both
                    // shown in the dialog and passed to InquiryConfirmA.
                    String bill_code = customerId;
                    try {
                        if ((inquireResponseV2.getPaymentCode() != null) && (!TextUtils.isEmpty(inquireResponseV2.getPaymentCode())))
                            bill_code = inquireResponseV2.getPaymentCode();
                    } catch (Exception e) {
                    }
                    JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponseV2.getServiceCode(), province.getProvinceId(), bill_code, inquireResponseV2.getNameCustomer(), new InquiryConfirmA(this, bill_code, inquireResponseV2));
                    return;
                }
                // A null amount stops here with a dialog, before any bill details are converted or
                // any fragment is added.
                if (inquireResponseV2.getBillAmount() == null) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("");
                    }
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                        @Override
                        public void action() {
                        }
                    }));
                    dialog.show();
                    return;
                }
                // Gson reads the raw billDetails data as a list of BillDetailV2, using the type
                // token from BillDetailListType. AppHelper copies each entry into a new BillDetail
                // and adds it to billDetails; a null list leaves billDetails empty. The converted
                // list is then stored back through setBillDetails.
                Type t = new BillDetailListType().getType();
                List<BillDetailV2> billDetailsV2s = new Gson().fromJson(inquireResponseV2.billDetails, t);
                ArrayList<BillDetail> billDetails = new ArrayList<>();
                if (billDetailsV2s != null) {
                    for (BillDetailV2 billDetailsV2 : billDetailsV2s) {
                        BillDetail billDetail = new BillDetail();
                        AppHelper.fillBillDetailAndAdd(billDetailsV2, billDetail, billDetails, billDetail);
                    }
                }
                inquireResponseV2.setBillDetails(billDetails);
                inquireId = inquireResponseV2.getInquireId();


                // Only the bill amount is set directly here. AppHelper.fillInquireResponse fills
                // in the rest from inquireResponseV2 and returns the payment fragment to open.
                InquireResponse inquireResponse = new InquireResponse();
                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                Bundle bundle;
                Fragment payFragment = AppHelper.fillInquireResponse(inquireResponse, customerId, inquireResponseV2, inquireResponseV2);
                // Province name comes from the fragment's province field, while provinceId,
                // serviceType and customerId come from this task's trimmed values.
                bundle = new Bundle();
                AppHelper.putProvinceName(province, new StringBuilder().append(""), bundle, "provinceName");
                bundle.putString("provinceId", provinceId);
                bundle.putString("serviceType", serviceType);
                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                bundle.putString("customerId", customerId);
                bundle.putSerializable("inquireResponse", inquireResponse);
                bundle.putString("billingInquireResponse", inquireId);
                payFragment.setArguments(bundle);


                // Using add rather than replace keeps this fragment beneath the payment screen,
                // and addToBackStack lets Back remove the payment fragment and return here. The
                // fragment must still be attached when the response arrives, since getActivity is
                // dereferenced.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack((String) null);
                transaction.add(ViewIds.fragment, payFragment, null);
                transaction.commit();
            } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                // Code 08 branch. It shows the same autopay confirmation as 00, with no
                // bill-amount check. Its non-autopay path opens the payment fragment without
                // converting billDetails.
                if (autopay) {
                    String bill_code = customerId;
                    try {
                        if ((inquireResponseV2.getPaymentCode() != null) && (!TextUtils.isEmpty(inquireResponseV2.getPaymentCode())))
                            bill_code = inquireResponseV2.getPaymentCode();
                    } catch (Exception e) {
                    }
                    JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponseV2.getServiceCode(), province.getProvinceId(), bill_code, inquireResponseV2.getNameCustomer(), new InquiryConfirmA(this, bill_code, inquireResponseV2));
                } else {
                    inquireId = inquireResponseV2.getInquireId();
                    InquireResponse inquireResponse = new InquireResponse();
                    inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                    Fragment payFragment = AppHelper.fillInquireResponse(inquireResponse, customerId, inquireResponseV2, inquireResponseV2);
                    Bundle bundle = new Bundle();
                    AppHelper.putProvinceName(province, new StringBuilder().append(""), bundle, "provinceName");
                    bundle.putString("provinceId", provinceId);
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquireResponse", inquireResponse);
                    bundle.putString("billingInquireResponse", inquireId);
                    payFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.add(ViewIds.fragment, payFragment, null);
                    transaction.commit();
                }
            } else {
                // Any other response code, a null code included, ends here. The message is looked
                // up in AppConstants.bankResponseMessages by the code, with a fixed fallback text
                // when the map has no entry.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                dialog.setMessage(AppConstants.bankResponseMessages.get(inquireResponseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : AppConstants.bankResponseMessages.get(inquireResponseV2.getResponseCode()));
                dialog.confirmButton.setText(StringUtils.normalize(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {

                    }
                }));
                dialog.show();
            }
        }
    }
    /**
     * Loads the recent reminder list for the request built in refreshRecent and decides whether
     * recentLayout or emptyLayout is shown. It shares the fragment's progressDialog rather than
     * owning one.
     */
    public class GetRemindTask extends AsyncTask<String, Void, String> {
        public final RecentBillFragment3 owner = RecentBillFragment3.this;
        public GetRemindRequest request;
        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing first means a dialog still open from an earlier run is reset, not shown
            // twice; the null check covers a call made before onResume has created the dialog.
            if(progressDialog != null) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            // Any params passed to execute are ignored; only the stored request is sent.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String s) {
            // Wrapped in try so that a failure to dismiss does not stop the result from being
            // handled.
            try {
                progressDialog.dismiss();
            } catch(Exception e) {}

            // A null or empty response shows a retry dialog and leaves the layouts unchanged.
            if(TextUtils.isEmpty(s)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.confirmButton.setText(StringUtils.normalize(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {

                    }
                }));
                dialog.show();
                return;
            }

            try {
                Type dType = GetRemindResponse.class;
                GetRemindResponse getRemindResponse = JsonUtils.wrap(GetRemindResponse.class).cast(new Gson().fromJson(s, dType));
                // Nothing happens unless the response and its error code are non-null. Error codes
                // other than 00 and the four session codes also fall through without any change,
                // and the outer catch swallows any exception thrown in this block.
                if(getRemindResponse != null && getRemindResponse.getErrorCode() != null) {
                    if(getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindGroupItems> remindGroupItemsList = getRemindResponse.getRemindGroupItems();
                        List<RemindItem> items = new ArrayList<>();
                        // A group contributes only when its count parses to a positive int, and
                        // then only its items whose service code is 1. For example, count "2" with
                        // two items of code 1 adds both; count "0" adds nothing even if the list
                        // has items, and a non-numeric count makes Integer.valueOf throw, so the
                        // catch skips that group.
                        if(remindGroupItemsList != null && remindGroupItemsList.size() > 0) {
                            for(RemindGroupItems remindGroupItems : remindGroupItemsList) {
                                String count = remindGroupItems.getCount();
                                if(!TextUtils.isEmpty(count)) {
                                    try {
                                        int iValue = Integer.valueOf(count);
                                        if(iValue > 0) {
                                            List<RemindItem> remindItemList = remindGroupItems.getListItems();
                                            if(remindItemList != null && remindItemList.size() > 0) {
                                                for(RemindItem remind : remindItemList) {
                                                    // Each item takes its service code, provider code
                                                    // and group name from its group before the filter
                                                    // runs. A null group service code makes
                                                    // equalsIgnoreCase throw, and the catch then skips
                                                    // the rest of that group.
                                                    remind.setServiceCode(remindGroupItems.getServiceCode());
                                                    remind.setServiceProviderCode(remindGroupItems.getServiceProviderCode());
                                                    remind.setGroupName(remindGroupItems.getGroupName());
                                                    // only telecom bills (service code "1") are listed here
                                                    if(remind.getServiceCode().equalsIgnoreCase("1"))
                                                        items.add(remind);
                                                }
                                            }
                                        }
                                    } catch(Exception e) {

                                    }
                                }
                            }
                            // Contents are replaced in place only when at least one item
                            // qualified. A response whose items are all filtered out keeps the
                            // earlier list, so recentLayout still shows if that list was
                            // non-empty.
                            if (remindItems != null && items.size() > 0) {
                                remindItems.clear();
                                remindItems.addAll(items);
                            }


                            if (remindItems != null && remindItems.size() > 0) {
                                recentLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                // A new adapter wrapping the same remindItems list is created on
                                // every successful load; ProvinceRemindHandlerB receives this
                                // task, and autopay is passed through.
                                RemindAdapter remindAdapter = new RemindAdapter(getContext(), remindItems, new ProvinceRemindHandlerB(this), autopay);
                                recyclerView.setAdapter(remindAdapter);
                            } else {
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null or empty group list shows the empty layout without touching
                            // remindItems.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                    } else if(getRemindResponse.getErrorCode().equalsIgnoreCase("112") || getRemindResponse.getErrorCode().equalsIgnoreCase("102") || getRemindResponse.getErrorCode().equalsIgnoreCase("111") || getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                        // session expired
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        // Confirming asks the activity for login with the same arguments that the
                        // logged-out button in refreshRecent uses.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        }
                        dialog.confirmButton.setText(StringUtils.normalize(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                            @Override
                            public void action() {
                                ((BaseActivity)getActivity()).requestLogin(100, false);
                            }
                        }));
                        dialog.show();
                    }
                }
            }catch(Exception e) {}
        }
    }
    /**
     * Sends the autopay registration request built by CheckBillTask and reports the outcome. It
     * owns its LoadingDialog and clears registerTask on cancel or completion.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final RecentBillFragment3 fragment = RecentBillFragment3.this;

        public RegisterMemberListPackageRequest request;
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... strings) {
            RegisterMemberPackageResponse response = null;
            // The raw JSON is fetched and parsed off the main thread. A parse exception leaves
            // response null, which onPostExecute treats like no response and answers with the
            // retry message.
            String responseInJson = JsonUtils.registerMemberPackage(request);
            try {
                response = new Gson().fromJson(responseInJson, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse responseCode) {
            registerTask = null;
            progressDialog.dismiss();
            MessageDialog messageDialog;
            // On code 00, a success dialog's confirm button runs AutoPayOpenListener2. The four
            // session codes clear the login flag and use AutoPayBaseCallback, and any other code
            // shows the server's error description, or the retry text when that description is
            // null.
            if (responseCode != null && responseCode.getErrorCode()!=null) {
                if (responseCode.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    // Only the success dialog gets the green button background.
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new AutoPayOpenListener2(this)));
                    dialog.show();
                } else if (responseCode.getErrorCode().equalsIgnoreCase("112") || responseCode.getErrorCode().equalsIgnoreCase("111") ||responseCode.getErrorCode().equalsIgnoreCase("102") || responseCode.getErrorCode().equalsIgnoreCase("900")) {
                    // session expired
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setConfirmText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new AutoPayBaseCallback(this)));
                    messageDialog.show();
                } else {
                    messageDialog = new MessageDialog(getActivity());
                    Button okBtn = messageDialog.confirmButton;
                    if (okBtn != null) {
                        okBtn.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(StringIds.app_name));
                    messageDialog.setMessage(responseCode.getErrorDescription() != null ? (CharSequence) responseCode.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new app.billing.inquire.EmptyActionCallback()));
                    messageDialog.show();
                }
            } else {
                // Reached for a null response or a null error code.
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setConfirmText(getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(getString(StringIds.app_name));
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallback()));
                messageDialog.show();
            }
        }
    }

    /**
     * Checks a customer code for autopay using the user id and the session's wallet id. It then
     * starts RegisterPackageTask, asks for confirmation, or shows a message, and dismisses its own
     * LoadingDialog before any of these.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final RecentBillFragment3 fragment = RecentBillFragment3.this;
        public final RecentBillFragment3 outer = RecentBillFragment3.this;

        public long userId;
        public String customerCode;
        public String customerName;
        public String providerCode;

        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public CheckBillTask(long userId, String customerCode, String providerCode, String customerName) {
            this.userId = userId;
            this.customerCode = customerCode;
            this.providerCode = providerCode;
            this.customerName = customerName;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public CheckBillResponse doInBackground(String... strings) {
            CheckBillResponse response = null;
            // The wallet id is read from the session here, on the background thread; any params
            // passed to execute are ignored.
            String responseInJson = JsonUtils.checkBill(userId, customerCode, SessionManager2.getInstance(getActivity()).getWalletId());
            try {
                response = new Gson().fromJson(responseInJson, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(CheckBillResponse responseCode) {
            progressDialog.dismiss();
            MessageDialog dialog;
            if (responseCode != null && responseCode.getErrorCode()!=null) {
                if (responseCode.getErrorCode().equalsIgnoreCase("00")) {
                    // On 00, the registration request combines the session phone and wallet id,
                    // this task's customer and provider codes, and the fragment's province id and
                    // name. The second argument is an AppHelper result with every colon removed,
                    // then trimmed. Literals such as "6", 1, "APP" and the two 0L values are
                    // passed as they stand.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(),
                            1, customerCode, "APP", 0L, 0L, providerCode, province.getProvinceId(), province.getProvinceName());
                    // Storing the task in registerTask lets its onPostExecute and onCancelled set
                    // it back to null when it ends.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (responseCode.getErrorCode().equalsIgnoreCase("35")) {
                    // Code 35 asks for confirmation: the negative button gets an
                    // EmptyClickListener, and the positive one hands this task to
                    // RecentBill3AutoPayClickListener.
                    final AlertTwoButtonDialog confirmDialog = new AlertTwoButtonDialog(getContext());
                    confirmDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    if (confirmDialog.messageText != null) {
                        confirmDialog.messageText.setText("");
                    }
                    AppHelper.setButtonDecodedText("", confirmDialog.negativeButton, confirmDialog);
                    confirmDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                    confirmDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(confirmDialog, new app.remind.adapter.EmptyClickListener()));
                    confirmDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(confirmDialog, new RecentBill3AutoPayClickListener(this)));
                    confirmDialog.show();
                } else if (responseCode.getErrorCode().equalsIgnoreCase("112") || responseCode.getErrorCode().equalsIgnoreCase("111") ||responseCode.getErrorCode().equalsIgnoreCase("102") || responseCode.getErrorCode().equalsIgnoreCase("900")) {
                    // session expired
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    // For the four session codes the login flag is already cleared, and
                    // BaseActivityErrorCallback receives this task when the user confirms.
                    dialog = new MessageDialog(getActivity());
                    dialog.setConfirmText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BaseActivityErrorCallback(this)));
                    dialog.show();
                } else if (responseCode.getErrorCode().equalsIgnoreCase("34")) {
                    // Code 34 shows the error description like the generic branch below, but its
                    // confirm button runs OpenAutoPayFromDetailCallback instead of NoOpCallbackF.
                    dialog = new MessageDialog(getActivity());
                    Button okBtn = dialog.confirmButton;
                    if (okBtn != null) {
                        okBtn.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(responseCode.getErrorDescription() != null ? (CharSequence) responseCode.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OpenAutoPayFromDetailCallback(this)));
                    dialog.show();
                }
                else {
                    dialog = new MessageDialog(getActivity());
                    Button okBtn = dialog.confirmButton;
                    if (okBtn != null) {
                        okBtn.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(responseCode.getErrorDescription() != null ? (CharSequence) responseCode.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallbackF()));
                    dialog.show();
                }
            } else {
                // A null response or a null error code, including a parse failure in
                // doInBackground, shows the fixed retry message.
                dialog = new MessageDialog(getActivity());
                dialog.setConfirmText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback4()));
                dialog.show();
            }
        }
    }
}

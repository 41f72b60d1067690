/*
 * Shows the logged-in user's recent bill reminders as a list, and turns a tapped reminder into a
 * bill inquiry that opens a result screen or, in auto-pay mode, registers automatic payment.
 * onResume calls loadRecentBills, which starts RecentRemindTask; its result fills recentItems and
 * the RecyclerView adapter, and a click starts InquireTask. InquireTask sends the result down one
 * of two parsing paths, decided by the serviceCode inside the reply, and either pushes a result
 * fragment or shows a confirmation that ends in RegisterPackageTask. CheckBillTask checks a bill
 * first and then hands the same kind of registration request to RegisterPackageTask. The tasks
 * share the fragment fields registerTask, inquireTask, inquireId, province and autoPay, and all
 * their UI work runs in onPostExecute on the main thread.
 */
package app.billing.inquire;



import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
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

import p.o.c.w.JsonUtils;
import app.remind.adapter.RemindAdapter;
import app.res2.R;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.autopay.ConfirmRegisterListener;
import app.ui.common.SingleActionListener;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.util2.BillDetailListType;
/**
 * Fragment whose view is inflated once and kept in rootView, so the same widgets and the same
 * recentItems list survive across view recreation. The autoPay flag, read from the arguments,
 * decides whether a successful inquiry opens a payment result screen or an auto-pay registration
 * confirmation.
 */
public class RecentBillFragment4 extends Fragment {

    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Backing list handed to RemindAdapter. It is cleared and refilled in place, and only when a
     * fresh load yields at least one matching item.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    /**
     * Last registration task started. RegisterPackageTask sets it back to null when it finishes or
     * is cancelled, and the negative button of the code "35" dialog in CheckBillTask also clears
     * it.
     */
    public RegisterPackageTask registerTask;
    /**
     * Shared loading dialog for RecentRemindTask, created lazily in onResume. RegisterPackageTask,
     * CheckBillTask and InquireTask each declare their own dialog field, which hides this one
     * inside those classes.
     */
    public LoadingDialog progressDialog;
    /**
     * Copied from the "AUTOPAY" argument in onCreateView. It is passed to RemindAdapter and
     * switches InquireTask between showing a result fragment and showing the auto-pay registration
     * dialog.
     */
    public boolean autoPay = false;

    /**
     * Exactly one of these two is made visible once a load finishes: recentLayout when there are
     * reminders, emptyView when the list is empty or the user is logged out. onCreateView hides
     * both until then.
     */
    public View recentLayout, emptyView;

    public UIV3TextView noteView;
    public UIV3TextTransparentButton actionButton;

    /**
     * Starts a fresh reminder load for a logged-in user, or switches to the empty view with a
     * login prompt otherwise. Either way the note text and the action button are reset, and the
     * button's click handler is replaced, so its action always matches the current login state.
     */
    public void loadRecentBills() {
        SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            // get new recent bill
            noteView.setText("");
            actionButton.setText("");
            // When logged in, the action button moves the enclosing BillPaymentTabsFragment to its
            // first page. If the parent is some other fragment the click does nothing.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instanceof test alone already rejects a null parent, so the explicit
                    // null check adds no further case.
                    if (getParentFragment() != null && getParentFragment() instanceof BillPaymentTabsFragment) {
                        ((BillPaymentTabsFragment) getParentFragment()).setCurrentPage(0);
                    }
                }
            });
            // Phone, email and the service string built by AppHelper.appendServiceValue identify
            // the customer in the reminder request. The other constructor arguments are left
            // blank.
            String customerMSISDN = sessionManager.getPhone();
            String cutomerEmail = sessionManager.getEmail();
            String customerType = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
            final GetRemindRequest request = new GetRemindRequest("", "", customerMSISDN, cutomerEmail, customerType, "");
            // The request runs off the main thread; the list and the empty view are updated only
            // later, in RecentRemindTask.onPostExecute.
            new RecentRemindTask(request).execute();
        } else {
            // require user login to continue
            recentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            noteView.setText("");
            actionButton.setText("");
            // The button starts the host BaseActivity's login flow. This cast throws
            // ClassCastException if the fragment is hosted by any other activity type.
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
        // The view and its widgets are built only on the first call. Later calls return the same
        // rootView, and onDestroyView detaches it from its old parent so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_history_uiv3, container, false);
            // getArguments() must be non-null here. A fragment created without an arguments Bundle
            // throws NullPointerException, and a Bundle without the key gives false.
            autoPay = getArguments().getBoolean("AUTOPAY");
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyView = rootView.findViewById(R.id.rlEmpty);
            // Both panels start hidden; the first load result or the logged-out branch of
            // loadRecentBills decides which one appears.
            recentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            noteView = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            actionButton = (UIV3TextTransparentButton) rootView.findViewById(R.id.button);
            // The dashed outline background and the primary colour are set once at inflation time;
            // loadRecentBills changes only the button's text and click handler afterwards.
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.applyPrimaryColor();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The retained rootView still holds a reference to its old container after the fragment
        // view is destroyed. Detaching it here lets the next onCreateView return the same view
        // without the error raised when a child that already has a parent is added to a new one.
        super.onDestroyView();

        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                // removeAllViews empties the whole parent container, not only rootView, so any
                // sibling views in that container are removed as well.
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is created once and reused by every RecentRemindTask, because this fragment
        // instance keeps the field across resumes.
        if (progressDialog == null)
            progressDialog = new LoadingDialog(getContext());

        // Reloading on every resume picks up a login finished in another screen and refreshes the
        // list when the user returns from a result fragment.
        loadRecentBills();
    }

    /**
     * Fetches recent reminders in the background and, on the main thread, filters them, rebuilds
     * the adapter, or handles busy and session-expired replies. It reads and writes the outer
     * fragment's recentItems, views, progressDialog and inquireTask fields.
     */
    public class RecentRemindTask extends AsyncTask<String, Void, String> {
        public final RecentBillFragment4 owner = RecentBillFragment4.this;
        public GetRemindRequest request;

        public RecentRemindTask(GetRemindRequest getRemindRequest) {
            this.request = getRemindRequest;
        }

        @Override
        public void onPreExecute() {
            // Show Progress Dialog
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            // Network call run on the worker thread. An empty result is treated in onPostExecute
            // as a busy server.
            String results = RemindServiceCommon.getRecentList(request);
            return results;
        }

        @Override
        public void onPostExecute(String results) {
            try {
                // Exceptions are swallowed so that a missing dialog or a window that is already
                // gone does not stop the reply from being processed.
                progressDialog.dismiss();
            } catch (Exception e) {
            }

            // An empty or null reply shows the retry message in a one-button dialog. The list
            // views keep whatever state they had.
            if (TextUtils.isEmpty(results)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setText(StringUtils.decode(""));
                dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
            } else {
                try {
                    Gson jsonParser = new Gson();
                    // The JSON is mapped to GetRemindResponse with Gson and then passed through
                    // the JsonUtils.wrap(...).cast step. A parse exception drops to the outer
                    // catch, and the screen is left unchanged.
                    GetRemindResponse getRemindResponse = JsonUtils.wrap(GetRemindResponse.class).cast(jsonParser.fromJson(results, (Type) GetRemindResponse.class));

                    // A reply without an error code falls through every branch silently, as does
                    // any code other than "00" and the four session codes.
                    if (getRemindResponse != null && getRemindResponse.getErrorCode() != null) {
                        // Code "00" is success. Reminder items are gathered from every group whose
                        // count field parses to a positive integer.
                        if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {

                            List<RemindGroupItems> groupItemsList = getRemindResponse.getRemindGroupItems();
                            List<RemindItem> detailList = new ArrayList<RemindItem>();
                            if (groupItemsList != null && groupItemsList.size() > 0) {
                                for (RemindGroupItems items : groupItemsList) {
                                    // The group count arrives as a string. A non-numeric value
                                    // throws NumberFormatException, which the inner catch
                                    // swallows, skipping only that group; for example, "3" admits
                                    // the group, while "0" or "abc" skip it.
                                    String service = items.getCount();
                                    if (!TextUtils.isEmpty(service)) {
                                        try {
                                            int t = Integer.valueOf(service);
                                            if (t > 0) {
                                                List<RemindItem> list = items.getListItems();

                                                if (list != null && list.size() > 0) {
                                                    for (RemindItem item : list) {
                                                        // Group-level service code, provider code and group
                                                        // name are copied onto every item before filtering,
                                                        // so each item carries enough data for the later
                                                        // click to build an InquireTask on its own.
                                                        item.setServiceCode(items.getServiceCode());
                                                        item.setServiceProviderCode(items.getServiceProviderCode());
                                                        item.setGroupName(items.getGroupName());
                                                        // Because && binds tighter than ||, an item is kept
                                                        // when its service code is "2", or when it is "32"
                                                        // and its provider code also equals the compared
                                                        // value. A null service code on an item throws here;
                                                        // the inner catch then abandons the rest of that
                                                        // group, but items already added stay.
                                                        boolean isCutom = item.getServiceCode().equalsIgnoreCase("2") || item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase("");
                                                        if (isCutom) detailList.add(item);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }

                                // The list is replaced only when this load produced at least one
                                // item. A load yielding zero items leaves the previous contents in
                                // place, so if three items were shown before, those three are
                                // shown again and recentLayout stays visible.
                                if (recentItems != null && detailList.size() > 0) {
                                    recentItems.clear();
                                    recentItems.addAll(detailList);
                                }

                                if (recentItems != null && recentItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);

                                    // A new adapter is built on each successful load. A click
                                    // starts InquireTask with the item's provider code as the
                                    // first and fourth arguments, its customer code second and its
                                    // service code third, and stores the task in the fragment's
                                    // inquireTask field.
                                    RemindAdapter adapter = new RemindAdapter(getContext(), recentItems, new RemindAdapter.OnRemindClickListener() {
                                        @Override
                                        public void onRemindClick(RemindItem item) {
                                            inquireTask = new InquireTask(item.getServiceProviderCode(), item.getCustomerCode(), item.getServiceCode(), item.getServiceProviderCode());
                                            inquireTask.execute();
                                        }
                                    }, autoPay);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // Both the no-matching-items case and the empty group list end
                                    // on the empty view, unless older items survived the
                                    // replacement rule above.
                                    recentLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recentLayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("112") || getRemindResponse.getErrorCode().equalsIgnoreCase("102") || getRemindResponse.getErrorCode().equalsIgnoreCase("111") || getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                            // The login flag is cleared before the dialog appears, so the next
                            // onResume takes the logged-out branch even if the dialog is dismissed
                            // without logging in.
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            dialog.button.setText(StringUtils.decode(""));
                            dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                                @Override
                                public void action() {
                                    ((BaseActivity) getActivity()).requestLogin(100, false);
                                }
                            }));
                            dialog.show();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onCancelled() {
            // progressDialog is the fragment-level dialog, which onResume created before this task
            // could run.
            progressDialog.dismiss();
        }
    }

    /**
     * Sends an auto-pay registration request built by one of the callers and reports success,
     * expired session or a server error in a dialog. It has its own loading dialog, which hides
     * the fragment field of the same name inside this class.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public RegisterMemberListPackageRequest request = null;
        public LoadingDialog progressDialog = null;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
            // The dialog is built from getActivity() in the constructor, so the task must be
            // created while the fragment is attached.
            this.progressDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... strings) {

            RegisterMemberPackageResponse response = null;
            // JsonUtils.registerMemberPackage does the network call on the worker thread. Its
            // string reply is parsed with Gson, and a parse failure leaves response null, which
            // onPostExecute reports with the retry dialog.
            String xmlData = JsonUtils.registerMemberPackage(request);

            try {
                Gson jsonParser = new Gson();
                response = jsonParser.fromJson(xmlData, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            // Clearing registerTask on cancel and on completion marks that no registration is in
            // flight any longer.
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            registerTask = null;
            progressDialog.dismiss();

            // A null reply or a reply without an error code shows the retry message and returns
            // early, so the code comparisons below never see a null code.
            if (response == null || response.getErrorCode() == null) {
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {

                    }
                }));
                dialog.show();
                return;
            }

            // Code "00" means the registration succeeded; the success dialog gets a green button
            // background, and its button only closes the dialog.
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                final OneButtonDialog emptyAddressDialog = new OneButtonDialog(getContext());
                emptyAddressDialog.setTitle("");
                if (emptyAddressDialog.messageView != null)
                    emptyAddressDialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                emptyAddressDialog.button.setText(StringUtils.decode(""));
                emptyAddressDialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                emptyAddressDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(emptyAddressDialog, new SingleActionListener() {
                    @Override
                    public void action() {

                    }
                }));
                emptyAddressDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                // session expired: require login again
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                        dialog.dismiss();

                        ((BaseActivity) getActivity()).requestLogin(100, false);
                    }
                }));
                dialog.show();
            } else {
                final MessageDialog dialog = new MessageDialog(getActivity());
                Button okButton = dialog.okButton;
                if (okButton != null) {
                    okButton.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? (CharSequence) (response.getErrorDescription()) : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * Checks a bill for a service id and customer code against the user's wallet and, depending on
     * the code returned, registers auto-pay at once, asks for confirmation first, asks for login,
     * or shows the server's message.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final RecentBillFragment4 outer = RecentBillFragment4.this;
        /**
         * The dialog is created in a field initializer, so, as with RegisterPackageTask, the task
         * must be built while the fragment has an activity.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public long serviceId;
        public String customerCode, customerName, customerPhone;

        public CheckBillTask(long serviceId, String customerCode, String customerName, String customerPhone) {
            this.serviceId = serviceId;
            this.customerCode = customerCode;
            this.customerName = customerName;
            this.customerPhone = customerPhone;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... strings) {

            CheckBillResponse inquireResponse = null;
            // The wallet id from SessionManager2 is read on the worker thread and sent along with
            // the service id and customer code. A Gson parse failure leaves the response null.
            String xmlData = JsonUtils.checkBill(serviceId, customerCode, SessionManager2.getInstance(getActivity()).getWalletId());

            try {
                Gson jsonParser = new Gson();
                inquireResponse = jsonParser.fromJson(xmlData, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }
            return inquireResponse;
        }

        @Override
        public void onPostExecute(CheckBillResponse checkBillResponse) {
            progressDialog.dismiss();
            // A missing reply or missing error code shows the retry dialog. Every branch below may
            // then call getErrorCode() without a null check.
            if (checkBillResponse == null || checkBillResponse.getErrorCode() == null) {
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
            } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, customerCode, "APP", 0L, 0L, customerName, customerPhone, province.getProvinceName());
                registerTask = new RegisterPackageTask(request);
                registerTask.execute();
            } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {
                final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                if (dialog.messageView != null)
                    dialog.messageView.setText("");
                AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                        registerTask = null;
                        progressDialog.dismiss();
                    }
                }));

                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, customerCode, "APP", 0L, 0L, customerName, customerPhone, province.getProvinceName());
                        registerTask = new RegisterPackageTask(request);
                        registerTask.execute();
                    }
                }));
                dialog.show();
            } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("112") || checkBillResponse.getErrorCode().equalsIgnoreCase("111") || checkBillResponse.getErrorCode().equalsIgnoreCase("102") || checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                        ((BaseActivity) getActivity()).requestLogin(100, false);
                    }
                }));
                dialog.show();
            } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                final MessageDialog dialog = new MessageDialog(getActivity());
                Button okButton = dialog.okButton;
                if (okButton != null) {
                    okButton.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage(checkBillResponse.getErrorDescription() != null ? (CharSequence) (checkBillResponse.getErrorDescription()) : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
            } else {
                final MessageDialog dialog = new MessageDialog(getActivity());
                Button okButton = dialog.okButton;
                if (okButton != null) {
                    okButton.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage(checkBillResponse.getErrorDescription() != null ? (CharSequence) (checkBillResponse.getErrorDescription()) : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs a bill inquiry for a tapped reminder and routes the reply by its serviceCode. Service
     * "2" replies are parsed as InquireResponseV2 and shown through a fragment built by
     * AppHelper.fillInquireResponse; other replies are parsed as InquirePartnerElectricResponse
     * and shown in InquireResultFragment. In auto-pay mode each success path instead opens a
     * confirmation whose confirm action starts RegisterPackageTask.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog progressDialog = new LoadingDialog(getContext());
        public final String providerCode;
        public final String customerCode;

        /**
         * Only the trimmed provider and customer codes are kept. A null value for any of the four
         * arguments throws NullPointerException from trim(), so the reminder item must carry all
         * of these codes.
         */
        public InquireTask(String providerCode, String customerCode, String bundleCode, String serviceCode) {
            this.providerCode = providerCode.trim();
            bundleCode.trim();

            this.customerCode = customerCode.trim();
            serviceCode.trim();
        }

        @Override
        public void onPreExecute() {
            // Show Progress Dialog
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // The inquiry is sent with the customer code, the provider code and the fixed type
            // value "3". The raw reply is logged and returned for routing in onPostExecute.
            String result = FenbeNoApi.inquireBillByProvince(customerCode, providerCode, "3", "");
            Log.e("------OUT", result);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // The fragment's reference is cleared first, so a new inquiry can be tracked even when
            // the handling below throws.
            inquireTask = null;
            progressDialog.dismiss();
            // The non-short-circuit | evaluates both operands. "".equalsIgnoreCase(null) returns
            // false, so a null result reaches the null test without throwing, and both cases show
            // the not-found dialog.
            if ("".equalsIgnoreCase(result) | (result == null)) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageView != null)
                    dialog.messageView.setText("");
                dialog.button.setText(StringUtils.decode(""));
                dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                    @Override
                    public void action() {
                    }
                }));
                dialog.show();
            } else {
                // missing or unreadable service code is treated as bill service "2"
                boolean isBillService = true;
                try {
                    JSONObject jsonHView = new JSONObject(result);
                    String serviceCode = jsonHView.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) serviceCode = "2";
                    isBillService = serviceCode.equalsIgnoreCase("2");
                } catch (Exception e) {
                }

                if (isBillService) {
                    InquireResponseV2 inquireResponse = null;

                    try {
                        Gson jsonParser = new Gson();
                        // Gson parsing followed by the JsonUtils.wrap cast. A failure is logged
                        // and leaves inquireResponse null, which shows the not-found dialog.
                        inquireResponse = JsonUtils.wrap(InquireResponseV2.class).cast(jsonParser.fromJson(result, (Type) InquireResponseV2.class));
                    } catch (Exception ex) {
                        Log.e("", ex.getMessage());
                    }

                    if (inquireResponse != null) {
                        // A final copy is needed because the anonymous confirm listener below
                        // reads the customer name and provider code after this method has
                        // returned.
                        final InquireResponseV2 confirmedResponse = inquireResponse;
                        // Code "00" is a found bill. A null response code skips both this and the
                        // "08" branch and ends in the message dialog below.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {

                            // stop progress dialog
                            progressDialog.dismiss();

                            // In auto-pay mode no result screen is shown. The confirm callback
                            // must deliver more than three values, because params[3] is sent as
                            // the contact phone, while the customer name and provider come from
                            // the inquiry reply.
                            if (autoPay) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), customerCode, inquireResponse.getNameCustomer(), new ConfirmRegisterListener() {
                                    @Override
                                    public void onConfirm(String... params) {
                                        if (params != null && params.length > 3) {
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, customerCode, "APP", 0L, 0L, confirmedResponse.getNameCustomer(), params[3], confirmedResponse.getServiceProviderCode());
                                            registerTask = new RegisterPackageTask(request);
                                            registerTask.execute();
                                        }
                                    }
                                });
                            } else {

                                // billDetails is parsed again as a list of BillDetailV2.
                                // AppHelper.fillBillDetailAndAdd converts each entry into a new
                                // BillDetail in items, and setBillDetails then stores the
                                // converted list on the reply. A null list leaves items empty.
                                Type type = new BillDetailListType().getType();
                                List<BillDetailV2> list = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, type);
                                ArrayList<BillDetail> items = new ArrayList<BillDetail>();
                                if (list != null) {
                                    for (BillDetailV2 detailV2 : list) {
                                        BillDetail target = new BillDetail();
                                        AppHelper.fillBillDetailAndAdd(detailV2, target, items, target);
                                    }
                                }

                                inquireResponse.setBillDetails(items);

                                // The inquiry id is stored on the fragment and passed to the
                                // result screen under "billingInquireResponse".
                                inquireId = inquireResponse.getInquireId();

                                InquireResponse response = new InquireResponse();
                                response.setBillAmount(inquireResponse.getBillAmount());
                                // AppHelper.fillInquireResponse fills the new InquireResponse from
                                // the V2 reply and returns the fragment to display. Only the bill
                                // amount is set on the response beforehand.
                                Fragment inquireResultFragment = AppHelper.fillInquireResponse(response, customerCode, inquireResponse, inquireResponse);

                                // add fragment
                                Bundle bundle = new Bundle();
                                bundle.putString("provinceName", "Vinaphone");
                                bundle.putString("paymentType", "");
                                bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                bundle.putString("serviceType", inquireResponse.getServiceCode());
                                bundle.putString("customerId", customerCode);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", response);
                                bundle.putString("billingInquireResponse", inquireId);

                                inquireResultFragment.setArguments(bundle);

                                // The result fragment is added on top of the R.id.fragment
                                // container and recorded on the back stack, so Back removes it and
                                // shows this screen again, which then reloads in onResume.
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                            }
                        } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            if (autoPay) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), customerCode, inquireResponse.getNameCustomer(), new ConfirmRegisterListener() {
                                    @Override
                                    public void onConfirm(String... params) {
                                        if (params != null && params.length > 3) {
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, customerCode, "APP", 0L, 0L, confirmedResponse.getNameCustomer(), params[3], confirmedResponse.getServiceProviderCode());
                                            registerTask = new RegisterPackageTask(request);
                                            registerTask.execute();
                                        }
                                    }
                                });
                            } else {
                                // add fragment
                                InquireResponse response = new InquireResponse();
                                response.setBillAmount(inquireResponse.getBillAmount());
                                Fragment inquireResultFragment = AppHelper.fillInquireResponse(response, customerCode, inquireResponse, inquireResponse);

                                Bundle bundle = new Bundle();
                                bundle.putString("provinceName", "Vinaphone");
                                bundle.putString("paymentType", "");
                                bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                bundle.putString("serviceType", inquireResponse.getServiceCode());
                                bundle.putString("customerId", customerCode);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", response);
                                bundle.putString("billingInquireResponse", inquireId);

                                inquireResultFragment.setArguments(bundle);

                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                            }
                        } else {
                            // Inform Not Found Data
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) != null
                                    ? AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) : (CharSequence) "Không tìm thấy thông tin khách hàng");
                            dialog.button.setText(StringUtils.decode(""));
                            dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                                @Override
                                public void action() {
                                }
                            }));
                            dialog.show();
                        }
                    } else {
                        // Inform Not Found Data
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("");
                        dialog.button.setText(StringUtils.decode(""));
                        dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                            @Override
                            public void action() {
                            }
                        }));
                        dialog.show();
                    }
                } else {
                    // Non-"2" replies are parsed by AppHelper.fromJsonUntyped and cast through
                    // JsonUtils.wrap. getResponseCode() is called without a null check, so the
                    // reply must include a response code.
                    final InquirePartnerElectricResponse inquirePartnerElectricResponse = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(AppHelper.fromJsonUntyped(result, InquirePartnerElectricResponse.class));

                    if (inquirePartnerElectricResponse != null) {
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {

                            if (autoPay) {
                                // In auto-pay mode the confirmation uses the reply's service,
                                // provider and customer name. On confirm, the reply's payment
                                // code, not the typed customer code, is sent as the customer code
                                // of the registration request.
                                InquireResponse response = new InquireResponse();
                                response = new InquireResponse(inquirePartnerElectricResponse.getResponseCode(),
                                        inquirePartnerElectricResponse.getDescription(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "", "",
                                        inquirePartnerElectricResponse.getPaymentCode(), "", "", inquirePartnerElectricResponse.getBillAmount(), null);

                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquirePartnerElectricResponse.getServiceCode(), inquirePartnerElectricResponse.getServiceProviderCode(), customerCode, inquirePartnerElectricResponse.getNameCustomer(), new ConfirmRegisterListener() {
                                    @Override
                                    public void onConfirm(String... params) {
                                        if (params != null && params.length > 3) {
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, inquirePartnerElectricResponse.getPaymentCode(), "APP", 0L, 0L, inquirePartnerElectricResponse.getNameCustomer(), params[3], inquirePartnerElectricResponse.getServiceProviderCode());
                                            registerTask = new RegisterPackageTask(request);
                                            registerTask.execute();
                                        }
                                    }
                                });
                            } else if (inquirePartnerElectricResponse.getBillAmount() == null) {
                                // Inform Not Found Data
                                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                if (dialog.messageView != null)
                                    dialog.messageView.setText("");
                                dialog.button.setText(StringUtils.decode(""));
                                dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                                    @Override
                                    public void action() {
                                    }
                                }));
                                dialog.show();
                            } else {

                                // stop progress dialog
                                progressDialog.dismiss();

                                inquireId = inquirePartnerElectricResponse.getInquireId();

                                // add fragment

                                InquirePartnerResponse response = new InquirePartnerResponse(inquirePartnerElectricResponse.getResponseCode(),
                                        inquirePartnerElectricResponse.getDescription(),
                                        inquirePartnerElectricResponse.getSecureCodeCode(),
                                        inquirePartnerElectricResponse.getTransResponseId(),
                                        inquirePartnerElectricResponse.getTransRequestId(),
                                        inquirePartnerElectricResponse.getOptions(),
                                        inquirePartnerElectricResponse.getServiceId(),
                                        inquirePartnerElectricResponse.getPaymentCode(),
                                        inquirePartnerElectricResponse.getBillAmount());

                                Bundle bundle = new Bundle();
                                // This path builds InquireResultFragment directly and sets fixed
                                // provinceName and serviceName labels, unlike the service "2"
                                // path, which gets its fragment from
                                // AppHelper.fillInquireResponse.
                                InquireResultFragment inquireResultFragment = new InquireResultFragment();
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("paymentType", "");
                                bundle.putString("provinceId", inquirePartnerElectricResponse.getServiceProviderCode());
                                bundle.putString("serviceType", inquirePartnerElectricResponse.getServiceCode());
                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                bundle.putSerializable("inquirePartnerResponse", response);
                                bundle.putString("billingInquireResponse", inquireId);

                                inquireResultFragment.setArguments(bundle);

                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                            }
                        } else if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                            if (autoPay) {
                                InquireResponse response = new InquireResponse();
                                response = new InquireResponse(inquirePartnerElectricResponse.getResponseCode(),
                                        inquirePartnerElectricResponse.getDescription(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "", "",
                                        inquirePartnerElectricResponse.getPaymentCode(), "", "", inquirePartnerElectricResponse.getBillAmount(), null);

                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquirePartnerElectricResponse.getServiceCode(), inquirePartnerElectricResponse.getServiceProviderCode(), customerCode, inquirePartnerElectricResponse.getNameCustomer(), new ConfirmRegisterListener() {
                                    @Override
                                    public void onConfirm(String... params) {
                                        if (params != null && params.length > 3) {
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, inquirePartnerElectricResponse.getPaymentCode(), "APP", 0L, 0L, inquirePartnerElectricResponse.getNameCustomer(), params[3], inquirePartnerElectricResponse.getServiceProviderCode());
                                            registerTask = new RegisterPackageTask(request);
                                            registerTask.execute();
                                        }
                                    }
                                });
                            } else {
                                // stop progress dialog
                                progressDialog.dismiss();

                                inquireId = inquirePartnerElectricResponse.getInquireId();

                                // add fragment

                                InquirePartnerResponse response = new InquirePartnerResponse(inquirePartnerElectricResponse.getResponseCode(),
                                        inquirePartnerElectricResponse.getDescription(),
                                        inquirePartnerElectricResponse.getSecureCodeCode(),
                                        inquirePartnerElectricResponse.getTransResponseId(),
                                        inquirePartnerElectricResponse.getTransRequestId(),
                                        inquirePartnerElectricResponse.getOptions(),
                                        inquirePartnerElectricResponse.getServiceId(),
                                        inquirePartnerElectricResponse.getPaymentCode(),
                                        inquirePartnerElectricResponse.getBillAmount());

                                Bundle bundle = new Bundle();
                                InquireResultFragment inquireResultFragment = new InquireResultFragment();
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("paymentType", "");
                                bundle.putString("provinceId", inquirePartnerElectricResponse.getServiceProviderCode());
                                bundle.putString("serviceType", inquirePartnerElectricResponse.getServiceCode());
                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                bundle.putSerializable("inquirePartnerResponse", response);
                                bundle.putString("billingInquireResponse", inquireId);

                                inquireResultFragment.setArguments(bundle);

                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, inquireResultFragment, null);
                                fragmentTransaction.commit();
                            }
                        } else {
                            // Inform Not Found Data
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode()) : (CharSequence) "Không tìm thấy thông tin khách hàng");
                            dialog.button.setText(StringUtils.decode(""));
                            dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                                @Override
                                public void action() {
                                }
                            }));
                            dialog.show();
                        }
                    } else {
                        // Inform Not Found Data
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("");
                        dialog.button.setText(StringUtils.decode(""));
                        dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SingleActionListener() {
                            @Override
                            public void action() {
                            }
                        }));
                        dialog.show();
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the fragment's reference and closes this task's own dialog.
            inquireTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * A Province created empty at construction. CheckBillTask reads its province name into the
     * registration request, so any value sent there has to be set on this object beforehand.
     */
    public Province province = new Province();
    /**
     * Last inquiry id, written by the "00" service path and by the partner success paths, and read
     * into each result bundle.
     */
    public String inquireId = "";
    /**
     * Current inquiry task, set by the adapter's click handler and cleared by InquireTask on
     * completion or cancel.
     */
    public InquireTask inquireTask = null;
}

/*
 * Shows a logged-in user's recent bills in a list inside a paged parent, or an empty state with a
 * login button when no one is logged in, and runs the follow-up network steps for bill inquiry and
 * automatic-payment registration. onResume creates the shared loading dialog and calls loadData,
 * which either starts RecentRemindTask or switches to the empty layout. That task flattens
 * reminder groups into remindItems and binds a RemindAdapter. InquireBillTask looks up one bill
 * and either opens VsmtStepTwoFragment or shows a confirmation. CheckBillTask validates an amount
 * and, on success, builds a registration request and starts RegisterPackageTask.
 */
package app.electric.payment.step;

import android.content.Context;
import android.content.SharedPreferences;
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

import app.common.log.Logger;
import app.remind.adapter.RemindAdapter;
import app.electric.payment.step.RemindItemListener;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import app.text.StringUtils;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

import com.google.gson.Gson;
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

/**
 * Bill selection Fragment. Displays the recent bill list when logged in, or an empty state with a login prompt otherwise.
 */
public class ElectricBillFragment extends Fragment {
    /**
     * Kept across view destruction: onCreateView inflates only while this is null, so later calls
     * return the same tree with its bound views and listeners, which is why onDestroyView detaches
     * it from its old container.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private View recentLayout;
    private View emptyLayout;
    private UIV3TextView noteView;
    private UIV3TextTransparentButton switchToMenuButton;
    private UIV3TextTransparentButton addBillButton;

    /**
     * Backing list handed to the RemindAdapter; RecentRemindTask clears and refills this same
     * instance instead of replacing it, so the reference held by the adapter stays current.
     */
    private List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Set to null by InquireBillTask when it finishes.
     */
    private PlaceholderTask inquireTask;
    /**
     * Holds the registration task started by CheckBillTask; RegisterPackageTask sets it back to
     * null in both onPostExecute and onCancelled, so a non-null value means a registration request
     * is still outstanding.
     */
    RegisterPackageTask registerTask;

    /**
     * Supplies the company code for the registration request and the company name and search query
     * for the confirmation dialogs and fallback error text; it is read but never assigned in this
     * class.
     */
    WaterCompany waterCompany;
    /**
     * Shared by RecentRemindTask and InquireBillTask and created lazily in onResume, so those
     * tasks must only be started after the fragment has resumed; CheckBillTask and
     * RegisterPackageTask use their own dialogs instead.
     */
    private LoadingDialog loadingDialog;
    /**
     * Taken from the AUTOPAY argument; when true the list adapter gets an item listener, and a
     * successful inquiry leads to the auto-payment confirmation instead of the payment step
     * screen.
     */
    private boolean autoPay = false;
    boolean isReady = false;

    /**
     * Fully qualified class name used as the log tag by InquireBillTask.
     */
    private static String TAG = ElectricBillFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the SDK_VnptWallet preferences file in private mode.
        SharedPreferences sp = this.getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            // Re-read on every call, even when rootView is reused; a bundle without the key gives
            // false, and a missing bundle makes getArguments() return null, whose exception is
            // caught so autoPay keeps its earlier value.
            autoPay = this.getArguments().getBoolean("AUTOPAY");
        } catch (Exception e) {
            // arguments are optional
        }
        // Inflate and wire the views only once; both result layouts start hidden until loadData or
        // RecentRemindTask decides which to show, so neither flashes before the data arrives.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_vsmt_step_one_new_history_uiv3, container, false);
            recyclerView = rootView.findViewById(AppResources.ViewIds.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recentLayout = rootView.findViewById(AppResources.ViewIds.llRecent);
            emptyLayout = rootView.findViewById(AppResources.ViewIds.rlEmpty);
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteView = rootView.findViewById(AppResources.ViewIds.tvNote);
            switchToMenuButton = rootView.findViewById(AppResources.ViewIds.button);
            switchToMenuButton.setButtonOutlineBackground(AppResources.DrawableResources.uiv3_button_dash_background);
            switchToMenuButton.applyPrimaryColor();
            addBillButton = rootView.findViewById(AppResources.ViewIds.buttonAdd);
            addBillButton.setBackgroundResource(AppResources.DrawableResources.uiv3_button_dash_background);
            addBillButton.setText("");
            addBillButton.applyPrimaryColor();
            // Asks the parent pager to show page 0; the click does nothing when the parent
            // fragment is absent or is not a WaterStepOneFragment.
            addBillButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof WaterStepOneFragment) {
                        ((WaterStepOneFragment) getParentFragment()).setCurrentPage(0);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Called from onResume, so the list is refreshed each time the fragment becomes visible; it
     * touches noteView and switchToMenuButton, so onCreateView must have run first or those fields
     * are null.
     */
    public void loadData() {
        SessionManager2 sessionManager = SessionManager2.getInstance(this.getActivity());

        if (sessionManager.isLoggedIn()) {
            //Get recent inquiry data
            noteView.setText("");
            switchToMenuButton.setText("");
            // In the logged-in state the same button does what the add button does: switch the
            // parent pager to page 0.
            switchToMenuButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof WaterStepOneFragment) {
                        ((WaterStepOneFragment) getParentFragment()).setCurrentPage(0);
                    }
                }

            });

            String phone = sessionManager.getPhone();
            String msisdn = sessionManager.getEmail();
            StringBuilder builder = new StringBuilder();
            // The value returned by appendServiceValue for this session is passed to the request
            // in the fifth position, next to the session's phone and the value from getEmail.
            String sha = AppHelper.appendServiceValue(sessionManager, builder, "");

            GetRemindRequest recentRequest = new GetRemindRequest("230", "", phone, msisdn, sha, "");
            // Runs the fetch on AsyncTask's background executor; the result is handled on the main
            // thread in onPostExecute, which decides between the list and the empty state.
            new RecentRemindTask(recentRequest).execute();

        } else {
            //Display not logged in
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteView.setText("");
            switchToMenuButton.setText("");
            switchToMenuButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.requestLogin(100, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Removes every child of rootView's current container, not just rootView, so that the
        // retained rootView has no parent when onCreateView returns it again.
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

        // One dialog per fragment instance, reused on later resumes and shared by RecentRemindTask
        // and InquireBillTask.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.getContext());
        }
        loadData();
    }

    /**
     * Fetches the recent reminder list as a raw JSON string and turns it into list rows or the
     * empty state; failures show a busy dialog or a session-expiry prompt, or change nothing.
     */
    class RecentRemindTask extends AsyncTask<String, String, String> {
        final ElectricBillFragment remindFragment = ElectricBillFragment.this;
        final ElectricBillFragment fragment = ElectricBillFragment.this;
        private GetRemindRequest request;
        private RecentRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            // The shared dialog may still be showing from an earlier run, so it is dismissed
            // before show() is called again.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Network call off the main thread; a null or empty string here is treated as a busy
            // system in onPostExecute.
            String out = RemindServiceCommon.getRecentList(request);
            return out;
        }

        @Override
        protected void onCancelled() {
            // Closes the shared dialog when the task is cancelled, since onPostExecute will not
            // run then.
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final String result) {
            loadingDialog.dismiss();

            // TextUtils.isEmpty covers both null and "", and either shows a dialog with the
            // system-busy message whose click handler adds no action of its own; the layouts keep
            // whatever visibility they had.
            if (TextUtils.isEmpty(result)) {
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                OneButtonDialog.DialogButtonListener clickListener = new OneButtonDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.confirmButton.setOnClickListener(clickListener);
                dialog.show();
            } else {
                try {
                    Gson gson = new Gson();
                    // Gson parses the string and JsonUtils.wrap(...).cast types the result; a null
                    // response or a missing error code ends the method silently, leaving the
                    // screen unchanged.
                    GetRemindResponse response = JsonUtils.wrap(GetRemindResponse.class).cast(gson.fromJson(result, (Type) GetRemindResponse.class));
                    if (response == null || response.getErrorCode() == null) {
                        return;
                    }

                    // Only "00" (compared ignoring case) counts as success; every other code goes
                    // to the else branch below.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindGroupItems> groupItems = response.getRemindGroupItems();
                        List<RemindItem> items = new ArrayList<RemindItem>();
                        // Flattens the groups into one list, stamping each item with its group's
                        // service code, provider code and group name. Example: group A with count
                        // "2" and two items, and group B with count "0" and three items, yield
                        // only A's two items. A group whose count is empty is skipped, and so is
                        // one whose count is positive but whose item list is null or empty.
                        if (groupItems != null && groupItems.size() > 0) {
                            for (RemindGroupItems i : groupItems) {
                                String count = i.getCount();
                                if (!TextUtils.isEmpty(count)) {
                                    try {
                                        // Integer.valueOf throws NumberFormatException on text
                                        // such as "abc" or "1.5"; the catch below skips that group
                                        // and keeps processing the rest.
                                        int countNum = Integer.valueOf(count);
                                        if (countNum > 0) {
                                            List<RemindItem> cItems = i.getListItems();
                                            if (cItems != null && cItems.size() > 0) {
                                                for (RemindItem cI : cItems) {
                                                    cI.setServiceCode(i.getServiceCode());
                                                    cI.setServiceProviderCode(i.getServiceProviderCode());
                                                    cI.setGroupName(i.getGroupName());
                                                    items.add(cI);
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // skip groups with an invalid count
                                    }
                                }
                            }

                            // Clearing and refilling in place keeps the same list object that
                            // earlier adapters were given.
                            if (remindItems != null) {
                                remindItems.clear();
                                remindItems.addAll(items);
                            }

                            // A non-empty result shows the list and binds a fresh adapter each
                            // time; an empty result, for example when every group has count "0",
                            // shows the empty layout instead.
                            if (remindItems != null && remindItems.size() > 0) {
                                recentLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                RemindAdapter adapter = null;
                                // In auto-pay mode the adapter also receives a RemindItemListener
                                // built around this task, plus the autoPay flag; otherwise the
                                // two-argument adapter is used.
                                if (autoPay) {
                                    adapter = new RemindAdapter(getContext(), remindItems, new RemindItemListener(RecentRemindTask.this), autoPay);
                                } else {
                                    adapter = new RemindAdapter(getContext(), remindItems);
                                }
                                recyclerView.setAdapter(adapter);
                            } else {
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null or empty group list also shows the empty state.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Codes 112, 102, 111 and 900 mark the session as logged out and show the
                        // session-expired message, whose button requests login with code 100; any
                        // other non-"00" code leaves the screen as it was.
                        if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102")
                                || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            SessionManager2.getInstance(ElectricBillFragment.this.getActivity()).setLoggedIn(false);
                            final OneButtonDialog dialog = new OneButtonDialog(ElectricBillFragment.this.getContext());
                            dialog.setTitle("");
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            OneButtonDialog.DialogButtonListener clickListener = new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseActivity acti = (BaseActivity) getActivity();
                                    acti.requestLogin(100, false);
                                }
                            });
                            dialog.confirmButton.setOnClickListener(clickListener);
                            dialog.show();
                        }
                    }
                } catch (Exception ex) {
                    // malformed response is ignored
                }
            }

        }
    }

    /**
     * Checks the bill amount against the session's wallet for a service provider; only the "00"
     * reply goes on to automatic-payment registration, while the other codes end in a dialog.
     */
    class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        final ElectricBillFragment remindFragment = ElectricBillFragment.this;
        /**
         * Created when the task is constructed, from getActivity(), so the task must be built
         * while the fragment is attached.
         */
        private LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        long amount;
        String serviceProviderId;
        String transId;
        String billCode;

        /**
         * transId and billCode are not used by the check itself; they are carried into the
         * registration request built in onPostExecute.
         */
        public CheckBillTask(long amount, String serviceProviderId, String transId, String billCode) {
            this.amount = amount;
            this.serviceProviderId = serviceProviderId;
            this.transId = transId;
            this.billCode = billCode;
        }

        @Override
        protected void onCancelled() {
            this.loadingDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        protected CheckBillResponse doInBackground(String... strings) {
            // Calls JsonUtils.checkBill with the amount, the provider id and the session's wallet
            // id; if parsing fails the response stays null and onPostExecute shows the busy
            // dialog.
            String out = JsonUtils.checkBill(amount, serviceProviderId, SessionManager2.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(out, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final CheckBillResponse response) {
            this.loadingDialog.dismiss();

            // A null response or a null error code shows the system-busy message with an OK button
            // and the app name as title.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(AppResources.StringResources.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringResources.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }));
                dialog.show();
            } else {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Builds the registration request from a random UUID, the string from
                    // normalizeAndReplaceTwice with every ":" removed and trimmed, the session
                    // phone and wallet id, the provider id, transId, the company code of
                    // waterCompany and billCode, plus the fixed literals shown; registerTask keeps
                    // the started task.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim()
                            , SessionManager2.getInstance(getActivity()).getPhone(), "10"
                            , "" + SessionManager2.getInstance(getActivity()).getWalletId(), 1, serviceProviderId
                            , "APP", 0L, 0L, transId, waterCompany.getCompanyCode(), billCode);
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    // For code "35" a two-button dialog is shown; neither button's click handler
                    // adds any action of its own.
                    final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle(getString(AppResources.StringResources.phone_ban_dialog_title));
                    if (dialog.messageView != null)
                        dialog.messageView.setText("");
                    AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(AppResources.StringResources.bus_exceed_choose_accept));
                    AlertTwoButtonDialog.NegativeClickListener negativeClickListener = new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.negativeButton.setOnClickListener(negativeClickListener);
                    AlertTwoButtonDialog.PositiveClickListener positiveClickListener = new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.positiveButton.setOnClickListener(positiveClickListener);
                    dialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Session-expiry codes mark the session logged out and, unlike
                    // RecentRemindTask, the dialog's button finishes the host activity instead of
                    // requesting login.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(AppResources.StringResources.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(AppResources.StringResources.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseActivity acti = (BaseActivity) getActivity();
                            acti.finish();
                        }
                    }));
                    dialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                    // Code "34" and any other unlisted code are handled the same way: the server's
                    // error description, or the busy message when it is null, with a visible
                    // action button.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setText("");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(AppResources.StringResources.app_name));
                    dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    }));
                    dialog.show();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setText("");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitle(getString(AppResources.StringResources.app_name));
                    dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    }));
                    dialog.show();
                }
            }
        }
    }

    /**
     * Sends the automatic-payment registration built by CheckBillTask and reports the outcome;
     * success and session expiry both close the host activity from the dialog button.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final ElectricBillFragment remindFragment = ElectricBillFragment.this;

        private RegisterMemberListPackageRequest request;

        /**
         * Own dialog created at construction from getActivity(), independent of the fragment's
         * shared loadingDialog.
         */
        private LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... strings) {

            // If Gson cannot parse the reply the response stays null, which onPostExecute treats
            // as a busy system.
            String out = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(out, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            // Clearing registerTask first means the field never points at a finished or cancelled
            // task.
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            registerTask = null;
            loadingDialog.dismiss();

            // A null response or a missing error code shows the busy message with an OK button.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(AppResources.StringResources.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringResources.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }

                }));
                dialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                int bkg_oneButton = AppResources.DrawableResources.bkg_uiv3_one_button_green;
                dialog.confirmButton.setBackgroundResource(bkg_oneButton);
                OneButtonDialog.DialogButtonListener dialogButtonListener = new OneButtonDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity acti = (BaseActivity) getActivity();
                        acti.finish();
                    }
                });
                dialog.confirmButton.setOnClickListener(dialogButtonListener);
                dialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(AppResources.StringResources.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(AppResources.StringResources.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity acti = (BaseActivity) getActivity();
                        acti.finish();
                    }
                }));
                dialog.show();
            } else {
                // Any other code shows the server's description, or the busy message when the
                // description is null.
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.actionButton != null) {
                    dialog.actionButton.setText("");
                    dialog.actionButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(AppResources.StringResources.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener( dialog, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }

                }));
                dialog.show();
            }
        }
    }

    /**
     * Looks up one bill by payment code, provider id and service id, then routes by response code
     * to the auto-payment confirmation, the payment step screen or an error dialog.
     */
    class InquireBillTask extends AsyncTask<String, String, String> {
        final ElectricBillFragment fragment = ElectricBillFragment.this;
        InquirePartnerWaterRequest request;

        public InquireBillTask(InquirePartnerWaterRequest request) {

            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the fragment's shared loadingDialog, which only exists after onResume.
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The fourth argument is passed as an empty string; the raw reply is logged in full
            // under TAG before being returned.
            String out = FenbeNoApi.inquireBillByProvince(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", out, TAG, Logger.LogCategory.UI);

            return out;
        }

        @Override
        protected void onPostExecute(final String result) {
            loadingDialog.dismiss();
            // Clearing inquireTask and dismissing the dialog happen before any branch, so they
            // also run when the method returns early.
            inquireTask = null;
            int strLength = 0;
            if (result != null) strLength = result.length();
            // A null result gives strLength 0, so null and "" both reach the busy dialog.
            if ("".equalsIgnoreCase(result) | strLength == 0) {
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                dialog.show();
            } else {
                try {
                    Gson gson = new Gson();
                    // Typed the same way as the recent-list response; a null result shows the busy
                    // dialog, while a null response code ends silently with no message.
                    InquirePartnerElectricResponse response = JsonUtils.wrap(InquirePartnerElectricResponse.class).
                            cast(gson.fromJson(result, (Type) InquirePartnerElectricResponse.class));
                    if (response == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                        OneButtonDialog.DialogButtonListener clickListener = new OneButtonDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.confirmButton.setOnClickListener(clickListener);
                        dialog.show();
                    } else {
                        if (response.getResponseCode() == null) {
                            return;
                        }
                        // On "00" with autoPay set, the confirmation dialog is shown with the
                        // service code, company name, payment code, customer name and company
                        // search query, and an ElectricPaymentAction carries this task and the
                        // response.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            if (autoPay) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(),
                                        waterCompany.getCompanyName(), request.getPAYMENTCODE(), response.getNameCustomer(), waterCompany.getCompanySearchQuery(), new ElectricPaymentAction(this, response));
                            } else {
                                // The amount is compared to the exact string "0"; a value such as
                                // "0.0" or "00", or a null amount, goes on to the payment step
                                // instead of the no-charge message.
                                if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                    dialog.setTitle("");
                                    if (dialog.messageView != null)
                                        dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                    OneButtonDialog.DialogButtonListener clickListener = new OneButtonDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    dialog.confirmButton.setOnClickListener(clickListener);
                                    dialog.show();
                                } else {
                                    // Opens the payment step with the response, waterCompany and
                                    // the response's payment code, replacing the activity's
                                    // fragment container and adding the transaction to the back
                                    // stack so Back returns to this screen.
                                    VsmtStepTwoFragment employeeDetailFragment = new VsmtStepTwoFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("response", response);
                                    bundle.putSerializable("waterCompany", waterCompany);
                                    bundle.putString("customerId", response.getPaymentCode());
                                    employeeDetailFragment.setArguments(bundle);
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(AppResources.ViewIds.fragment, employeeDetailFragment, null);
                                    fragmentTransaction.commit();
                                }
                            }
                        } else {
                            // In auto-pay mode codes "08" and "19" also lead to the confirmation
                            // dialog, this time with an ElectricPaymentRunnable instead of
                            // ElectricPaymentAction.
                            if (autoPay && (response.getResponseCode().equalsIgnoreCase("08") || response.getResponseCode().equalsIgnoreCase("19"))) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(),
                                        waterCompany.getCompanyName(), request.getPAYMENTCODE(), response.getNameCustomer(), waterCompany.getCompanySearchQuery(), new ElectricPaymentRunnable(this, response));
                            } else {
                                // Chooses the error text: "23" gives an empty message, "-99" gives
                                // the server description, a code found in partnerResponseMessages
                                // gives that entry, and a code absent from the map gives the
                                // company search query followed by "".
                                String messageDesc = response.getResponseCode().equals("23") ? "" :
                                        response.getResponseCode().equals("-99") ? response.getDescription() :
                                                AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? waterCompany.getCompanySearchQuery() + "" :
                                                        AppConstants.partnerResponseMessages.get(response.getResponseCode());
                                // Outside auto-pay, "08" shows the fixed no-charge message, so the
                                // text computed above is not used for it.
                                if (response.getResponseCode().equalsIgnoreCase("08")) {
                                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                    dialog.setTitle("");
                                    if (dialog.messageView != null)
                                        dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                    OneButtonDialog.DialogButtonListener clickListener = new OneButtonDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    dialog.confirmButton.setOnClickListener(clickListener);
                                    dialog.show();
                                } else {
                                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                    dialog.setTitle("");
                                    dialog.setMessage(messageDesc);
                                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                    OneButtonDialog.DialogButtonListener clickListener = new OneButtonDialog.DialogButtonListener( dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    dialog.confirmButton.setOnClickListener(clickListener);
                                    dialog.show();
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    // Parsing or dialog errors are logged under TAG with the exception message and
                    // nothing is shown to the user.
                    AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" exception = "), TAG, Logger.LogCategory.UI);
                }
            }

        }
    }

    private class PlaceholderTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
}

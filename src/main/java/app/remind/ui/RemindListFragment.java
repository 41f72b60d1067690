/*
 * Shows the signed-in user's bill reminders in a swipeable list and lets the user add new ones or
 * delete them. onCreateView builds the views, the shared reminds list and the adapter that reads
 * it. onResume must run after it, because it clears that list, fills the cached water company list
 * from the stored service config when that cache is empty, and starts a LoadRemindTask. The load
 * task rebuilds reminds from the server response on the main thread and switches between the empty
 * layout and the list layout. DeleteRemindTask removes one entry by its inquire id and switches
 * the layouts the same way, and both tasks show errors in one-button dialogs.
 */
package app.remind.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.DeleteRemindByIdResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import p.o.c.w.JsonUtils;
import app.core.notify.store.AppPreferences;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.common.dialog.loading.LoadingDialog;

// phan quan ly danh sach nhac hoa don thanh toan
public class RemindListFragment extends Fragment {
    public View rootView;
    /**
     * Adapter built over reminds; each change made to reminds must be followed by
     * notifyDataSetChanged on it, or the list keeps drawing stale rows.
     */
    public RemindAdapter adapter;
    /**
     * Recreated on every onResume; it supplies the stored service config JSON that is parsed to
     * fill the water company cache.
     */
    public AppPreferences requestContext;
    /**
     * Set back to null when a load finishes or is cancelled; onResume starts its task without
     * storing it in this field.
     */
    public LoadRemindTask loadTask = null;
    /**
     * Set back to null when a delete finishes or is cancelled.
     */
    public DeleteRemindTask deleteTask = null;
    /**
     * Loading indicator used by LoadRemindTask, created once in onResume and reused across
     * resumes; DeleteRemindTask builds its own instead.
     */
    public LoadingDialog loadingDialog;
    /**
     * One list instance shared by reference with the adapter and both tasks, so it is cleared and
     * refilled in place and never reassigned after onCreateView.
     */
    public List<RemindItem> reminds;
    public SwipeMenuListView menuListView;
    /**
     * Empty-state container; it and billLayout both start hidden, and a successful load or delete
     * shows exactly one of them.
     */
    public LinearLayout noBillLayout;
    public LinearLayout billLayout;
    //For Post Request
    public String customerCode = "";
    /**
     * The session phone (customerCode) and service value sent in the load request; when the
     * session is not logged in they keep whatever values they held before.
     */
    public String serviceCode = "";

    /**
     * Converts dp to whole pixels with the fragment's display metrics and drops the fraction, so
     * 70 dp at density 1.5 gives 105 and at density 2.625 gives 183.75, then 183; the fragment
     * must be attached for getResources to work.
     */
    public static int dpToPx(RemindListFragment fragment, int dp) {
        Resources resources = fragment.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching it, because the fragment framework adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_remind_fragment_list_uiv3, container, false);
        UIV3NavigationBar navTitle = rootView.findViewById(R.id.nbTitle);
        navTitle.setTittle("");
        // The navigation bar's back arrow hands off to the host activity's own back handling, so
        // it behaves like the system back key.
        navTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Created before the adapter so the adapter and the task callbacks all share this same
        // instance.
        reminds = new ArrayList<>();
        noBillLayout = (LinearLayout) rootView.findViewById(R.id.lnNoBill);
        // Both layouts stay hidden until a load response decides which one to show.
        noBillLayout.setVisibility(View.GONE);
        billLayout = (LinearLayout) rootView.findViewById(R.id.lnBill);
        billLayout.setVisibility(View.GONE);
        TextView tvCreateNoBill = (TextView) rootView.findViewById(R.id.tvCreateNoBill);
        tvCreateNoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked service code chooses the screen for a new reminder. Each known code
                // opens its bill screen, and the electric and water screens also get FROM_REMIND
                // set to true; any other code leaves billIntent null, so nothing opens.
                JsonUtils.showServicePicker(getContext(), "", new ServiceCodeCallback() {
                    @Override
                    public void onServiceSelected(String selectedService) {
                        Intent billIntent;
                        switch (selectedService) {
                            case "POSTPAID_PHONE":
                                billIntent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                                break;
                            case "STATIC_PHONE":
                                billIntent = new Intent(getContext(), UIV3ActivityStatic.class);
                                break;
                            case "INTERNET_VNPT":
                                billIntent = new Intent(getContext(), UIV3ActivityInternetVNPT.class);
                                break;
                            case "ELECTRIC":
                                billIntent = new Intent(getContext(), UIV3EVNActivity.class);
                                billIntent.putExtra("FROM_REMIND", true);
                                break;
                            case "WATER":
                                billIntent = new Intent(getContext(), UIV3WaterActivity.class);
                                billIntent.putExtra("FROM_REMIND", true);
                                break;
                            default:
                                billIntent = null;
                        }
                        if (billIntent != null)
                            startActivity(billIntent);
                    }
                });
            }
        });
        TextView tvCreateBill = (TextView) rootView.findViewById(R.id.tvCreateBill);
        // Same picker and mapping as the empty-state button, offered while the list has reminders;
        // a change to one mapping needs to be repeated in the other.
        tvCreateBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonUtils.showServicePicker(getContext(), "", new ServiceCodeCallback() {
                    @Override
                    public void onServiceSelected(String selectedService) {
                        Intent billIntent;
                        switch (selectedService) {
                            case "POSTPAID_PHONE":
                                billIntent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                                break;
                            case "STATIC_PHONE":
                                billIntent = new Intent(getContext(), UIV3ActivityStatic.class);
                                break;
                            case "INTERNET_VNPT":
                                billIntent = new Intent(getContext(), UIV3ActivityInternetVNPT.class);
                                break;
                            case "ELECTRIC":
                                billIntent = new Intent(getContext(), UIV3EVNActivity.class);
                                billIntent.putExtra("FROM_REMIND", true);
                                break;
                            case "WATER":
                                billIntent = new Intent(getContext(), UIV3WaterActivity.class);
                                billIntent.putExtra("FROM_REMIND", true);
                                break;
                            default:
                                billIntent = null;
                        }
                        if (billIntent != null) startActivity(billIntent);
                    }
                });

            }
        });
        menuListView = (SwipeMenuListView) rootView.findViewById(R.id.listView);
        // The adapter receives the shared reminds list, which the tasks later change in place.
        adapter = new RemindAdapter(reminds, getActivity());
        menuListView.setAdapter(adapter);
        // The creator is given this fragment so it can convert its menu item width from dp with
        // the fragment's resources.
        SwipeMenuCreator creator = new RemindMenuCreator(this);
        menuListView.setMenuCreator(creator);
        // menu item click listener
        menuListView.setOnMenuItemClickListener(new RemindMenuItemListener(this));
        menuListView.setOnSwipeListener(new RemindSwipeListener());
        menuListView.setOnMenuStateChangeListener(new RemindMenuStateListener());
        menuListView.setOnItemLongClickListener(new RemindItemLongClickListener());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so the config read below comes from the current stored
        // preferences.
        requestContext = new AppPreferences(getActivity());
        SessionManager2 session = SessionManager2.getInstance(getActivity());
        // The phone and service value are refreshed only for a logged-in session; otherwise the
        // values from an earlier resume, or the empty defaults, are sent.
        if (session.isLoggedIn()) {
            session.getUserId();
            customerCode = session.getPhone();
            session.getEmail();
            serviceCode = AppHelper.appendServiceValue(session, new StringBuilder(), "");
        }

        // lay phan balance
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        // Emptied and redrawn before loading so rows from the previous visit don't stay on screen
        // while the request runs.
        reminds.clear();
        adapter.notifyDataSetChanged();
        // Created lazily on the first resume and kept, so later resumes reuse one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }

        // load the water companies from the service config when none are cached
        List<WaterCompany> waterCompanies = AppConstants.waterCompanies;
        // The water companies are rebuilt only when the cache holds none; a filled cache is left
        // as it is.
        if (waterCompanies == null || waterCompanies.isEmpty()) {
            List<ServiceDetail> listCompanies = new ArrayList<ServiceDetail>();
            // Parses the stored config JSON. A null result, or no service groups, leaves
            // listCompanies as the empty list created just above.
            ConfigServiceResponse configServiceResp = AppHelper.newConfigServiceHelper().fromJson(requestContext.getConfigService(), ConfigServiceResponse.class);
            if (configServiceResp != null && configServiceResp.getListServiceGroup() != null && configServiceResp.getListServiceGroup().size() > 0) {
                for (ServiceGroup group : configServiceResp.getListServiceGroup()) {
                    if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                        for (ServiceConfig service : group.getListService()) {
                            // The WATER match ignores case. The break ends only this group's loop,
                            // so a WATER service in a later group is parsed again and replaces
                            // listCompanies.
                            if (service.getServiceCode().equalsIgnoreCase("WATER")) {
                                // A config that fails to parse is swallowed here, and
                                // listCompanies keeps its previous value.
                                try {
                                    if (service.getConfig() != null) {
                                        // TypeToken hands Gson the generic List<ServiceDetail>
                                        // type, which a plain class literal can't carry because of
                                        // erasure.
                                        Type type = new TypeToken<List<ServiceDetail>>() {
                                        }.getType();
                                        listCompanies = (new Gson()).fromJson(service.getConfig(), type);
                                    }
                                } catch (Exception ignored) {

                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Gson can return null, for example for empty JSON text, so listCompanies is checked
            // before it is read.
            if (listCompanies != null && listCompanies.size() > 0) {
                // Cleared before refilling so earlier entries are not duplicated.
                AppConstants.waterCompanies.clear();
                for (ServiceDetail sd : listCompanies) {
                    // Only details with status "1" become WaterCompany objects. For example, three
                    // details with statuses "1", "0" and "1" give two companies.
                    if (sd.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany wc = new WaterCompany(
                                sd.getCode(),
                                sd.getName(),
                                sd.getIdName(),
                                sd.getLogo(),
                                sd.getBill(),
                                sd.getType()
                        );
                        AppConstants.waterCompanies.add(wc);
                    }
                }
            }
        }
        String customerCode_ = "";
        String fromDate = "";
        String toDate = "";
        // The constructor takes its fields by position: the session phone goes third and the
        // service value fifth, and every other field is an empty string.
        GetRemindRequest request = new GetRemindRequest(
                customerCode_,
                fromDate,
                customerCode,
                toDate,
                serviceCode,
                "");
        // Runs asynchronously, and its result arrives in onPostExecute on the main thread.
        new LoadRemindTask(request).execute();
    }


    ///////////////////////////
    public class LoadRemindTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the enclosing fragment; the other members reach its fields through the implicit
         * outer reference.
         */
        public final RemindListFragment fragment = RemindListFragment.this;

        public GetRemindRequest request;

        public LoadRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing first keeps a second indicator from stacking on one that is still showing
            // from an earlier call.
            if (loadingDialog.isLoadingShown())
                loadingDialog.dismissLoading();
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread, so it must not touch views; onPostExecute treats a null or
            // empty result as a failure.
            return RemindServiceCommon.getRemindList(request);
        }

        @Override
        public void onPostExecute(final String response) {
            // Clears the field first, so the load counts as finished whichever branch below runs.
            loadTask = null;
            loadingDialog.dismissLoading();
            // TextUtils.isEmpty is true for both null and "", and either one leads to the busy
            // dialog.
            if (TextUtils.isEmpty(response)) {
                //only okButton
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    // The text says the system is busy and asks the user to try again.
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.okButton.setText(StringUtils.toText(""));
                // The inner listener does nothing on click, so pressing OK does only what
                // DialogButtonListener itself does.
                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerL()));
                dialog.showDialog();
            } else {
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast of the Gson result; malformed JSON throws into the catch at the
                    // end, which shows the busy dialog.
                    GetRemindResponse data = com.google.gson.internal.Primitives.wrap(GetRemindResponse.class).cast(new Gson().fromJson(response, (Type) GetRemindResponse.class));
                    if (data != null && data.getErrorCode() != null) {
                        // Only code "00" rebuilds the list, and it clears reminds first because
                        // the response replaces the shown entries rather than adding to them.
                        if (data.getErrorCode().equalsIgnoreCase("00")) {
                            reminds.clear();
                            List<RemindGroupItems> groupItemsList = data.getRemindGroupItems();
                            if (groupItemsList != null && groupItemsList.size() > 0) {
                                for (RemindGroupItems item : groupItemsList) {
                                    // Groups with service code "32" and an empty provider code are
                                    // skipped as a whole.
                                    if (item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase("")) {
                                        continue;
                                    }
                                    // The count arrives as text. "3" processes the group's items,
                                    // while "0" or an empty value skips them, and a non-numeric
                                    // value makes Integer.valueOf throw into the empty catch,
                                    // skipping the whole group.
                                    String tempCount = item.getCount();
                                    if (!TextUtils.isEmpty(tempCount)) {
                                        try {
                                            int count = Integer.valueOf(tempCount);
                                            if (count > 0) {
                                                List<RemindItem> list = item.getListItems();
                                                if (list != null && list.size() > 0) {
                                                    for (RemindItem remind : list) {
                                                        // Each item receives its group's service code,
                                                        // provider code and group name, because the filter
                                                        // just below reads the service code from the item.
                                                        remind.setServiceCode(item.getServiceCode());
                                                        remind.setServiceProviderCode(item.getServiceProviderCode());
                                                        remind.setGroupName(item.getGroupName());
                                                        boolean allowAdd = false;
                                                        // Only service codes "1" and "2" can be added, and
                                                        // any other code is dropped. Code "2" also needs a
                                                        // customer code of exactly ten digits, so
                                                        // "0123456789" is kept while "012345678" or
                                                        // "01234567a9" is dropped.
                                                        if (remind.getServiceCode().equalsIgnoreCase("1")) {
                                                            allowAdd = true;
                                                        } else if (remind.getServiceCode().equalsIgnoreCase("2")) {
                                                            String customerCode = remind.getCustomerCode();
                                                            if (customerCode.length() == 10 && TextUtils.isDigitsOnly(customerCode))
                                                                allowAdd = true;
                                                        }
                                                        if (allowAdd)
                                                            reminds.add(remind);
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // Exactly one of the two layouts is shown: the list when at least one
                            // reminder passed the filters, the empty state otherwise.
                            if (reminds != null && reminds.size() > 0) {
                                adapter.notifyDataSetChanged();
                                noBillLayout.setVisibility(View.GONE);
                                billLayout.setVisibility(View.VISIBLE);
                            } else {
                                noBillLayout.setVisibility(View.VISIBLE);
                                billLayout.setVisibility(View.GONE);
                            }
                        } else if (data.getErrorCode().equalsIgnoreCase("112") ||
                                data.getErrorCode().equalsIgnoreCase("102") ||
                                data.getErrorCode().equalsIgnoreCase("111") ||
                                data.getErrorCode().equalsIgnoreCase("900")) {
                            // Codes 112, 102, 111 and 900 mark the session as logged out before
                            // the dialog appears, and its OK button is tied to
                            // RefreshActivityClickListener with this task.
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                // The text says the session has ended and asks the user to log in
                                // again.
                                messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.okButton.setText(StringUtils.toText(""));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new RefreshActivityClickListener(this)));
                            dialog.showDialog();
                        } else {
                            //only okButton
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            // Any other error code shows the server's description, or the busy
                            // text when the description is null, and its OK button is tied to
                            // FinishActivityClickListenerB with this task.
                            dialog.setTitleText("");
                            dialog.setMessageText(data.getErrorDescription() == null ? "Hệ thống đang bận, vui lòng thử lại!" : data.getErrorDescription());
                            dialog.okButton.setText(StringUtils.toText(""));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new FinishActivityClickListenerB(this)));
                            dialog.showDialog();
                        }
                    } else {
                        //only okButton
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        // Reached when Gson gives no object or the response has no error code; the
                        // busy dialog is shown.
                        dialog.setTitleText("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                        }
                        dialog.okButton.setText(StringUtils.toText(""));
                        dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerP()));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                    //only okButton
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    dialog.okButton.setText(StringUtils.toText(""));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        public void onCancelled() {
            // AsyncTask calls onCancelled instead of onPostExecute after a cancel, so the field
            // and the indicator are cleaned up here too.
            loadTask = null;
            loadingDialog.dismissLoading();
        }
    }

    public class DeleteRemindTask extends AsyncTask<String, Void, String> {

        public final RemindListFragment fragment = RemindListFragment.this;
        /**
         * Each delete builds its own loading indicator in the constructor, so the task has to be
         * created while the fragment has an activity.
         */
        public LoadingDialog dialog;
        /**
         * Inquire id of the reminder to delete; it is sent to the server and also used to find the
         * entry in reminds.
         */
        public String mCode;
        /**
         * Row position captured when the task is created; the success path finds the entry by
         * mCode rather than by this index.
         */
        public int position;

        public DeleteRemindTask(String code, int position) {
            dialog = new LoadingDialog(getActivity());
            mCode = code;
            this.position = position;
        }

        @Override
        public void onPreExecute() {
            if (dialog.isLoadingShown())
                dialog.dismissLoading();
            dialog.showLoading();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread and returns the raw response text, which onPostExecute
            // parses.
            return RemindServiceCommon.deleteRemindById(mCode);
        }

        @Override
        public void onPostExecute(String response) {
            // Cleared before handling the response, so the delete counts as finished in every
            // branch.
            deleteTask = null;
            dialog.dismissLoading();
            // A null or empty response shows the busy dialog, and reminds stays unchanged.
            if (TextUtils.isEmpty(response)) {
                //only okButton
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.okButton.setText(StringUtils.toText(""));
                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerH()));
                dialog.showDialog();
            } else {
                // Parsed through AppHelper.fromJsonUntyped with the same checked cast. There is no
                // try block here, unlike the load task.
                DeleteRemindByIdResponse data = com.google.gson.internal.Primitives.wrap(DeleteRemindByIdResponse.class).cast(AppHelper.fromJsonUntyped(response, DeleteRemindByIdResponse.class));
                if (data != null && data.getErrorCode() != null) {
                    if (data.getErrorCode().equalsIgnoreCase("00")) {
                        // Removes only the first reminder whose inquire id equals mCode. If none
                        // matches, the list is unchanged but is still redrawn.
                        for (int i = 0; i < reminds.size(); i++) {
                            if (mCode != null && mCode.equals(reminds.get(i).getInquireId())) {
                                reminds.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The layout switch follows the size after removal, so deleting the last
                        // reminder brings back the empty state.
                        if (reminds.size() > 0) {
                            billLayout.setVisibility(View.VISIBLE);
                            noBillLayout.setVisibility(View.GONE);
                        } else {
                            billLayout.setVisibility(View.GONE);
                            noBillLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (data.getErrorCode().equalsIgnoreCase("112") ||
                            data.getErrorCode().equalsIgnoreCase("102") ||
                            data.getErrorCode().equalsIgnoreCase("111") ||
                            data.getErrorCode().equalsIgnoreCase("900")) {
                        // The same four codes as in loading mark the session as logged out; here
                        // the OK button is tied to RetryActivityClickListener with this task.
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        }
                        dialog.okButton.setText(StringUtils.toText(""));
                        dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new RetryActivityClickListener(this)));
                        dialog.showDialog();
                    } else {
                        //only okButton
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("");
                        // Shows the server's description when it is present, or the busy text
                        // otherwise, and its OK button is tied to FinishActivityClickListener with
                        // this task.
                        dialog.setMessageText(data.getErrorDescription() == null ? "Hệ thống đang bận, vui lòng thử lại!" : data.getErrorDescription());
                        dialog.okButton.setText(StringUtils.toText(""));
                        dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new FinishActivityClickListener(this)));
                        dialog.showDialog();
                    }
                } else {
                    //only okButton
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    // Reached when no object was parsed or it has no error code, and the reminder
                    // list is left as it was.
                    dialog.setTitleText("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    dialog.okButton.setText(StringUtils.toText(""));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerK()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Runs instead of onPostExecute after a cancel, so the field is cleared and this
            // task's own indicator is closed here.
            deleteTask = null;
            dialog.dismissLoading();
        }
    }
}

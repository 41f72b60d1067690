/*
 * Shows the user's bill reminders in a swipeable list, reloads them every time the fragment
 * resumes, and lets a row be deleted through a swipe menu. onCreateView builds the views and binds
 * RemindAdapter to remindItems. onResume reads session values, fills the shared water-company list
 * from stored config if it is empty, clears remindItems and starts GetRemindTask. That task
 * appends filtered items and switches between the list and the empty-state layout.
 * DeleteRemindTask, started from the swipe-menu listener, removes one row once the server answers
 * "00". Both tasks clear the logged-in flag on the same four error codes and otherwise show
 * message dialogs.
 */
package app.remind.list;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.DeleteRemindByIdResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.notify.store.AppPreferences;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.promotion.ui2.PromotionAdapter;
import app.promotion.ui2.PromotionSelectionCallback;
import app.promotion.ui2.PromotionSheetDismissListener;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;

public class RemindListFragment extends Fragment {
    /**
     * Root of the inflated layout; it is kept so lookups and the view tree outlive onCreateView.
     */
    public View rootView;
    /**
     * Empty-state layout. It is shown only when a load or delete leaves no rows, and it is always
     * toggled opposite to listView.
     */
    public LinearLayout noBillLayout;

    // data start
    public String customerId = "";
    /**
     * Filled in onResume from the session's phone and the helper's appended value. These fields
     * stay "" while the user is not logged in and are sent as they stand in GetRemindRequest.
     */
    public String sessionId = "";
    public String accessToken = "";
    // data end

    public AppPreferences appSession;
    /**
     * Created once in onResume and reused by every GetRemindTask. DeleteRemindTask has its own
     * dialog instead.
     */
    public LoadingDialog loadingDialog;
    /**
     * The list load in flight, or null. onResume cancels it before starting a new one, and the
     * task nulls it when it finishes.
     */
    public GetRemindTask remindTask;
    /**
     * The delete in flight, or null, as set by the swipe-menu listener and cleared by the task's
     * own callbacks.
     */
    public DeleteRemindTask deleteTask;
    public SwipeMenuListView listView;
    /**
     * Holds the same list object as remindItems, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    public RemindAdapter adapter;
    /**
     * SwipeMenuItemClickListener indexes this list by list-view row position. It is only cleared
     * and refilled in place, and each change is followed by notifyDataSetChanged.
     */
    public List<RemindItem> remindItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching, because the Fragment framework adds the
        // returned view to the container itself.
        rootView = inflater.inflate(AppResources.LayoutRes.remind_fragment_list_v2, container, false);
        ImageView back = (ImageView) rootView.findViewById(AppResources.ViewIds.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the host activity, so this fragment adds no back behaviour of
                // its own.
                getActivity().onBackPressed();
            }
        });
        // Created here before the adapter is built, so RemindAdapter and the tasks share this
        // single instance for the fragment's life.
        remindItems = new ArrayList<>();
        TextView textView = (TextView) rootView.findViewById(AppResources.ViewIds.tvTitle);
        textView.setText("Quản lý nhắc nợ");
        noBillLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.lnNoBill);
        // Hidden until a load result decides between the list and the empty state.
        noBillLayout.setVisibility(View.GONE);
        TextView addBill = (TextView) rootView.findViewById(AppResources.ViewIds.tvAddBill);
        // "Add bill" opens a bottom sheet of services. Choosing one starts the matching payment
        // activity with FROM_REMIND set to true.
        addBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                PromotionSelectionCallback callback = new PromotionSelectionCallback() {
                    @Override
                    public void onPromotionSelected(PromotionService.PROMOTION_SERVICE service) {
                        // Only BILLPAYMENT, ELECTRIC and WATER start an activity. Any other enum
                        // value falls through the switch and does nothing.
                        switch (service) {
                            case BILLPAYMENT:
                                Intent intent = new Intent(getContext(), BillPaymentActivity.class);
                                intent.putExtra("FROM_REMIND", true);
                                startActivity(intent);
                                break;
                            case ELECTRIC:
                                Intent evnIntent = new Intent(getContext(), EVNActivity.class);
                                evnIntent.putExtra("FROM_REMIND", true);
                                startActivity(evnIntent);
                                break;
                            case WATER:
                                Intent waterIntent = new Intent(getContext(), WaterActivity.class);
                                waterIntent.putExtra("FROM_REMIND", true);
                                startActivity(waterIntent);
                                break;
                        }
                    }
                };
                // The sheet and its RecyclerView are rebuilt on every tap, so no sheet state
                // carries over between taps.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, AppResources.StyleRes.AppBottomSheetDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(context);
                View sheetView = inflater.inflate(AppResources.LayoutRes.view_select_service_bottom, null);
                RecyclerView listService = (RecyclerView) sheetView.findViewById(AppResources.ViewIds.rvList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                listService.setLayoutManager(layoutManager);
                listService.setItemAnimator(new DefaultItemAnimator());

                TextView tvTitle = sheetView.findViewById(AppResources.ViewIds.tvTitle);
                tvTitle.setText(TextUtils.isEmpty("THÊM HÓA ĐƠN MỚI") ? "Thêm hóa đơn mới" : "THÊM HÓA ĐƠN MỚI");

                // PromotionSheetDismissListener receives both the sheet and the callback, which
                // ties a selection in the adapter to the sheet and to onPromotionSelected.
                PromotionAdapter adapter = new PromotionAdapter(context,
                        new PromotionSheetDismissListener(bottomSheetDialog, callback), true);
                listService.setAdapter(adapter);
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });

        listView = (SwipeMenuListView) rootView.findViewById(AppResources.ViewIds.listView);
        listView.setVisibility(View.VISIBLE);
        // The adapter gets remindItems itself rather than a copy, which is why later in-place
        // clears and adds show up after notifyDataSetChanged.
        adapter = new RemindAdapter(remindItems, getActivity());
        listView.setAdapter(adapter);

        // The creator keeps this fragment so it can size the menu item with dpToPx from the
        // fragment's resources.
        SwipeDeleteMenuCreator deleteMenuItem = new SwipeDeleteMenuCreator(this);
        listView.setMenuCreator(deleteMenuItem);
        // The click listener reads remindItems by row position, so the list must match what the
        // adapter shows.
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));

        listView.setOnSwipeListener(new SwipeStateListener());
        listView.setOnMenuStateChangeListener(new SwipeMenuStateListener());
        listView.setOnItemLongClickListener(new ItemLongClickToastListener());
        return rootView;
    }

    /**
     * Converts dp to pixels using the fragment's display density and truncates the float. For
     * example, 70 dp at density 2.625 gives 183.75, which becomes 183. It needs the fragment
     * attached, because getResources is read from it.
     */
    public static int dpToPx(RemindListFragment fragment, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, fragment.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the list always reflects a fresh server load
        // rather than cached rows.
        super.onResume();
        appSession = new AppPreferences(getActivity());
        SessionManager2 session = SessionManager2.getInstance(getActivity());
        // Only a logged-in session overwrites the three request fields. Otherwise they keep their
        // earlier values, which start as "".
        if (session.isLoggedIn()) {
            session.getUserId();
            customerId = session.getPhone();
            accessToken = session.getEmail();
            sessionId = AppHelper.appendServiceValue(session, new StringBuilder(), "");
        }
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        // The list is cleared before the reload because GetRemindTask only appends. Without this
        // step, each resume would duplicate rows. The notify call keeps the adapter from reading
        // stale positions in the meantime.
        remindItems.clear();
        adapter.notifyDataSetChanged();
        // The dialog is built lazily on the first resume, and later resumes reuse the same
        // instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        List<WaterCompany> listCompany = AppConstants.waterCompanies;
        // The shared water-company list is rebuilt from stored config only when it is null or
        // empty, so once it is filled later resumes skip the parsing.
        if (listCompany == null || listCompany.isEmpty()) {
            List<ServiceDetail> serviceDetails = new ArrayList<>();
            // The stored config JSON is parsed into service groups. A null result or missing
            // groups leaves serviceDetails empty, and the cache is then left untouched.
            ConfigServiceResponse configResponse = AppHelper.newConfigServiceHelper().fromJson(appSession.getConfigService(), ConfigServiceResponse.class);
            if (configResponse != null && configResponse.getListServiceGroup() != null
                    && configResponse.getListServiceGroup().size() > 0) {
                for (ServiceGroup serviceGroup : configResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null
                            && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // This break leaves only the inner loop, so later groups are still
                            // scanned. A later WATER entry whose config parses replaces
                            // serviceDetails. A parse failure is swallowed and keeps the previous
                            // value.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        // A TypeToken subclass supplies the generic
                                        // List<ServiceDetail> type that Gson needs to build typed
                                        // list elements.
                                        Type listType = new ServiceDetailListType().getType();
                                        serviceDetails = new Gson().fromJson(serviceConfig.getConfig(), listType);
                                    }
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Gson may return null, for example for an empty config string, so null and empty both
            // skip the rebuild.
            if (serviceDetails != null && serviceDetails.size() > 0) {
                AppConstants.waterCompanies.clear();
                for (ServiceDetail detail : serviceDetails) {
                    // Only details whose status equals "1", ignoring case, become WaterCompany
                    // entries. For example, out of three details with statuses "1", "0" and "1",
                    // two companies are added.
                    if (detail.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany company = new WaterCompany(detail.getCode(),
                                detail.getName(), detail.getIdName(), detail.getLogo(),
                                detail.getBill(), detail.getType());
                        AppConstants.waterCompanies.add(company);
                    }
                }
            }
        }
        GetRemindRequest remindRequest = new GetRemindRequest("",
                "", customerId, accessToken, sessionId, "");
        // The previous load is cancelled with interruption. The cancelled task then gets
        // onCancelled instead of onPostExecute, so its stale result never appends to the freshly
        // cleared list.
        if (remindTask != null) {
            remindTask.cancel(true);
        }
        remindTask = new GetRemindTask(remindRequest);
        remindTask.execute();
    }

    /**
     * Loads the reminder groups in the background and, on the main thread, flattens them into
     * remindItems and picks the visible layout or a dialog.
     */
    public class GetRemindTask extends AsyncTask<String, Void, String> {
        /**
         * A public handle on the enclosing fragment. The task itself is handed to the dialog
         * actions in onPostExecute.
         */
        public final RemindListFragment fragment = RemindListFragment.this;
        public GetRemindRequest request;


        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // The shared dialog may still be showing from an earlier task, so it is dismissed
            // before being shown again.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();

            }
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            // Runs off the main thread and returns the raw JSON string. An empty or null result is
            // treated as "busy" in onPostExecute.
            return RemindServiceCommon.getRemindList(request);
        }

        @Override
        public void onCancelled() {
            // Only the task that is still current clears the field and the dialog. A task
            // cancelled by onResume therefore never nulls out the new task or hides its spinner.
            if (remindTask == this) {
                remindTask = null;
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPostExecute(final String jsonStr) {
            // The field is cleared first, so a later onResume sees no running task to cancel.
            remindTask = null;
            loadingDialog.dismiss();

            // An empty reply leaves remindItems as cleared and leaves the layouts unchanged, and
            // only shows the busy dialog.
            if (TextUtils.isEmpty(jsonStr)) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
                return;
            }
            try {
                GetRemindResponse response = com.google.gson.internal.Primitives.wrap(GetRemindResponse.class).cast(new Gson().fromJson(jsonStr, (Type) GetRemindResponse.class));
                // Error code "00", ignoring case, is the only success path that fills the list.
                if (response != null && response.getErrorCode() != null
                        && response.getErrorCode().equalsIgnoreCase("00")) {
                    List<RemindGroupItems> groupItems = response.getRemindGroupItems();
                    if (groupItems != null && groupItems.size() > 0) {
                        // Each group counts only if its count string parses to a number above
                        // zero. For example, "3" is processed, while "0" and "" are skipped. A
                        // non-numeric count such as "abc" throws inside the inner try and skips
                        // that group.
                        for (RemindGroupItems items : groupItems) {
                            String number = items.getCount();
                            if (!TextUtils.isEmpty(number)) {
                                try {
                                    if (Integer.valueOf(number) > 0) {
                                        List<RemindItem> items1 = items.getListItems();
                                        if (items1 != null && items1.size() > 0) {
                                            for (RemindItem item : items1) {
                                                // Each item inherits its group's service code,
                                                // provider code and group name, so later code can
                                                // read them from the item alone.
                                                item.setServiceCode(items.getServiceCode());
                                                item.setServiceProviderCode(items.getServiceProviderCode());
                                                item.setGroupName(items.getGroupName());
                                                boolean isAdd = true;
                                                // For service code "2", the customer code must be
                                                // exactly 10 digits. For example, "0123456789" is
                                                // kept, while "12345" and "01234567a9" are dropped.
                                                if (item.getServiceCode().equalsIgnoreCase("2")) {
                                                    String CMNDs = item.getCustomerCode();
                                                    if (CMNDs.length() != 10 || !TextUtils.isDigitsOnly(CMNDs)) {
                                                        isAdd = false;
                                                    }
                                                }
                                                if (isAdd) {
                                                    remindItems.add(item);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                        // The adapter is notified only when rows exist. With no rows the list view
                        // is hidden instead.
                        if (remindItems != null && remindItems.size() > 0) {
                            adapter.notifyDataSetChanged();
                            noBillLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            noBillLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // A success reply with no groups at all also shows the empty state.
                        noBillLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                } else if (response != null && response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900"))) {
                    SessionManager2 session = SessionManager2.getInstance(getActivity());
                    session.setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ShowDialogActionThird(this)));
                    dialog.show();
                } else if (response == null || response.getErrorCode() == null) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveButtonText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.setTitle(getString(AppResources.StringIds.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                    dialog.show();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("Bỏ qua");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(AppResources.StringIds.app_name));
                    dialog.setMessage(response.getErrorDescription() == null ? "Hệ thống đang bận, vui lòng thử lại!" : response.getErrorDescription());
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ShowDialogActionFourth(this)));
                    dialog.show();
                }
            } catch (Exception e) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }
        }

    }

    /**
     * Deletes one reminder by inquire id, then removes the row with that inquire id. Each task
     * creates its own loading dialog.
     */
    public class DeleteRemindTask extends AsyncTask<String, Void, String> {
        public final RemindListFragment fragment = RemindListFragment.this;
        public String inquireId;
        public int position;
        /**
         * This field shadows the fragment's loadingDialog, so a delete spinner never interferes
         * with the list-load spinner.
         */
        public LoadingDialog loadingDialog;


        /**
         * The position is stored alongside the inquire id. The success path removes the row by id.
         */
        public DeleteRemindTask(String inquireId, int position) {
            this.inquireId = inquireId;
            this.position = position;
            // The dialog is built in the constructor, so the fragment must be attached to an
            // activity when the task is created.
            loadingDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            // Sends only the inquire id, and returns the raw JSON reply or an empty value.
            return RemindServiceCommon.deleteRemindById(inquireId);
        }

        @Override
        public void onCancelled() {
            // Unlike the list task, this clears deleteTask without checking that the field still
            // refers to this task.
            deleteTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final String jsonStr) {
            deleteTask = null;
            loadingDialog.dismiss();
            // An empty reply leaves the list unchanged and shows the busy dialog.
            if (TextUtils.isEmpty(jsonStr)) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
                return;
            }
            // The reply is parsed through AppHelper.fromJsonUntyped and cast to
            // DeleteRemindByIdResponse.
            DeleteRemindByIdResponse response = com.google.gson.internal.Primitives.wrap(DeleteRemindByIdResponse.class).cast(AppHelper.fromJsonUntyped(jsonStr, DeleteRemindByIdResponse.class));
            if (response != null && response.getErrorCode() != null
                    && response.getErrorCode().equalsIgnoreCase("00")) {
                // Removes the reminder by its inquire id, not by the swiped position, which an
                // onResume refill in between may have moved or removed.
                for (int i = 0; i < remindItems.size(); i++) {
                    // A null inquireId matches nothing, so no row is removed. Only the first row
                    // with a matching id is removed, even if the id appears more than once.
                    if (inquireId != null && inquireId.equals(remindItems.get(i).getInquireId())) {
                        remindItems.remove(i);
                        break;
                    }
                }
                // The adapter is notified even when nothing matched. The layouts then follow the
                // remaining row count, so deleting the last row shows the empty state.
                adapter.notifyDataSetChanged();
                if (remindItems.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    noBillLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    noBillLayout.setVisibility(View.VISIBLE);
                }
            } else if (response != null && response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("900"))) {
                SessionManager2 session = SessionManager2.getInstance(getActivity());
                session.setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DeleteSessionExpiredAction(this)));
                dialog.show();
            } else if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Bỏ qua");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage(response.getErrorDescription() == null ? "Hệ thống đang bận, vui lòng thử lại!" : response.getErrorDescription());
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ShowDialogActionAlt(this)));
                dialog.show();
            }
        }

    }


    /**
     * Adds no menu items of its own and only defers to Fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Handles no item itself. Every selection is passed to the Fragment default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


}

/*
 * Shows the signed-in user's payment reminders in two collapsible lists and offers a picker for a
 * few bill-payment services. onCreate builds homeItems from the cached service configuration, and
 * onCreateView finds the views, creates the lists and the loading dialog and wires the click
 * handlers. Each onResume starts a RemindTask when the session is logged in, or else shows the
 * empty state. The task fetches reminders off the UI thread, then in onPostExecute filters them
 * into remindItems, copies them into both visible lists and builds an adapter for each, or shows
 * an error dialog. The task and onResume rely on what onCreateView creates, and the fragment
 * lifecycle runs that step first.
 */
package app.billing.inquire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.dialog.loading.LoadingDialog;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.ui.dialog4.OneButtonDialog;
import app.promotion.home.HomeAdapter;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.res2.StringUtils;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import app.vna.ui.address.AutoMeasureLinearLayoutManager;

public class RemindFragment extends Fragment {

    /**
     * Set to null when a RemindTask finishes or is cancelled; onResume starts tasks without
     * storing them here.
     */
    public RemindTask remindTask;

    /**
     * Shown in place of notEmptyContainer when the user is logged out, when the response has no
     * groups, or when nothing passes the filter.
     */
    public RelativeLayout emptyContainer;
    public FrameLayout notEmptyContainer;
    public SessionManager2 userSession;
    public RecyclerView appRecycler;
    public RecyclerView emailRecycler;
    public RemindAdapter appAdapter;
    public RemindAdapter emailAdapter;
    /**
     * Holds the reminders kept from the last response with code "00"; it is the source that both
     * visible lists are copied from.
     */
    public List<RemindItem> remindItems;
    public LoadingDialog progressDialog;
    public UIV3TextTransparentButton moreButton;
    /**
     * These two lists decide whether the arrow taps do anything: an empty list makes its arrow
     * ignore taps.
     */
    public ArrayList<RemindItem> visibleAppItems;
    public ArrayList<RemindItem> visibleEmailItems;
    public ImageView hideAppArrow;
    public ImageView hideEmailArrow;
    /**
     * Stays null when no usable configuration is cached; otherwise it holds only the STATIC_PHONE,
     * POSTPAID_PHONE and INTERNET_VNPT services. It is passed to both adapters and to the service
     * picker.
     */
    public ArrayList<HomeItem> homeItems;

    public RemindFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //lấy danh sách dịch vụ ứng dụng
        SharedPreferences pref = this.getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // When nothing is cached under configService the default is null; the check on data below
        // covers a null result, and homeItems then stays null.
        String dataConfigService = pref.getString("configService", null);
        ConfigServiceResponse data = AppHelper.newConfigServiceHelper().fromJson(dataConfigService, ConfigServiceResponse.class);
        if (data != null && data.getListServiceGroup() != null && data.getListServiceGroup().size() > 0) {
            homeItems = new ArrayList<>();
            for (ServiceGroup serviceGroup : data.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // Only three service codes become HomeItems, matched without regard to
                        // case. For example, a group holding POSTPAID_PHONE and VNTT adds only the
                        // first, and "postpaid_phone" would also pass.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                            // Config, priority, status and subgroup are copied across, so the
                            // adapters and the picker receive the whole service entry and not just
                            // its image, name and code.
                            HomeItem newHomeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            newHomeItem.setConfig(serviceConfig.getConfig());
                            newHomeItem.setPriority(serviceConfig.getPriority());
                            newHomeItem.setStatus(serviceConfig.getStatus());
                            newHomeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItems.add(newHomeItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches reminders on a background thread and applies them on the UI thread. It reads and
     * writes the enclosing fragment's fields directly, so it must run while this fragment's view
     * exists.
     */
    public class RemindTask extends AsyncTask<String, String, String> {
        public final RemindFragment fragment = RemindFragment.this;

        public GetRemindRequest request;

        public RemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // progressDialog is shared by every task, so a dialog still showing from an
            // overlapping task is dismissed and shown again; whichever task ends first hides it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the raw response text; onPostExecute treats null or empty text as a failure.
            String result = RemindServiceCommon.getRemindList(request);
            return result;
        }

        @Override
        public void onCancelled() {
            // A cancelled task skips onPostExecute, so the loading dialog must be dismissed here
            // as well.
            remindTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {

            remindTask = null;
            progressDialog.dismiss();
            OneButtonDialog dialog;

            // An empty result shows the generic busy message and leaves the lists on screen
            // unchanged.
            if (TextUtils.isEmpty(result)) {
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setText(StringUtils.emptyIfNull(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, new NoOpTapListener()));
                dialog.show();
                return;
            }

            try {
                // The text is parsed with Gson and passed through JsonUtils.wrap(...).cast; a
                // malformed body throws and lands in the catch at the end, which shows the busy
                // message.
                GetRemindResponse responseData = JsonUtils.wrap(GetRemindResponse.class).cast(new Gson().fromJson(result, (Type) GetRemindResponse.class));
                // A response with no error code counts as a failure (the last else below), not as
                // a success.
                if (responseData != null && responseData.getErrorCode() != null) {
                    // Only "00" refreshes the lists; every other code leaves the earlier reminders
                    // on screen and shows a dialog.
                    if (responseData.getErrorCode().equalsIgnoreCase("00")) {
                        // Cleared before filtering so that items from an earlier response do not
                        // survive a refresh.
                        remindItems.clear();
                        List<RemindGroupItems> remindGroupItems = responseData.getRemindGroupItems();
                        if (remindGroupItems != null && remindGroupItems.size() > 0) {
                            for (RemindGroupItems items : remindGroupItems) {
                                String count = items.getCount();
                                // The group count decides whether any of its items are read: a
                                // count of "0", an empty count, or a non-numeric one such as "3a"
                                // skips the group; the last case throws in Integer.valueOf and the
                                // empty catch swallows it.
                                if (!TextUtils.isEmpty(count)) {
                                    try {
                                        if (Integer.valueOf(count) > 0) {
                                            List<RemindItem> remindItemList = items.getListItems();
                                            if (remindItemList != null && remindItemList.size() > 0) {
                                                for (RemindItem item : remindItemList) {
                                                    // The group's codes and name are copied onto each
                                                    // item before the test, because the test below reads
                                                    // them from the item.
                                                    item.setServiceCode(items.getServiceCode());
                                                    item.setServiceProviderCode(items.getServiceProviderCode());
                                                    item.setGroupName(items.getGroupName());
                                                    // An item is kept for service code 1 or 2, or for
                                                    // code 32 with an empty provider code; code 32 with
                                                    // any other provider is dropped. A null code throws,
                                                    // and the catch then drops the rest of that group.
                                                    if (item.getServiceCode().equalsIgnoreCase("1") || item.getServiceCode().equalsIgnoreCase("2") || (item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase(""))) {
                                                        remindItems.add(item);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }


                            }
                            // Groups may be returned and still leave nothing after filtering; that
                            // case also shows the empty state.
                            if (remindItems != null && remindItems.size() > 0) {
                                visibleAppItems = new ArrayList<>();
                                visibleEmailItems = new ArrayList<>();
                                // Both lists get every kept item in the same order, so three kept
                                // reminders give three rows in each list; only the true or false
                                // flag passed to RemindAdapter tells the two adapters apart.
                                for (int i = 0; i < remindItems.size(); i++) {
                                    RemindItem item = remindItems.get(i);
                                    visibleAppItems.add(item);
                                    visibleEmailItems.add(item);
                                }

                                if (visibleAppItems.size() > 0) {
                                    // A rotation of -90 marks an expanded list and 90 a collapsed
                                    // one; the arrow click handlers use the same pair.
                                    hideAppArrow.setRotation(-90);
                                    appRecycler.setVisibility(View.VISIBLE);
                                    // A new layout manager and adapter are built on each
                                    // successful response instead of updating the ones already
                                    // set.
                                    AutoMeasureLinearLayoutManager appLayoutManager = new AutoMeasureLinearLayoutManager(getContext());
                                    appRecycler.setLayoutManager(appLayoutManager);
                                    appAdapter = new RemindAdapter(getContext(), visibleAppItems, true, homeItems);
                                    appRecycler.setAdapter(appAdapter);
                                    emptyContainer.setVisibility(View.GONE);
                                    notEmptyContainer.setVisibility(View.VISIBLE);
                                } else {
                                    hideAppArrow.setRotation(90);
                                    appRecycler.setVisibility(View.GONE);
                                }

                                if (visibleEmailItems.size() > 0) {
                                    hideEmailArrow.setRotation(-90);
                                    emailRecycler.setVisibility(View.VISIBLE);
                                    emailAdapter = new RemindAdapter(getContext(), visibleEmailItems, false, homeItems);
                                    emailRecycler.setAdapter(emailAdapter);
                                    AutoMeasureLinearLayoutManager emailLayoutManager = new AutoMeasureLinearLayoutManager(getContext());
                                    emailRecycler.setLayoutManager(emailLayoutManager);
                                    emptyContainer.setVisibility(View.GONE);
                                    notEmptyContainer.setVisibility(View.VISIBLE);
                                } else {
                                    hideEmailArrow.setRotation(90);
                                    emailRecycler.setVisibility(View.GONE);
                                }
                            } else {
                                emptyContainer.setVisibility(View.VISIBLE);
                                notEmptyContainer.setVisibility(View.GONE);
                            }
                        } else {
                            emptyContainer.setVisibility(View.VISIBLE);
                            notEmptyContainer.setVisibility(View.GONE);
                        }
                    } else if (responseData.getErrorCode().equalsIgnoreCase("112") || responseData.getErrorCode().equalsIgnoreCase("102") || responseData.getErrorCode().equalsIgnoreCase("111") || responseData.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        dialog.confirmButton.setText(StringUtils.emptyIfNull(""));
                        // The confirm action is an ActivityProgressClickListener built with this
                        // task.
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, new ActivityProgressClickListener(this)));
                        dialog.show();

                    } else {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        // Falls back to the generic busy text when the server sends no
                        // description.
                        dialog.setMessage(responseData.getErrorDescription() == null ? "Hệ thống đang bận, vui lòng thử lại!" : responseData.getErrorDescription());
                        dialog.confirmButton.setText(StringUtils.emptyIfNull(""));
                        // The confirm action is a CloseActivityClickListener built with this task.
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, new CloseActivityClickListener(this)));
                        dialog.show();
                    }
                } else {
                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    dialog.confirmButton.setText(StringUtils.emptyIfNull(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, new StubClickListener()));
                    dialog.show();
                }

            } catch (Exception e) {
                // Reached by any exception in parsing or in filling the lists, so a refresh that
                // fails partway can leave remindItems partly rebuilt.
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.confirmButton.setText(StringUtils.emptyIfNull(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, new app.remind.adapter.EmptyClickListener()));
                dialog.show();
                return;
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The lists and the loading dialog are created here rather than in onCreate, so they are
        // reset whenever the view is rebuilt and exist before onResume starts a task.
        View view = inflater.inflate(LayoutRes.fragment_uiv3_nhac_no_cuoc, container, false);
        moreButton = view.findViewById(ViewIds.button_more);
        moreButton.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        remindItems = new ArrayList<>();
        visibleAppItems = new ArrayList<>();
        visibleEmailItems = new ArrayList<>();

        notEmptyContainer = view.findViewById(ViewIds.container_not_empty);
        emptyContainer = view.findViewById(ViewIds.rela_empty_list_container);

        userSession = SessionManager2.getInstance(getContext());
        appRecycler = view.findViewById(ViewIds.recycle_app);
        emailRecycler = view.findViewById(ViewIds.recycle_thong_bao_qua_mail);
        // Nested scrolling is turned off on both lists so that they do not scroll by themselves.
        appRecycler.setNestedScrollingEnabled(false);
        emailRecycler.setNestedScrollingEnabled(false);

        // One LoadingDialog per view, shared by every RemindTask started while this view exists.
        progressDialog = new LoadingDialog(getContext());

        hideAppArrow = view.findViewById(ViewIds.imageHideApp);
        hideEmailArrow = view.findViewById(ViewIds.imageHideEmail);

        hideAppArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first successful response both lists are empty, so taps on either
                // arrow do nothing.
                if (visibleAppItems.size() > 0) {
                    // Each tap flips the list: a visible list becomes GONE with the arrow at 90,
                    // and a hidden list becomes VISIBLE with the arrow at -90.
                    if (appRecycler.getVisibility() == View.VISIBLE) {
                        appRecycler.setVisibility(View.GONE);
                        hideAppArrow.setRotation(90);
                    } else {
                        appRecycler.setVisibility(View.VISIBLE);
                        hideAppArrow.setRotation(-90);
                    }
                }

            }
        });

        hideEmailArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (visibleEmailItems.size() > 0) {
                    if (emailRecycler.getVisibility() == View.VISIBLE) {
                        emailRecycler.setVisibility(View.GONE);
                        hideEmailArrow.setRotation(90);
                    } else {
                        emailRecycler.setVisibility(View.VISIBLE);
                        hideEmailArrow.setRotation(-90);
                    }
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user gets no picker, and the tap is ignored without any message.
                if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                    // Passes homeItems (null when no configuration was cached) and 3 to the
                    // picker; the chosen item goes to openService.
                    JsonUtils.showServicePicker(getContext(), "", homeItems, 3, new HomeAdapter.OnHomeItemClickListener() {
                        @Override
                        public void onItemClick(HomeItem homeItem) {
                            openService(homeItem);
                        }
                    });
                }
            }
        });
        return view;
    }


    /**
     * Stores the chosen code in AppConstants.selectedBusDate, then opens the screen for that code.
     * A code with no case still gets stored but opens nothing, and the match is case-sensitive,
     * unlike the filter in onCreate, so "postpaid_phone" opens nothing. A null code throws at the
     * switch.
     */
    public final void openService(HomeItem homeItem) {
        Intent intent;
        AppConstants.selectedBusDate = homeItem.getServiceCode();
        switch (homeItem.getServiceCode()) {
            case "POSTPAID_PHONE":
                intent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                startActivity(intent);
                break;

            case "VNTT":
                intent = new Intent(getContext(), UIV3VnttActivity.class);
                Bundle bundle = new Bundle();
                // Only the VNTT screen receives the chosen HomeItem, as a Serializable under
                // "DATA"; the other screens get an intent with no extras.
                bundle.putSerializable("DATA", homeItem);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case "INTERNET_VNPT":
                intent = new Intent(getContext(), UIV3ActivityInternetVNPT.class);
                startActivity(intent);
                break;

            case "STATIC_PHONE":
                intent = new Intent(getContext(), UIV3ActivityStatic.class);
                startActivity(intent);
                break;
            case "BILLPAYMENT_V2":
                intent = new Intent(getContext(), UIV3BillPaymentActivityNew.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reminders reload on every resume, including a return from a screen opened by
        // openService.
        if (userSession.isLoggedIn()) {
            // accessId and accessCode are sent empty; the phone and email come from the session,
            // and AppHelper.appendSessionValue fills requestId and returns the hash.
            String accessId = "";
            String accessCode = "";
            String msisdn = userSession.getPhone();
            String email = userSession.getEmail();
            StringBuilder requestId = new StringBuilder();
            String messageHash = "";
            messageHash = AppHelper.appendSessionValue(userSession, requestId, messageHash);
            GetRemindRequest request = new GetRemindRequest(accessId, accessCode, msisdn, email, messageHash, "");
            // A task already running is not cancelled; the two then share progressDialog and
            // remindItems.
            new RemindTask(request).execute();
        } else {
            // While logged out the empty state is forced without any request, which also hides
            // reminders from a previous session.
            emptyContainer.setVisibility(View.VISIBLE);
            notEmptyContainer.setVisibility(View.GONE);
        }


    }
}

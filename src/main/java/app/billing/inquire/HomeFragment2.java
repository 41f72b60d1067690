/*
 * Shows the logged-in account's auto-payment receivers in a swipeable list, lets the user add one
 * through a service picker, and lets the user delete one by swiping. On create, on resume and
 * after the login request returns, the cached service configuration JSON from AppPreferences is
 * parsed into homeItems (the picker entries) and, in onCreate, into billPaymentItem. onResume then
 * starts LoadReceiversTask, which fetches the receivers in the background, filters them by
 * service-name code, switches between the empty and non-empty containers, and installs
 * ReceiverAdapter plus the swipe menu through setupSwipeMenu. A confirmed swipe deletion runs
 * DeleteReceiverTask; on success it calls onResume again, so the whole list is reloaded. The
 * receivers, homeItems and billPaymentItem fields are shared between these steps and are read by
 * the adapter when it draws each row.
 */
package app.billing.inquire;


import com.google.gson.Gson;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.MemberPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3NhacNoCuoc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.bill.history.adapter.BaseSearchAdapter;
import app.context.WalletApplication;
import app.core.notify.store.AppPreferences;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.promotion.home.HomeAdapter;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import p.o.c.w.JsonUtils;
import app.util2.AppConstants;

public class HomeFragment2 extends Fragment {
    /**
     * Cleared to null by the load task when it finishes or is cancelled; onResume starts its task
     * without storing it here.
     */
    public LoadReceiversTask receiverTask;
    /**
     * Assigned when a deletion is confirmed and reset to null when that task finishes or is
     * cancelled.
     */
    public DeleteReceiverTask deleteTask = null;
    /**
     * Holds the session phone number, refreshed in onCreate, onResume and onActivityResult; it is
     * the value passed to LoadReceiversTask.
     */
    public String accountToken = "";
    /**
     * Replaced with a fresh empty list each time a receiver load completes.
     */
    public List<MemberPackageRequest> memberRequests;
    public SwipeMenuListView listView;
    /**
     * Filtered receivers from the last successful non-empty load; ReceiverAdapter reads it
     * directly for count, items and rows, and swipe-menu positions index into it.
     */
    public List<ReceiverData> receivers;
    /**
     * Picker entries built from the cached config, and also the lookup table the adapter searches
     * for row titles and icons; it stays null if the user is not logged in or the config has no
     * service groups.
     */
    public ArrayList<HomeItem> homeItems;
    public RelativeLayout emptyContainer;
    public UIV3TextTransparentButton addButtonTop;
    public RelativeLayout notEmptyContainer;
    public UIV3TextTransparentButton addButton;
    public AppPreferences preferences;
    /**
     * Set only in onCreate, from the config entry whose code is BILLPAYMENT_V2; stays null when no
     * such entry exists, and the adapter checks for that null before using it.
     */
    public HomeItem billPaymentItem;

    public HomeFragment2() {
        new DecimalFormat("###,###");
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the login check so that the config string can later be read by onResume,
        // onActivityResult and the adapter, even when nobody is logged in here.
        preferences = new AppPreferences(getActivity());
        // Everything below runs only for a logged-in session; otherwise homeItems and
        // billPaymentItem remain null until a later refresh.
        if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
            new LoadingDialog(getActivity());
            SessionManager2.getInstance(getActivity()).getUserId();
            accountToken = SessionManager2.getInstance(getActivity()).getPhone();
            SessionManager2.getInstance(getActivity()).getAvailableBalance2();
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            Gson jsonParser = new Gson();
            // Gson returns null for a null config string, and the null check on the next line then
            // skips the whole build.
            configServiceResponse = jsonParser.fromJson(preferences.getConfigService(), ConfigServiceResponse.class);
            // homeItems is replaced only when at least one service group exists; with an empty or
            // missing config the previous list, possibly null, is kept.
            if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
                homeItems = new ArrayList<>();
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // Only four phone and internet service codes become picker entries,
                            // matched without regard to case. Each copies the image, name, code,
                            // config, priority, status and sub-group id of its ServiceConfig.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") || serviceConfig.getServiceCode().equalsIgnoreCase("VNTT")) {
                                HomeItem newItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                newItem.setConfig(serviceConfig.getConfig());
                                newItem.setPriority(serviceConfig.getPriority());
                                newItem.setStatus(serviceConfig.getStatus());
                                newItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItems.add(newItem);
                            }
                            // This check is separate from the filter above, so the BILLPAYMENT_V2
                            // entry is remembered for row rendering but never offered in the
                            // picker.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                billPaymentItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutRes.fragment_uiv3_auto_play_v2, container, false);
        // The views bound here are reused by onResume and the load task, which both rely on this
        // method having run before them.
        listView = (SwipeMenuListView) v.findViewById(ViewIds.listView);
        emptyContainer = (RelativeLayout) v.findViewById(ViewIds.rela_empty_list_container);
        addButtonTop = (UIV3TextTransparentButton) v.findViewById(ViewIds.button_more1);
        addButtonTop.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        notEmptyContainer = (RelativeLayout) v.findViewById(ViewIds.container_not_empty);
        addButton = (UIV3TextTransparentButton) v.findViewById(ViewIds.button_more);
        addButton.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        // When the user is not logged in, the host activity is cast to UIV3NhacNoCuoc and asked to
        // log in with request code 12, which onActivityResult then watches for.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets the current homeItems, and a choice goes through openService to
                // openServiceActivity.
                if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                    JsonUtils.showServicePicker(getContext(), "Thêm Hóa Đơn Mới", homeItems, 4, new HomeAdapter.OnHomeItemClickListener() {
                        @Override
                        public void onItemClick(HomeItem homeItem) {
                            openService(HomeFragment2.this, homeItem);
                        }
                    });
                } else {
                    ((UIV3NhacNoCuoc) getActivity()).requestLogin(12, false);
                }
            }
        });
        // Opens the same picker as addButton but without checking login state, so it shows
        // whatever homeItems holds at that moment.
        addButtonTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonUtils.showServicePicker(getContext(), "Thêm Hóa Đơn Mới", homeItems, 4, new HomeAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onItemClick(HomeItem homeItem) {
                        openService(HomeFragment2.this, homeItem);
                    }
                });
            }
        });
        return v;
    }

    /**
     * Launches the payment screen for the chosen service, passing AUTOPAY=true in every case. A
     * code that matches no case launches nothing, and a null code makes the string switch throw
     * NullPointerException.
     */
    public final void openServiceActivity(HomeItem homeItem) {
        Intent intent = null;
        // The selected service code is stored in a static field before the switch, so it is set
        // even when no screen is launched.
        AppConstants.selectedBusDate = homeItem.getServiceCode();//ma dv
        switch (homeItem.getServiceCode()) {
            case "BILLPAYMENT_V2":
                intent = new Intent(getContext(), UIV3BillPaymentActivityNew.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
            // Only VNTT receives a Bundle, which also carries the whole HomeItem as a Serializable
            // under the key DATA.
            case "VNTT":
                intent = new Intent(getContext(), UIV3VnttActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                bundle.putSerializable("DATA", homeItem);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "POSTPAID_PHONE":
                intent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
            case "INTERNET_VNPT":
                intent = new Intent(getContext(), UIV3ActivityInternetVNPT.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
            case "STATIC_PHONE":
                intent = new Intent(getContext(), UIV3ActivityStatic.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds homeItems after the login requested with code 12, but only if the session is now
     * logged in. Unlike onCreate and onResume, it also accepts TOPUP and does not touch
     * billPaymentItem.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && SessionManager2.getInstance(getContext()).isLoggedIn()) {
            new LoadingDialog(getActivity());
            SessionManager2.getInstance(getActivity()).getUserId();
            accountToken = SessionManager2.getInstance(getActivity()).getPhone();
            SessionManager2.getInstance(getActivity()).getAvailableBalance2();
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            Gson jsonParser = new Gson();
            configServiceResponse = jsonParser.fromJson(preferences.getConfigService(), ConfigServiceResponse.class);
            if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
                homeItems = new ArrayList<>();
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // The accepted codes are compared without regard to case; any other
                            // code, BILLPAYMENT_V2 included, is skipped.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP") || serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") || serviceConfig.getServiceCode().equalsIgnoreCase("VNTT")) {
                                HomeItem newItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                newItem.setConfig(serviceConfig.getConfig());
                                newItem.setPriority(serviceConfig.getPriority());
                                newItem.setStatus(serviceConfig.getStatus());
                                newItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItems.add(newItem);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * applyDimension multiplies dp by the screen density, and the int cast then truncates the
     * result. For example, 70 dp at density 3.0 gives 210 px, and 70 dp at density 1.5 gives 105
     * px.
     */
    public static int dpToPx(HomeFragment2 fragmentFour, int dp) {
        DisplayMetrics displayMetrics = fragmentFour.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    /**
     * Static accessor the load task uses to reach the non-empty container.
     */
    public static RelativeLayout getNotEmptyContainer(HomeFragment2 fragment) {
        return fragment.notEmptyContainer;
    }

    /**
     * Stores the task, or null, on the fragment and returns the same value.
     */
    public static LoadReceiversTask setReceiverTask(HomeFragment2 fragment, LoadReceiversTask task) {
        fragment.receiverTask = task;
        return task;
    }

    /**
     * Static bridge that lets the picker listeners route a chosen item to openServiceActivity.
     */
    public static void openService(HomeFragment2 fragment, HomeItem homeItem) {
        fragment.openServiceActivity(homeItem);
    }

    /**
     * Runs on every return to the fragment and after each successful delete. For a logged-in user
     * it rebuilds homeItems and then reloads the receivers; for a logged-out user it shows only
     * the empty state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
            new LoadingDialog(getActivity());
            SessionManager2.getInstance(getActivity()).getUserId();
            accountToken = SessionManager2.getInstance(getActivity()).getPhone();
            SessionManager2.getInstance(getActivity()).getAvailableBalance2();
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            Gson jsonParser = new Gson();
            // The same build as in onCreate, except billPaymentItem is not refreshed here.
            configServiceResponse = jsonParser.fromJson(preferences.getConfigService(), ConfigServiceResponse.class);
            if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
                homeItems = new ArrayList<>();
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") || serviceConfig.getServiceCode().equalsIgnoreCase("VNTT")) {
                                HomeItem newItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                newItem.setConfig(serviceConfig.getConfig());
                                newItem.setPriority(serviceConfig.getPriority());
                                newItem.setStatus(serviceConfig.getStatus());
                                newItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItems.add(newItem);
                            }
                        }
                    }
                }
            }
            new LoadingDialog(getActivity());
            SessionManager2.getInstance(getActivity()).getUserId();
            accountToken = SessionManager2.getInstance(getActivity()).getPhone();
            SessionManager2.getInstance(getActivity()).getAvailableBalance2();
            // Each call starts a new load task, so a quick resume followed by a delete can leave
            // two loads running; whichever finishes last decides the list.
            new LoadReceiversTask(accountToken).execute();
        } else {
            // These views exist because the fragment lifecycle calls onCreateView before onResume.
            notEmptyContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner adapter that reads the fragment's receivers, homeItems and billPaymentItem at draw
     * time, so it shows the lists as they stand when each row is bound.
     */
    public class ReceiverAdapter extends BaseSearchAdapter<ReceiverData> {

        public ReceiverAdapter() {

            // Get service images from the service config
            String img1 = "";
            String img2 = "";
            // A missing or empty config string skips the parse entirely.
            if (preferences.getConfigService() == null || preferences.getConfigService().equalsIgnoreCase("")) {

            } else {
                // Any exception during parsing or scanning, including a null service list or image
                // URL, is caught and ignored, so constructing the adapter never fails because of
                // the config.
                try {
                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                    Gson jsonParser = new Gson();
                    configServiceResponse = jsonParser.fromJson(preferences.getConfigService(), ConfigServiceResponse.class);

                    if (configServiceResponse == null || configServiceResponse.getListServiceGroup().isEmpty()) {
                    } else {
                        for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                            for (ServiceConfig service : serviceGroup.getListService()) {
                                // Tra cuu hoa don
                                if (service.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                    if (service.getImgUrl().contains(".")) {
                                        int index = service.getImgUrl().lastIndexOf(".");

                                        String[] splitUrl = {service.getImgUrl().substring(0, index), service.getImgUrl().substring(index + 1)};
                                        String newUrl = splitUrl[0];
                                        newUrl += "@";
                                        newUrl += "3";
                                        newUrl += "x.";
                                        newUrl += splitUrl[1];
                                        img1 = newUrl;
                                    } else {
                                        img1 = service.getImgUrl();
                                    }
                                    // Trả sau
                                } else if (service.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                                    if (service.getImgUrl().contains(".")) {
                                        int index = service.getImgUrl().lastIndexOf(".");

                                        String[] splitUrl = {service.getImgUrl().substring(0, index), service.getImgUrl().substring(index + 1)};
                                        String newUrl = splitUrl[0];
                                        newUrl += "@";
                                        newUrl += "3";
                                        newUrl += "x.";
                                        newUrl += splitUrl[1];
                                        img2 = newUrl;
                                    } else {
                                        img2 = service.getImgUrl();
                                    }
                                    // vntt
                                } else if (service.getServiceCode().equalsIgnoreCase("VNTT")) {
                                    if (service.getImgUrl().contains(".")) {
                                        int index = service.getImgUrl().lastIndexOf(".");

                                        String[] splitUrl = {service.getImgUrl().substring(0, index), service.getImgUrl().substring(index + 1)};
                                        String newUrl = splitUrl[0];
                                        newUrl += "@";
                                        newUrl += "3";
                                        newUrl += "x.";
                                        newUrl += splitUrl[1];
                                        img2 = newUrl;
                                    } else {
                                        img2 = service.getImgUrl();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        }

        /**
         * Reads receivers directly, so the adapter must only be set after receivers has been
         * assigned, as setupSwipeMenu is.
         */
        @Override
        public int getCount() {
            return receivers.size();
        }

        @Override
        public ReceiverData getItem(int position) {
            return receivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a new row is inflated with the application context and
         * tagged with its holder, while a recycled row gets its holder back from the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReceiverViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(WalletApplication.getAppContext(), LayoutRes.list_item_autopay_v2, null);
                holder = new ReceiverViewHolder(convertView);
            } else {
                holder = (ReceiverViewHolder) convertView.getTag();
            }
            ReceiverData item = receivers.get(position);
            if (item != null) {
                // A recycled row is reset first, with an empty title, any pending Glide load
                // cancelled and the default icon shown, so that rows matching no branch below do
                // not keep the previous receiver's title or image.
                holder.title.setText("");
                com.bumptech.glide.Glide.with(getContext()).clear(holder.icon);
                holder.icon.setImageResource(DrawableResources.fenbeno_wallet);
                // Service name 1 takes its title and image from billPaymentItem; if
                // billPaymentItem is null, the row keeps the blank title and default icon.
                if (item.getServiceName().equalsIgnoreCase("1") && billPaymentItem != null) {
                    holder.title.setText(billPaymentItem.getName());//Tra cứu hóa đơn
                    com.bumptech.glide.RequestManager builder = com.bumptech.glide.Glide.with(getContext());
                    ((com.bumptech.glide.RequestBuilder) builder.load(billPaymentItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet)).into(holder.icon);
                } else if (item.getServiceName().equalsIgnoreCase("2")) {
                    // Tra sau
                    for (HomeItem homeItem : homeItems) {
                        // Takes the first homeItems entry with the POSTPAID_PHONE code; if none
                        // exists, the row stays at its defaults.
                        if (homeItem.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                            holder.title.setText(homeItem.getName());
                            com.bumptech.glide.RequestManager builder = com.bumptech.glide.Glide.with(getContext());
                            ((com.bumptech.glide.RequestBuilder) builder.load(homeItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet)).into(holder.icon);
                            break;
                        }
                    }
                } else if (item.getServiceName().equalsIgnoreCase("112")) {
                    // vntt
                    for (HomeItem homeItem : homeItems) {
                        // Takes the first homeItems entry with the VNTT code, in the same way as
                        // the branch above.
                        if (homeItem.getServiceCode().equalsIgnoreCase("VNTT")) {
                            holder.title.setText(homeItem.getName());
                            com.bumptech.glide.RequestManager builder = com.bumptech.glide.Glide.with(getContext());
                            ((com.bumptech.glide.RequestBuilder) builder.load(homeItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet)).into(holder.icon);
                            break;
                        }
                    }
                } else if (item.getServiceName().equalsIgnoreCase("32")
                        && (item.getServiceProvider().equalsIgnoreCase("MBP") || item.getServiceProviderName().equalsIgnoreCase("Mobifone")) && billPaymentItem != null) {
                    // Code 32 rows also use billPaymentItem, but only when the provider code is
                    // MBP or the provider-name string matches; receivers with codes 220 or 102
                    // fall through to the defaults.
                    holder.title.setText(billPaymentItem.getName());
                    com.bumptech.glide.RequestManager builder = com.bumptech.glide.Glide.with(getContext());
                    ((com.bumptech.glide.RequestBuilder) builder.load(billPaymentItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet)).into(holder.icon);
                }
                // The customer code is always shown, while the name line and its container are
                // shown only when the name is non-null and non-blank after trimming.
                holder.customerCode.setText(item.getCustomerCode());
                if (item.getCustomerName() != null && !item.getCustomerName().trim().isEmpty()) {
                    holder.bottomContainer.setVisibility(View.VISIBLE);
                    holder.customerName.setVisibility(View.VISIBLE);
                    holder.customerName.setText(item.getCustomerName());
                } else {
                    holder.customerName.setVisibility(View.GONE);
                    holder.bottomContainer.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Holds the row's views so that getView does not repeat the findViewById calls on recycled
         * rows.
         */
        public class ReceiverViewHolder {

            public TextView title;
            public TextView customerCode;
            public TextView customerName;
            public ImageView icon;
            public RelativeLayout bottomContainer;

            public ReceiverViewHolder(View view) {
                title = (TextView) view.findViewById(ViewIds.tittle);
                customerName = (TextView) view.findViewById(ViewIds.text_customer_name);
                customerCode = (TextView) view.findViewById(ViewIds.text_customer_id);
                icon = (ImageView) view.findViewById(ViewIds.image_item2);
                bottomContainer = (RelativeLayout) view.findViewById(ViewIds.bottom_text_container);

                // The holder is stored as the view's tag, and getView reads it back from there
                // when it recycles the row.
                view.setTag(this);
            }

        }

    }

    /**
     * Loads the auto-payment receivers of the account.
     */
    public class LoadReceiversTask extends AsyncTask<String, Void, ListReceiverResponse> {
        public final HomeFragment2 outer = HomeFragment2.this;
        public final String phoneNumber;
        /**
         * The loading dialog is created when the task is constructed, so the fragment must be
         * attached to an activity at that point.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public LoadReceiversTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * Runs on the UI thread before the background work starts, so the dialog is up before the
         * network call.
         */
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        /**
         * Runs off the UI thread. The raw JSON comes from JsonUtils.getListReceiver for the stored
         * phone number, and a parse exception is logged and leaves the response null.
         */
        @Override
        public ListReceiverResponse doInBackground(String... params) {
            String jsonResponse = JsonUtils.getListReceiver(phoneNumber);
            ListReceiverResponse response = null;
            try {
                Gson jsonParser = new Gson();
                // Gson also returns null for a null input string, which leads to the busy-system
                // dialog in onPostExecute.
                response = jsonParser.fromJson(jsonResponse, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return response;
        }

        /**
         * Clears the fragment's task reference and hides the loading dialog when the task is
         * cancelled.
         */
        @Override
        public void onCancelled() {
            receiverTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final ListReceiverResponse response) {
            // The task reference is cleared and the loading dialog dismissed first, whatever the
            // outcome.
            setReceiverTask(HomeFragment2.this, null);
            progressDialog.dismiss();
            // memberRequests is reset to a fresh empty list on every completion.
            memberRequests = new ArrayList<>();

            // A null response or a null error code counts as a system failure and goes to the
            // final else branch.
            if (response != null && response.getErrorCode() != null) {
                // Code 00 means success. Only a non-empty data list replaces receivers; an empty
                // one simply shows the empty container.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        receivers = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            ReceiverData newReceiver = response.getData().get(i);
                            // Only receivers whose service-name code is 1, 2, 112, 220 or 102 are
                            // kept, plus code 32 when the provider matches. For example, data with
                            // codes 2, 5 and 32 from another provider keeps only the code 2 entry.
                            if (newReceiver.getServiceName().equalsIgnoreCase("1")//Tra cứu hóa đơn
                                    || newReceiver.getServiceName().equalsIgnoreCase("2")//Trả sau
                                    || newReceiver.getServiceName().equalsIgnoreCase("112")//vntt
                                    || newReceiver.getServiceName().equalsIgnoreCase("220")
                                    || newReceiver.getServiceName().equalsIgnoreCase("102")
                                    || (newReceiver.getServiceName().equalsIgnoreCase("32")
                                    && (newReceiver.getServiceProvider().equalsIgnoreCase("MBP")
                                    || newReceiver.getServiceProviderName().equalsIgnoreCase("Mobifone")))) {
                                receivers.add(newReceiver);
                            }
                        }
                        // If every receiver was filtered out, the empty state is shown and
                        // setupSwipeMenu is not called, so the list view keeps any adapter it had
                        // before.
                        if (receivers.size() > 0) {
                            getNotEmptyContainer(HomeFragment2.this).setVisibility(View.VISIBLE);
                            emptyContainer.setVisibility(View.GONE);
                            setupSwipeMenu();
                        } else {
                            emptyContainer.setVisibility(View.VISIBLE);
                            getNotEmptyContainer(HomeFragment2.this).setVisibility(View.GONE);
                        }
                    } else {
                        emptyContainer.setVisibility(View.VISIBLE);
                        getNotEmptyContainer(HomeFragment2.this).setVisibility(View.GONE);
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // These error codes clear the logged-in flag before the dialog appears; what
                    // happens when its button is pressed is up to SessionTimeoutCallback, which is
                    // built from this task.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog ontsDialog = new MessageDialog(getActivity());
                    ontsDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    ontsDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    ontsDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    // The dialog button is wired through DialogButtonListener, which receives both
                    // the dialog and the callback.
                    SessionTimeoutCallback callback = new SessionTimeoutCallback(this);
                    Button back = ontsDialog.button;
                    back.setOnClickListener(new MessageDialog.DialogButtonListener(ontsDialog, callback));
                    ontsDialog.show();
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    getNotEmptyContainer(HomeFragment2.this).setVisibility(View.GONE);
                }
            } else {
                // A missing response or error code shows a busy-system dialog whose button runs
                // FinishActivityCallback, which is built from this task.
                MessageDialog ontsDialog = new MessageDialog(getActivity());
                ontsDialog.setButtonText(getString(StringIds.dialog_ok_button));
                ontsDialog.setTitle(getString(StringIds.app_name));
                ontsDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                FinishActivityCallback callback = new FinishActivityCallback(this);
                Button back = ontsDialog.button;
                back.setOnClickListener(new MessageDialog.DialogButtonListener(ontsDialog, callback));
                ontsDialog.show();
            }
        }
    }

    /**
     * Installs a new ReceiverAdapter over the current receivers and wires the swipe-to-delete
     * menu. It is called after each successful non-empty load, so each load replaces the adapter
     * and listeners.
     */
    public final void setupSwipeMenu() {
        // The adapter is created only after receivers has been filled, because its getCount reads
        // that list.
        ReceiverAdapter adapter = new ReceiverAdapter();
        listView.setAdapter(adapter);

        // step 1. create a MenuCreator
        com.baoyz.swipemenulistview.SwipeMenuCreator creator = new com.baoyz.swipemenulistview.SwipeMenuCreator() {

            @Override
            public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
                // create the cancel item
                if (menu.viewType == 0) {
                    // Only rows of view type 0 get a menu, and that menu has a single red delete
                    // item 70 dp wide, converted to pixels through dpToPx.
                    com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(WalletApplication.getAppContext());
                    deleteItem.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
                    deleteItem.title = "Hủy";
                    deleteItem.titleSize = 13;
                    deleteItem.titleColor = Color.WHITE;
                    deleteItem.width = dpToPx(HomeFragment2.this, 70);
                    menu.menuItems.add(deleteItem);
                }

            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
                // The receiver is looked up by the swiped position and held in a final local, so
                // the confirm callback deletes the receiver that was swiped even if the list
                // changes later.
                final ReceiverData receiver = receivers.get(position);
                switch (index) {
                    case 0:
                        // delete
                        ConfirmDialog2 addDialog = new ConfirmDialog2(getContext());
                        // Pressing the menu item only shows a confirmation dialog; nothing is
                        // deleted until its confirm button is pressed.
                        addDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        addDialog.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                        if (addDialog.cancelButton != null) {
                            addDialog.cancelButton.setText("Hủy");
                        }
                        addDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
                        // The cancel button gets an empty callback, so cancelling only runs
                        // ConfirmCancelListener with this no-op action.
                        ActionCallback buyMoreCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        };
                        Button helpSuccessButtons = addDialog.cancelButton;
                        helpSuccessButtons.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(addDialog, buyMoreCallback));

                        // Confirming starts a DeleteReceiverTask for this receiver's id and stores
                        // it in deleteTask.
                        ActionCallback showHelpSmsCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                deleteTask = new DeleteReceiverTask(receiver.getId());
                                deleteTask.execute();
                            }
                        };
                        Button helpErrorButton = addDialog.confirmButton;
                        helpErrorButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(addDialog, showHelpSmsCallback));

                        // Returning false tells the list to close the swipe menu once the dialog
                        // is shown.
                        addDialog.show();
                        // false : close the menu; true : not close the menu
                        return false;
                    case 1:
                        addDialog = new ConfirmDialog2(getContext());
                        addDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        addDialog.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                        if (addDialog.cancelButton != null) {
                            addDialog.cancelButton.setText("Hủy");
                        }
                        addDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
                        buyMoreCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        };
                        helpSuccessButtons = addDialog.cancelButton;
                        helpSuccessButtons.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(addDialog, buyMoreCallback));

                        showHelpSmsCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                deleteTask = new DeleteReceiverTask(receiver.getId());
                                deleteTask.execute();
                            }
                        };
                        helpErrorButton = addDialog.confirmButton;
                        helpErrorButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(addDialog, showHelpSmsCallback));

                        addDialog.show();
                        // false : close the menu; true : not close the menu
                        return false;
                    // Any other menu index does nothing except close the menu.
                    default:
                        // false : close the menu; true : not close the menu
                        return false;
                }
            }
        });

        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });

        // test item long click
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press shows a toast with the row position and returns false, so the event
                // is not consumed.
                Toast.makeText(WalletApplication.getAppContext(), position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    /**
     * Deletes an auto-payment receiver.
     */
    public class DeleteReceiverTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        /**
         * The loading dialog is built when the task is constructed, so the fragment must be
         * attached to an activity at that point.
         */
        public final HomeFragment2 fragment = HomeFragment2.this;
        public LoadingDialog dialog = new LoadingDialog(getActivity());
        public long accountId = 0;

        /**
         * The id comes from ReceiverData.getId of the confirmed row.
         */
        public DeleteReceiverTask(long accountId) {
            this.accountId = accountId;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        /**
         * Runs off the UI thread. The raw JSON comes from JsonUtils.deleteReceiver, and a parse
         * failure is logged and returns null.
         */
        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            String jsonResponse = JsonUtils.deleteReceiver(accountId);
            RegisterMemberPackageResponse response = null;
            try {
                Gson jsonParser = new Gson();
                response = jsonParser.fromJson(jsonResponse, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return response;
        }

        /**
         * Clears deleteTask and hides the loading dialog when the task is cancelled.
         */
        @Override
        public void onCancelled() {
            deleteTask = null;
            dialog.dismiss();
        }

        @Override
        public void onPostExecute(final RegisterMemberPackageResponse response) {
            // The task reference is cleared and the loading dialog dismissed before the response
            // is examined.
            deleteTask = null;
            dialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // On success, onResume is called directly, which rebuilds homeItems and starts
                    // a fresh LoadReceiversTask so the deleted receiver disappears from the list.
                    onResume();
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Handles the same session-expiry codes as the load task, listed in a
                    // different order: it clears the logged-in flag and wires
                    // SessionTimeoutCallback2, built from this task, to the dialog button.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog ontsDialog = new MessageDialog(getActivity());
                    ontsDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    ontsDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    ontsDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    SessionTimeoutCallback2 callback2 = new SessionTimeoutCallback2(this);
                    Button back = ontsDialog.button;
                    back.setOnClickListener(new MessageDialog.DialogButtonListener(ontsDialog, callback2));
                    ontsDialog.show();
                } else {
                    // Any other error code shows a dialog with a visible dismiss button; closing
                    // it runs EmptyActionCallback, and the list is not reloaded.
                    MessageDialog ontsDialog = new MessageDialog(getActivity());
                    if (ontsDialog.button != null) {
                        ontsDialog.button.setText("Bỏ qua");
                        ontsDialog.button.setVisibility(View.VISIBLE);
                    }
                    ontsDialog.setTitle(getString(StringIds.app_name));
                    // The server's error description is shown when present; otherwise a fixed
                    // busy-system message is used.
                    ontsDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    app.billing.inquire.EmptyActionCallback callback2 = new app.billing.inquire.EmptyActionCallback();
                    ontsDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(ontsDialog, callback2));
                    ontsDialog.show();
                }
            } else {
                // A missing response or error code shows the busy-system dialog; unlike the load
                // task, its button runs only EmptyActionCallback.
                MessageDialog ontsDialog = new MessageDialog(getActivity());
                ontsDialog.setButtonText(getString(StringIds.dialog_ok_button));
                ontsDialog.setTitle(getString(StringIds.app_name));
                ontsDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                app.billing.inquire.EmptyActionCallback callback2 = new app.billing.inquire.EmptyActionCallback();
                Button back = ontsDialog.button;
                back.setOnClickListener(new MessageDialog.DialogButtonListener(ontsDialog, callback2));
                ontsDialog.show();
            }
        }
    }
}

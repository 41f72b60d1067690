/*
 * Shows the user's automatic top-up entries in a swipeable list, lets them open one for editing
 * and delete one after a confirmation dialog. In onCreateView it builds homeItems from the cached
 * service configuration and wires the views. On every onResume, ReceiverLoadTask fetches receivers
 * in the background, keeps those with service name "33" or "115", and then setupListView attaches
 * ReceiverAdapter and the click and swipe handlers. A confirmed delete runs RegisterTask, whose
 * success calls onResume again to reload the list. Session-expiry codes from either task clear the
 * logged-in flag before showing a message.
 */
package app.recharge.buycard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.bill.history.adapter.BaseSearchAdapter;
import app.context.WalletApplication;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.text.StringUtils;
import app.json.JsonParser;
import p.o.c.w.JsonUtils;

/**
 * {@link Fragment} subclass.
 */
public class AutoPayListFragment extends Fragment {
    /**
     * Swipe list showing receivers; the views for 72 to 74 are shown or hidden together with it by
     * the load result.
     */
    public SwipeMenuListView listView;
    /**
     * Replaced by a fresh adapter every time setupListView runs.
     */
    public ReceiverAdapter adapter;
    /**
     * Filtered rows from the last successful load; the adapter, item clicks and swipe menu all
     * index into it by list position, so it must be set before setupListView runs.
     */
    public List<ReceiverData> receivers;
    /**
     * Reset to an empty list on every load result.
     */
    public List<MemberPackageRequest> memberPackages;
    /**
     * Latest delete task; set when a delete is confirmed and set back to null when it finishes or
     * is cancelled.
     */
    public AutoPayListFragment.RegisterTask registerTask = null;
    public LinearLayout emptyLayout;
    public UIV3TextTransparentButton addBillButton;
    public ImageView backgroundImage;
    /**
     * Groups thousands in the shown amounts, e.g. 150000 becomes "150,000" under a locale that
     * uses commas.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Built in onCreateView from the cached configuration, holding only services whose code is
     * TOPUP, BILLPAYMENT, ELECTRIC or WATER.
     */
    public List<HomeItem> homeItems = new ArrayList<>();

    /**
     * Fragments must have a public no-argument constructor so the framework can recreate them.
     */
    public AutoPayListFragment() {
        // Required public no-argument constructor
        new ArrayList<>();
    }

    /**
     * Converts dp to whole pixels with the fragment's display density, e.g. 70 dp at density 2.0
     * gives 140 px; the cast drops any fraction. The fragment must be attached for getResources to
     * work.
     */
    public static int dpToPx(AutoPayListFragment fragment, int dp) {
        Resources r = fragment.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Phone number from the session, passed to the receiver-list request; onResume reads it again
     * before each load.
     */
    public String token = "";

    /**
     * Reads the session values when the fragment is created; token gets the session phone here and
     * again in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingDialog(getActivity());

        final SessionManager2 session = SessionManager2.getInstance(getActivity());
        String user_id = session.getUserId();
        token = session.getPhone();
        String balance = session.getAvailableBalance2();
        SharedPreferences pref = getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
    }

    /**
     * Inflates the layout, builds homeItems from the stored configuration and styles the add
     * button. It does not load receivers; that happens in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(AppResources.LayoutRes.fragment_u_i_v3_autopau_list, container, false);
        listView = view.findViewById(AppResources.ViewIds.listView);
        SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The configuration is read as a JSON string from private preferences; a missing key gives
        // null, and the guard below then leaves homeItems as the empty list set at construction.
        String configServiceStr = pref.getString("configService", null);
        ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(configServiceStr, ConfigServiceResponse.class);

        // Each level is checked for null and emptiness before looping, so a partial configuration
        // yields fewer items instead of stopping the view.
        if (configServiceResponse != null
                && configServiceResponse.getListServiceGroup() != null
                && configServiceResponse.getListServiceGroup().size() > 0) {
            homeItems = new ArrayList<>();
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null
                        && serviceGroup.getListService() != null
                        && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig item : serviceGroup.getListService()) {
                        // Matching ignores case, so "topup" also passes. A service whose code is
                        // null would throw here, because equalsIgnoreCase is called on the code
                        // itself.
                        if (item.getServiceCode().equalsIgnoreCase("TOPUP")
                                || item.getServiceCode().equalsIgnoreCase("BILLPAYMENT")
                                || item.getServiceCode().equalsIgnoreCase("ELECTRIC")
                                || item.getServiceCode().equalsIgnoreCase("WATER")) {
                            // Copies the display and behaviour fields from the service config into
                            // the home item; the order of services in the configuration is kept.
                            HomeItem homeItem = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                            homeItem.setConfig(item.getConfig());
                            homeItem.setPriority(item.getPriority());
                            homeItem.setStatus(item.getStatus());
                            homeItem.setSubGroupId(item.getSubGroupId());
                            homeItems.add(homeItem);
                        }

                    }
                }
            }
        }
        // The add button is enabled and given the dashed outline and primary color here; the load
        // result then sets its visibility.
        addBillButton = view.findViewById(AppResources.ViewIds.btAddBill1);
        addBillButton.updateState(true, true);
        addBillButton.setButtonOutlineBackground(AppResources.DrawableResources.uiv3_button_dash_background);
        addBillButton.applyPrimaryColor();
        // Empty-state layout, shown by ReceiverLoadTask when nothing matches or the server reports
        // an error.
        emptyLayout = view.findViewById(AppResources.ViewIds.lnNoBill);
        backgroundImage = view.findViewById(AppResources.ViewIds.image_background);
        return view;
    }

    /**
     * Wires the list to receivers: a tap opens the edit screen, a swipe shows one delete item, and
     * a confirmed delete starts RegisterTask. Called from ReceiverLoadTask only after receivers
     * has at least one row.
     */
    public final void setupListView() {

        // A new adapter means the list redraws from the current receivers contents.
        adapter = new ReceiverAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position maps straight into receivers because the adapter has no headers and
                // getItemId is the position.
                ReceiverData data = receivers.get(position);
                if (data != null && data.getServiceName() != null) {

                    if (data.getServiceName().equalsIgnoreCase("33")
                            || data.getServiceName().equalsIgnoreCase("115")) {
                    }

                    // Only rows whose optional field is non-empty and not "0" can be opened; the
                    // field holds the amount, a "|", then more parts.
                    if (data.getOptional() != null && !data.getOptional().equalsIgnoreCase("") && !data.getOptional().equalsIgnoreCase("0")) {
                        try {
                            // String.split drops trailing empty strings, so "150000|" gives one
                            // element and is skipped by the length check, while "150000||1" gives
                            // three elements with an empty second one.
                            String[] amount_time = data.getOptional().split("\\|");
                            if (amount_time.length > 1) {
                                String packages = "";
                                // An empty second part selects package "2", otherwise "3"; e.g.
                                // "150000|5" gives "3" and "150000||1" gives "2".
                                packages = (amount_time[1].equalsIgnoreCase("")) ? "2" : "3";
                                // Opens the recharge screen in change mode with the receiver's
                                // customer code and the amount text as given, e.g. "150000".
                                Intent rechargeIntent = new Intent(getActivity(), UIV3ActivityAutoPayNapTienDinhKy.class);
                                rechargeIntent.putExtra("package_list", packages);
                                rechargeIntent.putExtra("is_change", true);
                                rechargeIntent.putExtra("phone_number", data.getCustomerCode());
                                rechargeIntent.putExtra("amount", amount_time[0]);
                                rechargeIntent.putExtra("", data.getId());
                                startActivity(rechargeIntent);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });

        // The swipe menu is built per row view type; only type 0 gets the delete item.
        com.baoyz.swipemenulistview.SwipeMenuCreator creator = new com.baoyz.swipemenulistview.SwipeMenuCreator() {

            @Override
            public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
                // The adapter does not override the view-type methods, so each row is expected to
                // report type 0.
                if (menu.viewType == 0) {
                    com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(
                            WalletApplication.getAppContext());
                    deleteItem.background = new ColorDrawable(Color.rgb(0xF9,
                            0x3F, 0x25));
                    deleteItem.title = "";
                    deleteItem.titleSize = 13;
                    deleteItem.titleColor = Color.WHITE;
                    // A 70 dp wide red item with white 13-size text.
                    deleteItem.width = dpToPx(AutoPayListFragment.this, 70);

                    // add to menu
                    menu.menuItems.add(deleteItem);
                }

            }

        };
        // set creator
        listView.setMenuCreator(creator);


        // Handles taps on a swipe-menu item, with index being the item's place in that row's menu.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
                // Captured as final so the dialog callbacks below still refer to this row after
                // the dialog is shown.
                final ReceiverData receiver = receivers.get(position);
                switch (index) {
                    // Index 0 is the single red item added by the creator, so this is the branch a
                    // swipe reaches.
                    case 0:
                        // delete

                        app.ui.dialog4.BaseDialog<AlertTwoButtonDialog> twoButtonDialogBaseDialog = new AlertTwoButtonDialog(getContext());

                        twoButtonDialogBaseDialog.setDialogTitle(getString(AppResources.StringIds.phone_ban_dialog_title));

                        AlertTwoButtonDialog twoButtonDialog = (AlertTwoButtonDialog) twoButtonDialogBaseDialog;
                        if (twoButtonDialog.messageText != null) {
                            twoButtonDialog.messageText.setText("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                        }
                        twoButtonDialog.negativeButton.setText(StringUtils.nonNull(""));
                        twoButtonDialog.applyNegativeStyle();
                        twoButtonDialog.setPositiveText(getString(AppResources.StringIds.bus_exceed_choose_accept));
                        twoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(twoButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        twoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(twoButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The delete runs only after the positive button is pressed; each
                                // press builds a new task, since an AsyncTask can run just once.
                                registerTask = new RegisterTask(receiver.getId());
                                registerTask.execute();
                            }
                        }));
                        twoButtonDialog.show();

                        break;
                    // The creator adds one menu item, so index 1 is not produced by this menu.
                    case 1:


                        ConfirmDialog2 confirmDialog2BaseDialog = new ConfirmDialog2(getContext());

                        confirmDialog2BaseDialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));

                        confirmDialog2BaseDialog.setMessage("Bạn có muốn hủy nạp tiền điện thoại tự động không ?");

                        ConfirmDialog2 confirmDialog2 = confirmDialog2BaseDialog;
                        if (confirmDialog2.cancelButton != null) {
                            confirmDialog2.cancelButton.setText("Không");
                        }
                        if (confirmDialog2.confirmButton != null) {
                            confirmDialog2.confirmButton.setText("");
                            confirmDialog2.confirmButton.setVisibility(View.VISIBLE);
                        }

                        confirmDialog2.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog2, new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        }));
                        confirmDialog2.confirmButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog2, new ActionCallback() {
                            @Override
                            public void onAction() {
                                registerTask = new RegisterTask(receiver.getId());
                                registerTask.execute();
                            }
                        }));

                        confirmDialog2.show();

                        break;
                }
                // Returning false lets the list close the swipe menu after the tap.
                return false;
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

        // set MenuStateChangeListener
        listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });

        // Returning false means a long press is not consumed and no other action is bound to it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                return false;
            }
        });


    }

    /**
     * Binds receivers to rows; each row shows the customer code, a formatted amount and an icon
     * and time line chosen by the optional field.
     */
    public class ReceiverAdapter extends BaseSearchAdapter {

        @Override
        public int getCount() {
            // Reads receivers directly, so the list must not be set up before the first successful
            // load.
            return receivers.size();
        }

        @Override
        public Object getItem(int position) {
            return receivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, matching how the click handlers index receivers.
            return position;
        }

        /**
         * Reuses recycled row views via the holder stored in the view tag and fills them from the
         * receiver at this position; rows whose service name is not "33" or "115" keep whatever a
         * recycled view already shows.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated with the application context; the holder's constructor stores
            // itself as the tag, which the next line reads back.
            if (view == null) {
                view = View.inflate(WalletApplication.getAppContext(), AppResources.LayoutRes.layout_autopay_list_item, null);
                viewHolder = new ViewHolder(view);
            }
            viewHolder = (ViewHolder) view.getTag();

            ReceiverData data = receivers.get(position);

            if (data != null && data.getServiceName() != null) {

                // The load task already keeps only these two service names, so this is a second
                // guard on the same rule.
                if (data.getServiceName().equalsIgnoreCase("33")
                        || data.getServiceName().equalsIgnoreCase("115")) {
                    viewHolder.title.setText(AppHelper.newBuilderFromString("").append(data.getCustomerCode()).toString());

                    if (data.getOptional() != null && !data.getOptional().equalsIgnoreCase("") && !data.getOptional().equalsIgnoreCase("0")) {
                        try {
                            // Same "amount|second|..." split as the click handler, with the same
                            // dropping of trailing empty parts.
                            String[] amount_time = data.getOptional().split("\\|");
                            if (amount_time.length > 1) {

                                // Integer.parseInt throws on non-numeric text such as "15.5", and
                                // the catch below then leaves the money and time text unchanged.
                                String mount = amountFormat.format(Integer.parseInt(amount_time[0])) + "";

                                String amount = "";


                                amount = amount + mount;
                                // The money text is split at index 13: the first 13 characters are
                                // grey, and the rest are dark and bold.
                                SpannableString spannable = new SpannableString(amount);
                                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                        AppResources.ColorResources.neural_500)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                        AppResources.ColorResources.neural_900)), 13, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new StyleSpan(Typeface.BOLD), 13, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.moneyText.setText(spannable);

                                SpannableString spannableStringTime = null;

                                // An empty second part, the same case that opens package "2",
                                // shows the phone icon; any other value shows the gift icon with a
                                // label.
                                if (amount_time[1].equalsIgnoreCase("")) {
                                    viewHolder.iconImage.setImageResource(AppResources.DrawableResources.ic_uiv3_green_phone);
                                    String messageContent = "";
                                    spannableStringTime = new SpannableString(messageContent);
                                    spannableStringTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                            AppResources.ColorResources.neural_900)), 0, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    spannableStringTime.setSpan(new StyleSpan(Typeface.BOLD), 0, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                } else {
                                    viewHolder.iconImage.setImageResource(AppResources.DrawableResources.ic_vnpt_gift_active_uiv3);
                                    String time = "Ngày nạp tiền: ";
                                    String messageContent = "Ngày vàng hàng tháng";
                                    // Builds a grey label followed by a value; the dark color
                                    // starts one character after the label, and bold starts right
                                    // at it.
                                    spannableStringTime = new SpannableString(time + messageContent);
                                    spannableStringTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                            AppResources.ColorResources.neural_500)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    spannableStringTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                            AppResources.ColorResources.neural_900)), time.length() + 1, (time + messageContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    spannableStringTime.setSpan(new StyleSpan(Typeface.BOLD), time.length(), (time + messageContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // Set in both branches so a recycled row never keeps a previous
                                // row's time text.
                                viewHolder.timeText.setText(spannableStringTime);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            return view;
        }

        /**
         * Caches the row's child views so getView skips repeated lookups.
         */
        public class ViewHolder {
            public UIV3TextView title;
            public UIV3TextView moneyText;

            public UIV3TextView timeText;
            public ImageView iconImage;

            public ViewHolder(View view) {
                title = (UIV3TextView) view
                        .findViewById(AppResources.ViewIds.tittle);
                moneyText = (UIV3TextView) view
                        .findViewById(AppResources.ViewIds.text_money);
                timeText = (UIV3TextView) view
                        .findViewById(AppResources.ViewIds.text_time);
                iconImage = (ImageView) view
                        .findViewById(AppResources.ViewIds.image);
                RelativeLayout root = (RelativeLayout) view
                        .findViewById(AppResources.ViewIds.root);


                // Storing the holder in the tag lets getView recover it from recycled views.
                view.setTag(this);
            }
        }
    }

    /**
     * Set back to null when a load ends or is cancelled.
     */
    public ReceiverLoadTask receiverTask;

    /**
     * Reloads the list each time the fragment resumes, and RegisterTask calls this after a
     * successful delete so the removed entry disappears.
     */
    @Override
    public void onResume() {
        super.onResume();
        final SessionManager2 session = SessionManager2.getInstance(getActivity());
        token = session.getPhone();

        // A new task each time, since an AsyncTask instance can only be executed once.
        new ReceiverLoadTask(token).execute();
    }


    /**
     * Fetches the receiver list for a phone number off the main thread, parses it and switches the
     * screen between list, empty state, session-expired dialog and busy dialog.
     */
    public class ReceiverLoadTask extends AsyncTask<String, Void, ListReceiverResponse> {


        public final AutoPayListFragment fragment = AutoPayListFragment.this;

        public final String token;
        /**
         * Created when the task is built, so the fragment must be attached to an activity when
         * onResume runs.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public ReceiverLoadTask(String token) {
            this.token = token;
        }

        /**
         * Runs on the main thread before doInBackground, so the loading dialog shows before the
         * request starts.
         */
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public ListReceiverResponse doInBackground(String... params) {
            // Runs on a background thread, so the request does not block the interface.
            String payload = JsonUtils.getListReceiver(token);
            ListReceiverResponse response = null;
            try {
                JsonParser helper = new JsonParser();
                response = helper.fromJson(payload, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }

            return response;
        }

        @Override
        public void onPostExecute(ListReceiverResponse response) {
            // Runs on the main thread; the loading dialog is always dismissed first, whatever the
            // result.
            receiverTask = null;
            loadingDialog.dismiss();
            memberPackages = new ArrayList<MemberPackageRequest>();
            if (response != null && response.getErrorCode() != null) {
                // "00" marks success; rows are kept only if their service name is "33" or "115",
                // and a row with a null service name would throw here.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        receivers = new ArrayList<ReceiverData>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i).getServiceName().equalsIgnoreCase("33")
                                    || response.getData().get(i).getServiceName().equalsIgnoreCase("115")
                            ) {
                                receivers.add(response.getData().get(i));
                            }

                        }
                        // Only a non-empty filtered list shows the list and wires it; the early
                        // return skips the empty-state handling below.
                        if (receivers.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            addBillButton.setVisibility(View.GONE);
                            backgroundImage.setVisibility(View.VISIBLE);
                            setupListView();
                            return;
                        }

                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes clear the logged-in flag and show a fixed message whose
                    // button is handled by ActivityProceedCallback.
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
                    sessionManager2.setLoggedIn(false);


                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitleText(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    ActivityProceedCallback proceedCallbackReg = new ActivityProceedCallback(this);
                    messageDialog.okButton.setOnClickListener(new
                            MessageDialog.DialogButtonListener(messageDialog, proceedCallbackReg));
                    messageDialog.show();
                    return;
                }
                // Reached on "00" with no matching rows or on any unlisted code: the empty state
                // is shown, and the list, background and add button are hidden.
                backgroundImage.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                addBillButton.setVisibility(View.GONE);

            } else {
                // A null response or null error code shows a one-button busy message whose button
                // runs FinishClickListener.
                OneButtonDialog oneButtonDialog = new app.ui.dialog4.OneButtonDialog(getContext());

                oneButtonDialog.setTitle("");

                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.nonNull(""));
                FinishClickListener finishClickListener = new FinishClickListener(this);
                oneButtonDialog.confirmButton.setOnClickListener(new app.ui.dialog4.OneButtonDialog.DialogButtonListener(oneButtonDialog, finishClickListener));
                oneButtonDialog.show();
            }
        }

        /**
         * A cancelled task still clears its field and closes the loading dialog, so no dialog
         * stays on screen.
         */
        @Override
        public void onCancelled() {
            receiverTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the delete request for one receiver id in the background and reloads the list on
     * success; errors mirror ReceiverLoadTask's session handling.
     */
    public class RegisterTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {

        public final AutoPayListFragment fragment = AutoPayListFragment.this;
        /**
         * Id of the receiver chosen in the swipe menu.
         */
        public long receiverId;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterTask(long id) {
            receiverId = id;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // The delete call runs off the main thread; a parse failure yields null and the busy
            // message.
            String payload = JsonUtils.deleteReceiver(receiverId);

            RegisterMemberPackageResponse response = null;
            try {
                JsonParser helper = new JsonParser();
                response = helper.fromJson(payload, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }

            return response;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            // The field is cleared before any branch, so a later confirmation can start a new
            // delete.
            registerTask = null;
            loadingDialog.dismiss();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // On "00" the list is reloaded by calling onResume directly.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    onResume();
                    return;
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The same four session codes as the load task clear the logged-in flag; the
                    // button here uses RegisterProceedCallback.
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
                    sessionManager2.setLoggedIn(false);


                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                    messageDialog.setTitleText(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    RegisterProceedCallback proceedCallbackRegister = new RegisterProceedCallback(this);
                    messageDialog.okButton.setOnClickListener(new
                            MessageDialog.DialogButtonListener(messageDialog, proceedCallbackRegister));
                    messageDialog.show();
                    return;
                } else {

                    // Any other code shows the server's error description, or the default busy
                    // text when the description is null.
                    MessageDialog messageDialog = new MessageDialog(getActivity());

                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }

                    messageDialog.setTitleText(getString(app.res2.AppResources.StringIds.app_name));
                    if (response.getErrorDescription() != null) {
                        message = response.getErrorDescription();
                    }
                    messageDialog.setMessage((CharSequence) message);
                    IdleActionCallback idleActionCallback = new IdleActionCallback();
                    messageDialog.okButton.setOnClickListener(new
                            MessageDialog.DialogButtonListener(messageDialog, idleActionCallback));
                    messageDialog.show();
                    return;
                }
            } else {
                // A null response or error code shows the default busy message with the standard
                // OK text.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(app.res2.AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitleText(getString(app.res2.AppResources.StringIds.app_name));
                messageDialog.setMessage((CharSequence) message);
                IdleActionCallbackTwo idleActionCallback = new IdleActionCallbackTwo();
                messageDialog.okButton.setOnClickListener(new
                        MessageDialog.DialogButtonListener(messageDialog, idleActionCallback));
                messageDialog.show();
            }
        }

        /**
         * Clearing the field and dismissing the dialog here mirror onPostExecute, since
         * onPostExecute does not run for a cancelled task.
         */
        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }
    }
}

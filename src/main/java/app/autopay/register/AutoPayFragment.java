/*
 * Shows the signed-in user's registered automatic-payment receivers in a swipeable list and lets
 * the user add, delete or pay each one. onCreate turns the cached service configuration into home
 * items, and onCreateView wires the views and a shared message dialog. Each onResume starts
 * ListReceiverTask, whose result either shows the empty layout or installs ReceiverAdapter and the
 * swipe menu. Tapping a row's payment area picks an AsyncTask inquiry class by the receiver's
 * service-name code; the class calls FenbeNoApi off the main thread, then either replaces the
 * activity's fragment container with a detail screen or shows an error dialog. Deleting goes
 * through RegisterPackageTask, which reloads the list on success.
 */
package app.autopay.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.MemberPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.transcode.ImageLoader;
import app.transcode.ImageRequest;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import p.o.c.w.JsonUtils;
import app.json.JsonConverter;
import app.context.WalletApplication;
import app.text.StringUtils;
import app.common.log.LogCategory;
import app.session.SessionManager2;
import app.bill.history.adapter.BaseSearchAdapter;
import app.promotion.home.HomeAdapter;
import app.billpayment.fragment.BillDetailFragment;
import app.electric.billing.ui.ElectricBillDetailFragment;
import app.electric.payment.step.VsmtStepTwoFragment;
import app.electric.payment.WaterPaymentStepTwoFragment;
import app.dialog.MessageDialog;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.callback.ActionCallback;
import app.ui.dialog4.AutoPayDialog;
import app.ui.dialog4.AutoPayClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog;

public class AutoPayFragment extends Fragment {
    /**
     * Holds PrudentialActivity's class name, not this fragment's. The water and electric tasks
     * pass it as the log tag when they send response text or exception messages to the log sink.
     */
    public static final String TAG = PrudentialActivity.class.getName();
    /**
     * List of receivers bound in onCreateView. It gets an adapter and swipe menu only after
     * ListReceiverTask receives a non-empty result, and that task also shows or hides it.
     */
    public SwipeMenuListView menuListView;
    /**
     * ListReceiverTask replaces this with a new empty list on every result. Nothing in this class
     * adds entries to it.
     */
    public List<MemberPackageRequest> memberPackages;
    /**
     * Despite its name, onCreate fills this from the session's phone value, and onResume passes
     * that value to ListReceiverTask as the key for loading receivers.
     */
    public String userId = "";

    /**
     * The main container for our UI
     */
    public View rootView;
    /**
     * Groups thousands and drops decimals when rows show amounts, e.g. 150000 becomes "150,000".
     * The separator comes from the default locale, because no symbols are given.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Backing data for ReceiverAdapter and the swipe-menu click handler, both of which index it by
     * list position. It is assigned only on a successful non-empty list load and keeps its
     * previous contents when a later load comes back empty.
     */
    public List<ReceiverData> receivers;
    /**
     * Holds the delete task started from the swipe menu. The task sets this back to null when it
     * finishes or is cancelled.
     */
    public RegisterPackageTask registerTask = null;
    /**
     * ListReceiverTask clears this through setReceiverTask when it finishes and directly when
     * cancelled. onResume starts its tasks without storing them here.
     */
    public ListReceiverTask receiverTask;
    /**
     * Empty-state layout, shown together with addBillButton1 whenever the list load yields no
     * receivers or a non-session error code.
     */
    public LinearLayout noBillLayout;

    /**
     * Add button shown with the empty state. Both add buttons open the same service picker over
     * billItems.
     */
    public UIV3TextTransparentButton addBillButton1;
    /**
     * Add button shown while the receiver list is visible. It behaves exactly like addBillButton1.
     */
    public UIV3TextTransparentButton addBillButton2;


    /**
     * Set when a row starts WaterBillTask. WaterBillTask, WaterInquireTask and ElectricInquireTask
     * all set it back to null when they finish.
     */
    public WaterBillTask waterBillTask;
    /**
     * Shared between inquiry tasks and the detail screens they open. InquireTask first stores the
     * raw response text here and, on success, replaces it with the response's inquire id. Both
     * InquireTask and MobifoneInquireTask pass the current value as "billingInquireResponse".
     */
    public String inquireId = "";
    public InquireTask inquireTask;
    public ElectricInquireTask electricTask;
    public ElectricBillTask electricInquireTask;
    public MobifoneInquireTask mobifoneTask;
    /**
     * Every configured service that passes the filter in onCreate. getView uses it to find row
     * titles and icons by service code, and ElectricInquireTask picks the homeItem argument from
     * it.
     */
    public List<HomeItem> homeItems = new ArrayList<>();
    /**
     * Same entries as homeItems except BILLPAYMENT_V2. These are the choices the add-bill picker
     * offers.
     */
    public List<HomeItem> billItems = new ArrayList<>();
    /**
     * Starts at 1. loadVersionConfig overwrites it when a matching service config carries a
     * "version" key, then sends it with its config request.
     */
    public int version = 1;

    public UIV3NavigationBar navigationBar;
    /**
     * Single message dialog built in onCreateView. WaterInquireTask and WaterBillTask reuse it,
     * changing only the message and click listener, so onCreateView must run before either task
     * finishes.
     */
    public MessageDialog dialog;

    /**
     * Converts density-independent pixels to raw pixels using the fragment's display metrics, and
     * truncates the result to an int. For example, 70 dp at density 2.0 gives 140 px. The fragment
     * must be attached, because getResources needs a host.
     */
    public static int dpToPx(AutoPayFragment autoPayFragment, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, autoPayFragment.getResources().getDisplayMetrics());
    }

    /**
     * Scans the cached service groups for one matching service config and reads an integer
     * "version" from its JSON config string. Any failure on the way, such as no cached config (a
     * null config here leads to a NullPointerException) or malformed JSON, is swallowed and the
     * current version value is kept. The config request after the try block is therefore always
     * sent, with either the found version or the previous one.
     */
    public final void loadVersionConfig() {
        try {
            // Reads the same "SDK_VnptWallet" preferences and "configService" key that onCreate
            // uses, so both see one cached configuration.
            SharedPreferences pref = getActivity().getSharedPreferences(
                    "SDK_VnptWallet", Context.MODE_PRIVATE);
            pref.edit();
            JsonConverter jsonConverter = new JsonConverter();
            ConfigServiceResponse config = jsonConverter
                    .fromJson(pref.getString("configService", null),
                            ConfigServiceResponse.class);
            List<ServiceGroup> groups = config.getListServiceGroup();
            for (ServiceGroup groupService : groups) {
                if (groupService.getListService() != null
                        && groupService.getListService().size() > 0) {
                    // Every matching service is checked, so if several carry a version, the last
                    // one in group order wins.
                    for (ServiceConfig item : groupService.getListService()) {
                        if (item.getServiceCode().equalsIgnoreCase("")) {
                            String configJson = item.getConfig();
                            if (!TextUtils.isEmpty(configJson)) {
                                org.json.JSONObject object = new org.json.JSONObject(configJson);
                                if (object.has("version")) {
                                    version = object.getInt("version");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // The version is turned into text before the request is built. BankConfigCallback receives
        // the response from JsonUtils.sendRequest.
        GetJalriLorConfig request = new GetJalriLorConfig("", AppHelper.appendIntAndString(new StringBuilder(), version, ""), "");
        JsonUtils.sendRequest(request, getActivity(), new BankConfigCallback(this));
    }

    /**
     * Builds homeItems and billItems from the cached service configuration and reads the session
     * phone into userId. If the cache is missing or has no groups, both lists stay empty and the
     * add-bill picker offers nothing.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new LoadingDialog(getActivity());

        SessionManager2.getInstance(getActivity()).getUserId();
        // This phone value is what ListReceiverTask later sends to fetch receivers.
        userId = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        getActivity().getSharedPreferences(
                "SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        SharedPreferences sharedPrefs = getContext().getSharedPreferences(
                "SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPrefs.edit();
        JsonConverter jsonConverter = new JsonConverter();
        ConfigServiceResponse config = jsonConverter.fromJson(
                sharedPrefs.getString("configService", null),
                ConfigServiceResponse.class);
        // Guards the loop against a missing cache or empty groups, while the inner checks skip
        // null groups and groups without services. Each item's service code itself must be
        // non-null, because equalsIgnoreCase is called on it.
        if (config != null && config.getListServiceGroup() != null
                && config.getListServiceGroup().size() > 0) {
            // Replaces homeItems with a fresh list, while billItems keeps whatever it already
            // holds.
            homeItems = new ArrayList<>();
            for (ServiceGroup groupService : config.getListServiceGroup()) {
                if (groupService != null) {
                    if (groupService.getListService() != null
                            && groupService.getListService().size() > 0) {
                        for (ServiceConfig item : groupService.getListService()) {
                            // Only services whose code matches one of the listed codes, ignoring
                            // case, become home items. The rest are skipped by the continue.
                            if (item.getServiceCode().equalsIgnoreCase("TOPUP")
                                    || item.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")
                                    || item.getServiceCode().equalsIgnoreCase("STATIC_PHONE")
                                    || item.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")
                                    || item.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")
                                    || item.getServiceCode().equalsIgnoreCase("ELECTRIC")
                                    || item.getServiceCode()
                                    .equalsIgnoreCase("")
                                    || item.getServiceCode().equalsIgnoreCase("WATER")
                                    || item.getServiceCode()
                                    .equalsIgnoreCase("")) {
                                // Copies the display and routing fields that openService and
                                // getView read later: image URL, name, code, config, priority,
                                // status and sub-group.
                                HomeItem homeItem = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                homeItem.setConfig(item.getConfig());
                                homeItem.setPriority(item.getPriority());
                                homeItem.setStatus(item.getStatus());
                                homeItem.setSubGroupId(item.getSubGroupId());

                                // BILLPAYMENT_V2 stays in homeItems, so rows of that service still
                                // find a title and icon, but the add-bill picker does not offer
                                // it.
                                if (!item.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                    billItems.add(homeItem);
                                }
                                homeItems.add(homeItem);
                            } else {
                                continue;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Inflates the list layout, wires the navigation bar, the two add buttons and the shared
     * message dialog, and returns the root view. It only builds views; the receiver data arrives
     * later from ListReceiverTask, which onResume starts.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle bundle) {
        this.rootView = inflater.inflate(LayoutRes.uiv3_auto_pay_fragment_list, container, false);
        this.navigationBar = (UIV3NavigationBar) this.rootView.findViewById(ViewIds.navigation);
        this.navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        this.navigationBar.setTittle("");
        // The info icon opens an AutoPayDialog whose positive button runs an empty action through
        // AutoPayClickListener.
        navigationBar.addRightIcon(DrawableResources.ic_wallet_information, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoPayDialog dialog = new AutoPayDialog(getContext());
                dialog.setTitle("");
                dialog.positiveButton.setText("");
                dialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                dialog.positiveButton.setOnClickListener(new AutoPayClickListener(dialog, v -> { }));
                dialog.show();
            }
        });
        this.navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        this.addBillButton1 = (UIV3TextTransparentButton) this.rootView.findViewById(ViewIds.btAddBill1);
        this.addBillButton2 = (UIV3TextTransparentButton) this.rootView.findViewById(ViewIds.btAddBill2);
        // Both add buttons get the same enabled state, dashed outline background and primary
        // colour. Which one is visible is decided later by ListReceiverTask.
        this.addBillButton1.updateState(true, true);
        this.addBillButton2.updateState(true, true);
        this.addBillButton1.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        this.addBillButton1.applyPrimaryColor();
        this.addBillButton2.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        this.addBillButton2.applyPrimaryColor();
        // Opens the service picker over billItems, passing 4 as its fourth argument. A picked item
        // goes through openServiceFromAdapter to openService.
        this.addBillButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonUtils.showServicePicker(getContext(), "", billItems, 4, new HomeAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onItemClick(HomeItem homeItem) {
                        openServiceFromAdapter(AutoPayFragment.this, homeItem);
                    }
                });
            }
        });
        this.addBillButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonUtils.showServicePicker(getContext(), "", billItems, 4, new HomeAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onItemClick(HomeItem homeItem) {
                        openServiceFromAdapter(AutoPayFragment.this, homeItem);
                    }
                });
            }
        });
        this.noBillLayout = (LinearLayout) this.rootView.findViewById(ViewIds.lnNoBill);
        this.menuListView = (SwipeMenuListView) this.rootView.findViewById(ViewIds.listView);
        // Creates the shared dialog the water tasks reuse. Its OK listener is set here and
        // replaced by those tasks before they show it.
        this.dialog = new MessageDialog(getActivity());
        this.dialog.setButtonText(getString(StringIds.dialog_ok_button));
        TextView textView = this.dialog.titleText;
        if (textView != null) {
            textView.setText("");
        }
        this.dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(this.dialog, () -> { }));
        return this.rootView;
    }

    /**
     * Starts the screen for a picked service, chosen by its service code. Every branch except
     * TOPUP marks the start with AUTOPAY=true. The code is a Java String switch, so a null service
     * code throws NullPointerException, and a code that matches no case starts nothing.
     */
    public final void openService(HomeItem item) {
        // Stores the picked service code in the global AppConstants.selectedBusDate before
        // starting any screen, so other screens can read which service started the flow.
        AppConstants.selectedBusDate = item.getServiceCode();
        Intent intent;
        Bundle bundle;
        switch (item.getServiceCode()) {
            case "POSTPAID_PHONE":
                // Postpaid, BILLPAYMENT_V2, INTERNET_VNPT and STATIC_PHONE put AUTOPAY directly on
                // the intent. The other branches that send AUTOPAY wrap it in a Bundle first; the
                // receiving activity sees the same extra either way.
                intent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
            case "BILLPAYMENT_V2":
                intent = new Intent(getContext(), UIV3BillPaymentActivityNew.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
            case "VNTT":
                intent = new Intent(getContext(), UIV3VnttActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                // VNTT and VSMT also pass the whole HomeItem under "DATA", so it must stay
                // Serializable.
                bundle.putSerializable("DATA", item);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "VSMT":
                intent = new Intent(getContext(), UIV3VsmtActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                bundle.putSerializable("DATA", item);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case "TOPUP":
                // TOPUP opens the auto-pay settings screen with no extras at all.
                intent = new Intent(getActivity(), UIV3AutoPaySettingActivity.class);
                startActivity(intent);
                break;
            case "ELECTRIC":
                intent = new Intent(getContext(), UIV3EVNActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "WATER":
                intent = new Intent(getContext(), UIV3WaterActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                intent.putExtras(bundle);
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
     * Static bridge used by the add-button pickers to call openService on a given fragment.
     */
    public static void openServiceFromAdapter(AutoPayFragment autoPayFragment, HomeItem homeItem) {
        autoPayFragment.openService(homeItem);
    }

    /**
     * Static accessors the inner ListReceiverTask uses to reach the views it shows and hides.
     */
    public static LinearLayout getNoBillLayout(AutoPayFragment autoPayFragment) {
        return autoPayFragment.noBillLayout;
    }

    public static SwipeMenuListView getMenuListView(AutoPayFragment autoPayFragment) {
        return autoPayFragment.menuListView;
    }

    public static UIV3TextTransparentButton getAddBillButton1(AutoPayFragment autoPayFragment) {
        return autoPayFragment.addBillButton1;
    }

    public static UIV3TextTransparentButton getAddBillButton2(AutoPayFragment autoPayFragment) {
        return autoPayFragment.addBillButton2;
    }

    /**
     * Stores the given task, which ListReceiverTask passes as null, in receiverTask and returns
     * the same value.
     */
    public static ListReceiverTask setReceiverTask(AutoPayFragment autoPayFragment, ListReceiverTask listReceiverTask) {
        autoPayFragment.receiverTask = listReceiverTask;
        return listReceiverTask;
    }

    /**
     * Binds a new ReceiverAdapter to the list and installs the swipe-menu creator and listeners.
     * ListReceiverTask calls this after each successful non-empty load, so the list is rebound on
     * every refresh. receivers must already be set, because the adapter and the click handler both
     * read it.
     */
    public final void setupSwipeMenu() {
        ReceiverAdapter adapter = new ReceiverAdapter();
        this.menuListView.setAdapter(adapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu swipeMenu) {
                // Only rows of view type 0 get a swipe menu. That menu has one item, a delete
                // action with a red background, white title and delete icon.
                if (swipeMenu.getViewType() == 0) {
                    SwipeMenuItem openItem = new SwipeMenuItem(WalletApplication.getAppContext());
                    openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                    openItem.setTitle("");
                    openItem.setTitleSize(13);
                    // -1 is the ARGB int for opaque white.
                    openItem.setTitleColor(-1);
                    // Fixes the delete action's width at 70 dp, converted to pixels for this
                    // screen.
                    openItem.setWidth(dpToPx(AutoPayFragment.this, 70));
                    openItem.setIcon(DrawableResources.delete);
                    swipeMenu.addMenuItem(openItem);
                }
            }
        };

        this.menuListView.setMenuCreator(creator);

        // Looks up the receiver by the swiped row's position, then picks a dialog by menu index.
        // In both branches, confirming starts RegisterPackageTask with that receiver's id.
        this.menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                // The receiver is read from receivers when the menu is clicked, so it reflects the
                // list bound at that moment.
                final ReceiverData receiver = receivers.get(position);
                switch (index) {
                    // Index 0 is the delete item built by the creator above. It asks for
                    // confirmation in an AlertTwoButtonDialog, whose negative button runs an empty
                    // action.
                    case 0:
                        AlertTwoButtonDialog alertDialog = new AlertTwoButtonDialog(getContext());
                        alertDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        TextView messageText = alertDialog.messageText;
                        if (messageText != null) {
                            messageText.setText("B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n x\u00f3a giao d\u1ecbch thanh to\u00e1n t\u1ef1 \u0111\u1ed9ng?");
                        }
                        alertDialog.negativeButton.setText(StringUtils.formatText(""));
                        alertDialog.applyNegativeStyle();
                        alertDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        alertDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertDialog, v -> { }));
                        View.OnClickListener deleteListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Creates and stores a new delete task for the confirmed receiver.
                                // RegisterPackageTask calls JsonUtils.deleteReceiver with this id
                                // in the background.
                                registerTask = new RegisterPackageTask(receiver.getId());
                                registerTask.execute(new String[0]);
                            }
                        };
                        alertDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertDialog, deleteListener));
                        alertDialog.show();
                        break;
                    case 1:
                        // Index 1 shows the same confirmation in a ConfirmDialog2, and its
                        // positive action starts the same delete task.
                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());
                        confirmDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        confirmDialog.setMessage("B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n x\u00f3a giao d\u1ecbch thanh to\u00e1n t\u1ef1 \u0111\u1ed9ng?");
                        Button negativeButton = confirmDialog.negativeButton;
                        if (negativeButton != null) {
                            negativeButton.setText("");
                        }
                        confirmDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        confirmDialog.negativeButton.setOnClickListener(new ConfirmDialog2.NegativeListener(confirmDialog, () -> { }));
                        confirmDialog.positiveButton.setOnClickListener(new ConfirmDialog2.PositiveListener(confirmDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                registerTask = new RegisterPackageTask(receiver.getId());
                                registerTask.execute(new String[0]);
                            }
                        }));
                        confirmDialog.show();
                        break;
                }
                // Returning false lets the swipe list close the open menu after the click.
                return false;
            }
        });
        // Swipe, menu-state and long-click callbacks are installed with empty bodies. The
        // long-click listener returns false, leaving the click unconsumed.
        this.menuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        this.menuListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });
        this.menuListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
    }

    /**
     * Adapter over the fragment's receivers list. Each row shows the service title and icon found
     * in homeItems, the customer details, the amount or a no-amount note, and a payment area that
     * starts a bill inquiry.
     */
    public class ReceiverAdapter extends BaseSearchAdapter {

        @Override
        public int getCount() {
            // Reads receivers directly, so it must not be null while this adapter is attached.
            // ListReceiverTask attaches the adapter only after assigning a non-empty list.
            return receivers.size();
        }

        @Override
        public ReceiverData getItem(int position) {
            return receivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is reloaded.
            return (long) position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ReceiverViewHolder viewHolder;
            // Recycles row views. A new view creates a ReceiverViewHolder, which tags itself onto
            // the view, and a reused view gets its holder back from the tag.
            if (view == null) {
                view = View.inflate(WalletApplication.getAppContext(), LayoutRes.item_list_autopay_service, null);
                viewHolder = new ReceiverViewHolder(view);
            } else {
                viewHolder = (ReceiverViewHolder) view.getTag();
            }
            // Rows whose receiver or service name is null skip all binding, so a recycled view
            // keeps its previous contents and gets no payment click listener.
            ReceiverData item = receivers.get(position);
            if (!(item == null || item.getServiceName() == null)) {
                // Service names "33" and "115" are shown as top-up rows: the top-up layout with
                // the customer code as phone text, and the TOPUP home item's title and icon.
                if (item.getServiceName().equalsIgnoreCase("33") || item.getServiceName().equalsIgnoreCase("115")) {
                    viewHolder.billPaymentLayout.setVisibility(View.GONE);
                    viewHolder.topupLayout.setVisibility(View.VISIBLE);
                    viewHolder.paymentLayout.setVisibility(View.GONE);
                    viewHolder.phoneText.setText(item.getCustomerCode());
                    // Each lookup takes the first home item with the wanted code. If none matches,
                    // the title and icon are left as the recycled view had them.
                    Iterator<HomeItem> iterator = homeItems.iterator();
                    while (iterator.hasNext()) {
                        HomeItem home = iterator.next();
                        if (home.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            viewHolder.titleText.setText(home.getName());
                            ImageLoader.with(getContext()).load(home.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                            break;
                        }
                    }
                } else {
                    // Every other service name uses the bill-payment layout, then picks its title
                    // and icon from a home item chosen by service name.
                    viewHolder.billPaymentLayout.setVisibility(View.VISIBLE);
                    viewHolder.topupLayout.setVisibility(View.GONE);
                    // Name "1" looks up the BILLPAYMENT_V2 home item and name "2" the
                    // POSTPAID_PHONE one, because serviceCode starts as POSTPAID_PHONE and is
                    // replaced only for "1".
                    if (item.getServiceName().equalsIgnoreCase("1") || item.getServiceName().equalsIgnoreCase("2")) {
                        String serviceCode = "POSTPAID_PHONE";
                        if (item.getServiceName().equalsIgnoreCase("1")) {
                            serviceCode = "BILLPAYMENT_V2";
                        }
                        Iterator<HomeItem> it = homeItems.iterator();
                        while (it.hasNext()) {
                            HomeItem homeItem = it.next();
                            if (homeItem.getServiceCode().equalsIgnoreCase(serviceCode)) {
                                viewHolder.titleText.setText(homeItem.getName());
                                ImageLoader.with(getContext()).load(homeItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                break;
                            }
                        }
                    } else if (item.getServiceName().equalsIgnoreCase("32") || item.getServiceName().equalsIgnoreCase("100")) {
                        // Names "32" and "100" pick their home item from the service provider and
                        // provider name, trying ELECTRIC first. Both provider getters must return
                        // non-null.
                        if (item.getServiceProvider().contains("")) {
                            Iterator<HomeItem> it = homeItems.iterator();
                            while (it.hasNext()) {
                                HomeItem homeItemTmp = it.next();
                                if (homeItemTmp.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                    viewHolder.titleText.setText(homeItemTmp.getName());
                                    ImageLoader.with(getContext()).load(homeItemTmp.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                    break;
                                }
                            }
                        } else if (!item.getServiceProvider().equalsIgnoreCase("") && !item.getServiceProviderName().equalsIgnoreCase("Mobifone")) {
                            // Within the provider branch, "100" uses the ELECTRIC item and "32"
                            // the WATER item.
                            if (item.getServiceName().equalsIgnoreCase("100")) {
                                Iterator<HomeItem> it = homeItems.iterator();
                                while (it.hasNext()) {
                                    HomeItem homeItemTmp = it.next();
                                    if (homeItemTmp.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                        viewHolder.titleText.setText(homeItemTmp.getName());
                                        ImageLoader.with(getContext()).load(homeItemTmp.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                        break;
                                    }
                                }
                            } else {
                                Iterator<HomeItem> it = homeItems.iterator();
                                while (it.hasNext()) {
                                    HomeItem homeItemTmp = it.next();
                                    if (homeItemTmp.getServiceCode().equalsIgnoreCase("WATER")) {
                                        viewHolder.titleText.setText(homeItemTmp.getName());
                                        ImageLoader.with(getContext()).load(homeItemTmp.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // The remaining provider case uses the POSTPAID_PHONE home item.
                            Iterator<HomeItem> it = homeItems.iterator();
                            while (it.hasNext()) {
                                HomeItem homeItemTmp = it.next();
                                if (homeItemTmp.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                                    viewHolder.titleText.setText(homeItemTmp.getName());
                                    ImageLoader.with(getContext()).load(homeItemTmp.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                    break;
                                }
                            }
                        }
                    } else if (item.getServiceName().equalsIgnoreCase("112")) {
                        // Names "112" and "230" each use the first home item that passes their
                        // code check.
                        Iterator<HomeItem> it = homeItems.iterator();
                        while (it.hasNext()) {
                            HomeItem homeItemTmp = it.next();
                            if (homeItemTmp.getServiceCode().equalsIgnoreCase("")) {
                                viewHolder.titleText.setText(homeItemTmp.getName());
                                ImageLoader.with(getContext()).load(homeItemTmp.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                break;
                            }
                        }
                    } else if (item.getServiceName().equalsIgnoreCase("230")) {
                        Iterator<HomeItem> it = homeItems.iterator();
                        while (it.hasNext()) {
                            HomeItem homeItemTmp = it.next();
                            if (homeItemTmp.getServiceCode().equalsIgnoreCase("")) {
                                viewHolder.titleText.setText(homeItemTmp.getName());
                                ImageLoader.with(getContext()).load(homeItemTmp.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet).into(viewHolder.icon);
                                break;
                            }
                        }
                    }

                    // Shows "name / code" when a non-blank customer name exists, otherwise just
                    // the customer code. For example, name "A" and code "123" give "A / 123".
                    if (item.getCustomerName() == null || item.getCustomerName().trim().equalsIgnoreCase("")) {
                        viewHolder.billDetailText.setText(item.getCustomerCode());
                    } else {
                        TextView textView = viewHolder.billDetailText;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(item.getCustomerName());
                        stringBuilder.append(" / ");
                        stringBuilder.append(item.getCustomerCode());
                        textView.setText(stringBuilder.toString());
                    }

                }

                // The optional field holds the amount. When it is null, empty or "0", the row
                // shows the tv_no_amount note and hides both the payment area and the price.
                if (item.getOptional() == null || item.getOptional().equalsIgnoreCase("") || item.getOptional().equalsIgnoreCase("0")) {
                    viewHolder.noteText.setText(getResources().getString(StringIds.tv_no_amount));
                    viewHolder.paymentLayout.setVisibility(View.GONE);
                    viewHolder.priceText.setVisibility(View.GONE);
                } else {
                    viewHolder.priceText.setVisibility(View.VISIBLE);
                    try {
                        // The pipe is escaped because split takes a regex. "150000|note" becomes
                        // ["150000", "note"]. Split drops trailing empty strings, so "150000|"
                        // yields a single element and goes to the else branch.
                        String[] optional = item.getOptional().split("\\|");
                        if (optional.length > 1) {
                            viewHolder.paymentLayout.setVisibility(View.GONE);
                            viewHolder.noteText.setVisibility(View.VISIBLE);

                            // The first part must parse as an int. For example, "150000" is shown
                            // as "150,000". A part that does not parse, or exceeds
                            // Integer.MAX_VALUE, throws into the empty catch, which leaves the
                            // row's other fields as already set.
                            String amount = amountFormat.format((long) Integer.parseInt(optional[0])) + "";
                            viewHolder.priceText.setText(amount);

                            if (optional[1].equalsIgnoreCase("")) {
                                // Either way the second part is shown as the note; the payment
                                // area stays hidden for amounts that carry a note.
                                viewHolder.noteText.setText(optional[1] + "");
                            } else {
                                viewHolder.noteText.setText(optional[1]);
                            }
                        } else {
                            // A plain amount with no pipe shows the payment area and hides the
                            // note. The whole string must parse as an int, e.g. "50000" becomes
                            // "50,000".
                            viewHolder.paymentLayout.setVisibility(View.VISIBLE);
                            viewHolder.noteText.setVisibility(View.GONE);
                            String amount = amountFormat.format((long) Integer.parseInt(item.getOptional())) + "";
                            viewHolder.priceText.setText(amount);
                        }
                    } catch (Exception e) {
                    }
                }
                // Set on every bind, replacing the listener from the view's previous position. The
                // tap starts an inquiry task chosen by the receiver's service name; names outside
                // the handled set do nothing.
                viewHolder.paymentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the receiver again when tapped, using the position captured at
                        // bind time.
                        final ReceiverData receiver = getItem(position);
                        // Names "1" and "2" both start InquireTask with the provider (or an empty
                        // provider when it is empty or null), the customer code, and the name
                        // itself as the service type.
                        if (receiver.getServiceName().equalsIgnoreCase("1")) {
                            String serviceProvider = receiver.getServiceProvider();
                            String s = TextUtils.isEmpty(serviceProvider) ? "" : serviceProvider;
                            inquireTask = new InquireTask(s, receiver.getCustomerCode(), "1", "");
                            inquireTask.execute(new String[0]);
                        } else if (receiver.getServiceName().equalsIgnoreCase("2")) {
                            String serviceProvider = receiver.getServiceProvider();
                            String s = TextUtils.isEmpty(serviceProvider) ? "" : serviceProvider;
                            inquireTask = new InquireTask(s, receiver.getCustomerCode(), "2", "");
                            inquireTask.execute(new String[0]);
                        } else if (receiver.getServiceName().equalsIgnoreCase("32")) {
                            // Name "32" branches on the service provider. The first branch sends
                            // an electric inquiry through ElectricBillTask, the second a water
                            // inquiry through WaterBillTask, and the last one starts the task kept
                            // in mobifoneTask.
                            if (receiver.getServiceProvider().equalsIgnoreCase("")) {
                                String phoneNumber = "";
                                String userEmail = "";
                                String userToken = "";
                                // Phone, email and the session-derived value are filled only for a
                                // logged-in session; otherwise they go into the request as empty
                                // strings.
                                SessionManager2 session = SessionManager2.getInstance(getActivity());
                                if (session != null && session.isLoggedIn()) {
                                    phoneNumber = session.getPhone();
                                    userEmail = session.getEmail();
                                    userToken = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                                }
                                // The request repeats the same timestamp helper for two fields.
                                // ElectricBillTask reads only its customer id, provider id and
                                // service id when calling FenbeNoApi.
                                InquirePartnerElectricRequest requestDto = new InquirePartnerElectricRequest(
                                        "INQUIRE", "1.0.6",
                                        "", receiver.getCustomerCode(), "",
                                        "1", "32", "", AppHelper.appendTimestamp(new StringBuilder(), ""),
                                        AppHelper.appendTimestamp(new StringBuilder(), ""), phoneNumber,
                                        userEmail, userToken, "");
                                electricInquireTask = new ElectricBillTask(requestDto);
                                electricInquireTask.execute(new String[0]);
                            } else if (!receiver.getServiceProvider().equalsIgnoreCase("")) {
                                // Takes the first entry in AppConstants.waterCompanies whose
                                // company code equals the provider, ignoring case. If none
                                // matches, a new empty WaterCompany is used, so the request
                                // carries that object's default company code.
                                WaterCompany company = new WaterCompany();
                                Iterator it = AppConstants.waterCompanies.iterator();
                                while (it.hasNext()) {
                                    WaterCompany tmp = (WaterCompany) it.next();
                                    if (tmp.getCompanyCode().equalsIgnoreCase(receiver.getServiceProvider())) {
                                        company = tmp;
                                        break;
                                    }
                                }
                                InquirePartnerWaterRequest requestDto = new InquirePartnerWaterRequest(
                                        "INQUIRE", "1.0.6",
                                        "2380", "32", company.getCompanyCode(),
                                        receiver.getCustomerCode(),
                                        "1", "", AppHelper.appendTimestamp(new StringBuilder(), ""),
                                        AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                                // Stores the task in waterBillTask before running it, and the task
                                // clears the field when it finishes.
                                waterBillTask = new WaterBillTask(requestDto, company);
                                waterBillTask.execute(new String[0]);
                            } else {
                                mobifoneTask = new MobifoneInquireTask("32", "", receiver.getCustomerCode());
                                mobifoneTask.execute(new String[0]);
                            }
                        } else if (receiver.getServiceName().equalsIgnoreCase("100")) {
                            // Name "100" fills the same session fields as the "32" electric
                            // branch.
                            String phoneNumber = "";
                            String userEmail = "";
                            String userToken = "";
                            SessionManager2 session = SessionManager2.getInstance(getActivity());
                            if (session != null && session.isLoggedIn()) {
                                phoneNumber = session.getPhone();
                                userEmail = session.getEmail();
                                userToken = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                            }
                            String mService = "32";
                            String providerCode = "";
                            // The service and provider come from the receiver only when both are
                            // non-empty. For example, name "100" with provider "X" sends service
                            // "100" and provider "X", while an empty provider falls back to
                            // service "32" with an empty provider.
                            if (!TextUtils.isEmpty(receiver.getServiceName()) && !TextUtils.isEmpty(receiver.getServiceProvider())) {
                                mService = receiver.getServiceName();
                                providerCode = receiver.getServiceProvider();
                            }
                            InquirePartnerElectricRequest requestDto = new InquirePartnerElectricRequest(
                                    "INQUIRE", "1.0.6",
                                    "", receiver.getCustomerCode(), "",
                                    "1", mService, providerCode, AppHelper.appendTimestamp(new StringBuilder(), ""),
                                    AppHelper.appendTimestamp(new StringBuilder(), ""), phoneNumber, userEmail,
                                    userToken, "");
                            electricInquireTask = new ElectricBillTask(requestDto);
                            electricInquireTask.execute(new String[0]);
                        } else if (receiver.getServiceName().equalsIgnoreCase("112")) {
                            String phoneNumber = "";
                            String userEmail = "";
                            String userToken = "";
                            SessionManager2 session = SessionManager2.getInstance(getActivity());
                            if (session != null && session.isLoggedIn()) {
                                phoneNumber = session.getPhone();
                                userEmail = session.getEmail();
                                userToken = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                            }
                            // The service id stays "112" here, and only the provider is taken from
                            // the receiver when both fields are non-empty.
                            String mService = "112";
                            String providerCode = "";
                            if (!TextUtils.isEmpty(receiver.getServiceName()) && !TextUtils.isEmpty(receiver.getServiceProvider())) {
                                receiver.getServiceName();
                                providerCode = receiver.getServiceProvider();
                            }
                            // The customer code is upper-cased only for this service before being
                            // sent.
                            InquirePartnerElectricRequest requestDto = new InquirePartnerElectricRequest(
                                    "INQUIRE", "1.0.6",
                                    "", receiver.getCustomerCode().toUpperCase(), "",
                                    "1", mService, providerCode, AppHelper.appendTimestamp(new StringBuilder(), ""),
                                    AppHelper.appendTimestamp(new StringBuilder(), ""), phoneNumber, userEmail,
                                    userToken, "");
                            electricTask = new ElectricInquireTask(requestDto);
                            electricTask.execute(new String[0]);
                        } else if (receiver.getServiceName().equalsIgnoreCase("230")) {
                            // Name "230" first runs loadVersionConfig, which sends its config
                            // request, then looks up the company in
                            // AppConstants.waterCompaniesFiltered instead of waterCompanies. If no
                            // code matches, an empty WaterCompany is used.
                            WaterCompany company = new WaterCompany();
                            loadVersionConfig();
                            Iterator it = AppConstants.waterCompaniesFiltered.iterator();
                            while (it.hasNext()) {
                                WaterCompany waterCompanyTmp = (WaterCompany) it.next();
                                if (waterCompanyTmp.getCompanyCode().equalsIgnoreCase(receiver.getServiceProvider())) {
                                    company = waterCompanyTmp;
                                    break;
                                }
                            }
                            InquirePartnerWaterRequest requestDto = new InquirePartnerWaterRequest(
                                    "INQUIRE", "1.0.6",
                                    "2380", "230", company.getCompanyCode(),
                                    receiver.getCustomerCode(), "1", "", AppHelper.appendTimestamp(new StringBuilder(), ""),
                                    AppHelper.appendTimestamp(new StringBuilder(), ""), "");
                            // This task is not stored in any field, so nothing here can cancel it
                            // or check whether it is still running.
                            new WaterInquireTask(requestDto, company).execute(new String[0]);
                        }
                    }
                });
            }

            return view;
        }

        /**
         * Caches the row's sub-views, looked up once per inflated row so getView can rebind them
         * without further lookups.
         */
        public class ReceiverViewHolder {
            public LinearLayout topupLayout;
            public LinearLayout billPaymentLayout;
            public ImageView icon;
            public TextView titleText;
            public TextView phoneText;
            public TextView billDetailText;
            public TextView noteText;
            public TextView priceText;
            public LinearLayout paymentLayout;

            public ReceiverViewHolder(View view) {
                this.topupLayout = view.findViewById(ViewIds.lnTopupAutoPay);
                this.billPaymentLayout = view.findViewById(ViewIds.lnBillPayment);
                this.icon = view.findViewById(ViewIds.iv_icon);
                this.titleText = view.findViewById(ViewIds.tvTitle);
                this.phoneText = view.findViewById(ViewIds.phoneNumber);
                this.billDetailText = view.findViewById(ViewIds.billDetail);
                this.noteText = view.findViewById(ViewIds.tvNote);
                this.priceText = view.findViewById(ViewIds.tvPriceInfo);
                this.paymentLayout = view.findViewById(ViewIds.lnPayment);
                // Tagging the holder onto the row view is what lets getView get it back from a
                // recycled view.
                view.setTag(this);
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. This
     * one repeats the fields' initial values.
     */
    public AutoPayFragment() {
        new ArrayList<>();
        this.inquireTask = null;
        this.inquireId = "";
        this.electricInquireTask = null;
        this.mobifoneTask = null;
        this.homeItems = new ArrayList<>();
        this.billItems = new ArrayList<>();
        this.version = 1;

    }

    /**
     * Adds no menu entries; the call only goes to the superclass.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    /**
     * Handles no item itself and returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the receivers every time the fragment resumes, so the list refreshes after returning
     * from a service screen. RegisterPackageTask also calls this after a successful delete.
     */
    @Override
    public void onResume() {
        super.onResume();
        new ListReceiverTask(userId).execute(new String[0]);
    }


    /**
     * Deletes one receiver by id in the background and reacts on the main thread. Code "00"
     * reloads the list, a session code marks the user logged out, and anything else shows an
     * error.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final AutoPayFragment fragment = AutoPayFragment.this;
        /**
         * The loading dialog is built when the task is constructed, so the fragment must be
         * attached to an activity at that moment.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(AutoPayFragment.this.getActivity());
        public long packageId;

        public RegisterPackageTask(long packageId) {
            this.packageId = packageId;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // Runs off the main thread. The response text is parsed as
            // RegisterMemberPackageResponse, and a parse failure is logged and turned into null.
            String response = JsonUtils.deleteReceiver(this.packageId);
            RegisterMemberPackageResponse responseMemberPackage;
            try {
                responseMemberPackage = new JsonConverter().fromJson(response, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
                responseMemberPackage = null;
            }
            return responseMemberPackage;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse registerMemberPackageResponse) {
            // Clears registerTask and dismisses the loading dialog before any result dialog is
            // shown.
            registerTask = null;
            loadingDialog.dismiss();
            // A null response or a missing error code shows a fixed message with an app-name title
            // and an OK button that runs an empty action.
            if (registerMemberPackageResponse == null || registerMemberPackageResponse.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                dialog.show();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                // Success reuses onResume to start a fresh ListReceiverTask, so the deleted row
                // disappears after the reload.
                onResume();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                // Codes "112", "111", "102" and "900" mark the session logged out before showing a
                // fixed message. The OK button runs ShowProgressCallbackP.
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage((CharSequence) "H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new ShowProgressCallbackP(this)));
                dialog.show();
            } else {
                // Any other code shows the server's error description, or the fixed fallback
                // message when the description is null.
                MessageDialog dialog = new MessageDialog(getActivity());
                Button okButton = dialog.okButton;
                if (okButton != null) {
                    okButton.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage((CharSequence) (registerMemberPackageResponse.getErrorDescription() != null ? registerMemberPackageResponse.getErrorDescription() : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!"));
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                dialog.show();
            }
        }

        /**
         * Cancellation clears the field and dismisses the loading dialog, with no dialog shown.
         */
        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads the user's receivers for the given phone value and switches the screen between the
     * list and the empty state. A non-empty success installs the adapter and swipe menu through
     * setupSwipeMenu.
     */
    public class ListReceiverTask extends AsyncTask<String, Void, ListReceiverResponse> {

        public final AutoPayFragment fragment = AutoPayFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String phoneNumber;

        public ListReceiverTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        public ListReceiverResponse doInBackground(String... params) {
            // Runs off the main thread. The response is parsed as ListReceiverResponse, and a
            // parse failure is logged and becomes null.
            String response = JsonUtils.getListReceiver(this.phoneNumber);
            ListReceiverResponse receiverResponse;
            try {
                receiverResponse = new JsonConverter().fromJson(response, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
                receiverResponse = null;
            }
            return receiverResponse;
        }

        @Override
        public void onPostExecute(ListReceiverResponse listPackageResponse) {
            // Clears receiverTask through the static setter, then dismisses the loading dialog.
            setReceiverTask(AutoPayFragment.this, null);
            this.loadingDialog.dismiss();
            memberPackages = new ArrayList<>();
            // A null response or missing error code shows a one-button dialog whose button runs
            // FinishActivityClickListener.
            if (listPackageResponse == null || listPackageResponse.getErrorCode() == null) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                TextView messageText = dialog.messageText;
                if (messageText != null) {
                    messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                }
                dialog.confirmButton.setText(StringUtils.formatText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonListener(dialog, new FinishActivityClickListener(this)));
                dialog.show();
            } else if (listPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                // "00" with null or empty data shows the empty layout and the first add button.
                // receivers is not touched, and the method returns without rebinding.
                if (listPackageResponse.getData() == null || listPackageResponse.getData().size() <= 0) {
                    getNoBillLayout(AutoPayFragment.this).setVisibility(View.VISIBLE);
                    getMenuListView(AutoPayFragment.this).setVisibility(View.GONE);
                    getAddBillButton1(AutoPayFragment.this).setVisibility(View.VISIBLE);
                    getAddBillButton2(AutoPayFragment.this).setVisibility(View.GONE);
                    return;
                }
                // A non-empty success replaces receivers before setupSwipeMenu binds a new adapter
                // to it. This order matters because the adapter reads receivers immediately.
                receivers = listPackageResponse.getData();
                getMenuListView(AutoPayFragment.this).setVisibility(View.VISIBLE);
                getNoBillLayout(AutoPayFragment.this).setVisibility(View.GONE);
                getAddBillButton1(AutoPayFragment.this).setVisibility(View.GONE);
                getAddBillButton2(AutoPayFragment.this).setVisibility(View.VISIBLE);
                setupSwipeMenu();
            } else if (listPackageResponse.getErrorCode().equalsIgnoreCase("112") || listPackageResponse.getErrorCode().equalsIgnoreCase("102") || listPackageResponse.getErrorCode().equalsIgnoreCase("111") || listPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                // The same four session codes as in RegisterPackageTask mark the user logged out.
                // Here the OK button runs ShowProgressCallbackK.
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage((CharSequence) "H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, new ShowProgressCallbackK(this)));
                dialog.show();
            } else {
                // Any other error code is treated like an empty result: the empty layout and the
                // first add button are shown, with no dialog.
                getNoBillLayout(AutoPayFragment.this).setVisibility(View.VISIBLE);
                getMenuListView(AutoPayFragment.this).setVisibility(View.GONE);
                getAddBillButton1(AutoPayFragment.this).setVisibility(View.VISIBLE);
                getAddBillButton2(AutoPayFragment.this).setVisibility(View.GONE);
            }
        }

        /**
         * Cancellation clears receiverTask directly and dismisses the loading dialog.
         */
        @Override
        public void onCancelled() {
            receiverTask = null;
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Bill inquiry for receivers with name "230". It sends the request's payment code, provider id
     * and service id through FenbeNoApi, then opens VsmtStepTwoFragment for a non-zero bill or
     * shows a message in the fragment's shared dialog.
     */
    public class WaterInquireTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerWaterRequest waterRequest;
        public WaterCompany waterCompany;

        public WaterInquireTask(InquirePartnerWaterRequest inquirePartnerWaterRequest, WaterCompany waterCompany) {
            this.waterRequest = inquirePartnerWaterRequest;
            this.waterCompany = waterCompany;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread, and sends the raw response text to the log sink before
            // returning it.
            String inquireBillByProvince = FenbeNoApi.inquireBillByProvince(this.waterRequest.getPAYMENTCODE(), this.waterRequest.getSERVICEPROVIDERID(), this.waterRequest.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", inquireBillByProvince, AutoPayFragment.TAG, LogCategory.UI);
            return inquireBillByProvince;
        }

        @Override
        public void onPostExecute(String result) {
            // Clears waterBillTask, even though this task is never stored there.
            this.loadingDialog.dismiss();
            waterBillTask = null;
            // Null or empty response text reuses the shared dialog from onCreateView with a new
            // message and an empty OK action.
            if (result == null || "".equalsIgnoreCase(result)) {
                dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                dialog.show();
                return;
            }
            try {
                // The water inquiry reply is parsed into the electric response type. Class.cast
                // passes null through and throws ClassCastException for a wrong type, which the
                // catch below logs.
                Object responseBill = new JsonConverter().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse responseBill2 = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(responseBill);
                if (responseBill2 == null) {
                    dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                    dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                    dialog.show();
                } else if (responseBill2.getResponseCode() == null) {
                    // A parsed response with no response code returns with no dialog or
                    // navigation.
                    return;
                } else {
                    String message;
                    if (responseBill2.getResponseCode().equalsIgnoreCase("00")) {
                        // Only an amount of exactly "0" counts as nothing due. A null amount, or
                        // text such as "0.0", goes to the payment screen.
                        if (responseBill2.getBillAmount() == null || !responseBill2.getBillAmount().equals("0")) {
                            // The next screen receives the parsed response, the selected water
                            // company and, when present, the payment code as "customerId".
                            Fragment fragment = new VsmtStepTwoFragment();
                            Bundle arguments = new Bundle();
                            arguments.putSerializable("response", responseBill2);
                            arguments.putSerializable("waterCompany", this.waterCompany);
                            if (!TextUtils.isEmpty(responseBill2.getPaymentCode())) {
                                arguments.putString("customerId", responseBill2.getPaymentCode());
                            }
                            fragment.setArguments(arguments);
                            // Replaces the activity's fragment container and adds the change to
                            // the back stack, so back returns to this list. onResume then reloads
                            // it.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                            return;
                        }
                        // A zero bill amount shows this fixed message in the shared dialog.
                        dialog.setMessage((CharSequence) "H\u00f3a \u0111\u01a1n ch\u01b0a ph\u00e1t sinh c\u01b0\u1edbc ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c thanh to\u00e1n. B\u1ea1n vui l\u00f2ng ch\u1ecdn H\u00f3a \u0111\u01a1n kh\u00e1c");
                        dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                    } else {
                        // Code "-99" shows the server's own description.
                        if (responseBill2.getResponseCode().equals("-99")) {
                            message = responseBill2.getDescription();
                        } else {
                            // Other codes use AppConstants.partnerResponseMessages, falling back
                            // to the company's search-query text when the code has no entry.
                            message = AppConstants.partnerResponseMessages.get(responseBill2.getResponseCode()) == null ? this.waterCompany.getCompanySearchQuery() + "" : AppConstants.partnerResponseMessages.get(responseBill2.getResponseCode());
                        }
                        // Code "08" always shows the fixed zero-bill message, replacing whatever
                        // was chosen above.
                        if (responseBill2.getResponseCode() != null && responseBill2.getResponseCode().equalsIgnoreCase("08")) {
                            message = "H\u00f3a \u0111\u01a1n ch\u01b0a ph\u00e1t sinh c\u01b0\u1edbc ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c thanh to\u00e1n. B\u1ea1n vui l\u00f2ng ch\u1ecdn H\u00f3a \u0111\u01a1n kh\u00e1c";
                        }
                        dialog.setMessage((CharSequence) message);
                        dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                    }
                    dialog.show();
                }
            } catch (Exception e) {
                // Any exception while parsing or navigating is logged to the sink with this
                // fragment's TAG, and no dialog is shown.
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" exception = "), AutoPayFragment.TAG, LogCategory.UI);
            }
        }
    }

    /**
     * Bill inquiry for receivers with name "112". It sends customer id, provider id and service id
     * through FenbeNoApi, then opens ElectricBillDetailFragment for a non-zero bill or shows a
     * newly built one-button dialog.
     */
    public class ElectricInquireTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerElectricRequest waterRequest;

        public ElectricInquireTask(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
            this.waterRequest = inquirePartnerElectricRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread and returns the raw response text without logging it.
            return FenbeNoApi.inquireBillByProvince(this.waterRequest.getCustomerId(), this.waterRequest.getServiceProviderId(), this.waterRequest.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            this.loadingDialog.dismiss();
            // Clears waterBillTask, not electricTask, which this task never clears.
            waterBillTask = null;
            if (result == null || "".equalsIgnoreCase(result)) {
                // Empty or null response text gets a new one-button dialog with a fixed message
                // and an empty confirm action.
                OneButtonDialog errorDialog = new OneButtonDialog(getContext());
                errorDialog.setTitle("");
                TextView textView = errorDialog.messageText;
                if (textView != null) {
                    textView.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                }
                errorDialog.confirmButton.setText(StringUtils.formatText(""));
                errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonListener(errorDialog, v -> { }));
                errorDialog.show();
                return;
            }
            try {
                // Parsed with the same cast pattern as the water tasks; a type mismatch is caught
                // and logged below.
                Object responseBill2 = new JsonConverter().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse responseBill3 = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(responseBill2);
                OneButtonDialog oneButtonDialog;
                View.OnClickListener callback;
                if (responseBill3 == null) {
                    oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("");
                    TextView message = oneButtonDialog.messageText;
                    if (message != null) {
                        message.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                    }
                    oneButtonDialog.confirmButton.setText(StringUtils.formatText(""));
                    callback = v -> { };
                } else {
                    // No response code means no dialog and no navigation.
                    if (responseBill3.getResponseCode() == null) {
                        return;
                    }
                    if (responseBill3.getResponseCode().equalsIgnoreCase("00")) {
                        // Same amount rule as the water tasks: only exactly "0" is treated as
                        // nothing due.
                        if (responseBill3.getBillAmount() == null || !responseBill3.getBillAmount().equals("0")) {
                            Bundle arguments = new Bundle();
                            arguments.putSerializable("response", responseBill3);
                            // Attaches the first home item that passes the service-code check as
                            // "homeItem". If none passes, that argument is simply absent.
                            for (HomeItem item : homeItems) {
                                if (item.getServiceCode().equalsIgnoreCase("")) {
                                    arguments.putSerializable("homeItem", item);
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(responseBill3.getPaymentCode())) {
                                arguments.putString("customerId", responseBill3.getPaymentCode());
                            }
                            // Replaces the fragment container with the detail screen and adds it
                            // to the back stack.
                            Fragment electricBillDetailFragment = new ElectricBillDetailFragment();
                            electricBillDetailFragment.setArguments(arguments);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, electricBillDetailFragment, null);
                            transaction.commit();
                            return;
                        }
                        oneButtonDialog = new OneButtonDialog(getContext());
                        oneButtonDialog.setTitle("");
                        TextView message = oneButtonDialog.messageText;
                        if (message != null) {
                            message.setText("");
                        }
                        oneButtonDialog.confirmButton.setText(StringUtils.formatText(""));
                        callback = v -> { };
                    } else {
                        // Chooses the error text: the server description for "-99", otherwise the
                        // partnerResponseMessages entry, or text_alert_system_error when the code
                        // has none.
                        String description;
                        if (responseBill3.getResponseCode().equals("-99")) {
                            description = responseBill3.getDescription();
                        } else if (AppConstants.partnerResponseMessages.get(responseBill3.getResponseCode()) == null) {
                            description = getString(StringIds.text_alert_system_error);
                        } else {
                            description = AppConstants.partnerResponseMessages.get(responseBill3.getResponseCode());
                        }
                        // Code "08" and every other code build the same kind of dialog with the
                        // chosen description.
                        if (responseBill3.getResponseCode().equalsIgnoreCase("08")) {
                            oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("");
                            oneButtonDialog.setMessage((CharSequence) description);
                            oneButtonDialog.confirmButton.setText(StringUtils.formatText(""));
                            callback = v -> { };
                        } else {
                            oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("");
                            oneButtonDialog.setMessage((CharSequence) description);
                            oneButtonDialog.confirmButton.setText(StringUtils.formatText(""));
                            callback = v -> { };
                        }
                    }
                }
                // Every branch that reaches here has set both the dialog and its empty click
                // action, so this one place wires and shows it.
                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonListener(oneButtonDialog, callback));
                oneButtonDialog.show();
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" exception = "), AutoPayFragment.TAG, LogCategory.UI);
            }
        }
    }

    /**
     * Bill inquiry started by the "32" water branch. It works like WaterInquireTask but opens
     * WaterPaymentStepTwoFragment for a non-zero bill.
     */
    public class WaterBillTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerWaterRequest waterRequest;
        public WaterCompany waterCompany;

        public WaterBillTask(InquirePartnerWaterRequest inquirePartnerWaterRequest, WaterCompany waterCompany) {
            this.waterRequest = inquirePartnerWaterRequest;
            this.waterCompany = waterCompany;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread and logs the raw response text to the sink, like
            // WaterInquireTask.
            String inquireBillByProvince = FenbeNoApi.inquireBillByProvince(this.waterRequest.getPAYMENTCODE(), this.waterRequest.getSERVICEPROVIDERID(), this.waterRequest.getSERVICEID(), "");
            AppHelper.sendConcatToSink("------OUT = ", inquireBillByProvince, AutoPayFragment.TAG, LogCategory.UI);
            return inquireBillByProvince;
        }

        @Override
        public void onPostExecute(String result) {
            this.loadingDialog.dismiss();
            // Clears waterBillTask, the field the row click set before executing this task.
            waterBillTask = null;
            // Uses the shared dialog from onCreateView, so that dialog must already exist when
            // this runs.
            if (result == null || "".equalsIgnoreCase(result)) {
                dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                dialog.show();
                return;
            }
            try {
                Object responseBill = new JsonConverter().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse responseBill2 = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(responseBill);
                if (responseBill2 == null) {
                    dialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                    dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                    dialog.show();
                } else if (responseBill2.getResponseCode() == null) {
                    return;
                } else {
                    String message;
                    if (responseBill2.getResponseCode().equalsIgnoreCase("00")) {
                        // Only an amount of exactly "0" stops navigation; a null amount still
                        // opens the payment screen.
                        if (responseBill2.getBillAmount() == null || !responseBill2.getBillAmount().equals("0")) {
                            // Receives the parsed response, the matched or empty water company,
                            // and the payment code as "customerId" when it is present.
                            Fragment fragment = new WaterPaymentStepTwoFragment();
                            Bundle arguments = new Bundle();
                            arguments.putSerializable("response", responseBill2);
                            arguments.putSerializable("waterCompany", this.waterCompany);
                            if (!TextUtils.isEmpty(responseBill2.getPaymentCode())) {
                                arguments.putString("customerId", responseBill2.getPaymentCode());
                            }
                            fragment.setArguments(arguments);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                            return;
                        }
                        dialog.setMessage((CharSequence) "H\u00f3a \u0111\u01a1n ch\u01b0a ph\u00e1t sinh c\u01b0\u1edbc ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c thanh to\u00e1n. B\u1ea1n vui l\u00f2ng ch\u1ecdn H\u00f3a \u0111\u01a1n kh\u00e1c");
                        dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                    } else {
                        if (responseBill2.getResponseCode().equals("-99")) {
                            message = responseBill2.getDescription();
                        } else {
                            // Unknown codes fall back to the company's search-query text, and "08"
                            // is then replaced by the fixed zero-bill message.
                            message = AppConstants.partnerResponseMessages.get(responseBill2.getResponseCode()) == null ? this.waterCompany.getCompanySearchQuery() + "" : AppConstants.partnerResponseMessages.get(responseBill2.getResponseCode());
                        }
                        if (responseBill2.getResponseCode() != null && responseBill2.getResponseCode().equalsIgnoreCase("08")) {
                            message = "H\u00f3a \u0111\u01a1n ch\u01b0a ph\u00e1t sinh c\u01b0\u1edbc ho\u1eb7c \u0111\u00e3 \u0111\u01b0\u1ee3c thanh to\u00e1n. B\u1ea1n vui l\u00f2ng ch\u1ecdn H\u00f3a \u0111\u01a1n kh\u00e1c";
                        }
                        dialog.setMessage((CharSequence) message);
                        dialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(dialog, () -> { }));
                    }
                    dialog.show();
                }
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" exception = "), AutoPayFragment.TAG, LogCategory.UI);
            }
        }
    }

    /**
     * Bill inquiry started by the "32" and "100" electric branches. It opens
     * app.electric.ui.BillDetailFragment for a non-zero bill or shows a newly built message dialog
     * with the error title.
     */
    public class ElectricBillTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerElectricRequest waterRequest;

        public ElectricBillTask(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
            this.waterRequest = inquirePartnerElectricRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread, sending customer id, provider id and service id.
            return FenbeNoApi.inquireBillByProvince(this.waterRequest.getCustomerId(), this.waterRequest.getServiceProviderId(), this.waterRequest.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            this.loadingDialog.dismiss();
            // Clears electricInquireTask, the field the row click set before executing this task.
            electricInquireTask = null;
            MessageDialog messageDialog;
            // Empty or null response text shows a new error dialog with a fixed message.
            if (result == null || "".equalsIgnoreCase(result)) {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                messageDialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                messageDialog.show();
                return;
            }
            try {
                Object responseBill = new JsonConverter().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse responseBill2 = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(responseBill);
                String message;
                if (responseBill2 == null) {
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                    messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                    messageDialog.setMessage((CharSequence) "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    messageDialog.show();
                } else if (responseBill2.getResponseCode() == null) {
                    return;
                } else {
                    if (responseBill2.getResponseCode().equalsIgnoreCase("00")) {
                        // Same zero-amount rule as the other inquiry tasks.
                        if (responseBill2.getBillAmount() == null || !responseBill2.getBillAmount().equals("0")) {
                            Fragment fragment = new app.electric.ui.BillDetailFragment();
                            Bundle arguments = new Bundle();
                            arguments.putSerializable("response", responseBill2);
                            // Unlike the other tasks, "customerId" comes from the request's
                            // customer id, not from the response's payment code.
                            arguments.putString("customerId", this.waterRequest.getCustomerId());
                            fragment.setArguments(arguments);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                            return;
                        }
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                        messageDialog.setMessage((CharSequence) "");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    } else {
                        // "-99" shows the server description; other codes use
                        // partnerResponseMessages.
                        if (responseBill2.getResponseCode().equals("-99")) {
                            message = responseBill2.getDescription();
                        } else {
                            message = AppConstants.partnerResponseMessages.get(responseBill2.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(responseBill2.getResponseCode());
                        }
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                        messageDialog.setMessage((CharSequence) message);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    }
                    messageDialog.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Bill inquiry for service types "1" and "2". It maps the type to the service id sent to
     * FenbeNoApi, converts the bill details, and opens BillDetailFragment when at least one bill
     * exists.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        /**
         * Unlike the other tasks, its loading dialog is built from getContext(), so the fragment
         * must be attached when the task is constructed.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        public final String provinceId;
        public final String serviceType;
        public final String customerCode;

        /**
         * Trims the inputs, so none of them may be null. The fourth argument is trimmed but not
         * kept.
         */
        public InquireTask(String provinceId, String customerCode, String serviceType, String str4) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
            str4.trim();
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Type "1" is sent as service id "1". Types "7", "8", "32" and "2" are sent as "3",
            // and any other type as "1"; for example, type "2" goes out as "3".
            if ("1".equalsIgnoreCase(this.serviceType)) {
                // The raw response text is written into the shared inquireId field, and the same
                // value is also returned.
                inquireId = FenbeNoApi.inquireBillByProvince(this.customerCode, this.provinceId, this.serviceType, "");
            } else {
                String mService = "1";
                if (this.serviceType.equalsIgnoreCase("7") || this.serviceType.equalsIgnoreCase("8") || this.serviceType.equalsIgnoreCase("32") || this.serviceType.equalsIgnoreCase("2")) {
                    mService = "3";
                }
                inquireId = FenbeNoApi.inquireBillByProvince(this.customerCode, this.provinceId, mService, "");
            }
            // Logs the raw response with Log.e under a fixed tag.
            Log.e("------OUT", inquireId);
            return inquireId;
        }

        /**
         * Cancellation clears inquireTask and dismisses the loading dialog.
         */
        @Override
        public void onCancelled() {
            inquireTask = null;
            this.loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            inquireTask = null;
            this.loadingDialog.dismiss();
            MessageDialog messageDialog;
            // Only non-empty response text is parsed. A parse failure is logged and becomes null,
            // which leads to the error dialog.
            if (result != null && !"".equalsIgnoreCase(result)) {
                InquireResponseV2 inquire;
                try {
                    Object parsed = new JsonConverter().fromJson(result, (Type) InquireResponseV2.class);
                    inquire = com.google.gson.internal.Primitives.wrap(InquireResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                    inquire = null;
                }
                if (inquire == null) {
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                    messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                    messageDialog.setMessage((CharSequence) "");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                } else if (inquire.getResponseCode() != null && inquire.getResponseCode().equalsIgnoreCase("00")) {
                    // The billDetails JSON string is parsed with the type from BillDetailListType.
                    // Each BillDetailV2 is handed with a new BillDetail to
                    // AppHelper.fillBillDetailAndAdd, which takes the target list billDetails.
                    Type type = new BillDetailListType().getType();
                    List list = (List) new JsonConverter().fromJson(inquire.billDetails, type);
                    ArrayList<BillDetail> billDetails = new ArrayList<>();
                    if (list != null) {
                        for (BillDetailV2 convertToBillDetail : (List<BillDetailV2>) list) {
                            BillDetail billDetail = new BillDetail();
                            AppHelper.fillBillDetailAndAdd(convertToBillDetail, billDetail, billDetails, billDetail);
                        }
                    }
                    // Replaces the response's bill list with the converted list, which is then
                    // checked for being non-empty.
                    inquire.setBillDetails(billDetails);
                    if (inquire.getBillDetails() != null) {
                        if (inquire.getBillDetails().size() > 0) {
                            loadingDialog.dismiss();
                            // A non-empty bill list replaces inquireId with the response's inquire
                            // id. This id is then passed to the detail screen as
                            // "billingInquireResponse".
                            inquireId = inquire.getInquireId();
                            // Copies amount, payment code, name, address, bills and region into an
                            // InquireResponse, and keeps the full V2 response inside it.
                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(inquire.getBillAmount());
                            inquireResponse.setCustomerId(inquire.getPaymentCode());
                            inquireResponse.setCustomerName(inquire.getNameCustomer());
                            inquireResponse.setCustomerAddress(inquire.getAddressCustomer());
                            inquireResponse.setBillDetailList(inquire.getBillDetails());
                            inquireResponse.setInquireResponseV2(inquire);
                            inquireResponse.setRegionId(inquire.getRegionId());
                            try {
                                // Type "2" replaces the customer id with the code the user
                                // registered, instead of the response's payment code.
                                if (this.serviceType.equalsIgnoreCase("2")) {
                                    inquireResponse.setCustomerId(this.customerCode);
                                }
                            } catch (Exception e2) {
                            }
                            Fragment billPaymentDetailFragment = new BillDetailFragment();
                            Bundle bundle = new Bundle();
                            String responseKey;
                            // Type "32" puts the response under "inquirePartnerResponse" with an
                            // empty province id. Every other type puts it under "inquireResponse"
                            // with its own province id, so the key differs by branch.
                            if (this.serviceType.equalsIgnoreCase("32")) {
                                bundle.putString("provinceId", "");
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("serviceType", this.serviceType);
                                bundle.putString("serviceName", "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng");
                                responseKey = "inquirePartnerResponse";
                            } else {
                                bundle.putString("provinceId", this.provinceId);
                                bundle.putString("provinceName", this.provinceId.equalsIgnoreCase("") ? "Vinaphone" : "");
                                bundle.putString("serviceType", this.serviceType);
                                bundle.putString("serviceName", "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng");
                                responseKey = "inquireResponse";
                            }
                            bundle.putSerializable(responseKey, inquireResponse);
                            bundle.putString("billingInquireResponse", AutoPayFragment.this.inquireId);
                            billPaymentDetailFragment.setArguments(bundle);
                            FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            beginTransaction.addToBackStack(null);
                            beginTransaction.replace(ViewIds.fragment, billPaymentDetailFragment, null);
                            beginTransaction.commit();
                            return;
                        }
                        // "00" with no converted bills shows an error-title dialog, and the method
                        // shows it at the end.
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                        messageDialog.setMessage((CharSequence) "");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    } else {
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                        messageDialog.setMessage((CharSequence) "");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    }
                } else {
                    // Any error code except "08" shows the partnerResponseMessages entry, or a
                    // fixed fallback text when the code has none, and returns at once.
                    if (inquire.getResponseCode() == null || !inquire.getResponseCode().equalsIgnoreCase("08")) {
                        MessageDialog errorDialog = new MessageDialog(getActivity());
                        errorDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        errorDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                        errorDialog.setMessage(AppConstants.partnerResponseMessages.get(inquire.getResponseCode()) == null
                                ? "Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin kh\u00e1ch h\u00e0ng"
                                : (CharSequence) AppConstants.partnerResponseMessages.get(inquire.getResponseCode()));
                        errorDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(errorDialog, () -> { }));
                        errorDialog.show();
                        return;
                    }
                    // Code "08" falls through to a generic error-title dialog.
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                    messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                    messageDialog.setMessage((CharSequence) "");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                }
            } else {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(StringIds.error_dialog_title));
                messageDialog.setMessage((CharSequence) "");
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
            }
            // Every branch that did not return has assigned messageDialog, so it is shown here.
            messageDialog.show();
        }
    }

    /**
     * Inquiry started by the remaining "32" provider branch. It always sends service id "3" and
     * forwards the given service type to BillDetailFragment, which opens when the amount is
     * non-zero.
     */
    public class MobifoneInquireTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String serviceType;
        public final String providerCode;
        public final String customerCode;

        /**
         * Trims all three inputs, so none may be null.
         */
        public MobifoneInquireTask(String serviceType, String providerCode, String customerCode) {
            this.serviceType = serviceType.trim();
            this.providerCode = providerCode.trim();
            this.customerCode = customerCode.trim();
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // The service type is not sent; the request always uses service id "3" together with
            // the provider and customer code.
            String result = FenbeNoApi.inquireBillByProvince(this.customerCode, this.providerCode, "3", "");
            Log.e("------OUT", result);
            return result;
        }

        /**
         * Cancellation clears mobifoneTask and dismisses the loading dialog.
         */
        @Override
        public void onCancelled() {
            mobifoneTask = null;
            this.loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            mobifoneTask = null;
            this.loadingDialog.dismiss();
            MessageDialog messageDialog;
            if (result != null && !"".equalsIgnoreCase(result)) {
                // Parsed with AppHelper.fromJson rather than JsonConverter, then cast to the
                // electric response type.
                Object parsed = AppHelper.fromJson(result, InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse responseBill = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                if (responseBill == null) {
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                    messageDialog.setTitle(getActivity().getString(StringIds.app_name));
                    messageDialog.setMessage((CharSequence) "");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                } else {
                    // Any code other than "00" shows the partnerResponseMessages entry or a fixed
                    // fallback text, and returns. The response code must be non-null here.
                    if (!responseBill.getResponseCode().equalsIgnoreCase("00")) {
                        MessageDialog errorDialog = new MessageDialog(getActivity());
                        errorDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        errorDialog.setTitle(getActivity().getString(StringIds.app_name));
                        errorDialog.setMessage(AppConstants.partnerResponseMessages.get(responseBill.getResponseCode()) == null
                                ? "Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin kh\u00e1ch h\u00e0ng"
                                : (CharSequence) AppConstants.partnerResponseMessages.get(responseBill.getResponseCode()));
                        errorDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(errorDialog, () -> { }));
                        errorDialog.show();
                        return;
                    }
                    // A null amount and an amount of exactly "0" both end in an app-name dialog;
                    // only a non-zero amount navigates.
                    if (responseBill.getBillAmount() != null) {
                        if (!responseBill.getBillAmount().equalsIgnoreCase("0")) {
                            loadingDialog.dismiss();
                            // Stores the response's inquire id in the shared field before it is
                            // passed on as "billingInquireResponse".
                            inquireId = responseBill.getInquireId();
                            // Copies the code, description, secure code, transaction ids, options,
                            // service id, payment code and amount into the partner response the
                            // detail screen reads.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(responseBill.getResponseCode(),
                                    responseBill.getDescription(), responseBill.getSecureCodeCode(),
                                    responseBill.getTransResponseId(), responseBill.getTransRequestId(), responseBill.getOptions(),
                                    responseBill.getServiceId(), responseBill.getPaymentCode(), responseBill.getBillAmount());
                            Fragment billPaymentDetailFragment = new BillDetailFragment();
                            // The bundle comes from AppHelper.createStringBundle, given
                            // "provinceName" and "paymentType" keys with their values. Province
                            // id, service type and service name are added after it.
                            Bundle bundle = AppHelper.createStringBundle("provinceName", "Mobifone", "paymentType", "");
                            bundle.putString("provinceId", "");
                            bundle.putString("serviceType", this.serviceType);
                            bundle.putString("serviceName", "Thanh to\u00e1n c\u01b0\u1edbc di \u0111\u1ed9ng Mobifone");
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("billingInquireResponse", AutoPayFragment.this.inquireId);
                            billPaymentDetailFragment.setArguments(bundle);
                            FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            beginTransaction.addToBackStack(null);
                            beginTransaction.replace(ViewIds.fragment, billPaymentDetailFragment, null);
                            beginTransaction.commit();
                            return;
                        }
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(StringIds.app_name));
                        messageDialog.setMessage((CharSequence) "");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    } else {
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(StringIds.app_name));
                        messageDialog.setMessage((CharSequence) "");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
                    }
                }
            } else {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getActivity().getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(StringIds.app_name));
                messageDialog.setMessage((CharSequence) "");
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonListener(messageDialog, () -> { }));
            }
            // Every branch that did not return has assigned messageDialog, so it is shown here.
            messageDialog.show();
        }
    }
}

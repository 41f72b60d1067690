/*
 * Shows the configured payment services in groups, with a tab bar kept in step with a scrolling
 * list, a search box that filters by name, and a tap handler that opens each service's screen.
 * onCreate reads the cached service config, turns it into a flat list of HomeItems, groups them by
 * subGroupId, sorts the groups, and builds one list entry and one tab per group, so tab i and list
 * position i show the same group. The tab listener and the scroll listener drive each other, and
 * each one detaches the other while it moves. A tap stores the service code in
 * AppConstants.selectedBusDate, and onActivityResult and restartRefreshTimer read it back after
 * login to reopen the chosen service.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse.UIV3GreenHouseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineSeabank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pti.UIV3PTIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vetc.UIV3VetcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vinaidvoucher.UIV3CylaZoVoucherActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bill.history.adapter.AllServiceAdapter;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.dialog.OneAndTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import p.o.c.w.JsonUtils;
import com.google.gson.internal.Primitives;
import app.text.StringUtils;
import android.app.Activity;

/**
 * Passed to AllServiceAdapter as its click listener, so a tap on any service cell arrives in
 * onServiceSelected.
 */
public class AllServiceActivity extends BaseActivity implements AllServiceAdapter.OnServiceClickListener {
    /**
     * Kept in a field because removeOnTabSelectedListener and addOnTabSelectedListener need this
     * same instance to detach it and attach it again.
     */
    public TabSelectedListener tabSelectedListener = new TabSelectedListener();
    /**
     * Kept in a field for the same reason: recyclerView.clearOnScrollListeners drops it in several
     * places, and code adds this instance back afterwards.
     */
    public ServiceScrollListener scrollListener = new ServiceScrollListener();
    public UIV3TabLayout tabLayout;
    public RecyclerView recyclerView;
    public AllServiceAdapter adapter;
    /**
     * One entry per sub group, in the same order as the tabs. filterServices gives this list back
     * to the adapter when the search text is cleared.
     */
    public ArrayList<AllServiceItem> allServiceItems;
    public EditText searchInput;
    public ImageView clearButton;
    /**
     * Filled in onCreate from the stored config JSON and read only while the item lists are built.
     */
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public AppPreferences configStore;
    /**
     * Read again from the session in restartRefreshTimer and onActivityResult, so the carrier
     * check for MYDATA uses the number from after a login.
     */
    public String userPhone = "";
    public SessionManager2 sessionManager2;
    /**
     * Maps subGroupId to that sub group's items. It is filled once in onCreate; its values come
     * out in HashMap order, which is why they are sorted before use.
     */
    public Map<Integer, ArrayList<HomeItem>> itemsBySubGroup = new HashMap<>();
    /**
     * The non-empty groups, sorted by ascending subGroupId. Index i is the tab index and the list
     * position, which the scroll and tab listeners depend on.
     */
    public ArrayList<ArrayList<HomeItem>> groupedItems = new ArrayList<>();
    /**
     * Every displayed item in one list, TELEVISION sub-items included. filterServices searches
     * this list and regroups the matches itself.
     */
    public ArrayList<HomeItem> allHomeItems = new ArrayList<>();
    /**
     * A neutral view that takes focus at start-up and after the search is cleared, so the search
     * field does not keep focus.
     */
    public View focusView;
    /**
     * Blocks a second TOPUP or BUYCARD launch while one is already open. onResume resets it when
     * the user comes back to this screen.
     */
    public boolean requestInProgress = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.activity_all_service);

        // Lấy intent data
        Intent intent = getIntent();
        intent.getStringExtra("all_service_data");
        // When true, the screen opens scrolled to the sub group whose id arrives in the int extra
        // "serviceCode".
        boolean isGroup = intent.getBooleanExtra("isGroup", false);
        
        configStore = new AppPreferences(this);
        // The chain depends on the stored config parsing into a response that has a group list. A
        // null list would make the loop below throw.
        serviceGroups = AppHelper.newConfigServiceHelper().fromJson(configStore.getConfigService(), ConfigServiceResponse.class).getListServiceGroup();
        sessionManager2 = SessionManager2.getInstance(this);
        userPhone = sessionManager2.getPhone();

        // Build allHomeItems từ configService
        for (ServiceGroup group : serviceGroups) {
            // Groups with a null or empty service list add nothing.
            if (group.getListService() != null && group.getListService().size() > 0) {
                for (ServiceConfig serviceConfig : group.getListService()) {
                    // Only services outside sub group 1 whose positionInSdk is 1 or 3 are listed.
                    // For example, a service with positionInSdk 2, or any service in sub group 1,
                    // is left out.
                    if (serviceConfig.getSubGroupId() != 1 &&
                        (serviceConfig.getPositionInSdk() == 1 || serviceConfig.getPositionInSdk() == 3)) {
                        
                        // A TELEVISION service is split into its channels. Its config is a JSON
                        // array of TvAllServiceItem, and each element becomes its own HomeItem
                        // under the parent's sub group, ordered by the element's own priority.
                        // These child items get no config or action, so onServiceSelected routes
                        // them by their own service code.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type tvListType = new TvAllServiceItemListType().getType();
                            List<TvAllServiceItem> tvItems = new Gson().fromJson(serviceConfig.getConfig(), tvListType);
                            for (int i = 0; i < tvItems.size(); i++) {
                                TvAllServiceItem tvItem = tvItems.get(i);
                                HomeItem homeItem = new HomeItem(tvItem.getImgUrl(), tvItem.getServiceName(), tvItem.getServiceCode());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(tvItem.getPriority());
                                allHomeItems.add(homeItem);
                            }
                        } else {
                            // Other services become one item each. The item carries the config,
                            // additionalInfo and action that onServiceSelected reads, such as the
                            // DALLENOR URL JSON and the APP_TO_APP action.
                            HomeItem item = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            item.setConfig(serviceConfig.getConfig());
                            item.setSubGroupId(serviceConfig.getSubGroupId());
                            item.setSubGroupName(serviceConfig.getSubGroupName());
                            item.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            item.setAdditionalInfo(serviceConfig.getAdditionalInfo());
                            item.setAction(serviceConfig.getAction());
                            allHomeItems.add(item);
                        }
                    }
                }
            }
        }

        // Group by subGroupId
        for (HomeItem item : allHomeItems) {
            // Items of a sub group keep the order they were found in; the sort below then orders
            // them by priority.
            ArrayList<HomeItem> group = itemsBySubGroup.get(item.getSubGroupId());
            if (group == null) {
                group = new ArrayList<>();
                itemsBySubGroup.put(item.getSubGroupId(), group);
            }
            group.add(item);
        }

        // The HashMap gives no fixed order, so each group and then the list of groups is sorted
        // explicitly.
        for (ArrayList<HomeItem> group : itemsBySubGroup.values()) {
            if (group != null && group.size() > 0) {
                // Orders by ascending subGroupPriority. Collections.sort is stable, so equal
                // priorities keep their config order.
                Collections.sort(group, new PriorityComparator());
                groupedItems.add(group);
            }
        }
        // Orders groups by the subGroupId of their first item. For example, ids 5, 2, 9 become 2,
        // 5, 9, and the tabs come out in that order.
        Collections.sort(groupedItems, new SubGroupComparator());

        tabLayout = (UIV3TabLayout) findViewById(R.id.tablayout_allservice);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_all_service1);

        allServiceItems = new ArrayList<>();

        // Each group is non-empty, so get(0) is safe. Its first item gives both the section header
        // and the tab text, which keeps list entry i and tab i matched.
        for (ArrayList<HomeItem> itemGroup : groupedItems) {
            allServiceItems.add(new AllServiceItem(itemGroup.get(0).getSubGroupName(), itemGroup, 100));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(itemGroup.get(0).getSubGroupName());
            tabLayout.addTab(tab);
        }

        // The adapter gets the list itself, not a copy. filterServices later replaces
        // adapter.allServiceItems directly.
        adapter = new AllServiceAdapter(allServiceItems, this, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);


        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        clearButton = (ImageView) findViewById(R.id.image_all_service_clear);
        // Hidden until text is typed; SearchTextWatcher shows or hides it on every change.
        clearButton.setVisibility(View.INVISIBLE);
        searchInput = (EditText) findViewById(R.id.edit_all_service_search);

        clearButton.setOnClickListener(new ClearSearchClickListener(this));


        searchInput.addTextChangedListener(new SearchTextWatcher());

        // Back button
        ImageView backButton = (ImageView) findViewById(R.id.image_back_allservice);
        // The keyboard is closed before finish so it does not stay open over the screen
        // underneath.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        // Scroll to the requested sub group, if any
        int targetPosition = -1;
        if (isGroup) {
            // This extra is compared with subGroupId, not with a service code string. The first
            // group whose first item has that id wins, and targetPosition stays -1 if none
            // matches.
            int serviceCode = intent.getIntExtra("serviceCode", -1);
            for (int i = 0; i < groupedItems.size(); i++) {
                if (groupedItems.get(i).get(0).getSubGroupId() == serviceCode) {
                    targetPosition = i;
                    break;
                }
            }
        }
        
        // Both listeners are detached while the start position is set. Otherwise moving the tab
        // would scroll the list through onTabSelected, and scrolling the list would reselect a
        // tab. They are attached again right after.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        // clearOnScrollListeners removes every scroll listener on the list, not only
        // scrollListener.
        recyclerView.clearOnScrollListeners();
        tabLayout.setScrollPosition(targetPosition, 0.0F, true);
        recyclerView.scrollToPosition(targetPosition);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        recyclerView.addOnScrollListener(scrollListener);

        focusView = findViewById(R.id.llFocus);
        // Takes focus away from the search field at start-up, so the field does not hold focus
        // when the screen opens.
        focusView.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets TOPUP and BUYCARD launch again once the user is back on this screen.
        requestInProgress = false;
        // onActivityResult runs before onResume when a started screen returns. The service code
        // stored by onServiceSelected is therefore still there when onActivityResult reads it, and
        // is reset only after that.
        AppConstants.selectedBusDate = "";
        AppConstants.recentSearches.clear();
    }

    public void hideKeyboard() {
        try {
            // Any failure, such as a missing window token, is caught and only printed, so closing
            // the screen goes on.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Vietnamese alphabet for diacritics removal
    public char[] alphabetPart1 = {};
    public char[] alphabetPart2 = {};
    public char[] alphabetPart3 = {};
    public char[] alphabetPart4 = {};
    public char[] alphabetPart5 = {};
    public char[] alphabetPart6 = {};
    public char[] alphabetPart7 = {'\u0111', ' '};
    /**
     * The pieces are joined in order. removeDiacritics maps a character by its position in this
     * joined string, so reordering or resizing any piece changes which plain letter a character
     * becomes.
     */
    public String diacriticAlphabet = new String(alphabetPart1, 0, alphabetPart1.length)
        + new String(alphabetPart2, 0, alphabetPart2.length)
        + new String(alphabetPart3, 0, alphabetPart3.length)
        + new String(alphabetPart4, 0, alphabetPart4.length)
        + new String(alphabetPart5, 0, alphabetPart5.length)
        + new String(alphabetPart6, 0, alphabetPart6.length)
        + new String(alphabetPart7, 0, alphabetPart7.length);

    /**
     * Lowercases the text, then replaces each character outside a–z, other than a space, with a
     * plain letter chosen by the character's position in diacriticAlphabet. Positions 0–16 give
     * 'a', 17–27 'e', 28–32 'i', 33–49 'o', 50–60 'u', 61–65 'y' and 66 'd'. A null text throws on
     * toLowerCase.
     */
    public String removeDiacritics(String text) {
        text = text.toLowerCase();
        Character[] result = new Character[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The default 'a' is the result for positions 0–16, which no branch below sets.
            char replacement = 'a';
            if (c < 'a' || c > 'z') {
                if (c != ' ') {
                    int index;
                    // A linear search that stops at the first match or at the end of the alphabet
                    // string.
                    for (index = 0; index < diacriticAlphabet.length() && diacriticAlphabet.charAt(index) != c; index++)
                        ;
                    if (index >= 0 && index <= 67) {
                        if (index == 66) {
                            replacement = 'd';
                        } else if (index < 0 || index > 16) {
                            if (index >= 17 && index <= 27) {
                                replacement = 'e';
                            } else if (index >= 28 && index <= 32) {
                                replacement = 'i';
                            } else if (index >= 33 && index <= 49) {
                                replacement = 'o';
                            } else if (index >= 50 && index <= 60) {
                                replacement = 'u';
                            } else if (index >= 61 && index <= 65) {
                                replacement = 'y';
                            } else {
                                replacement = c;
                            }
                        }
                    } else {
                        replacement = c;
                    }
                } else {
                    replacement = ' ';
                }
                // String.replace swaps every occurrence of c in the whole text at once. Each
                // character becomes exactly one character, so the length stays the same and index
                // i still points at the same place for later steps.
                if (c != ' ') {
                    text = text.replace(c, replacement);
                }
            }
        }
        return text;
    }

    /**
     * An empty keyword restores the full list and tab bar. Any other keyword hides the tabs and
     * shows only matching items, regrouped. Scrolling is unhooked while results show, because
     * result positions no longer match tab indices. The tab listener, which SearchTextWatcher
     * removes, is added back by ServiceScrollListener on the next scroll.
     */
    public void filterServices(String keyword) {
        if (keyword.isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
            // Puts the original grouped list back. It was never changed by filtering, so no
            // rebuild is needed.
            adapter.allServiceItems = allServiceItems;
            adapter.notifyDataSetChanged();
            recyclerView.addOnScrollListener(scrollListener);
            return;
        }

        // Detaches scroll-to-tab syncing while results show, since result positions do not line up
        // with the hidden tabs.
        recyclerView.clearOnScrollListeners();
        tabLayout.setVisibility(View.GONE);
        String lowerKeyword = keyword.toLowerCase();
        Map<Integer, ArrayList<HomeItem>> filteredMap = new HashMap<>();

        for (HomeItem item : allHomeItems) {
            String name = item.getName();
            // An item matches on any of three substring tests: the lowercased name contains the
            // lowercased keyword; the unaccented name contains it; or the unaccented name contains
            // the unaccented keyword. For example, the name "Water Bill" matches the keyword
            // "BILL" on the first test.
            boolean matches = name.toLowerCase().contains(lowerKeyword)
                    || removeDiacritics(name).contains(lowerKeyword)
                    || removeDiacritics(name).contains(removeDiacritics(lowerKeyword));

            if (matches) {
                // Builds the per-sub-group buckets in the same way as onCreate, but only from
                // matching items.
                if (filteredMap.get(item.getSubGroupId()) == null) {
                    ArrayList<HomeItem> list = new ArrayList<>();
                    filteredMap.put(item.getSubGroupId(), list);
                }
                filteredMap.get(item.getSubGroupId()).add(item);
            }
        }

        // Sorted by the same two comparators as onCreate, so results keep the full list's group
        // and item order.
        ArrayList<ArrayList<HomeItem>> filteredGroups = new ArrayList<>();
        for (ArrayList<HomeItem> group : filteredMap.values()) {
            if (group != null && group.size() > 0) {
                Collections.sort(group, new PriorityComparator());
                filteredGroups.add(group);
            }
        }
        Collections.sort(filteredGroups, new SubGroupComparator());

        ArrayList<AllServiceItem> filteredItems = new ArrayList<>();
        for (ArrayList<HomeItem> group : filteredGroups) {
            filteredItems.add(new AllServiceItem(group.get(0).getSubGroupName(), group, 100));
        }

        // Replaces the adapter's list and refreshes it as a whole. allServiceItems stays untouched
        // for when the search is cleared.
        adapter.allServiceItems = filteredItems;
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes a tapped service. An item whose action is APP_TO_APP shows a notice that points to
     * another app and opens no screen here. For any other item the service code is stored in
     * AppConstants.sessionToken and selectedBusDate and logged to analytics. The switch then opens
     * the matching screen, often behind a login or identity check.
     */
    @Override
    public void onServiceSelected(HomeItem item) {
        Log.d("ServiceLog", item.getServiceCode());
        // The action is checked for null first, because only some config entries set one.
        if (item.getAction() != null && item.getAction().equalsIgnoreCase("APP_TO_APP")) {
            OneAndTwoButtonDialog dialog = new OneAndTwoButtonDialog(this);
            dialog.setTitle("");
            if (dialog.messageView != null) {
                dialog.messageView.setText("Vui lòng truy cập ứng dụng Example Wallet để thực hiện tính năng này!");
            }
            dialog.cancelButton.setText(StringUtils.toDisplayText(""));
            dialog.showCancelButton();
            dialog.acceptButton.setText(StringUtils.toDisplayText(""));
            MydataLoginListener loginPromptListener = new MydataLoginListener();
            // The cancel button is wrapped with a listener whose onClick does nothing.
            dialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(dialog, loginPromptListener));
            View.OnClickListener loginClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the package manager has no launch intent, a view intent is started
                    // instead. If that throws ActivityNotFoundException, a second view intent is
                    // built and started by the call at the end.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("");
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//null pointer check in case package name was not found
                    } else {
                        try {
                            launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setData(Uri.parse(""));
                            startActivity(launchIntent);
                            return;
                        } catch (ActivityNotFoundException anfe) {
                            launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setData(Uri.parse(""));
                        }
                    }
                    startActivity(launchIntent);
                }
            };
            dialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(dialog, loginClickListener));
            dialog.show();
            return;
        } else {
            AppConstants.sessionToken = item.getServiceCode();
            logServiceClick(item.getServiceCode(), item.getName());
            // selectedBusDate is the key that onActivityResult and restartRefreshTimer switch on
            // to reopen this service once login finishes.
            AppConstants.selectedBusDate = item.getServiceCode();
            AppConstants.sessionToken = item.getServiceCode();
        }
        Intent destinationIntent;
        OneAndTwoButtonDialog oneAndTwoButtonDialog = null;
        MessageDialog messageDialog = null;
        // The request codes given to startActivityForResult below are not read by
        // onActivityResult, which decides only by selectedBusDate and RESULT_OK.
        switch (item.getServiceCode()) {
            case "VNP_DATA":
                destinationIntent = new Intent(this, UIV3BuyJalriLorActivity.class);
                startActivity(destinationIntent);
                return;
            case "CYLAZO":
                destinationIntent = new Intent(this, UIV3CylaZoActivity.class);
                startActivity(destinationIntent);
                return;
            case "VNTRIP":
                destinationIntent = new Intent(this, VnTripActivity.class);
                startActivityForResult(destinationIntent, 18);
                return;
            case "TOPUP":
                // Ignores a repeat tap until onResume clears requestInProgress. Both branches
                // return.
                if (!requestInProgress) {
                    requestInProgress = true;
                    destinationIntent = new Intent(this, UIV3RechargeActivity.class);
                    startActivityForResult(destinationIntent, 3);
                    return;
                }
                return;
            case "BUYCARD":
                if (!requestInProgress) {
                    requestInProgress = true;
                    destinationIntent = new Intent(this, UIV3RechargeActivity.class);
                    destinationIntent.putExtra("type", "BUYCARD");
                    startActivityForResult(destinationIntent, 4);
                    return;
                }
                return;
            case "DALLENOR":
                // DALLENOR needs its config, a JSON object whose url field is passed on as "URL".
                // An empty config makes the tap do nothing.
                if (TextUtils.isEmpty(item.getConfig())) {
                    return;
                }
                DallenorInstance dallenorInstance = new DallenorInstance();
                dallenorInstance = new Gson().fromJson(item.getConfig(), DallenorInstance.class);
                destinationIntent = new Intent(this, DallenorActivity.class);
                destinationIntent.putExtra("URL", dallenorInstance.url);
                startActivity(destinationIntent);
                return;
            case "PLANE":
                destinationIntent = new Intent(this, BookingFlightMainActivity.class);
                startActivityForResult(destinationIntent, 5);
                return;
            case "BILLPAYMENT_V2":
                destinationIntent = new Intent(this, UIV3BillPaymentActivityNew.class);
                startActivityForResult(destinationIntent, 6);
                return;
            case "BUSTICKET":
                destinationIntent = new Intent(this, BookingBusTicketActivity.class);
                startActivityForResult(destinationIntent, 7);
                return;
            case "TELEVISION":
                destinationIntent = new Intent(this, TvServiceActivity.class);
                startActivityForResult(destinationIntent, 8);
                return;
            case "VIETLOTT":
                // VIETLOTT has three paths. A logged-in user who has already accepted the alert
                // goes straight to the inquiry. A logged-in user who has not is shown the alert,
                // whose accept stores the flag and then runs the inquiry. A logged-out user gets a
                // login prompt.
                if (sessionManager2.isLoggedIn()) {
                    if (configStore.isShowAlertVietlott()) {
                        // The running task is kept in inquireTask, and the task clears that field
                        // itself when it finishes or is cancelled.
                        inquireTask = new InquireTask("VIETLOTT", sessionManager2.getPhone(), "111", "");
                        inquireTask.execute();
                    } else {
                        oneAndTwoButtonDialog = new OneAndTwoButtonDialog(this);
                        oneAndTwoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        oneAndTwoButtonDialog.setMessage(getString(R.string.vietlott_alert));
                        oneAndTwoButtonDialog.cancelButton.setText(StringUtils.toDisplayText(""));
                        oneAndTwoButtonDialog.acceptButton.setText(StringUtils.toDisplayText(""));
                        VietlottSwitchAlertListener switchAlertListener = new VietlottSwitchAlertListener();
                        oneAndTwoButtonDialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(oneAndTwoButtonDialog, switchAlertListener));
                        oneAndTwoButtonDialog.setAcceptButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                        View.OnClickListener acceptClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                configStore.setShowAlertVietlott(true);
                                inquireTask = new InquireTask("VIETLOTT", sessionManager2.getPhone(), "111", "");
                                inquireTask.execute();
                            }
                        };
                        oneAndTwoButtonDialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(oneAndTwoButtonDialog, acceptClickListener));
                        oneAndTwoButtonDialog.show();
                    }
                } else {
                    oneAndTwoButtonDialog = new OneAndTwoButtonDialog(this);
                    oneAndTwoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (oneAndTwoButtonDialog.messageView != null) {
                        oneAndTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    oneAndTwoButtonDialog.cancelButton.setText(StringUtils.toDisplayText(""));
                    oneAndTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    VietlottLoginPromptListener vietlottListener = new VietlottLoginPromptListener();
                    oneAndTwoButtonDialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(oneAndTwoButtonDialog, vietlottListener));
                    View.OnClickListener acceptClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // requestLogin belongs to the base class. After login,
                            // onActivityResult sees "VIETLOTT" in selectedBusDate and runs this
                            // flow again.
                            requestLogin(27, false);
                        }
                    };
                    oneAndTwoButtonDialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(oneAndTwoButtonDialog, acceptClickListener));
                    oneAndTwoButtonDialog.show();
                }
                return;
            // These finance codes share one screen. The whole HomeItem goes in as the serializable
            // "DATA" extra, so that screen can tell which one was tapped.
            case "MCR":
            case "MA":
            case "HCR":
            case "MSBCR":
            case "OCBCR":
            case "FEC":
                destinationIntent = new Intent(this, UIV3FinanceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", item);
                destinationIntent.putExtras(bundle);
                startActivity(destinationIntent);
                return;
            case "VIMO":
                destinationIntent = new Intent(this, BookingTrainTicketActivity.class);
                startActivity(destinationIntent);
                return;
            case "VETC":
                destinationIntent = new Intent(this, UIV3VetcActivity.class);
                Bundle bundleVetc = new Bundle();
                bundleVetc.putSerializable("DATA", item);
                destinationIntent.putExtras(bundleVetc);
                startActivity(destinationIntent);
                return;
            case "VNTT":
                destinationIntent = new Intent(this, UIV3VnttActivity.class);
                Bundle bundleVntt = new Bundle();
                bundleVntt.putSerializable("DATA", item);
                destinationIntent.putExtras(bundleVntt);
                startActivity(destinationIntent);
                return;
            case "BILLPAYMENT":
                destinationIntent = new Intent(this, UIV3ActivityMytv.class);
                startActivity(destinationIntent);
                return;
            case "VNSHOP":
                // When not logged in, requireLogin starts login, and onActivityResult then sees
                // "VNSHOP" and opens the shop.
                if (sessionManager2.isLoggedIn()) {
                    destinationIntent = new Intent(this, UIV3VNShopHome.class);
                } else {
                    requireLogin(1, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                    return;
                }
                startActivityForResult(destinationIntent, 19);
                return;
            case "AUTOPAY":
                if (sessionManager2.isLoggedIn()) {
                    destinationIntent = new Intent(this, UIV3AutoPayActivity.class);
                } else {
                    requireLogin(1, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                    return;
                }
                startActivityForResult(destinationIntent, 19);
                return;
            case "AUTO_TOPUP":
                if (sessionManager2.isLoggedIn()) {
                    destinationIntent = new Intent(this, UIV3AutoPaySettingActivity.class);
                } else {
                    requireLogin(1, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                    return;
                }
                startActivityForResult(destinationIntent, 30);
                return;
            case "LOAN_ONLINE":
                if (sessionManager2.isLoggedIn()) {
                    // The user counts as identified if identityId is positive, isIdentified is
                    // true, or identifyType is 1. Anyone else is sent to UIV3IdentifiAccount
                    // first.
                    if (sessionManager2.getIdentityId() > 0 || sessionManager2.isIdentified() || sessionManager2.getIdentifyType() == 1)
                        destinationIntent = new Intent(this, ActivityLoanOnlineSeabank.class);
                    else
                        destinationIntent = new Intent(this, UIV3IdentifiAccount.class);
                } else {
                    oneAndTwoButtonDialog = new OneAndTwoButtonDialog(this);
                    oneAndTwoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (oneAndTwoButtonDialog.messageView != null) {
                        oneAndTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    oneAndTwoButtonDialog.cancelButton.setText(StringUtils.toDisplayText(""));
                    oneAndTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    // loan online login
                    LoanLoginPromptListener loanLoginPromptListener = new LoanLoginPromptListener();
                    oneAndTwoButtonDialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(oneAndTwoButtonDialog, loanLoginPromptListener));
                    View.OnClickListener acceptClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After login, onActivityResult reopens the loan screen from the
                            // stored "LOAN_ONLINE" code.
                            requestLogin(29, false);
                        }
                    };
                    oneAndTwoButtonDialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(oneAndTwoButtonDialog, acceptClickListener));
                    oneAndTwoButtonDialog.show();
                    return;
                }
                startActivity(destinationIntent);
                return;
            case "FECREDIT":
                destinationIntent = new Intent(this, FECreaditHomeActivity.class);
                destinationIntent.putExtra("serviceItem", item);
                startActivityForResult(destinationIntent, 22);
                return;
            case "DEALTODAY":
                destinationIntent = new Intent(this, WebviewBankActivity.class);
                destinationIntent.putExtra("dealToday", "");
                startActivityForResult(destinationIntent, 15);
                return;
            case "VE_VIETNAM_AIRLINES":
                if (sessionManager2.isLoggedIn()) {
                    destinationIntent = new Intent(this, UIV3VNAHomeActivity.class);
                } else {
                    // Uses request code 29 for the login. Reopening after login is again chosen by
                    // selectedBusDate, not by this code.
                    requireLogin(29, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                    return;
                }
                startActivity(destinationIntent);
                return;
            case "FILM":
                destinationIntent = new Intent(this, FilmActivity.class);
                startActivityForResult(destinationIntent, 13);
                return;
            case "WATER":
                destinationIntent = new Intent(this, UIV3WaterActivity.class);
                startActivityForResult(destinationIntent, 14);
                return;
            case "BILLING_PAYMENT":
                destinationIntent = new Intent(this, UIV3ActivityBillOrder.class);
                startActivity(destinationIntent);
                return;
            case "GREENHOUSE":
                destinationIntent = new Intent(this, UIV3GreenHouseActivity.class);
                startActivity(destinationIntent);
                return;
            case "VSMT":
                destinationIntent = new Intent(this, UIV3VsmtActivity.class);
                startActivity(destinationIntent);
                return;
            case "VNP_HST":
                destinationIntent = new Intent(this, UIV3BuyVnpHstActivity.class);
                startActivity(destinationIntent);
                return;
            case "PRUDENTIAL":
                destinationIntent = new Intent(this, UIV3ShinhanActivity.class);
                startActivityForResult(destinationIntent, 12);
                return;
            case "PVI":
                // PVI and PTI show their own login dialog. The request codes here, 21 and 40, are
                // passed to requestLogin in the base class.
                if (sessionManager2.isLoggedIn()) {
                    destinationIntent = new Intent(this, PVIActivity.class);
                } else {
                    oneAndTwoButtonDialog = new OneAndTwoButtonDialog(this);
                    oneAndTwoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (oneAndTwoButtonDialog.messageView != null) {
                        oneAndTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    oneAndTwoButtonDialog.cancelButton.setText(StringUtils.toDisplayText(""));
                    oneAndTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    PviLoginListener pviLoginListener = new PviLoginListener();
                    oneAndTwoButtonDialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(oneAndTwoButtonDialog, pviLoginListener));
                    View.OnClickListener acceptClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestLogin(21, false);
                        }
                    };
                    oneAndTwoButtonDialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(oneAndTwoButtonDialog, acceptClickListener));
                    oneAndTwoButtonDialog.show();
                    return;
                }
                startActivityForResult(destinationIntent, 21);
                return;
            case "PTI":
                if (sessionManager2.isLoggedIn()) {
                    destinationIntent = new Intent(this, UIV3PTIActivity.class);
                } else {
                    oneAndTwoButtonDialog = new OneAndTwoButtonDialog(this);
                    oneAndTwoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (oneAndTwoButtonDialog.messageView != null) {
                        oneAndTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    oneAndTwoButtonDialog.cancelButton.setText(StringUtils.toDisplayText(""));
                    oneAndTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    PhoneBanListener phoneBanListener = new PhoneBanListener();
                    oneAndTwoButtonDialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(oneAndTwoButtonDialog, phoneBanListener));
                    View.OnClickListener acceptClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AllServiceActivity.this != null)
                                AllServiceActivity.this.requestLogin(40, false);
                        }
                    };
                    oneAndTwoButtonDialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(oneAndTwoButtonDialog, acceptClickListener));
                    oneAndTwoButtonDialog.show();
                    return;
                }
                startActivity(destinationIntent);
                return;
            case "VBI":
                // VBI opens only when the item has a config, though the config itself is not
                // passed to the screen.
                if (TextUtils.isEmpty(item.getConfig()))
                    return;
                destinationIntent = new Intent(this, UIV3VbiActivity.class);
                startActivity(destinationIntent);
                return;
            case "MAFC":
                destinationIntent = new Intent(this, UIV3FinanceMafcActivity.class);
                startActivity(destinationIntent);
                return;
            case "INTERNET_VNPT":
                destinationIntent = new Intent(this, UIV3ActivityInternetVNPT.class);
                startActivity(destinationIntent);
                return;
            case "MYDATA":
                if (sessionManager2.isLoggedIn()) {
                    // The carrier returned for the stored phone decides the path. One value opens
                    // MyData directly; any other shows a notice whose action button still opens
                    // MyData with request code 17.
                    String carrier = WalletUtils.getCarrier(userPhone);
                    if (carrier.equalsIgnoreCase(""))
                        destinationIntent = new Intent(this, UIV3MydataActivity.class);
                    else {
                        messageDialog = new MessageDialog(this);
                        if (messageDialog.actionButton != null) {
                            messageDialog.actionButton.setText("");
                            messageDialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        if (messageDialog.titleView != null) {
                            messageDialog.titleView.setText("");
                        }
                        messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao ExampleTel");
                        ActionCallback acceptCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                                startActivityForResult(intent, 17);
                            }
                        };
                        messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, acceptCallback));
                        messageDialog.show();
                        return;
                    }
                } else {
                    // This passes needRegister true, so a user with no stored phone sees
                    // requireLogin's dialog, here with an empty message.
                    requireLogin(1, true, "");
                    return;
                }
                startActivityForResult(destinationIntent, 17);
                return;
            case "MYTVNET":
                // The TV-style cases pass a TvServiceItem holding an icon resource and the tapped
                // item's name under the "tvServiceItem" extra.
                Intent mytvIntent = new Intent();
                mytvIntent.setClass(this, TvServiceDetailActivity.class);
                TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                mytvIntent.putExtra("tvServiceItem", tvServiceItem);
                startActivity(mytvIntent);
                return;
            case "VTVCAB":
                Intent vtvIntent = new Intent();
                vtvIntent.setClass(this, UIV3VTVCabHomePage.class);
                int vtvImg = R.drawable.vtcab;
                TvServiceItem vtvTvService = new TvServiceItem(vtvImg, item.getName());
                vtvIntent.putExtra("tvServiceItem", vtvTvService);
                startActivity(vtvIntent);
                return;
            case "KPLUS":
                Intent kplusIntent = new Intent();
                kplusIntent.setClass(this, UIV3KPlusHomeActivity.class);
                TvServiceItem kplusTvService = new TvServiceItem(R.drawable.kplus, item.getName());
                kplusIntent.putExtra("tvServiceItem", kplusTvService);
                startActivity(kplusIntent);
                return;
            case "HTVC":
                destinationIntent = new Intent(this, UIV3HTVCActivity.class);
                startActivity(destinationIntent);
                return;
            case "STATIC_PHONE":
                destinationIntent = new Intent(this, UIV3ActivityStatic.class);
                startActivity(destinationIntent);
                return;
            case "POSTPAID_PHONE":
                destinationIntent = new Intent(this, UIV3ActivityPostpaid.class);
                startActivity(destinationIntent);
                return;
            case "CYLAZO_VOUCHER":
                destinationIntent = new Intent(this, UIV3CylaZoVoucherActivity.class);
                startActivity(destinationIntent);
                return;
            case "ELECTRIC":
                destinationIntent = new Intent(this, UIV3EVNActivity.class);
                Bundle bundleEvn = new Bundle();
                bundleEvn.putSerializable("DATA", item);
                destinationIntent.putExtras(bundleEvn);
                startActivityForResult(destinationIntent, 23);
                return;
            case "VNEDU":
                destinationIntent = new Intent(this, VnEduActivity.class);
                startActivityForResult(destinationIntent, 23);
                return;
            case "TICKETGO":
                destinationIntent = new Intent(this, WebviewBankActivity.class);
                destinationIntent.putExtra("ticketGo", "");
                startActivityForResult(destinationIntent, 20);
                return;
            case "DICHVUCONG":
                destinationIntent = new Intent();
                destinationIntent.setClass(this, ActivityDichVuCongQuocGia.class);
                TvServiceItem dichvuCongTvService = new TvServiceItem(R.drawable.kplus, item.getName());
                destinationIntent.putExtra("tvServiceItem", dichvuCongTvService);
                startActivity(destinationIntent);
                return;
            // Unknown codes open nothing. sessionToken and selectedBusDate have already been set
            // to the code by this point.
            default:
                return;
        }
    }

    /**
     * The resultCode argument becomes the request code of the login screen. A stored phone means
     * the session can be resumed, so the base class's loginOrShowDialog takes over. Otherwise,
     * with needRegister true, the user first confirms in a dialog; with it false, login opens at
     * once with action "LOGIN_V3".
     */
    public void requireLogin(final int resultCode, boolean needRegister, String loginMessage) {
        String userPhoneNumber = sessionManager2.getPhone();
        if (!TextUtils.isEmpty(userPhoneNumber)) {
            loginOrShowDialog(resultCode);
        } else if (needRegister) {
            OneAndTwoButtonDialog dialog = new OneAndTwoButtonDialog(this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            if (dialog.messageView != null) {
                dialog.messageView.setText(loginMessage);
            }
            dialog.cancelButton.setText(StringUtils.toDisplayText(""));
            dialog.showCancelButton();
            dialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
            LoginPromptListener loginPromptListener = new LoginPromptListener();
            dialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(dialog, loginPromptListener));
            View.OnClickListener loginClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllServiceActivity.this, LoginInputPhoneWithFragment.class);
                    intent.putExtra("action", "LOGIN_V3");
                    startActivityForResult(intent, resultCode);
                }
            };
            dialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(dialog, loginClickListener));
            dialog.show();
        } else {
            Intent intent = new Intent(this, LoginInputPhoneWithFragment.class);
            intent.putExtra("action", "LOGIN_V3");
            startActivityForResult(intent, resultCode);
        }
    }

    /**
     * Refreshes the session and phone number, then reopens a service. Result code 21 always opens
     * PVI. Other codes fall through to a chain on selectedBusDate that mirrors onActivityResult,
     * but with no RESULT_OK check.
     */
    @Override
    public void restartRefreshTimer(int resultCode) {
        sessionManager2 = SessionManager2.getInstance(this);
        userPhone = sessionManager2.getPhone();
        Intent restartIntent;
        if (resultCode == 21) {
            restartIntent = new Intent(this, PVIActivity.class);
            startActivityForResult(restartIntent, 21);
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("MYDATA")) {
            if (WalletUtils.getCarrier(userPhone).equalsIgnoreCase("")) {
                restartIntent = new Intent(this, UIV3MydataActivity.class);
                startActivityForResult(restartIntent, 17);
            } else {
                MessageDialog messageDialog = new MessageDialog(this);
                if (messageDialog.actionButton != null) {
                    messageDialog.actionButton.setText("");
                    messageDialog.actionButton.setVisibility(View.VISIBLE);
                }
                if (messageDialog.titleView != null) {
                    messageDialog.titleView.setText("");
                }
                messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao ExampleTel");
                ActionCallback acceptCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                        startActivityForResult(intent, 17);
                    }
                };
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, acceptCallback));
                messageDialog.show();
            }
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("AUTOPAY")) {
            restartIntent = new Intent(this, UIV3AutoPayActivity.class);
            startActivityForResult(restartIntent, 19);
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("AUTO_TOPUP")) {
            restartIntent = new Intent(this, UIV3AutoPaySettingActivity.class);
            startActivityForResult(restartIntent, 30);
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("")) {
            restartIntent = new Intent(this, PVIActivity.class);
            startActivityForResult(restartIntent, 21);
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("QR_LIXI_2021")) {
            // QR_LIXI_2021 opens nothing itself. It asks for account setup if the identity id is
            // not positive, the wallet status is not 1, or the identity name or number is empty.
            if (sessionManager2.getIdentityId() <= 0L || sessionManager2.getWalletStatus() != 1 || TextUtils.isEmpty(sessionManager2.getIdentityName()) || TextUtils.isEmpty(sessionManager2.getIdentityNumber()))
                showAccountVerification();
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("")) {
            if (sessionManager2.getIdentityId() <= 0L || sessionManager2.getWalletStatus() != 1 || TextUtils.isEmpty(sessionManager2.getIdentityName()) || TextUtils.isEmpty(sessionManager2.getIdentityNumber()))
                showAccountVerification();
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("VIETLOTT")) {
            if (configStore.isShowAlertVietlott()) {
                inquireTask = new InquireTask("VIETLOTT", sessionManager2.getPhone(), "111", "");
                inquireTask.execute();
            } else {
                OneAndTwoButtonDialog dialog = new OneAndTwoButtonDialog(this);
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.vietlott_alert));
                dialog.cancelButton.setText(StringUtils.toDisplayText(""));
                dialog.acceptButton.setText(StringUtils.toDisplayText(""));
                VietlottMethodAlertListener alertListener = new VietlottMethodAlertListener();
                dialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(dialog, alertListener));
                dialog.setAcceptButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                View.OnClickListener acceptClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        configStore.setShowAlertVietlott(true);
                        inquireTask = new InquireTask("VIETLOTT", sessionManager2.getPhone(), "111", "");
                        inquireTask.execute();
                    }
                };
                dialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(dialog, acceptClickListener));
                dialog.show();
            }
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("LOAN_ONLINE")) {
            restartIntent = new Intent(this, ActivityLoanOnlineSeabank.class);
            startActivityForResult(restartIntent, 29);
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
            restartIntent = new Intent(this, UIV3VNAHomeActivity.class);
            startActivityForResult(restartIntent, 19);
        } else if (AppConstants.selectedBusDate.equalsIgnoreCase("VNSHOP")) {
            restartIntent = new Intent(this, UIV3VNShopHome.class);
            startActivityForResult(restartIntent, 19);
        }
    }

    /**
     * Picks which account-setup dialog to show. The identity counts as unverified when identityId
     * <= 0 and isIdentified is false, unless identifyType is 1. A bank is missing when
     * linkedCardCount <= 0. For example, identityId 0, not identified, identifyType 0 and no cards
     * gives arguments (1, 0). The same with identifyType 2 and three cards gives (0, 1). A
     * verified identity with a linked card shows no dialog.
     */
    public void showAccountVerification() {
        VerificationDialogListener verificationListener = new VerificationDialogListener();
        // This local shadows the field and is read fresh from the singleton.
        SessionManager2 sessionManager2 = SessionManager2.getInstance(this);
        boolean verifyIdentity = false;
        if (sessionManager2.getIdentityId() <= 0L && !sessionManager2.isIdentified())
            verifyIdentity = true;
        boolean idNotVerified = verifyIdentity;
        if (verifyIdentity && sessionManager2.getIdentifyType() == 1)
            idNotVerified = false;
        boolean bankNotLinked = (sessionManager2.getLinkedCardCount() <= 0);
        if (idNotVerified) {
            if (SessionManager2.getInstance(this).getIdentifyType() == 0) {
                if (bankNotLinked) {
                    JsonUtils.showAccountSetupDialog(this, 1, 0, verificationListener);
                } else {
                    JsonUtils.showAccountSetupDialog(this, 1, 1, verificationListener);
                }
            } else if (bankNotLinked) {
                JsonUtils.showAccountSetupDialog(this, 0, 0, verificationListener);
            } else {
                JsonUtils.showAccountSetupDialog(this, 0, 1, verificationListener);
            }
        } else if (bankNotLinked) {
            JsonUtils.showAccountSetupDialog(this, 2, 0, verificationListener);
        }
    }

    /**
     * Acts only on RESULT_OK and ignores requestCode. It reopens the service whose code
     * onServiceSelected stored in selectedBusDate, after refreshing the session, because a login
     * screen may have just changed it. This runs before onResume resets that code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sessionManager2 = SessionManager2.getInstance(this);
        userPhone = sessionManager2.getPhone();
        if (resultCode == Activity.RESULT_OK) {
            Intent activityResultIntent;
            if (AppConstants.selectedBusDate.equalsIgnoreCase("MYDATA")) {
                String carrier = WalletUtils.getCarrier(userPhone);
                if (carrier.equalsIgnoreCase("")) {
                    activityResultIntent = new Intent(this, UIV3MydataActivity.class);
                    startActivityForResult(activityResultIntent, 17);
                } else {
                    MessageDialog messageDialog = new MessageDialog(this);
                    if (messageDialog.actionButton != null) {
                        messageDialog.actionButton.setText("");
                        messageDialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    if (messageDialog.titleView != null) {
                        messageDialog.titleView.setText("");
                    }
                    messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao ExampleTel");
                    ActionCallback acceptCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                            startActivityForResult(intent, 17);
                        }
                    };
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, acceptCallback));
                    messageDialog.show();
                }
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("AUTOPAY")) {
                activityResultIntent = new Intent(this, UIV3AutoPayActivity.class);
                startActivityForResult(activityResultIntent, 19);
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("AUTO_TOPUP")) {
                activityResultIntent = new Intent(this, UIV3AutoPaySettingActivity.class);
                startActivityForResult(activityResultIntent, 30);
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("")) {
                activityResultIntent = new Intent(this, PVIActivity.class);
                startActivityForResult(activityResultIntent, 21);
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("QR_LIXI_2021")) {
                if (sessionManager2.getIdentityId() <= 0L || sessionManager2.getWalletStatus() != 1 || TextUtils.isEmpty(sessionManager2.getIdentityName()) || TextUtils.isEmpty(sessionManager2.getIdentityNumber()))
                    showAccountVerification();
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("")) {
                if (sessionManager2.getIdentityId() <= 0L || sessionManager2.getWalletStatus() != 1 || TextUtils.isEmpty(sessionManager2.getIdentityName()) || TextUtils.isEmpty(sessionManager2.getIdentityNumber()))
                    showAccountVerification();
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("VIETLOTT")) {
                if (configStore.isShowAlertVietlott()) {
                    inquireTask = new InquireTask("VIETLOTT", sessionManager2.getPhone(), "111", "");
                    inquireTask.execute();
                } else {
                    OneAndTwoButtonDialog dialog = new OneAndTwoButtonDialog(this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.vietlott_alert));
                    dialog.cancelButton.setText(StringUtils.toDisplayText(""));
                    dialog.acceptButton.setText(StringUtils.toDisplayText(""));
                    VietlottResultAlertListener alertListener = new VietlottResultAlertListener();
                    dialog.cancelButton.setOnClickListener(new OneAndTwoButtonDialog.NegativeClickListener(dialog, alertListener));
                    dialog.setAcceptButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                    View.OnClickListener acceptClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            configStore.setShowAlertVietlott(true);
                            inquireTask = new InquireTask("VIETLOTT", sessionManager2.getPhone(), "111", "");
                            inquireTask.execute();
                        }
                    };
                    dialog.acceptButton.setOnClickListener(new OneAndTwoButtonDialog.PositiveClickListener(dialog, acceptClickListener));
                    dialog.show();
                }
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("LOAN_ONLINE")) {
                activityResultIntent = new Intent(this, ActivityLoanOnlineSeabank.class);
                startActivityForResult(activityResultIntent, 29);
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
                activityResultIntent = new Intent(this, UIV3VNAHomeActivity.class);
                startActivityForResult(activityResultIntent, 19);
                return;
            } else if (AppConstants.selectedBusDate.equalsIgnoreCase("VNSHOP")) {
                activityResultIntent = new Intent(this, UIV3VNShopHome.class);
                startActivityForResult(activityResultIntent, 19);
                return;
            }
        }
    }

    public InquireTask inquireTask = null;

    /**
     * Runs the Vietlott inquiry off the main thread. onPreExecute shows a loading dialog,
     * doInBackground calls the bill inquiry API, and onPostExecute, on the main thread, checks the
     * reply. A null or blank reply, JSON that does not parse, or a response code other than "00"
     * shows an error dialog. A good reply opens the Vietlott web view with the URL from its
     * options and the inquire id.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final String phoneNumber;
        public final String requestType;
        public String serviceCode;
        /**
         * Created together with the task and bound to the activity, so each inquiry has its own
         * loading dialog.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(AllServiceActivity.this);

        /**
         * Every argument is trimmed, so a null argument throws here.
         */
        public InquireTask(String serviceCode, String phoneNumber, String requestType, String provinceCode) {
            this.serviceCode = serviceCode.trim();
            this.requestType = requestType.trim();
            this.phoneNumber = phoneNumber.trim();
            provinceCode.trim();
        }

        @Override
        public String doInBackground(String... params) {
            String pay_info = FenbeNoApi.inquireBillByProvince(this.phoneNumber, this.serviceCode, this.requestType, "");
            Log.e("------OUT", pay_info);
            return pay_info;
        }

        @Override
        public void onPostExecute(final String pay_info) {
            // Clears the activity's reference first, so a new inquiry can be created on any return
            // path below.
            AllServiceActivity.this.inquireTask = null;
            this.loadingDialog.dismiss();

            boolean pay_info_ = pay_info != null;

            OneButtonDialog dlg;

            // A null or blank reply ends with an error dialog.
            if ("".equalsIgnoreCase(pay_info) || !pay_info_) {
                dlg = new OneButtonDialog(AllServiceActivity.this);
                dlg.setTitle("");
                if (dlg.messageView != null) {
                    dlg.messageView.setText("");
                }
                dlg.confirmButton.setText(StringUtils.toDisplayText(""));
                dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new cylazo.ui.NoOpClickListener()));
                dlg.show();
                return;
            }

            InquireResponseV2 inquireRes = null;
            try {
                // Parse failures are caught and logged, which leaves inquireRes null and leads to
                // the error dialog below.
                Object parsed = new Gson().fromJson(pay_info, (Type) InquireResponseV2.class);
                inquireRes = Primitives.wrap(InquireResponseV2.class).cast(parsed);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }

            if (inquireRes == null) {
                dlg = new OneButtonDialog(AllServiceActivity.this);
                dlg.setTitle("");
                if (dlg.messageView != null) {
                    dlg.messageView.setText("");
                }
                dlg.confirmButton.setText(StringUtils.toDisplayText(""));
                dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new cylazo.ui.NoOpClickListener()));
                dlg.show();
                return;
            }

            // Any code other than "00", compared without case, counts as failure. The message
            // comes from AppConstants.bankResponseMessages keyed by that code, with a fixed
            // Vietnamese text when no entry exists.
            if (inquireRes.getResponseCode() == null || !inquireRes.getResponseCode().equalsIgnoreCase("00")) {
                OneButtonDialog dlg1 = new OneButtonDialog(AllServiceActivity.this);
                dlg1.setTitle("");
                dlg1.setMessage(AppConstants.bankResponseMessages.get(inquireRes.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : (CharSequence) AppConstants.bankResponseMessages.get(inquireRes.getResponseCode()));
                dlg1.confirmButton.setText(StringUtils.toDisplayText(""));
                dlg1.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg1, new cylazo.ui.NoOpClickListener()));
                dlg1.show();
                return;
            }

            loadingDialog.dismiss();
            // The web view opens only when options is non-empty JSON with a non-empty url.
            // Otherwise the task ends with no screen and no message.
            if (inquireRes.getOptions() != null && !inquireRes.getOptions().equalsIgnoreCase("")) {
                DataResponse data = null;
                data = new Gson().fromJson(inquireRes.getOptions(), DataResponse.class);
                if (data == null) return;
                if (!TextUtils.isEmpty(data.getUrl())) {
                    Intent intent = new Intent(AllServiceActivity.this, UIV3VietlottWebviewActivity.class);
                    intent.putExtra("URL", data.getUrl());
                    intent.putExtra("inquireId", inquireRes.getInquireId());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
            super.onPreExecute();
        }

        /**
         * A cancelled task also clears the activity's reference and closes the loading dialog.
         */
        @Override
        public void onCancelled() {
            AllServiceActivity.this.inquireTask = null;
            this.loadingDialog.dismiss();
        }
    }

    /**
     * firebaseAnalytics comes from the base class. Any exception is swallowed, so analytics cannot
     * stop navigation.
     */
    public void logServiceClick(String serviceCode, String name) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", name);
            this.firebaseAnalytics.logEvent("home_service_click", bundle);
        } catch (Exception ignored) {}
    }

    /**
     * Raw comparator over the grouped lists, ordering them by their first item's subGroupId. Every
     * list must be non-empty, which the callers make sure of before sorting.
     */
    public class SubGroupComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            ArrayList<HomeItem> item1 = (ArrayList) o1;
            ArrayList<HomeItem> item2 = (ArrayList) o2;
            int result = 0;
            if (item1.get(0).getSubGroupId() > item2.get(0).getSubGroupId()) {
                result = 1;
            } else if (item1.get(0).getSubGroupId() < item2.get(0).getSubGroupId()) {
                result = -1;
            }
            return result;
        }
    }

    /**
     * Raw comparator over HomeItems, ordering them by ascending subGroupPriority, with 0 for ties.
     */
    public class PriorityComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            HomeItem item1 = (HomeItem) o1;
            HomeItem item2 = (HomeItem) o2;
            return item1.getSubGroupPriority() > item2.getSubGroupPriority() ? 1 : (item1.getSubGroupPriority() < item2.getSubGroupPriority() ? -1 : 0);
        }
    }

    public class SearchTextWatcher implements TextWatcher {
        public final AllServiceActivity activity;

        SearchTextWatcher() {
            this.activity = AllServiceActivity.this;
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * On each change it sets the clear button's visibility, drops every tab listener, then
         * filters. The tab listener comes back when ServiceScrollListener next handles a scroll.
         */
        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            this.activity.clearButton.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            this.activity.tabLayout.clearOnTabSelectedListeners();
            this.activity.filterServices(text);
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
        }
    }

    public class ClearSearchClickListener implements View.OnClickListener {
        public final AllServiceActivity activity;

        public ClearSearchClickListener(AllServiceActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            // Setting empty text makes SearchTextWatcher call filterServices with an empty
            // keyword, which restores the full list. Focus then moves off the field.
            this.activity.searchInput.setText("");
            focusView.requestFocus();
        }
    }

    public class ServiceScrollListener extends RecyclerView.OnScrollListener {
        public final AllServiceActivity activity;

        ServiceScrollListener() {
            this.activity = AllServiceActivity.this;
        }

        /**
         * Selects the tab that matches the first visible list entry, which relies on list position
         * i being tab i. The tab listener is detached during select() so selecting does not scroll
         * the list back, then attached again.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("ScrollLog", "" + position);
            this.activity.tabLayout.clearOnTabSelectedListeners();
            this.activity.tabLayout.getTabAt(position).select();
            this.activity.tabLayout.setScrollPosition(position, 0.0F, true);
            this.activity.tabLayout.addOnTabSelectedListener(this.activity.tabSelectedListener);
        }
    }

    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final AllServiceActivity activity;

        TabSelectedListener() {
            this.activity = AllServiceActivity.this;
        }

        /**
         * Scrolls the list so the tapped tab's group sits at the top. The scroll listener is
         * removed while the jump is requested and then added back.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabPosition = tab.getPosition();
            this.activity.recyclerView.clearOnScrollListeners();
            ((LinearLayoutManager)this.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(tabPosition, 0);
            this.activity.recyclerView.addOnScrollListener(this.activity.scrollListener);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}

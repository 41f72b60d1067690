/*
 * Fragment for buying a phone top-up card. It builds per-provider denomination lists with
 * discounted prices, shows a supplier strip and a three-column grid of amounts, and hands a chosen
 * amount to the payment screen. onCreate fills providerCardValues and the first lists from the
 * stored service config, falling back to AppConstants.cardValues. loadCards later replaces
 * allCardValues and previewCardValues from AppConstants.rechargeDataConfig when the view is built,
 * the supplier changes, reload runs or the fragment resumes. setPhone decides between the amount
 * grid and the empty state, and buyCard checks phone and supplier, records the customer through
 * InsertRecordTask, then starts ActivityPaymentDetail.
 */
package app.recharge.buycard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.notify.store.AppPreferences;
import app.json.JsonParser;
import org.json.JSONObject;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.common.log.PermissionUtils;
import app.promotion.ui2.PaddingItemDecoration;
import app.recharge.grid.CardUiv4Adapter;
import app.recharge.grid.SupplierAdapter;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceAdditionInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.DiscountData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.GetRechargeDataConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.RechargeProviderData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillNegativeListener extends Fragment {
    public static final String TAG = BillNegativeListener.class.getSimpleName();
    public View rootView;

    public UIV3Button button;

    public GridLayoutManager gridLayoutManager;
    public CardUiv4Adapter cardAdapter;
    public SupplierAdapter supplierAdapter;

    public UIV3TextView expandText;

    public RecyclerView supplierRecycler;
    public RecyclerView cardRecycler;

    public LinearLayout rootLayout;
    public LinearLayout chooseAmountLayout;
    public LinearLayout noItemLayout;
    /**
     * Holds the first six entries of allCardValues, or the same list when it has six or fewer; the
     * grid shows it while collapsed.
     */
    public List<CardValue> previewCardValues;
    /**
     * Holds the full denomination list for the current supplier; the grid shows it while expanded
     * is true.
     */
    public List<CardValue> allCardValues;

    public AppPreferences preferences;

    /**
     * Amount the continue button passes to buyCard; onCreateView sets a default and each card tap
     * overwrites it.
     */
    public int selectedAmount = 0;

    public BuyCardConfig buyCardConfig;
    /**
     * Supplier code from AppConstants.supplierValues; loadCards and notifyGoldenDay map VP, MB and
     * VT to provider ids, and an empty value hides the amount grid and makes buyCard throw.
     */
    public String supplierValue = "";
    public String supplierName = "";

    /**
     * Non-null while a customer insert is pending; insertRecord returns early then, and the task
     * clears it when it finishes or is cancelled.
     */
    public BillNegativeListener.InsertRecordTask insertTask = null;

    /**
     * Provider ids in config order, each keyed in providerCardValues to its denomination list,
     * filled once in onCreate.
     */
    public List<String> providerIds = new ArrayList<>();
    public Map<String, List<CardValue>> providerCardValues = new HashMap<>();


    /**
     * Last value given to setPhone, kept with any spaces; setPhone and buyCard strip them before
     * checking.
     */
    public String phone = "";
    /**
     * True when the grid shows allCardValues instead of previewCardValues; a supplier change,
     * reload and onResume reset it to false.
     */
    public boolean expanded = false;

    /**
     * Set in onCreate when the BUYCARD home service reports status 1 and type 4; the golden-day
     * banner is then shown only for the VNP provider.
     */
    public boolean goldenDay = false;

    public BillNegativeListener() {
        new DecimalFormat("###,###");
    }

    /**
     * Builds the denomination data before any view exists, because onCreateView picks its default
     * amount from allCardValues.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        SessionManager2.getInstance(getActivity()).loadSession();
        preferences = new AppPreferences(getContext());
        // A null parse result or a config without groups skips straight to the fallback provider
        // lists below.
        ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(preferences.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup group : configServiceResponse.getListServiceGroup()) {
                if (group == null || group.getListService() == null || group.getListService().size() <= 0)
                    continue;

                for (ServiceConfig config : group.getListService()) {
                    // Only the first BUYCARD entry of each group is read: the breaks below leave
                    // the inner loop, while the outer loop moves on to later groups.
                    if (config.getServiceCode()
                            .equalsIgnoreCase("BUYCARD")) {
                        try {
                            if (config.getConfig() != null) {
                                JsonParser parser = new JsonParser();
                                buyCardConfig = parser.fromJson(config.getConfig(), BuyCardConfig.class);
                                if (buyCardConfig != null && buyCardConfig.listProvider != null && !buyCardConfig.listProvider.isEmpty()) {
                                    for (BuyCardProvider data : buyCardConfig.listProvider) {
                                        List<CardValue> cardValues = new ArrayList<>();
                                        // promotion_wallet is a percentage; a parse failure jumps
                                        // to the catch and keeps only the providers added before
                                        // it.
                                        float promotion = Float.valueOf(data.promotion_wallet);
                                        for (String sValue : data.listPrice) {
                                            int value = Integer.valueOf(sValue);
                                            CardValue cardValue = new CardValue();
                                            cardValue.setValue(value);
                                            // Discounted price truncated to int, e.g. value 100000
                                            // with promotion 2.5 gives 100000 - 2500 = 97500.
                                            cardValue.setDiscountValue((int) (value - value * promotion / 100));
                                            cardValues.add(cardValue);
                                        }
                                        providerIds.add(data.providerId);
                                        providerCardValues.put(data.providerId, cardValues);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            break;
                        }

                        break;
                    }
                }
            }
        }

        // With no usable config, all three providers share the very same AppConstants.cardValues
        // list object.
        if(providerCardValues.size()<=0){
            providerCardValues.put("VNP", AppConstants.cardValues);
            providerCardValues.put("MB", AppConstants.cardValues);
            providerCardValues.put("VTL", AppConstants.cardValues);

            providerIds.add("VNP");
            providerIds.add("MB");
            providerIds.add("VTL");
        }

        // The lists start from the VNP entry; loadCards replaces them once the view exists and a
        // matching provider is found.
        allCardValues = providerCardValues.get("VNP");
        if (configServiceResponse != null) {
            try {
                //additional info golden day service
                if (configServiceResponse.getListHomeService() != null && configServiceResponse.getListHomeService().size() > 0) {
                    for(HomeService service : configServiceResponse.getListHomeService()){
                        // Only the first BUYCARD home service with additional info is examined;
                        // goldenDay stays false when its status or type differ, and any parse
                        // error is swallowed.
                        if(service.getConfig().equalsIgnoreCase("BUYCARD")&&!TextUtils.isEmpty(service.getAdditionalInfo())){
                            ServiceAdditionInfo additionInfo = new JsonParser().fromJson(service.getAdditionalInfo(), ServiceAdditionInfo.class);
                            if(additionInfo.getStatus().equalsIgnoreCase("1") && additionInfo.getType().equalsIgnoreCase("4"))
                                goldenDay = true;
                            break;
                        }

                    }

                }

            } catch (Exception e) {
            }
        }

        // An empty or missing VNP list falls back to AppConstants.cardValues.
        if (allCardValues == null || allCardValues.isEmpty()) {
            allCardValues = AppConstants.cardValues;
            // The preview keeps the first six entries, e.g. nine denominations give a six-entry
            // copy, while five give the same five-entry list.
            previewCardValues = allCardValues.size() > 6 ? new ArrayList<>(allCardValues.subList(0, 6)) : allCardValues;
        }else {
            previewCardValues = new ArrayList<>();
            if (allCardValues != null && allCardValues.size() > 0) {
                if(allCardValues.size() > 6) {
                    for (int x = 0; x < 6; x++) {
                        previewCardValues.add(allCardValues.get(x));
                    }
                }else {
                    previewCardValues = allCardValues;
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the same rootView, so the
        // selected supplier, amount and expanded state carry over.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.uiv3_buycard_fragment_main_v2, container, false);

            LinearLayout lnCardSupplier = rootView.findViewById(AppResources.ViewIds.lnCardSupplier);
            rootLayout = rootView.findViewById(AppResources.ViewIds.llRoot);
            // Schedules a one-shot height report for the first layout pass.
            observeLayoutWidth();
            expandText = rootView.findViewById(AppResources.ViewIds.text_expand);
            chooseAmountLayout = rootView.findViewById(AppResources.ViewIds.llChoseAmount);
            noItemLayout = rootView.findViewById(AppResources.ViewIds.llNoItem);
            button = rootView.findViewById(AppResources.ViewIds.button_continue);
            button.updateState(false, false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buys with the amount currently in selectedAmount, which is the default or
                    // the last tapped card.
                    buyCard(BillNegativeListener.this, selectedAmount);
                }
            });

            Map<String, SupplierValue> supples = new HashMap<>();

            supplierRecycler = rootView.findViewById(AppResources.ViewIds.recycleSupplier);
            supplierRecycler.setHasFixedSize(true);
            supplierRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            PaddingItemDecoration itemDecoration = new PaddingItemDecoration(getContext(), AppResources.DimenResources.margin_1_dp);
            supplierRecycler.addItemDecoration(itemDecoration);

            List<Integer> dataSupplier = new ArrayList<>();
            dataSupplier.add(0);
            // The first entry of AppConstants.supplierValues is the initial selection, so that
            // list must be non-empty here.
            supplierValue = AppConstants.supplierValues.get(0).getValue();
            supplierName = AppConstants.supplierValues.get(0).getSupplier();

            supplierAdapter = new SupplierAdapter(getContext(), AppConstants.supplierValues, new SupplierAdapter.SupplierListener() {
                @Override
                public void onSupplierSelected(SupplierValue selected) {
                    try {
                        supplierValue = selected.getValue();
                        supplierName = selected.getSupplier();
                        supplierAdapter.selectedSupplier = selected;
                        supplierAdapter.notifyDataSetChanged();
                        // A new supplier can change whether the grid is shown, and loadCards swaps
                        // in that supplier's denominations; the grid then starts collapsed.
                        setPhone(phone);
                        loadCards(supplierValue);
                        expanded = false;
                        expandText.setText("Xem mệnh giá khác");

                    } catch (Exception ex) {
                        AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }

                }
            }, AppConstants.supplierValues.get(0));
            supplierRecycler.setAdapter(supplierAdapter);

            // The default amount is the fifth denomination, or the last one when there are fewer
            // than five entries.
            selectedAmount = allCardValues.get(Math.min(4, allCardValues.size() - 1)).getValue();

            Map<String, CardValue> cardss = new HashMap<>();
            cardRecycler = rootView.findViewById(AppResources.ViewIds.recycle);

            // The value of AppConstants.selectedTabIndex is applied as a pixel width to
            // cardRecycler; setListWidth ignores zero or negative values.
            setListWidth(AppConstants.selectedTabIndex);

            gridLayoutManager = new GridLayoutManager(getContext(), 3);
            AppConstants.cardValues.get(4);
            // The adapter starts on previewCardValues; a tap both stores the amount and goes
            // straight to buyCard, whose validation exception is caught and logged here.
            cardAdapter = new CardUiv4Adapter(getContext(), previewCardValues, new CardUiv4Adapter.CardUiv4Listener() {
                @Override
                public void onCardSelected(CardValue cardValue) {
                    try {
                        selectedAmount = cardValue.getValue();
                        buyCard(BillNegativeListener.this, selectedAmount);
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }
                }
            });
            cardRecycler.setAdapter(cardAdapter);
            cardRecycler.setLayoutManager(gridLayoutManager);
            // Shows the grid or the empty state for the current phone, which is empty on first
            // creation.
            setPhone(phone);

            expandText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the adapter's list in place between preview and full lists, then
                    // re-measures so the host tab height follows the new number of rows.
                    if (expanded) {
                        expanded = false;
                        cardAdapter.cards = previewCardValues;
                        cardAdapter.notifyDataSetChanged();
                        expandText.setText("Xem mệnh giá khác");
                    } else {
                        expanded = true;
                        cardAdapter.cards = allCardValues;
                        cardAdapter.notifyDataSetChanged();
                        expandText.setText("Thu gọn");
                    }
                    observeLayoutWidth();

                }
            });
            AppConstants.supplierValues.get(0);
            // Loads the default supplier's denominations from rechargeDataConfig and updates the
            // discount banner.
            loadCards(supplierValue);
        }

        return rootView;
    }

    /**
     * Rebuilds allCardValues for a supplier code from AppConstants.rechargeDataConfig and updates
     * the discount banner. Codes other than VP, MB and VT map to "", which matches no provider.
     */
    public void loadCards(String providerId) {
        if (!TextUtils.isEmpty(providerId)) {
            String pv = "";
            final GetRechargeDataConfigData rechargeData = AppConstants.rechargeDataConfig;
            if (providerId.equalsIgnoreCase("VP")) {
                pv = "VNP";
            } else if (providerId.equalsIgnoreCase("MB")) {
                pv = "MB";
            } else if (providerId.equalsIgnoreCase("VT")) {
                pv = "VTL";
            }
            // Without recharge config only the banner is cleared, and the lists from onCreate stay
            // in the grid.
            if (rechargeData != null && rechargeData.getBuycard() != null) {
                List<CardValue> cardValues = new ArrayList<>();
                // The rate starts at 0, so a provider with no channel 1 discount shows full
                // prices.
                float dcmNumber = 0;
                for (RechargeProviderData data : rechargeData.getBuycard()) {
                    if (data.getProviderId().equalsIgnoreCase(pv)) {
                        for (DiscountData discountData : data.getDiscount()) {
                            // Only the first discount entry for channel 1 is used; a non-numeric
                            // channel id throws out of loadCards.
                            if (Integer.parseInt(discountData.getChannel_id()) == 1) {//channelID = 1 ->wallet
                                dcmNumber = Float.parseFloat(discountData.getDiscount_value());
                                break;
                            }
                        }
                        for (Integer value : data.getListPrice()) {
                            CardValue cardValue = new CardValue();
                            cardValue.setValue(value);
                            // e.g. price 50000 with discount 3 gives 50000 - 1500 = 48500.
                            cardValue.setDiscountValue((int) (value - value * dcmNumber / 100));
                            cardValue.setGodenDay(true);
                            cardValues.add(cardValue);
                        }
                        allCardValues = cardValues;
                        // A matching provider replaces both lists and resets the grid to the
                        // preview; when none matches, the lists and banner stay as they were.
                        previewCardValues = cardValues.size() > 6 ? new ArrayList<>(cardValues.subList(0, 6)) : cardValues;
                        cardAdapter.cards = previewCardValues;
                        cardAdapter.notifyDataSetChanged();

                        // On a golden day the rate is cut to an int (3.5 becomes "3"); otherwise a
                        // positive rate is shown as a float string such as "3.5", and zero clears
                        // the banner.
                        if(goldenDay && pv.equalsIgnoreCase("VNP")){
                            updateGoldenDay(true, AppHelper.newBuilderFromString("").append((int) dcmNumber).toString());
                        }else if(dcmNumber > 0){
                            updateGoldenDay(false, dcmNumber+"");
                        }else {
                            updateGoldenDay(false, "");
                        }
                    }
                }
            } else {
                updateGoldenDay(false, "");
            }
        } else {
            updateGoldenDay(false, "");
        }
    }

    /**
     * Acts only on a non-OK result for request 2: if GET_ACCOUNTS is now granted, it opens the
     * contact picker under request 1, whose result this method does not act on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getActivity();
        boolean success = (resultCode == Activity.RESULT_OK);
        if (!success && requestCode == 2) {
            boolean granted = PermissionUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS});
            if (granted) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
            }
        }
    }

    /**
     * Static entry point that checks the fragment's phone and supplier, stores the customer and
     * opens the payment screen with the given amount.
     */
    public static void buyCard(BillNegativeListener buyPhoneCard, int sumAmount) {
        // Spaces are removed before the checks, e.g. "091 234 5678" becomes "0912345678".
        String phone = buyPhoneCard.phone.trim().replaceAll(" ", "");
        // Any failed check throws NullPointerException. Numbers of 10 or more characters pass
        // here, while setPhone shows the grid only for exactly 10.
        if (TextUtils.isEmpty(phone) || phone.length() < 10
                || WalletUtils.detectCarrier(phone).equalsIgnoreCase("")
                || buyPhoneCard.supplierValue.equalsIgnoreCase(""))
            throw new NullPointerException();

        try {
            new JSONObject().put("action", "click_btn_buycard");
        } catch (Exception ex) {
        }

        // The keyboard is hidden only while the fragment has a view.
        if (buyPhoneCard.getView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) buyPhoneCard.getContext().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    buyPhoneCard.getView().getWindowToken(), 0);
        }
        String providerId = "VNPT";
        try {
            // This waits for the insert task to finish, and any failure is ignored so the purchase
            // still goes ahead.
            buyPhoneCard.insertRecord(providerId, phone, "10");
        } catch (Exception ex) {
        }
        //transfer data to payment
        Bundle bundle = AppHelper.createStringBundle("serviceType", "37", "paymentType", "BUYCARD");
        // The payment screen is always opened for wallet channel 1, with the normalized phone and
        // the caller's amount.
        bundle.putString("receivePhone", phone);
        bundle.putString("supplierValue", buyPhoneCard.supplierValue);
        bundle.putString("supplierName", buyPhoneCard.supplierName);
        bundle.putInt("sumAmount", sumAmount);
        bundle.putString("bankName", "Tài khoản ví điện tử");
        bundle.putBoolean("isWallet", true);
        bundle.putString("paymentSelected", "WALLET");
        bundle.putInt("channelId", 1);
        Intent intent = new Intent(buyPhoneCard.getContext(), ActivityPaymentDetail.class);
        intent.putExtras(bundle);
        buyPhoneCard.startActivity(intent);


    }

    /**
     * Looks up a customer record off the main thread and saves one only when none exists. It
     * returns the insert result, 0 for an existing record, or -1 on any exception.
     */
    public class InsertRecordTask extends AsyncTask<String, Void, Long> {
        public final String customerId;
        public final String customerName;
        public final String service;


        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... params) {
            long result = -1;
            try {
                // Arguments go by position, so service fills findCustomer's first parameter and
                // customerId its second.
                Customer2 customer = findCustomer(service, customerId, customerName);
                if (customer == null) {
                    result = saveCustomer(service, customerId, customerName);
                } else {
                    result = 0;
                }

            } catch (Exception e) {
            }
            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(final Long result) {
            // Clearing the field here lets the next insertRecord start a new task.
            insertTask = null;
            Log.e("------OUTresult-----", result + "");
        }

        @Override
        public void onCancelled() {
            insertTask = null;
        }

        public InsertRecordTask(String service, String customerId, String customerName) {
            this.service = service;
            this.customerId = customerId;
            this.customerName = customerName;

        }
    }

    /**
     * Inserts through CustomerDao with an empty fourth value and returns the DAO's result after
     * logging it.
     */
    public long saveCustomer(String service, String customerId, String name) {

        CustomerDao customerDao = new CustomerDao(getActivity());
        long result = -1;
        result = customerDao.insertCustomer(service, customerId, name, "");
        AppHelper.logStringLong("===========: ", result, "devuser");
        return result;
    }

    /**
     * Returns what CustomerDao.findCustomerByType yields for the three values; the task treats
     * null as no existing record.
     */
    public Customer2 findCustomer(String customerId, String bankCode, String rechargeValue) {
        CustomerDao customerDao = new CustomerDao(getActivity());
        Customer2 customer = null;
        customer = customerDao.findCustomerByType(customerId, bankCode, rechargeValue);
        Log.e("devuser", "===========: " + customer);
        return customer;
    }

    /**
     * Replaces cardRecycler's layout params with MATCH_PARENT/WRAP_CONTENT params whose width is
     * then set to iwidth pixels. Non-positive widths leave the layout unchanged, exceptions are
     * dropped, and cardRecycler must already be bound.
     */
    public void setListWidth(int iwidth) {
        try {
            Log.e("WIDTH=== ", iwidth + "");
            if (iwidth <= 0) return;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = iwidth;
            cardRecycler.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    /**
     * Starts at most one insert at a time: while insertTask is set, further calls return without
     * recording.
     */
    public final void insertRecord(String service, String customerId, String customerName) {
        if (insertTask != null) {
            return;
        }

        //Prevent insert duplicate
        insertTask = new BillNegativeListener.InsertRecordTask(service, customerId, customerName);
        try {
            // get() blocks the calling thread until doInBackground returns; insertTask is cleared
            // afterwards by onPostExecute or onCancelled.
            insertTask.execute().get();
        } catch (Exception e) {
            AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
        }

    }

    /**
     * Stores the raw phone, then shows the amount grid only when the space-stripped number has
     * exactly 10 characters, a supplier is selected and WalletUtils detects a carrier; otherwise
     * the empty state is shown. Needs the views bound in onCreateView.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        if (TextUtils.isEmpty(phone.trim().replaceAll(" ", "")) || BillNegativeListener.this.phone.trim().replaceAll(" ", "").length() != 10
                || "".equalsIgnoreCase(supplierValue)|| WalletUtils.detectCarrier(BillNegativeListener.this.phone.trim().replaceAll(" ", "")).equalsIgnoreCase("")) {
            chooseAmountLayout.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);
        } else {
            chooseAmountLayout.setVisibility(View.VISIBLE);
            noItemLayout.setVisibility(View.GONE);
        }
        // Visibility changes alter the content height, so the height is reported again.
        observeLayoutWidth();
    }


    /**
     * Registers a one-shot global layout listener that measures rootLayout with unspecified size
     * and reports its height to the host as tab 1, so each call reports once.
     */
    public final void observeLayoutWidth() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    rootLayout.measure(0, 0);
                    int height = rootLayout.getMeasuredHeight();
                    Log.e("HEIGHT===buycard ", height + "");
                    ((UIV3RechargeActivity) getActivity()).updateTabHeight(1, height, true);
                } catch (Exception ex) {
                }
                // Removal runs even when measuring or reporting failed, so the listener never
                // fires a second time.
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Shows the golden-day banner without discount text when goldenDay is set and the current
     * supplier maps to VNP, and hides it otherwise; the host must be a UIV3RechargeActivity.
     */
    public void notifyGoldenDay(){
        String pv = "";
        if (this.supplierValue.equalsIgnoreCase("VP")) {
            pv = "VNP";
        } else if (this.supplierValue.equalsIgnoreCase("MB")) {
            pv = "MB";
        } else if (this.supplierValue.equalsIgnoreCase("VT")) {
            pv = "VTL";
        }
        if(goldenDay&&pv.equalsIgnoreCase("VNP")){
            ((UIV3RechargeActivity) getActivity()).showGoldenDayBanner(true, "");
        }else {
            ((UIV3RechargeActivity) getActivity()).showGoldenDayBanner(false, "");
        }
    }

    /**
     * Forwards the banner state to the host; when there is neither golden day nor discount text,
     * the grid is also reset to the preview list.
     */
    public final void updateGoldenDay(boolean isGoldenDay, String discount){
        ((UIV3RechargeActivity) getActivity()).showGoldenDayBanner(isGoldenDay, discount);
        if(!isGoldenDay&&TextUtils.isEmpty(discount)){
            cardAdapter.cards = previewCardValues;
            cardAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called when the bottom bar switches to this tab: takes the phone from the host again, reloads
     * the cards of the current supplier and collapses the list, as onResume does.
     */
    public void reload() {
        setPhone(((UIV3RechargeActivity) getActivity()).getInputPhone());
        loadCards(supplierValue);
        this.expanded = false;
        this.expandText.setText("Xem mệnh giá khác");
    }

    /**
     * Runs the same steps as reload, only when an activity is attached, and swallows any
     * exception.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() != null) {
                setPhone(((UIV3RechargeActivity) getActivity()).getInputPhone());
                AppConstants.supplierValues.get(0);
                loadCards(supplierValue);
                this.expanded = false;
                this.expandText.setText("Xem mệnh giá khác");
            }
        }catch (Exception ex){
        }
    }
}

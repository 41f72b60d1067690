/*
 * Shows a grid of top-up amounts for the phone number held by the hosting recharge activity and
 * opens the wallet payment screen for the chosen amount. onCreate builds the full amount list from
 * the cached service config, or from AppConstants.cardValues, and reads whether promotions are on;
 * onCreateView binds the six-item list to a three-column grid; onResume pulls the activity's
 * number and reloads discounted prices for its carrier. expandedValues and collapsedValues are
 * shared by every step, and each rebuild goes through rebuildDisplayedValues before the adapter is
 * rebound. Before payment, InsertRecordTask stores the number locally and startPayment waits for
 * it to finish.
 */
package app.recharge.buycard;

import android.content.Context;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.recharge.grid.CardUiv4Adapter;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopupFragment2 extends Fragment {
    public static final String TAG = TopupFragment2.class.getSimpleName();
    /**
     * Grid adapter whose cards list is swapped directly between collapsedValues and
     * expandedValues, always followed by notifyDataSetChanged.
     */
    public CardUiv4Adapter adapter;
    public LinearLayout chooseAmountLayout;
    public UIV3Button continueButton;
    public UIV3TextView expandText;
    /**
     * True while the grid shows the full list; toggled by the expand text and read every time the
     * adapter list is rebound.
     */
    public boolean expanded = false;
    /**
     * Full list of amounts, built from the service config in onCreate or from carrier discount
     * data in loadPromotions and showDiscount, with AppConstants.cardValues as the fallback.
     */
    public List<CardValue> expandedValues;
    public GridLayoutManager gridLayoutManager;
    /**
     * The first six entries of expandedValues, or the very same list object when it has six or
     * fewer.
     */
    public List<CardValue> collapsedValues;
    public LinearLayout noItemLayout;
    /**
     * Last number received from the activity; updateForPhone and loadPromotions overwrite it and
     * startPayment reads it.
     */
    public String phoneNumber = "";
    /**
     * Set in onCreate only when a TOPUP home service has status 1 and type 4; while false,
     * loadPromotions only clears the banner through showDiscount.
     */
    public boolean promotionEnabled = false;
    public RecyclerView recyclerView;
    public LinearLayout rootLayout;
    public View rootView;
    public SessionManager2 walletHelper = SessionManager2.getInstance(getActivity());
    /**
     * Amount of the chosen card; payment starts only when it is above zero.
     */
    public int selectedValue = 0;
    /**
     * Filled by startPayment from the carrier of phoneNumber, together with supplierName; both are
     * empty when the carrier is not recognised.
     */
    public String supplierCode = "";
    public String supplierName = "";
    /**
     * Non-null while an insert task exists, so startPayment does not create a second one; cleared
     * in onPostExecute and onCancelled.
     */
    public InsertRecordTask saveTask = null;

    public TopupFragment2() {
        new DecimalFormat("###,###");
    }

    /**
     * Static setter the inner task uses to clear the field; returns the task it was given.
     */
    public static InsertRecordTask setSaveTask(TopupFragment2 topupFragment2, InsertRecordTask insertRecordTask) {
        topupFragment2.saveTask = insertRecordTask;
        return insertRecordTask;
    }

    /**
     * Saves a provider, phone and channel triple through CustomerDao on a background thread,
     * skipping the insert when queryRecord already finds a matching record.
     */
    public class InsertRecordTask extends AsyncTask<String, Void, Long> {
        public final String provider;
        public final String phoneNumber;
        public final String channel;

        public InsertRecordTask(String provider, String phoneNumber, String channel) {
            this.provider = provider;
            this.phoneNumber = phoneNumber;
            this.channel = channel;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... params) {
            // Stays -1 if the query or insert throws; 0 means the record already existed,
            // otherwise it is the insert's return value.
            long result = -1;
            try {
                if (TopupFragment2.this.queryRecord(this.provider, this.phoneNumber, this.channel) != null) {
                    result = 0;
                } else {
                    result = TopupFragment2.this.insertRecord(this.provider, this.phoneNumber, this.channel);
                }
            } catch (Exception e) {
            }
            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(Long result) {
            // Clears saveTask so the next payment can create a fresh task, since an AsyncTask
            // instance cannot be executed twice.
            setSaveTask(TopupFragment2.this, null);
            Log.e("------OUTresult-----", "" + result);
            if (result.longValue() <= 0) {
                result.longValue();
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled task also releases the field so later payments are not blocked.
            TopupFragment2.this.saveTask = null;
        }
    }

    /**
     * Maps the carrier of the stored phone to a supplier code and name, checks the number, saves
     * it locally and opens ActivityPaymentDetail with a wallet top-up bundle; for example a number
     * detected as VMS gives code MB and name Mobifone.
     */
    public static void startPayment(TopupFragment2 topupFragment2, int amount) {
        String phone = topupFragment2.phoneNumber;
        if (WalletUtils.detectCarrier(phone).equalsIgnoreCase("GPC")) {
            topupFragment2.supplierCode = "VP";
            topupFragment2.supplierName = "Vinaphone";
        } else if (WalletUtils.detectCarrier(phone).equalsIgnoreCase("VMS")) {
            topupFragment2.supplierCode = "MB";
            topupFragment2.supplierName = "Mobifone";
        } else if (WalletUtils.detectCarrier(phone).equalsIgnoreCase("HTC")) {
            topupFragment2.supplierCode = "VNM";
            topupFragment2.supplierName = "Vietnamobile";
        } else if (WalletUtils.detectCarrier(phone).equalsIgnoreCase("VIETEL")) {
            topupFragment2.supplierCode = "VT";
            topupFragment2.supplierName = "Viettel";
        } else if (WalletUtils.detectCarrier(phone).equalsIgnoreCase("GMOBILE")) {
            topupFragment2.supplierCode = "GM";
            topupFragment2.supplierName = "Gmobile";
        } else {
            topupFragment2.supplierCode = "";
            topupFragment2.supplierName = "";
        }
        // Only 10 or 11 characters with a known supplier pass; anything else throws here, before
        // any record is saved or screen opened.
        if (TextUtils.isEmpty(phone) || phone.length() < 10 || phone.length() > 11 || topupFragment2.supplierCode.equalsIgnoreCase("")) {
            throw null;
        }
        try {
            new org.json.JSONObject().put("action", (Object) "click_btn_recharge");
        } catch (Exception e) {
        }
        // Hides the soft keyboard only when the fragment still has a view to take the window token
        // from.
        if (topupFragment2.getView() != null) {
            ((InputMethodManager) topupFragment2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(topupFragment2.getView().getWindowToken(), 0);
        }
        // Stores the recipient number locally before opening the payment screen.
        if (topupFragment2.saveTask == null) {
            // Provider is the literal "VNPT" and channel "3" on this path, whatever carrier was
            // detected above.
            topupFragment2.saveTask = topupFragment2.new InsertRecordTask("VNPT", phone, "3");
            try {
                // get() blocks the calling thread until doInBackground returns, so the record is
                // written before the payment screen starts; a failure is only logged and payment
                // still goes ahead.
                topupFragment2.saveTask.execute(new String[0]).get();
            } catch (Exception e) {
                AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
            }
        }
        // Bundle for the payment screen: sumAmount is the chosen amount, receivePhone the
        // validated number and the supplier fields come from the mapping above.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", "33");
        bundle.putInt("sumAmount", amount);
        bundle.putString("receivePhone", phone);
        bundle.putString("supplierValue", topupFragment2.supplierCode);
        bundle.putString("supplierName", topupFragment2.supplierName);
        bundle.putString("paymentType", "TOPUP");
        bundle.putString("bankName", "Tài khoản ví điện tử");
        bundle.putBoolean("isWallet", true);
        bundle.putString("paymentSelected", "WALLET");
        bundle.putInt("channelId", 1);
        Intent intent = new Intent(topupFragment2.getContext(), ActivityPaymentDetail.class);
        intent.putExtras(bundle);
        topupFragment2.startActivity(intent);
    }

    /**
     * When promotions are on and the number has exactly 10 characters, rebuilds the amounts with
     * the carrier discount from AppConstants.rechargeDataConfig; otherwise it calls
     * showDiscount(false, ""), which does the same rebuild without a banner.
     */
    public void loadPromotions(String phone) {
        this.phoneNumber = phone;
        if (TextUtils.isEmpty(phone) || this.phoneNumber.length() != 10 || !this.promotionEnabled) {
            showDiscount(false, "");
            return;
        }
        GetRechargeDataConfigData getRechargeDataConfigData = AppConstants.rechargeDataConfig;
        String carrier = WalletUtils.detectCarrier(this.phoneNumber);
        // Only three carriers map to a provider id; any other gives an empty id, which only
        // matches an entry whose provider id is empty, so normally nothing below changes.
        String providerId = carrier.equalsIgnoreCase("GPC") ? "VNP" : carrier.equalsIgnoreCase("VMS") ? "MB" : carrier.equalsIgnoreCase("VIETEL") ? "VTL" : "";
        if (getRechargeDataConfigData == null || getRechargeDataConfigData.getTopup() == null) {
            showDiscount(false, "");
            return;
        }
        List<CardValue> values = new ArrayList<>();
        float discountRate = 0.0f;
        for (RechargeProviderData rechargeProviderData : getRechargeDataConfigData.getTopup()) {
            if (rechargeProviderData.getProviderId().equalsIgnoreCase(providerId)) {
                for (DiscountData discountData : rechargeProviderData.getDiscount()) {
                    // Takes the first discount entry for channel 1; without one the rate stays 0
                    // and every price keeps its full value.
                    if (Integer.parseInt(discountData.getChannel_id()) == 1) {
                        discountRate = Float.parseFloat(discountData.getDiscount_value());
                        break;
                    }
                }
                for (Integer price : rechargeProviderData.getListPrice()) {
                    int intValue = price;
                    CardValue cardValue = new CardValue();
                    cardValue.setValue(intValue);
                    // Discounted price is value minus value times rate over 100, truncated to int;
                    // for example 100000 at rate 3.5 gives 100000 - 3500 = 96500.
                    cardValue.setDiscountValue((int) (((float) intValue) - ((((float) intValue) * discountRate) / 100.0f)));
                    cardValue.setGodenDay(true);
                    values.add(cardValue);
                }
                // Each matching provider entry replaces the list, so if several share the id the
                // last one processed wins.
                this.expandedValues = values;
                rebuildDisplayedValues();
                if (this.expanded) {
                    this.adapter.cards = this.expandedValues;
                } else {
                    this.adapter.cards = this.collapsedValues;
                }
                this.adapter.notifyDataSetChanged();
                // A VNP number gets the golden-day banner with the rate cut to an integer, so 3.5
                // shows as 3; other carriers pass the rate as text without the banner, and a zero
                // rate sends an empty string, which makes showDiscount rebuild the list again.
                if (this.promotionEnabled && providerId.equalsIgnoreCase("VNP")) {
                    showDiscount(true, AppHelper.newBuilderFromString("").append((int) discountRate).toString());
                } else if (discountRate > 0.0f) {
                    showDiscount(false, "" + discountRate);
                } else {
                    showDiscount(false, "");
                }
            }
        }
    }

    /**
     * Builds expandedValues from the TOPUP service in the cached config and sets promotionEnabled
     * from the home services, then derives collapsedValues; onCreateView hands that list to the
     * adapter, so it has to be ready here.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.walletHelper.getUsername();
        this.walletHelper.getUserId();
        this.walletHelper.getEmail();
        this.walletHelper.getPhone();
        this.walletHelper.getAvailableBalance2();
        // The config comes from a JSON string cached under configService in the SDK_VnptWallet
        // preferences.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (!(serviceGroup == null || serviceGroup.getListService() == null || serviceGroup.getListService().size() <= 0)) {
                    // Within each group only the first TOPUP service is read, because every branch
                    // breaks out of the inner loop; a TOPUP service in a later group can still
                    // replace the list.
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    BuyCardProvider buyCardProvider = new Gson().fromJson(serviceConfig.getConfig(), BuyCardProvider.class);
                                    if (!(buyCardProvider == null || buyCardProvider.listPrice == null)) {
                                        List<CardValue> values = new ArrayList<>();
                                        // promotion_wallet is a percentage; a missing or
                                        // non-numeric value or price throws, and the break in the
                                        // catch keeps whatever list existed before.
                                        float promotionRate = Float.valueOf(buyCardProvider.promotion_wallet);
                                        for (String price : buyCardProvider.listPrice) {
                                            int intValue = Integer.valueOf(price);
                                            CardValue cardValue = new CardValue();
                                            cardValue.setValue(intValue);
                                            // Same truncating formula as loadPromotions, so 50000
                                            // with promotion 2 becomes 49000; these values are not
                                            // marked golden-day.
                                            cardValue.setDiscountValue((int) (((float) intValue) - ((((float) intValue) * promotionRate) / 100.0f)));
                                            values.add(cardValue);
                                        }
                                        this.expandedValues = values;
                                    }
                                    break;
                                } else {
                                    break;
                                }
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        try {
            if (!(configServiceResponse == null || configServiceResponse.getListHomeService() == null || configServiceResponse.getListHomeService().size() <= 0)) {
                // Only the first top-up home service with extra info is taken into account.
                for (HomeService homeService : configServiceResponse.getListHomeService()) {
                    // A home service with a null config throws here and the catch leaves
                    // promotionEnabled as it was.
                    if (homeService.getConfig().equalsIgnoreCase("TOPUP") && !TextUtils.isEmpty(homeService.getAdditionalInfo())) {
                        ServiceAdditionInfo serviceAdditionInfo = new Gson().fromJson(homeService.getAdditionalInfo(), ServiceAdditionInfo.class);
                        // Status 1 and type 4 must both match; the first TOPUP service with extra
                        // info ends the search even when this check fails.
                        if (serviceAdditionInfo.getStatus().equalsIgnoreCase("1") && serviceAdditionInfo.getType().equalsIgnoreCase("4")) {
                            this.promotionEnabled = true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Fills collapsedValues, falling back to AppConstants.cardValues when no config list was
        // built above.
        rebuildDisplayedValues();
    }

    /**
     * Forwards the banner state to the host, which must be a UIV3RechargeActivity; when there is
     * neither banner nor discount text it rebuilds the list from the carrier's recharge data and
     * rebinds the adapter.
     */
    public final void showDiscount(boolean goldenDay, String discount) {
        ((UIV3RechargeActivity) getActivity()).showGoldenDayBanner(goldenDay, discount);
        if (!goldenDay && TextUtils.isEmpty(discount)) {
            String providerId = WalletUtils.detectCarrier(this.phoneNumber).equalsIgnoreCase("GPC") ? "VNP" : WalletUtils.detectCarrier(this.phoneNumber).equalsIgnoreCase("VMS") ? "MB" : WalletUtils.detectCarrier(this.phoneNumber).equalsIgnoreCase("VIETEL") ? "VTL" : "";
            GetRechargeDataConfigData getRechargeDataConfigData = AppConstants.rechargeDataConfig;
            // With no recharge config the current lists are kept, but they are still rebuilt and
            // rebound below.
            if (!(getRechargeDataConfigData == null || getRechargeDataConfigData.getTopup() == null)) {
                List<CardValue> values = new ArrayList<>();
                float discountRate = 0.0f;
                for (RechargeProviderData rechargeProviderData : AppConstants.rechargeDataConfig.getTopup()) {
                    if (rechargeProviderData.getProviderId().equalsIgnoreCase(providerId)) {
                        for (DiscountData discountData : rechargeProviderData.getDiscount()) {
                            if (Integer.parseInt(discountData.getChannel_id()) == 1) {
                                discountRate = Float.parseFloat(discountData.getDiscount_value());
                                break;
                            }
                        }
                        for (Integer price : rechargeProviderData.getListPrice()) {
                            int intValue = price;
                            CardValue cardValue = new CardValue();
                            cardValue.setValue(intValue);
                            cardValue.setDiscountValue((int) (((float) intValue) - ((((float) intValue) * discountRate) / 100.0f)));
                            cardValue.setGodenDay(true);
                            values.add(cardValue);
                        }
                        // A carrier outside the three-way mapping matches no entry, so
                        // expandedValues stays as it was.
                        this.expandedValues = values;
                    }
                }
            }
            rebuildDisplayedValues();
            if (this.expanded) {
                this.adapter.cards = this.expandedValues;
            } else {
                this.adapter.cards = this.collapsedValues;
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout, wires the continue button, the card grid and the expand toggle, and
     * applies the current number; it relies on collapsedValues from onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.uiv3_topup_fragment_main_v2, container, false);
        LinearLayout cardSupplierLayout = (LinearLayout) this.rootView.findViewById(ViewIds.lnCardSupplier);
        this.rootLayout = (LinearLayout) this.rootView.findViewById(ViewIds.llRoot);
        // Queues a height report for after the next layout pass.
        refreshHeight();
        this.expandText = (UIV3TextView) this.rootView.findViewById(ViewIds.text_expand);
        this.chooseAmountLayout = (LinearLayout) this.rootView.findViewById(ViewIds.llChoseAmount);
        this.noItemLayout = (LinearLayout) this.rootView.findViewById(ViewIds.llNoItem);
        this.continueButton = (UIV3Button) this.rootView.findViewById(ViewIds.button_continue);
        this.continueButton.updateState(false, false);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing while selectedValue is zero or below.
                if (TopupFragment2.this.selectedValue > 0) {
                    TopupFragment2.startPayment(TopupFragment2.this, TopupFragment2.this.selectedValue);
                }
            }
        });
        new HashMap<>();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(ViewIds.recycle);
        setRecyclerWidth(AppConstants.selectedTabIndex);
        // Three columns, so the six collapsed values fill two rows.
        this.gridLayoutManager = new GridLayoutManager(getContext(), 3);
        CardUiv4Adapter.CardUiv4Listener cardListener = new CardUiv4Adapter.CardUiv4Listener() {
            @Override
            public void onCardSelected(CardValue cardValue) {
                try {
                    TopupFragment2.this.adapter.notifyDataSetChanged();
                    // Picking a card starts payment at once with its value; the continue button is
                    // a second path to the same call.
                    TopupFragment2.this.selectedValue = cardValue.getValue();
                    // Non-positive values stop here, so no contact is saved and no payment starts.
                    if (TopupFragment2.this.selectedValue <= 0) {
                        return;
                    }
                    // Remembers a number typed by hand that is not the user's own as a contact.
                    try {
                        UIV3RechargeActivity activity = (UIV3RechargeActivity) TopupFragment2.this.getActivity();
                        // Saves the typed number as a contact only when it was not picked from
                        // contacts and differs, ignoring case, from the wallet user's phone; any
                        // failure is swallowed so payment still starts.
                        if (!(activity.isContactPicked() || TopupFragment2.this.walletHelper.getPhone().equalsIgnoreCase(activity.getInputPhone()))) {
                            try {
                                UIV3Contacts contacts = new UIV3Contacts("",
                                        ((UIV3RechargeActivity) TopupFragment2.this.getActivity()).getInputPhone(),
                                        ((UIV3RechargeActivity) TopupFragment2.this.getActivity()).getInputPhone());
                                ((UIV3RechargeActivity) TopupFragment2.this.getActivity()).saveContact(contacts);
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    TopupFragment2.startPayment(TopupFragment2.this, TopupFragment2.this.selectedValue);
                } catch (Exception e) {
                    // Any failure in the outer block, including a number that startPayment
                    // rejects, is only logged.
                    AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("ex=="), TopupFragment2.TAG);
                }
            }
        };
        CardValue defaultCard = AppConstants.cardValues.get(4);
        this.adapter = new CardUiv4Adapter(getContext(), this.collapsedValues, cardListener);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // Preselects the fifth default amount, so AppConstants.cardValues must hold at least five
        // entries.
        this.selectedValue = AppConstants.cardValues.get(4).getValue();
        // Chooses between the amount layout and the empty layout for the number held now.
        updateForPhone(this.phoneNumber);
        this.expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView;
                String label;
                // Toggles between the full and six-item lists and swaps the label, then
                // re-measures because the grid height changes.
                if (TopupFragment2.this.expanded) {
                    TopupFragment2.this.expanded = false;
                    TopupFragment2.this.adapter.cards = TopupFragment2.this.collapsedValues;
                    TopupFragment2.this.adapter.notifyDataSetChanged();
                    textView = TopupFragment2.this.expandText;
                    label = "Xem mệnh giá khác";
                } else {
                    TopupFragment2.this.expanded = true;
                    TopupFragment2.this.adapter.cards = TopupFragment2.this.expandedValues;
                    TopupFragment2.this.adapter.notifyDataSetChanged();
                    textView = TopupFragment2.this.expandText;
                    label = "Thu gọn";
                }
                textView.setText(label);
                TopupFragment2.this.refreshHeight();
            }
        });
        return this.rootView;
    }

    /**
     * Inserts through a new CustomerDao on every call and returns its result; called from
     * InsertRecordTask.doInBackground, off the main thread.
     */
    public long insertRecord(String service, String customerId, String type) {
        CustomerDao customerDao = new CustomerDao(getActivity());
        long rowId = customerDao.insertCustomer(service, customerId, type, "");
        AppHelper.logStringLong("===========: ", rowId, "recorddb");
        return rowId;
    }

    /**
     * Looks up a record by service, customer id and type; a non-null result makes InsertRecordTask
     * skip the insert.
     */
    public Customer2 queryRecord(String serviceName, String customerId, String type) {
        CustomerDao customerDao = new CustomerDao(getActivity());
        Customer2 customer = customerDao.findCustomerByType(serviceName, customerId, type);
        Log.e("recorddb", "===========: " + customer);
        return customer;
    }

    /**
     * Applies the value as a fixed pixel width only when it is positive; zero or negative keeps
     * the layout's own width, and errors are ignored.
     */
    public void setRecyclerWidth(int width) {
        try {
            Log.e("WIDTH=== ", "" + width);
            if (width > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = width;
                this.recyclerView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
    }

    // Keeps at most the first six values for the collapsed grid.
    public final void rebuildDisplayedValues() {
        if (this.expandedValues != null && !this.expandedValues.isEmpty()) {
            this.collapsedValues = new ArrayList<>();
            if (this.expandedValues != null && this.expandedValues.size() > 0) {
                int i = 0;
                // For example nine values give the first six, while four values make
                // collapsedValues the very same list object as expandedValues.
                if (this.expandedValues.size() > 6) {
                    while (i < 6) {
                        this.collapsedValues.add(this.expandedValues.get(i));
                        i++;
                    }
                } else {
                    this.collapsedValues = this.expandedValues;
                }
            }
        } else {
            // This branch falls back to the default list and then builds the collapsed list from it.
            this.expandedValues = AppConstants.cardValues;
            if (this.expandedValues != null && !this.expandedValues.isEmpty()) {
                // Recurses once with the defaults now in expandedValues; if the defaults are empty
                // too, collapsedValues is left as it was.
                rebuildDisplayedValues();
            }
        }
    }

    /**
     * Registers a one-shot layout listener that measures rootLayout and reports its height for tab
     * 0 to UIV3RechargeActivity; each call adds a new listener.
     */
    public final void refreshHeight() {
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // measure(0, 0) passes UNSPECIFIED specs, so the height is the content's own
                    // height rather than the space the parent offers.
                    TopupFragment2.this.rootLayout.measure(0, 0);
                    int measuredHeight = TopupFragment2.this.rootLayout.getMeasuredHeight();
                    Log.e("HEIGHT===topup ", "" + measuredHeight);
                    ((UIV3RechargeActivity) TopupFragment2.this.getActivity()).updateTabHeight(0, measuredHeight, true);
                } catch (Exception e) {
                }
                // Removed after the first callback so the height is reported once per call;
                // removal runs even when the report failed.
                TopupFragment2.this.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Shows the amount grid only for a 10-character number with a detected carrier and the empty
     * layout otherwise, then re-measures the height.
     */
    public void updateForPhone(String phone) {
        this.phoneNumber = phone;
        if (!TextUtils.isEmpty(phone) && this.phoneNumber.length() == 10 && !WalletUtils.detectCarrier(this.phoneNumber).equalsIgnoreCase("")) {
            this.chooseAmountLayout.setVisibility(View.VISIBLE);
            this.noItemLayout.setVisibility(View.GONE);
        } else {
            this.chooseAmountLayout.setVisibility(View.GONE);
            this.noItemLayout.setVisibility(View.VISIBLE);
        }
        refreshHeight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Any result other than RESULT_OK is only logged.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() != null) {
                // Reads the number from the host activity on every resume, updating visibility
                // before prices; errors, such as a host of another type, are swallowed.
                String stringExtra = ((UIV3RechargeActivity) getActivity()).getInputPhone();
                updateForPhone(stringExtra);
                loadPromotions(stringExtra);
            }
        } catch (Exception e) {
        }
    }
}

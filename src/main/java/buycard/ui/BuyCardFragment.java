/*
 * Runs the mobile card purchase screen. onCreate builds a price list for each provider from the
 * stored service config JSON, computing a discounted value for each price, and falls back to one
 * constant list under three fixed keys. onCreateView wires a phone field, a supplier grid and a
 * price grid. Their handlers update shared fields (supplierValue, supplierName, cardValues,
 * selectedCardValue and the two selection indices), and refreshContinueButton re-checks them after
 * each change. Continue validates again, stores the entry locally through InsertCardTask and opens
 * the payment method screen. The phone field is prefilled from the session, a fetched MSISDN or
 * local history, and can be filled from the contacts picker.
 */
package buycard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteEditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bill.history.adapter.CardValueAdapter;
import app.bill.history.adapter.PriceGridItemView;
import app.bill.history.adapter.SupplierAdapter;
import app.bill.history.adapter.SupplierGridItemView;
import app.core.notify.store.AppPreferences;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.common.log.PermissionUtils;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;
import app.json.JsonParser;

public class BuyCardFragment extends Fragment {
    public static final String TAG = BuyCardFragment.class.getSimpleName();
    public TextView phoneErrorText;
    public TextView mobileWarningText;

    /**
     * Session phone read in onCreate. SearchPhoneTask may clear it when the user is not logged in,
     * and then uses it as the fallback value to fill.
     */
    public String savedPhone = "";
    public List<CardValue> cardValues;
    /**
     * Grid position of the selected price. It starts at 4 so that the fifth price is preselected,
     * matching selectedCardValue taken from cardValues.get(4) in onCreateView. The click handlers
     * clear the old cell at this index before marking the new one.
     */
    public int selectedPromotionIndex = 4;
    public int selectedSupplierIndex = 0;
    /**
     * Face value of the chosen price, from CardValue.getValue. A value of 0 or less means nothing
     * is chosen: the continue button stays disabled and validation fails.
     */
    public int selectedCardValue = 0;
    public String supplierValue = "";
    public String supplierName = "";
    public CardValueAdapter promotionAdapter;
    public UIV3AutocompleteEditTextBox phoneInput;
    public ExpandableHeightGridView cardGrid;
    public GridView supplierGrid;
    public UIV3Button continueButton;
    public SearchPhoneTask searchTask;
    public InsertCardTask insertTask = null;
    public FetchMsisdnTask msisdnTask = null;

    public AppPreferences configStore;
    public BuyCardConfig buyCardConfig;
    /**
     * Order matters: the supplier click handler picks the price list with
     * providerIds.get(position), so these ids must line up with the positions in
     * AppConstants.supplierValues.
     */
    public List<String> providerIds = new ArrayList<>();
    public Map<String, List<CardValue>> cardValuesByProvider = new HashMap<>();
    public UIV3NavigationBar navigationBar;

    /**
     * Cached so that the view is inflated and wired only once. Later onCreateView calls return the
     * same view with its listeners and selections intact.
     */
    public View rootView ;

    public BuyCardFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        // Only the phone from the session is kept; it seeds the prefill logic in onCreateView.
        savedPhone = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();

        configStore = new AppPreferences(getContext());
        // Parses the cached config JSON. A null response, or no groups, leaves both provider
        // collections empty, so the default block below fills them.
        ConfigServiceResponse responseConfig = AppHelper.newConfigServiceHelper().fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
        //read stored service config
        if (responseConfig != null && responseConfig.getListServiceGroup() != null && responseConfig.getListServiceGroup().size() > 0) {
            List<ServiceGroup> groups = responseConfig.getListServiceGroup();
            for (ServiceGroup group : groups) {
                if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                    List<ServiceConfig> configs = group.getListService();
                    for (ServiceConfig config : configs) {
                        // Only the service whose code equals BUYCARD, ignoring case, is read; the
                        // break below ends the scan of this group's services once it is found.
                        if (config.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                            try {
                                if (config.getConfig() != null) {
                                    JsonParser parser = new JsonParser();
                                    buyCardConfig = parser.fromJson(config.getConfig(), BuyCardConfig.class);
                                    if (buyCardConfig != null && buyCardConfig.listProvider != null && !buyCardConfig.listProvider.isEmpty()) {
                                        for (BuyCardProvider provider : buyCardConfig.listProvider) {
                                            List<CardValue> cardValues = new ArrayList<>();
                                            // promotion_wallet is read as a percentage. Each
                                            // price's discount value is the price minus that
                                            // percent, truncated to int. For example, price 50000
                                            // with promotion 3.5 gives 50000 - 175000/100 = 48250.
                                            float promotionLevel = Float.valueOf(provider.promotion_wallet);
                                            for (String priceText : provider.listPrice) {
                                                // A non-numeric price or promotion throws here. The
                                                // catch below then abandons the remaining providers,
                                                // while providers already added are kept.
                                                int price = Integer.valueOf(priceText);
                                                CardValue value = new CardValue();
                                                value.setValue(price);
                                                value.setDiscountValue((int) (price - (price * promotionLevel) / 100));
                                                cardValues.add(value);
                                            }
                                            providerIds.add(provider.providerId);
                                            cardValuesByProvider.put(provider.providerId, cardValues);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failed parse exits this group's service loop just as the
                                // normal break does.
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }
        //default price
        if (cardValuesByProvider.size() <= 0) {
            cardValuesByProvider.put("VNP", AppConstants.cardValues);
            cardValuesByProvider.put("MB", AppConstants.cardValues);
            cardValuesByProvider.put("VTL", AppConstants.cardValues);
            providerIds.add("VNP");
            providerIds.add("MB");
            providerIds.add("VTL");
        }
        // The price grid starts on the list stored under this key. The supplier click handler
        // replaces cardValues whenever another supplier is picked.
        cardValues = cardValuesByProvider.get("VNP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wiring runs only on first creation; see rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(app.res2.LayoutRes.uiv3_buycard_fragment_main, container, false);
            navigationBar = rootView.findViewById(app.res2.ViewIds.navigation);
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow hands off to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
            navigationBar.setTittle("Mua Mã Thẻ Di Động ");
            LinearLayout supplier_layout = (LinearLayout) rootView.findViewById(app.res2.ViewIds.lnCardSupplier);

            phoneErrorText = (TextView) rootView.findViewById(app.res2.ViewIds.alertTitle);
            phoneInput = (UIV3AutocompleteEditTextBox) rootView.findViewById(app.res2.ViewIds.tvReceivePhone);
            phoneInput.setFilters(12);
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.setTextTittle(getString(StringIds.text_account));
            phoneInput.setHint(AppHelper.newBuilderFromString("Nhập ")
                    .append(getString(StringIds.text_account).toLowerCase())
                    .toString());
            mobileWarningText = (TextView) rootView.findViewById(app.res2.ViewIds.tvWarningMobilePhone);

            ImageView contactPickerButton = (ImageView) rootView.findViewById(app.res2.ViewIds.ivContact);
            contactPickerButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The picker opens only when both permissions are already granted. Otherwise
                    // the permissions are requested with code 200 and this tap does not open the
                    // picker.
                    if (PermissionUtils.hasPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                        startContactPicker();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                    }
                }
            });

            continueButton = (UIV3Button) rootView.findViewById(app.res2.ViewIds.button_continue);
            // Starts disabled. refreshContinueButton, called at the end of this setup, computes
            // the real state.
            continueButton.updateState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isError = false;
                    String errorMsg = "";
                    View viewError = null;
                    int cardAmount = selectedCardValue;
                    // Spaces are removed, so a number typed with spaces still counts by its digits
                    // alone.
                    String phoneNbr = phoneInput.getText().trim().replaceAll(" ", "");
                    // Checks run in order and only the first failure is reported: empty phone,
                    // fewer than 10 characters or no detected carrier, no supplier value, then no
                    // price.
                    if (TextUtils.isEmpty(phoneNbr)) {
                        errorMsg = "Bạn vui lòng nhập số thuê bao";
                        viewError = phoneInput;
                        isError = true;
                    } else if (phoneNbr.length() < 10 || WalletUtils.detectCarrier(phoneNbr).equalsIgnoreCase("")) {
                        errorMsg = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
                        viewError = phoneInput;
                        isError = true;
                    } else if (supplierValue.equalsIgnoreCase("")) {
                        errorMsg = "Vui lòng chọn nhà mạng.";
                        viewError = supplierGrid;
                        isError = true;
                    } else if (cardAmount <= 0) {
                        errorMsg = "Vui lòng chọn mệnh giá.";
                        viewError = cardGrid;
                        isError = true;
                    }
                    if (isError) {
                        // Focuses the offending field, then shows a one-button error dialog whose
                        // OK action does nothing beyond NoOpCallback.
                        viewError.requestFocus();
                        MessageDialog dialog = new MessageDialog(getContext());
                        dialog.setPositiveButtonText(getString(StringIds.dialog_ok_button));
                        dialog.setTitle(getString(StringIds.error_dialog_title));
                        dialog.setMessage(errorMsg);
                        ActionCallback callback = new NoOpCallback();
                        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                        dialog.show();
                    } else {
                        // Hides the keyboard before leaving the screen.
                        View currentFocus = getView();
                        if (currentFocus != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }

                        selectedPromotionIndex = 4;
                        selectedSupplierIndex = 0;
                        //insert vao bang.
                        try {
                            // insertRecord waits on InsertCardTask until it finishes. Any
                            // exception is swallowed so that navigation still happens.
                            insertRecord("VNPT", phoneNbr, "10");
                        } catch (Exception ignored) {
                        }
                        // sumAmount carries the face value in selectedCardValue, not the
                        // discounted value shown in the grid.
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        intent.putExtra("serviceType", "37");
                        intent.putExtra("paymentType", "BUYCARD");
                        intent.putExtra("receivePhone", phoneNbr);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("sumAmount", cardAmount);
                        startActivity(intent);
                    }
                }
            });

            final HashMap<Integer, Integer> supplierCache = new HashMap();
            supplierGrid = (GridView) rootView.findViewById(app.res2.ViewIds.gridSupplier);
            // Selected positions shared with SupplierAdapter. The click handler removes the single
            // entry before adding the new one, so the list holds one position; it starts at 0 to
            // match the first supplier preselected below.
            final List<Integer> supplierPos = new ArrayList<Integer>();
            supplierPos.add(Integer.valueOf(0));
            // Preselecting the first supplier means supplierValue is non-empty from the start.
            supplierValue = AppConstants.supplierValues.get(0).getValue();
            supplierName = AppConstants.supplierValues.get(0).getSupplier();
            final SupplierAdapter supplierAdapter = new SupplierAdapter(AppConstants.supplierValues, supplierCache, getActivity(), supplierPos);
            supplierGrid.setAdapter(supplierAdapter);
            supplierGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        if (!supplierCache.containsKey(AppConstants.supplierValues.get(position).getValue())) {
                            // Removes the highlight from the previous cell and drops its entry
                            // from the adapter's selected positions before marking the tapped one.
                            if (selectedSupplierIndex != -1) {
                                SupplierGridItemView itemView = (SupplierGridItemView) supplierGrid.getChildAt(selectedSupplierIndex);
                                itemView.updateBackground(false, false);
                                supplierAdapter.selectedPositions.remove(supplierAdapter.selectedPositions.get(0));
                            }
                            selectedSupplierIndex = position;
                            if (selectedSupplierIndex == position) {
                                SupplierGridItemView itemView = (SupplierGridItemView) view;
                                itemView.updateBackground(true, false);
                                supplierAdapter.selectedPositions.add(Integer.valueOf(position));
                                // Called again after selectedCardValue is recomputed below, so the
                                // final button state reflects the new supplier's prices.
                                refreshContinueButton();
                                supplierValue = AppConstants.supplierValues.get(position).getValue();
                                supplierName = AppConstants.supplierValues.get(position).getSupplier();
                            }
                            supplierAdapter.notifyDataSetChanged();

                            // refresh card values
                            cardValues = cardValuesByProvider.get(providerIds.get(position));
                            if (selectedPromotionIndex >= 0 && selectedPromotionIndex < cardValues.size()) {
                                selectedCardValue = cardValues.get(selectedPromotionIndex).getValue();
                            } else {
                                selectedCardValue = 0;
                            }
                            refreshContinueButton();
                            // The adapter reads its public cardValues field, so reassigning it and
                            // notifying redraws the grid with the new prices.
                            promotionAdapter.cardValues = cardValues;
                            promotionAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        // Any failure in this handler is logged and swallowed.
                        AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }
                }
            });

            cardGrid = (ExpandableHeightGridView) rootView.findViewById(app.res2.ViewIds.grid);
            // Preselects the fifth price, matching the initial selectedPromotionIndex of 4.
            selectedCardValue = cardValues.get(4).getValue();
            phoneInput.addTextWatcher(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean result = false;
                    try {
                        String val = s.toString();
                        if (!val.equals("")) {
                            val = val.trim().replaceAll(" ", "");
                            if (!WalletUtils.detectCarrier(val).equalsIgnoreCase("")) {
                                if (val.length() == 10) {
                                    result = true;
                                }
                            }
                            if (result) {
                                phoneErrorText.setVisibility(View.GONE);
                            } else {
                                phoneErrorText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mobileWarningText.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                    refreshContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Prefill order: the session phone when logged in; otherwise, on mobile data, the
            // MSISDN lookup with a timeout; otherwise the first entry stored locally.
            if (savedPhone != null && SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                phoneInput.setContent(savedPhone);
            } else if (WalletUtils.getNetworkType(getActivity()).equalsIgnoreCase("MOBILE")) {
                msisdnTask = new FetchMsisdnTask();
                try {
                    msisdnTask.execute(new String[0]);
                    (new CountDownTimer(5000L, 1000L) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            if (msisdnTask != null) {
                                msisdnTask.cancel(true);
                                msisdnTask.onCancelled();
                            }

                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Uses the same provider and amount values that insertRecord stores, so numbers
                // saved earlier come back as autocomplete suggestions.
                new SearchPhoneTask("VNPT", "10").execute(new String[0]);
            }
            // A phone passed in the fragment arguments is set right away. An async prefill that
            // finishes later can still replace it through fillPhoneNumber.
            String argPhone = this.getArguments().getString("myvnpt_phone");
            if (argPhone != null && !argPhone.isEmpty()) {
                phoneInput.setContent(argPhone);
            }
            TextView promotionText = (TextView) rootView.findViewById(app.res2.ViewIds.tvPromotion);
            final HashMap<Integer, Integer> promotionCache = new HashMap();
            promotionAdapter = new CardValueAdapter(cardValues, promotionCache, getActivity(), true);
            cardGrid.setAdapter(promotionAdapter);
            cardGrid.setExpanded(true);
            // Same single-selection pattern as the supplier grid. The chosen value is read from
            // whichever supplier's list cardValues currently holds.
            cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        if (!promotionCache.containsKey(cardValues.get(position).getValue())) {
                            if (selectedPromotionIndex != -1) {
                                PriceGridItemView itemView = (PriceGridItemView) cardGrid.getChildAt(selectedPromotionIndex);
                                itemView.applyState(false, false);
                                promotionAdapter.selectedPositions
                                        .remove(promotionAdapter.selectedPositions.get(0));
                            }
                            selectedPromotionIndex = position;
                            if (selectedPromotionIndex == position) {
                                (((PriceGridItemView) view)).applyState(true, false);
                                selectedCardValue = cardValues.get(position).getValue();
                                refreshContinueButton();
                                promotionAdapter.selectedPositions.add(Integer.valueOf(position));
                            }
                            promotionAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }
                }
            });
            // The initial button state is computed only after the phone, supplier and price fields
            // are all set.
            refreshContinueButton();
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Activity activity = getActivity();
        // On a non-OK result only request code 2 is handled: it reopens the picker once
        // GET_ACCOUNTS is granted. Request code 1 is the contact pick started by
        // startContactPicker.
        if (resultCode != Activity.RESULT_OK) {

            if (requestCode == 2 && PermissionUtils.hasPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS"})) {
                startContactPicker();
            }

        } else {

            if (requestCode == 1) {
                String phoneNumber = null;
                if (intent != null) {
                    Cursor cursor = null;
                    try {

                        Uri contactUri = intent.getData();
                        // Reads the first row of the picked phone data row to get its number and
                        // display name columns.
                        cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                        cursor.moveToFirst();
                        int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        String content = cursor.getString(numberIndex).replaceAll("\\s", "");
                        // replace the country code prefix with the local 0 prefix
                        if (content.indexOf("84") == 0) {
                            content = content.replaceFirst("84", "0");
                        } else if (content.indexOf("+84") == 0) {
                            content = content.replaceFirst("\\+84", "0");
                        }
                        phoneNumber = content;
                        String contactName = cursor.getString(nameIndex);
                        phoneInput.setContent(phoneNumber);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }

        }
    }

    public final void startContactPicker() {
        // Picks from phone data rows, so the returned URI points at a row that has the NUMBER
        // column read in onActivityResult.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    public final void refreshContinueButton() {
        // Enabled only when the stripped phone is exactly 10 characters with a detected carrier, a
        // price above 0 is chosen and a supplier value is set. The disabled branch also swaps in
        // the disabled ripple background.
        if (TextUtils.isEmpty(phoneInput.getText().trim().replaceAll(" ", "")) || phoneInput.getText().trim().replaceAll(" ", "").length() != 10 || selectedCardValue <= 0 || "".equalsIgnoreCase(supplierValue) || WalletUtils.detectCarrier(phoneInput.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")) {
            continueButton.setBackground(this.getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            continueButton.updateState(false, false);
        } else {
            continueButton.updateState(true, true);
        }

    }

    /**
     * Fills the field only when the detected carrier is one of the four codes listed. Null, empty
     * or other numbers leave the field untouched.
     */
    public void fillPhoneNumber(String phoneNbr) {
        boolean result = false;
        if (phoneNbr != null && !phoneNbr.equalsIgnoreCase("")) {
            if (WalletUtils.detectCarrier(phoneNbr).equalsIgnoreCase("GPC") || WalletUtils.detectCarrier(phoneNbr).equalsIgnoreCase("VMS")
                    || WalletUtils.detectCarrier(phoneNbr).equalsIgnoreCase("VIETEL") || WalletUtils.detectCarrier(phoneNbr).equalsIgnoreCase("HTC")) {
                result = true;
            }
            if (result) {
                phoneInput.setContent(phoneNbr);
            }
        }
    }

    /**
     * Loads stored entries for a provider and amount off the main thread. With results, it fills
     * the first customerId and offers every id as autocomplete. Otherwise it falls back to
     * savedPhone, cleared first when the user is not logged in.
     */
    public class SearchPhoneTask extends AsyncTask<String, Void, List<Customer2>> {
        public String provider;
        public String searchKey;

        public SearchPhoneTask(final String provider, final String searchKey) {
            this.provider = provider;
            this.searchKey = searchKey;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public List<Customer2> doInBackground(String... params) {
            final Context context = getActivity();
            return new CustomerDao(context).getCustomersByServiceAndType(provider, searchKey);
        }

        @Override
        public void onPostExecute(List<Customer2> customers) {
            searchTask = null;
            if (customers != null) {
                if (customers.size() > 0) {
                    try {
                        // A failure while filling the first id is ignored; the autocomplete list
                        // is still set below.
                        Customer2 customer2 = customers.get(0);
                        String firstCustomerId = customer2.customerId;
                        fillPhoneNumber(firstCustomerId);
                    } catch (Exception ex) {
                    }
                    final ArrayList<String> customerIds = new ArrayList<>();
                    for (Customer2 cus : customers) {
                        customerIds.add(cus.customerId);
                    }
                    phoneInput.setAutoCompleteList(customerIds);
                    return;
                } else {
                    // For an empty or null result, the session phone is kept only when the user is
                    // logged in; otherwise it is cleared, and fillPhoneNumber then ignores the
                    // empty value.
                    if (SessionManager2.getInstance(getActivity()).isLoggedIn() && savedPhone != null) {
                        savedPhone = savedPhone;
                    } else {
                        savedPhone = "";
                    }
                }
            } else {
                if (SessionManager2.getInstance(getActivity()).isLoggedIn() && savedPhone != null) {
                    savedPhone = savedPhone;
                } else {
                    savedPhone = "";
                }
            }
            fillPhoneNumber(savedPhone);
        }

        @Override
        public void onCancelled() {
            searchTask = null;
        }

    }

    public class FetchMsisdnTask extends AsyncTask<String, Void, String> {
        /**
         * Created with the task, shown from onPreExecute, and hidden on both completion and
         * cancellation.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        public void onPreExecute() {
            this.loadingDialog.showLoading();
        }

        public String doInBackground(String... params) {
            String result = "";
            try {
                // Reads the body of a fixed URL as the subscriber number. A failure leaves the
                // result empty, which onPostExecute ignores.
                result = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppHelper.logConcatStrings("day====", result, "------OUT MSISDN");
            return result;
        }

        public void onPostExecute(String phoneNbr) {
            String msisdn = phoneNbr;
            msisdnTask = null;
            this.loadingDialog.hideLoading();
            boolean result = false;
            // Accepts only a non-empty value that is not the literal "null" and starts with 84,
            // then rewrites it to local form: "84912345678" becomes "0912345678".
            if (msisdn != null && !"".equalsIgnoreCase(msisdn) && !"null".equalsIgnoreCase(msisdn)) {
                if (msisdn.trim().startsWith("84")) {
                    result = true;
                }
            }
            if (result) {
                String localMsisdn = AppHelper.newBuilderFromString("0").append(msisdn.trim().substring(2)).toString();
                fillPhoneNumber(localMsisdn);
            }

        }

        public void onCancelled() {
            // Also called directly by the timeout timer in onCreateView.
            msisdnTask = null;
            this.loadingDialog.hideLoading();
        }
    }

    /**
     * Stores a provider, phone and amount triple only when no matching record exists.
     * doInBackground computes the new row id, 0 if the record already exists, or -1 on an
     * exception, then passes it through AppHelper.logLongSum, whose return value becomes the task
     * result.
     */
    public class InsertCardTask extends AsyncTask<String, Void, Long> {
        public final String provider;
        public final String phone;
        public final String amount;

        public InsertCardTask(final String provider, final String phone, final String amount) {
            this.provider = provider;
            this.phone = phone;
            this.amount = amount;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... params) {
            long result = -1;
            try {
                // Looks up an existing record by all three values before inserting, so a repeat
                // purchase adds no duplicate.
                Customer2 customer2 = queryRecord(provider, phone, amount);
                if (customer2 == null) {
                    result = saveCardRecord(provider, phone, amount);
                } else {
                    result = 0L;
                }
            } catch (Exception ex) {
            }
            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(Long result) {
            // Clearing insertTask lets the next insertRecord call start a new task.
            insertTask = null;
            Log.e("------OUTresult-----", "" + result);
            if (result <= 0L) {
                result.longValue();
            }
        }

        @Override
        public void onCancelled() {
            insertTask = null;
        }
    }

    /**
     * Inserts a record with an empty fourth field and returns the id from CustomerDao.
     */
    public long saveCardRecord(final String provider, final String phone, final String amount) {
        final CustomerDao customerDao = new CustomerDao(getActivity());
        long id = customerDao.insertCustomer(provider, phone, amount, "");
        AppHelper.logStringLong("===========: ", id, "devuser");
        return id;
    }

    public final void insertRecord(final String provider, final String phone, final String amount) {
        // Skips the call while an earlier InsertCardTask is still tracked.
        if (insertTask != null) {
            return;
        }
        insertTask = new InsertCardTask(provider, phone, amount);
        try {
            // get() waits for doInBackground to return, so the caller continues only after the
            // lookup and insert have run.
            insertTask.execute(new String[0]).get();
        } catch (Exception e) {
            AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
        }
    }

    /**
     * Returns the stored record matching all three values, or null when none exists.
     */
    public Customer2 queryRecord(final String provider, final String phone, final String amount) {
        final CustomerDao customerDao = new CustomerDao(getActivity());
        Customer2 customer2 = customerDao.findCustomerByType(provider, phone, amount);
        Log.e("devuser", "===========: " + customer2);
        return customer2;
    }

}

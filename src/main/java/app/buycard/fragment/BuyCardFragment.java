/*
 * Lets the user enter a recipient phone number, pick a carrier and a card value, then checks the
 * input and opens the payment-method screen with those choices. onCreate builds a map from
 * provider id to card values from the stored service config (the BUYCARD entry), with a built-in
 * fallback. onCreateView builds the views once and wires the listeners. The phone field is filled
 * from the session, from a number fetched over the network, or from numbers saved earlier through
 * CustomerDao. The listeners share the selection fields (selectedAmount, supplierValue,
 * selectedCardIndex, selectedSupplierIndex), which updateContinueButton and the continue handler
 * both read.
 */
package app.buycard.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.bill.history.adapter.CardValueAdapter;
import app.bill.history.adapter.PriceGridItemView;
import app.bill.history.adapter.SupplierAdapter;
import app.bill.history.adapter.SupplierGridItemView;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.core.notify.store.AppPreferences;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.res2.AppResources;

public class BuyCardFragment extends Fragment {
    public static final String TAG = BuyCardFragment.class.getSimpleName();

    public AppPreferences storage;
    public ProviderLookupTask mProviderLookupTask;
    public View rootView;
    public TextView alertTitle;
    public TextView warningMobilePhone;
    public LinearLayout supplierLayout;
    public String savedPhone = "";
    /**
     * Position of the highlighted card value in the current cardValues list; it starts at 4, the
     * same index onCreateView reads the default amount from, so each list needs at least five
     * entries; the click handlers treat -1 as no highlighted item.
     */
    public int selectedCardIndex = 4;
    /**
     * Grid position of the highlighted supplier; 0 matches the item preselected in onCreateView.
     */
    public int selectedSupplierIndex = 0;
    public AutoCompleteTextView phoneInput;
    /**
     * Face value of the chosen card as given by CardValue.getValue; 0 or less counts as nothing
     * chosen and keeps the continue button disabled.
     */
    public int selectedAmount = 0;
    /**
     * Value of the chosen AppConstants.supplierValues entry; the empty string counts as no
     * supplier in both checks.
     */
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Groups thousands with the default locale's separator, e.g. 100000 is formatted as "100,000"
     * before the suffix character is appended.
     */
    public final DecimalFormat priceFormatter = new DecimalFormat("###,###");
    public Button continueButton;
    public CardValueAdapter gridView2Adapter;
    /**
     * Both task fields are non-null only while their task is pending; each task clears its own
     * field in onPostExecute and onCancelled, and insertRecordAsync uses that to refuse a second
     * insert.
     */
    public InsertRecordTask mInsertRecordTask = null;
    public PhoneNumberTask mGetPhoneNumberTask = null;
    public ExpandableHeightGridView gridView2;
    public GridView supplierGrid;
    /**
     * Card values of the currently chosen supplier; the supplier click swaps it and hands the same
     * list to gridView2Adapter.
     */
    public List<CardValue> cardValues;
    public BuyCardConfig buyCardConfig;
    /**
     * Ordered provider ids: supplier grid position i is mapped to list_supplierId.get(i), so this
     * order has to match the order of AppConstants.supplierValues.
     */
    public List<String> list_supplierId = new ArrayList<>();
    /**
     * Card value lists keyed by provider id, filled once in onCreate.
     */
    public Map<String, List<CardValue>> map_supplierValues = new HashMap<>();

    public BuyCardFragment() {
    }

    /**
     * Opens the system picker over phone contacts; request code 1 is the one onActivityResult
     * reads the number for.
     */
    public final void startContactPicker() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    /**
     * For request 1 with RESULT_OK, reads the number of the picked row, strips whitespace and
     * turns a leading country code into a local zero; setting the field fires the TextWatcher. Any
     * failure, such as a null cursor or missing column, is printed and leaves the field as it was.
     * For a non-OK result with request 2, the picker is reopened if GET_ACCOUNTS is granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        if (getActivity() == null) {
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (intentData != null) {
                        try {
                            Uri contactData = intentData.getData();
                            Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                            try {
                                cursor.moveToFirst();
                                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                int name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                                String _phone = cursor.getString(phoneIndex);
                                // E.g. "84 912 345 678" becomes "84912345678", then "0912345678";
                                // "+84912345678" fails the first test because "84" sits at index
                                // 1, so the second branch makes it "0912345678".
                                _phone = _phone.replaceAll("\\s", "");
                                // Turn the international prefix into the local leading zero
                                if (_phone.indexOf("84") == 0) {
                                    _phone = _phone.replaceFirst("84", "0");
                                } else if (_phone.indexOf("+84") == 0) {
                                    _phone = _phone.replaceFirst("\\+84", "0");
                                }
                                String nameTemp = cursor.getString(name);
                                phoneInput.setText(_phone);
                            } finally {
                                cursor.close();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 2:
                    if (app.common.log.WalletUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS})) {
                        startContactPicker();
                    }
                    break;
            }
        }
    }


    /**
     * Enables the button only when the raw field text is 10 or 11 characters long,
     * WalletUtils.detectCarrier returns a non-empty code, selectedAmount is positive and a
     * supplier is set. This mirrors the continue handler's checks, but it counts the text
     * untrimmed, so spaces count toward the length here. It is called after every change to those
     * inputs.
     */
    public final void updateContinueButton() {
        if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() < 10 || phoneInput.getText().toString().length() > 11 || selectedAmount <= 0 || "".equalsIgnoreCase(supplierValue) || WalletUtils.detectCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")) {
            continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
            continueButton.setClickable(false);
        } else {

            continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
            continueButton.setClickable(true);
        }

    }

    /**
     * Loads the numbers saved under partnerCode and serviceId from CustomerDao on a worker thread,
     * then puts the first one into the field and offers all of them as drop-down suggestions.
     */
    public class ProviderLookupTask extends AsyncTask<String, Void, List<Customer2>> {
        public String partnerCode;
        public String serviceId;

        @Override
        public void onPreExecute() {

        }

        public ProviderLookupTask(String partnerCode, String serviceId) {
            this.partnerCode = partnerCode;
            this.serviceId = serviceId;
        }

        @Override
        public List<Customer2> doInBackground(String... params) {
            return new CustomerDao(getActivity()).getCustomersByServiceAndType(partnerCode, serviceId);
        }

        /**
         * With at least one record, the first customerId goes through setPhoneNumber (failures are
         * ignored) and every id becomes a suggestion, then the method returns. With no records or
         * a null list, savedPhone is kept only for a logged-in session and otherwise cleared. It
         * is then passed to setPhoneNumber, which ignores an empty value.
         */
        @Override
        public void onPostExecute(List<Customer2> customer) {
            mProviderLookupTask = null;
            if (customer != null) {
                if (customer.size() > 0) {
                    try {
                        setPhoneNumber(customer.get(0).customerId);
                    } catch (Exception ignored) {

                    }
                    List<String> list = new ArrayList<>();
                    for (Customer2 c : customer) {
                        list.add(c.customerId);
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, list.toArray(new String[0]));
                    phoneInput.setAdapter(arrayAdapter);
                    return;
                } else {
                    if (SessionManager2.getInstance(getActivity()).isLoggedIn() && savedPhone != null) {


                    } else {
                        savedPhone = "";

                    }
                }
            } else {
                if (SessionManager2.getInstance(getActivity()).isLoggedIn() && savedPhone != null) {
                } else {
                    savedPhone = "";
                }
            }
            setPhoneNumber(savedPhone);
        }

        @Override
        public void onCancelled() {
            mProviderLookupTask = null;
        }
    }

    /**
     * Writes the number only when detectCarrier maps it to one of the four listed codes; null,
     * empty or unrecognised numbers leave the field untouched. detectCarrier is evaluated again
     * for each comparison, up to four times.
     */
    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
            boolean isDetected = WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("GPC") || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("VMS") || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("VIETEL") || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("HTC");
            if (isDetected) {
                phoneInput.setText(phoneNumber);
            }
        }
    }

    /**
     * Fetches text from AppConstants.webBaseUrl while a LoadingDialog shows. A result that starts
     * with "84" after trimming becomes a local number, e.g. "84912345678" becomes "0" +
     * "912345678" = "0912345678". A failed fetch leaves "", and results of "" or "null" are
     * ignored.
     */
    public class PhoneNumberTask extends AsyncTask<String, Void, String> {
        /**
         * Built when the task object is created, so the task has to be constructed while the
         * fragment has a context.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(getContext());



        @Override
        public String doInBackground(String... params) {

            String msisdn = "";
            try {
                msisdn = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppHelper.logConcatStrings("day====", msisdn, "------OUT MSISDN");
            return msisdn;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String tempMSISDN) {
            mGetPhoneNumberTask = null;
            progressDialog.dismiss();
            if (tempMSISDN != null && !"".equalsIgnoreCase(tempMSISDN) && !"null".equalsIgnoreCase(tempMSISDN) && tempMSISDN.trim().startsWith("84")) {
                setPhoneNumber(AppHelper
                        .newBuilderFromString("0")
                        .append(tempMSISDN.trim().substring(2))
                        .toString());
            }
        }

        @Override
        public void onCancelled() {
            mGetPhoneNumberTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * Saves the phone number as a customer record on a worker thread unless a matching record
     * exists. The computed result is 0 for an existing record, the value from insertCustomer for a
     * new one, and -1 if the lookup or insert throws; what is returned is whatever
     * AppHelper.logLongSum yields for it.
     */
    public class InsertRecordTask extends AsyncTask<String, String, Long> {
        public final String partnerCode;
        public final String phoneNumber;
        public final String serviceId;

        @Override
        public void onPreExecute() {

        }

        public InsertRecordTask(String partnerCode, String phoneNumber, String serviceId) {
            this.partnerCode = partnerCode;
            this.phoneNumber = phoneNumber;
            this.serviceId = serviceId;
        }

        @Override
        public Long doInBackground(String... params) {

            long result = -1;
            try {
                if (queryRecord(partnerCode, phoneNumber, serviceId) != null)
                    result = 0;
                else
                    result = insertRecord(partnerCode, phoneNumber, serviceId);
            } catch (Exception ignored) {

            }
            return AppHelper
                    .logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(Long result) {
            mInsertRecordTask = null;
            Log.e("------OUTresult-----", result + "");

            if (result <= 0) {

            }
        }

        @Override
        public void onCancelled() {
            mInsertRecordTask = null;
        }
    }


    /**
     * Creates a new CustomerDao for each call and passes an empty string as the fourth field; it
     * runs on the worker thread of InsertRecordTask.
     */
    public long insertRecord(String partnerCode, String phoneNumber, String serviceId) {

        CustomerDao dao = new CustomerDao(getActivity());
        long result = dao.insertCustomer(partnerCode, phoneNumber, serviceId, "");
        AppHelper
                .logStringLong("===========: ", result, "devlog");
        return result;
    }

    /**
     * A null result means no record matches all three keys, which makes InsertRecordTask insert
     * one.
     */
    public Customer2 queryRecord(String partnerCode, String phoneNumber, String serviceId) {

        CustomerDao dao = new CustomerDao(getActivity());

        Customer2 customer = dao.findCustomerByType(partnerCode, phoneNumber, serviceId);
        Log.e("devlog", "===========: " + customer);
        return customer;
    }

    /**
     * Runs the task on the thread pool but blocks the calling (UI) thread on get() until it
     * finishes, so the record exists before the continue handler starts the next activity. If a
     * task is already pending it returns without starting another. Interruption or execution
     * errors from get() are only logged.
     */
    public final void insertRecordAsync(String partnerCode, String phoneNumber, String serviceId) {
        if (mInsertRecordTask != null) {
            return;
        }
        mInsertRecordTask = new InsertRecordTask(partnerCode, phoneNumber, serviceId);
        try {
            AsyncTask<String, String, Long> _task = mInsertRecordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            _task.get();
        } catch (Exception e) {
            AppHelper
                    .logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
        }

    }

    /**
     * Copies the session phone into savedPhone, then parses the stored service config and, for
     * each group, takes its first service whose code equals BUYCARD ignoring case. For every
     * provider in that entry's embedded JSON it builds one CardValue per listed price, with a
     * discounted value from promotion_wallet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        String currentPhone = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();

        // savedPhone may be null here; onCreateView and ProviderLookupTask both check for null
        // before using it.
        savedPhone = currentPhone;

        storage = new AppPreferences(getContext());

        ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(storage.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                            // One try covers the whole provider loop, so a malformed config or a
                            // non-numeric price drops that provider and every later one, while the
                            // providers already added stay; if any were added, the fallback below
                            // is skipped.
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    buyCardConfig = new Gson().fromJson(serviceConfig.getConfig(), BuyCardConfig.class);
                                    if (buyCardConfig != null && buyCardConfig.listProvider != null && !buyCardConfig.listProvider.isEmpty()) {
                                        for (BuyCardProvider provider : buyCardConfig.listProvider) {
                                            List<CardValue> cardValues ;
                                            cardValues = new ArrayList<>();
                                            // promotion_wallet is a percentage; parsing throws for
                                            // null or non-numeric text and lands in the catch
                                            // below.
                                            float promotion_wallet = Float.valueOf(provider.promotion_wallet);
                                            for (String amount : provider.listPrice) {
                                                int value = Integer.valueOf(amount);
                                                CardValue cardValue = new CardValue();
                                                cardValue.setValue(value);
                                                // E.g. value 100000 with promotion 2.5: 100000 -
                                                // 100000 * 2.5 / 100 = 97500; the int cast drops any
                                                // fraction, so 99999 with 2.5 gives 97499.
                                                float discount_value = (float) value - (float) value * promotion_wallet / 100;
                                                cardValue.setDiscountValue((int) discount_value);
                                                cardValues.add(cardValue);
                                            }
                                            list_supplierId.add(provider.providerId);
                                            map_supplierValues.put(provider.providerId, cardValues);
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                            break;
                        }
                    }
                }
            }
        }

        // No provider config: use the built-in price list for every carrier
        if (map_supplierValues.size() <= 0) {
            // All three ids share the one AppConstants.cardValues list, and they are added to
            // list_supplierId in the order the supplier grid positions are mapped.
            map_supplierValues.put("VNP", AppConstants.cardValues);
            map_supplierValues.put("MB", AppConstants.cardValues);
            map_supplierValues.put("VTL", AppConstants.cardValues);
            list_supplierId.add("VNP");
            list_supplierId.add("MB");
            list_supplierId.add("VTL");
        }
        // The card value grid starts with the list stored under "VNP".
        cardValues = map_supplierValues.get("VNP");

    }

    /**
     * Inflates the layout only on the first call and caches it in rootView; later calls return the
     * same view without wiring listeners again, so the fields set here keep pointing at the cached
     * widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.buycard_fragment_main, container, false);

            // Loaded from the app's assets and applied only to phoneInput.
            Typeface bold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

            ImageView backBtn = rootView.findViewById(AppResources.ViewIds.ivBack);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            supplierLayout = rootView.findViewById(AppResources.ViewIds.lnCardSupplier);
            alertTitle = rootView.findViewById(AppResources.ViewIds.alertTitle);
            final TextView sumAmountText = rootView.findViewById(AppResources.ViewIds.tvSumAmount);
            phoneInput = rootView.findViewById(AppResources.ViewIds.tvReceivePhone);
            phoneInput.setTypeface(bold);

            warningMobilePhone = rootView.findViewById(AppResources.ViewIds.tvWarningMobilePhone);

            ImageView contactButton = rootView.findViewById(AppResources.ViewIds.ivContact);
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without both permissions, asks for them through the hosting activity with
                    // request code 200; the picker is not opened from here, so the user taps again
                    // once they are granted.
                    if (app.common.log.WalletUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS})) {
                        startContactPicker();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });
            continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
            // Checks the input in a fixed order (empty number, length or unknown carrier, no
            // supplier, no amount) and shows the message of the first failure in a MessageDialog
            // after focusing the related view. On success it hides the keyboard, saves the number
            // and opens ActivityPaymentMethodSelection.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean cancel = false;
                    View focusView = null;
                    String errorMessage = "";

                    int sumAmount = selectedAmount;

                    phoneInput.setError(null);
                    String phoneNumber = phoneInput.getText().toString().trim();

                    // Spaces are removed after trimming, so "091 234 5678" passes as 10 digits
                    // here even though updateContinueButton counts its 12 raw characters.
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                    if (TextUtils.isEmpty(phoneNumber)) {
                        cancel = true;
                        focusView = phoneInput;
                        errorMessage = "B\u1ea1n vui l\u00f2ng nh\u1eadp s\u1ed1 thu\u00ea bao";
                    } else if (phoneNumber.length() < 10 || phoneNumber.length() > 11 || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("")) {
                        cancel = true;
                        focusView = phoneInput;
                        errorMessage = "S\u1ed1 thu\u00ea bao kh\u00f4ng \u0111\u00fang.\nB\u1ea1n vui l\u00f2ng ki\u1ec3m tra l\u1ea1i";
                    } else if (supplierValue.equalsIgnoreCase("")) {
                        cancel = true;
                        focusView = supplierGrid;
                        errorMessage = "Vui l\u00f2ng ch\u1ecdn nh\u00e0 m\u1ea1ng.";
                    } else if (sumAmount <= 0) {
                        cancel = true;
                        focusView = gridView2;
                        errorMessage = "Vui l\u00f2ng ch\u1ecdn m\u1ec7nh gi\u00e1.";
                    }

                    if (cancel) {
                        focusView.requestFocus();
                        MessageDialog alertDlg = new MessageDialog(getContext());
                        alertDlg.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                        alertDlg.setTitle(getString(AppResources.StringIds.error_dialog_title));
                        alertDlg.setMessage(errorMessage);
                        NoOpListenerH noOpListenerH = new NoOpListenerH();
                        alertDlg.okButton
                                .setOnClickListener(new MessageDialog.DialogButtonListener(alertDlg, noOpListenerH));
                        alertDlg.show();
                    } else {

                        if (getView() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }

                        Intent intent;
                        selectedCardIndex = 4;
                        selectedSupplierIndex = 0;
                        try {
                            // Saved with the same "VNPT" and "10" keys that ProviderLookupTask
                            // reads, so the number comes back as a suggestion later; this call
                            // blocks until the insert finishes.
                            insertRecordAsync("VNPT", phoneNumber, "10");
                        } catch (Exception ignored) {

                        }

                        intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        // The payment screen receives the number with its spaces removed, the
                        // supplier and the int amount under these keys.
                        intent.putExtra("serviceType", "37");
                        intent.putExtra("paymentType", "BUYCARD");
                        intent.putExtra("receivePhone", phoneNumber);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("sumAmount", sumAmount);
                        startActivity(intent);
                    }
                }
            });
            continueButton.setClickable(false);
            // Shared with SupplierAdapter; the click handler ignores a supplier whose value is a
            // key in this map.
            final HashMap<Integer, Integer> supplierSelectedViews = new HashMap<>();

            supplierGrid = (GridView) rootView.findViewById(app.res2.ViewIds.gridSupplier);
            int slectectedItem = 0;
            List<Integer> selectedItems = new ArrayList<>();
            selectedItems.add(slectectedItem);
            // Preselects supplier 0 so supplierValue is non-empty from the start.
            supplierValue = AppConstants.supplierValues.get(slectectedItem).getValue();
            supplierName = AppConstants.supplierValues.get(slectectedItem).getSupplier();
            final TextView _priceTextView = sumAmountText;
            final SupplierAdapter supplierAdapter = new SupplierAdapter(AppConstants.supplierValues, supplierSelectedViews, getActivity(), selectedItems);
            supplierGrid.setAdapter(supplierAdapter);
            // Hides the keyboard, clears the highlight on the grid child at selectedSupplierIndex
            // and drops the adapter's first selected position, then highlights the clicked item
            // and stores its value and name. The card list switches to the provider at the same
            // position, keeping the card index: with index 4 and a new list of 3 entries the
            // amount becomes 0, the total shows "0" and the button is disabled. Exceptions are
            // logged under TAG.
            supplierGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        if (!supplierSelectedViews.containsKey(AppConstants.supplierValues.get(position).getValue())) {
                            if (selectedSupplierIndex != -1) {
                                // getChildAt counts visible children, so this matches the adapter
                                // position only while the grid shows its items from position 0.
                                SupplierGridItemView selectedView = (SupplierGridItemView) supplierGrid.getChildAt(selectedSupplierIndex);

                                selectedView.updateBackground(false, false);
                                supplierAdapter.selectedPositions.remove(supplierAdapter.selectedPositions.get(0));
                            }

                            selectedSupplierIndex = position;
                            if (selectedSupplierIndex == position) {
                                ((SupplierGridItemView) view).updateBackground(true, false);
                                supplierAdapter.selectedPositions.add(position);

                                updateContinueButton();
                                supplierValue = AppConstants.supplierValues.get(position).getValue();
                                supplierName = AppConstants.supplierValues.get(position).getSupplier();
                            }

                            supplierAdapter.notifyDataSetChanged();
                            // Relies on list_supplierId having an entry for every supplier grid
                            // position.
                            cardValues = map_supplierValues.get(list_supplierId.get(position));
                            selectedAmount = selectedCardIndex >= 0 && selectedCardIndex < cardValues.size() ? cardValues.get(selectedCardIndex).getValue() : 0;
                            _priceTextView.setText(priceFormatter.format(selectedAmount) + "\u0111");
                            updateContinueButton();
                            // The adapter gets the new list directly and is refreshed so the card
                            // value grid redraws with it.
                            gridView2Adapter.cardValues = cardValues;
                            gridView2Adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                        AppHelper
                                        .logExceptionMessage(e, AppHelper.newBuilderFromString("ex=="), TAG);
                    }
                }
            });

            gridView2 = (ExpandableHeightGridView) rootView.findViewById(AppResources.ViewIds.grid);
            // Default amount from index 4, matching selectedCardIndex; the total then shows "0"
            // until the TextWatcher sees a valid number.
            selectedAmount = cardValues.get(4).getValue();
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(priceFormatter, selectedAmount, new StringBuilder(), "\u0111"));
            sumAmountText.setText("0\u0111");
            // For empty text, hides the supplier row and the warning and shows a zero total. For
            // text with no detected carrier or under 10 characters, hides the suppliers, shows
            // alertTitle and shows a zero total. Otherwise it shows the suppliers with the
            // formatted selectedAmount and hides alertTitle. Each change then refreshes the button
            // state.
            phoneInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    try {
                        if (s.toString().equals("")) {
                            sumAmountText.setText("0\u0111");
                            supplierLayout.setVisibility(View.GONE);
                            warningMobilePhone.setVisibility(View.GONE);
                        } else {
                            if (WalletUtils.detectCarrier(s.toString()).equalsIgnoreCase("") || s.toString().length() < 10) {
                                supplierLayout.setVisibility(View.GONE);

                                sumAmountText.setText("0\u0111");
                                alertTitle.setVisibility(View.VISIBLE);
                            } else {
                                supplierLayout.setVisibility(View.VISIBLE);
                                sumAmountText.setText(priceFormatter.format(selectedAmount) + "\u0111");
                                alertTitle.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {
                    }
                    updateContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // A logged-in session's phone is set directly, without the carrier check in
            // setPhoneNumber. Otherwise, on a mobile network the number is fetched with a
            // five-second limit; on any other network it comes from the saved records.
            if (savedPhone != null && SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                phoneInput.setText(savedPhone);
            } else {
                if (WalletUtils.getNetworkTypeFromActivity(getActivity()).equalsIgnoreCase("MOBILE")) {
                    mGetPhoneNumberTask = new PhoneNumberTask();
                    try {
                        mGetPhoneNumberTask.execute();
                        // Stop waiting for the number lookup after five seconds
                        new CountDownTimer(5000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // The running task is cancelled, so its onPostExecute no longer
                                // fills the number, and onCancelled clears mGetPhoneNumberTask and
                                // dismisses the dialog at once.
                                if (mGetPhoneNumberTask != null) {
                                    mGetPhoneNumberTask.cancel(true);
                                    mGetPhoneNumberTask.onCancelled();
                                }
                            }
                        }.start();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    // Reads the records under the same "VNPT"/"10" keys the continue handler saves
                    // to.
                    new ProviderLookupTask("VNPT", "10").execute();
                }
            }


            final TextView promotionText = rootView.findViewById(AppResources.ViewIds.tvPromotion);
            // Shared with CardValueAdapter; a card value click is ignored when the clicked value
            // is a key in this map.
            final HashMap<Integer, Integer> selectedViews = new HashMap<>();

            // The adapter starts with the list chosen in onCreate; the supplier click later
            // replaces it through gridView2Adapter.cardValues.
            gridView2Adapter = new CardValueAdapter(cardValues, selectedViews, getActivity(), true);
            gridView2.setAdapter(gridView2Adapter);
            gridView2.setExpanded(true);
            // Works like the supplier click: clears the highlight at selectedCardIndex and the
            // adapter's first selected position, highlights the clicked item, stores its value as
            // selectedAmount and shows it, e.g. 50000 as "50,000" with the suffix. Exceptions are
            // logged under TAG.
            gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {

                        if (!selectedViews.containsKey(cardValues.get(position).getValue())) {


                            if (selectedCardIndex != -1) {
                                PriceGridItemView selectedView = (PriceGridItemView) gridView2.getChildAt(selectedCardIndex);

                                selectedView.applyState(false, false);
                                gridView2Adapter.selectedPositions.remove(gridView2Adapter.selectedPositions.get(0));
                            }

                            selectedCardIndex = position;
                            if (selectedCardIndex == position) {
                                ((PriceGridItemView) view).applyState(true, false);
                                selectedAmount = cardValues.get(position).getValue();
                                updateContinueButton();

                                _priceTextView.setText(priceFormatter.format(selectedAmount) + "\u0111");
                                gridView2Adapter.selectedPositions.add(position);

                            }

                            gridView2Adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        AppHelper
                                        .logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }
                }
            });


            // Sets the button state once all widgets exist; a phone set earlier in this method has
            // already triggered it through the TextWatcher.
            updateContinueButton();
        }
        return rootView;
    }
}

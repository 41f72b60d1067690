/*
 * Screen for topping up a mobile phone: the user enters or picks a receiving number, chooses an
 * amount from a grid, and continues to the payment-method screen. onCreate builds the amount list
 * from the cached service config (the TOPUP entry, discounted by its wallet promotion) or falls
 * back to a constant list. onCreateView wires the views once and prefills the number from the
 * session, a network MSISDN lookup or locally stored numbers. Background tasks share the
 * fragment's fields and deliver numbers through setPhoneNumber. selectedPosition and
 * selectedAmount hold the grid choice, and updateContinueButton is rerun whenever they or the
 * phone text change.
 */
package app.payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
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

import app.bill.history.adapter.CardValueAdapter;
import app.bill.history.adapter.PriceGridItemView;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.json.JsonParser;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class TopUpFragment extends Fragment {
    private static final String TAG = TopUpFragment.class.getSimpleName();

    private View rootView;

    private Button continueButton;
    private ExpandableHeightGridView amountGrid;
    private List<CardValue> cardValues;
    /**
     * Grid index of the preselected amount; 4 picks the fifth value, and onCreateView resets it to
     * -1 (no selection) when the list has fewer than five entries.
     */
    private int selectedPosition = 4;
    /**
     * Face value of the chosen amount; 0 means nothing is chosen, which keeps the continue button
     * disabled and makes its click do nothing.
     */
    private int selectedAmount = 0;
    /**
     * Supplier name and code are filled from the detected carrier on each continue click and
     * passed to the payment screen.
     */
    private String supplierName = "";
    private String supplierCode = "";
    private TextView warningTitle;
    private TextView phoneWarningView;
    private LinearLayout cardSupplierLayout;
    /**
     * Non-null only while an insert is pending: the continue click creates one only when this is
     * null, and the task clears it when it finishes or is cancelled.
     */
    private InsertTask insertTask = null;
    private LookupTask lookupTask = null;
    /**
     * Set while the MSISDN lookup runs; the five-second timer checks it to decide whether there is
     * still a lookup to cancel.
     */
    private MsisdnTask msisdnTask = null;

    /**
     * Formats amounts with grouping separators and no decimals, e.g. 50000 becomes 50,000 where
     * the locale groups with commas; callers append the currency sign.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("###,###");
    private SessionManager2 walletManager = SessionManager2.getInstance(getActivity());

    /**
     * Phone number from the session, used to prefill the input; LookupTask clears it when the user
     * is not logged in and no stored number is found.
     */
    private String lastPhone = "";
    private AutoCompleteTextView phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String username = walletManager.getUsername();
        final String customerId = walletManager.getUserId();
        final String email = walletManager.getEmail();
        lastPhone = walletManager.getPhone();
        final String balance = walletManager.getAvailableBalance2();
        // The cached service configuration lives under the configService key of this preferences
        // file; a missing key hands null to the parser.
        final SharedPreferences settings = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        ConfigServiceResponse response = AppHelper.newConfigServiceHelper().fromJson(settings.getString("configService",null), ConfigServiceResponse.class);
        // Walks every service group looking for the service whose code is TOPUP; its JSON config
        // supplies the list of prices and the wallet promotion percentage.
        if(response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
            for(ServiceGroup item : response.getListServiceGroup()) {
                if(item != null && item.getListService() != null && item.getListService().size() > 0) {
                    for(ServiceConfig entry : item.getListService()) {
                        if(entry.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            try {
                                if(entry.getConfig() != null) {
                                    BuyCardProvider cardsConfig = new JsonParser().parse(entry.getConfig(), BuyCardProvider.class);
                                    if(cardsConfig != null && cardsConfig.listPrice != null) {
                                        List<CardValue> cardValues = new ArrayList<>();
                                        // promotion_wallet is a percentage; a non-numeric
                                        // promotion or price throws and is caught below, leaving
                                        // this.cardValues unchanged.
                                        float promotion = Float.valueOf(cardsConfig.promotion_wallet);

                                        for(String priceText : cardsConfig.listPrice) {
                                            int price = Integer.valueOf(priceText);
                                            CardValue card = new CardValue();
                                            card.setValue(price);
                                            // Discounted price is the price minus promotion
                                            // percent of it, truncated to int: price 100000 with
                                            // promotion 2.5 gives 100000 - 2500 = 97500.
                                            card.setDiscountValue((int)(price - (price * promotion / 100)));
                                            cardValues.add(card);
                                        }

                                        // Assigned only after every price has parsed, so a failure
                                        // partway through never leaves a half-built list.
                                        this.cardValues = cardValues;
                                    }
                                }
                                // break leaves only the inner loop: groups after this one are
                                // still scanned, and a later TOPUP entry with prices would replace
                                // this list.
                                break;
                            }catch (Exception ex) {
                                // A malformed config is dropped the same way; the fallback below
                                // then applies if nothing usable was read.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // No usable TOPUP config (missing, unparsable, or with an empty price list) falls back to
        // the built-in amount list in AppConstants.
        if(this.cardValues == null || this.cardValues.isEmpty()) {
            this.cardValues = AppConstants.cardValues;
        }
    }

    /**
     * Stores the number for this partner and service type in the local customer table through
     * CustomerDao, with an empty fourth argument, and returns the DAO's result; called from
     * InsertTask's background thread.
     */
    public long insertRecord(String partnerCode, String customerId, String serviceCode) {
        CustomerDao customerDao = new CustomerDao(getActivity());
        long resultInsert = customerDao.insertCustomer(partnerCode, customerId, serviceCode,"");
        AppHelper.logStringLong("===========: ", resultInsert, "devtag");
        return resultInsert;
    }

    /**
     * Looks up a stored entry for the same partner, number and service type; InsertTask treats a
     * null result as not yet stored.
     */
    public Customer2 findRecord(String partnerCode, String customerId, String serviceCode) {
        CustomerDao customerDao = new CustomerDao(getActivity());
        Customer2 customerInfo = customerDao.findCustomerByType(partnerCode, customerId, serviceCode);
        Log.e("devtag", "===========: " + customerInfo);
        return customerInfo;
    }

    /**
     * Remembers a topped-up number locally so later visits can suggest it, inserting only when
     * findRecord finds nothing. Its result is the insert result, 0 when the number is already
     * stored, or -1 when the lookup or insert threw.
     */
    @SuppressLint("StaticFieldLeak")
    private class InsertTask extends AsyncTask<String, String, Long> {
        private final String partnerCode;
        private final String phoneNumber;
        private final String serviceType;

        InsertTask(String partnerCode, String phoneNumber, String serviceType) {
            this.partnerCode = partnerCode;
            this.phoneNumber = phoneNumber;
            this.serviceType = serviceType;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            insertTask = null;
        }

        @Override
        protected Long doInBackground(String... params) {
            // -1 stays as the result when findRecord or insertRecord throws, since the empty catch
            // leaves it untouched.
            long result = -1;
            try {
                Customer2 customer = findRecord(partnerCode, phoneNumber, serviceType);
                if (customer == null)
                    result = insertRecord(partnerCode, phoneNumber, serviceType);
                else
                    result = 0;
            } catch (Exception e) {
            }
            // The result passes through AppHelper.logLongSum before being returned.
            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        protected void onPostExecute(Long result) {
            // Clearing the field lets the next continue click start a new insert.
            insertTask = null;
            Log.e("------OUTresult-----", result + "");
            if (result > 0) {
            }
        }
    }

    /**
     * Loads numbers stored for a partner and service code and offers them in the phone field: the
     * first becomes the prefilled text and all become dropdown suggestions; with none, it falls
     * back to lastPhone.
     */
    @SuppressLint("StaticFieldLeak")
    private class LookupTask extends AsyncTask<String, String, List<Customer2>> {
        private String partnerCode;
        private String serviceCode;

        LookupTask(String partnerCode, String serviceCode) {
            this.partnerCode = partnerCode;
            this.serviceCode = serviceCode;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            lookupTask = null;
        }

        @Override
        protected List<Customer2> doInBackground(String... params) {
            CustomerDao customerDao = new CustomerDao(getActivity());
            // Runs on the background thread; onPostExecute handles both a null and an empty list.
            return customerDao.getCustomersByServiceAndType(partnerCode, serviceCode);
        }

        @Override
        protected void onPostExecute(List<Customer2> customerInfo) {
            lookupTask = null;
            if(customerInfo != null) {
                if(customerInfo.size() > 0) {
                    try {
                        // The first stored number is tried first; setPhoneNumber ignores it unless
                        // its carrier is one of the four supported codes, and any failure here
                        // still lets the dropdown be built.
                        setPhoneNumber(customerInfo.get(0).customerId);
                    }catch (Exception ex) {
                        //Ignore exception
                    }
                    List<String> phoneNumbers = new ArrayList<>();
                    for(Customer2 customer : customerInfo) {
                        phoneNumbers.add(customer.customerId);
                    }
                    // The suggestion adapter uses the platform's one-line dropdown layout and
                    // lists every stored number in the order returned.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, phoneNumbers.toArray(new String[] {}));
                    phoneInput.setAdapter(adapter);
                    // return skips the lastPhone fallback below, so a stored number takes priority
                    // over the session phone.
                    return;
                } else {
                    // A logged-out user gets no session phone; a logged-in user keeps it, with
                    // null turned into an empty string.
                    if(!walletManager.isLoggedIn()) {
                        lastPhone = "";
                    }else{
                        if(lastPhone == null) {
                            lastPhone = "";
                        }
                    }
                }
            } else {
                if(!walletManager.isLoggedIn()) {
                    lastPhone = "";
                }else{
                    if(lastPhone == null) {
                        lastPhone = "";
                    }
                }
            }
            // Reached only when no stored number exists; an empty lastPhone is ignored by
            // setPhoneNumber, leaving the field blank.
            setPhoneNumber(lastPhone);
        }
    }

    /**
     * Fetches a phone number from AppConstants.webBaseUrl while a loading dialog is shown;
     * onCreateView starts it only on mobile data and cancels it after five seconds.
     */
    @SuppressLint("StaticFieldLeak")
    private class MsisdnTask extends AsyncTask<String, String, String> {
        LoadingDialog loadingIndicator;

        MsisdnTask() {
            // The dialog is built from the fragment's context at construction, so the task has to
            // be created while the fragment is attached.
            loadingIndicator = new LoadingDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show();
        }

        @Override
        protected void onCancelled() {
            msisdnTask = null;
            loadingIndicator.dismiss();
        }

        @Override
        protected String doInBackground(String... params) {
            // Starts empty so a failed fetch returns an empty string, which onPostExecute rejects.
            String phoneNumber = "";
            try {
                phoneNumber = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
            }catch(Exception ex) {
                ex.printStackTrace();
            }finally {
                AppHelper.logConcatStrings("day====",phoneNumber,"------OUT MSISDN");
            }
            return phoneNumber;
        }

        @Override
        protected void onPostExecute(String phoneNumber) {
            msisdnTask = null;
            loadingIndicator.dismiss();
            // Rejects null, empty and the literal text null, then requires the trimmed reply to
            // start with 84.
            if(phoneNumber != null
                    && !"".equalsIgnoreCase(phoneNumber)
                    && !"null".equalsIgnoreCase(phoneNumber)
                    && phoneNumber.trim().startsWith("84")) {
                // The 84 prefix is replaced with a leading 0, so 84 followed by nine digits
                // becomes a ten-digit number starting with 0; other replies are ignored.
                setPhoneNumber(AppHelper.newBuilderFromString("0").append(phoneNumber.trim().substring(2)).toString());
            }
        }
    }

    /**
     * Suggestion taps need no extra handling: the AutoCompleteTextView already puts the chosen
     * number into the field, which fires the text watcher.
     */
    private AdapterView.OnItemClickListener itemClickListener = new NoOpItemClickListener();

    /**
     * Fills the phone field only for a non-empty number whose detected carrier is GPC, VMS, VIETEL
     * or HTC; any other number is dropped silently. setText fires the text watcher, so the amount
     * section and continue button update as if the number were typed.
     */
    public void setPhoneNumber(String phoneNumber) {
        if(phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
            if (WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("GPC")
                    || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("VMS")
                    || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("VIETEL")
                    || WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("HTC")) {
                phoneInput.setText(phoneNumber);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again when the fragment's view is
        // recreated, so inflation and listener wiring happen only once per fragment instance.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.topup_fragment_main, container, false);
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            Typeface faceBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");

            ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            final TextView tvSumAmount = (TextView) rootView.findViewById(AppResources.ViewIds.tvSumAmount);
            cardSupplierLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.lnCardSupplier);
            warningTitle = (TextView) rootView.findViewById(AppResources.ViewIds.alertTitle);
            phoneWarningView = (TextView) rootView.findViewById(AppResources.ViewIds.tvWarningMobilePhone);
            phoneInput = (AutoCompleteTextView) rootView.findViewById(AppResources.ViewIds.tvReceivePhone);
            phoneInput.setTypeface(face);
            ImageView ivContact = rootView.findViewById(AppResources.ViewIds.ivContact);

            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both account and contacts permissions must be granted before the picker
                    // opens; otherwise they are requested with code 200 and this tap ends without
                    // opening it.
                    if (!app.common.log.WalletUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS})) {
                        String[] permissions = new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS};
                        ActivityCompat.requestPermissions(getActivity(), permissions, 200);
                    }else {
                        pickContact();
                    }
                }
            });

            continueButton = (Button) rootView.findViewById(AppResources.ViewIds.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Repeats the button's enabled rule for the amount: with no amount chosen the
                    // click does nothing.
                    if (selectedAmount > 0) {
                        phoneInput.setError(null);
                        boolean cancel = false;
                        View focusView = null;

                        String phoneNumber = phoneInput.getText().toString();

                        // Maps the detected carrier code to the supplier code and name sent to the
                        // payment screen; an unrecognised carrier empties both, which the checks
                        // below reject.
                        if (WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("GPC")) {
                            supplierCode = "VP";
                            supplierName = "Vinaphone";
                        } else if (WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("VMS")) {
                            supplierCode = "MB";
                            supplierName = "Mobifone";
                        } else if (WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("HTC")) {
                            supplierCode = "VNM";
                            supplierName = "Vietnamobile";
                        } else if (WalletUtils.detectCarrier(phoneNumber).equalsIgnoreCase("VIETEL")) {
                            supplierCode = "VT";
                            supplierName = "Viettel";
                        } else {
                            supplierCode = "";
                            supplierName = "";
                        }

                        String message = "";

                        // Checks run in order: empty number, length outside 10 to 11 characters,
                        // then unsupported carrier; the first failure picks the message and stops
                        // the flow.
                        if (TextUtils.isEmpty(phoneNumber)) {
                            message = "Bạn vui lòng nhập số thuê bao";
                            focusView = phoneInput;
                            cancel = true;
                        } else if (phoneNumber.length() < 10 || phoneNumber.length() > 11) {
                            message = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
                            focusView = phoneInput;
                            cancel = true;
                        } else if (supplierCode.equalsIgnoreCase("")) {
                            // GMOBILE gets its own unsupported-carrier message, and an undetected
                            // carrier gets the invalid-number message.
                            String carrier = WalletUtils.detectCarrier(phoneNumber);
                            if (carrier.equalsIgnoreCase("GMOBILE")) {
                                message = AppHelper.appendTwoStrings(new StringBuilder(), "ExampleWallet không hỗ trợ nạp tiền điện thoại cho thuê bao ", "Gmobile");
                            } else if (carrier.equalsIgnoreCase("")) {
                                message = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
                            } else {
                                message = AppHelper.appendTwoStrings(new StringBuilder(), "ExampleWallet không hỗ trợ nạp tiền điện thoại cho thuê bao ", "Gmobile");
                            }
                            focusView = phoneInput;
                            cancel = true;
                        }

                        // On failure the phone field takes focus and an error dialog shows the
                        // chosen message; its OK button is bound through DialogButtonListener with
                        // a NoopAction10.
                        if (cancel) {
                            focusView.requestFocus();
                            MessageDialog dialog = new MessageDialog(getContext());
                            dialog.setButtonText(getString(AppResources.StringRes.dialog_ok_button));
                            dialog.setTitle(getString(AppResources.StringRes.error_dialog_title));
                            dialog.setMessage(message);
                            NoopAction10 action = new NoopAction10();
                            dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, action));
                            dialog.show();
                        } else {
                            if (getView() != null) {
                                // Hides the soft keyboard before leaving the screen; skipped when
                                // the fragment has no view.
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                            }

                            // Saves the number under the fixed partner code and service type 3,
                            // the same pair LookupTask reads, so it is suggested on later visits.
                            if (insertTask == null) {
                                insertTask = new InsertTask("VNPT", phoneNumber, "3");
                                try {
                                    // get() blocks this click until the insert finishes, so the
                                    // record is written before the payment screen starts; a
                                    // failure is only logged and navigation still proceeds.
                                    insertTask.execute().get();
                                }catch (Exception ex) {
                                    AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
                                }
                            }

                            // Hands the order to the payment-method screen: service type 33, the
                            // amount as sumAmount, the receiving number, supplier code and name,
                            // and payment type TOPUP.
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("serviceType", "33");
                            intent.putExtra("sumAmount", selectedAmount);
                            intent.putExtra("receivePhone", phoneNumber);
                            intent.putExtra("supplierValue", supplierCode);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("paymentType", "TOPUP");
                            startActivity(intent);
                        }
                    }
                }
            });

            // Starts disabled; updateContinueButton turns it on once the number and amount are
            // both valid.
            continueButton.setClickable(false);

            // Amounts whose value is a key in this map cannot be picked from the grid; the same
            // map is passed to CardValueAdapter.
            final HashMap<Integer, Integer> promotionDays = new HashMap<>();
            amountGrid = (ExpandableHeightGridView) rootView.findViewById(AppResources.ViewIds.grid);
            amountGrid.setExpanded(true);

            // With the default index 4 and six amounts, the fifth amount's value becomes
            // selectedAmount; with four amounts the index is out of range, so nothing is
            // preselected and the amount is 0.
            if (selectedPosition >= cardValues.size()) {
                selectedPosition = -1;
            }
            selectedAmount = selectedPosition != -1 ? cardValues.get(selectedPosition).getValue() : 0;

            // Evaluates the button now that selectedAmount is known.
            updateContinueButton();

            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, selectedAmount, new StringBuilder(), "đ"));
            tvSumAmount.setText("0đ");
            // Rechecks the number on each edit: a supported carrier with at least 10 characters
            // shows the amount section and current sum, GMOBILE and anything else show a warning
            // with a 0 sum, and an empty field hides everything.
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!s.toString().equals("")) {
                            // Length here has no upper bound; updateContinueButton additionally
                            // requires exactly 10 or 11 characters.
                            if (WalletUtils.detectCarrier(s.toString()).equalsIgnoreCase("GPC")
                                    && s.toString().length() >= 10) {
                                cardSupplierLayout.setVisibility(View.VISIBLE);
                                warningTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(selectedAmount) + "đ");
                            } else if (WalletUtils.detectCarrier(s.toString()).equalsIgnoreCase("VMS")
                                    && s.toString().length() >= 10) {
                                cardSupplierLayout.setVisibility(View.VISIBLE);
                                warningTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(selectedAmount) + "đ");
                            } else if (WalletUtils.detectCarrier(s.toString()).equalsIgnoreCase("HTC")
                                    && s.toString().length() >= 10) {
                                cardSupplierLayout.setVisibility(View.VISIBLE);
                                warningTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(selectedAmount) + "đ");
                            } else if (WalletUtils.detectCarrier(s.toString()).equalsIgnoreCase("VIETEL")
                                    && s.toString().length() >= 10) {
                                cardSupplierLayout.setVisibility(View.VISIBLE);
                                warningTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(selectedAmount) + "đ");
                            } else if (WalletUtils.detectCarrier(s.toString()).equalsIgnoreCase("GMOBILE")) {
                                tvSumAmount.setText("0đ");
                                cardSupplierLayout.setVisibility(View.GONE);
                                warningTitle.setVisibility(View.VISIBLE);
                                warningTitle.setText("ExampleWallet không hỗ trợ nạp tiền điện thoại cho thuê bao Gmobile");
                            } else {
                                tvSumAmount.setText("0đ");
                                cardSupplierLayout.setVisibility(View.GONE);
                                warningTitle.setVisibility(View.VISIBLE);
                                warningTitle.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            }
                        } else {
                            phoneWarningView.setVisibility(View.GONE);
                            tvSumAmount.setText("0đ");
                            warningTitle.setVisibility(View.GONE);
                            cardSupplierLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                    // Runs even after an exception in the branches above, keeping the button in
                    // step with the text.
                    updateContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            phoneInput.setOnItemClickListener(itemClickListener);
            // Prefill order: a logged-in session phone first; otherwise, on mobile data, a network
            // lookup of the number; otherwise numbers stored by earlier top-ups. A logged-in user
            // with an empty stored phone gets no prefill at all.
            if (walletManager.isLoggedIn() && lastPhone != null) {
                setPhoneNumber(lastPhone);
            } else {
                // The MSISDN lookup is tried only when getNetworkType reports MOBILE.
                if(WalletUtils.getNetworkType(getActivity()).equalsIgnoreCase("MOBILE")) {
                    msisdnTask = new MsisdnTask();
                    try {
                        msisdnTask.execute();

                        // stop waiting for the MSISDN lookup after five seconds
                        CountDownTimer timer = new CountDownTimer(5000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                if(msisdnTask != null) {
                                    // The AsyncTask is cancelled, so its onPostExecute no longer
                                    // fills the number; onCancelled dismisses the dialog and clears
                                    // msisdnTask at once.
                                    msisdnTask.cancel(true);
                                    msisdnTask.onCancelled();
                                }
                            }
                        };
                        timer.start();
                    }catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }else {
                    // Reads numbers saved under the same partner code and service type 3 that
                    // InsertTask writes.
                    new LookupTask("VNPT", "3").execute();
                }
            }

            final TextView tvPromotion = (TextView) rootView.findViewById(AppResources.ViewIds.tvPromotion);

            // The adapter shares cardValues and promotionDays with the click handler below, so
            // grid positions match indexes into cardValues.
            final CardValueAdapter adapter = new CardValueAdapter(cardValues, promotionDays, getActivity(), true);
            // With no preselected amount, the adapter's selection list is emptied so it agrees
            // with selectedPosition -1.
            if (selectedPosition == -1) {
                adapter.selectedPositions.clear();
            }
            // Kept in a field so the grid click handler can update the adapter's selection.
            amountAdapter = adapter;
            amountGrid.setAdapter(adapter);
            // Sizes the grid to its content once the adapter is set.
            app.common.log.WalletUtils.setGridViewHeight(amountGrid);
            // Single-choice selection: the previous cell is unchecked and removed from the
            // adapter's list, the tapped cell is checked and recorded, and the sum and button are
            // updated.
            amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        // cards listed in the promotion map cannot be selected
                        if (!promotionDays.containsKey(cardValues.get(position).getValue())) {
                            // uncheck the previously selected item
                            if (selectedPosition != -1) {
                                ((PriceGridItemView) amountGrid.getChildAt(selectedPosition)).applyState(false, false);
                                // getChildAt treats the item position as a child index, and the
                                // adapter's list is expected to hold the one previous selection at
                                // index 0; an empty list throws before selectedPosition changes,
                                // so the catch below logs it and the tap has no effect.
                                amountAdapter.selectedPositions.remove(amountAdapter.selectedPositions.get(0));
                            }
                            selectedPosition = position;
                            //check selected item
                            if (selectedPosition == position) {
                                ((PriceGridItemView) view).applyState(true, false);
                                // Example: tapping an amount worth 20000 sets selectedAmount to
                                // 20000 and the sum label to 20,000đ where commas group digits.
                                selectedAmount = cardValues.get(position).getValue();
                                updateContinueButton();
                                amountAdapter.selectedPositions.add(position);
                                tvSumAmount.setText(amountFormat.format(selectedAmount) + "đ");
                            }
                            // Redraws the cells so they reflect the adapter's updated selection
                            // list.
                            amountAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }
                }
            });
            // Scrolls the grid to the fifth item, matching the default selectedPosition.
            amountGrid.setSelection(4);

        }
        return rootView;
    }

    /**
     * Opens the platform phone picker; the chosen row comes back in onActivityResult with request
     * code 1.
     */
    private void pickContact() {
       Intent SelectContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(SelectContactIntent,1);
    }

    /**
     * Handles the picker result: reads the chosen row's number, strips formatting, turns a leading
     * 84 into 0 and puts it in the phone field, which fires the text watcher.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        Activity context = getActivity();

        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 1) {
                if (data != null) {
                    try {
                        ContentResolver cr = getActivity().getContentResolver();
                        Uri uri = data.getData();
                        // This query over all contacts only gates the step below: the picked
                        // number is read only when the contacts table has at least one row.
                        Cursor cursor = cr.query( ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if(cursor != null) {
                            if(cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                for (String columnName : cursor.getColumnNames()) {
                                }
                            }
                        }
                        if(cursor != null) {
                            if (cursor.getCount() > 0) {
                                Cursor cursor2 = getActivity().getContentResolver().query(uri, null, null, null, null);

                                if (cursor2 != null) {
                                    if (cursor2.getCount() > 0) {
                                        cursor2.moveToFirst();
                                        for (String columnName : cursor2.getColumnNames()) {
                                        }
                                    }
                                }
                                cursor2.moveToFirst();
                                // Column lookups on the picked phone row give the contact id,
                                // which the email query below filters by, and the raw number.
                                String id = cursor2.getString(cursor2.getColumnIndex(ContactsContract.Contacts._ID));
                                String contactId = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                                String contactName = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                String number = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                cursor2.close();

                                Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                        new String[]{contactId}, null);
                                if (emails != null) {
                                    if (emails.getCount() > 0) {
                                        emails.moveToFirst();
                                        for (String columnName : emails.getColumnNames()) {
                                            String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                        }
                                    }
                                    emails.close();
                                }
                                if(number != null) {
                                    // Normalising example: +84 123-456-789 loses its spaces, plus
                                    // sign and dashes to become 84123456789, then the prefix rule
                                    // gives 0123456789.
                                    number = number.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-","").replaceAll("#","");
                                    if(number.startsWith("84")) {
                                        number = "0" + number.substring(2);
                                    }
                                }
                                phoneInput.setText(number);
                            }
                            cursor.close();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Any non-OK result, including a cancelled picker, is only logged.
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    /**
     * Enables the continue button with the active background only when the phone text is 10 or 11
     * characters, its detected carrier is GPC, VMS, HTC or VIETEL, and an amount is chosen;
     * otherwise it gets the disabled background and becomes unclickable. Example: a ten-digit GPC
     * number with selectedAmount 50000 enables it, while the same number with selectedAmount 0
     * does not.
     */
    private void updateContinueButton() {
        Log.e("DEVTAG", AppHelper.newBuilderFromString("====SUMCARD ").append(selectedAmount).toString());
        if(!TextUtils.isEmpty(phoneInput.getText().toString())
                && (phoneInput.getText().toString().length() == 10 || phoneInput.getText().toString().length() == 11)
                && !WalletUtils.detectCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                && selectedAmount > 0
                && (WalletUtils.detectCarrier(phoneInput.getText().toString()).equalsIgnoreCase("GPC")
                        || WalletUtils.detectCarrier(phoneInput.getText().toString()).equalsIgnoreCase("VMS")
                        || WalletUtils.detectCarrier(phoneInput.getText().toString()).equalsIgnoreCase("HTC")
                        || WalletUtils.detectCarrier(phoneInput.getText().toString()).equalsIgnoreCase("VIETEL"))) {
            continueButton.setBackgroundResource(AppResources.DrawableResources.ripple_effect_button_share);
            continueButton.setClickable (true);
        }else {
            continueButton.setBackgroundResource(AppResources.DrawableResources.ripple_effect_button_disable);
            continueButton.setClickable (false);
        }
    }

    /**
     * Set in onCreateView before the grid can be clicked.
     */
    private CardValueAdapter amountAdapter;
    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to BaseActivity's step tracking under this class's simple name; hosts
        // of other types are skipped.
        if(getActivity() instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) getActivity();
            base.trackStep(TopUpFragment.class.getSimpleName());
        }
    }
}

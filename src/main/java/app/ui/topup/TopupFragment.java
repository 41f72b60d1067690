/*
 * Phone top-up screen that gathers a receiving number and a denomination, then hands both to a
 * payment screen. onCreate builds the denomination list from a TOPUP service config cached in
 * shared preferences, and falls back to AppConstants.cardValues when that yields nothing.
 * onCreateView inflates and wires the view once, then prefills the number from the fragment
 * arguments, the session phone, a number detected over mobile data (MsisdnFetchTask), or saved
 * customer records (LookupTask). refreshContinueButton re-evaluates the number and selectedAmount
 * after each text change or grid pick. On continue, the carrier is mapped to a supplier code, the
 * number is saved locally through InsertTask, and either the wallet payment detail or the payment
 * method selection screen is started.
 */
package app.ui.topup;

import android.app.Activity;
import android.text.InputType;
import com.google.gson.Gson;
import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bill.history.adapter.CardValueAdapter;
import app.bill.history.adapter.PriceGridItemView;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteEditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class TopupFragment extends Fragment {
    public static final String TAG = TopupFragment.class.getSimpleName();
    /**
     * Built in onCreateView over cardValues; its selectedPositions list is kept in step with
     * selectedIndex by the grid click handler.
     */
    public CardValueAdapter adapter;
    /**
     * Filled in onCreate and never replaced afterwards; grid positions and selectedIndex both
     * index into this list.
     */
    public List<CardValue> cardValues;
    public UIV3Button continueButton;
    public ExpandableHeightGridView gridView;
    /**
     * Cleared when a LookupTask finishes or is cancelled.
     */
    public LookupTask lookupTask;
    public UIV3NavigationBar navigationBar;
    public View rootView;

    public TextView alertTitleView;
    public TextView warningView;
    public UIV3AutocompleteEditTextBox phoneInput;

    /**
     * Face value of the chosen denomination; 0 means nothing is chosen, which keeps the continue
     * button disabled.
     */
    public int selectedAmount = 0;
    /**
     * Grid position of the chosen denomination, or -1 for none; the default of 4 picks the fifth
     * entry if the list has one.
     */
    public int selectedIndex = 4;
    /**
     * Set together with supplierValue on each continue click from the detected carrier; both are
     * empty for an unrecognised carrier, which blocks navigation.
     */
    public String supplierName = "";
    public String supplierValue = "";

    /**
     * Copied from the session in onCreate; LookupTask blanks it when no saved records exist and
     * the user is not logged in.
     */
    public String lastPhone = "";
    /**
     * Non-null while number detection runs; the five-second timer checks it to decide whether a
     * cancel is still needed.
     */
    public MsisdnFetchTask msisdnTask;
    /**
     * Acts as a guard so that a continue click starts a new insert only when no earlier InsertTask
     * is still held.
     */
    public InsertTask insertTask = null;
    public SessionManager2 session = SessionManager2.getInstance(getActivity());

    public TopupFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * Reads saved customer records matching the two constructor values off the UI thread, then
     * uses them to prefill the number and fill the autocomplete list.
     */
    public class LookupTask extends AsyncTask<String, Void, Object> {
        public String phone;
        public String channel;

        public LookupTask(String phone, String channel) {
            this.phone = phone;
            this.channel = channel;
        }

        @Override
        public Object doInBackground(String... params) {

            // Runs on a background thread; the constructor values are passed to the DAO in the
            // same order they were given.
            List<Customer2> records = new CustomerDao(getActivity()).getCustomersByServiceAndType(phone, channel);
            return records;
        }

        @Override
        public void onPostExecute(Object result) {
            List<Customer2> loaded = (List<Customer2>) result;
            // Clearing the reference first means the field is null however the rest of the method
            // ends.
            lookupTask = null;
            if (loaded != null) {
                if (loaded.size() > 0) {
                    try {
                        // The first record's id is only written to the field if fillPhoneIfValid
                        // accepts its carrier; any exception is swallowed so that the autocomplete
                        // list is still set.
                        String defaultNumber = loaded.get(0).customerId;
                        fillPhoneIfValid(defaultNumber);
                    } catch (Exception e) {

                    }
                    // Every record's id goes into the suggestions, the first one included.
                    ArrayList<String> phones = new ArrayList<>();
                    for (Customer2 hd : loaded) {
                        phones.add(hd.customerId);
                    }
                    phoneInput.setAutoCompleteList(phones);
                    // Returning here skips the session-phone fallback below, so saved records take
                    // priority over lastPhone.
                    return;
                } else if (!TopupFragment.this.session.isLoggedIn() || TopupFragment.this.lastPhone == null) {
                    TopupFragment.this.lastPhone = "";
                }
            } else if (!TopupFragment.this.session.isLoggedIn() || TopupFragment.this.lastPhone == null) {
                TopupFragment.this.lastPhone = "";
            }
            fillPhoneIfValid(TopupFragment.this.lastPhone);
        }

        @Override
        public void onCancelled() {
            lookupTask = null;
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Shows a loading dialog, fetches text from AppConstants.webBaseUrl, and treats a reply that
     * starts with 84 as the device's own number in international form.
     */
    public class MsisdnFetchTask extends AsyncTask<String, Void, Object> {
        public final LoadingDialog loadingOverlay;

        public MsisdnFetchTask() {
            // Built with getContext(), so the task must be created while the fragment is attached.
            this.loadingOverlay = new LoadingDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            this.loadingOverlay.show();
        }

        @Override
        public Object doInBackground(String... params) {
            String detectedMsisdn = "";
            try {
                // On any failure detectedMsisdn stays "", which onPostExecute ignores.
                detectedMsisdn = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppHelper.logConcatStrings("day====", detectedMsisdn, "------OUT MSISDN");
            return detectedMsisdn;
        }

        @Override
        public void onPostExecute(Object result) {
            String msisdn = (String) result;
            TopupFragment.this.msisdnTask = null;
            this.loadingOverlay.dismiss();
            // Empty replies and the literal text null, in any letter case, are discarded.
            if (msisdn != null && !"".equalsIgnoreCase(msisdn) && !"null".equalsIgnoreCase(msisdn)) {
                String phone = msisdn.trim();
                // Example: "84912345678" becomes "0912345678". A reply without the 84 prefix is
                // not used.
                if (phone.startsWith("84")) {
                    fillPhoneIfValid("0" + phone.substring(2));
                }
            }
        }

        @Override
        public void onCancelled() {
            // The timer in onCreateView also calls this directly after cancel(true), so the
            // reference is cleared and the overlay dismissed even before the AsyncTask reports the
            // cancellation.
            TopupFragment.this.msisdnTask = null;
            this.loadingOverlay.dismiss();
        }
    }

    /**
     * Saves the provider, phone and type triple to the local customer store unless a matching
     * record already exists.
     */
    public class InsertTask extends AsyncTask<String, Void, Object> {
        public final String phone;
        public final String provider;
        public final String type;

        public InsertTask(String provider, String phone, String type) {
            this.provider = provider;
            this.phone = phone;
            this.type = type;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(String... params) {
            // Result codes: -1 when an exception occurs, 0 when the record already existed,
            // otherwise the id returned by insertRecord.
            long lResult = -1;
            try {
                if (queryRecord(provider, phone, type) != null) {
                    lResult = 0;
                } else {
                    lResult = insertRecord(provider, phone, type);
                }

            } catch (Exception e) {
            }
            // onPostExecute casts this value to Long, so it has to arrive boxed as one.
            return AppHelper.logLongSum(lResult, "", "------OUTresult", lResult);
        }

        @Override
        public void onPostExecute(Object result) {
            Long rowId = (Long) result;

            // Clearing the reference lets the next continue click start another insert.
            insertTask = null;
            Log.e("------OUTresult-----", rowId + "");
            if (rowId <= 0) {
                rowId.longValue();
            }
        }

        @Override
        public void onCancelled() {
            insertTask = null;
        }
    }

    /**
     * Called from InsertTask's background thread; passes an empty fourth value to the DAO and
     * returns whatever id the DAO reports.
     */
    public long insertRecord(String service, String id, String type) {
        CustomerDao dao = new CustomerDao(getActivity());
        long internalId = dao.insertCustomer(service, id, type, "");
        AppHelper.logStringLong("===========: ", internalId, "devlog");
        return internalId;
    }

    /**
     * A non-null result tells InsertTask the number is already stored, so it skips the insert.
     */
    public Customer2 queryRecord(String service, String id, String type) {
        CustomerDao dao = new CustomerDao(getActivity());
        Customer2 result = dao.findCustomerByType(service, id, type);
        Log.e("devlog", "===========: " + result);
        return result;
    }

    /**
     * Handles the contact picker result for request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Any other result code, such as a cancelled picker, is only logged.
        if (resultCode == Activity.RESULT_OK) {
            String number = null;
            // Request code 1 is the one openContactPicker uses.
            if (requestCode == 1) {
                if (data != null) {
                    try {
                        Uri contactData = data.getData();
                        ContentResolver contentResolver = getActivity().getContentResolver();
                        // The picked row is read only when this query over all contacts returns at
                        // least one row; otherwise the cursor is closed and the field is left
                        // unchanged.
                        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String[] cls = cursor.getColumnNames();
                            for (String colName : cls) {
                            }
                        }
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.close();
                            // The URI returned by the picker points at a phone data row, so the
                            // row exposes NUMBER and CONTACT_ID.
                            Cursor emails = getActivity().getContentResolver().query(contactData, null, null, null, null);
                            if (emails != null && emails.getCount() > 0) {
                                emails.moveToFirst();
                                String[] emailCols = emails.getColumnNames();
                                for (String colName2 : emailCols) {
                                }
                            }
                            emails.moveToFirst();
                            String contactId = emails.getString(emails.getColumnIndex(ContactsContract.Contacts._ID));
                            String cid = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String name = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            number = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            emails.close();
                            // Looks up email rows for the same contact id read from the picked
                            // row.
                            Cursor emailCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{cid}, null);
                            if (emailCur != null && emailCur.getCount() > 0) {
                                emailCur.moveToFirst();
                                String[] emailCols = emailCur.getColumnNames();
                                for (String colName : emailCols) {
                                    String string = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                                }
                            }
                            if (emailCur != null) {
                                emailCur.close();
                            }
                            // Strips spaces, plus signs, dashes and hash marks, then turns a
                            // leading 84 into 0. Example: "+84 912-345-678" becomes "84912345678"
                            // and then "0912345678".
                            if (number != null) {
                                String byeBye = number.trim();
                                // replaceAll removes every match in one call, so each of these
                                // loops runs its body at most once.
                                while (byeBye.indexOf(" ") != -1) {
                                    byeBye = byeBye.replaceAll(" ", "");
                                }
                                while (byeBye.indexOf("+") != -1) {
                                    byeBye = byeBye.replaceAll("\\+", "");
                                }
                                while (byeBye.indexOf("-") != -1) {
                                    byeBye = byeBye.replaceAll("-", "");
                                }
                                while (byeBye.indexOf("#") != -1) {
                                    byeBye = byeBye.replaceAll("#", "");
                                }
                                number = byeBye;
                                if (byeBye.startsWith("84")) {
                                    number = "0" + byeBye.substring(2);
                                }
                            }
                            phoneInput.setContent(number);
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    /**
     * Opens the system picker over phone rows; the chosen row comes back through onActivityResult
     * with request code 1.
     */
    public final void openContactPicker() {
        Intent contactPickerIntent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    /**
     * Enables the button only when the text, stripped of spaces, has exactly 10 characters, has a
     * carrier detectCarrier recognises, and selectedAmount is positive. Example: "091 234 5678"
     * becomes "0912345678", length 10. The continue handler accepts 11 characters as well, but the
     * button is never enabled for them.
     */
    public final void refreshContinueButton() {
        boolean enableButton = true;
        if (TextUtils.isEmpty(phoneInput.getText())) {
            enableButton = false;
        } else if (phoneInput.getText().trim().replaceAll(" ", "").length() == 10) {
            enableButton = true;
            if (WalletUtils.detectCarrier(phoneInput.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")) {
                enableButton = false;
            }
        } else {
            enableButton = false;
        }
        if (selectedAmount <= 0) {
            enableButton = false;
        }
        continueButton.updateState(enableButton, enableButton);
    }

    /**
     * Writes the number into the field only for the GPC, VMS, VIETEL and HTC carrier codes. Empty
     * input, unknown carriers and GMOBILE numbers leave the field as it is, although the continue
     * handler does accept GMOBILE.
     */
    public void fillPhoneIfValid(String phone) {
        if (phone != null && !phone.equalsIgnoreCase("")) {
            boolean isValidCarrier = WalletUtils.detectCarrier(phone).equalsIgnoreCase("GPC") || WalletUtils.detectCarrier(phone).equalsIgnoreCase("VMS") || WalletUtils.detectCarrier(phone).equalsIgnoreCase("VIETEL") || WalletUtils.detectCarrier(phone).equalsIgnoreCase("HTC");
            if (isValidCarrier) {
                phoneInput.setContent(phone);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ConfigServiceResponse configServiceList;
        super.onCreate(savedInstanceState);
        session.getUserId();
        session.getAccessToken();
        session.getDeviceId();
        // lastPhone is the session number that later prefills the field for logged-in users.
        lastPhone = session.getPhoneNumber();
        session.getSessionId();
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        configServiceList = AppHelper.newConfigServiceHelper().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);

        // Searches each service group for services coded TOPUP, compared without regard to case.
        if (configServiceList != null && configServiceList.getListServiceGroup() != null && configServiceList.getListServiceGroup().size() > 0) {
            for (ServiceGroup item : configServiceList.getListServiceGroup()) {
                if (item != null && item.getListService() != null && item.getListService().size() > 0) {
                    for (ServiceConfig child : item.getListService()) {
                        if (child.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            try {
                                if (child.getConfig() != null) {
                                    Gson json = new Gson();
                                    // The service's config is itself a JSON string, holding
                                    // listPrice as price strings and promotion_wallet.
                                    BuyCardProvider res = json.fromJson(child.getConfig(), BuyCardProvider.class);
                                    if (res != null && res.listPrice != null) {
                                        List<CardValue> updateCardValues = new ArrayList<>();
                                        // promotion_wallet is a discount percentage
                                        float promotionLevel = Float.valueOf(res.promotion_wallet);
                                        for (String priceText : res.listPrice) {
                                            int price = Integer.valueOf(priceText).intValue();
                                            CardValue newVal = new CardValue();
                                            newVal.setValue(price);
                                            // Example: price=100000 and promotionLevel=2 gives 100000 - 2000 =
                                            // 98000. The int cast truncates any fraction.
                                            newVal.setDiscountValue((int) (((float) price) - (((float) price) * promotionLevel / 100.0f)));
                                            updateCardValues.add(newVal);
                                        }
                                        // The list is replaced as a whole, and only once every
                                        // price has parsed.
                                        cardValues = updateCardValues;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // This break leaves only the inner loop, so a TOPUP service in a later
                            // group is also parsed, and its list replaces the earlier one.
                            break;
                        }
                    }
                }
            }
        }
        // The built-in denominations apply when no usable TOPUP config exists or its price list is
        // empty.
        if (cardValues == null || cardValues.isEmpty()) {
            cardValues = AppConstants.cardValues;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached on the fragment, so inflation and wiring happen once; later calls
        // return the same view with its listeners and state kept.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.uiv3_topup_fragment_main, container, false);
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
            this.navigationBar = (UIV3NavigationBar) this.rootView.findViewById(ViewIds.navigation);
            this.navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override    public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            this.navigationBar.setTittle("Nạp Tiền Điện Thoại");
            LinearLayout supplierLayout = (LinearLayout) this.rootView.findViewById(ViewIds.lnCardSupplier);
            this.alertTitleView = (TextView) this.rootView.findViewById(ViewIds.alertTitle);
            this.warningView = (TextView) this.rootView.findViewById(ViewIds.tvWarningMobilePhone);
            this.phoneInput = (UIV3AutocompleteEditTextBox) this.rootView.findViewById(ViewIds.tvReceivePhone);
            this.phoneInput.setFilters(12);
            this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.phoneInput.setTextTittle(getString(StringIds.text_account));
            this.phoneInput.setHint("Nhập " + getString(StringIds.text_account).toLowerCase());
            ((ImageView) this.rootView.findViewById(ViewIds.ivContact)).setOnClickListener(new View.OnClickListener() {
                @Override    public void onClick(View v) {
                    // The picker opens only when both permissions are already granted; otherwise
                    // they are requested with code 200 and the picker is not opened from this
                    // path.
                    String[] phoneContactPermission = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS};
                    if (app.common.log.WalletUtils.hasPermissions(getActivity(), phoneContactPermission)) {
                        openContactPicker();
                        return;
                    }
                    androidx.core.app.ActivityCompat.requestPermissions(getActivity(), phoneContactPermission, 200);
                }
            });
            this.continueButton = (UIV3Button) this.rootView.findViewById(ViewIds.button_continue);
            // Disabled until refreshContinueButton below has checked the prefilled state.
            this.continueButton.updateState(false, false);
            this.continueButton.setOnClickListener(new View.OnClickListener() {
                @Override    public void onClick(View v) {
                    // Clicks are ignored while no denomination is chosen.
                    if (TopupFragment.this.selectedAmount > 0) {
                        String receivePhone = TopupFragment.this.phoneInput.getText().trim().replaceAll(" ", "");
                        // Maps carrier codes to supplier codes and display names: GPC to
                        // VP/Vinaphone, VMS to MB/Mobifone, HTC to VNM/Vietnamobile, VIETEL to
                        // VT/Viettel, and GMOBILE to GM/Gmobile.
                        if (WalletUtils.detectCarrier(receivePhone).equalsIgnoreCase("GPC")) {
                            TopupFragment.this.supplierValue = "VP";
                            TopupFragment.this.supplierName = "Vinaphone";
                        } else if (WalletUtils.detectCarrier(receivePhone).equalsIgnoreCase("VMS")) {
                            TopupFragment.this.supplierValue = "MB";
                            TopupFragment.this.supplierName = "Mobifone";
                        } else if (WalletUtils.detectCarrier(receivePhone).equalsIgnoreCase("HTC")) {
                            TopupFragment.this.supplierValue = "VNM";
                            TopupFragment.this.supplierName = "Vietnamobile";
                        } else if (WalletUtils.detectCarrier(receivePhone).equalsIgnoreCase("VIETEL")) {
                            TopupFragment.this.supplierValue = "VT";
                            TopupFragment.this.supplierName = "Viettel";
                        } else if (WalletUtils.detectCarrier(receivePhone).equalsIgnoreCase("GMOBILE")) {
                            TopupFragment.this.supplierValue = "GM";
                            TopupFragment.this.supplierName = "Gmobile";
                        } else {
                            TopupFragment.this.supplierValue = "";
                            TopupFragment.this.supplierName = "";
                        }
                        int sumAmount = TopupFragment.this.selectedAmount;
                        // The number fails when it is empty, shorter than 10 or longer than 11
                        // characters, or has no supplier. Example: a 9-digit number shows the
                        // alert instead of navigating.
                        boolean kiemTraLoi = TextUtils.isEmpty(receivePhone) || receivePhone.length() < 10 || receivePhone.length() > 11 || TopupFragment.this.supplierValue.equalsIgnoreCase("");
                        if (!kiemTraLoi) {

                            if (TopupFragment.this.getView() != null) {
                                ((InputMethodManager) TopupFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TopupFragment.this.getView().getWindowToken(), 0);
                            }
                            if (TopupFragment.this.insertTask == null) {
                                insertTask = new InsertTask("VNPT", receivePhone, "3");
                                try {
                                    // get() blocks the UI thread until the background save
                                    // finishes, so the record is stored before the payment screen
                                    // starts. Exceptions are only logged and navigation still
                                    // proceeds.
                                    insertTask.execute(new String[0]).get();
                                } catch (Exception e) {
                                    AppHelper.logExceptionMessage(e, new StringBuilder().append("insertSqlLite=="), "==exception");
                                }
                            }

                            // With the wallet channel enabled, the payment detail screen opens
                            // with wallet payment preselected. Otherwise the method selection
                            // screen receives the same core extras without the wallet fields.
                            if (app.common.log.WalletUtils.isWalletChannelEnabled(getContext())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("serviceType", "33");
                                bundle.putInt("sumAmount", sumAmount);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", TopupFragment.this.supplierValue);
                                bundle.putString("supplierName", TopupFragment.this.supplierName);
                                bundle.putString("paymentType", "TOPUP");
                                bundle.putString("bankName", "Tài khoản ví điện tử");
                                bundle.putBoolean("isWallet", true);
                                bundle.putString("paymentSelected", "WALLET");
                                bundle.putInt("channelId", 1);
                                Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                                intent.putExtras(bundle);
                                TopupFragment.this.startActivity(intent);
                            } else {
                                Intent i = new Intent(TopupFragment.this.getActivity(), ActivityPaymentMethodSelection.class);
                                i.putExtra("serviceType", "33");
                                i.putExtra("sumAmount", sumAmount);
                                i.putExtra("receivePhone", receivePhone);
                                i.putExtra("supplierValue", TopupFragment.this.supplierValue);
                                i.putExtra("supplierName", TopupFragment.this.supplierName);
                                i.putExtra("paymentType", "TOPUP");
                                TopupFragment.this.startActivity(i);
                            }
                        } else {
                            TopupFragment.this.alertTitleView.setVisibility(View.VISIBLE);
                            TopupFragment.this.alertTitleView.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                        }
                    }
                }
            });
            // A grid value that appears as a key here cannot be selected; the same map is handed
            // to the adapter.
            HashMap mMap = new HashMap<>();
            this.gridView = (ExpandableHeightGridView) this.rootView.findViewById(ViewIds.grid);
            this.gridView.setExpanded(true);
            // The default amount is the one at selectedIndex in cardValues, the list the grid
            // shows. A list too short for it starts with no amount chosen.
            if (this.selectedIndex >= this.cardValues.size()) {
                this.selectedIndex = -1;
            }
            // Example: with the default index 4 and at least five values, the fifth value becomes
            // the amount. A three-item list gives index -1 and amount 0.
            this.selectedAmount = this.selectedIndex != -1 ? this.cardValues.get(this.selectedIndex).getValue() : 0;
            refreshContinueButton();
            // A non-empty number with an unknown carrier or fewer than 10 characters shows the
            // alert, and an empty field hides both messages.
            this.phoneInput.addTextWatcher(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!s.toString().trim().replaceAll(" ", "").equals("")) {
                            if (WalletUtils.detectCarrier(s.toString().trim().replaceAll(" ", "")).equalsIgnoreCase("") || s.toString().trim().replaceAll(" ", "").length() < 10) {
                                TopupFragment.this.alertTitleView.setVisibility(View.VISIBLE);
                                TopupFragment.this.alertTitleView.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            } else {
                                TopupFragment.this.alertTitleView.setVisibility(View.GONE);
                            }
                        } else {
                            TopupFragment.this.warningView.setVisibility(View.GONE);
                            TopupFragment.this.alertTitleView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    // Runs after every edit, even when the check above threw, so the button always
                    // reflects the current text.
                    refreshContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // getArguments() must be non-null here, so the fragment has to be created with an
            // arguments bundle.
            String myvnpt_phone = getArguments().getString("myvnpt_phone");
            if (myvnpt_phone != null && !myvnpt_phone.isEmpty()) {
                this.phoneInput.setContent(myvnpt_phone);
            }
            // A logged-in session phone with an accepted carrier overwrites any myvnpt_phone set
            // just above. The other two sources are tried only when that branch is not taken.
            if (this.session.isLoggedIn() && this.lastPhone != null) {
                fillPhoneIfValid(this.lastPhone);
            } else if (WalletUtils.getNetworkTypeFromActivity(getActivity()).equalsIgnoreCase("MOBILE")) {
                // Detect the device's own number over mobile data; the loading is dropped after five seconds.
                this.msisdnTask = new MsisdnFetchTask();
                try {
                    this.msisdnTask.execute(new String[0]);
                    // After 5000 ms, onFinish cancels the detection if it is still running; the
                    // one-second ticks do nothing.
                    new CountDownTimer(5000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            if (msisdnTask != null) {
                                msisdnTask.cancel(true);
                                msisdnTask.onCancelled();
                            }
                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached only when the user is not logged in, or has no session phone, and the
                // device is not on mobile data.
                new LookupTask("VNPT", "3").execute(new String[0]);
            }
            TextView tvPromotion = (TextView) this.rootView.findViewById(ViewIds.tvPromotion);
            this.adapter = new CardValueAdapter(this.cardValues, mMap, getActivity(), true);
            // With no default index, the adapter's own initial selection is cleared so that no
            // item is highlighted.
            if (this.selectedIndex == -1) {
                this.adapter.selectedPositions.clear();
            }
            this.gridView.setAdapter(this.adapter);
            app.common.log.WalletUtils.setGridViewHeight(this.gridView);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
                    if (view != null) {
                        ((InputMethodManager) TopupFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        // location indexes cardValues, the same list the adapter displays.
                        if (!mMap.containsKey(Integer.valueOf(TopupFragment.this.cardValues.get(location).getValue()))) {
                            if (TopupFragment.this.selectedIndex != -1) {
                                ((PriceGridItemView) TopupFragment.this.gridView.getChildAt(TopupFragment.this.selectedIndex)).applyState(false, false);
                                // Assumes a single selection: the previous item view is
                                // unhighlighted and the adapter's first selected position is
                                // removed.
                                TopupFragment.this.adapter.selectedPositions.remove(TopupFragment.this.adapter.selectedPositions.get(0));
                            }
                            TopupFragment.this.selectedIndex = location;
                            if (TopupFragment.this.selectedIndex == location) {
                                ((PriceGridItemView) view).applyState(true, false);
                                // The amount comes from the tapped value, and the button state is
                                // rechecked before the adapter redraws.
                                TopupFragment.this.selectedAmount = TopupFragment.this.cardValues.get(location).getValue();
                                TopupFragment.this.refreshContinueButton();
                                TopupFragment.this.adapter.selectedPositions.add(Integer.valueOf(location));
                            }
                            TopupFragment.this.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        AppHelper.logExceptionMessage(e, new StringBuilder().append("ex=="), TopupFragment.TAG);
                    }
                }
            });
            this.gridView.setSelection(4);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The step is tracked only when the host activity is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) getActivity();
            act.trackStep(TopupFragment.class.getSimpleName());
        }
    }
}

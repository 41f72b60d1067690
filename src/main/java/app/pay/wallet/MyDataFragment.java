/*
 * Screen where the user enters or picks a subscriber phone number, chooses a card value from a
 * grid, and continues to payment. Text changes and grid clicks update sumAmount, the total label
 * and, through updateSubmitState, whether the continue button is clickable. On continue, the
 * number is validated, saved through InsertRecordTask unless already stored, and sent with the
 * amount to PaymentMethodSelectionActivity. PhoneSuggestTask reads previously saved numbers to
 * prefill the field and fill its autocomplete list, and onActivityResult fills it from the contact
 * picker.
 */
package app.pay.wallet;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.R;
import app.bill.history.adapter.CardValueTextAdapter;
import app.bill.history.adapter.GridItemView;
import app.util2.WalletUtils;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.session.SessionManager2;
import app.ui.prudential.GuideBottomSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.dialog.MessageDialog;

public class MyDataFragment extends Fragment {

    public static final String TAG = MyDataFragment.class.getSimpleName();
    public SessionManager2 repository = SessionManager2.getInstance(getActivity());

    public TextView tvWarningMobilePhone;
    public AutoCompleteTextView tvReceivePhone;
    public LinearLayout lnCardSupplier;
    /**
     * Non-null while an insert is pending; onPostExecute and onCancelled reset it, and the
     * continue handler starts a new insert only when it is null.
     */
    public MyDataFragment.InsertRecordTask insertTask = null;
    /**
     * Set on each continue click: filled only when the number's carrier code is GPC, otherwise
     * empty, then sent to the payment screen as extras.
     */
    public String supplierValue = "";
    public String supplierName = "";

    public GuideBottomSheet guideDialog;
    public View rootView;

    public GridView gridView;
    public Button continueButton;
    /**
     * Installed as the autocomplete item listener, so choosing a suggestion triggers nothing
     * beyond the field's own text replacement.
     */
    public AdapterView.OnItemClickListener noOpListener = new EmptyItemClickListener();
    /**
     * Reset to null when the suggestion task finishes or is cancelled.
     */
    public MyDataFragment.PhoneSuggestTask suggestTask;
    /**
     * Account phone read in onCreate; PhoneSuggestTask falls back to it when no saved numbers
     * exist, blanking it for a logged-out user.
     */
    public String lastPhone = "";

    /**
     * Adapter position of the highlighted grid cell, starting at the first card; the grid handler
     * un-highlights this cell before moving the highlight.
     */
    public int selectedIndex = 0;
    public TextView agreementText;
    /**
     * Discount value of the chosen card; starts as the first card's value in onCreateView and must
     * be above zero for the continue button to be enabled or to act.
     */
    public int sumAmount = 0;

    // =============================================================================================
    // INTERNAL CLASSES
    // =============================================================================================
    public class PhoneSuggestTask extends AsyncTask<String, Void, List<Customer2>> {
        /**
         * Partner and type codes used as the filter when reading saved customers.
         */
        public String partnerCode;
        public String typeCode;

        public PhoneSuggestTask(final String partnerCode, final String typeCode) {
            this.partnerCode = partnerCode;
            this.typeCode = typeCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
            suggestTask = null;
        }

        /**
         * Runs off the main thread and returns the DAO list for partnerCode and typeCode; a null
         * or empty list is handled in onPostExecute.
         */
        @Override
        public List<Customer2> doInBackground(String... params) {
            List<Customer2> myList = null;
            CustomerDao cd = new CustomerDao(getActivity());
            myList = cd.getCustomersByServiceAndType(partnerCode, typeCode);
            return myList;
        }

        /**
         * Runs on the main thread. With at least one saved number, the first is prefilled and all
         * become autocomplete suggestions, skipping the account-phone fallback. Otherwise
         * lastPhone is used, blanked when logged out or null, and prefillPhone ignores a blank
         * value. Example: a saved list [A, B] prefills A and suggests A and B; an empty list with
         * a logged-in account phone prefills that phone.
         */
        @Override
        public void onPostExecute(final List<Customer2> phoneList) {
            suggestTask = null;
            if (phoneList != null) {
                if (phoneList.size() > 0) {
                    // A failure while prefilling the first entry is ignored, so the suggestion
                    // list is still attached.
                    try {
                        Customer2 record = phoneList.get(0);
                        prefillPhone(record.customerId);
                    } catch (Exception ex) {

                    }
                    List<String> list =  new ArrayList<>();
                    for (Customer2 item : phoneList) {
                        list.add(item.customerId);
                    }
                    // Dropdown rows show the raw customerId strings in the list's order.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, list.toArray(new String[0]));
                    getPhoneInput(MyDataFragment.this).setAdapter(adapter);
                    return;
                }
                // The account phone is only kept for a logged-in user
                if (!getRepository(MyDataFragment.this).isLoggedIn() || lastPhone == null) {
                    lastPhone = "";
                }
            } else if (!getRepository(MyDataFragment.this).isLoggedIn() || lastPhone == null) {
                lastPhone = "";
            }

            prefillPhone(lastPhone);
        }
    }


    /**
     * Static accessors that let the inner task classes and anonymous listeners reach this
     * fragment's fields and methods through an explicit instance.
     */
    public static AutoCompleteTextView getPhoneInput(MyDataFragment mMyDataFragment) {
        return mMyDataFragment.tvReceivePhone;
    }

    public static void requestContact(MyDataFragment mMyDataFragment) {
        mMyDataFragment.pickContact();
    }

    public static MyDataFragment.PhoneSuggestTask setSuggestTask(MyDataFragment mMyDataFragment, MyDataFragment.PhoneSuggestTask phoneSuggestTask) {
        mMyDataFragment.suggestTask = phoneSuggestTask;
        return mMyDataFragment.suggestTask;
    }

    public static SessionManager2 getRepository(MyDataFragment mMyDataFragment) {
        return mMyDataFragment.repository;
    }

    /**
     * Stores the task and returns it, so a caller can assign and use it in one expression, as the
     * continue handler does.
     */
    public static MyDataFragment.InsertRecordTask setInsertTask(MyDataFragment mMyDataFragment, MyDataFragment.InsertRecordTask insertRecordTask) {
        mMyDataFragment.insertTask = insertRecordTask;
        return mMyDataFragment.insertTask;
}

    /**
     * Saves a phone number for a partner and service code unless it is already stored, so repeated
     * purchases for one number add no duplicate row.
     */
    public class InsertRecordTask extends AsyncTask<String, Void, Long> {
        public final String partner;
        public final String phone;
        public final String serviceCode;

        public InsertRecordTask(String partner, String phone, String serviceCode) {
            this.partner = partner;
            this.phone = phone;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
            insertTask = null;
        }

        /**
         * Result codes: 0 when findCustomer already has the partner and phone, the DAO's insert
         * result when a new row is written, and -1 when either call throws, because the exception
         * is swallowed. The value passes through AppHelper.logLongSum before it is returned.
         */
        @Override
        public Long doInBackground(String... params) {
            long result = -1;

            try {
                Customer2 customer = queryRecord(partner, phone);
                if (customer != null) {
                    result = 0;
                } else {
                    result = saveRecord(partner, phone, serviceCode);
                }
            } catch (Exception e) {
            }

            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(final Long result) {
            // Clearing the field lets the next continue click start another insert.
            insertTask = null;
            Log.e("------OUTresult-----", "" + result);
            if (result <= 0) {
                result.longValue();
            }
        }
    }

    public TextView alertText;

    /**
     * Groups thousands with no decimals; in a locale that groups with commas, 50000 prints as
     * 50,000, and callers append the currency sign.
     */
    public final DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /**
     * Fills the field only when the number is non-empty and detectCarrier returns one of four
     * accepted codes; any other number leaves the current text untouched, so a blank fallback
     * never wipes what the user typed.
     */
    public void prefillPhone(String phone) {
        if (phone == null || phone.equalsIgnoreCase("")) {
            return;
        }

        boolean allow = (app.util2.WalletUtils.detectCarrier(phone).equalsIgnoreCase("GPC") || app.util2.WalletUtils.detectCarrier(phone).equalsIgnoreCase("VMS")
                || app.util2.WalletUtils.detectCarrier(phone).equalsIgnoreCase("VIETEL")
                || app.util2.WalletUtils.detectCarrier(phone).equalsIgnoreCase("HTC"));
        if (allow) {
            // Setting text fires the TextWatcher, which recomputes the total label and button
            // state.
            tvReceivePhone.setText(phone);
        }
    }


    /**
     * Inserts with an empty fourth field and returns the DAO's insert id, which InsertRecordTask
     * passes on as its result.
     */
    public long saveRecord(String service, String customerId, String type) {
        CustomerDao cd = new CustomerDao(getActivity());

        long addId = cd.insertCustomer(service, customerId, type, "");

        AppHelper.logStringLong("===========: ", addId, "devlog");

        return addId;
    }

    /**
     * Returns what findCustomer gives for service and phone; InsertRecordTask treats a non-null
     * value as already saved.
     */
    public Customer2 queryRecord(String service, String phone) {
        CustomerDao cd = new CustomerDao(getActivity());
        Customer2 customer = cd.findCustomer(service, phone);
        Log.e("devlog", "===========: "+ customer);
        return customer;
    }

    /**
     * Handles the picker started by pickContact with request code 1; any other code or a null
     * intent does nothing, and a non-OK result such as a cancelled pick is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // check whether the result is ok
        if (resultCode == Activity.RESULT_OK) {
            // Check for the request code
            switch (requestCode) {
                case 1 :
                    if (data == null){
                        break;
                    }
                    else {
                        try {

                            // URI of the single phone row the user picked from the Phone content
                            // URI.
                            Uri uri = data.getData();

                            ContentResolver cr = getActivity().getContentResolver();
                            Cursor contacts = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                            if (contacts != null && contacts.getCount() > 0) {
                                contacts.moveToFirst();
                                String[] columnNames = contacts.getColumnNames();
                                for (String item : columnNames) {
                                }
                            }

                            // The picked row is read only when the general contacts query returned
                            // rows.
                            if (contacts.getCount() > 0) {
                                Cursor cursorInfo = getActivity().getContentResolver().query(uri, null, null, null, null);
                                if (cursorInfo != null && cursorInfo.getCount() > 0) {
                                    cursorInfo.moveToFirst();
                                    String[] columnNames = cursorInfo.getColumnNames();
                                    for (String item : columnNames) {
                                    }
                                }

                                // Column lookups by name pull the contact id and number; on an
                                // empty cursor getString throws CursorIndexOutOfBoundsException,
                                // an IndexOutOfBoundsException subclass caught below, which leaves
                                // the field unchanged.
                                cursorInfo.moveToFirst();
                                cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                                String contactId = cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                                cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                String phone = cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                // The contact id is bound through the ? placeholder rather than
                                // joined into the selection text.
                                Cursor cursorEmail = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                                if (cursorEmail != null && cursorEmail.getCount() > 0) {
                                    cursorEmail.moveToFirst();
                                    String[] columnNames = cursorEmail.getColumnNames();
                                    for (String item : columnNames) {
                                        cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    }
                                }
                                if (cursorEmail != null) {
                                    cursorEmail.close();
                                }
                                cursorInfo.close();

                                // Strips spaces, plus signs, dashes and hashes, then turns a
                                // leading 84 into 0. Example: "+84 123-456-789" becomes
                                // "84123456789" after stripping, then "0123456789". The plus is
                                // escaped because replaceAll takes a regular expression, where a
                                // bare + is a quantifier.
                                if (phone != null) {
                                    phone = phone.trim();
                                    phone = phone.replaceAll(" ", "");
                                    phone = phone.replaceAll("\\+", "");
                                    phone = phone.replaceAll("-", "");
                                    phone = phone.replaceAll("#", "");

                                    if (phone.startsWith("84")) {
                                        phone = "0" + phone.substring(2);
                                    }
                                }
                                // Like prefillPhone, this fires the TextWatcher, so the total and
                                // button update from the picked number.
                                tvReceivePhone.setText(phone);
                            }
                            contacts.close();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }


    /**
     * Loads the account phone into lastPhone before onCreateView starts the suggestion task that
     * may fall back to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository.getUsername();
        repository.getUserId();
        repository.getEmail();
        lastPhone = repository.getPhone();

        repository.getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and all listeners are built only on the first call; later calls return the
        // cached rootView, so the suggestion task also runs once per fragment instance.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.mydata_fragment_main, container, false);

            final Typeface mOpenSansRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Back to previous view by calling back button event
                    getActivity().onBackPressed();
                }
            });

            final TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
            lnCardSupplier = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);
            alertText = (TextView) rootView.findViewById(R.id.alertTitle);
            tvWarningMobilePhone = (TextView) rootView.findViewById(R.id.tvWarningMobilePhone);
            tvReceivePhone = (AutoCompleteTextView) rootView.findViewById(R.id.tvReceivePhone);
            tvReceivePhone.setTypeface(mOpenSansRegular);

            ImageView ivContact = (ImageView) rootView.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker only when both permissions are granted; otherwise it
                    // requests them with code 200 and does not open the picker on this tap.
                    if (WalletUtils.hasPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                        requestContact(MyDataFragment.this);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                    }
                }
            });

            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);

            // The flag-taking HTML variant is used only from API level N, where
            // Html.FROM_HTML_MODE_LEGACY exists; both branches wrap the terms string in a blue
            // anchor inside the agreement sentence, and LinkMovementMethod makes that anchor
            // respond to taps.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(AppHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup1), new Object[]{AppHelper.appendResourceString(getResources(), R.string.term_of_service_mydata, AppHelper.newBuilderFromString("<font color=#057aff><a href=''>"))}, new StringBuilder(), "</a></font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(AppHelper.formatHtml(getResources().getString(R.string.agreement_signup1), new Object[]{AppHelper.appendResourceString(getResources(), R.string.term_of_service_mydata, AppHelper.newBuilderFromString("<font color=#057aff><a href=''>"))}, new StringBuilder(), "</a></font>"));
            }

            // Tapping the agreement text opens GuideBottomSheet with service MYDATA in its
            // arguments.
            agreementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideDialog = new GuideBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("service", "MYDATA");
                    guideDialog.setArguments(bundle);
                    guideDialog.show(MyDataFragment.this.getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing while no card amount above zero is chosen, even if a click gets
                    // through.
                    if (sumAmount  > 0) {
                        MyDataFragment.this.tvReceivePhone.setError(null);
                        String phone = MyDataFragment.this.tvReceivePhone.getText().toString();
                        if (app.util2.WalletUtils.detectCarrier(phone).equalsIgnoreCase("GPC")) {
                            supplierValue = "VP";
                            supplierName = "Vinaphone";
                        } else {
                            supplierValue = "";
                            supplierName = "";
                        }

                        View focusView = null;
                        boolean cancel = false;
                        String ermsg = "";

                        // Validation stops at the first failure: an empty number, then one shorter
                        // than 10 characters. Example: a 9-digit number gets the second message
                        // and focus on the phone field, while 10 or more passes.
                        if (TextUtils.isEmpty(phone)) {
                            ermsg = "B\u1ea1n vui l\u00f2ng nh\u1eadp s\u1ed1 thu\u00ea bao";
                            focusView = MyDataFragment.this.tvReceivePhone;
                            cancel = true;
                        } else if (phone.length() < 10) {
                            ermsg = "Thu\u00ea bao c\u1ee7a b\u1ea1n kh\u00f4ng \u0111\u1ee7 \u0111i\u1ec1u ki\u1ec7n mua g\u00f3i data.";
                            focusView = MyDataFragment.this.tvReceivePhone;
                            cancel = true;
                        }
                        if (cancel) {
                            focusView.requestFocus();
                            // The error dialog's OK button uses a DialogCallback whose onAction
                            // does nothing.
                            MessageDialog messageDialog = new MessageDialog(MyDataFragment.this.getContext());
                            messageDialog.setButtonText(MyDataFragment.this.getString(R.string.dialog_ok_button));
                            messageDialog.setTitle(MyDataFragment.this.getString(R.string.error_dialog_title));
                            messageDialog.setMessage(ermsg);
                            DialogCallback dialogCallback = new DialogCallback();
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, dialogCallback));

                            messageDialog.show();
                        } else {
                            // getView can be null when the fragment has no view; the keyboard is
                            // then left as it is.
                            if (MyDataFragment.this.getView() != null) {
                                InputMethodManager imm = (InputMethodManager) MyDataFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(MyDataFragment.this.getView().getWindowToken(), 0);
                            }
                            //============= INSERT SQL LITE =====================
                            if (MyDataFragment.this.insertTask == null) {
                                // An insert starts only when none is pending; otherwise payment
                                // proceeds without a new one.
                                MyDataFragment.this.insertTask = setInsertTask(MyDataFragment.this, new InsertRecordTask("VNPT", phone, "11"));
                                try {
                                    // get() blocks until doInBackground returns, so the record is
                                    // written before the payment screen opens; failures are logged
                                    // and payment still starts.
                                    MyDataFragment.this.insertTask.execute().get();
                                } catch (Exception ex) {
                                    AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
                                }
                            }
                            // start payment
                            Intent myIntent = new Intent(MyDataFragment.this.getActivity(), PaymentMethodSelectionActivity.class);
                            // Extras for the payment screen: fixed service and payment types, the
                            // entered number, the supplier fields, which may be empty, and
                            // sumAmount as an int.
                            myIntent.putExtra("serviceType", "44");
                            myIntent.putExtra("paymentType", "MYDATA");

                            myIntent.putExtra("receivePhone", phone);
                            myIntent.putExtra("supplierValue", supplierValue);
                            myIntent.putExtra("supplierName", supplierName);
                            myIntent.putExtra("sumAmount", sumAmount);

                            MyDataFragment.this.startActivity(myIntent);
                        }
                    }
                }
            });

            // setOnClickListener marks a view clickable, so the button is disabled only after the
            // listener is attached; updateSubmitState toggles it from then on.
            continueButton.setClickable(false);

            // Shared with CardValueTextAdapter and checked by card value in the grid handler,
            // where a value already present makes a click change nothing.
            final HashMap<Integer, Integer> selected = new HashMap<Integer, Integer>();
            gridView = (GridView) rootView.findViewById(R.id.grid);

            // Requires AppConstants.myCardValues to have at least one entry; the first card's
            // discount value becomes the starting amount.
            this.sumAmount = AppConstants.myCardValues.get(0).getDiscountValue();

            // Runs while the phone field is still empty, so the button starts disabled.
            updateSubmitState();
            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(moneyFormat, this.sumAmount, new StringBuilder(), "\u0111"));
            tvSumAmount.setText("0\u0111");
            this.tvReceivePhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Shows the supplier layout and formatted total only for text of 10 or more
                // characters whose carrier is detected; other non-empty text zeroes the total and
                // shows the error alert, and empty text hides both. Example: a recognized 10-digit
                // number with a 50000 amount shows 50,000 followed by the currency sign.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!s.toString().equals("")) {
                            if (!app.util2.WalletUtils.detectCarrier(MyDataFragment.this.tvReceivePhone.getText().toString()).equalsIgnoreCase("") && s.toString().length() >= 10) {
                                MyDataFragment.this.lnCardSupplier.setVisibility(View.VISIBLE);
                                alertText.setVisibility(View.GONE);
                                tvSumAmount.setText(moneyFormat.format(sumAmount) + "\u0111");
                            } else {
                                tvSumAmount.setText("0\u0111");
                                MyDataFragment.this.lnCardSupplier.setVisibility(View.GONE);
                                alertText.setVisibility(View.VISIBLE);
                                alertText.setText("S\u1ed1 thu\u00ea bao kh\u00f4ng \u0111\u00fang. B\u1ea1n vui l\u00f2ng ki\u1ec3m tra l\u1ea1i");
                            }
                        } else {
                            MyDataFragment.this.tvWarningMobilePhone.setVisibility(View.GONE);
                            tvSumAmount.setText("0\u0111");
                            alertText.setVisibility(View.GONE);
                            MyDataFragment.this.lnCardSupplier.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ;
                    }

                    // Runs after every change, including a failed update, because the try block
                    // swallows exceptions.
                    refreshSubmit(MyDataFragment.this);
            }

                @Override
                public void afterTextChanged(final Editable s) {

                }
            });
            getPhoneInput(MyDataFragment.this).setOnItemClickListener(this.noOpListener);
            // Its result prefills the phone field and attaches the suggestions.
            new PhoneSuggestTask("VNPT", "11").execute();
            final CardValueTextAdapter adapter = new CardValueTextAdapter(AppConstants.myCardValues, selected, getActivity());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Hides the keyboard, then, for a card value not in selected, un-highlights the
                // previous cell, drops the first entry of the adapter's selectedPositions,
                // highlights the tapped cell, stores its discount value in sumAmount, records the
                // position, and refreshes the total and button. Any exception is logged and the
                // remaining steps are skipped.
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (v != null) {
                        //להסתיר מקלדת אחרי בחירת ערך
                        InputMethodManager imm = (InputMethodManager) MyDataFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    try {
                        int cardValue = AppConstants.myCardValues.get(position).getValue();
                        if (!selected.containsKey(cardValue)) {
                            if (selectedIndex != -1) {
                                // getChildAt indexes only visible children, so the adapter
                                // position is shifted by the first visible one; with selectedIndex
                                // 6 and first visible 4, child 2 is reset. A cell scrolled off
                                // screen gives null and is skipped.
                                View previousCell = MyDataFragment.this.gridView.getChildAt(selectedIndex - MyDataFragment.this.gridView.getFirstVisiblePosition());
                                if (previousCell != null) {
                                    ((GridItemView) previousCell).applyState(false, false);
                                }
                                adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                            }

                    selectedIndex = position;
                    if (MyDataFragment.this.selectedIndex == position) {
                        ((GridItemView) v).applyState(true, false);

                                sumAmount = AppConstants.myCardValues.get(position).getDiscountValue();
                                refreshSubmit(MyDataFragment.this);

                                adapter.selectedPositions.add(position);
                                tvSumAmount.setText(moneyFormat.format(sumAmount) + "\u0111");
                            }

                            // Redraws the cells from the adapter's updated selectedPositions.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Exception ex = e;
                        AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                    }

                }
            });
            gridView.setSelection(4);
        }

        return rootView;
    }

    /**
     * Static entry point the listeners use to run updateSubmitState.
     */
    public static void refreshSubmit(final MyDataFragment fragment) {
        fragment.updateSubmitState();
    }

    /**
     * Enables the button only when the number has exactly 10 characters, a detected carrier and
     * sumAmount above zero; otherwise it shows the disabled background and turns clicks off.
     * Example: an 11-character recognized number with an amount still leaves it disabled. A
     * failure loading a background is printed, and the clickable state is still set.
     */
    public final void updateSubmitState() {
        Log.e("DEVLOG", AppHelper.newBuilderFromString("====SUMCARD ").append(sumAmount).toString());
        if (!TextUtils.isEmpty(tvReceivePhone.getText().toString())
                && (tvReceivePhone.getText().toString().length() == 10 && !app.util2.WalletUtils.detectCarrier(tvReceivePhone.getText().toString()).equalsIgnoreCase(""))
                && sumAmount > 0
                ) {
            // Nếu mệnh giá tiền nhỏ hơn hoặc bằng 0 thì Controller không thể nhấn được
            try {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            continueButton.setClickable(true);

        } else {
            try {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            continueButton.setClickable(false);
        }
    }

    /**
     * Opens the system picker over phone rows; request code 1 routes the result to the matching
     * case in onActivityResult.
     */
    public final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent,1);
    }

}

/*
 * Collects a phone number and a card value for a "MYDATA" payment, then opens
 * ActivityPaymentMethodSelection with the number, carrier fields and the chosen card's discount
 * amount. The phone text, discountValue and selectedPosition are shared state.
 * updateContinueButton re-checks them after every phone edit and grid tap and enables or disables
 * the continue button. A number picked from contacts goes through pickContact and
 * onActivityResult, which normalize it into the phone field. On continue, SaveRecipientTask stores
 * the recipient in the local customer table before the payment screen starts.
 */
package app.mydata.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.DecimalFormat;
import java.util.HashMap;

import app.bill.history.adapter.CardValueTextAdapter;
import app.bill.history.adapter.GridItemView;
import app.util2.WalletUtils;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.ui.prudential.GuideBottomSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.AppUtils;

import app.ui.dialog4.MessageDialog;

public class ContactFragment2 extends Fragment {

    public static final String TAG = ContactFragment2.class.getSimpleName();
    public View rootView;

    public UIV3NavigationBar navigationBar;

    public UIV3TextView policyText;
    public UIV3Button continueButton;

    public UIV3EditTextBox phoneInput;

    /**
     * Grid position of the highlighted card; it starts at 0, the card whose discount seeds
     * discountValue, and is compared to -1 before the previous cell is cleared.
     */
    public int selectedPosition = 0;

    public SessionManager2 sessionManager;
    /**
     * Amount sent as sumAmount; the continue tap does nothing while it is 0 or less.
     */
    public int discountValue = 0;
    /**
     * Carrier fields are set on each continue tap, just before they are sent as extras.
     */
    public String supplierName = "";
    public String supplierValue = "";
    public TextView alertTitle;
    public TextView warningMobilePhone;
    public GuideBottomSheet guideFragment;
    public GridView serviceGrid;
    /**
     * The recipient save in flight, or null; a new task starts only while this is null, and
     * onPostExecute or onCancelled clear it.
     */
    public SaveRecipientTask saveTask = null;

    public ContactFragment2() {
        new DecimalFormat("###,###");
        sessionManager = SessionManager2.getInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager.getUsername();
        sessionManager.getUserId();
        sessionManager.getEmail();
        sessionManager.getPhone();
        sessionManager.getAvailableBalance2();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The views are built once and cached in rootView, so returning to this fragment reuses
        // the same views, listeners and selection state instead of inflating again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.uiv3_mydata_fragment_main, container, false);

            navigationBar = rootView.findViewById(AppResources.ViewIds.navigation);
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            navigationBar.setTittle("");

            policyText = rootView.findViewById(AppResources.ViewIds.text_policy);
            setupPolicyText();

            LinearLayout lnCardSupplier = (LinearLayout) rootView.findViewById(AppResources.ViewIds.lnCardSupplier);


            alertTitle = rootView.findViewById(AppResources.ViewIds.alertTitle);

            warningMobilePhone = rootView.findViewById(AppResources.ViewIds.tvWarningMobilePhone);

            phoneInput = rootView.findViewById(AppResources.ViewIds.tvReceivePhone);
            phoneInput.setFilters(12);
            phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
            // The title is the account label; the hint puts "Nhập " in front of the same label in
            // lower case.
            phoneInput.setTextTittle(getString(AppResources.StringIds.text_account));
            phoneInput.setHint(AppHelper.newBuilderFromString("Nhập ").append(getString(AppResources.StringIds.text_account).toLowerCase()).toString());

            ImageView ivContact = rootView.findViewById(AppResources.ViewIds.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both GET_ACCOUNTS and READ_CONTACTS must be granted before the picker opens;
                    // otherwise permission is requested through the activity with code
                    // PERMISSIONS_REQUEST, so the result goes to the activity rather than to this
                    // fragment.
                    if (WalletUtils.hasPermissions(getActivity(), PERMISSIONS)) {
                        launchContactPicker(ContactFragment2.this);
                    } else {
                        // Request permissions.
                        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS,
                                PERMISSIONS_REQUEST);
                    }
                }
            });

            continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
            // Starts disabled; updateContinueButton enables it only once the phone and amount
            // checks all pass.
            continueButton.updateState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no positive amount is selected, whatever the button's
                    // state.
                    if (discountValue > 0) {
                        // Spaces are stripped, so a formatted entry such as "091 234 5678" is
                        // checked and sent as "0912345678".
                        String phoneText = phoneInput.getText().trim().replaceAll(" ", "");
                        String errorMessage = "";

                        supplierValue = "";
                        // supplierValue is always sent empty; supplierName becomes "Vinaphone"
                        // only when detectCarrier returns an empty string for the number, and is
                        // empty otherwise.
                        supplierName = AppUtils.detectCarrier(phoneText).equalsIgnoreCase("") ? "Vinaphone" : "";


                        View focusView = null;
                        boolean cancel = false;

                        // Check for a valid phone number.
                        if (TextUtils.isEmpty(phoneText)) {
                            cancel = true;
                            focusView = phoneInput;
                            errorMessage = "";

                        } else if (phoneText.length() < 10) {
                            // Fewer than 10 characters after stripping spaces, for example
                            // "091234567", is rejected the same way as an empty entry.
                            cancel = true;
                            focusView = phoneInput;
                            errorMessage = "";
                        }
                        // On a rejected number the phone field gets focus and a MessageDialog is
                        // shown with its button wired to a DismissHandler; nothing is saved or
                        // launched.
                        if (cancel) {
                            focusView.requestFocus();
                            MessageDialog errorDialog = new MessageDialog(getContext());
                            errorDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                            errorDialog.setTitleText(getString(AppResources.StringIds.error_dialog_title));
                            errorDialog.setMessageText(errorMessage);
                            DismissHandler dismissHandler = new DismissHandler();
                            errorDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(errorDialog, dismissHandler));
                            errorDialog.show();

                        } else {
                            // getView() is null once the view is destroyed, so the keyboard is
                            // hidden only while the view exists.
                            if (getView() != null) {
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                            }
                            // insert recipient
                            String title = "";

                            // Only one save runs at a time; saveTask is cleared by onPostExecute,
                            // which is posted to the main thread and so runs only after this click
                            // handler has returned.
                            if (saveTask == null) {
                                saveTask = new SaveRecipientTask(title, phoneText, "11");

                                try {
                                    // get() blocks the UI thread until doInBackground finishes, so
                                    // the lookup or insert completes before the payment screen
                                    // starts; a failure or interruption is logged and the launch
                                    // still goes ahead.
                                    saveTask.execute(new String[0]).get();
                                } catch (Exception e) {
                                    AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("insertSqlLite=="), "==exception");
                                }
                            }


                            // The payment screen gets service type "44", payment type "MYDATA",
                            // the stripped phone, both supplier fields and discountValue as
                            // sumAmount.
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("serviceType", "44");
                            intent.putExtra("paymentType", "MYDATA");
                            intent.putExtra("receivePhone", phoneText);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("sumAmount", discountValue);
                            startActivity(intent);

                        }
                    }
                }
            });


            // Shared with the adapter; a grid tap is handled only when the tapped card's value is
            // not a key here.
            final HashMap<Integer, Integer> valueCountMap = new HashMap<Integer, Integer>();

            serviceGrid = (GridView) rootView.findViewById(AppResources.ViewIds.grid);

            // Seeds the amount from the first card value, to match selectedPosition 0;
            // myCardValues must be non-empty before this view is created, or get(0) throws.
            discountValue = AppConstants.myCardValues.get(0).getDiscountValue();

            updateContinueButton();

            phoneInput.addPhoneNumberTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // alertTitle is hidden only for a 10-character number with a detected
                        // carrier and shown with empty text for any other non-empty entry; for
                        // example "091 234 567" strips to 9 characters and shows it. An empty
                        // field hides both warnings.
                        if (!s.toString().trim().replaceAll(" ", "").equals("")) {
                            String carrier = AppUtils.detectCarrier(phoneInput.getText().trim().replaceAll(" ", ""));
                            if (!carrier.equalsIgnoreCase("") && s.toString().trim().replaceAll(" ", "").length() == 10) {
                                alertTitle.setVisibility(View.GONE);

                            } else {
                                alertTitle.setVisibility(View.VISIBLE);
                                alertTitle.setText("");
                            }

                        } else {
                            warningMobilePhone.setVisibility(View.GONE);
                            alertTitle.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }

                    // Runs even if the visibility update threw, so the button always reflects the
                    // current text.
                    updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            final CardValueTextAdapter adapter = new CardValueTextAdapter(AppConstants.myCardValues, valueCountMap, getActivity());

            serviceGrid.setAdapter(adapter);
            serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {
                        if (!valueCountMap.containsKey(AppConstants.myCardValues.get(position).getValue())) {

                            // Clears the previous choice. getChildAt takes an index among visible
                            // cells, so the adapter position is offset by the first visible
                            // position: selected 6 with 4 first visible is child 2. An off-screen
                            // cell returns null and is skipped.
                            if (selectedPosition != -1) {
                                // first remove previous selected , then add new one
                                View previousCell = serviceGrid.getChildAt(selectedPosition - serviceGrid.getFirstVisiblePosition());
                                if (previousCell != null) {
                                    ((GridItemView) previousCell).applyState(false, false);
                                }
                                // Drops the first entry of the adapter's selectedPositions; if it
                                // is empty, get(0) throws, the exception is logged and the new
                                // selection is not applied.
                                adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                            }
                            selectedPosition = position;
                            if (selectedPosition == position) {
                                ((GridItemView) view).applyState(true, false);

                                // The tapped card's discount becomes the amount sent on continue,
                                // and the button is re-checked against it.
                                discountValue = AppConstants.myCardValues.get(position).getDiscountValue();

                                updateContinueButton();

                                adapter.selectedPositions.add(position);
                            }

                            // Redraws all cells so that the updated selectedPositions also shows
                            // in cells not touched directly.
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString(""), TAG);
                    }
                }
            });

            serviceGrid.setSelection(4);

        }
        return rootView;
    }

    /**
     * Inserts the recipient into the local customer table with an empty fourth field and returns
     * CustomerDao's row id, creating a new DAO on each call. Called from SaveRecipientTask's
     * background thread.
     */
    public long insertLocalRecord(String title, String mobile, String service_code) {

        CustomerDao customer_dao = new CustomerDao(getActivity());
        long rowId = customer_dao.insertCustomer(title, mobile, service_code, "");
        AppHelper.logStringLong("===========: ", rowId, "devuser");
        return rowId;
    }

    /**
     * Looks up a stored customer by phone and service code and returns what
     * CustomerDao.findCustomer yields; SaveRecipientTask skips the insert when this is non-null.
     */
    public Customer2 queryLocalRecord(String phone, String service_code) {
        CustomerDao customer_dao = new CustomerDao(getActivity());
        Customer2 customer2 = customer_dao.findCustomer(phone, service_code);

        Log.e("devuser", "===========: " + customer2);
        return customer2;
    }

    /**
     * Request code sent with the contacts permission request.
     */
    private static final int PERMISSIONS_REQUEST = 200;
    private static final String[] PERMISSIONS = {
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Request code for the contact picker; onActivityResult reads a contact only for results
     * carrying it.
     */
    public static final int PICK_CONTACT = 1;

    /**
     * Static entry point the contact icon's click listener uses to open the picker.
     */
    public static void launchContactPicker(ContactFragment2 fragment) {
        fragment.pickContact();
    }

    public static void refreshContinueButton(ContactFragment2 fragment) {
        fragment.updateContinueButton();
    }

    /**
     * Picks from phone data rows, so the returned URI points at a single number row, whose
     * CONTACT_ID and NUMBER columns onActivityResult reads.
     */
    public final void pickContact() {
        Intent contactPicker = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPicker, PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Branches on resultCode first: any result other than RESULT_OK, such as a cancelled pick,
        // only logs a failure, whatever the request code.
        switch (resultCode) {
            case Activity.RESULT_OK:

                if (requestCode == PICK_CONTACT) {
                    if (data != null) {

                        try {
                            Uri result = data.getData();

                            ContentResolver cr = getActivity().getContentResolver();
                            // Queries the whole contacts table; the picked row is read only when
                            // this cursor reports at least one contact.
                            Cursor checkCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
                                    null);
                            if (checkCursor != null && checkCursor.getCount() > 0) {
                                checkCursor.moveToFirst();
                                for (String column : checkCursor.getColumnNames()) {
                                }

                            }

                            if (checkCursor.getCount() > 0) {
                                Cursor phoneCursor = getActivity().getContentResolver().query(result, null, null, null, null);
                                if (phoneCursor != null && phoneCursor.getCount() > 0) {
                                    phoneCursor.moveToFirst();
                                    for (String column : phoneCursor.getColumnNames()) {
                                    }

                                }
                                // Reads the picked row's contact id and raw number; the id is then
                                // used to query that contact's email rows.
                                phoneCursor.moveToFirst();
                                phoneCursor.getString(phoneCursor.getColumnIndex(""));
                                String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                                phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY));
                                String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                        new String[]{contactId}, null);
                                if (emailCursor != null && emailCursor.getCount() > 0) {
                                    emailCursor.moveToFirst();
                                    for (String column : emailCursor.getColumnNames()) {
                                        emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    }
                                }
                                if (emailCursor != null) {
                                    // The email and phone cursors are closed here; checkCursor is
                                    // closed after the number is placed in the field.
                                    emailCursor.close();
                                }
                                phoneCursor.close();

                                if (number != null) {
                                    // Spaces, '+', '-' and '#' are removed and a leading "84"
                                    // becomes "0", so "+84 912-345-678" ends as "0912345678".
                                    StringBuilder newNumber = new StringBuilder(number.trim());
                                    number = newNumber.toString().replaceAll(" ", "") + "";
                                    number = number.replaceAll("\\+", "");
                                    number = number.replaceAll("-", "");
                                    number = number.replaceAll("#", "");
                                    // check if the number started with "84", replace it with 0
                                    if (number.startsWith("84")) {
                                        String convertedNumber = number.substring(2);
                                        number = '0' + convertedNumber.toString();
                                    }
                                }

                                // The normalized number, or null when the row has none, replaces
                                // the phone field's content.
                                phoneInput.setContent(number);
                            }
                            checkCursor.close();
                        } catch (IndexOutOfBoundsException e) {
                            // Only IndexOutOfBoundsException is caught here; it is printed and
                            // handling of the pick stops.
                            e.printStackTrace();
                        }
                    }
                }
                break;

            default:
                Log.e("ContactFragment", "Failed to pick contact");
                break;
        }

    }

    /**
     * Enables the button with updateState(true, true) only when the space-stripped phone is
     * non-empty, exactly 10 characters long and has a non-empty detectCarrier result, and
     * discountValue is positive; otherwise it disables it. Exceptions from the button are printed
     * and ignored. Called on view creation, after every text change and after every grid tap.
     */
    public final void updateContinueButton() {
        Log.e("DEVUSER", AppHelper.newBuilderFromString("====SUMCARD ").append(discountValue).toString());

        if (!TextUtils.isEmpty(phoneInput.getText().trim().replaceAll(" ", ""))
                && phoneInput.getText().trim().replaceAll(" ", "").length() == 10
                && !AppUtils.detectCarrier(phoneInput.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                && discountValue > 0) {
            try {
                continueButton.updateState(true, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            try {
                continueButton.updateState(false, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Makes part of policyText a link: tapping it hides the keyboard and opens a GuideBottomSheet
     * with "service" set to "MYDATA", kept in guideFragment.
     */
    public void setupPolicyText() {
        SpannableString ss = new SpannableString("");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                guideFragment = new GuideBottomSheet();
                Bundle args = AppHelper.createBundleWithPair("service", "MYDATA");
                guideFragment.setArguments(args);
                guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");

            }

            // Keeps the span's default link styling but removes the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ss.setSpan(clickableSpan, 20, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        policyText.setText(ss);
        // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
        // highlight hides the colour shown while the link is pressed.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Background save of the recipient, started by the continue button; as an inner class it calls
     * the fragment's query and insert methods and clears the fragment's saveTask when it ends.
     */
    public class SaveRecipientTask extends AsyncTask {
        public final String title;
        public final String phone;
        public final String serviceCode;

        public SaveRecipientTask(String _title, String _phone, String _serviceCode) {
            this.title = _title;
            this.phone = _phone;
            this.serviceCode = _serviceCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The result is 0 when queryLocalRecord finds a record and the row id from
            // insertLocalRecord otherwise; it stays -1 if either throws, because the exception is
            // swallowed.
            long result = -1;
            try {
                Customer2 customer2 = queryLocalRecord(title, phone);
                if (customer2 != null) {
                    result = 0;
                } else {
                    // insert local db
                    result = insertLocalRecord(title, phone, serviceCode);
                }

            } catch (Exception ex) {
            }

            return AppHelper.logLongSum(result, "", "------OUTresult", result);
        }

        @Override
        public void onCancelled() {
            // Clearing the reference lets the next continue tap start a new save.
            saveTask = null;

        }

        @Override
        public void onPostExecute(final Object resultObject) {

            Long result = (Long) resultObject;

            // Runs on the main thread after doInBackground; clearing saveTask through setSaveTask
            // lets the continue button start a save again.
            setSaveTask(ContactFragment2.this, null);

            Log.e("------OUTresult-----", "" + result);
            if ((result > 0)) {

            } else if (result > 0) {

            }

        }
    }

    /**
     * Replaces the fragment's saveTask with the given task, null included, and returns that same
     * task.
     */
    public static SaveRecipientTask setSaveTask(ContactFragment2 fragment, SaveRecipientTask saveRecipientTask) {
        fragment.saveTask = saveRecipientTask;
        return saveRecipientTask;
    }


}

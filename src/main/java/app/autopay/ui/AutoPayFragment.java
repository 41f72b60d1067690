/*
 * Collects a receiving phone number, an amount and package options for auto-pay, then opens
 * AutoPayRegisterFragment with them. Each edit that leaves the receive field at exactly 10
 * characters starts a CheckSubTypeTask. The task's result writes the shared subType field and
 * shows or hides the top-up option layout, while any other length resets subType to "-1". The
 * continue handler turns subType plus the topup5kEnabled and goldenDateEnabled flags into
 * selectedPackages, and navigates only for subType "0" or "1". A contact pick, handled in
 * onActivityResult, writes a normalised number into the receive field, which runs the same text
 * watcher; the amount grid keeps one highlighted value in amount.
 */
package app.autopay.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.rey.material.widget.LinearLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;

import app.session.SessionManager2;
import app.util.AppHelper;
import app.bill.history.adapter.PriceGridItemView;
import app.bill.history.adapter.SingleCardValueAdapter;
import app.util2.WalletUtils;
import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.res.R;

import java.util.HashMap;
import java.util.List;

public class AutoPayFragment extends Fragment {

    /**
     * Log tag passed to AppHelper when a grid selection throws.
     */
    public static final String TAG = AutoPayFragment.class.getName();

    /**
     * Host activity saved in onAttach; used as the context for dialogs, the content resolver,
     * permission checks and the task's loading dialog.
     */
    public Activity activity;
    public AutoCompleteTextView walletPhoneInput, receivePhoneInput;
    public Button continueButton;
    public TextView agreementTextView, packageNameText, alertTitleText;
    /**
     * Runs when the fragment is constructed, before onAttach assigns activity, so getInstance is
     * passed the field's default value.
     */
    public SessionManager2 prefs = SessionManager2.getInstance(activity);
    /**
     * Set back to null by CheckSubTypeTask when it finishes or is cancelled.
     */
    public CheckSubTypeTask subTypeTask = null;
    public GridView amountGrid;
    /**
     * Grid index of the highlighted child; the next grid tap clears that child first, and -1 skips
     * the clearing.
     */
    public int selectedPosition = 4;
    /**
     * Grid source list; a grid position indexes straight into it to read the amount.
     */
    public List<CardValue> cardValues = CardsValue.getValuesAutoPay();
    /**
     * walletPhone comes from the session in onCreate, receivePhone from the "receivePhone"
     * argument, and selectedPackages is rebuilt on each valid continue tap as a comma-separated id
     * list.
     */
    public String walletPhone = "", receivePhone = "", selectedPackages = "";
    /**
     * Sent as "amount" to the register fragment; set from index 1 in onCreateView and replaced on
     * each grid tap.
     */
    public int amount = 0;
    public LinearLayout autoPayLayout;
    public RadioButton topup5kRadio, goldenDateRadio;
    /**
     * Flipped by the radio click handlers and read only when subType is "0".
     */
    public boolean topup5kEnabled = true, goldenDateEnabled = true;
    /**
     * Stays "-1" until a lookup succeeds; "0" enables the option packages, "1" maps to package
     * "5", and any other value makes continue show an error.
     */
    public String subType = "-1";

    /**
     * Request code 1 carries an ApPackage for the package label and code 2 comes from pickContact;
     * any other code returns before the button refresh at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // A cancelled pick leaves the package label as it was.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                ApPackage apPackage = null;
                // Null data or missing extras throw here and are swallowed, leaving apPackage null
                // so the default label is shown.
                try {
                    apPackage = (ApPackage) data.getExtras().getSerializable("apPackage");
                } catch (Exception e) {
                }
                if (apPackage != null) {
                    new ApPackage();
                    packageNameText.setText(apPackage.getName());
                }
                else {
                    packageNameText.setText("Chọn gói cước");
                }
                break;
            case 2: {
                if (data != null) {
                    try {
                        Uri contactData = data.getData();
                        ContentResolver cr = activity.getContentResolver();
                        // Queries the whole contacts table; the picked row is read only when this
                        // returns at least one row.
                        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if ((cur != null ? cur.getCount() : 0) > 0) {
                            cur.moveToFirst();
                            for (String column : cur.getColumnNames()) ;
                        }
                        if (cur.getCount() > 0) {
                            // The picked URI points at a phone data row, since pickContact browses
                            // Phone.CONTENT_URI, so "contact_id" links to the contact and "data1"
                            // holds the number.
                            Cursor c = activity.getContentResolver().query(contactData, null, null, null, null);
                            if ((c != null ? c.getCount() : 0) > 0) {
                                c.moveToFirst();
                                for (String column : c.getColumnNames()) ;
                            }

                            // read the picked contact's ids and number
                            c.moveToFirst();
                            c.getString(c.getColumnIndex("_id"));
                            String phone_id = c.getString(c.getColumnIndex("contact_id"));
                            c.getString(c.getColumnIndex("display_name"));
                            String number = c.getString(c.getColumnIndex("data1"));
                            c.close();
                            // read the contact's e-mail rows
                            String whereEmail = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
                            // The contact id is bound through the "?" placeholder rather than
                            // joined into the selection text.
                            String[] wherePalameteremail = new String[]{phone_id};
                            Cursor friendEmail = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                    whereEmail, wherePalameteremail, null);
                            if ((friendEmail != null ? friendEmail.getCount() : 0) > 0) {
                                friendEmail.moveToFirst();
                                for (String column : friendEmail.getColumnNames()) {
                                    friendEmail.getString(friendEmail.getColumnIndex("data1"));
                                }
                            }
                            if (friendEmail != null) {
                                friendEmail.close();
                            }

                            // Normalises for the 10-character check: trims, strips spaces, '+',
                            // '-' and '#', then swaps a leading "84" for "0"; for example "+84
                            // 912-345-678" becomes "84912345678" and then "0912345678".
                            if (number != null) {
                                number = number.trim();
                                number = number.replaceAll(" ", "");
                                number = number.replaceAll("\\+", "");
                                number = number.replaceAll("-", "");
                                number = number.replaceAll("#", "");
                                if (number.startsWith("84"))
                                    number = "0" + number.substring(2);
                            }

                            // setText fires the receive field's TextWatcher, so a 10-character
                            // result starts a subtype lookup straight away.
                            receivePhoneInput.setText(number);
                        }
                        cur.close();

                    } catch (IndexOutOfBoundsException e) {
                        // Only index errors are caught here; other exceptions from the cursor
                        // reads leave this method.
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                return;
        }
        // Reached after either handled request code, so the button style follows whatever is now
        // in the receive field.
        updateContinueButton();
    }

    /**
     * Request code 2 routes the chosen phone row to the contact branch of onActivityResult.
     */
    public final void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 2);
    }

    /**
     * Only swaps the background: exactly 10 characters gives the active drawable and anything else
     * the disabled one; the button stays clickable, so the click handler checks the number again.
     */
    public final void updateContinueButton() {
        if (!TextUtils.isEmpty(receivePhoneInput.getText().toString()) && receivePhoneInput.getText().toString().length() == 10) {
            this.continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
        else {
            this.continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Keeps the host activity, which the rest of the class reads through the activity field.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown later in the wallet phone field; a null value there becomes an empty string.
        walletPhone = prefs.getPhone();
        prefs.getWalletId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the host activity's inflater rather than the one passed in.
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View v = mInflater.inflate(R.layout.uiv3_auto_pay_add_wallet_type_fragment, container, false);
        ImageView backImageView = (ImageView) v.findViewById(R.id.ivBack);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow defers to the host activity's own back handling.
                activity.onBackPressed();
            }
        });

        alertTitleText = (TextView) v.findViewById(R.id.alertTitle);
        packageNameText = (TextView) v.findViewById(R.id.tvPackageName);
        continueButton = (Button) v.findViewById(R.id.continue_button);
        // Validates the receive number, maps subType to package ids and opens the register screen;
        // none of this depends on the styling set by updateContinueButton.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String receivePhone = receivePhoneInput.getText().toString();
                String errorMsg = "";
                boolean cancel = false;
                View focusView = null;
                // An empty number records a message, while a wrong length just cancels.
                if (TextUtils.isEmpty(receivePhone)) {
                    errorMsg = "Vui lòng nhập số thuê bao nhận";
                    focusView = receivePhoneInput;
                    cancel = true;
                }
                else if (receivePhone.length() != 10) {
                    cancel = true;
                    focusView = receivePhoneInput;
                }

                // Focus moves to the receive field in both failing cases before the alert is
                // chosen.
                if (cancel) {
                    focusView.requestFocus();
                    if (receivePhone.length() != 10) {
                        alertTitleText.setVisibility(View.VISIBLE);
                    }
                    else {
                        alertTitleText.setVisibility(View.GONE);
                        // display dialog warning
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getString(R.string.app_name));
                        messageDialog.setMessage(errorMsg);
                        ActionCallback callback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                // nothing happen.
                            }
                        };
                        messageDialog.positiveButton.setOnClickListener(
                                new DialogButtonListener(messageDialog, callback));
                        messageDialog.show();
                    }
                }
                else {
                    alertTitleText.setVisibility(View.GONE);
                    // For subType "0" the flags pick the ids: both on gives "2,3", only top-up 5k
                    // gives "2", only golden date gives "3"; with both off selectedPackages keeps
                    // its previous value, which is "" on first use.
                    if ("0".equalsIgnoreCase(subType)) {
                        if (topup5kEnabled && goldenDateEnabled) {
                            selectedPackages = "2,3";
                        }
                        else if (topup5kEnabled) {
                            selectedPackages = "2";
                        }
                        else if (goldenDateEnabled) {
                            selectedPackages = "3";
                        }
                    }
                    else if ("1".equalsIgnoreCase(subType)) {
                        // Subtype "1" ignores both radio flags.
                        selectedPackages = "5";
                    }
                    else {
                        // Covers "-1" as well, meaning no successful lookup for the current
                        // number; no navigation follows.
                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(R.string.app_name));
                        dialog.setMessage("Bạn vui lòng nhập lại, tính năng Auto Pay chỉ áp dụng cho thuê bao của ExampleTel.");
                        ActionCallback nonAction;
                        nonAction = new ActionCallback() {
                            @Override
                            public void onAction() {
                                //nothing happen
                            }
                        };
                        dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, nonAction));
                        dialog.show();
                    }

                    // Repeats the subtype test so the error branch above never navigates.
                    if ("0".equalsIgnoreCase(subType) || "1".equalsIgnoreCase(subType)) {
                        Fragment fragment = new AutoPayRegisterFragment();
                        Bundle b = new Bundle();
                        // All values travel as Serializable extras; serviceId is the fixed string
                        // "33".
                        b.putSerializable("serviceId", "33");
                        b.putSerializable("amount", amount);
                        b.putSerializable("phoneNumber", receivePhone);
                        b.putSerializable("listPackage", selectedPackages);
                        fragment.setArguments(b);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Added to the back stack so back returns to this form.
                        transaction.addToBackStack((String) null);
                        // Replaces whatever the R.id.fragment container shows.
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commit();
                    }
                }
            }
        });
        autoPayLayout = (LinearLayout) v.findViewById(R.id.lnTopupAutoPay);
        goldenDateRadio = (RadioButton) v.findViewById(R.id.rbTopupGoldenDate);
        // The checked-change listeners do nothing; the click handlers below hold the real state.
        goldenDateRadio.setOnCheckedChangeListener(new GoldenDateCheckListener());
        topup5kRadio = (RadioButton) v.findViewById(R.id.rbTopup5k);
        topup5kRadio.setOnCheckedChangeListener(new Topup5kCheckListener());
        topup5kRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A RadioButton cannot uncheck itself on tap, so this handler flips the flag and
                // writes it back, making the radio act like a checkbox; tapping a checked radio
                // unchecks it and clears the flag.
                topup5kEnabled = !topup5kEnabled;
                topup5kRadio.setChecked(topup5kEnabled);

            }
        });
        goldenDateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the top-up 5k radio, applied to the golden-date flag.
                goldenDateEnabled = !goldenDateEnabled;
                goldenDateRadio.setChecked(goldenDateEnabled);

            }
        });

        walletPhoneInput = (AutoCompleteTextView) v.findViewById(R.id.tvWalletPhone);
        receivePhoneInput = (AutoCompleteTextView) v.findViewById(R.id.tvReceivePhone);
        // Registered before the setText call below, so the initial text is checked too.
        receivePhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves exactly 10 characters starts a fresh task, so retyping
                // the last digit starts another lookup.
                if (receivePhoneInput.getText().toString().length() == 10) {
                    new CheckSubTypeTask(receivePhoneInput.getText().toString()).execute(new String[0]);
                }
                else {
                    // Any other length drops the previous lookup result and hides the options.
                    subType = "-1";
                    autoPayLayout.setVisibility(View.GONE);
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A "receivePhone" argument prefills the field and marks it not clickable.
        if (getArguments() != null && getArguments().getString("receivePhone") != null) {
            receivePhone = getArguments().getString("receivePhone");
            receivePhoneInput.setClickable(false);
        }
        else {
            receivePhoneInput.setClickable(true);
        }
        // Runs the watcher; autoPayLayout and continueButton are already bound above, so a
        // 10-character argument starts a lookup here and a shorter one resets subType.
        receivePhoneInput.setText(receivePhone);

        if (walletPhone != null) {
            walletPhoneInput.setText(walletPhone);
        }
        else {
            walletPhoneInput.setText("");
        }
        ImageView contactImageView = (ImageView) v.findViewById(R.id.ivContact);
        contactImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both contact permissions held the picker opens at once; otherwise request
                // code 200 asks for them and this tap opens nothing.
                if (WalletUtils.hasPermissions(activity, new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                    pickContact();
                }
                else
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
            }
        });
        amountGrid = (GridView) v.findViewById(R.id.grid);
        // Shared with the adapter; a grid value present as a key here cannot be selected.
        HashMap selectedCards = new HashMap<>();
        final SingleCardValueAdapter adapter = new SingleCardValueAdapter(cardValues, selectedCards, getActivity());

        amountGrid.setAdapter(adapter);
        WalletUtils.setGridViewHeight(amountGrid);

        amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Hides the keyboard left open by the phone fields.
                if (null != view) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                try {
                    // only values missing from selectedCards can be picked
                    if (!selectedCards.containsKey(cardValues.get(position).getValue())) {
                        // Clears the old highlight and drops the adapter's first stored position,
                        // so at most one position stays selected; for example with
                        // selectedPosition 4, tapping 2 unhighlights child 4, highlights child 2
                        // and sets amount to the value at index 2.
                        if (selectedPosition != -1) {
                            PriceGridItemView priceGridItemView = (PriceGridItemView) amountGrid.getChildAt(selectedPosition);
                            priceGridItemView.applyState(false, false);
                            adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                        }
                        selectedPosition = position;

                        if (selectedPosition == position) {
                            PriceGridItemView priceGridItemView = (PriceGridItemView) view;
                            priceGridItemView.applyState(true, false);
                            amount = cardValues.get(position).getValue();
                            updateContinueButton();
                            adapter.selectedPositions.add(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception ex) {
                    // Any exception here, such as get(0) on an empty selectedPositions list or a
                    // null grid child, is logged and skips the rest of the update.
                    AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("ex=="), TAG);
                }
            }
        });
        amountGrid.setSelection(1);
        // Default amount used if the user never taps the grid.
        amount = cardValues.get(1).getValue();
        agreementTextView = (TextView) v.findViewById(R.id.agreementTextview);
        // Both branches build the same agreement text with two link spans; API 24 and up use the
        // variant that takes flags, and LinkMovementMethod makes the links tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setText(AppHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup),
                    new Object[]{
                            AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='examplewallet://examplewallet.example/bill/help/dieukhoan'>"), "</a></font>"),
                            AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='examplewallet://examplewallet.example/bill/help/chinhsachquyenriengtu'>"))},
                    new StringBuilder(), "</a></font> của ExampleWallet", 0));
        }
        else {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setText(AppHelper.formatHtml(getResources().getString(R.string.agreement_signup),
                    new Object[]{
                            AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='examplewallet://examplewallet.example/bill/help/dieukhoan'>"), "</a></font>"),
                            AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='examplewallet://examplewallet.example/bill/help/chinhsachquyenriengtu'>"))},
                    new StringBuilder(), "</a></font> của ExampleWallet"));

        }
        // Sets the initial button style for any prefilled number.
        updateContinueButton();

        return v;
    }

    /**
     * Raw AsyncTask, so parameters and result are Object; onPreExecute shows the loading dialog,
     * doInBackground builds the response off the main thread, and onPostExecute applies it on the
     * main thread.
     */
    public class CheckSubTypeTask extends AsyncTask {

        public String phoneNumber;
        /**
         * Built from the activity field, which onAttach has set before the text watcher can create
         * a task.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(activity);
        // the owning fragment, reached by callbacks created from this task
        final AutoPayFragment fragment = AutoPayFragment.this;

        public CheckSubTypeTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Serialises phoneNumber with Gson and parses that text as CheckSubTypeResponse; a
            // parse error is logged and null is returned, which onPostExecute handles like a busy
            // server.
            CheckSubTypeResponse response = null;
            String requestBody = new com.google.gson.Gson().toJson(phoneNumber);
            try {
                Gson gson = new Gson();
                response = gson.fromJson(requestBody, CheckSubTypeResponse.class);
            }
            catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(Object responseObject) {
            // A null response or null error code gives the busy dialog; "00" stores subType, with
            // "0" showing and "1" hiding the option layout and other values leaving it as is; "00"
            // without data changes nothing.
            subTypeTask = null;
            CheckSubTypeResponse response = (CheckSubTypeResponse) responseObject;
            loadingDialog.dismiss();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() != null && response.getData().getSubType() != null) {
                        subType = response.getData().getSubType();

                        if ("0".equalsIgnoreCase(response.getData().getSubType())) {
                            autoPayLayout.setVisibility(View.VISIBLE);
                        }
                        else if ("1".equalsIgnoreCase(response.getData().getSubType())) {
                            autoPayLayout.setVisibility(View.GONE);
                        }
                    }
                }
                else if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes log the session out in SessionManager2 and show a dialog
                    // whose button opens the home screen through AutoPaySessionTimeoutCallback.
                    SessionManager2.getInstance(activity).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    ActionCallback callback = new AutoPaySessionTimeoutCallback(this);
                    dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                    dialog.show();
                }
                else {
                    MessageDialog dialog = new MessageDialog(activity);
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("Bỏ qua");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    String errorTitle = getString(R.string.app_name);
                    dialog.setTitle(errorTitle);
                    // The server's description replaces the default busy message when present.
                    if (response.getErrorDescription() != null) {
                        errorMessage = response.getErrorDescription();
                    }
                    dialog.setMessage(errorMessage);
                    ActionCallback callback = new EmptyDialogCallback();
                    dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                    dialog.show();
                }
            }
            else {
                // Reached when parsing failed or no error code came back.
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback callback = new EmptyAlertCallback();
                dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Cleared here too, so a cancelled task leaves neither a reference nor a visible
            // loading dialog.
            subTypeTask = null;
            loadingDialog.dismiss();
        }
    }
}

/*
 * Runs the loan-registration step in which the user enters three reference phone numbers, either
 * by typing them or by picking them from contacts, before moving on to confirmation. onCreate
 * reads the loan data and earlier-step extras, binds the three fields and their contact icons, and
 * starts the continue button disabled. A shared TextWatcher re-checks the button after every edit.
 * A contact pick goes through pickContact and onActivityResult, which write the normalised number
 * into the field chosen by pickTarget. The static requestBigdataRefer and goToConfirm take the
 * activity as an argument: the first sends the three numbers and the borrower's number in a common
 * request, and the second copies the fields into loanDataInfo and starts
 * ActivityLoanOnlineConfirm.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import remote.error.NetworkException;
import org.json.JSONObject;

import app.loan.listeners.KeypadLayoutListenerStepFour;
import app.loan.listeners.StepFourOptionOneClickListener;
import app.loan.listeners.StepFourOptionTwoClickListener;
import app.loan.listeners.StepFourOptionThreeClickListener;
import app.loan.listeners.StepFourNextClickListener;
import app.loan.listeners.StepFourResponseCallback;
import app.session.SessionManager2;
import p.o.c.w.JsonUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityLoanOnlineRegisterStepFour extends BaseActivity {
    public LinearLayout contentLayout;
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public ScrollView scrollView;
    public UIV3Button continueButton;
    public UIV3TextView titleText;
    public AutoCompleteTextView receivePhone1, receivePhone2, receivePhone3;
    public ImageView contactIcon1, contactIcon2, contactIcon3;
    /**
     * adjustForKeyboard recomputes keyboardHeight from the continue button's bounds. basePadding
     * is added into the extra bottom padding and is 0 unless something changes it.
     */
    public int keyboardHeight = 0, basePadding = 0;
    public boolean isScrolled = false;
    /**
     * Carried over from the previous step's extras and forwarded unchanged to the confirm screen;
     * it is 0 when the extra is absent.
     */
    public int chooseButtonId = 0;
    /**
     * strDataInfo is forwarded as-is. goToConfirm copies the two scoring strings into
     * loanDataInfo, and they are empty strings if never assigned.
     */
    public String strDataInfo, signScoringPhone = "", errorCodeScoringPhone = "";
    public LoanDataInfo loanDataInfo;
    public UpdateEkycResponse registerEkycResponse;

    /**
     * Builds the reference-check payload. Each number has its whitespace removed, and a leading 0
     * or +84 is replaced by 84, so all four values are sent in the same 84-prefixed form.
     */
    public static void requestBigdataRefer(ActivityLoanOnlineRegisterStepFour instance) {
        String phone = instance.loanDataInfo.getPhoneNumber().replaceAll("\\s", "");
        // Only a leading match is rewritten, because indexOf == 0 makes sure the first 0 that
        // replaceFirst finds is the prefix. For example, "0912 345 678" becomes "84912345678",
        // while a number that already starts with 84, or anything else, passes through unchanged.
        if (phone.indexOf("0") == 0) {
            phone = phone.replaceFirst("0", "84");
        } else if (phone.indexOf("+84") == 0){
            phone = phone.replaceFirst("\\+84", "84");
        }

        // The reference fields get the same treatment after trimming. An empty field stays empty
        // and is still sent.
        String optionPhone1 = instance.receivePhone1.getText().toString().trim().replaceAll("\\s", "");
        if (optionPhone1.indexOf("0") == 0) {
            optionPhone1 = optionPhone1.replaceFirst("0", "84");
        } else if (optionPhone1.indexOf("+84") == 0){
            optionPhone1 = optionPhone1.replaceFirst("\\+84", "84");
        }

        String optionPhone2 = instance.receivePhone2.getText().toString().trim().replaceAll("\\s", "");
        if (optionPhone2.indexOf("0") == 0) {
            optionPhone2 = optionPhone2.replaceFirst("0", "84");
        } else if (optionPhone2.indexOf("+84") == 0){
            optionPhone2 = optionPhone2.replaceFirst("\\+84", "84");
        }

        String optionPhone3 = instance.receivePhone3.getText().toString().trim().replaceAll("\\s", "");
        if (optionPhone3.indexOf("0") == 0) {
            optionPhone3 = optionPhone3.replaceFirst("0", "84");
        } else if (optionPhone3.indexOf("+84") == 0){
            optionPhone3 = optionPhone3.replaceFirst("\\+84", "84");
        }

        // ref1 to ref3 carry the reference numbers in field order and msisdn carries the
        // borrower's number. A JSONException is only printed, and whatever was already put is
        // still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ref1", optionPhone1);
            jsonObject.put("ref2", optionPhone2);
            jsonObject.put("ref3", optionPhone3);
            jsonObject.put("msisdn", phone);
            jsonObject.put("account", "SEABANK");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        String strParam = jsonObject.toString();

        // The payload travels as a JSON string inside a GetCommonRequest named Bigdata_Refer, and
        // the reply goes to a StepFourResponseCallback bound to this activity.
        GetCommonRequest getCommonRequest = new GetCommonRequest("Bigdata_Refer", "1", "1", "", "", "1.0", strParam, "");
        JsonUtils.sendRequest(getCommonRequest, instance, new StepFourResponseCallback(instance));
    }

    /**
     * Stores the raw field text, not the 84-prefixed form used by requestBigdataRefer. It then
     * forwards the earlier-step extras with the updated loanDataInfo; this activity is not
     * finished, so back returns here.
     */
    public static void goToConfirm(ActivityLoanOnlineRegisterStepFour instance) {
        instance.loanDataInfo.setContactPhone1(instance.receivePhone1.getText().toString());
        instance.loanDataInfo.setContactPhone2(instance.receivePhone2.getText().toString());
        instance.loanDataInfo.setContactPhone3(instance.receivePhone3.getText().toString());
        instance.loanDataInfo.setErrorCodeScoringPhone(instance.errorCodeScoringPhone);
        instance.loanDataInfo.setSignScoringPhone(instance.signScoringPhone);

        Intent intent = new Intent(instance, ActivityLoanOnlineConfirm.class);
        intent.putExtra("chooseButtonId", instance.chooseButtonId);
        intent.putExtra("registerEkycResponse", instance.registerEkycResponse);
        intent.putExtra("strDataInfo", instance.strDataInfo);
        intent.putExtra("loanDataInfo", instance.loanDataInfo);
        instance.startActivity(intent);
    }

    /**
     * Selects which field onActivityResult fills. Any value outside 1 to 3 leaves all three fields
     * unchanged.
     */
    public int pickTarget = 0; //0 - none, 1- 1st, 2- 2nd, 3- 3rd

    /**
     * Handles the result of pickContact (request code 1). It reads the picked phone row,
     * normalises its number and writes it into the field that pickTarget chooses; any result that
     * is not OK, cancellation included, is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                Cursor cursorCheckContactData = null, cursor = null, emailCursor = null;
                try {
                    Uri contactUri = data.getData();
                    ContentResolver contentResolver = getContentResolver();
                    // This query over all contacts only checks that the contact store has rows.
                    // When it is null or empty, nothing is filled.
                    cursorCheckContactData =  contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null,
                            null, null, null);
                    if (cursorCheckContactData != null && cursorCheckContactData.getCount() > 0) {
                        cursorCheckContactData.moveToFirst();
                        String[] columnNames = cursorCheckContactData.getColumnNames();
                        for (String name : columnNames) {
                        }
                    }
                    if (cursorCheckContactData != null && cursorCheckContactData.getCount() > 0) {
                        cursorCheckContactData.close();
                        // contactUri names one row of the phone data table, so the columns read
                        // below come from that row, where data1 holds the number.
                        cursor = getContentResolver().query(contactUri, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String[] columnNames = cursor.getColumnNames();
                            for (String name : columnNames) {
                            }
                        }
                        cursor.moveToFirst();
                        int idIdx = cursor.getColumnIndex("_id");
                        int idKeyIdx = cursor.getColumnIndex("contact_id");
                        int nameIdx = cursor.getColumnIndex("display_name");
                        int phoneIdx = cursor.getColumnIndex("data1");
                        String id = cursor.getString(idIdx);
                        String idKey = cursor.getString(idKeyIdx);
                        String name = cursor.getString(nameIdx);
                        String phone = cursor.getString(phoneIdx);
                        cursor.close();

                        emailCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{idKey},
                                null);

                        if (emailCursor != null && emailCursor.getCount() > 0) {
                            emailCursor.moveToFirst();
                            String[] columnNames = emailCursor.getColumnNames();
                            for (String colName : columnNames) {
                                String value = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                            }
                        }
                        if (emailCursor != null) {
                            emailCursor.close();
                        }
                        // Strips spaces, plus signs, hyphens and hash marks, then turns a leading
                        // 84 into 0. For example, "+84 912-345-678" becomes "84912345678" and then
                        // "0912345678", which is ten characters and passes the continue-button
                        // check.
                        if (phone != null) {
                            phone = phone.trim().replaceAll(" ", "");
                            phone = phone.replaceAll("\\+", "");
                            phone = phone.replaceAll("-", "");
                            phone = phone.replaceAll("#", "");

                            if (phone.startsWith("84")) {
                                phone = "0" + phone.substring(2);
                            }
                        }

                        // setText fires the shared TextWatcher, so the continue button is
                        // re-checked after a pick.
                        if (pickTarget == 1) {
                            receivePhone1.setText(phone);
                        } else if (pickTarget == 2) {
                            receivePhone2.setText(phone);
                        } else if (pickTarget == 3) {
                            receivePhone3.setText(phone);
                        }
                    } else if (cursorCheckContactData != null) {
                        cursorCheckContactData.close();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } finally {
                    if (cursorCheckContactData != null) {
                        cursorCheckContactData.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (emailCursor != null) {
                        emailCursor.close();
                    }
                }

            }
        } else {
            // Log error
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_register_step_four);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Đăng Ký Hồ Sơ Vay");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        contentLayout = findViewById(ViewIds.llContent);
        titleText = (UIV3TextView) findViewById(ViewIds.textTitle);

        // These extras come from the previous step and are passed on by goToConfirm.
        // requestBigdataRefer also reads the phone number from loanDataInfo.
        strDataInfo = getIntent().getStringExtra("strDataInfo");
        chooseButtonId = getIntent().getIntExtra("chooseButtonId", 0);
        registerEkycResponse = (UpdateEkycResponse)getIntent().getSerializableExtra("registerEkycResponse");
        loanDataInfo = (LoanDataInfo)getIntent().getSerializableExtra("loanDataInfo");
        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        scrollView = findViewById(ViewIds.scroll);
        rootView = findViewById(ViewIds.root);
        // The layout listener is given this activity, so it can reach adjustForKeyboard and the
        // public fields.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeypadLayoutListenerStepFour(ActivityLoanOnlineRegisterStepFour.this));
        receivePhone1 = (AutoCompleteTextView) findViewById(ViewIds.tvReceivePhone1);
        receivePhone2 = (AutoCompleteTextView) findViewById(ViewIds.tvReceivePhone2);
        receivePhone3 = (AutoCompleteTextView) findViewById(ViewIds.tvReceivePhone3);
        contactIcon1 = findViewById(ViewIds.ivContact1);
        contactIcon2 = findViewById(ViewIds.ivContact2);
        contactIcon3 = findViewById(ViewIds.ivContact3);

        // textWatcher is a field initialiser, so it already exists when onCreate runs, even though
        // it is declared further down.
        receivePhone1.addTextChangedListener(textWatcher);
        receivePhone2.addTextChangedListener(textWatcher);
        receivePhone3.addTextChangedListener(textWatcher);

        contactIcon1.setOnClickListener(new StepFourOptionOneClickListener(this));
        contactIcon2.setOnClickListener(new StepFourOptionTwoClickListener(this));
        contactIcon3.setOnClickListener(new StepFourOptionThreeClickListener(this));

        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);
        // Starts disabled because all three fields start empty; updateContinueButton enables it
        // later.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new StepFourNextClickListener(this));
    }

    public final void pickContact() {
        // Picks from the phone-number table, so the returned URI names a single number. Request
        // code 1 is the code onActivityResult checks.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, 1);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateContinueButton();
        }
    };

    /**
     * Enables the button only when all three fields hold exactly ten characters, such as
     * 0912345678; an eleven-character 84912345678 keeps it disabled. Any exception leaves the
     * button's state as it was.
     */
    public final void updateContinueButton() {
        try {
            if (TextUtils.isEmpty(receivePhone1.getText()) || TextUtils.isEmpty(receivePhone2.getText()) || TextUtils.isEmpty(receivePhone3.getText()) ||
                    receivePhone1.getText().length() != 10 || receivePhone2.getText().length() != 10 || receivePhone3.getText().length() != 10) {
                continueButton.updateState(false, false);
            } else {
                continueButton.updateState(true, true);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when no view has focus, and any failure from the input service is swallowed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hide only while a view has focus
            View view = activity.getWindow().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * keyboardHeight is set to the continue button's height taken from its bounds; nothing here
     * measures the keyboard itself.
     */
    public void adjustForKeyboard(boolean wasOpened) {
        RectF continueButtonRect = JsonUtils.getViewBounds(continueButton);
        keyboardHeight = (int) Math.abs(continueButtonRect.top - continueButtonRect.bottom);
        // On open, fields one and three get bottom padding of basePadding plus that height plus 84
        // dp. Field two only turns off touch-clears-focus, and with no field focused the method
        // returns before scrolling.
        if (wasOpened) {
            if (receivePhone1.isFocused()) {
                setTouchClearsFocus(false);
                contentLayout.setPadding(0, 0, 0, basePadding + keyboardHeight + JsonUtils.dpToPx(84, this));
            } else if (receivePhone2.isFocused()) {
                // the second field gets no extra bottom padding
                setTouchClearsFocus(false);
            } else if (receivePhone3.isFocused()) {
                setTouchClearsFocus(false);
                contentLayout.setPadding(0, 0, 0, basePadding + keyboardHeight + JsonUtils.dpToPx(84, this));
            } else {
                return;
            }
            // Scrolls so that the title's top offset lines up with the top of the scroll view.
            scrollView.smoothScrollTo(0, titleText.getTop());
        } else {
            // On close, the padding drops to zero whichever field was focused, and
            // touch-clears-focus is turned back on.
            contentLayout.setPadding(0, 0, 0, 0);
            setTouchClearsFocus(true);
        }
    }
}

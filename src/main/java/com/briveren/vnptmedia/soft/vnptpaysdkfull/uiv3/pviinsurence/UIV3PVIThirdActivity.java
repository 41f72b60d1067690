/*
 * Collects the buyer's personal details for an insurance purchase, shows the price, and hands
 * everything to the transaction screen. onCreate reads the quote from the incoming intent, builds
 * one person view per insured user, and wires the top form so each edit is written into one shared
 * PersonInfo and copied into the first person view. fillSavedData then prefills that form from the
 * session and installs the continue action. updateContinueState runs again after every change and
 * enables the button only when the form and every person view pass their checks. The continue
 * button serializes all person views to JSON and passes them on with the original quote extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import com.google.gson.Gson;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.personinfo.pvi.PersonInfo;
import app.session.SessionManager2;
import pvi.ui.person.PersonInfoUpdateListener;
import pvi.ui.person.PersonInfoView;
import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

/**
 * Form state lives in the public fields below, and every input handler mutates it and then
 * re-evaluates the continue button.
 */
public class UIV3PVIThirdActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public LinearLayout personalInfoContainer;
    public LinearLayout genderContainer;
    public RelativeLayout maleContainer;
    public RelativeLayout femaleContainer;
    public ImageView maleImage;
    public ImageView femaleImage;

    /**
     * 0 means no gender chosen yet, 1 is "Nam" and 2 is "Nữ"; the same code is copied into
     * personInfo.gender.
     */
    public int genderValue = 0;

    public UIV3Button continueButton;

    public UIV3EditTextBox nameBox;
    public UIV3EditTextBox idBox;
    public UIV3EditTextBox emailBox;
    public UIV3EditTextBox addressBox;
    public UIV3EditTextBox phoneBox;
    public UIV3DropDownBox dobDropDown;
    public UIV3DropDownBox genderDropDown;

    /**
     * realFee is the amount shown as the price; totalFee is shown struck through beneath it only
     * when realFee is lower.
     */
    public int numberOfUsers, realFee, totalFee;
    /**
     * timeStart and moneyValue are not used on this screen; they are only forwarded unchanged to
     * the next one.
     */
    public long timeStart;
    public String moneyValue;
    public UIV3TextView moneyView;
    /**
     * Holds one view per insured user in display order; index 0 is the one the top form writes
     * into.
     */
    public ArrayList<PersonInfoView> personInfoViews;

    /**
     * Both flags are set by fillSavedData or by a picker or gender tap and are never reset to
     * false here.
     */
    public boolean dobSelected = false;
    public boolean genderSelected = false;
    public PersonInfoUpdateListener updateListener;
    /**
     * Shared buffer for the top form: each handler updates one field and then pushes the whole
     * object into the first person view.
     */
    public PersonInfo personInfo;

    // Update listener handed to each person view; keeps a reference to the owning activity.
    public static class PviThirdActivityListener implements PersonInfoUpdateListener {
        /**
         * The activity this listener was built for; the form handlers reach updateContinueState
         * through this reference.
         */
        public final UIV3PVIThirdActivity activity;

        PviThirdActivityListener(UIV3PVIThirdActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Steps run in a set order: the listener is built before the person views that receive it, the
     * views exist before any handler or fillSavedData writes into index 0, and the boxes are
     * looked up before fillSavedData fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests dark status bar icons so they stay readable over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(LayoutRes.activity_uiv3_pvithird);

        // Must be created before the person view loop below, since each view is given this
        // listener via setUpdateContinue.
        updateListener = new PviThirdActivityListener(this);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Thông Tin Bảo Hiểm");

        genderContainer = (LinearLayout) findViewById(ViewIds.gender_container);
        maleContainer = (RelativeLayout) findViewById(ViewIds.male_container);
        femaleContainer = (RelativeLayout) findViewById(ViewIds.female_container);
        maleImage = (ImageView) findViewById(ViewIds.male_image);
        femaleImage = (ImageView) findViewById(ViewIds.female_image);

        personInfoViews = new ArrayList<>();

        moneyView = (UIV3TextView) findViewById(ViewIds.money_content);

        personInfo = new PersonInfo();
        // Marked enabled before it is pushed into any person view.
        personInfo.enabled = true;

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no extras, one person view is built and both fees default to 0, so the price reads
        // "0đ".
        numberOfUsers = getIntent().getIntExtra("numberUser", 1);
        realFee = getIntent().getIntExtra("realFee", 0);
        totalFee = getIntent().getIntExtra("totalFee", 0);
        timeStart = getIntent().getLongExtra("timeStart", 0);
        moneyValue = getIntent().getStringExtra("moneyValue");

        personalInfoContainer = (LinearLayout) findViewById(ViewIds.personal_info_container);

        // Groups thousands in the default locale, e.g. 1500000 becomes "1,500,000đ" where commas
        // are the grouping sign.
        DecimalFormat formatter = new DecimalFormat("#,###");
        String realMoneyString = formatter.format((realFee)) + "đ";
        String oldMoneyString = formatter.format((totalFee)) + "đ";

        // Example: real "90,000đ" (7 chars) and total "100,000đ" (8 chars) give a 16-char text;
        // chars 0 to 7 get the main colour and chars 8 to 16 are grey and struck through.
        if (realFee < totalFee) {
            String temp = realMoneyString + "\n" + oldMoneyString;

            SpannableString priceText = new SpannableString(temp);

            priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main)),
                    0, realMoneyString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The +1 skips the newline so the grey and strikethrough spans cover only the second
            // price.
            priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.colorGray)),
                    realMoneyString.length() + 1, temp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setSpan(new StrikethroughSpan(),
                    realMoneyString.length() + 1, temp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyView.setText(priceText);
        } else {
            // When there is no discount, or realFee is higher, only the real price is shown in the
            // main colour.
            SpannableString priceText = new SpannableString(realMoneyString);

            priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main)),
                    0, realMoneyString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            moneyView.setText(priceText);
        }

        // Person numbers start at 1; the four null arguments leave each view without prefilled
        // details.
        for (int i = 0; i < numberOfUsers; i++) {
            PersonInfoView personInfoView = new PersonInfoView(this);
            personInfoView.setPersonInfo(i + 1, null, null, null, null);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            // Each view gets an 8dp top margin and spans the container width.
            lparams.setMargins(0, (int) getResources().getDimension(DimenResources.dimen_8dp), 0  , 0);
            personInfoView.setUpdateContinue(updateListener);
            personInfoViews.add(personInfoView);
            personalInfoContainer.addView(personInfoView, lparams);
        }

        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);
        // The button starts in its disabled state until updateContinueState finds every field
        // filled.
        continueButton.updateState(false, false);

        nameBox = (UIV3EditTextBox) findViewById(ViewIds.text_box_name);
        idBox = (UIV3EditTextBox) findViewById(ViewIds.indentif_drop_dow);
        addressBox = (UIV3EditTextBox) findViewById(ViewIds.address_drop_dow);
        emailBox = (UIV3EditTextBox) findViewById(ViewIds.email_drop_dow);
        phoneBox = (UIV3EditTextBox) findViewById(ViewIds.phone_drop_dow);
        dobDropDown = (UIV3DropDownBox) findViewById(ViewIds.dob_drop_down);
        genderDropDown = (UIV3DropDownBox) findViewById(ViewIds.gender_drop_dow);

        nameBox.setTextTittle("Họ tên");
        nameBox.setHint("Nhập họ tên");

        idBox.setTextTittle("Số CMND/CCCD/HC");
        idBox.setHint("Nhập số CMND/CCCD/HC");

        addressBox.setTextTittle("Địa chỉ");
        addressBox.setHint("Nhập địa chỉ");

        emailBox.setTextTittle("Email");
        emailBox.setHint("Nhập email");

        phoneBox.setTextTittle("Số điện thoại");
        phoneBox.setHint("Nhập số điện thoại");

        // Each text box follows the same pattern: store the new text in personInfo, copy it into
        // person view 0, then recheck the button.
        nameBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                personInfo.name = s.toString();
                personInfoViews.get(0).setPersonData(personInfo);

                // This resolves to the current activity, because updateListener was constructed
                // with this.
                UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                activity.updateContinueState();
            }
        });

        phoneBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                personInfo.phone = s.toString();
                personInfoViews.get(0).setPersonData(personInfo);

                UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                activity.updateContinueState();
            }
        });

        addressBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                personInfo.address = s.toString();
                personInfoViews.get(0).setPersonData(personInfo);

                UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                activity.updateContinueState();
            }
        });

        emailBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                personInfo.email = s.toString();
                personInfoViews.get(0).setPersonData(personInfo);

                UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                activity.updateContinueState();
            }
        });

        // Called after the text watchers are attached and after person view 0 exists, since it
        // writes into that view and reevaluates the button.
        fillSavedData();

        dobDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                final Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(
                        UIV3PVIThirdActivity.this, StyleRes.DatePickerDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,int month, int day) {
                                Calendar tempCal = Calendar.getInstance();
                                // DatePicker months are zero-based like Calendar's, so picking 5
                                // March 1990 passes month 2 and yields the same date here.
                                tempCal.set(year, month, day, 0, 0, 0);

                                tempCal.getTimeInMillis();
                                personInfo.updateBirthday();
                                try {
                                    // Produces day/month/year with zero padding, e.g.
                                    // "05/03/1990"; the same string is stored and displayed.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    personInfo.birthday = dateFormat.format(new Date(tempCal.getTimeInMillis()));
                                    personInfoViews.get(0).setPersonData(personInfo);

                                    dobDropDown.setTextContent(
                                            dateFormat.format(new Date(tempCal.getTimeInMillis())));
                                    dobSelected = true;

                                    UIV3PVIThirdActivity activity = ((PviThirdActivityListener) updateListener).activity;
                                    activity.updateContinueState();
                                } catch (Exception e) {
                                }
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                // Caps the picker at the current moment plus one second, so no future birth date
                // can be picked.
                dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Chọn", dialog);
                dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Hủy bỏ", dialog);
                dialog.show();
            }
        });

        idBox.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                personInfo.idNumber = s.toString();
                personInfoViews.get(0).setPersonData(personInfo);

                UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                activity.updateContinueState();
            }
        });

        // Tapping the gender box only shows or hides the male/female choices; choosing happens in
        // the two handlers below.
        genderDropDown.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genderContainer.getVisibility() == View.GONE) {
                    genderContainer.setVisibility(View.VISIBLE);
                } else {
                    genderContainer.setVisibility(View.GONE);
                }
            }
        });

        maleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected option does nothing, so repeated taps cause no
                // extra updates.
                if (genderValue != 1) {
                    genderValue = 1;
                    genderSelected = true;
                    maleImage.setVisibility(View.VISIBLE);
                    femaleImage.setVisibility(View.INVISIBLE);

                    // The label text matches the value fillSavedData compares against when reading
                    // the saved gender.
                    genderDropDown.setTextContent("Nam");

                    personInfo.gender = genderValue;
                    personInfoViews.get(0).setPersonData(personInfo);

                    UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                    activity.updateContinueState();
                }
            }
        });

        femaleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genderValue != 2) {
                    genderValue = 2;
                    genderSelected = true;
                    maleImage.setVisibility(View.INVISIBLE);
                    femaleImage.setVisibility(View.VISIBLE);

                    genderDropDown.setTextContent("Nữ");

                    personInfo.gender = genderValue;
                    personInfoViews.get(0).setPersonData(personInfo);

                    UIV3PVIThirdActivity activity = ((PviThirdActivityListener)updateListener).activity;
                    activity.updateContinueState();
                }
            }
        });

        dobDropDown.setTextTittle("Ngày sinh");
        genderDropDown.setTextTittle("Giới tính");
    }

    /**
     * Copies saved profile values from the session into the form and personInfo, marks gender and
     * birthday as chosen when present, pushes the result into person view 0, and evaluates the
     * button once. It also installs the continue action, so the button does nothing until this
     * method has run. It needs person view 0 to exist: numberUser defaults to 1, but an explicit 0
     * leaves the list empty and get(0) throws.
     */
    public void fillSavedData() {
        SessionManager2 sessionManager = SessionManager2.getInstance(UIV3PVIThirdActivity.this);

        String name = sessionManager.getUsername();
        String id = sessionManager.getIdNumber();
        String address = sessionManager.getAddress();
        String phone = sessionManager.getPhone();
        String email = sessionManager.getEmail();
        String gender = sessionManager.getSex();
        String dob = sessionManager.getDob();

        // Empty or null values are skipped so the box keeps its hint; only the name is trimmed,
        // other values are stored as returned.
        if (!TextUtils.isEmpty(name)) {
            nameBox.setText(name.trim());
            personInfo.name = name.trim();
        }

        if (!TextUtils.isEmpty(id)) {
            idBox.setText(id);
            personInfo.idNumber = id;
        }

        if (!TextUtils.isEmpty(address)) {
            addressBox.setText(address);
            personInfo.address = address;
        }

        if (!TextUtils.isEmpty(phone)) {
            phoneBox.setText(phone);
            personInfo.phone = phone;
        }

        if (!TextUtils.isEmpty(email)) {
            emailBox.setText(email);
            personInfo.email = email;
        }

        // Only the exact string "Nam" selects male; any other non-empty value is treated as female
        // (code 2).
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("Nam")) {
                genderSelected = true;
                genderDropDown.setTextContent("Nam");
                genderValue = 1;

                personInfo.gender = 1;
                maleImage.setVisibility(View.VISIBLE);
                femaleImage.setVisibility(View.INVISIBLE);
            } else {
                genderSelected = true;
                genderValue = 2;
                personInfo.gender = 2;
                maleImage.setVisibility(View.INVISIBLE);
                femaleImage.setVisibility(View.VISIBLE);
                genderDropDown.setTextContent("Nữ");
            }
        }

        // The saved birthday is used as a string without conversion, so it should already be in
        // the dd/MM/yyyy form the picker writes.
        if (!TextUtils.isEmpty(dob)) {
            personInfo.birthday = dob;
            dobDropDown.setTextContent(dob);
            personInfo.birthday = dob;
            dobSelected = true;

            // A parse failure is caught and ignored, so a saved birthday in another format still
            // counts as selected and is shown as-is.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date date = dateFormat.parse(dob);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
            } catch (Exception e) {
            }
        }

        // Syncs view 0 once with everything prefilled, then sets the button state for the loaded
        // values.
        personInfoViews.get(0).setPersonData(personInfo);
        updateContinueState();

        // Forwards the same quote extras under the same keys this screen read, so the next screen
        // receives them unchanged.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3PVIThirdActivity.this, UIV3PVITransactionInfo.class);
                intent.putExtra("numberUser", numberOfUsers);
                intent.putExtra("realFee", realFee);
                intent.putExtra("totalFee", totalFee);
                intent.putExtra("timeStart", timeStart);
                intent.putExtra("moneyValue", moneyValue);

                // The list follows view order, so person 1 is first in the JSON array sent under
                // "data".
                ArrayList<PersonInfo> personInfos = new ArrayList<>();
                for (int i = 0; i < personInfoViews.size(); i++) {
                    personInfos.add(personInfoViews.get(i).getPersonData());
                }

                intent.putExtra("data", new Gson().toJson(personInfos));

                startActivity(intent);
            }
        });
    }

    /**
     * Checks the form in order: name, ID, gender, birthday, email, address and phone; the first
     * empty or unset item disables the button. A box counts as empty when its text is null or has
     * length zero, so whitespace-only input passes. Only when all pass are the person views
     * checked, and the button is enabled only if every view reports valid input.
     */
    public void updateContinueState() {
        if (nameBox.getText() == null || nameBox.getText().isEmpty()) {
            continueButton.updateState(false, false);
        } else if (idBox.getText() == null || idBox.getText().isEmpty()) {
            continueButton.updateState(false, false);
        } else if (!genderSelected) {
            continueButton.updateState(false, false);
        } else if (!dobSelected) {
            continueButton.updateState(false, false);
        } else if (emailBox.getText() == null || emailBox.getText().isEmpty()) {
            continueButton.updateState(false, false);
        } else if (addressBox.getText() == null || addressBox.getText().isEmpty()) {
            continueButton.updateState(false, false);
        } else if (phoneBox.getText() == null || phoneBox.getText().isEmpty()) {
            continueButton.updateState(false, false);
        } else {
            // The loop stops at the first invalid view, having already disabled the button, so
            // allGood stays false and the enable step is skipped.
            boolean allGood = true;

            for (int i = 0; i < personInfoViews.size(); i++) {
                if (!personInfoViews.get(i).isInputValid()) {
                    allGood = false;
                    continueButton.updateState(false, false);

                    break;
                }
            }

            if (allGood) {
                continueButton.updateState(true, true);
            }
        }
    }
}

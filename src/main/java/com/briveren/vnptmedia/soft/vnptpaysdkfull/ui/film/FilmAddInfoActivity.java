/*
 * Collects a name, email and phone number for the film flow and returns them to the caller. The
 * form is prefilled from a ContactInfoFilm passed in the intent; without one, it uses the
 * logged-in session. Each text change re-runs isFormValid, which both decides validity and paints
 * the continue button, and the button is clickable only while the form is valid. Continue packs
 * the three texts into a ContactInfoFilm and finishes with RESULT_OK. The back arrow finishes
 * without setting a result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class FilmAddInfoActivity extends BaseActivity implements OnClickListener {
    /**
     * The three inputs are read by isFormValid and onClick; all must be found before any text is
     * set, because setting text fires the watchers.
     */
    public TextView nameInput;
    public TextView emailInput;
    public TextView phoneInput;
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.film_add_info_activity);
        final LoadingDialog loader = new LoadingDialog(FilmAddInfoActivity.this);

        // Starts as an empty object. It stays that way only if the read below throws, and then its
        // getters fill the fields.
        ContactInfoFilm contact = new ContactInfoFilm();

        try {
            // If the intent has no extras, contact becomes null as well, so the session prefill
            // below is used. If only the extra is
            // absent, contact becomes null and the session values are used.
            contact = (ContactInfoFilm) getIntent().getSerializableExtra("contactInfoFilm");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        continueButton = (Button) findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable. The button then
        // stays unclickable until a watcher finds the form valid.
        continueButton.setClickable(false);

        ImageView ivBack = (ImageView) findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult means the caller receives RESULT_CANCELED.
                finish();
            }
        });

        TextView nameInputError = (TextView) findViewById(ViewIds.invalid_name_error);
        TextView phoneInputError = (TextView) findViewById(ViewIds.invalid_phone_error);
        TextView emailInputError = (TextView) findViewById(ViewIds.invalid_email_error);

        // name
        nameInput = (TextView) findViewById(ViewIds.nameInput);
        // AllCaps also applies to text set in code, so prefilled names come out uppercased.
        nameInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Name and phone react in afterTextChanged, email in onTextChanged. Each fires on
                // every edit, including the setText calls during prefill.
                if (!isFormValid(FilmAddInfoActivity.this)) {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });
        final LinearLayout nameInputLayout = ((LinearLayout) findViewById(ViewIds.nameInputLayout));
        nameInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each input's background turns blue while it has focus and returns to the main
                // background on blur.
                nameInputLayout.setBackground(hasFocus ? getResources().getDrawable(DrawableResources.custom_bg_blue) : getResources().getDrawable(DrawableResources.custom_bg_main));
            }
        });

        // email
        emailInput = (TextView) findViewById(ViewIds.emailInput);
        emailInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isFormValid(FilmAddInfoActivity.this)) {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final LinearLayout emailInputLayout = ((LinearLayout) findViewById(ViewIds.emailInputLayout));
        emailInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                emailInputLayout.setBackground(hasFocus ? getResources().getDrawable(DrawableResources.custom_bg_blue) : getResources().getDrawable(DrawableResources.custom_bg_main));
            }
        });

        // phone
        phoneInput = (TextView) findViewById(ViewIds.phoneInput);
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFormValid(FilmAddInfoActivity.this)) {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });
        final LinearLayout phoneInputLayout = ((LinearLayout) findViewById(ViewIds.phoneInputLayout));
        phoneInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneInputLayout.setBackground(hasFocus ? getResources().getDrawable(DrawableResources.custom_bg_blue) : getResources().getDrawable(DrawableResources.custom_bg_main));
            }
        });

        // Setting the text fires the watchers, so a complete prefilled contact makes the button
        // clickable without any typing.
        if (contact != null) {
            nameInput.setText(contact.getName());
            phoneInput.setText(contact.getPhoneNumber());
            emailInput.setText(contact.getEmail());
        } else {
            // Used only when no contact came in; a user who is not logged in starts with empty
            // fields.
            if (SessionManager2.getInstance(this).isLoggedIn()) {

                // Each session value is copied only if non-empty, so one missing value leaves just
                // that field blank.
                if (!SessionManager2.getInstance(this).getUsername().equals("")) {
                    nameInput.setText(SessionManager2.getInstance(this).getUsername().toUpperCase());
                }
                if (!SessionManager2.getInstance(this).getPhone().equals("")) {
                    phoneInput.setText(SessionManager2.getInstance(this).getPhone());
                }
                if (!SessionManager2.getInstance(this).getEmail().equals("")) {
                    emailInput.setText(SessionManager2.getInstance(this).getEmail());
                }
            }

        }


    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Uses the same extra key onCreate reads, with the constructor taking name, phone, email.
        // The texts are sent untrimmed, so a name typed as " AN " comes back with its spaces.
        data.putExtra("contactInfoFilm", new ContactInfoFilm(nameInput.getText().toString(), phoneInput.getText().toString(), emailInput.getText().toString()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The form is valid when, after trimming, the name is non-empty, the email passes
     * WalletUtils.isValidEmail, the phone is 10 to 13 characters and detectCarrier returns a
     * non-empty result. For example, " 091234567 " trims to 9 characters and fails. This method
     * also sets the button background, so it changes the UI as well as checking.
     */
    public static boolean isFormValid(FilmAddInfoActivity form) {
        // The checks run left to right with &&, so an empty name skips the email and carrier
        // checks. Length bounds are inclusive: 13 characters pass and 14 fail.
        if (!TextUtils.isEmpty(form.nameInput.getText().toString().trim()) && !TextUtils.isEmpty(form.emailInput.getText().toString().trim()) && WalletUtils.isValidEmail(form.emailInput.getText().toString().trim()) && !TextUtils.isEmpty(form.phoneInput.getText().toString().trim()) && form.phoneInput.getText().toString().trim().length() >= 10 && form.phoneInput.getText().toString().trim().length() <= 13 && !"".equalsIgnoreCase(WalletUtils.detectCarrier(form.phoneInput.getText().toString().trim()))) {
            form.continueButton.setBackground(form.getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            return true;
        } else {
            form.continueButton.setBackground(form.getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            return false;
        }
    }
}

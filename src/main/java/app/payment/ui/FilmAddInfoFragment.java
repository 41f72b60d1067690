/*
 * Collects the buyer's name, email and phone for a film booking, then moves on to
 * FilmInfoFragment. onCreateView wires the three fields: each text change runs
 * updateContinueButton, which checks the whole form and sets the continue button's background, and
 * the watcher sets its clickability. Each focus change swaps the field's frame background. For a
 * logged-in user the fields are prefilled from SessionManager2, which fires the same watchers.
 * Tapping continue copies the incoming arguments, adds a ContactInfoFilm built from the fields and
 * replaces the fragment container, keeping this screen on the back stack.
 */
package app.payment.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilmAddInfoFragment extends Fragment implements View.OnClickListener {
    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Read by updateContinueButton and onClick; all three are assigned in onCreateView and must be
     * set before any text change.
     */
    public TextView nameInput;
    public TextView emailInput;
    public TextView phoneInput;

    @Override
    public void onClick(View v) {
        // Copies the arguments from the previous screen so the next fragment receives them all
        // plus the contact info, without changing the bundle this fragment holds.
        Bundle bundle = new Bundle(getArguments());
        // ContactInfoFilm takes name, phone and email in that order, which differs from the order
        // of the fields.
        bundle.putSerializable("contactInfoFilm", new ContactInfoFilm(nameInput.getText().toString(), phoneInput.getText().toString(), emailInput.getText().toString()));
        FilmInfoFragment fragment = new FilmInfoFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Adding to the back stack lets the back key return to this form with its input.
        ft.addToBackStack((String) null);
        ft.replace(AppResources.ViewIds.fragment, fragment, null);
        ft.commit();
    }

    // Validates the form, updates the continue button background and returns whether the input is valid
    public static boolean updateContinueButton(FilmAddInfoFragment filmAddInfoFragment) {
        boolean enabled = false;
        // Every check runs on trimmed text: the name is non-empty, the email is non-empty and
        // accepted by isValidEmail, and the phone is 10 to 13 characters long and gets a non-empty
        // result from detectCarrier. For example "0912345678" has length 10 and passes the length
        // checks, while a 9-character number fails before detectCarrier runs.
        if (!TextUtils.isEmpty(filmAddInfoFragment.nameInput.getText().toString().trim())
                && !TextUtils.isEmpty(filmAddInfoFragment.emailInput.getText().toString().trim())
                && app.common.log.WalletUtils.isValidEmail(filmAddInfoFragment.emailInput.getText().toString().trim())
                && !TextUtils.isEmpty(filmAddInfoFragment.phoneInput.getText().toString().trim())
                && (filmAddInfoFragment.phoneInput.getText().toString().trim().length() >= 10)
                && (filmAddInfoFragment.phoneInput.getText().toString().trim().length() <= 13)
                && !"".equalsIgnoreCase(WalletUtils.detectCarrier(filmAddInfoFragment.phoneInput.getText().toString().trim())))
        {
            enabled = true;
        }
        // Only the background is set here; callers set clickability themselves from the returned
        // flag.
        filmAddInfoFragment.continueButton.setBackground(enabled ? filmAddInfoFragment.getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share) : filmAddInfoFragment.getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));

        return enabled;
    }

    public SessionManager2 presenter;

    public FilmAddInfoFragment() {
        new DecimalFormat("###,###");
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = SessionManager2.getInstance(getActivity());
        presenter.getUsername();
        if (presenter.isLoggedIn()) {
            presenter.getUserId();
        }
        presenter.getEmail();
        presenter.getPhone();
        presenter.getAvailableBalance2();
        presenter.getWalletId();
    }

    /**
     * Assigned in onCreateView; its background and clickability follow form validity.
     */
    public Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.film_add_info_fragment, container, false);

        continueButton =  view.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setOnClickListener(this);
        // The button starts non-clickable, and only a watcher that finds the whole form valid
        // makes it clickable.
        continueButton.setClickable(false);


        ImageView ivBack = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                getActivity().onBackPressed();
            }
        });


        SessionResult sessionResult;
        Film film;
        SecondLevelTreeHolder.IconTreeItem item;
        LinkedHashMap mFilmSeatInfo;
        long amount;
        String key;
        if (getArguments() != null) {
            try {
                sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                film = (Film) getArguments().getSerializable("mFilm");
                item = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");
                mFilmSeatInfo = (LinkedHashMap) getArguments().getSerializable("mSeatFilmList");
                amount = getArguments().getLong("amount");
                key = getArguments().getString("userSessionId");
            } catch (Exception ex) {
            }
        }

        TextView invalidNameError = (TextView) view.findViewById(AppResources.ViewIds.invalid_name_error);
        TextView invalidPhoneError = (TextView) view.findViewById(AppResources.ViewIds.invalid_phone_error);
        TextView invalidEmailError  = (TextView) view.findViewById(AppResources.ViewIds.invalid_email_error);

        nameInput =  view.findViewById(AppResources.ViewIds.nameInput);
        // AllCaps turns typed name text into upper case.
        nameInput.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        // Each watcher rechecks the whole form, not just its own field, so editing any field can
        // enable or disable the button.
        nameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                boolean enabled = true;

                // updateContinueButton already sets the background; setting it again here gives
                // the same result, and the returned flag drives clickability.
                if (!updateContinueButton(FilmAddInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    enabled = false;
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    enabled = true;
                }
                continueButton.setClickable(enabled);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        final LinearLayout nameInputLayout = view.findViewById(AppResources.ViewIds.nameInputLayout);
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Highlights the field's frame while it has focus and restores the default frame
                // when focus leaves.
                nameInputLayout.setBackground(hasFocus ? getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue) : getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
            }
        });

        emailInput =  view.findViewById(AppResources.ViewIds.emailInput);
        // Unlike the name and phone watchers this one reacts in onTextChanged; the text is already
        // changed at that point, so validation sees the new email.
        emailInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean enabled = true;
                if (!updateContinueButton(FilmAddInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    enabled = false;
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    enabled = true;
                }
                continueButton.setClickable(enabled);
            }
        });



        final LinearLayout emailInputLayout = view.findViewById(AppResources.ViewIds.emailInputLayout);
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                emailInputLayout.setBackground(hasFocus ? getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue) : getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
            }
        });


        phoneInput =  view.findViewById(AppResources.ViewIds.phoneInput);
        // The phone's 10-to-13 length limits are checked in updateContinueButton on every change.
        phoneInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                boolean enabled = true;
                if (!updateContinueButton(FilmAddInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    enabled = false;
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    enabled = true;
                }
                continueButton.setClickable(enabled);


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        final LinearLayout phoneInputLayout = view.findViewById(AppResources.ViewIds.phoneInputLayout);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                phoneInputLayout.setBackground(hasFocus ? getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue) : getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
            }
        });


        // Prefill runs only after all three fields and their watchers are set up: each setText
        // fires the watchers, which read all three fields, so an earlier call would find fields
        // still unassigned.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
           // An empty stored value leaves the field blank instead of overwriting it.
           if(!SessionManager2.getInstance(getActivity()).getUsername().equals("")) {
               // Upper-cased to match the AllCaps filter used for typed names.
               nameInput.setText(SessionManager2.getInstance(getActivity()).getUsername().toUpperCase());
           }
            if(!SessionManager2.getInstance(getActivity()).getPhone().equals("")) {

                phoneInput.setText(SessionManager2.getInstance(getActivity()).getPhone());
            }

            if(!SessionManager2.getInstance(getActivity()).getEmail().equals("")) {
                emailInput.setText(SessionManager2.getInstance(getActivity()).getEmail());
            }

        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}

/*
 * Screen that asks for the current password before a change is allowed. A length watcher enables
 * the continue button from 8 characters and hides the error text, and an eye icon toggles masking.
 * On continue, the text is compared locally with the session's stored password. A match pushes a
 * PasswordChangeFragment onto the back stack; a mismatch shows the error text and an error
 * background on the field.
 */
package app.ui.changepassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.res2.R;
import app.session.SessionManager2;

public class PasswordEntryFragment extends Fragment {
    public EditText passwordInput;
    public TextWatcher passwordWatcher;
    public Button continueButton;
    public TextView errorText;
    /**
     * True while the field is masked; reset in onCreateView and flipped by the eye icon.
     */
    public boolean passwordHidden;
    public ImageView hidePasswordIcon;
    public LinearLayout passwordLayout;

    public PasswordEntryFragment() {
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 8-character gate as the new-password screen; reaching 8 characters also
                // hides any earlier mismatch error text.
                if (s.length() < 8) {
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    continueButton.setClickable(true);
                    errorText.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as PasswordChangeFragment, so both screens share ids such as
        // passwordEditText and continue_button.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.change_password_fragment_main, container, false);
        Calligrapher calligrapher;
        calligrapher = new Calligrapher(getActivity());
        // Applies the OpenSans-Regular font across the inflated view tree before listeners are
        // attached.
        calligrapher.setFont(rootView, "OpenSans-Regular.ttf");

        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        passwordHidden = true;
        continueButton = rootView.findViewById(R.id.continue_button);
        passwordInput = rootView.findViewById(R.id.passwordEditText);
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordInput.setTag(true);
            }
        });
        // The watcher above reads errorText, but it only fires on later edits, so assigning the
        // field here is early enough.
        errorText = rootView.findViewById(R.id.invalid_password_error);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact, case-sensitive comparison with the password held in SessionManager2; no
                // server call is made at this step.
                if (SessionManager2.getInstance(getActivity()).getPassword().equals(passwordInput.getText().toString())) {
                    errorText.setVisibility(View.GONE);
                    PasswordChangeFragment addSourceFragment = new PasswordChangeFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The back-stack entry lets the back arrow or system back pop the change
                    // screen and return here. Using add rather than replace keeps this fragment
                    // under the new one in R.id.fragment.
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(R.id.fragment, addSourceFragment, null);
                    fragmentTransaction.commit();
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    // The field switches to the error background; the focus listener below
                    // replaces it on the next focus change.
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                }
            }
        });
        // Assigned after the click handler is set, which works because clicks and focus changes
        // only arrive once onCreateView has returned.
        passwordLayout = rootView.findViewById(R.id.passwordLayout);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });
        hidePasswordIcon = rootView.findViewById(R.id.hidePassword);
        hidePasswordIcon.setClickable(true);
        hidePasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then applies the matching icon and input type; the first tap
                // after creation reveals the text.
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    hidePasswordIcon.setImageResource(R.drawable.hide);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    hidePasswordIcon.setImageResource(R.drawable.eye);
                    // visible password variation
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can reset the cursor, so it is moved back to the end of
                // the text.
                passwordInput.setSelection(passwordInput.length());
            }
        });

        return rootView;
    }
}

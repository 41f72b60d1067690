package vn.briveren.ott.sip.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import vn.briveren.ott.utils.widget.dialpad.DigitsEditText;

/**
 * The in-call dial pad: the digits typed so far over a 4x3 keypad. Watchers added before the view
 * exists are attached when it is made; the digits survive through newInstance.
 */
public class ExpansionDialPadFragment extends Fragment {

    public static final String ARG_DIGITS = "digits";
    public static final String KEYS = "123456789*0#";

    public final ArrayList<TextWatcher> watchers = new ArrayList<>();
    public DigitsEditText digits;

    public static ExpansionDialPadFragment newInstance(String currentDigits) {
        ExpansionDialPadFragment fragment = new ExpansionDialPadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DIGITS, currentDigits);
        fragment.setArguments(args);
        return fragment;
    }

    public void addDigitsWatcher(TextWatcher watcher) {
        watchers.add(watcher);
        if (digits != null) digits.addTextChangedListener(watcher);
    }

    public String getCurrentDigits() {
        return digits == null ? (getArguments() == null ? "" : getArguments().getString(ARG_DIGITS, "")) : digits.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        digits = new DigitsEditText(getContext(), null);
        digits.setGravity(Gravity.CENTER);
        String start = getArguments() == null ? null : getArguments().getString(ARG_DIGITS);
        if (start != null) digits.setText(start);
        root.addView(digits);
        GridLayout keypad = new GridLayout(getContext());
        keypad.setColumnCount(3);
        for (int i = 0; i < KEYS.length(); i++) {
            final String key = String.valueOf(KEYS.charAt(i));
            Button button = new Button(getContext());
            button.setText(key);
            button.setOnClickListener(v -> digits.getText().append(key));
            keypad.addView(button);
        }
        root.addView(keypad);
        for (TextWatcher watcher : watchers) digits.addTextChangedListener(watcher);
        return root;
    }
}

/*
 * Amount-entry widget built from an inflated layout: an edit text, a clear icon, a currency-unit
 * label and a bordered container, with typed digits reformatted using grouping separators. A
 * caller registers either a plain TextWatcher or an AmountChangeListener. Both install a wrapper
 * in the shared internalWatcher field, so only the most recent registration stays active. The
 * wrapper parses the digits to a long, forwards a change only when that number differs, toggles
 * the unit label, and after each edit schedules a reformat 350 ms later on a Handler. The reformat
 * pass detaches internalWatcher while it rewrites the text, so its own setText does not trigger
 * another parse or reformat.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;


import java.text.DecimalFormat;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * All three constructors run initView, so the child views and their listeners exist as soon as the
 * widget is created.
 */
public class UIV3CashInputNew extends RelativeLayout {
    public UIV3CashInputNew(Context context) {
        super(context);
        initView();
    }

    public UIV3CashInputNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3CashInputNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public UIV3EditText editText;
    public UIV3ImageView clearImage;
    public ConstraintLayout inputContainer;
    public UIV3TextView currencyUnitText;
    /**
     * The pattern groups digits in threes. The separator character comes from the default locale's
     * symbols, and the wrappers and reformat passes strip that same character before parsing.
     */
    public DecimalFormat numberFormat = new DecimalFormat("###,###");

    /**
     * The constructors do not call this, so callers invoke it after construction to make a tap
     * anywhere on the container focus the field and open the keyboard. A tap while the field
     * already has focus does nothing.
     */
    public void bindContainerClick(){
        inputContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!editText.isFocused()){
                    // Focusability is switched on before requestFocus because a view that is not
                    // focusable cannot take focus.
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.requestFocus();
                    showKeyboard();
                }
            }
        });
    }
    public void initView() {
        // Inflates with this view as parent, so every child looked up below is a descendant of
        // this widget.
        View layout = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_cash_input_new, this);
        editText = layout.findViewById(ViewIds.edit_text);
        clearImage = layout.findViewById(ViewIds.image_clear);
        currencyUnitText = layout.findViewById(ViewIds.text_currency_unit);
        currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_400));
        inputContainer = layout.findViewById(ViewIds.input_container);
        inputContainer.setBackground(getContext().getResources().getDrawable(DrawableResources.uiv3_money_boder_default_new));
        // When a wrapper is registered, clearing runs through it like any other edit, and the
        // pending reformat then finds empty text and hides the clear icon.
        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // Swaps the container border between the focus and default drawables. A later
        // setOnFocusChangeListener on the edit text would replace this switching.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputContainer.setBackground(getContext().getResources()
                        .getDrawable(hasFocus ?  DrawableResources.uiv3_money_boder_focus_new : DrawableResources.uiv3_money_boder_default_new ));

            }
        });
        currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        // The unit label stays hidden until a wrapper sees non-empty text.
        currencyUnitText.setVisibility(View.INVISIBLE);
    }
    public void showKeyboard() {
        // Any exception from the service lookup or the toggle is swallowed, so a failure just
        // leaves the keyboard as it was.
        try {
            ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
        } catch (Exception e) {
        }
    }
    public String getText() {
        // Returns the displayed text with its grouping separators, for example "12,345" under a
        // comma separator, so callers that need a number must strip them.
        if (editText.getText() == null) {
            return "";
        } else {
        return editText.getText().toString();
        }
    }
    public UIV3EditText getUiv3EditText() {
        return editText;
    }
    /**
     * Sends background resources to the inner bordered container instead of this layout. The focus
     * listener overwrites that background with its own drawables on the next focus change.
     */
    @Override
    public void setBackgroundResource(int resid) {

        inputContainer.setBackgroundResource(resid);
    }
    /**
     * Applies one style to both the field and the unit label so that they match.
     */
    public void setEditStyle(int style) {
        editText.applyFontStyle(style);
        currencyUnitText.applyStyle(style);

    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    /**
     * The wrapper reads this field at call time, so it always reaches the latest watcher passed
     * in. It must be non-null once a wrapper is installed, because every callback forwards to it
     * without a check.
     */
    public TextWatcher externalWatcher;

    /**
     * Each call detaches the previous wrapper and replaces internalWatcher. onTextChanged is
     * forwarded only when the parsed amount changes.
     */
    public void setTextChangeListenner(TextWatcher watcher) {
        externalWatcher = watcher;
        // Also detaches a wrapper installed by setTextChangeListennerV2, because both methods
        // share this field.
        editText.removeTextChangedListener(internalWatcher);
        internalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                externalWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText() != null) {
                    // Strips grouping separators and parses. Non-numeric or empty text leaves
                    // amount at 0, so "1,200" gives 1200 and "" gives 0.
                    String text = editText.getText().toString().replace(numberFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
                    long amount = 0;
                    try {
                        amount = Long.parseLong(text);
                    } catch (Exception e) {

                    }
                    // Only forward the change when the parsed amount differs
                    if (lastAmount != amount) {
                        lastAmount = amount;
                        externalWatcher.onTextChanged(s, start, before, count);
                    }
                } else {
                    // Without an editable the change is always forwarded, and the cache is reset
                    // to -1 so the next real amount counts as new.
                    lastAmount =  -1;
                    externalWatcher.onTextChanged(s, start, before, count);
                }

                // Uses the callback's sequence length to show the unit label while there is text
                // and hide it when the field is empty.
                if (s.length() > 0 ) {
                    currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
                    currencyUnitText.setVisibility(View.VISIBLE);
                } else {
                    currencyUnitText.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                externalWatcher.afterTextChanged(s);
                // Debounce: each edit cancels the pending reformat and reposts it, so formatting
                // runs 350 ms after the last keystroke instead of once per keystroke.
                formatHandler.removeCallbacks(formatRunnable);
                formatHandler.postDelayed(formatRunnable, 350);
            }
        };
        editText.addTextChangedListener(internalWatcher);
    }
    /**
     * Shared by both registration methods and by both reformat runnables, which detach and
     * re-attach whichever wrapper it holds.
     */
    public TextWatcher internalWatcher;
    /**
     * Created with the no-argument constructor, so both handlers post to the looper of the thread
     * that constructs the view.
     */
    public Handler formatHandler = new Handler();
    public Handler delayHandler = new Handler();

    public void setTextCurrencyUnit(String text) {
        currencyUnitText.setText(text);
    }

    /**
     * Last amounts forwarded by the V2 and V1 wrappers. The value -1 means nothing has been
     * forwarded yet, so the first parse is always delivered, even a 0 from empty text.
     */
    public long lastAmountV2 = -1;
    public long lastAmount = -1;
    public AmountChangeListener listenerV2;

    /**
     * Callback set like TextWatcher, except that the text-change callback also receives the parsed
     * amount.
     */
    public interface AmountChangeListener {
        void onAmountChanged(CharSequence s, int start, int before, int count, long amount);
        void afterTextChanged(Editable s);
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public void setTextChangeListennerV2(AmountChangeListener watcher) {
        listenerV2 = watcher;
        editText.removeTextChangedListener(internalWatcher);
        // Same wrapper shape as the V1 method, but it keeps its own cache and posts
        // formatRunnableV2 on delayHandler. It replaces any V1 wrapper because internalWatcher is
        // shared.
        internalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listenerV2.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long amountl = 0;
                if (editText.getText() != null) {
                    String text = editText.getText().toString().replace(numberFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
                    long amount = 0;
                    try {
                        amount = Long.parseLong(text);
                    } catch (Exception e) {
                    }
                    // Only forward the change when the parsed amount differs
                    if (lastAmountV2 != amount) {
                        lastAmountV2 = amount;
                        listenerV2.onAmountChanged(s, start, before, count, amount);
                    }
                } else {
                    lastAmountV2 =  -1;
                    // With no editable, amountl stays 0, so listeners receive 0 here.
                    listenerV2.onAmountChanged(s, start, before, count, amountl);
                }
                if (s.length() > 0 ) {
                    currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
                    currencyUnitText.setVisibility(View.VISIBLE);
                } else {
                    currencyUnitText.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                listenerV2.afterTextChanged(s);
                delayHandler.removeCallbacks(formatRunnableV2);
                delayHandler.postDelayed(formatRunnableV2, 350);
            }
        };
        editText.addTextChangedListener(internalWatcher);
    }

    // Reformats the amount with grouping separators and keeps the cursor near its previous position
    public final Runnable formatRunnable = new Runnable() {
        @Override
        public void run() {

            String symbols = "" + numberFormat.getDecimalFormatSymbols().getGroupingSeparator();
            String input = editText.getText().toString().replace(symbols, "");
            // Tests the unstripped text. If it is empty, no rewrite happens and the clear icon is
            // hidden.
            if (editText.getText().toString() != null && editText.getText().toString().length() > 0 ) {
                long result = 0;
                try {
                    // Digits beyond the long range or stray characters make parsing fail, which
                    // leaves result at 0, and the field is then rewritten as "0".
                    result = Long.parseLong(input);
                } catch (Exception e) {

                }
                // Detaching the wrapper keeps this setText from firing the callbacks. Otherwise
                // the edit would repost this runnable and notify the listener of a change the
                // widget made itself.
                editText.removeTextChangedListener(internalWatcher);
                int oldLength = editText.getText().length();
                int oldLocation = editText.getSelectionStart();
                editText.setText(numberFormat.format(result));
                int newLength = editText.getText().length();
                // Shifts the cursor by the change in length. For example, typing 1234 with the
                // cursor at 4 gives "1,234" of length 5: the delta is 1 and the cursor moves to 5,
                // at the end.
                int mLength = newLength - oldLength;
                int newLocation = mLength + oldLocation;
                // Clamped at 0 when the text shrinks by more than the cursor offset.
                if (newLocation < 0) {
                    newLocation = 0;
                }

                if (newLocation <= editText.getText().length()) {
                    editText.setSelection(newLocation);
                } else {
                    editText.setSelection(editText.getText().length() - 1);
                }
                // Re-attached only after the cursor is placed. The clear icon shows because the
                // field now holds text.
                editText.addTextChangedListener(internalWatcher);
                clearImage.setVisibility(VISIBLE);
            } else {
                clearImage.setVisibility(INVISIBLE);
            }

        }
    };

    /**
     * Same reformat pass as formatRunnable. Only the V2 wrapper posts it, on delayHandler, so the
     * two registrations keep separate pending callbacks.
     */
    public final Runnable formatRunnableV2 = new Runnable() {
        @Override
        public void run() {

            String symbols = "" + numberFormat.getDecimalFormatSymbols().getGroupingSeparator();
            String input = editText.getText().toString().replace(symbols, "");
            if (editText.getText().toString() != null && editText.getText().toString().length() > 0 ) {
                long result = 0;
                try {
                    result = Long.parseLong(input);
                } catch (Exception e) {

                }
                editText.removeTextChangedListener(internalWatcher);
                int oldLength = editText.getText().length();
                int oldLocation = editText.getSelectionStart();
                editText.setText(numberFormat.format(result));
                int newLength = editText.getText().length();
                int mLength = newLength - oldLength;
                int newLocation = mLength + oldLocation;
                if (newLocation < 0) {
                    newLocation = 0;
                }

                if (newLocation <= editText.getText().length()) {
                    editText.setSelection(newLocation);
                } else {
                    editText.setSelection(editText.getText().length() - 1);
                }
                editText.addTextChangedListener(internalWatcher);
                clearImage.setVisibility(VISIBLE);
            } else {
                clearImage.setVisibility(INVISIBLE);
            }

        }
    };
}

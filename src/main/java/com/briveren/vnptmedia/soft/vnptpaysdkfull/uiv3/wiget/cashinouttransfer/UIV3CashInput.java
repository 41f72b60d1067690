/*
 * A money entry field that groups digits with thousands separators as the user types and, in its
 * second mode, also writes the amount out in Vietnamese words under the field. The caller picks a
 * mode by calling setTextChangeListenner or setTextChangeListennerV2. Each one swaps its own
 * internal TextWatcher in for the previous one, forwards the edit callbacks, and reports only
 * changes of the parsed numeric value. After every edit a formatting runnable is posted 350 ms
 * later, and each further keystroke pushes it back, so reformatting happens once typing pauses.
 * Nothing is formatted until one of the two setters has been called.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;
import p.o.c.w.JsonUtils;

public class UIV3CashInput extends RelativeLayout {


    public UIV3EditText editText;
    public UIV3ImageView clearButton;
    public UIV3TextView moneyText;
    public UIV3TextView currencyUnitText;
    public TextWatcher userWatcher;
    /**
     * internalWatcher is whichever wrapper is currently attached to editText; each listener setter
     * detaches it before building a new one, so only one mode is active at a time.
     */
    public TextWatcher internalWatcher;
    /**
     * The grouping character comes from the default locale's symbols, and the runnables and
     * watchers strip that same character before parsing, so formatting and parsing stay
     * consistent.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public ConstraintLayout inputContainer;
    /**
     * Each handler is bound to the looper of the thread that builds the view and debounces one
     * formatting runnable.
     */
    public Handler delayHandler = new Handler();
    public Handler delayHandlerV2 = new Handler();

    public UIV3CashInput(Context context) {
        super(context);
        initViews();
    }

    public interface AmountChangeListener {
        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onAmountChanged(CharSequence s, int start, int before, int count, long amount);
    }

    /**
     * The constructors do not call this, so a caller must invoke it to make taps on the bordered
     * container focus the field.
     */
    public void setupContainerClick() {
        this.inputContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // toggleSoftInput toggles, so this guard keeps a tap on an already focused field
                // from hiding the keyboard.
                if (!UIV3CashInput.this.editText.isFocused()) {
                    UIV3CashInput.this.editText.setFocusableInTouchMode(true);
                    UIV3CashInput.this.editText.setFocusable(true);
                    UIV3CashInput.this.editText.requestFocus();
                    UIV3CashInput.this.showKeyboard();
                }
            }
        });
    }

    /**
     * Rewrites the text as a grouped number and keeps the cursor in place. The spelled-out line
     * stays hidden in this mode.
     */
    public final Runnable formatAmountRunnable = new Runnable() {
        public void run() {
            String valueBeforeFormat;

            valueBeforeFormat = editText.getText().toString().replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
            // Empty text hides the clear button and skips formatting, so clearing the field never
            // turns it into "0".
            if (null == editText.getText().toString() || editText.getText().toString().length() <= 0) {
                clearButton.setVisibility(View.INVISIBLE);
                moneyText.setVisibility(View.GONE);
                return;
            }
            moneyText.setVisibility(View.VISIBLE);
            Long valueBeforeFormatLong = (long) 0;

            // Text that does not parse, for example one longer than a long can hold, falls back to
            // 0 and is rewritten as "0".
            try {
                valueBeforeFormatLong = Long.parseLong(valueBeforeFormat);
            } catch (Exception e) {
            }
            // This reverses the VISIBLE set just above, so the plain mode never shows the words
            // line.
            moneyText.setVisibility(View.GONE);
            // Detached so that this setText does not re-enter the watcher and schedule another
            // format.
            editText.removeTextChangedListener(internalWatcher);
            int oldLength = editText.getText().length();
            int oldSelectionIndex = editText.getSelectionStart();
            editText.setText(moneyFormat.format(valueBeforeFormatLong));
            // Example with ',' as separator: "12345" with the cursor at 5 becomes "12,345",
            // addedLength is 1 and the cursor moves to 6, still after the last digit.
            int addedLength = editText.getText().length() - oldLength;
            int newSelection;
            newSelection = oldSelectionIndex + addedLength;
            if (newSelection < 0) {
                newSelection = 0;
            }
            // Clamps the shifted cursor into the new text, falling back to one before the end if
            // it overshoots.
            if (newSelection <= editText.getText().length()) {
                editText.setSelection(newSelection);
            } else {
                editText.setSelection(editText.getText().length() - 1);
            }
            editText.addTextChangedListener(internalWatcher);
            clearButton.setVisibility(View.VISIBLE);
        }
    };

    public UIV3CashInput(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public UIV3CashInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_cash_input, this);
        this.editText = (UIV3EditText) rootView.findViewById(ViewIds.edit_text);
        this.clearButton = (UIV3ImageView) rootView.findViewById(ViewIds.image_clear);
        this.moneyText = (UIV3TextView) rootView.findViewById(ViewIds.text_money);
        this.moneyText.setVisibility(View.GONE);
        currencyUnitText = (UIV3TextView) rootView.findViewById(ViewIds.text_currency_unit);
        // Overwritten below with neural_900; the unit label starts invisible and only the text
        // watchers change it afterwards.
        this.currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_400));

        this.inputContainer = (ConstraintLayout) rootView.findViewById(ViewIds.input_container);
        this.inputContainer.setBackground(getContext().getResources().getDrawable(DrawableResources.uiv3_money_boder_default));

        this.clearButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clearing fires the attached watcher, so the listener sees the change and the
                // runnable then hides this button.
                editText.setText("");
            }
        });
        // Swaps the container border between focused and default drawables.
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                inputContainer.setBackground(getContext().getResources().getDrawable(hasFocus ? DrawableResources.uiv3_money_boder_focus : DrawableResources.uiv3_money_boder_default));
            }
        });

        currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        currencyUnitText.setVisibility(INVISIBLE);
    }

    /**
     * Any failure to reach the input method service is swallowed.
     */
    public void showKeyboard() {
        try {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
        } catch (Exception e) {
        }
    }

    public String getText() {
        if (this.editText.getText() == null) {
            return "";
        }
        return this.editText.getText().toString();
    }

    public UIV3EditText getUiv3EditText() {
        return editText;
    }

    /**
     * Goes through the attached watcher like typing, so the text is regrouped about 350 ms later.
     */
    public void setContentText(String text) {
        this.editText.setText(text);
    }

    public void setEditStyle(int styleId) {
        this.editText.applyFontStyle(styleId);
        this.currencyUnitText.applyStyle(styleId);
    }

    public void setHintText(String text) {
        this.editText.setHint(text);
    }

    public void setHintTextColor(int color) {
        this.editText.setHintTextColor(color);
    }

    /**
     * Replaces every existing filter. The limit counts grouping separators too, e.g. 11 allows
     * "999,999,999" with ',' as separator.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        this.editText.setFilters(fArray);
    }

    /**
     * The watcher must be non-null, since every callback of the wrapper calls it unconditionally.
     */
    public void setTextChangeListenner(TextWatcher textWatcher) {
        this.userWatcher = textWatcher;
        this.editText.removeTextChangedListener(this.internalWatcher);
        this.internalWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long valueBeforeFormatLong = (long) -1;
                if (editText.getText() != null) {
                    String valueBeforeFormat = editText.getText().toString().replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
                    // Only one leading zero is dropped; "0" becomes "" and parses to 0.
                    if (valueBeforeFormat.startsWith("0")) {
                        valueBeforeFormat = valueBeforeFormat.substring(1);
                    }
                    valueBeforeFormatLong = (long) 0;
                    try {
                        valueBeforeFormatLong = Long.parseLong(valueBeforeFormat);
                    } catch (Exception e) {
                    }
                    // Example: typing "1234" into "123" reports 1234. Regrouping to "1,234" runs
                    // with this watcher detached and never reaches the listener.
                    if (lastValue != valueBeforeFormatLong) {
                        lastValue = valueBeforeFormatLong;
                        userWatcher.onTextChanged(s, start, before, count);
                    }
                } else {
                    lastValue = valueBeforeFormatLong;
                    userWatcher.onTextChanged(s, start, before, count);
                }
                // The unit label is shown dark beside any text and hidden with the light colour
                // when the field is empty.
                if (s.length() > 0) {
                    currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
                    currencyUnitText.setVisibility(VISIBLE);
                } else {
                    currencyUnitText.setVisibility(INVISIBLE);
                    currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_400));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                userWatcher.beforeTextChanged(s, start, count, after);
            }

            public void afterTextChanged(Editable s) {
                userWatcher.afterTextChanged(s);
                delayHandler.removeCallbacks(formatAmountRunnable);
                // Each edit cancels the pending format and reposts it, so only the last edit
                // within 350 ms triggers formatting.
                delayHandler.postDelayed(formatAmountRunnable, 350);
            }
        };
        this.editText.addTextChangedListener(this.internalWatcher);
    }

    /**
     * Both start at -1, which differs from the 0 that empty or unparseable text yields, so the
     * first edit in either mode is reported.
     */
    public long lastValueV2 = -1;
    public long lastValue = -1;
    public UIV3CashInput.AmountChangeListener listenerV2;

    /**
     * Same grouping and cursor logic as formatAmountRunnable, but it first puts the amount in
     * words into moneyText and leaves that line visible.
     */
    public final Runnable formatAndSpellRunnable = new Runnable() {
        public void run() {
            String spellResult;

            String valueBeforeFormat = editText.getText().toString().replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");

            if (null != editText.getText().toString() && editText.getText().toString().length() > 0) {
                moneyText.setVisibility(View.VISIBLE);

                Long valueBeforeFormatLong = (long) 0;
                try {
                    valueBeforeFormatLong = Long.parseLong(valueBeforeFormat);
                } catch (Exception e) {
                }

                // Spell the amount in Vietnamese words, three digits at a time
                Long number = valueBeforeFormatLong;
                String prefix = "";
                // Indexed by group position counted from the right: 1 for units, 2 for thousands,
                // 3 for millions, 4 for billions. Index 0 is never reached because pos ends at 1.
                String[] tr = {"none", "đồng", "nghìn", "triệu", "tỷ"};
                if (number < 0) {
                    number = -number;
                    prefix = "Trừ ";
                }
                if (number == 0) {
                    spellResult = "Không đồng";
                } else {
                    String strNumber = number.toString();

                    // Left-pads to whole three-digit groups, e.g. 1005000 becomes "001005000" with
                    // pos 3.
                    while (strNumber.length() % 3 != 0) {
                        strNumber = "0" + strNumber;
                    }
                    int pos = strNumber.length() / 3;
                    spellResult = "";
                    int i = 0;
                    while (i < strNumber.length()) {
                        // More than twelve digits means more than four groups. The message
                        // replaces the whole result on the first pass.
                        if (strNumber.length() <= 12) {
                            // All-zero groups add nothing except the last one, which still appends
                            // the unit word. For "001005000" that gives the words for "001" plus
                            // tr[3], the words for "005" plus tr[2], then tr[1].
                            if (Integer.parseInt(strNumber.substring(i, i + 3)) != 0) {
                                String tmp = JsonUtils.readThreeDigits(strNumber.substring(i, i + 3));
                                if (!spellResult.equalsIgnoreCase("")) {
                                    spellResult = AppHelper.newBuilderFromStrings(spellResult, " ").append(tmp).append(" ").append(tr[pos]).toString();
                                } else {
                                    spellResult = new StringBuilder().append(tmp).append(" ").append(tr[pos]).toString();
                                }
                            } else if (pos == 1) {
                                spellResult = AppHelper.newBuilderFromStrings(spellResult, " ").append(tr[1]).toString();
                            }
                        } else {
                            spellResult = "Số tiền quá lớn";
                            break;
                        }
                        pos--;
                        i += 3;
                    }
                    if (spellResult.length() > 0) {
                        // Capitalises the first character of the assembled phrase before any sign
                        // prefix is added.
                        spellResult = spellResult.substring(0, 1).toUpperCase() + spellResult.substring(1, spellResult.length());
                    }
                    // Reached only for a negative parsed value, which puts the minus-sign word in
                    // front.
                    if (prefix != null && !prefix.equals("")) {
                        spellResult = AppHelper.concat(prefix, spellResult);
                    }
                }
                moneyText.setText(spellResult);
                // Detached while the formatted text is written back, for the same reason as in
                // formatAmountRunnable.
                editText.removeTextChangedListener(internalWatcher);

                int oldLength = editText.getText().length();
                int oldSelectionIndex = editText.getSelectionStart();

                editText.setText(moneyFormat.format(valueBeforeFormatLong));

                int addedLength = editText.getText().length() - oldLength;

                int newSelection;
                newSelection = oldSelectionIndex + addedLength;
                if (newSelection < 0) {
                    newSelection = 0;
                }
                if (newSelection <= editText.getText().length()) {
                    editText.setSelection(newSelection);
                } else {
                    editText.setSelection(editText.getText().length() - 1);
                }
                editText.addTextChangedListener(internalWatcher);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                moneyText.setVisibility(View.GONE);

            }
        }
    };

    /**
     * The listener must be non-null, because every callback of the new watcher calls it.
     */
    public void setTextChangeListennerV2(UIV3CashInput.AmountChangeListener amountChangeListener) {
        this.listenerV2 = amountChangeListener;
        this.editText.removeTextChangedListener(this.internalWatcher);
        this.internalWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                long valueBeforeFormatLong;
                if (UIV3CashInput.this.editText.getText() != null) {
                    String valueBeforeFormat = UIV3CashInput.this.editText.getText().toString().replace("" + UIV3CashInput.this.moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
                    // Unlike the plain mode, no leading zero is stripped. Unparseable or empty
                    // text is reported as amount 0.
                    valueBeforeFormatLong = 0;
                    try {
                        valueBeforeFormatLong = Long.parseLong(valueBeforeFormat);
                    } catch (Exception e) {
                    }
                    // The amount is passed only when it differs from the last reported one, so
                    // regrouping that keeps the value stays silent.
                    if (UIV3CashInput.this.lastValueV2 != valueBeforeFormatLong) {
                        UIV3CashInput.this.lastValueV2 = valueBeforeFormatLong;
                        listenerV2.onAmountChanged(sequence, start, before, count, valueBeforeFormatLong);
                    }
                } else {
                    // With no editable text, lastValueV2 goes back to -1 and 0 is reported
                    // unconditionally.
                    UIV3CashInput.this.lastValueV2 = (long) -1;
                    valueBeforeFormatLong = 0;
                    listenerV2.onAmountChanged(sequence, start, before, count, valueBeforeFormatLong);
                }

                if (sequence.length() > 0) {
                    currencyUnitText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
                    currencyUnitText.setVisibility(VISIBLE);
                } else {
                    // Unlike the plain mode, the unit colour is not switched back to neural_400
                    // when the field empties.
                    currencyUnitText.setVisibility(INVISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listenerV2.beforeTextChanged(s, start, count, after);
            }

            public void afterTextChanged(Editable s) {
                listenerV2.afterTextChanged(s);
                delayHandlerV2.removeCallbacks(formatAndSpellRunnable);
                // The spelling runnable uses its own handler and is reposted on every edit, so the
                // words update 350 ms after typing stops.
                delayHandlerV2.postDelayed(formatAndSpellRunnable, 350);
            }
        };
        this.editText.addTextChangedListener(this.internalWatcher);
    }

    /**
     * Only sets the label text; its visibility is still driven by the watchers.
     */
    public void setTextCurrencyUnit(String unit) {
        currencyUnitText.setText(unit);
    }
}

/*
 * Lets the user type an amount for the QR code and returns it to the caller as the int extra
 * amount with RESULT_OK. Typing calls suggestValues, which derives three larger amounts from the
 * typed digits and refills the adapter's list in place, and tapping a suggestion writes its value
 * into the field and hides the keyboard. The suggestion grid's visibility is driven both by a
 * keyboard-height check in a layout listener and by text changes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;
import app.bill.history.adapter.CardValueSuggestAdapter;
import app.session.SessionManager2;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3MyQrCodeEditAmountActivity extends BaseActivity {
    public ViewGroup rootView;

    public UIV3CashInput cashInput;
    public Button continueButton;
    /**
     * Default suggestions, shown first and restored whenever the field becomes empty.
     */
    public List<CardValue> cardValues = CardsValue.getCashInValuesFirst();
    public final HashMap<Integer, Integer> valueMap = new HashMap<>();
    public ExpandableHeightGridView gridSuggest;
    public CardValueSuggestAdapter adapter;
    @Override
    public boolean shouldHideStatusBar(){
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qrcode_input_amount_uiv3);
        rootView = findViewById(ViewIds.mView);
        String userId = SessionManager2.getInstance(this).getUserId();
        String phone = SessionManager2.getInstance(this).getPhone();
        String balance = SessionManager2.getInstance(this).getAvailableBalance2();
        String username = SessionManager2.getInstance(this).getUsername();
        String idNumber = SessionManager2.getInstance(this).getIdNumber();
        UIV3NavigationBar nbTitle = findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("Số Tiền Cần Nhập");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3MyQrCodeEditAmountActivity.this.finish();
            }
        });
        gridSuggest = (ExpandableHeightGridView) findViewById(ViewIds.gridSuggest);
        gridSuggest.setVisibility(View.GONE);
        gridSuggest.setExpanded(true);
        adapter = new CardValueSuggestAdapter(cardValues, this);
        gridSuggest.setAdapter(adapter);
        // Runs on every layout pass; at a density of 3, 150 dp is 450 px, so the grid shows only
        // when the window is more than 450 px taller than the root view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A large gap between the root view and this layout means the soft keyboard is open
                if (rootView.getRootView().getHeight() - rootView.getHeight() > app.util2.WalletUtils.dpToPixels(UIV3MyQrCodeEditAmountActivity.this, 150)) {
                    gridSuggest.setVisibility(View.VISIBLE);
                    setTouchClearsFocus(false);
                } else {
                    gridSuggest.setVisibility(View.GONE);
                    setTouchClearsFocus(true);
                }
            }
        }); 
        cashInput = findViewById(ViewIds.cash_input);
        cashInput.setupContainerClick();
        // Ten characters can hold a value above Integer.MAX_VALUE (2,147,483,647). parseInt then
        // fails, and no result is returned.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(10)};
        cashInput.getUiv3EditText().setFilters(inputFilters);
        // Each change recolours the continue button as enabled or disabled, though its click
        // handler checks for an empty field on its own, and refreshes the suggestions.
        cashInput.setTextChangeListennerV2(new UIV3CashInput.AmountChangeListener() {
            @Override
            public void onAmountChanged(CharSequence s, int start, int before, int count, long amount) {
                if (!TextUtils.isEmpty(cashInput.getText().toString())) {
                    String cleanAmount = cashInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                }
                // Non-empty text recomputes suggestions and shows the grid; clearing the field
                // only restores the default list and leaves visibility to the layout listener.
                if (s.toString().length() > 0) {
                    suggestValues(s.toString());
                    gridSuggest.setVisibility(View.VISIBLE);
                    gridSuggest.setExpanded(true);
                } else {
                    List<CardValue> defaultValues = new ArrayList<>();
                    defaultValues = CardsValue.getCashInValuesFirst();
                    try {
                        adapter.replaceItems(defaultValues);
                    } catch (Exception e) { }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Setting the text fires onAmountChanged again, which recomputes suggestions from
                // the chosen value and shows the grid, so the grid is hidden last.
                CardValue value = adapter.cardValues.get(position);
                cashInput.getUiv3EditText().setText(String.valueOf(value.getValue()));
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                if(cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                gridSuggest.setVisibility(View.GONE);
            }
        });
        continueButton = (Button) findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first; an empty field then does nothing and the screen
                // stays open.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cashInput.getWindowToken(), 0);
                if (!TextUtils.isEmpty(cashInput.getText().toString())) {
                    Intent returnIntent = new Intent();
                    try {
                        // Separators are stripped before parsing, e.g. "1.500.000" becomes
                        // 1500000. On failure no result is returned and the screen stays open.
                        returnIntent.putExtra("amount", Integer.parseInt(cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim()));
                    } catch (Exception ex) {
                        return;
                    }

                    // The QR screen's onActivityResult reads this amount extra only for RESULT_OK.
                    setResult(RESULT_OK, returnIntent);
                    UIV3MyQrCodeEditAmountActivity.this.finish();
                }
            }
        });
    }

    /**
     * Scales the typed digits to fixed sizes: the value is divided by 10 to the power of (digit
     * count minus 1) and multiplied by 10000, 100000 and 1000000. For "25" that gives 25000,
     * 250000 and 2500000; for "5", 50000, 500000 and 5000000. Empty or null input gives an empty
     * list.
     */
    public final void suggestValues(String input) {
        List<CardValue> suggestedValues = new ArrayList<>();
        if (input != null) {
            input = input.trim();
        }
        if (input != null && input.length() != 0) {
            // Commas, periods and spaces are removed, so "1.500" becomes "1500" and suggests
            // 15000, 150000 and 1500000.
            String cleanNumber = input.replaceAll("[,. ]", "");
            // At most eight digits are kept, e.g. "123456789" is read as 12345678, giving
            // 12345.678, 123456.78 and 1234567.8, which intValue truncates to 12345, 123456 and
            // 1234567.
            if (cleanNumber.length() > 8) {
                cleanNumber = cleanNumber.substring(0, 8);
            }
            Long value = Long.valueOf(cleanNumber);
            // The products are computed as long, since value is unboxed from Long, and then
            // divided as doubles.
            Double x10 = ((10000 * value) / (Math.pow(10, (cleanNumber.length() - 1))));
            Double x100 = ((100000 * value) / (Math.pow(10, (cleanNumber.length() - 1))));
            Double x1000 = ((1000000 * value) / (Math.pow(10, (cleanNumber.length() - 1))));
            CardValue cardValue1 = new CardValue();
            AppHelper.setCardValueAndName(cardValue1, x10.intValue(), x10);
            // addCardValue stores the filled card and hands back a new empty one
            CardValue cardValue2 = AppHelper.addCardValue(suggestedValues, cardValue1);
            AppHelper.setCardValueAndName(cardValue2, x100.intValue(), x100);
            CardValue cardValue3 = AppHelper.addCardValue(suggestedValues, cardValue2);

            AppHelper.setCardValueAndName(cardValue3, x1000.intValue(), x1000);

            // The last card is added directly, as no further empty card is needed.
            suggestedValues.add(cardValue3);
        } else {
            suggestedValues = new ArrayList<CardValue>();
        }

        try {
            // Clears and refills the adapter'input own list in place, so the click handler'input positions
            // stay aligned.
            adapter.cardValues.clear();
            adapter.cardValues.addAll(suggestedValues);
            adapter.notifyDataSetChanged();
        } catch (Exception e) { }
    }
}

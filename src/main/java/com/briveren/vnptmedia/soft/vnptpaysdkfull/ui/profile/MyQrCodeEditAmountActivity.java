/*
 * Collects an amount for the user's QR code. The field reformats typed digits with grouping
 * separators, and a grid suggests three amounts scaled from the digits typed so far. The continue
 * button returns the amount as an int "amount" extra with RESULT_OK. A global layout listener
 * shows the grid only while it detects the soft keyboard, and picking a suggestion fills the field
 * and hides the grid. The text watcher, updateSuggestions and the grid click handler all share the
 * adapter's cardValues list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bill.history.adapter.CardValueSimpleAdapter;
import app.session.SessionManager2;
import app.util.AppHelper;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class MyQrCodeEditAmountActivity extends BaseActivity {

    public EditText amountEdit;
    public Button continueButton;
    public CardValueSimpleAdapter adapter;
    public ExpandableHeightGridView suggestGrid;
    /**
     * Initial suggestion list given to the adapter; an emptied field reloads suggestions from the
     * same source.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();
    public final HashMap<Integer, Integer> amountMap = new HashMap<>();
    public ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qrcode_input_amount);
        rootView = (ViewGroup) findViewById(ViewIds.mView);
        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getAvailableBalance2();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        ImageView mImgBack = findViewById(ViewIds.ivBack);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        suggestGrid = findViewById(ViewIds.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        adapter = new CardValueSimpleAdapter(cashInValues, this);
        suggestGrid.setAdapter(adapter);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats a gap of more than 150 dp between the window root's height and this
                // view's height as an open keyboard. At a density of 3 the threshold is 450 px, so
                // a 2000 px root over a 1400 px view leaves a 600 px gap. That shows the grid and
                // passes false to setTouchClearsFocus.
                if (rootView.getRootView().getHeight() - rootView.getHeight() > p.o.c.w.JsonUtils.dpToPx(150.0F, MyQrCodeEditAmountActivity.this)) {
                    suggestGrid.setVisibility(View.VISIBLE);
                    setTouchClearsFocus(false);
                } else {
                    suggestGrid.setVisibility(View.GONE);
                    setTouchClearsFocus(true);
                }
            }
        });
        amountEdit = findViewById(ViewIds.tvAmount);

        amountEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text this watcher last wrote, so the change caused by its own setText is
            // recognized and not formatted again, which would otherwise recurse.
            public String lastFormattedText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field or a plain "0" only gets the disabled button look; the click
                // handler enforces the same rule separately.
                if (AppHelper.isEditTextEmpty(amountEdit) == true || ("0").equalsIgnoreCase(amountEdit.getText().toString()) == true) {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));


                } else {
                    String parseQrAmount = amountEdit.getText().toString().replaceAll("\\.", "");
                    parseQrAmount = parseQrAmount.replaceAll(",", "");
                    parseQrAmount = parseQrAmount.trim();

                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                }
                // Clearing the field restores the initial suggestions; adapter errors are ignored.
                if (s.toString().equals("") == true) {


                    List<CardValue> cashInValues = new ArrayList<>();
                    cashInValues = CardsValue.getCashInValuesFirst();
                    try {
                        adapter.replaceItems(cashInValues);
                    } catch (Exception e) {
                    }
                } else if (s.toString().equals(lastFormattedText)) {
                    //.... do nothing
                } else {
                    // Suggestions are computed from the raw text before it is reformatted.
                    updateSuggestions(s.toString());
                    suggestGrid.setVisibility(View.VISIBLE);
                    suggestGrid.setExpanded(true);
                    String text = s.toString();
                    // Keeps digits only, at most the first eight, so "123456789" becomes
                    // "12345678".
                    String cleanString = text.replaceAll("[^0-9]", "");
                    if (cleanString.length() > 8) {
                        cleanString = cleanString.substring(0, 8);
                    }
                    // Input with no digits stops here, before parseDouble would throw on an empty
                    // string.
                    if (cleanString.length() == 0) {
                        return;
                    }
                    double parsed = Double.parseDouble(cleanString);
                    // Grouping follows the default locale; under an English locale 12345678
                    // becomes "12,345,678". Setting that text re-enters this method, which then
                    // matches lastFormattedText and does nothing. The caret is moved to the end.
                    NumberFormat formatter = NumberFormat.getInstance();
                    lastFormattedText = formatter.format((parsed));
                    amountEdit.setText(lastFormattedText);
                    amountEdit.setSelection(lastFormattedText.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CardValue item = adapter.cardValues.get(position);
                amountEdit.setText("" + item.getValue());
                // The order matters: setText runs the watcher, which makes the grid visible again,
                // so hiding must come after it.
                suggestGrid.setVisibility(View.GONE);
                if (amountEdit.isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
                }
            }
        });
        // Assigned after the watcher is registered; the watcher only touches it on later edits.
        continueButton = findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
                if (AppHelper.isEditTextEmpty(amountEdit) == true || ("0").equalsIgnoreCase(amountEdit.getText().toString()) == true) {
                    return;
                }
                // The amount is the field text with every non-digit removed, so "12,345,678"
                // yields 12345678; the watcher's eight-digit cap keeps this within int range.
                Intent intent = new Intent();
                try {
                    // If parsing fails, no result is returned and the screen stays open.
                    intent.putExtra("amount", Integer.parseInt(amountEdit.getText().toString().replaceAll("[^0-9]", "")));
                } catch (Exception e) {
                    return;
                }
                setResult(RESULT_OK, intent);
                finish();

            }
        });

    }

    /**
     * Builds three suggestions by scaling the typed digits to five-, six- and seven-digit amounts,
     * then replaces the adapter's list in place.
     */
    public final void updateSuggestions(String s) {
        List<CardValue> cardValues = new ArrayList<>();
        // Null input or input without digits empties the suggestion list.
        String validS = s == null ? s : s.replaceAll("[^0-9]", "");
        if (validS == null || validS.length() == 0) {
            cardValues = new ArrayList<>();
        } else {
            String cleanString = validS.replaceAll("[,. ]", "");
            if (cleanString.length() > 8) {
                cleanString = cleanString.substring(0, 8);
            }
            Long longValue = Long.valueOf(cleanString);
            // Dividing by 10 to the power of (digit count − 1) brings the value below 10 before
            // scaling. For "25": 10000·25/10 = 25000, then 250000 and 2500000. For "12345678":
            // 12345.678, 123456.78 and 1234567.8, truncated to int in the calls below. The
            // multiplication runs in long because longValue is unboxed, so eight digits cannot
            // overflow.
            double value = 10000 * longValue / (Math.pow(10, cleanString.length() - 1));
            double value1 = 100000 * longValue / (Math.pow(10, cleanString.length() - 1));
            double value2 = 1000000 * longValue / (Math.pow(10, cleanString.length() - 1));

            CardValue card = new CardValue();
            // Each amount is passed both truncated to int and as the raw double; the third card is
            // added to the list directly.
            AppHelper.setCardValueAndName(card, (int) value, value);
            card = AppHelper.addCardValue(cardValues, card);
            AppHelper.setCardValueAndName(card, (int) value1, value1);
            card = AppHelper.addCardValue(cardValues, card);
            AppHelper.setCardValueAndName(card, (int) value2, value2);
            cardValues.add(card);
        }
        try {
            // Clearing and refilling the same list object keeps the adapter's reference valid;
            // notifyDataSetChanged redraws the grid, and any exception is swallowed.
            adapter.cardValues.clear();
            adapter.cardValues.addAll(cardValues);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}

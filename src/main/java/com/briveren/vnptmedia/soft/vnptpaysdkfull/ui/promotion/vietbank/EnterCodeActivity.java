/*
 * Lets the user pick a promotion from a list or type a code, and keeps the input box and the list
 * in step. The promotions, plus an optional preselected one, arrive as Serializable intent extras,
 * and the list shows a separate copy that VoucherFilter narrows as the text changes.
 * skipNextTextChange links the two directions: code that writes into the box sets it so the
 * TextWatcher skips one filter pass, while typing filters normally. The continue button is enabled
 * and the clear icon shown only while the box holds text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.util.ArrayList;

import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.promotion.ui2.PaddingItemDecoration;
import app.gift.VoucherListAdapter;

import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.session.SessionManager2;

import app.util.AppHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import android.content.Context;

public class EnterCodeActivity extends BaseActivity implements View.OnClickListener, VoucherListAdapter.SelectionListener {
    public RecyclerView promotionList;
    public VoucherListAdapter promotionAdapter;
    public View clearButton;
    public EditText codeInput;
    public Button continueButton;
    public ArrayList<VoucherConfigDetail> promotions;
    public ArrayList<VoucherConfigDetail> filteredPromotions;
    public VoucherConfigDetail selectedPromotion;
    public SessionManager2 authSession;
    // set before filling the input from code so that the list is not filtered by that text
    public boolean skipNextTextChange = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_enter_code_promotion);

        // promotions must be present because it is copied below; promotion may be missing, which
        // leaves selectedPromotion null.
        promotions = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        selectedPromotion = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");

        // The adapter is handed this copy rather than promotions itself, so the full list and the
        // shown list are separate objects.
        filteredPromotions = new ArrayList<>();
        filteredPromotions.addAll(promotions);
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        codeInput = findViewById(ViewIds.edtId);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // phone numbers are limited to 10 digits with a leading 0 and 11 with a leading 84
                if (s.toString().startsWith("0") || s.toString().startsWith("8") || s.toString().startsWith("84")) {
                    // For 0912345678 the filter caps input at 10 characters and for 84912345678 at
                    // 11; text that starts with 8 but not 84 matches the outer test and neither
                    // inner one, so the current filters stay unchanged.
                    if (s.toString().startsWith("0")) {
                        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    } else {
                        if (s.toString().startsWith("84")) {
                            codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        }
                    }
                } else {
                    // Any other first character, or empty text, removes all filters so input of
                    // any length is accepted.
                    codeInput.setFilters(new InputFilter[]{});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code, so the button state and
                // the clear icon follow the text even when filtering is skipped.
                String keyword = s.toString();
                if (keyword.length() > 0) {
                    setContinueEnabled(EnterCodeActivity.this, true);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    setContinueEnabled(EnterCodeActivity.this, false);
                    clearButton.setVisibility(View.GONE);
                }
                // The flag is consumed by exactly one change: the setText that follows setting it
                // is not filtered, and the next edit is.
                if (skipNextTextChange) {
                    skipNextTextChange = false;
                } else {
                    new VoucherListAdapter.VoucherFilter(promotionAdapter).filter(keyword);
                }
            }
        });

        continueButton = findViewById(ViewIds.btnNext);
        continueButton.setOnClickListener(this);

        clearButton = findViewById(ViewIds.ivClear);
        clearButton.setOnClickListener(this);

        promotionList = findViewById(ViewIds.rvList);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        promotionList.setLayoutManager(verticalLayoutManager);
        promotionList.setItemAnimator(new DefaultItemAnimator());
        // pos stays -1 when nothing was preselected or its id is not in promotions; it indexes
        // promotions, which here still matches filteredPromotions because the copy has not been
        // filtered yet.
        int pos = -1;
        if (selectedPromotion != null) {
            for (int i = 0; i < promotions.size(); i++) {
                if (promotions.get(i).getId() == selectedPromotion.getId()) {
                    pos = i;
                    break;
                }
            }
        }

        promotionAdapter = new VoucherListAdapter(this, filteredPromotions, this,
                pos);
        PaddingItemDecoration spacingDecoration = new PaddingItemDecoration(this, DimenResources.distance_each_item_promotion_code);
        promotionList.addItemDecoration(spacingDecoration);
        promotionList.setAdapter(promotionAdapter);
        // Filling the box from the preselected promotion must not filter the list, so the flag is
        // raised first; a REFERENCE promotion starts with an empty focused box, and any other type
        // shows its code with the cursor at the end.
        if (selectedPromotion != null) {
            skipNextTextChange = true;
            if (selectedPromotion.getPromotionType().equalsIgnoreCase("REFERENCE")) {
                codeInput.setText("");
                codeInput.requestFocus();
            } else {
                codeInput.setText(selectedPromotion.getPromotionCode());
                codeInput.setSelection(codeInput.getText().length());
            }
            if (AppHelper.getTextLength(codeInput) > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

        } else {
            clearButton.setVisibility(View.GONE);
        }

        // okCallback does nothing, so any effect of the OK button comes from DialogButtonListener
        // itself.
        MessageDialog okDialog = new MessageDialog(EnterCodeActivity.this);
        okDialog.setButtonText(getString(StringIds.dialog_ok_button));
        TextView titleView = okDialog.titleView;
        if (titleView != null) {
            titleView.setText("Thông Báo");
        }
        ActionCallback okCallback = new NoOpCallback();
        okDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(okDialog, okCallback));
    }

    /**
     * Takes the promotion at the tapped position from the adapter and mirrors it into the box:
     * CODE writes its code, REFERENCE keeps numeric text already typed and otherwise empties the
     * box and opens the keyboard, and other types leave the text alone.
     */
    @Override
    public void onPositionSelected(int position) {

        selectedPromotion = promotionAdapter.getVoucherAt(position);
        // The flag is set before any setText so that the chosen code does not filter the list. If
        // no setText follows, it is cleared below so that the user's next edit is filtered. That
        // happens for a REFERENCE pick whose input is already numeric, and for any type other than
        // CODE or REFERENCE.
        skipNextTextChange = true;
        if (selectedPromotion.getPromotionType().equalsIgnoreCase("CODE")) {
            codeInput.setText(selectedPromotion.getPromotionCode());

        } else {
            if (selectedPromotion.getPromotionType().equalsIgnoreCase("REFERENCE")) {

                // Digits with an optional decimal part: 0912345678 and 12.5 match and are kept,
                // while abc or 12. do not and are cleared.
                String pattern = "[0-9]+(\\.[0-9]+)?";
                if (codeInput.getText().toString().matches(pattern)) {

                } else {
                    codeInput.setText("");
                    codeInput.requestFocus();
                    showKeyboard();
                }
            }
        }

        skipNextTextChange = false;
        // The cursor moves to the end in every case, whether or not the text changed.
        codeInput.setSelection(codeInput.getText().length());
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Clearing resets both selection indices to -1 so no row stays marked, then applies an
        // empty keyword so the filter is run again with nothing to match.
        if (view.getId() == ViewIds.ivClear) {
            codeInput.setText("");
            codeInput.requestFocus();
            showKeyboard();
            promotionAdapter.selectedPosition = -1;
            promotionAdapter.lastSelectedPosition = -1;
            new VoucherListAdapter.VoucherFilter(promotionAdapter).filter("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        authSession = SessionManager2.getInstance(this);
        if (authSession.isLoggedIn()) {
            authSession.getPhone();
            authSession.getLinkedAccount();
        }
    }

    /**
     * Any exception from the input method service is ignored, so a failed request leaves the
     * keyboard as it was.
     */
    public void showKeyboard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(2, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Static and given the activity explicitly; the TextWatcher passes EnterCodeActivity.this.
     * Enabled means white text on the active background, disabled means black text on the inactive
     * one.
     */
    public static void setContinueEnabled(EnterCodeActivity activity, boolean enable) {
        activity.continueButton.setEnabled(enable);
        activity.continueButton.setTextColor(enable ? Color.WHITE : Color.BLACK);
        activity.continueButton.setBackgroundResource(enable ? DrawableResources.button_continue_activate : DrawableResources.button_continue_inactive);
    }
}

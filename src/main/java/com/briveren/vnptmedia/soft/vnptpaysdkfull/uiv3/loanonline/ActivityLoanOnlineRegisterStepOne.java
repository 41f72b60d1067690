/*
 * Collects the first loan-request inputs (loan amount, an extra amount and a term in months) and
 * lets the user continue only when they pass range checks. Each input gets a change listener built
 * around this activity, and a layout listener on the root view. Both rely on the public fields and
 * on refreshContinueState and onKeyboardToggled. refreshContinueState recomputes the two parsed
 * amounts and the displayed total, colours two rule indicators and sets the continue button state.
 * onKeyboardToggled pads and scrolls the form so the focused field stays visible above the
 * keyboard.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;

import java.text.DecimalFormat;

import p.o.c.w.JsonUtils;
import app.session.SessionManager2;
import app.pay.sdk.core.main.ui.loan.ActiveAmountChangeListener;
import app.loan.listeners.KeypadLayoutListenerStepOne;
import app.pay.sdk.core.main.ui.loan.LoanAmountChangeListener;
import app.loan.listeners.StepOneNextClickListener;
import app.loan.listeners.TenureTextWatcher;
import res.sdk.pay.app.base.R;

public class ActivityLoanOnlineRegisterStepOne extends BaseActivity {
    /**
     * Groups digits in threes using the default locale's grouping separator, e.g. 15000000 becomes
     * "15,000,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3NavigationBar navigationBar;
    public UIV3CashInput loanAmountInput;
    public UIV3CashInput activeAmountInput;
    public UIV3CashInput monthAmountInput;
    public UIV3Button continueButton;
    public ScrollView scrollView;
    public View rootView;
    /**
     * Measured again on every onKeyboardToggled call from the continue button's bounds, then used
     * in the bottom padding.
     */
    public int buttonHeight = 0;
    /**
     * Extra pixels added to the keyboard padding; it starts at 0 and is only read in this class.
     */
    public int extraOffset = 0;
    public boolean keyboardVisible = false;
    public String dataInfo;
    public int chosenButtonId = 0;
    /**
     * Rewritten by each refreshContinueState call from the text of the two amount inputs, with 0
     * meaning empty.
     */
    public long activeAmount = 0, loanAmount = 0;
    public UpdateEkycResponse ekycResponse;
    public LoanDataInfo loanDataInfo;
    public UIV3TextViewCheckPassWord loanTermCheck, ratePeriodCheck, amountCheck;
    public UIV3TextView sumAmountView;
    public UIV3TextView titleView;
    public UIV3TextView subtitleView;
    public UIV3TextView monthHintView;
    public LinearLayout contentLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_one);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The extras are passed on from the previous screen; loanDataInfo and ekycResponse are
        // kept as fields so listeners holding this activity can read them.
        dataInfo = getIntent().getStringExtra("strDataInfo");
        chosenButtonId = getIntent().getIntExtra("chooseButtonId", 0);
        ekycResponse = (UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse");
        loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();
        scrollView = findViewById(R.id.scroll);
        rootView = findViewById(R.id.root);

// Thêm ViewTreeObserver để phát hiện thay đổi không gian hiển thị của màn hình
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeypadLayoutListenerStepOne(ActivityLoanOnlineRegisterStepOne.this));

        ratePeriodCheck = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check);
        loanTermCheck = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check1);
        amountCheck = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check2);
        // This hint states the same 12 to 36 month range that refreshContinueState enforces on the
        // term input.
        ratePeriodCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Kỳ hạn đăng ký vay tính theo tháng, tối thiểu là 12 tháng tối đa là 36 tháng");
        // These two indicators start inactive with no text, and refreshContinueState changes only
        // their state.
        loanTermCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "");
        amountCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "");
        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button stays disabled until refreshContinueState finds valid input.
        continueButton.updateState(false, false);
        loanAmountInput = findViewById(R.id.loan_amount);
        loanAmountInput.setTextChangeListenner(new LoanAmountChangeListener(this));
        activeAmountInput = findViewById(R.id.active_amount);
        activeAmountInput.setHintText("0");
        activeAmountInput.setHintTextColor(getResources().getColor(R.color.neural_900));
        activeAmountInput.setTextChangeListenner(new ActiveAmountChangeListener(this));
        monthAmountInput = findViewById(R.id.month_amount);
        monthAmountInput.setTextCurrencyUnit("Tháng");
        monthAmountInput.setHintText("");
        // Two digits are enough for the 12 to 36 month range, and the default of 12 is its lower
        // bound.
        monthAmountInput.setMaxLength(2);
        monthAmountInput.setTextChangeListenner(new TenureTextWatcher(this));
        monthAmountInput.setContentText("12");
        contentLayout = findViewById(R.id.llContent);
        sumAmountView = findViewById(R.id.tvSumAmount);
        titleView = findViewById(R.id.tittle);
        subtitleView = findViewById(R.id.tittle2);
        UIV3TextView monthTitle = findViewById(R.id.tittle3);
        monthHintView = findViewById(R.id.tittle4);
        continueButton.setOnClickListener(new StepOneNextClickListener(this));
        continueButton.updateState(false, false);
        loanAmountInput.setContentText("");
    }
    /**
     * Looks up the focused view only when the window has one, and swallows any exception, so
     * calling it with nothing focused does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager in = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getCurrentFocus() != null) {
                in.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Adjusts the layout for keyboard visibility; which field is focused decides the scroll
     * target.
     */
    public void onKeyboardToggled(boolean isVisible) {
        RectF buttonRect = JsonUtils.getViewBounds(continueButton);
        // Height is the absolute difference of the bounds, so a button from top 1800 to bottom
        // 1944 gives 144 px.
        buttonHeight = (int) Math.abs(buttonRect.top - buttonRect.bottom);
        if (isVisible) {
            if (loanAmountInput.getUiv3EditText().isFocused()) {
                // Turns off touch-clears-focus while the keyboard is up so the focused field keeps
                // its input.
                setTouchClearsFocus(false);
                // Bottom padding leaves room under the content for the button and the keyboard.
                // With a 144 px button, extraOffset 0 and 84 dp at density 2.0 (168 px), the
                // padding is 312 px.
                contentLayout.setPadding(0, 0,0, buttonHeight + extraOffset + JsonUtils.dpToPx(84,ActivityLoanOnlineRegisterStepOne.this)); // Bottom padding
                scrollView.smoothScrollTo(0, titleView.getTop());
            } else {
                if (activeAmountInput.getUiv3EditText().isFocused()) {
                    setTouchClearsFocus(false);
                    contentLayout.setPadding(0, 0,0, buttonHeight + extraOffset + JsonUtils.dpToPx(84, ActivityLoanOnlineRegisterStepOne.this)); // Bottom padding
                    scrollView.smoothScrollTo(0, subtitleView.getTop());
                } else {
                    // When none of the three inputs has focus, a visible keyboard changes nothing.
                    if (monthAmountInput.getUiv3EditText().isFocused()) {
                        setTouchClearsFocus(false);
                        contentLayout.setPadding(0, 0,0,  buttonHeight + extraOffset + JsonUtils.dpToPx(84,ActivityLoanOnlineRegisterStepOne.this)); // Bottom padding
                        scrollView.smoothScrollTo(0, monthHintView.getTop());
                    }
                }
            }
        } else {
            // Once the keyboard hides, the padding is removed and touch-clears-focus is restored.
            contentLayout.setPadding(0, 0,0,  0);
            setTouchClearsFocus(true);
        }
    }

    /**
     * Recomputes the parsed amounts and their total, updates both rule indicators and enables or
     * disables continue.
     */
    public void refreshContinueState () {
        boolean isSuccess = false;
        // The sum view is read before this call rewrites it, so its emptiness reflects the
        // previous refresh.
        if ((!TextUtils.isEmpty(loanAmountInput.getUiv3EditText().getText().toString())) &&
                (!TextUtils.isEmpty(sumAmountView.getText().toString())) &&
                (!TextUtils.isEmpty(monthAmountInput.getUiv3EditText().getText().toString()))) {
            isSuccess = true;
        }
        // Tinh tong tien va cap nhat trang thai kiem tra so tien vay
        try {
            if (loanAmountInput.getText().length() > 0) {
                // Dots and commas are stripped before parsing, so "15.000.000" becomes 15000000.
                // Text above 2147483647 makes parseInt throw, and the catch below leaves the sum
                // and indicators unchanged.
                loanAmount = Integer.parseInt(loanAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim());
            } else {
                loanAmount = 0;
            }
            if (activeAmountInput.getText().length() > 0) {
                activeAmount = Integer.parseInt(activeAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim());
            } else {
                activeAmount = 0;
            }
            long tempTotal = loanAmount + activeAmount;
            // With 10,000,000 loan and 2,000,000 extra, the total view shows "12,000,000".
            sumAmountView.setText(amountFormat.format(tempTotal));

            if (loanAmount > 0) {
                UIV3TextViewCheckPassWord.CheckPassWordState tempState;
                // The loan must be a whole number of millions. 12,500,000 leaves 500,000 and gives
                // ERROR, while 12,000,000 gives ACTIVE.
                if ((loanAmount % 1000000) != 0)
                    tempState = UIV3TextViewCheckPassWord.CheckPassWordState.ERROR;
                else tempState = UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE;
                loanTermCheck.setState(tempState);
                // Amounts from 5,000,000 to 30,000,000 inclusive are ACTIVE, so 4,000,000 or
                // 31,000,000 give ERROR.
                if (loanAmount >= 5000000 && loanAmount <= 30000000)
                    tempState = UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE;
                else tempState = UIV3TextViewCheckPassWord.CheckPassWordState.ERROR;
                amountCheck.setState(tempState);
            } else {
                // An empty or zero loan resets both indicators to inactive instead of showing an
                // error.
                loanTermCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                amountCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
            }
        }catch (Exception e) {
        }
        // The million-multiple rule only colours loanTermCheck and is not part of this gate.
        if (isSuccess) {
            String tempText;
            if (loanAmountInput.getText().length() > 0) {
                tempText = loanAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                // The loan must be positive, while the extra amount below may be zero.
                if (tempText.length() > 0 && Long.parseLong(tempText) <= 0) {
                    isSuccess = false;
                }
            }
            if (activeAmountInput.getText().length() > 0) {
                tempText = activeAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                if (tempText.length() > 0 && Long.parseLong(tempText) < 0) {
                    isSuccess = false;
                }
            }
            // The same 5,000,000 to 30,000,000 range as amountCheck also blocks continue.
            if(loanAmount > 0 && loanAmount > 0 && (loanAmount < 5000000 || loanAmount > 30000000)){
                isSuccess = false;
            }
            if (monthAmountInput.getText().length() > 0) {
                tempText = monthAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                // The term must be 12 to 36, so "40" or "6" disables the button.
                if (tempText.length() > 0 && (Long.parseLong(tempText) < 12 || Long.parseLong(tempText) > 36)) {
                    isSuccess = false;
                }
            }
        }
        // Enablement and the visual state are both set from the single result.
        continueButton.updateState(isSuccess, isSuccess);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

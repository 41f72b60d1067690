/*
 * Shows an FE Credit repayment screen. It reads the service item, partner inquiry response and
 * customer id from the launching intent, parses customer details and a minimum amount out of the
 * response's option text, and fills the detail views. A text watcher on the amount field switches
 * the confirm button between a disabled continue state and an enabled pay state. Pressing the
 * enabled button runs validateAndContinue, which either shows an error dialog or opens the payment
 * method selection screen with the amount and inquiry data as extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;

import com.bumptech.glide.Glide;

public class FECreditTransactionDetail extends BaseActivity {

    public UIV3NavigationBar navigationBar;

    /**
     * Groups thousands with no decimals using the default locale's separator, so 1500000 prints as
     * "1,500,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public InquirePartnerResponse inquirePartnerResponse;

    public ImageView iconView;
    public UIV3TextView customerNameView;
    public UIV3TextView customerCmndView;
    public UIV3TextView minAmountView;
    public UIV3TextView customerIdView;
    public UIV3TextView debitAmountView;
    public UIV3TextView dateCheckOutView;
    public UIV3TextView minMaxRangeView;
    public UIV3EditTextBox moneyInput;
    public UIV3PaymentConfirmButton paymentConfirmButton;

    public String customerId = "";

    public HomeItem homeItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_fecredit_transaction_detail);

        if (getIntent() != null) {
            // An exception while reading one extra skips the ones after it, leaving them null or
            // at their defaults; the icon and parsing blocks below catch the resulting failures.
            try {
                homeItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                customerId = getIntent().getStringExtra("customerId");
            } catch (Exception e) {
            }
        }

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("FE Credit");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iconView = (ImageView) findViewById(ViewIds.image_icon);
        customerNameView = findViewById(ViewIds.customerName);
        customerCmndView = findViewById(ViewIds.customerCMND);
        minAmountView = findViewById(ViewIds.minAmount);
        customerIdView = findViewById(ViewIds.customerId);
        debitAmountView = findViewById(ViewIds.debitAmount);
        dateCheckOutView = findViewById(ViewIds.dateCheckOut);
        minMaxRangeView = findViewById(ViewIds.minMaxRange);

        // A null homeItem or load failure is swallowed, so the icon keeps whatever the layout
        // gives it.
        try {
            String serviceImageUrl = homeItem.getImgUrl();
            Glide.with(this)
                    .load(serviceImageUrl)
                    .placeholder(DrawableResources.fenbeno_wallet)
                    .centerCrop()
                    .dontAnimate()
                    .into(iconView);
        } catch (Exception e) {
        }

        String customerName = "";
        String customerCmnd = "";
        String dateCheckOut = "";
        // Both stay 0 if parsing fails, which makes the debit view show "0 đ" and the minimum view
        // blank.
        int min = 0, max = 0;
        try {
            // The options hold "label: value" entries separated by " - "
            String[] optionsDetail = inquirePartnerResponse.getOptions().split(" - ");
            // Parsed before the option fields, so a non-integer bill amount aborts the block and
            // leaves all the option values empty too.
            max = Integer.parseInt(inquirePartnerResponse.getBillAmount());
            // Taking index 1 of the ":" split keeps only the text between the first and second
            // colon, so "label: ABC" yields "ABC", and a value containing a colon is cut short.
            customerName = optionsDetail[0].trim().split(":")[1].trim();
            customerCmnd = optionsDetail[1].trim().split(":")[1].trim();
            // The replacement "\\/" is a literal slash, so every dash in the date text becomes
            // "/".
            dateCheckOut = optionsDetail[2].trim().split(":")[1].trim().replaceAll("-", "\\/");
            // Commas and the currency suffix are stripped before parsing, e.g. "x: 1,000,000 VND"
            // gives 1000000; a missing fourth entry throws and leaves min at 0.
            min = Integer.parseInt(optionsDetail[3].trim().split(":")[1].trim().replaceAll(",", "").replaceAll("VND", "").trim());

            // Reached only when every field above parsed, so a partial failure leaves the range
            // text unset.
            minMaxRangeView.setText("Số tiền từ " + amountFormat.format(min) + " đ đến " + amountFormat.format(max) + " đ");

        } catch (Exception e) {
            Log.e("===EXXX", e.getMessage());
        }

        customerNameView.setText(customerName);
        customerCmndView.setText(customerCmnd);
        dateCheckOutView.setText(dateCheckOut);
        // A zero minimum means it was never parsed, so a blank is shown instead of "0 đ".
        if (min > 0) {
            minAmountView.setText(amountFormat.format(min) + " đ");
        } else {
            minAmountView.setText("");
        }
        customerIdView.setText(customerId);
        debitAmountView.setText(amountFormat.format(max) + " đ");

        moneyInput = findViewById(ViewIds.input_money);
        moneyInput.setTextTittle("Số tiền thanh toán");
        moneyInput.setHint("Nhập số tiền muốn nạp");

        moneyInput.setTittleColor(ColorResources.neural_900);
        // Caps the field at 22 characters, which still allows numbers beyond the int range checked
        // later.
        moneyInput.setFilter(new InputFilter[]{new InputFilter.LengthFilter(22)});
        moneyInput.resetStyle();
        moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        paymentConfirmButton = findViewById(ViewIds.button_continue);

        paymentConfirmButton.setMoneyVisible(true);
        // Starts disabled with no amount and a no-op listener until the watcher sees input.
        paymentConfirmButton.setMoneyAndButtonEnabled("Tiếp Tục", "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        paymentConfirmButton.getButton().refreshDrawableState();

        moneyInput.addMoneyTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable sText) {
                // Only empty, "0" and "00" keep the button disabled; input such as "000" enables
                // it and is then rejected by the 1000 minimum in validateAndContinue.
                if (sText.toString().length() <= 0 || sText.toString().equalsIgnoreCase("0") || sText.toString().equalsIgnoreCase("00")) {
                    paymentConfirmButton.setMoneyVisible(true);
                    paymentConfirmButton.setMoneyAndButtonEnabled("Tiếp Tục", "", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    paymentConfirmButton.getButton().refreshDrawableState();
                } else {
                    paymentConfirmButton.getButton().refreshDrawableState();
                    // The money label shows the raw typed text plus " đ", without grouping.
                    paymentConfirmButton.setMoneyAndButtonEnabled("Xác Nhận Và Thanh Toán", moneyInput.getText() + " đ",
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startTransaction(FECreditTransactionDetail.this);
                                }
                            });

                    // The money line is hidden and the blue background applied after enabling,
                    // overriding the look that the enabled call set.
                    paymentConfirmButton.setMoneyVisible(false);
                    paymentConfirmButton.getButton().setBackground(getDrawable(DrawableResources.bkg_uiv3_one_button_blue));
                }
            }
        });
    }

    /**
     * Forwards to the instance method so the watcher's click listener can trigger validation.
     */
    public static void startTransaction(FECreditTransactionDetail context) {
        context.validateAndContinue();
    }

    public final void validateAndContinue() {
        boolean isInputError = false;
        String message = "";
        String sumAmountStr = "0";
        try {
            // Dots and commas are removed so grouped input like "1.000" becomes "1000"; any
            // failure reading the field falls back to "0".
            sumAmountStr = moneyInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
        } catch (Exception e) {
            sumAmountStr = "0";
        }

        // Empty after stripping means nothing numeric was typed, which gets its own message.
        if (sumAmountStr != null && "".equalsIgnoreCase(sumAmountStr)) {
            message = "Vui lòng nhập số tiền.";
            isInputError = true;
        } else {
            try {
                // Amounts under 1000 are rejected; values past Integer.MAX_VALUE, such as
                // "3000000000", throw and get the invalid-amount message instead.
                if (Integer.parseInt(sumAmountStr) < 1000) {
                    message = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
                    isInputError = true;
                }
            } catch (NumberFormatException e) {
                message = "Số tiền không hợp lệ. Vui lòng nhập lại.";
                isInputError = true;
            }
        }

        if (isInputError) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
            messageDialog.setTitle(getString(StringIds.error_dialog_title));
            messageDialog.setMessage(message);
            messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                @Override
                public void onAction() {
                }
            }));
            messageDialog.show();
        } else {
            // Only reached after sumAmountStr parsed successfully, so the second parseInt below
            // cannot throw.
            Intent intent = new Intent(this, ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", "32");
            intent.putExtra("paymentType", "FECREDIT");
            intent.putExtra("provinceId", "PFE");
            // The customer id travels under the receivePhone key, alongside fixed service, payment
            // type and provider codes.
            intent.putExtra("receivePhone", customerId);
            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
            intent.putExtra("sumAmount", Integer.parseInt(sumAmountStr));

            startActivity(intent);
        }
    }
}

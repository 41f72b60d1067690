/*
 * Shows the bill details returned by a contract inquiry and takes the amount the customer wants to
 * pay. It reads the service item, inquiry response and customer id from the fragment arguments,
 * splits the response's options text into name, ID card, date and minimum debt, and fills the
 * views. A text watcher regroups the typed digits and recolours the continue button through
 * refreshContinueButton. submitAmount checks the amount and either shows an error dialog or pushes
 * PaymentMethodFragment with the amount and inquiry data.
 */
package app.finance.service.ui;


import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomEdittext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.util.AppHelper;
import app.res2.AppResources;
import app.ui.sheet.PaymentMethodFragment;

public class ServiceDetailFragment extends Fragment {

    public CustomEdittext amountInput;
    public CustomTextView customerNameView;
    public CustomTextView customerIdView;
    public CustomTextView customerIdCardView;
    public CustomTextView dateCheckOutView;
    public CustomTextView minAmountView;
    public CustomTextView sumAmountView;
    public CustomTextView debitAmountView;
    public CustomTextView minMaxRangeView;

    public ImageView serviceImageView;
    public Button continueButton;

    public HomeItem serviceItem;
    public InquirePartnerResponse inquireResponse;
    /**
     * The empty default is replaced by args.getString, which returns null when the key is absent.
     * The inquiry screen only adds "customerId" when its input is non-empty.
     */
    public String customerId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                AppResources.LayoutRes.finance_service_detail_fragment,
                container,
                false
        );

        Bundle args = getArguments();
        if (args != null) {
            // A failed cast throws and is swallowed. Fields set before the failure keep their
            // values, and the rest stay null or empty.
            try {
                serviceItem = ((HomeItem) args.getSerializable("serviceItem"));
                inquireResponse = ((InquirePartnerResponse) args.getSerializable("inquirePartnerResponse"));
                customerId = args.getString("customerId");
            } catch (Exception e){
            }
        }

        ((ImageView) rootView.findViewById(AppResources.ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back to the activity. The inquiry screen added this fragment with
                // addToBackStack, so back normally returns there.
                getActivity().onBackPressed();
            }
        });

        continueButton = (Button) rootView.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitAmount();
            }
        });

        CustomTextView titleService = (CustomTextView) rootView.findViewById(AppResources.ViewIds.titleService);
        CustomTextView tvServiceName = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvServiceName);
        customerNameView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.customerName);
        customerIdCardView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.customerCMND);
        minAmountView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.minAmount);
        customerIdView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.customerId);
        sumAmountView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.sumAmount);
        debitAmountView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.debitAmount);
        dateCheckOutView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.dateCheckOut);
        minMaxRangeView = (CustomTextView) rootView.findViewById(AppResources.ViewIds.minMaxRange);

        serviceImageView = (ImageView) rootView.findViewById(AppResources.ViewIds.tvServiceImage);
        amountInput = (CustomEdittext) rootView.findViewById(AppResources.ViewIds.tvAmount);

        amountInput.addTextChangedListener(new TextWatcher() {
            // Holds the last formatted text. The setText call below fires this watcher again, and
            // this comparison makes that second call skip the reformat instead of looping.
            String curText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the empty check, so clearing the field also turns the button back to
                // its disabled look.
                refreshContinueButton();

                if(s.toString().equals("")){
                    return;
                }

                if (!s.toString().equals(curText)) {
                    try {

                        // Removes grouping marks so the digits can be parsed again after each
                        // keystroke.
                        String cleanString = s.toString().replaceAll("[,. ]", "");

                        // Capping at 8 digits keeps the value at most 99,999,999, below the int
                        // maximum. This means the Integer.parseInt calls in submitAmount and
                        // refreshContinueButton cannot overflow on formatted text.
                        if(cleanString.length() > 8){
                            cleanString = cleanString.substring(0, 8);
                        }

                        double parsed = Double.parseDouble(cleanString);

                        // Uses the device locale's grouping. In a locale that groups with commas,
                        // "1234567" becomes "1,234,567", and "123456789" is first cut to
                        // "12345678" and becomes "12,345,678".
                        String formatted = NumberFormat.getInstance().format(parsed);
                        curText = formatted;

                        amountInput.setText(formatted);
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start.
                        amountInput.setSelection(formatted.length());

                    } catch (Exception e){

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A null serviceItem or a Glide failure is caught here. The image view then keeps whatever
        // it already shows.
        try {
            String iconUrl = serviceItem.getImgUrl();
            com.bumptech.glide.Glide.with(getActivity())
                    .load(iconUrl)
                    .placeholder(AppResources.DrawableResources.fenbeno_wallet)
                    .centerCrop()
                    .dontAnimate()
                    .into(serviceImageView);
        } catch (Exception e){

        }

        customerIdView.setText(customerId);

        int debitAmount = 0;

        String customerName = "";
        String customerIdCard = "";
        String dateCheckOut = "";

        int sumAmount = 0;
        try{
            // The options text is expected as four " - "-separated "label: value" parts, in the
            // order name, ID card, date, debt. A dash inside a value is safe because the separator
            // includes the spaces.
            String[] parseOptions = inquireResponse.getOptions().split(" - ");
            // The bill amount is parsed before the options. If an option part is missing, the
            // total is still shown, but every value after the failing part keeps its default.
            sumAmount = Integer.parseInt(inquireResponse.getBillAmount());

            customerName = parseOptions[0].trim().split(":")[1].trim();
            customerIdCard = parseOptions[1].trim().split(":")[1].trim();
            // Each value is the text after the first colon. Dashes in the date are turned into
            // slashes.
            dateCheckOut = parseOptions[2].trim().split(":")[1].trim().replaceAll("-","\\/");
            // For a value such as "1,500,000 VND", the commas and "VND" are removed and the result
            // parses to 1500000.
            debitAmount = Integer.parseInt(parseOptions[3].trim().split(":")[1].trim().replaceAll(",","").replaceAll("VND","").trim());

            // The range line is set only when every part above parsed. Both bounds are grouped
            // with amountFormat and given the đ suffix.
            minMaxRangeView.setText("Số tiền từ " + amountFormat.format(debitAmount) + "đ đến " + amountFormat.format(sumAmount) + "đ");

        } catch (Exception e){
            Log.e("===EXXX", e.getMessage());
        }

        customerNameView.setText(customerName);
        customerIdCardView.setText(customerIdCard);
        dateCheckOutView.setText(dateCheckOut);
        // A zero minimum, either parsed or left at the default, shows as blank instead of "0đ".
        minAmountView.setText(debitAmount > 0 ? amountFormat.format(debitAmount) + "đ" : "");
        sumAmountView.setText(amountFormat.format(sumAmount) + "đ");
        // Both the total and debit views show the bill amount from getBillAmount.
        debitAmountView.setText(amountFormat.format(sumAmount) + "đ");

        return rootView;
    }

    /**
     * Validates the typed amount and then either shows an error dialog or moves on to payment
     * method selection. It is called from the continue button, and that button stays clickable
     * even when it looks disabled.
     */
    public final void submitAmount(){
        String amount = "0";

        try {
            String payAmount = amountInput.getText().toString();
            // Strips both dot and comma grouping, so "1.500" and "1,500" both give "1500".
            payAmount = payAmount.replaceAll("\\.", "");
            payAmount = payAmount.replaceAll(",", "");

            amount = payAmount.trim();
        } catch (Exception e){
        }

        boolean isError = false;
        String errorMessage = "";
        View errorView = null;

        // An empty field gets its own message. trim never returns null, so only the emptiness test
        // matters here.
        if (amount != null && "".equalsIgnoreCase(amount)) {
            isError = true;
            errorMessage = "Vui lòng nhập số tiền.";
            errorView = amountInput;
        } else {
            int parsedAmount;
            try {
                parsedAmount = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                // Text that is not a valid int, such as letters or a value past the int range,
                // counts as 0. It then falls into the minimum-amount error below.
                parsedAmount = 0;
            }
            // 1000 is the same threshold refreshContinueButton uses for the enabled look.
            if(parsedAmount < 1000){
                errorMessage = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
                errorView = amountInput;
                isError = true;
            }
        }

        if (isError) {
            // Focus goes back to the amount field so the user can correct it after closing the
            // dialog.
            errorView.requestFocus();

            app.ui.dialog4.MessageDialog errorDialog = new app.ui.dialog4.MessageDialog(getContext());
            errorDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
            errorDialog.setTitle(getString(AppResources.StringIds.error_dialog_title));
            // The base dialog type sets the message text
            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> errorDialogBase = errorDialog;
            errorDialogBase.setMessage(errorMessage);
            // The OK listener gets both the dialog and a no-op callback.
            errorDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(errorDialog, new ErrorDismissListener()));
            errorDialog.show();
        } else {
            PaymentMethodFragment detailFragment = new PaymentMethodFragment();
            // The bundle carries fixed service and payment type codes plus the customer id and the
            // full inquiry response for the payment step.
            Bundle bundle = AppHelper.createStringBundle("serviceType", "32", "paymentType", "FECREDIT");
            bundle.putString("provinceId", "PFE");
            bundle.putString("receivePhone", customerId);
            bundle.putSerializable("inquirePartnerResponse", inquireResponse);
            // This parse cannot throw. Reaching this branch requires the earlier parse to have
            // succeeded with a value of 1000 or more.
            bundle.putInt("sumAmount", Integer.parseInt(amount));

            detailFragment.setArguments(bundle);

            FragmentTransaction transitionValue = getActivity().getSupportFragmentManager().beginTransaction();
            // The payment fragment is added on top rather than replacing this one. With the back
            // stack entry, pressing back removes it and shows this screen again.
            transitionValue.addToBackStack((String)null);
            transitionValue.add(AppResources.ViewIds.fragment, detailFragment, null);
            transitionValue.commit();
        }
    }

    /**
     * Only changes the button's background. Clicks are never blocked here, so submitAmount still
     * does the real validation. Empty text, unparsable text or an amount below 1000 all give the
     * disabled look.
     */
    public final void refreshContinueButton(){
        int amount = 0;
        try{
            String payAmount = amountInput.getText().toString();
            payAmount = payAmount.replaceAll("\\.", "");
            payAmount = payAmount.replaceAll(",", "");

            amount = Integer.parseInt(payAmount.trim());

        } catch (Exception e){

        }

        if (TextUtils.isEmpty(amountInput.getText().toString()) || amount < 1000) {
            continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
        } else {
            continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
        }
    }

    /**
     * Its initializer runs when the fragment is constructed, so it is ready before onCreateView
     * uses it. The "###,###" pattern groups by thousands using the locale's separator.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
}

/*
 * Runs a form that sends money from the user's wallet to a card number. The card number is looked
 * up on the server to get the holder and bank names, and the amount is checked against
 * per-transaction limits. The user also gives a short transfer note. validateAmount decides
 * whether the continue button is enabled; on click the amount is checked against the wallet
 * balances, and the flow may switch to sending account type 5 before a check request is sent. That
 * request's onFailure callback opens UIV3WalletTransferIBFTActivity. onResume loads the limits
 * from the shared fee list in AppConstants.transactionFeesA, then the bank list. The recipient in
 * transferBank and the flag accountVerified are shared by the listeners, the network callbacks and
 * the two inner tasks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bill.history.adapter.CardValueAdapter2;
import p.o.c.w.JsonUtils;
import app.pay.storage.CustomerDao;
import app.common.dialog.loading.LoadingDialog;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.wallet.api.TransactionService;
import api.wallet.CheckActiveIbftCallback;
import api.wallet.CheckInforIbftCallback;
import api.wallet.GetListBankIBFTCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the form state in public fields. The listeners created in onCreate and the network
 * callbacks read and write these fields, so a change to one field can affect validation elsewhere.
 */
public class ActivityMoneyTransferCardNew extends BaseActivity {

    // Initialize the DecimalFormat for monetary formatting.
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    // Flag to track if the keyboard is currently visible
    public boolean keyboardVisible = false;
    // Height of the keypad
    public int keypadHeight = 0;
    // Height of the button
    public int buttonHeight = 0;
    // Adapter for displaying card values in a grid.
    public CardValueAdapter2 cardAdapter;
    // List of available card values.
    public List<CardValue> cardValues = CardsValue.getCashInValuesFirst();
    // Session manager for handling user session data.
    public SessionManager2 sessionManager;
    // Wallet account type.
    public int walletAccountType = 1;
    public final HashMap<Integer, Integer> valueCounts = new HashMap<>();
    // Minimum transfer amount
    public long minTransferAmount = 50000;
    // Maximum transfer amount
    public long maxTransferAmount = -1;
    // Available balance of the wallet used for the transfer.
    public String walletAccountName = "";
    // Loading dialog
    public LoadingDialog loadingDialog;
    // Title of the screen
    public UIV3TextView titleText;
    // Title of the transfer content field
    public UIV3TextView transferTitleText;
    // Root ScrollView
    public ScrollView scrollView;
    // Root layout
    public View rootView;
    // transfer bank
    public TransferIBFTBank transferBank;
    // list bank
    public List<Bank> banks;
    /**
     * Error text for the account field.
     */
    public UIV3TextView accountErrorText;
    /**
     * Card-number field. Its check action runs the server lookup in onCheckClick, and its recent
     * action opens the recent-recipient list with request code 100.
     */
    public UIV3InputAccount accountInput;
    /**
     * Row holding the holder and bank names. It is shown only while the current card number counts
     * as verified.
     */
    public View nameLayout;
    /**
     * Read-only output for the holder name, filled from transferBank with setDataDisable after a
     * lookup, a recent pick or an intent-supplied recipient.
     */
    public UIV3InputAccount accountNameInput;
    /**
     * Read-only output for the bank name, filled the same way as accountNameInput.
     */
    public UIV3InputAccount bankNameInput;
    /**
     * Its margins are reset to zero each time the keyboard hides.
     */
    public ConstraintLayout suggestLayout;
    /**
     * Tapping this row flips saveRecent and swaps the icon in saveImage.
     */
    public View saveLayout;
    public ImageView saveImage;
    // Variable to track whether to save the transfer information as a recent transaction.
    public boolean saveRecent = false;
    /**
     * Amount field. Its change listener rebuilds the suggestions, shows the range error and calls
     * validateAmount.
     */
    public UIV3CashInputNew cashInput;
    /**
     * Shown with the minimum or maximum limit when a typed amount falls outside the allowed range.
     */
    public UIV3TextView amountErrorText;
    /**
     * Continue button.
     */
    public UIV3Button continueButton;
    /**
     * Gets bottom padding while the keyboard is up, so the focused field can scroll above both the
     * keyboard and the continue button.
     */
    public LinearLayout contentLayout;
    /**
     * Transfer-note field, limited to 70 characters that pass textFilter.
     */
    public UIV3BorderEditTextNew contentInput;
    /**
     * Shows the note's current length against the 70-character cap.
     */
    public UIV3TextViewCheckPassWord contentCounter;
    /**
     * True only after a successful lookup, a recent pick or an intent-supplied recipient, or when
     * the text is retyped to match transferBank.userAccount. Any other edit to the card field
     * clears it.
     */
    public boolean accountVerified = false;
    /**
     * Read from the GO_HOME intent extra. It makes onBackPressed restart the home screen instead
     * of going back normally.
     */
    public boolean fromHome = false;
    /**
     * Removes each character that isAllowedChar rejects from every insertion into the note. For
     * example, typing or pasting "a-b!" leaves "ab".
     */
    public final InputFilter textFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(end - start);
            // Stays true only if every character in the inserted range passes the check.
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    builder.append(c);
                } else {
                    keepOriginal = false;
                }
            }
            // Returning null tells the framework to accept the source unchanged, so no replacement
            // text is built.
            if (keepOriginal) {
                return null;
            } else {
                // For styled input, a SpannableString carries the source spans over to the
                // filtered text.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                    return sp;
                } else {
                    // Plain input is returned as the filtered builder without spans.
                    return builder;
                }
            }
        }
    };
    /**
     * GridView containing suggestions for the cash-in amount.
     */
    public UIV3ExpandableHeightGridView suggestGrid;

    /**
     * Saves the current recipient as a recent transfer.
     */
    public static void saveRecentTransfer(ActivityMoneyTransferCardNew activity) {
        // Joins five '#'-separated fields: account, holder name, receive bank code, bank code and
        // bank name. A null field after the account adds nothing but keeps its separator, so
        // positions stay fixed. For example, account "123" with a null name and codes "X", "Y",
        // "Z" gives "123##X#Y#Z". A null account is written as "null" by StringBuilder.append.
        StringBuilder sb = new StringBuilder();
        sb.append(activity.transferBank.userAccount);
        sb.append("#");

        if (activity.transferBank.receiveFullName != null) {
            sb.append(activity.transferBank.receiveFullName);
        }
        sb.append("#");
        // Save receipt bank code
        if (activity.transferBank.receiveBankCode != null) {
            sb.append(activity.transferBank.receiveBankCode);
        }
        sb.append("#");
        if (activity.transferBank.bank.code != null) {
            sb.append(activity.transferBank.bank.code);
        }
        sb.append("#");
        // Save the bank name
        if (activity.transferBank.receiveBankName != null) {
            sb.append(activity.transferBank.receiveBankName);
        }

        String originalString = sb.toString();
        String base64Encoded = "";

        try {
            // Encode the string to Base64
            byte[] originalBytes = originalString.getBytes(StandardCharsets.UTF_8);
            // UTF-8 keeps accented names intact, and NO_WRAP produces a single line with no
            // trailing newline.
            base64Encoded = Base64.encodeToString(originalBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            // If encoding throws, the plain joined string is stored instead.
            base64Encoded = sb.toString();
        }
        // The database write runs on the task's worker thread, with type "TRANSFER_IBFT" and
        // receive type "CARD".
        activity.new SaveRecentTransferTask("TRANSFER_IBFT", base64Encoded, "CARD", "").execute();
    }

    /**
     * Builds up to three amount suggestions from what the user has typed and replaces the grid's
     * contents with them. Dividing by 10^(length-1) scales the typed number to a value between 1
     * and 10, so the three suggestions land near 10,000, 100,000 and 1,000,000. For example, "25"
     * gives 25000, 250000 and 2500000, and "1234" gives 12340, 123400 and 1234000.
     */
    public final void updateSuggestions(String enteredValue) {
        List<CardValue> suggestions = new ArrayList<>();
        if (enteredValue != null) {
            enteredValue = enteredValue.trim();
        }
        // Null, empty or all-blank input produces an empty list, which clears the grid.
        if (enteredValue == null || enteredValue.length() == 0) {
            suggestions = new ArrayList<>();
        } else {
            enteredValue = enteredValue.replaceAll("", "");

            // Limit the length to 8 digits
            if (enteredValue.length() > 8) {
                // Only the first eight characters are parsed. Longer input acts as its eight-digit
                // prefix, which gives the same leading digits after scaling.
                enteredValue = enteredValue.substring(0, 8);
            }

            // The sentinel -1 remains if Long.parseLong rejects the text, for example when it
            // holds separators or letters. Together with the value > 0 check, this means "0" or
            // unparsable text yields no suggestions.
            long value = -1;
            try {
                value = Long.parseLong(enteredValue);
            } catch (Exception ignored) {
            }
            if (value > 0) {
                // Determine suggestions based on input value:
                double suggestion1;
                double suggestion2;
                double suggestion3;

                suggestion1 = (10000 * value) / (Math.pow(10, enteredValue.length() - 1));
                suggestion2 = (100000 * value) / (Math.pow(10, enteredValue.length() - 1));
                suggestion3 = (1000000 * value) / (Math.pow(10, enteredValue.length() - 1));

                CardValue newSuggestions = new CardValue();
                AppHelper.setCardValueAndName(newSuggestions, (int) suggestion1, suggestion1);
                newSuggestions = AppHelper.addCardValue(suggestions, newSuggestions);
                AppHelper.setCardValueAndName(newSuggestions, (int) suggestion2, suggestion2);
                newSuggestions = AppHelper.addCardValue(suggestions, newSuggestions);
                AppHelper.setCardValueAndName(newSuggestions, (int) suggestion3, suggestion3);
                // The third suggestion is appended to the list directly.
                suggestions.add(newSuggestions);
            }
        }

        // Update the adapter dataset or show the suggestions
        try {
            // Replaces the adapter's list in place and refreshes the grid. Any exception, such as
            // the adapter not being created yet, is swallowed and leaves the grid as it was.
            cardAdapter.cards.clear();
            cardAdapter.cards.addAll(suggestions);
            cardAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    /**
     * Hides the soft keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        // Hides the soft keyboard for whichever view currently has focus. Without a focused view
        // it does nothing, and any exception is ignored.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getWindow().getCurrentFocus();
            // The window token comes from the focused view, because hideSoftInputFromWindow only
            // acts on the window that owns the input.
            if (view != null) inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores a recent recipient at most once. If findCustomer already finds the same type and
     * data, it returns -1 without inserting. Otherwise it returns what insertCustomerWithName
     * returns. SaveRecentTransferTask calls it from a worker thread.
     */
    public long saveRecentCustomer(String type, String data, String receiveType, String bankCode) {
        CustomerDao myDb = new CustomerDao(this);
        long rs;
        if (myDb.findCustomer(type, data) != null) {
            return -1;
        } else {
            rs = myDb.insertCustomerWithName(type, data, receiveType, "", bankCode);
            return rs;
        }
    }

    /**
     * Accepts letters of any script (accented letters included), Unicode space separators and
     * digits. Punctuation and symbols are rejected.
     */
    public final boolean isAllowedChar(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c) || Character.isDigit(c);
    }

    /**
     * Runs only when the keyboard changes between shown and hidden, as detected by the layout
     * listener in onCreate. It lays out the form for whichever field has focus.
     */
    public void onKeypadVisibilityChanged(boolean visible) {
        // Measure the height of the continue button.
        RectF buttonView = JsonUtils.getViewBounds(continueButton);
        // The button height is measured fresh on every call, and Math.abs makes the result
        // independent of which edge is read first.
        buttonHeight = (int) Math.abs(buttonView.top - buttonView.bottom);

        // If the keyboard opens while neither the amount nor the note has focus, nothing changes
        // here, although keyboardVisible is already true.
        if (visible) {
            // With the amount focused, the grid is reset to the default transfer values rather
            // than suggestions from the typed text, shown, and the title scrolled into view.
            if (cashInput.getUiv3EditText().isFocused()) {
                setTouchClearsFocus(false);

                List<CardValue> cardValues = new ArrayList<>();
                cardValues = CardsValue.getTransferValuesFirst();
                try {
                    cardAdapter.updateCards(cardValues);
                } catch (Exception ignored) {
                }
                // Bottom padding is the keyboard height plus the button height plus dpToPx(84).
                // For example, 800 + 150 + 252 gives 1202 pixels.
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + JsonUtils.dpToPx(84, this));
                scrollView.smoothScrollTo(0, titleText.getTop());
                suggestGrid.setVisibility(VISIBLE);
            } else if (contentInput.getUiv3EditText().isFocused()) {
                // With the note focused, the grid is hidden and the note's heading is scrolled up
                // instead.
                setTouchClearsFocus(true);
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + JsonUtils.dpToPx(84, this));
                scrollView.smoothScrollTo(0, transferTitleText.getTop());
                suggestGrid.setVisibility(GONE);
            }

        } else {
            // When the keyboard hides, the padding and margins added above are undone and the grid
            // is hidden.
            suggestGrid.setVisibility(GONE);
            contentLayout.setPadding(0, 0, 0, 0);
            JsonUtils.setMargins(suggestLayout, 0, 0, 0, 0);
            setTouchClearsFocus(true);
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Loads bank data from the server.
     */
    public void loadBankList() {
        // Fetches the bank list asynchronously and appends it to banks. onCheckClick later matches
        // banks by seabankIbftId. Both callbacks hide the loading dialog that the callers open
        // before calling this.
        JsonUtils.sendRequest(this, new GetListBankIBFTCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse response) {
                loadingDialog.hide();
                for (Bank bank : response.listBank) {
                    // Only banks whose seabankIbftType is 2 or 3 are kept.
                    if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                        banks.add(bank);
                    }
                }
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                loadingDialog.hide();
                // Fixed fallback message, used when neither a mapped message nor a server
                // description is available.
                String responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                try {
                    // Set the message for the dialog.
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            responseCode = response.errorDescription;
                        }
                    } else {
                        responseCode = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    // One-button dialog.
                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                    baseDialog.setTitle("");
                    baseDialog.setMessage(responseCode);
                    OneButtonDialog dialog = (OneButtonDialog) baseDialog;

                    dialog.confirmButton.setText(StringUtils.orEmpty(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    // Set the button click listener.
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }));

                    // The listener wrapped in DialogButtonListener does nothing on its own.
                    dialog.show();
                } catch (Exception e) {
                    // One-button dialog.
                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                    baseDialog.setTitle("");
                    baseDialog.setMessage(responseCode);
                    OneButtonDialog dialog = (OneButtonDialog) baseDialog;

                    dialog.confirmButton.setText(StringUtils.orEmpty(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    // Set the button click listener.
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }));

                    dialog.show();
                }
            }
        });
    }

    /**
     * Enables the continue button only when the recipient, amount and content are valid.
     */
    public final void validateAmount() {

        // Initialize validation to true, assuming the input is valid until proven otherwise.
        boolean isValid = true;

        // Recomputes validity from scratch on every call; the account, amount and note listeners
        // all call it. The button is enabled only if all of these hold: the recipient exists and
        // is verified, the amount field is not empty, the note is not blank, and the amount parses
        // and lies within the current limits.
        if (transferBank == null || !accountVerified) {
            isValid = false;
        }

        if (TextUtils.isEmpty(cashInput.getUiv3EditText().getText().toString())) {
            isValid = false;
        }

        // A note made only of spaces counts as empty.
        if (TextUtils.isEmpty(contentInput.getText().trim())) {
            isValid = false;
        }

        if (cashInput.getText().length() > 0) {
            // Clean the text by removing dots and commas.
            String amountStr = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            // Proceed if the cleaned string is not empty.
            if (amountStr.length() > 0) {
                long amount = -1;
                try {
                    // For example, "1.500.000" becomes 1500000. If parsing fails, amount stays -1
                    // and the amount <= 0 check rejects it.
                    amount = Long.parseLong(amountStr);
                } catch (Exception ignored) {
                }
                if (amount <= 0) {
                    isValid = false;
                }

                // If minimum transfer amount is set and the entered amount is below it, set validation to false.
                if (minTransferAmount > 0 && (amount < minTransferAmount)) {
                    // With the default minimum of 50000, an amount of 20000 fails here. A minimum
                    // of 0 or less disables this floor.
                    isValid = false;
                }
                // If maximum transfer amount is set and the entered amount exceeds it, set validation to false.
                if (maxTransferAmount > 0 && (amount > maxTransferAmount)) {
                    // maxTransferAmount stays -1 until fee limits are loaded, and during that time
                    // there is no upper limit.
                    isValid = false;
                }
            } else {
                // If the cleaned string is empty, it's not a valid amount.
                isValid = false;
            }
        } else {
            // If the input length is 0, it's not a valid amount.
            isValid = false;
        }
        // Update the state of the continue button based on the validation result.
        continueButton.updateState(isValid, isValid);
    }

    /**
     * Handles results from child activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Applies results from the recent-recipient list (request 100) and from the top-up screen
        // (request 104). Any other request code, or a result that is not RESULT_OK, is ignored.
        super.onActivityResult(requestCode, resultCode, intent);
        // Check if the result code indicates success.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Handle the result based on the request code.
                case 100:
                    // Handle the result of recent recipient selection
                    if (intent != null) {
                        // Retrieve the selected bank from the intent
                        transferBank = intent.getParcelableExtra("bank");
                        // transferBank is set before setData, so if the account listener fires,
                        // the text matches transferBank.userAccount and verification is kept.
                        accountInput.setData(transferBank.userAccount);
                        bankNameInput.setDataDisable(transferBank.receiveBankName);
                        accountNameInput.setDataDisable(transferBank.receiveFullName);
                        // A recent recipient counts as verified without a new server lookup.
                        accountVerified = true;
                        nameLayout.setVisibility(VISIBLE);
                        accountInput.showCheckedState();
                        accountErrorText.setVisibility(GONE);
                        // Validate the amount after updating the bank account information
                        validateAmount();
                    }
                    break;
                // After a top-up, the balance string is refreshed with the same rule as in
                // onCreate.
                case 104:
                    // Refresh the balance after a top-up
                    walletAccountName = sessionManager.getAvailableBalance2();
                    // The prepaid balance replaces the general one when the wallet level is set,
                    // is not "5", and a prepaid balance exists.
                    if (sessionManager.getWalletLevel2() != null && !sessionManager.getWalletLevel2().equalsIgnoreCase("5") && sessionManager.getAvailableBalancePrepaid() != null) {
                        walletAccountName = sessionManager.getAvailableBalancePrepaid();
                    }
                    break;
            }
        }
    }

    /**
     * Handles the back button press to navigate back to the previous activity.
     */
    @Override
    public void onBackPressed() {
        // The form's own back handling. The navigation bar's back button calls finish() directly
        // and does not go through here.
        if (fromHome) {
            // Navigate back to the home activity if the fromHome flag is true.
            Intent intent = new Intent(this, ActivityHome.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so the home screen becomes
            // the only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // Call the super implementation to perform the default back button behavior.
            super.onBackPressed();
        }
    }

    /**
     * Initializes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Finds the views and wires up every listener, then applies an intent-supplied recipient
        // last. Running that step last means the account listener and validateAmount see fully
        // initialised views and limits.
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        // Set the content view for the activity.
        setContentView(LayoutRes.activity_money_transfer_card_new);
        // Find and configure the navigation bar.
        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("");

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen directly, skipping the fromHome route in onBackPressed.
                finish();
            }
        });

        // Starts empty. onResume fills it through loadBankList, and onCheckClick searches it.
        banks = new ArrayList<>();
        // Initialize and configure the loading dialog.
        loadingDialog = new LoadingDialog(this);

        sessionManager = SessionManager2.getInstance(this);
        // Despite its name, walletAccountName holds a balance string, which the click handler
        // later parses with Long.valueOf.
        walletAccountName = sessionManager.getAvailableBalance2();
        if (sessionManager.getWalletLevel2() != null && !sessionManager.getWalletLevel2().equalsIgnoreCase("5") && sessionManager.getAvailableBalancePrepaid() != null) {
            walletAccountName = sessionManager.getAvailableBalancePrepaid();
        }

        // Sending account type, 1 by default. The continue handler may switch it to 5 for a single
        // attempt.
        walletAccountType = getIntent().getIntExtra("sendWalletAccountType", 1);
        contentLayout = (LinearLayout) findViewById(ViewIds.llContent);
        cashInput = (UIV3CashInputNew) findViewById(ViewIds.cash_input);
        cashInput.bindContainerClick();

        // Placeholder recipient that a lookup can fill. The intent handling at the end of onCreate
        // replaces it.
        transferBank = new TransferIBFTBank();

        continueButton = (UIV3Button) findViewById(ViewIds.button_continue);
        // Disabled until validateAmount finds every input valid.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle the click event for the continue button.
                // Attempt to hide the keyboard in case it's visible.
                try {
                    hideKeyboard(ActivityMoneyTransferCardNew.this);
                } catch (Exception ignored) {
                }
                // Clean the input string by removing commas and dots.
                String moneyValue = cashInput.getUiv3EditText().getText().toString();
                // Removes dot and comma separators before parsing. For example, "2,000,000"
                // becomes "2000000".
                moneyValue = moneyValue.replaceAll("\\.", "").replaceAll(",", "").trim();
                // Proceed if the cleaned string is not empty.

                if (moneyValue.length() > 0) {
                    long moneyValueLong = -1;
                    try {
                        moneyValueLong = Long.parseLong(moneyValue);
                    } catch (Exception ignored) {
                    }

                    // Used only when sending from account type 1, the amount is above the prepaid
                    // balance, and the session reports the type-5 account as present with status
                    // 1. In that case the code tries sending from account type 5 instead.
                    if (walletAccountType == 1 && moneyValueLong > Long.valueOf(sessionManager.getAvailableBalancePrepaid()) && sessionManager.hasMM() && sessionManager.getStatusMM() == 1) {
                        // The limits are reloaded for type 5. They stay in minTransferAmount and
                        // maxTransferAmount afterwards, even where walletAccountType is reset to 1
                        // below.
                        walletAccountType = 5;
                        for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                            // Uses the same lookup as onResume: bank id 164, the current account
                            // type, and a wallet level equal to the session's level ignoring case.
                            // The first match wins, and with no match the previous limits stay.
                            if (transactionFee.getBankId() == 164 && transactionFee.getWalletAccountType() == walletAccountType && transactionFee.getWalletLevel() != null && sessionManager.getWalletLevel2() != null && transactionFee.getWalletLevel().equalsIgnoreCase(sessionManager.getWalletLevel2())) {
                                minTransferAmount = transactionFee.getMinTransferIbftPerTrans();
                                maxTransferAmount = transactionFee.getMaxTransferIbftPerTrans();
                                break;
                            }
                        }
                        // All three bounds are strict. With a minimum of 50000, a maximum of
                        // 20000000 and a type-5 balance of 3000000, an amount of 1000000 passes
                        // and the request is sent at once.
                        if (Long.valueOf(sessionManager.getAvailableBalanceMM()) > moneyValueLong && moneyValueLong > minTransferAmount && moneyValueLong < maxTransferAmount) {
                            String contentValue = contentInput.getText().toString().trim();
                            // The note is sent trimmed, with its diacritics removed by
                            // AppUtils.removeDiacritics.
                            contentValue = AppUtils.removeDiacritics(contentValue);
                            // Create a CheckActiveFundTransferIbftRequest object with the required parameters.
                            CheckActiveFundTransferIbftRequest checkReq = new CheckActiveFundTransferIbftRequest();
                            // The request names the card as the receiver, with receive type
                            // "CARD", and fills the sender's wallet id, user id and phone from the
                            // session.
                            checkReq.setReceiveAcc(transferBank.userAccount);
                            checkReq.setReceiveType("CARD");
                            checkReq.setReceiveBankCode("");
                            checkReq.setSendWalletAccountType(walletAccountType);
                            checkReq.setSendWalletId(sessionManager.getWalletId());
                            checkReq.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                            checkReq.setSendPhoneNumber(sessionManager.getPhone());
                            checkReq.setTransferAmount(Long.valueOf(moneyValue));
                            checkReq.setTransferContent(contentValue);
                            // check actived ibft
                            JsonUtils.sendRequest(checkReq, ActivityMoneyTransferCardNew.this, new CheckActiveIbftCallback() {
                                // This callback only shows a message dialog. The confirmation
                                // screen is opened from onFailure.
                                @Override
                                public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                                    String responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                                    try {
                                        // && binds tighter than ||, so either error code 267, or
                                        // an error code with no mapped message, selects the
                                        // server's description.
                                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267") || TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                                            responseCode = response.getErrorDescription();
                                        } else {
                                            responseCode = AppConstants.mainResponseMessages.get(response.errorCode);
                                        }
                                        if (TextUtils.isEmpty(responseCode)) {
                                            responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                                        }
                                    } catch (Exception ignored) {
                                        responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                                    }
                                    // one-button dialog.
                                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                                    baseDialog.setTitle("");
                                    baseDialog.setMessage(responseCode);
                                    OneButtonDialog dialog = (OneButtonDialog) baseDialog;
                                    dialog.confirmButton.setText(StringUtils.orEmpty(""));
                                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);

                                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                    dialog.show();
                                }

                                // Saves the recipient first if the user chose to. It then copies
                                // the recipient's names and bank code into the response data and
                                // passes the request, the response and the account type to
                                // UIV3WalletTransferIBFTActivity.
                                @Override
                                public void onFailure(CheckActiveFundTransferIbftResponse response) {

                                    if (saveRecent) {
                                        saveRecentTransfer(ActivityMoneyTransferCardNew.this);
                                    }
                                    Bundle bundle = new Bundle();
                                    // The bank code comes from transferBank.bank. After a lookup
                                    // whose bank was not in banks, that Bank was created without a
                                    // code.
                                    checkReq.bankCodeRecent = transferBank.bank.code;
                                    CheckActiveFundTransferIbftData data = response.data;
                                    data.receiveFullName = transferBank.receiveFullName;
                                    data.receiveBankName = transferBank.receiveBankName;
                                    data.receiveBankCode = transferBank.receiveBankCode;
                                    bundle.putSerializable("request", checkReq);
                                    bundle.putSerializable("response", response);
                                    bundle.putString("paymentType", "WALLET");
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putBoolean("isSaveRecent", saveRecent);
                                    bundle.putInt("type", 1);
                                    bundle.putInt("sendWalletAccountType", walletAccountType);
                                    bundle.putParcelable("bank", transferBank);
                                    Intent intent = new Intent(ActivityMoneyTransferCardNew.this, UIV3WalletTransferIBFTActivity.class);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                            });
                            // Returning here stops the handler, so the common path below does not
                            // send a second request.
                            return;
                        }
                        // Below the minimum: a dialog shows the formatted minimum and the sending
                        // account type goes back to 1.
                        if (moneyValueLong < minTransferAmount) {
                            JsonUtils.showConfirmDialog(ActivityMoneyTransferCardNew.this, "", AppHelper.appendFormattedNumberToString(moneyFormat, minTransferAmount, AppHelper.newBuilderFromString("S\u1ed1 ti\u1ec1n chuy\u1ec3n t\u1ed1i thi\u1ec3u l\u00e0 "), ""), true, false, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            walletAccountType = 1;
                            return;
                        }
                        // A fixed cap of 10000000, checked in addition to maxTransferAmount.
                        if (moneyValueLong > 10000000) {
                            JsonUtils.showConfirmDialog(ActivityMoneyTransferCardNew.this, "", "", true, false, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            walletAccountType = 1;
                            return;
                        }
                        // Above the type-5 maximum: a dialog shows the formatted maximum and the
                        // type goes back to 1.
                        if (moneyValueLong > maxTransferAmount) {
                            JsonUtils.showConfirmDialog(ActivityMoneyTransferCardNew.this, "", AppHelper.appendFormattedNumberToString(moneyFormat, maxTransferAmount, AppHelper.newBuilderFromString("S\u1ed1 ti\u1ec1n chuy\u1ec3n t\u1ed1i \u0111a l\u00e0 "), ""), true, false, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            walletAccountType = 1;
                            return;
                        }

                        // The amount exceeds the type-5 balance as well. A two-button dialog
                        // offers a top-up, and both buttons, like the line after show(), reset the
                        // type to 1.
                        if (moneyValueLong > Long.valueOf(sessionManager.getAvailableBalanceMM())) {

                            // Create and show an alert dialog with a custom title and button configurations.
                            final AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(ActivityMoneyTransferCardNew.this);
                            alertTwoButtonDialog.setTitle("");
                            // Set the dialog message
                            if (alertTwoButtonDialog.messageView != null) {
                                alertTwoButtonDialog.messageView.setText("S\u1ed1 d\u01b0 trong t\u00e0i kho\u1ea3n c\u1ee7a qu\u00fd kh\u00e1ch hi\u1ec7n t\u1ea1i kh\u00f4ng \u0111\u1ee7 \u0111\u1ec3 th\u1ef1c hi\u1ec7n giao d\u1ecbch. Vui l\u00f2ng n\u1ea1p th\u00eam ti\u1ec1n v\u00e0o v\u00ed VNPT Pay ho\u1eb7c Mobile Money");
                            }
                            // Set the button texts
                            alertTwoButtonDialog.negativeButton.setText(StringUtils.orEmpty(""));
                            alertTwoButtonDialog.positiveButton.setText(StringUtils.orEmpty(""));
                            // Set the button click listeners
                            alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    walletAccountType = 1;
                                }
                            }));
                            alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The two listeners of the follow-up dialog open
                                    // CashInActivity with CASHIN_TYPE set to "WALLET" or
                                    // "MOBILEMONEY".
                                    walletAccountType = 1;
                                    //choose top up.
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferCardNew.this, "",
                                            "",
                                            true, false,
                                            "",
                                            "",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent paymentIntent = new Intent(ActivityMoneyTransferCardNew.this, CashInActivity.class);
                                                    paymentIntent.putExtra("CASHIN_TYPE", "WALLET");
                                                    startActivity(paymentIntent);
                                                }
                                            },
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent paymentIntent = new Intent(ActivityMoneyTransferCardNew.this, CashInActivity.class);
                                                    paymentIntent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                                                    startActivity(paymentIntent);
                                                }
                                            });
                                }
                            }));

                            // Show the alert dialog
                            alertTwoButtonDialog.show();
                            walletAccountType = 1;
                            return;
                        }
                    }
                    // Amounts that equal a limit or the type-5 balance take none of the early
                    // returns above and arrive here with walletAccountType still 5.
                    String notice = "";
                    // Chooses which balance string to compare against from the sending account
                    // type. The Mobile Money notice text is set only when the type is not 1.
                    if (walletAccountType == 1) {
                        walletAccountName = sessionManager.getAvailableBalancePrepaid();
                    } else {
                        walletAccountName = sessionManager.getAvailableBalanceMM();
                        notice = "S\u1ed1 d\u01b0 trong t\u00e0i kho\u1ea3n c\u1ee7a qu\u00fd kh\u00e1ch hi\u1ec7n t\u1ea1i kh\u00f4ng \u0111\u1ee7 \u0111\u1ec3 th\u1ef1c hi\u1ec7n giao d\u1ecbch. Vui l\u00f2ng n\u1ea1p th\u00eam ti\u1ec1n v\u00e0o Mobile Money";
                    }

                    // Long.valueOf parses the chosen balance string. An amount above it opens a
                    // top-up dialog instead of sending the request.
                    if (moneyValueLong > Long.valueOf(walletAccountName)) {
                        // Create and show an alert dialog with a custom title and button configurations.
                        final AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(ActivityMoneyTransferCardNew.this);
                        alertTwoButtonDialog.setTitle("");
                        // Set the dialog message
                        if (alertTwoButtonDialog.messageView != null) {
                            alertTwoButtonDialog.messageView.setText(notice);
                        }
                        // Set the button texts
                        alertTwoButtonDialog.negativeButton.setText(StringUtils.orEmpty(""));
                        alertTwoButtonDialog.positiveButton.setText(StringUtils.orEmpty(""));
                        // Set the button click listeners
                        alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Open the cash-in screen to top up the wallet
                                Intent intent = new Intent(ActivityMoneyTransferCardNew.this, CashInActivity.class);
                                // Started for result 104, so onActivityResult refreshes the
                                // balance string when the top-up returns.
                                intent.putExtra("processingPayment", true);
                                startActivityForResult(intent, 104);
                            }
                        }));
                        // Show the alert dialog
                        alertTwoButtonDialog.show();
                        return;
                    }
                }

                // Common path. It builds the same check request as above, using whatever
                // walletAccountType holds at this point.
                String contentValue = contentInput.getText().toString().trim();
                contentValue = AppUtils.removeDiacritics(contentValue);
                // Create a CheckActiveFundTransferIbftRequest object with the required parameters.
                CheckActiveFundTransferIbftRequest checkReq = new CheckActiveFundTransferIbftRequest();
                checkReq.setReceiveAcc(transferBank.userAccount);
                checkReq.setReceiveType("CARD");
                checkReq.setReceiveBankCode("");
                checkReq.setSendWalletAccountType(walletAccountType);
                checkReq.setSendWalletId(sessionManager.getWalletId());
                checkReq.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                checkReq.setSendPhoneNumber(sessionManager.getPhone());
                checkReq.setTransferAmount(Long.valueOf(moneyValue));
                checkReq.setTransferContent(contentValue);
                // check actived ibft
                JsonUtils.sendRequest(checkReq, ActivityMoneyTransferCardNew.this, new CheckActiveIbftCallback() {
                    @Override
                    public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                        String responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                        try {
                            // Same rule as in the type-5 branch: error code 267, or an error code
                            // with no mapped message, shows the server's description.
                            if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267") || TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                                responseCode = response.getErrorDescription();
                            } else {
                                responseCode = AppConstants.mainResponseMessages.get(response.errorCode);
                            }
                            if (TextUtils.isEmpty(responseCode)) {
                                responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                            }
                        } catch (Exception ignored) {
                            responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                        }

                        // one-button dialog.
                        BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                        baseDialog.setTitle("");
                        baseDialog.setMessage(responseCode);
                        OneButtonDialog dialog = (OneButtonDialog) baseDialog;
                        dialog.confirmButton.setText(StringUtils.orEmpty(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);

                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.show();
                    }

                    // Opens the confirmation screen, exactly as in the type-5 branch.
                    @Override
                    public void onFailure(CheckActiveFundTransferIbftResponse response) {

                        if (saveRecent) {
                            saveRecentTransfer(ActivityMoneyTransferCardNew.this);
                        }
                        Bundle bundle = new Bundle();
                        checkReq.bankCodeRecent = transferBank.bank.code;
                        CheckActiveFundTransferIbftData data = response.data;
                        data.receiveFullName = transferBank.receiveFullName;
                        data.receiveBankName = transferBank.receiveBankName;
                        data.receiveBankCode = transferBank.receiveBankCode;
                        bundle.putSerializable("request", checkReq);
                        bundle.putSerializable("response", response);
                        bundle.putString("paymentType", "WALLET");
                        bundle.putBoolean("isWallet", true);
                        bundle.putBoolean("isSaveRecent", saveRecent);
                        bundle.putInt("type", 1);
                        bundle.putInt("sendWalletAccountType", walletAccountType);
                        bundle.putParcelable("bank", transferBank);
                        Intent intent = new Intent(ActivityMoneyTransferCardNew.this, UIV3WalletTransferIBFTActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                });

            }
        });
        amountErrorText = (UIV3TextView) findViewById(ViewIds.tvError);
        amountErrorText.setVisibility(GONE);
        scrollView = findViewById(ViewIds.scroll);
        suggestLayout = (ConstraintLayout) findViewById(ViewIds.sugess_continue);
        rootView = findViewById(ViewIds.root);
        accountErrorText = (UIV3TextView) findViewById(ViewIds.tvErrorId);
        accountInput = findViewById(ViewIds.tvAccountId);
        accountInput.setCheckAccount(true);
        accountInput.setHintText("");
        nameLayout = findViewById(ViewIds.llName);
        // Hidden until a recipient is verified.
        nameLayout.setVisibility(GONE);
        accountNameInput = findViewById(ViewIds.tvAccountName);
        bankNameInput = findViewById(ViewIds.tvBankName);
        saveLayout = findViewById(ViewIds.llBankSave);

        accountInput.setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the old error and first clears verification.
                accountErrorText.setVisibility(GONE);
                accountVerified = false;
                if (transferBank != null) {
                    // Retyping exactly the verified account (ignoring case) restores the verified
                    // state. For example, deleting the last digit and typing it again needs no new
                    // lookup.
                    if (!TextUtils.isEmpty(transferBank.userAccount) && transferBank.userAccount.equalsIgnoreCase(s.toString())) {
                        accountVerified = true;
                        nameLayout.setVisibility(VISIBLE);
                    } else {
                        nameLayout.setVisibility(GONE);
                    }
                } else {
                    nameLayout.setVisibility(GONE);
                }

                // Re-validating here disables the continue button as soon as the account text
                // changes.
                validateAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // formatting input.
        accountInput.getUiv3EditText().setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if ("".equals(source.toString()) || AppHelper.matchesPattern("", source)) {
                            return null;
                        }
                        return AppHelper.subSequenceTrimmed(source, end, 0);
                    }
                }, new InputFilter.LengthFilter(19)
        });

        accountInput.setOnInputAccountClick(new UIV3InputAccount.AccountClickListener() {
            @Override
            public void onCheckClick() {
                // Looks up the typed card number on the server. A result fills transferBank and
                // the name rows; a failure shows the error under the field.
                CheckInforTransferIbftRequestV2 checkReq = new CheckInforTransferIbftRequestV2();
                // Spaces are removed before sending. For example, "9704 0000 1234" becomes
                // "970400001234".
                final String ACCOUNT_NO = accountInput.getText().trim().replaceAll(" ", "");
                // Nothing is sent when the field is empty after stripping.
                if (TextUtils.isEmpty(ACCOUNT_NO)) {
                    return;
                }
                checkReq.setReceiveAcc(ACCOUNT_NO);
                checkReq.setReceiveType("CARD");
                checkReq.setReceiveBankCode("");
                // check infor ibft
                JsonUtils.sendRequest(checkReq, ActivityMoneyTransferCardNew.this, new CheckInforIbftCallback() {
                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse response) {
                        CheckInforTransferIbftData responseData = response.getData();
                        if (responseData != null) {
                            accountVerified = true;
                            Bank bank = null;
                            for (Bank b : banks) {
                                // The lookup's bank code is matched against seabankIbftId of the
                                // loaded banks. If banks has not loaded yet, nothing matches.
                                if (b.seabankIbftId.equalsIgnoreCase(responseData.receiveBankCode)) {
                                    bank = b;
                                    break;
                                }
                            }
                            transferBank.receiveFullName = responseData.receiveFullName;
                            transferBank.receiveBankName = responseData.receiveBankName;
                            transferBank.receiveBankCode = responseData.receiveBankCode;
                            // The stored account is the stripped number that was sent, not the raw
                            // field text.
                            transferBank.userAccount = checkReq.getReceiveAcc();

                            if (bank != null) {
                                transferBank.bank = bank;
                            } else {
                                // With no matching bank, a Bank is created holding only the id and
                                // the name from the response.
                                bank = new Bank();
                                bank.seabankIbftId = responseData.receiveBankCode;
                                bank.name = responseData.receiveBankName;
                                transferBank.bank = bank;
                            }
                            accountInput.showCheckedState();
                            bankNameInput.setDataDisable(transferBank.receiveBankName);
                            accountNameInput.setDataDisable(transferBank.receiveFullName);
                            accountErrorText.setVisibility(GONE);
                            nameLayout.setVisibility(VISIBLE);
                            accountInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                            // Enable the continue button
                            validateAmount();
                        } else {
                            // A response with no data shows the busy message and an error border
                            // instead of filling the form.
                            accountErrorText.setText("* H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn vui l\u00f2ng th\u1eed l\u1ea1i");
                            accountErrorText.setVisibility(VISIBLE);
                            accountInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                        }
                    }

                    @Override
                    public void onFailure(CheckInforTransferIbftResponse response) {
                        // The message is chosen in this order: server description for error code
                        // 267, then the mapped message, then the server description, then the
                        // fixed fallback.
                        accountVerified = false;
                        String responseCode = "";
                        try {
                            if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                responseCode = response.getErrorDescription();
                            } else {
                                responseCode = AppConstants.mainResponseMessages.get(response.errorCode);
                                if (TextUtils.isEmpty(responseCode)) {
                                    responseCode = response.getErrorDescription();
                                }
                            }
                            if (TextUtils.isEmpty(responseCode)) {
                                responseCode = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                            }
                        } catch (Exception ignored) {
                        }
                        // The message is prefixed with "* " and shown under the field, and the
                        // field gets the error border.
                        accountErrorText.setText("* " + responseCode);
                        accountErrorText.setVisibility(VISIBLE);
                        accountInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);

                    }
                });

            }

            // The recent-recipient list is opened for request code 100, and onActivityResult
            // applies the chosen entry.
            @Override
            public void onRecentClick() {
                // Show the list of recent recipients
                Intent intent = new Intent(ActivityMoneyTransferCardNew.this, ActivityMoneyTransferCardRecentNew.class);
                // Start the recent activity for bank selection
                startActivityForResult(intent, 100);
            }
        });

        saveImage = (ImageView) findViewById(ViewIds.ivSave);
        // The saveRecent flag is read only when the check request's onFailure callback opens the
        // confirmation screen.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the saveRecent variable
                saveRecent = !saveRecent;
                // Update the save image based on the saveRecent state
                saveImage.setImageResource(saveRecent ? DrawableResources.ic_checked_save_transfer : DrawableResources.ic_uncheck_save_transfer);
            }
        });

        // Runs on every amount change with the raw text and the parsed value. It refreshes the
        // suggestions, the range error and the continue button.
        cashInput.setTextChangeListennerV2(new UIV3CashInputNew.AmountChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onAmountChanged(CharSequence s, int start, int before, int count, long moneyValue) {
                // Update the list of suggestions based on the input text
                if (s.toString().length() > 0) {
                    // Non-empty text gets suggestions built from it, while empty text restores the
                    // default transfer values.
                    updateSuggestions(s.toString());
                } else {
                    List<CardValue> cardValues = new ArrayList<>();
                    cardValues = CardsValue.getTransferValuesFirst();
                    try {
                        cardAdapter.updateCards(cardValues);
                    } catch (Exception ignored) {
                    }
                }

                boolean isTotalPlus = false;
                // Check if the input text is not empty
                if (s.length() > 0) {
                    // Validate the input amount within the minimum and maximum transfer limits
                    if (minTransferAmount >= 0) {
                        if (moneyValue < minTransferAmount) {
                            amountErrorText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, minTransferAmount, AppHelper.newBuilderFromString(""), ""));
                            isTotalPlus = true;
                        } else if (maxTransferAmount > 0 && (moneyValue > maxTransferAmount)) {
                            amountErrorText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, maxTransferAmount, new StringBuilder().append(""), ""));
                            isTotalPlus = true;
                        }
                    } else if (maxTransferAmount > 0 && (moneyValue > maxTransferAmount)) {
                        amountErrorText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, maxTransferAmount, new StringBuilder().append(""), ""));
                        isTotalPlus = true;
                    }
                    // Check if the amount is out of the allowed range
                    if (isTotalPlus) {
                        amountErrorText.setVisibility(VISIBLE);
                        cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                    } else {
                        amountErrorText.setVisibility(GONE);
                        cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                    }
                } else {
                    // Clearing the field hides the error but leaves the border as it was.
                    amountErrorText.setVisibility(GONE);
                }
                // Validate the amount after text changes
                validateAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text changes
            }
        });
        // Walks the whole view tree from the root once all views are set up.
        setupUI(rootView);
        // add keyboard listener for button.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // r receives the window's visible area, so the space below its bottom edge is
                // taken to be the keyboard.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int k = screenHeight - r.bottom;
                keypadHeight = k;
                AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), keypadHeight, "Cashin");
                // The keyboard counts as shown when that gap is over 15% of the screen. For
                // example, on a 2000-pixel screen, a visible bottom at 1200 gives 800, which is
                // above 300. The keyboardVisible flag limits calls to real changes between shown
                // and hidden.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // Check if the keyboard was previously hidden
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        // Perform actions when the keyboard is visible, if needed
                        onKeypadVisibilityChanged(true);
                    }
                } else {
                    // Check if the keyboard was previously visible
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        // Perform actions when the keyboard is hidden, if needed
                        onKeypadVisibilityChanged(false);
                    }
                }

            }
        });

        suggestGrid = findViewById(ViewIds.gridSuggest);
        suggestGrid.setVisibility(GONE);
        suggestGrid.setExpanded(true);
        // The grid starts with the cash-in value list. Once the keyboard opens on the amount, it
        // switches to transfer values or typed suggestions.
        cardAdapter = new CardValueAdapter2(cardValues, this);
        suggestGrid.setAdapter(cardAdapter);
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked on a card
                CardValue cardSelected = cardAdapter.cards.get(position);
                // Writes the chosen value as plain digits and puts the cursor at the end.
                cashInput.getUiv3EditText().setText(cardSelected.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());

                // hide keyboard.
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                // Hides the grid once a value is picked, whether or not the keyboard was closed.
                suggestGrid.setVisibility(GONE);
            }
        });
        contentInput = (UIV3BorderEditTextNew) findViewById(ViewIds.input_content);
        titleText = (UIV3TextView) findViewById(ViewIds.tittle);
        // Filters run in order: textFilter first removes disallowed characters, then the length
        // filter caps the note at 70.
        contentInput.getUiv3EditText().setFilters(new InputFilter[] {
                textFilter, new InputFilter.LengthFilter(70)
        });
        transferTitleText = (UIV3TextView) findViewById(ViewIds.text_content_trasfer_tittle);
        contentInput.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // get phone, name.
        String accountName = sessionManager.getUsername();
        // The note is pre-filled with the user name followed by " chuyen tien", or with the phone
        // number when the name is null or empty.
        String accountPhone = sessionManager.getPhone();
        try {
            if (accountName != null && !accountName.equalsIgnoreCase("")) {
                contentInput.getUiv3EditText().setText(accountName + " chuyen tien");
            } else {
                contentInput.getUiv3EditText().setText(accountPhone + " chuyen tien");
            }
        } catch (Exception ignored) {
        }
        contentCounter = (UIV3TextViewCheckPassWord) findViewById(ViewIds.text_check3);
        // Sets the counter for the pre-filled text; the listener below keeps it up to date
        // afterwards.
        if (contentInput.getUiv3EditText().getText().toString().length() > 0) {
            contentCounter.showActive();
            contentCounter.setText(AppHelper.newBuilderFromString("").append(contentInput.getUiv3EditText().getText().toString().length()).append("/70)").toString());
        } else {
            contentCounter.showDeactive();
            contentCounter.setText("");
        }
        contentInput.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    contentCounter.showActive();
                    // For example, a 20-character note shows 20 against the 70 cap, and an empty
                    // note turns the counter inactive.
                    contentCounter.setText(AppHelper.newBuilderFromString("").append(s.toString().length()).append("/70)").toString());
                } else {
                    contentCounter.showDeactive();
                    contentCounter.setText("");
                }
                // Validate the amount after text changes
                validateAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (getIntent() != null) {
            // A recipient passed in the intent replaces the placeholder created earlier.
            transferBank = getIntent().getParcelableExtra("bank");
            // from home.
            fromHome = getIntent().getBooleanExtra("GO_HOME", false);
            // A recipient with an account number is treated as already verified, so the form fills
            // in without a lookup.
            if (transferBank != null && !TextUtils.isEmpty(transferBank.userAccount)) {
                accountInput.setData(transferBank.userAccount);
                bankNameInput.setDataDisable(transferBank.receiveBankName);
                accountNameInput.setDataDisable(transferBank.receiveFullName);
                accountVerified = true;
                nameLayout.setVisibility(VISIBLE);
                accountInput.showCheckedState();
                accountErrorText.setVisibility(GONE);
                // Enable the continue button
                validateAmount();
                // Exit the method as the information is already provided
                return;
            } else {
                // Without a usable recipient, a fresh placeholder is created for the card lookup
                // to fill.
                transferBank = new TransferIBFTBank();
            }
        } else {
            transferBank = new TransferIBFTBank();
        }
    }

    /**
     * Resumes the activity and loads transaction fee data.
     */
    @Override
    public void onResume() {
        // Loads the transfer limits and the bank list each time the screen comes to the front.
        // Nothing is loaded without a linked account, so the default limits of 50000 and -1
        // remain.
        super.onResume();

        if (SessionManager2.getInstance(this).getLinkedAccount() != null && !SessionManager2.getInstance(this).getLinkedAccount().equalsIgnoreCase("")) {
            // Check if the AppConstants.transactionFeesA list is empty or has fewer than 1 element
            if (AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() == 0) {
                // Execute an AsyncTask to load transaction fees data
                new ActivityMoneyTransferCardNew.TransactionFeeLoadTask().execute();
            } else {
                // Iterate through the list of transaction fees
                for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                    // Find the IBFT limits for this wallet account type and level
                    if (transactionFee.getBankId() == 164 && transactionFee.getWalletAccountType() == walletAccountType && transactionFee.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2())) {
                        // Update min/max transfer amounts
                        minTransferAmount = transactionFee.getMinTransferIbftPerTrans();
                        maxTransferAmount = transactionFee.getMaxTransferIbftPerTrans();
                        break;
                    }
                }
                // Check if the banks list is empty and load bank data if needed
                if (banks.isEmpty()) {
                    loadingDialog.show();
                    loadBankList();
                }

            }
        }

    }

    /**
     * Installs a touch listener on every view that is not an input, recursing into containers.
     */
    public void setupUI(View view) {
        // Adds a touch listener to every view that is neither a UIV3EditText nor a UIV3ImageView,
        // recursing into every container.
        if (!(view instanceof UIV3EditText) && !(view instanceof UIV3ImageView)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so each view still handles it
                    // normally.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Each child is visited, so the listener reaches views at any depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Asynchronous task to load transaction fee information.
     */
    public class TransactionFeeLoadTask extends AsyncTask<String, Void, ListTransactionFee> {

        /**
         * Background thread to fetch transaction fee information.
         *
         * @param params Input parameters (not used)
         * @return ListTransactionFee object containing transaction fee information
         */
        @Override
        protected ListTransactionFee doInBackground(String... params) {
            // Create a TransactionService instance and fetch transaction fee data
            final TransactionService service = new TransactionService();
            // Runs on a worker thread; AsyncTask hands the returned list to onPostExecute on the
            // main thread.
            return service.fetchTransactionFee();
        }

        /**
         * Callback method executed after the background task is completed.
         *
         * @param transactionFee ListTransactionFee object containing fetched data
         */
        @Override
        protected void onPostExecute(ListTransactionFee transactionFee) {
            // If transaction fee data is not null and not empty
            if (transactionFee != null && transactionFee.getData() != null && transactionFee.getData().size() > 0) {
                // The shared fee list is replaced only when the response has data. An empty or
                // failed fetch keeps the previous list.
                AppConstants.transactionFeesA = new ArrayList<>();
                // If copying throws, the shared list keeps the fees added so far.
                try {
                    // Copy the fetched fees into the shared list
                    for (int i = 0; i < transactionFee.getData().size(); i++) {
                        TransactionFee fee = transactionFee.getData().get(i);
                        AppConstants.transactionFeesA.add(fee);
                    }
                } catch (Exception e) {
                }
                // Iterate through the list of transaction fees to find the matching IBFT limits
                for (TransactionFee transaction : AppConstants.transactionFeesA) {
                    // Picks the limits with the same match on bank id 164, account type and wallet
                    // level as onResume.
                    if (transaction.getBankId() == 164 && transaction.getWalletAccountType() == walletAccountType && transaction.getWalletLevel() != null && SessionManager2.getInstance(ActivityMoneyTransferCardNew.this).getWalletLevel2() != null && transaction.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(ActivityMoneyTransferCardNew.this).getWalletLevel2())) {
                        // Update min/max transfer amounts
                        minTransferAmount = transaction.getMinTransferIbftPerTrans();
                        maxTransferAmount = transaction.getMaxTransferIbftPerTrans();
                        break;
                    }
                }
            }
            // The banks are loaded whether or not the fee fetch succeeded, and loadBankList's
            // callbacks hide the dialog opened in onPreExecute.
            loadBankList();
        }

        /**
         * Callback method executed before the background task starts.
         */
        @Override
        protected void onPreExecute() {
            // Show the loading dialog
            loadingDialog.show();
        }

        /**
         * Callback method executed when the background task is cancelled.
         */
        @Override
        protected void onCancelled() {
            // A cancelled fetch still loads the banks, so the loading dialog is hidden by
            // loadBankList's callbacks.
            loadBankList();
        }
    }

    /**
     * Writes one recent recipient on a worker thread through saveRecentCustomer. The results of
     * its callbacks are not used.
     */
    public class SaveRecentTransferTask extends AsyncTask<String, Void, Long> {
        private final String type;
        private final String data;
        private final String bankCode;
        private final String receiveType;

        /**
         * The third argument, named sendType, is stored as receiveType. saveRecentTransfer passes
         * "CARD" here.
         */
        public SaveRecentTransferTask(String type, String data, String sendType, String bankCode) {
            this.type = type;
            this.data = data;
            this.bankCode = bankCode;
            this.receiveType = sendType;
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected Long doInBackground(String... strings) {
            long rs = -1;
            try {
                // Returns the insert result, or -1 when the entry already exists or the write
                // throws.
                rs = saveRecentCustomer(this.type, this.data, this.receiveType, this.bankCode);

            } catch (Exception e) {
            }
            return rs;
        }

        @Override
        protected void onPostExecute(Long aLong) {

        }

        @Override
        protected void onPreExecute() {

        }
    }

}

/*
 * Collects card or account details to link a bank to the wallet, checks them per bank code, then
 * runs a chain of background tasks. onCreateView binds one row per listInput entry and records
 * each row's role in the *Index fields, which the watchers and updateContinueButton read. A valid
 * click runs FetchBankAccountsTask, which leads to AddBankAccountTask or ValidateBankTask; both
 * can lead on to ConnectBankTask, which opens a web page, an OTP screen or a success dialog. One
 * loading dialog spans the chain, and screens started with request code 1 return through
 * onActivityResult.
 */
package app.payment.form;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.wallet.api.WalletBankCustomService;
import app.common.log.Logger;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.util.AppHelper;

import app.text.StringUtils;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.PositiveClickListener;
import app.ui.dialog4.NegativeClickListener;
import app.common.dialog.loading.LoadingDialog;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

public class BankAddFragment extends Fragment {

    /**
     * Bank chosen on the previous screen, read from the bank argument. Its getBank().getCode()
     * selects most per-bank rules below, and getBank().getId() becomes the account's bank id. It
     * must be set before the rows are built, because the logo address and the title read it
     * without a null check.
     */
    public TempBankObject bank;
    /**
     * Field descriptions from the listInput argument. Its length sizes the three view arrays, and
     * each entry's hint and format decide the row's title, keyboard, length filter, preset error
     * text and role.
     */
    public Input[] inputs;
    /**
     * Card type from the arguments. Every task maps it the same way before sending an account: 2
     * becomes account type 1, 1 becomes 2, and any other value is sent unchanged.
     */
    public int cardType;
    /**
     * Enabled or disabled by updateContinueButton as text changes. Its click handler also turns
     * off clickability, which onResume and a failed ConnectBankTask turn back on.
     */
    public UIV3Button continueButton;
    /**
     * Three arrays kept in parallel with inputs: slot i holds the row, the edit box and the error
     * label for inputs[i], so any role index below points into all three at once.
     */
    public LinearLayout[] inputLayouts;
    public CustomTextView[] errorViews;
    public UIV3EditTextBox[] inputBoxes;
    /**
     * Set to true through setRetryNeeded when an account listing reports a session error (codes
     * 112, 111 or 900).
     */
    public boolean retryNeeded;
    /**
     * Latest non-empty account list kept by LoadBankAccountsTask before it searches it for the
     * entered card number.
     */
    public List<WalletBankCustom> bankAccounts;
    public TextView noteView;

    /**
     * One loading dialog shared by every task. The task that starts a stage shows it and the task
     * that ends the chain dismisses it, so it stays visible while FetchBankAccountsTask,
     * AddBankAccountTask, ValidateBankTask and ConnectBankTask hand off to each other. It is
     * created in onCreateView, so no task may run before that.
     */
    public LoadingDialog loadingDialog;

    /**
     * Non-null while an AddBankAccountTask is pending; the click handler does nothing in that
     * state. It is cleared in that task's onPostExecute and onCancelled.
     */
    public BankAddFragment.AddBankAccountTask addBankTask = null;
    /**
     * Role indexes into inputs and the view arrays, assigned while the rows are built; -1 means
     * the form has no such field, and code that indexes with them checks for -1 first. If several
     * rows match one role, the later row's index is kept.
     */
    public int cardNumberIndex = -1;
    public int cardNameIndex = -1;
    public int expireDateIndex = -1;
    public int idNumberIndex = -1;
    public int internetBankingIndex = -1;

    public BankAddFragment.ConnectBankTask connectBankTask = null;
    public BankAddFragment.RegisterPaymentOnlineTask registerOnlineTask = null;

    public BankAddFragment.LoadBankAccountsTask loadAccountsTask = null;
    /**
     * Card or account number read from its box on click and trimmed once validation passes.
     * FetchBankAccountsTask writes it onto the found account, AddBankAccountTask sends it, and
     * LoadBankAccountsTask looks for it among the reloaded accounts.
     */
    public String cardNumber = "";
    /**
     * Internet banking login captured on click; ConnectBankTask sends it as userNameOfBank in the
     * form it posts itself.
     */
    public String bankUserName = "";
    /**
     * Shared by the card number and ID watchers: when true, whichever of the two fires next clears
     * its box, resets the flag and skips the button update.
     */
    public boolean ignoreNextChange = false;
    /**
     * Result of the per-bank card number rule in updateContinueButton. When no branch there
     * assigns it, it keeps the value from the previous call.
     */
    public boolean inputValid = false;
    /**
     * Error code left by a listing task's doInBackground for its onPostExecute to show; AsyncTask
     * runs onPostExecute after doInBackground returns, so the value is in place when read.
     */
    public String errorCode = "";
    /**
     * Read and written through the static getValidateTask and setValidateTask helpers by the tasks
     * that start account validation.
     */
    public BankAddFragment.ValidateBankTask validateTask = null;
    /**
     * ID number read on click. ConnectBankTask sends it when it is not blank and falls back to the
     * session's ID number otherwise.
     */
    public String idNumber = "";
    /**
     * From the processingPayment argument, default false. When false, the web page and
     * registration-result screens are started with plain startActivity and onActivityResult clears
     * the task on its last hop; when true they are started for result under code 1 so control
     * comes back here.
     */
    public boolean processingPayment = false;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay; all set-up happens in onCreateView from the arguments.
     */
    public BankAddFragment() {
        new HashMap<>();
    }


    /**
     * Builds the form and is the only place the role indexes, view arrays and loading dialog are
     * set up, so the watchers, the click handler and every task depend on it having run. Order:
     * read arguments, wire Continue, size the arrays, show logo and bank name, bind and configure
     * one row per input, then show the bank note.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                LayoutRes.uiv3_bank_connect_add_fragment, container, false);

        String phoneNo = SessionManager2.getInstance(
                getActivity()).getPhone() == null ? "" : SessionManager2.getInstance(
                getActivity()).getPhone();
        String userNme = SessionManager2.getInstance(
                getActivity()).getUserId() == null ? "" : SessionManager2.getInstance(
                getActivity()).getUserId();

        // Created once per view and reused by every task started from this fragment.
        loadingDialog = new LoadingDialog(getActivity());
        MessageDialog dialogDialog = new MessageDialog(getActivity());

        dialogDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new ElectricStepTwoCallback()));
        dialogDialog.setButtonText(getString(StringIds.dialog_ok_button));

        // Arguments read: listInput (Input[]), cardType, bank (TempBankObject) and
        // processingPayment. inputs and bank are dereferenced below without null checks, so the
        // fragment must be given these arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            inputs = (Input[]) bundle.getSerializable("listInput");
            cardType = bundle.getInt("cardType");
            bank = (TempBankObject) bundle.getSerializable("bank");
            bundle.getString("type");
            processingPayment = getArguments().getBoolean("processingPayment", false);
            Log.e("==DEBUG", inputs.length + "");
        }

        noteView = (TextView) rootView.findViewById(ViewIds.noteBank);

        continueButton = (UIV3Button) rootView.findViewById(ViewIds.continue_button);
        // Starts disabled; the first change in a watched box calls updateContinueButton, which may
        // enable it.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps while the request chain runs.
                continueButton.setClickable(false);
                // Guard against a second submission while AddBankAccountTask is pending.
                if (addBankTask == null) {
                    // Hide errors from the previous attempt so only this attempt's failures are
                    // shown.
                    if (cardNumberIndex != -1) {
                        errorViews[cardNumberIndex].setVisibility(View.GONE);
                    }
                    if (cardNameIndex != -1) {
                        errorViews[cardNameIndex].setVisibility(View.GONE);
                    }
                    if (expireDateIndex != -1) {
                        errorViews[expireDateIndex].setVisibility(View.GONE);
                    }
                    // The expiry text is kept as typed, e.g. "08/27"; it is checked below and
                    // passed on unchanged as the issue date.
                    String expireDate = "";
                    if (expireDateIndex != -1) {
                        expireDate = inputBoxes[expireDateIndex].getContent().toString();
                    }

                    boolean cancel = false;
                    View focusView = null;

                    if (cardNumberIndex != -1) {
                        cardNumber = inputBoxes[cardNumberIndex].getContent().toString();
                    }

                    String ownerName = "";
                    if (cardNameIndex != -1) {
                        ownerName = inputBoxes[cardNameIndex].getContent().toString();
                    }

                    if (idNumberIndex != -1) {
                        idNumber =
                                inputBoxes[idNumberIndex].getContent().toString() == null ? "" : inputBoxes[idNumberIndex].getContent().toString();
                    }

                    if (internetBankingIndex != -1) {
                        bankUserName =
                                inputBoxes[internetBankingIndex].getContent().toString() != null ? inputBoxes[internetBankingIndex].getContent().toString() : "";
                    }

                    // An ownerName with fewer than 3 characters fails, e.g. "AB"; for the listed
                    // bank codes the expiry date must then be present and exactly 5 characters
                    // long, e.g. "08/27". Each failure also sets focusView.
                    if (cardNumberIndex == -1) {// No card number field: check the owner name, then the expiry date
                        if ((TextUtils.isEmpty(ownerName) || ownerName.length() < 3) && cardNameIndex != -1) {
                            errorViews[cardNameIndex].setText(getString(StringIds.error_field_required));
                            focusView = errorViews[cardNameIndex];
                            errorViews[cardNameIndex].setVisibility(View.VISIBLE);
                            cancel = true;
                        } else if (AppHelper.bankCodeEqualsIgnoreCase(bank, "VIETINBANK") || AppHelper.bankCodeEqualsIgnoreCase(bank, "") ||
                        AppHelper.bankCodeEqualsIgnoreCase(bank, "") || AppHelper.bankCodeEqualsIgnoreCase(bank, "HDBANK") ||
                        AppHelper.bankCodeEqualsIgnoreCase(bank, "") || AppHelper.bankCodeEqualsIgnoreCase(bank, "IVBBANK")) {
                            if (expireDateIndex != -1) {
                                if (TextUtils.isEmpty(expireDate)) {
                                    errorViews[expireDateIndex].setText(getString(StringIds.error_field_required));
                                    focusView = errorViews[expireDateIndex];
                                    errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                    cancel = true;
                                } else if (expireDate.length() != 5) {
                                    errorViews[expireDateIndex].setText("Yêu cầu nhập đúng định dạng MM/YY");
                                    focusView = errorViews[expireDateIndex];
                                    errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                    cancel = true;
                                }
                            }
                        }
                    } else {
                        // The outer hint comparison decides which rule set applies to the number;
                        // when neither hint matches, any non-empty number passes here.
                        if (!TextUtils.isEmpty(cardNumber)) {
                            // Length and prefix checks of the card number per bank
                            if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[cardNumberIndex], "")) {
                                // Each case requires an exact length, 16 or 19, plus a prefix
                                // check; bank codes not listed pass, and a failure only sets
                                // cancel, with the message chosen after the switch.
                                switch (bank.getBank().getCode()) {
                                    case "SACOMBANK":
                                        if (cardNumber.length() != 16 || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                    case "MB":
                                        if (cardNumber.length() != 16 || (!cardNumber.startsWith("") && !cardNumber.startsWith(""))) {
                                            cancel = true;
                                        }
                                        break;
                                    case "SCB":
                                        if (cardNumber.length() != 16 || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                    case "SHB":
                                        if (cardNumber.length() != 16 || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                    case "VIB":
                                        if (cardNumber.length() != 19 || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                    case "BIDV":
                                        if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[cardNumberIndex], "") && cardNumber.length() != 16
                                                || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                    case "VIETCOMBANK":
                                        if (cardNumber.length() != 19 || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                    case "VIETINBANK":
                                        if (cardNumber.length() != 16 || !cardNumber.startsWith("")) {
                                            cancel = true;
                                        }
                                        break;
                                }
                            } else if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[cardNumberIndex], "")) {
                                if (bank.getBank().getCode().equals("") && cardNumber.length() != 15 && cardNumber.length() != 9) {
                                    cancel = true;
                                }
                            }
                        } else {
                            // The required-field text set here is replaced in the next block,
                            // where an empty number gets invalid_add_bank1 formatted with the
                            // lowercased field hint.
                            cancel = true;
                            errorViews[cardNumberIndex].setText(getString(StringIds.error_field_required));
                        }

                        // Message choice: an empty number gets invalid_add_bank1; a wrong number
                        // gets one of two bank-specific messages picked by hint, or the general
                        // invalid_add_bank; each is formatted with the field's hint.
                        if (cancel) {
                            focusView = errorViews[cardNumberIndex];
                            if (TextUtils.isEmpty(cardNumber)) {
                                errorViews[cardNumberIndex].setText(String.format(getString(StringIds.invalid_add_bank1), inputBoxes[cardNumberIndex].getHint().toString().toLowerCase()));
                            } else {
                                if(AppHelper.bankCodeEqualsIgnoreCase(bank, "")) {
                                    if(AppHelper.boxHintEqualsIgnoreCase(inputBoxes[cardNumberIndex], "")) {
                                        errorViews[cardNumberIndex].setText(String.format(getString(StringIds.invalid_add_bank_vib), inputBoxes[cardNumberIndex].getHint()));
                                    } else if(AppHelper.boxHintEqualsIgnoreCase(inputBoxes[cardNumberIndex], "")) {
                                        errorViews[cardNumberIndex].setText(String.format(getString(StringIds.invalid_add_bank_vib1), inputBoxes[cardNumberIndex].getHint()));
                                    }
                                } else {
                                    errorViews[cardNumberIndex].setText(String.format(getString(StringIds.invalid_add_bank), inputBoxes[cardNumberIndex].getHint()));
                                }
                            }
                            errorViews[cardNumberIndex].setVisibility(View.VISIBLE);
                        }
                    }

                    // The name is only checked once the number has passed, so a bad number and a
                    // bad name are not reported together; a too-short name such as "AB" is flagged
                    // only when the form has a name row.
                    if (cancel == false) {
                        if (TextUtils.isEmpty(ownerName) || ownerName.length() < 3) {
                            if (cardNameIndex != -1) {
                                if (TextUtils.isEmpty(ownerName)) {
                                    errorViews[cardNameIndex].setText(getString(StringIds.error_field_required));
                                }else if(ownerName.length() < 3) {
                                    errorViews[cardNameIndex].setText("");
                                }
                                cancel = true;
                                focusView = errorViews[cardNameIndex];
                                errorViews[cardNameIndex].setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Runs whatever failed earlier, for the listed bank codes: the expiry must be
                    // present, exactly 5 characters and contain a slash. "0827" fails on length,
                    // "08-27" fails on the slash, and "08/27" passes. Because this runs last, an
                    // expiry error takes focus over earlier ones.
                    if (AppHelper.bankCodeEqualsIgnoreCase(bank, "") || AppHelper.bankCodeEqualsIgnoreCase(bank, "HDBANK")
                            || AppHelper.bankCodeEqualsIgnoreCase(bank, "IVBBANK") || AppHelper.bankCodeEqualsIgnoreCase(bank, "")
                            || AppHelper.bankCodeEqualsIgnoreCase(bank, "") || AppHelper.bankCodeEqualsIgnoreCase(bank, "VIETINBANK")) {
                        if (expireDateIndex != -1) {
                            if (TextUtils.isEmpty(expireDate)) {
                                errorViews[expireDateIndex].setText(getString(StringIds.error_field_required));
                                focusView = errorViews[expireDateIndex];
                                errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                cancel = true;
                            } else if (expireDate.length() != 5) {
                                errorViews[expireDateIndex].setText("Yêu cầu nhập đúng định dạng MM/YY");
                                focusView = errorViews[expireDateIndex];
                                errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                cancel = true;
                            } else if (!expireDate.contains("/")) {
                                errorViews[expireDateIndex].setText("Yêu cầu nhập đúng định dạng MM/YY");
                                focusView = errorViews[expireDateIndex];
                                errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                cancel = true;
                            }
                        }
                    }

                    // Every branch that sets cancel also sets focusView, so it is non-null here.
                    if (cancel) {
                        // There was an error; focus the field that reported it.
                        focusView.requestFocus();

                    } else {
                        // The name is trimmed, passed through WalletUtils.removeDiacritics and
                        // upper-cased, and cardNumber is trimmed into the field the tasks read. If
                        // the conversion throws, both keep the values read above.
                        try {
                            ownerName = WalletUtils.removeDiacritics(ownerName.trim()).toUpperCase();
                            cardNumber = cardNumber.trim();
                        } catch (Exception ex) {
                        }
                        // Starts the request chain; the expiry text travels as the issue date and
                        // reaches the account record through FetchBankAccountsTask or
                        // AddBankAccountTask.
                        new FetchBankAccountsTask(bank, ownerName, expireDate).execute();
                    }
                }
            }
        });

        // Arrays sized to inputs so that slot i matches inputs[i].
        inputLayouts = new LinearLayout[inputs.length];
        errorViews = new CustomTextView[inputs.length];
        inputBoxes = new UIV3EditTextBox[inputs.length];

        ImageView imgLogo = (ImageView) rootView.findViewById(ViewIds.image_bank_icon);
        // The logo address is the template with its BANK_CODE placeholder replaced by the bank
        // code; Glide shows the bank drawable until the image has loaded.
        String urlImg = "https://pay.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE",
                bank.getBank().getCode());
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(urlImg).placeholder(DrawableResources.bank)).into(imgLogo);
        // set bank name
        UIV3TextView txtName = (UIV3TextView) rootView.findViewById(ViewIds.text_bank_name);
        txtName.setText(AppHelper.newBuilderFromString("Ngân Hàng ").append(bank.getBank().getCode()).toString());

        // Row i binds to views named by the 1-based number i + 1, e.g. inputs[0] uses
        // inputLayout1, edittextInput1 and invalidInput1, looked up by name with getIdentifier;
        // the layout must define one numbered set per input.
        for (int i = 0; i < inputs.length; i++) {
            int j = i + 1;
            int inputLayoutId = getResources().getIdentifier("inputLayout" + j, "",
                    getActivity().getPackageName());
            inputLayouts[i] = (LinearLayout) rootView.findViewById(inputLayoutId);

            int edittextInputId = getResources().getIdentifier("edittextInput" + j, "",
                    getActivity().getPackageName());
            inputBoxes[i] = (UIV3EditTextBox) rootView.findViewById(edittextInputId);

            int errorId = getResources().getIdentifier("invalidInput" + j, "",
                    getActivity().getPackageName());
            errorViews[i] = (CustomTextView) rootView.findViewById(errorId);

            // When a box loses focus while empty, its hint text picks the role whose error label
            // shows a please-enter message built from that role's lowercased hint; hints outside
            // the listed cases show nothing from the switch.
            inputBoxes[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        UIV3EditTextBox box = (UIV3EditTextBox) v;
                        if (TextUtils.isEmpty(box.getContent())) {
                            // Show a "please enter ..." message under the field that was left empty
                            switch (box.getHint().toString()) {
                                case "Tên chủ tài khoản":
                                case "Tên chủ thẻ":
                                case "Họ và tên (không dấu)":
                                    if(cardNameIndex != -1) {
                                        errorViews[cardNameIndex].setText(AppHelper.newBuilderFromString("Vui lòng nhập ").append(inputBoxes[cardNameIndex].getHint().toString().toLowerCase()).toString());
                                        errorViews[cardNameIndex].setVisibility(View.VISIBLE);
                                    }  break;
                                case "cmnd/HC/CCCD":
                                case "Số cmnd/HC/CCCD":
                                    if(idNumberIndex != -1) {
                                        errorViews[idNumberIndex].setText(AppHelper.newBuilderFromString("Vui lòng nhập ").append(inputBoxes[idNumberIndex].getHint().toString().toLowerCase()).toString());
                                        errorViews[idNumberIndex].setVisibility(View.VISIBLE);
                                    }  break;
                                case "Ngày phát hành":
                                case "Ngày hết hạn":
                                    if(expireDateIndex != -1) {
                                        errorViews[expireDateIndex].setText(AppHelper.newBuilderFromString("Vui lòng nhập ").append(inputBoxes[expireDateIndex].getHint().toString().toLowerCase()).toString());
                                        errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                    }  break;
                                case "Số thẻ":
                                case "Số tài khoản":
                                case "Tên đăng nhập":
                                    if(cardNumberIndex != -1) {
                                        errorViews[cardNumberIndex].setText(AppHelper.newBuilderFromString("Vui lòng nhập ").append(inputBoxes[cardNumberIndex].getHint().toString().toLowerCase()).toString());
                                        errorViews[cardNumberIndex].setVisibility(View.VISIBLE);
                                    }  break;
                                case "Tên đăng nhập internet banking":
                                    if(internetBankingIndex != -1) {
                                        errorViews[internetBankingIndex].setText(AppHelper.newBuilderFromString("Vui lòng nhập ").append(inputBoxes[internetBankingIndex].getHint().toString().toLowerCase()).toString());
                                        errorViews[internetBankingIndex].setVisibility(View.VISIBLE);
                                    }  break;
                            }

                            // A further hint check can overwrite the expiry label; with no expiry
                            // row the listener returns at this point.
                            if(box.getHint().toString().contains("")) {
                                if(expireDateIndex == -1) return;
                                errorViews[expireDateIndex].setText("Vui lòng nhập ngày phát hành");
                                errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                            } else  if(box.getHint().toString().contains("")) {
                                if(expireDateIndex == -1) return;
                                errorViews[expireDateIndex].setText("");
                                errorViews[expireDateIndex].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });


            // The row title is the raw hint; when a format is given, the box hint becomes the hint
            // with the upper-cased format in brackets, e.g. hint "Ngày hết hạn" with format
            // "mm/yy" gives "Ngày hết hạn (MM/YY)". Checks below that read the box hint see this
            // longer text, while those reading inputs[i] see the raw hint.
            if ((inputs[i].getFormat() != null) &&
                    !("").equalsIgnoreCase(inputs[i].getFormat())) {
                inputBoxes[i].setTextTittle(inputs[i].getHint());
                inputBoxes[i].setHint(inputs[i].getHint() + " (" +
                        inputs[i].getFormat().toUpperCase() + ")");
            } else {
                inputBoxes[i].setTextTittle(inputs[i].getHint());
                inputBoxes[i].setHint(inputs[i].getHint());
            }
            // A numeric keypad plus a filter of 19 for two bank codes and 16 for the rest; 16 and
            // 19 are also the lengths the click check requires.
            if (inputs[i].getHint().equalsIgnoreCase("")) {
                inputBoxes[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                if (bank != null) {
                    if (AppHelper.bankCodeEquals(bank, "VIETCOMBANK") || AppHelper.bankCodeEquals(bank, "")) {
                        inputBoxes[i].setFilters(19);
                    } else {
                        inputBoxes[i].setFilters(16);
                    }
                }
            } else if (inputs[i].getHint().equalsIgnoreCase("") || inputs[i].getHint().equalsIgnoreCase("") ||
                    inputs[i].getHint().equalsIgnoreCase("") || inputs[i].getHint().equalsIgnoreCase("") ||
                    inputs[i].getHint().equalsIgnoreCase("") || inputs[i].getHint().equalsIgnoreCase("") ||
                    inputs[i].getHint().equalsIgnoreCase("")) {
                inputBoxes[i].setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                inputBoxes[i].clear();
            }
            // For one hint and bank code the box takes a phone keypad with filter 15; other
            // matches get filter 30.
            if (inputs[i].getHint().toString().equalsIgnoreCase("") ||
                    inputs[i].getHint().toString().equalsIgnoreCase("")) {
                if (inputs[i].getHint().equalsIgnoreCase("") && AppHelper.bankCodeEquals(bank, "")) {
                    inputBoxes[i].setFilters(15);
                    inputBoxes[i].setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    inputBoxes[i].setFilters(30);
                    inputBoxes[i].clear();
                }
            }
            // This check reads the box hint, so it sees any format suffix added above.
            if (inputBoxes[i].getHint().equalsIgnoreCase("") ||
                    inputBoxes[i].getHint().equalsIgnoreCase("")) {
                inputBoxes[i].setFilters(12);
                inputBoxes[i].clear();
            }

            // Remember which input plays which role and attach its watcher
            if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "") || AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "") ||
                    AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "")) {
                inputBoxes[i].addTextChangeListener(cardNumberWatcher);
                // If several rows match, the last one's index is kept; the matching reads the box
                // hint, suffix included.
                cardNumberIndex = i;
            } else if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "Tên đăng nhập internet banking")) {
                inputBoxes[i].addTextChangeListener(internetBankingWatcher);
                internetBankingIndex = i;
            } else if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "") ||
                    AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "") ||
                    AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "")) {
                inputBoxes[i].addTextChangeListener(cardNameWatcher);
                cardNameIndex = i;
                // For a logged-in user with a stored username, the name box is prefilled with it
                // in upper case.
                if (SessionManager2.getInstance(getActivity()).isLoggedIn()
                        && !SessionManager2.getInstance(getActivity()).getUsername().equals("")) {
                    inputBoxes[i].setContent(SessionManager2.getInstance(getActivity()).getUsername().toUpperCase());
                }
                inputBoxes[i].clear();
            } else if (inputBoxes[i].getHint().toString().contains("") ||
                    inputBoxes[i].getHint().toString().contains("")) {
                // Expiry is matched by a substring of the box hint, so a hint carrying a format
                // suffix can still match.
                expireDateIndex = i;
                inputBoxes[i].addTextChangeListener(expireDateWatcher);
            } else if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "") ||
                    AppHelper.boxHintEqualsIgnoreCase(inputBoxes[i], "")) {
                idNumberIndex = i;
                // Logged-in users with a stored ID number get it prefilled in upper case before
                // the watcher is attached.
                if (SessionManager2.getInstance(getActivity()).isLoggedIn()
                        && !SessionManager2.getInstance(getActivity()).getIdNumber().equals("")) {
                    inputBoxes[i].setContent(SessionManager2.getInstance(getActivity()).getIdNumber().toUpperCase());
                }
                inputBoxes[i].addTextChangeListener(idNumberWatcher);
            }
            // Rows for existing inputs are made visible; rows beyond inputs.length keep the
            // visibility the layout gives them.
            inputLayouts[i].setVisibility(View.VISIBLE);
            // Preset texts per hint, shown when later code makes the label visible without setting
            // its own text.
            if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("");
            } else if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("");
            } else if (inputs[i].getHint().equalsIgnoreCase("Chi nhánh")) {
                errorViews[i].setText("Vui lòng nhập chi nhánh");
            } else if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("Vui lòng nhập số thẻ");
            } else if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("");
            } else if (inputs[i].getHint().contains("")) {
                errorViews[i].setText("Vui lòng nhập ngày phát hành");
            } else if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("");
            } else if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("Vui lòng nhập tên đăng nhập");
            } else if (inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("");
            } else if (inputs[i].getHint().equalsIgnoreCase("") || inputs[i].getHint().equalsIgnoreCase("")) {
                errorViews[i].setText("");
            } else if (inputs[i].getHint().equalsIgnoreCase("Tên đăng nhập internet banking")) {
                errorViews[i].setText("Vui lòng nhập tên đăng nhập internet banking");
            }
        }
        // For two bank codes the note is note_bank with BANK_CODE replaced by the code; other
        // codes that pass the outer test return early, so their note keeps its layout visibility.
        // When the outer test fails, the note is shown with its layout text. Any exception here is
        // swallowed and the view is still returned.
        try {
            if (!bank.getBank().getCode().equalsIgnoreCase("")) {
                String msgWarning;
                if (bank.getBank().getCode().equalsIgnoreCase("HDBANK")) {
                    msgWarning = getResources().getString(
                            StringIds.note_bank).replaceAll("BANK_CODE",
                            bank.getBank().getCode());
                } else if (bank.getBank().getCode().equalsIgnoreCase("IVBBANK")) {
                    msgWarning = getResources().getString(
                            StringIds.note_bank).replaceAll("BANK_CODE",
                            bank.getBank().getCode());
                } else {
                    return rootView;
                }
                noteView.setText(msgWarning);
            }
            noteView.setVisibility(View.VISIBLE);
        }catch (Exception ex) {

        }

        return rootView;
    }

    /**
     * Handles the return from screens started with request code 1 by ConnectBankTask and
     * RegisterPaymentOnlineTask. On RESULT_OK it forwards the returned result and account, plus
     * the current field contents, to the connected-bank chooser and finishes the host activity;
     * other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Intent myIntent = new Intent(getActivity(),
                    ActivityChoseConnectedBank.class);
            if (data != null) {
                WalletBankAccountResult walletBankAccountResult = (WalletBankAccountResult) data.getSerializableExtra("walletBankAccountResult");
                WalletBankCustom walletBankCustom = (WalletBankCustom) data.getSerializableExtra("walletBankCustom");
                myIntent.putExtra("walletBankAccountResult", walletBankAccountResult);
                // The returned account travels on under the key listBankAccount, not
                // walletBankCustom.
                myIntent.putExtra("listBankAccount", walletBankCustom);
                myIntent.putExtra("isConnected", true);
                myIntent.putExtra("processingPayment", processingPayment);
            }
            // The field descriptions go along under inputList so the next screen can work with the
            // same rows.
            if(inputs != null) {
                myIntent.putExtra("inputList", inputs);
            }
            if(cardNumberIndex != -1) {
                myIntent.putExtra("cardId", inputBoxes[cardNumberIndex].getContent().toString());
            }
            if(cardNameIndex != -1) {
                myIntent.putExtra("cardName", inputBoxes[cardNameIndex].getContent().toString());
            }
            if(expireDateIndex != -1) {
                myIntent.putExtra("expireDate", inputBoxes[expireDateIndex].getContent().toString());
            }
            if(bank.getBank().getLogo() != null) {
                myIntent.putExtra("logo", bank.getBank().getLogo());
            }
            // Outside a payment the chooser replaces the whole task, so Back does not return to
            // this form.
            if (!processingPayment) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(myIntent);

            getActivity().finish();
        }
    }

    /**
     * Re-enables the Continue tap blocked by the click handler, e.g. after coming back from an OTP
     * or web screen, and reports the step name to BaseActivity hosts.
     */
    @Override
    public void onResume() {
        super.onResume();
        continueButton.setClickable(true);
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.trackStep(BankAddFragment.class.getSimpleName());
        }
    }

    /**
     * Creates a wallet bank account record when the listing found none usable. On success it
     * reloads the list to find the new record by card number; on code 75 with an existing record
     * it validates or connects that record; other codes show a message or end the session.
     */
    public class AddBankAccountTask extends AsyncTask<String, Void, Result> {

        public final BankAddFragment outer = BankAddFragment.this;

        public final String bankId;
        public final String branch;
        public final String area;
        public final String cardNumber;
        public final String issueDate;
        public final String ownerName;

        /**
         * Argument order is bankId, ownerName, cardNumber, branch, area, issueDate;
         * FetchBankAccountsTask passes empty branch and area.
         */
        public AddBankAccountTask(String bankId, String ownerName, String cardNumber, String branch, String area, String issueDate) {
            this.bankId = bankId;
            this.cardNumber = cardNumber;
            this.branch = branch;
            this.area = area;
            this.issueDate = issueDate;
            this.ownerName = ownerName;
        }

        @Override
        protected void onPreExecute() {
            // The dialog stays up while the chain continues; a later task dismisses it.
            loadingDialog.show();
        }

        @Override
        protected Result doInBackground(String... params) {
            WalletBankCustom walletBankCustom = new WalletBankCustom();
            // bankId must be a decimal integer string; the caller builds it from the bank's
            // numeric id.
            walletBankCustom.setBankId(Integer.parseInt(this.bankId));
            walletBankCustom.setAccountName(ownerName);
            walletBankCustom.setWalletId(SessionManager2.getInstance(getActivity()).getWalletId());
            try {
                // Account type mapping, e.g. cardType 2 is sent as 1 and 1 as 2; other values pass
                // through.
                if (cardType == 2) {
                    walletBankCustom.setAccountType(1);
                } else if (cardType == 1) {
                    walletBankCustom.setAccountType(2);
                } else {
                    walletBankCustom.setAccountType(cardType);
                }
            } catch (Exception ex) {
            }

            walletBankCustom.setAdditionalInfo("");
            walletBankCustom.setBranch(this.branch);
            walletBankCustom.setArea(this.area);
            walletBankCustom.setCardNumber(this.cardNumber);
            walletBankCustom.setOwnerName(this.ownerName);
            walletBankCustom.setIssueDate(this.issueDate);
            return new WalletBankCustomService().addBankAccount(walletBankCustom);
        }

        @Override
        protected void onPostExecute(final Result result) {
            // Cleared first so the click handler accepts a new submission whatever the outcome.
            addBankTask = null;
            CharSequence mess = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                // Success: the new record's id comes from a reload; LoadBankAccountsTask matches
                // it by cardNumber and connects it, keeping the loading dialog up.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadAccountsTask = new BankAddFragment.LoadBankAccountsTask(bank);
                    loadAccountsTask.execute();
                } else if (result.getErrorCode().equals("75") && (result.getWalletBankAccount() != null)) {
                    if (!result.getWalletBankAccount().getAccountName().equals(this.ownerName)) {
                        result.getWalletBankAccount().setOwnerName(this.ownerName);
                        result.getWalletBankAccount().setAccountName(this.ownerName);
                        try {
                            if (cardType == 2) {
                                result.getWalletBankAccount().setAccountType(1);
                            } else if (cardType == 1) {
                                result.getWalletBankAccount().setAccountType(2);
                            } else {
                                result.getWalletBankAccount().setAccountType(cardType);
                            }
                        } catch (Exception ex) {
                        }
                        try {
                            if (result.getWalletBankAccount().getStatus() != 3) {
                                BankAddFragment.setValidateTask(BankAddFragment.this, new BankAddFragment.ValidateBankTask(result.getWalletBankAccount()));
                                BankAddFragment.getValidateTask(BankAddFragment.this).execute();
                            } else {
                                MessageDialog dialogDialog = new MessageDialog(getActivity());
                                Button button = dialogDialog.okButton;
                                if (button != null) {
                                    button.setText("");
                                    dialogDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                dialogDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                dialogDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null
                                        ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : mess);
                                dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new FinishActivityCallback(this)));
                                dialogDialog.show();
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        // Same name: the record takes the bank code as both code and name, the
                        // name from the box and the issue date, then goes straight to
                        // ConnectBankTask.
                        result.getWalletBankAccount().setCode(bank.getBank().getCode());
                        result.getWalletBankAccount().setName(bank.getBank().getCode());
                        if (cardNameIndex != -1) {
                            result.getWalletBankAccount().setOwnerName(inputBoxes[cardNameIndex].getContent().toString());
                            result.getWalletBankAccount().setAccountName(inputBoxes[cardNameIndex].getContent().toString());
                        }
                        if(expireDateIndex != -1) {
                            String issueDate = inputBoxes[expireDateIndex].getContent().toString();
                            // "MM/YY" becomes "20YY-MM-01", e.g. "08/27" gives "2027-08-01"; split
                            // with -1 keeps trailing empty parts, and text without a slash leaves
                            // the issue date unchanged.
                            String[] parts = issueDate.split("/", -1);
                            if(parts != null && parts.length >= 2) {
                                String month = parts[0];
                                String year = parts[1];
                                result.getWalletBankAccount().setIssueDate(AppHelper.newBuilderFromString("20").append(year).append("-").append(month).append("-").append("01").toString());
                            }
                        }
                        connectBankTask = new BankAddFragment.ConnectBankTask(result.getWalletBankAccount());
                        connectBankTask.execute();
                    }
                } else {
                    loadingDialog.dismiss();
                    // Codes 112, 111 and 900 are treated as an ended session: the user is logged
                    // out and the session-expired dialog is shown.
                    if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111") ||
                            result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(
                                getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        // Other codes show the matching text from mainResponseMessages, or the
                        // generic busy message when none is mapped.
                        MessageDialog dialogDialog = new MessageDialog(getActivity());
                        Button button = dialogDialog.okButton;
                        if (button != null) {
                            button.setText("");
                            dialogDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialogDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialogDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null
                                ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : mess);
                        dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new EmptyCallback1()));
                        dialogDialog.show();
                    }
                }
            } else {
                // No response at all: the busy text is passed to setButtonText after the OK label
                // was set.
                loadingDialog.dismiss();
                MessageDialog dialogDialog = new MessageDialog(getActivity());
                dialogDialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialogDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialogDialog.setButtonText("Hệ thống đang bận, vui lòng thử lại!");
                dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new EmptyCallback1()));
                dialogDialog.show();
            }
        }

        /**
         * Mirrors onPostExecute's reset so a cancelled add does not block later clicks.
         */
        @Override
        protected void onCancelled() {
            addBankTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Reloads the wallet's accounts for this bank after an add and connects the one whose card
     * number equals cardNumber.
     */
    public class LoadBankAccountsTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        public boolean hasError = false;
        public TempBankObject bank;

        public LoadBankAccountsTask(TempBankObject bank) {
            this.bank = bank;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... para) {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            ListWalletBankCustom bankAccounts;
            // With no bank an empty bank id is sent; the other listing arguments are passed as
            // they stand.
            String bankId = bank == null ? "" : (bank.getBank().getId() + "");
            bankAccounts = bankCustomService.listBankAccountsFull(SessionManager2.getInstance(getActivity()).getWalletId(),
                    0L, bankId, -99);
            List<WalletBankCustom> bankAccountList = null;
            if (bankAccounts != null) {
                // Session codes set hasError and store errorCode for onPostExecute; any other code
                // returns the list as received.
                if (bankAccounts.getErrorCode().equalsIgnoreCase("112") ||
                        bankAccounts.getErrorCode().equalsIgnoreCase("111") ||
                        bankAccounts.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                    errorCode = bankAccounts.getErrorCode();
                } else {
                    bankAccountList = bankAccounts.getListWalletBankAccount();
                }

            }

            return bankAccountList;
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> bankAccounts) {
            // Only a non-empty list is searched; the first account with an equal card number is
            // connected with the loading dialog still up. With no match the dialog is dismissed
            // and a message is shown under the app-name title.
            if (bankAccounts != null && bankAccounts.size() > 0) {
                BankAddFragment.this.bankAccounts = bankAccounts;
                int atmIndex = -1;
                for (int i = 0; i < bankAccounts.size(); i++) {
                    if (cardNumber != ""
                            &&
                            bankAccounts.get(i).getCardNumber().equals(
                                    cardNumber)) {
                        atmIndex = i;
                        break;
                    }
                }
                if (atmIndex != -1) {
                    connectBankTask = new BankAddFragment.ConnectBankTask(
                            bankAccounts.get(atmIndex));
                    connectBankTask.execute();
                    return;
                } else {
                    loadingDialog.dismiss();
                }
                MessageDialog dialogDialog = new MessageDialog(
                        getActivity());
                dialogDialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialogDialog.setTitle(getString(StringIds.app_name));
                dialogDialog.setButtonText("");
                dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new EmptyCallback1()));
                dialogDialog.show();
            } else {
                loadingDialog.dismiss();
                if (hasError) {
                    SessionManager2.getInstance(
                            getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
                    BankAddFragment.setRetryNeeded(BankAddFragment.this, true);
                }
            }
        }

        @Override
        protected void onCancelled() {
            loadAccountsTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks the server to link or activate an account. One bank-code group has its request built
     * and posted here with a secure code; every other code goes through activateBankAccount. The
     * result routes to a web page, an OTP screen, a success dialog, an online-registration offer
     * or an error.
     */
    public class ConnectBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        public final BankAddFragment fragment = BankAddFragment.this;

        public final BankAddFragment outer = BankAddFragment.this;

        public final WalletBankCustom account;

        public ConnectBankTask(WalletBankCustom account) {
            this.account = account;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... para) {
            String response = "";
            WalletBankCustomService bankCustomService = new WalletBankCustomService();

            String ownerIdNumber;

            // ID number sent: the entered idNumber when not blank, else the session's, else an
            // empty value; any exception falls back to empty.
            try {
                if ((idNumber != null) && !("").equalsIgnoreCase(
                        idNumber)) {
                    ownerIdNumber = idNumber;
                } else if (SessionManager2.getInstance(
                        getActivity()).getIdNumber() != null) {
                    ownerIdNumber = SessionManager2.getInstance(
                            getActivity()).getIdNumber();
                } else {
                    ownerIdNumber = "";
                }
            } catch (Exception ex) {
                ownerIdNumber = "";
            }
            new WalletBankAccountResult();
            WalletBankAccountResult activeResult;
            if (account.getCode().equals("")) {
                String customerPhone = SessionManager2.getInstance(getActivity()).getPhone();
                String userNameOfBank = bankUserName;
                String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                        .append(AppConstants.linkAccountPath)
                        .toString();
                StringBuffer sb = new StringBuffer();
                String requestDateStr = AppHelper.formatNow(new SimpleDateFormat(""));

                // Card date sent to the bank, derived from the issue date
                String expiryDate2 = "";
                // cardDate is derived from the stored issue date. For two codes it is parsed as
                // "yyyy-MM-dd HH:mm:ss" and reformatted; another group splits on '-', e.g.
                // "2027-08-01" gives month "08" and 2027 % 2000 = 27, so "08/27"; the rest build a
                // zero-padded month and the year from the parsed date, e.g. month 8 gives "08/"
                // plus the year. A parse failure is logged and leaves expiryDate2 empty.
                if (account.getIssueDate() != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        if (account.getCode().equalsIgnoreCase("VIETINBANK") || account.getCode().equalsIgnoreCase("SACOMBANK")) {
                            Date date = simpleDateFormat.parse(account.getIssueDate() + "");
                            expiryDate2 = new SimpleDateFormat("")
                                    .format(date);
                        } else if (account.getCode().equalsIgnoreCase("") || account.getCode().equalsIgnoreCase("")) {
                            String issueDate = account.getIssueDate();
                            String[] parts = issueDate.split("-", -1);
                            if (parts != null && parts.length >= 2) {
                                String year = parts[0];
                                String month = parts[1];
                                expiryDate2 = month + "/" + Integer.parseInt(year) % 2000;
                            }
                        } else {
                            Date date = simpleDateFormat.parse(account.getIssueDate()
                                    + "");

                            String expiryDate;
                            if (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10) {
                                expiryDate = "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                            } else {
                                expiryDate = "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                            }
                            expiryDate2 = expiryDate + "/" +
                                    WalletUtils.getYear(WalletUtils.toTimestamp(date));
                        }
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("Exception = "), "", Logger.LogCategory.UI);
                    }
                }

                // Listed codes send their code as the bank name; the others send the account's
                // name field.
                String cardCodeSend;
                if(!account.getCode().equals("VIETBANK") && !account.getCode().equals("")
                        && !account.getCode().equals("") && !account.getCode().equals("")) {
                    cardCodeSend = account.getName();
                } else {
                    cardCodeSend = account.getCode();
                }
                // The secure input is bankId|bankName|accountId|REGISTER|NEW|card|cardDate, then
                // separator, ID number, separator and phone through appendFourStrings, then
                // |fullName||tranDt|requestDate|. appendSecretWalletKey turns it into secureCode,
                // so any change to these values or their order changes its input.
                StringBuilder builder = new StringBuilder();
                builder.append(account.getBankId());
                builder.append("|");
                builder.append(cardCodeSend);
                builder.append("|");
                builder.append(account.getId());
                builder.append("|REGISTER|NEW|");
                builder.append(account.getCardNumber());
                builder.append("|");
                builder.append(expiryDate2);
                AppHelper.appendFourStrings(builder, "|", ownerIdNumber, "|", customerPhone);
                StringBuilder secureInput = builder.append("|").append(account.getAccountName()).append("||")
                        .append(new SimpleDateFormat("").format(Calendar.getInstance().getTime()))
                        .append("|").append(requestDateStr).append("|");
                String secureCode = AppHelper.appendSecretWalletKey(new HidingUtil(), secureInput);
                try {
                    // Form body of URL-encoded UTF-8 key=value pairs joined by &; the values
                    // mirror those in the secure input, with tranDt formatted again from the
                    // current time.
                    sb.append("bankId=" + WalletUtils.urlEncode("" + account.getBankId(), "UTF-8"));
                    sb.append("&bankName=" + WalletUtils.urlEncode("" + cardCodeSend, "UTF-8"));
                    sb.append("&bankAccountId=" + WalletUtils.urlEncode("" + account.getId(), "UTF-8"));
                    sb.append("&initiatior=" + WalletUtils.urlEncode("" + account.getCardNumber(), "UTF-8"));
                    sb.append("&cardDate=" + WalletUtils.urlEncode(expiryDate2, "UTF-8"));
                    sb.append("&code=" + WalletUtils.urlEncode("REGISTER", "UTF-8"));
                    sb.append("&fnCode=" + WalletUtils.urlEncode("", "UTF-8"));
                    sb.append("&regType=" + WalletUtils.urlEncode("NEW", "UTF-8"));
                    sb.append("&identifier=" + WalletUtils.urlEncode("" + ownerIdNumber, "UTF-8"));
                    sb.append("&customerCode=" + WalletUtils.urlEncode("" + customerPhone, "UTF-8"));
                    sb.append("&addInfo=" + WalletUtils.urlEncode("", "UTF-8"));
                    sb.append("&fullName=" + WalletUtils.urlEncode("" + account.getAccountName(), "UTF-8"));
                    sb.append("&description=" + WalletUtils.urlEncode("", "UTF-8"));
                    sb.append("&tranDt=" + WalletUtils.urlEncode(""
                            + new SimpleDateFormat("").format(Calendar.getInstance().getTime()), "UTF-8"));
                    sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDateStr, "UTF-8"));
                    sb.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
                    sb.append("&userNameOfBank=" + WalletUtils.urlEncode("" + userNameOfBank, "UTF-8"));

                    // Failures in encoding or posting are logged; response then keeps its initial
                    // value before it is parsed.
                    response = WalletUtils.postRequest(url, sb.toString());
                    Logger.logTo("", Logger.LogCategory.UI, "===activeUrl = " + url);
                    Logger.logTo("", Logger.LogCategory.UI, "===activeJson = " + response);
                } catch (Exception ex) {
                    AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("Exception = "), "", Logger.LogCategory.UI);
                }
                activeResult = (WalletBankAccountResult) AppHelper.fromJson(response, WalletBankAccountResult.class);
            } else {
                activeResult = bankCustomService.activateBankAccount(
                        account, SessionManager2.getInstance(
                                getActivity()).getPhone(), ownerIdNumber);
            }

            return activeResult;

        }

        /**
         * Clears connectBankTask, then routes on the result: code 00 moves to the next step, code
         * 131 for one bank offers online registration, and other codes show a message or end the
         * session.
         */
        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            connectBankTask = null;
            CharSequence mess = "Hệ thống đang bận, vui lòng thử lại!";
            app.ui.dialog4.BaseDialog dialog;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    Intent intent;
                    // REDIRECT: the bank page opens in WebviewBankActivity with the account;
                    // outside a payment it is started without a result and the method returns,
                    // during a payment it falls through to startActivityForResult.
                    if ("REDIRECT".equalsIgnoreCase(result.getNextStep().toUpperCase())) {// Continue in a web page
                        intent = new Intent(getActivity(),
                                WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", result.getRedirectUrl());
                        intent.putExtra("walletBankCustom", this.account);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else {
                        // No step, or a step other than CHECK_OTP, means the link is done: a
                        // success dialog with the bank code in its message opens the bank list on
                        // OK.
                        if (result.getNextStep() == null ||
                                !result.getNextStep().equalsIgnoreCase("CHECK_OTP")) {
                            final OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                            oneButtonDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            oneButtonDialog.setMessage(getString(StringIds.str_connected_success).
                                    replaceAll("BANK_CODE", account.getCode()));
                            oneButtonDialog.setButtonText(getString(StringIds.dialog_ok_button));
                            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog
                                    .DialogButtonListener(oneButtonDialog, new OpenBankListClickListener(this, result)));
                            oneButtonDialog.show();
                            return;
                        }
                        try {
                            // For three codes the activeId from the response is copied onto the
                            // account passed to the OTP screen.
                            if ((account.getCode().equals("") ||
                                    account.getCode().equals("HDBANK") ||
                                    account.getCode().equals("IVBBANK")) && result.getActiveId() != null) {
                                account.setActiveId(result.getActiveId());
                            }
                        } catch (Exception ex) {
                        }
                        intent = new Intent(
                                getActivity(), ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber",  SessionManager2.getInstance(
                                getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", this.account);
                        intent.putExtra("processingPayment", processingPayment);
                        // For the listed codes the OTP screen also receives the result and type
                        // NEW.
                        if(account.getCode().equals("VIETBANK") || account.getCode().equals("")
                        || account.getCode().equals("") || account.getCode().equals("")
                        || account.getCode().equals("HDBANK") || account.getCode().equals("IVBBANK")
                                || account.getCode().equals("") || account.getCode().equals("VIETINBANK")
                        || account.getCode().equals("") || account.getCode().equals("")
                        || account.getCode().equals("") || account.getCode().equals("AGRIBANK")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "NEW");
                        }
                    }
                    // Both the OTP screen and a payment-time web page come back through
                    // onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                    return;
                }
                // Any non-00 result re-enables Continue.
                BankAddFragment.getContinueButton(BankAddFragment.this).setClickable(true);
                // Every case except code 131 for that one bank dismisses the loading dialog and
                // shows either the mapped message or, for 112, 111 and 900, the session-expired
                // dialog.
                if (!result.getErrorCode().equalsIgnoreCase("131") || !AppHelper.bankCodeEqualsIgnoreCase(bank, "VIETINBANK")) {
                    loadingDialog.dismiss();
                    if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111")
                            && !result.getErrorCode().equalsIgnoreCase("900")) {
                        MessageDialog dialogDialog = new MessageDialog(getActivity());
                        dialogDialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialogDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialogDialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null
                                ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : mess);
                        dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new EmptyCallback1()));
                        dialogDialog.show();
                        return;
                    }
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    return;
                }
                // Online payment is not registered yet: offer to register it online
                app.ui.dialog4.AlertTwoButtonDialog confirmDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                // Code 131 for that bank: a two-button dialog offers online registration; the
                // loading dialog is left showing, the negative button runs ServiceRefreshCallback
                // and the positive one runs ExecuteElectricTaskCallback.
                dialog = confirmDialog;
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Bạn chưa đăng ký dịch vụ Thanh toán trực tuyến tại Vietinbank. Bạn có thể đến các điểm giao dịch của Vietinbank hoặc ĐĂNG KÝ ONLINE dịch vụ ngay bây giờ.");
                if (confirmDialog.negativeButton != null) {
                    confirmDialog.negativeButton.setText("");
                }
                if (confirmDialog.positiveButton != null) {
                    confirmDialog.positiveButton.setText("");
                    confirmDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                confirmDialog.negativeButton.setOnClickListener(new NegativeClickListener(confirmDialog, v -> (new ServiceRefreshCallback(this)).onAction()));
                confirmDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmDialog, v -> (new ExecuteElectricTaskCallback(this)).onAction()));
            } else {
                loadingDialog.dismiss();
                BankAddFragment.getContinueButton(BankAddFragment.this).setClickable(true);
                MessageDialog dialogDialog = new MessageDialog(getActivity());
                dialog = dialogDialog;
                dialogDialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialogDialog.okButton.setOnClickListener(new DialogButtonListener(dialogDialog, new EmptyCallback1()));
            }
            // Both the offer dialog and the null-result dialog are shown by this single call.
            dialog.show();
        }

        @Override
        protected void onCancelled() {
            connectBankTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * First step after a valid click: lists the wallet's accounts for the bank and decides between
     * editing an existing record and adding a new one.
     */
    public class FetchBankAccountsTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        public final BankAddFragment outer = BankAddFragment.this;

        public boolean hasError = false;
        public TempBankObject bank;
        public String accountName;
        public String issueDate;

        public FetchBankAccountsTask(TempBankObject bank, String accountName, String issueDate) {
            this.bank = bank;
            this.accountName = accountName;
            this.issueDate = issueDate;
        }

        @Override
        protected void onPreExecute() {
            // Shown for the listing; onPostExecute dismisses it before the next task shows it
            // again.
            loadingDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... para) {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            ListWalletBankCustom bankAccounts;
            String bankId = bank == null ? "" : (bank.getBank().getId() + "");
            bankAccounts = bankCustomService.listBankAccountsFull(SessionManager2.getInstance(getActivity()).getWalletId(),
                    0L, bankId, -99);
            List<WalletBankCustom> bankAccountList = null;
            if (bankAccounts != null) {
                if (bankAccounts.getErrorCode().equalsIgnoreCase("112") ||
                        bankAccounts.getErrorCode().equalsIgnoreCase("111") ||
                        bankAccounts.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                } else {
                    List<WalletBankCustom> activeAccounts = new ArrayList<>();
                    // Code 68 yields an empty list, which onPostExecute treats as no account and
                    // answers with AddBankAccountTask.
                    if (bankAccounts.getErrorCode().equalsIgnoreCase("68")) {
                        return activeAccounts;
                    }
                    // Code 00 keeps accounts whose status is neither 5 nor 6, e.g. statuses 1, 5
                    // and 6 leave one account; if all are filtered out, the empty list again leads
                    // to an add.
                    if (bankAccounts.getErrorCode().equalsIgnoreCase("00")) {
                        if (bankAccounts.getListWalletBankAccount() != null && bankAccounts.getListWalletBankAccount().size() > 0) {
                            for (WalletBankCustom account : bankAccounts.getListWalletBankAccount()) {
                                if (account.getStatus() != 5 && account.getStatus() != 6) {
                                    activeAccounts.add(account);
                                }
                            }
                        }
                        return activeAccounts;
                    }
                }
                // Session codes and any other code store errorCode and return null, so
                // onPostExecute shows the expired dialog or the mapped message.
                errorCode = bankAccounts.getErrorCode();
            }
            return bankAccountList;
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> bankAccounts) {
            loadingDialog.dismiss();
            CharSequence mess = "Hệ thống đang bận, vui lòng thử lại!";
            // Only the first remaining account is used: it takes the entered number, the name, the
            // raw MM/YY issue date and the mapped type, and goes to ValidateBankTask unless its
            // status is 3, which shows the code-75 message and finishes on OK.
            if (bankAccounts != null && bankAccounts.size() > 0) {
                bankAccounts.get(0).setCardNumber(cardNumber);
                bankAccounts.get(0).setAccountName(accountName);
                bankAccounts.get(0).setOwnerName(accountName);
                bankAccounts.get(0).setIssueDate(this.issueDate);
                try {
                    if(cardType == 2) {
                        bankAccounts.get(0).setAccountType(1);
                    } else if (cardType == 1) {
                        bankAccounts.get(0).setAccountType(2);
                    } else {
                        bankAccounts.get(0).setAccountType(cardType);
                    }
                } catch (Exception ex) {
                }

                try {
                    if (bankAccounts.get(0).getStatus() != 3) {
                        BankAddFragment.setValidateTask(BankAddFragment.this, new BankAddFragment.ValidateBankTask(bankAccounts.get(0)));
                        BankAddFragment.getValidateTask(BankAddFragment.this).execute();
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        Button button = dialog.okButton;
                        if (button != null) {
                            button.setText("");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(AppConstants.mainResponseMessages.get("75") != null
                                ? AppConstants.mainResponseMessages.get("75") : mess);
                        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new FinishActivityCallbackTwo(this)));
                        dialog.show();
                    }
                } catch (Exception ex) {
                }
            } else {
                loadingDialog.dismiss();
                // An empty list (no usable record) starts AddBankAccountTask with the bank id as
                // text and empty branch and area.
                if (bankAccounts != null && bankAccounts.size() == 0) {
                    addBankTask = new BankAddFragment.AddBankAccountTask(("" + bank.getBank().getId()), accountName, cardNumber, "", "", this.issueDate);
                    addBankTask.execute();
                } else if (hasError) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
                    BankAddFragment.setRetryNeeded(BankAddFragment.this, true);
                } else {
                    // Other failures show the mapped text for errorCode when there is one, else
                    // the busy message; the catch path shows the same dialog.
                    try {
                        if(!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(errorCode))) {
                            mess = AppConstants.mainResponseMessages.get(errorCode);
                        }
                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(mess);

                        oneButtonDialog.confirmButton.setText(StringUtils.normalize(""));
                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog
                                .DialogButtonListener(oneButtonDialog, new EmptyCallback1()));

                        oneButtonDialog.show();
                    } catch (Exception ex) {

                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(mess);
                        oneButtonDialog.confirmButton.setText(StringUtils.normalize(""));
                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog
                                .DialogButtonListener(oneButtonDialog, new EmptyCallback1()));

                        oneButtonDialog.show();
                    }

                }
            }
        }

        @Override
        protected void onCancelled() {
            BankAddFragment.this.loadAccountsTask = null;
            loadingDialog.dismiss();
        }
    }


    /**
     * Sends the account, already updated with the entered details, to editBankAccount; on 00 it
     * fills in bank code, name and issue date and hands over to ConnectBankTask.
     */
    public class ValidateBankTask extends AsyncTask<String, Void, Result> {
        public final BankAddFragment fragment = BankAddFragment.this;

        public WalletBankCustom account;

        public ValidateBankTask(WalletBankCustom account) {
            this.account = account;
        }

        @Override
        protected void onPreExecute() {
            // Shown again after FetchBankAccountsTask dismissed it; on success it stays up into
            // ConnectBankTask.
            loadingDialog.show();
        }

        @Override
        protected Result doInBackground(String... para) {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            Result result = bankCustomService.editBankAccount(this.account);
            return result;
        }

        @Override
        protected void onPostExecute(final Result result) {
            super.onPostExecute(result);

            CharSequence mess = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equals("00")) {
                    // The account's code and name both take the bank code; ConnectBankTask reads
                    // getCode and getName from it.
                    account.setCode(bank.getBank().getCode());
                    account.setName(bank.getBank().getCode());
                    if (cardNameIndex != -1) {
                        account.setOwnerName(inputBoxes[cardNameIndex].getContent().toString());
                        account.setAccountName(inputBoxes[cardNameIndex].getContent().toString());
                    }

                    if(expireDateIndex != -1) {
                        String issueDate = inputBoxes[expireDateIndex].getContent().toString();
                        // Converts the raw "MM/YY" sent for the edit into "20YY-MM-01" before
                        // connecting, e.g. "12/26" becomes "2026-12-01".
                        String[] parts = issueDate.split("/", -1);
                        if(parts != null && parts.length >= 2) {
                            String month = parts[0];
                            String year = parts[1];
                            account.setIssueDate(AppHelper.newBuilderFromString("20").append(year).append("-").append(month).append("-").append("01").toString());
                        }
                    }

                    connectBankTask = new BankAddFragment.ConnectBankTask(account);
                    connectBankTask.execute();
                } else {
                    // Failure ends the chain here: the dialog is dismissed and either the mapped
                    // message or, for 112, 111 and 900, the session-expired dialog is shown.
                    loadingDialog.dismiss();
                    if (!result.getErrorCode().equalsIgnoreCase("112") &&
                            !result.getErrorCode().equalsIgnoreCase("111") &&
                            !result.getErrorCode().equalsIgnoreCase("900")) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        Button button = dialog.okButton;
                        if (button != null) {
                            button.setText("");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null
                                ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : mess);
                        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallback1()));
                        dialog.show();
                    } else {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    }
                }
            } else {
                // No response: the busy text is passed to setButtonText after the OK label was
                // set.
                loadingDialog.dismiss();
                MessageDialog dialog = new MessageDialog(getActivity());
                Button button = dialog.okButton;
                if (button != null) {
                    button.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setButtonText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallback1()));
                dialog.show();
            }
        }
    }

    /**
     * Registers the account for online payment under the session user id; code 00 leads to an OTP
     * screen when the next step is CHECK_OTP, otherwise to the connected-bank chooser.
     */
    public class RegisterPaymentOnlineTask extends AsyncTask<String, Void, RegisterPaymentOnlineResponse> {

        public final WalletBankCustom account;

        public RegisterPaymentOnlineTask(WalletBankCustom account) {
            this.account = account;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected RegisterPaymentOnlineResponse doInBackground(String... para) {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            return bankCustomService.registerPaymentOnline(this.account, SessionManager2.getInstance(getActivity()).getUserId(), "", "");
        }

        @Override
        protected void onCancelled() {
            registerOnlineTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final RegisterPaymentOnlineResponse response) {
            registerOnlineTask = null;
            loadingDialog.dismiss();
            CharSequence mess = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Intent myIntent;
                    if (response.getData() != null && response.getData().getNextStep() != null && response.getData().getNextStep().equalsIgnoreCase("CHECK_OTP")) {
                        myIntent = new Intent(
                                getActivity(), ActivityConnectBankOtp.class);
                        myIntent.putExtra("phoneNumber", SessionManager2.getInstance(
                                getActivity()).getPhone());
                        myIntent.putExtra("walletBankCustom", this.account);
                        // The OTP screen also receives type REG_PAYMENT_ONLINE and the partner
                        // transaction id from the response.
                        myIntent.putExtra("type", "REG_PAYMENT_ONLINE");
                        myIntent.putExtra("transactionIdToPartner", response.getData().getTransactionIdToPartner());
                        myIntent.putExtra("processingPayment", processingPayment);
                    } else {
                        myIntent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                        myIntent.putExtra("walletBankAccountResult", response);
                        myIntent.putExtra("walletBankCustom", this.account);
                        myIntent.putExtra("processingPayment", processingPayment);
                        // Outside a payment the chooser is started without a result; during a
                        // payment it returns here through onActivityResult.
                        if (!processingPayment) {
                            startActivity(myIntent);
                            return;
                        }
                    }
                    startActivityForResult(myIntent, 1);
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null
                            ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : mess);
                    dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallback1()));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setButtonText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallback1()));
                dialog.show();
            }
        }
    }


    /**
     * Static accessors used by the inner task classes to reach fragment fields.
     */
    public static BankAddFragment.ValidateBankTask getValidateTask(BankAddFragment fragment) {
        return fragment.validateTask;
    }

    public static BankAddFragment.ValidateBankTask setValidateTask(BankAddFragment fragment, BankAddFragment.ValidateBankTask validateTask) {
        fragment.validateTask = validateTask;
        return validateTask;
    }

    public static boolean setRetryNeeded(BankAddFragment fragment, boolean retryNeeded) {
        fragment.retryNeeded = retryNeeded;
        return retryNeeded;
    }

    public static UIV3Button getContinueButton(BankAddFragment fragment) {
        return fragment.continueButton;
    }

    /**
     * Recomputes the Continue state. Steps run in order and a later updateState call overrides an
     * earlier one: required card number and name, then an expiry rule for one bank group or a card
     * number rule for the rest, then the ID number rule, then the internet banking rule.
     */
    public static void updateContinueButton(BankAddFragment fragment) {
        // Disable and stop when a card number row exists but is empty, when there is no name row,
        // or when the name is empty; && binds before ||, and the -1 test short-circuits before the
        // name box is read.
        if(fragment.cardNumberIndex != -1 && AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.cardNumberIndex]) ||
                fragment.cardNameIndex == -1 ||AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.cardNameIndex])) {
            fragment.continueButton.updateState(false, false);
            return;
        }

        // For this group the expiry row must exist and be non-empty; for two of its codes it must
        // also be 5 characters with a slash, e.g. "0827" keeps Continue disabled.
        if(fragment.bank.getBank().getCode() != null && (AppHelper.bankCodeEqualsIgnoreCase(fragment.bank, "VIETINBANK") ||  AppHelper.bankCodeEqualsIgnoreCase(fragment.bank, "") ||
                AppHelper.bankCodeEqualsIgnoreCase(fragment.bank, "AGRIBANK"))) {

            if(fragment.expireDateIndex == -1 || AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.expireDateIndex])
                    || (AppHelper.bankCodeEqualsIgnoreCase(fragment.bank, "") || AppHelper.bankCodeEqualsIgnoreCase(fragment.bank, "AGRIBANK"))
                    && (fragment.inputBoxes[fragment.expireDateIndex].getContent().toString().length() != 5
                    || !fragment.inputBoxes[fragment.expireDateIndex].getContent().toString().contains("/"))) {
                fragment.continueButton.updateState(false, false);
            } else {
                fragment.continueButton.updateState(true, true);
            }
        } else {
            // A form without a card number row counts as valid at this step.
            if(fragment.cardNumberIndex == -1) {
                fragment.inputValid = true;
            } else if(AppHelper.boxHintEqualsIgnoreCase(fragment.inputBoxes[fragment.cardNumberIndex], "")) {
                // Under this hint the listed codes need exactly 16 characters, e.g. 15 digits
                // disable Continue; unlisted codes leave inputValid as it was.
                switch (fragment.bank.getBank().getCode()) {
                    case "AGRIBANK":
                    case "SEABANK":
                    case "IVBBANK":
                    case "SACOMBANK":
                    case "MB":
                    case "LPB":
                    case "SCB":
                    case "SHB":
                    case "VIB":
                    case "BIDV":
                    case "VIETINBANK":
                    case "HDBANK":
                        if (fragment.inputBoxes[fragment.cardNumberIndex].getContent().length() == 16) {
                            fragment.inputValid = true;
                        } else  {
                            fragment.inputValid = false;
                        }break;
                }
            }else if(AppHelper.boxHintEqualsIgnoreCase(fragment.inputBoxes[fragment.cardNumberIndex], "")) {
                // Under this hint the listed codes only need a non-empty box.
                switch (fragment.bank.getBank().getCode()) {
                    case "AGRIBANK":
                    case "SEABANK":
                    case "IVBBANK":
                    case "LPB":
                    case "MSB":
                    case "SCB":
                    case "SHB":
                    case "VIB":
                    case "BIDV":
                    case "VIETCOMBANK":
                    case "VIETBANK":
                    case "HDBANK":
                        if (AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.cardNumberIndex])) {
                            fragment.inputValid = false;
                        } else   {
                            fragment.inputValid = true;
                        }break;
                }
            }else if(AppHelper.boxHintEqualsIgnoreCase(fragment.inputBoxes[fragment.cardNumberIndex], "")) {
                if (AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.cardNumberIndex])) {
                    fragment.inputValid = false;
                } else   {
                    fragment.inputValid = true;
                }
            }else if(AppHelper.boxHintEqualsIgnoreCase(fragment.inputBoxes[fragment.internetBankingIndex], "Tên đăng nhập internet banking")) {
                if (AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.internetBankingIndex])) {
                    fragment.inputValid = false;
                } else   {
                    fragment.inputValid = true;
                }
            }
            if (!fragment.inputValid) {
                fragment.continueButton.updateState(false, false);
            } else  {
                fragment.continueButton.updateState(true, true);
            }
        }

        // When an ID row exists it overrides the card result: Continue is enabled only with 8 or
        // more characters, e.g. 7 characters disable it even with a valid card.
        if(fragment.idNumberIndex != -1) {// ID card number needs at least 8 characters
            if (!AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.idNumberIndex]) &&
                    fragment.inputBoxes[fragment.idNumberIndex].getContent().toString().length() >= 8) {
                fragment.continueButton.updateState(true, true);
            } else {
                fragment.continueButton.updateState(false, false);
            }
        }

        // When an internet banking row exists it decides last: any text enables Continue, an empty
        // box disables it.
        if(fragment.internetBankingIndex == -1) return;
        if (!AppHelper.isBoxEmpty(fragment.inputBoxes[fragment.internetBankingIndex])) {
            fragment.continueButton.updateState(true, true);
        } else  {
            fragment.continueButton.updateState(false, false);
        }
    }

    // *****************************************
    // *************** TextWatchers **********
    // *****************************************

    public TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        // Under one hint, a pending ignoreNextChange or text that does not fully match the pattern
        // clears the box and returns without touching the button; otherwise the card number error
        // is hidden and Continue is recomputed.
        @Override
        public void afterTextChanged(Editable s) {
            if(cardNumberIndex == -1) return;
            if(AppHelper.boxHintEqualsIgnoreCase(inputBoxes[cardNumberIndex], "")) {
                if (ignoreNextChange) {
                    ignoreNextChange = false;
                    inputBoxes[cardNumberIndex].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(s.toString()) &&
                        !Pattern.compile("").matcher(s).matches()) {
                    inputBoxes[cardNumberIndex].setContent("");
                    return;
                }
            }
            if (cardNumberIndex != -1
                    && errorViews[cardNumberIndex].isShown()) {
                errorViews[cardNumberIndex]
                        .setVisibility(View.GONE);
            }
            updateContinueButton(BankAddFragment.this);
        }
    };

    /**
     * Hides the internet banking error once the user types and recomputes Continue, whose last
     * step reads this box.
     */
    public TextWatcher internetBankingWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if(internetBankingIndex == -1) return;
            if (internetBankingIndex != -1
                    && errorViews[internetBankingIndex].isShown()) {
                errorViews[internetBankingIndex]
                        .setVisibility(View.GONE);
            }
            updateContinueButton(BankAddFragment.this);
        }
    };

    /**
     * Hides the name error once the user types; the name is required by the first step of
     * updateContinueButton.
     */
    public TextWatcher cardNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if(cardNameIndex == -1) return;
            if (cardNameIndex != -1
                    && errorViews[cardNameIndex].isShown()) {
                errorViews[cardNameIndex]
                        .setVisibility(View.GONE);
            }
            updateContinueButton(BankAddFragment.this);
        }
    };

    /**
     * Same clearing rules as the card number watcher under two hints, sharing ignoreNextChange
     * with it; the 8-character rule is applied in updateContinueButton.
     */
    public TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            if(idNumberIndex == -1) return;
            if (AppHelper.boxHintEqualsIgnoreCase(inputBoxes[idNumberIndex], "") ||
                    AppHelper.boxHintEqualsIgnoreCase(inputBoxes[idNumberIndex], "")) {
                if (ignoreNextChange) {
                    ignoreNextChange = false;
                    inputBoxes[idNumberIndex].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(s.toString()) &&
                        !Pattern.compile("").matcher(s).matches()) {
                    inputBoxes[idNumberIndex].setContent("");
                    return;
                }
            }
            if (idNumberIndex != -1
                    && errorViews[idNumberIndex].isShown()) {
                errorViews[idNumberIndex]
                        .setVisibility(View.GONE);
            }
            updateContinueButton(BankAddFragment.this);
        }
    };

    /**
     * Hides the expiry error once the user types; the length and slash rules are applied in
     * updateContinueButton.
     */
    public TextWatcher expireDateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            if(expireDateIndex == -1) return;
            if (expireDateIndex != -1
                    && errorViews[expireDateIndex].isShown()) {
                errorViews[expireDateIndex]
                        .setVisibility(View.GONE);
            }
            updateContinueButton(BankAddFragment.this);
        }
    };
}

/*
 * Collects a contract number and an amount, validates them, records the contract locally, and
 * hands off to the payment-method screen. onCreateView builds the form once and wires text
 * watchers, focus listeners and clicks that share the input, error and button fields. The submit
 * click checks the contract number first and the amount only after it. It then runs a blocking
 * database task through runInsertTask and adds a PaymentMethodFragment with a bundle describing
 * the payment. InsertPaymentTask looks up the contract with queryRecord and inserts it with
 * insertRecord only when no record exists.
 */
package app.ui.prudential;


import androidx.fragment.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;

import java.text.NumberFormat;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;

/**
 * Fragment for entering a contract number and an amount before choosing a payment method.
 */
public class PrudentialFragment extends Fragment {

    /**
     * Log tag taken from the PrudentialActivity class name, used by every Logger call here and in
     * InsertPaymentTask.
     */
    public static final String TAG = PrudentialActivity.class.getName();

    /**
     * Non-null while an insert task is pending. runInsertTask refuses to start another, and the
     * task's onPostExecute or onCancelled sets it back to null.
     */
    public InsertPaymentTask
            insertTask = null;

    public View rootView;
    public EditText
            serialInput, amountInput;
    public TextView
            invalidSerialText, invalidAmountText;
    public Button
            submitButton;

    /**
     * Created on the first guide click and reused afterwards; the submit path dismisses it if it
     * exists.
     */
    public GuideBottomSheet
            guideFragment;

    /**
     * The view is built only when rootView is null. Later calls return the cached view, so
     * listeners are wired once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.prudential_fragment, container, false);

            // back button
            ImageView btnBack = rootView.findViewById(ViewIds.ivBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow delegates to the host activity's back handling.
                    getActivity().onBackPressed();
                }
            });

            invalidSerialText = rootView.findViewById(ViewIds.invalidSerialNumber);
            LinearLayout mainSerial = rootView.findViewById(ViewIds.customerInputLayout);
            // Number Contract input
            serialInput = rootView.findViewById(ViewIds.tvSerialCardNumber);
            // Keeps the button state in step with each edit and clears the contract error once the
            // field is no longer empty.
            serialInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState(PrudentialFragment.this);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(serialInput != null && serialInput.getText() != null) {
                        if (AppHelper.getTextLength(serialInput) > 0) {
                            if (invalidSerialText != null && invalidSerialText.isShown()) {
                                invalidSerialText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

            // Highlights the contract box while it has focus. When focus leaves an empty field, it
            // shows the required-input error, so just moving past the field flags it.
            serialInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        mainSerial.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                    } else {
                        mainSerial.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));

                        if (serialInput != null && serialInput.getText().toString().equals("")) {
                            invalidSerialText.setText("Vui lòng nhập thông tin");
                            invalidSerialText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            LinearLayout mainPayment = rootView.findViewById(ViewIds.amountLayout);
            invalidAmountText = rootView.findViewById(ViewIds.invalidAmount);
            // Amount input
            amountInput = rootView.findViewById(ViewIds.tvSumAmount);
            // Same highlight and empty-on-blur error as the contract field, applied to the amount
            // box.
            amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        mainPayment.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                    } else {
                        mainPayment.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                        if (amountInput != null && amountInput.getText().toString().equals("")) {
                            invalidAmountText.setText("Vui lòng nhập thông tin.");
                            invalidAmountText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            amountInput.addTextChangedListener(new TextWatcher() {
                // Last text this watcher wrote; it lets the watcher recognise its own setText call
                // and stop instead of reformatting forever.
                private String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButtonState(PrudentialFragment.this);
                    // Empty text is left alone, which also keeps parseDouble away from an empty
                    // string, where it would throw.
                    if (!s.toString().equals("")) {
                        if (!s.toString().equals(previousText)) {
                            // Strips both separators and regroups the digits with the default
                            // locale's NumberFormat. For example, typing 12345 gives 12345.0,
                            // shown as 12,345 in an English locale or 12.345 in a Vietnamese one.
                            // Any character other than digits and separators makes parseDouble
                            // throw.
                            String inputText = s.toString().replaceAll("[,.]", "");
                            double parsed = Double.parseDouble(inputText);
                            String formatted = NumberFormat.getInstance().format(parsed);

                            previousText = formatted;
                            // setText fires onTextChanged again with the formatted text, which now
                            // equals previousText, so the nested call does nothing. The cursor
                            // then moves to the end.
                            amountInput.setText(formatted);
                            amountInput.setSelection(formatted.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clears the amount error as soon as the field holds any text, matching the
                    // contract field's watcher.
                    if (amountInput != null && amountInput.getText() != null) {
                        if (AppHelper.getTextLength(amountInput) > 0) {
                            if (invalidAmountText != null && invalidAmountText.isShown()) {
                                invalidAmountText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

            submitButton = rootView.findViewById(ViewIds.continue_button);
            submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String strSerial = serialInput.getText().toString();
                        // Grouping separators added by the amount watcher are removed so the
                        // amount is plain digits; for example, 1,250,000 becomes 1250000.
                        String strAmount = amountInput.getText().toString().replaceAll("\\.","").replaceAll(",","");

                        View focusView = null;
                        boolean cancel = false;

                        // Contract rules: non-empty, starting with 1, length 8 or 9. For example,
                        // 1234567 fails the first check (too short), 1234567890 passes it but
                        // fails the second (too long), and 123456789 passes both.
                        if (TextUtils.isEmpty(strSerial)) {
                            invalidSerialText.setText(getString(StringIds.error_field_required));
                            invalidSerialText.setVisibility(View.VISIBLE);
                            focusView = serialInput;
                            cancel = true;
                        } else {

                            if (strSerial.length() < 8 || !strSerial.startsWith("1")) {
                                invalidSerialText.setText("Số hợp đồng bao gồm 8 hoặc 9 ký tự số, bắt đầu bằng số 1. Vui lòng nhập lại.");
                                if (!invalidSerialText.isShown()) {
                                    invalidSerialText.setVisibility(View.VISIBLE);
                                }

                                focusView = serialInput;
                                cancel = true;
                            } else if (strSerial.length() != 8 && strSerial.length() != 9 && strSerial.startsWith("1")) {
                                invalidSerialText.setText("Số hợp đồng bao gồm 8 hoặc 9 ký tự số, bắt đầu bằng số 1. Vui lòng nhập lại.");
                                if (!invalidSerialText.isShown()) {
                                    invalidSerialText.setVisibility(View.VISIBLE);
                                }

                                focusView = serialInput;
                                cancel = true;
                            }

                        }

                        // the amount is only validated once the contract number is valid
                        if (!cancel) {
                            // Reaching this branch means the contract is valid, so any leftover
                            // contract error is hidden before the amount error shows.
                            if (TextUtils.isEmpty(strAmount)) {
                                invalidAmountText.setText(getString(StringIds.error_field_required));

                                if (invalidSerialText.isShown()) {
                                    invalidSerialText.setVisibility(View.GONE);
                                }

                                if (!invalidAmountText.isShown()) {
                                    invalidAmountText.setVisibility(View.VISIBLE);
                                }

                                focusView = amountInput;
                                cancel = true;
                            } else if(strAmount.length() > 10 || Long.parseLong(strAmount) < 10000 || Long.parseLong(strAmount) > Integer.MAX_VALUE) {
                                invalidAmountText.setText("Bạn cần nhập số tiền tối thiểu là 10.000đ. Vui lòng nhập lại.");
                                // hide contract validation error if shown
                                if(invalidSerialText.isShown()) {
                                    invalidSerialText.setVisibility(View.GONE);
                                }
                                // show amount validation error
                                if (!invalidAmountText.isShown()) {
                                    invalidAmountText.setVisibility(View.VISIBLE);
                                }

                                focusView = amountInput;
                                cancel = true;
                            }
                        }


                        // focusView is always set when cancel is true, since every branch that
                        // sets cancel also sets it.
                        if (cancel) {
                            // There was an error; focus the first form field with an error.
                            focusView.requestFocus();
                        } else {

                            // Records the contract locally before navigating. runInsertTask is
                            // called with VNPT as the account, the contract number as the code and
                            // 6 as the type. Any exception is swallowed, so navigation still
                            // proceeds.
                            try {
                                runInsertTask("VNPT", strSerial, "6");
                            } catch(Exception e) {
                            }

                            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                            if (guideFragment != null) {
                                guideFragment.dismiss();
                            }

                            // Builds a partner response locally from the form: the contract number
                            // as payment code, the digits-only amount as bill amount, and every
                            // other field an empty string.
                            InquirePartnerResponse qr = new InquirePartnerResponse();
                            qr.setPaymentCode(strSerial);
                            qr.setBillAmount(strAmount);
                            qr.setTransResponseId("");
                            qr.setResponseCode("");
                            qr.setOptions("");
                            qr.setTransRequestId("");
                            qr.setServiceId("");
                            qr.setDescription("");

                            Bundle bundleSummary = new Bundle();

                            Fragment fragment = new PaymentMethodFragment();
                            // Cannot overflow because validation capped the amount at
                            // Integer.MAX_VALUE; the fixed PRUDENTIAL, PFE and 32 values are
                            // passed through unchanged.
                            bundleSummary.putInt("sumAmount", Integer.parseInt(strAmount));
                            bundleSummary.putString("paymentType", "PRUDENTIAL");
                            bundleSummary.putSerializable("inquirePartnerResponse", qr);
                            bundleSummary.putString("provinceId", "PFE");
                            bundleSummary.putString("serviceType", "32");

                            fragment.setArguments(bundleSummary);

                            // The payment-method fragment is added over this one rather than
                            // replacing it, and pushed on the back stack, so Back removes it and
                            // reveals the filled form.
                            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                            trans.addToBackStack((String) null);
                            trans.add(ViewIds.fragment, fragment, null);
                            trans.commit();
                        }
                    }
                }
            );

            // set submitButton.setClickable(true) when the initial input is valid,
            // otherwise set it to false.
            boolean mSubmitClickable = false;
            // Uses the same contract rules and a 10000 minimum. The length test of at least 8 and
            // exactly 8 or 9 reduces to 8 or 9. Only clickability is set here, not the background.
            // Integer.parseInt throws for digit strings above the int range.
            String strSerial = serialInput.getText().toString();
            String strAmount = amountInput.getText().toString().replaceAll("\\.","").replaceAll(",","");

            if (!TextUtils.isEmpty(strSerial) && !TextUtils.isEmpty(strAmount)) {
                if (strSerial.length() >= 8 && strSerial.startsWith("1") &&
                    (strSerial.length() == 8 || strSerial.length() == 9)) {
                    if (Integer.parseInt(strAmount) >= 10000) {
                        mSubmitClickable = true;
                    }
                }
            }

            submitButton.setClickable(mSubmitClickable);

            // Opens the guide sheet with service Shinhan Finance, which GuideBottomSheet maps to
            // its prudential guide image. The sheet is created once and shown again on later
            // clicks.
            LinearLayout btnCSKH = rootView.findViewById(ViewIds.guide);
            btnCSKH.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideFragment == null) {
                            guideFragment = new GuideBottomSheet();
                            Bundle args = AppHelper.createBundleWithPair("service", "Shinhan Finance");
                            guideFragment.setArguments(args);
                        }

                        guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
                    }
                }
            );
        }

        return rootView;
    }

    /**
     * Static helper that takes the fragment explicitly. It checks only for empty fields, not the
     * contract or amount rules, so the button becomes clickable and styled active once both fields
     * hold text. The full rules run in the submit click.
     */
    public static void updateSubmitButtonState(PrudentialFragment par) {
        if(AppHelper.isEditTextEmpty(par.serialInput) ||
            AppHelper.isEditTextEmpty(par.amountInput)) {
            par.submitButton.setBackground(par.getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            par.submitButton.setClickable(false);
        } else {
            par.submitButton.setBackground(par.getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            par.submitButton.setClickable(true);
        }
    }

    //"======================================================="
    //"========================QUERY TASK====================="
    //"======================================================="
    public Customer2 queryRecord(String serialNumber, String serviceType) {
        // Looks up a stored customer by number and service type through a new CustomerDao bound to
        // the activity, logs the result and returns it. InsertPaymentTask treats null as not
        // found.
        CustomerDao customerDao = new CustomerDao(getActivity());
        Customer2 file = customerDao.findCustomer(serialNumber, serviceType);
        Logger.log(TAG, LogCategory.UI, "===========: " + file);
        return file;
    }

    /**
     * Inserts a customer row with PFE as the fourth value, logs the id CustomerDao reports and
     * returns it.
     */
    public long insertRecord(String paymentAccount, String ptcCodeFinal, String paymentType) {
        CustomerDao customerDao = new CustomerDao(getActivity());
        long id = customerDao.insertCustomer(paymentAccount, ptcCodeFinal, paymentType, "PFE");
        Logger.log(TAG, LogCategory.UI, "===========: " + id);
        return id;
    }

    /**
     * Runs InsertPaymentTask and blocks the caller on get() until doInBackground finishes, so the
     * submit click waits on the database work. onPostExecute is posted to the main thread
     * afterwards, so insertTask stays set until then, and any call made in the meantime returns
     * early. Failures while waiting are only logged.
     */
    public final void runInsertTask(String paymentAccount, String ptcCodeFinal, String paymentType) {
        if (insertTask != null) {
            return;
        }
        insertTask = new InsertPaymentTask(paymentAccount, ptcCodeFinal, paymentType);

        try {
            insertTask.execute().get();
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, new StringBuilder("insertSqlLite== "),
                TAG, LogCategory.UI);
        }
    }

    /**
     * Background insert that skips contracts already stored. Its three strings are the account,
     * code and type given to runInsertTask; the varargs passed to doInBackground are unused.
     */
    public class InsertPaymentTask extends AsyncTask<String, Long, Long> {

        public app.common.dialog.loading.LoadingDialog progressDialog;
        public final String serial, paymentCode, amount;
        public InsertPaymentTask(String serial, String paymentCode, String amount) {
            this.serial = serial;
            this.paymentCode = paymentCode;
            this.amount = amount;
            progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before the database work starts; onPostExecute and
            // onCancelled dismiss it.
            progressDialog.show();
        }

        @Override
        public Long doInBackground(String... fileName) {
            // Result codes: 0 when the record already exists, the inserted id otherwise, and -1 if
            // the lookup or insert throws.
            long res = -1;
            try {
                Customer2 file = queryRecord(serial, paymentCode);
                if (file != null) { //Record existed -> do not insert
                    res = 0;
                } else {    //insert record
                    res = insertRecord(serial, paymentCode, amount);
                }
            } catch (Exception e) { //do nothing
            }

            Logger.log(TAG, LogCategory.UI, "------OUTresult= " + res);
            return res;
        }

        @Override
        public void onCancelled() {
            // Clears insertTask on cancellation too, so a later submit can start a new task.
            insertTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Long res) {
            // Dismisses the dialog and clears insertTask so the next submit can run the insert
            // again.
            progressDialog.dismiss();
            insertTask = null;
            Logger.log(TAG, LogCategory.UI, "------OUTresult----- " + res);
            if (res <= 0) {

            } else {

            }

        }
    }
}

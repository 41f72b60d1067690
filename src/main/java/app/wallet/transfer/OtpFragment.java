/*
 * Collects a six-digit OTP for a wallet transfer and sends it with the transaction through a
 * background task. On a success code the task updates the cached session balances and opens the
 * payment success screen; on other outcomes it shows a message dialog. onCreateView reads every
 * input from the fragment arguments, so they must be set before the view is created. The
 * validateTask field is shared state: it is set when a pin is entered, and cleared when the task
 * finishes, is cancelled, or the view is destroyed.
 */
package app.wallet.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.context.WalletApplication;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import resources.R;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

public class OtpFragment extends Fragment {
    public PinEntryEditText pinEntry;
    public static final String TAG = OtpFragment.class.getName();

    public ValidateTask validateTask;

    /**
     * Static accessor that the inner task uses to fill the paymentType extra of the success
     * intent.
     */
    public static String getPaymentType(OtpFragment receiver) {
        return receiver.paymentType;
    }

    /**
     * These fields are filled from the arguments in onCreateView, except otpValue, which comes
     * from the pin entry.
     */
    public Transaction transaction;
    public String otpId = "";
    public String phoneNumber = "";
    public String receivePhone = "";
    public String content = "";
    public String paymentType = "";
    public int sumAmount = 0;
    public String otpValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView;
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        LoadingDialog progressDialog = new LoadingDialog(getActivity());
        Bundle bundle = getArguments();
        // Precondition: the arguments must hold a serializable "transaction", because the log call
        // on the next line dereferences it.
        transaction = (Transaction) bundle.getSerializable("transaction");
        Log.e("===transaction: ", transaction.toString());
        otpId = getArguments().getString("otpId");
        phoneNumber = getArguments().getString("phoneNumber");
        receivePhone = getArguments().getString("receivePhone");
        content = getArguments().getString("content");
        sumAmount = getArguments().getInt("sumAmount");
        paymentType = getArguments().getString("paymentType");
        // Numbers of five characters or fewer show only the mask. Longer numbers are passed to the
        // helper with offset 6, and its result becomes the displayed text.
        String tempPhoneNumber = "******";
        if (phoneNumber.length() > 5) {
            tempPhoneNumber = "******";
            tempPhoneNumber = AppHelper.appendSubstringToEnd(phoneNumber, 6, AppHelper.newBuilderFromString(tempPhoneNumber)).toString();
        }
        TextView tv = rootView.findViewById(R.id.tvOtpDes);
        // Builds the description from the input_otp_des string, followed by two spaces and the
        // masked number.
        tv.setText(AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), R.string.input_otp_des, new StringBuilder(), "  ", tempPhoneNumber).toString());
        ImageView backToLogin = rootView.findViewById(R.id.backImg);
        backToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pinEntry = rootView.findViewById(R.id.txt_pin_entry1);
        // Limits input to numeric entry with a maximum length of 6, the length of the OTP.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.activate();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.log(TAG, Logger.LogCategory.UI, " onPinEntered");
                    // The pin is stored for every payment type, but only "WALLET"
                    // (case-insensitive) copies the OTP and otpId into the shared transaction and
                    // starts validation. Any other type does nothing further here.
                    otpValue = pin.toString();
                    if (paymentType.equalsIgnoreCase("WALLET")) {
                        transaction.setOtpValue(otpValue);
                        transaction.setOtpTransferId(otpId);
                        validateTask = new ValidateTask(transaction);
                        validateTask.execute();
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // cancel(false) does not interrupt a running request. AsyncTask then calls onCancelled
        // instead of onPostExecute, so no navigation or dialogs happen once the view is gone.
        if (validateTask != null) {
            validateTask.cancel(false);
            validateTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Runs the OTP transfer off the main thread. onPreExecute shows a loading dialog,
     * doInBackground calls the wallet service, and onPostExecute or onCancelled hides the dialog
     * and clears the fragment's validateTask reference.
     */
    public class ValidateTask extends AsyncTask<String, Void, Result> {

        /**
         * Holds the same object the fragment populated with the OTP value and transfer id just
         * before construction.
         */
        public final Transaction transaction;
        public LoadingDialog progressDialog;

        public ValidateTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public void onPreExecute() {
            // Created on the UI thread before the request; both onCancelled and onPostExecute
            // depend on it being set here.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.showLoading();
        }

        @Override
        public Result doInBackground(String... vals) {
            WalletService service = new WalletService();
            // The result may be null, and onPostExecute handles that as a generic failure.
            Result res = service.transferWithOtp(transaction);
            Log.e("------OUTValidteTrans", "".toLowerCase());
            return res;
        }

        @Override
        public void onCancelled() {
            validateTask = null;
            progressDialog.hideLoading();

        }

        @Override
        public void onPostExecute(final Result result) {
            // Fallback text for a null result or null error code, and for codes with no entry in
            // AppConstants.mainResponseMessages.
            CharSequence errMsg = "Hệ thống đang bận, vui lòng thử lại!";

            progressDialog.hideLoading();

            // Failures while hiding the keyboard are ignored, so the outcome handling below still
            // runs.
            try {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {

            }
            // Cleared before dispatch so onDestroyView does not try to cancel a finished task.
            validateTask = null;

            // Dispatch: a missing result or code gives the generic dialog, "00" is success, "117"
            // gives a dialog that closes the activity, and any other code gives a dialog that only
            // dismisses.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // Data lists accounts separated by '#', each with '|'-separated fields ending in the balance
                    try {
                        String content = result.getData();
                        if (!TextUtils.isEmpty(content)) {
                            if (content.contains("#")) {
                                String[] acc = content.split("#");
                                if (acc != null && acc.length > 0) {
                                    // Sums the last field of every account. For example,
                                    // "A|100#B|250" stores a prepaid balance of "100" and a total
                                    // of "350".
                                    long totalBalance = 0;
                                    try {
                                        // The first '#' segment is treated as the prepaid account,
                                        // and its last field is stored as a string without
                                        // parsing.
                                        String accountPrePaid = acc[0];
                                        if (accountPrePaid.contains("|")) {
                                            String[] infor = accountPrePaid.split("\\|");
                                            if (infor.length >= 2) {
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid((infor[infor.length - 1] + ""));
                                            }
                                        }
                                    } catch (Exception E) {

                                    }

                                    // Segments without '|', or whose last field is not a valid
                                    // long, are skipped silently. For example, "A|100#B|x#C|50"
                                    // totals 150.
                                    for (String item : acc) {
                                        if (item.contains("|")) {
                                            String[] infor = item.split("\\|");
                                            if (infor.length >= 2) {
                                                try {
                                                    totalBalance += Long.parseLong(infor[infor.length - 1]);
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    }
                                    // Stored as a decimal string; if no segment parses, the stored
                                    // value is "0".
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance((totalBalance + ""));
                                }
                            } else if (content.contains("|")) {
                                String[] infor = content.split("\\|");
                                if (infor.length >= 2) {
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(infor[infor.length - 1]);
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid((infor[infor.length - 1] + ""));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    try {
                        // FLAG_ACTIVITY_CLEAR_TOP is set so that an existing
                        // PaymentSuccessActivity in the task is brought forward and the activities
                        // above it are removed.
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("sumAmount", sumAmount);
                        intent.putExtra("sendAccount", phoneNumber);
                        intent.putExtra("receiveAccount", receivePhone);
                        // The local content variable ends with its try block, so this is the
                        // fragment's content field, the transfer note from the arguments, not the
                        // response data.
                        intent.putExtra("content", content);
                        intent.putExtra("paymentType", OtpFragment.getPaymentType(OtpFragment.this));
                        // Read back from the session after the balance updates above, so it
                        // reflects the parsed response when parsing succeeded.
                        intent.putExtra("remainBalance", SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                        startActivity(intent);
                    } catch (Exception e) {
                        // Launch failures are only logged under the fragment tag, and no dialog is
                        // shown.
                        AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), OtpFragment.getFragmentTag(), Logger.LogCategory.UI);
                    }
                } else {
                    if (result.getErrorCode().equalsIgnoreCase("117")) {
                        progressDialog.hideLoading();
                        final MessageDialog dialog = new MessageDialog(getActivity());
                        if(dialog.actionButton != null) {
                            dialog.actionButton.setText("Bỏ qua");
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        // Looks up a message for the error code and falls back to errMsg when
                        // there is none.
                        dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : errMsg);
                        // The callback passed to the button listener finishes the host activity,
                        // so code 117 leaves the transfer flow.
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> getActivity().finish()));
                        dialog.showDialog();
                    } else {
                        progressDialog.hideLoading();
                        final MessageDialog dialog = new MessageDialog(getActivity());
                        if(dialog.actionButton != null) {
                            dialog.actionButton.setText("Bỏ qua");
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : errMsg);
                        // EmptyDialogListener supplies a no-op callback, so the user stays on the
                        // OTP screen and can enter the pin again.
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyDialogListener()));
                        dialog.showDialog();
                    }
                }
            } else {
                progressDialog.hideLoading();
                final MessageDialog dialog = new MessageDialog(getActivity());
                // When there is no usable result, the button uses the OK text instead of "Bỏ qua",
                // and the message is always the fallback text.
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(errMsg);
                EmptyErrorListener emptyErrorListener = new EmptyErrorListener();
                // EmptyErrorListener is a no-op callback as well, so this dialog also leaves the
                // user on the OTP screen.
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyErrorListener));
                dialog.showDialog();
            }
        }
    }

    /**
     * Static access to TAG, used when logging failures to launch the success screen.
     */
    public static String getFragmentTag() {
        return TAG;
    }
}

/*
 * Handles the submit tap on the cash-in/cash-out detail screen. It reads the amounts, the selected
 * tab and the bank state from the activity and picks one of four paths. Mobile-money cash-out runs
 * the activity's CashOutCashTask for the POINT tab or a TransactionTask for the WALLET tab. Other
 * cash-outs run CashOutTask when the bank code is VIETBANK or empty; for any other code they send
 * a CashOutWithOtpRequest through JsonUtils. The reply either opens the OTP confirmation screen,
 * carrying the same request object, or stores the returned balances in SessionManager2 and opens
 * the payment result screen. Failures show a one-button dialog.
 */
package app.api.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutCashRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.wallet.CashOutCallback;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import p.o.c.w.JsonUtils;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class CashOutSubmitClickListener implements View.OnClickListener {
    /**
     * Source of every input and owner of every task started here. The listener writes dialog and
     * task references back onto its public fields.
     */
    public final ActivityCashinCashoutDetail detailActivity;

    public CashOutSubmitClickListener(ActivityCashinCashoutDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        // Replaced on every tap before any branch is chosen. This method never shows it itself.
        detailActivity.dialog = new LoadingDialog(detailActivity);
        // cashoutType is null-checked and matched ignoring case. Any other value, null included,
        // falls through to the bank branch below.
        if (detailActivity.cashoutType != null && detailActivity.cashoutType.equalsIgnoreCase("MOBILEMONEY")) {
            // POINT tab: builds a cash-out request from session identifiers and the activity's
            // amounts. A tab value other than POINT or WALLET does nothing.
            if (detailActivity.tabSelect.equalsIgnoreCase("POINT")) {//tich diem
                long walletId = SessionManager2.getInstance(detailActivity).getWalletId();
                String userId = SessionManager2.getInstance(detailActivity).getUserId();
                String cardId = SessionManager2.getInstance(detailActivity).getPhone();
                long amount = detailActivity.sumAmount;
                // Positional constructor: sumAmount and amount carry the same value and feeAmount
                // goes separately. The payment type code comes from WalletUtils.toPaymentTypeCode,
                // and the remaining arguments are blank or zero.
                CashOutCashRequest cashOutCashRequest = new CashOutCashRequest(0L, walletId, userId, cardId,
                        detailActivity.sumAmount,
                        "", "", "",
                        detailActivity.feeAmount,
                        amount,
                        WalletUtils.toPaymentTypeCode(detailActivity.cashoutType),
                        "", "", "");
                // The inner-class task is bound to this activity and kept in its field before
                // execute starts it.
                detailActivity.cashOutCashTask = detailActivity.new CashOutCashTask(cashOutCashRequest);
                detailActivity.cashOutCashTask.execute();
            } else if (detailActivity.tabSelect.equalsIgnoreCase("WALLET")) {//rut tien tu vi qua vi
                SessionManager2 sessionManager = SessionManager2.getInstance(detailActivity);
                Transaction transaction = new Transaction();
                // The transaction id is the current time in milliseconds as text, so two taps in
                // the same millisecond produce the same id.
                transaction.setTransactionId(System.currentTimeMillis() + "");
                transaction.setAccount(sessionManager.getPhone());
                transaction.setDescription("Chuyển tiền từ ví sang ví");
                transaction.setAmount(detailActivity.sumAmount);
                transaction.setFeePaid("1");
                transaction.setType("0");
                transaction.setSendWalletId(sessionManager.getWalletId());
                // Throws NumberFormatException when the session user id is not numeric. Nothing
                // here catches it, so the handler stops before any task starts.
                transaction.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                // Receiver ids are zero; only the sender side is filled from the session.
                transaction.setReceiveWalletId(0L);
                transaction.setReceiveWalletUserId(0L);

                transaction.setOtpTransferId("");
                transaction.setOtpValue("");
                transaction.setSendPhoneNumber(sessionManager.getPhone());

                // Sender account type 5 and receiver type 1. The transfer listener's wallet path
                // uses the reverse pair.
                transaction.setSendWalletAccountType(5);
                transaction.setReceiveWalletAccountType(1);
                detailActivity.new TransactionTask(transaction).execute();
            }
        } else {
            // A bank code of VIETBANK in any case, or an empty code, goes through CashOutTask
            // without OTP. Every other code takes the OTP request path.
            if (detailActivity.walletBankCustom.getCode().equalsIgnoreCase("VIETBANK") || detailActivity.walletBankCustom.getCode().equalsIgnoreCase("")) {
                Long.parseLong(detailActivity.userId);
                String cusCode = detailActivity.phoneNumber;
                // The amount reaches CashOutTask as text, built by AppHelper.appendLongString from
                // sumAmount.
                String amount = AppHelper.appendLongString(new StringBuilder(), detailActivity.sumAmount, "");
                detailActivity.cashOutTask = detailActivity.new CashOutTask(amount);
                detailActivity.cashOutTask.execute();
            } else {
                // Any exception while building or sending the request is swallowed by the outer
                // catch, so nothing is shown and no screen opens.
                try {
                    CashOutWithOtpRequest cashOutWithOtpRequest = new CashOutWithOtpRequest();
                    if (detailActivity.walletBankCustom != null) {
                        cashOutWithOtpRequest.setAccountId(detailActivity.walletBankCustom.getCardNumber());
                        // A null activeId becomes an empty string; the other bank fields are
                        // copied as they are.
                        cashOutWithOtpRequest.setActiveId(detailActivity.walletBankCustom.getActiveId() != null ? detailActivity.walletBankCustom.getActiveId() : "");
                        cashOutWithOtpRequest.setAmount("" + detailActivity.sumAmount);
                        cashOutWithOtpRequest.setBankAccountId(detailActivity.walletBankCustom.getId() + "");
                        cashOutWithOtpRequest.setBankName(detailActivity.walletBankCustom.getCode());
                        // Card date is month/year. The issue date text is parsed with the
                        // yyyy-MM-dd HH:mm:ss pattern, and a month below 10 gets a leading zero,
                        // so month 3 becomes 03 followed by a slash and the year from WalletUtils.
                        // A parse failure is swallowed and leaves the card date unset; a null
                        // issue date sets it to empty.
                        if (detailActivity.walletBankCustom.getIssueDate() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date date = sdf.parse(detailActivity.walletBankCustom.getIssueDate() + "");
                                String cardDate = WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" : "";
                                cardDate = cardDate + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                                cashOutWithOtpRequest.setCardDate(cardDate);
                            } catch (Exception ex) {
                            }
                        } else {
                            cashOutWithOtpRequest.setCardDate("");
                        }
                        cashOutWithOtpRequest.setCardName(detailActivity.walletBankCustom.getAccountName());
                        cashOutWithOtpRequest.setCode("");
                        cashOutWithOtpRequest.setCurencyCode("");
                        cashOutWithOtpRequest.setCusCode(detailActivity.phoneNumber);
                        cashOutWithOtpRequest.setDeposit("0");
                        cashOutWithOtpRequest.setDescription("");
                        cashOutWithOtpRequest.setMerchantId("1102");
                        cashOutWithOtpRequest.setPmtType("1");
                        // The OTP id and the partner reference start blank. They are filled from
                        // the first OTP response before the request is put into the confirmation
                        // intent.
                        cashOutWithOtpRequest.setOtpId("");
                        cashOutWithOtpRequest.setOtpValue("");
                        cashOutWithOtpRequest.setReferenceTransactionIdToPartner("");
                        cashOutWithOtpRequest.setAddInfo("");
                        if (detailActivity.walletBankCustom.getCode().equalsIgnoreCase("")) {
                            cashOutWithOtpRequest.setAddInfo("");
                        }
                    }

                    // The callback captures cashOutWithOtpRequest, so the success path changes and
                    // forwards the same object that was sent.
                    JsonUtils.sendRequest(cashOutWithOtpRequest, detailActivity, new CashOutCallback() {
                        @Override
                        public void onSuccess(CashOutWithOtpResponse cashOutWithOtpResponse) {
                            Intent intent;
                            // A non-empty otpId leads toward the OTP screen. An empty or null one
                            // sends the flow to balance parsing and the result screen.
                            if (!TextUtils.isEmpty(cashOutWithOtpResponse.getOtpId())) {
                                // The limit check comes before the increment. With the count at 0,
                                // 1 or 2, an OTP screen opens and the count rises; at 3 or more, a
                                // dialog appears instead and the early return skips startActivity.
                                if (detailActivity.otpAttempts >= 3) {
                                    final MessageDialog messageDialog = new MessageDialog(detailActivity);
                                    messageDialog.setButtonText(detailActivity.getString(StringIds.dialog_ok_button));
                                    messageDialog.setTitleText(detailActivity.getString(StringIds.app_name));
                                    messageDialog.setMessageText("");
                                    ActionCallback actionCallback = new ActionCallback() {
                                        @Override
                                        public void onAction() {

                                            // Pressing OK leaves the detail screen through
                                            // onBackPressed.
                                            detailActivity.onBackPressed();
                                        }
                                    };
                                    messageDialog.okButton.setOnClickListener(new MessageDialog.CallbackClickListener(messageDialog, actionCallback));
                                    messageDialog.showDialog();
                                    return;
                                }
                                ActivityCashinCashoutDetail.incrementOtpAttempts(detailActivity);
                                // The partner transaction id and otpId from this response are
                                // copied onto the request, so the object passed in the intent
                                // carries them.
                                cashOutWithOtpRequest.setReferenceTransactionIdToPartner(cashOutWithOtpResponse.getTransactionIdToPartner());
                                cashOutWithOtpRequest.setOtpId(cashOutWithOtpResponse.getOtpId());
                                intent = new Intent(detailActivity, ActivityCashoutOtpConfirm.class);
                                intent.putExtra("", detailActivity.feeAmount);
                                intent.putExtra("sumAmount", detailActivity.sumAmount);
                                intent.putExtra("walletBankConnected", detailActivity.walletBankCustom);
                                intent.putExtra("cashOutRequest", cashOutWithOtpRequest);
                            } else {
                                // availableBalance holds '#'-separated entries whose value is the
                                // text after the last '|'. Example: A|100#B|50 stores 100 as the
                                // prepaid balance (first entry) and 150 as the available total.
                                // Entries without '|', with nothing after it, or with a
                                // non-numeric value are left out of the sum. A single entry such
                                // as A|100 sets both balances to 100. Parse errors are swallowed
                                // and the result screen still opens.
                                try {
                                    String availableBalance = cashOutWithOtpResponse.getAvailableBalance();
                                    if (!TextUtils.isEmpty(availableBalance)) {
                                        if (availableBalance.contains("#")) {
                                            String[] balances = availableBalance.split("#");
                                            if (balances != null && balances.length > 0) {
                                                try {
                                                    String mainBalance = balances[0];
                                                    if (mainBalance.contains("|")) {
                                                        String[] mainBalances = mainBalance.split("\\|");
                                                        if (mainBalances.length >= 2) {
                                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(mainBalances[mainBalances.length - 1] + "");
                                                        }
                                                    }

                                                } catch (Exception ex) {
                                                }

                                                // The total starts at zero, so when no entry parses,
                                                // 0 is stored as the available balance.
                                                long tempTotal = 0;
                                                for (String balance : balances) {
                                                    if (balance.contains("|")) {
                                                        String[] balanceSplit = balance.split("\\|");
                                                        if (balanceSplit.length >= 2) {
                                                            try {
                                                                tempTotal += Long.parseLong(balanceSplit[balanceSplit.length - 1]);
                                                            } catch (Exception ex) {
                                                            }
                                                        }
                                                    }
                                                }
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(tempTotal + "");
                                            }
                                        } else if (availableBalance.contains("|")) {
                                            String[] balanceSplit = availableBalance.split("\\|");
                                            if (balanceSplit.length >= 2) {
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(balanceSplit[balanceSplit.length - 1]);
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(balanceSplit[balanceSplit.length - 1] + "");
                                            }
                                        }
                                    }

                                } catch (Exception ex) {
                                }
                                // NEW_TASK with CLEAR_TASK clears the existing task before the
                                // result screen starts, so Back does not lead to the detail
                                // screen.
                                intent = new Intent(detailActivity, ActivityPaymentResult.class);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("", detailActivity.feeAmount);
                                // sumAmount goes in as an int here, while the OTP path puts it
                                // without a cast.
                                intent.putExtra("sumAmount", (int) detailActivity.sumAmount);
                                intent.putExtra("walletBankConnected", detailActivity.walletBankCustom);
                                intent.putExtra("paymentType", "CASHOUT");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            // Both the OTP path and the result path reach this line. The
                            // attempt-limit return is the only way out of onSuccess without
                            // navigating.
                            detailActivity.startActivity(intent);
                        }

                        @Override
                        public void onFailure(CashOutWithOtpResponse cashOutWithOtpResponse) {
                            // The balance returned with a failure goes to
                            // WalletUtils.updateBalanceFromPayment. Errors there are ignored, so
                            // the dialog still shows.
                            try {
                                String bal = cashOutWithOtpResponse.getAvailableBalance();
                                WalletUtils.updateBalanceFromPayment(bal);
                            } catch (Exception ex) {
                            }
                            try {
                                // Message precedence: the text mapped to errorCode in
                                // AppConstants.mainResponseMessages, then the response's
                                // errorDescription, then a fixed fallback message. An empty mapped
                                // text counts as missing.
                                String message = TextUtils.isEmpty(AppConstants.mainResponseMessages.get(cashOutWithOtpResponse.getErrorCode())) ?
                                        TextUtils.isEmpty(cashOutWithOtpResponse.getErrorDescription()) ? "Hệ thống đang bận, vui lòng thử lại!" : cashOutWithOtpResponse.getErrorDescription()
                                        : AppConstants.mainResponseMessages.get(cashOutWithOtpResponse.getErrorCode());
                                final OneButtonDialog dialog = new OneButtonDialog(detailActivity);
                                dialog.setTitleText("");
                                dialog.setMessageText(message);
                                dialog.button.setText(StringUtils.getText(""));
                                dialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                // The inner handler is empty; whatever the button does comes from
                                // OneButtonDialog.ButtonClickListener.
                                dialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }));
                                dialog.showDialog();
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onErrorCode(String sessionId) {
                            // This callback gets a single string, which is passed unchanged to
                            // WalletUtils.showError.
                            WalletUtils.showError(detailActivity, sessionId);
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }
    }
}

/*
 * Handles the submit tap on the cash-in/transfer detail screen, branching on the activity's
 * tabSelect compared ignoring case. WALLET builds a Transaction from session data and runs a
 * TransactionTask. BANKCONNECTED and BANKOTHER start the activity's CashInTask and
 * WalletCashInTask. BANKNAPAS builds a signed LinkViaNapasRequest and sends it through a
 * PaymentApi client on an IO thread, with the reply handled on the main thread. Any other tab
 * value does nothing.
 */
package app.api.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import api.wallet.LinkViaNapasListener;
import api.wallet.LinkViaNapasObserver;
import api.wallet.PaymentApi;
import api.wallet.WalletClientFactory;
import app.common.dialog.loading.LoadingDialog;
import app.context.WalletApplication;
import app.res2.DrawableResources;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

public class TransferSubmitClickListener implements View.OnClickListener {
    public final ActivityCashinCashoutDetail detailActivity;

    public TransferSubmitClickListener(ActivityCashinCashoutDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        if (detailActivity.tabSelect.equalsIgnoreCase("WALLET")) {//chuyen tien tu vi qua vi
            SessionManager2 sessionManager = SessionManager2.getInstance(detailActivity);
            Transaction transaction = new Transaction();
            // The id is the current time in milliseconds as text, so two taps in the same
            // millisecond share it.
            transaction.setTransactionId(System.currentTimeMillis() + "");
            transaction.setAccount(sessionManager.getPhone());
            transaction.setDescription("Chuyển tiền từ ví sang ví");
            transaction.setAmount(detailActivity.sumAmount);
            transaction.setFeePaid("1");
            transaction.setType("0");
            transaction.setSendWalletId(sessionManager.getWalletId());
            // Throws NumberFormatException for a non-numeric session user id, and nothing here
            // catches it.
            transaction.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
            transaction.setReceiveWalletId(0L);
            transaction.setReceiveWalletUserId(0L);

            transaction.setOtpTransferId("");
            transaction.setOtpValue("");
            transaction.setSendPhoneNumber(sessionManager.getPhone());

            // The reverse of the cash-out listener's wallet path: sender type 1, receiver type 5.
            transaction.setSendWalletAccountType(1);
            transaction.setReceiveWalletAccountType(5);
            detailActivity.new TransactionTask(transaction).execute();
        } else if (detailActivity.tabSelect.equalsIgnoreCase("BANKCONNECTED")) {//ket noi ngan hang
            // Each task is stored on the activity field before execute starts it.
            detailActivity.cashInTask = detailActivity.new CashInTask();
            detailActivity.cashInTask.execute();
        } else if (detailActivity.tabSelect.equalsIgnoreCase("BANKOTHER")) {//cash in from bank other
            detailActivity.walletCashInTask = detailActivity.new WalletCashInTask();
            detailActivity.walletCashInTask.execute();
        } else if (detailActivity.tabSelect.equalsIgnoreCase("BANKNAPAS")) {//cash in via napas
            LinkViaNapasRequest linkViaNapasRequest = new LinkViaNapasRequest();
            linkViaNapasRequest.setWalletId(detailActivity.walletIdW);
            // userId stays 0 when the activity's value is null or not a number, because the parse
            // error is swallowed.
            long userId = 0;
            if (detailActivity.userId != null) {
                try {
                    userId = Long.parseLong(detailActivity.userId);
                } catch (Exception ex) {
                }
            }
            linkViaNapasRequest.setPhoneNumber(detailActivity.phoneNumber);
            linkViaNapasRequest.setWalletUserId(userId);
            linkViaNapasRequest.setAmount(detailActivity.sumAmount);
            // amountWithFee is sumAmount plus feeAmount, so 100000 and 2000 give 102000; amount
            // alone holds sumAmount.
            linkViaNapasRequest.setAmountWithFee(detailActivity.sumAmount + detailActivity.feeAmount);
            linkViaNapasRequest.setBankId(detailActivity.walletBankCustom.getBankId());
            linkViaNapasRequest.setWalletBankAccountId(detailActivity.walletBankCustom.getId());
            // Only the handlers are defined here. LinkViaNapasObserver receives this listener
            // together with the loading dialog.
            LinkViaNapasListener linkViaNapasListener = new LinkViaNapasListener() {
                @Override
                public void onSuccess(LinkViaNapasResponse response) {
                    // onSuccess always ends in a one-button dialog. The message comes from the
                    // mapped text for errorCode, then errorDescription, then the fixed fallback.
                    // If building the dialog throws, the catch shows it again with the message
                    // chosen so far.
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    try {
                        if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                            if (!TextUtils.isEmpty(response.errorDescription)) {
                                message = response.errorDescription;
                            }
                        } else {
                            message = AppConstants.mainResponseMessages.get(response.errorCode);
                        }

                        final OneButtonDialog dialog = new OneButtonDialog(detailActivity);
                        dialog.setTitleText("");
                        dialog.setMessageText(message);
                        dialog.button.setText(StringUtils.getText(""));
                        dialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }));
                        dialog.showDialog();
                    } catch (Exception ex) {
                        final OneButtonDialog dialog = new OneButtonDialog(detailActivity);
                        dialog.setTitleText("");
                        dialog.setMessageText(message);
                        dialog.button.setText(StringUtils.getText(""));
                        dialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }));
                        dialog.showDialog();
                    }
                }

                @Override
                public void onFailure(LinkViaNapasResponse response) {
                    LinkViaNapasResponseData linkViaNapasResponseData = response.getData();
                    // Only a response whose data carries a non-empty URL opens
                    // WebviewBankActivity. The intent gets that URL plus the tab, the amount as an
                    // int, the fee, the bank and processingPayment; otherwise nothing happens.
                    if (linkViaNapasResponseData != null && linkViaNapasResponseData.getUrl() != null && !"".equalsIgnoreCase(linkViaNapasResponseData.getUrl())) {
                        Intent intent = new Intent(detailActivity, WebviewBankActivity.class);
                        intent.putExtra("urlRedirect", linkViaNapasResponseData.getUrl());
                        intent.putExtra("bankType", detailActivity.tabSelect);
                        intent.putExtra("sumAmount", (int) detailActivity.sumAmount);
                        intent.putExtra("", detailActivity.feeAmount);
                        intent.putExtra("walletBankConnected", detailActivity.walletBankCustom);
                        intent.putExtra("processingPayment", detailActivity.processingPayment);
                        detailActivity.startActivity(intent);
                    }
                }
            };
            // Exceptions from hashing, encryption or client creation are swallowed, so a failure
            // there shows nothing.
            try {
                DateFormat  dateFormat = new SimpleDateFormat("");
                Date requestDate = Calendar.getInstance().getTime();
                String currentDate = dateFormat.format(requestDate);
                // A random UUID gives each request its own id.
                String requestUUID = UUID.randomUUID().toString();
                // requestDate and requestId must be set before originalData is built, because both
                // are read back through the getters into the hash input.
                linkViaNapasRequest.setRequestDate(currentDate);
                linkViaNapasRequest.setRequestId(requestUUID);
                // The hash input joins phone, wallet user id, wallet id, amount, bank id, request
                // id, request date and a key from HidingUtil with '|' in that order. Changing the
                // order, the fields or their formatting changes the SHA-256 hex stored as the
                // secure code.
                String originalData = linkViaNapasRequest.getPhoneNumber() + "|" + linkViaNapasRequest.getWalletUserId() + "|" + linkViaNapasRequest.getWalletId() + "|" + linkViaNapasRequest.getAmount() + "|" + linkViaNapasRequest.getBankId() + "|" + linkViaNapasRequest.getRequestId() + "|" + linkViaNapasRequest.getRequestDate() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                String secureToken = WalletUtils.sha256Hex(originalData);
                linkViaNapasRequest.setSecureCode(secureToken);

                final LoadingDialog loadingDialog = new LoadingDialog(detailActivity);
                // A missing service entry gives an empty base URL rather than null.
                String baseUrl = AppConstants.serviceNameMap.get("transaction/cashInViaNapas") != null ? AppConstants.serviceNameMap.get("transaction/cashInViaNapas") : "";
                SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
                // A fresh random token for each request. Its RSA-encrypted form goes to the client
                // as the public-key value, and AesCipher.encrypt combines it with
                // linkedAccount#secureCode to form the encrypted token.
                String token = new RandomStringGenerator().nextString();

                String encryptedPublicKey = WalletUtils.encryptRsa(token);
                String encryptedToken = AesCipher.encrypt(token, sessionManager.getLinkedAccount() + "#" + secureToken);
                PaymentApi loadRequest = WalletClientFactory.createAuthClient(baseUrl, encryptedToken, encryptedPublicKey).create(PaymentApi.class);
                // subscribeOn runs the call on the IO scheduler and observeOn delivers results on
                // the Android main thread, so the listener can build dialogs and start activities.
                loadRequest.cashInViaNapas(linkViaNapasRequest)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new LinkViaNapasObserver(loadingDialog, linkViaNapasListener));
            } catch (Exception ex) {
            }
        }
    }
}

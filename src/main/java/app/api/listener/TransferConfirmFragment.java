/*
 * Shows the confirmation screen for a money transfer, either to a bank account (types 1 and 2,
 * built from a CheckActiveFundTransferIbft request and response passed in the arguments) or to a
 * wallet contact (any other type, built from a UIV3Contacts and a summed amount). onCreateView
 * reads the arguments, computes amountToPay, fills the summary rows and wires the buttons.
 * updateLimits runs from onResume and after a change of money source; it reloads the source
 * balance and enables or disables the confirm button against that balance and the per-transaction
 * limits. Confirming sends a TransferIbftRequest or runs TransactionTask, and the outcome opens a
 * result screen, an OTP fragment or a dialog.
 */
package app.api.listener;

import android.text.Spanned;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3CheckMinMaxWarningView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;

import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.session.SessionManager2;
import app.wallet.api.PrepaidCardService;
import app.wallet.api.WalletService;
import app.avatar.crop.IdentificationFragment;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;
import api.wallet.CheckActiveIbftCallback;
import api.wallet.TransferIbftListener;

/**
 * Its public fields hold the state shared by onCreateView, the network callbacks, updateLimits and
 * the two inner tasks. The view fields stay null until onCreateView has run, so the methods that
 * touch them must not run earlier.
 */
public class TransferConfirmFragment extends Fragment {
    public LoadingDialog loadingDialog;
    public View rootView;
    public UIV3Contacts contact;
    /**
     * Total the user pays. For bank types it is the transfer amount plus the fee from
     * ibftResponse; for wallet types it is the "sumAmount" argument. updateLimits and
     * validateAmount compare it with the balance and the limits.
     */
    public int amountToPay;
    public String content = "";
    public String contactPhone = "";
    public String walletAccount = "";
    /**
     * Money source type. The value 1 makes updateLimits load the prepaid balance and the value 5
     * loads the Mobile Money balance. It also picks which fee rows match. The source picker and
     * the "sendWalletAccountType" argument set it.
     */
    public int sendWalletType = 1;
    public int receiveWalletType = 1;
    public OneButtonDialog resultDialog;
    /**
     * Counts the OTP screens opened from this fragment, shared by the bank path and the wallet
     * path. Once it reaches 3, a response that still asks for an OTP shows a dialog instead of
     * another OTP screen.
     */
    public int retryCount = 0;
    /**
     * Groups thousands with no decimal part, using the default locale's separator. For example,
     * 1234567 is shown as 1,234,567 in an English locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public UIV3MoneySourceCard moneySourceCard;
    public UIV3PaymentConfirmButton confirmButton;
    /**
     * Holds the available balance of the current money source as digit text, not the transfer
     * amount. validateAmount, updateLimits and the source card parse it, so it has to stay
     * numeric.
     */
    public String amountText = "";
    public UIV3GuideWarningWith2Button guideWarning;
    public PrepaidInfoTask prepaidTask;
    public LinearLayout inputLayout;
    /**
     * Request and response of the availability check, read from the arguments for bank types. The
     * confirm tap copies its receiver and transfer details from them.
     */
    public CheckActiveFundTransferIbftRequest ibftRequest;
    public CheckActiveFundTransferIbftResponse ibftResponse;
    /**
     * Built on the first confirm tap and reused on later taps, so its fields reflect the state at
     * that first tap.
     */
    public TransferIbftRequest transferRequest;
    public boolean isSaveRecent;
    public TransferIBFTBank transferBank;
    public Typeface  typeface;
    public String senderName;
    public int transferType;
    /**
     * Per-transaction limits. Each check only applies while its value is above 0, so the default
     * maximum of -1 means no upper check until a fee row supplies a value.
     */
    public long minTransfer = 50000;
    public long maxTransfer = -1;
    public UIV3CheckMinMaxWarningView minMaxWarning;
    /**
     * Receiver wallet level, taken from the contact. While it is empty, updateLimits skips the
     * receiver-side limits.
     */
    public String receiverLevel = "";

    public TransferConfirmFragment() {
    }

    /**
     * Enables the confirm button only when the parsed balance covers amountToPay. For example, a
     * balance of "200000" against 250000 disables the button and shows the guide warning. Text
     * that does not parse returns false and leaves both views unchanged. confirmButton and
     * guideWarning must already be assigned.
     */
    public boolean validateAmount() {
        try{
            long amount = Long.parseLong(amountText);
            if (amount < amountToPay){
                confirmButton.setEnable(false);
                guideWarning.setVisibility(View.VISIBLE);
                return false;
            }
            else{
                confirmButton.setEnable(true);
                guideWarning.setVisibility(View.GONE);
                return true;
            }
        }catch (Exception e){
            return false;
        }
    }
    public void selectMoneySource(){
        // When the account status and the Mobile Money status both equal 1 and the total exceeds
        // the prepaid balance, a confirm dialog replaces the picker. Its positive action opens
        // CashInActivity with CASHIN_TYPE "WALLET", and the method returns without opening the
        // picker. Integer.parseInt requires the prepaid balance to be digits within int range.
        if (SessionManager2.getInstance(getContext()).getStatus() == 1 &&
                SessionManager2.getInstance(getContext()).hasMM() &&
                SessionManager2.getInstance(getContext()).getStatusMM() == 1 &&
                amountToPay > Integer.parseInt(SessionManager2.getInstance(getContext()).getAvailableBalancePrepaid())){
            JsonUtils.showConfirmDialog(getContext(), "", "", true, true, "", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), CashInActivity.class);
                    intent.putExtra("CASHIN_TYPE",  "WALLET");
                    startActivity(intent);
                }
            }, new ContactsNoOpClickListener());
            return;
        }
        // The picker reports the choice through two callbacks. onAccept switches the source to
        // type 1 and onReject switches it to type 5 (Mobile Money).
        JsonUtils.showSourcePicker(getContext(), "TRANSFER", new TransferCallback() {
            @Override
            public void onAccept() {
                // The card shows whatever amountText holds at this moment. That can still be the
                // previous source's balance until updateLimits reloads it.
                moneySourceCard.setMoneySourceSimple("", "", moneyFormat.format(Long.parseLong(amountText)) + "", null, DrawableResources.ic_wallet_my_wallet);
                sendWalletType = 1;
               // For bank types the availability check is sent again with the new source type, and
               // the fee it returns replaces the shown fee. updateLimits then runs inside that
               // callback, after the total changes. For wallet types the limits are refreshed at
               // once.
               if (transferType == 1 || transferType == 2){
                   ibftRequest.sendWalletAccountType = 1;
                   JsonUtils.sendRequest(ibftRequest, getContext(), new CheckActiveIbftCallback() {
                       @Override
                       public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                           String content = "Hệ thống đang bận, vui lòng thử lại!";
                           try{
                               boolean isIbftNotActive = false;
                               if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                   isIbftNotActive = true;
                               }
                               if (isIbftNotActive == false) {
                                   content = AppConstants.mainResponseMessages.get(response.errorCode);
                               }
                               if (isIbftNotActive || TextUtils.isEmpty(content)) {
                                   content = response.getErrorDescription();
                               }
                               if (TextUtils.isEmpty(content)) {
                                   content = "Hệ thống đang bận, vui lòng thử lại!";
                               }
                           }catch (Exception e){
                               content = "Hệ thống đang bận, vui lòng thử lại!";
                           }

                           OneButtonDialog dialog = new OneButtonDialog(getContext());
                           dialog.setTitle("");
                           dialog.setMessage(content);
                           dialog.buttonView.setText(app.text.StringUtils.format(""));
                           dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                           dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new ContactsNestedNoOpClickListenerA()));
                           dialog.show();
                       }
                       @Override
                       public void onFailure(CheckActiveFundTransferIbftResponse response) {
                           Bundle bundle = new Bundle();
                           // Copies the receiver name, bank name and bank code from transferBank
                           // into ibftResponse.data, so the rebuilt rows and the later
                           // TransferIbftRequest use those values. It also records the bank code
                           // as bankCodeRecent on the check request.
                           ibftRequest.bankCodeRecent = transferBank.bank.code;
                           ibftResponse.data.receiveFullName = transferBank.receiveFullName;
                           ibftResponse.data.receiveBankName = transferBank.receiveBankName;
                           ibftResponse.data.receiveBankCode = transferBank.receiveBankCode;
                           // Removes the existing rows first so the rebuild does not duplicate
                           // them. The rows are added again in the same order as in onCreateView.
                           inputLayout.removeAllViews();
                           if (transferType == 1) {
                               // The bank code row is preferred whenever transferBank carries a
                               // non-empty bank code. Otherwise the bank name from the response is
                               // shown.
                               if (transferBank != null && transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                                   inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", transferBank.bank.code, ColorResources.colorTextPrimary, typeface));
                               } else {
                                   inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveBankName, ColorResources.colorTextPrimary, typeface));
                               }

                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveFullName, ColorResources.colorTextPrimary, typeface));

                               String receiverAcc = ibftRequest.receiveAcc;
                               // Keeps only the last four characters of the account behind a mask.
                               // For example, 0123456789 is shown as "**** 6789".
                               receiverAcc = "**** " + receiverAcc.substring(receiverAcc.length() - 4);
                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", receiverAcc, ColorResources.colorTextPrimary, typeface));
                           } else if (transferType == 2) {
                               if (transferBank != null && transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                                   inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", transferBank.bank.code, ColorResources.colorTextPrimary, typeface));
                               } else {
                                   inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveBankName, ColorResources.colorTextPrimary, typeface));
                               }

                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveFullName, ColorResources.colorTextPrimary, typeface));

                               // Type 2 shows the receiving account in full, unlike type 1.
                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftRequest.receiveAcc, ColorResources.colorTextPrimary, typeface));
                           }

                           if (transferType == 1 || transferType == 2) {
                               // The fee from this response replaces the stored fee, and the total
                               // is recomputed and pushed to the button. For example, 500,000 plus
                               // a fee of 3,300 gives 503,300. The cast narrows the sum to int.
                               ibftResponse.data.feeAmount = response.data.feeAmount;
                               amountToPay = (int) (ibftRequest.getTransferAmount() + ibftResponse.data.feeAmount);
                               confirmButton.setMoney(AppHelper.appendFormattedNumberToString(moneyFormat, amountToPay, new StringBuilder(), ""));
                           }
                           if (transferType == 1 || transferType == 2) {
                               String moneyToShow = moneyFormat.format(ibftRequest.getTransferAmount()) + "";
                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", moneyToShow, ColorResources.colorBlue, typeface));

                               String feeAmount = "";
                               int colorId = ColorResources.green;
                               // A fee of 0 or less leaves the fee row empty and green. A positive
                               // fee is formatted and shown in the primary text color.
                               if (ibftResponse.data.feeAmount > 0) {
                                   colorId = ColorResources.colorTextPrimary;
                                   feeAmount = AppHelper.appendFormattedNumberToString(moneyFormat, ibftResponse.data.feeAmount, new StringBuilder(), "");
                               }
                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", feeAmount, colorId, typeface));

                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftRequest.transferContent, ColorResources.colorTextPrimary, typeface));
                           } else {
                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", AppHelper.appendFormattedNumberToString(moneyFormat, amountToPay, new StringBuilder(), ""), ColorResources.colorBlue, typeface));
                               int colorId = ColorResources.green;
                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", "", colorId, typeface));

                               inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", content, ColorResources.colorTextPrimary, typeface));
                           }
                           // Runs after amountToPay has been recomputed, so the balance and limit
                           // checks use the total that includes the new fee.
                           updateLimits();
                       }
                   });
               }else {
                   updateLimits();
               }
            }

            @Override
            public void onReject() {
                // Switches the card to the Mobile Money source and shows its session balance.
                // Long.parseLong requires that balance to be digit text.
                moneySourceCard.setMoneySourceSimple(
                        "Mobile Money", "",
                        moneyFormat.format(Long.parseLong(SessionManager2.getInstance(getContext()).
                                getAvailableBalanceMM())) + "",
                        null,
                        DrawableResources.ic_wallet_prepaid
                );
                sendWalletType = 5;
                // Runs right after the source changes, before any check response arrives, so it
                // evaluates the total as it stands at that moment.
                updateLimits();
                if (transferType == 1 || transferType == 2) {
                    // Sends the availability check again for bank types with source type 5. The
                    // handling below mirrors the prepaid branch: a dialog on success, and on
                    // failure a rebuild of the rows with the returned fee.
                    ibftRequest.sendWalletAccountType = 5;
                    JsonUtils.sendRequest(ibftRequest, getContext(), new CheckActiveIbftCallback() {
                        @Override
                        public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                            // Same message choice as in the prepaid branch: code "267" uses the
                            // description, other codes use the table, and the busy text is the
                            // last fallback.
                            String content = "Hệ thống đang bận, vui lòng thử lại!";
                            try {
                                boolean isIbftNotActive = false;
                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                    isIbftNotActive = true;
                                }
                                if (isIbftNotActive == false) {
                                    content = AppConstants.mainResponseMessages.get(response.errorCode);
                                }
                                if (isIbftNotActive || TextUtils.isEmpty(content)) {
                                    content = response.getErrorDescription();
                                }
                                if (TextUtils.isEmpty(content)) {
                                    content = "Hệ thống đang bận, vui lòng thử lại!";
                                }
                            } catch (Exception e) {
                                content = "Hệ thống đang bận, vui lòng thử lại!";
                            }

                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(content);
                            dialog.buttonView.setText(app.text.StringUtils.format(""));
                            dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                            dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new ContactsNestedNoOpClickListenerB()));
                            dialog.show();
                        }

                        @Override
                        public void onFailure(CheckActiveFundTransferIbftResponse response) {
                            Bundle bundle = new Bundle();
                            // Copies the receiver fields from transferBank and rebuilds the rows
                            // exactly as the prepaid branch does, including the masked account for
                            // type 1.
                            ibftRequest.bankCodeRecent = transferBank.bank.code;
                            ibftResponse.data.receiveFullName = transferBank.receiveFullName;
                            ibftResponse.data.receiveBankName = transferBank.receiveBankName;
                            ibftResponse.data.receiveBankCode = transferBank.receiveBankCode;
                            inputLayout.removeAllViews();
                            if (transferType == 1) {
                                if (transferBank != null && transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", transferBank.bank.code, ColorResources.colorTextPrimary, typeface));
                                } else {
                                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveBankName, ColorResources.colorTextPrimary, typeface));
                                }

                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveFullName, ColorResources.colorTextPrimary, typeface));

                                String receiverAcc = ibftRequest.receiveAcc;
                                receiverAcc = "**** " + receiverAcc.substring(receiverAcc.length() - 4);
                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", receiverAcc, ColorResources.colorTextPrimary, typeface));
                            } else if (transferType == 2) {
                                if (transferBank != null && transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", transferBank.bank.code, ColorResources.colorTextPrimary, typeface));
                                } else {
                                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveBankName, ColorResources.colorTextPrimary, typeface));
                                }

                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveFullName, ColorResources.colorTextPrimary, typeface));

                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftRequest.receiveAcc, ColorResources.colorTextPrimary, typeface));
                            }

                            if (transferType == 1 || transferType == 2) {
                                // Replaces the fee and total with the values for the Mobile Money
                                // source and updates the amount shown on the button.
                                ibftResponse.data.feeAmount = response.data.feeAmount;
                                amountToPay = (int) (ibftRequest.getTransferAmount() + ibftResponse.data.feeAmount);
                                confirmButton.setMoney(AppHelper.appendFormattedNumberToString(moneyFormat, amountToPay, new StringBuilder(), ""));
                            }
                            if (transferType == 1 || transferType == 2) {
                                String moneyToShow = moneyFormat.format(ibftRequest.getTransferAmount()) + "";
                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", moneyToShow, ColorResources.colorBlue, typeface));

                                String feeAmount = "";
                                int colorId = ColorResources.green;
                                if (ibftResponse.data.feeAmount > 0) {
                                    colorId = ColorResources.colorTextPrimary;
                                    feeAmount = AppHelper.appendFormattedNumberToString(moneyFormat, ibftResponse.data.feeAmount, new StringBuilder(), "");
                                }
                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", feeAmount, colorId, typeface));

                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftRequest.transferContent, ColorResources.colorTextPrimary, typeface));
                            } else {
                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", AppHelper.appendFormattedNumberToString(moneyFormat, amountToPay, new StringBuilder(), ""), ColorResources.colorBlue, typeface));
                                int colorId = ColorResources.green;
                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", "", colorId, typeface));

                                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", content, ColorResources.colorTextPrimary, typeface));
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Recomputes whether the confirm button may be used. It reloads the balance of the current
     * source, derives the minimum and maximum from the fee tables, and then checks the balance
     * first and the limits second. Each branch that decides the outcome returns early.
     * Long.valueOf requires amountText to be digit text.
     */
    public final void updateLimits(){
        // Only source types 1 and 5 reload the balance. Any other type keeps the existing
        // amountText.
        if (sendWalletType == 1){
            amountText = SessionManager2.getInstance(getContext()).getAvailableBalancePrepaid();
        }
        else if (sendWalletType == 5){
            amountText = SessionManager2.getInstance(getContext()).getAvailableBalanceMM();
        }

        if (transferType == 1 || transferType == 2){
            // Bank types search transactionFeesA for the entry with bank id 164 whose wallet
            // account type equals the source type. That entry supplies the per-transaction limits.
            for(TransactionFee fee : AppConstants.transactionFeesA){
                if (fee.getBankId() == 164 && fee.getWalletAccountType() == sendWalletType){
                    // An entry is skipped when its level or the session level is null, instead of
                    // being compared.
                    if (fee.getWalletLevel() == null || SessionManager2.getInstance(getContext()).getWalletLevel2() == null){
                        continue;
                    }
                    // The first case-insensitive level match sets both limits and ends the search.
                    // When nothing matches, the earlier minTransfer and maxTransfer stay in place.
                    if (fee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getContext()).getWalletLevel2())){
                        minTransfer = (fee.getMinTransferIbftPerTrans());
                        maxTransfer = (fee.getMaxTransferIbftPerTrans());
                        break;
                    }
                }
            }
        }else{
            // limits of the sending wallet replace the current ones
            for(TransactionFee fee : AppConstants.transactionFeesB){
                // The first entry whose level matches the session level and whose account type
                // equals the source type supplies the limits. A getter that throws after the
                // maximum has been set leaves the new maximum with the old minimum.
                if (SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel()) &&
                        fee.getWalletAccountType() == sendWalletType){
                    try{
                        maxTransfer = fee.getMaxTransferPerTrans();
                        minTransfer = (fee.getMinTransferPerTrans());
                    }
                    catch (Exception e){}
                    break;
                }
            }
            // limits of the receiving wallet narrow them further
            int minTranReceive = -1;
            int maxTranReceive = -1;
            // Receiver limits are read only when the receiving type is above 0 and the receiver
            // level is known. A value of -1 means no receiver entry was found.
            if (receiveWalletType > 0 && !TextUtils.isEmpty(receiverLevel)){
                for(TransactionFee fee : AppConstants.transactionFeesB){
                    if (receiverLevel.equalsIgnoreCase(fee.getWalletLevel()) &&
                            fee.getWalletAccountType() == receiveWalletType){
                        try{
                            maxTranReceive = fee.getMaxTransferPerTrans();
                            minTranReceive = (fee.getMinTransferPerTrans());
                        }
                        catch (Exception e){}
                        break;
                    }
                }
            }

            // Takes the stricter of the sender and receiver values, and only where the receiver
            // value is positive. For example, a sender range of 10,000 to 20,000,000 and a
            // receiver range of 50,000 to 5,000,000 give 50,000 to 5,000,000. A sender maximum of
            // -1 stays -1 after Math.min.
            if (maxTranReceive > 0) {
                maxTransfer = Math.min(maxTranReceive, maxTransfer);
            }
            if (minTranReceive > 0) {
                minTransfer = Math.max(minTranReceive, minTransfer);
            }
        }

        // A balance that covers the total enables the button, but the limit checks below can still
        // disable it. For example, a balance of 1,000,000 and a total of 503,300 pass this step.
        if (Long.valueOf(amountText) >= amountToPay){
            confirmButton.setEnable(true);
        }
        else{
            // For an uncovered total, source 1 shows the min/max warning with empty text and
            // source 5 shows the Mobile Money balance message. Both disable the button and return.
            // Any other source type falls through to the limit checks.
            if (sendWalletType == 1){
                guideWarning.setVisibility(View.GONE);
                guideWarning.setTextTittle("");
                minMaxWarning.setText("");
                minMaxWarning.setVisibility(View.VISIBLE);
                confirmButton.setEnable(false);
                return;
            }
            else if (sendWalletType == 5){
                guideWarning.setVisibility(View.GONE);
                minMaxWarning.setText("Số dư Mobile Money của bạn không đủ để chuyển tiền. Vui lòng chọn nguồn tiền khác.");
                minMaxWarning.setVisibility(View.VISIBLE);
                confirmButton.setEnable(false);
                return;
            }
        }

        // Checks the minimum first. For example, a minimum of 50,000 and a total of 30,000 show
        // "…Mobile Money là 50,000" and disable the button. When the minimum passes and no maximum
        // is set, the views keep the state left by the balance check.
        if (minTransfer > 0) {
            if (amountToPay < minTransfer) {
                guideWarning.setVisibility(View.GONE);
                minMaxWarning.setVisibility(View.VISIBLE);
                StringBuilder builder = AppHelper.newBuilderFromString("Số tiền tối thiểu của Mobile Money là ");
                minMaxWarning.setText(AppHelper.appendFormattedNumberToString(moneyFormat, minTransfer, builder, ""));
                confirmButton.setEnable(false);
                return;
            } else if (maxTransfer > 0){
                if (amountToPay > maxTransfer){
                    guideWarning.setVisibility(View.GONE);
                    minMaxWarning.setVisibility(View.VISIBLE);
                    minMaxWarning.setText("Số tiền chuyển vượt quá hạn mức giao dịch của nguồn tiền hiện tại.");
                    confirmButton.setEnable(false);
                    return;
                }else{
                    minMaxWarning.setVisibility(View.GONE);
                    guideWarning.setVisibility(View.GONE);
                    confirmButton.setEnable(true);
                    return;
                }
            }
        } else {
            // With no positive minimum, only the maximum is checked. When both values are 0 or
            // less, nothing here changes the button.
            if (maxTransfer > 0) {
                if (amountToPay > maxTransfer) {
                    guideWarning.setVisibility(View.GONE);
                    minMaxWarning.setVisibility(View.VISIBLE);
                    minMaxWarning.setText("Số tiền chuyển vượt quá hạn mức giao dịch của nguồn tiền hiện tại.");
                    confirmButton.setEnable(false);
                    return;
                } else {
                    minMaxWarning.setVisibility(View.GONE);
                    guideWarning.setVisibility(View.GONE);
                    confirmButton.setEnable(true);
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a preliminary balance before any view exists. Unless the session wallet level is
        // "5", the prepaid balance replaces the general one when it is present. updateLimits later
        // reloads the balance for sources 1 and 5.
        amountText = SessionManager2.getInstance(getContext()).getAvailableBalance2();
        if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).getWalletLevel2() != null){
            if (!SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("5")){
                if (SessionManager2.getInstance(getContext()).getAvailableBalancePrepaid() != null){
                    amountText = SessionManager2.getInstance(getContext()).getAvailableBalancePrepaid();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only once. If the fragment's view is created again, the cached rootView
        // is returned with its rows, listeners and field values unchanged.
        if(rootView == null) {
            loadingDialog = new LoadingDialog(getContext());
            SessionManager2 session = SessionManager2.getInstance(getContext());

            rootView = inflater.inflate(LayoutRes.fragment_transfer_ibft_detail, container, false);
            Bundle bundle = getArguments();

            // Loads the Roboto typeface from the app assets for every summary row. If removing
            // diacritics from the username throws, the raw username stays as the sender name.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
            String username = session.getUsername();
            senderName = username;
            try{
                senderName = WalletUtils.removeDiacritics(username);
            }catch (Exception e){

            }

            // Bundle.getInt returns 0 for a missing "type" key, and 0 takes the wallet branch.
            // That branch needs the "contact" argument, because the contact's phone number and
            // level are read immediately.
            transferType = bundle.getInt("type");
            if (transferType == 1 || transferType == 2){
                ibftRequest = (CheckActiveFundTransferIbftRequest) bundle.getSerializable("request");
                ibftResponse = (CheckActiveFundTransferIbftResponse) bundle.getSerializable("response");
                isSaveRecent = bundle.getBoolean("isSaveRecent");
                transferBank = bundle.getParcelable("bank");
            }else{
                contact = (UIV3Contacts) bundle.getSerializable("contact");
                amountToPay = getArguments().getInt("sumAmount");
                content = getArguments().getString("content");
                walletAccount = getArguments().getString("walletAccount");
                // A contact without a phone number is stored as an empty string, so the
                // transaction and the intent extras never receive null from this field.
                contactPhone = contact.getContactPhoneNumber() == null ? "" : contact.getContactPhoneNumber();
                receiverLevel = contact.getWalletLevel();
            }
            // Read for both paths. A missing key gives 0, which matches neither balance branch in
            // updateLimits nor either card setup below.
            sendWalletType = bundle.getInt("sendWalletAccountType");
            receiveWalletType = bundle.getInt("receiveWalletAccountType");
            minMaxWarning = rootView.findViewById(ViewIds.checkWarningView);
            // The warning's action opens source selection, so the user can switch to a source
            // whose limits fit the total.
            minMaxWarning.setWarning("Số tiền chuyển vượt quá hạn mức giao dịch của nguồn tiền hiện tại.", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMoneySource();
                }
            });
            UIV3NavigationBar naviBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.navigation);
            naviBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            // For bank types the total starts as the transfer amount plus the fee returned by the
            // check.
            if (transferType == 1 || transferType == 2) {
                CheckActiveFundTransferIbftData data = ibftResponse.data;
                amountToPay = (int) (ibftRequest.getTransferAmount() + data.feeAmount);
            } else {
                naviBar.setTittle("Xác Nhận Chuyển Tiền");
            }
            naviBar.setTittle("Xác Nhận Chuyển Tiền");

            confirmButton = (UIV3PaymentConfirmButton) rootView.findViewById(ViewIds.button_continue);
            // The button starts out enabled. updateLimits, called from onResume, later enables or
            // disables it from the balance and the limits.
            confirmButton.setMoneyAndButtonEnabled("Chuyển Tiền", AppHelper.appendFormattedNumberToString(moneyFormat, amountToPay, new StringBuilder(), ""), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (transferType == 1 || transferType == 2){
                        // Built on the first tap from the check request and response plus the
                        // current sender name and source type. Later taps, including retries after
                        // an OTP screen, resend the same object.
                        if (transferRequest == null){
                            transferRequest = new TransferIbftRequest();
                            transferRequest.setReceiveAcc(ibftRequest.receiveAcc);
                            transferRequest.setReceiveBankCode(ibftResponse.data.getReceiveBankCode());
                            transferRequest.setReceiveType(ibftRequest.getReceiveType());
                            transferRequest.setSendWalletId(ibftRequest.getSendWalletId());
                            transferRequest.setSendWalletUserId(ibftRequest.getSendWalletUserId());
                            transferRequest.setSendPhoneNumber(ibftRequest.getSendPhoneNumber());
                            transferRequest.setSendName(senderName);
                            transferRequest.setReceiveName(ibftResponse.data.receiveFullName);
                            transferRequest.setTransferContent(ibftRequest.getTransferContent());
                            transferRequest.setTransferAmount(ibftRequest.getTransferAmount());
                            transferRequest.setBankId(ibftRequest.getBankId());
                            String receiveBankName = ibftResponse.data.receiveBankName;
                            // The receiving bank name is set only when the response carries one.
                            // Otherwise the request keeps its default for that field.
                            if (receiveBankName != null){
                                transferRequest.setReceiveBankName(receiveBankName);
                            }
                            transferRequest.setSendWalletAccountType(sendWalletType);
                            // The OTP id and value are empty on this send. When the server
                            // requires an OTP, the TransferOtpFragment opened by onSuccess takes
                            // the flow from there.
                            transferRequest.setOtpId("");
                            transferRequest.setOtpValue("");
                        }
                        JsonUtils.sendRequest(transferRequest, getActivity(), new TransferIbftListener() {
                            @Override
                            public void onFailure(TransferIbftResponse response) {
                                // Each failure branch first tries to refresh the stored balance
                                // from the response data and ignores any exception. Most branches
                                // then open ActivityPaymentResult with paymentResult false and a
                                // reason. The session codes and code "235" show dialogs instead.
                                if (response != null){

                                    if (response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("51")
                                            || response.getErrorCode().equalsIgnoreCase("93") || response.getErrorCode().equalsIgnoreCase("98"))){
                                        Intent intent = null;
                                        try{
                                            app.common.log.WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                                        }catch (Exception e){}
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("paymentResult", false);
                                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                                        intent.putExtra("paymentType", "WALLET");
                                        intent.putExtra("type", transferType);
                                        intent.putExtra("bank", transferBank);
                                        intent.putExtra("reason", getString(StringIds.text_alert_cskh_error));
                                        startActivity(intent);
                                    }else if ("112".equalsIgnoreCase(response.getErrorCode()) || "111".equalsIgnoreCase(response.getErrorCode()) || "900".equalsIgnoreCase(response.getErrorCode())){
                                        try{
                                            app.common.log.WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                                        }catch (Exception e){}
                                        SessionManager2.getInstance(getContext()).setLoggedIn(false);
                                        app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                                    }
                                    else if ("235".equalsIgnoreCase(response.getErrorCode())){
                                        try{
                                            app.common.log.WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                                        }catch (Exception e){}
                                        // Builds a three-part message. Its first and second parts
                                        // carry clickable links, and its third part is plain
                                        // primary-colored text.
                                        String notAuthMsg = "Định danh Online";
                                        SpannableString span0 = new SpannableString(AppHelper.concatTwoStrings("", notAuthMsg));
                                        // The fixed offsets 9 and 10 here, and 6 and 7 in span1,
                                        // assume the exact text returned by concatTwoStrings.
                                        // Changing either string requires moving these offsets.
                                        span0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        span0.setSpan(AppHelper.applySpanAndCreateUnderline(span0, new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 10, span0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Tapping the first link dismisses resultDialog and starts
                                        // PrepaidInfoTask with the session wallet id, user id and
                                        // phone. resultDialog is assigned further down, before the
                                        // dialog is shown.
                                        span0.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                resultDialog.dismiss();
                                                prepaidTask = new PrepaidInfoTask(SessionManager2.getInstance(getContext()).getWalletId(),SessionManager2.getInstance(getContext()).getUserId(), SessionManager2.getInstance(getContext()).getPhone());
                                                prepaidTask.execute();
                                            }
                                        }, 9, span0.length(), 33);

                                        String ilinkMsg = "";
                                        SpannableString span1 = new SpannableString(AppHelper.concatTwoStrings(" hoặc ", ilinkMsg));
                                        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        span1.setSpan(AppHelper.applySpanAndCreateUnderline(span1, new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 7, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        span1.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                // Tapping the second link dismisses resultDialog and
                                                // opens ListBankWalletActivity.
                                                resultDialog.dismiss();
                                                Intent intent = new Intent(getContext(), ListBankWalletActivity.class);
                                                startActivity(intent);
                                            }
                                        }, 6, span1.length(), 33);

                                        String message = " để có thể sử dụng ví.";

                                        SpannableString span2 = new SpannableString(message);
                                        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary)),0, span2.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                                        dialog.setTitle("");
                                        dialog.setMessage(TextUtils.concat(span0, span1, span2));
                                        dialog.buttonView.setText(app.text.StringUtils.format(""));
                                        dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                        dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new NestedNoOpClickListener()));
                                        // Stored in the field so the link handlers above can
                                        // dismiss this dialog when a link is tapped.
                                        resultDialog = dialog;
                                        resultDialog.show();
                                    }else if ("267".equalsIgnoreCase(response.getErrorCode())){
                                        Intent intent = null;
                                        try{
                                            app.common.log.WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                                        }catch (Exception e){}
                                        // For code "267" the reason is the server's description,
                                        // or the busy text when it is empty. This result screen
                                        // also receives the source type.
                                        String err = response.getErrorDescription();
                                        if (TextUtils.isEmpty(err)){
                                            err = "Hệ thống đang bận, vui lòng thử lại!";
                                        }
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("paymentResult", false);
                                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                                        intent.putExtra("paymentType", "WALLET");
                                        intent.putExtra("type", transferType);
                                        intent.putExtra("sendWalletAccountType", sendWalletType);
                                        intent.putExtra("bank", transferBank);
                                        intent.putExtra("reason", err);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = null;
                                        try{
                                            app.common.log.WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                                        }catch (Exception e){}
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("paymentResult", false);
                                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                                        intent.putExtra("paymentType", "WALLET");
                                        intent.putExtra("type", transferType);
                                        intent.putExtra("bank", transferBank);
                                        // Any other code uses mainResponseMessages. A code missing
                                        // from the table falls back to the text_alert_system_error
                                        // string.
                                        String err = AppConstants.mainResponseMessages.get(response.getErrorCode());
                                        if (err == null){
                                            intent.putExtra("reason", getString(StringIds.text_alert_system_error));
                                        }else{
                                            intent.putExtra("reason", err);
                                        }
                                        startActivity(intent);
                                    }
                                }else{
                                    // A null response opens the failure screen with the generic
                                    // system error, without touching the stored balance.
                                    Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("paymentResult", false);
                                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                                    intent.putExtra("paymentType", "WALLET");
                                    intent.putExtra("type", transferType);
                                    intent.putExtra("bank", transferBank);
                                    intent.putExtra("reason", getString(StringIds.text_alert_system_error));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onSuccess(TransferIbftResponse response) {
                                TransferIbftResponseData data = response.data;
                                // A missing OTP id means the transfer needs no OTP. The id counts
                                // as missing when it is null, empty or the literal text "null".
                                if (data.getOtpId() == null || "".equalsIgnoreCase(data.getOtpId()) || data.getOtpId().equals("null")) {
                                    try{
                                        app.common.log.WalletUtils.updateBalanceFromPayment(data.getAvailableBalance());
                                    }catch (Exception e){}
                                    Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                                    intent.putExtra("paymentType", "WALLET");
                                    intent.putExtra("sendWalletAccountType", sendWalletType);
                                    // Both request and response pairs, the save-recent flag and
                                    // the bank go to the result screen. The remaining balance
                                    // comes from the session after updateBalanceFromPayment has
                                    // run.
                                    intent.putExtra("request", ibftRequest);
                                    intent.putExtra("response", ibftResponse);
                                    intent.putExtra("requestTransfer", transferRequest);
                                    intent.putExtra("responseTransfer", response);
                                    intent.putExtra("isSaveRecent", isSaveRecent);
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("bank", transferBank);
                                    intent.putExtra("time", WalletUtils.formatDateTime(WalletUtils.currentTimestamp()));
                                    intent.putExtra("remainBalance", SessionManager2.getInstance(getContext()).getAvailableBalance2());
                                    startActivity(intent);
                                } else {
                                    // With retryCount at 0, 1 and 2, each OTP response opens a new
                                    // OTP screen and increments the count. The fourth OTP response
                                    // shows this dialog instead.
                                    if (retryCount >= 3){
                                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                                        dialog.setTitle("");
                                        TextView messageView = dialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("");
                                        }
                                        dialog.buttonView.setText(app.text.StringUtils.format(""));
                                        dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                        dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The dialog's button closes the whole hosting
                                                // activity rather than only this fragment.
                                                getActivity().finish();
                                            }
                                        }));
                                        dialog.show();
                                    }
                                    else{
                                        retryCount++;
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("request", ibftRequest);
                                        bundle.putSerializable("response", ibftResponse);
                                        bundle.putSerializable("requestTransfer", transferRequest);
                                        bundle.putSerializable("responseTransfer", response);
                                        bundle.putString("paymentType", "WALLET");
                                        bundle.putBoolean("isWallet", true);
                                        bundle.putBoolean("isSaveRecent", isSaveRecent);
                                        bundle.putInt("type", transferType);
                                        bundle.putInt("sendWalletAccountType", sendWalletType);
                                        bundle.putParcelable("bank", transferBank);
                                        // add, not replace, puts the OTP fragment on top of this
                                        // one and records it on the back stack. Going back returns
                                        // to this fragment with its cached rootView.
                                        Fragment fragment = new TransferOtpFragment();
                                        fragment.setArguments(bundle);
                                        androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.addToBackStack((String) null);
                                        fragmentTransaction.add(ViewIds.fragment, fragment, null);
                                        fragmentTransaction.commit();
                                    }
                                }
                            }
                        });
                    }else{
                        // Wallet types build a Transaction and send it through TransactionTask. If
                        // the content argument is null or empty, a default description is used.
                        Transaction transaction = new Transaction();
                        String des = "Chuyển tiền từ ví sang ví";
                        if (content != null && !content.equals("")) {
                            des = content;
                        }
                        // The transaction id is the current time in milliseconds, so each tap
                        // creates a new id.
                        transaction.setTransactionId(System.currentTimeMillis() + "");
                        transaction.setAccount(contactPhone);
                        transaction.setDescription(des);
                        transaction.setAmount(amountToPay);
                        transaction.setFeePaid("1");
                        transaction.setType("0");
                        transaction.setSendWalletId(SessionManager2.getInstance(getActivity()).getWalletId());
                        // Long.parseLong requires the session user id to be numeric text.
                        // Otherwise it throws before the task starts.
                        transaction.setSendWalletUserId(Long.parseLong(SessionManager2.getInstance(getActivity()).getUserId()));
                        transaction.setReceiveWalletId(0L);
                        transaction.setReceiveWalletUserId(0L);
                        transaction.setOtpTransferId("");
                        transaction.setOtpValue("");
                        transaction.setSendPhoneNumber(session.getPhone());
                        transaction.setSendWalletAccountType(sendWalletType);
                        transaction.setReceiveWalletAccountType(receiveWalletType);
                        // Each tap creates and executes a new task, and a running task does not
                        // block a second tap.
                        TransactionTask task = new TransactionTask(transaction);
                        task.execute();
                    }
                }
            });

            confirmButton.setMoneyTitle("");
            guideWarning = (UIV3GuideWarningWith2Button) rootView.findViewById(ViewIds.bottom_guide);
            // The first guide button opens CashInActivity with "processingPayment". The second
            // opens source selection.
            guideWarning.setTexts("",
                    "",
                    "",
                    new UIV3GuideWarningWith2Button.ButtonActionListener() {
                        @Override
                        public void onFirstButtonClick() {
                            Intent intent = new Intent(getContext(), CashInActivity.class);
                            intent.putExtra("processingPayment", true);
                            // Android treats a negative request code like startActivity, so no
                            // result comes back. The balance is picked up again when onResume
                            // calls updateLimits.
                            startActivityForResult(intent, -1);
                        }

                        @Override
                        public void onSecondButtonClick() {
                            selectMoneySource();
                        }
                    });
            // Hidden at first. The session checks below decide whether the guide buttons are
            // shown.
            guideWarning.hideButtons();

            // confirmButton and guideWarning, which validateAmount uses, are assigned above this
            // call. The later checks in updateLimits override its result.
            validateAmount();

            moneySourceCard = (UIV3MoneySourceCard) rootView.findViewById(ViewIds.money_source_card);
            // The card is filled only for sources 1 and 5. Both Long.parseLong calls require the
            // session balances to be digit text.
            if (sendWalletType == 1) {
                moneySourceCard.setMoneySourceSimple("", "", moneyFormat.format(Long.parseLong(session.getAvailableBalancePrepaid())) + "", null, DrawableResources.ic_wallet_my_wallet);
                moneySourceCard.hideExtras();
            }else if (sendWalletType == 5){
                moneySourceCard.setMoneySourceSimple(
                        "Mobile Money", "",
                        moneyFormat.format(Long.parseLong(session.
                                getAvailableBalanceMM())) + "",
                        null,
                        DrawableResources.ic_wallet_prepaid
                );
                moneySourceCard.hideExtras();
            }

            moneySourceCard.setChangeOnClick(new ActivityPaymentConfirm.ConfirmCallback() {
                @Override
                public void onClick() {
                    selectMoneySource();
                }
            });

            // Without Mobile Money, the change and guide buttons appear only when
            // AppConstants.mmCcbsResponse is set. With Mobile Money, status 9 hides them and every
            // other status shows them.
            if (!session.hasMM()) {
                if (AppConstants.mmCcbsResponse == null) {
                    moneySourceCard.hideChangeButton();
                    guideWarning.hideButtons();
                }
                else
                {
                    moneySourceCard.showChangeButton();
                    guideWarning.showButtons();
                }
            }
            else
            {
                if (session.getStatusMM() == 9) {
                    moneySourceCard.hideChangeButton();
                    guideWarning.hideButtons();
                } else {
                    moneySourceCard.showChangeButton();
                    guideWarning.showButtons();
                }
            }
            // Runs after the rules above, so an account status other than 1 hides both sets of
            // buttons whatever those rules decided.
            if (session.getStatus() != 1) {
                moneySourceCard.hideChangeButton();
                guideWarning.hideButtons();
            }

            // The min/max warning view is shown only when Mobile Money exists and both statuses
            // equal 1. Otherwise it is hidden.
            if (session.hasMM() && session.getStatusMM() == 1 && session.getStatus() == 1){
                minMaxWarning.show();
            }else{
                minMaxWarning.hide();
            }

            inputLayout = rootView.findViewById(ViewIds.lnInput);
            // The rows start with the receiver: a bank code or bank name, then the full name, then
            // the account, masked for type 1 and in full for type 2.
            if (transferType == 1) {
                if (transferBank != null && transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", transferBank.bank.code, ColorResources.colorTextPrimary, typeface));
                } else {
                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveBankName, ColorResources.colorTextPrimary, typeface));
                }

                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveFullName, ColorResources.colorTextPrimary, typeface));

                String receiverAcc = ibftRequest.receiveAcc;
                // Shows only the last four characters behind "**** ". For example, 9704001234 is
                // shown as "**** 1234".
                receiverAcc = "**** " + receiverAcc.substring(receiverAcc.length() - 4);
                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", receiverAcc, ColorResources.colorTextPrimary, typeface));
            } else if (transferType == 2) {

                if (transferBank != null && transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", transferBank.bank.code, ColorResources.colorTextPrimary, typeface));
                } else {
                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveBankName, ColorResources.colorTextPrimary, typeface));
                }

                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftResponse.data.receiveFullName, ColorResources.colorTextPrimary, typeface));

                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftRequest.receiveAcc, ColorResources.colorTextPrimary, typeface));
            }
            else{
                // For wallet contacts, the name row appears only when the name is non-empty. The
                // phone number is always shown, grouped by formatNumberGrouped.
                if (!TextUtils.isEmpty(contact.getContactsName())) {
                    inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", contact.getContactsName(), ColorResources.colorTextPrimary, typeface));
                }

                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", app.common.log.WalletUtils.formatNumberGrouped(contact.getContactPhoneNumber()), ColorResources.colorTextPrimary, typeface));
            }

            // For bank types the rows continue with the transfer amount in blue, the fee (empty
            // and green when it is 0 or less) and the transfer content.
            if (transferType == 1 || transferType == 2) {
                String moneyToShow = moneyFormat.format(ibftRequest.getTransferAmount()) + "";
                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", moneyToShow, ColorResources.colorBlue, typeface));

                String feeAmount = "";
                int colorId = ColorResources.green;
                if (ibftResponse.data.feeAmount > 0) {
                    colorId = ColorResources.colorTextPrimary;
                    feeAmount = AppHelper.appendFormattedNumberToString(moneyFormat, ibftResponse.data.feeAmount, new StringBuilder(), "");
                }
                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", feeAmount, colorId, typeface));

                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", ibftRequest.transferContent, ColorResources.colorTextPrimary, typeface));
            }
            else{
                // For wallet transfers the rows continue with the total in blue, an empty green
                // fee row and the content text.
                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "",
                        AppHelper.appendFormattedNumberToString(moneyFormat, amountToPay, new StringBuilder(), ""), ColorResources.colorBlue, typeface));
                int colorId = ColorResources.green;
                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", "", colorId, typeface));

                inputLayout.addView(WalletUtils.createLabelValueRow(getContext(), "", content, ColorResources.colorTextPrimary, typeface));
            }

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the balance and the limits on every resume, for example after returning from
        // cash-in or from an OTP screen.
        updateLimits();
    }

    /**
     * Sends a wallet-to-wallet Transaction off the main thread. onPostExecute opens the success
     * screen, an OTP fragment, a dialog or a failure screen, depending on the error code and the
     * OTP id.
     */
    public class TransactionTask extends AsyncTask<String, String, Result> {

        public final TransferConfirmFragment fragment = TransferConfirmFragment.this;
        public final Transaction transaction;
        /**
         * The task creates its own loading dialog, separate from the fragment's loadingDialog, and
         * both onPostExecute and onCancelled dismiss it.
         */
        public LoadingDialog loadingDialog;

        public TransactionTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        @Override
        protected Result doInBackground(String... params) {
            Result result = null;
            WalletService serviceNew = new WalletService();
            // WalletService.transfer runs on the background thread, and its Result (which may be
            // null) is passed to onPostExecute.
            result = serviceNew.transfer(transaction);
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            // A null result or a null error code falls through to the generic failure screen at
            // the end.
            if (result != null && result.getErrorCode() != null) {
                loadingDialog.dismiss();
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    // Code "00" without an OTP id is a finished transfer. The OTP id counts as
                    // missing when it is null, empty or the literal text "null", the same test as
                    // the bank path.
                    if (result.getOtpId() == null || "".equalsIgnoreCase(result.getOtpId()) || result.getOtpId().equals("null")) {
                        try {
                            app.common.log.WalletUtils.updateBalanceFromPayment(result.getData());
                        } catch (Exception e) {
                        }
                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        // The success screen receives the total, both accounts, the content, the
                        // contact, the source type, the current time and the refreshed session
                        // balance.
                        intent.putExtra("sumAmount", amountToPay);
                        intent.putExtra("sendAccount", walletAccount);
                        intent.putExtra("receiveAccount", (contactPhone));
                        intent.putExtra("content", content);
                        intent.putExtra("contact", contact);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("sendWalletAccountType", sendWalletType);
                        intent.putExtra("time", WalletUtils.formatDateTime(WalletUtils.currentTimestamp()));
                        intent.putExtra("remainBalance", SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                        startActivity(intent);
                    } else {
                        // Shares retryCount with the bank path, so OTP screens opened on either
                        // path count toward the same limit of three.
                        if (retryCount < 3) {
                            retryCount++;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("transaction", transaction);
                            bundle.putString("phoneNumber", walletAccount);
                            bundle.putString("otpId", result.getOtpId());
                            bundle.putInt("sumAmount", amountToPay);
                            bundle.putString("content", content);
                            bundle.putSerializable("receivePhone", contactPhone);
                            bundle.putSerializable("contact", contact);
                            bundle.putInt("sendWalletAccountType", sendWalletType);
                            bundle.putInt("receiveWalletAccountType", receiveWalletType);
                            Fragment fragment = new TransferOtpFragment();
                            fragment.setArguments(bundle);
                            androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack((String) null);
                            fragmentTransaction.add(ViewIds.fragment, fragment, null);
                            fragmentTransaction.commit();
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("");
                            }
                            dialog.buttonView.setText(app.text.StringUtils.format(""));
                            dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                            // When the limit is reached, the dialog's button runs
                            // OtpLimitClickListener, which receives this task.
                            dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new OtpLimitClickListener(this)));
                            dialog.show();
                        }
                    }
                }
                else {
                    Intent intent = null;
                    // Session codes mark the user logged out and show the session-expired dialog,
                    // as on the bank path.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")){
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    }
                    else if (result.getErrorCode().equalsIgnoreCase("235")){
                        String notAuthMsg = "Định danh Online";
                        SpannableString span0 = new SpannableString(AppHelper.concatTwoStrings("", notAuthMsg));
                        span0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span0.setSpan(AppHelper.applySpanAndCreateUnderline(span0, new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 10, span0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Builds the same three-part message as the bank path, but the links are
                        // the ConnectWalletSpan and ListBankSpan classes built with this task. The
                        // offsets are the same as there.
                        span0.setSpan(new ConnectWalletSpan(this), 9, span0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String ilinkMsg = "";
                        SpannableString span1 = new SpannableString(AppHelper.concatTwoStrings(" hoặc ", ilinkMsg));
                        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span1.setSpan(AppHelper.applySpanAndCreateUnderline(span1, new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 7, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span1.setSpan(new ListBankSpan(this), 6, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String message = " để có thể sử dụng ví.";
                        SpannableString span2 = new SpannableString(message);
                        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary)),0, span2.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        dialog.setMessage(TextUtils.concat(span0, span1, span2));
                        dialog.buttonView.setText(app.text.StringUtils.format(""));
                        dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new NoopClickListenerThree()));
                        resultDialog = dialog;
                        resultDialog.show();
                    }
                    else if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51")
                            || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))){
                        // Codes "51", "93" and "98" open the failure screen with the
                        // text_alert_cskh_error string as the reason.
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", transferType);
                        intent.putExtra("contact", contact);
                        intent.putExtra("reason", getString(StringIds.text_alert_cskh_error));
                        startActivity(intent);
                    }else {
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", transferType);
                        intent.putExtra("contact", contact);
                        // Other codes use the message table, falling back to the generic system
                        // error string.
                        String err = AppConstants.mainResponseMessages.get(result.getErrorCode());
                        if (err == null){
                            intent.putExtra("reason", getString(StringIds.text_alert_system_error));
                        }else{
                            intent.putExtra("reason", err);
                        }
                        startActivity(intent);
                    }
                }
            } else {
                // A missing result or a missing code dismisses the loading dialog and opens the
                // failure screen with the generic system error.
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", transferType);
                intent.putExtra("contact", contact);
                intent.putExtra("reason", getString(StringIds.text_alert_system_error));
                startActivity(intent);
            }
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fetches the user's verification info and opens IdentificationFragment on the page chosen
     * from the session wallet level. It is started from the identification link in the code "235"
     * dialog on the bank path.
     */
    public class PrepaidInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        public final long walletId;
        public final String walletUserId;
        public final String phoneNumber;

        public PrepaidInfoTask(long walletId, String walletUserId, String phoneNumber) {
            this.walletId = walletId;
            this.walletUserId = walletUserId;
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            // Uses the fragment's loadingDialog, which onCreateView creates, so the task must not
            // run before the view exists.
            loadingDialog.show();
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrePaidCardInfoResult resultData = null;
            PrepaidCardService cardInfoService = new PrepaidCardService();
            UploadFileRequest request = new UploadFileRequest();
            // The request gets the wallet id and user id through the AppHelper helpers, and the
            // phone number is set afterwards.
            AppHelper.fillUploadRequest(AppHelper.setWalletIdAndNewBuilder(request, walletId), walletUserId, "", request);
            request.setPhoneNumber(phoneNumber);
            // Any exception from the service leaves resultData null, which onPostExecute answers
            // with the busy-message dialog.
            try {
                resultData = cardInfoService.getVerifyUserInfo(request);
            }
            catch (Exception e) {

            }
            return resultData;
        }

        @Override
        protected void onCancelled() {
            // Clears the fragment's reference so a later tap on the link creates a fresh task.
            prepaidTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(PrePaidCardInfoResult result) {
            prepaidTask = null;
            loadingDialog.dismiss();
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();

                    // Maps the wallet level to the starting page: "1" or "2" gives 0, "3" or "4"
                    // gives 1, and any other level or a null level gives 2. For example, level "3"
                    // opens page 1.
                    int position = 1;
                    if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).getWalletLevel2() != null) {
                        if (SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("2")){
                            position = 0;
                        }
                        else if (SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("4")){
                            position = 1;
                        }
                        else{
                            position = 2;
                        }
                    } else {
                        position = 2;
                    }

                    // In this branch the page extras are added only together with non-null data.
                    // With null data the fragment gets an empty bundle.
                    if (result.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", position);
                            bundle.putInt("FRAGMENT_POSITION", position);
                        }catch (Exception e){
                        }
                    }
                    fragment.setArguments(bundle);

                    androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                } else {
                    // A non-"00" code still opens IdentificationFragment, with the page extras but
                    // without any prepaid data.
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int position = 1;
                    if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).getWalletLevel2() != null) {
                        if (SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("2")){
                            position = 0;
                        }
                        else if (SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager2.getInstance(getContext()).getWalletLevel2().equalsIgnoreCase("4")){
                            position = 1;
                        }
                        else{
                            position = 2;
                        }
                    } else {
                        position = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", position);
                    bundle.putInt("FRAGMENT_POSITION", position);
                    fragment.setArguments(bundle);

                    androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                }
            } else {
                // With no result or no code, a dialog shows the busy message and its button runs
                // BlankClickListener.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.buttonView.setText(app.text.StringUtils.format(""));
                dialog.buttonView.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new BlankClickListener()));
                dialog.show();
            }
        }
    }
}

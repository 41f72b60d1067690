package app.wallet.api;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import java.text.SimpleDateFormat;

import app.util.AppHelper;
import app.util2.WalletUtils;

/**
 * Sends the OTP the bank texted for a cash-in back to the wallet server, which confirms it with the
 * bank; the reply is the bank's result (balance, partner ids).
 */
public class OtpValidator {

    public OtpBankResult validate(String otp, String cusCode, String amount, CashIn cashIn, WalletBankCustom bankCustom) {
        String result = "";
        String url = WalletUtils.serverUrl("rest/wallet/v2.0.0/transaction/validateOtpCashIn");
        String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        String transactionId = cashIn != null ? cashIn.getTransactionId() : "";
        String partnerTransactionId = cashIn != null ? cashIn.getTransactionIdToPartner() : "";
        long bankAccountId = bankCustom != null ? bankCustom.getId() : 0L;

        StringBuilder workBuilder = new StringBuilder();
        workBuilder.append(bankAccountId).append("|")
                .append(cusCode).append("|")
                .append(amount).append("|")
                .append(transactionId).append("|")
                .append(partnerTransactionId).append("|")
                .append(otp);
        String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendThreeAndCreateHidingUtil(workBuilder, "|", requestDate, "|"), workBuilder);

        try {
            workBuilder = new StringBuilder();
            workBuilder.append("bankAccountId=").append(bankAccountId);
            workBuilder.append("&cusCode=").append(WalletUtils.urlEncode("" + cusCode, "UTF-8"));
            workBuilder.append("&amount=").append(WalletUtils.urlEncode("" + amount, "UTF-8"));
            workBuilder.append("&transactionId=").append(WalletUtils.urlEncode("" + transactionId, "UTF-8"));
            workBuilder.append("&referenceTransactionIdToPartner=").append(WalletUtils.urlEncode("" + partnerTransactionId, "UTF-8"));
            workBuilder.append("&otpValue=").append(WalletUtils.urlEncode("" + otp, "UTF-8"));
            workBuilder.append("&requestDate=").append(WalletUtils.urlEncode(requestDate, "UTF-8"));
            workBuilder.append("&secureCode=").append(WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            result = WalletUtils.postRequest(url, workBuilder.toString());
        } catch (Exception e) {
            Log.e("OtpValidator", "" + e.getMessage());
        }
        return (OtpBankResult) AppHelper.fromJson(result, OtpBankResult.class);
    }
}

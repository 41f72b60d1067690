/*
 * Reads, creates and updates a wallet's OTP settings on the rest/wallet/v2.0.0/ service. Each
 * method joins its arguments and a yyyyMMddHHmmss timestamp with "|" and gives that builder to
 * AppHelper.appendSecretWalletKey, whose result becomes the secure code. It then posts the fields
 * form-encoded through WalletUtils.postRequest and parses the reply into an OtpSettingResult. A
 * failed request is only logged and leaves the reply as the empty string, which is passed to the
 * JSON parser unchanged.
 */
package app.wallet.api;

import android.util.Log;

import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;

import java.text.SimpleDateFormat;

import vn.fenbeno.utils.HidingUtil;

public class OtpService {
    public OtpSettingResult getOtpSetting(String walletId) {
        String result = "";
        String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.otpSettingsGetPath).toString();
        // The timestamp is 14 digits, year down to second. It is taken once and used both in the
        // signed string and in the requestDate field, so the two always match.
        String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        // For walletId W and date D the builder holds "W|D|" before the key step. Field order and
        // separators feed the secure code, so changing them changes the code sent.
        StringBuilder builder = new StringBuilder().append(walletId).append("|").append(requestDate).append("|");
        String secureCode = AppHelper.appendSecretWalletKey(new HidingUtil(), builder);
        String parameter = "";
        try {
            StringBuffer buf = new StringBuffer();
            buf.append("walletId=" + walletId);
            buf.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            buf.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            parameter = buf.toString();
            result = WalletUtils.postRequest(url, parameter);
        } catch (Exception e) {
            Log.e("OtpService", "getOtpSetting request failed", e);
        }
        // When the request threw, result is still "" and that is what AppHelper.fromJson receives.
        return (OtpSettingResult) AppHelper.fromJson(result, OtpSettingResult.class);
    }

    public OtpSettingResult createOtpSetting(String walletId, String transactionType, String amount) {
        String result = "";
        String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.otpSettingsCreatePath).toString();
        String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        // The builder starts as walletId|transactionType|amount. It is passed to the helper
        // together with "|", requestDate and "|", and that helper's return value goes to
        // appendSecretWalletKey with the same builder.
        StringBuilder builder = AppHelper.newBuilderFromFiveStrings(walletId, "|", transactionType, "|", amount);
        String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendThreeAndCreateHidingUtil(builder, "|", requestDate, "|"), builder);
        String parameter = "";
        try {
            StringBuffer buf = new StringBuffer();
            buf.append("walletId=" + walletId);
            // transactionType, amount, requestDate and secureCode are URL-encoded as UTF-8, so
            // characters such as "|" or "+" survive the form encoding.
            buf.append("&transactionType=" + WalletUtils.urlEncode("" + transactionType, "UTF-8"));
            buf.append("&amount=" + WalletUtils.urlEncode("" + amount, "UTF-8"));
            buf.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            buf.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            parameter = buf.toString();
            result = WalletUtils.postRequest(url, parameter);
        } catch (Exception e) {
            Log.e("OtpService", "createOtpSetting request failed", e);
        }
        return (OtpSettingResult) AppHelper.fromJson(result, OtpSettingResult.class);
    }

    public OtpSettingResult updateOtpSetting(String walletId, String status, String otpSettingId, String amount) {
        String result = "";
        String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.otpSettingsUpdatePath).toString();
        String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        // The update string starts walletId|status|otpSettingId. AppHelper.appendFourStrings is
        // then given "|", amount, "|" and requestDate, and a further "|" is passed before the key
        // step.
        StringBuilder builder = AppHelper.newBuilderFromFiveStrings(walletId, "|", status, "|", otpSettingId);
        AppHelper.appendFourStrings(builder, "|", amount, "|", requestDate);
        String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendAndCreateHidingUtil(builder, "|"), builder);
        String parameter = "";
        try {
            StringBuffer buf = new StringBuffer();
            buf.append("walletId=" + walletId);
            // status, otpSettingId and amount are appended as given, while requestDate and
            // secureCode go through urlEncode.
            buf.append("&status=" + status);
            buf.append("&otpSettingId=" + otpSettingId);
            buf.append("&amount=" + amount);
            buf.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            buf.append("&secureCode=" + WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            parameter = buf.toString();
            result = WalletUtils.postRequest(url, parameter);
        } catch (Exception e) {
            Log.e("OtpService", "updateOtpSetting request failed", e);
        }
        return (OtpSettingResult) AppHelper.fromJson(result, OtpSettingResult.class);
    }
}

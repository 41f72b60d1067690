package app.wallet.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.ListUserInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * The wallet user look-ups (own wallet, another user by phone, a batch of phones, subscriber and
 * identity checks) posted as forms to the wallet server, plus the bank list and debit calls that
 * its callers reach through the same client. The server address is the wallet_server_url setting.
 * Each request is signed: secureCode = SHA-256(requestDate|requestId|value|wallet secret).
 */
public class WalletApiClient {

    private static final String TAG = "WalletApiClient";

    private static String baseUrl() {
        Context ctx = WalletApplication.instance;
        String base = "";
        if (ctx != null) {
            int id = ctx.getResources().getIdentifier("wallet_server_url", "string", ctx.getPackageName());
            base = id == 0 ? "" : ctx.getString(id);
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + "rest/wallet/";
    }

    /** Posts value under the given form key to the path and gives the reply text ("" on failure). */
    private String post(String path, String key, String value) {
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String requestId = UUID.randomUUID().toString();
        String secureCode = WalletUtils.sha256Hex(requestDate + "|" + requestId + "|" + value + "|"
                + WalletUtils.getSecretKey(path));
        StringBuilder sb = new StringBuilder();
        sb.append(key).append('=').append(WalletUtils.urlEncode(value, "UTF-8"));
        sb.append("&requestDate=").append(WalletUtils.urlEncode(requestDate, "UTF-8"));
        sb.append("&requestId=").append(WalletUtils.urlEncode(requestId, "UTF-8"));
        sb.append("&secureCode=").append(WalletUtils.urlEncode(secureCode, "UTF-8"));
        Context ctx = WalletApplication.instance;
        if (ctx != null) {
            String token = SessionManager2.getInstance(ctx).getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                sb.append("&token=").append(WalletUtils.urlEncode(token, "UTF-8"));
            }
        }
        String url = baseUrl() + path;
        Log.d(TAG, url);
        return WalletUtils.postRequest(url, sb.toString());
    }

    private static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            Log.e(TAG, "bad reply", e);
            return null;
        }
    }

    /** The wallet and user registered under a phone number (or account id). */
    public WalletUserResponse getWalletUserInfo(String phoneNumber) {
        return parse(post(AppConstants.phoneInfoPath, "phoneNumber", phoneNumber), WalletUserResponse.class);
    }

    public WalletUserResponse getWalletUser(String phoneNumber) {
        return getWalletUserInfo(phoneNumber);
    }

    /** Another user's wallet (transfer receiver) by phone number. */
    public WalletUserResponse getOtherUserInfo(String phoneNumber) {
        return getWalletUserInfo(phoneNumber);
    }

    /** Which of the comma-separated phone numbers have a wallet. */
    public ListUserInfoResponse getListUserInfo(String phoneNumbers) {
        return parse(post(AppConstants.phoneListInfoPath, "listPhoneNumber", phoneNumbers), ListUserInfoResponse.class);
    }

    /** Whether an identity number may open a wallet (errorCode "00" or "49" when free). */
    public PrePaidCardInfoResult getPrePaidCardInfo(String idNumber) {
        return parse(post(AppConstants.personalIdCheckPath, "personalId", idNumber), PrePaidCardInfoResult.class);
    }

    /** The subscriber's name and identity number held by the operator for a phone number. */
    public BigDataUserResponse getBigDataUser(String phoneNumber) {
        return parse(post(AppConstants.ccbsInfoPath, "phoneNumber", phoneNumber), BigDataUserResponse.class);
    }

    public ListWalletBankCustom listBankAccountsFull(long walletId, long bankAccountId, String bankId, int status) {
        return new WalletBankCustomService().listBankAccountsFull(walletId, bankAccountId, bankId, status);
    }

    public CreateTransactionResponse coreAppDebitDiscount(CoreAppDebitRequest request) {
        return new WalletService().coreAppDebitDiscount(request);
    }
}

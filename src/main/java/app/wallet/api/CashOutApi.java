package app.wallet.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * Withdraws from the wallet to a linked bank account (transaction/cashOut), the counterpart of
 * CashInService's form flow: the request fields are posted as a form and signed with
 * secureCode = SHA-256 of the pipe-joined fields, the request date and the wallet secret. The
 * OTP form adds the partner transaction id and the OTP the user typed. The server address is the
 * wallet_server_url setting. A failed call gives null.
 */
public class CashOutApi {

    private static final String TAG = "CashOutApi";

    /** Reads a whole reply body as UTF-8 text (lines joined without separators). */
    public static String readStream(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            in.close();
        }
        return sb.toString();
    }

    public static String readResponse(InputStream in) throws IOException {
        return readStream(in);
    }

    private static String url() {
        Context ctx = WalletApplication.instance;
        String base = "";
        if (ctx != null) {
            int id = ctx.getResources().getIdentifier("wallet_server_url", "string", ctx.getPackageName());
            base = id == 0 ? "" : ctx.getString(id);
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + "rest/wallet/v2.0.0/" + AppConstants.cashOutPath;
    }

    private static String enc(Object value) {
        return WalletUtils.urlEncode(value == null ? "" : String.valueOf(value), "UTF-8");
    }

    public CashOut cashOut(CashOutRequest request) {
        return post(request, null, null);
    }

    /** Confirms a cash-out that the bank holds under transactionIdToPartner with the OTP. */
    public CashOut cashOutWithTransaction(CashOutRequest request, String transactionIdToPartner, String otp) {
        return post(request, transactionIdToPartner, otp);
    }

    public CashOut cashOutWithId(CashOutRequest request, String transactionIdToPartner, String otp) {
        return post(request, transactionIdToPartner, otp);
    }

    private CashOut post(CashOutRequest request, String transactionIdToPartner, String otp) {
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        StringBuilder signed = new StringBuilder();
        signed.append(request.getWalletId()).append("|")
                .append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(request.getActiveId()).append("|");
        if (transactionIdToPartner != null) {
            signed.append(transactionIdToPartner).append("|").append(otp).append("|");
        }
        signed.append(requestDate).append("|").append(WalletUtils.getSecretKey(AppConstants.cashOutPath));
        String secureCode = WalletUtils.sha256Hex(signed.toString());

        StringBuilder body = new StringBuilder();
        body.append("walletId=").append(request.getWalletId());
        body.append("&bankAccountId=").append(request.getBankId());
        body.append("&bankName=").append(enc(request.getBankName()));
        body.append("&code=").append(enc(request.getCode()));
        body.append("&accountId=").append(enc(request.getAccountId()));
        body.append("&cusCode=").append(enc(request.getCusCode()));
        body.append("&cardName=").append(enc(request.getCardName()));
        body.append("&cardDate=").append(enc(request.getCardDate()));
        body.append("&pmtType=").append(enc(request.getPmtType()));
        body.append("&amount=").append(enc(request.getAmount()));
        body.append("&curencyCode=").append(enc(request.getCurencyCode()));
        body.append("&description=").append(enc(request.getDescription()));
        body.append("&merchantId=").append(enc(request.getMerchantId()));
        body.append("&deposit=").append(enc(request.getDeposit()));
        body.append("&activeId=").append(enc(request.getActiveId()));
        if (transactionIdToPartner != null) {
            body.append("&transactionIdToPartner=").append(enc(transactionIdToPartner));
            body.append("&otp=").append(enc(otp));
        }
        Context ctx = WalletApplication.instance;
        if (ctx != null) {
            String token = SessionManager2.getInstance(ctx).getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                body.append("&token=").append(enc(token));
            }
        }
        body.append("&requestDate=").append(enc(requestDate));
        body.append("&secureCode=").append(enc(secureCode));

        String result = WalletUtils.postRequest(url(), body.toString());
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            return new Gson().fromJson(result, CashOut.class);
        } catch (Exception e) {
            Log.e(TAG, "bad reply", e);
            return null;
        }
    }
}

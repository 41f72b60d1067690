package wallet.bank.web;

import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util2.WalletUtils;
import app.util.AppHelper;
import vn.fenbeno.utils.HidingUtil;

/**
 * Asks the payment server for the state of a card/gateway transaction (by merchantOrderId). Most
 * callers run it with execute().get() while they poll, and parse the returned JSON text as a
 * CheckTransactionStatusResponseV2. An empty string means the call failed.
 */
public class CheckTransactionTask extends AsyncTask<String, Void, String> {

    public final CheckTransactionStatusRequestV2 request;

    public CheckTransactionTask(CheckTransactionStatusRequestV2 request) {
        this.request = request;
    }

    @Override
    public String doInBackground(String... params) {
        String combined = AppHelper.appendDecryptedKey(new HidingUtil(),
                new StringBuilder().append(request.getMerchantOrderId()).append("|"));
        request.setSecureCode(app.util2.WalletUtils.sha256Hex(combined));
        try {
            JSONObject body = new JSONObject();
            body.put("merchantOrderId", request.getMerchantOrderId());
            body.put("secureCode", request.getSecureCode());
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    WalletUtils.serverUrl("rest/appgw/v1.0.0/service/sdk/checkTransactionStatus_V10")).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Device-Info", app.util2.WalletUtils.buildSignature());
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            return WalletUtils.readStreamUtf8(in);
        } catch (Exception e) {
            return "";
        }
    }
}

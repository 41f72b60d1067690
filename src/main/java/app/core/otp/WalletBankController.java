/*
 * Starts two wallet calls, a debit and a phone query. Each call stamps the current time as a
 * yyyyMMddHHmmss request date, builds the matching request object and hands it to the inherited
 * sendRequest with request id 0. The encoded query built from the request travels in the
 * tokenRefresh argument. Results come back through the inherited listener fields.
 */
package app.core.otp;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;

import app.network.request.endpoint.ApiEndpoint;
import app.util.AppHelper;

public class WalletBankController extends BaseController {

    public WalletBankController(Context context) {
        super(context);

    }

    public void debitWallet(String action, String version, long walletId, String referenceTransactionId, String purchaseConfirmCode, String purchaseDetail, ApiEndpoint endpoint) {
        final String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        WalletDebitRequest request = new WalletDebitRequest(action, version, walletId, referenceTransactionId, purchaseConfirmCode, purchaseDetail, requestDate);
        // The query is built from a separate getPayload call. That call draws its own random
        // requestId, apart from any payload the sender builds later from the same request.
        try {
            // send request
            sendRequest(0, endpoint, request, request.toQuery(request.getPayload()), Boolean.TRUE);

        } catch (org.json.JSONException e) {
            // A JSON failure while building the query is only logged. No request is sent and the
            // listener is never called.
            Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController", AppHelper.newBuilderFromString("NETWORK - ").append(e.getMessage()).toString());
        }
    }

    /**
     * Uses request id 0 like debitWallet, so a shared listener cannot tell the two calls apart by
     * id alone.
     */
    public void queryWallet(String phoneNumber, ApiEndpoint endpoint) {
        final String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        PhoneQueryRequest request = new PhoneQueryRequest(phoneNumber, requestDate);
        try {
            // send request
            sendRequest(0, endpoint, request, request.toQuery(request.getPayload()), Boolean.TRUE);
        } catch (org.json.JSONException e) {
            Log.d("com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController", AppHelper.newBuilderFromString("NETWORK - ").append(e.getMessage()).toString());
        }
    }

}

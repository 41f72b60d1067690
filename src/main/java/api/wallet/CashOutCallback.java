package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;

/**
 * Result of a cash-out request: success, or failure (null when no reply came).
 */
public interface CashOutCallback {
    void onSuccess(CashOutWithOtpResponse response);

    void onFailure(CashOutWithOtpResponse response);

    /** Session/token error codes (both implementers handle them). */
    void onErrorCode(String errorCode);
}

/*
 * Receives the outcomes that InquireCommonObserver routes for an inquiry response: success, error
 * code or failure.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;

public interface InquireCommonCallback {
   void onSuccess(InquireCommonResponse response);

   void onErrorCode(String errorCode);

   void onFailure(InquireCommonResponse response);
}

/*
 * Receives the outcomes that GetCommonObserver routes for a common-function response: success,
 * error code or failure.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;

public interface GetCommonCallback {
   void onSuccess(GetCommonResponse response);

   void onErrorCode(String errorCode);

   void onFailure(GetCommonResponse response);
}

/*
 * Outcome contract for a metadata configuration request, split into success, an error-code case
 * and failure.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigMetaDataResponse;

public interface ConfigMetaDataCallback {
   void onSuccess(ConfigMetaDataResponse response);

   void onErrorCode(String errorCode);

   void onFailure(ConfigMetaDataResponse response);
}

/*
 * Connects an RxJava common-function request to a GetCommonCallback. It shows the loading dialog
 * on subscribe and dismisses it on the first response, on error or on completion. A response with
 * error code "00" goes to onSuccess, one with "111", "112" or "900" goes to onErrorCode, and any
 * other code goes to onFailure with the response. A stream error goes to onFailure with null.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class GetCommonObserver implements Observer<GetCommonResponse> {
   public final app.common.dialog.loading.LoadingDialog progressDialog;
   public final GetCommonCallback callback;

   public GetCommonObserver(app.common.dialog.loading.LoadingDialog progressDialog, GetCommonCallback callback) {
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.progressDialog.show();
   }

   @Override
   public void onNext(GetCommonResponse response) {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      if (response != null) {
         // getErrorCode() must be non-null here, because equals is called on it directly. For
         // example, "900" reaches onErrorCode("900"), while "05" falls through to
         // onFailure(response).
         if (!response.getErrorCode().equals("111") && !response.getErrorCode().equals("112") && !response.getErrorCode().equals("900")) {
            if (this.callback != null) {
               if (response.getErrorCode().equals("00")) {
                  this.callback.onSuccess(response);
               } else {
                  this.callback.onFailure(response);
               }
            } else if (this.callback != null) {
               this.callback.onFailure((GetCommonResponse)null);
            }
         } else if (this.callback != null) {
            this.callback.onErrorCode(response.getErrorCode());
         }
      }

   }

   @Override
   public void onError(Throwable throwable) {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      this.callback.onFailure((GetCommonResponse)null);
   }

   @Override
   public void onComplete() {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }
}

/*
 * Connects an RxJava inquiry request to an InquireCommonCallback. The loading dialog is shown and
 * dismissed only when showLoading is true. Routing matches the common-function observer: "00" goes
 * to onSuccess, "111", "112" or "900" go to onErrorCode, other codes go to onFailure with the
 * response, and stream errors go to onFailure with null. Unlike that observer, a null response or
 * a null error code is also reported as onFailure(null) instead of being ignored.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class InquireCommonObserver implements Observer<InquireCommonResponse> {
   /**
    * When false, this observer never shows or dismisses the dialog, so the request runs with no
    * loading indicator from it.
    */
   public final boolean showLoading;
   public final app.common.dialog.loading.LoadingDialog progressDialog;
   public final InquireCommonCallback callback;

   public InquireCommonObserver(boolean showLoading, app.common.dialog.loading.LoadingDialog progressDialog, InquireCommonCallback callback) {
      this.showLoading = showLoading;
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      if (this.showLoading) {
         this.progressDialog.show();
      }

   }

   @Override
   public void onNext(InquireCommonResponse response) {
      if (this.showLoading && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      // Checking the error code for null first lets the equals calls below run without a
      // NullPointerException.
      if (response != null && response.getErrorCode() != null) {
         if (!response.getErrorCode().equals("111") && !response.getErrorCode().equals("112") && !response.getErrorCode().equals("900")) {
            if (this.callback != null) {
               if (response.getErrorCode().equals("00")) {
                  this.callback.onSuccess(response);
               } else {
                  this.callback.onFailure(response);
               }
            } else if (this.callback != null) {
               this.callback.onFailure((InquireCommonResponse)null);
            }
         } else if (this.callback != null) {
            this.callback.onErrorCode(response.getErrorCode());
         }
      } else if (this.callback != null) {
         this.callback.onFailure((InquireCommonResponse)null);
      }

   }

   @Override
   public void onError(Throwable throwable) {
      if (this.showLoading && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      this.callback.onFailure((InquireCommonResponse)null);
   }

   @Override
   public void onComplete() {
      if (this.showLoading && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }
}

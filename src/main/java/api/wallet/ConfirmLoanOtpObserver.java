/*
 * Connects an RxJava loan OTP confirmation request to a ConfirmLoanOtpCallback. It shows the
 * loading dialog on subscribe and dismisses it on the first response, on error or on completion.
 * Routing follows the same error-code rules as the common-function observers: "00" goes to
 * onSuccess, "111", "112" or "900" go to onErrorCode, any other code goes to onFailure with the
 * response, and stream errors go to onFailure with null. A null response fires nothing.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ConfirmLoanOtpObserver implements Observer<ConfirmLoanOtpResponse> {
   public final app.common.dialog.loading.LoadingDialog progressDialog;
   public final ConfirmLoanOtpCallback callback;

   public ConfirmLoanOtpObserver(app.common.dialog.loading.LoadingDialog progressDialog, ConfirmLoanOtpCallback callback) {
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.progressDialog.show();
   }

   @Override
   public void onNext(ConfirmLoanOtpResponse response) {
      // The dialog is dismissed before routing, so no callback starts while it is still open.
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      if (response != null) {
         if (!response.getErrorCode().equals("111") && !response.getErrorCode().equals("112") && !response.getErrorCode().equals("900")) {
            if (this.callback != null) {
               if (response.errorCode.equals("00")) {
                  this.callback.onSuccess(response);
               } else {
                  this.callback.onFailure(response);
               }
            } else {
               this.callback.onFailure((ConfirmLoanOtpResponse)null);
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

      this.callback.onFailure((ConfirmLoanOtpResponse)null);
   }

   @Override
   public void onComplete() {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }
}

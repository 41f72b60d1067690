/*
 * Connects an RxJava single-loan request to a LoanResponseListener. It shows the loading dialog on
 * subscribe and dismisses it on the first response, on error or on completion. Unlike the
 * common-function observers it has no error-code branch: "00" goes to onSuccess, any other code
 * goes to onFailure with the response, and a stream error goes to onFailure with null.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class GetLoanObserver implements Observer<GetLoanResponse> {
   public final app.common.dialog.loading.LoadingDialog progressDialog;
   public final LoanResponseListener callback;

   public GetLoanObserver(app.common.dialog.loading.LoadingDialog progressDialog, LoanResponseListener callback) {
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.progressDialog.show();
   }

   @Override
   public void onNext(GetLoanResponse response) {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      if (response != null) {
         if (this.callback != null) {
            // The errorCode field must be non-null here. A null response skips this block and
            // fires no callback.
            if (response.errorCode.equals("00")) {
               this.callback.onSuccess(response);
            } else {
               this.callback.onFailure(response);
            }
         } else {
            this.callback.onFailure((GetLoanResponse)null);
         }
      }

   }

   @Override
   public void onError(Throwable throwable) {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      this.callback.onFailure((GetLoanResponse)null);
   }

   @Override
   public void onComplete() {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }
}

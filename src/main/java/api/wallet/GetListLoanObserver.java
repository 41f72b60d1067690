/*
 * Connects an RxJava loan list request to a listener and drives the loading dialog, which is shown
 * on subscribe and dismissed on the first response, on error or on completion. The listener is
 * held as a BaseCallbackMarker and cast to the loan activity's GetListLoanListener at every call.
 * Routing is two-way only: error code "00" goes to onSuccess, every other code goes to onFailure
 * with the response, and a stream error goes to onFailure with null.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineVnpt;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class GetListLoanObserver implements Observer<GetListLoanResponse> {
   public final app.common.dialog.loading.LoadingDialog progressDialog;
   /**
    * The object passed in must also implement GetListLoanListener, or each callback cast throws
    * ClassCastException.
    */
   public final BaseCallbackMarker callback;

   public GetListLoanObserver(app.common.dialog.loading.LoadingDialog progressDialog, BaseCallbackMarker callback) {
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.progressDialog.show();
   }

   @Override
   public void onNext(GetListLoanResponse response) {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      if (response != null) {
         if (this.callback != null) {
            if (response.errorCode.equals("00")) {
               ((ActivityLoanOnlineVnpt.GetListLoanListener)this.callback).onSuccess(response);
            } else {
               ((ActivityLoanOnlineVnpt.GetListLoanListener)this.callback).onFailure(response);
            }
         } else {
            ((ActivityLoanOnlineVnpt.GetListLoanListener)this.callback).onFailure((GetListLoanResponse)null);
         }
      }

   }

   @Override
   public void onError(Throwable throwable) {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      ((ActivityLoanOnlineVnpt.GetListLoanListener)this.callback).onFailure((GetListLoanResponse)null);
   }

   @Override
   public void onComplete() {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }
}

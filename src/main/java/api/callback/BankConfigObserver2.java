/*
 * Connects an RxJava bank configuration request to a ConfigBankCallback and drives a loading
 * dialog around it. The dialog is shown on subscribe and dismissed on the first response, on error
 * or on completion. Each non-null response is routed by its error code: "00" goes to onSuccess,
 * "111", "112" and "900" go to onErrorCode, and any other code goes to onFailure with the
 * response. A stream error goes to onFailure with null.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class BankConfigObserver2 implements Observer<ConfigBankResponseNew> {
   public final app.common.dialog.loading.LoadingDialog progressDialog;
   public final ConfigBankCallback callback;

   public BankConfigObserver2(app.common.dialog.loading.LoadingDialog progressDialog, ConfigBankCallback callback) {
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.progressDialog.show();
   }

   @Override
   public void onNext(ConfigBankResponseNew response) {
      // The dialog is dismissed before any callback runs, so a callback that opens new UI starts
      // with it already closed.
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      // A null response fires no callback; only the dialog is closed.
      if (response != null) {
         if (!response.getErrorCode().equals("111") && !response.getErrorCode().equals("112") && !response.getErrorCode().equals("900")) {
            if (this.callback != null) {
               if (response.getErrorCode().equals("00")) {
                  this.callback.onSuccess(response);
               } else {
                  this.callback.onFailure(response);
               }
            } else if (this.callback != null) {
               this.callback.onFailure((ConfigBankResponseNew)null);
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

      this.callback.onFailure((ConfigBankResponseNew)null);
   }

   @Override
   public void onComplete() {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }
}

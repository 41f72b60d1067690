/*
 * Finishes the activity held in FingerprintDialog.appContext when the dialog it is attached to is
 * cancelled.
 */
package app.signup.dialog;

import android.content.DialogInterface;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener {

  @Override
  public void onCancel(DialogInterface dialog) {
    ((BaseActivity) FingerprintDialog.appContext).finish();
  }
}

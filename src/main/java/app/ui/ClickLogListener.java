/*
 * Click listener that closes the shared ViewUtils dialog, appends a click record to the global
 * action log and then confirms through an optional callback.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

import ekyc.util.ViewUtils;

public class ClickLogListener implements View.OnClickListener {
    public final Activity activity;
    public final ActionCallback listener;

    public ClickLogListener(final Activity activity, final ActionCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        // Clears whatever dialog ViewUtils currently holds before the action proceeds.
        final AlertDialog dialog = ViewUtils.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The entry reads step id, millis, ON_CLICK value and view id name joined by "_", such as
        // "<step>_<millis>_<click>_btnOk". A view without an id makes getResourceEntryName throw.
        SdkConfig.actionLog.append(SdkConfig.currentStepId + "_" + String.valueOf(System.currentTimeMillis()) + "_" + SDKEnum.ValueIdEnum.ON_CLICK.getValue() + "_" + this.activity.getResources().getResourceEntryName(view.getId()) + "\n");
        final ActionCallback listener = this.listener;
        // A null listener is allowed and only skips the confirm.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}

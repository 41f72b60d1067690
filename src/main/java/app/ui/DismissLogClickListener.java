/*
 * Click listener that closes a given dialog and then appends a click record to
 * SdkConfig.actionLog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class DismissLogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public DismissLogClickListener(final Dialog dialog, final Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        // Same record format as ClickLogListener; a view with no id throws here after the dialog
        // is already gone.
        SdkConfig.actionLog.append(SdkConfig.currentStepId + "_" + String.valueOf(System.currentTimeMillis()) + "_" + SDKEnum.ValueIdEnum.ON_CLICK.getValue() + "_" + this.activity.getResources().getResourceEntryName(view.getId()) + "\n");
    }
}

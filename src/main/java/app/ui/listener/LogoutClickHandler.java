/*
 * On a debounced click, shows a two-button confirmation dialog whose title comes from
 * R.string.strcflogout and whose message is an empty string. The OK button calls the activity's
 * refreshSession and then dismisses the dialog. The cancel button only dismisses it. Both button
 * labels come from string resources.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.DebouncedClickListener;
import app.ui.dialog3.DialogButtonCallback;
import app.ui.dialog3.TwoButtonDialog;

public class LogoutClickHandler extends DebouncedClickListener {
    public final SettingActivity activity;

    public LogoutClickHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        String title = activity.getString(R.string.strcflogout);
        String okText = activity.getString(R.string.ok);
        DialogButtonCallback okCallback = new DialogButtonCallback() {
            @Override
            public void onButtonClick(TwoButtonDialog alert) {
                // refreshSession runs before dismiss, so the dialog is still attached while it
                // executes.
                activity.refreshSession();
                alert.dialog.dismiss();
            }
        };
        String cancelText = activity.getString(R.string.str_Huy);
        DialogButtonCallback cancelCallback = new DialogButtonCallback() {
            @Override
            public void onButtonClick(TwoButtonDialog alert) {
                alert.dialog.dismiss();
            }
        };
        TwoButtonDialog dialog = new TwoButtonDialog(activity, title, "", false, true, null, false);
        dialog.cancelCallback = cancelCallback;
        dialog.dialog.dismiss();
        dialog.showCancelButton = true;
        dialog.cancelButton.setText(cancelText);
        dialog.okCallback = okCallback;
        dialog.dialog.dismiss();
        dialog.okButton.setText(okText);
        if (!dialog.showCancelButton) {
            dialog.cancelButton.setVisibility(View.GONE);
            dialog.separator.setVisibility(View.GONE);
        }
        // The callbacks and both labels are assigned before this call, so the dialog is complete
        // when it first appears.
        dialog.dialog.show();
    }
}

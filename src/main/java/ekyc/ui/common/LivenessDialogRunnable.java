/*
 * Shows the liveness result dialog on the portrait activity. run may be called from any thread and
 * posts all UI work to the activity's UI thread. The success and timeout flags are read when that
 * UI task runs and select the status icon and message. The log id is displayed and handed to the
 * clipboard listener. The return button's callback calls returnResult on confirm, and the created
 * dialog is stored in ViewUtils.dialog.
 */
package ekyc.ui.common;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import ekyc.util.ViewUtils;

import app.ui.ActionCallback;
import app.ui.ClickLogListener;
import app.ui.CopyToClipboardListener;
import app.ui.SdkConfig;

public class LivenessDialogRunnable implements Runnable {
    public final VnptPortraitActivity activity;
    public final String logId;

    public LivenessDialogRunnable(VnptPortraitActivity activity, String logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VnptPortraitActivity act = activity;
                // Both flags are read on the UI thread when the dialog is built, not when this
                // runnable was created.
                boolean success = act.customerInfo.isLivenessSuccess();
                boolean timeout = activity.timedOut;
                String log = logId;

                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onCancel() {
                        // Do nothing
                    }

                    @Override
                    public void onConfirm() {
                        activity.returnResult();
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.AlertDialogCustom);
                View view = LayoutInflater.from(act).inflate(R.layout.dialog_show_alert_qrcode, null);
                TextView btnAccept = view.findViewById(R.id.btnAccept);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                ImageView imgStatus = view.findViewById(R.id.imgStatus);
                TextView tvContent = view.findViewById(R.id.tvContent);
                TextView tvLogId = view.findViewById(R.id.tvLogId);
                TextView btnReturn = view.findViewById(R.id.btnReturn);

                tvTitle.setText(R.string.ekyc_notice_from_contest);

                // mainColor applies only with CHANGE_THEME on and a negative value. The default 0
                // is skipped, while an opaque color such as 0xFF2196F3 is negative as an int and
                // is applied.
                if (SdkConfig.changeTheme && SdkConfig.mainColor < 0) {
                    ((GradientDrawable) btnAccept.getBackground()).setColor(SdkConfig.mainColor);
                }

                int resId;
                // Success shows the success icon and text. Failure shows the warning icon, with
                // the network error text when timedOut and the fake-liveness text otherwise.
                if (success) {
                    imgStatus.setImageResource(R.drawable.ekyc_ic_status_success);
                    resId = R.string.ekyc_liveness_success;
                } else {
                    imgStatus.setImageResource(R.drawable.ekyc_ic_warning);
                    resId = timeout ? R.string.ekyc_error_network : R.string.ekyc_fake_liveness;
                }
                tvContent.setText(resId);
                tvLogId.setText(log);

                // The return button is given the callback whose onConfirm returns the result and
                // whose onCancel does nothing; the accept button is given the log id.
                btnReturn.setOnClickListener(new ClickLogListener(act, callback));
                btnAccept.setOnClickListener(new CopyToClipboardListener(act, log));

                builder.setView(view);
                // Not cancelable, so a back press or an outside touch leaves it open.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                ViewUtils.dialog = dialog;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
    }
}

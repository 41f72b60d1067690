/*
 * Base for the SDK fragments. It records clicks in the SdkConfig action log and rejects taps that
 * come within a second of the last accepted one. It also finds the host activity as a
 * BaseEkycActivity and shows either a one-button HTML dialog whose button ends the process or one
 * toast at a time. lastClickTime and toast carry state from one call to the next.
 */
package ekyc.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.SdkConfig;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import ekyc.ui.common.BaseEkycActivity;

public class BaseFragment2 extends Fragment {
    public Toast toast;
    /**
     * Static, so one value is shared by every instance of this class and its subclasses. It starts
     * at the INIT value of UIFragmentEnum.
     */
    public static int initUiState = SDKEnum.UIFragmentEnum.INIT.getValue();
    public long lastClickTime = 0;
    public int retryCount = 0;

    /**
     * Appends a click record for the given view to the action log.
     */
    public void logViewClick(View v) {
        // With no activity attached there are no resources to name the view, so the click is not
        // recorded.
        if (getActivity() == null) {
            return;
        }
        // Each record is one line of the form stepId_millis_clickId_viewEntryName. The view needs
        // a resource id so that its entry name can be looked up.
        SdkConfig.actionLog.append(SdkConfig.currentStepId + "_" + System.currentTimeMillis() + "_" + SDKEnum.ValueIdEnum.ON_CLICK.getValue() + "_" + getActivity().getResources().getResourceEntryName(v.getId()) + "\n");
    }

    /**
     * Returns true when called again within one second of the last accepted click.
     */
    public boolean isDoubleClick() {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: a click accepted at 5000 ms blocks one at 5600 ms. Blocked clicks do not
            // move the timestamp, so a click at 6100 ms is accepted.
            if (elapsedRealtime - this.lastClickTime < 1000) {
                Log.d("IDG_BaseActivity", "double click");
                return true;
            }
            this.lastClickTime = SystemClock.elapsedRealtime();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type, so callers
     * must check the result.
     */
    public BaseEkycActivity getCallbackActivity() {
        if (getActivity() instanceof BaseEkycActivity) {
            return (BaseEkycActivity) getActivity();
        }
        return null;
    }

    public void showDialog(String text) {
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog.Builder AlertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            LayoutInflater li = getLayoutInflater();
            @SuppressLint("InflateParams") View view = li.inflate(R.layout.custom_dialog_show_toast, null);
            AlertDialogBuilder.setView(view);
            final androidx.appcompat.app.AlertDialog alertDialog = AlertDialogBuilder.create();
            // An outside tap does not close the dialog. Its button ends the whole process through
            // ExitClickListener.
            alertDialog.setCanceledOnTouchOutside(false);
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertDialog.show();
            TextView textMessage = view.findViewById(R.id.text_message);
            Button ok = view.findViewById(R.id.btnYes);
            // The text is parsed as HTML. API 24 and above use the compact mode flag, and older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textMessage.setText(android.text.Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                textMessage.setText(android.text.Html.fromHtml(text));
            }
            ok.setOnClickListener(new ExitClickListener(alertDialog));
        }
    }

    /**
     * Shows a short toast, cancelling any toast shown before.
     *
     * @param message message want to show
     */
    public void showToast(String message) {
        // Cancelling the previous toast makes a new message replace it at once instead of waiting
        // behind it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}

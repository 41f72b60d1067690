/*
 * Builds a yes/no alert inside a DialogFragment. One of four init overloads puts the message, plus
 * any chosen title or button labels, into the arguments bundle and stores the listener in a field.
 * onCreateDialog reads the bundle, falls back to string resources for missing keys, and wires the
 * two buttons to onAccept and onCancel. The accept button drops taps that come within
 * MIN_CLICK_INTERVAL of the previous one. The listener is kept only in the field, never in the
 * bundle.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import vn.briveren.ott.Constants;
import vn.briveren.ott.R;

public class ConfirmDialog extends DialogFragment {
    /**
     * Uptime in milliseconds of the last accept tap, whether or not it was ignored. It starts at
     * 0, so the first tap is normally far past the interval and is accepted.
     */
    public long mLastClickTime;
    public OnConfirmDialogAction listener;
    
    /**
     * Debounce window for the accept button, in milliseconds. Because the test is <=, a tap
     * exactly 500 ms after the last one still counts as a repeat.
     */
    public static final long MIN_CLICK_INTERVAL = 500;
    
    /**
     * Full form: every key is written. onCreateDialog checks containsKey rather than the value, so
     * a null title or label is stored and shown as null instead of being replaced by the resource
     * default.
     */
    public static ConfirmDialog init(String message, String acceptButtonName, String declineButtonName, String title, OnConfirmDialogAction listener) {
        
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setOnConfirmDialogAction(listener);
        
        Bundle args = new Bundle();
        args.putString(Constants.ConfirmDialog.MESSAGE, message);
        args.putString(Constants.ConfirmDialog.DECLINE_BUTTON_NAME, declineButtonName);
        args.putString(Constants.ConfirmDialog.ACCEPT_BUTTON_NAME, acceptButtonName);
        args.putString(Constants.ConfirmDialog.TITLE, title);
        
        dialog.setArguments(args);
        return dialog;
    }
    
    /**
     * No TITLE key is written, so the dialog uses the R.string.confirm title with the given button
     * labels.
     */
    public static ConfirmDialog init(String message, String acceptButtonName, String declineButtonName, OnConfirmDialogAction listener) {
        
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setOnConfirmDialogAction(listener);
        
        Bundle args = new Bundle();
        args.putString(Constants.ConfirmDialog.MESSAGE, message);
        args.putString(Constants.ConfirmDialog.DECLINE_BUTTON_NAME, declineButtonName);
        args.putString(Constants.ConfirmDialog.ACCEPT_BUTTON_NAME, acceptButtonName);
        
        dialog.setArguments(args);
        return dialog;
    }
    
    /**
     * Only MESSAGE is written, so the dialog shows the default confirm title with ok and cancel
     * buttons.
     */
    public static ConfirmDialog init(String message, OnConfirmDialogAction listener) {
        
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setOnConfirmDialogAction(listener);
        
        Bundle args = new Bundle();
        args.putString(Constants.ConfirmDialog.MESSAGE, message);
        
        dialog.setArguments(args);
        return dialog;
    }
    
    /**
     * Here the listener comes before the title. Button labels fall back to ok and cancel.
     */
    public static ConfirmDialog init(String message, OnConfirmDialogAction listener, String title) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setOnConfirmDialogAction(listener);
        
        Bundle args = new Bundle();
        args.putString(Constants.ConfirmDialog.MESSAGE, message);
        args.putString(Constants.ConfirmDialog.TITLE, title);
        
        dialog.setArguments(args);
        return dialog;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String message = getArguments().getString(Constants.ConfirmDialog.MESSAGE);
        
        String defaultAcceptButton = getString(R.string.ok);
        String defaultDeclineButton = getString(R.string.cancel);
        String defaultTitle = getString(R.string.confirm);
        
        String acceptButtonName = getArguments().containsKey(Constants.ConfirmDialog.ACCEPT_BUTTON_NAME) ? getArguments().getString(Constants.ConfirmDialog.ACCEPT_BUTTON_NAME) : defaultAcceptButton;
        String declineButtonName = getArguments().containsKey(Constants.ConfirmDialog.DECLINE_BUTTON_NAME) ? getArguments().getString(Constants.ConfirmDialog.DECLINE_BUTTON_NAME) : defaultDeclineButton;
        String title = getArguments().containsKey(Constants.ConfirmDialog.TITLE) ? getArguments().getString(Constants.ConfirmDialog.TITLE) : defaultTitle;
        
        // show() runs here, so the AlertDialog has already installed its content views, which the
        // findViewById lookup below relies on.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(acceptButtonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long currentClickTime = SystemClock.uptimeMillis();
                        long elapsedTime      = currentClickTime - mLastClickTime;
                        // This is updated before the check, so every tap, including an ignored
                        // one, restarts the window. Taps at 1000, 1400 and 1800 ms accept only the
                        // first, since each later gap is 400 ms.
                        mLastClickTime        = currentClickTime;
                        
                        // ignore repeated taps
                        if (elapsedTime <= MIN_CLICK_INTERVAL)
                            return;
                        
                        if (listener != null)
                            listener.onAccept();
                        
                    }
                }).setNegativeButton(declineButtonName, new DialogInterface.OnClickListener() {
                    // The decline button has no debounce and calls onCancel whenever a listener is
                    // set.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onCancel();
                    }
                })
                .show();
        
        // Outside taps do not close the dialog. A close that does not go through a button calls
        // neither listener method.
        dialog.setCanceledOnTouchOutside(false);
        
        // Best-effort centering: a missing message view or a grandparent that is not a
        // LinearLayout throws, the exception is swallowed, and the default layout stays.
        try {
            TextView msg = (TextView) dialog.findViewById(android.R.id.message);
            ((LinearLayout) msg.getParent().getParent()).setGravity(Gravity.CENTER_VERTICAL);
            msg.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception ex) {
        }
        
        return dialog;
    }
    
    public void setOnConfirmDialogAction(OnConfirmDialogAction listener) {
        this.listener = listener;
    }
}

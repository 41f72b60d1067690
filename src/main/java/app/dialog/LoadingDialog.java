/*
 * Loading-spinner dialog fragment. onCreateDialog reads its cancelable, touch-outside and message
 * settings from argument keys. The cancel listener runs both on a real cancel and on every
 * explicit dismiss call. dismiss also removes any pending dismissTask from the handler before
 * closing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.R;

public class LoadingDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment. dismiss removes dismissTask
     * from it.
     */
    public final Handler handler = new Handler();
    public Runnable dismissTask;
    public DialogInterface.OnCancelListener cancelListener = null;

    @Override
    public void dismiss() {
        if (cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }
        if (dismissTask != null && handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        // Any exception from the framework dismiss is printed rather than passed to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True as soon as the fragment holds a dialog object, whether or not its window is on screen.
     */
    public boolean isShowing(){
        return getDialog() != null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null){
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.loading_progress, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AppLoadingDialog);
        dialog.setContentView(contentView);
        // Without arguments, or without the key, the dialog is not cancelable. The fragment-level
        // flag is set the same way, so the dialog and the fragment agree.
        dialog.setCancelable(getArguments() != null && getArguments().getBoolean("cancelable"));
        setCancelable(getArguments() != null && getArguments().getBoolean("cancelable"));
        dialog.setCanceledOnTouchOutside(getArguments() != null && getArguments().getBoolean("outsidedismiss"));
        if (getArguments() != null) {
            // An absent or empty message keeps the default text from the layout.
            String message = getArguments().getString("message", "");
            if (!message.isEmpty()) {
                ((TextView) contentView.findViewById(R.id.message)).setText(message);
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs after onCreateDialog, so these two lines override the argument-driven
        // settings made there.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }
}

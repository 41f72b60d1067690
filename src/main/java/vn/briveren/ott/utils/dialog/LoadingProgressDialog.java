/*
 * Modal loading spinner shown as a DialogFragment that can close itself after a timeout. The init
 * factories put the cancel flags and an optional message into the arguments, and onCreateDialog
 * reads them to build the dialog. For a non-zero delay, showTimeOut shows the dialog and posts a
 * runnable on mHandler that dismisses it later. dismiss removes that runnable, clears the timeout
 * listener and informs the cancel listener, so a manual close stops a pending timer. onCancel
 * likewise stops the timer and forwards the cancel.
 */
package vn.briveren.ott.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import vn.briveren.ott.R;

public class LoadingProgressDialog extends DialogFragment {

    public static final String TAG = LoadingProgressDialog.class.getSimpleName();
    /**
     * Built on the constructing thread's looper, so timeout tasks and dismissDialog() run on that
     * thread.
     */
    public final Handler mHandler = new Handler();
    public TimeOutListener timeOutListener = null;
    /**
     * Holds the latest timeout task so that dismiss and onCancel can remove it before it fires.
     */
    public Runnable mRunnable;
    public OnCancelListener cancelListener = null;

    public LoadingProgressDialog() {

    }

    /**
     * With isCallBack true, the listener hears about the timeout before the dialog closes; dismiss
     * then clears the listener.
     */
    private void dismissDialog(boolean isCallBack) {
        if (isCallBack && timeOutListener != null) {
            timeOutListener.timeout();
        }
        dismiss();
    }

    /**
     * The cancel listener lives only in the field, while the two flags go into the arguments.
     */
    public static LoadingProgressDialog init(boolean cancelable, boolean cancelByOutsite, OnCancelListener cancelListener) {
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog();
        loadingProgressDialog.setCancelListener(cancelListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", cancelable);
        bundle.putBoolean("outsidedismiss", cancelByOutsite);
        loadingProgressDialog.setArguments(bundle);
        return loadingProgressDialog;
    }

    /**
     * Same as the other init, plus a message that onCreateDialog writes into the message view when
     * it is non-empty.
     */
    public static LoadingProgressDialog init(boolean cancelable, boolean cancelByOutSite, OnCancelListener cancelListener, String message) {
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog();
        loadingProgressDialog.setCancelListener(cancelListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", cancelable);
        bundle.putBoolean("outsidedismiss", cancelByOutSite);
        bundle.putString("message", message);
        loadingProgressDialog.setArguments(bundle);
        return loadingProgressDialog;
    }

    @Override
    public void dismiss() {
        // The cancel listener is told on every dismiss, including timeouts and closes from code,
        // not only when the user cancels.
        if (cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }

        if (mRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        timeOutListener = null;

        // Any exception from the base dismiss is printed and swallowed, so a dismiss driven by the
        // timer does not crash.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        // Posts rather than dismissing directly, so it can be called from any thread and the
        // dismiss runs on mHandler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * True while the fragment holds a Dialog object.
     */
    public boolean isShowing() {
        return this.getDialog() != null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.loading_progress, null);

        Dialog dialog = new Dialog(getActivity(), R.style.AppLoadingDialog);
        dialog.setContentView(view);

        // Each flag is false when there are no arguments, for example when the dialog is built
        // with the constructor instead of init.
        dialog.setCancelable(getArguments() != null && getArguments().getBoolean("cancelable"));
        setCancelable(getArguments() != null && getArguments().getBoolean("cancelable"));
        dialog.setCanceledOnTouchOutside(getArguments() != null && getArguments().getBoolean("outsidedismiss"));

        if (getArguments() != null) {
            // The empty default means a missing message argument leaves the layout's own text as
            // it is.
            String message = getArguments().getString("message", "");
            if (!message.isEmpty()) {
                TextView tvBody = view.findViewById(R.id.message);
                tvBody.setText(message);
            }
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists at this point; this forces it not cancelable whatever the
        // cancelable argument says, and sets the outside-touch flag again from its argument.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(getArguments() != null && getArguments().getBoolean("outsidedismiss"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void showTimeOut(FragmentManager fragmentManager, final String progressDialog,
                            final long timeOutMillisDefault) {
        show(fragmentManager, progressDialog);
        // check timeout
        if (timeOutMillisDefault != 0) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissDialog(false);
                    } catch (Exception ignored) {
                    }
                }
            };

            mHandler.postDelayed(mRunnable, timeOutMillisDefault);
        }

    }

    public void showTimeOut(FragmentManager fragmentManager, final String progressDialog,
                            final long timeOutMillisDefault, TimeOutListener timeOutListener) {
        show(fragmentManager, progressDialog);

        // check timeout
        if (timeOutMillisDefault != 0) {
            // The listener is stored only when a timeout is armed, so with a delay of 0 it is
            // never called.
            this.timeOutListener = timeOutListener;
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissDialog(true);
                    } catch (Exception ignored) {
                    }
                }
            };
            mHandler.postDelayed(mRunnable, timeOutMillisDefault);
        }
    }

    public interface TimeOutListener {
        void timeout();
    }
}

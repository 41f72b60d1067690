/*
 * A fragment base that owns a CompositeDisposable and its own loading dialog, and forwards
 * snackbar, toast and most progress calls to the host activity. The disposable is created in
 * onCreate and cleared in onDestroy, so subscriptions added to it live only between those two
 * callbacks. There are two separate progress paths. showProgressDialog(int) and
 * hideProgressDialogS use this fragment's own progressDialog. showProgressDialog(),
 * showProgressDialog(listener) and hideProgressDialog go to the activity. Every forwarding method
 * checks that the host is a BaseActivity and does nothing otherwise, including when the fragment
 * is detached and getActivity returns null.
 */
package vn.briveren.ott.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.dialog.LoadingProgressDialog;
import vn.briveren.ott.utils.dialog.NotificationDialog;
import vn.briveren.ott.utils.dialog.OnNotificationDialogAction;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {
    /**
     * Null until onCreate runs. clear() in onDestroy disposes everything added here and leaves the
     * container reusable.
     */
    public CompositeDisposable mDisposable;
    /**
     * The fragment's own loading dialog, separate from the one the host activity manages. Only
     * showProgressDialog(int) and hideProgressDialogS touch it.
     */
    public LoadingProgressDialog progressDialog = null;

    /**
     * Hiện ProgressDialog ở màn popup khác framgent
     */
    public void showProgressDialog(int message) {
        // The dialog is reused only while it is showing; otherwise a new one is built with the
        // requested message.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = LoadingProgressDialog.init(false, false, null, getString(message));
        }

        if (!progressDialog.isShowing()) {
            try {
                // Any fragment already registered under LoadingProgressDialog.TAG is removed
                // before the new dialog is shown, so two loading dialogs never sit under the same
                // tag.
                FragmentManager fragmentManager = getFragmentManager();
                Fragment prev = fragmentManager.findFragmentByTag(LoadingProgressDialog.TAG);
                if (prev != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(prev);
                    ft.commit();
                }
                progressDialog.show(getFragmentManager(), LoadingProgressDialog.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * vô hiệu hóa Sheck Bar
     * k hiện snackbar
     */
    public void disableSnackbar() {
        // Same forwarding guard as the other snackbar, toast and progress methods: nothing happens
        // unless the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).disableSnackbar();
        }
    }

    /**
     * tắt  snackbar hiện taij
     */
    public void dismissSnackBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissSnackBar();
        }
    }

    /**
     *
     * cho phép hiện thông báo
     *
     */
    public void enableSnackbar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).enableSnackbar();
        }
    }

    /**
     * Closes the activity-level dialog only. The fragment's own progressDialog stays up until
     * hideProgressDialogS is called.
     */
    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    /**
     * tắt  mãn hình đợi
     */
    public void hideProgressDialogS() {
        // The field is cleared only when the dialog was showing; a cached instance that is not
        // showing is kept until showProgressDialog replaces it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so callbacks cannot reach a destroyed
        // fragment through this container.
        mDisposable.clear();

        super.onDestroy();
    }

    /**
     * hiện thông báp
     */
    public void showNotificationDialog(int title, OnNotificationDialogAction action) {
        // The title resource is resolved to a string first. Every notification dialog uses the
        // notification string as its tag, so repeated calls share one tag.
        NotificationDialog companionRequestDialog = NotificationDialog.init(getString(title), action);
        companionRequestDialog.show(getFragmentManager(), getString(R.string.notification));
    }

    public void showNotificationDialog(String title, OnNotificationDialogAction action) {
        NotificationDialog companionRequestDialog = NotificationDialog.init(title, action);
        companionRequestDialog.show(getFragmentManager(), getString(R.string.notification));
    }

    public void showProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    public void showProgressDialog(DialogInterface.OnCancelListener onCancelListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(onCancelListener);
        }
    }

    /**
     * Hiện thông báo
     */
    public void showSnackBar(int messageId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(messageId);
        }
    }

    public void showSnackBar(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(message);
        }
    }

    public void showSnackBar(String message, int actionTextRes) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(message, actionTextRes, null, null);
        }
    }

    public void showSnackBar(String actionMessage, int duration, String actionTextRes,
                             View.OnClickListener onClickListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(actionMessage, duration, actionTextRes, onClickListener);
        }

    }

    /**
     * Hiện thông báo nhanh.
     *
     */
    public  void showToast(int message) {
        if (getActivity() instanceof BaseActivity) {

            // A message id equal to -7505 is dropped and shows no toast; any other id is forwarded
            // to the activity.
            if (message != -7505) {
                ((BaseActivity) getActivity()).handleShowToast(message);
            }
        }
    }

    public void showToast(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleShowToast(message);
        }
    }
}

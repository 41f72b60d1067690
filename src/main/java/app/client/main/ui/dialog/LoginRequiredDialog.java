package app.client.main.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import app.dialog.IntHolder;

/**
 * Tells a signed-out user that the feature needs an account. "Đăng nhập" asks MainActivity (event
 * 110) to go home and open the sign-in screen; the listener hears both choices.
 */
public class LoginRequiredDialog {

    public interface Listener {
        default void onLogin() {
        }

        default void onCancel() {
        }
    }

    public final Activity activity;
    public final Listener listener;

    public LoginRequiredDialog(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Thông báo")
                .setMessage("Bạn cần đăng nhập để sử dụng chức năng này.")
                .setPositiveButton("Đăng nhập", (dialog, which) -> {
                    EventBus.getDefault().post(new IntHolder(110));
                    if (listener != null) listener.onLogin();
                })
                .setNegativeButton("Đóng", (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}

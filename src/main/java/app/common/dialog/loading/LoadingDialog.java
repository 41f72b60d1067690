package app.common.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Vòng xoay chờ của màn hình ví trong khi gọi máy chủ: một Dialog không tiêu đề, nền trong suốt,
 * không tự đóng khi chạm ngoài. showLoading/show mở, dismissLoading/hide đóng.
 */
public class LoadingDialog {

    public final Context context;
    public final Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private boolean canShow() {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public void showLoading() {
        if (!dialog.isShowing() && canShow()) {
            dialog.show();
        }
    }

    public void show() {
        showLoading();
    }

    public void dismissLoading() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }

    public void hide() {
        dismissLoading();
    }

    public boolean isLoadingShown() {
        return dialog.isShowing();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dismissLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public boolean isLoading() {
        return dialog.isShowing();
    }

    public boolean isLoadingShowing() {
        return dialog.isShowing();
    }

    public void setMessage(String message) {
        // the spinner shows no text
    }
}

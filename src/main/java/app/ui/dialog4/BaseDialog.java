package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.res2.ViewIds;

/**
 * Khung chung của các dialog UIV3: nạp layout của lớp con (getLayoutId hoặc getLayoutResId) vào một
 * Dialog, giữ ô tiêu đề (text_tittle) và ô nội dung (text_content); các setter trả về chính dialog.
 *
 * @param <T> lớp dialog con, để các lời gọi nối tiếp giữ đúng kiểu
 */
public abstract class BaseDialog<T extends BaseDialog<T>> {

    public final Context context;
    public final Dialog dialog;
    public final View view;
    public TextView messageView;
    /** The same message view under the name some screens use. */
    public TextView messageText;
    public TextView titleTextView;

    public BaseDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View message = view.findViewById(ViewIds.text_content);
        if (message instanceof TextView) {
            messageView = (TextView) message;
            messageText = messageView;
        }
        View title = view.findViewById(ViewIds.text_tittle);
        if (title instanceof TextView) {
            titleTextView = (TextView) title;
        }
    }

    /** Layout của dialog; lớp con ghi đè hàm này hoặc getLayoutResId. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        throw new IllegalStateException(getClass().getName() + " has no layout");
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public View findView(int id) {
        return view.findViewById(id);
    }

    public T setTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title == null ? "" : title);
            titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return self();
    }

    public T setTitleText(String title) {
        return setTitle(title);
    }

    public T setDialogTitle(String title) {
        return setTitle(title);
    }

    public T setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message == null ? "" : message);
        }
        return self();
    }

    public T setMessage(String message) {
        return setMessage((CharSequence) message);
    }

    public T setMessageText(String message) {
        return setMessage(message);
    }

    public T setDialogMessage(String message) {
        return setMessage(message);
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

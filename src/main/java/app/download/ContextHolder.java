package app.download;

import android.content.Context;
import android.widget.Toast;

/**
 * Holds the app context for code without one (set at start-up) and shows short notices: a toast
 * from a string resource or a text.
 */
public class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    public Context context;

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    /** Shows the string resource with the held context (nothing while none is set). */
    public void showMessage(int resId) {
        showMessage(context, resId);
    }

    /** Nothing is shown by this holder besides toasts, so there is no progress to hide. */
    public void hideProgress() {
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showErrorToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}

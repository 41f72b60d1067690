// Stand-in for the Toasty library (com.github.GrenderG:Toasty), not served by Maven Central.
// Coloured toasts: error (red), success (green), warning (orange), info (blue), normal (grey).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int ERROR = 0xFFD50000;
    private static final int SUCCESS = 0xFF388E3C;
    private static final int WARNING = 0xFFFFA900;
    private static final int INFO = 0xFF3F51B5;
    private static final int NORMAL = 0xFF353A3E;

    /** Settings from Config.apply(): tint the sign with the text colour; let toasts queue. */
    private static boolean tintIcon = true;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, ERROR, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, ERROR, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, ERROR, duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, SUCCESS, Toast.LENGTH_SHORT, true);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, SUCCESS, duration, true);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, SUCCESS, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, WARNING, Toast.LENGTH_SHORT, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, WARNING, duration, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, WARNING, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, INFO, Toast.LENGTH_SHORT, true);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, INFO, duration, true);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, INFO, duration, withIcon);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, NORMAL, Toast.LENGTH_SHORT, false);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, NORMAL, duration, false);
    }

    /** withIcon puts a sign before the text: "✕" error, "✓" success, "!" warning, "i" info. */
    private static Toast make(Context context, CharSequence message, int color, int duration, boolean withIcon) {
        Toast toast = new Toast(context);
        TextView text = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density), padV = (int) (10 * density);
        text.setPadding(padH, padV, padH, padV);
        String sign = !withIcon ? "" : color == ERROR ? "\u2715  " : color == SUCCESS ? "\u2713  "
                : color == WARNING ? "!  " : color == INFO ? "i  " : "";
        android.text.SpannableStringBuilder body = new android.text.SpannableStringBuilder(sign);
        if (!tintIcon && sign.length() > 0) {
            body.setSpan(new android.text.style.ForegroundColorSpan(0xFFDDDDDD), 0, sign.length(), 0);
        }
        body.append(message == null ? "" : message);
        text.setText(body);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        text.setBackground(background);
        toast.setView(text);
        toast.setDuration(duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Without a queue a new toast replaces the one still on screen.
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }

    /** Global settings: getInstance() starts from the current ones, apply() makes them current. */
    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
        }
    }
}

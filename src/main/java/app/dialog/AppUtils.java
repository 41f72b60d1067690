package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.briveren.tnvn.model.DataSongModel;
import com.briveren.tnvn.model.EventModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.context.WalletApplication;
import app.ui.callback.ConfirmListener;

/**
 * Helpers shared by the host screens: the server status codes ("-1" update the app, "-2" sign in
 * again, "-4" update the profile, "-999" server busy, ask to retry), dates, counts, files and the
 * device id. The status codes reach MainActivity as IntHolder 105/103/108 on the EventBus.
 */
public class AppUtils {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // The screen in front, kept by TNVNApps' lifecycle callbacks, for the retry dialog.
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    // The event last opened from a search.
    public static EventModel currentEvent;

    public static void doNothing() {
    }

    public static void onHomeDataLoaded() {
    }

    // ---- server status codes ----

    /** Status "-1": the app is too old; MainActivity offers the store page. */
    public static void showUpdateRequired(Activity activity) {
        EventBus.getDefault().post(new IntHolder(105));
        finishIfNotRoot(activity);
    }

    public static void handleInvalidToken(Activity activity) {
        showUpdateRequired(activity);
    }

    /** Status "-2": the session ended; MainActivity clears it and opens the sign-in screen. */
    public static void openLoginScreen(Activity activity) {
        EventBus.getDefault().post(new IntHolder(103));
    }

    public static void handleTokenExpired(Activity activity) {
        openLoginScreen(activity);
    }

    /** Status "-4": the profile must be completed; MainActivity opens its update. */
    public static void restartToLogin(Activity activity) {
        EventBus.getDefault().post(new IntHolder(108));
        finishIfNotRoot(activity);
    }

    public static void handleAccountLocked(Activity activity) {
        restartToLogin(activity);
    }

    /**
     * Status "-999": the server is busy. Asks the user; "Đóng" calls onConfirm, "Thử lại" calls
     * onCancel (the callers send the request again there).
     */
    public static void requestLogin(final ConfirmListener listener) {
        final Activity activity = currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("Thông báo")
                .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                .setCancelable(false)
                .setPositiveButton("Đóng", (dialog, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton("Thử lại", (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .show());
    }

    public static void showRetryDialog(ConfirmListener listener) {
        requestLogin(listener);
    }

    public static void handleError(ConfirmListener listener) {
        requestLogin(listener);
    }

    /** True for status "1"; any other code is handled as above and gives false. */
    public static boolean handleResponseCode(String status, Activity activity, ConfirmListener listener) {
        if ("1".equals(status)) {
            return true;
        }
        if ("-1".equals(status)) {
            showUpdateRequired(activity);
        } else if ("-2".equals(status)) {
            openLoginScreen(activity);
        } else if ("-4".equals(status)) {
            restartToLogin(activity);
        } else if ("-999".equals(status)) {
            requestLogin(listener);
        }
        return false;
    }

    public static boolean handleResponseCode(int status, Activity activity, ConfirmListener listener) {
        return handleResponseCode(String.valueOf(status), activity, listener);
    }

    public static boolean checkStatus(String status, Activity activity, ConfirmListener listener) {
        return handleResponseCode(status, activity, listener);
    }

    public static boolean checkStatus(int status, Activity activity, ConfirmListener listener) {
        return handleResponseCode(status, activity, listener);
    }

    private static void finishIfNotRoot(Activity activity) {
        if (activity != null && !activity.isTaskRoot()) {
            activity.finish();
        }
    }

    // ---- session ----

    /** Drops the signed-in tokens kept in memory (AppSession.clearSession clears the stored ones). */
    public static void clearUserSession() {
        AppSession.loginToken = "";
        AppSession.loginTokenOtt = "";
        AppSession.loginMsisdn = "";
        AppSession.idToken = "";
        AppSession.refreshToken = "";
        AppSession.deviceId = "";
        AppSession.emptyCode = "";
        AppSession.sessionActive = false;
    }

    public static void clearSession() {
        clearUserSession();
        AppSession.clearSession();
    }

    public static void clearLoginData() {
        clearUserSession();
    }

    public static void updateEventStatus(EventModel event) {
        currentEvent = event;
    }

    // ---- device ----

    /** The id made before the first sign-in (pref "unique_id"); "" until then. */
    public static String getDeviceUuid() {
        Context context = WalletApplication.instance;
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString("unique_id", "");
    }

    public static String getDeviceId() {
        return getDeviceUuid();
    }

    /** Msisdn in the 84xxxxxxxxx form. */
    public static String normalizePhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim().replace(" ", "");
        if (p.startsWith("+")) {
            p = p.substring(1);
        }
        if (p.startsWith("0")) {
            p = "84" + p.substring(1);
        }
        return p;
    }

    // ---- dates ----

    public static long parseDateToMillis(String date) throws ParseException {
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault()).parse(date).getTime();
    }

    public static long parseTimeMillis(String date) {
        try {
            return parseDateToMillis(date);
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static String convertDateFormat(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return null;
        }
        try {
            Date d = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatDate(String date) {
        return convertDateFormat(date, SERVER_DATE_FORMAT, "HH:mm dd/MM/yyyy");
    }

    public static String formatDateDayMonthYear(String date) {
        return convertDateFormat(date, SERVER_DATE_FORMAT, "dd/MM/yyyy");
    }

    /** Epoch milliseconds (as text) or a server date, shown as dd/MM/yyyy. */
    public static String formatTimestamp(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(Long.parseLong(value.trim())));
        } catch (NumberFormatException e) {
            return formatDateDayMonthYear(value);
        }
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTimeString() {
        return getCurrentDateTime();
    }

    /** "vừa xong", "5 phút trước", "3 giờ trước", "2 ngày trước", else the date. */
    public static String formatRelativeTime(String date) {
        long time = parseTimeMillis(date);
        if (time <= 0) {
            return date == null ? "" : date;
        }
        long diff = (System.currentTimeMillis() - time) / 1000L;
        if (diff < 60) {
            return "vừa xong";
        }
        if (diff < 3600) {
            return diff / 60 + " phút trước";
        }
        if (diff < 86400) {
            return diff / 3600 + " giờ trước";
        }
        if (diff < 7 * 86400) {
            return diff / 86400 + " ngày trước";
        }
        return formatDateDayMonthYear(date);
    }

    /** Milliseconds as m:ss. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000L;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    // ---- numbers ----

    public static long toLongSafe(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float toFloatSafe(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /** 1234567 as "1.234.567". */
    public static String formatNumber(Object value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,###.##", symbols).format(toDouble(value));
    }

    public static String formatNumberString(Object value) {
        return formatNumber(value);
    }

    /** A score without a trailing ".0". */
    public static String normalizeNumber(Object value) {
        double d = toDouble(value);
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return new DecimalFormat("0.##").format(d);
    }

    /** 1500 as "1,5K", 2300000 as "2,3M". */
    public static String formatShortCount(Object value) {
        double d = toDouble(value);
        if (d >= 1000000000d) {
            return normalizeNumber(Math.floor(d / 100000000d) / 10d).replace('.', ',') + "B";
        }
        if (d >= 1000000d) {
            return normalizeNumber(Math.floor(d / 100000d) / 10d).replace('.', ',') + "M";
        }
        if (d >= 1000d) {
            return normalizeNumber(Math.floor(d / 100d) / 10d).replace('.', ',') + "K";
        }
        return normalizeNumber(d);
    }

    public static String formatViewCount(Object value) {
        return formatShortCount(value);
    }

    public static String formatCount(CharSequence value) {
        return formatShortCount(value == null ? "0" : value.toString());
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(size) + " " + units[unit];
    }

    // ---- text, files, json ----

    public static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = stripQuery(url);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** name(index).ext; the type gives the extension when the name has none. */
    public static String buildUniqueFileName(String name, int index, String fileType) {
        String base = name == null ? "" : name;
        String ext = "";
        int dot = base.lastIndexOf('.');
        if (dot > 0) {
            ext = base.substring(dot);
            base = base.substring(0, dot);
        } else if (fileType != null && fileType.length() > 0) {
            ext = fileType.startsWith(".") ? fileType : "." + fileType;
        }
        return index > 0 ? base + "(" + index + ")" + ext : base + ext;
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static DataSongModel parseDataSongModel(String json) {
        return new Gson().fromJson(json, DataSongModel.class);
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Chia sẻ"));
    }

    // ---- views ----

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    /** Sets the style (Typeface.NORMAL, BOLD ...) of the tab's title text. */
    public static void setTabTextStyle(TabLayout.Tab tab, int style) {
        if (tab == null) {
            return;
        }
        View root = tab.getCustomView() != null ? tab.getCustomView() : tab.view;
        setTextStyle(root, style);
    }

    private static void setTextStyle(View view, int style) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextStyle(group.getChildAt(i), style);
            }
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        hideSoftKeyboard(view, context);
    }
}

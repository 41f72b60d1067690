package vn.briveren.ott.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;

import vn.briveren.ott.core.operation.HTTPOperation;

/**
 * Small helpers shared by the OTT screens and operations: logging, text (accents, links, join-group links),
 * time formats, keyboard, network and device facts.
 */
public class Utils {

    private static final String TAG_CALL = "OttCall";
    private static final String TAG_CHAT = "OttChat";
    private static final String TAG_CONTACT = "OttContact";
    private static final String TAG_MINE = "OttIsMine";

    /** A contact whose last activity is at most this long ago (ms) counts as online (as Contact.isOnline). */
    private static final long ONLINE_WINDOW = 50 * 1000;

    private static final AtomicLong LAST_ID = new AtomicLong();

    // ---- logging

    public static void logCall(String message) {
        Log.d(TAG_CALL, String.valueOf(message));
    }

    public static void logChat(String message) {
        Log.d(TAG_CHAT, String.valueOf(message));
    }

    public static void logContact(String message) {
        Log.d(TAG_CONTACT, String.valueOf(message));
    }

    public static void logCheckIsMine(String message) {
        Log.d(TAG_MINE, String.valueOf(message));
    }

    public static String convertException(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    // ---- text

    /** Lower-case-preserving removal of Vietnamese accents (đ/Đ included). */
    public static String deAccent(String text) {
        if (text == null) {
            return "";
        }
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return normalized.replace('đ', 'd').replace('Đ', 'D');
    }

    public static String removeMark(String text) {
        return deAccent(text);
    }

    public static boolean isNumber(String text) {
        return text != null && text.trim().matches("\\+?[0-9]+");
    }

    /** A name holds letters (any script), digits, spaces and . - ' only, and at least one letter. */
    public static boolean isName(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        return text.trim().matches("[\\p{L}0-9 .\\-']+") && text.matches(".*\\p{L}.*");
    }

    public static String replaceChar(String text, int value, int position) {
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        while (builder.length() <= position) {
            builder.append('0');
        }
        builder.setCharAt(position, Character.forDigit(value, 10));
        return builder.toString();
    }

    /** Whole text (trimmed) is one web address. */
    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return !t.isEmpty() && !t.contains(" ") && Patterns.WEB_URL.matcher(t).matches();
    }

    public static List<String> getUrlInString(String text) {
        List<String> links = new ArrayList<>();
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /** A group invite link: the join-group root (the ott_join_group_url setting) followed by the group id. */
    public static boolean isUrlJoinGroup(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        String root = HTTPOperation.getRootJoinGroupPost();
        return root != null && !root.isEmpty() && t.startsWith(root) && t.length() > root.length()
                && !t.contains(" ");
    }

    /** The group id of an invite link: its last path segment (no query). */
    public static String getGroupIdFromJoinUrl(String url) {
        if (url == null) {
            return "";
        }
        String t = url.trim();
        int query = t.indexOf('?');
        if (query >= 0) {
            t = t.substring(0, query);
        }
        while (t.endsWith("/")) {
            t = t.substring(0, t.length() - 1);
        }
        return t.substring(t.lastIndexOf('/') + 1);
    }

    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Local number form: the country prefix (e.g. "84" or "+84") becomes a leading 0. */
    public static String formatPhoneNumberWithoutCountry(String phone, String prefixCountryCode) {
        if (phone == null) {
            return null;
        }
        String p = phone.replaceAll("[^0-9+]", "");
        String prefix = prefixCountryCode == null ? "" : prefixCountryCode.replace("+", "");
        if (p.startsWith("+")) {
            p = p.substring(1);
            if (!prefix.isEmpty() && p.startsWith(prefix)) {
                p = "0" + p.substring(prefix.length());
            }
        } else if (!prefix.isEmpty() && p.startsWith(prefix) && p.length() > 9 + prefix.length() - 1) {
            p = "0" + p.substring(prefix.length());
        }
        return p;
    }

    // ---- time

    public static boolean checkOnline(long lastActive) {
        return Math.abs(lastActive) <= ONLINE_WINDOW;
    }

    /** "Last active" text for a time span (ms) since the contact was last seen. */
    public static String lastActiveTime(Context context, long span) {
        long minutes = span / 60000;
        if (minutes < 1) {
            return "Vừa truy cập";
        }
        if (minutes < 60) {
            return "Truy cập " + minutes + " phút trước";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return "Truy cập " + hours + " giờ trước";
        }
        long days = hours / 24;
        if (days < 30) {
            return "Truy cập " + days + " ngày trước";
        }
        return "Truy cập " + convertToMonthDayYearFormat(System.currentTimeMillis() - span);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isYesterday(long time) {
        return sameDay(time + 24L * 3600 * 1000, System.currentTimeMillis());
    }

    public static String timeInChat(long time) {
        return format("HH:mm", time);
    }

    public static String convertHourMinuteFormat(long time) {
        return format("HH:mm", time);
    }

    public static String timeInDay(long time) {
        return format("HH:mm", time);
    }

    public static String convertTimetoDate(long time) {
        return format("dd/MM/yyyy", time);
    }

    public static String convertToMonthDayYearFormat(long time) {
        return format("dd/MM/yyyy", time);
    }

    public static String convertTimestampToDate(long time) {
        return format("HH:mm dd/MM/yyyy", time);
    }

    public static String convertTimestampToDateQuote(long time) {
        return format("HH:mm dd/MM/yyyy", time);
    }

    /** Date header of a message block: today, yesterday, or the date. */
    public static String convertToDateTime(Context context, long time) {
        if (sameDay(time, System.currentTimeMillis())) {
            return "Hôm nay";
        }
        if (isYesterday(time)) {
            return "Hôm qua";
        }
        return format("dd/MM/yyyy", time);
    }

    public static String convertToDateTimeCallDetail(Context context, long time) {
        if (sameDay(time, System.currentTimeMillis())) {
            return "Hôm nay, " + format("HH:mm", time);
        }
        if (isYesterday(time)) {
            return "Hôm qua, " + format("HH:mm", time);
        }
        return format("HH:mm dd/MM/yyyy", time);
    }

    public static String timeForChatList(Context context, long time) {
        if (sameDay(time, System.currentTimeMillis())) {
            return format("HH:mm", time);
        }
        if (isYesterday(time)) {
            return "Hôm qua";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format("dd/MM", time);
        }
        return format("dd/MM/yyyy", time);
    }

    public static String timeForQuoteInfo(Context context, long time) {
        if (sameDay(time, System.currentTimeMillis())) {
            return format("HH:mm", time);
        }
        return format("HH:mm dd/MM/yyyy", time);
    }

    /** Call length "mm:ss" (or "h:mm:ss"); the duration is in seconds. */
    public static String convertTimeDuration(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    /** Call length in words, e.g. "1 phút 5 giây"; the duration is in seconds. */
    public static String parseCallDurationForCall(Context context, long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        StringBuilder b = new StringBuilder();
        if (h > 0) {
            b.append(h).append(" giờ ");
        }
        if (m > 0) {
            b.append(m).append(" phút ");
        }
        b.append(sec).append(" giây");
        return b.toString();
    }

    /** A local id that grows with time and never repeats in this process. */
    public static long getSystemId() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_ID.get();
            long next = Math.max(now, last + 1);
            if (LAST_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    // ---- numbers, bytes, sizes

    public static int GCD(int a, int b) {
        return b == 0 ? a : GCD(b, a % b);
    }

    public static int[] toUnsignedBytes(byte[] bytes) {
        if (bytes == null) {
            return new int[0];
        }
        int[] out = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[i] & 0xFF;
        }
        return out;
    }

    public static int dipToPixels(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getToolbarHeight(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = (int) a.getDimension(0, 0);
        a.recycle();
        return height;
    }

    // ---- views and keyboard

    public static void hideSoftKeyBoard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyBoard(view, activity);
    }

    public static void forceShowSoftKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideBottomBar(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.animate().translationY(view.getHeight()).setDuration(200)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    public static void fadeAnimation(final View view, final boolean show) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (show) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).start();
        } else {
            view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /** Glide must not load into a destroyed or finishing activity. */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c || base == null) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    // ---- network

    public static boolean isInternetConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isInternetConnected(context);
    }

    /** Connected, and the system has validated that the network reaches the internet. */
    public static boolean hasActiveInternetConnection(Context context) {
        if (!isInternetConnected(context)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return true;
    }

    // ---- device

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))
                ? model : (manufacturer + " " + model).trim();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /** The Android version name for an API level, e.g. "Android 10 (API 29)". */
    public static String getCompatibility(int sdk) {
        return "Android " + Build.VERSION.RELEASE + " (API " + sdk + ")";
    }

    public static boolean checkCameraHardware(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static void enableReceiver(Context context, Class<?> receiver) {
        setReceiverState(context, receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableReceiver(Context context, Class<?> receiver) {
        setReceiverState(context, receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private static void setReceiverState(Context context, Class<?> receiver, int state) {
        if (context == null) {
            return;
        }
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, receiver), state,
                PackageManager.DONT_KILL_APP);
    }

    public static void changeLocaleSetting(Context context, String language) {
        if (context == null || language == null) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    // ---- files and images

    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File bitmapToFile(Context context, Bitmap bitmap, String fileName) {
        File file = new File(getExternalCacheDir(context), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            Log.e(TAG_CHAT, "bitmapToFile " + e);
            return null;
        }
        return file;
    }

    /** Degrees the camera photo must be turned (from its EXIF orientation). */
    public static int getCameraPhotoOrientation(Context context, String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A file-name-safe key for a string: the hex of its MD5, or its hashCode when MD5 is missing.
     */
    public static String hashKeyForDisk(String key) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * length random letters and digits, for unique file names.
     */
    public static String random(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        java.util.Random random = new java.util.Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}

package app.common.log;

import android.util.Log;

/**
 * Ghi log của SDK ví theo nhóm (UI, IO, CACHE ...) qua android.util.Log. Các tên log/logMessage/
 * debug/info/... là cùng một thao tác ở các mức khác nhau.
 */
public final class Logger {

    /** Nhóm log; tên nhóm được ghép vào tag. Các hàm nhận cả nhóm này lẫn app.common.log.LogCategory. */
    public enum LogCategory {
        UI, COMMON, IO, CACHE, SNS_AUTH
    }

    private Logger() {
    }

    private static String tag(String tag, Enum<?> category) {
        return (category == null ? "" : category.name() + "/") + (tag == null ? "" : tag);
    }

    private static String text(String message) {
        return message == null ? "null" : message;
    }

    public static void log(String tag, Enum<?> category, String message) {
        Log.d(tag(tag, category), text(message));
    }

    public static void log(String tag, Enum<?> category, String message, Throwable error) {
        Log.d(tag(tag, category), text(message), error);
    }

    public static void logMessage(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logWithCategory(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logCategory(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void write(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logTo(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void print(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logEvent(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logUi(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logDebug(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void debug(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logDebugMessage(String tag, Enum<?> category, String message) {
        log(tag, category, message);
    }

    public static void logInfo(String tag, Enum<?> category, String message) {
        Log.i(tag(tag, category), text(message));
    }

    public static void info(String tag, Enum<?> category, String message) {
        logInfo(tag, category, message);
    }

    public static void logUiInfo(String tag, Enum<?> category, String message) {
        logInfo(tag, category, message);
    }

    public static void logWarning(String tag, Enum<?> category, String message) {
        Log.w(tag(tag, category), text(message));
    }

    public static void warn(String tag, Enum<?> category, String message) {
        logWarning(tag, category, message);
    }

    public static void logError(String tag, Enum<?> category, String message) {
        Log.e(tag(tag, category), text(message));
    }

    public static void logError(String tag, String message) {
        logError(tag, LogCategory.COMMON, message);
    }

    public static void error(String tag, Enum<?> category, String message) {
        logError(tag, category, message);
    }
}

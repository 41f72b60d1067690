package app.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.context.WalletApplication;

/**
 * The host's stored settings (the app's own SharedPreferences file, named after the package: login
 * tokens, account id, notification switch, player repeat/shuffle ...) and its image loading.
 */
public class JsonUtils {

    private static SharedPreferences prefs() {
        Context context = WalletApplication.instance;
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The stored value of the default's type, or the default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences p = prefs();
        if (!p.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(p.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(p.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(p.getLong(key, (Long) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(p.getFloat(key, (Float) defaultValue));
            }
            return (T) p.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void saveString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putInteger(String key, Integer value) {
        put(key, value);
    }

    public static void putPreference(String key, Object value) {
        put(key, value);
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void saveValue(String key, Object value) {
        put(key, value);
    }

    /** The class itself, for callers that cast a parsed object with it. */
    public static <T> Class<T> wrap(Class<T> type) {
        return type;
    }

    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }

    // ---- images ----

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** A round avatar. */
    public static void loadAvatar(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView view) {
        Glide.with(context).load(drawable).into(view);
    }

    public static void showDrawable(Context context, Drawable drawable, ImageView view) {
        loadDrawable(context, drawable, view);
    }
}

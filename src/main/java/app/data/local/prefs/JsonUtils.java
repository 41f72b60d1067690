package app.data.local.prefs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.briveren.tnvn.model.Lrc;
import com.briveren.tnvn.music.playback.MusicService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.context.WalletApplication;
import app.network.service.ApiClient;
import app.network.service.MainService;
import app.network2.ChatbotApi;
import app.dialog.AppSession;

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

    /** Resumes the player that the playback service holds: binds the service, plays, unbinds. */
    public static void resumePlayback(final Context context) {
        final Context app = context.getApplicationContext();
        app.bindService(new Intent(app, MusicService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ((MusicService.PlaybackBinder) binder).getService().player.play();
                app.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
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

    // ---- host backend ----

    /** The host backend's main service, its requests carrying the given credentials. */
    public static MainService createService(String token, String version, String secureKey, String clientId, String baseUrl) {
        return ApiClient.createService(MainService.class, token, version, secureKey, clientId, baseUrl);
    }

    /** The chatbot service (setting domainChatbot), its requests carrying the signed-in user's token. */
    public static ChatbotApi getService() {
        Context context = WalletApplication.instance;
        int id = context.getResources().getIdentifier("domainChatbot", "string", context.getPackageName());
        return ApiClient.createService(ChatbotApi.class, AppSession.loginToken, "", "", AppSession.deviceId, context.getString(id));
    }

    // ---- views and text ----

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showView(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.VISIBLE);
    }

    public static void hideView(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.GONE);
    }

    /** The text as searches compare it: without diacritics, trimmed, lower case when asked. */
    public static String toSearchText(String text, boolean lowerCase) {
        String s = app.util2.WalletUtils.removeDiacritics(text).trim();
        return lowerCase ? s.toLowerCase(Locale.ROOT) : s;
    }

    /** A duration in minutes (as the content lists give it) as "2h 5m"; "" when not a number. */
    public static String formatDuration(String minutes) {
        try {
            return app.common.log.WalletUtils.formatDuration(Long.parseLong(minutes.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /** The lines of an .lrc lyric file, their [mm:ss.xx] time tags and empty lines dropped. */
    public static List<Lrc> parseLrc(InputStream in) {
        List<Lrc> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String text = line.replaceAll("\\[[^\\]]*\\]", "").trim();
                if (!text.isEmpty()) {
                    lines.add(new Lrc(text));
                }
            }
        } catch (Exception e) {
            android.util.Log.e("JsonUtils", "lrc", e);
        }
        return lines;
    }
}

package vn.briveren.ott.component;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.Service2;

/**
 * The OTT app preferences (SharedPreferences file "app_pref"): typed get/set by key, plus the
 * notification sound and vibration switches.
 */
public class AppPrefManager extends Service2 {
    public static final String PREF_NAME = "app_pref";
    public static final String USER_ID_KEY = "user_id";
    public static final String IS_LOGIN_KEY = "is_login";
    public static final String IS_NEED_CLEAN = "is_need_clean";
    public static final String IS_NOT_SYNC_CONTACT = "is_not_sync_contact";
    public static final String SOUND_KEY = "sound_on";
    public static final String VIBRATE_KEY = "vibrate_on";

    public final Context context;
    public final SharedPreferences preferences;

    public AppPrefManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPrefManager getInstance() {
        return Service2.getInstance(AppPrefManager.class);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean isSoundOn() {
        return preferences.getBoolean(SOUND_KEY, true);
    }

    public void setSound(boolean on) {
        preferences.edit().putBoolean(SOUND_KEY, on).apply();
    }

    public boolean isVibrate() {
        return preferences.getBoolean(VIBRATE_KEY, true);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}

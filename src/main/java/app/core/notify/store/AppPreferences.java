/*
 * Stores app settings and cached values as key-value pairs in one private SharedPreferences file.
 * Each setter writes a single key, or two for the credential pair, through one shared editor and
 * commits synchronously, so the value is on disk when the call returns. Each getter reads the same
 * key with a fixed default of 0, false, an empty string or null, depending on the method. The only
 * setup a caller needs is to construct the object with a Context.
 */
package app.core.notify.store;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public SharedPreferences preferences;
    /**
     * Created once and reused by every setter. commit() applies all edits pending on this editor,
     * including any that another caller made through this public field without committing.
     */
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        // Every key in this class lives in this single file, so key names
        // must not collide.
        preferences = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setVersionConfig(int value) {
        editor.putInt("versionConfig", value);
        editor.commit();
    }
    public void setVersionConfigForNew(boolean value) {
        editor.putBoolean("versionConfigForNew", value);
        editor.commit();
    }

    public int getVersionConfig() {
        // Returns 0 until setVersionConfig has been called, so a caller can't tell an unset value
        // from a stored 0.
        return preferences.getInt("versionConfig", 0);
    }

    public boolean isVersionConfigForNew() {
        return preferences.getBoolean("versionConfigForNew", false);
    }

    public void setShowAlertVietlott(boolean check) {
        editor.putBoolean("showAlertVietlott", check);
        editor.commit();
    }

    public boolean isShowAlertVietlott() {
        return preferences.getBoolean("showAlertVietlott", false);
    }

    public void setLimit(boolean check) {
        editor.putBoolean("isLimit", check);
        editor.commit();
    }

    public boolean isLimit() {
        return preferences.getBoolean("isLimit", false);
    }

    public void setLimitAmount(String value) {
        editor.putString("limitAmount", value);
        editor.commit();
    }

    public String getLimitAmount() {
        // Defaults to an empty string, while getConfigService and several other getters default to
        // null, so callers need a different emptiness check for each key.
        return preferences.getString("limitAmount", "");
    }

    public void setConfigService(String json) {
        editor.putString("configService", json);
        editor.commit();
    }

    public String getConfigService() {
        return preferences.getString("configService", null);
    }

    public void setShowAlertCtkm(String key, boolean check) {
        // Keeps one flag per caller-supplied key, stored under the prefix plus the key; for
        // example, key "42" uses "showAlertCtkm42". A null key becomes the text "null" through
        // string concatenation.
        editor.putBoolean("showAlertCtkm" + key, check);
        editor.commit();
    }

    public boolean isShowAlertCtkm(String key) {
        return preferences.getBoolean("showAlertCtkm" + key, false);
    }

    public void setKeyRecentBuyCard(String keyPreferences) {
        editor.putString("keyRecentBuyCard", keyPreferences);
        editor.commit();
    }

    public String getKeyRecentBuyCard() {
        return preferences.getString("keyRecentBuyCard", null);
    }

    public void setPrivateKeyCashInBankNewest(String key) {
        editor.putString("privateKeyCashInBankNewest", key);
        editor.commit();
    }

    public String getPrivateKeyCashInBankNewest() {
        return preferences.getString("privateKeyCashInBankNewest", null);
    }

    public void setKeyRecentContacs(String contact) {
        editor.putString("keyRecentContacs", contact);
        editor.commit();
    }

    public String getKeyRecentContacs() {
        return preferences.getString("keyRecentContacs", null);
    }

    public void setKeyUpdateFirebase() {
        // Always writes true. isKeyUpdateFirebase returns false only until this has run once,
        // because nothing in this class writes false to that key.
        editor.putBoolean("keyUpdateFirebase", true);
        editor.commit();
    }

    public boolean isKeyUpdateFirebase() {
        return preferences.getBoolean("keyUpdateFirebase", false);
    }

    public void setKeyVNAVersion(String keyVna) {
        editor.putString("keyVNAVersion", keyVna);
        editor.commit();
    }

    public String getKeyVNAVersion() {
        return preferences.getString("keyVNAVersion", "");
    }

    public void setKeyVnaMapProvince(String provinceCode) {
        editor.putString("keyVnaMapProvince", provinceCode);
        editor.commit();
    }

    public String getKeyVnaMapProvince() {
        return preferences.getString("keyVnaMapProvince", "");
    }

    public void setKeyEvnVersion(String keyEVN) {
        editor.putString("keyEvnVersion", keyEVN);
        editor.commit();
    }

    public String getKeyEvnVersion() {
        return preferences.getString("keyEvnVersion", "");
    }

    public String getKeyEvnMapProvince() {
        return preferences.getString("keyEvnMapProvince", "");
    }

    public void saveFirebaseCredentials(String msisdn, String token) {
        editor.putString("firebaseMsisdn", msisdn);
        // Both values go into one commit, so a reader never sees the number stored without its
        // matching token.
        editor.putString("firebaseToken", token);
        editor.commit();
    }

    public String getFirebaseMsisdn() {
        return preferences.getString("firebaseMsisdn", null);
    }

    public String getFirebaseToken() {
        return preferences.getString("firebaseToken", null);
    }

    public String getContactData() {
        return preferences.getString("contactData", null);
    }
}

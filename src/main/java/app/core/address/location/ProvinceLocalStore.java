/*
 * Caches the province list as one Gson-serialized JSON string in private SharedPreferences;
 * ProvincePresenter reads the same key back for cached loads.
 */
package app.core.address.location;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.List;

import app.core.address.IdentifyField;

public class ProvinceLocalStore {
    public SharedPreferences preferences;

    public ProvinceLocalStore(Context context) {
        // Uses the application context, so the preferences are not tied to any Activity passed in.
        preferences = context.getApplicationContext().getSharedPreferences("ProvinceStoreNameDorriNex", Activity.MODE_PRIVATE);
    }

    public void saveProvinces(List<IdentifyField> data) {
        String dataStr = new Gson().toJson(data, TypeToken.getParameterized(List.class, IdentifyField.class).getType());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ProvinceStoreDorriNex", dataStr);
        // commit() writes synchronously and replaces any earlier list stored under the key.
        editor.commit();
    }
}

package app.core.address.location;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.List;

import app.core.address.IdentifyField;

/**
 * Caches the province list as JSON in a private preferences file.
 */
public class ProvinceLocalStore {
    public SharedPreferences preferences;

    public ProvinceLocalStore(Context context) {
        // Using the application context keeps the store from holding the passed Context.
        preferences = context.getApplicationContext().getSharedPreferences("ProvinceStoreNameDorriNex", Activity.MODE_PRIVATE);
    }

    public void saveProvinces(List<IdentifyField> data) {
        p.e0.a.j_2 adapter = new p.e0.a.v_2(new p.e0.a.v_2.a()).a(p.o.c.w.j_2.a(List.class, new Type[]{IdentifyField.class}));
        String dataStr = adapter.a(data);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ProvinceStoreDorriNex", dataStr);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }
}

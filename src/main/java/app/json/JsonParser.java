package app.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * The wallet's JSON reader/writer: Gson, with a field's key taken from its @JsonKey or
 * @SerializedKey annotation when it has one (Gson's own @SerializedName still comes first).
 * parse and parseJson are other names of fromJson.
 */
public class JsonParser {

    private static final FieldNamingStrategy KEYS = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonKey key = f.getAnnotation(JsonKey.class);
            if (key != null) {
                return key.value();
            }
            SerializedKey skey = f.getAnnotation(SerializedKey.class);
            if (skey != null) {
                return skey.value();
            }
            return FieldNamingPolicy.IDENTITY.translateName(f);
        }
    };

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(KEYS).create();

    public static Gson gson() {
        return GSON;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public <T> T fromJson(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T fromJson(JsonElement json, Type type) {
        return GSON.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public <T> T parse(String json, Type type) {
        return fromJson(json, type);
    }

    public <T> T parseJson(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public <T> T parseJson(String json, Type type) {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}

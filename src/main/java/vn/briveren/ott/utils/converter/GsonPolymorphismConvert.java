package vn.briveren.ott.utils.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for a field declared as an abstract/base type (callers register it for BaseMessage):
 * a value is written as {"CLASSNAME": runtime class, "INSTANCE": its fields} and read back as that
 * class, so the concrete message kind survives a round trip through JSON.
 */
public class GsonPolymorphismConvert<T> implements JsonSerializer<T>, JsonDeserializer<T> {
    public static final String CLASSNAME = "CLASSNAME";
    public static final String INSTANCE = "INSTANCE";

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        result.add(CLASSNAME, new JsonPrimitive(src.getClass().getName()));
        result.add(INSTANCE, context.serialize(src, src.getClass()));
        return result;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return read(json, context);
    }

    /** Null for JSON null or a value without the class wrapper (its kind is unknown). */
    static <T> T read(JsonElement json, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement className = object.get(CLASSNAME);
        if (className == null || !className.isJsonPrimitive()) {
            return null;
        }
        try {
            Class<?> klass = Class.forName(className.getAsString());
            return context.deserialize(object.get(INSTANCE), klass);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }
}

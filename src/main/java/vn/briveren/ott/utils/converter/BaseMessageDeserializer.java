package vn.briveren.ott.utils.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import vn.briveren.ott.model.message.BaseMessage;

/**
 * Reads a BaseMessage stored by GsonPolymorphismConvert (class-name wrapper) back as its concrete
 * message class.
 */
public class BaseMessageDeserializer implements JsonDeserializer<BaseMessage> {
    @Override
    public BaseMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return GsonPolymorphismConvert.read(json, context);
    }
}

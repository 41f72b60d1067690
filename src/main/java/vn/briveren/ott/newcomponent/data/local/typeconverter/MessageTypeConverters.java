/*
 * Room converters for message columns. Enums are stored by name(), while nested objects, lists and
 * the polymorphic BaseMessage body are stored as JSON built by a fresh Gson on each call. Sms,
 * State and Status map null to an empty string and back to null. Type maps both null and empty to
 * NONE_TYPE, so it is never read back as null. BaseMessage alone uses custom adapters, a different
 * one for each direction.
 */
package vn.briveren.ott.newcomponent.data.local.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.BaseMessage;
import vn.briveren.ott.model.message.CustomData;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.ReactCount;
import vn.briveren.ott.model.message.Reaction;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.utils.converter.BaseMessageDeserializer;
import vn.briveren.ott.utils.converter.GsonPolymorphismConvert;

public class MessageTypeConverters {

    @TypeConverter
    public static BaseMessage fromJsonBaseMessage(String json) {
        GsonBuilder config = new GsonBuilder();
        // Registering BaseMessageDeserializer for BaseMessage sends the parse through it instead
        // of Gson's reflective field mapping.
        config.registerTypeAdapter(BaseMessage.class, new BaseMessageDeserializer() {
        });
        return config.create().fromJson(json, BaseMessage.class);
    }

    @TypeConverter
    public static Member fromJsonMember(String json) {
        // Gson returns null for null or empty input, so a missing column value becomes a null
        // member.
        return new Gson().fromJson(json, Member.class);
    }

    @TypeConverter
    public static CustomData fromJsonCustomData(String json) {
        // Reads into CustomData through a TypeToken; for a non-generic class this resolves to the
        // same type as CustomData.class.
        return new Gson().fromJson(json, new TypeToken<CustomData>() {
        }.getType());
    }

    @TypeConverter
    public static List<Member> fromJsonListMember(String json) {
        // The anonymous TypeToken carries the List<Member> element type past erasure, so Gson
        // builds Member objects rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<List<Member>>() {
        }.getType());
    }

    @TypeConverter
    public static List<ReactCount> fromJsonListReactCount(String jsonReactCounts) {
        return new Gson().fromJson(jsonReactCounts, new TypeToken<List<ReactCount>>() {
        }.getType());
    }

    @TypeConverter
    public static List<UserAction> fromJsonListUserAction(String jsonUserActions) {
        return new Gson().fromJson(jsonUserActions, new TypeToken<List<UserAction>>() {
        }.getType());
    }

    @TypeConverter
    public static Reaction fromJsonReaction(String json) {
        return new Gson().fromJson(json, new TypeToken<Reaction>() {
        }.getType());
    }


    @TypeConverter
    public static List<String> fromJsonStringList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @TypeConverter
    public static Message.Sms messageSmsFromString(String status) {
        return status == null || status.isEmpty() ? null
                : Message.Sms.valueOf(status);
    }

    @TypeConverter
    public static String messageSmsToString(Message.Sms status) {
        return status == null ? "" : status.name();
    }

    @TypeConverter
    public static Message.State messageStateFromString(String state) {
        return state == null || state.isEmpty() ? null
                : Message.State.valueOf(state);
    }

    @TypeConverter
    public static String messageStateToString(Message.State state) {
        return state == null ? "" : state.name();
    }

    @TypeConverter
    public static Message.Status messageStatusFromString(String status) {
        return status == null || status.isEmpty() ? null
                : Message.Status.valueOf(status);
    }

    @TypeConverter
    public static String messageStatusToString(Message.Status status) {
        return status == null ? "" : status.name();
    }

    @TypeConverter
    public static Message.Type messageTypeFromString(String type) {
        // Null or empty text maps to NONE_TYPE rather than null. Any other text must be an exact
        // constant name, or valueOf throws IllegalArgumentException.
        if (type == null || type.isEmpty())
            return Message.Type.NONE_TYPE;
        return Message.Type.valueOf(type);
    }

    @TypeConverter
    public static String messageTypeToString(Message.Type status) {
        // Writing NONE_TYPE for null means a null type comes back as NONE_TYPE, not null, after a
        // round trip.
        return status == null ? Message.Type.NONE_TYPE.name() : status.name();
    }

    @TypeConverter
    public static String toJsonBaseMessage(BaseMessage model) {
        GsonBuilder config = new GsonBuilder();
        config.registerTypeAdapter(BaseMessage.class, new GsonPolymorphismConvert<BaseMessage>() {
        });
        // Passing BaseMessage.class as the declared type makes Gson use the registered
        // GsonPolymorphismConvert instead of serializing by the runtime subclass.
        return config.create().toJson(model, BaseMessage.class);
    }

    @TypeConverter
    public static String toJsonCustomData(CustomData customData) {
        return new Gson().toJson(customData);
    }

    @TypeConverter
    public static String toJsonListMember(List<Member> objectList) {
        // Gson writes a null list as the text null, which fromJsonListMember reads back as null.
        // An empty list becomes [] and reads back empty.
        return new Gson().toJson(objectList);
    }

    @TypeConverter
    public static String toJsonListReactCount(List<ReactCount> reactCounts) {
        return new Gson().toJson(reactCounts);
    }

    @TypeConverter
    public static String toJsonListUserAction(List<UserAction> userActions) {
        return new Gson().toJson(userActions);
    }

    @TypeConverter
    public static String toJsonMember(Member member) {
        return new Gson().toJson(member);
    }

    @TypeConverter
    public static String toJsonReaction(Reaction reaction) {
        return new Gson().toJson(reaction);
    }

    @TypeConverter
    public static String toJsonStringList(List<String> objectList) {
        return new Gson().toJson(objectList);
    }


}

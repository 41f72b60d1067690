/*
 * Models one chat message as a list item: its sender, chat, time, kind, lifecycle state, delivery
 * status and a typed payload held in data. The payload arrives either as JSON text or as protobuf
 * bytes. Both setData overloads switch on type to pick the concrete BaseMessage subclass, so type
 * must be set before either one is called. getDataWithByteString runs the same mapping in reverse
 * to produce bytes. getMessagePreview and copyMessageContent turn the message into one line of
 * text, reading the signed-in profile from SessionManager to render the current user as "me".
 * MessageDeserializer rebuilds a Message from JSON key by key, reading type before data for that
 * reason.
 */
package vn.briveren.ott.model.message;

import android.content.Context;

import app.list.BaseItem2;
import app.core.service.ContextService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.call.CallMessage;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.converter.GsonPolymorphismConvert;
import vn.briveren.ott.view.adapter.ChatRowBinder;
import vn.briveren.ott.viewmodel.define.ItemInterface;

/**
 * Implements Serializable, so every non-transient field, including sender and data, takes part in
 * Java serialization. showTime and isShowDivider are transient, so they come back false after
 * deserialization.
 */
public class Message extends BaseItem2 implements ItemInterface, Serializable {
    public static final String TAG = Message.class.getSimpleName();


    @SerializedName("sender")
    public Member sender;

    @SerializedName("chatId")
    public String chatId;

    @SerializedName("time")
    public long time;

    /**
     * Drives every switch in this class: how data is parsed from JSON or bytes, how it is encoded,
     * which preview text is built and which icon is chosen. A switch on a null enum throws
     * NullPointerException in Java, so type is expected to be set before those methods are used.
     */
    @SerializedName("type")
    public Type type;

    public CustomData customData;

    @SerializedName("refMsg")
    public String refMsg;

    @SerializedName("blocked")
    public boolean blocked;

    /**
     * Edit/delete lifecycle, kept separate from delivery status. DELETED changes the preview text
     * and, together with ChatRowBinder.isHideMessage, the pin content.
     */
    @SerializedName("state")
    public State state;

    @SerializedName("smsout")
    public Sms smsout;

    /**
     * Typed payload whose runtime class follows type: TextMessage for text and most system events,
     * NestedMessage for FORWARD, QUOTE and SYS_PIN, and a matching media class for the other
     * kinds. Preview and encoding code casts it without checking, so it must stay consistent with
     * type.
     */
    @SerializedName("data")
    public BaseMessage data;

    /**
     * Starts false and is serialized. MessageDeserializer copies the "showAvatar" key back through
     * setShowAvatar.
     */
    @SerializedName("showAvatar")
    public boolean showAvatar = false;

    /**
     * Gson skips transient fields by default, so these two layout flags are not written to JSON.
     * MessageDeserializer still restores showTime when a "showTime" key is present.
     */
    public transient boolean showTime = false;

    public transient boolean isShowDivider = false;
    public boolean isFixShowDivider = false;
    public boolean isHide = false;

    /**
     * A newly constructed Message reports MSG_SEND_ERROR until setStatus is called or the
     * deserializer finds a "status" key.
     */
    @SerializedName("status")
    public Status status = Status.MSG_SEND_ERROR;

    @SerializedName("makeRead")
    public boolean makeRead;

    @SerializedName("tempPhone")
    public String tempPhone;

    /**
     * The time the message was pinned. A value of 0 means not pinned (see isPinMessage).
     * MessageDeserializer does not restore it.
     */
    public long pinTime;

    public void setFixShowDivider(boolean isFixShowDivider) {
        this.isFixShowDivider = isFixShowDivider;
    }

    public boolean isFixShowDivider() {
        return isFixShowDivider;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setShowDivider(boolean isShowDivider) {
        this.isShowDivider = isShowDivider;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public long getPinTime() {
        return pinTime;
    }

    public void setPinTime(long pinTime) {
        this.pinTime = pinTime;
    }

    /**
     * MessageDeserializer restores listPosition from JSON but not listName, so listName is empty
     * after that path.
     */
    public List<String> listPosition;

    public List<String> getListPosition() {
        return listPosition;
    }

    public void setListPosition(List<String> listPosition) {
        this.listPosition = listPosition;
    }

    public List<String> listName;

    public List<String> getListName() {
        return listName;
    }

    public void setListName(List<String> listName) {
        this.listName = listName;
    }

    /**
     * Members mentioned in the message, stored under the JSON key mentioned_member. When this list
     * is non-empty, textMention replaces the raw text in the previews and in the pin content.
     */
    @SerializedName("mentioned_member")
    public List<Member> mentionedMember;
    public String textMention;

    @SerializedName("user_action")
    public List<UserAction> userActions;
    /**
     * Unlike the mention and action lists, these getters have no null fallback, so a message
     * without reactions returns null.
     */
    public List<ReactCount> reactionCount;
    public Reaction myReaction;

    /**
     * Returns a fresh empty list when the field is null. Adding to that returned list stores
     * nothing until setMentionedMember is called.
     */
    public List<Member> getMentionedMember() {
        return mentionedMember == null ? new ArrayList<>() : mentionedMember;
    }

    public void setMentionedMember(List<Member> mentionedMember) {
        this.mentionedMember = mentionedMember;
    }

    public void setTextMention(final String textMention) {
        this.textMention = textMention;
    }

    public String getTextMention() {
        return textMention;
    }

    /**
     * Same null fallback as getMentionedMember: adding to the returned empty list does not change
     * the field.
     */
    public List<UserAction> getUserActions() {
        return userActions == null ? new ArrayList<>() : userActions;
    }

    public void setUserActions(List<UserAction> userActions) {
        this.userActions = userActions;
    }

    public List<ReactCount> getReactionCount() {
        return reactionCount;
    }

    public void setReactionCount(final List<ReactCount> reactionCount) {
        this.reactionCount = reactionCount;
    }

    public Reaction getMyReaction() {
        return myReaction;
    }

    public void setMyReaction(final Reaction myReaction) {
        this.myReaction = myReaction;
    }

    /**
     * Each constant carries an int code in value. Gson and MessageDeserializer write and read the
     * constant name instead, for example "DELETED", not the code.
     */
    public enum State {
        NONE_STATE(-1),
        NORMAL(0),
        EDITED(1),
        DELETED(2),
        EXPIRE(3),
        PIN(4);
        public final int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each constant carries an int code in value. JSON uses the constant name, which
     * MessageDeserializer resolves with Type.valueOf.
     */
    public enum Type {
        NONE_TYPE(-1),
        TEXT(0),
        PHOTO(1),
        VOICE(2),
        VIDEO(3),
        LOCATION(4),
        STICKER(5),
        CONTACT(6),
        CREATE_CHAT(7),
        ADD_MEMBER(8),
        REMOVE_MEMBER(9),
        EDIT_MSG(10),
        DELETE_MSG(11),
        SEND_SMS(12),
        LEAVE_GROUP(12),
        CHANGE_NAME_GROUP(14),
        CREATE_GROUP(15),
        FILE(16),
        CALL(17),
        CHANGE_AVATAR_GROUP(18),
        LINK(19),
        QUOTE(20),
        JOIN_GROUP_VIA_LINK(21),
        FORWARD(22),
        SYS_PIN(23);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Delivery progress from sending through seen, with MSG_SEND_ERROR as its own final constant.
     * setStatus(MSG_SEEN) also marks the message as read.
     */
    public enum Status {
        MSG_SENDING(0),
        MSG_SENT(1),
        MSG_DELIVERED(2),
        MSG_SEEN(3),
        MSG_SEND_ERROR(4);

        public final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * SMS send state stored in smsout. It is read from JSON by name, like the other enums.
     */
    public enum Sms {
        NONE(0),
        PENDING(1),
        SENT(2),
        SMS_ERROR(3);
        public final int value;

        Sms(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public Message() {
    }

    public Message(String id) {
        super(id);
    }

    public Message(ByteString message) {
        super(message);
    }

    /**
     * Always false: a message row is never a section row in the BaseItem2 list.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    public boolean isMakeRead() {
        return makeRead;
    }

    public void setMakeRead(boolean makeRead) {
        this.makeRead = makeRead;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Member getSender() {
        return sender;
    }

    public void setSender(Member sender) {
        this.sender = sender;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    /**
     * Example: pinTime 0 (the default) gives false, and any positive time gives true. A negative
     * value also gives false.
     */
    public boolean isPinMessage() {
        return pinTime > 0;
    }


    /**
     * Builds the text used when a message is copied. It uses the same per-type texts as
     * getMessagePreview, with these differences: TEXT gets no join-link substitution; QUOTE and
     * FORWARD return the preview of the inner sub-message at index 1 instead of a fixed label;
     * SYS_PIN uses the pin system template with the sender's name; JOIN_GROUP_VIA_LINK falls to
     * "[...]".
     */
    public String copyMessageContent(Context context) {
        String previewMessage = "";

        // Seeds the result with the deleted label. Checked case by case, only a TEXT message with
        // null data keeps this value. Every other path through the switch reassigns
        // previewMessage.
        if (state == State.DELETED) {
            previewMessage = String.format(context.getString(R.string.str_message_preview_message_deleted), "[", "]");
        }

        // The bracketed labels below pass "[" and "]" as the two format arguments of the string
        // resource, so the label is shown framed by brackets.
        switch (type) {
            case TEXT:
                if (data != null) {
                    previewMessage = ((TextMessage)data).getText();
                    // When mentions exist, the method returns textMention at once and drops the
                    // raw text. The result is whatever setTextMention stored, which may be null.
                    if (mentionedMember != null && mentionedMember.size() > 0) {
                        return getTextMention();
                    }
                }
                break;

            case PHOTO:
                previewMessage = String.format(context.getString(R.string.str_message_preview_photo), "[", "]");
                break;

            case VOICE:
                previewMessage = String.format(context.getString(R.string.str_message_preview_voice), "[", "]");
                break;

            case VIDEO:
                previewMessage = String.format(context.getString(R.string.str_message_preview_video), "[", "]");
                break;

            case STICKER:
                previewMessage = String.format(context.getString(R.string.str_message_preview_sticker), "[", "]");
                break;

            case CONTACT:
                previewMessage = String.format(context.getString(R.string.str_message_preview_contact), "[", "]");
                break;

            case CREATE_CHAT:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    // The "me" form is chosen when the message is flagged as mine or the sender's
                    // id equals the signed-in profile's id. Otherwise the sender's name fills the
                    // template. The same test repeats in every system-message case.
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_create_chat, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_create_chat, getSender().getName());
                    }
                } else {
                    previewMessage = String.format(context.getString(R.string.str_message_preview_new_conversation), "[", "]");
                }
                break;

            case ADD_MEMBER:
                if (data != null) {
                    String source = ((TextMessage) data).getText();
                    // Passes the raw member list text through the profile's getMePreview before a
                    // template is chosen. This step is skipped when there is no session or no
                    // profile.
                    if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
                        source = SessionManager.getInstance().getProfile().getMePreview(context, source);
                    }

                    Profile profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_add_member_group_me, context.getString(R.string.messgae_system_me_name), source);
                    } else {
                        // For someone else's add, the text is split on commas, each entry equal to
                        // the signed-in profile's phone is replaced by the lowercased "me" name,
                        // and the entries are joined again with commas. Example: source "x,123,y"
                        // with tel "123" becomes "x,me,y", where "me" is the resource text in
                        // lower case. String.split drops trailing empty entries, so "x,y," is
                        // rejoined as "x,y".
                        String[] results = source.split(",");

                        String destination = "";
                        for (int i = 0; i < results.length; i++) {
                            if (profile != null && results[i].equals(profile.getTel())) {
                                results[i] = context.getString(R.string.messgae_system_me_name).toLowerCase();
                            }

                            destination += results[i];
                            if (i != results.length - 1) {
                                destination += ",";
                            }
                        }
                        previewMessage = context.getString(R.string.messgae_system_add_member_group, getSender().getName(), destination);
                    }
                } else {
                    // system messages without data fall back to the mention text
                    previewMessage = getTextMention();
                }

                break;

            case REMOVE_MEMBER:
                if (data != null) {
                    String source = ((TextMessage) data).getText();
                    if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
                        source = SessionManager.getInstance().getProfile().getMePreview(context, source);
                    }

                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_remove_member_group_me, context.getString(R.string.messgae_system_me_name), source);
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_remove_member_group, getSender().getName(), source);
                    }
                } else {
                    previewMessage = getTextMention();
                }

                break;

            // Uses the same label that a DELETED state gets.
            case DELETE_MSG:
                previewMessage = String.format(context.getString(R.string.str_message_preview_message_deleted), "[", "]");
                break;

            case CHANGE_NAME_GROUP:
                // The group-name template, filled with the new name, is used only when there is
                // data and no mentions. Otherwise textMention is shown.
                if (data != null && mentionedMember.size() == 0) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_change_group_name, context.getString(R.string.messgae_system_me_name), ((TextMessage) data).getText());
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_change_group_name, getSender().getName(), ((TextMessage) data).getText());
                    }
                } else {
                    previewMessage = getTextMention();
                }

                break;

            case CHANGE_AVATAR_GROUP:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_change_group_avatar, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_change_group_avatar, getSender().getName());
                    }
                } else {
                    previewMessage = getTextMention();
                }

                break;

            case CALL:
                previewMessage = String.format(context.getString(R.string.str_message_preview_call), "[", "]");
                break;

            case FILE:
                previewMessage = String.format(context.getString(R.string.str_message_preview_file), "[", "]");
                break;

            case CREATE_GROUP:
                // Same rule as CHANGE_NAME_GROUP: the template is used only with data and no
                // mentions, and textMention is shown otherwise.
                if (data != null && mentionedMember.size() == 0) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_create_group, context.getString(R.string.messgae_system_me_name), ((TextMessage) data).getText());
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_create_group, getSender().getName(), ((TextMessage) data).getText());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            case LEAVE_GROUP:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_leave_group, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_leave_group, getSender().getName());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            case QUOTE:
            case FORWARD:
                // Takes the sub-message at index 1 of the NestedMessage and previews it with
                // getMessagePreview. This needs data to be a NestedMessage holding at least two
                // sub-messages.
                Message nestedMsg = ((NestedMessage) getData()).getSubMessage().get(1);
                previewMessage = nestedMsg.getMessagePreview(context);
                break;

            // With data, this builds the pin system template from the sender or "me". It does not
            // inspect the pinned message, unlike getMessagePreview.
            case SYS_PIN:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_pin_message, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_pin_message, getSender().getName());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            // Types with no case here, such as LOCATION, LINK, EDIT_MSG, SEND_SMS,
            // JOIN_GROUP_VIA_LINK and NONE_TYPE, become "[...]".
            default:
                previewMessage = "[...]";
                break;
        }

        return previewMessage;
    }

    /**
     * Returns 0 to mean no icon. That happens for TEXT, FILE and every type not listed. VOICE and
     * VIDEO share the voice icon.
     */
    public int getMessageResIdByType() {
        int resId = 0;
        switch (type) {
            case TEXT:
                break;
            case PHOTO:
                resId = R.drawable.ic_ott_msg_photo;
                break;
            case VOICE:
            case VIDEO:
                resId = R.drawable.ic_ott_msg_voice;
                break;
            case FILE:
                break;
            case STICKER:
                resId = R.drawable.ic_ott_msg_sticker;
                break;
            case CONTACT:
                resId = R.drawable.ic_ott_msg_contact;
                break;
            case CALL:
                resId = R.drawable.ic_ott_msg_call_free;
                break;
        }
        return resId;
    }

    /**
     * Builds the one-line summary used for conversation lists and by toString. Labels come from
     * string resources formatted with brackets. Compared with copyMessageContent, it adds the
     * join-link label for TEXT, fixed labels for QUOTE, FORWARD and JOIN_GROUP_VIA_LINK, and the
     * pinned message's own content for SYS_PIN.
     */
    public String getMessagePreview(Context context) {
        String previewMessage = "";

        // As in copyMessageContent, this seeded value survives only for a TEXT message with null
        // data. Every other path reassigns it.
        if (state == State.DELETED) {
            previewMessage = String.format(context.getString(R.string.str_message_preview_message_deleted), "[", "]");
        }

        switch (type) {
            case TEXT:
                if (data != null) {
                    previewMessage = ((TextMessage)data).getText();

                    // A text that Utils.isUrlJoinGroup recognises as a group invite link is
                    // replaced by the join-link label. The mention check that follows can still
                    // return textMention instead.
                    if (Utils.isUrlJoinGroup(previewMessage)) {
                        previewMessage = String.format(context.getString(R.string.str_message_preview_join_group_link), "[", "]");
                    }

                    if (mentionedMember != null && mentionedMember.size() > 0) {
                        return getTextMention();
                    }
                }
                break;

            case PHOTO:
                previewMessage = String.format(context.getString(R.string.str_message_preview_photo), "[", "]");
                break;

            case VOICE:
                previewMessage = String.format(context.getString(R.string.str_message_preview_voice), "[", "]");
                break;

            case VIDEO:
                previewMessage = String.format(context.getString(R.string.str_message_preview_video), "[", "]");
                break;

            case STICKER:
                previewMessage = String.format(context.getString(R.string.str_message_preview_sticker), "[", "]");
                break;

            case CONTACT:
                previewMessage = String.format(context.getString(R.string.str_message_preview_contact), "[", "]");
                break;

            case CREATE_CHAT:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_create_chat, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_create_chat, getSender().getName());
                    }
                } else {
                    previewMessage = String.format(context.getString(R.string.str_message_preview_new_conversation), "[", "]");
                }
                break;

            case ADD_MEMBER:
                if (data != null) {
                    String source = ((TextMessage) data).getText();
                    if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
                        source = SessionManager.getInstance().getProfile().getMePreview(context, source);
                    }

                    Profile profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_add_member_group_me, context.getString(R.string.messgae_system_me_name), source);
                    } else {
                        // Same phone-to-"me" rewrite as in copyMessageContent. Example: "x,123,y"
                        // with tel "123" becomes "x,me,y" in lower case.
                        String[] results = source.split(",");

                        String destination = "";
                        for (int i = 0; i < results.length; i++) {
                            if (profile != null && results[i].equals(profile.getTel())) {
                                results[i] = context.getString(R.string.messgae_system_me_name).toLowerCase();
                            }

                            destination += results[i];
                            if (i != results.length - 1)
                                destination += ",";
                        }
                        previewMessage = context.getString(R.string.messgae_system_add_member_group, getSender().getName(), destination);
                    }

                } else {
                    // system messages without data fall back to the mention text
                    previewMessage = getTextMention();
                }
                break;

            case REMOVE_MEMBER:
                if (data != null) {
                    String source = ((TextMessage) data).getText();
                    if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
                        source = SessionManager.getInstance().getProfile().getMePreview(context, source);
                    }

                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_remove_member_group_me, context.getString(R.string.messgae_system_me_name), source);
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_remove_member_group, getSender().getName(), source);
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            case DELETE_MSG:
                previewMessage = String.format(context.getString(R.string.str_message_preview_message_deleted), "[", "]");
                break;

            case CHANGE_NAME_GROUP:
                if (data != null && mentionedMember.size() == 0) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_change_group_name, context.getString(R.string.messgae_system_me_name), ((TextMessage) data).getText());
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_change_group_name, getSender().getName(), ((TextMessage) data).getText());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            case CHANGE_AVATAR_GROUP:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_change_group_avatar, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_change_group_avatar, getSender().getName());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            case CALL:
                previewMessage = String.format(context.getString(R.string.str_message_preview_call), "[", "]");
                break;

            case FILE:
                previewMessage = String.format(context.getString(R.string.str_message_preview_file), "[", "]");
                break;

            case CREATE_GROUP:
                if (data != null && mentionedMember.size() == 0) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_create_group, context.getString(R.string.messgae_system_me_name), ((TextMessage) data).getText());
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_create_group, getSender().getName(), ((TextMessage) data).getText());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            case LEAVE_GROUP:
                if (data != null) {
                    BaseItem2 profile = SessionManager.getInstance().getProfile();
                    if (isMine() || (profile != null && getSender().getId().equals(profile.getId()))) {
                        previewMessage = context.getString(R.string.messgae_system_leave_group, context.getString(R.string.messgae_system_me_name));
                    } else {
                        previewMessage = context.getString(R.string.messgae_system_leave_group, getSender().getName());
                    }
                } else {
                    previewMessage = getTextMention();
                }
                break;

            // QUOTE and FORWARD show fixed labels here rather than the inner message content.
            case QUOTE:
                previewMessage = String.format(context.getString(R.string.str_message_preview_quote), "[", "]");
                break;

            case JOIN_GROUP_VIA_LINK:
                // The brackets are concatenated directly here instead of being passed as format
                // arguments.
                previewMessage = "[" + context.getString(R.string.join_group_via_link) + "]";
                break;

            case FORWARD:
                previewMessage = "[" + context.getString(R.string.app_message_more_forward) + "]";
                break;

            // Sub-message 0 of the NestedMessage is the pinned message. If
            // ChatRowBinder.isHideMessage hides it, the deleted label is used without brackets.
            // Otherwise getMessagePinContent describes it.
            case SYS_PIN:
                try {
                    Message pinMessage = ((NestedMessage) getData()).getSubMessage().get(0);
                    if (ChatRowBinder.isHideMessage(pinMessage))
                        previewMessage = String.format(context.getString(R.string.str_message_preview_message_deleted), "", "");
                    else
                        previewMessage = getMessagePinContent(pinMessage, context);
                    // textMention is prefixed to the pinned content. Example: textMention "A
                    // pinned " and a pinned text "hi" give A pinned "hi", with hi inside double
                    // quotes.
                    previewMessage = getTextMention() + previewMessage;
                } catch (Exception e) {
                    AppLog.tagApp().e(TAG + " EXCEPTION " + e.getLocalizedMessage());
                    previewMessage = "[...]";
                }
                break;

            // Types with no case here, such as LOCATION, LINK, EDIT_MSG, SEND_SMS and NONE_TYPE,
            // become "[...]".
            default:
                previewMessage = "[...]";
                break;
        }

        return previewMessage;
    }

    public BaseMessage getData() {
        return data;
    }

    /**
     * Parses JSON text into the BaseMessage subclass chosen by type. A new Gson is built on every
     * call, with GsonPolymorphismConvert registered for BaseMessage. VIDEO leaves data unchanged.
     * Types without a case, such as CREATE_CHAT, CREATE_GROUP, EDIT_MSG, DELETE_MSG and LOCATION,
     * are parsed as TextMessage in the default branch.
     */
    public void setData(String data) {
        final GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(BaseMessage.class,
                new GsonPolymorphismConvert<BaseMessage>() {
                });

        Gson parser = gson.create();
        try {
            // A JsonParseException from any case is caught below and only logged, so data keeps
            // its previous value when the text is malformed.
            switch (type) {
                case TEXT:
                case ADD_MEMBER:
                case REMOVE_MEMBER:
                case LEAVE_GROUP:
                case CHANGE_NAME_GROUP:
                case CHANGE_AVATAR_GROUP:
                case JOIN_GROUP_VIA_LINK:
                    this.data = parser.fromJson(data, TextMessage.class);
                    break;

                case STICKER:
                    this.data = parser.fromJson(data, StickerMessage.class);
                    break;

                case PHOTO:
                    this.data = parser.fromJson(data, PhotoMessage.class);
                    break;

                case VOICE:
                    this.data = parser.fromJson(data, VoiceMessage.class);
                    break;

                case FILE:
                    this.data = parser.fromJson(data, FileMessage.class);
                    break;

                case VIDEO:
                    break;

                case CONTACT:
                    this.data = parser.fromJson(data, ContactMessage.class);
                    break;

                case CALL:
                    this.data = parser.fromJson(data, CallMessage.class);
                    break;

                case FORWARD:
                case QUOTE:
                case SYS_PIN:
                    this.data = parser.fromJson(data, NestedMessage.class);
                    break;
                // The default branch has its own catch for any Exception, so any failure for these
                // types is only logged and leaves data as it was.
                default:
                    try {
                        this.data = parser.fromJson(data, TextMessage.class);
                    } catch (Exception er) {
                        AppLog.tagApp().detailError("Parse json message type fail: " + er.toString());
                    }
                    break;
            }
        } catch (JsonParseException e) {
            AppLog.tagApp().detailError("Parse json message type fail: " + e.toString());
        }
    }

    /**
     * Encodes data as protobuf bytes through each subclass's revertFrom, for the listed types
     * only. Each case casts data without checking, so data must match type. Types not listed, for
     * example ADD_MEMBER, REMOVE_MEMBER, CREATE_GROUP, LEAVE_GROUP, JOIN_GROUP_VIA_LINK and
     * LOCATION, return null, and callers must handle that.
     */
    public ByteString getDataWithByteString() {
        AppLog.tagApp().detailWarning("getDataWithByteString: " + type.toString());
        switch (type) {
            case PHOTO:
                return PhotoMessage.revertFrom((PhotoMessage) data).toByteString();

            case VOICE:
                return VoiceMessage.revertFrom((VoiceMessage) data).toByteString();

            case STICKER:
                return StickerMessage.revertFrom((StickerMessage) data).toByteString();

            case FILE:
                return FileMessage.revertFrom((FileMessage) data).toByteString();

            case CONTACT:
                return ContactMessage.revertFrom((ContactMessage) data).toByteString();

            case CALL:
                return CallMessage.revertFrom((CallMessage) data).toByteString();

            case FORWARD:
            case QUOTE:
            case SYS_PIN:
                return NestedMessage.revertFrom((NestedMessage) data).toByteString();
            case TEXT:
            case EDIT_MSG:
            case CHANGE_NAME_GROUP:
            case CHANGE_AVATAR_GROUP:
                return TextMessage.revertFrom((TextMessage) data).toByteString();

            // VIDEO and DELETE_MSG are encoded as text payloads. setData(ByteString) does not
            // decode these two types, and leaves data unchanged for them.
            case VIDEO:
            case DELETE_MSG:
                return TextMessage.revertFrom((TextMessage) data).toByteString();

            default:
                AppLog.tagApp().detailError("type not found - not support");
                return null;
        }
    }

    /**
     * Stores the payload as given, with no check that its class matches type.
     */
    public void setData(BaseMessage data) {
        this.data = data;
    }


    /**
     * Decodes protobuf bytes using the CommModel message that matches type, then converts the
     * result into the model class with convertFrom. All text-style system events decode as
     * TextMessage, and FORWARD, QUOTE and SYS_PIN decode as NestedMessage. VIDEO, EDIT_MSG and
     * DELETE_MSG leave data unchanged.
     */
    public void setData(ByteString data) {
        try {
            switch (type) {
                case PHOTO:
                    this.data = PhotoMessage.convertFrom(CommModel.PhotoMessage.parseFrom(data));
                    break;

                case VOICE:
                    this.data = VoiceMessage.convertFrom(CommModel.VoiceMessage.parseFrom(data));
                    break;

                case STICKER:
                    this.data = StickerMessage.convertFrom(CommModel.StickerMessage.parseFrom(data));
                    break;

                case ADD_MEMBER:
                case CREATE_GROUP:
                case TEXT:
                    this.data = TextMessage.convertFrom(CommModel.TextMessage.parseFrom(data));
                    break;

                case REMOVE_MEMBER:
                case LEAVE_GROUP:
                case CHANGE_NAME_GROUP:
                case CHANGE_AVATAR_GROUP:
                case JOIN_GROUP_VIA_LINK:
                    this.data = TextMessage.convertFrom(CommModel.TextMessage.parseFrom(data));
                    break;

                case FILE:
                    this.data = FileMessage.convertFrom(CommModel.FileMessage.parseFrom(data));
                    break;

                case VIDEO:
                case EDIT_MSG:
                case DELETE_MSG:
                    break;

                case CONTACT:
                    this.data = ContactMessage.convertFrom(CommModel.ContactMessage.parseFrom(data));
                    break;

                case CALL:
                    this.data = CallMessage.convertFrom(CommModel.CallMessage.parseFrom(data));
                    break;

                case FORWARD:
                case QUOTE:
                case SYS_PIN:
                    this.data = NestedMessage.convertFrom(CommModel.Message.NestedMessage.parseFrom(data));
                    break;

                // Types without a case, such as CREATE_CHAT, LOCATION, LINK, SEND_SMS and
                // NONE_TYPE, are tried as TextMessage. A failure is logged together with the byte
                // string and leaves data unchanged.
                default:
                    try {
                        this.data = TextMessage.convertFrom(CommModel.TextMessage.parseFrom(data));
                    } catch (Exception er) {
                        AppLog.tagApp().detailError("TYPE NOT SUPPORT: " + type + "/ " + data.toString());
                    }
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            AppLog.tagApp().detailError("Parse message type: " + type.name() + " fail: " + e.toString());
        }

    }

    public Status getStatus() {
        return status;
    }

    /**
     * Setting MSG_SEEN also sets makeRead to true. Other statuses leave makeRead as it is, so this
     * method never resets it to false.
     */
    public void setStatus(Status status) {
        this.status = status;

        if (status == Status.MSG_SEEN)
            makeRead = true;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Reports the flag set through setMine or the deserializer. The previews combine it with a
     * comparison of the sender's id against the signed-in profile.
     */
    public boolean isMine() {
        return isMine;

    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isMine = false;

    public void setRefMsg(String refMsg) {
        this.refMsg = refMsg;
    }

    public String getRefMsg() {
        return refMsg;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean isShowAvatar) {
        this.showAvatar = isShowAvatar;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean isShowTime) {
        this.showTime = isShowTime;
    }

    public String getTempPhone() {
        return tempPhone;
    }

    public void setTempPhone(String tempPhone) {
        this.tempPhone = tempPhone;
    }

    public Sms getSmsout() {
        return smsout;
    }

    public void setSmsout(final Sms smsout) {
        this.smsout = smsout;
    }

    /**
     * Includes getMessagePreview, computed with the global context from ContextService, so
     * building this string needs that context and may read SessionManager for system messages.
     */
    @Override
    public String toString() {
        return "Message{" +
                "id='" + id + '\'' +
                ", preview=" + getMessagePreview(ContextService.getInstance().context) +
                ", chatId='" + chatId + '\'' +
                ", mentionedMember='" + getMentionedMember().size() + '\'' +
                ", sender=" + sender +
                ", time=" + time +
                ", type=" + type +
                ", state=" + state +
                ", pinTime=" + pinTime +
                '}';
    }

    /**
     * Gson deserializer that rebuilds a Message by copying known keys one at a time through the
     * setters. Keys it does not handle keep their defaults, for example pinTime, customData,
     * tempPhone, listName, user_action, isHide, isFixShowDivider and the reaction fields.
     */
    public static class MessageDeserializer implements JsonDeserializer<Message> {

        @Override
        public Message deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                   JsonDeserializationContext context) {
            // A plain Gson without the polymorphic adapter. It is used for the sender and the
            // lists, while data goes through setData(String).
            Gson parser = new Gson();

            JsonObject jsonObject = json.getAsJsonObject();
            // "id" is required: without it, jsonObject.get returns null and the getAsString call
            // throws.
            Message mine = new Message(jsonObject.get("id").getAsString());

            if (jsonObject.has("chatId")) {
                mine.setChatId(jsonObject.get("chatId").getAsString());
            }
            if (jsonObject.has("sender")) {

                Member sender = parser.fromJson(jsonObject.get("sender").getAsJsonObject(), Member.class);
                mine.setSender(sender);
            }
            if (jsonObject.has("time")) {
                mine.setTime(jsonObject.get("time").getAsLong());
            }
            // Enums are read by constant name through valueOf, so "PHOTO" becomes Type.PHOTO. A
            // numeric code or an unknown name throws IllegalArgumentException. type must be set
            // here before "data" is handled below, because setData switches on it.
            if (jsonObject.has("type")) {
                mine.setType(Type.valueOf(jsonObject.get("type").getAsString()));
            }
            if (jsonObject.has("smsout")) {
                mine.setSmsout(Sms.valueOf(jsonObject.get("smsout").getAsString()));
            }
            if (jsonObject.has("state")) {
                mine.setState(State.valueOf(jsonObject.get("state").getAsString()));
            }
            if (jsonObject.has("refMsg")) {
                mine.setRefMsg(jsonObject.get("refMsg").getAsString());
            }
            if (jsonObject.has("blocked")) {
                mine.setBlocked(jsonObject.get("blocked").getAsBoolean());
            }
            // status is applied before makeRead. setStatus(MSG_SEEN) forces makeRead to true, but
            // a later "makeRead" key still wins: status MSG_SEEN with makeRead false ends with
            // makeRead false. Without this key the status stays MSG_SEND_ERROR.
            if (jsonObject.has("status")) {
                mine.setStatus(Status.valueOf(jsonObject.get("status").getAsString()));
            }
            if (jsonObject.has("isMine")) {
                mine.setMine(jsonObject.get("isMine").getAsBoolean());
            }
            if (jsonObject.has("showAvatar")) {
                mine.setShowAvatar(jsonObject.get("showAvatar").getAsBoolean());
            }
            if (jsonObject.has("showTime")) {
                mine.setShowTime(jsonObject.get("showTime").getAsBoolean());
            }
            if (jsonObject.has("makeRead")) {
                mine.setMakeRead(jsonObject.get("makeRead").getAsBoolean());
            }

            // The TypeToken keeps the List<Member> element type, so Gson builds Member objects for
            // each entry.
            if (jsonObject.has("mentioned_member")) {
                java.lang.reflect.Type listType = new TypeToken<List<Member>>() {
                }.getType();

                mine.setMentionedMember((List<Member>) parser.fromJson(jsonObject.get("mentioned_member"), listType));
            }

            if (jsonObject.has("listPosition")) {
                java.lang.reflect.Type listType = new TypeToken<List<String>>() {
                }.getType();

                mine.setListPosition((List<String>) parser.fromJson(jsonObject.get("listPosition"), listType));
            }

            if (jsonObject.has("textMention")) {
                mine.setTextMention(jsonObject.get("textMention").getAsString());
            }

            // The data object is written back to text and parsed again by setData(String), which
            // picks the class from the type read above. "data" must be a JSON object, because
            // getAsJsonObject throws IllegalStateException otherwise.
            if (jsonObject.has("data")) {
                mine.setData(jsonObject.get("data").getAsJsonObject().toString());
            }

            return mine;
        }
    }

    /**
     * Describes a pinned message for the SYS_PIN preview. A message that is DELETED and also
     * hidden by ChatRowBinder gives the deleted label without brackets. QUOTE and FORWARD unwrap
     * sub-message 1 recursively until a non-nested message is reached. TEXT is shown in double
     * quotes, and media kinds use their pin resources. Unlisted types give "[...]".
     */
    public static String getMessagePinContent(Message message, Context context)
    {
        Type type = message.type;
        String content = "";
        if (message.state == State.DELETED && ChatRowBinder.isHideMessage(message)) {
            return String.format(context.getString(R.string.str_message_preview_message_deleted), "", "");
        }
        switch (type) {
            case QUOTE:
            case FORWARD:
                Message nestedMsg = ((NestedMessage) message.getData()).getSubMessage().get(1);
                return getMessagePinContent(nestedMsg, context);
            case TEXT:
                if (message.data != null) {
                    content = ((TextMessage) message.data).getText();

                    // With mentions present, the stored textMention replaces the raw text before
                    // quoting.
                    if (message.mentionedMember != null && message.mentionedMember.size() > 0) {
                        content = message.textMention;
                    }
                    // Example: a text "hi" gives "hi" wrapped in double quotes. A TEXT message
                    // with null data returns an empty string.
                    content = "\"" + content  + "\""; // Quote message
                }
                break;
            case PHOTO:
                // Each media resource is formatted with the count 1 as its argument.
                content = context.getString(R.string.str_system_pin_preview_photo, 1);
                break;
            case VIDEO:
                content = context.getString(R.string.str_system_pin_preview_video, 1);
                break;
            case VOICE:
                content = context.getString(R.string.str_system_pin_preview_voice, 1);
                break;
            case FILE:
                content = context.getString(R.string.str_system_pin_preview_file, 1);
                break;
            case STICKER:
                content = context.getString(R.string.str_system_pin_preview_sticker, 1);
                break;
            case CONTACT:
                content = context.getString(R.string.str_system_pin_preview_contact, 1);
                break;
            case DELETE_MSG:
                content = String.format(context.getString(R.string.str_message_preview_message_deleted), "", "");
                break;
            case CALL:
                // Reuses the bracketed call label, but passes double quotes as the format
                // arguments instead of brackets.
                content = String.format(context.getString(R.string.str_message_preview_call), "\"", "\"");
                break;
            default:
                content = "[...]";
                break;
        }
        return content;
    }

}

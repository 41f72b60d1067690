/*
 * Declares typed view handles for one chat_list_item row, a Chat data variable, and factories that
 * inflate or bind that layout. Every factory reaches inflateInternal or bind with
 * R.layout.chat_list_item and casts the result to this type. When no component is given, the
 * factories fill in DataBindingUtil's default component. The row's Chat is held in mChat: getChat
 * reads it, and the abstract setChat leaves the write to the subclass.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;

/**
 * Callers hold this abstract type while the library creates the concrete subclass.
 */
public abstract class ChatListItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout avatarArea;
    @NonNull
    public final CheckBox chatHistoryItemCheck;
    @NonNull
    public final EmoticonTextView lastMsg;
    @NonNull
    public final LinearLayout llNotify;
    @NonNull
    public final LinearLayout llRootChatItem;
    @NonNull
    public final TextView mentioned;
    @NonNull
    public final TextView newMsgCount;
    @NonNull
    public final ImageView pinChat;
    @NonNull
    public final ImageView pinned;
    @NonNull
    public final ImageView systemAvatar;
    @NonNull
    public final TextView timeStamp;
    @NonNull
    public final WalaImageView userAvatar;
    @NonNull
    public final TextView userName;
    /**
     * A plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vStatus;
    // variables
    public Chat mChat;

    /**
     * Takes the views in field order and stores each one unchanged.
     */
    public ChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout avatarArea
        , CheckBox chatHistoryItemCheck
        , EmoticonTextView lastMsg
        , LinearLayout llNotify
        , LinearLayout llRootChatItem
        , TextView mentioned
        , TextView newMsgCount
        , ImageView pinChat
        , ImageView pinned
        , ImageView systemAvatar
        , TextView timeStamp
        , WalaImageView userAvatar
        , TextView userName
        , View vStatus
    ) {
        // The base class receives the local field count; ChatListItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarArea = avatarArea;
        this.chatHistoryItemCheck = chatHistoryItemCheck;
        this.lastMsg = lastMsg;
        this.llNotify = llNotify;
        this.llRootChatItem = llRootChatItem;
        this.mentioned = mentioned;
        this.newMsgCount = newMsgCount;
        this.pinChat = pinChat;
        this.pinned = pinned;
        this.systemAvatar = systemAvatar;
        this.timeStamp = timeStamp;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.vStatus = vStatus;
    }

    @NonNull
    public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates chat_list_item, and the cast assumes that layout maps to this
        // type.
        return (ChatListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached row with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the row's root gets no layout params from a parent.
        return (ChatListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_item, null, false, bindingComponent);
    }

    public static ChatListItemBinding bind(@NonNull View view) {
        // Wraps a row view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatListItemBinding bind(@NonNull View view, Object bindingComponent) {
        // The view must come from chat_list_item, because the lookup is keyed by that layout id.
        return (ChatListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chat_list_item);
    }

    @Nullable
    public Chat getChat() {
        // Returns the Chat last passed to setChat, or null before any call.
        return mChat;
    }

    /**
     * The subclass decides what storing a Chat does; ChatListItemBindingImpl only keeps it.
     */
    public abstract void setChat(@Nullable Chat chat);
}

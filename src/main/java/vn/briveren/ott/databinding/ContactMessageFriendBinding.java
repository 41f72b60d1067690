/*
 * Gives typed access to the views of the contact_message_friend layout, so callers reach each view
 * through a final field instead of looking it up by id. The static bind and inflate methods are
 * the entry points. The overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those call ViewDataBinding's bind or inflateInternal
 * with this layout id and cast the result to this type. The constructor stores every view and
 * links the nested reaction binding, listIconEmoji, to this binding as its container.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callers hold this abstract type, while ContactMessageFriendBindingImpl supplies the mapping and
 * rebinding logic.
 */
public abstract class ContactMessageFriendBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView friendAvatar;

    @NonNull
    public final android.widget.LinearLayout friendBubble;

    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView friendContactAvatar;

    /**
     * This is the layout's root view, which the Impl fills from slot 0 of its mapped array.
     */
    @NonNull
    public final android.widget.LinearLayout friendFrame;

    @NonNull
    public final android.widget.LinearLayout friendLayout;

    @NonNull
    public final vn.briveren.ott.utils.widget.emoticon.EmoticonTextView friendMessage;

    @NonNull
    public final android.widget.ImageView friendMessagePinStatus;

    @NonNull
    public final android.widget.ImageView friendMessageStatus;

    @NonNull
    public final android.widget.TextView friendName;

    @NonNull
    public final android.view.View friendSpaceForTyping;

    @NonNull
    public final android.widget.TextView friendTempPhone;

    @NonNull
    public final android.widget.TextView friendTimestamp;

    @NonNull
    public final android.widget.ImageView imvDeleteMultiFriend;

    @NonNull
    public final android.widget.ImageView imvEmoji;

    @NonNull
    public final android.widget.ImageView imvShowMessage;

    /**
     * This is a nested binding, not a view, so its views are reached through its own fields or
     * getRoot().
     */
    @NonNull
    public final vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji;

    @NonNull
    public final android.view.View unReadMessageDivider;

    /**
     * _localFieldCount is the number of observed local fields; the Impl passes 1, for the nested
     * listIconEmoji binding.
     */
    public ContactMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        vn.briveren.ott.utils.widget.WalaImageView friendAvatar, android.widget.LinearLayout friendBubble,
        vn.briveren.ott.utils.widget.WalaImageView friendContactAvatar, android.widget.LinearLayout friendFrame,
        android.widget.LinearLayout friendLayout,
        vn.briveren.ott.utils.widget.emoticon.EmoticonTextView friendMessage,
        android.widget.ImageView friendMessagePinStatus, android.widget.ImageView friendMessageStatus,
        android.widget.TextView friendName, android.view.View friendSpaceForTyping,
        android.widget.TextView friendTempPhone, android.widget.TextView friendTimestamp,
        android.widget.ImageView imvDeleteMultiFriend, android.widget.ImageView imvEmoji,
        android.widget.ImageView imvShowMessage,
        vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji, android.view.View unReadMessageDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendAvatar = friendAvatar;
        this.friendBubble = friendBubble;
        this.friendContactAvatar = friendContactAvatar;
        this.friendFrame = friendFrame;
        this.friendLayout = friendLayout;
        this.friendMessage = friendMessage;
        this.friendMessagePinStatus = friendMessagePinStatus;
        this.friendMessageStatus = friendMessageStatus;
        this.friendName = friendName;
        this.friendSpaceForTyping = friendSpaceForTyping;
        this.friendTempPhone = friendTempPhone;
        this.friendTimestamp = friendTimestamp;
        this.imvDeleteMultiFriend = imvDeleteMultiFriend;
        this.imvEmoji = imvEmoji;
        this.imvShowMessage = imvShowMessage;
        this.listIconEmoji = listIconEmoji;
        // This must follow the assignment above because it reads the field and registers the
        // nested binding with this one as its container.
        setContainedBinding(this.listIconEmoji);
        this.unReadMessageDivider = unReadMessageDivider;
    }
    @NonNull
    public static ContactMessageFriendBinding bind(@NonNull android.view.View view) {
        // The default component is whatever DataBindingUtil holds, which is null unless the app
        // has set one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMessageFriendBinding bind(@NonNull android.view.View view,
        @Nullable Object component) {
        // The cast relies on the view being the root of contact_message_friend, since the lookup
        // is keyed by this layout id.
        return (ContactMessageFriendBinding)bind(component, view, vn.briveren.ott.R.layout.contact_message_friend);
    }
    @NonNull
    public static ContactMessageFriendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMessageFriendBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object component) {
        // Inflating with no parent means no parent layout params are applied and nothing is
        // attached.
        return (ContactMessageFriendBinding)inflateInternal(inflater, vn.briveren.ott.R.layout.contact_message_friend, null, false, component);
    }
    @NonNull
    public static ContactMessageFriendBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMessageFriendBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is non-null and attachToRoot is false, root only supplies layout params, and the
        // binding's root is still the inflated layout.
        return (ContactMessageFriendBinding)inflateInternal(inflater, vn.briveren.ott.R.layout.contact_message_friend, root, attachToRoot, component);
    }
}

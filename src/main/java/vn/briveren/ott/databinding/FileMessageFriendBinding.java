/*
 * Gives typed access to the views of the file_message_friend layout, two of which are included
 * layouts held as child bindings: friendFile and listIconEmoji. The constructor takes the members
 * in alphabetical order, stores each reference, and links each child to this binding as soon as it
 * is stored. A rebind requested by either child then goes through this binding. Every static
 * inflate or bind call ends in inflateInternal or bind with R.layout.file_message_friend, which
 * creates the concrete subclass.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class FileMessageFriendBinding extends ViewDataBinding {
    public final WalaImageView friendAvatar;
    public final LinearLayout friendBubble;
    /**
     * Child binding for the included app_chat_item_friend_file layout; its inner views are reached
     * through it, not as fields here.
     */
    public final vn.briveren.ott.databinding.AppChatItemFriendFileBinding friendFile;
    public final android.widget.ImageView friendFileMessageStatus;
    public final TextView friendFileTimeStamp;
    public final LinearLayout friendFrame;
    public final android.widget.ImageView friendMessagePinStatus;
    public final android.widget.TextView friendName;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast;
     * unReadMessageDivider is typed the same way.
     */
    public final View friendSpaceForTyping;
    public final android.widget.TextView friendTempPhone;
    public final android.widget.ImageView imvDeleteMultiFriend;
    public final android.widget.ImageView imvEmoji;
    public final android.widget.ImageView imvShowMessage;
    /**
     * Child binding for the included layout_reaction_message_number layout.
     */
    public final vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji;
    public final View unReadMessageDivider;

    /**
     * Parameters come in alphabetical field order, not layout order, so a subclass must pass its
     * bindings slots in exactly this sequence or views land in the wrong fields.
     */
    public FileMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, WalaImageView friendAvatar, LinearLayout friendBubble, vn.briveren.ott.databinding.AppChatItemFriendFileBinding friendFile, android.widget.ImageView friendFileMessageStatus, TextView friendFileTimeStamp, LinearLayout friendFrame, android.widget.ImageView friendMessagePinStatus, android.widget.TextView friendName, View friendSpaceForTyping, android.widget.TextView friendTempPhone, android.widget.ImageView imvDeleteMultiFriend, android.widget.ImageView imvEmoji, android.widget.ImageView imvShowMessage, vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji, View unReadMessageDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendAvatar = friendAvatar;
        this.friendBubble = friendBubble;
        this.friendFile = friendFile;
        // Linking the child right after storing it makes this binding its container, so the
        // child's rebind requests pass through here.
        setContainedBinding(this.friendFile);
        this.friendFileMessageStatus = friendFileMessageStatus;
        this.friendFileTimeStamp = friendFileTimeStamp;
        this.friendFrame = friendFrame;
        this.friendMessagePinStatus = friendMessagePinStatus;
        this.friendName = friendName;
        this.friendSpaceForTyping = friendSpaceForTyping;
        this.friendTempPhone = friendTempPhone;
        this.imvDeleteMultiFriend = imvDeleteMultiFriend;
        this.imvEmoji = imvEmoji;
        this.imvShowMessage = imvShowMessage;
        this.listIconEmoji = listIconEmoji;
        // The second child is linked the same way; without this call, a rebind in the reaction
        // layout would run for that child alone.
        setContainedBinding(this.listIconEmoji);
        this.unReadMessageDivider = unReadMessageDivider;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
     */
    public static FileMessageFriendBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FileMessageFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FileMessageFriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileMessageFriendBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FileMessageFriendBinding>inflateInternal(inflater, R.layout.file_message_friend, root, attachToRoot, component);
    }

    @Deprecated
    public static FileMessageFriendBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent, returning a detached row.
        return ViewDataBinding.<FileMessageFriendBinding>inflateInternal(inflater, R.layout.file_message_friend, null, false, component);
    }

    @Deprecated
    public static FileMessageFriendBinding bind(View view, Object component) {
        // The cast only succeeds when the view was inflated from file_message_friend.
        return (FileMessageFriendBinding)bind(component, view, R.layout.file_message_friend);
    }
}

/*
 * Declares typed view references for the forward_message_friend layout, together with static
 * inflate and bind entry points for it. Besides plain views it holds listIconEmoji, the binding of
 * an included reaction-count layout. The constructor registers listIconEmoji with
 * setContainedBinding so that it is nested under this binding. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from the
 * layout. The forms without a component argument pass DataBindingUtil's default component.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.custom.ForwardViewFriend;

public abstract class ForwardMessageFriendBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView friendAvatar;

  @NonNull
  public final LinearLayout friendBubble;

  @NonNull
  public final ForwardViewFriend friendForwardView;

  @NonNull
  public final LinearLayout friendFrame;

  @NonNull
  public final ImageView friendMessagePinStatus;

  @NonNull
  public final ImageView friendMessageStatus;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final View friendSpaceForTyping;

  @NonNull
  public final TextView friendTempPhone;

  @NonNull
  public final TextView friendTimestamp;

  @NonNull
  public final ImageView imvDeleteMultiFriend;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final ImageView imvShowMessage;

  /**
   * Binding of the included reaction-count layout rather than a plain view. Its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  @NonNull
  public final View unReadMessageDivider;

  public ForwardMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalaImageView friendAvatar, LinearLayout friendBubble, ForwardViewFriend friendForwardView,
      LinearLayout friendFrame, ImageView friendMessagePinStatus, ImageView friendMessageStatus,
      TextView friendName, View friendSpaceForTyping, TextView friendTempPhone,
      TextView friendTimestamp, ImageView imvDeleteMultiFriend, ImageView imvEmoji,
      ImageView imvShowMessage, LayoutReactionMessageNumberBinding listIconEmoji,
      View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendForwardView = friendForwardView;
    this.friendFrame = friendFrame;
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
    // Marks this binding as the container of listIconEmoji, so rebind requests from the child go
    // through this binding. The call needs the field already assigned, which is why it follows
    // that assignment.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  @NonNull
  public static ForwardMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForwardMessageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForwardMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding that inflateInternal returns for forward_message_friend
    // is of this type.
    return (ForwardMessageFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forward_message_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForwardMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ForwardMessageFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forward_message_friend, null, false, component);
  }

  /**
   * Wraps a view already inflated from forward_message_friend, using the default component.
   */
  public static ForwardMessageFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForwardMessageFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the forward_message_friend layout id, so the view must come from
    // that layout.
    return (ForwardMessageFriendBinding)ViewDataBinding.bind(component, view, R.layout.forward_message_friend);
  }
}

/*
 * Gives typed access to the views of the photo_message_friend layout and provides static factories
 * that inflate the layout or bind an existing view. The layout includes a reaction layout, which
 * is exposed as its own LayoutReactionMessageNumberBinding. The constructor stores each view and
 * links the included binding to this one, so that binding's rebind requests are routed through
 * this one. Factories with a component argument inflate or bind using
 * R.layout.photo_message_friend.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class PhotoMessageFriendBinding extends ViewDataBinding {
  public final WalaImageView friendAvatar;

  public final LinearLayout friendBubble;

  public final LinearLayout friendFrame;

  public final ImageView friendMessagePinStatus;

  public final TextView friendName;

  public final WalaImageView friendPhoto;

  public final TextView friendPhotoTimestamp;

  public final View friendSpaceForTyping;

  public final TextView friendTempPhone;

  public final ImageView imvDeleteMultiFriend;

  public final ImageView imvEmoji;

  public final ImageView imvShowMessage;

  /**
   * A nested binding rather than a view; its own views are reached through it, while its root sits
   * inside this layout.
   */
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  public final View unReadMessageDivider;

  /**
   * Takes fourteen views plus _localFieldCount; the concrete subclass passes 1 and treats local
   * field 0 as the included binding.
   */
  public PhotoMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalaImageView friendAvatar, LinearLayout friendBubble, LinearLayout friendFrame,
      ImageView friendMessagePinStatus, TextView friendName, WalaImageView friendPhoto,
      TextView friendPhotoTimestamp, View friendSpaceForTyping, TextView friendTempPhone,
      ImageView imvDeleteMultiFriend, ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendFrame = friendFrame;
    this.friendMessagePinStatus = friendMessagePinStatus;
    this.friendName = friendName;
    this.friendPhoto = friendPhoto;
    this.friendPhotoTimestamp = friendPhotoTimestamp;
    this.friendSpaceForTyping = friendSpaceForTyping;
    this.friendTempPhone = friendTempPhone;
    this.imvDeleteMultiFriend = imvDeleteMultiFriend;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Must follow the assignment because it reads the field; it makes listIconEmoji hand its
    // rebind requests to this binding, so the included layout is refreshed within this binding's
    // pass.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  public static PhotoMessageFriendBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageFriendBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and no attaching: the root is returned detached.
    return (PhotoMessageFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.photo_message_friend, null, false, component);
  }

  public static PhotoMessageFriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageFriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // parent supplies layout params; attachToParent decides whether the root is also added to it.
    return (PhotoMessageFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.photo_message_friend, parent, attachToParent, component);
  }

  public static PhotoMessageFriendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageFriendBinding bind(View view, Object component) {
    // Wraps a view that must already be the root of photo_message_friend.
    return (PhotoMessageFriendBinding)bind(component, view, R.layout.photo_message_friend);
  }
}

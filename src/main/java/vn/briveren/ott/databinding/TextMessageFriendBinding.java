/*
 * Declares the views of the text-message row whose ids carry the friend_ prefix, among them an
 * emoticon-capable message view and the binding of an included reaction-count layout. It also
 * provides static factories for the text_message_friend layout. The constructor stores each view
 * and registers the included binding as contained, so the child's rebind requests are routed
 * through this binding. The inflate overloads all end in ViewDataBinding.inflateInternal, and bind
 * attaches to a view that was already inflated from the layout.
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
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;

public abstract class TextMessageFriendBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView friendAvatar;

  @NonNull
  public final LinearLayout friendBubble;

  @NonNull
  public final LinearLayout friendFrame;

  @NonNull
  public final EmoticonTextView friendMessage;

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
   * This is the binding of the included reaction-count layout, not a view. It keeps its own flags
   * and is run when this binding executes.
   */
  @NonNull
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  @NonNull
  public final View unReadMessageDivider;

  /**
   * Parameters come in field-name order; TextMessageFriendBindingImpl casts each one from its
   * slot.
   */
  public TextMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalaImageView friendAvatar, LinearLayout friendBubble, LinearLayout friendFrame,
      EmoticonTextView friendMessage, ImageView friendMessagePinStatus,
      ImageView friendMessageStatus, TextView friendName, View friendSpaceForTyping,
      TextView friendTempPhone, TextView friendTimestamp, ImageView imvDeleteMultiFriend,
      ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendFrame = friendFrame;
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
    // Registers this binding as the child's container, so the child's rebind requests are routed
    // here and the child runs within this binding's pass. It must follow the assignment above
    // because it reads the field.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  @NonNull
  public static TextMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextMessageFriendBinding>inflateInternal(inflater, R.layout.text_message_friend, root, attachToRoot, component);
  }

  @NonNull
  public static TextMessageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextMessageFriendBinding>inflateInternal(inflater, R.layout.text_message_friend, null, false, component);
  }

  public static TextMessageFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextMessageFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from text_message_friend; the library resolves the
    // binding by that layout id.
    return (TextMessageFriendBinding)bind(component, view, R.layout.text_message_friend);
  }
}

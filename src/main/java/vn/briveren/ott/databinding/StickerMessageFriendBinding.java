/*
 * Exposes the fourteen views of the sticker_message_friend layout as final fields, and provides
 * static factories that inflate or bind that layout. One field is the binding of an included
 * layout_reaction_message_number. The constructor records each view and links that included
 * binding to this one, so the two share rebind scheduling. The factories pass
 * R.layout.sticker_message_friend to ViewDataBinding, which selects the concrete binding that
 * calls this constructor.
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
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class StickerMessageFriendBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView friendAvatar;

  @NonNull
  public final LinearLayout friendBubble;

  @NonNull
  public final LinearLayout friendFrame;

  @NonNull
  public final ImageView friendMessagePinStatus;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final WalaImageView friendPhoto;

  /**
   * Declared as a plain View, as is unReadMessageDivider, so code that needs a narrower type must
   * cast.
   */
  @NonNull
  public final View friendSpaceForTyping;

  @NonNull
  public final TextView friendStickerTimestamp;

  @NonNull
  public final TextView friendTempPhone;

  @NonNull
  public final ImageView imvDeleteMultiFriend;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final ImageView imvShowMessage;

  /**
   * Typed as a binding rather than a View because another layout is included here; that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  @NonNull
  public final View unReadMessageDivider;

  /**
   * Parameters are positional, and several share a type: four ImageView, three TextView, two
   * WalaImageView, two LinearLayout and two View. A misordered call therefore still compiles but
   * fills the wrong fields.
   */
  public StickerMessageFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView friendAvatar, LinearLayout friendBubble,
      LinearLayout friendFrame, ImageView friendMessagePinStatus, TextView friendName,
      WalaImageView friendPhoto, View friendSpaceForTyping, TextView friendStickerTimestamp,
      TextView friendTempPhone, ImageView imvDeleteMultiFriend, ImageView imvEmoji,
      ImageView imvShowMessage, LayoutReactionMessageNumberBinding listIconEmoji,
      View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendFrame = friendFrame;
    this.friendMessagePinStatus = friendMessagePinStatus;
    this.friendName = friendName;
    this.friendPhoto = friendPhoto;
    this.friendSpaceForTyping = friendSpaceForTyping;
    this.friendStickerTimestamp = friendStickerTimestamp;
    this.friendTempPhone = friendTempPhone;
    this.imvDeleteMultiFriend = imvDeleteMultiFriend;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Must come after the assignment above because it links the stored value; it forwards rebind
    // requests from the included binding to this one.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  @NonNull
  public static StickerMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sticker_message_friend, root, attachToRoot, component);
  }

  @NonNull
  public static StickerMessageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<StickerMessageFriendBinding>inflateInternal(inflater, R.layout.sticker_message_friend, null, false, component);
  }

  @NonNull
  public static StickerMessageFriendBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerMessageFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created for view; the result is cast to this abstract
    // type.
    return (StickerMessageFriendBinding)bind(component, view, R.layout.sticker_message_friend);
  }
}

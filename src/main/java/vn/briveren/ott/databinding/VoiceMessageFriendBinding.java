/*
 * Declares the typed view holder for the voice_message_friend layout. It exposes one field per
 * id'ed view, among them a VoicePlayerView, and listIconEmoji, the binding of an included reaction
 * layout. The static inflate and bind overloads send the layout id to ViewDataBinding, which
 * builds the matching implementation and passes the mapped views into the constructor. The
 * constructor stores them and registers the included binding as owned by this one.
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
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;

public abstract class VoiceMessageFriendBinding extends ViewDataBinding {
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
  public final View friendSpaceForTyping;

  @NonNull
  public final TextView friendTempPhone;

  @NonNull
  public final VoicePlayerView friendVoice;

  @NonNull
  public final ImageView friendVoiceMessageStatus;

  @NonNull
  public final TextView friendVoiceTimeStamp;

  @NonNull
  public final ImageView imvDeleteMultiFriend;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final ImageView imvShowMessage;

  /**
   * This holds the nested binding of the included layout, not a view.
   */
  @NonNull
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  @NonNull
  public final View unReadMessageDivider;

  /**
   * Parameters arrive in a fixed order that the implementation's constructor must match; a
   * mismatch would put views in the wrong fields or fail the casts there.
   */
  public VoiceMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalaImageView friendAvatar, LinearLayout friendBubble, LinearLayout friendFrame,
      ImageView friendMessagePinStatus, TextView friendName, View friendSpaceForTyping,
      TextView friendTempPhone, VoicePlayerView friendVoice, ImageView friendVoiceMessageStatus,
      TextView friendVoiceTimeStamp, ImageView imvDeleteMultiFriend, ImageView imvEmoji,
      ImageView imvShowMessage, LayoutReactionMessageNumberBinding listIconEmoji,
      View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendFrame = friendFrame;
    this.friendMessagePinStatus = friendMessagePinStatus;
    this.friendName = friendName;
    this.friendSpaceForTyping = friendSpaceForTyping;
    this.friendTempPhone = friendTempPhone;
    this.friendVoice = friendVoice;
    this.friendVoiceMessageStatus = friendVoiceMessageStatus;
    this.friendVoiceTimeStamp = friendVoiceTimeStamp;
    this.imvDeleteMultiFriend = imvDeleteMultiFriend;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Marks the included binding as contained, so this binding runs its pending work instead of
    // that binding scheduling its own pass.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  @NonNull
  public static VoiceMessageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the deprecated overload below does the inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root and gets default layout
    // params.
    return ViewDataBinding.<VoiceMessageFriendBinding>inflateInternal(inflater, R.layout.voice_message_friend, null, false, component);
  }

  @NonNull
  public static VoiceMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it decides the root's layout params; if attachToRoot is true, the
    // root is also added to it.
    return ViewDataBinding.<VoiceMessageFriendBinding>inflateInternal(inflater, R.layout.voice_message_friend, root, attachToRoot, component);
  }

  public static VoiceMessageFriendBinding bind(@NonNull View view) {
    // Used to wrap an already inflated row view, such as one reused by a list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceMessageFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast rests on the layout id selecting this type's implementation.
    return (VoiceMessageFriendBinding)bind(component, view, R.layout.voice_message_friend);
  }
}

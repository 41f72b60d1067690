/*
 * Declares the typed handle for the quote_message_friend layout: one final field per view, plus
 * the binding of an included reaction-number layout. The constructor takes the views positionally,
 * stores them and registers the included binding as a child. The static inflate and bind overloads
 * all resolve to library calls on R.layout.quote_message_friend. QuoteMessageFriendBindingImpl
 * fills the constructor arguments from its slot array.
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
import vn.briveren.ott.view.custom.QuoteViewFriend;

public abstract class QuoteMessageFriendBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView friendAvatar;

  @NonNull
  public final LinearLayout friendBubble;

  @NonNull
  public final LinearLayout friendFrame;

  @NonNull
  public final ImageView friendMessagePinStatus;

  @NonNull
  public final ImageView friendMessageStatus;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final QuoteViewFriend friendQuoteView;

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
   * This field is the binding of the included layout_reaction_message_number layout, not a View.
   * That layout's views are reached through its own fields.
   */
  @NonNull
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  @NonNull
  public final View unReadMessageDivider;

  /**
   * Arguments are positional and in alphabetical order of field name. Several share a type, so a
   * swapped argument still compiles and silently stores the wrong view.
   */
  public QuoteMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalaImageView friendAvatar, LinearLayout friendBubble, LinearLayout friendFrame,
      ImageView friendMessagePinStatus, ImageView friendMessageStatus, TextView friendName,
      QuoteViewFriend friendQuoteView, View friendSpaceForTyping, TextView friendTempPhone,
      TextView friendTimestamp, ImageView imvDeleteMultiFriend, ImageView imvEmoji,
      ImageView imvShowMessage, LayoutReactionMessageNumberBinding listIconEmoji,
      View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendFrame = friendFrame;
    this.friendMessagePinStatus = friendMessagePinStatus;
    this.friendMessageStatus = friendMessageStatus;
    this.friendName = friendName;
    this.friendQuoteView = friendQuoteView;
    this.friendSpaceForTyping = friendSpaceForTyping;
    this.friendTempPhone = friendTempPhone;
    this.friendTimestamp = friendTimestamp;
    this.imvDeleteMultiFriend = imvDeleteMultiFriend;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Makes this binding the container of the included one, so rebinds the child requests go
    // through this binding. It reads the field, so it must follow the assignment above.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated root is added to root.
   */
  public static QuoteMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  public static QuoteMessageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.quote_message_friend and returns the binding created for
    // its root view.
    return ViewDataBinding.<QuoteMessageFriendBinding>inflateInternal(
        inflater, R.layout.quote_message_friend, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QuoteMessageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same as above, with a null parent and no attaching.
    return ViewDataBinding.<QuoteMessageFriendBinding>inflateInternal(
        inflater, R.layout.quote_message_friend, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from quote_message_friend, using the default component.
   */
  public static QuoteMessageFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteMessageFriendBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the library which binding class to create for view.
    return (QuoteMessageFriendBinding)ViewDataBinding.<QuoteMessageFriendBinding>bind(_bindingComponent, view, R.layout.quote_message_friend);
  }
}

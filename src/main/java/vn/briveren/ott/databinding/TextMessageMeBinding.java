/*
 * Declares the typed view holder for the text_message_me layout. It exposes one final field per
 * view the layout gives an id, plus listIconEmoji, which holds the binding of an included reaction
 * layout rather than a plain view. The static inflate and bind methods are the entry points: they
 * inflate the layout or attach to an already inflated root, and hand back this type through
 * ViewDataBinding. The concrete subclass fills the fields through the constructor, in the order
 * the parameters are declared.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;

public abstract class TextMessageMeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameMe;

  @NonNull
  public final ImageView imvDeleteMultiMe;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final ImageView imvShowMessage;

  /**
   * This is a nested binding for an included layout, not a view, so callers reach its views
   * through its own fields.
   */
  @NonNull
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  @NonNull
  public final WalaImageView meAvatar;

  @NonNull
  public final LinearLayout meBubble;

  @NonNull
  public final RelativeLayout meBubbleFrame;

  @NonNull
  public final RelativeLayout meFrame;

  @NonNull
  public final LinearLayout meInfo;

  @NonNull
  public final EmoticonTextView meMessage;

  @NonNull
  public final ImageView meMessagePinStatus;

  @NonNull
  public final ImageView meMessageStatus;

  @NonNull
  public final WalaImageView meMsgState;

  @NonNull
  public final ImageView meResend;

  @NonNull
  public final TextView meSmsOut;

  @NonNull
  public final TextView meSmsoutNotice;

  @NonNull
  public final TextView meSmsoutTemp;

  @NonNull
  public final TextView meTimestamp;

  @NonNull
  public final LinearLayout meTimestampParent;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Every view argument
   * is stored once here and never reassigned, so each field keeps pointing at the view found when
   * the layout was mapped.
   */
  public TextMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameMe, ImageView imvDeleteMultiMe, ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, WalaImageView meAvatar,
      LinearLayout meBubble, RelativeLayout meBubbleFrame, RelativeLayout meFrame,
      LinearLayout meInfo, EmoticonTextView meMessage, ImageView meMessagePinStatus,
      ImageView meMessageStatus, WalaImageView meMsgState, ImageView meResend, TextView meSmsOut,
      TextView meSmsoutNotice, TextView meSmsoutTemp, TextView meTimestamp,
      LinearLayout meTimestampParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameMe = frameMe;
    this.imvDeleteMultiMe = imvDeleteMultiMe;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Registering the included binding as contained lets this binding own it, so the child's
    // pending work is run from this binding's executeBindings instead of being scheduled on its
    // own.
    setContainedBinding(this.listIconEmoji);
    this.meAvatar = meAvatar;
    this.meBubble = meBubble;
    this.meBubbleFrame = meBubbleFrame;
    this.meFrame = meFrame;
    this.meInfo = meInfo;
    this.meMessage = meMessage;
    this.meMessagePinStatus = meMessagePinStatus;
    this.meMessageStatus = meMessageStatus;
    this.meMsgState = meMsgState;
    this.meResend = meResend;
    this.meSmsOut = meSmsOut;
    this.meSmsoutNotice = meSmsoutNotice;
    this.meSmsoutTemp = meSmsoutTemp;
    this.meTimestamp = meTimestamp;
    this.meTimestampParent = meTimestampParent;
  }

  @NonNull
  public static TextMessageMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default component, so only the deprecated overload below does
    // any work.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false means the layout root's layout params
    // are not resolved against any container, and the caller must add the returned root view
    // itself.
    return ViewDataBinding.<TextMessageMeBinding>inflateInternal(inflater, R.layout.text_message_me, null, false, component);
  }

  @NonNull
  public static TextMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation as above, but keeps the caller's parent so the root's layout params are
    // resolved against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root at once; the binding still
    // wraps the layout's own root, not the parent.
    return ViewDataBinding.<TextMessageMeBinding>inflateInternal(inflater, R.layout.text_message_me, root, attachToRoot, component);
  }

  public static TextMessageMeBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, for example a recycled list row, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextMessageMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base binder pick the matching implementation; the cast holds because
    // that id maps to this class's subclass.
    return (TextMessageMeBinding)bind(component, view, R.layout.text_message_me);
  }
}

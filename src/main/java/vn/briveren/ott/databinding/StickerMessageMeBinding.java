/*
 * Exposes the nineteen views of the sticker_message_me layout as final fields, including the
 * binding of an included layout_reaction_message_number. It also offers static inflate and bind
 * factories for that layout. The constructor stores each argument in order and links the included
 * binding to this one, so rebind requests from the child reach this binding. Every factory passes
 * R.layout.sticker_message_me to ViewDataBinding, which selects the concrete binding that calls
 * this constructor.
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
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class StickerMessageMeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameMe;

  @NonNull
  public final ImageView imvDeleteMultiMe;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final ImageView imvShowMessage;

  /**
   * A binding rather than a View, so the included layout's views are reached through it; the
   * constructor registers it as contained.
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
  public final ImageView meMessagePinStatus;

  @NonNull
  public final WalaImageView mePhoto;

  @NonNull
  public final ImageView meResend;

  @NonNull
  public final TextView meSmsOut;

  @NonNull
  public final TextView meSmsoutNotice;

  @NonNull
  public final TextView meSmsoutTemp;

  @NonNull
  public final WalaImageView meStickerState;

  @NonNull
  public final TextView meStickerTimestamp;

  @NonNull
  public final LinearLayout rlStiker;

  /**
   * Arguments are matched by position only. There are five ImageView, four TextView, three
   * WalaImageView, three LinearLayout and two RelativeLayout, so a reordered call still compiles
   * but puts views in the wrong fields.
   */
  public StickerMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameMe, ImageView imvDeleteMultiMe, ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, WalaImageView meAvatar,
      LinearLayout meBubble, RelativeLayout meBubbleFrame, RelativeLayout meFrame,
      LinearLayout meInfo, ImageView meMessagePinStatus, WalaImageView mePhoto, ImageView meResend,
      TextView meSmsOut, TextView meSmsoutNotice, TextView meSmsoutTemp,
      WalaImageView meStickerState, TextView meStickerTimestamp, LinearLayout rlStiker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameMe = frameMe;
    this.imvDeleteMultiMe = imvDeleteMultiMe;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Runs right after listIconEmoji is assigned so that it links the stored child; the child's
    // rebind requests are then forwarded to this binding.
    setContainedBinding(this.listIconEmoji);
    this.meAvatar = meAvatar;
    this.meBubble = meBubble;
    this.meBubbleFrame = meBubbleFrame;
    this.meFrame = meFrame;
    this.meInfo = meInfo;
    this.meMessagePinStatus = meMessagePinStatus;
    this.mePhoto = mePhoto;
    this.meResend = meResend;
    this.meSmsOut = meSmsOut;
    this.meSmsoutNotice = meSmsoutNotice;
    this.meSmsoutTemp = meSmsoutTemp;
    this.meStickerState = meStickerState;
    this.meStickerTimestamp = meStickerTimestamp;
    this.rlStiker = rlStiker;
  }

  @NonNull
  public static StickerMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sticker_message_me, root, attachToRoot, component);
  }

  @NonNull
  public static StickerMessageMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not applied against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the caller must place the returned view.
    return ViewDataBinding.<StickerMessageMeBinding>inflateInternal(inflater, R.layout.sticker_message_me, null, false, component);
  }

  @NonNull
  public static StickerMessageMeBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerMessageMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is created for view; the result is cast to this abstract
    // type.
    return (StickerMessageMeBinding)bind(component, view, R.layout.sticker_message_me);
  }
}

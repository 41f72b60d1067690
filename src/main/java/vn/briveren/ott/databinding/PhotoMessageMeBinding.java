/*
 * Exposes the views of the photo_message_me layout and supplies static factories that inflate the
 * layout or bind an existing view. An included reaction layout is exposed as a nested
 * LayoutReactionMessageNumberBinding. The constructor stores seventeen views and the nested
 * binding, and links that binding to this one so its rebind requests go through here. Factories
 * with a component argument use R.layout.photo_message_me and cast the result to this type.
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

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class PhotoMessageMeBinding extends ViewDataBinding {
  public final FrameLayout frameMe;

  public final ImageView imvDeleteMultiMe;

  public final ImageView imvEmoji;

  public final ImageView imvShowMessage;

  /**
   * Nested binding for the included layout; its views are reached through it, not through this
   * class.
   */
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  public final WalaImageView meAvatar;

  public final LinearLayout meBubble;

  public final RelativeLayout meBubbleFrame;

  public final RelativeLayout meFrame;

  public final LinearLayout meInfo;

  public final ImageView meMessagePinStatus;

  public final WalaImageView mePhoto;

  public final WalaImageView mePhotoState;

  public final TextView mePhotoTimestamp;

  public final ImageView meResend;

  public final TextView meSmsOut;

  public final TextView meSmsoutNotice;

  public final TextView meSmsoutTemp;

  /**
   * Arguments must follow field order; three ImageViews and three TextViews sit side by side, so
   * swapping a pair still compiles but binds the wrong view.
   */
  public PhotoMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameMe, ImageView imvDeleteMultiMe, ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, WalaImageView meAvatar, LinearLayout meBubble,
      RelativeLayout meBubbleFrame, RelativeLayout meFrame, LinearLayout meInfo,
      ImageView meMessagePinStatus, WalaImageView mePhoto, WalaImageView mePhotoState,
      TextView mePhotoTimestamp, ImageView meResend, TextView meSmsOut, TextView meSmsoutNotice,
      TextView meSmsoutTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameMe = frameMe;
    this.imvDeleteMultiMe = imvDeleteMultiMe;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Placed right after the assignment because it needs the nested binding; it makes
    // listIconEmoji pass its rebind requests to this binding.
    setContainedBinding(this.listIconEmoji);
    this.meAvatar = meAvatar;
    this.meBubble = meBubble;
    this.meBubbleFrame = meBubbleFrame;
    this.meFrame = meFrame;
    this.meInfo = meInfo;
    this.meMessagePinStatus = meMessagePinStatus;
    this.mePhoto = mePhoto;
    this.mePhotoState = mePhotoState;
    this.mePhotoTimestamp = mePhotoTimestamp;
    this.meResend = meResend;
    this.meSmsOut = meSmsOut;
    this.meSmsoutNotice = meSmsoutNotice;
    this.meSmsoutTemp = meSmsoutTemp;
  }

  public static PhotoMessageMeBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component and delegates to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageMeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return (PhotoMessageMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.photo_message_me, null, false, component);
  }

  public static PhotoMessageMeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageMeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // parent supplies layout params; attachToParent true also adds the root to it.
    return (PhotoMessageMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.photo_message_me, parent, attachToParent, component);
  }

  public static PhotoMessageMeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageMeBinding bind(View view, Object component) {
    // Wraps a view that is already the root of photo_message_me rather than inflating one.
    return (PhotoMessageMeBinding)bind(component, view, R.layout.photo_message_me);
  }
}

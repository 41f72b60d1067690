/*
 * Declares the typed handle for the quote_message_me layout: one final field per view, plus the
 * binding of an included reaction-number layout. The constructor stores views passed in
 * alphabetical field order and registers the included binding as a child. The inflate and bind
 * overloads all end in library calls on R.layout.quote_message_me. The non-deprecated overloads
 * supply DataBindingUtil.getDefaultComponent().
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
import vn.briveren.ott.view.custom.QuoteViewMe;

public abstract class QuoteMessageMeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameMe;

  @NonNull
  public final ImageView imvDeleteMultiMe;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final ImageView imvShowMessage;

  /**
   * This field holds the included layout's binding, not a View. That layout's views are reached
   * through its fields.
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
  public final ImageView meMessageStatus;

  @NonNull
  public final WalaImageView meMsgState;

  @NonNull
  public final QuoteViewMe meQuoteViewNew;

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
   * Twenty arguments arrive positionally, six of them ImageView and four TextView. A swapped
   * argument therefore compiles and silently stores the wrong view.
   */
  public QuoteMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameMe, ImageView imvDeleteMultiMe, ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, WalaImageView meAvatar,
      LinearLayout meBubble, RelativeLayout meBubbleFrame, RelativeLayout meFrame,
      LinearLayout meInfo, ImageView meMessagePinStatus, ImageView meMessageStatus,
      WalaImageView meMsgState, QuoteViewMe meQuoteViewNew, ImageView meResend, TextView meSmsOut,
      TextView meSmsoutNotice, TextView meSmsoutTemp, TextView meTimestamp,
      LinearLayout meTimestampParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameMe = frameMe;
    this.imvDeleteMultiMe = imvDeleteMultiMe;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Makes this binding the container of the included one, so rebinds the child requests go
    // through this binding. It reads the field, so it must follow the assignment above.
    setContainedBinding(this.listIconEmoji);
    this.meAvatar = meAvatar;
    this.meBubble = meBubble;
    this.meBubbleFrame = meBubbleFrame;
    this.meFrame = meFrame;
    this.meInfo = meInfo;
    this.meMessagePinStatus = meMessagePinStatus;
    this.meMessageStatus = meMessageStatus;
    this.meMsgState = meMsgState;
    this.meQuoteViewNew = meQuoteViewNew;
    this.meResend = meResend;
    this.meSmsOut = meSmsOut;
    this.meSmsoutNotice = meSmsoutNotice;
    this.meSmsoutTemp = meSmsoutTemp;
    this.meTimestamp = meTimestamp;
    this.meTimestampParent = meTimestampParent;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout params.
   */
  public static QuoteMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root comes back detached and the layout params declared on its XML
   * root are not applied.
   */
  @NonNull
  public static QuoteMessageMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.quote_message_me and returns the binding made for its root
    // view.
    return ViewDataBinding.<QuoteMessageMeBinding>inflateInternal(inflater, R.layout.quote_message_me, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QuoteMessageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same as above, with a null parent and no attaching.
    return ViewDataBinding.<QuoteMessageMeBinding>inflateInternal(inflater, R.layout.quote_message_me, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from quote_message_me instead of inflating a new one.
   */
  public static QuoteMessageMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteMessageMeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the library which binding class to create for view.
    return (QuoteMessageMeBinding)ViewDataBinding.<QuoteMessageMeBinding>bind(_bindingComponent, view, R.layout.quote_message_me);
  }
}

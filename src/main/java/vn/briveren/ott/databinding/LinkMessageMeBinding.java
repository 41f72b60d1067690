/*
 * Base holder for the sender-side link message row. It keeps fifteen references, fourteen of them
 * views and one the included reaction-count binding, and offers inflate and bind factories for the
 * link_message_me layout. Callers obtain an instance through these factories, and a concrete
 * subclass fills every field through the constructor. The non-deprecated overloads only add the
 * default DataBindingComponent and delegate to the deprecated ones.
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
import vn.briveren.ott.view.custom.LinkViewItemMe;

public abstract class LinkMessageMeBinding extends ViewDataBinding {
  public final FrameLayout frameMe;

  public final ImageView imvDeleteMultiMe;

  public final ImageView imvEmoji;

  public final ImageView imvShowMessage;

  /**
   * This is a nested binding, not a view. Its root view is reached through the binding itself.
   */
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  public final WalaImageView meAvatar;

  public final LinearLayout meBubble;

  public final RelativeLayout meBubbleFrame;

  public final RelativeLayout meFrame;

  public final LinearLayout meInfo;

  public final LinkViewItemMe meLinkView;

  public final ImageView meResend;

  public final TextView meSmsOut;

  public final TextView meSmsoutNotice;

  public final TextView meSmsoutTemp;

  /**
   * The parameter order here must match the super call in the subclass exactly, because the
   * arguments are positional casts from the bindings array. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  public LinkMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameMe, ImageView imvDeleteMultiMe, ImageView imvEmoji, ImageView imvShowMessage,
      LayoutReactionMessageNumberBinding listIconEmoji, WalaImageView meAvatar,
      LinearLayout meBubble, RelativeLayout meBubbleFrame, RelativeLayout meFrame,
      LinearLayout meInfo, LinkViewItemMe meLinkView, ImageView meResend, TextView meSmsOut,
      TextView meSmsoutNotice, TextView meSmsoutTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameMe = frameMe;
    this.imvDeleteMultiMe = imvDeleteMultiMe;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Marks this binding as the container of the included one, so the child's rebind requests go
    // through this binding.
    setContainedBinding(this.listIconEmoji);
    this.meAvatar = meAvatar;
    this.meBubble = meBubble;
    this.meBubbleFrame = meBubbleFrame;
    this.meFrame = meFrame;
    this.meInfo = meInfo;
    this.meLinkView = meLinkView;
    this.meResend = meResend;
    this.meSmsOut = meSmsOut;
    this.meSmsoutNotice = meSmsoutNotice;
    this.meSmsoutTemp = meSmsoutTemp;
  }

  public static LinkMessageMeBinding inflate(LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LinkMessageMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. If it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkMessageMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.link_message_me and returns the binding made for it. The
    // cast holds only while that layout maps to this class.
    return ViewDataBinding.<LinkMessageMeBinding>inflateInternal(inflater, R.layout.link_message_me, root, attachToRoot, component);
  }

  @Deprecated
  public static LinkMessageMeBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with false gives a standalone view tree that has no parent layout parameters.
    return ViewDataBinding.<LinkMessageMeBinding>inflateInternal(inflater, R.layout.link_message_me, null, false, component);
  }

  public static LinkMessageMeBinding bind(View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkMessageMeBinding bind(View view, Object component) {
    // The view must be the root of a link_message_me layout for the cast to this type to succeed.
    return (LinkMessageMeBinding)bind(component, view, R.layout.link_message_me);
  }
}

/*
 * Exposes the views of the forward_message_me layout as public final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate and bind overload ends in a ViewDataBinding library call keyed by
 * R.layout.forward_message_me, and that call builds the concrete subclass. This constructor only
 * receives views the subclass has already located. The nested reaction-count layout arrives as its
 * own binding, listIconEmoji, and is linked to this binding so its pending work runs here.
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
import vn.briveren.ott.view.custom.ForwardViewMe;

public abstract class ForwardMessageMeBinding extends ViewDataBinding {
    public final FrameLayout frameMe;
    public final ImageView imvDeleteMultiMe;
    public final ImageView imvEmoji;
    public final ImageView imvShowMessage;
    /**
     * A full binding object rather than a view, so it has its own pending-binding and lifecycle
     * state that the owning binding forwards to it.
     */
    public final LayoutReactionMessageNumberBinding listIconEmoji;
    public final WalaImageView meAvatar;
    public final LinearLayout meBubble;
    public final RelativeLayout meBubbleFrame;
    public final ForwardViewMe meForwardView;
    public final RelativeLayout meFrame;
    public final LinearLayout meInfo;
    public final ImageView meMessagePinStatus;
    public final ImageView meMessageStatus;
    public final WalaImageView meMsgState;
    public final ImageView meResend;
    public final TextView meSmsOut;
    public final TextView meSmsoutNotice;
    public final TextView meSmsoutTemp;
    public final TextView meTimestamp;
    public final LinearLayout meTimestampParent;

    public ForwardMessageMeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout frameMe, ImageView imvDeleteMultiMe, ImageView imvEmoji,
        ImageView imvShowMessage, LayoutReactionMessageNumberBinding listIconEmoji,
        WalaImageView meAvatar, LinearLayout meBubble, RelativeLayout meBubbleFrame,
        ForwardViewMe meForwardView, RelativeLayout meFrame, LinearLayout meInfo,
        ImageView meMessagePinStatus, ImageView meMessageStatus, WalaImageView meMsgState,
        ImageView meResend, TextView meSmsOut, TextView meSmsoutNotice, TextView meSmsoutTemp,
        TextView meTimestamp, LinearLayout meTimestampParent) {
      // _localFieldCount sizes the library's table of observed objects; the subclass passes 1, the
      // slot it uses for listIconEmoji.
      super(_bindingComponent, _root, _localFieldCount);
      this.frameMe = frameMe;
      this.imvDeleteMultiMe = imvDeleteMultiMe;
      this.imvEmoji = imvEmoji;
      this.imvShowMessage = imvShowMessage;
      this.listIconEmoji = listIconEmoji;
      // Makes this binding the parent of the included one, so a rebind requested by listIconEmoji
      // is routed through this binding instead of being scheduled on its own. It must follow the
      // assignment because it reads this.listIconEmoji.
      setContainedBinding(this.listIconEmoji);
      this.meAvatar = meAvatar;
      this.meBubble = meBubble;
      this.meBubbleFrame = meBubbleFrame;
      this.meForwardView = meForwardView;
      this.meFrame = meFrame;
      this.meInfo = meInfo;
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

    public static ForwardMessageMeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
      // Convenience overload that fills in DataBindingUtil.getDefaultComponent() as the component. The non-deprecated
      // overloads all route through it.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the layout with a null parent and does not attach it; with no parent, LayoutInflater
     * cannot resolve the root's layout_ attributes, so the caller supplies layout parameters when
     * adding the view.
     */
    public static ForwardMessageMeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardMessageMeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
      // Inflates R.layout.forward_message_me and returns the binding the library creates for it;
      // the new view is added to root only when attachToRoot is true.
      return ViewDataBinding.<ForwardMessageMeBinding>inflateInternal(inflater, R.layout.forward_message_me, root, attachToRoot, component);
    }

    @Deprecated
    public static ForwardMessageMeBinding inflate(LayoutInflater inflater,
        Object component) {
      return ViewDataBinding.<ForwardMessageMeBinding>inflateInternal(inflater, R.layout.forward_message_me, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from forward_message_me, using the default
     * component.
     */
    public static ForwardMessageMeBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardMessageMeBinding bind(View view, Object component) {
      // The library call returns a plain ViewDataBinding, which is narrowed here to this type.
      return (ForwardMessageMeBinding)bind(component, view, R.layout.forward_message_me);
    }
  }

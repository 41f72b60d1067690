/*
 * Exposes the eight views of the media_link_item layout as final fields and offers static
 * factories that inflate that layout or bind an existing view to it. The factories without a
 * component argument supply the default one and call the overload that does the work. Every path
 * therefore ends in ViewDataBinding.inflateInternal or bind with R.layout.media_link_item,
 * followed by a cast to this type.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class MediaLinkItemBinding extends ViewDataBinding {
  public final RelativeLayout contactItem;

  public final WalaImageView imvLinkThumbnail;

  public final ImageView imvSelected;

  public final LinearLayout linearLayout;

  public final LinearLayout llCallMessage;

  public final TextView tvLinkDescription;

  public final TextView tvLinkName;

  public final TextView tvSenderName;

  /**
   * Arguments arrive in field order; swapping two TextView arguments still compiles but points,
   * for example, tvLinkName at the description view.
   */
  public MediaLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contactItem, WalaImageView imvLinkThumbnail, ImageView imvSelected,
      LinearLayout linearLayout, LinearLayout llCallMessage, TextView tvLinkDescription,
      TextView tvLinkName, TextView tvSenderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.imvLinkThumbnail = imvLinkThumbnail;
    this.imvSelected = imvSelected;
    this.linearLayout = linearLayout;
    this.llCallMessage = llCallMessage;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkName = tvLinkName;
    this.tvSenderName = tvSenderName;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() as the component and delegates to the deprecated overload.
   */
  public static MediaLinkItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaLinkItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Detached inflation: no parent supplies layout params, so the root gets none from a parent
    // until the caller attaches it.
    return (MediaLinkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.media_link_item, null, false, component);
  }

  public static MediaLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // attachToParent true adds the root to parent immediately; false only uses parent for the
    // root's layout params.
    return (MediaLinkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.media_link_item, parent, attachToParent, component);
  }

  public static MediaLinkItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaLinkItemBinding bind(View view, Object component) {
    // Wraps an already inflated root of media_link_item instead of inflating a new one.
    return (MediaLinkItemBinding)bind(component, view, R.layout.media_link_item);
  }
}

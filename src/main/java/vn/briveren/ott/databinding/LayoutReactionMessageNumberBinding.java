/*
 * Exposes the container LinearLayout, six reaction ImageViews and the count TextView of
 * R.layout.layout_reaction_message_number as final fields, with factories to inflate the layout or
 * wrap an existing view. Unlike the other bindings here it declares no variable, so it has no
 * setter or getter. Forms without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which call inflateInternal or bind with this layout id.
 * LinkMessageFriendBinding holds an instance of this class as its listIconEmoji field.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class LayoutReactionMessageNumberBinding extends ViewDataBinding {
  /**
   * Top-level LinearLayout of this layout; the concrete binding takes it from slot 0 of the mapped
   * views.
   */
  public final LinearLayout container;

  public final ImageView imgReactionIcon1;

  public final ImageView imgReactionIcon2;

  public final ImageView imgReactionIcon3;

  public final ImageView imgReactionIcon4;

  public final ImageView imgReactionIcon5;

  public final ImageView imgReactionIcon6;

  public final TextView tvNumberReaction;

  /**
   * The eight view arguments are stored in declaration order: container, the six icons numbered 1
   * to 6, then the count text.
   */
  public LayoutReactionMessageNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView imgReactionIcon1,
      ImageView imgReactionIcon2, ImageView imgReactionIcon3, ImageView imgReactionIcon4,
      ImageView imgReactionIcon5, ImageView imgReactionIcon6, TextView tvNumberReaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgReactionIcon1 = imgReactionIcon1;
    this.imgReactionIcon2 = imgReactionIcon2;
    this.imgReactionIcon3 = imgReactionIcon3;
    this.imgReactionIcon4 = imgReactionIcon4;
    this.imgReactionIcon5 = imgReactionIcon5;
    this.imgReactionIcon6 = imgReactionIcon6;
    this.tvNumberReaction = tvNumberReaction;
  }

  public static LayoutReactionMessageNumberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, so this form acts like the deprecated four-argument one called
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller places getRoot()
   * itself.
   */
  public static LayoutReactionMessageNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates layout_reaction_message_number through inflateInternal and adds it to root only when
   * attachToRoot is true.
   */
  @Deprecated
  public static LayoutReactionMessageNumberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReactionMessageNumberBinding>inflateInternal(inflater, R.layout.layout_reaction_message_number, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutReactionMessageNumberBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutReactionMessageNumberBinding>inflateInternal(inflater, R.layout.layout_reaction_message_number, null, false, component);
  }

  public static LayoutReactionMessageNumberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding returned for this layout id, so the view must come from
   * layout_reaction_message_number.
   */
  @Deprecated
  public static LayoutReactionMessageNumberBinding bind(View view,
      Object component) {
    return (LayoutReactionMessageNumberBinding)bind(component, view, R.layout.layout_reaction_message_number);
  }
}

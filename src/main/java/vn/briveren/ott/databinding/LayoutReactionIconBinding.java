/*
 * Exposes six reaction ImageViews and six matching CardViews from R.layout.layout_reaction_icon as
 * final fields, with factories to inflate that layout or wrap an existing view. The factory forms
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, and those call ViewDataBinding.inflateInternal or bind with this layout id. A
 * concrete subclass passes the located views to the constructor and implements setUnUse, while
 * getUnUse reads mUnUse here.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class LayoutReactionIconBinding extends ViewDataBinding {
  public final ImageView imvReact1;

  public final ImageView imvReact2;

  public final ImageView imvReact3;

  public final ImageView imvReact4;

  public final ImageView imvReact5;

  public final ImageView imvReact6;

  public final CardView viewDotReact1;

  public final CardView viewDotReact2;

  public final CardView viewDotReact3;

  public final CardView viewDotReact4;

  public final CardView viewDotReact5;

  public final CardView viewDotReact6;

  /**
   * Holds the unUse variable; it is null until setUnUse assigns it.
   */
  public String mUnUse;

  /**
   * Parameter order is all six ImageViews first and then all six CardViews, each group numbered 1
   * to 6. Callers must match this order, because a wrong order would only fail at runtime as a
   * cast error or a mismatched field.
   */
  public LayoutReactionIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imvReact1, ImageView imvReact2, ImageView imvReact3,
      ImageView imvReact4, ImageView imvReact5, ImageView imvReact6, CardView viewDotReact1,
      CardView viewDotReact2, CardView viewDotReact3, CardView viewDotReact4, CardView viewDotReact5,
      CardView viewDotReact6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvReact1 = imvReact1;
    this.imvReact2 = imvReact2;
    this.imvReact3 = imvReact3;
    this.imvReact4 = imvReact4;
    this.imvReact5 = imvReact5;
    this.imvReact6 = imvReact6;
    this.viewDotReact1 = viewDotReact1;
    this.viewDotReact2 = viewDotReact2;
    this.viewDotReact3 = viewDotReact3;
    this.viewDotReact4 = viewDotReact4;
    this.viewDotReact5 = viewDotReact5;
    this.viewDotReact6 = viewDotReact6;
  }

  /**
   * Left abstract so the concrete binding decides what assigning unUse does; setVariable forwards
   * BR.unUse here.
   */
  public abstract void setUnUse(String unUse);

  public String getUnUse() {
    return mUnUse;
  }

  public static LayoutReactionIconBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, so this form acts like the deprecated four-argument one called
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Produces a detached tree with no parent layout params; the caller must attach getRoot()
   * itself.
   */
  public static LayoutReactionIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates layout_reaction_icon and returns the binding created for it,
   * attaching to root only when attachToRoot is true.
   */
  @Deprecated
  public static LayoutReactionIconBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReactionIconBinding>inflateInternal(inflater, R.layout.layout_reaction_icon, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutReactionIconBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutReactionIconBinding>inflateInternal(inflater, R.layout.layout_reaction_icon, null, false, component);
  }

  public static LayoutReactionIconBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only for a view inflated from layout_reaction_icon; otherwise the binding looked up for
   * that id cannot be this class and the cast fails.
   */
  @Deprecated
  public static LayoutReactionIconBinding bind(View view, Object component) {
    return (LayoutReactionIconBinding)bind(component, view, R.layout.layout_reaction_icon);
  }
}

/*
 * Exposes the twelve TextViews of R.layout.layout_action_long_tab_message as final fields, plus
 * static factories that inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload, which calls ViewDataBinding.inflateInternal or bind with this layout id. The view
 * fields are set once, by the constructor a concrete subclass calls. setUnUse is left to that
 * subclass, and getUnUse reads the shared mUnUse field.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class LayoutActionLongTabMessageBinding extends ViewDataBinding {
  public final TextView tvCopy;

  public final TextView tvDelete1;

  public final TextView tvDelete2;

  public final TextView tvDownload;

  public final TextView tvEdit;

  public final TextView tvFoward;

  public final TextView tvMore;

  public final TextView tvPin1;

  public final TextView tvPin2;

  public final TextView tvReply;

  public final TextView tvUnPin1;

  public final TextView tvUnPin2;

  /**
   * Value of the unUse variable; it stays null until setUnUse runs, and getUnUse returns it
   * unchanged.
   */
  public String mUnUse;

  /**
   * The concrete subclass calls this after it has located the views. Each argument is stored as
   * given, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  public LayoutActionLongTabMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCopy, TextView tvDelete1, TextView tvDelete2,
      TextView tvDownload, TextView tvEdit, TextView tvFoward, TextView tvMore, TextView tvPin1,
      TextView tvPin2, TextView tvReply, TextView tvUnPin1, TextView tvUnPin2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
    this.tvDelete1 = tvDelete1;
    this.tvDelete2 = tvDelete2;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvFoward = tvFoward;
    this.tvMore = tvMore;
    this.tvPin1 = tvPin1;
    this.tvPin2 = tvPin2;
    this.tvReply = tvReply;
    this.tvUnPin1 = tvUnPin1;
    this.tvUnPin2 = tvUnPin2;
  }

  public abstract void setUnUse(String unUse);

  public String getUnUse() {
    return mUnUse;
  }

  public static LayoutActionLongTabMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, so this form acts like the deprecated four-argument one called
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static LayoutActionLongTabMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with root null the tree is returned
   * detached.
   */
  @Deprecated
  public static LayoutActionLongTabMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutActionLongTabMessageBinding>inflateInternal(inflater, R.layout.layout_action_long_tab_message, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutActionLongTabMessageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutActionLongTabMessageBinding>inflateInternal(inflater, R.layout.layout_action_long_tab_message, null, false, component);
  }

  public static LayoutActionLongTabMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from layout_action_long_tab_message, so that
   * the binding looked up for that layout id is an instance of this class.
   */
  @Deprecated
  public static LayoutActionLongTabMessageBinding bind(View view,
      Object component) {
    return (LayoutActionLongTabMessageBinding)bind(component, view, R.layout.layout_action_long_tab_message);
  }
}

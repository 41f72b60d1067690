/*
 * Holds the views of the long_tab_message layout: an image, the root LinearLayout and two included
 * bindings, one for reaction icons and one for an action list. Both includes are registered as
 * contained in the constructor. Instances come from inflate or bind, and the non-deprecated
 * overloads supply the default DataBindingComponent to the deprecated ones.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class LongTabMessageBinding extends ViewDataBinding {
  public final ImageView imgMessage;

  public final LayoutActionLongTabMessageBinding llLongTabAction;

  public final LinearLayout llReactMessageDialog;

  public final LayoutReactionIconBinding llReactionIcon;

  /**
   * The parameter order must match the positional casts in the subclass's super call.
   */
  public LongTabMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMessage, LayoutActionLongTabMessageBinding llLongTabAction,
      LinearLayout llReactMessageDialog, LayoutReactionIconBinding llReactionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMessage = imgMessage;
    this.llLongTabAction = llLongTabAction;
    // Each included binding is marked as contained by this one, so rebind requests from either
    // child go through this binding.
    setContainedBinding(this.llLongTabAction);
    this.llReactMessageDialog = llReactMessageDialog;
    this.llReactionIcon = llReactionIcon;
    setContainedBinding(this.llReactionIcon);
  }

  public static LongTabMessageBinding inflate(LayoutInflater inflater) {
    // Uses the default component and no parent, so the result stands alone.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LongTabMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LongTabMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.long_tab_message. If attachToRoot is false, root only provides layout
    // parameters.
    return ViewDataBinding.<LongTabMessageBinding>inflateInternal(inflater, R.layout.long_tab_message, root, attachToRoot, component);
  }

  @Deprecated
  public static LongTabMessageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LongTabMessageBinding>inflateInternal(inflater, R.layout.long_tab_message, null, false, component);
  }

  public static LongTabMessageBinding bind(View view) {
    // Wraps an already inflated long_tab_message view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LongTabMessageBinding bind(View view, Object component) {
    return (LongTabMessageBinding)bind(component, view, R.layout.long_tab_message);
  }
}

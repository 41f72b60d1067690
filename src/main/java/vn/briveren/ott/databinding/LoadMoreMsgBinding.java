/*
 * Holds the single LinearLayout of the load_more_msg layout and offers inflate and bind factories
 * that return the binding for it. The non-deprecated overloads add the default
 * DataBindingComponent and delegate to the deprecated ones, which call inflateInternal or bind
 * with R.layout.load_more_msg.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class LoadMoreMsgBinding extends ViewDataBinding {
  public final LinearLayout loadMoreMsg;

  public LoadMoreMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadMoreMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreMsg = loadMoreMsg;
  }

  public static LoadMoreMsgBinding inflate(LayoutInflater inflater) {
    // Uses the default component and no parent view group, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoadMoreMsgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreMsgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LoadMoreMsgBinding>inflateInternal(inflater, R.layout.load_more_msg, root, attachToRoot, component);
  }

  @Deprecated
  public static LoadMoreMsgBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LoadMoreMsgBinding>inflateInternal(inflater, R.layout.load_more_msg, null, false, component);
  }

  public static LoadMoreMsgBinding bind(View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreMsgBinding bind(View view, Object component) {
    return (LoadMoreMsgBinding)bind(component, view, R.layout.load_more_msg);
  }
}

/*
 * Declares the typed handle for the progress_down_load_file layout, holding its single ProgressBar
 * view. Every inflate and bind overload ends in a library call on
 * R.layout.progress_down_load_file. ProgressDownLoadFileBindingImpl supplies the slot lookup and
 * the binding work.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public abstract class ProgressDownLoadFileBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 0.
   */
  public ProgressDownLoadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * The non-deprecated overloads pick DataBindingUtil.getDefaultComponent() and pass it to the
   * overloads that take a component.
   */
  public static ProgressDownLoadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressDownLoadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDownLoadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.progress_down_load_file and returns the binding created
    // for its root.
    return ViewDataBinding.<ProgressDownLoadFileBinding>inflateInternal(
        inflater, R.layout.progress_down_load_file, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ProgressDownLoadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a parent itself.
    return ViewDataBinding.<ProgressDownLoadFileBinding>inflateInternal(
        inflater, R.layout.progress_down_load_file, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from progress_down_load_file instead of inflating a new one.
   */
  public static ProgressDownLoadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDownLoadFileBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the library which binding class to create for view.
    return (ProgressDownLoadFileBinding)ViewDataBinding.<ProgressDownLoadFileBinding>bind(_bindingComponent, view, R.layout.progress_down_load_file);
  }
}

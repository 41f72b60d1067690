/*
 * Declares the typed view holder for the view_react_count_tab layout, with fields for an image, a
 * count text view and a plain View. The static inflate and bind overloads lead to ViewDataBinding
 * with that layout id, which returns the implementation that fills these three fields.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public abstract class ViewReactCountTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgReact;

  @NonNull
  public final TextView tvReactCount;

  @NonNull
  public final View vHighlightBar;

  /**
   * The three views are fixed once assigned here; the root is reached through getRoot, not through
   * a field.
   */
  public ViewReactCountTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgReact, TextView tvReactCount, View vHighlightBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReact = imgReact;
    this.tvReactCount = tvReactCount;
    this.vHighlightBar = vHighlightBar;
  }

  @NonNull
  public static ViewReactCountTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReactCountTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means no layout params are resolved, and the caller must attach the root
    // itself.
    return ViewDataBinding.<ViewReactCountTabBinding>inflateInternal(inflater, R.layout.view_react_count_tab, null, false, component);
  }

  @NonNull
  public static ViewReactCountTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReactCountTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to the given parent during inflation.
    return ViewDataBinding.<ViewReactCountTabBinding>inflateInternal(inflater, R.layout.view_react_count_tab, root, attachToRoot, component);
  }

  public static ViewReactCountTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReactCountTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks this type's implementation, which makes the cast hold.
    return (ViewReactCountTabBinding)bind(component, view, R.layout.view_react_count_tab);
  }
}

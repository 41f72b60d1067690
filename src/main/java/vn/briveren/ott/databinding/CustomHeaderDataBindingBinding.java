/*
 * Holds a header layout's ImageView and two TextViews, plus the IHeader view model they are bound
 * to. mVm is marked @Bindable and read through getVm. setVm is abstract, so the concrete subclass
 * decides how a new value marks the binding dirty and refreshes the views. The inflate and bind
 * overloads return this type for R.layout.custom_header_data_binding.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.viewmodel.define.IHeader;

public abstract class CustomHeaderDataBindingBinding extends ViewDataBinding {
  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final TextView title;

  /**
   * Change this only through setVm: writing it directly sets no dirty bit, so the title and click
   * targets would not follow.
   */
  @Bindable
  public IHeader mVm;

  /**
   * _localFieldCount is passed through; the subclass uses 1, one slot for the observed title
   * LiveData.
   */
  public CustomHeaderDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView done, ImageView imvBack, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.imvBack = imvBack;
    this.title = title;
  }

  @NonNull
  public static CustomHeaderDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomHeaderDataBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header root's layout_ attributes are not resolved and the view stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomHeaderDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.custom_header_data_binding and returns the binding, which
    // is cast to this type.
    return (CustomHeaderDataBindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_header_data_binding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomHeaderDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomHeaderDataBindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_header_data_binding, null, false, component);
  }

  public static CustomHeaderDataBindingBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomHeaderDataBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CustomHeaderDataBindingBinding)bind(component, view, R.layout.custom_header_data_binding);
  }

  /**
   * In the subclass, null is accepted: the title text becomes null and clicks then call nothing.
   */
  public abstract void setVm(@Nullable IHeader vm);

  @Nullable
  public IHeader getVm() {
    // Returns the last value given to setVm, or null before the first call.
    return mVm;
  }
}

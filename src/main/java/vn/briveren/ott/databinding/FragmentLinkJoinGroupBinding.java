/*
 * Binds the fragment_link_join_group layout to an ILinkJoinGroup view model held in mVm. It
 * exposes the copy and share containers, two text views and the included header as final fields.
 * Its static inflate and bind factories pass this layout id to ViewDataBinding, which creates the
 * concrete subclass that implements setVm.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.viewmodel.define.ILinkJoinGroup;

public abstract class FragmentLinkJoinGroupBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout linkJoinLlCopy;

  @NonNull
  public final LinearLayout linkJoinLlShareLink;

  @NonNull
  public final TextView linkJoinTxtDescribe;

  @NonNull
  public final TextView linkJoinTxtLink;

  /**
   * Binding of the included header layout, registered as a child in the constructor so it is
   * rebound together with this binding.
   */
  @NonNull
  public final CustomHeaderDataBindingBinding llHeader;

  @Bindable
  public ILinkJoinGroup mVm;

  public FragmentLinkJoinGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linkJoinLlCopy, LinearLayout linkJoinLlShareLink,
      TextView linkJoinTxtDescribe, TextView linkJoinTxtLink,
      CustomHeaderDataBindingBinding llHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkJoinLlCopy = linkJoinLlCopy;
    this.linkJoinLlShareLink = linkJoinLlShareLink;
    this.linkJoinTxtDescribe = linkJoinTxtDescribe;
    this.linkJoinTxtLink = linkJoinTxtLink;
    this.llHeader = llHeader;
    // Registers the header binding as a child right after it is stored, linking it to this
    // binding's rebind cycle.
    setContainedBinding(this.llHeader);
  }

  /**
   * The subclass implements this, storing the value in mVm and scheduling a rebind.
   */
  public abstract void setVm(@Nullable ILinkJoinGroup vm);

  @Nullable
  public ILinkJoinGroup getVm() {
    // Returns the stored field unchanged, so null means no view model has been set.
    return mVm;
  }

  @NonNull
  public static FragmentLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, using the default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLinkJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_link_join_group, null, false, component);
  }

  @NonNull
  public static FragmentLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller give a parent for layout params and choose whether the view is attached to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinkJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_link_join_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinkJoinGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinkJoinGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_link_join_group, the layout id passed
    // to bind.
    return (FragmentLinkJoinGroupBinding)bind(component, view, R.layout.fragment_link_join_group);
  }
}

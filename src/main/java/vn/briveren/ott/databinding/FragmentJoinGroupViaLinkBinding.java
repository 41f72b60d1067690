/*
 * Binds the fragment_join_group_via_link layout to an IJoinGroupViaLink view model. It exposes
 * each view it needs as a final field, holds the current view model, and offers static inflate and
 * bind factories. Every factory passes R.layout.fragment_join_group_via_link to ViewDataBinding,
 * which builds the concrete subclass. The subclass implements setViewModel and pushes view-model
 * data into these fields. The included header has its own binding object, stored in llHeader and
 * registered as a child so it binds along with this one.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.viewmodel.define.IJoinGroupViaLink;

public abstract class FragmentJoinGroupViaLinkBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clMemberJoinedAvatar;

  @NonNull
  public final WalaImageView imgMemberChatAvatar1;

  @NonNull
  public final WalaImageView imgMemberChatAvatar2;

  @NonNull
  public final WalaImageView imgMemberChatAvatar3;

  @NonNull
  public final WalaImageView imgMemberJoinedAvatar1;

  @NonNull
  public final WalaImageView imgMemberJoinedAvatar2;

  @NonNull
  public final WalaImageView imgMemberJoinedAvatar3;

  @NonNull
  public final WalaImageView imgMemberJoinedAvatar4;

  @NonNull
  public final WalaImageView imgMemberJoinedAvatar5;

  @NonNull
  public final WalaImageView imgWlChatAvatar;

  /**
   * Binding of the included header layout, not a plain view, so it carries its own variables and
   * pending bindings.
   */
  @NonNull
  public final CustomHeaderDataBindingBinding llHeader;

  @NonNull
  public final RelativeLayout rlChatAvatar;

  @NonNull
  public final RelativeLayout rlChatName;

  @NonNull
  public final TextView tvChatMemberNum;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvMemberChatJoinedName;

  @NonNull
  public final TextView tvMemberJoinedName;

  @NonNull
  public final TextView tvWaitingRoomDescription;

  /**
   * Last view model passed to setViewModel. It is null until one is set, and the subclass reads it
   * on each rebind and on clicks.
   */
  @Bindable
  public IJoinGroupViaLink mViewModel;

  public FragmentJoinGroupViaLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMemberJoinedAvatar,
      WalaImageView imgMemberChatAvatar1, WalaImageView imgMemberChatAvatar2,
      WalaImageView imgMemberChatAvatar3, WalaImageView imgMemberJoinedAvatar1,
      WalaImageView imgMemberJoinedAvatar2, WalaImageView imgMemberJoinedAvatar3,
      WalaImageView imgMemberJoinedAvatar4, WalaImageView imgMemberJoinedAvatar5,
      WalaImageView imgWlChatAvatar, CustomHeaderDataBindingBinding llHeader,
      RelativeLayout rlChatAvatar, RelativeLayout rlChatName, TextView tvChatMemberNum,
      TextView tvChatName, TextView tvMemberChatJoinedName, TextView tvMemberJoinedName,
      TextView tvWaitingRoomDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMemberJoinedAvatar = clMemberJoinedAvatar;
    this.imgMemberChatAvatar1 = imgMemberChatAvatar1;
    this.imgMemberChatAvatar2 = imgMemberChatAvatar2;
    this.imgMemberChatAvatar3 = imgMemberChatAvatar3;
    this.imgMemberJoinedAvatar1 = imgMemberJoinedAvatar1;
    this.imgMemberJoinedAvatar2 = imgMemberJoinedAvatar2;
    this.imgMemberJoinedAvatar3 = imgMemberJoinedAvatar3;
    this.imgMemberJoinedAvatar4 = imgMemberJoinedAvatar4;
    this.imgMemberJoinedAvatar5 = imgMemberJoinedAvatar5;
    this.imgWlChatAvatar = imgWlChatAvatar;
    this.llHeader = llHeader;
    // Registers the header binding as a child of this binding once the field is assigned, so the
    // header is tied to this binding's rebind cycle.
    setContainedBinding(this.llHeader);
    this.rlChatAvatar = rlChatAvatar;
    this.rlChatName = rlChatName;
    this.tvChatMemberNum = tvChatMemberNum;
    this.tvChatName = tvChatName;
    this.tvMemberChatJoinedName = tvMemberChatJoinedName;
    this.tvMemberJoinedName = tvMemberJoinedName;
    this.tvWaitingRoomDescription = tvWaitingRoomDescription;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel, marks it dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable IJoinGroupViaLink viewModel);

  @Nullable
  public IJoinGroupViaLink getViewModel() {
    // Returns the stored field as it is, so null means no view model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentJoinGroupViaLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the process-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinGroupViaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree whose root is reachable
    // through getRoot().
    return ViewDataBinding.<FragmentJoinGroupViaLinkBinding>inflateInternal(inflater, R.layout.fragment_join_group_via_link, null, false, component);
  }

  @NonNull
  public static FragmentJoinGroupViaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the one-argument form, but lets the caller supply the parent used for layout params
    // and decide whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinGroupViaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinGroupViaLinkBinding>inflateInternal(inflater, R.layout.fragment_join_group_via_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinGroupViaLinkBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinGroupViaLinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_join_group_via_link, since that layout
    // id is what is passed to bind.
    return (FragmentJoinGroupViaLinkBinding)bind(component, view, R.layout.fragment_join_group_via_link);
  }
}

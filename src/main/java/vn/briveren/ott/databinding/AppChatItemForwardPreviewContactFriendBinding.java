/*
 * Typed holder for the forwarded friend-contact preview layout, with an avatar WalaImageView and
 * name and phone TextViews as final fields. The static inflate and bind overloads yield an
 * instance for R.layout.app_chat_item_forward_preview_contact_friend, and the Impl subclass does
 * the view wiring.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class AppChatItemForwardPreviewContactFriendBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView contactAvatar;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  /**
   * Assigns the three child views once. The layout's root is not exposed here, and
   * _localFieldCount goes to ViewDataBinding.
   */
  public AppChatItemForwardPreviewContactFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView contactAvatar, TextView contactName,
      TextView contactPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAvatar = contactAvatar;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
  }

  @NonNull
  public static AppChatItemForwardPreviewContactFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component all pass DataBindingUtil.getDefaultComponent() through to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemForwardPreviewContactFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root is the parent used for layout parameters, and attachToRoot decides whether the new view
    // is also added to it.
    return ViewDataBinding.<AppChatItemForwardPreviewContactFriendBinding>inflateInternal(inflater, R.layout.app_chat_item_forward_preview_contact_friend, root, attachToRoot, component);
  }

  @NonNull
  public static AppChatItemForwardPreviewContactFriendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemForwardPreviewContactFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached and the root's layout_ attributes get
    // no parent-built parameters.
    return ViewDataBinding.<AppChatItemForwardPreviewContactFriendBinding>inflateInternal(inflater, R.layout.app_chat_item_forward_preview_contact_friend, null, false, component);
  }

  public static AppChatItemForwardPreviewContactFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemForwardPreviewContactFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be this layout's root, and the result of ViewDataBinding.bind is
    // cast to this class.
    return (AppChatItemForwardPreviewContactFriendBinding)ViewDataBinding.bind(component, view, R.layout.app_chat_item_forward_preview_contact_friend);
  }
}

/*
 * Typed holder for the forwarded-contact preview layout, exposing an avatar WalaImageView and name
 * and phone TextViews as final fields. The static inflate and bind overloads produce an instance
 * for R.layout.app_chat_item_forward_preview_contact, and the Impl subclass wires the views.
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

public abstract class AppChatItemForwardPreviewContactBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView contactAvatar;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  /**
   * The views are assigned once here, the root view is not among them, and _localFieldCount is
   * handed to ViewDataBinding.
   */
  public AppChatItemForwardPreviewContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView contactAvatar, TextView contactName,
      TextView contactPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAvatar = contactAvatar;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
  }

  @NonNull
  public static AppChatItemForwardPreviewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component all pass DataBindingUtil.getDefaultComponent() through to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemForwardPreviewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; if false, root is used only to
    // build its layout parameters.
    return ViewDataBinding.<AppChatItemForwardPreviewContactBinding>inflateInternal(inflater, R.layout.app_chat_item_forward_preview_contact, root, attachToRoot, component);
  }

  @NonNull
  public static AppChatItemForwardPreviewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemForwardPreviewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and the root's layout_ attributes get no
    // parent-built parameters.
    return ViewDataBinding.<AppChatItemForwardPreviewContactBinding>inflateInternal(inflater, R.layout.app_chat_item_forward_preview_contact, null, false, component);
  }

  public static AppChatItemForwardPreviewContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemForwardPreviewContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, and casts the result of ViewDataBinding.bind to this
    // type.
    return (AppChatItemForwardPreviewContactBinding)ViewDataBinding.bind(component, view, R.layout.app_chat_item_forward_preview_contact);
  }
}

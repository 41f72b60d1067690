/*
 * Typed holder for the forwarded-file preview layout, exposing the file name and file size
 * TextViews as final fields. The static inflate and bind overloads give an instance for
 * R.layout.app_chat_item_forward_preview_file, and the Impl subclass maps the views.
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

public abstract class AppChatItemForwardPreviewFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView forwardPreviewFileName;

  @NonNull
  public final TextView forwardPreviewFileSize;

  /**
   * Only the two TextViews are stored. The root is kept by the subclass, and _localFieldCount is
   * passed to ViewDataBinding.
   */
  public AppChatItemForwardPreviewFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView forwardPreviewFileName, TextView forwardPreviewFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forwardPreviewFileName = forwardPreviewFileName;
    this.forwardPreviewFileSize = forwardPreviewFileSize;
  }

  @NonNull
  public static AppChatItemForwardPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component all pass DataBindingUtil.getDefaultComponent() through to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemForwardPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false still lets root shape the layout parameters.
    return ViewDataBinding.<AppChatItemForwardPreviewFileBinding>inflateInternal(inflater, R.layout.app_chat_item_forward_preview_file, root, attachToRoot, component);
  }

  @NonNull
  public static AppChatItemForwardPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemForwardPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view stays unattached, and the root's layout_ attributes get no
    // parent-built parameters.
    return ViewDataBinding.<AppChatItemForwardPreviewFileBinding>inflateInternal(inflater, R.layout.app_chat_item_forward_preview_file, null, false, component);
  }

  public static AppChatItemForwardPreviewFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemForwardPreviewFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for the root view of this layout; the result of ViewDataBinding.bind is cast to this
    // type.
    return (AppChatItemForwardPreviewFileBinding)ViewDataBinding.bind(component, view, R.layout.app_chat_item_forward_preview_file);
  }
}

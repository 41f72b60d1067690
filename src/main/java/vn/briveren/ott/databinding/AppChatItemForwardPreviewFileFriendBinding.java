/*
 * Gives typed access to the two text views of the app_chat_item_forward_preview_file_friend
 * layout, which show a file's name and size. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class AppChatItemForwardPreviewFileFriendBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are set once, by the subclass constructor, from the views it
   * maps out of the inflated layout.
   */
  public final TextView forwardPreviewFileName;

  public final TextView forwardPreviewFileSize;

  public AppChatItemForwardPreviewFileFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView forwardPreviewFileName, TextView forwardPreviewFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forwardPreviewFileName = forwardPreviewFileName;
    this.forwardPreviewFileSize = forwardPreviewFileSize;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The layout is inflated without a parent and is not attached.
   */
  public static AppChatItemForwardPreviewFileFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AppChatItemForwardPreviewFileFriendBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemForwardPreviewFileFriendBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast relies on inflateInternal building a binding of this type for this layout id.
    return (AppChatItemForwardPreviewFileFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_forward_preview_file_friend, root, attachToRoot, component);
  }

  @Deprecated
  public static AppChatItemForwardPreviewFileFriendBinding inflate(
      LayoutInflater inflater, Object component) {
    // Equivalent to the four-argument overload called with root null and attachToRoot false.
    return (AppChatItemForwardPreviewFileFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_forward_preview_file_friend, null, false, component);
  }

  public static AppChatItemForwardPreviewFileFriendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemForwardPreviewFileFriendBinding bind(View view,
      Object component) {
    // Passing the layout id lets ViewDataBinding.bind build the binding for this layout around a
    // view that is already inflated.
    return (AppChatItemForwardPreviewFileFriendBinding)bind(component, view, R.layout.app_chat_item_forward_preview_file_friend);
  }
}

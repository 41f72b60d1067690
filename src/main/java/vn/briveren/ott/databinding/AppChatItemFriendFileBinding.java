/*
 * Gives typed access to the seven views of the app_chat_item_friend_file layout: name, size and
 * extension labels, an image view, a progress bar, and download and forward labels. It also holds
 * one String variable, unUse, which is read through getUnUse and written only through the
 * subclass's setUnUse. Every inflate and bind overload passes the same layout id to
 * ViewDataBinding and casts the result to this type.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class AppChatItemFriendFileBinding extends ViewDataBinding {
  public final TextView friendFileDownload;

  public final TextView friendFileExtension;

  public final TextView friendFileForward;

  public final TextView friendFileName;

  public final WalaImageView friendFileNotExtension;

  public final ProgressBar friendFilePbPreviewFile;

  public final TextView friendFileSize;

  /**
   * Backing field for the unUse variable; the subclass setter assigns it, and executeBindings in
   * the subclass never reads it.
   */
  public String mUnUse;

  /**
   * The parameters follow alphabetical field order, not the slot order of the id map, so the
   * subclass constructor reorders its array to match; for example, friendFileDownload receives
   * slot 6.
   */
  public AppChatItemFriendFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView friendFileDownload, TextView friendFileExtension,
      TextView friendFileForward, TextView friendFileName, WalaImageView friendFileNotExtension,
      ProgressBar friendFilePbPreviewFile, TextView friendFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendFileDownload = friendFileDownload;
    this.friendFileExtension = friendFileExtension;
    this.friendFileForward = friendFileForward;
    this.friendFileName = friendFileName;
    this.friendFileNotExtension = friendFileNotExtension;
    this.friendFilePbPreviewFile = friendFilePbPreviewFile;
    this.friendFileSize = friendFileSize;
  }

  public static AppChatItemFriendFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AppChatItemFriendFileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemFriendFileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AppChatItemFriendFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_friend_file, root, attachToRoot, component);
  }

  @Deprecated
  public static AppChatItemFriendFileBinding inflate(LayoutInflater inflater,
      Object component) {
    // Equivalent to the four-argument overload called with root null and attachToRoot false.
    return (AppChatItemFriendFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_friend_file, null, false, component);
  }

  public static AppChatItemFriendFileBinding bind(View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. The view must be the root of app_chat_item_friend_file.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemFriendFileBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the given view.
    return (AppChatItemFriendFileBinding)bind(component, view, R.layout.app_chat_item_friend_file);
  }

  public String getUnUse() {
    return mUnUse;
  }

  /**
   * Implementations must store the value in mUnUse for getUnUse to return it.
   */
  public abstract void setUnUse(String unUse);
}

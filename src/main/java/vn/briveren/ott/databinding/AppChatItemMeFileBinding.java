/*
 * Holds typed references to the views of the app_chat_item_me_file layout and offers static ways
 * to get a binding, either by inflating that layout or by wrapping a view already inflated from
 * it. Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * the overload that takes one. That overload hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass supplies the
 * views through the constructor and implements setUnUse, so callers read views straight from the
 * final fields.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class AppChatItemMeFileBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back by getUnUse; it stays null until a setter call.
   */
  @Bindable
  public String mUnUse;

  public final TextView meFileDownload;

  public final TextView meFileExtension;

  public final TextView meFileForward;

  public final TextView meFileName;

  public final WalaImageView meFileNotExtension;

  public final TextView meFileSize;

  /**
   * The subclass passes each view already cast to its type; _localFieldCount goes to
   * ViewDataBinding unchanged and sizes its table of observed fields.
   */
  public AppChatItemMeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView meFileDownload, TextView meFileExtension, TextView meFileForward,
      TextView meFileName, WalaImageView meFileNotExtension, TextView meFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meFileDownload = meFileDownload;
    this.meFileExtension = meFileExtension;
    this.meFileForward = meFileForward;
    this.meFileName = meFileName;
    this.meFileNotExtension = meFileNotExtension;
    this.meFileSize = meFileSize;
  }

  public abstract void setUnUse(@Nullable String unUse);

  @Nullable
  public String getUnUse() {
    return mUnUse;
  }

  @NonNull
  public static AppChatItemMeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatItemMeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemMeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it, as with LayoutInflater.
    return ViewDataBinding.<AppChatItemMeFileBinding>inflateInternal(inflater, R.layout.app_chat_item_me_file, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppChatItemMeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<AppChatItemMeFileBinding>inflateInternal(inflater, R.layout.app_chat_item_me_file, null, false, component);
  }

  public static AppChatItemMeFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemMeFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an app_chat_item_me_file layout, because the lookup is keyed
    // by that layout id and the result is cast to this type.
    return (AppChatItemMeFileBinding)bind(component, view, R.layout.app_chat_item_me_file);
  }
}

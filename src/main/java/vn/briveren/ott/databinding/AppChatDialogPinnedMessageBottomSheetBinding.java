/*
 * Typed holder for the views of the pinned-message bottom sheet layout, exposing the root
 * LinearLayout and two TextViews as final fields. The static inflate and bind overloads create or
 * attach an instance for R.layout.app_chat_dialog_pinned_message_bottom_sheet, and the Impl
 * subclass does the concrete wiring.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class AppChatDialogPinnedMessageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final TextView moreMessageUnpin;

  @NonNull
  public final TextView moreShowOriginalMsg;

  /**
   * Stores the three views once. _localFieldCount goes to ViewDataBinding, and the subclass passes
   * 0 because the layout observes no fields.
   */
  public AppChatDialogPinnedMessageBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheetLayout, TextView moreMessageUnpin,
      TextView moreShowOriginalMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.moreMessageUnpin = moreMessageUnpin;
    this.moreShowOriginalMsg = moreShowOriginalMsg;
  }

  /**
   * The overloads without a component all pass DataBindingUtil.getDefaultComponent() through to the deprecated form.
   */
  @NonNull
  public static AppChatDialogPinnedMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatDialogPinnedMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<AppChatDialogPinnedMessageBottomSheetBinding>inflateInternal(inflater, R.layout.app_chat_dialog_pinned_message_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static AppChatDialogPinnedMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatDialogPinnedMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and the root element's layout_
    // attributes get no parent-built layout parameters.
    return ViewDataBinding.<AppChatDialogPinnedMessageBottomSheetBinding>inflateInternal(inflater, R.layout.app_chat_dialog_pinned_message_bottom_sheet, null, false, component);
  }

  public static AppChatDialogPinnedMessageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatDialogPinnedMessageBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout, and the cast takes whatever binding
    // ViewDataBinding.bind maps for that layout ID.
    return (AppChatDialogPinnedMessageBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.app_chat_dialog_pinned_message_bottom_sheet);
  }
}

/*
 * Declares the three views of the system-message layout and the static entry points that create or
 * attach its binding. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * system_message_both layout. They differ only in parent, attach flag and component, and the
 * component-less forms take DataBindingUtil's default component. bind wraps a view that already
 * holds that layout, and SystemMessageBothBindingImpl supplies the mapped views to the
 * constructor.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public abstract class SystemMessageBothBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appChatItemSystemFrame;

  @NonNull
  public final TextView appChatListBubleItemLog;

  @NonNull
  public final View unReadMessageDividerSystem;

  public SystemMessageBothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appChatItemSystemFrame, TextView appChatListBubleItemLog,
      View unReadMessageDividerSystem) {
    // The local field count comes from the subclass, which passes zero because nothing in this
    // layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appChatItemSystemFrame = appChatItemSystemFrame;
    this.appChatListBubleItemLog = appChatListBubleItemLog;
    this.unReadMessageDividerSystem = unReadMessageDividerSystem;
  }

  @NonNull
  public static SystemMessageBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater semantics: with attachToRoot true the view is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemMessageBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SystemMessageBothBinding>inflateInternal(inflater, R.layout.system_message_both, root, attachToRoot, component);
  }

  @NonNull
  public static SystemMessageBothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemMessageBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag match the parentless one-argument form above.
    return ViewDataBinding.<SystemMessageBothBinding>inflateInternal(inflater, R.layout.system_message_both, null, false, component);
  }

  public static SystemMessageBothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemMessageBothBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from system_message_both; the library's bind returns the
    // binding for that layout id.
    return (SystemMessageBothBinding)bind(component, view, R.layout.system_message_both);
  }
}

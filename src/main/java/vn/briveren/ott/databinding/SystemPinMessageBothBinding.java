/*
 * Declares the four views of the pinned-message system layout, a preview text view among them,
 * together with static factories for the system_pin_message_both layout. Each inflate overload
 * funnels into ViewDataBinding.inflateInternal, and the forms without a component supply
 * DataBindingUtil's default one. bind attaches to a view that was already inflated from that
 * layout. SystemPinMessageBothBindingImpl maps the views and passes them to the constructor.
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

public abstract class SystemPinMessageBothBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appChatItemSystemFrame;

  @NonNull
  public final TextView appChatListBubleItemLog;

  @NonNull
  public final TextView tvMessagePreview;

  @NonNull
  public final View unReadMessageDividerSystem;

  public SystemPinMessageBothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appChatItemSystemFrame, TextView appChatListBubleItemLog,
      TextView tvMessagePreview, View unReadMessageDividerSystem) {
    // The subclass passes a local field count of zero, since no field of this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appChatItemSystemFrame = appChatItemSystemFrame;
    this.appChatListBubleItemLog = appChatListBubleItemLog;
    this.tvMessagePreview = tvMessagePreview;
    this.unReadMessageDividerSystem = unReadMessageDividerSystem;
  }

  @NonNull
  public static SystemPinMessageBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemPinMessageBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to the library with the layout id; a null component falls back to
    // plain inflation without binding adapters from a component.
    return ViewDataBinding.<SystemPinMessageBothBinding>inflateInternal(inflater, R.layout.system_pin_message_both, root, attachToRoot, component);
  }

  @NonNull
  public static SystemPinMessageBothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view receives no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemPinMessageBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SystemPinMessageBothBinding>inflateInternal(inflater, R.layout.system_pin_message_both, null, false, component);
  }

  public static SystemPinMessageBothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemPinMessageBothBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from system_pin_message_both; the library resolves the binding
    // through that layout id.
    return (SystemPinMessageBothBinding)bind(component, view, R.layout.system_pin_message_both);
  }
}

package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

/**
 * Binding for app_chat_item_me_contact: an avatar view and a name view, with no variables to
 * set.
 */
public abstract class AppChatItemMeContactBinding extends ViewDataBinding {
  public final WalaImageView contactAvatar;

  public final TextView contactName;

  public AppChatItemMeContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView contactAvatar, TextView contactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAvatar = contactAvatar;
    this.contactName = contactName;
  }

  public static AppChatItemMeContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
   */
  public static AppChatItemMeContactBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemMeContactBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AppChatItemMeContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_me_contact, root, attachToRoot, component);
  }

  @Deprecated
  public static AppChatItemMeContactBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the caller must add the returned root to a view group.
    return (AppChatItemMeContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_me_contact, null, false, component);
  }

  public static AppChatItemMeContactBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemMeContactBinding bind(View view, Object component) {
    // The view must come from app_chat_item_me_contact, because bind is given that same layout
    // id.
    return (AppChatItemMeContactBinding)bind(component, view, R.layout.app_chat_item_me_contact);
  }
}

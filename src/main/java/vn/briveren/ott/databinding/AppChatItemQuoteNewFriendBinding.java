/*
 * Exposes the views of the app_chat_item_quote_new_friend layout as final typed fields:
 * llOldContent, quoteIcon, quoteNewMessage, quoteOldContainer, tvQuoteInfo and viewDivider. Static
 * inflate and bind methods create a binding. The variants without a component use
 * DataBindingUtil's default and delegate to the component-taking variants, which call
 * ViewDataBinding with R.layout.app_chat_item_quote_new_friend. With no bindable variables, a
 * caller only fills the views by hand through these fields.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.emoticon.EmoticonTextView;

public abstract class AppChatItemQuoteNewFriendBinding extends ViewDataBinding {
  public final LinearLayout llOldContent;

  public final ImageView quoteIcon;

  public final EmoticonTextView quoteNewMessage;

  public final LinearLayout quoteOldContainer;

  public final TextView tvQuoteInfo;

  public final View viewDivider;

  /**
   * Assigns each already-cast view to its final field; _localFieldCount is passed up to
   * ViewDataBinding to size its observed-field table.
   */
  public AppChatItemQuoteNewFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llOldContent, ImageView quoteIcon,
      EmoticonTextView quoteNewMessage, LinearLayout quoteOldContainer, TextView tvQuoteInfo,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOldContent = llOldContent;
    this.quoteIcon = quoteIcon;
    this.quoteNewMessage = quoteNewMessage;
    this.quoteOldContainer = quoteOldContainer;
    this.tvQuoteInfo = tvQuoteInfo;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static AppChatItemQuoteNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatItemQuoteNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemQuoteNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned view still
    // has to be added by the caller.
    return ViewDataBinding.<AppChatItemQuoteNewFriendBinding>inflateInternal(inflater, R.layout.app_chat_item_quote_new_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppChatItemQuoteNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<AppChatItemQuoteNewFriendBinding>inflateInternal(inflater, R.layout.app_chat_item_quote_new_friend, null, false, component);
  }

  public static AppChatItemQuoteNewFriendBinding bind(@NonNull View view) {
    // Shares its path with bind(view, component) and only supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemQuoteNewFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an app_chat_item_quote_new_friend layout; the layout
    // id passed here selects the binding that is returned and cast.
    return (AppChatItemQuoteNewFriendBinding)bind(component, view, R.layout.app_chat_item_quote_new_friend);
  }
}

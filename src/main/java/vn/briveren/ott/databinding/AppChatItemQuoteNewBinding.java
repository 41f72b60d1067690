/*
 * Gives typed access to the six views of the app_chat_item_quote_new layout: two LinearLayouts, an
 * ImageView, an EmoticonTextView, a TextView and a plain View. It offers static factories that
 * inflate the layout or bind a view already inflated from it. Calls without a component fill in
 * DataBindingUtil's default and forward to the overload that takes one, which passes
 * R.layout.app_chat_item_quote_new to ViewDataBinding. No bindable variable is declared, so a
 * binding only exposes its views.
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

public abstract class AppChatItemQuoteNewBinding extends ViewDataBinding {
  public final LinearLayout llOldContent;

  public final ImageView quoteIcon;

  public final EmoticonTextView quoteNewMessage;

  public final LinearLayout quoteOldContainer;

  public final TextView tvQuoteInfo;

  public final View viewDivider;

  /**
   * Takes the views already cast by the subclass and keeps them in final fields, so they are fixed
   * for the life of the binding.
   */
  public AppChatItemQuoteNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llOldContent, ImageView quoteIcon, EmoticonTextView quoteNewMessage,
      LinearLayout quoteOldContainer, TextView tvQuoteInfo, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOldContent = llOldContent;
    this.quoteIcon = quoteIcon;
    this.quoteNewMessage = quoteNewMessage;
    this.quoteOldContainer = quoteOldContainer;
    this.tvQuoteInfo = tvQuoteInfo;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static AppChatItemQuoteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatItemQuoteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatItemQuoteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used only for layout parameters when attachToRoot is false; when it is true, the
    // inflated views are added to root.
    return ViewDataBinding.<AppChatItemQuoteNewBinding>inflateInternal(inflater, R.layout.app_chat_item_quote_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppChatItemQuoteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attaching, so the caller must place the returned
    // root view in a hierarchy.
    return ViewDataBinding.<AppChatItemQuoteNewBinding>inflateInternal(inflater, R.layout.app_chat_item_quote_new, null, false, component);
  }

  public static AppChatItemQuoteNewBinding bind(@NonNull View view) {
    // Uses the default component, and so behaves the same as the inflate overloads that take no
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemQuoteNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an app_chat_item_quote_new layout, since the
    // lookup uses that layout id.
    return (AppChatItemQuoteNewBinding)bind(component, view, R.layout.app_chat_item_quote_new);
  }
}

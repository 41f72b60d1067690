/*
 * Declares the binding type for the quoted old-text layout, holding its TextView as quoteMessage,
 * with static factories that inflate or bind it. The factories without deprecation fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass
 * R.layout.app_chat_quote_old_text_content to ViewDataBinding.inflateInternal or bind, then cast
 * the result to this type.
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

public abstract class AppChatQuoteOldTextContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView quoteMessage;

  /**
   * Subclasses hand in the TextView they have already located; _localFieldCount goes straight to
   * ViewDataBinding, and the implementation in this package passes 0.
   */
  public AppChatQuoteOldTextContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView quoteMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quoteMessage = quoteMessage;
  }

  @NonNull
  public static AppChatQuoteOldTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component; the deprecated overloads below let callers pass their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldTextContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (AppChatQuoteOldTextContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_text_content, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, LayoutInflater does not apply the root element's layout_ parameters, and
    // nothing attaches the result, so the caller must add the view to a parent itself.
    return (AppChatQuoteOldTextContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_text_content, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldTextContentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an existing view tree instead of inflating one; the cast expects that view to come
    // from this layout.
    return (AppChatQuoteOldTextContentBinding)bind(bindingComponent, view, R.layout.app_chat_quote_old_text_content);
  }
}

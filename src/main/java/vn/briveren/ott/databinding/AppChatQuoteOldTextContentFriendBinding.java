/*
 * Gives the friend-side quoted old-text layout a typed binding that exposes its TextView as
 * quoteMessage. Callers go through the static factories. The three without deprecation fill in the
 * default binding component and delegate. The deprecated ones do the work: they hand
 * R.layout.app_chat_quote_old_text_content_friend to ViewDataBinding and cast what comes back.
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

public abstract class AppChatQuoteOldTextContentFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView quoteMessage;

  public AppChatQuoteOldTextContentFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView quoteMessage) {
    // The root and the field count go to ViewDataBinding; this class keeps only the view
    // reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.quoteMessage = quoteMessage;
  }

  @NonNull
  public static AppChatQuoteOldTextContentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the binding component; callers who need another component use the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldTextContentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding, because the two-argument overload inflates with a null parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldTextContentFriendBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldTextContentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal returning the binding type that belongs to this layout
    // id.
    return (AppChatQuoteOldTextContentFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_text_content_friend, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldTextContentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is fixed to null and attaching to false, so the caller positions the returned
    // root.
    return (AppChatQuoteOldTextContentFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_text_content_friend, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldTextContentFriendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AppChatQuoteOldTextContentFriendBinding)bind(bindingComponent, view, R.layout.app_chat_quote_old_text_content_friend);
  }
}

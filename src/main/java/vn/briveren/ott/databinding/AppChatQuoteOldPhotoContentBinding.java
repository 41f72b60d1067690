/*
 * Wraps the app_chat_quote_old_photo_content layout, exposing its single WalaImageView as
 * quoteImgPhotoMessage. Static inflate overloads without a component pass DataBindingUtil's
 * default to the ones that take it, which inflate R.layout.app_chat_quote_old_photo_content
 * through ViewDataBinding.inflateInternal; bind does the same through ViewDataBinding.bind for a
 * view already inflated.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class AppChatQuoteOldPhotoContentBinding extends ViewDataBinding {
  public final WalaImageView quoteImgPhotoMessage;

  /**
   * The subclass passes the image view already cast, and it is kept in a final field for the life
   * of the binding.
   */
  public AppChatQuoteOldPhotoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView quoteImgPhotoMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quoteImgPhotoMessage = quoteImgPhotoMessage;
  }

  @NonNull
  public static AppChatQuoteOldPhotoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldPhotoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatQuoteOldPhotoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<AppChatQuoteOldPhotoContentBinding>inflateInternal(inflater, R.layout.app_chat_quote_old_photo_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppChatQuoteOldPhotoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<AppChatQuoteOldPhotoContentBinding>inflateInternal(inflater, R.layout.app_chat_quote_old_photo_content, null, false, component);
  }

  public static AppChatQuoteOldPhotoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatQuoteOldPhotoContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an app_chat_quote_old_photo_content layout, since the lookup
    // uses that layout id before the cast.
    return (AppChatQuoteOldPhotoContentBinding)bind(component, view, R.layout.app_chat_quote_old_photo_content);
  }
}

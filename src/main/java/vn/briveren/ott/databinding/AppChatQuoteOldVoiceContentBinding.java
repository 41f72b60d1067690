/*
 * Declares the binding type for the quoted old-voice layout and exposes its VoicePlayerView as
 * quoteVoicePlayerView. The static factories either inflate
 * R.layout.app_chat_quote_old_voice_content or bind an existing view. The overloads without
 * deprecation supply DataBindingUtil.getDefaultComponent() and delegate. The deprecated overloads
 * call ViewDataBinding and cast the result to this type.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;

public abstract class AppChatQuoteOldVoiceContentBinding extends ViewDataBinding {
  @NonNull
  public final VoicePlayerView quoteVoicePlayerView;

  /**
   * The subclass locates the player view before this runs; in this package it comes from slot 1 of
   * the mapped views.
   */
  public AppChatQuoteOldVoiceContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VoicePlayerView quoteVoicePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quoteVoicePlayerView = quoteVoicePlayerView;
  }

  @NonNull
  public static AppChatQuoteOldVoiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component; pass a different one only through the deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldVoiceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as the parent and false for attachToRoot on the way down, so the result is not
    // added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldVoiceContentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of building a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldVoiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (AppChatQuoteOldVoiceContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_voice_content, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldVoiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses the same layout id as the four-argument overload; only the parent and the attach flag
    // are fixed.
    return (AppChatQuoteOldVoiceContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_voice_content, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldVoiceContentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Nothing is inflated here; the existing tree is bound under this layout id and cast.
    return (AppChatQuoteOldVoiceContentBinding)bind(bindingComponent, view, R.layout.app_chat_quote_old_voice_content);
  }
}

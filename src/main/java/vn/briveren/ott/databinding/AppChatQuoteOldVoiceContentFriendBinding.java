/*
 * Declares the binding type for the friend-side quoted old-voice layout and holds its
 * VoicePlayerView as quoteVoicePlayerView. The static factories inflate
 * R.layout.app_chat_quote_old_voice_content_friend or wrap an existing view. The undeprecated
 * factories pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding and cast the returned binding to this type.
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

public abstract class AppChatQuoteOldVoiceContentFriendBinding extends ViewDataBinding {
  @NonNull
  public final VoicePlayerView quoteVoicePlayerView;

  /**
   * Only the player view is stored here; the root and local field count are passed up to
   * ViewDataBinding.
   */
  public AppChatQuoteOldVoiceContentFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VoicePlayerView quoteVoicePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quoteVoicePlayerView = quoteVoicePlayerView;
  }

  @NonNull
  public static AppChatQuoteOldVoiceContentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the binding component; the deprecated overloads take an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldVoiceContentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with a null parent and attachToRoot false, so the
    // returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatQuoteOldVoiceContentFriendBinding bind(@NonNull View view) {
    // Binds an already inflated view; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldVoiceContentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (AppChatQuoteOldVoiceContentFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_voice_content_friend, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldVoiceContentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null, so LayoutInflater does not apply the root element's layout_ parameters
    // until the caller adds the view to a parent.
    return (AppChatQuoteOldVoiceContentFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_quote_old_voice_content_friend, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppChatQuoteOldVoiceContentFriendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout id.
    return (AppChatQuoteOldVoiceContentFriendBinding)bind(bindingComponent, view, R.layout.app_chat_quote_old_voice_content_friend);
  }
}

/*
 * Declares typed view references for the forward_chat_list_item layout, together with the static
 * entry points that create a binding for it. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * The shorter forms fill in DataBindingUtil's default component. The constructor only stores the
 * eight views handed to it, so the concrete subclass decides which inflated view lands in which
 * field.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class ForwardChatListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView newConversationItemUserPhone;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final WalaImageView shareReceiveItemUserAvatar;

  @NonNull
  public final TextView shareReceiveItemUsername;

  public ForwardChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStatus, LinearLayout llCheckbox, LinearLayout llContainer, LinearLayout llInfo,
      TextView newConversationItemUserPhone, RelativeLayout rlAvatar,
      WalaImageView shareReceiveItemUserAvatar, TextView shareReceiveItemUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStatus = imgStatus;
    this.llCheckbox = llCheckbox;
    this.llContainer = llContainer;
    this.llInfo = llInfo;
    this.newConversationItemUserPhone = newConversationItemUserPhone;
    this.rlAvatar = rlAvatar;
    this.shareReceiveItemUserAvatar = shareReceiveItemUserAvatar;
    this.shareReceiveItemUsername = shareReceiveItemUsername;
  }

  @NonNull
  public static ForwardChatListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForwardChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForwardChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding that inflateInternal returns for forward_chat_list_item
    // is of this type.
    return (ForwardChatListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forward_chat_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForwardChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ForwardChatListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forward_chat_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from forward_chat_list_item, using the default component.
   */
  public static ForwardChatListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForwardChatListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the forward_chat_list_item layout id, so the view must come from
    // that layout.
    return (ForwardChatListItemBinding)ViewDataBinding.bind(component, view, R.layout.forward_chat_list_item);
  }
}

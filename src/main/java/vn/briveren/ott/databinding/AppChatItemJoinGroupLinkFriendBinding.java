/*
 * Gives typed access to four views of the app_chat_item_join_group_link_friend layout (an avatar
 * image, a group-name label, a URL label and the joinGroupLinkRlMetaData RelativeLayout) and holds
 * one String variable, url. The subclass's setUrl stores the value and marks it dirty, so the next
 * executeBindings refreshes the URL label. Each inflate and bind overload passes this layout id to
 * ViewDataBinding and casts the result.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class AppChatItemJoinGroupLinkFriendBinding extends ViewDataBinding {
  public final WalaImageView joinGroupLinkImgAvatar;

  /**
   * In the subclass this is the root view itself, slot 0 of the mapped array, not a nested child.
   */
  public final RelativeLayout joinGroupLinkRlMetaData;

  public final TextView joinGroupLinkTvGroupName;

  public final TextView joinGroupLinkTvUrl;

  /**
   * Read by the subclass's executeBindings to fill joinGroupLinkTvUrl; null is allowed there and
   * is treated as length 0.
   */
  public String mUrl;

  public AppChatItemJoinGroupLinkFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView joinGroupLinkImgAvatar,
      RelativeLayout joinGroupLinkRlMetaData, TextView joinGroupLinkTvGroupName,
      TextView joinGroupLinkTvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinGroupLinkImgAvatar = joinGroupLinkImgAvatar;
    this.joinGroupLinkRlMetaData = joinGroupLinkRlMetaData;
    this.joinGroupLinkTvGroupName = joinGroupLinkTvGroupName;
    this.joinGroupLinkTvUrl = joinGroupLinkTvUrl;
  }

  public static AppChatItemJoinGroupLinkFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AppChatItemJoinGroupLinkFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component. With attachToRoot false, the root argument only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemJoinGroupLinkFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AppChatItemJoinGroupLinkFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_join_group_link_friend, root, attachToRoot, component);
  }

  @Deprecated
  public static AppChatItemJoinGroupLinkFriendBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the four-argument overload called with a null parent and attachToRoot false.
    return (AppChatItemJoinGroupLinkFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_join_group_link_friend, null, false, component);
  }

  public static AppChatItemJoinGroupLinkFriendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemJoinGroupLinkFriendBinding bind(View view,
      Object component) {
    return (AppChatItemJoinGroupLinkFriendBinding)bind(component, view, R.layout.app_chat_item_join_group_link_friend);
  }

  public String getUrl() {
    return mUrl;
  }

  /**
   * The subclass implementation stores the value into mUrl, sets its dirty bit, notifies BR.url
   * observers and requests a rebind.
   */
  public abstract void setUrl(String url);
}

/*
 * Same shape as the friend variant, but for the app_chat_item_join_group_link_me layout. It gives
 * typed access to an avatar image, a group-name label, a URL label and the joinGroupLinkRlMetaData
 * RelativeLayout, plus a String variable, url. Each inflate and bind overload passes this layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class AppChatItemJoinGroupLinkMeBinding extends ViewDataBinding {
  public final WalaImageView joinGroupLinkImgAvatar;

  public final RelativeLayout joinGroupLinkRlMetaData;

  public final TextView joinGroupLinkTvGroupName;

  public final TextView joinGroupLinkTvUrl;

  /**
   * Backing field for the url variable; getUrl returns the value last stored by the subclass's
   * setUrl.
   */
  public String mUrl;

  /**
   * The parameters arrive in alphabetical field order, and _localFieldCount goes straight to
   * ViewDataBinding with the component and root.
   */
  public AppChatItemJoinGroupLinkMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView joinGroupLinkImgAvatar,
      RelativeLayout joinGroupLinkRlMetaData, TextView joinGroupLinkTvGroupName,
      TextView joinGroupLinkTvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinGroupLinkImgAvatar = joinGroupLinkImgAvatar;
    this.joinGroupLinkRlMetaData = joinGroupLinkRlMetaData;
    this.joinGroupLinkTvGroupName = joinGroupLinkTvGroupName;
    this.joinGroupLinkTvUrl = joinGroupLinkTvUrl;
  }

  public static AppChatItemJoinGroupLinkMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AppChatItemJoinGroupLinkMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemJoinGroupLinkMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AppChatItemJoinGroupLinkMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_join_group_link_me, root, attachToRoot, component);
  }

  @Deprecated
  public static AppChatItemJoinGroupLinkMeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the four-argument overload with no parent and attachToRoot false, so the root gets
    // no parent layout params.
    return (AppChatItemJoinGroupLinkMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_join_group_link_me, null, false, component);
  }

  public static AppChatItemJoinGroupLinkMeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatItemJoinGroupLinkMeBinding bind(View view,
      Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build around the view that is
    // already inflated.
    return (AppChatItemJoinGroupLinkMeBinding)bind(component, view, R.layout.app_chat_item_join_group_link_me);
  }

  public String getUrl() {
    return mUrl;
  }

  public abstract void setUrl(String url);
}

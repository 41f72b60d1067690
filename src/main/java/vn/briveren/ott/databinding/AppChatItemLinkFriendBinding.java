package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

/**
 * Binding for app_chat_item_link_friend: the plain link text, the link preview (image, icon, title,
 * site) and the included join-group card.
 */
public abstract class AppChatItemLinkFriendBinding extends ViewDataBinding {
  public final AppChatItemJoinGroupLinkFriendBinding icJoinGroupLink;

  public final WalaImageView imgLinkImage;

  public final WalaImageView imgLinkLogo;

  public final RelativeLayout rlLinkMetaData;

  public final TextView tvLinkBase;

  public final TextView tvLinkTitle;

  public final TextView tvPlainLink;

  public final ImageView imgLinkMessageStatus;

  public final TextView tvLinkTimestamp;

  public final ImageView friendMessagePinStatus;

  public final FrameLayout flLinkLayout;


  public AppChatItemLinkFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppChatItemJoinGroupLinkFriendBinding icJoinGroupLink, WalaImageView imgLinkImage,
      WalaImageView imgLinkLogo, RelativeLayout rlLinkMetaData, TextView tvLinkBase,
      TextView tvLinkTitle, TextView tvPlainLink, ImageView imgLinkMessageStatus, TextView tvLinkTimestamp, FrameLayout flLinkLayout, ImageView friendMessagePinStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icJoinGroupLink = icJoinGroupLink;
    setContainedBinding(this.icJoinGroupLink);
    this.imgLinkImage = imgLinkImage;
    this.imgLinkLogo = imgLinkLogo;
    this.rlLinkMetaData = rlLinkMetaData;
    this.tvLinkBase = tvLinkBase;
    this.tvLinkTitle = tvLinkTitle;
    this.tvPlainLink = tvPlainLink;
    this.imgLinkMessageStatus = imgLinkMessageStatus;
    this.tvLinkTimestamp = tvLinkTimestamp;
    this.friendMessagePinStatus = friendMessagePinStatus;
    this.flLinkLayout = flLinkLayout;
  }

  public static AppChatItemLinkFriendBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (AppChatItemLinkFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_link_friend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AppChatItemLinkFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppChatItemLinkFriendBinding bind(View view) {
    return (AppChatItemLinkFriendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.app_chat_item_link_friend);
  }
}

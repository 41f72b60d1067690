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
 * Binding for app_chat_item_link_me: the plain link text, the link preview (image, icon, title,
 * site) and the included join-group card.
 */
public abstract class AppChatItemLinkMeBinding extends ViewDataBinding {
  public final AppChatItemJoinGroupLinkMeBinding icJoinGroupLink;

  public final WalaImageView imgLinkImage;

  public final WalaImageView imgLinkLogo;

  public final RelativeLayout rlLinkMetaData;

  public final TextView tvLinkBase;

  public final TextView tvLinkTitle;

  public final TextView tvPlainLink;

  public final ImageView imgLinkMessageStatus;

  public final TextView tvLinkTimestamp;

  public final ImageView meMessagePinStatus;

  public final WalaImageView imgLinkState;


  public AppChatItemLinkMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppChatItemJoinGroupLinkMeBinding icJoinGroupLink, WalaImageView imgLinkImage,
      WalaImageView imgLinkLogo, RelativeLayout rlLinkMetaData, TextView tvLinkBase,
      TextView tvLinkTitle, TextView tvPlainLink, ImageView imgLinkMessageStatus, TextView tvLinkTimestamp, WalaImageView imgLinkState, ImageView meMessagePinStatus) {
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
    this.meMessagePinStatus = meMessagePinStatus;
    this.imgLinkState = imgLinkState;
  }

  public static AppChatItemLinkMeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (AppChatItemLinkMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_chat_item_link_me, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AppChatItemLinkMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppChatItemLinkMeBinding bind(View view) {
    return (AppChatItemLinkMeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.app_chat_item_link_me);
  }
}

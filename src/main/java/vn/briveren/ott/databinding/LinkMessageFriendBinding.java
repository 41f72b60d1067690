/*
 * Exposes the views of R.layout.link_message_friend as final fields: the friend avatar, bubble and
 * frame, a custom link view, name and phone texts, three image buttons, two plain Views, and a
 * nested reaction count binding. The static factories follow the same pattern as the other
 * bindings: forms without a component argument pass DataBindingUtil.getDefaultComponent() to
 * deprecated overloads, which call inflateInternal or bind with this layout id. The constructor
 * stores the views a concrete subclass has located and links the nested binding to this one.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.custom.LinkViewItemFriend;

public abstract class LinkMessageFriendBinding extends ViewDataBinding {
  /**
   * Avatar shown as a WalaImageView, a type from this app's utils widget package.
   */
  public final WalaImageView friendAvatar;

  public final LinearLayout friendBubble;

  public final LinearLayout friendFrame;

  /**
   * Link content rendered by LinkViewItemFriend from this app's custom view package.
   */
  public final LinkViewItemFriend friendLinkView;

  public final TextView friendName;

  /**
   * Typed only as View, so only the base View API can be used on it.
   */
  public final View friendSpaceForTyping;

  public final TextView friendTempPhone;

  public final ImageView imvDeleteMultiFriend;

  public final ImageView imvEmoji;

  public final ImageView imvShowMessage;

  /**
   * Binding of an included layout_reaction_message_number layout, not a plain view. Its container,
   * six icons and count text are reached through this field.
   */
  public final LayoutReactionMessageNumberBinding listIconEmoji;

  public final View unReadMessageDivider;

  /**
   * Takes twelve views in the order of the field declarations. The nested binding arrives already
   * built, and its views come from the same inflated tree.
   */
  public LinkMessageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalaImageView friendAvatar, LinearLayout friendBubble, LinearLayout friendFrame,
      LinkViewItemFriend friendLinkView, TextView friendName, View friendSpaceForTyping,
      TextView friendTempPhone, ImageView imvDeleteMultiFriend, ImageView imvEmoji,
      ImageView imvShowMessage, LayoutReactionMessageNumberBinding listIconEmoji,
      View unReadMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendBubble = friendBubble;
    this.friendFrame = friendFrame;
    this.friendLinkView = friendLinkView;
    this.friendName = friendName;
    this.friendSpaceForTyping = friendSpaceForTyping;
    this.friendTempPhone = friendTempPhone;
    this.imvDeleteMultiFriend = imvDeleteMultiFriend;
    this.imvEmoji = imvEmoji;
    this.imvShowMessage = imvShowMessage;
    this.listIconEmoji = listIconEmoji;
    // Registers the nested binding as contained by this one, so its rebind requests are routed
    // through this binding instead of being scheduled separately.
    setContainedBinding(this.listIconEmoji);
    this.unReadMessageDivider = unReadMessageDivider;
  }

  public static LinkMessageFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, so this form acts like the deprecated four-argument one called
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false; the caller must add getRoot() to a hierarchy.
   */
  public static LinkMessageFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates link_message_friend through inflateInternal and attaches it to root only when
   * attachToRoot is true.
   */
  @Deprecated
  public static LinkMessageFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LinkMessageFriendBinding>inflateInternal(inflater, R.layout.link_message_friend, root, attachToRoot, component);
  }

  @Deprecated
  public static LinkMessageFriendBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LinkMessageFriendBinding>inflateInternal(inflater, R.layout.link_message_friend, null, false, component);
  }

  public static LinkMessageFriendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from link_message_friend, so that the binding looked up for
   * that layout id can be cast to this class.
   */
  @Deprecated
  public static LinkMessageFriendBinding bind(View view, Object component) {
    return (LinkMessageFriendBinding)bind(component, view, R.layout.link_message_friend);
  }
}

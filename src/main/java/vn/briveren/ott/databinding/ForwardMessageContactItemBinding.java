/*
 * Declares typed view references for the forward_message_contact_item layout, together with the
 * static entry points that create a binding for it. inflate builds the view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a tree already inflated from that layout. The
 * overloads without a component argument pass DataBindingUtil's default component. The constructor
 * just records the ten views it is given, so the subclass that supplies them decides which view
 * lands in which field.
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

public abstract class ForwardMessageContactItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final ImageView online;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final ImageView telco;

  @NonNull
  public final TextView titleLetter;

  @NonNull
  public final WalaImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView viettalker;

  public ForwardMessageContactItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contactItem, LinearLayout linearLayout, ImageView offline,
      ImageView online, RelativeLayout rlAvatar, ImageView telco, TextView titleLetter,
      WalaImageView userAvatar, TextView userName, ImageView viettalker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.linearLayout = linearLayout;
    this.offline = offline;
    this.online = online;
    this.rlAvatar = rlAvatar;
    this.telco = telco;
    this.titleLetter = titleLetter;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viettalker = viettalker;
  }

  @NonNull
  public static ForwardMessageContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForwardMessageContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForwardMessageContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding that inflateInternal returns for
    // forward_message_contact_item is of this type.
    return (ForwardMessageContactItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forward_message_contact_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForwardMessageContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ForwardMessageContactItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forward_message_contact_item, null, false, component);
  }

  /**
   * Wraps an already inflated forward_message_contact_item view, using the default component.
   */
  public static ForwardMessageContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForwardMessageContactItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the forward_message_contact_item layout id, so the view must come
    // from that layout.
    return (ForwardMessageContactItemBinding)ViewDataBinding.bind(component, view, R.layout.forward_message_contact_item);
  }
}

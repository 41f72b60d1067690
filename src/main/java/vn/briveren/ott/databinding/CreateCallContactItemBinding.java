/*
 * Gives typed access to the views of the create_call_contact_item layout. Each final field holds
 * one view of the inflated tree, and a subclass sets every field once through the constructor.
 * Each static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.create_call_contact_item, and casts the result back to this
 * type. The plain overloads differ from the deprecated ones only in passing
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class CreateCallContactItemBinding extends ViewDataBinding {
  /**
   * Root view of the item; the concrete subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final ImageView contactListItemPhone;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llCallMessage;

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

  /**
   * _localFieldCount is the number of observed-value slots the base class reserves, and the
   * subclass passes 0 because this layout watches nothing. Views must arrive in this exact
   * parameter order, since the subclass casts each mapped slot to the type at that position.
   */
  public CreateCallContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactItem, ImageView contactListItemPhone, LinearLayout linearLayout,
      LinearLayout llCallMessage, ImageView offline, ImageView online, RelativeLayout rlAvatar,
      ImageView telco, TextView titleLetter, WalaImageView userAvatar, TextView userName,
      ImageView viettalker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.contactListItemPhone = contactListItemPhone;
    this.linearLayout = linearLayout;
    this.llCallMessage = llCallMessage;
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
  public static CreateCallContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component argument of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateCallContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container.
    // For list rows, the three-argument form with the real parent and false keeps them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateCallContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CreateCallContactItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_call_contact_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreateCallContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false; the returned view
    // is never added to any parent.
    return (CreateCallContactItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_call_contact_item, null, false, component);
  }

  public static CreateCallContactItemBinding bind(@NonNull View view) {
    // Wraps a view tree of this layout that already exists, for example one inflated without data
    // binding, and returns it as this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateCallContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreateCallContactItemBinding)bind(component, view, R.layout.create_call_contact_item);
  }
}

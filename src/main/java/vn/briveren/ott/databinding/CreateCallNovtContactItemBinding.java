/*
 * Gives typed access to the views of the create_call_novt_contact_item layout: name, phone number,
 * avatar, letter heading, telco and viettalker images, and their containers. The subclass passes
 * each view to the constructor once, and the final fields keep them. Every inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.create_call_novt_contact_item, then casts the result to this type. The non-deprecated
 * overloads only supply DataBindingUtil.getDefaultComponent() as the component.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class CreateCallNovtContactItemBinding extends ViewDataBinding {
  /**
   * Root of the item; the subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout contactNotVt;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llCallMessage;

  /**
   * TextView for the number; this layout has it and the create_call_contact_item holder does not.
   */
  @NonNull
  public final TextView phoneNumber;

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
   * Parameter order is fixed: the subclass casts mapped slots in this order. _localFieldCount is 0
   * from the subclass, since nothing is observed.
   */
  public CreateCallNovtContactItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contactNotVt, LinearLayout linearLayout,
      LinearLayout llCallMessage, TextView phoneNumber, ImageView telco, TextView titleLetter,
      WalaImageView userAvatar, TextView userName, ImageView viettalker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactNotVt = contactNotVt;
    this.linearLayout = linearLayout;
    this.llCallMessage = llCallMessage;
    this.phoneNumber = phoneNumber;
    this.telco = telco;
    this.titleLetter = titleLetter;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viettalker = viettalker;
  }

  @NonNull
  public static CreateCallNovtContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateCallNovtContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes go unresolved and the view stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateCallNovtContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.create_call_novt_contact_item and returns its
    // ViewDataBinding, which is then cast to this type.
    return (CreateCallNovtContactItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_call_novt_contact_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreateCallNovtContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CreateCallNovtContactItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_call_novt_contact_item, null, false, component);
  }

  public static CreateCallNovtContactItemBinding bind(@NonNull View view) {
    // For an existing view tree of this layout, returns it as this binding type instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateCallNovtContactItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreateCallNovtContactItemBinding)bind(component, view, R.layout.create_call_novt_contact_item);
  }
}

/*
 * Gives typed access to the views of the create_converstation_novt_item layout. It matches the
 * novt contact holder and adds a contactListItemMessage ImageView. The subclass passes the ten
 * views to the constructor once, and the final fields keep them. Each inflate and bind overload
 * leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.create_converstation_novt_item and casts the result back. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class CreateConverstationNovtItemBinding extends ViewDataBinding {
  /**
   * ImageView that only this holder has; the subclass fills it from slot 9.
   */
  @NonNull
  public final ImageView contactListItemMessage;

  /**
   * Root of the item; the subclass fills it from slot 0.
   */
  @NonNull
  public final LinearLayout contactNotVt;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llCallMessage;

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
   * contactListItemMessage comes first in the parameters, although it is the last mapped slot; the
   * subclass follows this order when casting. _localFieldCount is 0 from the subclass.
   */
  public CreateConverstationNovtItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contactListItemMessage, LinearLayout contactNotVt,
      LinearLayout linearLayout, LinearLayout llCallMessage, TextView phoneNumber, ImageView telco,
      TextView titleLetter, WalaImageView userAvatar, TextView userName, ImageView viettalker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactListItemMessage = contactListItemMessage;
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
  public static CreateConverstationNovtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateConverstationNovtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view gets no parent, so the root's layout_ attributes are dropped and the view
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateConverstationNovtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return (CreateConverstationNovtItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_converstation_novt_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreateConverstationNovtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CreateConverstationNovtItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_converstation_novt_item, null, false, component);
  }

  public static CreateConverstationNovtItemBinding bind(@NonNull View view) {
    // Turns an existing view tree of this layout into this binding type, so an already inflated
    // view can be used without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateConverstationNovtItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreateConverstationNovtItemBinding)bind(component, view, R.layout.create_converstation_novt_item);
  }
}

/*
 * Declares the typed binding for a call-history list row, holding eighteen views: five TextViews,
 * six ImageViews, a CheckBox, a WalaImageView and five layouts. The static factories either
 * inflate R.layout.call_history_list_myvnpt_item or wrap an existing view. The undeprecated
 * factories fill in DataBindingUtil.getDefaultComponent() before delegating to the deprecated ones
 * that call ViewDataBinding. The class sets no values on these views; it only gives callers named,
 * typed access to the row.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class CallHistoryListMyvnptItemBinding extends ViewDataBinding {
  @NonNull
  public final WalaImageView avatar;

  @NonNull
  public final CheckBox callHistoryItemCheck;

  @NonNull
  public final LinearLayout callItem;

  @NonNull
  public final TextView callNum;

  @NonNull
  public final ImageView contactListItemPhone;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView imvIcPhone;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final ImageView imvMissCall;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final ImageView online;

  @NonNull
  public final RelativeLayout rlContactListItemPhone;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView sip;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleLetter;

  @NonNull
  public final TextView type;

  /**
   * Views are passed by position. callNum, sip, time, titleLetter and type are all TextView, so
   * passing them in another order still compiles and assigns the wrong views to the fields. The
   * same holds for the six ImageView parameters, such as online and offline.
   */
  public CallHistoryListMyvnptItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WalaImageView avatar, CheckBox callHistoryItemCheck, LinearLayout callItem,
      TextView callNum, ImageView contactListItemPhone, FrameLayout flAvatar, ImageView imvIcPhone,
      ImageView imvInfo, ImageView imvMissCall, LinearLayout linearLayout, ImageView offline,
      ImageView online, RelativeLayout rlContactListItemPhone, RelativeLayout rlContent, TextView sip,
      TextView time, TextView titleLetter, TextView type) {
    // _localFieldCount goes to ViewDataBinding unchanged; the fields below are assigned only after
    // super returns, so they are still null while the super constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.callHistoryItemCheck = callHistoryItemCheck;
    this.callItem = callItem;
    this.callNum = callNum;
    this.contactListItemPhone = contactListItemPhone;
    this.flAvatar = flAvatar;
    this.imvIcPhone = imvIcPhone;
    this.imvInfo = imvInfo;
    this.imvMissCall = imvMissCall;
    this.linearLayout = linearLayout;
    this.offline = offline;
    // online and offline are separate views, so each keeps its own visibility; nothing in this
    // class ties the two together.
    this.online = online;
    this.rlContactListItemPhone = rlContactListItemPhone;
    this.rlContent = rlContent;
    this.sip = sip;
    this.time = time;
    this.titleLetter = titleLetter;
    this.type = type;
  }

  @NonNull
  public static CallHistoryListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallHistoryListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false through the two-argument overload, so the
    // row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallHistoryListMyvnptItemBinding bind(@NonNull View view) {
    // Wraps a row view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallHistoryListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal returning the binding type that belongs to this layout
    // id.
    return (CallHistoryListMyvnptItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.call_history_list_myvnpt_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CallHistoryListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, LayoutInflater does not apply the root element's layout_ parameters, so
    // a list container that adds the row supplies its own.
    return (CallHistoryListMyvnptItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.call_history_list_myvnpt_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CallHistoryListMyvnptItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds the existing tree under this layout id and casts it; no views are created.
    return (CallHistoryListMyvnptItemBinding)bind(bindingComponent, view, R.layout.call_history_list_myvnpt_item);
  }
}

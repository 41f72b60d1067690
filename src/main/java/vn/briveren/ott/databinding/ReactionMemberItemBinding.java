/*
 * Holds typed references to the seven views of the reaction_member_item layout and offers static
 * factories that either inflate that layout or bind an existing view to it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.reaction_member_item, which selects the
 * concrete binding that fills these fields through the constructor.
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
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class ReactionMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final ImageView imvIconReaction;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llIconReaction;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final WalaImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Assigns each view once, in parameter order. Three arguments are LinearLayout, so a caller that
   * swaps them still compiles but fills the wrong fields.
   */
  public ReactionMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactItem, ImageView imvIconReaction, LinearLayout linearLayout,
      LinearLayout llIconReaction, RelativeLayout rlAvatar, WalaImageView userAvatar,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.imvIconReaction = imvIconReaction;
    this.linearLayout = linearLayout;
    this.llIconReaction = llIconReaction;
    this.rlAvatar = rlAvatar;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @NonNull
  public static ReactionMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component. The deprecated ones take the
    // component from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReactionMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the view comes back unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.reaction_member_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReactionMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReactionMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReactionMemberItemBinding>inflateInternal(inflater, R.layout.reaction_member_item, null, false, component);
  }

  @NonNull
  public static ReactionMemberItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReactionMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is created for view; the result is cast to this abstract
    // type.
    return (ReactionMemberItemBinding)bind(component, view, R.layout.reaction_member_item);
  }
}

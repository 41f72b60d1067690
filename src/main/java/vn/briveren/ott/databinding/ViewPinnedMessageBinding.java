/*
 * Declares the typed view holder for the view_pinned_message layout, with one final field per view
 * that has an id: two images, two text views and a plain View. The static inflate overloads create
 * the layout and the bind overloads wrap an existing root. Every path ends in ViewDataBinding with
 * the layout id, which hands back the matching implementation.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public abstract class ViewPinnedMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final ImageView imvPinMenu;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPinBar;

  /**
   * The fields are assigned once and stay fixed. The root view is not among them, so it is reached
   * through getRoot.
   */
  public ViewPinnedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvPhoto, ImageView imvPinMenu, TextView tvContent, TextView tvTitle, View vPinBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvPhoto = imvPhoto;
    this.imvPinMenu = imvPinMenu;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vPinBar = vPinBar;
  }

  @NonNull
  public static ViewPinnedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPinnedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ViewPinnedMessageBinding>inflateInternal(inflater, R.layout.view_pinned_message, null, false, component);
  }

  @NonNull
  public static ViewPinnedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPinnedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root's layout params come from it; attaching is optional.
    return ViewDataBinding.<ViewPinnedMessageBinding>inflateInternal(inflater, R.layout.view_pinned_message, root, attachToRoot, component);
  }

  public static ViewPinnedMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPinnedMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast rests on the layout id selecting this type's implementation.
    return (ViewPinnedMessageBinding)bind(component, view, R.layout.view_pinned_message);
  }
}

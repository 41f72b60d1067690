/*
 * Holds the views of the app_chat_list_reaction layout: a root LinearLayout, a tab layout, a count
 * TextView, a ViewPager, and a nested binding for an included reaction-icon layout. The inflate
 * overloads without a component forward DataBindingUtil's default to the overloads with one, which
 * call ViewDataBinding.inflateInternal with the layout id. bind works the same way through
 * ViewDataBinding.bind. The constructor links the nested binding to this one, so its rebinds and
 * lifecycle go through this binding.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vn.briveren.ott.R;

public abstract class AppChatListReactionBinding extends ViewDataBinding {
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final LayoutReactionIconBinding llReactionIcon;

  @NonNull
  public final TabLayout tabLayout;

  public final TextView tvNumberMemberReaction;

  @NonNull
  public final ViewPager viewpagerReaction;

  public AppChatListReactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetLayout, LayoutReactionIconBinding llReactionIcon,
      TabLayout tabLayout, TextView tvNumberMemberReaction, ViewPager viewpagerReaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.llReactionIcon = llReactionIcon;
    // Registers this binding as the container of the included binding, so that a rebind requested
    // by the child is routed through this binding rather than scheduled on its own.
    setContainedBinding(this.llReactionIcon);
    this.tabLayout = tabLayout;
    this.tvNumberMemberReaction = tvNumberMemberReaction;
    this.viewpagerReaction = viewpagerReaction;
  }

  @NonNull
  public static AppChatListReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppChatListReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppChatListReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; the caller adds the
    // returned view itself.
    return ViewDataBinding.<AppChatListReactionBinding>inflateInternal(inflater, R.layout.app_chat_list_reaction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppChatListReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters applied to the root.
    return ViewDataBinding.<AppChatListReactionBinding>inflateInternal(inflater, R.layout.app_chat_list_reaction, null, false, component);
  }

  public static AppChatListReactionBinding bind(@NonNull View view) {
    // Same as bind(view, component) with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppChatListReactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an app_chat_list_reaction layout, because the
    // binding is chosen by that layout id.
    return (AppChatListReactionBinding)bind(component, view, R.layout.app_chat_list_reaction);
  }
}

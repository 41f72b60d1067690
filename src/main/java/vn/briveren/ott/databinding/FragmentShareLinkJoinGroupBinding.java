/*
 * Abstract binding for the share-link-join-group layout. It holds the layout's views and the
 * bindable IShareLinkJoinGroup view model. The views include the header include, two quick-search
 * bubble containers, two indexable lists for chats and contacts, the contact and group labels, the
 * toggle card and an empty-state view. The subclass implements setViewModel, getViewModel returns
 * the stored field, and the static inflate and bind methods tie creation to
 * fragment_share_link_join_group.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer;
import vn.briveren.ott.utils.widget.chip.BubbleShareViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup;

public abstract class FragmentShareLinkJoinGroupBinding extends ViewDataBinding {
  @NonNull
  public final BubbleShareViewContainer joinGroupLinkQuickSearchChat;

  @NonNull
  public final BubbleCreateGroupViewContainer joinGroupLinkQuickSearchContact;

  @NonNull
  public final CustomHeaderDataBindingBinding llHeader;

  @NonNull
  public final RelativeLayout rlQuickSearch;

  @NonNull
  public final View shareLinkJoinGroupEmpty;

  @NonNull
  public final IndexableListView shareLinkJoinGroupListChat;

  @NonNull
  public final IndexableListView shareLinkJoinGroupListContact;

  @NonNull
  public final TextView shareLinkJoinGroupTxtContact;

  @NonNull
  public final TextView shareLinkJoinGroupTxtGroup;

  @NonNull
  public final CardView shareLinkJoinGroupTxtToggle;

  @Bindable
  public IShareLinkJoinGroup mViewModel;

  /**
   * Takes views that were already resolved from the layout, in this parameter order.
   */
  public FragmentShareLinkJoinGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BubbleShareViewContainer joinGroupLinkQuickSearchChat,
      BubbleCreateGroupViewContainer joinGroupLinkQuickSearchContact,
      CustomHeaderDataBindingBinding llHeader, RelativeLayout rlQuickSearch,
      View shareLinkJoinGroupEmpty, IndexableListView shareLinkJoinGroupListChat,
      IndexableListView shareLinkJoinGroupListContact, TextView shareLinkJoinGroupTxtContact,
      TextView shareLinkJoinGroupTxtGroup, CardView shareLinkJoinGroupTxtToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinGroupLinkQuickSearchChat = joinGroupLinkQuickSearchChat;
    this.joinGroupLinkQuickSearchContact = joinGroupLinkQuickSearchContact;
    this.llHeader = llHeader;
    // Registers the header include as a child binding as soon as it is stored.
    setContainedBinding(this.llHeader);
    this.rlQuickSearch = rlQuickSearch;
    this.shareLinkJoinGroupEmpty = shareLinkJoinGroupEmpty;
    this.shareLinkJoinGroupListChat = shareLinkJoinGroupListChat;
    this.shareLinkJoinGroupListContact = shareLinkJoinGroupListContact;
    this.shareLinkJoinGroupTxtContact = shareLinkJoinGroupTxtContact;
    this.shareLinkJoinGroupTxtGroup = shareLinkJoinGroupTxtGroup;
    this.shareLinkJoinGroupTxtToggle = shareLinkJoinGroupTxtToggle;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable IShareLinkJoinGroup viewModel);

  @Nullable
  public IShareLinkJoinGroup getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShareLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving attachment to the caller.
    return ViewDataBinding.<FragmentShareLinkJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_share_link_join_group, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShareLinkJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths use fragment_share_link_join_group, so the cast type always matches the
    // layout.
    return ViewDataBinding.<FragmentShareLinkJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_share_link_join_group, root, attachToRoot, component);
  }

  public static FragmentShareLinkJoinGroupBinding bind(@NonNull View view) {
    // Unlike the inflate methods, this entry point has no @NonNull annotation on its return.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareLinkJoinGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of fragment_share_link_join_group.
    return (FragmentShareLinkJoinGroupBinding)bind(component, view, R.layout.fragment_share_link_join_group);
  }
}

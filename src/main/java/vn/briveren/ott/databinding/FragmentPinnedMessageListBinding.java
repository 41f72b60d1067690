/*
 * Abstract binding for the pinned-message-list layout. It exposes that layout's views as final
 * fields and offers static inflate and bind entry points. The subclass resolves the views and
 * supplies the binding logic. The two included layouts, header and llLoadMore, are registered as
 * contained bindings of this one.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import vn.briveren.ott.R;

public abstract class FragmentPinnedMessageListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvUnpinAll;

  @NonNull
  public final CustomHeaderMyvnptBinding header;

  @NonNull
  public final LoadMoreMsgBinding llLoadMore;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvUnpinAll;

  /**
   * Receives views already resolved from the layout. _localFieldCount is the number of fields the
   * subclass observes for changes.
   */
  public FragmentPinnedMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvUnpinAll, CustomHeaderMyvnptBinding header, LoadMoreMsgBinding llLoadMore,
      RecyclerView rvMessage, TextView tvUnpinAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvUnpinAll = cvUnpinAll;
    this.header = header;
    // Each included binding is registered right after it is stored, so it is linked to this
    // binding as a child.
    setContainedBinding(this.header);
    this.llLoadMore = llLoadMore;
    // The load-more include gets the same registration as the header.
    setContainedBinding(this.llLoadMore);
    this.rvMessage = rvMessage;
    this.tvUnpinAll = tvUnpinAll;
  }

  @NonNull
  public static FragmentPinnedMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the others without a component argument fill in DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPinnedMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinnedMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The caller gets a detached view tree and
    // must attach it.
    return ViewDataBinding.<FragmentPinnedMessageListBinding>inflateInternal(inflater, R.layout.fragment_pinned_message_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPinnedMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths resolve to fragment_pinned_message_list, so the returned binding always
    // matches this class.
    return ViewDataBinding.<FragmentPinnedMessageListBinding>inflateInternal(inflater, R.layout.fragment_pinned_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinnedMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinnedMessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_pinned_message_list for this cast to hold.
    return (FragmentPinnedMessageListBinding) bind(component, view, R.layout.fragment_pinned_message_list);
  }
}

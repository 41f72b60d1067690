/*
 * Holds typed references to a list and the pull-to-refresh wrapper around it for one inflated
 * layout. A subclass finds both views and passes them in through the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class EBookListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public EBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = rcv;
    this.refreshLayout = refresh;
  }
}

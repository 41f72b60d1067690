/*
 * Keeps final references to the home screen's views for subclasses that map them from a layout:
 * two RecyclerViews, three TextViews, a NestedScrollView and the SwipeRefreshLayout root. The
 * constructor takes the views in a fixed order, and callers must follow that order exactly,
 * because several parameters share a type and a swap would still compile.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class HomeBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView favoriteRcv;

    @NonNull
    public final TextView favoriteTitle;

    @NonNull
    public final TextView favoriteViewMore;

    @NonNull
    public final RecyclerView newReleaseRcv;

    @NonNull
    public final TextView recentViewMore;

    @NonNull
    public final NestedScrollView scrollRoot;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

/**
 * favoriteTitle, favoriteViewMore, recentTitle and recentViewMore are all TextView, so argument
 * order is the only thing that keeps them apart.
 */
public HomeBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         RecyclerView favoriteRcv, TextView favoriteTitle, TextView favoriteViewMore, RecyclerView newReleaseRcv,
         TextView recentTitle, TextView recentViewMore, NestedScrollView scrollRoot,
         SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
        this.favoriteRcv = favoriteRcv;
        this.favoriteTitle = favoriteTitle;
        this.favoriteViewMore = favoriteViewMore;
        this.newReleaseRcv = newReleaseRcv;
        this.recentViewMore = recentViewMore;
        this.scrollRoot = scrollRoot;
        this.swipeRefresh = swipeRefresh;
    }

}

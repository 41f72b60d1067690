/*
 * Holds a RecyclerView and a SwipeRefreshLayout as final fields, which a subclass sets once
 * through the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

/**
 * list comes before swipeRefresh; their types differ, so a swapped call fails to compile.
 */
public ListBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         RecyclerView list, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

}

/*
 * Holds the search screen's back image, text input, result list, emptyLayout and its emptyText as
 * final fields, which a subclass sets once through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView searchBack;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

/**
 * Parameters are positional. emptyLayout and searchBar are both RelativeLayout, so their order is
 * what decides which view becomes emptyLayout.
 */
public SearchBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         ImageView searchBack, EditText searchInput, ConstraintLayout root,
         RecyclerView resultList, RelativeLayout emptyLayout, RelativeLayout searchBar,
         SearchView searchView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.searchBack = searchBack;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }

}

/*
 * Holds the list screen's RecyclerView, search field and info text in final fields. bind attaches
 * a binding to an inflated root using the fragment_list_dai_bieu layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;

public abstract class FragmentListDaiBieuBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AppCompatEditText searchBar;
    public final AppCompatTextView infoText;

    /**
     * Uses the default DataBindingComponent and casts the result, so the binding created for that
     * layout id must extend this class.
     */
    public static FragmentListDaiBieuBinding bind(View root) {
        return (FragmentListDaiBieuBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root
                , LayoutIds.fragment_list_dai_bieu);
    }

    /**
     * The order is list, search field, info text. The subclass passes its array entries in this
     * order.
     */
    public FragmentListDaiBieuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, AppCompatEditText searchBar, AppCompatTextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.infoText = infoText;
    }
}

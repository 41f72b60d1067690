/*
 * Holds direct references to the views of the fragment_create_call layout and offers static
 * factories that either inflate that layout or bind an existing view tree to it. A subclass finds
 * each view and passes it to the constructor. The constructor registers the nested header binding
 * as a contained binding, so header rebinds go through this binding. The short inflate and bind
 * overloads fill in the default component from DataBindingUtil and delegate to the deprecated
 * overloads, which hand the fixed layout resource to ViewDataBinding. The class is abstract, and
 * the object returned is whatever ViewDataBinding creates for that layout, cast to this type.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class FragmentCreateCallBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactList;
    @NonNull
    public final android.widget.RadioButton contactListAll;
    @NonNull
    public final android.view.View contactListEmpty;
    @NonNull
    public final android.widget.RadioButton contactListGroup;
    @NonNull
    public final android.widget.RadioGroup contactListRadioGroup;
    @NonNull
    public final vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer contactQuickSearch;
    /**
     * This field is a binding for an included layout rather than a plain View, so the header's own
     * views are reached through its fields.
     */
    @NonNull
    public final vn.briveren.ott.databinding.CustomHeaderMyvnptBinding header;
    @NonNull
    public final android.widget.ImageView imvSearch;
    @NonNull
    public final com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks;
     * the views arrive already resolved and are stored without any lookup.
     */
    public FragmentCreateCallBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView contactList, android.widget.RadioButton contactListAll, android.view.View contactListEmpty, android.widget.RadioButton contactListGroup, android.widget.RadioGroup contactListRadioGroup, vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer contactQuickSearch, vn.briveren.ott.databinding.CustomHeaderMyvnptBinding header, android.widget.ImageView imvSearch, com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactList = contactList;
        this.contactListAll = contactListAll;
        this.contactListEmpty = contactListEmpty;
        this.contactListGroup = contactListGroup;
        this.contactListRadioGroup = contactListRadioGroup;
        this.contactQuickSearch = contactQuickSearch;
        this.header = header;
        // Makes this binding the container of the header, so a rebind the header requests is
        // routed through this binding instead of running on its own.
        setContainedBinding(this.header);
        this.imvSearch = imvSearch;
        this.scroll = scroll;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateCallBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCreateCallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, vn.briveren.ott.R.layout.fragment_create_call, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCreateCallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, vn.briveren.ott.R.layout.fragment_create_call, null, false, component);
    }

    @Deprecated
    public static FragmentCreateCallBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding chosen by the layout id; the cast holds
        // because that id names this layout.
        return (FragmentCreateCallBinding)bind(component, view, vn.briveren.ott.R.layout.fragment_create_call);
    }
}

/*
 * Declares the typed view handles for the call_list_new layout and the static factories that
 * produce them. Every inflate and bind overload ends in the library's inflateInternal or bind,
 * keyed by R.layout.call_list_new, and then casts the result to this type. Overloads without a
 * component argument fill in DataBindingUtil's default component. The constructor only stores the
 * views it is given, so the subclass decides which inflated view fills each field.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import vn.briveren.ott.R;

public abstract class CallListNewBinding extends ViewDataBinding {
    /**
     * Each field is final, set once in the constructor, and marked non-null for callers.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView callList;
    @NonNull
    public final RadioButton callListAll;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View callListEmpty;
    @NonNull
    public final RadioButton callListMiss;
    @NonNull
    public final ImageView imvDelete;
    @NonNull
    public final AppCompatImageView imvFloatingButton;
    @NonNull
    public final RelativeLayout rlDelete;
    @NonNull
    public final ObservableScrollView scroll;
    @NonNull
    public final RadioGroup showCall;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvCancel;

    /**
     * Views arrive in field order. _localFieldCount tells the base class how many observable
     * fields to track.
     */
    public CallListNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView callList
        , RadioButton callListAll
        , View callListEmpty
        , RadioButton callListMiss
        , ImageView imvDelete
        , AppCompatImageView imvFloatingButton
        , RelativeLayout rlDelete
        , ObservableScrollView scroll
        , RadioGroup showCall
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callList = callList;
        this.callListAll = callListAll;
        this.callListEmpty = callListEmpty;
        this.callListMiss = callListMiss;
        this.imvDelete = imvDelete;
        this.imvFloatingButton = imvFloatingButton;
        this.rlDelete = rlDelete;
        this.scroll = scroll;
        this.showCall = showCall;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static CallListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component. attachToRoot decides whether the new tree
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CallListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates call_list_new and returns the binding the library built for it;
        // the cast assumes that layout maps to this type.
        return (CallListNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.call_list_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CallListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CallListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the root view gets no layout params from a parent, and attachToRoot
        // must be false.
        return (CallListNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.call_list_new, null, false, bindingComponent);
    }

    public static CallListNewBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallListNewBinding bind(@NonNull View view, Object bindingComponent) {
        // The view must come from call_list_new, since the lookup is keyed by that layout id.
        return (CallListNewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.call_list_new);
    }
}

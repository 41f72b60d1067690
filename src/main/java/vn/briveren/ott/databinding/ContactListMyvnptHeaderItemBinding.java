/*
 * Exposes the two views of contact_list_myvnpt_header_item as typed fields: the LinearLayout
 * contactMainArea and the TextView titleLetter. It declares no bindable variable, so it carries
 * view references only. The static factories inflate or bind that layout through ViewDataBinding
 * with the default component and cast the result to this type.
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

import vn.briveren.ott.R;

public abstract class ContactListMyvnptHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contactMainArea;
    @NonNull
    public final TextView titleLetter;

    /**
     * Stores both views as given. The subclass must pass the container first and the TextView
     * second.
     */
    public ContactListMyvnptHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contactMainArea, TextView titleLetter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactMainArea = contactMainArea;
        this.titleLetter = titleLetter;
    }

    /**
     * With attachToRoot false, root only lends layout parameters; with true, the new tree is added
     * under it.
     */
    @NonNull
    public static ContactListMyvnptHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactListMyvnptHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root has no container layout parameters yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactListMyvnptHeaderItemBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from contact_list_myvnpt_header_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptHeaderItemBinding bind(@NonNull View view, @Nullable Object dummyComponent) {
        // The library looks the binding up by R.layout.contact_list_myvnpt_header_item, and the
        // result is cast to this type.
        return (ContactListMyvnptHeaderItemBinding) ViewDataBinding.bind(dummyComponent, view, R.layout.contact_list_myvnpt_header_item);
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyComponent) {
        // Shared path for the inflating overloads: the layout is inflated and bound in one step.
        return (ContactListMyvnptHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_myvnpt_header_item, root, attachToRoot, dummyComponent);
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummyComponent) {
        // Same as the four-argument inflate with a null root and attachToRoot false.
        return (ContactListMyvnptHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_myvnpt_header_item, null, false, dummyComponent);
    }
}

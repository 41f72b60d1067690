/*
 * Holds typed references to the views of the contact_myvnpt_list_new layout and offers static bind
 * and inflate entry points for it. Overloads without a component use DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result. There is no nested binding, so
 * the constructor only stores the views.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ContactMyvnptListNewBindingImpl extends this type and supplies the slot mapping.
 */
public abstract class ContactMyvnptListNewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactList;

    @NonNull
    public final android.widget.RadioButton contactListAll;

    /**
     * This is typed as a plain View, so callers needing a specific widget type must cast it.
     */
    @NonNull
    public final android.view.View contactListEmpty;

    @NonNull
    public final android.widget.RadioButton contactListGroup;

    @NonNull
    public final android.widget.RadioGroup contactListRadioGroup;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imvFloatingButton;

    @NonNull
    public final android.widget.ImageView imvSynContact;

    @NonNull
    public final android.widget.LinearLayout llBlockList;

    @NonNull
    public final android.widget.LinearLayout llImportContact;

    /**
     * This is the layout's root, which the Impl fills from slot 0.
     */
    @NonNull
    public final com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final android.widget.TextView tvSync;

    /**
     * _localFieldCount is 0 from the Impl, because this layout observes no local fields.
     */
    public ContactMyvnptListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView contactList, android.widget.RadioButton contactListAll,
        android.view.View contactListEmpty, android.widget.RadioButton contactListGroup,
        android.widget.RadioGroup contactListRadioGroup,
        androidx.appcompat.widget.AppCompatImageView imvFloatingButton, android.widget.ImageView imvSynContact,
        android.widget.LinearLayout llBlockList, android.widget.LinearLayout llImportContact,
        com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.TextView tvSync
    ) {
        // No setContainedBinding call follows, because this binding has no nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactList = contactList;
        this.contactListAll = contactListAll;
        this.contactListEmpty = contactListEmpty;
        this.contactListGroup = contactListGroup;
        this.contactListRadioGroup = contactListRadioGroup;
        this.imvFloatingButton = imvFloatingButton;
        this.imvSynContact = imvSynContact;
        this.llBlockList = llBlockList;
        this.llImportContact = llImportContact;
        this.scroll = scroll;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvSync = tvSync;
    }
    @NonNull
    public static ContactMyvnptListNewBinding bind(@NonNull android.view.View view) {
        // The default component is null unless the app has set one through DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMyvnptListNewBinding bind(@NonNull android.view.View view,
        @Nullable Object component) {
        // The cast assumes view is the root of contact_myvnpt_list_new, because the lookup is
        // keyed by that layout id.
        return (ContactMyvnptListNewBinding)bind(component, view, vn.briveren.ott.R.layout.contact_myvnpt_list_new);
    }
    @NonNull
    public static ContactMyvnptListNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMyvnptListNewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object component) {
        // Inflation with no parent leaves the view unattached and without parent layout params.
        return (ContactMyvnptListNewBinding)inflateInternal(inflater, vn.briveren.ott.R.layout.contact_myvnpt_list_new, null, false, component);
    }
    @NonNull
    public static ContactMyvnptListNewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMyvnptListNewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only supplies layout params unless attachToRoot is true, in which case the inflated
        // layout is also added to it.
        return (ContactMyvnptListNewBinding)inflateInternal(inflater, vn.briveren.ott.R.layout.contact_myvnpt_list_new, root, attachToRoot, component);
    }
}

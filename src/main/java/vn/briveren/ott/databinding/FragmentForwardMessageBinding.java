/*
 * Holds direct references to the views of the fragment_forward_message layout: two lists, an
 * empty-state view, two labels inside a card, a quick-search area and an included header. It also
 * offers static factories to inflate that layout or bind an existing tree. A subclass resolves
 * each view and passes it to the constructor, which stores it and registers llHeader as a
 * contained binding. The non-deprecated overloads supply the default component and delegate to the
 * deprecated ones, which give ViewDataBinding the fixed layout id.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class FragmentForwardMessageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listChat;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listContact;
    /**
     * Despite its prefix this is a binding of the included header, not a LinearLayout; its views
     * are reached through its fields.
     */
    @NonNull
    public final vn.briveren.ott.databinding.CustomHeaderMyvnptBinding llHeader;
    @NonNull
    public final vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer quickSearch;
    @NonNull
    public final android.view.View rlEmpty;
    @NonNull
    public final android.widget.RelativeLayout rlQuickSearch;
    @NonNull
    public final android.widget.TextView txtContact;
    @NonNull
    public final android.widget.TextView txtGroup;
    /**
     * Declared as a CardView even though the name suggests a text view.
     */
    @NonNull
    public final androidx.cardview.widget.CardView txtToggle;

    public FragmentForwardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listChat, androidx.recyclerview.widget.RecyclerView listContact, vn.briveren.ott.databinding.CustomHeaderMyvnptBinding llHeader, vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer quickSearch, android.view.View rlEmpty, android.widget.RelativeLayout rlQuickSearch, android.widget.TextView txtContact, android.widget.TextView txtGroup, androidx.cardview.widget.CardView txtToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listChat = listChat;
        this.listContact = listContact;
        this.llHeader = llHeader;
        // Without this call the header would request rebinds on its own instead of through this
        // binding.
        setContainedBinding(this.llHeader);
        this.quickSearch = quickSearch;
        this.rlEmpty = rlEmpty;
        this.rlQuickSearch = rlQuickSearch;
        this.txtContact = txtContact;
        this.txtGroup = txtGroup;
        this.txtToggle = txtToggle;
    }

    @NonNull
    public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForwardMessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentForwardMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, vn.briveren.ott.R.layout.fragment_forward_message, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentForwardMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, vn.briveren.ott.R.layout.fragment_forward_message, null, false, component);
    }

    @Deprecated
    public static FragmentForwardMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast succeeds because the layout id leads ViewDataBinding to create this layout's
        // binding.
        return (FragmentForwardMessageBinding)bind(component, view, vn.briveren.ott.R.layout.fragment_forward_message);
    }
}

/*
 * Holds direct references to the views of the fragment_create_conversation layout and provides
 * static ways to inflate that layout or attach to an already inflated tree. The views match the
 * create-call screen plus a llCreateGroupChat row. A subclass resolves every view and passes it to
 * the constructor, which stores it and registers the nested header binding as a contained binding.
 * The short inflate and bind overloads supply DataBindingUtil's default component and delegate to
 * the deprecated overloads, which pass the fixed layout id to ViewDataBinding and cast the result
 * to this abstract type.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class FragmentCreateConversationBinding extends ViewDataBinding {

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
     * A binding for an included layout, not a View; the header's own views are reached through its
     * fields.
     */
    @NonNull
    public final vn.briveren.ott.databinding.CustomHeaderMyvnptBinding header;
    @NonNull
    public final android.widget.ImageView imvSearch;
    /**
     * The only field of this binding that the create-call binding lacks; it sits between imvSearch
     * and scroll in the constructor's parameter list.
     */
    @NonNull
    public final LinearLayout llCreateGroupChat;
    @NonNull
    public final com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameter order is alphabetical by field, so a subclass must pass llCreateGroupChat ninth,
     * after imvSearch.
     */
    public FragmentCreateConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView contactList, android.widget.RadioButton contactListAll, android.view.View contactListEmpty, android.widget.RadioButton contactListGroup, android.widget.RadioGroup contactListRadioGroup, vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer contactQuickSearch, vn.briveren.ott.databinding.CustomHeaderMyvnptBinding header, android.widget.ImageView imvSearch, LinearLayout llCreateGroupChat, com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactList = contactList;
        this.contactListAll = contactListAll;
        this.contactListEmpty = contactListEmpty;
        this.contactListGroup = contactListGroup;
        this.contactListRadioGroup = contactListRadioGroup;
        this.contactQuickSearch = contactQuickSearch;
        this.header = header;
        // Sets this binding as the header's container, so a rebind the header requests runs
        // through this binding.
        setContainedBinding(this.header);
        this.imvSearch = imvSearch;
        this.llCreateGroupChat = llCreateGroupChat;
        this.scroll = scroll;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentCreateConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateConversationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCreateConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCreateConversationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, vn.briveren.ott.R.layout.fragment_create_conversation, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCreateConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCreateConversationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, vn.briveren.ott.R.layout.fragment_create_conversation, null, false, component);
    }

    @Deprecated
    public static FragmentCreateConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id makes ViewDataBinding create the binding for this layout, which is why the
        // cast holds.
        return (FragmentCreateConversationBinding)bind(component, view, vn.briveren.ott.R.layout.fragment_create_conversation);
    }
}

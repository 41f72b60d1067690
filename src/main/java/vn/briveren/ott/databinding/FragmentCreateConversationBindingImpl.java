/*
 * Concrete binding for fragment_create_conversation that resolves the layout's views once and
 * tracks pending work in a single dirty-flag word. Static tables place each view in a slot of a
 * 12-element bindings array. mapBindings fills that array from the root, and the array-taking
 * constructor casts each slot into the parent's fields. No variables are kept, so every rebind
 * decision depends on the included header: invalidation, the pending check, lifecycle owner and
 * executeBindings all forward to it. A full change reported by the header sets bit 0x1.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.BR;

public class FragmentCreateConversationBindingImpl extends FragmentCreateConversationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, 0 to 11: slot 0 is the scroll root, slot 1 the LinearLayout holding the
        // include, slot 3 the header; sViewsWithIds places the rest.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The include of custom_header_myvnpt lives inside the view in slot 1, and its binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"custom_header_myvnpt"},
            new int[] {3},
            new int[] {vn.briveren.ott.R.layout.custom_header_myvnpt});
        // Each id gets a slot that mapBindings fills; for example ll_create_group_chat goes to
        // slot 9, which pushes swipe_refresh_layout to 10 and contact_list to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_empty, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_quick_search, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.imv_search, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_radio_group, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_group, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_all, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.ll_create_group_chat, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public FragmentCreateConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and passes the filled 12-element array to the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentCreateConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, so slot 11
        // (contactList) comes first and slot 0 (scroll) is second to last. The 1 counts the single
        // observed local field, the header.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer) bindings[4]
            , (vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.github.ksoichiro.android.observablescrollview.ObservableScrollView) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Drops the mapping tags from the views this binding keeps, so those tags do not carry
        // over after construction.
        this.mboundView1.setTag(null);
        this.scroll.setTag(null);
        // Marks the root with this binding so a later bind on the root can find it again.
        setRootTag(root);
        // Schedules the first bind at the end of construction, after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is distinct from the header bit 0x1, so it signals pending work without
                // claiming a header change.
                mDirtyFlags = 0x2L;
        }
        // The header's dirty state is separate from mDirtyFlags and would otherwise stay clean.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the one used by onChangeHeader and executeBindings when they write
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone is enough to report true.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value and reports success for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without forwarding, the header would observe under no owner or a different one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(vn.briveren.ott.databinding.CustomHeaderMyvnptBinding Header, int fieldId) {
        // A change to a single header property returns false; only BR._all marks this binding
        // dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, so a change raised while the header binds sets them again
            // for another pass.
            mDirtyFlags = 0;
        }
        // Binding consists only of letting the header execute its own pending bindings.
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
    flag mapping end*/
}

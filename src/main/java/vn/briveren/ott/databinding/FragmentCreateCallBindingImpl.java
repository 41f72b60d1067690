/*
 * Concrete binding for fragment_create_call that resolves all the layout's views in one pass and
 * keeps one dirty-flag word to decide when a rebind is due. The static tables assign each view a
 * slot in a bindings array. mapBindings fills that array from the root, and the second constructor
 * casts the slots into the parent's fields. setVariable stores nothing, so the header binding is
 * the only pending work tracked: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to header. onFieldChange sets bit 0x1 when the header reports a
 * full change.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.BR;

public class FragmentCreateCallBindingImpl extends FragmentCreateCallBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, 0 to 10. Slot 0 is the root scroll view, slot 1 the LinearLayout that
        // holds the include, slot 3 the header binding, and sViewsWithIds fills in the rest.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1 contains one include of custom_header_myvnpt, and the binding for
        // that include goes into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"custom_header_myvnpt"},
            new int[] {3},
            new int[] {vn.briveren.ott.R.layout.custom_header_myvnpt});
        // Maps view ids to slots so mapBindings can store views that have ids but no expressions.
        // For example, contact_list lands in slot 10, which the constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_empty, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_quick_search, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.imv_search, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_radio_group, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_group, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_all, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.swipe_refresh_layout, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public FragmentCreateCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled 11-element array that
        // the next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentCreateCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: contactList takes slot 10
        // while scroll takes slot 0. The leading 1 is the single local field, the header, at field
        // id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer) bindings[4]
            , (vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.github.ksoichiro.android.observablescrollview.ObservableScrollView) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags that served as markers during mapping on the two views this binding
        // kept.
        this.mboundView1.setTag(null);
        this.scroll.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Ending construction with invalidateAll schedules the first bind, so the header is bound
        // even if no change ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies outside the header bit 0x1, so it marks pending work without recording
                // a header change; any non-zero value makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // The header keeps its own dirty state apart from mDirtyFlags, so it has to be invalidated
        // separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same monitor that onChangeHeader and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean while the included header still has work pending, and that
        // case also counts.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id, including unknown ones, reports success and changes no
        // view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner so its lifecycle-aware observation follows this
        // binding's owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header registered in the parent constructor; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(vn.briveren.ott.databinding.CustomHeaderMyvnptBinding Header, int fieldId) {
        // Only a full change of the header (BR._all) sets bit 0x1; a change to a single header
        // property returns false and marks nothing here.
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
            // Clearing before the work means a change arriving during executeBindingsOn sets the
            // flags again and is not lost.
            mDirtyFlags = 0;
        }
        // All the binding work is delegated to the header, which binds only if it has pending
        // changes.
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
    flag mapping end*/
}

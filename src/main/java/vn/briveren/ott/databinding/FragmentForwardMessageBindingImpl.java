/*
 * Concrete binding for fragment_forward_message that resolves the layout's views in one pass and
 * keeps one dirty-flag word for pending work. Static tables map views to slots in an 11-element
 * array, which mapBindings fills from the root. The array constructor casts those slots into the
 * parent's fields plus two container views kept here. No variables are stored, so all rebind work
 * belongs to llHeader: invalidation, the pending check, lifecycle owner and executeBindings
 * forward to it, and a full change reported by it sets bit 0x1.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.BR;

public class FragmentForwardMessageBindingImpl extends FragmentForwardMessageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: slot 0 is the root ConstraintLayout, which directly contains the include,
        // slot 1 a RelativeLayout, and slot 3 the header binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Unlike the create screens, the include sits in slot 0, the root view itself.
        sIncludes.setIncludes(0, 
            new String[] {"custom_header_myvnpt"},
            new int[] {3},
            new int[] {vn.briveren.ott.R.layout.custom_header_myvnpt});
        // For example, list_contact maps to slot 10, which the constructor passes as listContact.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.rl_empty, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.txt_toggle, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.txt_group, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.txt_contact, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.rl_quick_search, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.quick_search, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.list_chat, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.list_contact, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    public FragmentForwardMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 11-element array the next constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentForwardMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: listChat (slot 9) first and txtToggle
        // (slot 4) last. The 1 is the single observed local field, llHeader.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) bindings[3]
            , (vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 is the root here, so it is kept as a field and its mapping tag is cleared;
        // setRootTag then re-tags it with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Construction ends by scheduling the first bind so the header is bound without waiting
        // for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is separate from the llHeader bit 0x1 and simply makes the binding pending.
                mDirtyFlags = 0x2L;
        }
        // The header's dirty state is kept apart from mDirtyFlags and needs its own invalidation.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same lock that onChangeLlHeader and executeBindings use when writing
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in llHeader makes this binding report pending even when its own flags are
        // zero.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header's lifecycle-aware observation under the same owner as this binding.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is llHeader; every other id returns false without marking anything.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeader((vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHeader(vn.briveren.ott.databinding.CustomHeaderMyvnptBinding LlHeader, int fieldId) {
        // Only a full header change (BR._all) sets bit 0x1; a change to a single property is
        // ignored here.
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
            // Clearing before delegating lets a change raised during the header's bind mark this
            // binding dirty again.
            mDirtyFlags = 0;
        }
        // All binding work is the header's own pending bindings; this layout binds nothing else.
        executeBindingsOn(llHeader);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHeader
    flag mapping end*/
}

/*
 * Concrete binding for the long-press message dialog layout, which nests two included bindings
 * directly under its root. It fills a 4-slot view array and passes the slots to the base fields.
 * It also tracks each child as an observed local field: reaction icons are id 0 and the action
 * list is id 1. Dirty bits 0x1 and 0x2 record child changes and 0x4 marks a full rebind. Each
 * lifecycle, invalidation and execution call is forwarded to both children in the same order.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;

public class LongTabMessageBindingImpl extends LongTabMessageBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 must equal the count given to mapBindings. The root in slot 0 is the parent
        // of both includes: layout_reaction_icon in slot 1 and layout_action_long_tab_message in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_reaction_icon", "layout_action_long_tab_message"},
            new int[] {1, 2},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_icon, vn.briveren.ott.R.layout.layout_action_long_tab_message});
        sViewsWithIds = new android.util.SparseIntArray();
        // imgMessage is in slot 3. No other view with an id is recorded.
        sViewsWithIds.put(vn.briveren.ott.R.id.imgMessage, 3);
    }

    public LongTabMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once to fill 4 slots, then hands them to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LongTabMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one for each included binding. Slot 0, the
        // root, becomes llReactMessageDialog.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (vn.briveren.ott.databinding.LayoutActionLongTabMessageBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (vn.briveren.ott.databinding.LayoutReactionIconBinding) bindings[1]
            );
        // The root's tag is cleared. setRootTag then links the root to this binding, and
        // invalidateAll queues the first bind.
        this.llReactMessageDialog.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 (flag 2) is tied to no field and marks a full rebind. Both children are
                // then invalidated on their own.
                mDirtyFlags = 0x4L;
        }
        llReactionIcon.invalidateAll();
        llLongTabAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding has bits set or if either child has pending
        // bindings. The children are checked in order and the check stops at the first true
        // result.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llReactionIcon.hasPendingBindings()) {
            return true;
        }
        if (llLongTabAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both children get the same owner as this binding, so their observers follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llReactionIcon.setLifecycleOwner(lifecycleOwner);
        llLongTabAction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is llReactionIcon and id 1 is llLongTabAction. Any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlReactionIcon((vn.briveren.ott.databinding.LayoutReactionIconBinding) object, fieldId);
            case 1 :
                return onChangeLlLongTabAction((vn.briveren.ott.databinding.LayoutActionLongTabMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlReactionIcon(vn.briveren.ott.databinding.LayoutReactionIconBinding LlReactionIcon, int fieldId) {
        // A whole-binding change of the reaction icons child (BR._all) sets flag 0 (0x1). Any
        // other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlLongTabAction(vn.briveren.ott.databinding.LayoutActionLongTabMessageBinding LlLongTabAction, int fieldId) {
        // A whole-binding change of the action child (BR._all) sets flag 1 (0x2). Any other
        // fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // All bits are cleared under the lock before the children are bound, so a change during
        // their binding sets new bits. The reaction icons are bound before the action list.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(llReactionIcon);
        androidx.databinding.ViewDataBinding.executeBindingsOn(llLongTabAction);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llReactionIcon
        flag 1 (0x2L): llLongTabAction
        flag 2 (0x4L): null
    flag mapping end*/
}

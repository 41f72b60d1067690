/*
 * Implements the dialog binding, which binds no values of its own and forwards its work to the
 * included reaction icon binding. Invalidation, pending-binding checks, lifecycle owner changes
 * and executeBindings each handle this binding's own dirty mask, then pass on to llReactionIcon. A
 * whole-object change in the child sets a dirty bit here through onFieldChange.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class DialogReactMessageBindingImpl extends DialogReactMessageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the include at 1 and imgMessage at 2; the include is
        // registered inside the root, slot 0, under the layout_reaction_icon tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_reaction_icon"},
            new int[] {1},
            new int[] {R.layout.layout_reaction_icon});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgMessage, 2);
    }

    public DialogReactMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogReactMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives watched slot 0 to the child binding, which matches case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (vn.briveren.ott.databinding.LayoutReactionIconBinding) bindings[1]
            );
        this.llReactMessageDialog.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own views refresh on the next pass, not only
        // this binding's.
        llReactionIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller checking this binding also
        // sees work inside the included layout.
        if (llReactionIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores the value and returns true for any id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlReactionIcon((vn.briveren.ott.databinding.LayoutReactionIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlReactionIcon(vn.briveren.ott.databinding.LayoutReactionIconBinding LlReactionIcon, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false and marks nothing.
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
            // The mask is cleared without being read because no view here is bound to a value; the
            // child does the work.
            mDirtyFlags = 0;
        }
        // Runs the child's bindings as part of this pass.
        executeBindingsOn(llReactionIcon);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llReactionIcon
        flag 1 (0x2L): null
    flag mapping end*/

    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); llReactionIcon.setLifecycleOwner(lifecycleOwner);}
}

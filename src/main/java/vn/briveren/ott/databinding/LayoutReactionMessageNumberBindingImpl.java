/*
 * Concrete binding for the reaction count layout. The static block numbers seven view ids, and
 * mapBindings fills an eight-slot array in which slot 0 is the container. Because slot order here
 * matches the superclass parameter order, bindings[0] to bindings[7] are passed in sequence. The
 * dirty-flag cycle is the same as in the sibling bindings, and executeBindings only clears the
 * flags.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;

public class LayoutReactionMessageNumberBindingImpl extends LayoutReactionMessageNumberBinding {

    /**
     * Null: this layout has no included layouts to map.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six icons take slots 1 to 6 and tvNumberReaction takes 7; the root container is not
        // listed because it goes in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgReactionIcon1, 1);
        sViewsWithIds.put(R.id.imgReactionIcon2, 2);
        sViewsWithIds.put(R.id.imgReactionIcon3, 3);
        sViewsWithIds.put(R.id.imgReactionIcon4, 4);
        sViewsWithIds.put(R.id.imgReactionIcon5, 5);
        sViewsWithIds.put(R.id.imgReactionIcon6, 6);
        sViewsWithIds.put(R.id.tvNumberReaction, 7);
    }

    public LayoutReactionMessageNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the container plus the seven ids above, up to index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutReactionMessageNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The container is the root, so its tag is cleared through the field set by the superclass
        // constructor, and setRootTag then records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x1; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

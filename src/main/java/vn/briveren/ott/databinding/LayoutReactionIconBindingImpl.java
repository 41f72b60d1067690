/*
 * Concrete binding for the reaction icon layout. The static block numbers the twelve view ids,
 * mapBindings uses them to place the views found under the root into a thirteen-slot array, and
 * the second constructor casts each slot to its field's type before handing them to the
 * superclass. Slot 0 is the root LinearLayout. A dirty-flag bitmask drives the rebind cycle, but
 * executeBindings only clears it and changes no view.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class LayoutReactionIconBindingImpl extends LayoutReactionIconBinding {

    /**
     * Null means this layout pulls in no included layouts for mapBindings to handle.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots alternate by pair: imvReactN takes slot 2N-1 and viewDotReactN takes slot 2N. For
        // example, imvReact3 is 5 and viewDotReact3 is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvReact1, 1);
        sViewsWithIds.put(R.id.viewDotReact1, 2);
        sViewsWithIds.put(R.id.imvReact2, 3);
        sViewsWithIds.put(R.id.viewDotReact2, 4);
        sViewsWithIds.put(R.id.imvReact3, 5);
        sViewsWithIds.put(R.id.viewDotReact3, 6);
        sViewsWithIds.put(R.id.imvReact4, 7);
        sViewsWithIds.put(R.id.viewDotReact4, 8);
        sViewsWithIds.put(R.id.imvReact5, 9);
        sViewsWithIds.put(R.id.viewDotReact5, 10);
        sViewsWithIds.put(R.id.imvReact6, 11);
        sViewsWithIds.put(R.id.viewDotReact6, 12);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public LayoutReactionIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 covers slot 0 plus the twelve ids above, with 12 the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LayoutReactionIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Odd slots 1 to 11 supply the ImageViews and even slots 2 to 12 the CardViews, in the
        // superclass parameter order. A wrong index here can raise a ClassCastException between
        // the two types or silently swap views of the same type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding flagged as pending and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since hasPendingBindings only tests for non-zero.
                mDirtyFlags = 0x2L;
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

    /**
     * Accepts only BR.unUse and returns false for any other id. The value is cast to String, so
     * another type throws at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.unUse == variableId) {
            setUnUse((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnUse(String UnUse) {
        // Stores the new value without setting a dirty bit or requesting a rebind.
        this.mUnUse = UnUse;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
